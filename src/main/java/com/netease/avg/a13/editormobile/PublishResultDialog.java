/*
 * Shows the result of the word-count check before a not-yet-online game is published. When enough
 * words exist, "继续" opens the info page in publish or test mode. When too few exist, the cancel
 * button is hidden and "知道了" only closes the dialog. confirm() is called after either choice on
 * the main button.
 */
package com.netease.avg.a13.editormobile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

/**
 * 未上线作品发布前的字数检查结果。字数够时“继续”进入发布流程的作品信息页
 * （type 1 正式发布，type 0 发布测试版）；字数不够时只能关闭。
 */
public class PublishResultDialog extends Dialog {
    /** GameEditorInfoFragment 的来源：1 正式发布，2 发布测试版 */
    private static final int FROM_PUBLISH = 1;
    /**
     * These two values are what GameEditorInfoFragment receives; they are distinct from the
     * incoming mType values.
     */
    private static final int FROM_PUBLISH_TEST = 2;

    private Activity mContext;
    /**
     * May be null; in that case the check counts as passed with a word count of 0.
     */
    private GameWordCountCallback.WordCountBean.DataBean mWordCountData;
    /**
     * Only the value 1 means formal publishing; any other value, such as 0, maps to the test flow.
     */
    private int mType;
    private int mGameId;
    private Callback mCallback;

    public PublishResultDialog(Activity context, GameWordCountCallback.WordCountBean.DataBean wordCountData, int type,
                               int gameId, Callback callback) {
        super(context);
        mContext = context;
        mWordCountData = wordCountData;
        mType = type;
        mGameId = gameId;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_create_exit_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Four fifths of the screen width, for example 4 * 1440 / 5 = 1152 px.
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Missing data counts as enough, so an unanswered count request does not block publishing.
        final boolean enough = mWordCountData == null || mWordCountData.isEnough();
        int wordCount = mWordCountData == null ? 0 : mWordCountData.getWordCount();
        ((TextView) findViewById(R.id.tv_title)).setText(enough ? "可以发布" : "字数不足");
        TextView content = findViewById(R.id.tv_content);
        if (enough) {
            content.setText("作品当前共" + wordCount + "字，继续填写作品信息后即可提交发布");
        } else {
            // This branch is reached only when enough is false, which requires mWordCountData to
            // be non-null, so the getter cannot hit null.
            content.setText("作品当前共" + wordCount + "字，至少需要" + mWordCountData.getMinWordCount() + "字才能发布");
        }
        TextView ok = findViewById(R.id.btn_confirm);
        ok.setText(enough ? "继续" : "知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (enough) {
                    // Example: mType 1 passes 1 (publish), while mType 0 passes 2 (test).
                    BaseFragment fragment = new GameEditorInfoFragment(mGameId, mType == 1 ? FROM_PUBLISH : FROM_PUBLISH_TEST);
                    A13FragmentManager.getInstance().startActivity(mContext, fragment);
                }
                if (mCallback != null) {
                    // confirm() is called in both outcomes, including when the dialog only closed
                    // because the count was too low.
                    mCallback.confirm();
                }
            }
        });
        TextView cancel = findViewById(R.id.btn_cancel);
        cancel.setText("取消");
        // With too few words, the only button left is "知道了".
        cancel.setVisibility(enough ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.cancel();
                }
            }
        });
    }

    public interface Callback {
        void cancel();

        void confirm();
    }

    @Override
    public void show() {
        // Skips showing once the activity is finishing.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
