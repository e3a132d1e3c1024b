/*
 * Connects the settings fragment to its inflated layout and later disconnects it. The constructor
 * looks up each required view in the source view by resource id, stores it in a field of the
 * fragment, and attaches a debounced click listener where needed. Every listener forwards to the
 * same target.click(v) method, so the fragment tells the 22 clickable views apart by the View it
 * receives. The constructor runs once per inflated view, and unbind() must be called once
 * afterwards, typically when the fragment's view is destroyed, to drop every reference created
 * here.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind() sets it to null, which is also how a second unbind() call
     * is detected.
     */
    private SettingFragment target;

    /**
     * Each of these 22 fields keeps a clickable view only so that unbind() can detach its
     * listener. Several of them, such as icBackView or clearCacheView, have no matching field in
     * the fragment and are reachable from the binder alone.
     */
    private View messageSwitchView;
    private View loginOutView;
    private View editInfoView;
    private View bindLayoutView;
    private View realNameAuthLayoutView;
    private View notLookLayoutView;
    private View messageSettingView;
    private View communityRecommendationSwitchView;
    private View icBackView;
    private View clearCacheView;
    private View aboutUsView;
    private View logPrintView;
    private View debugView;
    private View releaseView;
    private View testingView;
    private View grayView;
    private View avgView;
    private View uetoolView;
    private View userAgreementView;
    private View platformAgreementView;
    private View childrenAgreementView;
    private View thirdAgreementView;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        // These check boxes and the net-change view are only stored in the fragment and get no
        // listener here. The similarly named rows bound further down (gray, avg, release, debug,
        // testing, log_print, uetool) are separate views with their own listeners.
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the requested class.
        target.mGrayBox = Utils.findRequiredViewAsType(source, R.id.gray_box, "field 'mGrayBox'", CheckBox.class);
        target.mAvgBox = Utils.findRequiredViewAsType(source, R.id.avg_box, "field 'mAvgBox'", CheckBox.class);
        target.mReleaseBox = Utils.findRequiredViewAsType(source, R.id.release_box, "field 'mReleaseBox'", CheckBox.class);
        target.mDebugBox = Utils.findRequiredViewAsType(source, R.id.debug_box, "field 'mDebugBox'", CheckBox.class);
        target.mTestBox = Utils.findRequiredViewAsType(source, R.id.test_box, "field 'mTestBox'", CheckBox.class);
        target.mLogBox = Utils.findRequiredViewAsType(source, R.id.log_print_box, "field 'mLogBox'", CheckBox.class);
        target.mUEToolBox = Utils.findRequiredViewAsType(source, R.id.uetool_box, "field 'mUEToolBox'", CheckBox.class);
        // Bound as a plain View with no cast, so the layout may use any view type for this id.
        target.mNetChangeInfo = Utils.findRequiredView(source, R.id.net_change_info, "field 'mNetChangeInfo'");
        // The description string names both the field and the click method, so a missing-view
        // error identifies both bindings. The single lookup is then reused for the cast, the
        // stored reference and the listener.
        View view = Utils.findRequiredView(source, R.id.message_switch, "field 'mMessageSwitch' and method 'click'");
        // castView checks the same view against Switch and throws if the layout declares some
        // other type under this id.
        target.mMessageSwitch = Utils.castView(view, R.id.message_switch, "field 'mMessageSwitch'", Switch.class);
        messageSwitchView = view;
        // A debouncing listener suppresses a rapid repeat click before the previous one has been
        // handled, so click() does not run twice for a double tap. Toggling the switch reaches
        // click() rather than a checked-change callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSize'", TextView.class);
        // The logout, edit, account, auth, not-look and message-setting rows are stored in the
        // fragment as plain Views with no cast, and each also gets the shared click listener.
        view = Utils.findRequiredView(source, R.id.login_out, "field 'mLoginOutLayout' and method 'click'");
        target.mLoginOutLayout = view;
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_info, "field 'mEditInfo' and method 'click'");
        target.mEditInfo = view;
        editInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_layout, "field 'mAccountSet' and method 'click'");
        target.mAccountSet = view;
        bindLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_name_auth_layout, "field 'mAuthLayout' and method 'click'");
        target.mAuthLayout = view;
        realNameAuthLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.not_look_layout, "field 'mNotLookLayout' and method 'click'");
        target.mNotLookLayout = view;
        notLookLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_setting, "field 'mMessageSetting' and method 'click'");
        target.mMessageSetting = view;
        messageSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Pure display fields with no listener. They must still exist in the layout, or binding
        // fails.
        target.mBindInfo = Utils.findRequiredViewAsType(source, R.id.bind_info, "field 'mBindInfo'", TextView.class);
        target.mAuthInfo = Utils.findRequiredViewAsType(source, R.id.auth_info, "field 'mAuthInfo'", TextView.class);
        // Bound the same way as the message switch: a cast to Switch plus a listener that routes
        // to click().
        view = Utils.findRequiredView(source, R.id.community_recommendation_switch, "field 'mCommunityRecommendationSwitch' and method 'click'");
        target.mCommunityRecommendationSwitch = Utils.castView(view, R.id.community_recommendation_switch, "field 'mCommunityRecommendationSwitch'", Switch.class);
        communityRecommendationSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The surrounding community-recommendation layout is stored without a listener; only the
        // switch inside it is clickable through this binder.
        target.mCommunityRecommendationLayout = Utils.findRequiredView(source, R.id.community_recommendation, "field 'mCommunityRecommendationLayout'");
        // The back button id comes from the com.netease.a13 R class rather than the imported one,
        // so the layout must contain a view with that library's id. A lookup through the imported
        // R would not match it.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // From here on, views are bound only for their click handling. The fragment receives them
        // solely as the argument to click(v), and the binder's own field is the only other
        // reference.
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'click'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "method 'click'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.log_print, "method 'click'");
        logPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The debug, release, testing, gray, avg and uetool rows all share the same handler. Any
        // toggling of the matching check boxes bound above must happen inside click(), since
        // nothing here links a row to its box.
        view = Utils.findRequiredView(source, R.id.debug, "method 'click'");
        debugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.release, "method 'click'");
        releaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.testing, "method 'click'");
        testingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gray, "method 'click'");
        grayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.avg, "method 'click'");
        avgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.uetool, "method 'click'");
        uetoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The four agreement rows likewise pass through click(); adding another row means adding a
        // field here, a lookup with a listener, and a matching detach in unbind().
        view = Utils.findRequiredView(source, R.id.user_agreement, "method 'click'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.platform_agreement, "method 'click'");
        platformAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.children_agreement, "method 'click'");
        childrenAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.third_agreement, "method 'click'");
        thirdAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the fragment's view fields can
        // still be nulled after this.target becomes null.
        SettingFragment target = this.target;
        // A second unbind() finds target already null and throws instead of silently doing
        // nothing. This also means unbind() is valid only after a successful constructor run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that if any later line throws, a retry fails at the check
        // above instead of repeating partial work.
        this.target = null;

        // Nulls every view field that the constructor set on the fragment, so the fragment no
        // longer holds views from a destroyed hierarchy. A new field added in the constructor
        // needs a matching line here.
        target.mGrayBox = null;
        target.mAvgBox = null;
        target.mReleaseBox = null;
        target.mDebugBox = null;
        target.mTestBox = null;
        target.mLogBox = null;
        target.mUEToolBox = null;
        target.mNetChangeInfo = null;
        target.mMessageSwitch = null;
        target.mCacheSize = null;
        target.mLoginOutLayout = null;
        target.mEditInfo = null;
        target.mAccountSet = null;
        target.mAuthLayout = null;
        target.mNotLookLayout = null;
        target.mMessageSetting = null;
        target.mBindInfo = null;
        target.mAuthInfo = null;
        target.mCommunityRecommendationSwitch = null;
        target.mCommunityRecommendationLayout = null;

        // Each anonymous listener captures target, so removing it from the view breaks the link
        // from the view back to the fragment. Nulling the binder's field then drops its own
        // reference to the view. These fields are assumed non-null, which holds only if the
        // constructor completed.
        messageSwitchView.setOnClickListener(null);
        messageSwitchView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        editInfoView.setOnClickListener(null);
        editInfoView = null;
        bindLayoutView.setOnClickListener(null);
        bindLayoutView = null;
        realNameAuthLayoutView.setOnClickListener(null);
        realNameAuthLayoutView = null;
        notLookLayoutView.setOnClickListener(null);
        notLookLayoutView = null;
        messageSettingView.setOnClickListener(null);
        messageSettingView = null;
        communityRecommendationSwitchView.setOnClickListener(null);
        communityRecommendationSwitchView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        logPrintView.setOnClickListener(null);
        logPrintView = null;
        debugView.setOnClickListener(null);
        debugView = null;
        releaseView.setOnClickListener(null);
        releaseView = null;
        testingView.setOnClickListener(null);
        testingView = null;
        grayView.setOnClickListener(null);
        grayView = null;
        avgView.setOnClickListener(null);
        avgView = null;
        uetoolView.setOnClickListener(null);
        uetoolView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        platformAgreementView.setOnClickListener(null);
        platformAgreementView = null;
        childrenAgreementView.setOnClickListener(null);
        childrenAgreementView = null;
        thirdAgreementView.setOnClickListener(null);
        thirdAgreementView = null;
    }
}
