/*
 * Shows the first teen-mode page: tip rows filled from the shared AppConfig.sTeenUnopenedTip list,
 * a back button, and a next button that opens TeenSetPasswordFragment. When the view is created,
 * it registers for EventBus and fills the tip rows from the list as it is at that moment. It then
 * starts loadConfigApp, which refreshes both shared tip lists and the cached config in the
 * background. A TeenClosePageEvent of type 1 pops the top fragment, and the EventBus registration
 * lasts from onViewCreated to onDestroyView.
 */
package com.netease.avg.a13.fragment.teen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.event.TeenClosePageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class TeenOpenFragment extends BaseFragment {

    @BindView(butterknife.R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    View mContent;

    @SuppressLint("ValidFragment")
    public TeenOpenFragment() {
    }

    @Override
    protected String setClassName() {
        return "http://avg.example/app_about";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_open_teen, container, false);
    }

    /**
     * Handles both bound buttons by view id. Back pops the top fragment; next opens the password
     * page and hands this page's tracking parameters on through setFromPageParamInfo.
     */
    @OnClick({R.id.ic_back, R.id.next})
    public void click(View v) {
        int i = v.getId();
        if (i == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());

        } else if (i == R.id.next) {
            A13FragmentManager.getInstance()
                    .startActivity(getContext(), new TeenSetPasswordFragment().setFromPageParamInfo(mPageParamBean));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mTitle);
        // Order matters here: bindInfo reads the tip list before loadConfigApp replaces it. Tips
        // fetched now only appear the next time the view is created, because the callback does not
        // redraw.
        bindInfo();
        loadConfigApp();
    }

    /**
     * Tip i (zero-based) goes into the row whose id field on R.id is named info_(i+1), resolved by
     * reflection. For example, three tips show info_1 to info_3, and tips past the eighth are
     * dropped. Any exception, including a missing info_ field, ends the whole loop in the empty
     * catch.
     */
    private void bindInfo() {
        try {
            if (AppConfig.sTeenUnopenedTip != null && AppConfig.sTeenUnopenedTip.size() > 0) {
                for (int i = 0; i < AppConfig.sTeenUnopenedTip.size() && i < 8; i++) {
                    // tip views are looked up by name: info_1 .. info_8
                    Field cat = R.id.class.getDeclaredField("info_" + (i + 1));
                    int id = cat.getInt(R.drawable.class);
                    TextView pi = (TextView) mContent.findViewById(id);
                    if (pi != null) {
                        pi.setVisibility(View.VISIBLE);
                        // An empty tip still makes its row visible but keeps the layout's text.
                        if (!TextUtils.isEmpty(AppConfig.sTeenUnopenedTip.get(i))) {
                            CenterImageSpan btv = new CenterImageSpan(getActivity(), R.drawable.teen_point);
                            // The image span covers index 0 to 1, so the first of the two spaces
                            // is drawn as the teen_point bullet and the second leaves a gap before
                            // the text.
                            SpannableString spannableString = new SpannableString("  " + AppConfig.sTeenUnopenedTip.get(i));
                            spannableString.setSpan(btv, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            pi.setText(spannableString);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The ver parameter is sent only when a cached config string exists, so a first run requests
     * with no parameters.
     */
    public static void loadConfigApp() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(PreferenceUtil.getAppConfigString())) {
            params.put("ver", PreferenceUtil.getAppConfigVersion());
        }
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/config/app", params, new
                ResultCallback<ConfigAppBean>() {
                    @Override
                    public void onResponse(ConfigAppBean response) {
                        // A reply with null data falls back to the cached JSON parsed as
                        // ConfigAppBean. If that also has no data, nothing changes.
                        if (response != null && response.getData() == null) {
                            response = CommonUtil.getJsonObject(ConfigAppBean.class,
                                    PreferenceUtil.getAppConfigString());
                        }
                        if (response != null && response.getData() != null) {
                            try {
                                // Each shared list is replaced only when the reply's list has
                                // items and the shared list exists, so an empty reply keeps the
                                // current tips.
                                if (response.getData().getTeenUnopenedTip() != null && response.getData().getTeenUnopenedTip().size() > 0 && AppConfig.sTeenUnopenedTip != null) {
                                    AppConfig.sTeenUnopenedTip.clear();
                                    AppConfig.sTeenUnopenedTip.addAll(response.getData().getTeenUnopenedTip());
                                }
                                if (response.getData().getTeenOpenedTip() != null && response.getData().getTeenOpenedTip().size() > 0 && AppConfig.sTeenOpenedTip != null) {
                                    AppConfig.sTeenOpenedTip.clear();
                                    AppConfig.sTeenOpenedTip.addAll(response.getData().getTeenOpenedTip());
                                }
                                // The stored version and JSON feed the next call's ver parameter
                                // and its fallback. Failures here and from the network are
                                // silently ignored.
                                PreferenceUtil.setAppConfigVersion(response.getData().getVer());
                                Gson gson = new Gson();
                                PreferenceUtil.setAppConfigString(gson.toJson(response));
                            } catch (Exception e) {

                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * TeenSurePasswordFragment posts type 1 after teen mode opens; other types are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenClosePageEvent event) {
        if (event != null) {
            if (event.mType == 1) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }
}
