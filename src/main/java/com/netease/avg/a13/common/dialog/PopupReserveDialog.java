/*
 * Shows a popup promoting a game reservation. The caller builds it with an Activity and calls
 * showDialog with the popup data and page parameters, which shows the dialog, logs an ad
 * impression, picks a banner image by category and loads the game's cover. Tapping the banner
 * opens the game's detail page. The close button, the banner and the back button each set
 * MainHomePageFragment.mDialogShowing back to 0 and post a ShowAcCommonDialogEvent on EventBus
 * before closing. Views are looked up in onCreate, which runs inside the first show(), so
 * showDialog has to call show() before it touches them.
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

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.PopupReserveBean;
import com.netease.avg.a13.event.ShowAcCommonDialogEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopupReserveDialog extends Dialog {
    private Activity mActivity;
    private ImageView mClose;
    private ImageView mImage;
    private TextView mGameName;
    private ImageView mGameCover;

    /**
     * The activity is kept for the cover image loader and for the follow-up dialog opened on
     * dismiss.
     */
    public PopupReserveDialog(Activity context) {
        super(context);
        this.mActivity = context;
    }

    /**
     * Every dismiss, whether from the close button, an image tap or the back button, then calls
     * OpenDialogUtils.showDialog with this activity.
     */
    public void dismiss() {
        super.dismiss();
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_reserve_dialog_layout);
        // Outside taps are turned off because that path would close the dialog through dismiss()
        // alone, without resetting mDialogShowing or posting the event.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mImage = (ImageView) findViewById(R.id.img);
        mClose = (ImageView) findViewById(R.id.close);
        mGameName = (TextView) findViewById(R.id.game_name);
        mGameCover = (ImageView) findViewById(R.id.game_cover);


        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                PopupReserveDialog.this.dismiss();
            }
        });


    }

    public void showDialog(PopupReserveBean.DataBean bean, PageParamBean paramBean) {
        try {
            // Data without a cover counts as nothing to show: the dialog stays hidden and no
            // impression is logged.
            if (bean == null || TextUtils.isEmpty(bean.getCover())) {
                return;
            }
            // show() has to come first, since it runs onCreate and creates the views used below.
            // Before it runs, mImage and mGameName are still null.
            show();

            // The impression log gets a one-item list. Board and photo names are copied into that
            // item only when paramBean is non-null; otherwise the item carries no names.
            List<BannerBean.DataBean> list = new ArrayList<>();
            BannerBean.DataBean dataBean = new BannerBean.DataBean();
            if (paramBean != null) {
                dataBean.setBoardName(bean.getBoardName());
                dataBean.setPhotoName(bean.getPhotoName());
            }
            list.add(dataBean);
            A13LogManager.getInstance().doAdsShowNew(paramBean, list);


            // Categories 9, 10 and 11 each pick their own banner image, and any other id falls
            // back to the image for 11.
            switch (bean.getCategoryId()) {
                case 9:
                    mImage.setImageResource(R.drawable.pop_reaserve_1);
                    break;
                case 10:
                    mImage.setImageResource(R.drawable.pop_reaserve_2);
                    break;
                case 11:
                    mImage.setImageResource(R.drawable.pop_reaserve_3);
                    break;
                default:
                    mImage.setImageResource(R.drawable.pop_reaserve_3);
                    break;
            }

            mGameName.setText(bean.getGameName());
            // This flag is set to 1 while the popup is up, and every exit path sets it back to 0.
            MainHomePageFragment.mDialogShowing = 1;
            if (mImage != null && mActivity != null) {
                String cover = bean.getCover();
                // The animated cover is used only when it is non-empty and AppConfig.sUseCoverGif
                // is on. Otherwise the static cover is used, which was already checked to be
                // non-empty above.
                if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    cover = bean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadUrlImage3(
                        mActivity,
                        cover,
                        mGameCover);

                // The tap opens the game detail page with the same page parameters as the source.
                // It then runs the same exit steps as the close button: reset the flag, post the
                // event and dismiss.
                mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new GameDetailFragment(bean.getGameId(), bean.getGameName());
                        fragment.setFromPageParamInfo(paramBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);

                        MainHomePageFragment.mDialogShowing = 0;
                        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                        PopupReserveDialog.this.dismiss();
                    }
                });
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        // The flag and event come first, before the default handling cancels the dialog.
        // Cancelling goes through dismiss(), which opens the follow-up dialog.
        MainHomePageFragment.mDialogShowing = 0;
        EventBus.getDefault().post(new ShowAcCommonDialogEvent());
        super.onBackPressed();
    }
}
