/*
 * Binds RechargeFragment to its inflated view. The constructor looks up each view by id and stores
 * it in the fragment field of the same role. Four views, zfb_pay_layout, wx_pay_layout, recharge
 * and ic_back, also get a DebouncingOnClickListener that forwards to target.click, so
 * RechargeFragment.click must tell them apart by id. Each of these four views is also kept in a
 * field here so unbind can remove its listener. unbind nulls every fragment field it set and
 * clears those listeners. After unbind, target is null, and a second call throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyGridView;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * The four fields below exist only to detach click listeners in unbind.
   */
  private View aliPayLayoutView;

  private View wxPayLayoutView;

  private View rechargeView;

  private View backView;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", MyGridView.class);
    target.mAliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'mAliPay'", TextView.class);
    target.mWxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'mWxPay'", TextView.class);
    target.mWxStatus = Utils.findRequiredViewAsType(source, R.id.wx_status, "field 'mWxStatus'", ImageView.class);
    target.mZfbStatus = Utils.findRequiredViewAsType(source, R.id.zfb_status, "field 'mZfbStatus'", ImageView.class);
    // This view is both stored in mAliPayLayout and given a click listener, so the same object is
    // tracked in two places.
    view = Utils.findRequiredView(source, R.id.zfb_pay_layout, "field 'mAliPayLayout' and method 'click'");
    target.mAliPayLayout = view;
    aliPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_layout, "field 'mWxPayLayout' and method 'click'");
    target.mWxPayLayout = view;
    wxPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // header_type_2 is bound to mMoneyView.
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.header_type_2, "field 'mMoneyView'", TextView.class);
    // The view is first looked up untyped so it can get a listener, and then castView checks that
    // it is a TextView before assigning it to mRecharge.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'mRecharge' and method 'click'");
    target.mRecharge = Utils.castView(view, R.id.recharge, "field 'mRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mNumEdit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'mNumEdit'", EditText.class);
    target.mWxIcon = Utils.findRequiredViewAsType(source, R.id.wx_icon, "field 'mWxIcon'", ImageView.class);
    // No type check here: any view with this id is accepted, and the same holds for mPayType1
    // below.
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mActContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'mActContent'", LinearLayout.class);
    target.mNeedNumText = Utils.findRequiredViewAsType(source, R.id.need_num, "field 'mNeedNumText'", TextView.class);
    target.mPayGiveInfo = Utils.findRequiredViewAsType(source, R.id.pay_give_info, "field 'mPayGiveInfo'", TextView.class);
    target.mPayAfterInfo = Utils.findRequiredViewAsType(source, R.id.pay_after_info, "field 'mPayAfterInfo'", TextView.class);
    target.mPayType1 = Utils.findRequiredView(source, R.id.header_type_1, "field 'mPayType1'");
    target.mEditTextTitle = Utils.findRequiredViewAsType(source, R.id.edit_text_title, "field 'mEditTextTitle'", TextView.class);
    // edit_text is bound as a TextView, while num_edit above is bound as an EditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", TextView.class);
    // Unlike the other ids, ic_back comes from com.netease.a13.R. The fragment keeps no field for
    // it; only the listener is set.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mGridView = null;
    target.mAliPay = null;
    target.mWxPay = null;
    target.mWxStatus = null;
    target.mZfbStatus = null;
    target.mAliPayLayout = null;
    target.mWxPayLayout = null;
    target.mMoneyView = null;
    target.mRecharge = null;
    target.mNumEdit = null;
    target.mWxIcon = null;
    target.mBgView = null;
    target.mActContent = null;
    target.mNeedNumText = null;
    target.mPayGiveInfo = null;
    target.mPayAfterInfo = null;
    target.mPayType1 = null;
    target.mEditTextTitle = null;
    target.mEditText = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls click
    // on the released fragment.
    aliPayLayoutView.setOnClickListener(null);
    aliPayLayoutView = null;
    wxPayLayoutView.setOnClickListener(null);
    wxPayLayoutView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
