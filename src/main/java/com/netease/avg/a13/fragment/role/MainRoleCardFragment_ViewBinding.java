/*
 * Binds the role card fragment's header, image, rank counters, tabs, pager and card panels to its
 * fields, and routes taps on five views to its single click method. A view that is both a field
 * and a click target is found once, cast into its field, and kept in a private field so unbind can
 * later detach its listener. The constructor must run before the fragment uses any bound field.
 * unbind nulls all twenty-four fields and the five listeners, and may be called only once.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class MainRoleCardFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fragment, and set to null on unbind, which marks the binding as
     * released.
     */
    private MainRoleCardFragment target;

    /**
     * These five fields keep the clickable views for unbind, including month_rank, which has no
     * field on the fragment.
     */
    private View view7f08072f;
    private View view7f080080;
    private View view7f08044e;
    private View view7f0809ed;
    private View view7f08061c;

    public MainRoleCardFragment_ViewBinding(final MainRoleCardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts, so a missing id or a view of another class
        // throws at bind time.
        target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'mImgLayout'", FrameLayout.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        // mHeaderView, mThreeItemLayout, mTabLine and mPayCardLayout are bound as plain View, so
        // no cast is checked for them.
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_1, "field 'mHeaderView'");
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mRoleImg = Utils.findRequiredViewAsType(source, R.id.role_img, "field 'mRoleImg'", ImageView.class);
        target.mRoleImgBg = Utils.findRequiredViewAsType(source, R.id.role_img_bg, "field 'mRoleImgBg'", ImageView.class);
        target.mMonthRankNum = Utils.findRequiredViewAsType(source, R.id.month_rank_num, "field 'mMonthRankNum'", TextView.class);
        target.mMonthTotalNum = Utils.findRequiredViewAsType(source, R.id.month_total_num, "field 'mMonthTotalNum'", TextView.class);
        target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'mTotalNum'", TextView.class);
        target.mPayCard = Utils.findRequiredViewAsType(source, R.id.pay_card, "field 'mPayCard'", TextView.class);
        // The description names both the field and the method, so an error message points at both
        // uses of this view.
        view = Utils.findRequiredView(source, R.id.play_card_rl, "field 'mPayCardRl' and method 'click'");
        // castView reuses the view already found instead of looking it up a second time, and it
        // throws if the view is not a LinearLayout.
        target.mPayCardRl = Utils.castView(view, R.id.play_card_rl, "field 'mPayCardRl'", LinearLayout.class);
        view7f08072f = view;
        // Every listener here forwards the tapped view to the same click method, so the fragment
        // tells the five views apart by the view it receives, and the debounce drops quick repeat
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mAiChat = Utils.findRequiredViewAsType(source, R.id.ai_chat, "field 'mAiChat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ai_chat_rl, "field 'mAiChatRl' and method 'click'");
        target.mAiChatRl = Utils.castView(view, R.id.ai_chat_rl, "field 'mAiChatRl'", LinearLayout.class);
        view7f080080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mThreeItemLayout = Utils.findRequiredView(source, R.id.three_item_layout, "field 'mThreeItemLayout'");
        target.mNameInfoLayout = Utils.findRequiredViewAsType(source, R.id.name_info_layout, "field 'mNameInfoLayout'", MaxLineFlowLayout.class);
        // The back icon id comes from com.netease.a13.R, not from the module R used for the other
        // ids.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
        view7f08044e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mBaseLayout'", FrameLayout.class);
        target.mTabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'mTabLine'");
        target.mPayCardLayout = Utils.findRequiredView(source, R.id.pay_card_layout, "field 'mPayCardLayout'");
        target.mMyTopRank = Utils.findRequiredViewAsType(source, R.id.my_top_rank, "field 'mMyTopRank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.to_my_card, "field 'mToMyCard' and method 'click'");
        target.mToMyCard = Utils.castView(view, R.id.to_my_card, "field 'mToMyCard'", TextView.class);
        view7f0809ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mMyCardInfo = Utils.findRequiredViewAsType(source, R.id.my_card_info, "field 'mMyCardInfo'", TextView.class);
        // This view is only a click target: the fragment gets no field for it, so the private
        // field is the binding's sole reference to it.
        view = Utils.findRequiredView(source, R.id.month_rank, "method 'click'");
        view7f08061c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainRoleCardFragment target = this.target;
        // A second call throws instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to its views while the fragment
        // object itself lives on.
        target.mImgLayout = null;
        target.mTabs = null;
        target.mViewPager = null;
        target.scrollableLayout = null;
        target.mHeaderView = null;
        target.mTitleText = null;
        target.mRoleImg = null;
        target.mRoleImgBg = null;
        target.mMonthRankNum = null;
        target.mMonthTotalNum = null;
        target.mTotalNum = null;
        target.mPayCard = null;
        target.mPayCardRl = null;
        target.mAiChat = null;
        target.mAiChatRl = null;
        target.mThreeItemLayout = null;
        target.mNameInfoLayout = null;
        target.mIcBack = null;
        target.mBaseLayout = null;
        target.mTabLine = null;
        target.mPayCardLayout = null;
        target.mMyTopRank = null;
        target.mToMyCard = null;
        target.mMyCardInfo = null;

        // Listeners are removed because each one captures the fragment; without this, a view kept
        // elsewhere would still call click on an unbound fragment.
        view7f08072f.setOnClickListener(null);
        view7f08072f = null;
        view7f080080.setOnClickListener(null);
        view7f080080 = null;
        view7f08044e.setOnClickListener(null);
        view7f08044e = null;
        view7f0809ed.setOnClickListener(null);
        view7f0809ed = null;
        view7f08061c.setOnClickListener(null);
        view7f08061c = null;
    }
}
