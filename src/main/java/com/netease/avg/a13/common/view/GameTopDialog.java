/*
 * Lets the user pick one of a topic's game-linked themes and then pin the topic to it. onCreate
 * sizes the window to four fifths of the screen width and preselects the first theme that has a
 * positive game id. OK dismisses the dialog, notifies the listener and sends
 * UserLikeManager.gameTopicTop with the chosen game id and the topic id. Tapping the info row
 * stretches the window to full screen with its content hidden, then opens a bottom popup listing
 * the same themes. Picking a theme updates mChooseGameId and the label; closing the popup restores
 * the earlier size and then the content after short delays.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;

public class GameTopDialog extends Dialog {
    private Activity mContext;
    private TextView mCancel;
    private TextView mOk;
    private PopupWindow mPopupWindow;
    private TextView mInfo;
    private View mInfoLayout;
    private ClickListener mClickListener;
    private TopicDetailBean.DataBean mDataBean;
    /**
     * Stays 0 when no theme has a positive game id, and in that case OK sends 0.
     */
    private int mChooseGameId;
    private String mInfoString;
    private View mBaseContent;
    private View mParent;
    /**
     * Window height saved just before the window is stretched to full screen, so the popup's
     * dismiss handler can put it back.
     */
    private int mViewHeight;

    /**
     * dataBean must be non-null because onCreate and BottomPopView dereference it without checks.
     */
    public GameTopDialog(Activity context, ClickListener cancelListener,TopicDetailBean.DataBean dataBean,
                         View parent) {
        super(context);
        mContext = context;
        mClickListener = cancelListener;
        mDataBean = dataBean;
        mParent = parent;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.game_top_dialog);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display d = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度

        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth() * 4 / 5; // 宽度设置为屏幕的0.8
        getWindow().setAttributes(p); // 设置生效

        mCancel = (TextView) findViewById(R.id.cancel);
        mBaseContent = findViewById(R.id.base_content);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);
        mInfoLayout = findViewById(R.id.info_layout);

        // The first theme with a positive game id becomes the default; for example, with game ids
        // 0, 12 and 30 the label and choice become 12.
        for (int i = 0; mDataBean.getThemes() != null && i < mDataBean.getThemes().size(); i++) {
            final ThemeTopicBean.DataBean themesBean = mDataBean.getThemes().get(i);
            if (themesBean != null && themesBean.getGameId() > 0) {
                mInfo.setText(themesBean.getName());
                mChooseGameId = themesBean.getGameId();
                break;
            }
        }


        CommonUtil.setGradientBackground(mInfoLayout, mContext, 20, "#F6F7F9");
        CommonUtil.setGradientBackground(mCancel, mContext, 20, "#95A1BF");

        // Cancel dismisses the dialog first and then notifies the listener; no request is sent.
        mCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.cancel();
                }
            }
        });

        mOk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mClickListener != null) {
                    mClickListener.ok();
                }

                // The pin request is sent whether or not a listener exists, using whatever theme
                // was chosen last, or the default.
                UserLikeManager.getInstance().gameTopicTop(mContext, mChooseGameId, mDataBean.getId(), null);
            }
        });

        mInfoLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the popup opens, the content is hidden and the window grows to the full
                // display size; the previous height is kept in mViewHeight.
                if (getWindow() != null && getContext() != null && getContext().getResources() != null
                        && getContext().getResources().getDisplayMetrics() != null) {
                    android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
                    mBaseContent.setVisibility(View.INVISIBLE);
                    p.width = getContext().getResources().getDisplayMetrics().widthPixels;
                    mViewHeight = p.height;
                    p.height = getContext().getResources().getDisplayMetrics().heightPixels;
                    getWindow().setAttributes(p); // 设置生效
                }

                BottomPopView bottomPopView = new BottomPopView(mContext);
                mPopupWindow = CommonUtil.getSharePopupView(mContext, bottomPopView,
                        new PopupWindow.OnDismissListener() {

                            // 在dismiss中恢复透明度
                            @Override
                            public void onDismiss() {
                                if (mBaseContent != null) {
                                    // After 10 ms, and only if the dialog is still showing, the
                                    // width goes back to four fifths of widthPixels (1080 becomes
                                    // 864) and the saved height is restored.
                                    mBaseContent.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getWindow() != null && getContext() != null
                                                    && getContext().getResources() != null
                                                    && getContext().getResources().getDisplayMetrics() != null
                                                    && isShowing()) {
                                                android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
                                                p.width = getContext().getResources().getDisplayMetrics().widthPixels
                                                        * 4 / 5; // 宽度设置为屏幕的0.8
                                                p.height = mViewHeight;
                                                getWindow().setAttributes(p); // 设置生效
                                            }
                                        }
                                    }, 10);
                                    // The content reappears at 300 ms, after the window has been
                                    // resized, and only if the dialog is still showing.
                                    mBaseContent.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mBaseContent != null && isShowing()) {
                                                mBaseContent.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }, 300);
                                }
                                // Background alpha is reset to fully opaque immediately, without
                                // waiting for the delayed restores.
                                CommonUtil.setBackgroundAlpha(mContext, 1f);
                            }

                        });
                // The background fade starts before the popup is shown at the bottom centre,
                // anchored to the info row.
                CommonUtil.setBackgroundAlphaAnimation(mContext, true);
                mPopupWindow.showAtLocation(mInfoLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Builds one row per theme with a positive game id, in list order, inside the popup.
     */
    public class BottomPopView extends LinearLayout {
        private LinearLayout mLayout;

        public BottomPopView(final Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.ai_size_choose_layout, this);

            mLayout = (LinearLayout) findViewById(R.id.layout);

            for (int i = 0; mDataBean.getThemes() != null && i < mDataBean.getThemes().size(); i++) {
                final ThemeTopicBean.DataBean themesBean = mDataBean.getThemes().get(i);
                if (themesBean != null && themesBean.getGameId() > 0) {
                    View view = GameTopDialog.this.mContext.getLayoutInflater().inflate(R.layout.ai_size_choose_item_layout,
                            null, false);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    View line = view.findViewById(R.id.line);
                    // The divider is hidden by comparing against the last index of the full theme
                    // list, so if that last theme is skipped, the final visible row keeps its
                    // divider.
                    if (i == mDataBean.getThemes().size() - 1) {
                        line.setVisibility(GONE);
                    }
                    title.setText(themesBean.getName());
                    mLayout.addView(view);

                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                            // Picking a theme closes the popup and only changes the choice and the
                            // label; nothing is sent until OK is pressed.
                            mChooseGameId = themesBean.getGameId();
                            mInfo.setText(themesBean.getName());
                        }
                    });
                }
            }

        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Callbacks run after the dialog has been dismissed: cancel from the cancel button, ok from
     * the OK button.
     */
    public interface ClickListener {
        void cancel();

        void ok();
    }
}
