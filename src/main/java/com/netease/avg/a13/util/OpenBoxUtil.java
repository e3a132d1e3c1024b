/*
 * Opens a lucky bag with a PUT request and shows the result. showLoading schedules a loading
 * dialog on the shared handler after a short delay. doFinish cancels that schedule and hides the
 * dialog, so a fast answer never shows it. On success it posts three EventBus events and shows a
 * one-page or multi-page result dialog. It then dismisses the dialog passed in by the caller. Each
 * result dialog's "ok" callback calls openGitBox again, so one opening can chain into the next.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.OpenFuDaiBean;
import com.netease.avg.a13.common.dialog.NoBagDialog;
import com.netease.avg.a13.common.dialog.ShowMorePageDialog;
import com.netease.avg.a13.common.dialog.ShowOnePageDialog;
import com.netease.avg.a13.common.dialog.ShowOnePageDialogNew;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.OpenFuDaiNumEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import me.iwf.photopicker.widget.LoadingDialog;

public class OpenBoxUtil
{
    /**
     * Handler that delays the loading dialog; set to null by delete(), after which showLoading
     * schedules nothing.
     */
    private Handler mHandler;
    /**
     * Built only when both the activity and the handler are non-null; otherwise it stays null and
     * no loading dialog is ever shown.
     */
    private LoadingDialog loadingDialog;
    /**
     * Text shown by the loading dialog; showLoading overwrites it, and the runnable reapplies it
     * each time the dialog is shown.
     */
    private String mLoadingString = "送糖中...";
    /**
     * Shared by showLoading (which posts it) and doFinish (which removes it); it must be the same
     * instance so removeCallbacks can cancel it.
     */
    private Runnable mShowDialogRunnable;
    Activity mActivity;
    /**
     * Time of the last accepted open request, used by openGitBox to drop repeat taps within 100
     * ms.
     */
    private long mLastSend1;

    public OpenBoxUtil(Activity activity, Handler handler)
    {
        mActivity = activity;
        mHandler = handler;
        // With a null activity or handler, both loadingDialog and mShowDialogRunnable stay null,
        // and showLoading and doFinish then skip all dialog work.
        if (mActivity != null && mHandler != null)
        {
            loadingDialog = new LoadingDialog(mActivity);
            loadingDialog.setMessage(mLoadingString);
            loadingDialog.setCanceledOnTouchOutside(false);
            mShowDialogRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    // Any exception from showing, for example when the activity window is gone, is
                    // swallowed so a late show cannot crash the app.
                    try
                    {
                        loadingDialog.show();
                        loadingDialog.setMessage(mLoadingString);
                    } catch (Exception e)
                    {
                    }
                }
            };
        }
    }

    /**
     * Called on both failure and success before any result handling, so the loading state always
     * ends. Removing the pending runnable first means a response within 500 ms never shows the
     * dialog. The dismiss runs through runOnUiThread, so this can be called from any thread.
     */
    final void doFinish()
    {
        if (mHandler != null && mShowDialogRunnable != null)
        {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Removing the earlier post before posting again keeps only one pending show, and the 500 ms
     * timer restarts.
     */
    private void showLoading(String string)
    {
        mLoadingString = string;
        if (mHandler != null && mShowDialogRunnable != null)
        {
            mHandler.removeCallbacks(mShowDialogRunnable);
            // the loading dialog only appears if the request takes longer than this delay
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
    }

    public void delete()
    {
        mHandler = null;
    }

    /**
     * The caller's dialog is dismissed only after a successful open or the 548206 state. Bag and
     * game ids are captured by the result dialogs so they can reopen the same bag.
     */
    public void openGitBox(Dialog dialog, int bagId, int gameId)
    {
        if (NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.NONE)
        {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
        } else
        {
            // Math.abs also lets a request through if the clock moved backwards. Example: taps at
            // t=1000 and t=1060 give a gap of 60, so the second tap is ignored. A tap at t=1200
            // gives a gap of 200, so it is sent.
            if (Math.abs(System.currentTimeMillis() - mLastSend1) > 100)
            {
                showLoading("开启福袋...");
                mLastSend1 = System.currentTimeMillis();
                String url = "http://api.example/avg-portal-api/luck-bag/" + bagId + "/open";
                // The PUT carries an empty body; the bag id travels only in the URL path.
                OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<OpenFuDaiBean>() {
                    @Override
                    public void onFailure(String msg) {
                        doFinish();
                    }

                    @Override
                    public void onResponse(final OpenFuDaiBean openFuDaiBean) {
                        doFinish();
                        if (openFuDaiBean != null) {
                            if (openFuDaiBean.getData() != null) {
                                // The events are posted before any dialog is built, and whenever
                                // data is non-null, even an empty list. Listeners are therefore
                                // refreshed even if the dialog fails to show.
                                EventBus.getDefault().post(new OpenFuDaiEvent());
                                EventBus.getDefault().post(new CardsChangeEvent(1));

                                EventBus.getDefault().post(new OpenFuDaiNumEvent(openFuDaiBean));

                                if (mActivity != null) {
                                    // A single non-null item gets the one-page dialog. A list of
                                    // zero items shows no result dialog, but the caller's dialog
                                    // below is still dismissed.
                                    if (openFuDaiBean.getData().size() == 1 && openFuDaiBean.getData().get(0) != null) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    Dialog showOnePageDialog;
                                                    // When the flag is 0, the new dialog is built with
                                                    // the bag id and no listener. Reopening from it is
                                                    // then left to that dialog and does not go through
                                                    // this method's callback.
                                                    if (AppConfig.sUseNewOpenBadgeDialog == 0) {
                                                        showOnePageDialog = new ShowOnePageDialogNew(mActivity, openFuDaiBean.getData().get(0), openFuDaiBean.getData().get(0).getVoteCount(), bagId);
                                                    } else {
                                                        showOnePageDialog = new ShowOnePageDialog(mActivity, openFuDaiBean.getData().get(0), new ShowOnePageDialog.Listener() {
                                                            @Override
                                                            public void ok(Dialog dialog) {
                                                                openGitBox(dialog, bagId, gameId);
                                                            }
                                                        }, openFuDaiBean.getData().get(0).getVoteCount());
                                                    }
                                                    showOnePageDialog.show();
                                                    showOnePageDialog.setCanceledOnTouchOutside(false);
                                                    showOnePageDialog.setCancelable(true);
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    } else if (openFuDaiBean.getData().size() > 1) {
                                        // Two or more items go to the multi-page dialog, which
                                        // receives the whole bean rather than a single item.
                                        mActivity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    ShowMorePageDialog showMorePageDialog = new ShowMorePageDialog(mActivity, openFuDaiBean, new ShowMorePageDialog.Listener() {
                                                        @Override
                                                        public void ok(Dialog dialog) {
                                                            openGitBox(dialog, bagId, gameId);
                                                        }
                                                    });
                                                    showMorePageDialog.show();
                                                    showMorePageDialog.setCanceledOnTouchOutside(false);
                                                    showMorePageDialog.setCancelable(true);
                                                } catch (Exception e) {
                                                }
                                            }
                                        });

                                    }
                                    // Queued after the result dialog's runnable, so when this
                                    // callback is off the UI thread the new dialog is shown before
                                    // the old one closes.
                                    mActivity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            } else if (openFuDaiBean.getState() != null){
                                // This state code replaces the caller's dialog with a NoBagDialog
                                // for the same bag. Any other code only shows the server message.
                                // When both data and state are null, nothing happens beyond hiding
                                // the loading dialog.
                                if (openFuDaiBean.getState().getCode() == 548206) {
                                    if (mActivity != null) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    if (dialog != null) {
                                                        dialog.dismiss();
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                        mActivity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    new NoBagDialog(mActivity, bagId).show();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // Unlike the dialog work, the toast is not wrapped in
                                    // runOnUiThread.
                                    ToastUtil.getInstance().toast(openFuDaiBean.getState().getMessage());
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
