/*
 * Builds the editor's bottom "publish" sheet entirely in code. On creation it fires a word-count
 * request and a test-link request; each result is stored in a field and bound on the UI thread.
 * The word count fills one label, and the test-link data drives the invitation-code label, the
 * expiry tip, copying and regeneration. The publish buttons delegate to separate listener classes
 * that receive this dialog.
 */
package com.netease.avg.a13.editormobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameEditorTestLinkBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

/**
 * 编辑器里作品的“发布”面板（底部弹出）：
 * 发布作品（EditorInfoClickListener）、发布测试版（WordCountClickListener）、作品字数，
 * 以及测试链接的邀请码（可复制、可重新生成，expire_tip 显示有效期）。
 * 打开时请求字数统计（GameWordCountRequest）与测试链接（TestLinkRequest）。
 */
public class EnginePublishDialog extends Dialog {
    /** 作品状态：已上线 */
    private static final int STATUS_ONLINE = 2;

    /**
     * These fields are public so the request and callback classes can reach the activity and write
     * results; for example, GameWordCountCallback writes mWordCountData.
     */
    public Activity mContext;
    public int mGameId;
    public GameEditorTestLinkBean.DataBean mTestLinkData;
    public GameWordCountCallback.WordCountBean.DataBean mWordCountData;
    /**
     * Compared against the online status value; this only switches the labels between "update" and
     * "first publish" wording.
     */
    private int mStatus;
    /**
     * Both labels stay null until onCreate runs, which is why the bind methods check them before
     * writing.
     */
    private TextView mWordCountText;
    private TextView mCodeText;

    public EnginePublishDialog(Activity context, int gameId, int status) {
        super(context);
        mContext = context;
        mGameId = gameId;
        mStatus = status;
    }

    /**
     * 已上线的作品发布的是更新版本，不需要先检查字数。
     */
    public boolean isOnlineGame() {
        return mStatus == STATUS_ONLINE;
    }

