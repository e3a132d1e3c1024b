/*
 * Shows one promotional banner image in a dialog over the home page and opens its link on tap.
 * While it is up, MainHomePageFragment.mDialogShowing is 1, and the exit paths reset it and post
 * ShowAcCommonDialogEvent. Each dismissal then calls OpenDialogUtils.showDialog with the same
 * activity.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.event.ShowAcCommonDialogEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeActivityDialog extends Dialog {

    private ImageView mImage;

    private ImageView mClose;

    private Activity mActivity;

    public HomeActivityDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_activity_dialog_layout);
        // It can only be closed by the close button, an image tap or the back button. Each sets
        // MainHomePageFragment.mDialogShowing back to 0 before dismissing.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mImage = (ImageView) findViewById(R.id.img);
        mClose = (ImageView) findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                dismiss();
            }
        });
    }

    /**
     * Does nothing for a null bean or one without a photo. Otherwise it shows the dialog and logs
     * an ad impression. It then records the string from CommonUtil.longTimeToYear for the current
     * time joined to the photo URL through AppTokenUtil.setActivityShowDate. Exceptions are
     * swallowed, so a failure leaves the dialog in whatever state it had reached.
     */
    public void showDialog(final BannerBean.DataBean bean, final PageParamBean refferPageBean) {
        try {
            if (bean == null || TextUtils.isEmpty(bean.getPhoto())) {
                return;
            }
            show();
            List<BannerBean.DataBean> list = new ArrayList<>();
            list.add(bean);
            A13LogManager.getInstance().doAdsShowNew(refferPageBean, list);
            MainHomePageFragment.mDialogShowing = 1;
            AppTokenUtil.setActivityShowDate(CommonUtil.longTimeToYear(System.currentTimeMillis()) + bean.getPhoto());
            // show() above has already run onCreate, so mImage is set here on first use.
            if (mImage != null && mActivity != null) {
                A13LogManager.doAdsShowReport(bean.getViewCode());
                ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getPhoto(), mImage);
                mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = bean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                // When AppConfig.mIsHuaweiActivity is 1 the URL is never opened. A
                                // logged-out user is logged out locally and sent to login, while a
                                // logged-in user only has the dialog closed.
                                if (AppConfig.mIsHuaweiActivity == 1) {
                                    if (!AppTokenUtil.hasLogin()) {
                                        CommonUtil.loginOut();
                                        LoginManager.getInstance().loginIn(mActivity);
                                    }
                                } else {
                                    CommonUtil.openUrl(mActivity, url, bean.getUrlType(), refferPageBean);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Runs whether the URL was empty, opened, or threw while opening.
                        MainHomePageFragment.mDialogShowing = 0;
                        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                        dismiss();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Reset before super.onBackPressed(), which closes the dialog and so also reaches the
        // dismiss override below.
        MainHomePageFragment.mDialogShowing = 0;
        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, including the one reached from back, calls OpenDialogUtils.showDialog
        // with a null second argument and 1.
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }
}
