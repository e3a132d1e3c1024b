/*
 * Binds BoxAvatarFragment's recycler view and header views (icon, name, source, expiry and time
 * labels, header background) from its layout, and routes top-more taps to click. The top-more view
 * is kept twice, as the fragment's mTopMore and as the binding's own reference, so unbind can
 * still remove the listener after nulling the field. unbind clears every field it set and then
 * calls the base unbind; calling it twice throws.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.UserIconView;

public class BoxAvatarFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private BoxAvatarFragment target;

    private View topMoreView;

    public BoxAvatarFragment_ViewBinding(final BoxAvatarFragment target, View source) {
        super(target, source);

        this.target = target;

        // Typed lookups fail at bind time if a view is missing or has an unexpected class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
        target.mPersonIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'mPersonIcon'", UserIconView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", TextView.class);
        target.mSource = Utils.findRequiredViewAsType(source, R.id.get_avatar, "field 'mSource'", TextView.class);
        target.mAvatarExpire = Utils.findRequiredViewAsType(source, R.id.avatar_expire, "field 'mAvatarExpire'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        View view;
        // One lookup serves as both the field and the click target, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore' and method 'click'");
        target.mTopMore = view;
        topMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The header background is plain View, so no type check is done on it.
        target.mHeaderBgView = Utils.findRequiredView(source, R.id.header_bg, "field 'mHeaderBgView'");
    }

    @Override
    public void unbind() {
        BoxAvatarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPersonIcon = null;
        target.mName = null;
        target.mSource = null;
        target.mAvatarExpire = null;
        target.mTime = null;
        target.mTopMore = null;
        target.mHeaderBgView = null;

        // The listener is removed through the binding's own reference, since target.mTopMore has
        // already been nulled above.
        topMoreView.setOnClickListener(null);
        topMoreView = null;

        super.unbind();
    }
}
