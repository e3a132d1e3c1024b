/*
 * Asks the user to add a game to their collection. Cancel and close just dismiss. OK calls
 * UserCollectManager with the game id: on failure it toasts the returned message, and on success
 * it toasts and dismisses on the UI thread. Every dismiss path goes through the overridden
 * dismiss, which calls the caller's listener with a null view, so the caller is told about each
 * close the same way.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class GameCollectRemindDialog extends Dialog {

    private TextView mInfo;
    private TextView mCancel;
    private TextView mOk;
    private ImageView mClose;
    private View.OnClickListener mDismissListener;
    private Activity mActivity;
    private int mGameId;

    public GameCollectRemindDialog(Context context, int gameId, View.OnClickListener listener) {
        super(context);
        // The context is cast to Activity, so a non-Activity context throws here in the
        // constructor.
        mActivity = (Activity) context;
        mDismissListener = listener;
        mGameId = gameId;
    }

    @Override
    public void dismiss() {
        // The listener receives null as its view argument and must not rely on it.
        super.dismiss();
        if (mDismissListener != null) {
            mDismissListener.onClick(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_collect_remind_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        // Neither back presses nor outside taps close the dialog; only cancel, close, or a
        // successful collect end it.
        setCancelable(false);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mClose = findViewById(R.id.close);
        mInfo = findViewById(R.id.info);
        CommonUtil.boldText(mInfo);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests a collect of type game for this dialog's id, with true as the flag and
                // an empty first argument. A failure keeps the dialog open after toasting the
                // message.
                UserCollectManager.getInstance().userCollect("", mActivity, UserCollectManager.TYPE_GAME, true, mGameId, new UserCollectManager.UserFavoriteListener() {
                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }

                    @Override
                    public void success(String msg) {
                        ToastUtil.getInstance().toast("收藏成功");
                        if (mActivity != null) {
                            // Dismissal is moved onto the UI thread, and any exception from it is
                            // ignored.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        dismiss();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
