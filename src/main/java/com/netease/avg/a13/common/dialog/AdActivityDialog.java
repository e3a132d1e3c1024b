/*
 * Shows a full-width, non-cancelable image popup whose picture and tap action come from an
 * AdDialogInfoBean.DataBean. A caller constructs it with an Activity and calls showDialog. That
 * method shows the dialog first, which runs onCreate to inflate the views, then loads the image
 * and wires its tap. A tap either starts a purchase of the bean's goods id (urlType 2) or opens
 * its URL (urlType 1), then dismisses; the close button only dismisses.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AdDialogInfoBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

public class AdActivityDialog extends Dialog {
    private Activity mActivity;

    private RoundImageView mImage;
    private ImageView mClose;

    public AdActivityDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_activity_dialog_layout);
        setCanceledOnTouchOutside(false);
        // getWindow is checked here, but the width setup below calls it again without a check.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(mParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mImage = findViewById(R.id.img);
        // When this flag is 1, the image is fit-centred with adjusted bounds, so the whole picture
        // shows at its own aspect ratio.
        if (AppConfig.sAdImg_2 == 1) {
            mImage.setFitY(0);
            mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImage.setAdjustViewBounds(true);
        }
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing when bean is null or its photo is empty. show() is called before the views are
     * used because onCreate, which finds them, runs on the first show; until then mImage is null.
     */
    public void showDialog(final AdDialogInfoBean.DataBean bean,final PageParamBean pageParamBean) {
        try {
            if (bean != null && !TextUtils.isEmpty(bean.getPhoto())) {
                show();
                if (mImage != null && mActivity != null) {
                    ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getPhoto(), mImage);
                    mImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // urlType 2 with a non-empty goods id starts a purchase, and urlType 1
                            // opens the URL. Any other value only dismisses.
                            if (bean.getUrlType() == 2 && !TextUtils.isEmpty(bean.getGoodsId())) {
                                try {
                                    // coin stays 0 when no user bean is loaded.
                                    int coin = 0;
                                    UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                                    if (userBean != null) {
                                        coin = userBean.getCoin();
                                    }
                                    // Channels with these prefixes open RechargeFragment with the
                                    // balance and goods id; all others call RechargeManager
                                    // directly.
                                    if (AppConfig.APP_CHANNEL.startsWith("a13_sdk") || AppConfig.APP_CHANNEL.startsWith("netease.edt_cpm_dev")) {
                                        BaseFragment rechargeDialog = new RechargeFragment(coin, bean.getGoodsId());
                                        rechargeDialog.setFromPageParamInfo(pageParamBean);
                                        A13FragmentManager.getInstance().startRechargeActivity(mActivity, rechargeDialog);
                                    } else {
                                        final NetWorkUtils.NetWorkType netWorkType = NetWorkUtils.getNetWorkType(getContext());
                                        // With no network, the toast shows and the return skips
                                        // the dismiss below, so the popup stays open.
                                        if (netWorkType.equals(NetWorkUtils.NetWorkType.NONE)) {
                                            ToastUtil.getInstance().toast("网络未连接");
                                            return;
                                        }
                                        // The purchase result is not awaited: both callbacks are
                                        // empty and the popup is dismissed as soon as doRecharge
                                        // returns.
                                        RechargeManager.getInstance().doRecharge(mActivity, 4, 1, bean.getGoodsId(), 1, new RechargeManager.RechargeListener() {

                                            @Override
                                            public void success(int balance) {

                                            }

                                            @Override
                                            public void fail() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {

                                }
                            } else if (bean.getUrlType() == 1) {
                                CommonUtil.openUrl(mActivity, bean.getUrl() , pageParamBean);
                            }
                            // Reached on every tap except the no-network return; exceptions in the
                            // purchase branch are caught above, so it still runs after them.
                            dismiss();
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

}
