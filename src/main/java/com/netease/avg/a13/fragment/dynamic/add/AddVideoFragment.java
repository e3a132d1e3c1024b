/*
 * Drives a screen for composing a video post, either from a freshly picked local video or from an
 * existing topic or draft bean. In new-video mode onViewCreated starts compressVideoNew on a
 * worker thread. That thread keeps or re-encodes the file, then calls dismissProgressLayout, which
 * sets mVideoCompressed and posts updatePublishStatus. updatePublishStatus enables publish and
 * save only when a video is present and prepared. Publishing extracts a cover frame if none is
 * chosen, then snapshots title, rich body, themes, collection and video state into a new
 * AddDynamicUtil and sends it. Several static fields are shared across screens:
 * AddThemeFragment.mVideoCoverPath, mAddedList and mGameId, AddDynamicUtil.mStartDuration, and the
 * VideoPreviewActivity encode settings. EventBus is registered in onViewCreated and unregistered
 * in onDestroyView.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.A13CircularProgressView;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.view.SaveDraftBottomPopView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.event.ChooseVideoEvent;
import com.netease.avg.a13.event.CloseTopicEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.GiveUpTopicEditEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.activity.VideoPreviewActivity;
import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Which constructor is used sets the mode: a path means new-video mode with compression, and a
 * bean means editing a published topic or, with fromDraft, a local draft.
 */
