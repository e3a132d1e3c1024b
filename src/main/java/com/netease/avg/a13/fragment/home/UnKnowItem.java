/*
 * A home-page row that takes up no space. The Activity constructor inflates the layout and keeps
 * its base view, and bindView always sets that view's height to 0 whatever data it gets.
 * getShowBean supplies no ShowBean.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.sdk.bean.PageParamBean;

public class UnKnowItem extends RelativeLayout implements HomeItemInterface {

    private View itemView;

    private View baseView;
    Activity mActivity;

    public UnKnowItem(Activity context) {
        super(context);
        mActivity = context;
        itemView = View.inflate(context, R.layout.home_page_unknown_item, this);
        baseView = itemView.findViewById(R.id.base_view);
    }

    /**
     * Only the Activity constructor inflates the layout. This one leaves itemView and baseView
     * unset, and bindView reads baseView.
     */
    public UnKnowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean itemData, int position, PageParamBean pageParamBean) {
        // The data, position and page parameters are not used; the height is set to zero in every
        // case.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        layoutParams.height = 0;
        baseView.setLayoutParams(layoutParams);
    }

    @Override
    public ShowBean getShowBean() {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
