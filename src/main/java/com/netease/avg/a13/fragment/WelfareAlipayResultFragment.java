/*
 * A confirmation screen shown after an Alipay withdrawal request. It displays the submitted amount
 * with two decimals and the current time. Its back icon pops the top fragment.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.a13.fragment.BaseFragment;
import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class WelfareAlipayResultFragment extends BaseFragment {
    TextView mCashTx;
    TextView mTime;
    View mBack;

    private float mCash;

    @SuppressLint("ValidFragment")
    public WelfareAlipayResultFragment() {

    }

    /**
     * The amount comes through the constructor, not through arguments. The no-argument form leaves
     * it at 0, which displays as 0.00.
     */
    @SuppressLint("ValidFragment")
    public WelfareAlipayResultFragment(float cash) {
        mCash = cash;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("提现结果");
        setMessage("登录中...");
        mCashTx = view.findViewById(R.id.cash_text);
        mTime = view.findViewById(R.id.withdraw_time);
        mBack = view.findViewById(com.netease.a13.R.id.ic_back);
        // For example, a cash value of 5 renders as 5.00 followed by the submitted-request text.
        mCashTx.setText(String.format("%.2f元提现申请已提交", mCash));
        // The time shown is when this view is built, not a time returned by the server.
        mTime.setText(CommonUtil.longTimeToDayTime1(System.currentTimeMillis()));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welfare_alipay_result_layout, container, false);
    }
}
