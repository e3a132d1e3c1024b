/*
 * Binds a TopicDetailFragment's view fields to views found by id under a root view, and wires four
 * clickable views to the fragment's single click handler through debouncing listeners. The
 * constructor looks up each required view and, where a class is given, checks its type, so a
 * missing or wrongly typed view throws during construction rather than later. The four clickable
 * views are also kept in this binder's own fields so that unbind can detach their listeners.
 * unbind may run only once: it drops the target reference, nulls every bound field, and throws on
 * a second call.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class TopicDetailFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment whose fields this binder fills; it is set back to null by unbind, and that null is
     * how a repeated unbind is detected.
     */
    private TopicDetailFragment target;

    /**
     * Clickable views held only so unbind can remove their listeners; the fragment's own fields
     * for three of them are cleared separately.
     */
    private View icBackView;
    private View icShareView;
    private View homeShareView;
    private View sendDynamicView;

    public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source)
    {
        this.target = target;

        // Reused holder for each view that both fills a field and gets a click listener, so the
        // cast and the listener apply to the same lookup.
        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Bound as a plain View with no type check, so any view class in the layout is accepted
        // here.
        target.mPagerHeader = Utils.findRequiredView(source, R.id.pagerHeader, "field 'mPagerHeader'");
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
        target.mHeaderViewLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderViewLayout'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        // The back button id comes from the shared library's resource class
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
        // castView checks that the view is an ImageView; the description string names both the
        // field and the method, so a failure message says what needed this view.
        target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
        icBackView = view;
        // The debouncing listener ignores extra taps until the current click has been handled, so
        // rapid repeated taps do not call click several times.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // All four listeners forward to the same click method with the tapped view, so the
                // fragment must tell them apart by that view, for example by its id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
        target.mIcShare = Utils.castView(view, R.id.ic_share, "field 'mIcShare'", ImageView.class);
        icShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.home_share_more, "field 'mHomeShare' and method 'click'");
        target.mHomeShare = Utils.castView(view, R.id.home_share_more, "field 'mHomeShare'", ImageView.class);
        homeShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
        target.mTopicTag = Utils.findRequiredViewAsType(source, R.id.topic_tag, "field 'mTopicTag'", ImageView.class);
        target.mTopicInfo = Utils.findRequiredViewAsType(source, R.id.topic_info, "field 'mTopicInfo'", ExpandTextView.class);
        target.mRichTopicInfo = Utils.findRequiredViewAsType(source, R.id.rich_topic_info, "field 'mRichTopicInfo'", A13RichView.class);
        target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.topic_num, "field 'mTopicNum'", TextView.class);
        target.mLikeStatus = Utils.findRequiredViewAsType(source, R.id.like_status, "field 'mLikeStatus'", TextView.class);
        target.mGameTag = Utils.findRequiredViewAsType(source, R.id.game_tag, "field 'mGameTag'", TextView.class);
        // Typed as a plain ViewGroup, so any layout class used for this id passes the cast.
        target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
        target.mBottomFoucs = Utils.findRequiredViewAsType(source, R.id.bottom_foucs, "field 'mBottomFoucs'", ImageView.class);
        target.mBottomUserIcon =
                Utils.findRequiredViewAsType(source, R.id.bottom_user_icon, "field 'mBottomUserIcon'", ImageView.class);
        // This view is looked up only to attach its listener; no fragment field receives it, so
        // unbind has no field to clear for it.
        view = Utils.findRequiredView(source, R.id.send_dynamic, "method 'click'");
        sendDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        TopicDetailFragment target = this.target;
        // A null target means unbind has already run; throwing makes a double call visible instead
        // of passing silently.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled so the binder stops referring to the fragment even
        // if a later step fails.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mPagerHeader = null;
        target.scrollableLayout = null;
        target.mHeaderView = null;
        target.mHeaderViewLayout = null;
        target.mViewPager = null;
        target.status_bar_fix = null;
        target.mTitleText = null;
        target.mIcBack = null;
        target.mIcShare = null;
        target.mHeaderBg = null;
        target.mInfoLayout = null;
        target.mHomeShare = null;
        target.mTabs = null;
        target.mTopicTitle = null;
        target.mTopicTag = null;
        target.mTopicInfo = null;
        target.mRichTopicInfo = null;
        target.mTopicNum = null;
        target.mLikeStatus = null;
        target.mGameTag = null;
        target.mSkeletonLayout = null;
        target.mBottomFoucs = null;
        target.mBottomUserIcon = null;

        // Each anonymous listener captures the target fragment, so leaving the listeners on the
        // views would keep the fragment reachable through them after unbind.
        icBackView.setOnClickListener(null);
        icBackView = null;
        icShareView.setOnClickListener(null);
        icShareView = null;
        homeShareView.setOnClickListener(null);
        homeShareView = null;
        sendDynamicView.setOnClickListener(null);
        sendDynamicView = null;
    }
}
