/*
 * Attaches UserInfoFragment's profile views and click handling to an inflated layout, and can
 * later release them. The constructor looks up ten views by id and stores them in the fragment's
 * fields. It then finds nine tappable rows or buttons, keeps each one in its own field and sends
 * all their clicks to the fragment's single click method. unbind reverses both steps and may run
 * only once per instance; after it runs, the fragment's view fields are null.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is also how a second unbind call is
     * detected.
     */
    private UserInfoFragment target;
    /**
     * Each of these views is kept only so unbind can remove the listener that was set on it.
     */
    private View viewIcBack;
    private View viewIconLayout;
    private View viewUserNameLayout;
    private View viewUserSexLayout;
    private View viewUserBirthLayout;
    private View viewInfoLayout;
    private View viewAvatarAttachmentLayout;
    private View viewCopyUserId;
    private View viewUserTitleLayout;

    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout has no view with that id, and the quoted field
        // name appears in the message. A layout change that drops one of these ids therefore fails
        // here at bind time rather than later in the fragment.
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", RoundImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", TextView.class);
        target.mUserBirth = Utils.findRequiredViewAsType(source, R.id.user_birth, "field 'mUserBirth'", TextView.class);
        // Bound as a plain View with no cast, so a view of any type with this id is accepted.
        target.image2 = Utils.findRequiredView(source, R.id.image2, "field 'image2'");
        target.mDesInfo = Utils.findRequiredViewAsType(source, R.id.des_info, "field 'mDesInfo'", TextView.class);
        target.mAvatarName = Utils.findRequiredViewAsType(source, R.id.avatar_attachment_name, "field 'mAvatarName'", TextView.class);
        target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", TextView.class);
        target.mUserTitleInfo = Utils.findRequiredViewAsType(source, R.id.user_title_info, "field 'mUserTitleInfo'", TextView.class);
        target.mUserTitleImg = Utils.findRequiredViewAsType(source, R.id.image_user_title, "field 'mUserTitleImg'", ImageView.class);
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = view;
        // The debouncing listener drops a second click that arrives before it re-enables itself,
        // so a double tap triggers click only once. The anonymous class captures target, which is
        // why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Every row that follows is wired the same way to the same click method, which receives
        // the tapped view as its argument.
        view = Utils.findRequiredView(source, R.id.icon_layout, "method 'click'");
        viewIconLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name_layout, "method 'click'");
        viewUserNameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_sex_layout, "method 'click'");
        viewUserSexLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_birth_layout, "method 'click'");
        viewUserBirthLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_layout, "method 'click'");
        viewInfoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_attachment_layout, "method 'click'");
        viewAvatarAttachmentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_user_id, "method 'click'");
        viewCopyUserId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_title_layout, "method 'click'");
        viewUserTitleLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before anything else makes a repeated call hit
        // the exception below instead of clearing everything twice.
        UserInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserIcon = null;
        target.mUserName = null;
        target.mUserSex = null;
        target.mUserBirth = null;
        target.image2 = null;
        target.mDesInfo = null;
        target.mAvatarName = null;
        target.mUserId = null;
        target.mUserTitleInfo = null;
        target.mUserTitleImg = null;
        // Removing the listeners drops the references the views hold to the fragment through the
        // captured target. Nulling the fields then drops this object's references to the views.
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewIconLayout.setOnClickListener(null);
        viewIconLayout = null;
        viewUserNameLayout.setOnClickListener(null);
        viewUserNameLayout = null;
        viewUserSexLayout.setOnClickListener(null);
        viewUserSexLayout = null;
        viewUserBirthLayout.setOnClickListener(null);
        viewUserBirthLayout = null;
        viewInfoLayout.setOnClickListener(null);
        viewInfoLayout = null;
        viewAvatarAttachmentLayout.setOnClickListener(null);
        viewAvatarAttachmentLayout = null;
        viewCopyUserId.setOnClickListener(null);
        viewCopyUserId = null;
        viewUserTitleLayout.setOnClickListener(null);
        viewUserTitleLayout = null;
    }
}