    /**
     * Converts dp to pixels and truncates; for example, at density 3, dp(8) gives 24 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * setTextSize(int) is interpreted in sp. Each row gets 8 dp of vertical padding and is
     * appended to the given parent in call order, so the call sequence in onCreate is the visual
     * order.
     */
    private TextView addText(LinearLayout root, String text, int size, String color) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(Color.parseColor(color));
        textView.setPadding(0, dp(8), 0, dp(8));
        root.addView(textView);
        return textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(20), dp(16), dp(20), dp(20));

        // The title, and later the main publish label, switch wording when the game is already
        // online.
        TextView title = addText(root, isOnlineGame() ? "发布更新" : "发布作品", 17, "#333333");
        title.setGravity(Gravity.CENTER);
        CommonUtil.boldText(title);
        mWordCountText = addText(root, "作品字数统计中...", 13, "#999999");

        TextView publish = addText(root, isOnlineGame() ? "发布新版本" : "正式发布", 15, "#FF7CC0");
        // Both publish actions receive this dialog itself, so they can read mWordCountData and
        // mStatus.
        publish.setOnClickListener(new EditorInfoClickListener(this));
        TextView publishTest = addText(root, "发布测试版", 15, "#FF7CC0");
        publishTest.setOnClickListener(new WordCountClickListener(this));

        addText(root, "测试链接", 15, "#333333");
        mCodeText = addText(root, "邀请码获取中...", 13, "#666666");
        TextView expireTip = addText(root, "", 12, "#999999");
        // The id lets bindInvitationCode find this view again with findViewById, instead of
        // keeping a field for it.
        expireTip.setId(R.id.expire_tip);
        // TestLinkRequest 拿到链接后会写这里的有效期，顺带刷新邀请码
        expireTip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whenever the expiry text changes, the code label is refreshed from
                // mTestLinkData.
                updateCodeText();
            }
        });
        // A horizontal row, so "copy" and "regenerate" sit side by side.
        LinearLayout linkActions = new LinearLayout(mContext);
        linkActions.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(linkActions);
        TextView copy = addText(linkActions, "复制邀请码", 14, "#FF7CC0");
        // Adds 24 dp of right padding to space "copy" apart from "regenerate".
        copy.setPadding(0, dp(8), dp(24), dp(8));
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyInvitationCode();
            }
        });
        TextView rebuild = addText(linkActions, "重新生成", 14, "#FF7CC0");
        rebuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Regenerating posts a new link request; its result replaces mTestLinkData and
                // rebinds the labels.
                buildTestLink(mGameId);
            }
        });

        TextView cancel = addText(root, "取消", 15, "#999999");
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        // Bottom gravity plus MATCH_PARENT width make the dialog a full-width sheet at the bottom
        // of the screen; the attributes are set after setContentView.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // Both requests start on every creation, and their results may arrive in either order;
        // each binds only its own label.
        new GameWordCountRequest(this, mGameId).invoke();
        new TestLinkRequest(this, mGameId).invoke();
    }

    /**
     * 字数统计返回后由 GameWordCountCallback 在主线程调用。
     */
    void bindWordCount() {
        // Returns early if called before onCreate has built the views, or if no data is stored
        // yet.
        if (mWordCountText == null || mWordCountData == null) {
            return;
        }
        // Example: a count of 1200 with a minimum of 3000 gives "作品字数：1200字（发布需至少3000字）"; with a
        // minimum of 0, the part in brackets is left out.
        StringBuilder text = new StringBuilder("作品字数：").append(mWordCountData.getWordCount()).append("字");
        if (mWordCountData.getMinWordCount() > 0) {
            text.append("（发布需至少").append(mWordCountData.getMinWordCount()).append("字）");
        }
        mWordCountText.setText(text.toString());
    }

    private void bindInvitationCode() {
        if (mTestLinkData != null && !TextUtils.isEmpty(mTestLinkData.getInvitationCode())) {
            // Setting this text fires the TextWatcher added in onCreate, which calls
            // updateCodeText.
            TextView expireTip = findViewById(R.id.expire_tip);
            expireTip.setText("链接有效期至" + CommonUtil.longTimeToChineseDay(mTestLinkData.getExpireTime()) + "；重新生成则旧链接失效");
        }
        // The explicit call covers the case where there is no code, so the expiry text does not
        // change and the watcher does not run.
        updateCodeText();
    }

    private void updateCodeText() {
        if (mCodeText == null) {
            return;
        }
        // An empty or missing code shows "暂无邀请码" instead of an empty label.
        if (mTestLinkData != null && !TextUtils.isEmpty(mTestLinkData.getInvitationCode())) {
            mCodeText.setText("邀请码：" + mTestLinkData.getInvitationCode());
        } else {
            mCodeText.setText("暂无邀请码");
        }
    }

    private void copyInvitationCode() {
        // Until a code has arrived, copying only shows a wait hint.
        if (mTestLinkData == null || TextUtils.isEmpty(mTestLinkData.getInvitationCode())) {
            ToastUtil.getInstance().toast("邀请码获取中，请稍后");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label "invitationCode" is metadata; the code itself is the clip's text.
            clipboard.setPrimaryClip(ClipData.newPlainText("invitationCode", mTestLinkData.getInvitationCode()));
            ToastUtil.getInstance().toast("已复制邀请码");
        }
    }

    /**
     * 生成（或重新生成）测试链接，旧的邀请码随之失效。
     */
    public void buildTestLink(int gameId) {
        String url = "https://api.editor.example/avg-editor-api/game/" + gameId + "/test";
        // The request body is an empty JSON object; the game id travels only in the path.
        OkHttpManager.getInstance().postAsyn(url, "{}", new ResultCallback<GameEditorTestLinkBean>() {
            @Override
            public void onFailure(String errorMessage) {
            }

            @Override
            public void onResponse(final GameEditorTestLinkBean response) {
                // The new data is stored before the UI post, so a copy tap arriving in between
                // already sees the new code.
                if (response != null && response.getData() != null) {
                    mTestLinkData = response.getData();
                    // View updates are posted to the UI thread, because this callback may not run
                    // on it.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the sheet has already been dismissed, binding is skipped so no
                            // hidden views are touched.
                            if (isShowing()) {
                                bindInvitationCode();
                            }
                        }
                    });
                } else if (response != null && response.getState() != null) {
                    // A response without data but with a state shows the server's message; a
                    // failure shows nothing.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    @Override
    public void show() {
        // Does not show the sheet for a finishing activity.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
