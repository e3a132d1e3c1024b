/*
 * Lets the user reserve a game and optionally leave a phone number to be told when it launches.
 * showDialog shows the dialog, stores the game id and prefills any number the server already has.
 * The area code picker and the text field keep mPhonePrefix and the field text in step, and the
 * confirm button only acts once the field has text. On confirm the prefix and digits are joined
 * and sent as a PUT request. A GameReserveEvent is posted on success, or on every dismissal once
 * setReserveSuccess has been called.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameReserveParam;
import com.netease.avg.a13.bean.ReservePhoneBean;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor takes an Activity because the keyboard service, the UI-thread hop and the area
 * picker all use mActivity rather than the dialog context.
 */
public class GameReserveDialog extends Dialog {

    private View mBg;

    private EditText mPhoneEdit;

    private TextView mNotNeed;

    private TextView mNeed;

    /**
     * True while the phone field is non-empty; only the text watcher sets it and only the confirm
     * button reads it, so an empty field makes that button do nothing.
     */
    private boolean mIsPhoneEdit;

    private View mPhoneLayout;

    private Activity mActivity;

    private int mGameId;

    private TextView mPhoneArea;

    private View mBaseContent;

    /**
     * Window height saved just before the area picker stretches the window to full screen, and put
     * back when the picker closes.
     */
    private int mViewHeight;

    private View mPhoneClear;

    /**
     * Area part sent before the number: empty for +86, otherwise the code plus a dash. For
     * example, picking +852 gives "+852-", so 12345678 is sent as "+852-12345678".
     */
    private String mPhonePrefix = "";

    /**
     * Set by setReserveSuccess. When true, dismiss posts the reserve event itself, so the success
     * callback skips its own post to avoid sending it twice.
     */
    private boolean mReserveSuccess;

