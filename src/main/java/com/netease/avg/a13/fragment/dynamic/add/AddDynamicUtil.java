/*
 * Publishes a new post, edits an existing one, or saves a draft, for four content kinds: rich text
 * with inline images (type 1), an image list (type 2), a video (type 3) and audio (type 4). send()
 * may first warn about mobile data, then addDynamic() throttles repeat taps, shows a dialog and
 * starts the uploads. Static listener classes hold a weak reference back to this object; on
 * success they build JSON media info and call publishTopic or reEditTopic, which fetch a token
 * before posting. A video post waits for two independent uploads, the video with its cover and an
 * encoded GIF preview. The publish gates and dialogs shared by these callbacks are reset through
 * disDialog and disDialog1.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a14.util.IWatchMan;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.CommonProgressDialog;
import com.netease.avg.a13.video.activity.VideoPreviewActivity;
import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.listener.GSYVideoGifSaveListener;
import com.shuyu.gsyvideoplayer.utils.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import avg.util.Md5Util;
import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the GIF save listener so that createGif can report each frame and the final outcome
 * back to this object's process and result methods.
 */
public class AddDynamicUtil implements GSYVideoGifSaveListener {

    Activity mActivity;
    Handler mHandler;
    TopicDraftDaoUtils mTopicDraftDaoUtils;
    private LoadingDialog mPublishDialog;
    private BaseFragment mFragment;
    private Runnable mDialogCancelableRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    protected PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Static, so it is shared by every instance. GetGifTask multiplies it by 1000 to get the GIF
     * start offset, and it is also sent with the post and stored in drafts.
     */
    public static long mStartDuration;
    /**
     * Cleared when a publish attempt starts and set back to true by disDialog and disDialog1, so a
     * second attempt is possible only after the first one has failed or finished.
     */
    private volatile boolean mCanPublish;
    /**
     * Static throttle timestamp shared by all instances. addDynamic ignores calls made within 10
     * seconds of it, and disDialog resets it to 0 so that a retry after a failure is accepted at
     * once.
     */
    public static volatile long sLastClickTime;
    int mDynamicType;
    private String mTitle;
    private String mContent;
    private String mAbstractContent;
    private List<String> mImgList = new ArrayList<>();
    private AlertDialog mPlayMobileNetDialog;
    List<String> mAtUserName = new ArrayList<>();
    int mWordCount;
    int mAiDesOpen;
    String mAiDesString;
    /**
     * Timestamp of the last accepted image-upload success in UploadImageListener1. It blocks a
     * second success callback that arrives within 10 seconds, and disDialog resets it.
     */
    private volatile long mLastTime1;
    private CommonProgressDialog mCommonProgressDialog;
    A13CaptchaManager mCaptchaManager;
    /**
     * Set only after the server has confirmed a post. From then on addDynamic returns immediately,
     * so a finished post cannot be sent twice.
     */
    volatile boolean mPublishSuccess;
    VideoInfoBean mVideoInfoBean;
    private MakeSureDialog2 mMakeSureDialog;
    /**
     * Divisor applied to each frame's width and height in createGif. result() raises it and
     * regenerates the GIF while the file stays at or above 3,000,000 bytes.
     */
    private double mScanSize;
    private String mGifPath;
    /**
     * A non-zero value makes createGif rotate every frame by 90 degrees and swap its target width
     * and height.
     */
    private int mOrientation;
    /**
     * For video posts it holds exactly one entry. addDynamic fills in duration and size, and
     * publishVideo adds the uploaded URLs before the list is serialized to JSON.
     */
    private List<VideoInfoBean> mVideoInfos = new ArrayList<>();
    private long mVideoDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Set by UploadImageListener4 once the video and its cover have uploaded. publishVideo posts
     * only when this flag and mGifDone are both true.
     */
    private boolean mVideoDone;
    /**
     * Set by UploadImageListener5 once the GIF has uploaded. It is the other half of the condition
     * publishVideo waits for.
     */
    private boolean mGifDone;
    private String mImageInfo;
    /**
     * Stored only when no current video bean was passed in.
     */
    VideoInfoBean mDelVideoInfoBean;
    TopicDetailBean.DataBean mDataBean;
    private String mVideoInfo;
    MyCollectionListBean.DataBean.ListBean mCollectionBean;
    private boolean mFromDraftList;
    private String mOriginalVideoPath;

    private RichTextEditor mRichTextEditor;

    private String mMp3Path;
    private int mMp3Duration;


    /**
     * Derives mActivity from the fragment; with a null fragment mActivity stays null, and it is
     * used afterwards as the context for dialogs, the draft DAO and the captcha manager.
     */
    public AddDynamicUtil(BaseFragment fragment,
                          int dynamicType,
                          String title,
                          String content,
                          String abstractContent,
                          String videoInfo,
                          String imageInfo,
                          List<String> atUserName,
                          VideoInfoBean videoInfoBean,
                          int topicId,
                          List<ThemeTopicBean.DataBean> addedList,
                          VideoInfoBean delVideoInfoBean,
                          String draftId,
                          boolean fromDraftList,
                          MyCollectionListBean.DataBean.ListBean collectionBean,
                          int wordCount,
                          List<String> imgList,
                          TopicDetailBean.DataBean dataBean,
                          RichTextEditor richTextEditor,
                          String mp3Path,
                          int mp3Duration,
                          String originalVideoPath,
                          PageParamBean pageParamBean) {
        if (fragment != null) {
            mActivity = fragment.getActivity();
        }
        mOriginalVideoPath = originalVideoPath;
        mFragment = fragment;
        // The no-argument Handler binds to the constructing thread's Looper, so every runnable
        // posted later (dialog show, dismiss and cancelable) runs on that thread.
        mHandler = new Handler();
        mPageParamBean = pageParamBean;
        init(dynamicType, title, content, abstractContent,
                videoInfo, imageInfo, atUserName, videoInfoBean,
                topicId, addedList, delVideoInfoBean, draftId, fromDraftList, collectionBean,
                wordCount, imgList, dataBean, richTextEditor,
                mp3Path, mp3Duration);
    }

