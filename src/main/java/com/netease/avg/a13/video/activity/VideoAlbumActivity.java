/*
 * Lists the device's local videos in a four-column grid, groups them by parent folder for a
 * drop-down folder picker, and when a tapped video passes size, duration and format checks, copies
 * it into app storage on a worker thread and opens VideoPreviewActivity with the copy's path.
 * initView must run before the initData subscription delivers, because onNext uses mAdapter and
 * the bar runnables that initView creates. mLocalVideoModels is the same list instance the grid
 * adapter holds and is refilled in place, both by the scan and by a folder pick. title_statusInt
 * records whether the drop-down is open and drives showPopView, onBackPressed and the title arrow.
 * A page heartbeat is logged every 120 seconds while resumed and once more on pause.
 */
package com.netease.avg.a13.video.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.adapter.DirectoryListAdapter;
import avg.model.LocalVideo;
import avg.model.VideoDirectory;
import io.reactivex.Observer;
import avg.util.Md5Util;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.netease.a13.R;
import com.netease.avg.a13.compress.videoconverter.VideoCompressTask;
import com.netease.avg.a13.event.ChooseVideoEvent;
import com.netease.avg.a13.event.GiveUpTopicEditEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.adapter.VideoGridAdapter;
import com.netease.avg.a13.video.base.BaseActivity;
import com.netease.avg.a13.video.helper.ToolbarHelper;
import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.view.CommonProgressDialog;
import com.netease.avg.sdk.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.PermissionsUtils;
import me.iwf.photopicker.widget.PopDirListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoAlbumActivity extends BaseActivity implements VideoGridAdapter.OnItemClickListener {

    /**
     * Page descriptor passed with every heartbeat log call; it is filled once by the static block
     * below and shared by all instances.
     */
    public static PageParamBean sPageParamBean = new PageParamBean();

    static {
        sPageParamBean.setPageName("动态视频选择");
        sPageParamBean.setPageUrl("/topic/add/video/pick");
        sPageParamBean.setPageDetailType("topic_add_video_pick");
        sPageParamBean.setPageType("COMMUNITY");
    }

    @BindView(com.netease.avg.a13.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ic_back)
    View ic_back;
    @BindView(com.netease.avg.a13.R.id.title_text)
    TextView title_text;
    @BindView(com.netease.avg.a13.R.id.title_status)
    ImageView title_status;
    @BindView(com.netease.avg.a13.R.id.title_info)
    View title_info;
    @BindView(com.netease.avg.a13.R.id.progress_bar)
    ProgressBar mBar;
    @BindView(com.netease.avg.a13.R.id.mask_view)
    View maskView;
    @BindView(com.netease.avg.a13.R.id.pop_layout)
    FrameLayout mPopLayout;
    @BindView(com.netease.avg.a13.R.id.empty_info)
    View mEmptyInfo;
    /**
     * Package-private so VideoCompressCallback in the same package can drive and dismiss it;
     * nothing in this class assigns it.
     */
    CommonProgressDialog mCommonProgressDialog;
    private Handler mHandler;
    private Runnable mShowBarRunnable;
    private Runnable mMissBarRunnable;
    /**
     * Reposts itself every 120000 ms while the activity is not finishing; onResume schedules it
     * and onPause and onDestroy remove it.
     */
    private Runnable mHeartHeatRunnable;
    /**
     * Shows the loading dialog only if the file copy in onItemClick is still running after one
     * second.
     */
    private Runnable mCopyFileRunnable;
    private LoadingDialog mLoadingDialog;
    private VideoCompressTask task;
    /**
     * After a scan, index 0 holds the all-videos entry and the rest hold one entry per parent
     * folder, in first-seen order.
     */
    private List<VideoDirectory> directories              = new ArrayList<>();
    /**
     * Passed by reference to VideoGridAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<LocalVideo> mLocalVideoModels             = new ArrayList<>();
    private DirectoryListAdapter listAdapter;
    private PopDirListView mPopDirListView;
    /**
     * 0 means the folder drop-down is closed and 1 means open; showPopView flips it.
     */
    private int title_statusInt;
    private String videoPath;
    private VideoGridAdapter mAdapter;
    /**
     * Title text and the name of the all-videos entry; a folder pick replaces it with that
     * folder's name.
     */
    private String mTitleString                               = "最近项目";

    /**
     * Sets the title text and picks the down arrow when closed or the up arrow when open; does
     * nothing if the views are not bound.
     */
    private void bindTitleStatus() {
        if (title_text == null || title_status == null) {
            return;
        }
        title_text.setText(mTitleString);
        if (title_statusInt == 0) {
            title_status.setImageResource(com.netease.avg.a13.R.drawable.__picker_name_down);
        } else {
            title_status.setImageResource(com.netease.avg.a13.R.drawable.__picker_name_up);
        }
    }

    /**
     * Cancels a still-pending delayed show first, so a scan that finishes within 500 ms never
     * makes the bar appear, then hides it.
     */
    private void missBar() {
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
        }
        if (mHandler != null && mMissBarRunnable != null) {
            mHandler.post(mMissBarRunnable);
        }
    }

    /**
     * The 500 ms delay means the bar appears only for slow scans; missBar cancels it otherwise.
     */
    private void showBar() {
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.postDelayed(mShowBarRunnable, 500);
        }
    }

    public static void startActivity(final Context context) {
        Intent intent = new Intent(context, VideoAlbumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.netease.avg.a13.R.layout.activity_video_album;
    }

    @Override
    protected void initData() {
        // The subscription's Disposable is handed to the base class's subscribe method.
        VideoUtil.getLocalVideoFiles(this).subscribe(new Observer<ArrayList<LocalVideo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                subscribe(disposable);
            }

            @Override
            public void onNext(ArrayList<LocalVideo> list) {
                // Both lists are cleared first so a repeated emission rebuilds the grid and
                // folders instead of appending duplicates.
                mLocalVideoModels.clear();
                directories.clear();
                VideoDirectory allDirectory = new VideoDirectory();
                if (list != null && list.size() > 0) {
                    for (LocalVideo model : list) {
                        // Entries with no path, or whose file no longer exists on disk, are
                        // skipped and appear neither in the grid nor in any folder.
                        if (model == null || TextUtils.isEmpty(model.getPath()) || !new File(model.getPath()).exists()) {
                            continue;
                        }
                        mLocalVideoModels.add(model);

                        // For "/sdcard/DCIM/Camera/a.mp4" this gives parentPath
                        // "/sdcard/DCIM/Camera" and dirName "Camera".
                        String parentPath = model.getPath().substring(0, model.getPath().lastIndexOf("/"));
                        String dirName = parentPath.substring(parentPath.lastIndexOf("/") + 1);
                        // 判断当前文件夹是否已经存在
                        VideoDirectory directory = new VideoDirectory();
                        directory.setPath(parentPath);
                        directory.setName(dirName);
                        // A freshly built instance is matched against the list through
                        // VideoDirectory's equals, and indexOf below uses the same match.
                        if (!directories.contains(directory)) {
                            // 不存在，则添加，并加上当前视频
                            directory.setCoverId(model.getId());
                            directory.addVideo(model);
                            directories.add(directory);
                        } else {
                            // 已存在则把当前视频加入该文件夹
                            directories.get(directories.indexOf(directory)).addVideo(model);
                        }
                        // Every kept video also goes into the all-videos entry, so it ends up
                        // holding the same videos as mLocalVideoModels.
                        allDirectory.addVideo(model);
                    }
                }
                missBar();
                mAdapter.setData(mLocalVideoModels);
                allDirectory.setName(mTitleString);
                if (mLocalVideoModels.size() > 0) {
                    // The all-videos cover is the first kept video; with no videos it gets no
                    // cover and the empty view is shown instead.
                    allDirectory.setCoverId(mLocalVideoModels.get(0).getId());
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyInfo.setVisibility(View.INVISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mEmptyInfo.setVisibility(View.VISIBLE);
                }
                // Inserted after the loop so the all-videos entry always heads the folder list.
                directories.add(0, allDirectory);

            }

            @Override
            public void onError(Throwable e) {
                // A failed scan leaves the lists as they were but shows the empty view.
                missBar();
                mRecyclerView.setVisibility(View.INVISIBLE);
                mEmptyInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initView() {
        // Registration enables the three finishing event handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);


        mAdapter = new VideoGridAdapter(this, mLocalVideoModels);
        // The folder adapter holds the same directories list that onNext rebuilds, so the picker
        // always shows the latest scan.
        listAdapter = new DirectoryListAdapter(Glide.with(VideoAlbumActivity.this), directories, 1);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });

        // Taps on the drop-down container itself also toggle it, which closes it when it is open.
        mPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });

        CommonUtil.boldText(title_text);

        // Created here, so it uses the looper of the thread running initView; every runnable and
        // delayed post in this class runs there.
        mHandler = new Handler();
        mShowBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        };
        mMissBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mBar.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        };
        // Logs the time since A13LogManager.mLogTime and then resets it; if resumed at time t, the
        // first run near t + 120000 logs about 120000 ms.
        mHeartHeatRunnable = new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime)
                            , sPageParamBean);
                    A13LogManager.mLogTime = System.currentTimeMillis();
                    if (mHandler != null && mHeartHeatRunnable != null) {
                        mHandler.postDelayed(mHeartHeatRunnable, 1000 * 120);
                    }
                }
            }
        };
        // Started at the end of setup so the bar appears 500 ms later unless the scan has already
        // called missBar.
        showBar();
    }

    @Override
    public void onBackPressed() {
        // While the drop-down is open, back closes it instead of leaving the activity.
        if (title_statusInt == 1) {
            showPopView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the pending bar and heartbeat runnables so none runs against the destroyed
        // activity.
        mLocalVideoModels = null;
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
        }
        if (mHandler != null && mMissBarRunnable != null) {
            mHandler.removeCallbacks(mMissBarRunnable);
        }
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    /**
     * Publishing or abandoning the topic closes this picker as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiveUpTopicEditEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onItemClick(int rowPosition, final LocalVideo model) {
        if (model != null && !TextUtils.isEmpty(model.getPath())) {
            // The MD5 of the path is cached under key 0 before any validation, so it is stored
            // even when the video is then rejected.
            PhotoPickerActivity.mCurrentMd5Cache.clear();
            PhotoPickerActivity.mCurrentMd5Cache.put(0, Md5Util.getMd5(model.getPath()));
        }
        if (model == null || TextUtils.isEmpty(model.getPath())) {
            return;
        }
        // Rejects files under 100 in size or under 2000 in duration; both checks run before the
        // format check.
        if (model.getSize() < 100 || model.getDuration() < 2000) {
            ToastUtil.getInstance().toast("视频不符合要求");
            return;
        }
        // The extension check ignores case, so ".MP4" is accepted.
        if (!model.getPath().toLowerCase().endsWith(".mp4")) {
            ToastUtil.getInstance().toast("请选择mp4格式的视频");
            return;
        }
        // Duration must be at most 1200000; exactly 1200000 passes.
        if (model.getDuration() > 1200000) {
            ToastUtil.getInstance().toast("时长不超过20分钟");
            return;
        }
        mCopyFileRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isFinishing()) {
                        mLoadingDialog = new LoadingDialog(VideoAlbumActivity.this);
                        mLoadingDialog.show();
                    }
                } catch (Exception e) {
                }
            }
        };
        // If the copy finishes within one second, the worker removes this runnable and the loading
        // dialog never appears.
        mHandler.postDelayed(mCopyFileRunnable, 1000);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The current-millis suffix gives each copy a distinct file name, so repeated
                // picks of the same video do not overwrite each other.
                String fileName = "copy_" + System.currentTimeMillis() + ".mp4";
                // Copies through the content URI built from the video's id, not from its path, and
                // runs on this worker thread so the copy stays off the Handler's thread.
                String path = CommonUtil.copyFileToPackage(VideoAlbumActivity.this, CommonUtil.getLocalVideoUri(model.getId()), fileName);
                if (mHandler != null && mCopyFileRunnable != null) {
                    mHandler.removeCallbacks(mCopyFileRunnable);
                    // Dismissal is posted to the Handler because the dialog was created on its
                    // thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                // The preview receives whatever path copyFileToPackage returned, together with
                // can_publish set to 1.
                Intent intent = new Intent(VideoAlbumActivity.this, VideoPreviewActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("can_publish", 1);
                VideoAlbumActivity.this.startActivity(intent);
            }
        });
        thread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the time spent since the last mark and stops the periodic heartbeat; onResume
        // restarts both the timer and the schedule.
        A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - A13LogManager.mLogTime)
                , sPageParamBean);
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only when the first result is granted, the request code is 1, 2 or 3, and camera, audio
        // and storage permissions are all held, does it open VideoCameraActivity for result 100.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
                if (PermissionsUtils.checkCameraPermission(VideoAlbumActivity.this) &&
                        PermissionsUtils.checkRecordAudioPermission(VideoAlbumActivity.this) && PermissionsUtils.checkWriteStoragePermission(VideoAlbumActivity.this)) {
                    startActivityForResult(new Intent(VideoAlbumActivity.this, VideoCameraActivity.class), 100);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the mark so time spent paused is not counted, then schedules the first heartbeat
        // 120000 ms later.
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.postDelayed(mHeartHeatRunnable, 1000 * 120);
        }
    }

    /**
     * Toggles the folder drop-down. title_statusInt is flipped before the animations start, so
     * bindTitleStatus at the end shows the new state. Any exception is swallowed and the rest of
     * the toggle is skipped.
     */
    public void showPopView() {
        try {
            if (title_statusInt == 1) {
                title_statusInt = 0;
                // Closing fades the container out and slides it up 500 pixels together over 300
                // ms.
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mPopLayout, "alpha", 1f, 0f);
                hideAnimator.setDuration(300);
                ObjectAnimator hideTransAnimator = ObjectAnimator.ofFloat(mPopLayout, "translationY", 0f, -500f);
                hideTransAnimator.setDuration(300);
                hideTransAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        try {
                            if (mPopLayout != null) {
                                mPopLayout.removeAllViews();
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        try {
                            if (mPopLayout != null) {
                                mPopLayout.removeAllViews();
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                AnimatorSet hideSet = new AnimatorSet();
                hideSet.playTogether(hideAnimator, hideTransAnimator);
                hideSet.start();
                PopDirListView.setBackgroundAlphaAnimation(maskView, false);
                // The mask is hidden after 300 ms, matching the slide-out duration.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (maskView != null) {
                                maskView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 300);
            } else {
                title_statusInt = 1;
                // A new PopDirListView is built on every opening and attached to the shared folder
                // adapter.
                mPopDirListView = new PopDirListView(this);
                mPopDirListView.setAdapter(listAdapter);
                listAdapter.setOnDirectoryClickListener(new DirectoryListAdapter.OnDirectoryClickListener() {

                    @Override
                    public void click(int position) {
                        // The picked folder's videos replace the grid contents in place, and its
                        // name becomes the title; since the state is 1 here, the showPopView call
                        // below closes the drop-down.
                        VideoDirectory directory = directories.get(position);
                        mLocalVideoModels.clear();
                        mLocalVideoModels.addAll(directory.getVideos());
                        mAdapter.setData(mLocalVideoModels);
                        mAdapter.notifyDataSetChanged();
                        listAdapter.notifyDataSetChanged();
                        if (directory != null) {
                            mTitleString = directory.getName();
                        }
                        showPopView();
                    }
                });
                // Clearing first keeps repeated openings from stacking list views in the
                // container.
                mPopLayout.removeAllViews();
                mPopLayout.addView(mPopDirListView);
                // Starts transparent and 500 pixels up, then fades in and slides down to 0 over
                // 300 ms.
                mPopLayout.setAlpha(0);
                mPopLayout.setVisibility(View.VISIBLE);
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(mPopLayout, "alpha", 0f, 1f);
                alphaAnimation.setDuration(300);
                ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mPopLayout, "translationY",
                        -500f, 0f);
                transAnimator.setDuration(300);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(alphaAnimation, transAnimator);
                animatorSet.start();
                PopDirListView.setBackgroundAlphaAnimation(maskView, true);
                // The mask is made visible after a 10 ms delay, once its alpha animation has been
                // started.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (maskView != null) {
                                maskView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 10);
            }
            bindTitleStatus();
        } catch (Exception e) {
        }
    }

    /**
     * No toolbar setup; the title row is driven by the bound views and bindTitleStatus.
     */
    @Override
    protected void initToolbar(ToolbarHelper helper) {

    }


    /**
     * Picking a video elsewhere also closes this picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseVideoEvent event) {
        if (event != null) {
            finish();
        }
    }
}
