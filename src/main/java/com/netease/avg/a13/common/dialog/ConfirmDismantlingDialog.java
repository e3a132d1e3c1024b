/*
 * Asks the user to confirm breaking down a list of stickers for a stated amount, then sends that
 * list to the server and reports the result. The OK button calls dismantling, which schedules a
 * delayed loading dialog and posts the JSON request. doFinish then cancels or closes that loading
 * dialog, and on success a success dialog opens. The handler and the three runnables are built in
 * onCreate, and dismantling relies on them; this holds because only the OK button, wired in
 * onCreate, calls it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.DismantlingStickerBean;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class ConfirmDismantlingDialog extends Dialog {
    private Activity mContext;
    private TextView mTitleText;
    private TextView mDismantling;
    private TextView mClose;
    private LoadingDialog loadingDialog;
    private Handler mHandler;
    private Runnable mShowDialogRunnable;
    private Runnable mShowSuccessRunnable;
    private Runnable mMissDialogRunnable;
    /**
     * Amount shown in the title and passed to the success dialog; it is never recomputed from
     * mList.
     */
    private int mDismantlingNum;
    /**
     * Holds this dialog's own copy of the caller's list, so later changes to that list do not
     * change what is sent; a null list leaves it empty and an empty JSON array is posted.
     */
    private List<DismantlingStickerBean> mList = new ArrayList<>();
    private String mLoadingString = "拆解中...";

    public ConfirmDismantlingDialog(Activity context, List<DismantlingStickerBean> list, int num) {
        super(context);
        mContext = context;
        if (null != list) {
            mList.addAll(list);
        }
        mDismantlingNum = num;
    }

    /**
     * 拆卡
     */
    private void dismantling() {
        // With no network it shows a toast and returns before anything is scheduled, so no loading
        // dialog is left pending.
        if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // The loading dialog appears only after 500 ms; if doFinish runs first it removes this
        // runnable, so fast replies never flash it.
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
        Gson gson = new Gson();
        // The whole copied list becomes the request body, so two beans are sent as a JSON array of
        // two objects.
        String json = gson.toJson(mList);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/card-box/card/breakdown", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
                Log.e("LLL", "没有拆解");
                doFinish();
            }

            @Override
            public void onResponse(final BaseBean result) {
                // A reply with no result or no state takes neither branch.
                if (result != null && result.getState() != null) {
                    // On the normal code doFinish posts the dismiss runnable first and the success
                    // runnable second on the same handler, so the success dialog opens after the
                    // loading dialog closes; BadgeChangeEvent lets subscribers refresh.
                    if (result.getState().getCode() == Constant.NORMAL_CODE) {
                        doFinish();
                        EventBus.getDefault().post(new BadgeChangeEvent());
                        mHandler.post(mShowSuccessRunnable);
                    } else {
                        ToastUtil.getInstance().toast(result.getState().getMessage());
                        doFinish();
                    }
                }
            }
        });
    }

    /**
     * Cancels the pending loading-dialog show, then posts the runnable that hides the loading
     * dialog and this one, so that view work runs on the handler's thread.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dismantling_dialog_layout);
        mTitleText = findViewById(butterknife.R.id.title);
        mDismantling = findViewById(R.id.ok);
        mClose = findViewById(R.id.cancel);
        mHandler = new Handler();
        // The title embeds mDismantlingNum, formatted by CommonUtil.toWestNumFormat.
        mTitleText.setText("可获得" + CommonUtil.toWestNumFormat(mDismantlingNum) + "星砂");
        CommonUtil.boldText(mTitleText);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDismantling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog closes at once; the loading and success dialogs are built on the
                // activity, so they can still show after it is gone.
                dismantling();
                dismiss();
            }
        });
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setMessage(mLoadingString);
        // No dimming and no cancelling by an outside touch while the request runs.
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCanceledOnTouchOutside(false);
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                // Any exception from showing, such as when the activity's window is gone, is
                // swallowed.
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage(mLoadingString);
                } catch (Exception e) {

                }

            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                    // Dialog.dismiss on a dialog that is not showing does nothing, so calling it
                    // after the OK click has already closed this dialog is harmless.
                    dismiss();
                } catch (Exception e) {

                }

            }
        };
        mShowSuccessRunnable = new Runnable() {
            @Override
            public void run() {
                DismantlingStickerSuccessDialog successDialog = new DismantlingStickerSuccessDialog(mContext, mDismantlingNum);
                successDialog.show();
            }
        };


    }
}
