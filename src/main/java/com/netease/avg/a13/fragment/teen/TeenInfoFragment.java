/*
 * Teen mode settings page shown while teen mode is on. It shows up to four tips from
 * AppConfig.sTeenOpenedTip and offers buttons that open TeenChangePwFragment (next) and
 * TeenCloseFragment (next_1). It registers with EventBus in onViewCreated and unregisters in
 * onDestroyView. Between those calls it pops itself when a TeenClosePageEvent of type 2 or 3
 * arrives, for example after TeenCloseFragment succeeds. loadConfigApp is static and refreshes the
 * shared tip lists and the cached config from the server.
 */
package com.netease.avg.a13.fragment.teen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class TeenInfoFragment extends BaseFragment {

    @BindView(butterknife.R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    View mContent;

    @Override
    protected String setClassName() {
        return "http://portal.example/app_about";
    }

    /**
     * The binding class wires all three ids to this method, so the switch on view id picks the
     * action.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.next, R.id.next_1})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Both branches pass this page's parameters to the new page as its origin info.
            case R.id.next:
                A13FragmentManager.getInstance()
                    .startActivity(getContext(), new TeenChangePwFragment().setFromPageParamInfo(mPageParamBean));
                break;
            case R.id.next_1:
                A13FragmentManager.getInstance()
                    .startActivity(getContext(), new TeenCloseFragment().setFromPageParamInfo(mPageParamBean));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teen_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration must be undone in onDestroyView. Otherwise the bus would keep calling this
        // fragment after its view is gone.
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mTitle);
        // bindInfo runs before loadConfigApp, so it shows the tips held in
        // AppConfig.sTeenOpenedTip at this moment, not the refreshed ones.
        bindInfo();
        loadConfigApp();
    }

    // Shows up to four tips in the views info_1 .. info_4, looked up by name
    private void bindInfo() {
        try {
            // With no tips, every info view keeps its layout state.
            if (AppConfig.sTeenOpenedTip != null && AppConfig.sTeenOpenedTip.size() > 0) {
                // Stops at four even if the list is longer. With 6 tips, only indexes 0 to 3 are
                // shown.
                for (int i = 0; i < AppConfig.sTeenOpenedTip.size() && i < 4; i++) {
                    // Yields i + 1, so i = 0 gives the field name "info_1".
                    int index = Integer.parseInt(String.valueOf(i + 1));
                    Field field = R.id.class.getDeclaredField("info_" + index);
                    // Reads the id value of the static field found by name. For a static field the
                    // object argument is ignored.
                    int resId = field.getInt(R.drawable.class);
                    // Looks inside mContent, so the info views must sit under that container.
                    TextView tvDesc = (TextView) mContent.findViewById(resId);
                    if (tvDesc != null) {
                        // The view is made visible even when its tip is empty. In that case it
                        // keeps its layout text.
                        tvDesc.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(AppConfig.sTeenOpenedTip.get(i))) {
                            CenterImageSpan span = new CenterImageSpan(getActivity(), R.drawable.teen_point);
                            // The two leading spaces give the image span a character to replace.
                            // The span covers index 0 to 1, so the dot image takes the first
                            // space.
                            SpannableString spannableString = new SpannableString("  " + AppConfig.sTeenOpenedTip.get(i));
                            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvDesc.setText(spannableString);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the main thread, so the pop happens on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenClosePageEvent event) {
        if (event != null) {
            // Only types 2 and 3 close this page. TeenCloseFragment posts 2 after teen mode is
            // closed.
            if (event.mType == 2
                || event.mType == 3) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    /**
     * Pairs with the register call in onViewCreated, which runs each time the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so it can be called without an instance. Its results land only in AppConfig and
     * PreferenceUtil.
     */
    public static void loadConfigApp() {
        HashMap<String, String> params = new HashMap<>();
        // The version is sent only when a cached config string exists, so a first run asks for the
        // config without "ver".
        if (!TextUtils.isEmpty(PreferenceUtil.getAppConfigString())) {
            params.put("ver", PreferenceUtil.getAppConfigVersion());
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/api/config/app", params,
            new ResultCallback<ConfigAppBean>() {
                @Override
                public void onResponse(ConfigAppBean response) {
                    // Without data in the response, fall back to the cached config
                    if (response != null && response.getData() == null) {
                        response = CommonUtil.getJsonObject(ConfigAppBean.class,
                            PreferenceUtil.getAppConfigString());
                    }
                    // After the cache fallback, response may still be null if the cached string
                    // does not parse into a ConfigAppBean.
                    if (response != null && response.getData() != null) {
                        try {
                            // An empty or missing list from the server leaves the current tips
                            // untouched instead of clearing them.
                            if (response.getData().getTeenUnopenedTip() != null
                                && response.getData().getTeenUnopenedTip().size() > 0) {
                                // Clears and refills in place, so code holding the same list
                                // object sees the new tips.
                                if (AppConfig.sTeenUnopenedTip != null) {
                                    AppConfig.sTeenUnopenedTip.clear();
                                    AppConfig.sTeenUnopenedTip.addAll(response.getData().getTeenUnopenedTip());
                                }
                            }
                            if (response.getData().getTeenOpenedTip() != null
                                && response.getData().getTeenOpenedTip().size() > 0) {
                                if (AppConfig.sTeenOpenedTip != null) {
                                    AppConfig.sTeenOpenedTip.clear();
                                    AppConfig.sTeenOpenedTip.addAll(response.getData().getTeenOpenedTip());
                                }
                            }
                            // The version and the whole response are saved together, so the next
                            // request sends the version that matches the cached string.
                            PreferenceUtil.setAppConfigVersion(response.getData().getVer());
                            Gson gson = new Gson();
                            // A response rebuilt from the cache is written back unchanged.
                            String con = gson.toJson(response);
                            PreferenceUtil.setAppConfigString(con);
                        } catch (Exception e) {

                        }
                    }
                }

                // A failed request leaves the tips and the cache as they were.
                @Override
                public void onFailure(String errormsg) {
                }
            });
    }

    /**
     * Fills mPageParamBean, which click hands to the pages it opens as their origin info.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }
}
