/*
 * Binds the fragment's RecyclerView, level logo, avatar, role name and intimacy count by id, and
 * sends clicks on the back button and the tips view to click. The base binding runs first in the
 * constructor and last in unbind. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.RoundImageView;

public class AiChatLevelFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private AiChatLevelFragment target;

    /**
     * The two clicked views are kept only so unbind can remove their listeners.
     */
    private View view2131231844;

    private View view2131230873;

    public AiChatLevelFragment_ViewBinding(final AiChatLevelFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLevelLogo = Utils.findRequiredViewAsType(source, R.id.tv_level_logo, "field 'mLevelLogo'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ai_role_avatar, "field 'mAvatar'", RoundImageView.class);
        target.mRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'mRoleName'", TextView.class);
        target.mInitNum = Utils.findRequiredViewAsType(source, R.id.init_num, "field 'mInitNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        view2131231844 = view;
        // ButterKnife's debouncing listener ignores a rapid repeat click before passing the view
        // to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_level_tips, "method 'click'");
        view2131230873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AiChatLevelFragment target = this.target;
        // Calling unbind a second time throws here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLevelLogo = null;
        target.mAvatar = null;
        target.mRoleName = null;
        target.mInitNum = null;

        view2131231844.setOnClickListener(null);
        view2131231844 = null;
        view2131230873.setOnClickListener(null);
        view2131230873 = null;

        // Base bindings are released after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
