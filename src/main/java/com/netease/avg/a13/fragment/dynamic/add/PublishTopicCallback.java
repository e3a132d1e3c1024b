/*
 * Handles the server reply to the publish request made by AddThemePublishTokenCallback. On success
 * it flags the fragment, clears the picker cache, static theme and popup state and the draft, and
 * dismisses the dialogs. It then posts a PublishTopicEvent, pops the editor and opens the new
 * topic's detail page. Captcha-related codes hand control to ShowCaptchaPublishRunnable, which
 * leads back to publishTopic through PublishDoAgainListener. Other codes first remove the uploaded
 * files of one video from the request, then show the server message.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

class PublishTopicCallback extends ResultCallback<PublishTopicBean> {
    final AddThemePublishTokenCallback tokenCallback;

    PublishTopicCallback(AddThemePublishTokenCallback tokenCallback) {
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
            // Set before the attachment check so the token callback sends no second publish even
            // if the page is gone.
            this.tokenCallback.fragment.mPublishSuccess = true;
            ImageLoadManager.sFilePickerCache.clear();
            // A detached fragment stops here, skipping the UI steps and the final dismissals.
            if (this.tokenCallback.fragment.getActivity() == null || !this.tokenCallback.fragment.isAdded()) {
                return;
            }
            // Reset so static selections do not carry into the next new topic.
            AddThemeFragment.mAddedList.clear();
            AddThemeFragment.mGameId = 0;
            ToastUtil.getInstance().toast("\u53d1\u5e03\u6210\u529f");
            // mDraftId takes precedence over the data bean's draft id, so at most one draft is
            // deleted.
            if (!TextUtils.isEmpty(this.tokenCallback.fragment.mDraftId)) {
                this.tokenCallback.fragment.mTopicDraftDaoUtils.deleteItem(this.tokenCallback.fragment.mDraftId);
            } else if (this.tokenCallback.fragment.mDataBean != null && !TextUtils.isEmpty(this.tokenCallback.fragment.mDataBean.getDraftId())) {
                this.tokenCallback.fragment.mTopicDraftDaoUtils.deleteItem(this.tokenCallback.fragment.mDataBean.getDraftId());
            }

            AddDynamicPopupView.mFromEdit = false;
            AddDynamicPopupView.mVideoPath = "";
            this.tokenCallback.fragment.disDialog();
            this.tokenCallback.fragment.disDialog1();
            CommonUtil.hideSoftInput(this.tokenCallback.fragment.mEdit, this.tokenCallback.fragment.getActivity());
            ImageCatchUtil.clearVideoEdit();
            EventBus.getDefault().post(new PublishTopicEvent());
            // The editor is popped before the detail page opens. The new topic's id comes from the
            // reply data, and without data no page opens.
            A13FragmentManager.getInstance().popTopFragment(this.tokenCallback.fragment.getActivity());
            if (bean.getData() != null) {
                A13FragmentManager.getInstance().startShareActivity(this.tokenCallback.fragment.getContext(), (new MainDynamicDetailFragment(bean.getData().getId(), 4, false)).setFromPageParamInfo(this.tokenCallback.fragment.mPageParamBean));
            }
        } else if (bean != null && bean.getState() != null && (bean.getState().getCode() == 522008 || bean.getState().getCode() == 522009 || bean.getState().getCode() == 533003)) {
            // These codes ask for a captcha before the publish is retried
            if (bean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(bean.getState().getMessage());
            }

            // Stored on the fragment and posted. With no handler the captcha never starts.
            this.tokenCallback.fragment.mShowCaptchaRunnable = new ShowCaptchaPublishRunnable(this);
            if (((BaseFragment) this.tokenCallback.fragment).mHandler != null) {
                ((BaseFragment) this.tokenCallback.fragment).mHandler.post(this.tokenCallback.fragment.mShowCaptchaRunnable);
            }
        } else if (bean != null && bean.getState() != null) {
            // Remove the uploaded files of the first video that has a thumbnail
            try {
                // If videoInfo is not a JSON array, an exception is thrown and swallowed below, so
                // no files are deleted.
                JsonArray videoArray = (new JsonParser()).parse(this.tokenCallback.videoInfo).getAsJsonArray();
                Gson gson = new Gson();
                Iterator iterator = videoArray.iterator();

                while (iterator.hasNext()) {
                    VideoInfoBean videoInfoBean = gson.fromJson((JsonElement) iterator.next(), VideoInfoBean.class);
                    // Entries without a thumbnail are skipped, and the loop breaks after the first
                    // match. For [no thumbnail, thumbnail], only the second entry's cover,
                    // thumbnail and video are deleted.
                    if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                        this.tokenCallback.fragment.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getCover());
                        this.tokenCallback.fragment.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getThumbnail());
                        this.tokenCallback.fragment.deleteFpFile("TOPIC_VIDEO", videoInfoBean.getRes());
                        break;
                    }
                }
            } catch (Exception ignored) {
            }

            this.tokenCallback.fragment.disDialog();
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }

        // Runs after every branch except the detached early return, including a null bean or
        // state, which get no toast.
        this.tokenCallback.fragment.disDialog();
        this.tokenCallback.fragment.disDialog1();
    }
}
