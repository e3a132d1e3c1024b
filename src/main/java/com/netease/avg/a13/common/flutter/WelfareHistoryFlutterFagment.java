/*
 * Hosts the Flutter page at route /yqb/my inside an AvgFlutterFragment, passing the welfare type
 * to it as the tab channel parameter and restyling the inherited native header. Once the view
 * exists, a tap on the welfare info view fetches rule text over HTTP. When the reply carries the
 * normal state code, the text is shown in a WelfareSwapRuleDialog posted through mHandler.
 * setPageParamInfo fills the inherited page bean with fixed name, URL and type values.
 */
package com.netease.avg.a13.common.flutter;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.WelfareRuleInfoBean;
import com.netease.avg.a13.fragment.WelfareSwapRuleDialog;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class WelfareHistoryFlutterFagment extends AvgFlutterFragment {

    /**
     * Stays -1 unless the one-argument constructor sets it, and whatever it holds is sent to
     * Flutter as the tab entry.
     */
    private int mWelfareType = -1;


    public WelfareHistoryFlutterFagment(int welfareType) {
        mWelfareType = welfareType;
    }

    @Override
    protected void initParams() {
        mPageUrl = "/yqb/my";
        // mChannelParam is inherited, and the tab key carries the welfare type; for example, new
        // WelfareHistoryFlutterFagment(2) puts tab = 2.
        mChannelParam.put("tab", mWelfareType);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        // Calls super first, because the Flutter view and header fields used below are inherited
        // from AvgFlutterFragment.
        super.onViewCreated(contentView, savedInstanceState);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        mTitle.setText("我的收益");
        mTitle.setTextColor(Color.parseColor("#FFFFFF"));
        mHeaderLayout.setBackground(null);
        mBackIcon.setImageResource(R.drawable.ic_back1);
        // Window.setStatusBarColor exists only from API 21, so devices below that keep their
        // existing status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#FF3F60"));
        }
        mWelfareInfo.setVisibility(View.VISIBLE);
        mWelfareInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/yq-coin/rule/v2", null, new ResultCallback<WelfareRuleInfoBean>() {
                    @Override
                    public void onFailure(String error) {
                        Log.e("WWWWWWWWW", error);
                    }

                    @Override
                    public void onResponse(final WelfareRuleInfoBean response) {
                        // A null reply or any other state code shows no dialog and logs nothing;
                        // only errors passed to onFailure are logged.
                        if (response != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            // Without a handler the rule text is dropped and no dialog appears.
                            if (mHandler == null) {
                                return;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The rule string from the reply becomes the dialog body, and
                                    // the Callback's iknow is left empty, so pressing the button
                                    // triggers no extra work here.
                                    WelfareSwapRuleDialog welfareRuleDialog = new WelfareSwapRuleDialog(getActivity(), response.getData().getRule(), "收益说明", "知道了", new WelfareSwapRuleDialog.Callback() {
                                        @Override
                                        public void iknow() {

                                        }
                                    });
                                    welfareRuleDialog.show();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的收益");
        mPageParamBean.setPageUrl("/welfare/history");
        mPageParamBean.setPageDetailType("welfare_history");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Leaves mWelfareType at -1, so initParams sends tab = -1 to the Flutter page.
     */
    public WelfareHistoryFlutterFagment() {
    }
}