public class AddVideoFragment extends BaseFragment {

    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.info_edit)
    RichTextEditor mInfoEdit;
    @BindView(R.id.add_url)
    ImageView mAddUrl;
    @BindView(R.id.add_at)
    ImageView mAddAt;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.pre_view)
    ImageView mVideoView;
    @BindView(R.id.save_draft)
    ImageView mSaveDraft;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;
    @BindView(R.id.bottom_layout)
    View mBottomView;
    @BindView(R.id.bottom_publish_layout)
    View mBottomPublishLayout;
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.progress)
    A13CircularProgressView mProgress;
    @BindView(R.id.progress_number)
    TextView mProgressNum;
    @BindView(R.id.edit_mask)
    View mEditMask;
    @BindView(R.id.save_edit)
    TextView mSaveEdit;
    @BindView(R.id.content_view1)
    ScrollView mScrollView;
    @BindView(R.id.text_num1)
    TextView mTextNum1;
    @BindView(R.id.collect_entry_view)
    CollectionEntryView mCollectionEntryView;

    @BindView(R.id.image_view_layout)
    View mImageViewLayout;
    @BindView(R.id.progress_layout)
    View mProgressLayout;
    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;

    /**
     * True while the title or body has focus; updatePublishStatus then shows the full-height
     * editing layout instead of the cover preview.
     */
    private boolean mIsEditing;

    /**
     * Recomputed by updatePublishStatus; it ends true only when there is a video path or a bean
     * and mVideoCompressed is set, and it gates publish, save_draft and doBack.
     */
    private boolean mCanPublish = false;

    /**
     * Set only by dismissProgressLayout, which also runs on the failure path and immediately in
     * bean mode; nothing shown resets it to false.
     */
    private boolean mVideoCompressed; //是否已经完成压缩

    /**
     * Themes copied from the bean being edited, handed unchanged to AddThemeFragment and
     * AddDynamicUtil.
     */
    private List<ThemeTopicBean.DataBean> mThemes = new ArrayList<>();
    /**
     * Local file to publish: the re-encoded output or the untouched source after compressVideoNew,
     * a local res from a bean, or a path delivered by ChooseVideoEvent.
     */
    private String mVideoPath;
    /**
     * Holds a cover image location from the bean: the video info cover, else its thumbnail,
     * overridden by the shared cover path when that is set.
     */
    private String mNetVideoPath;
    /**
     * Path of the picked file, which finishFragment(0) deletes; it becomes the compressed output
     * when sOldVideoCover is 1, and a draft restores it from the bean.
     */
    private String mOriginalVideoPath;
    /**
     * First video entry in the bean with a non-empty res; it is cleared when that res is a local
     * file so the video is treated as a new upload.
     */
    private VideoInfoBean mVideoInfoBean;

    /**
     * Stays 0 for a new post; it is the bean id when editing, and pre_view uses it to choose the
     * remote video.
     */
    private int mTopicId = 0;
    /**
     * Holds the cover, thumbnail and res of the existing video, copied in initData and passed on
     * to AddThemeFragment and AddDynamicUtil.
     */
    private VideoInfoBean mDelVideoInfoBean = new VideoInfoBean();
    private AddDynamicUtil mAddDynamicUtil;
    /**
     * The draft's own id when reopened from the draft list, otherwise a share session id;
     * saveDynamicDraft also uses it as the file name for copied video and cover.
     */
    private String mDraftId;
    private boolean mFromDraftList;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    private PopupWindow mPopupWindow;
    private TopicDetailBean.DataBean mDataBean;

    /**
     * Leaves every path and bean null.
     */
    @SuppressLint("ValidFragment")
    public AddVideoFragment() {
    }

    /**
     * Both paths point at the picked file until compression replaces mVideoPath, and with
     * sOldVideoCover set, mOriginalVideoPath too.
     */
    @SuppressLint("ValidFragment")
    public AddVideoFragment(String videoPath) {
        mVideoPath = videoPath;
        mOriginalVideoPath = videoPath;
    }

    /**
     * Edit mode for a published topic: onViewCreated skips compression and setPageParamInfo
     * reports an id-specific edit page.
     */
    @SuppressLint("ValidFragment")
    public AddVideoFragment(TopicDetailBean.DataBean data) {
        mDataBean = data;
    }

    /**
     * With fromDraft true, onViewCreated restores the draft id, cover start time and original
     * video path from the bean.
     */
    @SuppressLint("ValidFragment")
    public AddVideoFragment(TopicDetailBean.DataBean data, boolean fromDraft) {
        mDataBean = data;
        mFromDraftList = fromDraft;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_video_dynamic_layout, container, false);
    }

    /**
     * Sets the log page type fields as a side effect before returning the page name string.
     */
    @Override
    protected String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_video_edit";
        return "http://app.example/topic/add/video/edit";
    }

    /**
     * Only editing a published topic (bean present, not from drafts) gets an id-specific URL; new
     * posts also record where the editor was opened from, while drafts do not.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mDataBean != null && !mFromDraftList) {
            mPageParamBean.setPageName("编辑视频");
            mPageParamBean.setPageUrl("/topic/video/edit/" + mDataBean.getId());
            mPageParamBean.setPageDetailType("topic_add_video_edit");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("动态视频编辑");
            mPageParamBean.setPageUrl("/topic/video/edit");
            mPageParamBean.setPageDetailType("topic_add_video_edit");
            mPageParamBean.setPageType("COMMUNITY");
            if (!mFromDraftList) {
                mPageParamBean.setFromPage(A13LogManager.sTopicEditFromPageParamBean);
            }
        }
    }

    /**
     * Rebuilds the rich editor from stored markup, then appends an empty text block at the end so
     * there is always a trailing editable line. The counter then follows the body watcher's
     * thresholds: it is highlighted above 490 units, the link button hides at 500 and the @ button
     * at 499. At 495 units, for example, the counter is highlighted, link stays visible and @ is
     * hidden.
     */
    private void initInfoEdit(String content) {
        mInfoEdit.setRichView(content);
        mInfoEdit.addEditTextAtIndex(mInfoEdit.getLastIndex(), "");
        if (mInfoEdit != null && mTextNum1 != null) {
            mTextNum1.setText(mInfoEdit.getEditStringNum() + "/500");
            if (mInfoEdit.getEditStringNum() > 490) {
                mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            if (mInfoEdit.getEditStringNum() >= 500) {
                mAddUrl.setVisibility(View.GONE);
            } else {
                mAddUrl.setVisibility(View.VISIBLE);
            }
            if (mInfoEdit.getEditStringNum() >= 499) {
                mAddAt.setVisibility(View.GONE);
            } else {
                mAddAt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks the preview image in priority order: a chosen cover file, then the frame grabbed after
     * compression, then a frame loaded from the original file, and finally one from mVideoPath.
     */
    private void bindLocalCover() {
        if (!TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)) {
            Glide.with(getActivity())
                    .load(AddThemeFragment.mVideoCoverPath)
                    .into(mVideoView);
        } else if (!TextUtils.isEmpty(mOriginalVideoPath)) {
            if(mNewLocalCoverBitmap != null) {
                mVideoView.setImageBitmap(mNewLocalCoverBitmap);
            } else {
                ImageLoadManager.getInstance().loadLocalVideoCover(getActivity(), mOriginalVideoPath, mVideoView);
            }
        } else {
            ImageLoadManager.getInstance().loadLocalVideoCover(getActivity(), mVideoPath, mVideoView);
        }
    }

    /**
     * Prepares the picked video on a new thread, keeping the source file or re-encoding it into a
     * timestamped compress*.mp4 in the video edit directory. Success and failure both end in
     * dismissProgressLayout; failures also go through dealVideoFail.
     */
    private void compressVideoNew(String filePath) {
        String cacheDir = SDCardUtil.getVideoEditDir();

        final String newFilePath =
                new File(cacheDir, "compress" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // Opens the source on the calling thread before the worker starts, so an unreadable path
        // throws here instead of reaching the worker's catch.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(filePath);

                            // extractMetadata returns null for a missing key, and parsing null
                            // throws NumberFormatException, which lands in the outer catch.
                            final int w =
                                    Integer.parseInt(
                                            retriever.extractMetadata(
                                                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            final int h =
                                    Integer.parseInt(
                                            retriever.extractMetadata(
                                                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            final long d =
                                    Long.parseLong(
                                            retriever.extractMetadata(
                                                    MediaMetadataRetriever.METADATA_KEY_DURATION));
                            int rotation =
                                    Integer.parseInt(
                                            retriever.extractMetadata(
                                                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                            // Stays empty unless the codec check below runs and finds a track.
                            String mime = "";
                            // Defaults of 1 500 000 bit/s and the source size apply unless
                            // VideoPreviewActivity holds a non-zero override for width, height or
                            // bitrate.
                            int bitrate = 1500000;
                            int newW = w;
                            int newH = h;
                            // Duration in milliseconds, used as the end time so the whole clip is
                            // kept.
                            int newD = (int) d;
                            if (VideoPreviewActivity.w != 0) {
                                newW = VideoPreviewActivity.w;
                            }
                            if (VideoPreviewActivity.h != 0) {
                                newH = VideoPreviewActivity.h;
                            }
                            if (VideoPreviewActivity.b != 0) {
                                bitrate = VideoPreviewActivity.b;
                            }

                            boolean needReEncode = false;
                            File originalFile = new File(filePath);
                            // Files up to 20 MiB (20 971 520 bytes) keep their encoding, and a
                            // missing file is marked for re-encoding. Files above the limit can
                            // still be cleared by the per-minute rule below, which uses whole
                            // minutes after integer division. A 40 MiB clip lasting 190 000 ms has
                            // 3 whole minutes, so its limit is 45 MiB and it is kept. A clip
                            // shorter than 60 s gets a limit of 0, so only the 20 MiB rule
                            // applies.
                            if (originalFile.exists()
                                    && originalFile.length() <= 20 * 1024 * 1024) {
                                needReEncode = false;
                            } else {
                                needReEncode = true;
                            }
                            // at most 15 MB per full minute of duration: no re-encoding needed
                            if (originalFile.exists()
                                    && originalFile.length()
                                    <= (double) (d / 1000L / 60L) * 15 * 1024 * 1024) {
                                needReEncode = false;
                            }
                            // Runs after both size rules, so any rotation forces re-encoding.
                            if (rotation != 0) {
                                needReEncode = true;
                            }
                            // Runs only when oldCompress is 0. The loop stops at the first track
                            // whose mime starts with "video". Without a video track, mime ends as
                            // the last track's type, which is not AVC, so an otherwise kept file
                            // is re-encoded.
                            if (VideoPreviewActivity.oldCompress == 0) {
                                MediaExtractor mediaExtractor = new MediaExtractor();
                                mediaExtractor.setDataSource(filePath);
                                int trackCount = mediaExtractor.getTrackCount();
                                for (int i = 0; i < trackCount; i++) {
                                    MediaFormat format = mediaExtractor.getTrackFormat(i);
                                    mime = format.getString(MediaFormat.KEY_MIME);
                                    if (mime.startsWith("video")) {
                                        mediaExtractor.selectTrack(i);
                                        break;
                                    }
                                }
                                if (!needReEncode
                                        && !TextUtils.isEmpty(mime)
                                        && !mime.toLowerCase().equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                                    needReEncode = true;
                                }
                            }

                            // Re-encoding needs API 21 or higher; on older systems the edit is
                            // abandoned with a toast.
                            if (needReEncode) {
                                if (Build.VERSION.SDK_INT
                                        < Build.VERSION_CODES.LOLLIPOP) { //版本最低限制
                                    ToastUtil.getInstance().toast("系统版本太低，视频转码失败");
                                    dealVideoFail();
                                    return;
                                }
                                try {
                                    // process() blocks this worker thread until the output file is
                                    // written. Output is the whole clip (0 to newD ms) at 24 fps,
                                    // with the chosen size and bitrate. Progress arrives as a
                                    // fraction from 0 to 1 and is posted to the UI as a percent,
                                    // so 0.374 shows "37%".
                                    VideoProcessor.processor(getActivity().getApplicationContext())
                                            .input(filePath)
                                            .output(newFilePath)
                                            .outWidth(newW)
                                            .outHeight(newH)
                                            .startTimeMs(0)
                                            .endTimeMs(newD)
                                            .bitrate(bitrate)
                                            .frameRate(24)
                                            .progressListener(new VideoProgressListener() {
                                                @Override
                                                public void onProgress(final float progress) {
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                mProgress.setProgress((int) (progress * 100));
                                                                mProgressNum.setText(
                                                                        ""
                                                                                + (int) (progress * 100)
                                                                                + "%");
                                                            } catch (Exception e) {
                                                            }
                                                        }
                                                    });
                                                }
                                            })
                                            .process();

                                    // Leaves run before touching state or views when the fragment
                                    // has gone; the final dismissProgressLayout is then skipped as
                                    // well.
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }

                                    // Output under 5 KiB (5 120 bytes) counts as failure: the edit
                                    // directory is rescanned, a toast is shown and the edit is
                                    // abandoned.
                                    final File compressedFile = new File(newFilePath);
                                    if (compressedFile.length() < 1024 * 5) {
                                        Intent intent =
                                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        String pathq = SDCardUtil.getVideoEditDir();
                                        intent.setData(Uri.fromFile(new File(pathq)));
                                        getActivity().sendBroadcast(intent);
                                        // 更新图库
                                        ToastUtil.getInstance().toast("视频压缩失败,换个视频试试");
                                        dealVideoFail();
                                    } else {
                                        // Publishes the compressed file. With sOldVideoCover at 1,
                                        // mOriginalVideoPath also moves to it and its first sync
                                        // frame becomes the preview bitmap. A later
                                        // finishFragment(0) then deletes this compressed file.
                                        mVideoPath = newFilePath;
                                        if (AppConfig.sOldVideoCover == 1) {
                                            mOriginalVideoPath = mVideoPath;
                                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                            mmr.setDataSource(mVideoPath);
                                            mNewLocalCoverBitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                        }
                                        // Also called again after the if/else; it only sets the
                                        // flag and posts the same UI update, so repeating it is
                                        // harmless.
                                        dismissProgressLayout();
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // The source already meets the limits and codec, so it is
                                // published as is.
                                mVideoPath = filePath;
                                dismissProgressLayout();
                            }
                            // This is also reached after a swallowed processing exception, with
                            // mVideoPath unchanged. A failure earlier in the outer try, such as
                            // metadata that does not parse as a number, skips it and ends in the
                            // catch below: a toast, and the edit is abandoned as on a failed
                            // compression.
                            dismissProgressLayout();
                        } catch (Exception e) {
                            // Any failure before processing, such as unparsable metadata or an
                            // unreadable source, abandons the edit.
                            ToastUtil.getInstance().toast("视频压缩失败,换个视频试试");
                            dealVideoFail();
                        }
                    }
                })
                .start();
    }

    /**
     * Can be called from the compression thread. It hides the progress layout, posts
     * GiveUpTopicEditEvent, hides both keyboards, then pops the fragment and deletes the original
     * file.
     */
    private void dealVideoFail() {
        if (!isAdded() || isDetached()) {
            return;
        }
        dismissProgressLayout();
        // 返回到上一页
        EventBus.getDefault().post(new GiveUpTopicEditEvent());
        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
        CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
        finishFragment(0);
    }

    /**
     * The flag is set at once on the calling thread, so doBack and pre_view see it before the UI
     * posts run. The view changes go through mHandler: the cover mask appears (tapping it opens
     * the cover chooser), the publish state is recomputed and the progress ring is hidden. If
     * mHandler is null, only the flag is set.
     */
    private void dismissProgressLayout() {
        mVideoCompressed = true;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    mEditMask.setVisibility(View.VISIBLE);
                    updatePublishStatus();
                    mProgressLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Pops the top fragment. Only id 0 also deletes mOriginalVideoPath on a background thread, and
     * only when that file is non-empty; other ids keep the file.
     */
    private void finishFragment(int id) {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        if (id == 0) {
            // delete the original video file in the background
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(mOriginalVideoPath)) {
                            File file = new File(mOriginalVideoPath);
                            if (file.length() > 0) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    /**
     * Order matters here. EventBus registration comes first, and bean mode marks the video
     * prepared at once while new-video mode starts compression. The shared cover path is cleared
     * before initData, so a cover left from another screen is dropped and only the bean's cover
     * can refill it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Resets the shared click timestamp kept by AddDynamicUtil so the first publish tap on
        // this screen is not treated as a repeat.
        AddDynamicUtil.sLastClickTime = 0;
        if(mDataBean != null) {
            dismissProgressLayout();
            mTopicId = mDataBean.getId();
            if(mDataBean.getThemes() != null) {
                mThemes.addAll(mDataBean.getThemes());
                CommonUtil.buildAddedList(mThemes, null);
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            // Uses the path given to the constructor; the draft branch below only runs with a
            // bean, so it never changes this path before compression.
            compressVideoNew(mOriginalVideoPath);
        }
        if(mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
            AddDynamicUtil.mStartDuration = mDataBean.getVideoCoverStartDuration();
            mOriginalVideoPath = mDataBean.getOriginalVideoPath();
        } else {
            // A new post or an edit of a published topic gets a fresh draft id, so saving it
            // creates a new draft entry.
            mDraftId = DeviceUtils.getShareSession();
        }
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        mA13EmojiView.setEditText(mInfoEdit.lastFocusEdit);
        AddThemeFragment.mVideoCoverPath = "";
        mTitle.setText("添加文字");
        mProgress.setBgColor(Color.parseColor("#00000000"));
        mProgress.setRingWidth(CommonUtil.sp2px(getActivity(), 4));
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mPublish);
        CommonUtil.boldText(mTitleEdit);
        mInfoEdit.setHintString("好的封面会帮你获得更多关注哦~记得编辑封面哦~");
        // Starts with the emoji panel hidden and the emoji icon shown.
        showEmotionList(false, false);
        initData();
        // In new-video mode mVideoCompressed is still false here, so publish and save stay
        // disabled until compression ends.
        updatePublishStatus();
        // A new post has no collection, so 0 is passed.
        int collectionId = mDataBean != null ? mDataBean.getTopicCollectionId() : 0;
        mCollectionEntryView.loadData(false, collectionId);
        mCollectionEntryView.setPageParamBean(this.mPageParamBean);

        // Needs a network connection. Opens AddThemeFragment with a snapshot of the current edit
        // state (post type 3, title, body HTML, abstract, video path twice, @ names, video info,
        // themes and draft data), so edits made later here are not reflected there.
        mCollectionEntryView.setTopicOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                A13FragmentManager.getInstance()
                        .startActivity(
                                getActivity(),
                                new AddThemeFragment( 3, mTitleEdit.getText().toString(), getUpdateEditData(),
                                AddVideoFragment.this.getContentAbstract(), mVideoPath, mVideoPath, mInfoEdit.buildAtNameList(),
                                mVideoInfoBean,
                                mTopicId,
                                mThemes, mDelVideoInfoBean, mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean(), mInfoEdit.getEditStringNum())
                                .setFromPageParamInfo(mPageParamBean));
            }
        });
        // The link-type popup view is inflated once here; the PopupWindow itself is created lazily
        // on the first add_url tap.
        mUrlTypeView = LayoutInflater.from(getContext()).inflate(R.layout.topic_add_url_pop_layout, null);
        mAddNormalUrl = mUrlTypeView.findViewById(R.id.add_normal_url);
        mAddProductUrl = mUrlTypeView.findViewById(R.id.add_product_url);
        mAddNormalUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddNormalUrlFragment());
                if(mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

            }
        });
        mAddProductUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddProductUrlFragment());
                if(mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Body focus sets mIsEditing to the focus state and restores the body tools. The counter
        // here uses the raw string length and highlights from 490, while the text watcher uses the
        // counted units and highlights above 490. The later checks override the blanket VISIBLE
        // calls: the link button needs under 500 units and under 150 @s, and the @ button under
        // 499 units and under 50 @s.
        mInfoEdit.setFocusChangeListener(new RichTextEditor.FocusChangeListener() {
            @Override
            public void isFoucs(boolean isFoucs) {
                mIsEditing = isFoucs;
                updatePublishStatus();

                mFace.setVisibility(View.VISIBLE);
                mAddAt.setVisibility(View.VISIBLE);
                mAddUrl.setVisibility(View.VISIBLE);
                mTextNum1.setText(mInfoEdit.getEditString().length() + "/500");
                if (mInfoEdit.getEditString().length() >= 490) {
                    mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                if (mInfoEdit.getEditStringNum() < 500 && mInfoEdit.getAtNum() < 150) {
                    mAddUrl.setVisibility(View.VISIBLE);
                } else {
                    mAddUrl.setVisibility(View.GONE);
                }
                if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                    mAddAt.setVisibility(View.VISIBLE);
                } else {
                    mAddAt.setVisibility(View.GONE);
                }
            }
        });
        // Title focus hides the emoji, @ and link tools and switches the counter to the
        // 30-character title limit. Losing focus restores the body counter and tools using the
        // same rules as the body focus listener.
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                if(mFace != null) {
                    showEmotionList(false, false);
                    if (isFocus) {
                        mIsEditing = true;
                        updatePublishStatus();
                        mFace.setVisibility(View.GONE);
                        mAddAt.setVisibility(View.GONE);
                        mAddUrl.setVisibility(View.GONE);
                        mTextNum1.setText(mTitleEdit.getText().length() + "/30");
                        if (mTitleEdit.getText().length() >= 30) {
                            mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                        }
                    } else {
                        mFace.setVisibility(View.VISIBLE);
                        mAddAt.setVisibility(View.VISIBLE);
                        mAddUrl.setVisibility(View.VISIBLE);
                        mTextNum1.setText(mInfoEdit.getEditString().length() + "/500");
                        if (mInfoEdit.getEditString().length() >= 490) {
                            mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                        }
                        if (mInfoEdit.getEditStringNum() < 500 && mInfoEdit.getAtNum() < 150) {
                            mAddUrl.setVisibility(View.VISIBLE);
                        } else {
                            mAddUrl.setVisibility(View.GONE);
                        }
                        if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                            mAddAt.setVisibility(View.VISIBLE);
                        } else {
                            mAddAt.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only updates the counter, highlighting it at 30 characters or more; the title text
            // itself is not trimmed here.
            @Override
            public void afterTextChanged(Editable s) {
                if (mTextNum1 != null && s != null) {
                    mTextNum1.setText(s.length() + "/30");
                    if (s.length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }
        });
        mInfoEdit.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmotionList(false, false);
            }
        });
        // Watches the last focused body block for typed @ signs, updates the counter and tools,
        // and trims text over the 500-unit limit.
        mInfoEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single typed '@' opens the user picker at that offset while room remains. For
                // example, typing '@' at offset 12 gives s.charAt(12) == '@' with count 1, so
                // AtUserFragment(12, lastFocusEdit) opens.
                if (s != null
                        && s.length() > start
                        && count == 1
                        && '@' == s.charAt(start)
                        && mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                    A13FragmentManager.getInstance()
                            .startActivity(
                                    getActivity(),
                                    new AtUserFragment(start, mInfoEdit.lastFocusEdit));
                }

                if (mTextNum1 != null) {
                    mTextNum1.setText(mInfoEdit.getEditStringNum() + "/500");
                    if (mInfoEdit.getEditStringNum() > 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    if (mInfoEdit.getEditStringNum() >= 500) {
                        mAddUrl.setVisibility(View.GONE);
                    } else {
                        mAddUrl.setVisibility(View.VISIBLE);
                    }
                    if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                }

                // The static flag marks a change caused by applying a span; that one change skips
                // trimming and the flag is cleared.
                if(AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                }
                AtDeletableEditText.sFromSetSpan = false;
                // Cuts the overflow from the end of the text just inserted, assuming one unit per
                // character. For example, pasting 10 characters at start 100 into 495 units gives
                // 505. The overflow is 5, so delete(105, 110) drops the last 5 pasted characters.
                // Errors such as a negative start are ignored.
                if(mInfoEdit.getEditStringNum() > 500 && count > 0) {
                    try {
                        Editable lastEditableText = mInfoEdit.lastFocusEdit.getText();
                        lastEditableText.delete(start + count - (mInfoEdit.getEditStringNum() - 500), start + count);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 300 ms after setup, any focus gained during layout is cleared, the keyboard hidden and
        // the preview layout restored.
        if (mHandler != null) {
            mHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (mIsEditing && isAdded() && !isDetached()) {
                                if (mTitleEdit != null) {
                                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                                    mTitleEdit.clearFocus();
                                    mInfoEdit.lastFocusEdit.clearFocus();
                                    mIsEditing = false;
                                    updatePublishStatus();
                                }
                            }
                        }
                    },
                    300);
        }
    }

    /**
     * New mode just binds the local cover; bean mode restores the cover, video, title and body.
     * Only the first video info entry with a non-empty res is used (break). Malformed JSON is
     * swallowed and leaves no video info.
     */
    private void initData() {
        if (mDataBean == null) {
            bindLocalCover();
        } else {
            if (!TextUtils.isEmpty(mDataBean.getVideoCover())) {
                AddThemeFragment.mVideoCoverPath = mDataBean.getVideoCover();
            }
            if (!TextUtils.isEmpty(mDataBean.getVideoInfo())) {
                Gson gson = new Gson();
                try {
                    JsonArray array = new JsonParser().parse(mDataBean.getVideoInfo()).getAsJsonArray();
                    for (JsonElement json : array) {
                        VideoInfoBean videoInfoBean = gson.fromJson(json, VideoInfoBean.class);
                        if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getRes())) {
                            mVideoInfoBean = videoInfoBean;
                            if (!TextUtils.isEmpty(mDataBean.getVideoCover())) {
                                AddThemeFragment.mVideoCoverPath = mDataBean.getVideoCover();
                            } else if (!TextUtils.isEmpty(videoInfoBean.getCover())) {
                                AddThemeFragment.mVideoCoverPath = videoInfoBean.getCover();
                            }
                            mDelVideoInfoBean.setCover(videoInfoBean.getCover());
                            mDelVideoInfoBean.setThumbnail(videoInfoBean.getThumbnail());
                            mDelVideoInfoBean.setRes(videoInfoBean.getRes());
                            mNetVideoPath = videoInfoBean.getCover();
                            if(TextUtils.isEmpty(mNetVideoPath)) {
                                mNetVideoPath = videoInfoBean.getThumbnail();
                            }
                            if (!TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)) {
                                mNetVideoPath = AddThemeFragment.mVideoCoverPath;
                            }
                            // A local res, as saved by drafts, drops the video info so the post is
                            // treated as a new upload of mVideoPath.
                            if (!CommonUtil.isNetworkFile(videoInfoBean.getRes())) {
                                mVideoInfoBean = null;
                                mVideoPath = videoInfoBean.getRes();
                            }
                            if (CommonUtil.isNetworkFile(mNetVideoPath)) {
                                ImageLoadManager.getInstance().loadDynamicCover(getActivity(), mNetVideoPath, mVideoView);
                            } else {
                                ImageLoadManager.getInstance().loadLocalVideoCover(getActivity(), mNetVideoPath, mVideoView);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Puts the caret after the restored title.
            if(mDataBean.getTitle() != null) {
                mTitleEdit.setText(mDataBean.getTitle());
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }
            // The original markup takes precedence over content. The editor's default views are
            // removed first so initInfoEdit does not append after an existing empty block.
            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                mInfoEdit.allLayout.removeAllViews();
                initInfoEdit(mDataBean.getContentOrigin());
            } else if (!TextUtils.isEmpty(mDataBean.getContent())) {
                mInfoEdit.allLayout.removeAllViews();
                initInfoEdit(mDataBean.getContent());
            }
        }
    }

    /**
     * With a local path, bindLocalCover sets the preview and a bean cover location then replaces
     * it. With only a bean, the cover mask is hidden, so the cover of an already uploaded video
     * cannot be re-chosen. mCanPublish is forced back to false until mVideoCompressed is set. The
     * editing layout hides the preview and fills the scroll view; otherwise the scroll view is 284
     * sp tall and the collection entry reappears after 100 ms, if still attached.
     */
    private void updatePublishStatus() {
        mCanPublish = false;

        if (!TextUtils.isEmpty(mVideoPath)) {
            mCanPublish = true;
            bindLocalCover();

            if (!TextUtils.isEmpty(mNetVideoPath)) {
                Glide.with(getActivity()).load(mNetVideoPath).into(mVideoView);
            }
        } else if (mDataBean != null) {
            mCanPublish = true;
            if (CommonUtil.isNetworkFile(mNetVideoPath)) {
                ImageLoadManager.getInstance().loadDynamicCover(getActivity(), mNetVideoPath, mVideoView);
            } else {
                ImageLoadManager.getInstance().loadLocalVideoCover(getActivity(), mNetVideoPath, mVideoView);
            }
            mEditMask.setVisibility(View.GONE);
        } else {
            mEditMask.setVisibility(View.GONE);
        }
        if (mCanPublish && mVideoCompressed) {
            mSaveDraft.setImageResource(R.drawable.save_draft_available);
            mPublish.setBackgroundResource(R.drawable.theme_325_50);
        } else {
            mCanPublish = false;
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
            mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
        }
        if (mIsEditing) {
            mImageViewLayout.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
            mCollectionEntryView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mScrollView.setLayoutParams(layoutParams);
        } else {
            mImageViewLayout.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    mCollectionEntryView.setVisibility(View.VISIBLE);
                }
            }, 100);
            mBottomView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.VISIBLE);
            mSaveEdit.setVisibility(View.GONE);
            mIcBack.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            layoutParams.height = CommonUtil.sp2px(getActivity(), 284);
            mScrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * All clicks for this screen are handled here, keyed by view id.
     */
    @OnClick({
            R.id.add_pic,
            com.netease.a13.R.id.ic_back,
            R.id.add_at,
            R.id.save_edit,
            R.id.add_url,
            R.id.save_draft,
            R.id.publish,
            R.id.face,
            R.id.pre_view,
            R.id.edit_mask,
            R.id.info_edit_layout
    })
    public void click(View v) {
        switch (v.getId()) {
            // -1 marks a picker opened from the button rather than by a typed '@' at a known
            // offset.
            case R.id.add_at:
                A13FragmentManager.getInstance()
                        .startActivity(getActivity(), new AtUserFragment(-1, mInfoEdit.lastFocusEdit));
                break;
            // The gallery opens only with external storage permission.
            case R.id.add_pic:
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    CommonUtil.callGallery(this);
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }
                break;
            // Toggles the link-type popup, 204 sp wide, shifted left by 101 sp and up by 106 sp
            // from the button so it sits above it.
            case R.id.add_url:
                if(mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mUrlTypeView, CommonUtil.sp2px(getActivity(), 204),
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                if(mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(mAddUrl, -CommonUtil.sp2px(getActivity(), 101),-CommonUtil.sp2px(getActivity(), 106));
                }
                break;
            // Switches between the emoji panel and the keyboard.
            case R.id.face:
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false);
                } else {
                    showEmotionList(false, true);
                }
                break;
            // Does nothing until the video is present and prepared.
            case R.id.save_draft:
                if (!mCanPublish) {
                    return;
                } else {
                    makeSureSave();
                }
                break;
            // Blocked while compressing. A published topic with remote video info previews the
            // remote res; everything else previews the local mVideoPath.
            case R.id.pre_view:
                if(!mVideoCompressed) {
                    return;
                }
                if(isSoftShowing()) {
                    CommonUtil.hideSoftInput(mInfoEdit, getActivity());
                }
                EventBus.getDefault().post(new CloseTopicEvent(mTopicId));
                if (mTopicId > 0 && mVideoInfoBean != null) {
                    VideoPreviewActivity.startActivity(getContext(), mVideoInfoBean.getRes());
                } else {
                    VideoPreviewActivity.startActivity(getContext(), mVideoPath);
                }
                break;
            // Gives the last body block focus and brings up the keyboard unless it is already
            // showing.
            case R.id.info_edit_layout:
                mInfoEdit.lastFocusEdit.setFocusable(true);
                mInfoEdit.lastFocusEdit.setFocusableInTouchMode(true);
                mInfoEdit.lastFocusEdit.requestFocus();
                if (!isSoftShowing()) {
                    showEmotionList(false, true);
                }
                break;
            // The cover chooser uses the original file when it exists and is non-empty, else
            // mVideoPath, and returns if neither is set. The callback stores the start time in
            // milliseconds for the publish step and shows the bitmap; it does not set the shared
            // cover path.
            case R.id.edit_mask:
                if(isSoftShowing()) {
                    CommonUtil.hideSoftInput(mInfoEdit, getActivity());
                }
                    String choiceCoverVideoPath = !TextUtils.isEmpty(mOriginalVideoPath) && new File(mOriginalVideoPath).length() > 0? mOriginalVideoPath : mVideoPath;
                if(TextUtils.isEmpty(choiceCoverVideoPath)) {
                    return;
                }
                A13FragmentManager.getInstance().startShareActivity(
                        getActivity(), new ChoiceCoverFragment(choiceCoverVideoPath, new ChoiceCoverFragment.ChoiceCoverListener() {
                    @Override
                    public void doCover(long startDuration, Bitmap bitmap) {
                        AddDynamicUtil.mStartDuration = startDuration;
                        if(bitmap != null && mVideoView != null) {
                            mVideoView.setImageBitmap(bitmap);
                        }
                    }
                }));
                break;
            // Leaves editing mode and returns to the preview layout.
            case R.id.save_edit:
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mInfoEdit.lastFocusEdit.clearFocus();
                mIsEditing = false;
                updatePublishStatus();
                break;
            // Publishing requires a publishable state, a network connection and at most 500 body
            // units.
            case R.id.publish:
                if (!mCanPublish) {
                    return;
                }
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }

                if (mInfoEdit.getEditStringNum() > 500) {
                    ToastUtil.getInstance().toast("正文字数不能超过500字");
                    return;
                }
                try {
                    // When no cover file is chosen yet, a frame is grabbed and saved as
                    // cover_<millis>.jpeg. The old-cover mode takes the frame at time 0, through
                    // FFmpeg when oldCompress is 0. Otherwise it uses the platform retriever and
                    // falls back to any frame.
                    if (AppConfig.sOldVideoCover == 1) {
                        if (TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)) {
                            Bitmap bitmap = null;
                            if (VideoPreviewActivity.oldCompress == 0) {
                                FFmpegMediaMetadataRetriever retriever =
                                        new FFmpegMediaMetadataRetriever();
                                retriever.setDataSource(mVideoPath);
                                bitmap = retriever.getFrameAtTime(0);
                            } else {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(mVideoPath);
                                bitmap = retriever.getFrameAtTime(0);
                                if (bitmap == null) {
                                    Log.e("SDDSDDS", "e.toString(");
                                    bitmap = retriever.getFrameAtTime();
                                }
                                if (bitmap == null) {
                                    Log.e("SDDSDDS", "e.toString(");
                                }
                            }
                            AddThemeFragment.mVideoCoverPath =
                                    VideoUtil.saveImageToSDForEdit(
                                            bitmap,
                                            SDCardUtil.getVideoPicDir(),
                                            "cover" + "_" + System.currentTimeMillis() + ".jpeg");
                        }
                    } else {
                        // getFrameAtTime takes microseconds, so a start of 2 500 ms becomes 2 500
                        // 000 µs; FFmpeg is tried if the platform retriever finds no frame.
                        if (TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)) {
                            Bitmap bitmap = null;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(mVideoPath);
                            bitmap = retriever.getFrameAtTime(AddDynamicUtil.mStartDuration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            if (bitmap == null) {
                                FFmpegMediaMetadataRetriever fFmpegMediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
                                fFmpegMediaMetadataRetriever.setDataSource(mVideoPath);
                                bitmap =
                                        fFmpegMediaMetadataRetriever.getFrameAtTime(AddDynamicUtil.mStartDuration * 1000);
                            }
                        AddThemeFragment.mVideoCoverPath =
                                VideoUtil.saveImageToSDForEdit(
                                        bitmap,
                                        SDCardUtil.getVideoPicDir(),
                                        "cover" + "_" + System.currentTimeMillis() + ".jpeg");
                        }
                    }

                    // Any exception in the publish steps, including frame extraction, is swallowed
                    // and nothing is sent.
                    ImageLoadManager.updateFromType(0);
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance()
                                .openLog(
                                        -1,
                                        123429,
                                        "click4");
                    }
                    // A fresh AddDynamicUtil is built on each tap so it captures the current text,
                    // cover and selections before sending.
                    initAddDynamicUtil();
                    mAddDynamicUtil.send();
                } catch (Exception e) {
                }
                break;
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            default:
                break;
        }
    }

    /**
     * Back first leaves editing mode. With no video and no bean, and nothing compressing, it
     * leaves at once and deletes the original file. Otherwise it shows the save sheet, whose
     * no_save button abandons the edit the same way.
     */
    public void doBack() {
        if (mIsEditing) {
            mTitleEdit.clearFocus();
            mInfoEdit.lastFocusEdit.clearFocus();
            mIsEditing = false;
            updatePublishStatus();
        } else {
            if (!mCanPublish && mVideoCompressed) {
                finishFragment(0);
            } else {
                if (getActivity() == null) {
                    return;
                }
                // Captured when the sheet opens; if compression finishes while it is showing, its
                // save button still does nothing.
                boolean isCompressing = !mVideoCompressed;

                SaveDraftBottomPopView saveDraftBottomPopView =
                        new SaveDraftBottomPopView(
                                getActivity(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.cancel:
                                                mSavePopView.dismiss();
                                                break;
                                            case R.id.no_save:
                                                mSavePopView.dismiss();
                                                EventBus.getDefault().post(new GiveUpTopicEditEvent());
                                                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                                                CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                                                finishFragment(0);
                                                break;
                                            case R.id.save:
                                                if (!isCompressing) {
                                                    makeSureSave();
                                                }
                                                mSavePopView.dismiss();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                },
                                isCompressing ? 1 : 0);
                // The sheet is wrapped by CommonUtil; when it is created, keyboards are hidden,
                // the background dimmed and the sheet shown at the bottom of the window.
                mSavePopView =
                        CommonUtil.getSharePopupView(
                                getActivity(), saveDraftBottomPopView);
                if (mSavePopView != null) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                    CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
                    mSavePopView.showAtLocation(mIcBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }
    }

    private PopupWindow mEditPopView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK.
        if (resultCode == -1 && data != null) {
            if (requestCode != 1) {
                if (requestCode == 233) {
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
            }
        }
    }

    /**
     * Kept as fields so removeCallbacks can cancel a pending post before reposting or on destroy.
     */
    private Runnable mShowEmotionRunnable;
    private Runnable mShowKeyBoardRunnable;

    /**
     * Each call rebinds the emoji view to the current last body block with the 500 limit. Showing
     * emoji hides the keyboard first, then shows the panel 200 ms later; any pending show is
     * removed so repeated taps leave one post. Hiding cancels a pending show, optionally opens the
     * keyboard and hides the panel at once.
     */
    private void showEmotionList(boolean showEmotion, boolean showKeyBoard) {
        if(mInfoEdit != null && mA13EmojiView != null) {
            mA13EmojiView.setEditText(mInfoEdit.lastFocusEdit);
            mA13EmojiView.setRichTextEditor(null, 500);
            if (showEmotion) {
                CommonUtil.hideSoftInput(mInfoEdit, getActivity());
                if (mShowEmotionRunnable == null) {
                    mShowEmotionRunnable =
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (mA13EmojiView != null && mFace != null) {
                                        mA13EmojiView.setVisibility(View.VISIBLE);
                                        mFace.setImageResource(R.drawable.edit_keyboard_new);
                                    }
                                }
                            };
                }
                if (mHandler != null && mShowEmotionRunnable != null) {
                    mHandler.removeCallbacks(mShowEmotionRunnable);
                    mHandler.postDelayed(mShowEmotionRunnable, 200);
                }
            } else {
                if (mHandler != null && mShowEmotionRunnable != null) {
                    mHandler.removeCallbacks(mShowEmotionRunnable);
                }
                if (showKeyBoard) {
                    CommonUtil.showSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                }
                mA13EmojiView.setVisibility(View.GONE);
                mFace.setImageResource(R.drawable.edit_emoji_new);
            }
        }
    }

    /**
     * Treats the keyboard as showing when the visible frame's bottom is under two thirds of the
     * decor height. With a 2 400 px decor the cut is 1 600, so a bottom of 1 500 counts as showing
     * and 2 300 does not.
     */
    private boolean isSoftShowing() {
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //计算出可见屏幕的高度
        int displayHeight = rect.bottom;
        return displayHeight < 2 * screenHeight / 3 ;
    }

    private MakeSureDialog2 mMakeSureDialog;

    /**
     * Normally delegates to a freshly built AddDynamicUtil. The local confirm dialog only appears
     * if building it or its makeSureSave throws.
     */
    private synchronized void makeSureSave() {
        try {
            initAddDynamicUtil();
            if(mAddDynamicUtil != null) {
                mAddDynamicUtil.makeSureSave();
                return;
            }
        } catch (Exception e) {
        }

        mMakeSureDialog = new MakeSureDialog2(getContext(), "确定保存笔记至草稿箱？",
                new MakeSureDialog2.Listener() {
                    @Override
                    public void cancel() {
                        mMakeSureDialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        // The draft is written on a new thread after the dialog closes.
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
     * Refuses to save with less than 20 MiB free, and getHaveSize failing leaves 0, which also
     * refuses. A user may hold at most 20 drafts unless this page reopened an existing draft,
     * which is stored again under the same id.
     */
    private synchronized void saveDynamicDraft() {
        try {
            int userId = CommonUtil.getUserId();
            long haveSize = 0;
            try {
                haveSize = SDCardUtil.getHaveSize();

            } catch (Exception e) {
                e.printStackTrace();
            }
            if(haveSize < 20 * 1024 * 1024) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }
            List<TopicDraftDataBean> topicDraftDataBeans = mTopicDraftDaoUtils.queryAll(userId);
            if (topicDraftDataBeans != null && topicDraftDataBeans.size() >= 20 && !mFromDraftList) {
                ToastUtil.getInstance().toast("草稿箱已满");
                return;
            }
            // Type 3 marks a video post; the topic id is kept when editing.
            TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
            dataBean.setType(3);
            if(mDataBean != null) {
                dataBean.setId(mDataBean.getId());
            }
            if(mCollectionEntryView != null && mCollectionEntryView.getSelectCollectionBean() != null &&
                    mCollectionEntryView.getSelectCollectionBean().getId() > 0) {
                dataBean.setTopicCollectionId(mCollectionEntryView.getSelectCollectionBean().getId());
            }
            dataBean.setTitle(mTitleEdit.getText().toString());
            dataBean.setContent(getUpdateEditData());
            dataBean.setContentAbstract(getContentAbstract());
            dataBean.setGameId(AddThemeFragment.mGameId);
            dataBean.setVideoCoverStartDuration(AddDynamicUtil.mStartDuration);
            List<VideoInfoBean> videoInfoBeanList = new ArrayList<>();
            // Remote video info is stored as is. A local video is copied to <draftId>.mp4 in the
            // draft directory, and a local cover is copied to <draftId>.jpg; a network cover is
            // not recorded in this branch.
            if(mVideoInfoBean != null) {
                videoInfoBeanList.add(mVideoInfoBean);
            } else {
                if (!TextUtils.isEmpty(mVideoPath)) {
                    String newPath = SDCardUtil.getVideoDraftDir() + mDraftId + ".mp4";
                    CommonUtil.copyFile(mVideoPath, newPath);
                    VideoInfoBean videoInfoBean = new VideoInfoBean();
                    videoInfoBean.setRes(newPath);
                    if (!TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)
                            && !CommonUtil.isNetworkFile(AddThemeFragment.mVideoCoverPath)) {
                        String path = SDCardUtil.getVideoDraftDir() + mDraftId + ".jpg";
                        CommonUtil.copyFile(AddThemeFragment.mVideoCoverPath, path);
                        dataBean.setVideoCover(path);
                    }
                    videoInfoBeanList.add(videoInfoBean);
                }
            }
            // Stored as a JSON array with zero or one entry, the shape initData parses back.
            dataBean.setVideoInfo(new Gson().toJson(videoInfoBeanList));
            // Tags come from AddThemeFragment's shared selection, not from mThemes.
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> tags = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean added : AddThemeFragment.mAddedList) {
                    ThemeTopicBean.DataBean tag = new ThemeTopicBean.DataBean();
                    tag.setId(added.getId());
                    tag.setName(added.getName());
                    tag.setGameId(added.getGameId());
                    tag.setGameName(added.getGameName());
                    tag.setRoleId(added.getRoleId());
                    tags.add(tag);
                }
                dataBean.setThemes(tags);
            }
            // Working files are cleared and PublishTopicEvent is posted only once the insert has
            // succeeded; a failed one leaves the page and its files as they were.
            boolean isSuccess =
                    mTopicDraftDaoUtils.insertData(userId, mDraftId, dataBean);
            if (isSuccess) {
                // The posted PublishTopicEvent also reaches this fragment's own subscriber on the
                // main thread before the activity is finished.
                CommonUtil.deleteVideoFile();
                EventBus.getDefault().post(new PublishTopicEvent());
                ToastUtil.getInstance().toast("已保存至个人中心-草稿箱");
                if(getActivity() != null) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                    if(getActivity() != null) {
                        getActivity().finish();

                    }
                }
            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the page using the event's id; an id of 0 also deletes the original video file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            finishFragment(event.mId);
        }
    }

    /**
     * Releases the util, unregisters from EventBus to match onViewCreated, cancels pending
     * runnables and any dialog, and deletes the working video files.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }

        try {
            if(mBackSureDialog != null) {
                mBackSureDialog.dismiss();
            }
        } catch (Exception e) {
        }
        CommonUtil.deleteVideoFile();
    }

    /**
     * Takes the new path from AddDynamicPopupView's static field and refreshes the publish state;
     * no compression is run on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseVideoEvent event) {
        if (event != null) {
            mVideoPath = AddDynamicPopupView.mVideoPath;
            updatePublishStatus();
        }
    }

    /**
     * Reloads the collection list after one is created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            if(mCollectionEntryView != null) {
                mCollectionEntryView.loadData(true, 0);
            }
        }
    }

    private PopupWindow mSavePopView;
    private AlertDialog mBackSureDialog;
    private View mUrlTypeView;
    private Bitmap mNewLocalCoverBitmap;
    private View mAddNormalUrl;
    private View mAddProductUrl;

    /**
     * Converts each text block to the app's HTML, with isFirst true only for the first non-null
     * block, then post-processes the whole string. A null editor gives an empty string.
     */
    private String getUpdateEditData() {
        if (mInfoEdit == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mInfoEdit.buildEditData();
        StringBuffer htmlBuffer = new StringBuffer();
        boolean isFirst = true;
        for (RichTextEditor.EditData editData : editList) {
            {
                if (editData.inputStr != null) {
                    htmlBuffer.append(CommonUtil.buildA13Html(editData.inputStr, isFirst));
                    isFirst = false;
                }
            }
        }
        String result = CommonUtil.changeHtml(htmlBuffer.toString());
        return result;
    }

    /**
     * Concatenates the plain text of every text block, without separators, for use as the post
     * abstract.
     */
    private String getContentAbstract() {
        StringBuffer htmlBuffer = new StringBuffer();
        List<RichTextEditor.EditData> editList = null;
        if (mInfoEdit != null) {
            editList = mInfoEdit.buildEditData();
            for (RichTextEditor.EditData editData : editList) {
                if (editData.inputStr != null) {
                    htmlBuffer.append(CommonUtil.fromHtml1(editData.inputStr));
                }
            }
        }
        return htmlBuffer.toString();
    }

    /**
     * Snapshots the current state into a new util; callers rebuild it before every send or save.
     * mVideoPath fills two arguments, and 3 is the video post type.
     */
    private void initAddDynamicUtil() {
        mAddDynamicUtil =
                new AddDynamicUtil(
                        this,
                        3,
                        mTitleEdit.getText().toString(),
                        getUpdateEditData(),
                        getContentAbstract(),
                        mVideoPath,
                        mVideoPath,
                        mInfoEdit.buildAtNameList(),
                        mVideoInfoBean,
                        mTopicId,
                        mThemes,
                        mDelVideoInfoBean,
                        mDraftId,
                        mFromDraftList,
                        mCollectionEntryView.getSelectCollectionBean(),
                        mInfoEdit.getEditStringNum(),
                        null,
                        mDataBean,
                        null,
                        null,
                        0,
                        mOriginalVideoPath,
                        mPageParamBean);
    }
    /**
     * On the first resume the collection selection is refreshed only if shared themes exist; every
     * later resume refreshes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mAddDynamicUtil != null) {
            mAddDynamicUtil.onResume();
        }
        if(mFromOnCreate) {
            if(AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            mCollectionEntryView.setSelectTopicBean(null);
        }
        mFromOnCreate = false;
    }

    /**
     * Inserts the link title and url as a span into the last focused body block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddTopicUrlEvent event) {
        if(event != null && mInfoEdit != null && mInfoEdit.lastFocusEdit != null) {
            mInfoEdit.lastFocusEdit.addUrlSpan(event.title, event.url);
        }
    }
}
