/*
 * Builds its whole view in code as a white vertical column: a title, an order-number line and two
 * fixed-size buttons. Arguments are read in onCreateView. onViewCreated then fills the
 * page-tracking fields and uses "from" as the location only when it is non-empty. "查看订单" opens the
 * order list and then pops this fragment, while "继续逛逛" only pops it.
 */
package com.netease.avg.a13.fragment.avatarmall;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.fragment.mall.MallOrderListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

/**
 * 商城下单成功页：显示订单号，可以去“我的订单”查看或返回继续逛。
 * 参数 "order_num" 为订单号，"from" 为打开它的页面名称（例如“购物车列表”）。
 */
public class AvatarOrderResultSuccessFragment extends BaseFragment {
    private String mOrderNum;
    private String mFrom;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, so data must come
     * in through arguments.
     */
    public AvatarOrderResultSuccessFragment() {
    }

    @Override
    protected String setClassName() {
        // Reports an empty class name to BaseFragment.
        return "";
    }

    /**
     * Converts dip to pixels and truncates toward zero; at density 3.0, dp(24) is 72 and dp(44) is
     * 132.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments both fields stay null, the order line is left empty, and no location
        // name is set.
        if (arguments != null) {
            mOrderNum = arguments.getString("order_num");
            mFrom = arguments.getString("from");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // The 80dp top padding pushes the content down from the top edge, and the column gravity
        // centers each child horizontally.
        root.setPadding(dp(24), dp(80), dp(24), dp(24));
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(inflater.getContext());
        title.setText("购买成功");
        // A plain setTextSize value is in sp, so the size follows the user's font scale.
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        TextView order = new TextView(inflater.getContext());
        order.setTextSize(13);
        order.setTextColor(Color.parseColor("#999999"));
        // An empty or null order number shows no text at all rather than a bare "订单号：".
        order.setText(TextUtils.isEmpty(mOrderNum) ? "" : "订单号：" + mOrderNum);
        LinearLayout.LayoutParams orderLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        orderLp.topMargin = dp(12);
        root.addView(order, orderLp);

        TextView checkOrder = createButton(inflater, "查看订单", "#FF7CC0", Color.WHITE);
        checkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list is started before this page is popped, so the pop removes only
                // this fragment from the Activity passed in.
                A13FragmentManager.getInstance().startActivity(getContext(), new MallOrderListFragment());
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        // Both buttons are fixed at 200 by 44 dp, no matter how long their text is.
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(dp(200), dp(44));
        btnLp.topMargin = dp(40);
        root.addView(checkOrder, btnLp);

        TextView back = createButton(inflater, "继续逛逛", "#F5F5F5", Color.parseColor("#666666"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(dp(200), dp(44));
        backLp.topMargin = dp(12);
        root.addView(back, backLp);
        return root;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so callers
     * pass "#RRGGBB" literals.
     */
    private TextView createButton(LayoutInflater inflater, String text, String bgColor, int textColor) {
        TextView button = new TextView(inflater.getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15);
        button.setTextColor(textColor);
        button.setBackgroundColor(Color.parseColor(bgColor));
        return button;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and after onCreateView has read mFrom, so the location
        // check sees the argument's value.
        mPageParamBean.setPageName("商城购买成功页");
        mPageParamBean.setPageUrl("/mall/order/success");
        mPageParamBean.setPageDetailType("mall_order_success");
        mPageParamBean.setPageType("MALL");
        if (!TextUtils.isEmpty(mFrom)) {
            mPageParamBean.setPageDetailLocationName(mFrom);
        }
    }
}
