/*
 * Shows a titled info popup whose body is either rich content or plain text, inside a white card
 * about 84% of the display wide. A mask view is visible while the body can still scroll down and
 * hidden once the end is reached. This is checked on every scroll and once shortly after creation.
 * The close button, a tap on other_layout or a tap outside the window dismisses the popup.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;

public class RichInfoDialog extends Dialog {

    private TextView mTitle;
    private A13RichView mInfo;
    private Activity mActivity;
    private PageParamBean mPageParamBean;
    private View mMask;
    private String mTopicTitle;
    private String mTopicInfo;
    private View mLayout;
    private MyScrollView mScrollView;
    private int mType;

    /**
     * A type of 1 renders topicInfo as rich content with the page parameters; any other value
     * renders it as plain text.
     */
    public RichInfoDialog(Activity context, String topicTitle, String topicInfo, PageParamBean pageParamBean, int type) {
        super(context);
        mActivity = context;
        this.mTopicTitle = topicTitle;
        this.mTopicInfo = topicInfo;
        this.mPageParamBean = pageParamBean;
        this.mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rich_info_dialog_layout);
        setCanceledOnTouchOutside(true);
        getWindow().setDimAmount(0.6f);
        mLayout = findViewById(R.id.layout);
        mTitle = (TextView) findViewById(butterknife.R.id.title);
        mInfo = (A13RichView) findViewById(R.id.info);
        mMask = findViewById(R.id.mask_view);
        mScrollView = (MyScrollView) findViewById(R.id.scroll_view);
        CommonUtil.boldText(mTitle);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.other_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTitle.setText(mTopicTitle);
        // Both paths pass 100, and the plain-text path passes new empty lists for the image nodes
        // and their positions.
        if (mType == 1) {
            mInfo.setRichView(mTopicInfo, 100, mPageParamBean);
        } else {
            ArrayList<A13RichView.UrlNode> imageList = new ArrayList<>();
            ArrayList<Integer> imagePosition = new ArrayList<>();
            mInfo.addTextView(mTopicInfo, 100, imageList, imagePosition);
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window spans the full display width, so the card width set below decides the visible
        // size. For example, a 1080-pixel display gives a card 911 pixels wide (1080 × 0.84444 =
        // 911.99, truncated by the int cast).
        lp.width = display.getWidth() * 1;
        getWindow().setAttributes(lp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
        layoutParams.width = (int) (display.getWidth() * 0.84444);
        mLayout.setLayoutParams(layoutParams);
        CommonUtil.setGradientBackground(mLayout, mActivity, 12f, "#FFFFFF");
        mScrollView.setScrollViewListener(new MyScrollView.IScrollChangedListener() {
            @Override
            public void onScrolled(int t) {
                // canScrollVertically(1) is true while content remains below the visible part, so
                // the mask shows only when there is more text to read.
                if (mScrollView.canScrollVertically(1)) {
                    mMask.setVisibility(View.VISIBLE);
                } else {
                    mMask.setVisibility(View.GONE);
                }
            }

        });
        // This one delayed check sets the mask to match the content before the user scrolls at
        // all. The scroll listener alone would leave the mask in its layout state until the first
        // scroll.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mScrollView.canScrollVertically(1)) {
                    mMask.setVisibility(View.VISIBLE);
                } else {
                    mMask.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    public void show() {
        super.show();
    }
}