    public GameReserveDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_reserve_dialog_layout);
        setCanceledOnTouchOutside(false);
        // If the window or display metrics are unavailable, the width change is skipped rather
        // than crashing, and the dialog keeps its default width.
        if (getWindow() != null && getContext() != null && getContext().getResources() != null &&
                getContext().getResources().getDisplayMetrics() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // Only the width is forced to the full screen width; the height is left to the layout.
            params.width = screenWidth;
            getWindow().setAttributes(params);
        }
        mBg = findViewById(R.id.bg);
        mBaseContent = findViewById(R.id.base_content);
        CommonUtil.setGradientBackground(mBg, mActivity, 5.0F, "#FFFFFF");
        mPhoneLayout = findViewById(R.id.phone_edit_layout);
        CommonUtil.setGradientBackground(mPhoneLayout, mActivity, 20.0F, "#F6F7F9");
        mPhoneEdit = findViewById(R.id.phone_edit);
        mNeed = findViewById(R.id.need);
        mNotNeed = findViewById(R.id.not_need);
        CommonUtil.setGradientBackground(mNeed, mActivity, 17.0F, "#CCCCCC");
        mPhoneArea = findViewById(R.id.text_left);
        mPhoneClear = findViewById(R.id.phone_clear);
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the confirm button colour, the clear icon and mIsPhoneEdit in step with
                // whether the field has any text.
                if (!TextUtils.isEmpty(editable)) {
                    mIsPhoneEdit = true;
                    mPhoneClear.setVisibility(View.VISIBLE);
                    CommonUtil.setGradientBackground(mNeed, mActivity, 17.0F, "#FF7CC0");
                } else {
                    CommonUtil.setGradientBackground(mNeed, mActivity, 17.0F, "#CCCCCC");
                    mIsPhoneEdit = false;
                    mPhoneClear.setVisibility(View.GONE);
                }
            }
        });
        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the picker opens, the form is hidden and the window is grown to the full
                // screen height; the old height goes into mViewHeight so close can restore it.
                if (getWindow() != null && getContext() != null && getContext().getResources() != null &&
                        getContext().getResources().getDisplayMetrics() != null) {
                    mBaseContent.setVisibility(View.INVISIBLE);
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                    params.width = screenWidth;
                    mViewHeight = params.height;
                    params.height = getContext().getResources().getDisplayMetrics().heightPixels;
                    getWindow().setAttributes(params);
                }
                CommomUtil.showPhoneArea(mActivity, mPhoneEdit, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean subListBean) {
                        if (subListBean != null && !TextUtils.isEmpty(subListBean.getPrefix())) {
                            // Clearing the field on each valid pick also turns mIsPhoneEdit off
                            // through the watcher, so a new number must be typed before
                            // confirming.
                            mPhoneEdit.setText("");
                            // +86 is stored as an empty prefix, so numbers with that code are sent
                            // with no area part at all.
                            if (subListBean.getPrefix().equals("+86")) {
                                mPhonePrefix = "";
                            } else {
                                mPhonePrefix = subListBean.getPrefix() + "-";
                            }
                            mPhoneArea.setText(subListBean.getPrefix());
                        }
                    }

                    @Override
                    public void close() {
                        // Undoes the full-screen resize made on the area click, using the height
                        // saved in mViewHeight.
                        if (getWindow() != null && getContext() != null && getContext().getResources() != null &&
                                getContext().getResources().getDisplayMetrics() != null) {
                            mBaseContent.setVisibility(View.VISIBLE);
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                            params.width = screenWidth;
                            params.height = mViewHeight;
                            getWindow().setAttributes(params);
                        }
                    }
                });
            }
        });
        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneEdit != null) {
                    mPhoneEdit.setText("");
                }
            }
        });
        mNotNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the number still closes the dialog and shows a toast; no reservation
                // request is sent from this path.
                hideKeyBoard();
                dismiss();
                ToastUtil.getInstance().toastReserveInfo("作品上线后会给你发消息哦", 1);
            }
        });
        mNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the field is empty. The request is asynchronous, so the dialog is
                // already dismissed by the time its callback shows a toast or posts the event.
                if (mIsPhoneEdit) {
                    hideKeyBoard();
                    reserveGame();
                    dismiss();
                }
            }
        });

    }

    /**
     * Uses the phone field's window token. Any exception from the input method service is
     * swallowed, so closing the dialog still goes on.
     */
    private void hideKeyBoard() {
        if (mActivity == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mPhoneEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the server for the number already on file and fills it in. The UI work is posted to the
     * activity's UI thread and is skipped if the dialog is no longer showing by then.
     */
    private void loadReservePhone() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://avg.example/avg-portal-api/reservation/mobile";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<ReservePhoneBean>() {
            @Override
            public void onResponse(final ReservePhoneBean response) {
                if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getMobile())
                        && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!isShowing() || mPhoneEdit == null) {
                                    return;
                                }
                                String mobile = response.getData().getMobile();
                                if (!TextUtils.isEmpty(mobile)) {
                                    // A stored number with a dash is split at the first dash:
                                    // "+852-12345678" gives prefix "+852" and number "12345678".
                                    // Without a dash the current mPhonePrefix is kept.
                                    if (mobile.contains("-")) {
                                        mPhoneEdit.setText(response.getData().getMobile());
                                        mPhonePrefix = mobile.substring(0, mobile.indexOf("-"));
                                        mobile = mobile.substring(mobile.indexOf("-") + 1);
                                    }
                                    // Brings the prefix to the same form the area picker uses. For
                                    // the home code or no code, the prefix becomes empty and "+86"
                                    // is shown. Otherwise the code is shown and a dash appended,
                                    // so "+852" becomes "+852-".
                                    if (mPhonePrefix.equals("+86") || TextUtils.isEmpty(mPhonePrefix)) {
                                        mPhonePrefix = "";
                                        mPhoneArea.setText("+86");
                                    } else {
                                        mPhoneArea.setText(mPhonePrefix);
                                        mPhonePrefix = mPhonePrefix + "-";
                                    }
                                    // Setting the text fires the watcher, which turns on
                                    // mIsPhoneEdit and the clear icon; the cursor is then put at
                                    // the end of the digits.
                                    mPhoneEdit.setText(mobile);
                                    mPhoneEdit.setSelection(mobile.length());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    /**
     * Sends a PUT to game/<id>/reservation with a JSON body holding reserve 1. If the field has
     * text, the body also holds the prefix joined to the digits, for example "" + "13800000000"
     * for +86.
     */
    private void reserveGame() {
        StringBuilder sb = new StringBuilder("http://avg.example/avg-portal-api/game/");
        sb.append(mGameId);
        sb.append("/");
        sb.append("reservation");
        GameReserveParam param = new GameReserveParam();
        param.setReserve(1);
        if (mPhoneEdit != null && !TextUtils.isEmpty(mPhoneEdit.getText())) {
            param.setMobile(mPhonePrefix + mPhoneEdit.getText().toString());
        }
        Gson gson = new Gson();
        String paramInfo = gson.toJson(param);
        OkHttpManager.getInstance().aesPutAsyn(sb.toString(), paramInfo, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // On the normal result code the success toast always shows, but the event is
                // posted here only if dismiss has not already posted it. Other codes show the
                // server's message; a null response or null state shows nothing.
                if (response != null && response.getState() != null
                        && response.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toastReserveInfo("作品上线时将会短信通知你哦", 1);
                    if (!mReserveSuccess) {
                        EventBus.getDefault().post(new GameReserveEvent(mGameId, 1));
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String e) {
                // Request failures show the failure text as a toast.
                ToastUtil.getInstance().toast(e);
            }
        });
    }

    /**
     * Marks the game as already reserved, so every later dismiss posts a GameReserveEvent for
     * mGameId.
     */
    public void setReserveSuccess() {
        mReserveSuccess = true;
    }

    /**
     * show() runs first so onCreate has built the views before the prefill request can answer.
     * mGameId is set before any reservation can be sent, because confirming needs user input.
     */
    public void showDialog(int gameId) {
        show();
        mGameId = gameId;
        loadReservePhone();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after super.dismiss(), so listeners get the event with the dialog already closed.
        if (mReserveSuccess) {
            EventBus.getDefault().post(new GameReserveEvent(mGameId, 1));
        }
    }
}
