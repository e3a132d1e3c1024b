/*
 * Shows a fans title whose text and image come from CommonUtil.buildFansTitle, and opens a fixed
 * help page in an H5PageFragment when tapped. init() inflates the layout and resolves the hosting
 * Activity from the context, which bindView() then uses both for the title build and for starting
 * the page. bindView() must run before taps do anything, since the click listener is set there.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

public class FansTitleView extends RelativeLayout {

    private TextView mTitle;
    private ImageView mTitleImg;
    private View mItemView;
    private Activity mActivity;

    public FansTitleView(Context context) {
        super(context);
        init(context);
    }

    public FansTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.game_fans_title_layout, this);
        // When the context only wraps an Activity, its base context is tried; a failed cast is
        // swallowed and mActivity stays null.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) baseContext;
            } catch (Exception e) {

            }
        }
        mTitle = (TextView) view.findViewById(R.id.fans_title_view);
        mTitleImg = (ImageView) view.findViewById(R.id.fans_title_img);
        CommonUtil.boldText(mTitle);
        mItemView = view;
    }

    public void bindView(final int index, String text, final PageParamBean pageParamBean) {
        CommonUtil.buildFansTitle(mActivity, mTitle, mTitleImg, index, text);
        // Each bind replaces the listener, so the latest page parameters are the ones recorded as
        // the page's origin.
        mItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new H5PageFragment(
                        CommonUtil.checkUrl("http://app.example/appHelp/introduce.html"), true);
                fragment.setFromPageParamInfo(pageParamBean);
                A13FragmentManager.getInstance().startActivity(mActivity, fragment);
            }
        });
    }

}
