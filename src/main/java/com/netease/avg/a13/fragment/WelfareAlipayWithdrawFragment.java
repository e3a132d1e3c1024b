/*
 * Collects a name and an Alipay account and sends a withdrawal request for one welfare item. The
 * constructor stores the item id and the amount. onViewCreated binds the form and displays the
 * amount, and the button validates input, shows a progress dialog and calls whitdrawAlipay. That
 * method PUTs the request as JSON through OkHttpManager and closes the dialog on every reply. On
 * the normal code it opens the result screen, clears the stored unlock time and posts a coin
 * event.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.a13.fragment.BaseFragment;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.ToastUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.WithdrawAlipayReqBean;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;

import org.greenrobot.eventbus.EventBus;

public class WelfareAlipayWithdrawFragment extends BaseFragment {
    EditText mNameEdit;
    EditText mAccountEdit;
    TextView mWithdrawBtn;
    TextView mCashText;

    private int mId;
    private float mCash;

    @SuppressLint("ValidFragment")
    public WelfareAlipayWithdrawFragment() {

    }

    /**
     * id is sent in the request and also keys the stored unlock time; cash is only displayed and
     * then passed to the result screen.
     */
    @SuppressLint("ValidFragment")
    public WelfareAlipayWithdrawFragment(int id, float cash) {
        mId = id;
        mCash = cash;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("输入提现账号");
        setMessage("提现中");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welfare_alipay_withdraw_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWithdrawBtn = view.findViewById(R.id.withdraw_btn);
        mCashText = view.findViewById(R.id.cash_text);
        mNameEdit = view.findViewById(R.id.name_edit);
        mAccountEdit = view.findViewById(R.id.account_edit);
        mWithdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name is checked before account, so when both are empty only the name prompt
                // appears.
                String name = mNameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getInstance().toast("请输入姓名");
                    return;
                }

                String account = mAccountEdit.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.getInstance().toast("请输入账号");
                    return;
                }

                // The dialog is shown before the request starts and closed in both the failure and
                // the response callbacks.
                showDialog();
                whitdrawAlipay(mId, name, account);
            }
        });

        String cashStr = "";
        // Whole amounts show without decimals and fractional ones with one decimal: 12.0 shows as
        // 12, and 12.5 shows as 12.5.
        if (mCash - (int)mCash > 0) {
            cashStr = String.format("%.1f", mCash);
        } else {
            cashStr = "" + (int)mCash;
        }
        mCashText.setText(cashStr);
    }

    private void whitdrawAlipay(int id, String name, String account) {
        String url = "http://portal.example/portal-api/welfare/exchange/alipay";
        WithdrawAlipayReqBean data = new WithdrawAlipayReqBean();
        data.setId(id);
        data.setName(name);
        data.setAccount(account);
        Gson gson = new Gson();
        // Gson serializes the id, name and account set above into the request body.
        String json = gson.toJson(data);
        OkHttpManager.getInstance().aesPutAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                dissDialog();
            }

            @Override
            public void onResponse(BaseBean response) {
                // Dismissing before the null check makes the dialog close even on an empty reply.
                dissDialog();
                if (response == null) {
                    return;
                }

                // Any code other than the normal one shows the server's message as a toast and
                // leaves the form open.
                if (response.getState().getCode() == Constant.NORMAL_CODE) {
                    // The success steps run through the handler inherited from the base class; if
                    // it is null, none of them run.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                WelfareAlipayResultFragment fragment = new WelfareAlipayResultFragment(mCash);
                                A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);

                                // 清除提现解锁时间
                                UserInfoBean.DataBean bean = AppConfig.sUserBean;
                                if (bean != null) {
                                    // The unlock time is stored per user id and item id, and it is
                                    // reset to 0 only when the stored value is positive.
                                    long unlockTime = AppTokenUtil.getWelfareWithdrawUnlockRewardTime(bean.getId(), mId);
                                    if (unlockTime > 0) {
                                        AppTokenUtil.setWelfareWithdrawUnlockRewardTime(0L, AppConfig.sUserBean.getId(), mId);
                                    }
                                }

                                // Posted to the default EventBus so any subscriber learns that the
                                // exchange succeeded.
                                UpdateQyCoinEvent event = new UpdateQyCoinEvent();
                                EventBus.getDefault().post(event);

                                // Popping comes last, after the result screen has been started
                                // from this activity.
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        });
                    }
                } else {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }
}