    /**
     * Copies the caller's data into fields, computes re-edit mode, and builds the shared
     * LoadingDialog along with the three runnables that show it, dismiss it and make it
     * cancelable.
     */
    private void init(int dynamicType,
                      String title,
                      String content,
                      String abstractContent,
                      String videoInfo,
                      String imageInfo,
                      List<String> atUserName,
                      VideoInfoBean videoInfoBean,
                      int topicId,
                      List<ThemeTopicBean.DataBean> addedList,
                      VideoInfoBean delVideoInfoBean,
                      String draftId,
                      boolean fromDraftList,
                      MyCollectionListBean.DataBean.ListBean collectionBean,
                      int wordCount,
                      List<String> imgList,
                      TopicDetailBean.DataBean dataBean,
                      RichTextEditor richTextEditor,
                      String mp3Path,
                      int mp3Duration
    ) {
        mCanPublish = true;
        // Creates the captcha manager, which destroy() later releases.
        onResume();
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(mActivity);
        mRichTextEditor = richTextEditor;
        mMp3Path = mp3Path;
        mMp3Duration = mp3Duration;
        // Copies the list instead of keeping the caller's reference, so later changes by the
        // caller do not affect the upload.
        if (imgList != null) {
            mImgList.addAll(imgList);
        }
        mDataBean = dataBean;
        mDynamicType = dynamicType;
        mTitle = title;
        mContent = content;
        mAbstractContent = abstractContent;
        mCollectionBean = collectionBean;
        mFromDraftList = fromDraftList;
        mImageInfo = imageInfo;
        mVideoInfo = videoInfo;
        // Cleared before the copy so the list holds only this call's names. getUpdateEditData may
        // later replace them with names taken from the editor.
        mAtUserName.clear();
        mWordCount = wordCount;
        // When an editor is present, its own character count replaces the wordCount argument.
        if (mRichTextEditor != null) {
            mWordCount = mRichTextEditor.getEditStringNum();
        }
        if (atUserName != null) {
            mAtUserName.addAll(atUserName);
        }
        mDraftId = draftId;
        mVideoInfoBean = videoInfoBean;
        // The video bean that was removed is kept only when there is no current video to replace
        // it.
        if (mVideoInfoBean == null) {
            mDelVideoInfoBean = delVideoInfoBean;
        }
        mTopicId = topicId;
        // An existing topic's id overrides the topicId argument.
        if (mDataBean != null) {
            mTopicId = mDataBean.getId();
            mDataBean.getThemes();
        }
        // Any positive id switches every publish branch to reEditTopic instead of publishTopic.
        // For example, topicId 0 with no data bean posts a new topic.
        if (mTopicId > 0) {
            mReEdit = true;
        }
        if (mCollectionBean != null && mCollectionBean.getThemes() != null) {
            CommonUtil.buildAddedList(null, mCollectionBean.getThemes());
        }
        // Created once here and reused. The show and dismiss runnables toggle this same instance
        // instead of creating new dialogs.
        mPublishDialog = new LoadingDialog(mActivity);

        mPublishDialog.setMessage("发布中");
        if (mPublishDialog.getWindow() != null) {
            //去掉对话框默认的遮罩
            mPublishDialog.getWindow().setDimAmount(0f);
        }
        mPublishDialog.setCancelable(false);
        mPublishDialog.setCanceledOnTouchOutside(false);

        // Posted 30 seconds after publishing starts. It lets the user close whichever dialog is
        // open with Back if an upload or request never answers. Exceptions are swallowed because
        // the window may already be gone.
        mDialogCancelableRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPublishDialog != null) {
                        mPublishDialog.setCancelable(true);
                    }
                    if (mCommonProgressDialog != null) {
                        mCommonProgressDialog.setCancelable(true);
                    }
                } catch (Exception e) {

                }
            }
        };

        // Dismisses only a dialog that is currently showing. It runs on the handler thread, so
        // background callbacks can close the dialog through disDialog.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPublishDialog != null && mPublishDialog.isShowing()) {
                        mPublishDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        };

        // Each show sets the dialog back to non-cancelable and rewrites its message, because an
        // earlier timeout run may have made it cancelable.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPublishDialog != null && !mPublishDialog.isShowing()) {
                        mPublishDialog.show();
                        mPublishDialog.setCancelable(false);
                        mPublishDialog.setCanceledOnTouchOutside(false);
                        mPublishDialog.setMessage("发布中");
                    }
                } catch (Exception e) {

                }
            }
        };

    }

    String mDraftId;
    int mTopicId;
    private boolean mReEdit;

    /**
     * Reports false when there is no fragment.
     */
    public boolean isAdded() {
        if (mFragment != null) {
            return mFragment.isAdded();
        } else {
            return false;
        }
    }

    /**
     * Reports true when there is no fragment, so callers treat a missing fragment as detached.
     */
    public final boolean isDetached() {
        if (mFragment != null) {
            return mFragment.isDetached();
        } else {
            return true;
        }
    }

    /**
     * Replaces the captcha manager on every call. Its init listener does nothing.
     */
    public void onResume() {
        mCaptchaManager = new A13CaptchaManager(mActivity, new A13CaptchaManager.InitListener() {
            @Override
            public void captchaFinish() {
            }
        });
    }

    /**
     * Removes every runnable this object posts, so no dialog toggle or cancelable switch fires
     * after teardown, and then releases the captcha manager. It is called on publish success as
     * well as by the owner.
     */
    public void destroy() {
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowCaptchaRunnable != null) {
            mHandler.removeCallbacks(mShowCaptchaRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
    }


    /**
     * The background step does no work. onPostExecute runs on the main thread, builds the list
     * [video path, cover path] and uploads both. The order matters, because publishVideo reads the
     * video URL at index 0 and the cover URL at index 1.
     */
    private class VideoUploadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String destPath) {
            final List<String> videoCovers = new ArrayList<>();
            if (!TextUtils.isEmpty(mVideoInfo)) {
                videoCovers.add(mVideoInfo);
                // A large cover is downscaled and saved as a new timestamped JPEG in the video
                // picture directory before upload. A small cover is uploaded from its original
                // path.
                if (!CommonUtil.isSmallPic(AddThemeFragment.mVideoCoverPath)) {
                    Bitmap thumbImage = ImageUtils.getSmallBitmap(AddThemeFragment.mVideoCoverPath);
                    String fileName = "cover_" + System.currentTimeMillis() + ".jpeg";
                    String coverPath = VideoUtil.saveImageToSDForEdit(thumbImage, SDCardUtil.getVideoPicDir(), fileName);
                    videoCovers.add(coverPath);
                } else {
                    videoCovers.add(AddThemeFragment.mVideoCoverPath);
                }

            }
            // A static source value is set right before each upload call. Each upload path in this
            // class sets its own value first.
            ImageLoadManager.updateFromType(14);
            ImageLoadManager.getInstance().upLoadFileToFp(1, videoCovers, new UploadImageListener4(AddDynamicUtil.this, videoCovers));
        }


    }


    /**
     * Receives the video-and-cover upload. The weak reference keeps a pending upload from holding
     * this object alive, and every callback does nothing once it has been collected.
     */
    public static class UploadImageListener4 implements ImageLoadManager.UploadImageListener {
        List<String> imgs = new ArrayList<>();
        WeakReference<AddDynamicUtil> fragment;

        public UploadImageListener4(AddDynamicUtil fragmentPublishVideo, List<String> list) {
            fragment = new WeakReference<AddDynamicUtil>(fragmentPublishVideo);
            imgs.clear();
            if (list != null) {
                imgs.addAll(list);
            }
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog1();
                // For code 503003 the server's own message is shown. Any other code gets a generic
                // video-upload failure toast.
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传视频失败");
                }
            }
        }

        @Override
        public void success(List<String> urls) {
            if (fragment != null && fragment.get() != null) {
                // The upload counts as complete only when one URL comes back for each file sent.
                // Any other count closes the progress dialog and reports a failure.
                if (urls != null && urls.size() == imgs.size()) {
                    fragment.get().mVideoDone = true;
                    fragment.get().publishVideo(urls);
                } else {
                    fragment.get().disDialog1();
                    ToastUtil.getInstance().toast("上传视频失败");
                }
            }
        }

        @Override
        public void progress(int percent) {
            try {
                // Caps the bar below full while the post is still pending: 99 becomes 98 and 100
                // becomes 99, so 100 is shown as 0.99. A null reference or dialog is absorbed by
                // the catch.
                if (percent >= 99) {
                    percent = percent - 1;
                }
                fragment.get().mCommonProgressDialog.progressChange(percent / 100f);
            } catch (Exception e) {

            }
        }
    }

    Runnable mShowCaptchaRunnable;

    /**
     * Synchronized because the video and GIF listeners both call it, in either order. Two URLs
     * mean video and cover; a single URL is the GIF, stored as the thumbnail. The first caller
     * only records its URL. For example, if the GIF finishes first, the thumbnail is set but
     * nothing is posted; the later video call sets res and cover and then posts.
     */
    private synchronized void publishVideo(List<String> urls) {
        if (urls != null && mVideoInfos != null && mVideoInfos.size() > 0) {
            if (mVideoInfos.get(0) != null) {
                if (urls.size() > 1) {
                    mVideoInfos.get(0).setCover(urls.get(1));
                    mVideoInfos.get(0).setRes(urls.get(0));
                } else if (urls.size() == 1) {
                    mVideoInfos.get(0).setThumbnail(urls.get(0));
                }
            }
        }
        // Both uploads must have reported success. The list is serialized as the video info and
        // sent through the re-edit or the new-post request.
        if (mVideoDone && mGifDone && mVideoInfos.size() > 0) {
            if (mReEdit) {
                reEditTopic(mTitle, mContent, mAbstractContent, "", new Gson().toJson(mVideoInfos), "");
            } else {
                publishTopic(mTitle, mContent, mAbstractContent, "", new Gson().toJson(mVideoInfos), "");
            }
        }
    }

    /**
     * Entry point for publishing. Only a video post, sent on a mobile network while the global
     * mobile-data flag is false, stops for confirmation; every other case goes straight to
     * addDynamic.
     */
    public void send() {
        if (!AppConfig.mCanPlayVideoIn4G && mActivity != null
                && mDynamicType == 3
                && NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.MOBILE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("网络提示");
            builder.setMessage("非Wi-Fi网络，请注意流量");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sets the app-wide flag, so later video posts in this process skip the
                    // warning.
                    AppConfig.mCanPlayVideoIn4G = true;
                    addDynamic();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            mPlayMobileNetDialog = builder.create();
            mPlayMobileNetDialog.show();

            // The buttons can be looked up only after show(). Any failure to find or recolor them
            // is ignored and the dialog keeps its default colors.
            try {
                Button button1 = (Button) mPlayMobileNetDialog.findViewById(android.R.id.button1);
                button1.setTextColor(Color.parseColor("#FF7CC0"));
                Button button2 = (Button) mPlayMobileNetDialog.findViewById(android.R.id.button2);
                button2.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else {
            addDynamic();
        }

    }

    /**
     * These values are stored only in drafts by saveDynamicDraft; no shown publish request sends
     * them.
     */
    public void setAiInfo(String aiDesString, int aiDesOpen) {
        mAiDesString = aiDesString;
        mAiDesOpen = aiDesOpen;
    }


    /**
     * Gates the request, opens the right dialog, then branches on mDynamicType to upload media on
     * the matching path. Every path ends in publishTopic or reEditTopic, either directly or from
     * an upload listener.
     */
    private void addDynamic() {
        // Uses Math.abs so the window holds even if the clock moves backwards. For example, a last
        // tap at 1,000,000 ms and a call at 1,005,000 ms gives 5,000, which is below 10,000, so
        // the call returns with no message.
        if (Math.abs(sLastClickTime - System.currentTimeMillis()) < 10000) {
            return;
        }
        if (!mCanPublish || mPublishSuccess) {
            return;
        }
        // Both gates are set before the network check. With no network only mCanPublish is
        // restored, so a retry within 10 seconds is still ignored by the time gate.
        sLastClickTime = System.currentTimeMillis();
        mCanPublish = false;


        if (NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            mCanPublish = true;
            return;
        }
        // Video posts use the percentage progress dialog, which the upload listeners advance.
        // Every other type uses the shared LoadingDialog, shown through the handler.
        if (mDynamicType == 3) {
            mCommonProgressDialog = new CommonProgressDialog(mActivity);
            mCommonProgressDialog.setCancelable(false);
            mCommonProgressDialog.setCanceledOnTouchOutside(false);
            mCommonProgressDialog.show();
            mCommonProgressDialog.setMessage("发布中");
            // Schedules the 30-second switch that makes the dialog cancelable.
            setDialogCancelable();
        } else {
            showDialog();
            setDialogCancelable();
        }

        /**
         * 发布图文
         */
        if (mDynamicType == 1) {
            // Image paths in the editor's order. The listener receives these original paths so
            // that it can pair each one with the returned URL by index.
            List<String> images = getEditImageData();
            if (images.size() > 0) {
                // Runs on a new thread because decoding and re-saving large bitmaps is slow.
                // Remote images pass through unchanged, and small local ones are uploaded as they
                // are.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> uploadPath = new ArrayList<>();
                        for (String path : images) {
                            if (CommonUtil.isNetworkFile(path)) {
                                uploadPath.add(path);
                            } else {
                                if (!CommonUtil.isSmallPic(path)) {
                                    Bitmap smallBitmap = ImageUtils.getSmallBitmap(path);
                                    String path1 = SDCardUtil.saveToSdCard(smallBitmap);
                                    uploadPath.add(path1);
                                    // The scaled copy has already been written to storage, so its
                                    // memory can be released.
                                    smallBitmap.recycle();
                                } else {
                                    uploadPath.add(path);
                                }
                            }
                        }
                        ImageLoadManager.updateFromType(19);
                        ImageLoadManager.getInstance().upLoadImage(uploadPath, new UploadImageListener1(AddDynamicUtil.this, images));
                    }
                }).start();

            } else {
                // With no images, the content is built with null URLs, so image entries produce no
                // tags. The request starts on the calling thread without any upload.
                if (mReEdit) {
                    reEditTopic(mTitle, getUpdateEditData(null, null), getContentAbstract(), "", "", "");
                } else {
                    publishTopic(mTitle, getUpdateEditData(null, null), getContentAbstract(), "", "", "");
                }
            }
        } else if (mDynamicType == 2) {
            // The image-list type reads mImgList. Unlike type 1, the listener gets the paths
            // actually uploaded, so its bounds decoding measures the downscaled copies.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> uploadPath = new ArrayList<>();
                    for (String path : mImgList) {
                        // Unlike type 1, remote images are recognized only by an "http" prefix.
                        if (path.startsWith("http")) {
                            uploadPath.add(path);
                        } else {
                            if (!CommonUtil.isSmallPic(path)) {
                                Bitmap smallBitmap = ImageUtils.getSmallBitmap(path);
                                String path1 = SDCardUtil.saveToSdCard(smallBitmap);
                                uploadPath.add(path1);
                                smallBitmap.recycle();
                            } else {
                                uploadPath.add(path);
                            }
                        }
                    }
                    ImageLoadManager.updateFromType(7);
                    ImageLoadManager.getInstance().upLoadImage(uploadPath, new UploadImageListener2(AddDynamicUtil.this, uploadPath));
                }
            }).start();

        } else if (mDynamicType == 3) {
            // Resets both completion flags and the video list, so results from an earlier attempt
            // cannot trigger a post.
            mGifDone = false;
            mVideoDone = false;
            mVideoInfos.clear();
            // When editing a topic that already has an uploaded video, nothing is uploaded and the
            // stored bean is posted as it is.
            if (mVideoInfoBean != null && mReEdit) {
                mVideoInfos.add(mVideoInfoBean);
                reEditTopic(mTitle, mContent, mAbstractContent, "", new Gson().toJson(mVideoInfos), "");
            } else {
                try {
                    // Reads the first video track's size, duration and rotation. A 90-degree
                    // rotation swaps width and height, so 1920x1080 becomes 1080x1920. If a key
                    // such as rotation is missing, getInteger throws, and the catch keeps whatever
                    // had already been read.
                    MediaExtractor mediaExtractor = new MediaExtractor();
                    mediaExtractor.setDataSource(mVideoInfo);
                    for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                        MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                        String mine = mediaFormat.getString(mediaFormat.KEY_MIME);
                        if (mine.startsWith("video/")) {
                            mVideoWidth = mediaFormat.getInteger(mediaFormat.KEY_WIDTH);
                            mVideoHeight = mediaFormat.getInteger(mediaFormat.KEY_HEIGHT);
                            mVideoDuration = mediaFormat.getLong(mediaFormat.KEY_DURATION);
                            int rotation = mediaFormat.getInteger(mediaFormat.KEY_ROTATION);
                            if (rotation == 90) {
                                int temp = mVideoWidth;
                                mVideoWidth = mVideoHeight;
                                mVideoHeight = temp;
                            }
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                // Falls back to 540x960 when no height could be read.
                if (mVideoHeight <= 0) {
                    mVideoWidth = 540;
                    mVideoHeight = 960;
                }
                VideoInfoBean videoInfoBean = new VideoInfoBean();
                // The track duration is in microseconds and is stored in milliseconds: 15,000,000
                // becomes 15,000.
                videoInfoBean.setDuration(mVideoDuration / 1000);
                videoInfoBean.setW(mVideoWidth);
                videoInfoBean.setH(mVideoHeight);
                mVideoInfos.add(videoInfoBean);

                mOrientation = CommonUtil.getBitmapOriention(mVideoInfo);
                // Starts two independent jobs, the video-and-cover upload and GIF generation.
                // publishVideo joins them through the two done flags.
                VideoUploadTask videoUploadTask = new VideoUploadTask();
                videoUploadTask.execute();
                // The default divisor is 2.3. When oldGif is 0 and the longer side is at least
                // 1656 (720 × 2.3), the divisor becomes side / 720, which makes the first GIF
                // attempt about 720 pixels on its longer side. For example, 1920 gives 2.667,
                // while 1080 keeps 2.3.
                mScanSize = 2.3;
                if(VideoPreviewActivity.oldGif == 0) {
                    int standard = mVideoHeight;
                    if (mVideoWidth > mVideoHeight) {
                        standard = mVideoWidth;
                    }
                    if (standard >= 720 * 2.3) {
                        mScanSize = standard / 720f;
                    }
                }
                new GetGifTask().execute();
            }
        } else if (mDynamicType == 4) {
            // Audio posts upload a single mp3. The path is added even when empty, and the MD5 is
            // cached only for a non-empty path.
            List<String> audios = new ArrayList<>();
            audios.add(mMp3Path);
            if(!TextUtils.isEmpty(mMp3Path)) {
                // The picker's static cache is cleared and given this file's MD5 under key 0
                // before the upload begins.
                PhotoPickerActivity.mCurrentMd5Cache.clear();
                PhotoPickerActivity.mCurrentMd5Cache.put(0, Md5Util.getFileMd5(mMp3Path));
            }
            // Passed as an empty list to which the listener appends the uploaded audio entry.
            List<AudioInfoBean> audioInfos = new ArrayList<>();
            ImageLoadManager.updateFromType(13);
            ImageLoadManager.getInstance().upLoadFileToFp(2, audios, new UploadImageListener3(AddDynamicUtil.this, audios, audioInfos));
        }
    }

    /**
     * Sends a DELETE request for one remote file, with the file type added to the endpoint path
     * and a JSON array holding the URL as the body. Empty arguments and local paths send nothing,
     * and both responses are ignored.
     */
    final void deleteFpFile(String fileType, String fileUrl) {
        if (!TextUtils.isEmpty(fileType) && !TextUtils.isEmpty(fileUrl) && CommonUtil.isNetworkFile(fileUrl)) {
            List<String> fileUrls = new ArrayList<>();
            fileUrls.add(fileUrl);
            OkHttpManager.getInstance().deleteAsyn("http://files.example/portal-api/filepicker/file/" + fileType,
                    new Gson().toJson(fileUrls), new ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String msg) {
                        }

                        @Override
                        public void onResponse(BaseBean baseBean) {
                        }
                    });
        }
    }

    /**
     * Receives the image-list uploads. It pairs each uploaded path with the URL at the same index
     * to build size metadata.
     */
    public static class UploadImageListener2 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddDynamicUtil> fragment;
        List<String> imgs = new ArrayList<>();

        public UploadImageListener2(AddDynamicUtil fragment, List<String> imgs) {
            this.fragment = new WeakReference<AddDynamicUtil>(fragment);
            this.imgs.clear();
            if (imgs != null) {
                this.imgs.addAll(imgs);
            }
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传图片失败");
                }
                // Extra failure logging happens only when the configuration flag equals 1. A null
                // message is logged as an empty string.
                if (AppConfig.sImageUploadFailLog == 1) {
                    if (msg == null) {
                        msg = "";
                    }
                    A13SdkLogManager.getInstance().openLog(0, 500111, ":044:" + msg);
                }
            }
        }

        @Override
        public void success(List<String> urls) {
            if (fragment != null && fragment.get() != null) {
                if (urls != null && urls.size() == imgs.size()) {
                    List<ImageInfoBean> imageInfoBeans = new ArrayList<>();
                    List<ImageInfoBean> imageInfoBeans1 = new ArrayList<>();
                    // When editing a topic, its stored image info is parsed so that images already
                    // online keep their known width and height. Malformed JSON is ignored, leaving
                    // the lookup list empty.
                    if (fragment.get().mDataBean != null
                            && !TextUtils.isEmpty(fragment.get().mDataBean.getImageInfo())) {
                        Gson gson = new Gson();
                        try {
                            JsonParser parser = new JsonParser();
                            JsonArray imageInfoArray = parser.parse(fragment.get().mDataBean.getImageInfo()).getAsJsonArray();
                            for (JsonElement element : imageInfoArray) {
                                ImageInfoBean imageInfoBean = gson.fromJson(element, ImageInfoBean.class);
                                if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                    imageInfoBeans1.add(imageInfoBean);
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                    for (int i = 0; i < imgs.size(); i++) {
                        String localPath = imgs.get(i);
                        String netPath = urls.get(i);
                        // Pairs with an empty path or URL are skipped, so the resulting list can
                        // be shorter than the number of images.
                        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(netPath)) {
                            continue;
                        }
                        // A remote image matches a stored entry whose res equals the path with
                        // COMPRESSION2 removed. An image with no match gets no metadata entry.
                        if (CommonUtil.isNetworkFile(localPath)) {
                            for (ImageInfoBean imageInfoBean : imageInfoBeans1) {
                                if (imageInfoBean.getRes().equals(localPath.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                    imageInfoBeans.add(imageInfoBean);
                                    break;
                                }
                            }
                        } else {
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            // Decoding only the bounds returns no bitmap and fills only outWidth
                            // and outHeight. An unreadable file leaves them at or below zero and
                            // produces no entry.
                            opts.inJustDecodeBounds = true;
                            Bitmap bitmap = BitmapFactory.decodeFile(localPath, opts);

                            int height = opts.outHeight;
                            int width = opts.outWidth;
                            if (height > 0 && width > 0) {
                                ImageInfoBean imageInfoBean = new ImageInfoBean();
                                imageInfoBean.setRes(urls.get(i));
                                imageInfoBean.setH(height);
                                imageInfoBean.setW(width);
                                imageInfoBeans.add(imageInfoBean);
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }
                    // This path posts the title, content and abstract passed to the constructor,
                    // not the editor's content. Only the image JSON is new.
                    if (fragment.get().mReEdit) {
                        fragment.get().reEditTopic(
                                fragment.get().mTitle,
                                fragment.get().mContent,
                                fragment.get().mAbstractContent,
                                new Gson().toJson(imageInfoBeans),
                                "",
                                "");
                    } else {
                        fragment.get().publishTopic(
                                fragment.get().mTitle,
                                fragment.get().mContent,
                                fragment.get().mAbstractContent,
                                new Gson().toJson(imageInfoBeans),
                                "",
                                "");
                    }
                } else {
                    fragment.get().disDialog();
                    ToastUtil.getInstance().toast("上传图片失败");

                    if (AppConfig.sImageUploadFailLog == 1) {
                        A13SdkLogManager.getInstance().openLog(0, 500111, ":043:");
                    }
                }
            }
        }

        @Override
        public void progress(int percent) {

        }
    }

    /**
     * Receives the inline images of a rich-text post. The images list holds the editor's original
     * paths, in the same order that getUpdateEditData counts image entries.
     */
    public static class UploadImageListener1 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddDynamicUtil> fragment;
        List<String> images = new ArrayList<>();

        public UploadImageListener1(AddDynamicUtil fragment, List<String> images) {
            this.fragment = new WeakReference<AddDynamicUtil>(fragment);
            this.images.clear();
            if (images != null) {
                this.images.addAll(images);
            }
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传图片失败");
                }
                if (AppConfig.sImageUploadFailLog == 1) {
                    if (msg == null) {
                        msg = "";
                    }
                    A13SdkLogManager.getInstance().openLog(0, 500111, ":04:" + msg);
                }
            }
        }

        @Override
        public void success(List<String> urls) {
            if (fragment != null && fragment.get() != null) {
                // A second success within 10 seconds of an accepted one closes both dialogs and
                // stops. disDialog also clears mLastTime1, so any later call is accepted.
                if (Math.abs(fragment.get().mLastTime1 - System.currentTimeMillis()) < 10000) {
                    Log.e("SSS", "too quick");
                    fragment.get().disDialog();
                    fragment.get().disDialog1();
                    return;
                }
                // Recorded before the request is built, so a duplicate callback that arrives
                // during this work is rejected.
                fragment.get().mLastTime1 = System.currentTimeMillis();
                List<ImageInfoBean> imageInfoBeans = new ArrayList<>();
                List<ImageInfoBean> imageInfoBeans1 = new ArrayList<>();
                if (fragment.get().mDataBean != null
                        && !TextUtils.isEmpty(fragment.get().mDataBean.getImageInfo())) {
                    Gson gson = new Gson();
                    try {
                        JsonParser parser = new JsonParser();
                        JsonArray imageInfoArray = parser.parse(fragment.get().mDataBean.getImageInfo()).getAsJsonArray();
                        for (JsonElement element : imageInfoArray) {
                            ImageInfoBean imageInfoBean = gson.fromJson(element, ImageInfoBean.class);
                            if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                imageInfoBeans1.add(imageInfoBean);
                            }
                        }
                    } catch (Exception e) {

                    }

                }
                for (int i = 0; i < images.size(); i++) {
                    String localPath = images.get(i);
                    // Indexes urls with the images index and assumes the URL list is at least as
                    // long as the local list.
                    String netPath = urls.get(i);
                    if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(netPath)) {
                        continue;
                    }
                    if (CommonUtil.isNetworkFile(localPath)) {
                        for (ImageInfoBean imageInfoBean : imageInfoBeans1) {
                            if (imageInfoBean.getRes().equals(localPath.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                imageInfoBeans.add(imageInfoBean);
                                break;
                            }
                        }
                    } else {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        Bitmap bitmap = BitmapFactory.decodeFile(localPath, opts);

                        int height = opts.outHeight;
                        int width = opts.outWidth;
                        if (height > 0 && width > 0) {
                            ImageInfoBean imageInfoBean = new ImageInfoBean();
                            imageInfoBean.setRes(urls.get(i));
                            imageInfoBean.setH(height);
                            imageInfoBean.setW(width);
                            imageInfoBeans.add(imageInfoBean);
                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                }

                // The URL list is also handed to getUpdateEditData, which puts the matching URL
                // into each img tag.
                String imageInfo = new Gson().toJson(imageInfoBeans);
                String editContent = fragment.get().getUpdateEditData(urls, imageInfoBeans);
                // If the rebuilt content has no img tag, an empty string is sent instead of the
                // serialized list, which is at least "[]".
                if (!editContent.contains("<img src=") && !TextUtils.isEmpty(imageInfo)) {
                    imageInfo = "";
                }
                if (fragment.get().mReEdit) {
                    fragment.get().reEditTopic(fragment.get().mTitle,
                            editContent, fragment.get().getContentAbstract(), imageInfo, "", "");
                } else {
                    fragment.get().publishTopic(fragment.get().mTitle,
                            editContent, fragment.get().getContentAbstract(), imageInfo, "", "");
                }
            }
        }

        @Override
        public void progress(int percent) {

        }
    }

    /**
     * Per-frame progress from createGif is ignored.
     */
    @Override
    public void process(int currentIndex, int totalIndex) {

    }

    /**
     * Ignores the success flag and the file argument and checks mGifPath directly. A file under
     * 3,000,000 bytes is uploaded; otherwise the divisor grows and GetGifTask runs again,
     * repeating until the file is small enough.
     */
    @Override
    public void result(boolean success, File file) {
        if (TextUtils.isEmpty(mGifPath)) {
            return;
        }
        File gif = new File(mGifPath);
        if (gif.exists() && gif.length() < 3 * 1000 * 1000) {
            List<String> gifs = new ArrayList<>();
            gifs.add(mGifPath);
            ImageLoadManager.updateFromType(15);
            ImageLoadManager.getInstance().upLoadFileToFp(0, gifs, new UploadImageListener5(AddDynamicUtil.this, gifs));
        } else {
            // Scales the divisor by how far the file exceeds the limit, with a minimum step of 1
            // (or 0.2 when oldGif is non-zero). For example, 2.3 with a 4.5 MB file gives 3.45;
            // with a 3.2 MB file it gives 2.453, and since the growth of 0.153 is under 1 the
            // divisor becomes 3.3. A missing file has length 0, so only the minimum step is added.
            double mayNeedScale = mScanSize * (gif.length() / (3.0 * 1000 * 1000));
            double divide = VideoPreviewActivity.oldGif == 0 ? 1 : 0.2F;
            if (mayNeedScale - mScanSize < divide) {
                mScanSize = mScanSize + divide;
            } else {
                mScanSize = mayNeedScale;
            }
            new GetGifTask().execute();
        }
    }

    /**
     * Removes any pending run before posting, so only one 30-second timer is ever pending.
     */
    private void setDialogCancelable() {
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
            mHandler.postDelayed(mDialogCancelableRunnable, 30 * 1000);
        }
    }

    /**
     * Posted instead of shown directly, so the dialog is shown on the handler's thread whichever
     * thread calls this.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
    }

    /**
     * Failure reset for the LoadingDialog path. It cancels the timeout, reopens publishing, clears
     * both throttle timestamps so a retry works at once, and removes any queued show before
     * posting the dismiss, so a late show cannot reopen the dialog.
     */
    final void disDialog() {
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        mCanPublish = true;
        sLastClickTime = 0;
        mLastTime1 = 0;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Failure reset for the progress-dialog path. It reopens publishing but leaves the throttle
     * timestamps alone. The dismiss runs on the UI thread, and a null progress dialog, as in
     * non-video posts, is absorbed by the catch.
     */
    final void disDialog1() {
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        mCanPublish = true;
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mCommonProgressDialog.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Joins the text of every editor entry after converting it from HTML, ignoring images. It
     * returns an empty string when there is no editor.
     */
    private String getContentAbstract() {
        StringBuffer stringBuffer = new StringBuffer();
        if (mRichTextEditor != null) {
            List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    stringBuffer.append(CommonUtil.fromHtml1(itemData.inputStr));
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Collects the image path of every editor entry that has one, in order. getUpdateEditData
     * walks the same entries when it matches uploaded URLs.
     */
    private List<String> getEditImageData() {
        List<String> images = new ArrayList<>();
        if (mRichTextEditor != null) {
            List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
            if (editList != null) {
                for (RichTextEditor.EditData itemData : editList) {
                    if (itemData.imagePath != null) {
                        images.add(itemData.imagePath);
                    }
                }
            }
        }
        return images;
    }


    /**
     * Builds image metadata for drafts. Remote images reuse stored entries matched with
     * COMPRESSION2 removed. Local images are measured and keep their local path as res, whereas
     * the upload listeners use the uploaded URL.
     */
    private List<ImageInfoBean> getImageInfo() {
        List<ImageInfoBean> list1 = new ArrayList<>();
        if (mRichTextEditor == null) {
            return list1;
        }
        List<ImageInfoBean> list = new ArrayList<>();
        if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getImageInfo())) {
            Gson gson = new Gson();
            try {
                JsonParser parser = new JsonParser();
                JsonArray imageInfoArray = parser.parse(mDataBean.getImageInfo()).getAsJsonArray();
                for (JsonElement element : imageInfoArray) {
                    ImageInfoBean imageInfoBean = gson.fromJson(element, ImageInfoBean.class);
                    if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                        list.add(imageInfoBean);
                    }
                }
            } catch (Exception e) {

            }

        }
        List<String> images = getEditImageData();
        for (int i = 0; i < images.size(); i++) {
            String path = images.get(i);
            if (!TextUtils.isEmpty(path)) {
                if (CommonUtil.isNetworkFile(path)) {
                    for (ImageInfoBean imageInfoBean : list) {
                        if (imageInfoBean.getRes().equals(path.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                            list1.add(imageInfoBean);
                            break;
                        }
                    }
                } else {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

                    int height = opts.outHeight;
                    int width = opts.outWidth;
                    if (height > 0 && width > 0) {
                        ImageInfoBean imageInfoBean = new ImageInfoBean();
                        imageInfoBean.setRes(path);
                        imageInfoBean.setH(height);
                        imageInfoBean.setW(width);
                        list1.add(imageInfoBean);
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        }
        return list1;
    }

    /**
     * Turns the editor's entries into post HTML. Text is wrapped by buildA13Html, with isStart
     * true for the first text and for text following an image. Images become img tags that use the
     * URL at the same image position. For example, text "hi" followed by a 300x200 image with URL
     * u0 produces buildA13Html("hi", true) and then an img tag for u0 with width 300, height 200
     * and a matching px style.
     */
    private String getUpdateEditData(final List<String> netUrls, List<ImageInfoBean> newImageInfos) {
        if (mRichTextEditor == null) {
            return "";
        }
        // The editor's @-names replace the stored ones only when the editor has at least one.
        if (mRichTextEditor.buildAtNameList() != null
                && mRichTextEditor.buildAtNameList().size() > 0) {
            mAtUserName.clear();
            mAtUserName.addAll(mRichTextEditor.buildAtNameList());
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        int index = 0;
        int imgIndex = 0;
        StringBuffer content = new StringBuffer();

        boolean isStart = true;

        for (RichTextEditor.EditData itemData : editList) {
            boolean isAppendImage = true;
            // An empty text entry directly after an image is not appended.
            if (index > 0 && editList.get(index - 1).imagePath != null
                    && TextUtils.isEmpty(itemData.inputStr)) {
                isAppendImage = false;
            } else {
                isAppendImage = true;
            }
            if (itemData.inputStr != null && isAppendImage) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, isStart));
                isStart = false;
            } else if (itemData.imagePath != null) {
                // 拼接图片地址
                if (netUrls != null && netUrls.size() > imgIndex && !TextUtils.isEmpty(netUrls.get(imgIndex))) {
                    // A remote image takes its width and height from the matching new metadata
                    // entry. This writes into the editor's own entry objects.
                    if (CommonUtil.isNetworkFile(itemData.imagePath) && newImageInfos != null) {
                        for (ImageInfoBean imageInfoBean : newImageInfos) {
                            if (imageInfoBean.getRes().equals(itemData.imagePath.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                itemData.width = imageInfoBean.getW();
                                itemData.height = imageInfoBean.getH();
                                break;
                            }
                        }
                    }
                    if (itemData.width > 0 && itemData.height > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("width:");
                        stringBuilder.append(itemData.width);
                        stringBuilder.append("px");
                        stringBuilder.append(";");
                        stringBuilder.append("height:");
                        stringBuilder.append(itemData.height);
                        stringBuilder.append("px");
                        content.append("<img src=\"").append(netUrls.get(imgIndex)).append("\" width=\"")
                                .append(itemData.width).append("\" height=\"").append(itemData.height).append("\" style=\"");
                        content.append(stringBuilder);
                        content.append("\"/>");
                    } else {
                        content.append("<img src=\"");
                        content.append(netUrls.get(imgIndex));
                        content.append("\"/>");
                    }
                    isStart = true;
                }
                // Advances for every image entry, even when no tag is written, so that later
                // images stay aligned with their URLs.
                imgIndex++;
            }
            index++;
        }
        String result = CommonUtil.changeHtml(content.toString());
        return result;
    }

    /**
     * The draft version of getUpdateEditData. It follows the same text rules but writes each
     * image's own path, local or remote, without size attributes, because nothing has been
     * uploaded.
     */
    private String getUpdateEditDataType1() {
        if (mRichTextEditor == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        int index = 0;
        StringBuffer content = new StringBuffer();

        boolean isStart = true;

        for (RichTextEditor.EditData itemData : editList) {
            boolean isAppendImage = true;
            if (index > 0 && editList.get(index - 1).imagePath != null
                    && TextUtils.isEmpty(itemData.inputStr)) {
                isAppendImage = false;
            } else {
                isAppendImage = true;
            }
            if (itemData.inputStr != null && isAppendImage) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, isStart));
                isStart = false;
            } else if (itemData.imagePath != null) {
                // 拼接图片地址
                content.append("<img src=\"");
                content.append(itemData.imagePath);
                content.append("\"/>");
                isStart = true;
            }
            index++;
        }
        String result = CommonUtil.changeHtml(content.toString());
        return result;
    }

    /**
     * Audio-post content: text entries only, with image entries skipped. isStart is true only when
     * the text is the editor's first entry. For example, entries [image, "a"] produce
     * buildA13Html("a", false).
     */
    private String getUpdateEditDataType4() {
        if (mRichTextEditor == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        RichTextEditor.EditData lastEditData = null;
        boolean isStart = true;
        StringBuilder contentBuilder = new StringBuilder();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                if (lastEditData == null) {
                    isStart = true;
                } else {
                    isStart = false;
                }
                contentBuilder.append(CommonUtil.buildA13Html(itemData.inputStr, isStart));
            }
            lastEditData = itemData;
        }
        String result = CommonUtil.changeHtml(contentBuilder.toString());
        return result;
    }

    /**
     * Posts a new topic. A send judged too quick by isSendQuickly closes both dialogs and stops.
     * Otherwise a token is requested, and only a non-empty token with the OK status leads to the
     * request. Theme, game and category values come from AddThemeFragment's static fields.
     */
    final void publishTopic(final String title,
                      final String content,
                      final String abstractContent,
                      final String imageInfo,
                      final String videoInfo,
                      final String audioInfo) {
        if (CommonUtil.isSendQuickly(1)) {
            disDialog();
            disDialog1();
            return;
        }
        WatchManUtil.setDunToken(3000, new IWatchMan.IWatchManListener() {
            @Override
            public void watchFinish(String message, int type) {
                if (type == IWatchMan.WATCHMAN_OK) {
                    if (!TextUtils.isEmpty(message)) {
                        OkHttpManager.getInstance().postAsyn(AppConfig.publishDynamicUrl(),
                                new AddEditModule()
                                        .getDynamicParamJson(title, content, abstractContent,
                                                mOriginalVideoPath, mStartDuration,
                                                mActivity,
                                                mPageParamBean,
                                                "", 0, AddThemeFragment.mAddedList,
                                                imageInfo, videoInfo, audioInfo, AddThemeFragment.mGameId,
                                                AddThemeFragment.mCategoryId,
                                                mTopicId, mCollectionBean, message),
                                new ResultCallback<PublishTopicBean>() {
                                    @Override
                                    public void onFailure(String msg) {
                                        disDialog();
                                        disDialog1();
                                        ToastUtil.getInstance().toast("网络异常");
                                    }

                                    @Override
                                    public void onResponse(PublishTopicBean bean) {
                                        // Success requires code 0, a data object and a non-empty
                                        // name. The event then carries the returned id, and
                                        // destroy() cancels the pending dialog runnables.
                                        if (bean != null && bean.getData() != null && bean.getCode() == 0 && !TextUtils.isEmpty(bean.getData().getName())) {
                                            mPublishSuccess = true;
                                            destroy();
                                            PublishTopicEvent publishTopicEvent = new PublishTopicEvent();
                                            publishTopicEvent.setTopicId(bean.getId());
                                            EventBus.getDefault().post(publishTopicEvent);
                                        } else {
                                            // Any other response closes both dialogs, which also
                                            // reopens publishing, and shows a network-error toast.
                                            disDialog();
                                            disDialog1();
                                            ToastUtil.getInstance().toast("网络异常");
                                        }
                                    }
                                });
                    } else {
                        // An empty token and a non-OK status are handled the same way: both
                        // dialogs close and a verification-error toast is shown.
                        disDialog();
                        disDialog1();
                        ToastUtil.getInstance().toast("验证出错");
                    }
                } else {
                    disDialog();
                    disDialog1();
                    ToastUtil.getInstance().toast("验证出错");
                }
            }
        });
    }

    /**
     * Updates the existing topic mTopicId through the edit endpoint. It follows publishTopic's
     * guard and token steps, but success needs only code 0.
     */
    final void reEditTopic(final String title,
                     final String content,
                     final String abstractContent,
                     final String imageInfo,
                     final String videoInfo,
                     final String audioInfo) {
        if (CommonUtil.isSendQuickly(1)) {
            disDialog();
            disDialog1();
            return;
        }
        WatchManUtil.setDunToken(3000, new IWatchMan.IWatchManListener() {
            @Override
            public void watchFinish(String message, int type) {
                if (type == IWatchMan.WATCHMAN_OK) {
                    if (!TextUtils.isEmpty(message)) {
                        OkHttpManager.getInstance().postAsyn(AppConfig.reEditTopicUrl(),
                                new AddEditModule().reEditTopic(title, content, abstractContent,
                                        AddThemeFragment.mGameId, AddThemeFragment.mAddedList,
                                        AddThemeFragment.mCategoryId, mActivity,
                                        mPageParamBean,
                                        "", 0, mTopicId,
                                        imageInfo, videoInfo, audioInfo, mCollectionBean, message
                                ), new ResultCallback<BaseBean>() {
                                    @Override
                                    public void onFailure(String msg) {
                                        disDialog();
                                        disDialog1();
                                        ToastUtil.getInstance().toast("网络异常");
                                    }

                                    @Override
                                    public void onResponse(BaseBean baseBean) {
                                        // On success it toasts, marks the post as published,
                                        // cancels runnables, posts an event without an id, and
                                        // closes both dialogs. On failure it shows the server's
                                        // message when a response exists.
                                        if (baseBean != null && baseBean.getCode() == 0) {
                                            ToastUtil.getInstance().toast("发布成功");
                                            mPublishSuccess = true;
                                            destroy();
                                            EventBus.getDefault().post(new PublishTopicEvent());
                                            disDialog();
                                            disDialog1();
                                        } else {
                                            disDialog();
                                            disDialog1();
                                            if (baseBean != null) {
                                                ToastUtil.getInstance().toast(baseBean.getMsg());
                                            } else {
                                                ToastUtil.getInstance().toast("发布失败");
                                            }
                                        }
                                    }
                                });
                    } else {
                        disDialog();
                        disDialog1();
                        ToastUtil.getInstance().toast("验证出错");
                    }
                } else {
                    disDialog();
                    disDialog1();
                    ToastUtil.getInstance().toast("验证出错");
                }
            }
        });
    }

    /**
     * Runs on the thread started by makeSureSave and is synchronized so that saves run one at a
     * time. Any exception ends the save with no message.
     */
    private synchronized void saveDynamicDraft() {
        try {
            int userId = CommonUtil.getUserId();

            long spare = 0;
            try {
                spare = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Requires at least 20 MiB (20,971,520 bytes) of free space before writing.
            if (spare < (20 * 1024 * 1024)) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }
            List<TopicDraftDataBean> allDraft = mTopicDraftDaoUtils.queryAll(userId);
            // Allows at most 20 drafts per user, but re-saving a draft opened from the draft list
            // skips this limit.
            if (allDraft != null && allDraft.size() >= 20 && !mFromDraftList) {
                ToastUtil.getInstance().toast("草稿箱已满");
                return;
            }
            TopicDetailBean.DataBean draft = new TopicDetailBean.DataBean();
            // Storing the type lets the draft be restored on the matching publishing path later.
            draft.setType(mDynamicType);
            if (mDataBean != null) {
                draft.setId(mDataBean.getId());
            }
            draft.setTitle(mTitle);
            draft.setGameId(AddThemeFragment.mGameId);
            draft.setContentAbstract(getContentAbstract());
            draft.setVideoCoverStartDuration(mStartDuration);
            draft.setOriginalVideoPath(mOriginalVideoPath);
            if (mCollectionBean != null) {
                draft.setTopicCollectionId(mCollectionBean.getId());
            }
            draft.setAiDesc(mAiDesString);
            draft.setAiDesOpen(mAiDesOpen);
            Gson gson = new Gson();
            if (mDynamicType == 1) {
                draft.setContent(getUpdateEditDataType1());
                // Rich-text drafts keep the raw editor HTML with local paths, together with
                // measured image sizes.
                if (getImageInfo() != null && getImageInfo().size() > 0) {
                    draft.setImageInfo(gson.toJson(getImageInfo()));
                }
            } else if (mDynamicType == 2) {
                draft.setContent(mContent);
                draft.setContentAbstract(mAbstractContent);
                if (mImgList.size() > 0) {
                    List<ImageInfoBean> imageInfoList = new ArrayList<>();
                    List<ImageInfoBean> imageInfoList1 = new ArrayList<>();
                    if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getImageInfo())) {
                        JsonParser parser = new JsonParser();
                        // Unlike the upload listeners, this parse has no inner try, so malformed
                        // stored JSON aborts the whole save through the outer catch.
                        JsonArray imageInfoArray = parser.parse(mDataBean.getImageInfo()).getAsJsonArray();
                        for (JsonElement element : imageInfoArray) {
                            ImageInfoBean imageInfoBean = gson.fromJson(element, ImageInfoBean.class);
                            if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                imageInfoList1.add(imageInfoBean);
                            }
                        }
                    }
                    for (String path : mImgList) {
                        if (!TextUtils.isEmpty(path)) {
                            // The "pic_dynamic_add" entry in the list is skipped, so it is never
                            // measured or saved as an image.
                            if ("pic_dynamic_add".equals(path)) {
                                continue;
                            }
                            if (CommonUtil.isNetworkFile(path)) {
                                for (ImageInfoBean imageInfoBean : imageInfoList1) {
                                    if (imageInfoBean.getRes().equals(path.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                        imageInfoList.add(imageInfoBean);
                                        break;
                                    }
                                }
                            } else {
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inJustDecodeBounds = true;
                                Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                                int height = opts.outHeight;
                                int width = opts.outWidth;
                                if (height > 0 && width > 0) {
                                    ImageInfoBean imageInfoBean = new ImageInfoBean();
                                    imageInfoBean.setRes(path);
                                    imageInfoBean.setH(height);
                                    imageInfoBean.setW(width);
                                    imageInfoList.add(imageInfoBean);
                                }
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            }
                        }
                    }
                    draft.setImageInfo(gson.toJson(imageInfoList));
                }
            } else if (mDynamicType == 3) {
                draft.setContentAbstract(mAbstractContent);
                draft.setContent(mContent);
                List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
                // An already-uploaded video is saved as its bean. A local video is copied into the
                // draft directory as mDraftId plus ".mp4", so the draft refers to its own copy of
                // the file.
                if (mVideoInfoBean != null) {
                    videoInfoBeans.add(mVideoInfoBean);
                } else if (!TextUtils.isEmpty(mVideoInfo)) {
                    String videoDraft = SDCardUtil.getVideoDraftDir() + mDraftId + ".mp4";
                    CommonUtil.copyFile(mVideoInfo, videoDraft);
                    VideoInfoBean videoInfoBean = new VideoInfoBean();
                    videoInfoBean.setRes(videoDraft);
                    // Only a local cover is copied. The timestamp in its name keeps each save's
                    // cover file separate.
                    if (!TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)
                            && !CommonUtil.isNetworkFile(AddThemeFragment.mVideoCoverPath)) {
                        String videoCoverDraft = SDCardUtil.getVideoDraftDir() + mDraftId + System.currentTimeMillis() + ".jpg";
                        CommonUtil.copyFile(AddThemeFragment.mVideoCoverPath, videoCoverDraft);
                        draft.setVideoCover(videoCoverDraft);
                        videoInfoBean.setCover(videoCoverDraft);
                    }
                    videoInfoBeans.add(videoInfoBean);
                }
                draft.setVideoInfo(new Gson().toJson(videoInfoBeans));

            } else if (mDynamicType == 4) {
                // Audio drafts keep the local mp3 path and duration instead of an uploaded URL.
                draft.setContent(getUpdateEditDataType4());

                List<AudioInfoBean> audioInfoList = new ArrayList<>();
                AudioInfoBean audioInfoBean = new AudioInfoBean();
                audioInfoBean.setDuration(mMp3Duration);
                audioInfoBean.setRes(mMp3Path);
                audioInfoList.add(audioInfoBean);
                draft.setAudioInfo(gson.toJson(audioInfoList));
            }
            // Converts the selected themes into the draft's theme beans, keeping id, name, game
            // and role fields.
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> themeTopicBeanList = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                    ThemeTopicBean.DataBean themeTopicBean = new ThemeTopicBean.DataBean();
                    themeTopicBean.setId(listBean.getId());
                    themeTopicBean.setName(listBean.getName());
                    themeTopicBean.setGameId(listBean.getGameId());
                    themeTopicBean.setGameName(listBean.getGameName());
                    themeTopicBean.setRoleId(listBean.getRoleId());
                    themeTopicBeanList.add(themeTopicBean);
                }
                draft.setThemes(themeTopicBeanList);
            }
            draft.setCopyFileDir(me.iwf.photopicker.PhotoPicker.sCopyFileDir);
            // The draft is written under both the user id and mDraftId.
            if (mTopicDraftDaoUtils.insertData(userId, mDraftId, draft)) {
                ToastUtil.getInstance().toast("已保存至我的-动态-草稿");
                EventBus.getDefault().post(new PublishTopicEvent());
                if (mActivity != null
                        && mRichTextEditor != null) {
                    CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, mActivity);
                }
            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {

        }

    }

    /**
     * Asks for confirmation and, on OK, saves the draft on a new thread so that file copies and
     * bitmap decoding stay off the calling thread. Cancel only closes the dialog.
     */
    public void makeSureSave() {
        mMakeSureDialog = new MakeSureDialog2(mActivity, "确定保存笔记至草稿箱？",
                new MakeSureDialog2.Listener() {
                    @Override
                    public void cancel() {
                        mMakeSureDialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        mMakeSureDialog.dismiss();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                saveDynamicDraft();
                            }
                        }).start();
                    }
                }, "确定", "#FF7CC0");
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
    }

    /**
     * Decodes frames from the video starting at mStartDuration × 1000 and passes them to createGif
     * with the current divisor. It is re-run by result() with a larger divisor while the GIF is
     * too large.
     */
    private class GetGifTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // A new timestamped path is chosen on every run and stored before decoding starts, so
            // result() checks the file from this attempt.
            mGifPath = SDCardUtil.getVideoPicDir() + System.currentTimeMillis() + ".gif";
            VideoToFrames videoToFrames = new VideoToFrames();
            videoToFrames.setStart(mStartDuration * 1000);
            videoToFrames.setDefault(100000);
            videoToFrames.setCallback(new VideoToFrames.Callback() {
                @Override
                public void onFinishDecode(List<String> currentImageList) {
                    File currentGifFile = new File(mGifPath);
                    createGif(currentGifFile, currentImageList, 1, mScanSize, AddDynamicUtil.this);
                }

                @Override
                public void onDecodeFrame(int frameIndex) {
                }
            });
            // A decoding failure is only printed, so neither result nor any upload follows, and
            // mGifDone stays false.
            try {
                videoToFrames.decode(mVideoInfo);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return mGifPath;
        }

        @Override
        protected void onPostExecute(String gifPath) {
        }

        @Override
        protected void onPreExecute() {
        }

    }

    // 将解码出的帧按比例缩小后编码为 gif 写入文件，并通过 listener 回报进度和结果
    public void createGif(File gifFile,
                          List<String> currentImageList,
                          int inSampleSize,
                          double ratio,
                          GSYVideoGifSaveListener gifSaveListener) {
        // The whole GIF is built in memory and written to the file only after the last frame. A
        // repeat value of 0 loops forever, and each frame lasts 100 ms.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();
        gifEncoder.start(bos);
        gifEncoder.setRepeat(0);
        gifEncoder.setDelay(100);
        for (int index = 0; index < currentImageList.size(); index++) {
            String path = currentImageList.get(index);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = inSampleSize;
            // The first pass reads only the frame size, which is then divided by ratio.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            double sWidth = opts.outWidth / ratio;
            double sHeight = opts.outHeight / ratio;
            double standard = sHeight;
            if(sWidth > sHeight) {
                standard = sWidth;
            }
            // After division, the longer side is capped at 720 when oldGif is 0 and at 1080
            // otherwise. For example, 1920x1080 with ratio 2.3 gives about 834.8x469.6, which is
            // capped to 720x405.
            int targetStandard = 1080;
            if(VideoPreviewActivity.oldGif == 0) {
                targetStandard = 720;
            }

            if (standard > targetStandard) {
                sWidth = sWidth * targetStandard / standard;
                sHeight = sHeight * targetStandard / standard;
            }
            // The second pass decodes the full frame, reduced only by inSampleSize.
            opts.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, opts);

            // With a non-zero orientation the frame is turned 90 degrees and the target width and
            // height are swapped to match. A failed rotation keeps the original frame and size.
            if (mOrientation != 0) {
                try {
                    bmp = CommonUtil.adjustPhotoRotation(bmp, 90);
                    double temp = sWidth;
                    sWidth = sHeight;
                    sHeight = temp;
                } catch (Exception e) {

                }
            }
            // extractThumbnail scales and center-crops to the target size, and the casts truncate
            // fractional pixels. Both bitmaps are recycled once encoded.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bmp, (int) sWidth, (int) sHeight);
            gifEncoder.addFrame(thumbnail);
            bmp.recycle();
            thumbnail.recycle();
            gifSaveListener.process(index + 1, currentImageList.size());
        }
        gifEncoder.finish();
        try {
            FileOutputStream fos = new FileOutputStream(gifFile.getPath());
            bos.writeTo(fos);
            bos.flush();
            fos.flush();
            bos.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure reports false, but result() ignores the flag and checks the file's
            // size again.
            gifSaveListener.result(false, gifFile);
            return;
        }
        gifSaveListener.result(true, gifFile);
    }

    /**
     * Receives the GIF upload. On a full result it sets mGifDone, and publishVideo then stores the
     * single URL as the thumbnail.
     */
    public static class UploadImageListener5 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddDynamicUtil> fragment;
        List<String> imgs = new ArrayList<>();

        public UploadImageListener5(AddDynamicUtil fragment, List<String> imgs) {
            this.fragment = new WeakReference<AddDynamicUtil>(fragment);
            this.imgs.clear();
            if (imgs != null) {
                this.imgs.addAll(imgs);
            }
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog1();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    // Failures close only the progress dialog and reset publishing, without
                    // clearing the throttle timestamps.
                    ToastUtil.getInstance().toast("上传视频封面失败");
                }
            }
        }

        @Override
        public void success(List<String> urls) {
            if (fragment != null && fragment.get() != null) {
                if (urls != null && urls.size() == imgs.size()) {
                    fragment.get().mGifDone = true;
                    fragment.get().publishVideo(urls);
                } else {
                    fragment.get().disDialog1();
                    ToastUtil.getInstance().toast("上传视频封面失败");
                }
            }
        }

        @Override
        public void progress(int percent) {
        }
    }

    /**
     * Receives the mp3 upload. One URL is expected, and it becomes the res of a new audio entry
     * carrying mMp3Duration.
     */
    public static class UploadImageListener3 implements ImageLoadManager.UploadImageListener {
        WeakReference<AddDynamicUtil> fragment;
        List<String> mp3s = new ArrayList<>();
        List<AudioInfoBean> audioInfos = new ArrayList<>();

        public UploadImageListener3(AddDynamicUtil fragment, List<String> mp3s, List<AudioInfoBean> audioInfos) {
            this.fragment = new WeakReference<AddDynamicUtil>(fragment);
            this.audioInfos.clear();
            this.mp3s.clear();
            if (mp3s != null) {
                this.mp3s.addAll(mp3s);
            }
            if (audioInfos != null) {
                this.audioInfos.addAll(audioInfos);
            }
        }

        @Override
        public void fail(int code, String msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().disDialog1();
                fragment.get().disDialog();
                if (code == 503003) {
                    ToastUtil.getInstance().toast(msg);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }

        }

        @Override
        public void success(List<String> urls) {
            if (fragment != null && fragment.get() != null) {
                if (urls != null && urls.size() == mp3s.size()) {
                    AudioInfoBean audioInfoBean = new AudioInfoBean();
                    audioInfoBean.setRes(urls.get(0));
                    audioInfoBean.setDuration(fragment.get().mMp3Duration);
                    // The entry is added to the list given by addDynamic, and the list is
                    // serialized as the audio info of the post.
                    audioInfos.add(audioInfoBean);
                    String audioInfo = new Gson().toJson(audioInfos);
                    if (fragment.get().mReEdit) {
                        // Unlike the video and image-list paths, the content and abstract are
                        // rebuilt from the editor here, with null URLs so that no image tags are
                        // emitted.
                        fragment.get().reEditTopic(fragment.get().mTitle, fragment.get().getUpdateEditData(null, null), fragment.get().getContentAbstract(), "", "", audioInfo);
                    } else {
                        fragment.get().publishTopic(fragment.get().mTitle, fragment.get().getUpdateEditData(null, null), fragment.get().getContentAbstract(), "", "", audioInfo);
                    }
                } else {
                    fragment.get().disDialog1();
                    fragment.get().disDialog();
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }

        @Override
        public void progress(int percent) {
            try {
                // Same cap as the video listener, so the bar stays below 100 until the post
                // completes.
                if (percent >= 99) {
                    percent = percent - 1;
                }
                fragment.get().mCommonProgressDialog.progressChange(percent / 100f);
            } catch (Exception e) {
            }
        }
    }

}
