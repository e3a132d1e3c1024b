/*
 * Handles the server's reply to a comment post. A normal code with data finishes the flow: it
 * closes the dialog, clears the picked-image cache and temp pictures, shows an experience toast,
 * posts AddGameCommentEvent, hides the keyboard and pops the fragment. Three specific codes
 * instead schedule a ShowCaptchaRunnable on the fragment's handler, so the same post can be
 * retried after a captcha. Any other state only dismisses the dialog and shows the server's
 * message. The callback keeps the PublishCommentTokenCallback it was built from, so the retry can
 * reach the original comment and ids.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.event.AddGameCommentEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import org.greenrobot.eventbus.EventBus;

class PublishCommentCallback extends ResultCallback<AddCommentBean> {

    PublishCommentCallback(PublishCommentTokenCallback callback) {
        this.tokenCallback = callback;
    }

    final PublishCommentTokenCallback tokenCallback;

    /**
     * A network failure shows the message and closes the dialog but leaves the fragment open, so
     * the user can send again.
     */
    @Override
    public void onFailure(String msg) {
        ToastUtil.getInstance().toast(msg);
        tokenCallback.fragment.disDialog();
    }

    @Override
    public void onResponse(AddCommentBean bean) {
        // Success requires all four checks: a bean, a state, a code equal to Constant.NORMAL_CODE,
        // and non-null data.
        if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE && bean.getData() != null) {
            tokenCallback.fragment.disDialog();
            ImageLoadManager.sFilePickerCache.clear();
            // The dialog and cache are handled before this check, so they are cleared even when
            // the fragment has already lost its activity.
            if (tokenCallback.fragment.getActivity() == null) return;
            // A positive mTopicId means a topic comment, which gets the guide-words text.
            // Experience is appended only when it is above 0; for example, exp 5 adds "+5", while
            // exp 0 gives the plain message.
            if (tokenCallback.fragment.mTopicId > 0) {
                if (bean.getData().getExp() > 0) {
                    ToastUtil.getInstance().toast(GuideWordsUtil.getComments() + "，经验+" + bean.getData().getExp());
                } else {
                    ToastUtil.getInstance().toast(GuideWordsUtil.getComments());
                }
            } else {
                if (bean.getData().getExp() > 0) {
                    ToastUtil.getInstance().toast("发表成功，经验+" + bean.getData().getExp());
                } else {
                    ToastUtil.getInstance().toast("评论成功");
                }
            }
            // Teardown order: delete temp pictures, notify listeners through EventBus, hide the
            // keyboard using mEditText, then pop this fragment off the stack.
            SDCardUtil.deleteAllPic();
            EventBus.getDefault().post(new AddGameCommentEvent());
            CommonUtil.hideSoftInput(tokenCallback.fragment.mEditText, tokenCallback.fragment.getActivity());
            A13FragmentManager.getInstance().popTopFragment(tokenCallback.fragment.getActivity());
        } else if (bean != null && bean.getState() != null && (bean.getState().getCode() == 522008 ||
                bean.getState().getCode() == 522009 || bean.getState().getCode() == 533003)) {
            // these codes require a captcha before the comment can be published again
            if (bean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(bean.getState().getMessage());
            }
            // The runnable is stored on the fragment and posted to its handler. If mHandler is
            // null, nothing is posted and the dialog stays up.
            tokenCallback.fragment.mShowCaptchaRunnable = new ShowCaptchaRunnable(PublishCommentCallback.this);
            if (tokenCallback.fragment.mHandler != null)
                tokenCallback.fragment.mHandler.post(tokenCallback.fragment.mShowCaptchaRunnable);
        } else if (bean != null && bean.getState() != null) {
            tokenCallback.fragment.disDialog();
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }
    }
}
