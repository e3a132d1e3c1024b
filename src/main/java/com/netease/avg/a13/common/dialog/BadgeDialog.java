/*
 * Asks the user to confirm merging a card box's sticker set into a badge, then sends the request
 * and reports the result through a separate loading dialog, a toast, events and a success dialog.
 * onCreate builds the views, a Handler and three Runnables. composite() and doFinish() show and
 * hide the loading dialog only by posting those Runnables, and dismiss() removes any that are
 * still queued. Because the confirm click dismisses before calling composite(), the request's
 * later posts are not removed by that dismiss.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.CompositeBadgeBean;
import com.netease.avg.a13.bean.CompositeBadgeResultBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.event.ShowAvatarFragmentEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class BadgeDialog extends Dialog {
    private String mBadgeUrl;
    private TextView mBadgeDetail;
    private ImageView mBadgeImg;
    private ImageView mClose;
    private TextView mComposite;
    /**
     * A separate dialog, so it can stay on screen while this one is already dismissed.
     */
    private LoadingDialog loadingDialog;
    private String mName;
    private String mGameCardBoxName;
    private int mGameCardBoxId;
    /**
     * Created in onCreate and null until then, which is why every use outside the click path
     * checks it first.
     */
    private Handler mHandler;
    private String mLoadingString = "合成中...";
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    private Runnable mShowSuccessRunnable;
    /**
     * Filled from a successful response and read only when mShowSuccessRunnable runs. The avatar
     * fields stay at their previous values, null at first, if the response carries no attachment.
     */
    private int mVoteCount;
    private String mAvatarUrl;
    private String mAvatarName;
    private Activity mActivity;

    public BadgeDialog(Activity activity,
            BadgeItemBean badgeItemBean) {
        super(activity);
        mActivity = activity;
        mBadgeUrl = badgeItemBean.getIconUrl();
        mName = badgeItemBean.getName();
        mGameCardBoxName = badgeItemBean.getGameCardBoxName();
        mGameCardBoxId = badgeItemBean.getGameCardBoxId();
    }

    /**
     * With no network it only toasts and returns, so no loading dialog is queued and no request is
     * sent.
     */
    private void composite(int gameCardBoxId) {
        if (NetWorkUtils.getNetWorkType(mActivity)
                == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // The 5 ms delay lets doFinish remove the show before it runs when a callback arrives
        // first, so a very fast reply never flashes the loading dialog.
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 5L);
        }
        CompositeBadgeBean compositeBadgeBean = new CompositeBadgeBean();
        compositeBadgeBean.setGameCardBoxId(gameCardBoxId);
        Gson gson = new Gson();
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/card-box/badge/create",
                gson.toJson(compositeBadgeBean),
                new ResultCallback<CompositeBadgeResultBean>() {
                    @Override
                    public void onFailure(String str) {
                        doFinish();
                    }

                    @Override
                    public void onResponse(CompositeBadgeResultBean data) {
                        // Success needs a non-null state whose code equals Constant.NORMAL_CODE.
                        // Every other case closes the loading dialog, and a message is toasted
                        // only when a state is present.
                        if (data != null && data.getState() != null
                                && data.getState().getCode() == Constant.NORMAL_CODE) {
                            // doFinish queues the loading dismissal before the success dialog is
                            // posted below, and both go through the same Handler. The loading
                            // dialog is therefore gone before the success dialog shows.
                            doFinish();
                            if (data.getData() != null) {
                                mVoteCount = data.getData().getVoteCount();
                                if(data.getData().getAvatarAttachment() != null) {
                                    mAvatarUrl = data.getData().getAvatarAttachment().getUrl();
                                    mAvatarName = data.getData().getAvatarAttachment().getName();
                                }
                            }
                            mHandler.post(mShowSuccessRunnable);
                            // Both events are posted only on success, so subscribers refresh
                            // badges and avatars only after a badge was actually created.
                            EventBus.getDefault().post(new BadgeChangeEvent());
                            EventBus.getDefault().post(new ShowAvatarFragmentEvent());
                        } else {
                            doFinish();
                            if (data != null && data.getState() != null) {
                                ToastUtil.getInstance().toast(data.getState().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Cancels a loading show that has not run yet and queues its dismissal. This closes the dialog
     * whether or not it ever appeared.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    /**
     * Removing all three Runnables stops queued loading or success dialogs from appearing after
     * this dialog closes. Runnables posted after this call, as composite() does, are not affected.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null && mShowSuccessRunnable != null) {
            mHandler.removeCallbacks(mShowSuccessRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.removeCallbacks(mMissDialogRunnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.badge_dialog_layout);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mBadgeDetail = (TextView) findViewById(R.id.badge_detail);
        mBadgeImg = (ImageView) findViewById(R.id.badge_img);
        mClose = (ImageView) findViewById(R.id.close);
        mComposite = (TextView) findViewById(R.id.composite);
        // A no-argument Handler binds to the looper of the thread running onCreate, so every
        // posted Runnable runs there, whatever thread the network callback uses.
        mHandler = new Handler();

        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setMessage(mLoadingString);
        // A dim amount of 0 keeps the screen behind the loading dialog undimmed.
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.setCanceledOnTouchOutside(false);

        // The span offsets below depend on these lengths, so both names must be set before the
        // dialog is created.
        int length = mName.length();
        int length2 = mGameCardBoxName.length();

        SpannableString ss = new SpannableString("合成徽章《" + mName + "》将消耗一套《" +
                mGameCardBoxName + "》贴纸，且不可恢复");

        // Highlight the badge name and the card box name, including their brackets
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#151515"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#151515"));
        // Offsets count chars of the literal. The four-char prefix puts the opening bracket at 4
        // and the name at 5. With a 2-char name the first span is 4..8 and covers the closing
        // bracket at 7. The second opening bracket sits at 11 + length, so a 3-char box name gives
        // 13..18.
        ss.setSpan(colorSpan1, 4, 6 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(colorSpan2, 11 + length, 13 + length + length2, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        mBadgeDetail.setText(ss);
        Glide.with(mActivity).load(mBadgeUrl).into(mBadgeImg);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mComposite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request outlives this dialog. Its results reach the user through the loading
                // dialog, a toast or the success dialog. It starts after dismiss(), which would
                // otherwise drop the loading dialog it posts.
                dismiss();
                composite(mGameCardBoxId);
            }
        });
        // Shows the loading dialog and sets the message again after show().
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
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
                } catch (Exception e) {

                }
            }
        };
        // Reads the response fields when it runs, not when it is created, so it picks up the
        // values set in onResponse.
        mShowSuccessRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    CompositeBadgeSuccessDialog compositeBadgeSuccessDialog = new
                            CompositeBadgeSuccessDialog(mActivity,
                            mBadgeUrl, mVoteCount, mName
                    , mAvatarUrl, mAvatarName);
                    compositeBadgeSuccessDialog.show();
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * The y offset of 250 pixels is set again after every show, shifting the window from its
     * gravity position.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 250;
        window.setAttributes(params);
    }
}
