/*
 * Handles a tap on a chat message's train action. It first asks CommonUtil.canSpeech to run a task
 * that overlays a full-screen text editor on the fragment's container. The editor starts from
 * mWriteTrainBean's message, or from empty text when there is none. Confirm copies the edited text
 * into the fragment's selection state, clears all preset selections and sends a train request only
 * when the chosen text differs from the message. Cancel, or a tap on the overlay, closes the
 * editor and shows the train dialog again.
 */
package com.netease.avg.a13.fragment.aichat;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.AiChatMsgListBean;
import com.netease.avg.a13.bean.AiChatTrainsBean;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.util.CommonUtil;

/**
 * Reads and writes many package-visible fields of the fragment directly, so it assumes the
 * fragment's views are bound and mTrainDialog and mTrainAdapter already exist.
 */
class TrainMsgClickListener implements View.OnClickListener {
    /**
     * The message being trained, its id and its adapter position, captured when the listener was
     * made and passed on to trainAiMsg unchanged.
     */
    final AiChatMsgListBean.DataBean.ListBean dataBean;
    final String msgId;
    final int position;
    final AiChatPageFragment pageFragment;

    TrainMsgClickListener(AiChatPageFragment pageFragment, AiChatMsgListBean.DataBean.ListBean dataBean, String msgId, int position) {
        this.pageFragment = pageFragment;
        this.dataBean = dataBean;
        this.msgId = msgId;
        this.position = position;
    }

    public void onClick(View view) {
        Runnable showTrainEditor = new Runnable() {
            public void run() {
                // The train dialog is hidden, not removed, so cancel can make it visible again;
                // only confirm removes it from the container.
                pageFragment.mTrainDialog.setVisibility(View.INVISIBLE);
                // Inflated with no parent, so it takes its size from the MATCH_PARENT params given
                // when it is added to the container at the end.
                pageFragment.mCommentEditView = pageFragment.mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
                if (pageFragment.getActivity() != null) {
                    ImmersionBar statusBar = ImmersionBar.with(pageFragment.getActivity());
                    statusBar.statusBarDarkFont(true, 0.9F);
                    statusBar.init();
                }
                // A tap on the editor's background counts as cancel: the dialog comes back and no
                // request is sent.
                pageFragment.mCommentEditView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        pageFragment.mTrainDialog.setVisibility(View.VISIBLE);
                        pageFragment.dissMissEditView();
                    }
                });
                if (pageFragment.mWriteTrainBean != null) {
                    pageFragment.mSelectTrainMsg = pageFragment.mWriteTrainBean.getMsg();
                } else {
                    pageFragment.mSelectTrainMsg = "";
                }
                // The editor is prefilled with mSelectTrainMsg and needs the fragment's game id
                // and page parameters; the numeric arguments are passed as fixed values.
                pageFragment.mCommentEditViewUtil = new CommentEditViewUtil(pageFragment.getActivity(), pageFragment.mGameId, -1, 0, pageFragment.mSelectTrainMsg, pageFragment.mGameId, pageFragment.mPageParamBean, pageFragment.mCommentEditView, 1);
                pageFragment.mCommentEditViewUtil.mTrainConfirm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        pageFragment.tvInput.setTextColor(Color.parseColor("#333333"));
                        pageFragment.tvInput.setText(pageFragment.mCommentEditViewUtil.mRichTextEditor.getEditString());
                        pageFragment.mSelectTrainMsg = pageFragment.mCommentEditViewUtil.mRichTextEditor.getEditString();
                        // Index -1 marks the text as free-typed rather than a preset entry, and it
                        // matches the selection cleared in the adapter just below.
                        pageFragment.mSelectTrainIndex = -1;
                        pageFragment.mTrainWriteSelect.setVisibility(View.VISIBLE);
                        pageFragment.dissMissEditView();
                        for (AiChatTrainsBean.DataBean.ListBean listBean : pageFragment.mTrainAdapter.getData()) {
                            listBean.select = false;
                        }
                        pageFragment.mTrainAdapter.notifyDataSetChanged();
                        // Example: the message reads "hi". An edit of "hello" sends
                        // trainAiMsg(msgId, -1, "hello", "", ...), an edit of "hi" sends nothing,
                        // and an empty edit falls back to mCurrentTrainBean's text if that text is
                        // not "hi".
                        if (TextUtils.isEmpty(pageFragment.mSelectTrainMsg)) {
                            if (!pageFragment.mCurrentTrainBean.getMsg().equals(dataBean.getMsg())) {
                                pageFragment.trainAiMsg(msgId, pageFragment.mSelectTrainIndex, "", pageFragment.mCurrentTrainBean.getMsg(), dataBean, position);
                            }
                        } else if (!pageFragment.mSelectTrainMsg.equals(dataBean.getMsg())) {
                            pageFragment.trainAiMsg(msgId, -1, pageFragment.mSelectTrainMsg, "", dataBean, position);
                        }
                        // The dialog is removed after a confirm whether or not a request was sent.
                        if (pageFragment.mContainer != null) {
                            pageFragment.mContainer.removeView(pageFragment.mTrainDialog);
                        }
                    }
                });
                pageFragment.mCommentEditViewUtil.mTrainCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        pageFragment.mTrainDialog.setVisibility(View.VISIBLE);
                        pageFragment.dissMissEditView();
                    }
                });
                // Added last, after all listeners are wired, so the overlay is never on screen
                // without its handlers.
                pageFragment.mContainer.addView(pageFragment.mCommentEditView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        };
        // Runs at once on the click thread; whether and when showTrainEditor runs is left to
        // CommonUtil.canSpeech.
        new Runnable() {
            public void run() {
                CommonUtil.canSpeech(pageFragment.getActivity(), showTrainEditor);
            }
        }.run();
    }
}
