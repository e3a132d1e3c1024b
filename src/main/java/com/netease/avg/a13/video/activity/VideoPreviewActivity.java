/*
 * Plays a chosen video in a loop and passes it on to the video post screen. It also has a
 * background routine that uses file size, duration, rotation and codec to decide whether to
 * transcode the file before passing it on. The path and a publish flag arrive as intent extras
 * read in init. initView then builds the player, header listener, buttons and a heartbeat
 * runnable, which onResume starts and onPause stops. Public static fields hold crop size, bitrate
 * and a compression switch read by the transcoding routine, and a static page descriptor tags each
 * heartbeat log.
 */
package com.netease.avg.a13.video.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.ChooseVideoEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicPopupView;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.dynamic.detail.EmptyControlVideo;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.base.BaseActivity;
import com.netease.avg.sdk.view.CommonProgressDialog;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoPreviewActivity extends BaseActivity {
    //默认不裁切
    public static int w = 0;
    /**
     * Zero keeps the source height, as zero in w keeps the source width.
     */
    public static int h = 0;
    /**
     * Zero keeps the default bitrate of 1500000 bits per second; any other value replaces it.
     */
    public static int b = 0;
    private String mVideoPath;
    /**
     * When zero, a video that would otherwise skip transcoding is still transcoded if its video
     * track is not H.264 (AVC).
     */
    public static int oldCompress = 0;
    public static int oldQuality = 0;
    public static int oldGif = 0;
    @BindView(R.id.video_player)
    EmptyControlVideo videoPlayer;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.header_layout)
    View mHeaderView;
    @BindView(R.id.header_mask)
    View mHeaderMask;
    private Handler mHandler;
    /**
     * Set from the can_publish extra; 1 shows the publish button and lets delFile remove the file.
     */
    private int mCanPublish = 0;

    /**
     * Page descriptor passed with each heartbeat log from this screen; filled once by the static
     * block below.
     */
    public static PageParamBean sPageParamBean;

    static {
        sPageParamBean = new PageParamBean();
        sPageParamBean.setPageName("动态视频选择");
        sPageParamBean.setPageUrl("/topic/add/video/pick");
        sPageParamBean.setPageDetailType("topic_add_video_pick");
        sPageParamBean.setPageType("COMMUNITY");

    }

    public static int frameRate = 24;
    /**
     * Posted every two minutes while resumed; it is created in initView, and the null checks in
     * onResume and onPause skip posting while it is unset.
     */
    private Runnable mHeartHeatRunnable;
    private CommonProgressDialog mCommonProgressDialog;

    /**
     * Works on a worker thread. It reads size, duration and rotation, decides whether to
     * transcode, then either transcodes to a timestamped mp4 in the video edit directory or keeps
     * the source path. The path goes to the edit popup through a ChooseVideoEvent when
     * AddDynamicPopupView.mFromEdit is set; otherwise it opens AddVideoFragment. The activity then
     * finishes.
     */
    private void compressVideoNew(final String selectVideoPath) {
        mCommonProgressDialog = new CommonProgressDialog(this);
        // Cancelable, so the user can dismiss it; a dialog found no longer showing after
        // processing makes the worker drop the result.
        mCommonProgressDialog.setCancelable(true);
        mCommonProgressDialog.setCanceledOnTouchOutside(false);
        mCommonProgressDialog.show();
        mCommonProgressDialog.setMessage("正在合成中");
        String videoEditDir = SDCardUtil.getVideoEditDir();
        File destDir = new File(videoEditDir, "compress" + System.currentTimeMillis() + ".mp4");
        String destDirPath = destDir.getAbsolutePath();

        MediaMetadataRetriever mMmr = new MediaMetadataRetriever();
        mMmr.setDataSource(selectVideoPath);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
                    mmr.setDataSource(selectVideoPath);//设置数据源
                    // Parsing throws when a metadata key is missing; the outer catch swallows it
                    // and nothing further happens.
                    int originWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int originHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    int mVideoRotation = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

                    int overrideWidth1 = originWidth;
                    int overrideHeight1 = originHeight;
                    int overrideBitrate1 = 1500000;

                    // Non-zero overrides from the static fields replace the source width, height
                    // and the default bitrate.
                    if (w != 0) {
                        overrideWidth1 = w;
                    }
                    if (h != 0) {
                        overrideHeight1 = h;
                    }
                    if (b != 0) {
                        overrideBitrate1 = b;
                    }

                    //确定分辨率后是否要压缩
                    File file = new File(selectVideoPath);
                    boolean needCompress = false;
                    //小于20M的不压缩
                    if (file.exists() && file.length() <= 20 * 1024 * 1024) {
                        needCompress = false;
                    } else {
                        needCompress = true;
                    }
                    //不超过每分钟15M的不压缩
                    if (file.exists()) {
                        double size = file.length();
                        // Whole minutes by integer division: a 150000 ms clip counts as 2 and may
                        // be up to 31457280 bytes (15 MB per minute). Any clip under a minute gets
                        // 0, so this check passes only for an empty file.
                        long time = duration / 1000 / 60;
                        if (size <= 5.0 * 1024 * 1024 * 3 * time) {
                            needCompress = false;
                        }
                    }
                    // Any rotation forces transcoding, overriding both size checks above.
                    if (mVideoRotation != 0) {
                        needCompress = true;
                    }
                    if (oldCompress == 0) {
                        //不用压缩  但还是要判断  选择的视频是否是H264 编码
                        MediaExtractor mediaExtractor = new MediaExtractor();
                        mediaExtractor.setDataSource(selectVideoPath);
                        String mime = "";
                        // Stops at the first video track. With none, mime holds the last track's
                        // type, which is not the AVC type, so compression is forced. With no
                        // tracks it stays empty and the codec check is skipped.
                        for (int i = 0; i < mediaExtractor.getTrackCount(); ++i) {
                            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                            mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                            if (mime.startsWith("video")) {
                                mediaExtractor.selectTrack(i);
                                break;
                            }
                        }
                        if (!needCompress) {
                            if (!TextUtils.isEmpty(mime) && !mime.toLowerCase().equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                                needCompress = true;
                            }
                        }
                    }
                    if (needCompress) {
                        // Transcoding is not attempted below API 21 (Lollipop); the user is told
                        // and the screen closes.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            ToastUtil.getInstance().toast("系统版本太低，视频转码失败");
                            finish();
                            return;
                        }

                        try {
                            long time = System.currentTimeMillis();
                            // Re-encodes the clip from 0 to its duration at 24 fps with the chosen
                            // size and bitrate. Progress callbacks arrive off the UI thread and
                            // are posted to the dialog.
                            VideoProcessor.processor(getApplicationContext())
                                    .input(selectVideoPath)
                                    .output(destDirPath)
                                    .outWidth(overrideWidth1)
                                    .outHeight(overrideHeight1)
                                    .startTimeMs(0)
                                    .endTimeMs((int) duration)
                                    .bitrate(overrideBitrate1)
                                    .frameRate(24)
                                    .progressListener(new VideoProgressListener() {
                                        @Override
                                        public void onProgress(final float progress) {
                                            VideoPreviewActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Exceptions while updating the dialog are swallowed
                                                    // here.
                                                    try {
                                                        mCommonProgressDialog.progressChange(progress);
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                        }
                                    }).process();
                            Log.e("WWWWWWWWWW", "time：" + (System.currentTimeMillis() - time));
                            // A dialog no longer showing means it was cancelled, so the transcoded
                            // result is neither used nor passed on.
                            if (mCommonProgressDialog != null && !mCommonProgressDialog.isShowing()) {
                                return;
                            }
                            // Output under 50 KB (51200 bytes) counts as a failed transcode: the
                            // edit directory is sent for a media scan, the user is told, and the
                            // screen closes.
                            if (new File(destDirPath).length() < 50 * 1024) {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                String videoEditDir = SDCardUtil.getVideoEditDir();
                                intent.setData(Uri.fromFile(new File(videoEditDir)));
                                sendBroadcast(intent);
                                ToastUtil.getInstance().toast("裁剪视频失败,换个视频试试");
                                finish();
                            } else {

                                // Same hand-off as the untranscoded branch below, but with the new
                                // file's path.
                                if (AddDynamicPopupView.mFromEdit) {
                                    AddDynamicPopupView.mVideoPath = destDirPath;
                                    EventBus.getDefault().post(new ChooseVideoEvent());
                                } else {
                                    A13FragmentManager.getInstance().startActivity(VideoPreviewActivity.this, new AddVideoFragment(destDirPath));
                                }
                                mCommonProgressDialog.dismiss();
                                finish();
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        if (AddDynamicPopupView.mFromEdit) {
                            AddDynamicPopupView.mVideoPath = selectVideoPath;
                            EventBus.getDefault().post(new ChooseVideoEvent());
                        } else {
                            A13FragmentManager.getInstance().startActivity(VideoPreviewActivity.this, new AddVideoFragment(selectVideoPath));
                        }
                        mCommonProgressDialog.dismiss();
                        finish();
                    }
                    mCommonProgressDialog.dismiss();
                } catch (Exception e) {

                }

            }
        }).start();

    }

    public static void startActivity(Context context, String path) {
        // Only the path extra is set, so can_publish reads as 0 and the publish button stays
        // hidden.
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        com.gyf.immersionbar.ImmersionBar.with(this).init();
        mVideoPath = getIntent().getStringExtra("path");
        mCanPublish = getIntent().getIntExtra("can_publish", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initView() {
        // Pushes the header down by the status bar height so it sits below the bar in the
        // immersive layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHeaderView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = CommonUtil.getStatusBarHeight(this);
            mHeaderView.setLayoutParams(layoutParams);
        }
        CommonUtil.setTopBottomGradientBackground(mHeaderMask, this, 0, "#80000000", "#00000000");
        // Header and its gradient mask show and hide together whenever the player reports its
        // views shown or hidden.
        videoPlayer.setViewShowListener(new EmptyControlVideo.ViewShowListener() {
            @Override
            public void show(boolean show) {
                if (show) {
                    mHeaderView.setVisibility(View.VISIBLE);
                    mHeaderMask.setVisibility(View.VISIBLE);
                } else {
                    mHeaderView.setVisibility(View.GONE);
                    mHeaderMask.setVisibility(View.GONE);
                }
            }
        }, true);
        mHandler = new Handler();
        // Logs the time since the last heartbeat, resets the clock and reposts itself two minutes
        // (120000 ms) later, stopping once the activity is finishing.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
                    A13LogManager.mLogTime = System.currentTimeMillis();
                    if (mHandler != null && mHeartHeatRunnable != null) {
                        mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
                    }
                }

            }
        };
        //设置循环
        videoPlayer.setLooping(true);

        // Requests for the video carry the app's Referer header.
        Map<String, String> map = new HashMap<>();
        map.put("Referer", NTAvg.getReferer());

        videoPlayer.setMapHeadData(map);

        videoPlayer.setUp(mVideoPath, true, "测试视频");
        videoPlayer.startPlayLogic();

        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is released before finishing; delFile then removes the file only when
                // publishing was allowed.
                GSYVideoManager.releaseAllVideos();
                finish();
                delFile();
            }
        });
        mPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing hands the current path to the post screen without deleting the file.
                A13FragmentManager.getInstance().startActivity(VideoPreviewActivity.this, new AddVideoFragment(mVideoPath));
                finish();
            }
        });
        if (mCanPublish == 1) {
            mPublish.setVisibility(View.VISIBLE);
        } else {
            mPublish.setVisibility(View.GONE);

        }
    }

    private void delFile() {
        // Deletion runs on a worker thread and only when can_publish is 1; the result of delete is
        // ignored.
        if (mCanPublish == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(mVideoPath);
                    file.delete();

                }
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Like the back icon, removes the file when publishing was allowed.
        delFile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        GSYVideoManager.releaseAllVideos();
        com.gyf.immersionbar.ImmersionBar.destroy(this, null);

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        // Logs the interval since resume or the last heartbeat, then stops the timer, so paused
        // time is not counted.
        A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime), sPageParamBean);
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        // Restarts the clock so time spent paused is not logged, then schedules the first
        // heartbeat two minutes out.
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
        }
    }
}
