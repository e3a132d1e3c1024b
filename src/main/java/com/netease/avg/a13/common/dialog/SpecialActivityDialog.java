/*
 * Shows a home-page promotion dialog built from a banner bean: showDialog loads the background and
 * cover images, sets the description, logs one ad exposure and sets
 * MainHomePageFragment.mDialogShowing to 1. Tapping the background opens the bean's url. The close
 * button, the background tap and back reset the flag to 0 and post ShowAcCommonDialogEvent. The
 * dismiss override, run on every close, then calls OpenDialogUtils.showDialog with the activity,
 * null and 1.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.event.ShowAcCommonDialogEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialActivityDialog extends Dialog {

    private Activity mActivity;

    private ImageView mClose;
    private TextView mActivityInfo;
    private ImageView mActivityCover;
    private ImageView mBgImage;


    public SpecialActivityDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    /**
     * Every close path ends here, so the OpenDialogUtils call follows any dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_reserve_dialog_layout);

        // Outside taps do not close it; only the close button, the background tap and back do.
        setCanceledOnTouchOutside(false);
        if(getWindow() != null){
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mBgImage = (ImageView) findViewById(R.id.img);
        mClose = (ImageView)findViewById(R.id.close);
        mActivityInfo = (TextView) findViewById(R.id.game_name);
        mActivityCover = (ImageView) findViewById(R.id.game_cover);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button, the background tap and back clear the flag and post
                // ShowAcCommonDialogEvent; other dismiss paths skip both steps.
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                dismiss();
            }
        });
    }

    /**
     * Returns without showing when the bean is null or has no activity photo; show runs first so
     * onCreate has found the views before they are filled.
     */
    public void showDialog(BannerBean.DataBean bean, PageParamBean paramBean){
        try{
            if(bean == null || TextUtils.isEmpty(bean.getActivityPhoto())){
                return;
            }
            show();
            List<BannerBean.DataBean> beanList = new ArrayList<>();
            BannerBean.DataBean exposureBean = new BannerBean.DataBean();
            // The exposure bean gets the board and photo names only when paramBean is non-null;
            // otherwise an empty bean is still logged.
            if(paramBean != null){
                exposureBean.setBoardName(bean.getBoardName());
                exposureBean.setPhotoName(bean.getActivityPhotoName());
            }
            beanList.add(exposureBean);
            A13LogManager.getInstance().doAdsShowNew(paramBean, beanList);
            ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getBgUrl(), mBgImage);
            mActivityInfo.setText(bean.getDescription());
            // Stays 1 while the dialog is up; each of the three closing paths sets it back to 0.
            MainHomePageFragment.mDialogShowing = 1;
            if(mBgImage != null && mActivity != null){
                ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getActivityPhoto(), mActivityCover);
                mBgImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtil.openUrl(mActivity, bean.getUrl(), bean.getUrlType(), paramBean);
                        MainHomePageFragment.mDialogShowing = 0;
                        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                        dismiss();
                    }
                });
            }
        }catch (Exception e){

        }
    }

    /**
     * The flag reset and event post come before super, which cancels the dialog when it is
     * cancelable and so reaches the dismiss override.
     */
    @Override
    public void onBackPressed() {
        MainHomePageFragment.mDialogShowing = 0;
        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
        super.onBackPressed();
    }
}
