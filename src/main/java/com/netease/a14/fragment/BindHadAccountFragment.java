/*
 * Offers two choices when an account must be tied to a phone number: log in with an existing phone
 * account, or create a new binding. The bind choice records login type 1 and opens
 * PhoneLoginFragment. The new-bind choice marks the stored LoginCallbackBean as a union account
 * and passes it to BindPhoneFragment. The subtitle text depends on the value of AVG.mChannel.
 */
package com.netease.a14.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a14.R;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;

@SuppressLint("ValidFragment")
public class BindHadAccountFragment extends BaseFragment {

    /**
     * Stores the login context for later use; the no-arg constructor below leaves every field
     * null.
     */
    @SuppressLint("ValidFragment")
    public BindHadAccountFragment(String id, String session, String version,
                                  String channel, LoginCallbackBean callbackBean) {
        this.mId = id;
        this.mSession = session;
        this.mVersion = version;
        this.mChannel = channel;
        this.mCallbackBean = callbackBean;
    }

    private String mId;
    private String mSession;
    private String mVersion;
    private String mChannel;
    /**
     * May be null when the no-arg constructor was used, hence the check in the new-bind handler.
     */
    private LoginCallbackBean mCallbackBean;

    @SuppressLint("ValidFragment")
    public BindHadAccountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_had_bind_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "title_text"));
        mChannelTitle = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "title_text1"));
        mBind = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "bind"));
        mNewBind = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "new_bind"));
        mTitle.setText("账号绑定");
        // Comparing from the literal side is null-safe; any channel other than the two named ones
        // gets the generic subtitle.
        if ("igamecool".equals(AVG.mChannel)) {
            mChannelTitle.setText("华为账号为了能在其他设备上正常登录，需要绑定手机号");
        } else if ("nearme_vivo".equals(AVG.mChannel)) {
            mChannelTitle.setText("vivo账号为了能在其他设备上正常登录，需要绑定手机号");
        } else {
            mChannelTitle.setText("为了能在其他设备上正常登录，需要绑定手机号");
        }
        mBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the chosen login type before PhoneLoginFragment opens.
                TextInfoUtil.setLastClickLoginType(1);
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new PhoneLoginFragment());
            }
        });

        mNewBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set on the same bean passed on, so BindPhoneFragment sees
                // unionAccount 1; a null bean is passed unchanged.
                if (mCallbackBean != null) {
                    mCallbackBean.setUnionAccount(1);
                }
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindPhoneFragment(mCallbackBean));
            }
        });
    }

    /**
     * Assigned in onViewCreated and null until then.
     */
    TextView mTitle;
    TextView mChannelTitle;
    TextView mBind;
    TextView mNewBind;
}
