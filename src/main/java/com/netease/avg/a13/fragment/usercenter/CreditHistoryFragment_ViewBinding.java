/*
 * Wires the credit history fragment's edit layout, text field, clear button and exchange button to
 * views in the inflated layout, on top of the base binding. Clicks on both buttons go through
 * debouncing listeners to the fragment's single onViewClicked handler, which tells them apart by
 * view. unbind undoes this: it nulls the fragment fields, detaches both listeners and then clears
 * the base bindings.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CreditHistoryFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private CreditHistoryFragment target;

    /**
     * The raw button views are kept here so that unbind can detach their listeners after the
     * fragment's own fields have been nulled.
     */
    private View clearEditView;
    private View exchangeCreditView;

    public CreditHistoryFragment_ViewBinding(final CreditHistoryFragment target, View source) {
        // The base binding runs first, so the shared recycler-view fields are already set before
        // this class binds its own.
        super(target, source);

        this.target = target;

        target.mEditLayout = Utils.findRequiredView(source, R.id.edit_layout, "field 'mEditLayout'");
        target.mTextEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'mTextEdit'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clear_edit, "field 'mClearEdit' and method 'onViewClicked'");
        target.mClearEdit = view;
        clearEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange_credit, "field 'mExchangeCredit' and method 'onViewClicked'");
        // castView checks that the view found for exchange_credit is a TextView, while the
        // listener is set on the plain view.
        target.mExchangeCredit = Utils.castView(view, R.id.exchange_credit, "field 'mExchangeCredit'", TextView.class);
        exchangeCreditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreditHistoryFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before anything else is what makes a second unbind call fail at the null
        // check above.
        this.target = null;

        target.mEditLayout = null;
        target.mTextEdit = null;
        target.mClearEdit = null;
        target.mExchangeCredit = null;

        clearEditView.setOnClickListener(null);
        clearEditView = null;
        exchangeCreditView.setOnClickListener(null);
        exchangeCreditView = null;

        // The base bindings are released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
