/*
 * Handles the server reply to the edit request that EditTopicTokenCallback sends, acting on the
 * AddThemeFragment reached through that callback. On success it flags the fragment as published,
 * clears shared picker and theme state, and removes a replaced video's files and the draft. It
 * then opens the topic detail page and pops the editor. Captcha-related codes hand control to
 * ShowCaptchaEditRunnable, which leads back to reEditTopic through EditDoAgainListener. Other
 * codes show the server message.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class EditTopicCallback extends ResultCallback<PublishTopicBean> {
    final EditTopicTokenCallback tokenCallback;

    EditTopicCallback(EditTopicTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.getInstance().toast(message);
        this.tokenCallback.fragment.disDialog();
        this.tokenCallback.fragment.disDialog1();
    }

    @Override
    public void onResponse(PublishTopicBean bean) {
        if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
            // Set before the attachment check so that EditTopicTokenCallback, which tests this
            // flag before sending, sends no second edit even if the page is already gone.
            this.tokenCallback.fragment.mPublishSuccess = true;
            ImageLoadManager.sFilePickerCache.clear();
            // A detached fragment ends the handler here, so the UI steps below and the dialog
            // dismissals at the end are skipped.
            if (this.tokenCallback.fragment.getActivity() == null || !this.tokenCallback.fragment.isAdded()) {
                return;
            }
            // Only for dynamic type 3 with a recorded mDelVideoInfoBean: its cover, thumbnail and
            // video are each passed to deleteFpFile.
            if (this.tokenCallback.fragment.mDynamicType == 3 && this.tokenCallback.fragment.mDelVideoInfoBean != null) {
                this.tokenCallback.fragment.deleteFpFile("TOPIC_IMAGE", this.tokenCallback.fragment.mDelVideoInfoBean.getCover());
                this.tokenCallback.fragment.deleteFpFile("TOPIC_IMAGE", this.tokenCallback.fragment.mDelVideoInfoBean.getThumbnail());
                this.tokenCallback.fragment.deleteFpFile("TOPIC_VIDEO", this.tokenCallback.fragment.mDelVideoInfoBean.getRes());
            }

            ToastUtil.getInstance().toast("\u4fee\u6539\u6210\u529f");
            // mDraftId takes precedence, and the data bean's draft id is used only when mDraftId
            // is empty, so at most one draft is deleted.
            if (!TextUtils.isEmpty(this.tokenCallback.fragment.mDraftId)) {
                this.tokenCallback.fragment.mTopicDraftDaoUtils.deleteItem(this.tokenCallback.fragment.mDraftId);
            } else if (this.tokenCallback.fragment.mDataBean != null && !TextUtils.isEmpty(this.tokenCallback.fragment.mDataBean.getDraftId())) {
                this.tokenCallback.fragment.mTopicDraftDaoUtils.deleteItem(this.tokenCallback.fragment.mDataBean.getDraftId());
            }

            // These static fields outlive the fragment instance, and EditTopicTokenCallback reads
            // mAddedList when building a request, so they are reset here.
            AddThemeFragment.mAddedList.clear();
            AddThemeFragment.mGameId = 0;
            this.tokenCallback.fragment.disDialog();
            CommonUtil.hideSoftInput(this.tokenCallback.fragment.mEdit, this.tokenCallback.fragment.getActivity());
            ImageCatchUtil.clearVideoEdit();
            int topicId;
            // The detail page uses mDataBean's id when there is a data bean. Otherwise it uses
            // mTopicId, but only if a video bean is set and the id is positive. With neither, no
            // page opens, but the event and pop still run.
            if (this.tokenCallback.fragment.mDataBean != null) {
                topicId = this.tokenCallback.fragment.mDataBean.getId();
                A13FragmentManager.getInstance().startShareActivity(this.tokenCallback.fragment.getContext(), (new MainDynamicDetailFragment(topicId, 4, false)).setFromPageParamInfo(this.tokenCallback.fragment.mPageParamBean));
            } else if (this.tokenCallback.fragment.mVideoInfoBean != null && this.tokenCallback.fragment.mTopicId > 0) {
                topicId = this.tokenCallback.fragment.mTopicId;
                A13FragmentManager.getInstance().startShareActivity(this.tokenCallback.fragment.getContext(), (new MainDynamicDetailFragment(topicId, 4, false)).setFromPageParamInfo(this.tokenCallback.fragment.mPageParamBean));
            }

            // The event carries mTopicId whichever id opened the detail page.
            EventBus.getDefault().post(new PublishTopicEvent(this.tokenCallback.fragment.mTopicId));
            A13FragmentManager.getInstance().popTopFragment(this.tokenCallback.fragment.getActivity());
        } else if (bean != null && bean.getState() != null && (bean.getState().getCode() == 522008 || bean.getState().getCode() == 522009 || bean.getState().getCode() == 533003)) {
            // These codes ask for a captcha before the edit is retried
            if (bean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(bean.getState().getMessage());
            }

            // The runnable is kept on the fragment and posted. With no handler it is stored but
            // never run, so no captcha appears.
            this.tokenCallback.fragment.mShowCaptchaRunnable = new ShowCaptchaEditRunnable(this);
            if (((BaseFragment) this.tokenCallback.fragment).mHandler != null) {
                ((BaseFragment) this.tokenCallback.fragment).mHandler.post(this.tokenCallback.fragment.mShowCaptchaRunnable);
            }
        } else if (bean != null && bean.getState() != null) {
            this.tokenCallback.fragment.disDialog();
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }

        // Reached after every branch except the detached early return, including a null bean or
        // null state, which show no message.
        this.tokenCallback.fragment.disDialog();
        this.tokenCallback.fragment.disDialog1();
    }
}
