/*
 * A bottom view that offers one pin or unpin action for an actor entry. The constructor inflates
 * the layout into itself, picks the label, icon and tip by type, and attaches the caller's
 * listener to the choice row.
 */
package com.netease.avg.a13.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class PersonActorBottomView extends LinearLayout {

    private Context mContext;
    LinearLayout mChooseLayout;
    TextView mTopText;
    ImageView mTopImg;
    TextView mTopTips;
    private OnClickListener mOnClickListener;

    public PersonActorBottomView(Context context, OnClickListener onClickListener, int type) {
        super(context);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the findViewById calls below resolve straight away.
        LayoutInflater.from(context).inflate(R.layout.bottom_person_actor_layout, this);
        mContext = context;
        mChooseLayout = findViewById(R.id.choose_layout);
        mTopText = findViewById(R.id.person_top_text);
        mTopImg = findViewById(R.id.person_actor_top);
        mTopTips = findViewById(R.id.top_tips);
        mOnClickListener = onClickListener;
        // Type 1 shows the unpin wording and icon; any other value, including 0, shows the pin
        // wording and icon.
        if (type == 1) {
            mTopText.setText("取消置顶");
            mTopImg.setImageResource(R.drawable.person_actor_untop_icon);
            mTopTips.setText("取消置顶后，角色将按照定金支付时间倒序排序");
        } else {
            mTopText.setText("设为置顶");
            mTopImg.setImageResource(R.drawable.person_actor_top_icon);
            mTopTips.setText("设为置顶后，该角色将位于列表首位");
        }
        initClickListener();
    }

    private void initClickListener() {
        mChooseLayout.setOnClickListener(mOnClickListener);
    }

}
