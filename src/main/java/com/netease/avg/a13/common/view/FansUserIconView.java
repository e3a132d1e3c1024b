/*
 * Shows a round user avatar over a rank badge and coloured gradient chosen by rank. init()
 * inflates the layout and resolves the hosting Activity from the context, and bindView() loads the
 * image and picks the badge and colour from the index. Only ranks 2 and 3 have their own badge;
 * every other index gets the rank-1 look.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class FansUserIconView extends RelativeLayout {

    public CircleImageView mIcon;
    private View mViewBg;
    private ImageView mRankBg;
    private Activity mActivity;

    public FansUserIconView(Context context) {
        super(context);
        init(context);
    }

    public FansUserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.game_user_icon_layout, this);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) baseContext;
            } catch (Exception e) {

            }
        }

        mIcon = (CircleImageView) view.findViewById(R.id.view_icon);
        mViewBg = view.findViewById(R.id.view_bg);
        mRankBg = (ImageView) view.findViewById(R.id.rank_view);
    }

    public void bindView(String imgUrl, int index) {
        ImageLoadManager.getInstance().loadUserCircleImage(mActivity, imgUrl, mIcon);
        String color;
        // Example: index 2 gives the rank-2 badge and its colour, while 0, 1 or 7 all fall to the
        // final branch.
        if (index == 2) {
            mRankBg.setImageResource(R.drawable.fans_rank_icon_2);
            color = "#C4DAEF";
        } else if (index == 3) {
            mRankBg.setImageResource(R.drawable.fans_rank_icon_3);
            color = "#EAA28C";
        } else {
            mRankBg.setImageResource(R.drawable.fans_rank_icon_1);
            color = "#FFC772";
        }
        // The gradient goes behind the avatar in the chosen colour, with 20.0f passed as given.
        CommonUtil.setGradientBackground(mViewBg, mActivity, 20.0f, color);
    }

}
