/*
 * onClick does not open the editor itself. It wraps that work in a Runnable and passes it to
 * CommonUtil.canSpeech, which decides whether and when it runs. When it runs, the Runnable hides
 * the train panel, inflates the editor onto mContainer and wires three ways out: a tap on the
 * editor root, cancel and confirm. Each one shows the panel again and calls dissMissEditView. Only
 * confirm passes the typed text, with the dataBean, msgId and position fixed at construction, to
 * callBackInput. The editor view and its helper are stored on pageFragment fields, which each run
 * overwrites.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.AiChatMsgListBean;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.util.CommonUtil;

/**
 * 训练面板里“自己写”一栏的点击处理：在 mContainer 上打开全屏输入框（预填当前写入的内容），
 * 确认后把输入的文字交给 callBackInput，由调用方决定如何使用；取消则回到训练面板。
 */
abstract class AiChatInputDialog implements View.OnClickListener {
    /**
     * These four values are fixed at construction and passed back unchanged to callBackInput on
     * confirm.
     */
    final AiChatMsgListBean.DataBean.ListBean dataBean;
    final String msgId;
    final int position;
    final AiChatPageFragment pageFragment;

    AiChatInputDialog(AiChatPageFragment aiChatPageFragment, AiChatMsgListBean.DataBean.ListBean listBean, String msgId, int position) {
        this.pageFragment = aiChatPageFragment;
        this.dataBean = listBean;
        this.msgId = msgId;
        this.position = position;
    }

    /**
     * @param train 输入的文字，可能为空
     */
    public abstract void callBackInput(String train, AiChatMsgListBean.DataBean.ListBean bean, String msgId, int index);

    @Override
    public void onClick(View view) {
        // This must be final so the inner listeners can reach it.
        final Runnable showInputEditor = new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the panel's space in the layout, and every way
                // out sets it back to VISIBLE.
                pageFragment.mTrainDialog.setVisibility(View.INVISIBLE);
                // Inflated with no parent, then attached to mContainer at the end with
                // MATCH_PARENT size.
                pageFragment.mCommentEditView = pageFragment.mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
                // ImmersionBar.with needs an Activity, so the status bar change is skipped when
                // the fragment is detached.
                if (pageFragment.getActivity() != null) {
                    ImmersionBar statusBar = ImmersionBar.with(pageFragment.getActivity());
                    statusBar.statusBarDarkFont(true, 0.9F);
                    statusBar.init();
                }
                // A tap on the editor root that no child consumes closes the editor without
                // sending any text.
                pageFragment.mCommentEditView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageFragment.mTrainDialog.setVisibility(View.VISIBLE);
                        pageFragment.dissMissEditView();
                    }
                });
                // Prefills the editor with the current write-train message, or an empty string
                // when mWriteTrainBean is null.
                String initText = pageFragment.mWriteTrainBean != null ? pageFragment.mWriteTrainBean.getMsg() : "";
                // The helper receives the editor view it drives, and its confirm and cancel views
                // are wired just below.
                pageFragment.mCommentEditViewUtil = new CommentEditViewUtil(pageFragment.getActivity(), pageFragment.mGameId, -1, 0,
                        initText, pageFragment.mGameId, pageFragment.mPageParamBean, pageFragment.mCommentEditView, 1);
                pageFragment.mCommentEditViewUtil.mTrainConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm is the only way out that calls callBackInput. The text is read
                        // first, and the panel is restored before the callback runs.
                        String text = pageFragment.mCommentEditViewUtil.mRichTextEditor.getEditString();
                        pageFragment.mTrainDialog.setVisibility(View.VISIBLE);
                        pageFragment.dissMissEditView();
                        callBackInput(text, dataBean, msgId, position);
                    }
                });
                // Cancel restores the panel exactly like a tap on the root does.
                pageFragment.mCommentEditViewUtil.mTrainCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageFragment.mTrainDialog.setVisibility(View.VISIBLE);
                        pageFragment.dissMissEditView();
                    }
                });
                // addView appends, so the full-size editor is drawn above the container's existing
                // children.
                pageFragment.mContainer.addView(pageFragment.mCommentEditView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        };
        // CommonUtil.canSpeech receives the page's Activity, which may be null if the fragment is
        // detached.
        CommonUtil.canSpeech(pageFragment.getActivity(), showInputEditor);
    }
}
