/*
 * Lets the user pick a cover frame from a local video. When the view is created, a worker thread
 * extracts thumbnails. Their file paths come back through MainHandler as EditVideoEvent and fill
 * the strip under the slide view. Sliding maps the thumb position to a frame time, and takePicture
 * decodes that frame off the main thread and posts it as EditVideoEvent1 for display. mHadDone,
 * mStartTime, mChooseTime and frameBitmap are shared between those workers and the UI. Publishing
 * saves the chosen frame, hands time and bitmap to the listener and pops the fragment, while
 * onDestroyView stops extraction and releases the retrievers.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.event.EditVideoEvent;
import com.netease.avg.a13.event.EditVideoEvent1;
import com.netease.avg.a13.fragment.game.Utils;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.model.VideoEditInfo;
import com.netease.avg.a13.video.utils.ExtractFrameWorkThread;
import com.netease.avg.a13.video.utils.ExtractVideoInfoUtil;
import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ChoiceCoverFragment extends BaseFragment {

    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private String mVideoPath;
    @BindView(R.id.choose_img)
    ImageView mChooseView;
    @BindView(R.id.img_list)
    LinearLayout mImageList;
    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private Bitmap frameBitmap;
    /**
     * False while a takePicture decode is running, so scroll callbacks are dropped; only the
     * worker sets it back to true, and only after it has posted a frame.
     */
    private volatile boolean mHadDone = true;
    /**
     * Video length from ExtractVideoInfoUtil, used both as the end of the extraction range and to
     * scale slider positions into frame times.
     */
    long endPosition;
    /**
     * Both retrievers are created lazily on first decode and reused for later frames, then
     * released and nulled in onDestroyView.
     */
    private FFmpegMediaMetadataRetriever mFFRetriever;
    private MediaMetadataRetriever mRetriever;
    /**
     * Chosen frame time divided by 1000; this is the value handed to the listener on publish.
     */
    private long mStartTime = 0;
    /**
     * Raw time of the last decoded frame, decoded again on publish to write the cover file.
     */
    private long mChooseTime;
    /**
     * Path of the first extracted thumbnail, used as the fallback image when a frame cannot be
     * decoded.
     */
    private String mFirstPic;
    @BindView(R.id.slide_view)
    ChoiceCoverView mSlideView;
    @BindView(R.id.publish)
    TextView mPublish;

    /**
     * Non-zero when CommonUtil.getBitmapOriention reports a rotation; only the FFmpeg branch then
     * rotates its frames by 90 degrees.
     */
    private int orientation = 0;
    private ChoiceCoverListener mCoverListener;
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;

    /**
     * Receives mStartTime and the bitmap that is on screen at publish time.
     */
    public interface ChoiceCoverListener {
        void doCover(long time, Bitmap bitmap);
    }


    @SuppressLint("ValidFragment")
    public ChoiceCoverFragment() {
    }

    @SuppressLint("ValidFragment")
    public ChoiceCoverFragment(String videoPath, ChoiceCoverListener coverListener) {
        mVideoPath = videoPath;
        mCoverListener = coverListener;
    }

    /**
     * Static and holding only a weak reference, so queued extraction messages do not keep the
     * activity reachable.
     */
    private final MainHandler mUIHandler = new MainHandler(getActivity());

    /**
     * Decodes the frame at frameTime, in microseconds as the retrievers take it, with the decoder
     * chosen by AppConfig.sOldVideoCover; it returns null only if decoding and the fallback file
     * both fail.
     */
    private Bitmap getFrameBitmap(long frameTime) {
        Bitmap bitmap;
        if (AppConfig.sOldVideoCover == 1) {
            if (mFFRetriever == null) {
                mFFRetriever = new FFmpegMediaMetadataRetriever();
                mFFRetriever.setDataSource(mVideoPath);
            }
            bitmap = mFFRetriever.getFrameAtTime(frameTime, 2);
            if (orientation != 0) {
                try {
                    // A failed rotation is ignored and the unrotated frame is kept.
                    bitmap = CommonUtil.adjustPhotoRotation(bitmap, 90);
                } catch (Exception e) {

                }
            }
        } else {
            if (mRetriever == null) {
                mRetriever = new MediaMetadataRetriever();
                mRetriever.setDataSource(mVideoPath);
            }
            // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the frame shown can differ
            // from the exact slider time.
            bitmap = mRetriever.getFrameAtTime(frameTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }

        // Fall back to the first extracted thumbnail when no frame could be decoded
        if(bitmap == null){
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeFile(mFirstPic, options);
        }
        return bitmap;
    }


    /**
     * Reads the video length, then starts the thumbnail worker with 27sp square thumbnails, the
     * handler, the output directory and the range 0 to endPosition; each saved thumbnail arrives
     * later as an EditVideoEvent.
     */
    private void initEditVideo() {
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);
        endPosition = Long.valueOf(mExtractVideoInfoUtil.getVideoLength());

        int thumbnailWidth = CommonUtil.sp2px(getActivity(),27);
        int thumbnailHeight = CommonUtil.sp2px(getActivity(), 27);
        mExtractFrameWorkThread = new ExtractFrameWorkThread(thumbnailWidth, thumbnailHeight,
                mUIHandler, mVideoPath, SDCardUtil.getVideoPicDir(), 0, endPosition, 10);
        mExtractFrameWorkThread.start();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choice_video_cover_layout, container, false);
        return view;
    }

    @OnClick({R.id.publish, com.netease.a13.R.id.ic_back})
    public void click(View view) {
        int i = view.getId();
        if (i == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (i == R.id.publish) {
            // Decodes mChooseTime again on a background thread and writes the saved path to
            // AddThemeFragment.mVideoCoverPath whenever the save finishes, which may be after this
            // fragment is gone; a failure leaves that path unchanged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AddThemeFragment.mVideoCoverPath = VideoUtil.saveImageToSDForEdit(getFrameBitmap(mChooseTime), SDCardUtil.getVideoPicDir(), "cover_" + System.currentTimeMillis() + ".jpeg");
                    } catch (Exception e) {

                    }
                }
            }).start();
            // The listener gets the frameBitmap already on screen straight away, without waiting
            // for the file save.
            if (mCoverListener != null) {
                mCoverListener.doCover(mStartTime, frameBitmap);
            }

            A13FragmentManager.getInstance().popTopFragment(getActivity());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so a recreated view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this);
        if (mExtractVideoInfoUtil != null)
            mExtractVideoInfoUtil.release();

        if (mExtractFrameWorkThread != null) {
            mExtractFrameWorkThread.stopExtract();
        }
        try {
            if (mRetriever != null) {
                mRetriever.release();
                mRetriever = null;
            }
            if (mFFRetriever != null) {
                mFFRetriever.release();
                mFFRetriever = null;
            }
        } catch (Exception e) {

        }

        if (mImageList != null) {
            mImageList.removeAllViews();
            // With the list nulled, late EditVideoEvent deliveries return early.
            mImageList = null;
        }
    }

    /**
     * Adds each extracted thumbnail to the strip in arrival order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditVideoEvent event) {
        if (getActivity() == null)
            return;
        if (event == null || TextUtils.isEmpty(event.path))
            return;
        if (mImageList == null)
            return;
        if (mInflater == null)
            return;

        ImageView img = (ImageView) mInflater.inflate(R.layout.edit_video_item, mImageList, false
        );
        Glide.with(getActivity()).load(event.path).into(img);
        // The first thumbnail becomes the decode fallback and triggers a new frame at 0, because
        // the takePicture(0) in onViewCreated may have run before any fallback existed.
        if (TextUtils.isEmpty(mFirstPic)) {
            mFirstPic = event.path;
            takePicture(0);
        }
        mImageList.addView(img);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity())));
        try {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(false, 0.9f);
            immersionBar.init();
        }catch (Exception e){

        }
        status_bar_fix.setAlpha(0);
        EventBus.getDefault().register(this);
        // Must be set before any decode, since getFrameBitmap reads it.
        orientation = CommonUtil.getBitmapOriention(mVideoPath);
        initEditVideo();
        // Delayed 100 ms so the slide view's width and picture top are read after layout; the
        // thumbnail strip is then sized and placed to match.
        mSlideView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageList.getLayoutParams();
                    if (params != null) {
                        params.width = mSlideView.getSlideViewWidth();
                        params.topMargin = mSlideView.getPicTop();
                        mImageList.setLayoutParams(params);
                    }
                }catch (Exception e) {

                }
            }
        }, 100);
        mSlideView.setOnScrollBorderListener(new ChoiceCoverView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float s, float e) {
                // Subtracts a fixed 48sp offset from the reported start position before scaling.
                float time = s - CommonUtil.sp2px(getActivity(), 48);
                if (!mHadDone) {
                    return;
                }
                // For example, endPosition 10000, time 150 and a slide length of 300 give
                // 10000*1000*150/300 = 5,000,000, which is passed on as the frame time.
                long frameTime = (long) (endPosition * 1000L * time / mSlideView.getSlideViewLength());
                Log.e("qqqqqq:", ":" + time + " s" + mSlideView.getSlideViewLength() + " time" + endPosition + " time"+frameTime);
                takePicture(frameTime);
            }

            @Override
            public void onScrollStateChange() {

            }
        });

        takePicture(0);
    }

    /**
     * synchronized covers only starting the thread. Each call decodes on its own new thread, so
     * overlapping calls can finish out of order, and the last one to finish sets the shared
     * fields.
     */
    public synchronized void takePicture(final long startTime) {
        mHadDone = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, 5,000,000 becomes 5000.
                    mStartTime = startTime/1000;
                    frameBitmap = getFrameBitmap(startTime);
                    mChooseTime = startTime;
                    // EventBus delivers the bitmap to the main-thread subscriber for display.
                    EventBus.getDefault().post(new EditVideoEvent1(frameBitmap));
                    mHadDone = true;
                }catch (Exception e){

                }
            }
        }).start();
    }

    /**
     * Shows the decoded frame in both the slide view and the large preview; a null bitmap is
     * skipped, so the previous frame stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditVideoEvent1 event) {
        if (getActivity() == null)
            return;
        if (event == null)
            return;
        if (mChooseView == null)
            return;
        if (event.bitmap == null)
            return;
        mSlideView.setBitmap(event.bitmap);
        mChooseView.setImageBitmap(event.bitmap);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Turns each MSG_SAVE_SUCCESS message from the extraction worker that carries an object into
     * an EditVideoEvent holding the saved thumbnail path; other messages are ignored.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        MainHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ExtractFrameWorkThread.MSG_SAVE_SUCCESS) {
                if (msg.obj != null) {
                    VideoEditInfo videoEditInfo = (VideoEditInfo) msg.obj;
                    EventBus.getDefault().post(new EditVideoEvent(videoEditInfo.path));
                }
            }
        }
    }

}
