/*
 * Connects the chat fragment's view fields to views looked up by id in the root view, and sends
 * taps on nine of those views to the fragment's single click(View) method. The constructor runs
 * once, after the superclass binding, and fills the fragment's fields one by one. Each clickable
 * view is also kept in a private field of this object, so that unbind can detach its listener
 * later. unbind clears every field that the constructor set, detaches the listeners and then hands
 * over to the superclass. The calls must come in order: construct, then unbind at most once,
 * because a second unbind throws.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;

/**
 * Holds the link between one fragment instance and its inflated root view, from construction until
 * unbind.
 */
public class AiChatPageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Non-null only between construction and the first unbind; unbind uses null here as its
     * "already cleared" signal.
     */
    private AiChatPageFragment target;
    /**
     * These view fields exist only so unbind can remove the click listeners attached in the
     * constructor; the fragment keeps its own references where it has a matching field.
     */
    private View viewIcBack;
    private View viewFace;
    private View viewInputFace;
    private View viewEditTextMask;
    private View viewOrderList;
    private View viewEnegerPanel;
    private View viewSendGift;
    private View viewSendReply;
    private View viewPowerPanel;

    public AiChatPageFragment_ViewBinding(final AiChatPageFragment aiChatPageFragment, View view) {
        // The superclass binds its own fields on the same fragment and root view before any of the
        // lookups below.
        super(aiChatPageFragment, view);
        this.target = aiChatPageFragment;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the root
        // view or the view is not the requested class; the quoted description is only used in that
        // error message.
        aiChatPageFragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        aiChatPageFragment.mStaBars = Utils.findRequiredView(view, R.id.status_bar_fix, "field 'mStaBars'");
        aiChatPageFragment.mHeaderLayout = Utils.findRequiredView(view, R.id.header_layout, "field 'mHeaderLayout'");
        // Lookup and cast are split because this view gets both a typed field and a click
        // listener, so the description names both for the error message.
        View findRequiredView = Utils.findRequiredView(view, com.netease.a13.R.id.ic_back, "field 'mIvBack' and method 'click'");
        aiChatPageFragment.mIvBack = Utils.castView(findRequiredView, com.netease.a13.R.id.ic_back, "field 'mIvBack'", ImageView.class);
        this.viewIcBack = findRequiredView;
        // ButterKnife's debouncing listener ignores further clicks on any such listener until the
        // main thread runs its queued re-enable, so a fast double tap reaches click only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // Every listener in this constructor forwards to the same click(View) and passes
                // the tapped view, which is the only thing telling the controls apart.
                aiChatPageFragment.click(view);
            }
        });
        aiChatPageFragment.mEditText = Utils.findRequiredViewAsType(view, R.id.edit_text, "field 'mEditText'", AtDeletableEditText.class);
        aiChatPageFragment.mA13EmojiView = Utils.findRequiredViewAsType(view, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.face, "field 'mFace' and method 'click'");
        aiChatPageFragment.mFace = Utils.castView(findRequiredView2, R.id.face, "field 'mFace'", ImageView.class);
        this.viewFace = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                aiChatPageFragment.click(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.input_face, "field 'mInputFace' and method 'click'");
        aiChatPageFragment.mInputFace = Utils.castView(findRequiredView3, R.id.input_face, "field 'mInputFace'", ImageView.class);
        this.viewInputFace = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                aiChatPageFragment.click(view);
            }
        });
        // Kept as a plain View with no cast, since only its visibility and clicks are bound, not a
        // typed API.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.edit_text_mask, "field 'mEditTextMask' and method 'click'");
        aiChatPageFragment.mEditTextMask = findRequiredView4;
        this.viewEditTextMask = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                aiChatPageFragment.click(view);
            }
        });
        aiChatPageFragment.mPowerNum = Utils.findRequiredViewAsType(view, R.id.tv_power_num, "field 'mPowerNum'", TextView.class);
        aiChatPageFragment.mEngerNum = Utils.findRequiredViewAsType(view, R.id.tv_enger_num, "field 'mEngerNum'", TextView.class);
        aiChatPageFragment.mIntimacyNum = Utils.findRequiredViewAsType(view, com.netease.avg.vivo.R.id.tv_intimacy_num, "field 'mIntimacyNum'", TextView.class);
        aiChatPageFragment.mReplayLayout = Utils.findRequiredViewAsType(view, R.id.reply_layout, "field 'mReplayLayout'", RelativeLayout.class);
        aiChatPageFragment.mBottomReport = Utils.findRequiredViewAsType(view, R.id.ll_bottom_report, "field 'mBottomReport'", LinearLayout.class);
        aiChatPageFragment.mTvBottomReport = Utils.findRequiredViewAsType(view, R.id.tv_bottom_report, "field 'mTvBottomReport'", TextView.class);
        aiChatPageFragment.mChatHeaderLayout = Utils.findRequiredViewAsType(view, R.id.chat_header_layout, "field 'mChatHeaderLayout'", RelativeLayout.class);
        aiChatPageFragment.mReportHeaderLayout = Utils.findRequiredViewAsType(view, R.id.report_header_layout, "field 'mReportHeaderLayout'", RelativeLayout.class);
        aiChatPageFragment.mCancelReport = Utils.findRequiredViewAsType(view, R.id.cancel_text, "field 'mCancelReport'", TextView.class);
        aiChatPageFragment.mReportTitle = Utils.findRequiredViewAsType(view, R.id.title_report, "field 'mReportTitle'", TextView.class);
        aiChatPageFragment.mUserTitle = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'mUserTitle'", TextView.class);
        aiChatPageFragment.mEnegerIcon = Utils.findRequiredViewAsType(view, R.id.iv_eneger_icon, "field 'mEnegerIcon'", ImageView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.send_reply, "field 'mSendReply' and method 'click'");
        aiChatPageFragment.mSendReply = Utils.castView(findRequiredView5, R.id.send_reply, "field 'mSendReply'", ImageView.class);
        this.viewSendReply = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                aiChatPageFragment.click(view);
            }
        });
        aiChatPageFragment.mContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'mContainer'", RelativeLayout.class);
        aiChatPageFragment.mIntiPanel = Utils.findRequiredViewAsType(view, R.id.intimacy_panel, "field 'mIntiPanel'", RelativeLayout.class);
        // Nine separate TextView fields are bound one per id, from water_1 up to water_9, with no
        // array or loop.
        aiChatPageFragment.mWater1 = Utils.findRequiredViewAsType(view, R.id.water_1, "field 'mWater1'", TextView.class);
        aiChatPageFragment.mWater2 = Utils.findRequiredViewAsType(view, R.id.water_2, "field 'mWater2'", TextView.class);
        aiChatPageFragment.mWater3 = Utils.findRequiredViewAsType(view, R.id.water_3, "field 'mWater3'", TextView.class);
        aiChatPageFragment.mWater4 = Utils.findRequiredViewAsType(view, R.id.water_4, "field 'mWater4'", TextView.class);
        aiChatPageFragment.mWater5 = Utils.findRequiredViewAsType(view, R.id.water_5, "field 'mWater5'", TextView.class);
        aiChatPageFragment.mWater6 = Utils.findRequiredViewAsType(view, R.id.water_6, "field 'mWater6'", TextView.class);
        aiChatPageFragment.mWater7 = Utils.findRequiredViewAsType(view, R.id.water_7, "field 'mWater7'", TextView.class);
        aiChatPageFragment.mWater8 = Utils.findRequiredViewAsType(view, R.id.water_8, "field 'mWater8'", TextView.class);
        aiChatPageFragment.mWater9 = Utils.findRequiredViewAsType(view, R.id.water_9, "field 'mWater9'", TextView.class);
        // Bound for clicks only, with no field on the fragment, so the description mentions just
        // the method; the private field is still needed for unbind.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.order_list, "method 'click'");
        this.viewOrderList = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                aiChatPageFragment.click(view);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, com.netease.avg.a13.R.id.send_gift, "method 'click'");
        this.viewSendGift = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                aiChatPageFragment.click(view);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.eneger_panel, "method 'click'");
        this.viewEnegerPanel = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                aiChatPageFragment.click(view);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.power_panel, "method 'click'");
        this.viewPowerPanel = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                aiChatPageFragment.click(view);
            }
        });
    }

    /**
     * Must be called at most once per binding, usually when the fragment's view is destroyed; it
     * reverses the constructor in three stages: fragment fields, listeners, then the superclass.
     */
    public void unbind() {
        AiChatPageFragment aiChatPageFragment = this.target;
        // A null target means unbind already ran, and the call falls through to the exception
        // below.
        if (aiChatPageFragment != null) {
            // The target is cleared before anything else, so a repeated call fails at once instead
            // of clearing half-cleared state again.
            this.target = null;
            // Nulling the fields lets the fragment drop references to the old view tree, so it is
            // not held past the view's lifetime.
            aiChatPageFragment.mSwipeRefreshLayout = null;
            aiChatPageFragment.mStaBars = null;
            aiChatPageFragment.mHeaderLayout = null;
            aiChatPageFragment.mIvBack = null;
            aiChatPageFragment.mEditText = null;
            aiChatPageFragment.mA13EmojiView = null;
            aiChatPageFragment.mFace = null;
            aiChatPageFragment.mInputFace = null;
            aiChatPageFragment.mEditTextMask = null;
            aiChatPageFragment.mPowerNum = null;
            aiChatPageFragment.mEngerNum = null;
            aiChatPageFragment.mIntimacyNum = null;
            aiChatPageFragment.mReplayLayout = null;
            aiChatPageFragment.mBottomReport = null;
            aiChatPageFragment.mTvBottomReport = null;
            aiChatPageFragment.mChatHeaderLayout = null;
            aiChatPageFragment.mReportHeaderLayout = null;
            aiChatPageFragment.mCancelReport = null;
            aiChatPageFragment.mReportTitle = null;
            aiChatPageFragment.mUserTitle = null;
            aiChatPageFragment.mEnegerIcon = null;
            aiChatPageFragment.mSendReply = null;
            aiChatPageFragment.mContainer = null;
            aiChatPageFragment.mIntiPanel = null;
            aiChatPageFragment.mWater1 = null;
            aiChatPageFragment.mWater2 = null;
            aiChatPageFragment.mWater3 = null;
            aiChatPageFragment.mWater4 = null;
            aiChatPageFragment.mWater5 = null;
            aiChatPageFragment.mWater6 = null;
            aiChatPageFragment.mWater7 = null;
            aiChatPageFragment.mWater8 = null;
            aiChatPageFragment.mWater9 = null;
            // Removing each listener breaks the path from the view to the anonymous listener,
            // which captures the fragment.
            this.viewIcBack.setOnClickListener((View.OnClickListener) null);
            this.viewIcBack = null;
            this.viewFace.setOnClickListener((View.OnClickListener) null);
            this.viewFace = null;
            this.viewInputFace.setOnClickListener((View.OnClickListener) null);
            this.viewInputFace = null;
            this.viewEditTextMask.setOnClickListener((View.OnClickListener) null);
            this.viewEditTextMask = null;
            this.viewSendReply.setOnClickListener((View.OnClickListener) null);
            this.viewSendReply = null;
            this.viewOrderList.setOnClickListener((View.OnClickListener) null);
            this.viewOrderList = null;
            this.viewSendGift.setOnClickListener((View.OnClickListener) null);
            this.viewSendGift = null;
            this.viewEnegerPanel.setOnClickListener((View.OnClickListener) null);
            this.viewEnegerPanel = null;
            this.viewPowerPanel.setOnClickListener((View.OnClickListener) null);
            this.viewPowerPanel = null;
            // The superclass runs last, after this class's fields and listeners are gone,
            // mirroring the constructor, where it ran first.
            super.unbind();
            return;
        }
        // Reached only on a second unbind or after the target was otherwise cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
