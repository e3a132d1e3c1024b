/*
 * Shows the games cached on the device with their download progress. The user can pause, resume,
 * update, pin, play or delete them, and a storage summary is kept current. loadGameList reads rows
 * from DBCacheManager on a worker thread and fills mBeanList on the handler. loadGameStatus then
 * sends the comma-joined ids to the server and merges covers, word counts, play time and latest
 * versions into those same row objects. Download actions go through DownLoadService's manager with
 * mOperateListener. EventBus events from the download layer patch rows in place or trigger
 * reloads, and edit mode shares mCheckedIds with the delete path.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.IsEmptyListener;
import com.netease.avg.a13.bean.GameStatusBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.AddGameToCacheEvent;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.CacheGameNumEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.MissEditManyEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.PageToGameCacheEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.UserGameNumEvent;
import com.netease.avg.a13.event.YiDonEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.CommonLineDialog;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mHandler, mAdapter, mRecyclerView, mPageParamBean, mHasMore and mReloadData come from the base
 * class. The views bound below are null until binding runs, which is why most posted runnables
 * check the view, isAdded() and isDetached() again before touching the screen.
 */
public class GameCacheFragment extends BasePageRecyclerViewFragment<GameConfigBean> {
    @BindView(R.id.have_size)
    protected TextView mHaveSize;
    @BindView(R.id.edit)
    protected TextView mEditAll;
    @BindView(R.id.check_all)
    protected TextView mCheckAll;
    @BindView(R.id.delete_all)
    protected TextView mDelAll;
    @BindView(R.id.bottom_delete)
    protected View mBottomDel;
    @BindView(R.id.start_all)
    protected ImageView mStartAll;
    @BindView(R.id.top_more_text2)
    protected TextView mStartAllGame;
    @BindView(R.id.top_more)
    protected View mTopMore;
    @BindView(R.id.top_more_text)
    protected TextView mUpdateAll;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private IsEmptyListener mIsEmptyListener;
    private AlertDialog mNoNetDialog;
    private AlertDialog mMobileNetDialog;
    private LoadingDialog mDelDialog;
    private LoadingDialog mOperateDialog;
    /**
     * Keyed by the game id as text. Holds the server's current status name for that game, or an
     * empty string when the server sent none; it is filled on each successful status response.
     */
    private Map<String, String> mGameStatusMap = new HashMap<>();
    private Map<Integer, Integer> mGamePlayedTimeMap = new HashMap<>();
    private String mGameIds = "";
    /**
     * 0 means nothing to start or pause, 1 means the button offers start-all, and 2 means it
     * offers pause-all. It is set by bindStartAll and read by startAllClick and by the last row's
     * bottom margin.
     */
    public int mStartAllStatus = 0;
    private boolean mFromOnCreate = true;
    private Runnable mBindSizeRunnable;
    private Runnable mNotifyDataRunnable;
    private Runnable mReloadRunnable;
    private Runnable mDelFinishRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mUpdateRunnable;
    private long mDowningId = 0;
    private boolean mShowHeader = true;
    /**
     * The rows on screen, cleared and refilled only inside handler-posted code and event handlers.
     * The server merge and CacheFileSuccess mutate these same objects, so the adapter sees the
     * changes after notifyDataSetChanged.
     */
    private List<GameConfigBean> mBeanList = new ArrayList<>();
    /**
     * Rows selected in edit mode, compared with contains() against the adapter's bean objects.
     * deleteOne and isInvalid replace it with a new one-item list before deleting, so a later edit
     * session starts from that list.
     */
    private List<GameConfigBean> mCheckedIds = new ArrayList<>();
    /**
     * Input for a bulk update. buildVersionChange fills it with new beans carrying only server
     * values for finished games that have a newer version. showNewVersionDialog instead fills it
     * with the real rows whose feature version is 0.
     */
    private List<GameConfigBean> mVerChangeList = new ArrayList<>();
    private CommonLineDialog mVersionDialog;
    private MakeSureDialog mMakeSureDialog;
    private boolean mShowUpdate = true;
    private DownLoadManager.OperateListener mOperateListener;
    /**
     * Created lazily by bindSize and reused for every size calculation, so at most one calculation
     * runs at a time.
     */
    private ThreadPoolExecutor mDownloadUpdatePool;
    private List<GameStatusBean.DataBean> mGameStatusBeans = new ArrayList<>();
    /**
     * Six-digit prefix used to pin rows. A pinned row's time field is this prefix followed by a
     * 13-digit millisecond value, so pinned rows have more than 13 digits. loadGameList reloads
     * the prefix from the first row, and each pin adds 1.
     */
    private long mTopNum = 100000;
    private long mLastClickTime = 0;
    private long mLastLoadTime;
    private long mLastTime;
    /**
     * Written by the loader thread and read on the main thread and in deleteItems' finish step,
     * hence volatile. When true, loadGameStatus skips the server request and PageToGameCacheEvent
     * shows the upgrade dialog.
     */
    private volatile boolean mHaveOldVersion;
    /**
     * The last successful server response. getGameBean, getGameSize and getGameVersion search its
     * data, so before the first success they return null, -1 and -1.
     */
    private GameStatusBean mGameStatusBean;
    private GameConfigBean sBean;

    @SuppressLint("ValidFragment")
    public GameCacheFragment() {

    }

    /**
     * Runs every 6 seconds through mBindSizeRunnable and returns at once while the delete dialog
     * is showing. The summing runs on the pool thread, and only the final setText is posted back
     * to the handler.
     */
    private void bindSize() {
        if (mDelDialog != null && mDelDialog.isShowing()) {
            return;
        }
        if (mDownloadUpdatePool == null) {
            // One worker with a queue of ten and DiscardOldestPolicy. If ten calculations are
            // already waiting when another arrives, the oldest waiting one is dropped, so the
            // backlog cannot grow past ten tasks.
            mDownloadUpdatePool = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS,
                    new ArrayBlockingQueue(10), Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        mDownloadUpdatePool.execute(new Runnable() {
            @Override
            public void run() {
                // When hasMorSize reports false, the list is only redrawn on the main thread.
                // Otherwise the download manager is asked to start games through
                // startLackStorageGame, and any exception from that call is swallowed.
                if (!SDCardUtil.hasMorSize()) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null && isAdded()) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } else {
                    try {
                        if (DownLoadService.getDownLoadManager() != null) {
                            DownLoadService.getDownLoadManager().startLackStorageGame(null);
                        }
                    } catch (Exception e) {

                    }
                }

                String size = "";
                double cacheSize = 0;
                long haveSize = 0;
                try {
                    List<GameConfigBean> downList = DBCacheManager.getInstance().getGameConfigBeanList();
                    if (downList != null) {
                        for (GameConfigBean bean : downList) {
                            if (bean != null) {
                                // A finished row counts its full size. An unfinished row counts
                                // size times its percent, so a size of 400000000 at 25 percent
                                // contributes 100000000 before ImageCatchUtil formats it.
                                if (bean.status == 2) {
                                    //完成
                                    cacheSize += ImageCatchUtil.getFormatSize_2(bean.getSize());
                                } else {
                                    //未完成
                                    double curSize = (double) bean.getSize() * bean.getBaiFen() / 100.0;
                                    cacheSize += ImageCatchUtil.getFormatSize_1(curSize);
                                }
                            }
                        }
                    }
                    // If reading the rows or the free space throws, the totals keep whatever they
                    // held at that point and the text is still built from them.
                    haveSize = SDCardUtil.getHaveSize();
                } catch (Exception e) {
                }
                // A total of 1 or less is shown as 0MB. At or below 10*1024*1024 (10485760), the
                // free-space value is shown as 0M rather than formatted.
                if (cacheSize <= 1) {
                    //显示mb
                    if (haveSize <= 10 * 1024 * 1024) {
                        size = "已缓存0MB，剩余0M可用";
                    } else {
                        size = "已缓存0MB，剩余" + ImageCatchUtil.getFormatSize1(haveSize) + "可用";
                    }
                } else {
                    String cacheSizeText = "";
                    // Above 1024 the total is divided by 1024 and rounded half-up to one decimal,
                    // so 1536 becomes 1.5G. Otherwise it is cut down to one decimal: 250.78
                    // becomes 250.7M, and 300.0 becomes 300.0M, which the replace turns into 300M.
                    if (cacheSize > 1024) {
                        cacheSizeText = new BigDecimal(Double.toString(cacheSize/1024)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
                    } else {
                        cacheSizeText = new BigDecimal(Double.toString(cacheSize)).setScale(1, BigDecimal.ROUND_DOWN).toPlainString() + "M";
                        cacheSizeText = cacheSizeText.replace(".0", "");
                    }
                    if (haveSize <= 10 * 1024 * 1024) {
                        size = "已缓存" + cacheSizeText + "，剩余0M可用";
                    } else {
                        size = "已缓存" + cacheSizeText + "，剩余" + ImageCatchUtil.getFormatSize1(haveSize) + "可用";
                    }
                }
                // The text is copied into a final local so the posted runnable can capture it. The
                // fragment state is checked twice: before posting, and again when the runnable
                // runs on the main thread.
                String finalSize = size;
                if (mHandler != null && isAdded() && !isDetached()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHaveSize != null && isAdded() && !isDetached()) {
                                mHaveSize.setText(finalSize);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Synchronized because it is reached from posted runnables and list reloads. The second loop
     * runs after the first and overwrites its result. Statuses [4, 6] give 1 from the 4, then 2
     * from the 6, so the button reads pause-all. Statuses [2, 2] leave 0.
     */
    private synchronized void bindStartAll() {
        mStartAllStatus = 0;
        try {
            if (!isAdded() || mStartAll == null) {
                return;
            }
            if (mBeanList != null) {
                for (GameConfigBean bean : mBeanList) {
                    if (bean != null) {
                        if (bean.getStatus() == 1 || bean.getStatus() == 4 || bean.getStatus() == 7) {
                            mStartAllStatus = 1;
                            break;
                        }
                    }
                }
                for (GameConfigBean bean : mBeanList) {
                    if (bean != null) {
                        if (bean.getStatus() == 1 || bean.getStatus() == 6) {
                            mStartAllStatus = 2;
                            break;
                        }
                    }
                }
            }
            // The label and icon are reset before the switch, so mStartAll stays GONE in every
            // case. Status 0 dims the label to 0.5 alpha, which click() treats as disabled.
            mStartAllGame.setText("全部开始");
            mStartAll.setVisibility(View.GONE);
            switch (mStartAllStatus) {
                case 0:
                    mStartAllGame.setAlpha(0.5f);
                    mStartAll.setVisibility(View.GONE);
                    break;
                case 1:
                    mStartAllGame.setAlpha(1.0f);
                    mStartAllGame.setText("全部开始");
                    break;
                case 2:
                    mStartAllGame.setAlpha(1.0f);
                    mStartAllGame.setText("全部暂停");
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Counts finished rows whose stored version is below the server's latest and collects update
     * beans for them. The count is then posted as the update-all button's alpha and broadcast as a
     * UserGameNumEvent. It runs on whatever thread calls it, which is why the view change goes
     * through mHandler.
     */
    private void buildVersionChange() {
        try {
            mVerChangeList.clear();
            int updateNum = 0;
            if (mBeanList != null) {
                for (GameConfigBean bean : mBeanList) {
                    if (bean != null) {
                        if (bean.status == 2) {
                            //完成
                            if (bean.gameVersion < getGameVersion(bean.getGameId())) {
                                updateNum ++;
                                // The new bean carries the game id plus the server's version,
                                // name, size and cover. If the server entry is missing, it carries
                                // only the id but is still added and counted.
                                GameConfigBean changeBean = new GameConfigBean();
                                changeBean.setGameId(bean.gameId);
                                GameStatusBean.DataBean gameBean = getGameBean(bean.gameId);
                                if (gameBean != null) {
                                    changeBean.setGameVersion(gameBean.getLatestVersionId());
                                    changeBean.setGameName(gameBean.getGameName());
                                    changeBean.setSize(gameBean.getSize());
                                    String cover = gameBean.getCover();
                                    if (!TextUtils.isEmpty(gameBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                                        cover = gameBean.getCoverGif();
                                    }
                                    changeBean.setGameCover(cover);
                                }
                                mVerChangeList.add(changeBean);
                            }
                        }
                    }
                }
            }
            if (mHandler != null) {
                int finalUpdateNum = updateNum;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isAdded() || isDetached() || mUpdateAll == null) {
                                return;
                            }
                            // With at least one update the button is fully opaque. Otherwise it
                            // drops to 0.5 alpha, and click() then ignores taps on it.
                            if (finalUpdateNum > 0) {
                                mUpdateAll.setAlpha(1);
                            } else {
                                mUpdateAll.setAlpha(0.5f);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
            EventBus.getDefault().post(new UserGameNumEvent(1, updateNum));
        } catch (Exception e) {

        }

    }

    /**
     * Shows a non-cancelable loading dialog, then deletes on a new thread. Files are removed
     * through DBCacheManager, each game's task is dropped, and pending downloads are restarted.
     * Only then is mDelFinishRunnable posted, and it reloads the list and closes the dialog.
     */
    private void deleteItems(List<GameConfigBean> list) {
        if (mDelDialog == null && isAdded()) {
            mDelDialog = new LoadingDialog(getActivity());
            mDelDialog.setMessage("删除作品中...");
            mDelDialog.getWindow().setDimAmount(0);
            mDelDialog.setCanceledOnTouchOutside(false);
        }
        if (isAdded() && mDelDialog != null) {
            mDelDialog.show();
            mDelDialog.setMessage("删除作品中...");
            mDelDialog.setCancelable(false);
            mDelDialog.setCanceledOnTouchOutside(false);
        }
        // Stored in a field so onDestroyView can remove it if it is still queued. It toasts when
        // old-format rows were present, posts MissEditManyEvent, and reloads the list.
        mDelFinishRunnable = new Runnable() {
            @Override
            public void run() {

                if (mHaveOldVersion) {
                    ToastUtil.getInstance().toast("已删除，请重新下载哦");
                }
                EventBus.getDefault().post(new MissEditManyEvent());
                loadGameList();
                if (isAdded()) {
                    if (mDelDialog != null && mDelDialog.isShowing()) {
                        mDelDialog.dismiss();
                    }
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty list skips every download-manager and file step and goes straight to
                // the finish runnable, so the dialog still closes.
                if (list.size() > 0) {
                    if (DownLoadService.getDownLoadManager() != null) {
                        //删除前先停止下载
                        DownLoadService.getDownLoadManager().stopCurrentGameDownload();
                    }
                    // The order matters here. Tasks are removed only after the file deletion
                    // reports finish, and the finish runnable is posted only after
                    // startPendingGame calls back. Without a download manager, it is posted
                    // directly.
                    DBCacheManager.getInstance().deleteFile(list, new DBCacheManager.DeleteFileListener() {
                        @Override
                        public void finish() {
                            for (GameConfigBean bean : list) {
                                if (DownLoadService.getDownLoadManager() != null) {
                                    DownLoadService.getDownLoadManager().deleteGameTask(bean);
                                }
                            }
                            if (DownLoadService.getDownLoadManager() != null) {
                                DownLoadService.getDownLoadManager().startPendingGame(new DownLoadManager.OperateListener() {
                                    @Override
                                    public void finish() {
                                        if (mHandler != null && mDelFinishRunnable != null) {
                                            mHandler.post(mDelFinishRunnable);
                                        }
                                    }
                                });
                            } else {
                                if (mHandler != null && mDelFinishRunnable != null) {
                                    mHandler.post(mDelFinishRunnable);
                                }
                            }

                        }
                    });
                } else {
                    if (mHandler != null && mDelFinishRunnable != null) {
                        mHandler.post(mDelFinishRunnable);
                    }
                }
            }
        }).start();
    }

    /**
     * Asks for confirmation in a GameDisReserveDialog (style 1). On OK, the single row is deleted
     * through the same path as a bulk delete.
     */
    private void deleteOne(final GameConfigBean dataBean) {
        StringBuilder profile = new StringBuilder("确定删除此作品缓存吗?");
        GameDisReserveDialog disDialog = new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
            @Override
            public void ok() {
                mCheckedIds = new ArrayList<>();
                mCheckedIds.add(dataBean);
                deleteItems(mCheckedIds);
            }

            @Override
            public void cancel() {
            }
        }, profile.toString(),
                1);
        disDialog.show();
    }

    /**
     * Removes a show request that has not run yet before queuing the dismiss. Without this, an
     * operation that finishes quickly could have its dialog appear after it had already closed.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }


    /**
     * Linear search of mGameStatusBeans by server id. Returns null when there is no match or
     * before any response, which bindView reads as not invalid and no discount.
     */
    private GameStatusBean.DataBean getGameStatusBean(int gameId) {
        GameStatusBean.DataBean dataBean = null;
        try {
            if (mGameStatusBeans != null) {
                for (GameStatusBean.DataBean bean : mGameStatusBeans) {
                    if (bean != null && bean.getId() == gameId) {
                        dataBean = bean;
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        return dataBean;
    }

    /**
     * Shows the server's offline notice, or a default "content no longer available" text when the
     * tip is empty. OK deletes the cached row through deleteItems.
     */
    private void isInvalid(final GameConfigBean dataBean, final String tip) {
        StringBuilder profile = new StringBuilder();
        if (!TextUtils.isEmpty(tip)) {
            profile = new StringBuilder(tip);
        } else {
            profile = new StringBuilder("该内容已失效，无法访问");
        }
        GameDisReserveDialog disDialog = new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
            @Override
            public void ok() {
                mCheckedIds = new ArrayList<>();
                mCheckedIds.add(dataBean);
                deleteItems(mCheckedIds);
            }

            @Override
            public void cancel() {
            }
        }, profile.toString(),
                3);
        disDialog.show();
    }

    /**
     * The list is cleared on the main thread, read on a worker and refilled on the main thread. The
     * screen is then rebuilt on the handler after fragment state is checked again. Edit mode is
     * closed because the old
     * selection refers to the old rows.
     */
    private synchronized void loadGameList() {
        // Without its views or an attached fragment there is nothing to rebuild, so the reload is
        // dropped rather than queued.
        if (mBottomDel == null || mEditAll == null || !isAdded() || isDetached()) {
            return;
        }
        // Turns off paging and marks a full reload for the base class before dataArrived replaces
        // the adapter data.
        mHasMore = false;
        mReloadData = true;
        mBeanList.clear();
        // Leaves edit mode, because the selected beans belong to the rows that are about to be
        // replaced.
        if (mBottomDel.getVisibility() != View.GONE) {
            mBottomDel.setVisibility(View.GONE);
            mEditAll.setText("编辑");
            mCheckedIds.clear();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reset before the read. The posted runnable sets it again if any row still has
                // feature version 0.
                mHaveOldVersion = false;
                final List<GameConfigBean> dbList = DBCacheManager.getInstance().getGameConfigBeanList();
                if (mHandler == null || !isAdded() || isDetached()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mEditAll == null || mBeanList == null) {
                            return;
                        }
                        mBeanList.clear();
                        if (dbList != null) {
                            mBeanList.addAll(dbList);
                        }
                        // Builds the id list for the server request. Ids 12, 34 and 56 become
                        // "12,34,56".
                        StringBuilder gameIds = new StringBuilder("");
                        for (int i = 0;i < mBeanList.size();i ++) {
                            GameConfigBean bean = mBeanList.get(i);
                            if (bean != null) {
                                // A feature version of 0 marks a row cached in the old format.
                                // Finding one blocks the status request in loadGameStatus.
                                if (bean.getFeatureVersion() == 0) {
                                    mHaveOldVersion = true;
                                }
                                // A time shorter than 13 digits is replaced by the current
                                // milliseconds in memory. This keeps the pin arithmetic working on
                                // a 13-digit base.
                                if (String.valueOf(bean.time).length() < 13) {
                                    bean.time = System.currentTimeMillis();
                                }
                                // Only the first row is checked. If it is pinned, its first six
                                // digits become mTopNum, so the next pin gets that prefix plus 1.
                                if (i == 0 && String.valueOf(bean.time).length() > 13) {
                                    mTopNum = Long.parseLong(String.valueOf(bean.time).substring(0,6));
                                }
                                gameIds.append(bean.gameId);
                                if (i != mBeanList.size() - 1) {
                                    gameIds.append(",");
                                }
                            }
                        }
                        mGameIds = gameIds.toString();
                        // An empty list dims the edit button. bindView sets the button back to
                        // full alpha whenever a row is bound.
                        if (mBeanList.size() == 0) {
                            mEditAll.setAlpha(0.5f);
                            if (mIsEmptyListener != null) {
                                mIsEmptyListener.isEmpty(0, true);
                            }
                        } else {
                            if (mIsEmptyListener != null) {
                                mIsEmptyListener.isEmpty(0, false);
                            }
                        }
                        // The adapter is filled first, then the start-all state is worked out, and
                        // only then is server data requested.
                        dataArrived(mBeanList);
                        bindStartAll();
                        loadGameStatus();
                    }
                });
            }
        }).start();
    }

    /**
     * Does nothing while old-format rows exist, so buildVersionChange and the row refresh wait
     * until those rows are deleted or updated.
     */
    private void loadGameStatus() {
        if (mHaveOldVersion) {
            return;
        }
        // With no cached games there is nothing to ask the server, but the update count is still
        // recomputed so the button and the UserGameNumEvent report zero.
        if (TextUtils.isEmpty(mGameIds)) {
            buildVersionChange();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("gameId", String.valueOf(mGameIds));
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/game/cache/list", map, new ResultCallback<GameStatusBean>() {
            @Override
            public void onFailure(String errorMessage) {
                // A failed request only stops the refresh spinner. Rows keep the values they had.
                finishRefresh();
            }

            @Override
            public void onResponse(GameStatusBean response) {
                // Only a non-null response with data changes anything. It replaces both
                // mGameStatusBeans and mGameStatusBean, which getGameStatusBean and the get-by-id
                // helpers read.
                if (response != null && response.getData() != null) {
                    try {
                        mGameStatusBeans = response.getData();
                        mGameStatusBean = response;
                        // For each server entry the matching row takes the word count and cover,
                        // and the cover GIF is used when AppConfig.sUseCoverGif is on and a GIF
                        // exists.
                        for (GameStatusBean.DataBean bean : mGameStatusBean.getData()) {
                            if (bean != null) {
                                for (GameConfigBean cacheBean : mBeanList) {
                                    if (cacheBean != null && cacheBean.getGameId() == bean.getId()) {
                                        cacheBean.setWordCount(bean.getWordCount());
                                        String cover = bean.getCover();
                                        if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                                            cover = bean.getCoverGif();
                                        }
                                        cacheBean.setGameCover(cover);
                                        break;
                                    }
                                }
                            }
                        }
                        // A second pass over the same data copies play time, last online time and
                        // finish flag into the rows, and records each game's status name, or an
                        // empty string, in mGameStatusMap.
                        for (GameStatusBean.DataBean bean : response.getData()) {
                            if (bean != null) {
                                for (GameConfigBean cacheBean : mBeanList) {
                                    if (cacheBean != null && cacheBean.getGameId() == bean.getId()) {
                                        cacheBean.setPlayedTime(bean.getPlayedTime());
                                        cacheBean.setLastOnlineTime(bean.getLastOnlineTime());
                                        cacheBean.setIsFinish(bean.getIsFinish());
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(bean.getCurrentStatusName())) {
                                    mGameStatusMap.put("" + bean.getId(), "");
                                } else {
                                    mGameStatusMap.put("" + bean.getId(), bean.getCurrentStatusName());
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Runs after the merge, so version comparisons see the new server data.
                    buildVersionChange();
                    // Kept in a field so onDestroyView can remove it. It stops the refresh spinner
                    // and redraws every row with the merged values.
                    mNotifyDataRunnable = new Runnable() {
                        @Override
                        public void run() {
                            finishRefresh();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mNotifyDataRunnable);
                    }
                }
            }
        });
    }


    /**
     * Posts the processing dialog instead of showing it directly, so it can be called from worker
     * threads and cancelled by disDialog.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
    }

    /**
     * Explains the cache format change, and the dialog cannot be dismissed without choosing.
     * Re-download collects every feature-version-0 row into mVerChangeList and runs updateAllGame.
     * Delete passes the same rows to deleteItems. A new dialog is built only when none is showing.
     */
    private void showNewVersionDialog() {
        if (mVersionDialog == null || !mVersionDialog.isShowing()) {
            mVersionDialog = new CommonLineDialog(getActivity(), new CommonLineDialog.ClickListener() {
                @Override
                public void ok() {
                    if (mBeanList != null && mVerChangeList != null) {
                        mVerChangeList.clear();
                        for (GameConfigBean bean : mBeanList) {
                            if (bean != null && bean.getFeatureVersion() == 0) {
                                mVerChangeList.add(bean);
                            }
                        }
                        updateAllGame();
                    }
                }

                @Override
                public void cancel() {
                    if (mBeanList != null) {
                        List<GameConfigBean> delList = new ArrayList<>();
                        for (GameConfigBean bean : mBeanList) {
                            if (bean != null && bean.getFeatureVersion() == 0) {
                                delList.add(bean);
                            }
                        }
                        deleteItems(delList);
                    }
                }
            }, "由于素材缓存机制升级，旧机制缓存的作品需要删除后重新下载，敬请谅解", "重新下载",
                    "删除历史缓存");
            mVersionDialog.show();
            mVersionDialog.setCancelable(false);
        }
    }
    /**
     * The manager call runs on a new thread. mOperateListener closes the processing dialog when
     * the manager reports finish. Without a manager, finish is called at once and an error toast
     * is shown.
     */
    private void startAll() {
        showDialog();
        if (DownLoadService.getDownLoadManager() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (DownLoadService.getDownLoadManager() != null) {
                        DownLoadService.getDownLoadManager().startAllGame(mOperateListener);
                    }
                }
            }).start();
        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * No network opens the prepared no-network dialog, and a mobile network asks for confirmation
     * first. Only Wi-Fi or other types start everything at once.
     */
    private void startAllGame() {
        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
            if (mNoNetDialog != null) {
                mNoNetDialog.show();
            }
            // Restyles the dialog's positive and negative buttons. This only works after show(),
            // and any failure is ignored.
            try {
                ((Button) mNoNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                ((Button) mNoNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else {
            if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                mBuilder.setTitle("网络提示");
                mBuilder.setMessage("当前为非wifi环境，是否开始全部下载？");
                mBuilder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startAll();
                    }
                });
                mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                mMobileNetDialog = mBuilder.create();
                mMobileNetDialog.show();
                try {
                    ((Button) mMobileNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                    ((Button) mMobileNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                startAll();
            }
        }
    }

    /**
     * Adds or resumes one game through the download manager. Type 0 is used for resuming a row and
     * type 1 for updating. editModel is passed as true only from the resume path.
     */
    private void startDownload(GameConfigBean bean, int type, boolean editModel) {
        if (bean != null) {
            if (DownLoadService.getDownLoadManager() != null) {
                DownLoadService.getDownLoadManager().addGameInfoToDB((int)bean.gameId, bean.getGameVersion(),
                        bean.gameName, bean.getGameCover(), type, mOperateListener, editModel);
            } else {
                mOperateListener.finish();
                ToastUtil.getInstance().toast("服务异常，请稍后重试");
            }
        }
    }

    /**
     * On its worker thread, a DBCacheManager call runs first. Then mVerChangeList, as built by
     * buildVersionChange or showNewVersionDialog, is passed to the manager's updateAllGame.
     */
    private void updateAll() {
        showDialog();
        if (DownLoadService.getDownLoadManager() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DBCacheManager.getInstance().deleteAvgNetease();
                    if (DownLoadService.getDownLoadManager() != null) {
                        DownLoadService.getDownLoadManager().updateAllGame(mOperateListener, mVerChangeList);
                    }
                }
            }).start();

        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * Same network checks as startAllGame. Here, cancelling the mobile dialog also posts
     * PageToGameCacheEvent, which re-opens the upgrade dialog while old-format rows remain.
     */
    private void updateAllGame() {
        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
            if (mNoNetDialog != null) {
                mNoNetDialog.show();
            }
            try {
                ((Button) mNoNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                ((Button) mNoNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else {
            if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                mBuilder.setTitle("网络提示");
                mBuilder.setMessage("当前为非wifi环境，是否开始全部下载？");
                mBuilder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        updateAll();
                    }
                });
                mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new PageToGameCacheEvent());
                    }
                });
                mMobileNetDialog = mBuilder.create();
                mMobileNetDialog.show();
                try {
                    ((Button) mMobileNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                    ((Button) mMobileNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                updateAll();
            }
        }
    }

    /**
     * Updates one finished game. On mobile data, the dialog states the download size as the server
     * size minus the cached size.
     */
    private void updateGame(final GameConfigBean bean) {
        if (bean == null) {
            return;
        }
        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
            //没网
            if (mNoNetDialog != null) {
                mNoNetDialog.show();
            }
            try {
                ((Button) mNoNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                ((Button) mNoNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else {
            if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
                //移动网络
                long diffSize = getGameSize(bean.gameId) - bean.getSize();
                // A difference of 0 or less, including the -1 from a missing server entry, is
                // replaced by 1 to 4 times 4*1024*1024. A random draw of 2 gives 8388608.
                if (diffSize <= 0) {
                    diffSize = (new Random()).nextInt(4) + 1;
                    diffSize = diffSize * 4 * 1024 * 1024;
                }

                String name = bean.gameName;
                String traffic = ImageCatchUtil.getFormatSize1(diffSize);
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setTitle("网络提示");
                mBuilder.setMessage("当前为非wifi环境，《" + name + "》更新将会消耗" + traffic + "流量");
                mBuilder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startDownload(bean, 1, false);
                    }
                });
                mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling on mobile data posts YiDonEvent with a null payload, false
                        // and type 3.
                        EventBus.getDefault().post(new YiDonEvent(null,false, 3));
                    }
                });
                mMobileNetDialog = mBuilder.create();
                mMobileNetDialog.show();
                try {
                    ((Button) mMobileNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                    ((Button) mMobileNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                startDownload(bean, 1, false);
            }
        }
    }

    /**
     * The start-all, update-all and edit buttons are disabled by alpha. Any alpha below 1 means
     * the tap is ignored.
     */
    @OnClick({R.id.top_more_text2, R.id.top_more_text, R.id.edit,
            R.id.check_all, R.id.delete_all, R.id.start_all, com.netease.a13.R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.top_more_text2:
            case R.id.start_all:
                if (mStartAllGame.getAlpha() < 1.0f) {
                    return;
                }
                startAllClick();
                break;
            case R.id.top_more_text:
                if (mUpdateAll.getAlpha() < 1.0f) {
                    return;
                }
                updateAllGame();
                break;
            case R.id.edit:
                // Each tap clears the selection and flips edit mode. The bottom bar's visibility
                // is the edit-mode flag that bindView and the row clicks read.
                if (mEditAll.getAlpha() < 1.0f) {
                    return;
                }
                mCheckedIds.clear();
                mCheckAll.setText("全选");
                if (mBottomDel.getVisibility() == View.GONE) {
                    mBottomDel.setVisibility(View.VISIBLE);
                    mEditAll.setText("取消");
                } else {
                    mBottomDel.setVisibility(View.GONE);
                    mEditAll.setText("编辑");
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (mCheckedIds.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1);
                }
                mDelAll.setText("删除(" + mCheckedIds.size() + ")");
                break;
            case R.id.check_all:
                // Toggles between all selected and none. The first getDataSize() beans of the
                // adapter data are added, and the delete button shows the count, for example
                // 删除(3).
                if (mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    mCheckAll.setText("全选");
                } else {
                    mCheckedIds.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i ++) {
                        mCheckedIds.add(mAdapter.getData().get(i));
                    }
                    mCheckAll.setText("全不选");
                }
                mAdapter.notifyDataSetChanged();
                if (mCheckedIds.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1);
                }
                mDelAll.setText("删除(" + mCheckedIds.size() + ")");
                break;
            case R.id.delete_all:
                if (mCheckedIds.size() == 0) {
                    return;
                }
                // The confirm dialog is created once and reused. Its title is set again on every
                // show so the count matches the current selection. OK deletes the live mCheckedIds
                // list.
                if (mMakeSureDialog == null) {
                    mMakeSureDialog = new MakeSureDialog(getContext(),"删除" + mCheckedIds.size() + "条缓存记录？", new MakeSureDialog.Listener() {
                        @Override
                        public void cancel() {
                            mMakeSureDialog.dismiss();
                        }

                        @Override
                        public void ok() {
                            mMakeSureDialog.dismiss();
                            deleteItems(mCheckedIds);
                        }
                    });
                }
                mMakeSureDialog.show();
                mMakeSureDialog.setTitle("删除" + mCheckedIds.size() + "条缓存记录？");
                break;
            // Back first leaves edit mode. Only when not editing does it pop this fragment.
            case com.netease.a13.R.id.ic_back:
                //返回
                if (mBottomDel.getVisibility() != View.GONE) {
                    mBottomDel.setVisibility(View.GONE);
                    mEditAll.setText("编辑");
                    mCheckedIds.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
        }
    }

    /**
     * Returns true when the back press was used to leave edit mode, and false when the caller
     * should handle it.
     */
    public boolean doBack() {
        if (mBottomDel != null && mBottomDel.getVisibility() != View.GONE) {
            mBottomDel.setVisibility(View.GONE);
            if (mEditAll != null) {
                mEditAll.setText("编辑");
            }
            mCheckedIds.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the server entry for a game id, or null before any response or when the id is
     * absent.
     */
    public GameStatusBean.DataBean getGameBean(long id) {
        GameStatusBean.DataBean dataBean = null;
        if (mGameStatusBean != null && mGameStatusBean.getData() != null) {
            for (GameStatusBean.DataBean bean : mGameStatusBean.getData()) {
                if (bean != null && bean.getId() == id) {
                    dataBean = bean;
                    break;
                }
            }
        }
        return dataBean;
    }

    /**
     * Returns the server size for the id, or -1 when unknown.
     */
    public long getGameSize(long id) {
        long size = -1;
        if (mGameStatusBean != null && mGameStatusBean.getData() != null) {
            for (GameStatusBean.DataBean bean : mGameStatusBean.getData()) {
                if (bean != null && bean.getId() == id) {
                    size = bean.getSize();
                    break;
                }
            }
        }
        return size;
    }

    /**
     * Returns the server's latest version id, or -1 when unknown. Every comparison with a stored
     * version treats -1 as no update.
     */
    public int getGameVersion(long id) {
        int version = -1;
        if (mGameStatusBean != null && mGameStatusBean.getData() != null) {
            for (GameStatusBean.DataBean bean : mGameStatusBean.getData()) {
                if (bean != null && bean.getId() == id) {
                    version = bean.getLatestVersionId();
                    break;
                }
            }
        }
        return version;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Registers on EventBus here (unregistered in onDestroyView), creates the adapter, and builds
     * the shared dialogs and runnables. Then it starts the repeating size refresh.
     */
    @Override
    protected void initRecyclerView() {
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mFromOnCreate = true;
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle("缓存列表", true);
        setEmptyText("大佬不多下载点作品吗？");
        setEmptyImg(R.drawable.empty_3);

        mOperateDialog = new LoadingDialog(getActivity());
        mOperateDialog.setMessage("处理中...");
        mOperateDialog.getWindow().setDimAmount(0);
        mOperateDialog.setCanceledOnTouchOutside(false);
        mOperateDialog.setCancelable(false);
        // Called by the download manager when an operation ends, possibly off the main thread. It
        // closes the processing dialog and recounts updatable games, as long as the fragment still
        // has an activity.
        mOperateListener = new DownLoadManager.OperateListener() {
            @Override
            public void finish() {
                if (getActivity() != null) {
                    disDialog();
                    buildVersionChange();
                }
            }
        };
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDialog != null) {
                        mOperateDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        };
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDialog != null && !mOperateDialog.isShowing()) {
                        mOperateDialog.show();
                        mOperateDialog.setMessage("处理中...");
                        mOperateDialog.setCanceledOnTouchOutside(false);
                        mOperateDialog.setCancelable(false);
                    }
                } catch (Exception e) {

                }
            }
        };
        // Posted after each download progress event. It redraws the rows and re-evaluates the
        // start-all button.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                bindStartAll();
            }
        };
        // Reposts itself every 6000 ms after each bindSize call, until onDestroyView removes it.
        mBindSizeRunnable = new Runnable() {
            @Override
            public void run() {
                bindSize();
                if (mHandler != null && mBindSizeRunnable != null) {
                    mHandler.postDelayed(mBindSizeRunnable, 6000);
                }
            }
        };
        mHandler.post(mBindSizeRunnable);
        // The no-network dialog is built once and reused. Its settings button opens the system
        // settings screen, and both buttons post PageToGameCacheEvent.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setTitle("网络提示");
        mBuilder.setMessage("网络未连接");
        mBuilder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
                EventBus.getDefault().post(new PageToGameCacheEvent());
            }
        });
        mBuilder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBus.getDefault().post(new PageToGameCacheEvent());
            }
        });
        mNoNetDialog = mBuilder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_cache_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Ignores a call within 500 ms of the previous one, so repeated triggers do not start
     * overlapping list reads.
     */
    @Override
    protected void loadData() {
        if (Math.abs(System.currentTimeMillis() - mLastLoadTime) < 500) {
            return;
        }
        mLastLoadTime = System.currentTimeMillis();
        mReloadData = true;
        loadGameList();
    }

    /**
     * Unregisters from EventBus and removes every queued runnable this fragment posted. The size
     * loop stops here because mBindSizeRunnable is removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindSizeRunnable != null) {
            mHandler.removeCallbacks(mBindSizeRunnable);
        }
        if (mHandler != null && mNotifyDataRunnable != null) {
            mHandler.removeCallbacks(mNotifyDataRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mDelFinishRunnable != null) {
            mHandler.removeCallbacks(mDelFinishRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
    }

    /**
     * A game added to the cache triggers the base class reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddGameToCacheEvent event) {
        if (event == null) {
            return;
        }
        reLoadData();
    }

    /**
     * The pull-to-refresh reload runs 500 ms later through a stored runnable, which onDestroyView
     * can remove.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                loadGameList();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * Single-page adapter with no header, footer or further pages. mAdapterData holds the same
     * beans that dataArrived received.
     */
    class Adapter extends BasePageRecyclerViewAdapter<GameConfigBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }


        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        /**
         * Unknown view types fall back to the cached-item layout, so only TYPE_LOADING_MORE gets
         * the loading layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View convertView;
            switch (viewType) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.cache_list_item_layout, parent, false);
                    holder = new ItemViewHolder(convertView);
                    break;
                case TYPE_LOADING_MORE:
                    convertView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(convertView);
                    break;
                default:
                    convertView = mInflater.inflate(R.layout.cache_list_item_layout, parent, false);
                    holder = new ItemViewHolder(convertView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final GameConfigBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * Scans the whole list without stopping, so if several beans share the id, the last one is
         * the one removed.
         */
        @Override
        public void deleteOneItem(int favorId) {
            super.deleteOneItem(favorId);
            GameConfigBean delBean = null;
            for (GameConfigBean bean : mAdapterData) {
                if (bean != null && bean.getGameId() == favorId) {
                    delBean = bean;
                }
            }
            if (delBean != null && mAdapterData.contains(delBean)) {
                mAdapterData.remove(delBean);
                notifyDataSetChanged();
            }
        }


        /**
         * Only advances the paging offset, because hasMore() returns false and no further data is
         * requested.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
        }
    }

    /**
     * Sets edit mode from the caller: isTop true shows the delete bar, false hides it. The
     * selection is cleared in both cases, so the delete button shows 删除(0) at half alpha.
     */
    @Override
    public void showEditView(boolean isTop) {
        //点击进来的状态
        mCheckedIds.clear();
        mCheckAll.setText("全选");
        if (isTop) {
            mBottomDel.setVisibility(View.VISIBLE);
            mEditAll.setText("取消");
        } else {
            mBottomDel.setVisibility(View.GONE);
            mEditAll.setText("编辑");
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1);
        }
        mDelAll.setText("删除(" + mCheckedIds.size() + ")");
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Binds one cached game. Its click, long-click and touch listeners are replaced on every bind,
     * so they always refer to the current row's bean.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mGameName;
        TextView mSpeed;
        TextView mSize;
        TextView mUpdateText;
        ProgressBar mProgress;
        View mListBottom;
        View mContent;
        View mHeaderLayout;
        ImageView mCheckbox;
        View mDoingLayout;
        View mFinishLayout;
        TextView mPlayTime;
        TextView mPlay;
        View mMaskLayout;
        TextView mPlaySize;
        View mNewTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mSpeed = (TextView) itemView.findViewById(R.id.speed);
            mSize = (TextView) itemView.findViewById(R.id.size);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mProgress = (ProgressBar) itemView.findViewById(R.id.progress);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mContent = itemView.findViewById(R.id.content);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox = (ImageView) itemView.findViewById(R.id.checkbox);
            mDoingLayout = itemView.findViewById(R.id.doing_layout);
            mFinishLayout = itemView.findViewById(R.id.finish_layout);
            mPlayTime = (TextView) itemView.findViewById(R.id.game_play_time);
            mPlay = (TextView) itemView.findViewById(R.id.play);
            mMaskLayout = itemView.findViewById(R.id.mask_layout);
            mPlaySize = (TextView) itemView.findViewById(R.id.play_size);
            mNewTag = itemView.findViewById(R.id.new_tag);
        }

        /**
         * Sets labels, progress, the play button and the layout visibility from the row's status
         * and the server data, then wires the click handlers.
         */
        public void bindView(final GameConfigBean dataBean, final int position) {
            if (dataBean != null) {
                // Any bound row re-enables the edit button that loadGameList dims for an empty
                // list.
                mEditAll.setAlpha(1);
                // In edit mode the checkbox header is shown and the start-all icon is hidden.
                if (mBottomDel.getVisibility() == View.VISIBLE) {
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mStartAll.setVisibility(View.GONE);
                } else {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                // 编辑模式
                if (mCheckedIds.contains(dataBean)) {
                    mCheckbox.setSelected(true);
                } else {
                    mCheckbox.setSelected(false);
                }

                // Shows the last online date followed by 更新, or 完结 when the game is finished. It
                // is hidden when the date is 0.
                StringBuilder updateTime = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
                updateTime.append(" 更新");
                if (dataBean.getIsFinish() == 1) {
                    updateTime = new StringBuilder("完结");
                }
                mUpdateText.setText(updateTime);
                if (dataBean.getLastOnlineTime() == 0) {
                    mUpdateText.setVisibility(View.GONE);
                } else {
                    mUpdateText.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
                // A server discount name replaces the update label. It is shown even when the date
                // is 0, with its own background, 11sp text and a fixed 16sp height. Otherwise the
                // height wraps its content.
                GameStatusBean.DataBean status = getGameStatusBean((int) dataBean.gameId);
                if (status != null && !TextUtils.isEmpty(status.getDiscountName())) {
                    mUpdateText.setVisibility(View.VISIBLE);
                    mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                    mUpdateText.setText(status.getDiscountName());
                    mUpdateText.setTextSize(11);
                    layoutParams.height = CommonUtil.sp2px(getActivity(), 16);
                } else {
                    mUpdateText.setTextSize(9.6f);
                    mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                mUpdateText.setLayoutParams(layoutParams);
                // Only the last row shows the bottom spacer. Its margin doubles dp_24 when the
                // start-all bar is active and the row is past position 4, so the bar does not
                // cover it.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mListBottom.getLayoutParams();
                    if (mStartAllStatus != 0 && position > 4) {
                        params.bottomMargin = CommonUtil.getDimens(getContext(), R.dimen.dp_24) * 2;
                    } else {
                        params.bottomMargin = 0;
                    }
                    mListBottom.setLayoutParams(params);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mProgress.setProgress(dataBean.getBaiFen());
                String size = ImageCatchUtil.getFormatSize1(dataBean.getSize());
                // Downloaded amount as size times percent. With size 200000000 and 40 percent it
                // is 80000000 before ImageCatchUtil formats it. Above 1024 it is shown in G with
                // one decimal, rounded half-up.
                double curSize = (double) dataBean.getSize() * dataBean.getBaiFen() / 100.0;
                curSize = ImageCatchUtil.getFormatSize_1(curSize);
                String progressText = "";
                if (curSize > 1024) {
                    progressText = new BigDecimal(Double.toString(curSize/1024)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
                } else {
                    progressText = curSize + "M";
                    progressText = progressText.replace(".0", "");
                }
                mProgress.setVisibility(View.VISIBLE);
                // The button reads 续看 (continue) on blue. Only a finished row with an older stored
                // version switches it to 更新 (update) on pink, and the click handler branches on
                // that text.
                try {
                    mPlay.setText("续看");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
                    if (dataBean.status == 2) {
                        if (getGameVersion(dataBean.gameId) > dataBean.gameVersion) {
                            mPlay.setText("更新");
                            CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                        }
                    }
                    mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.cache_progress_bar_bg_dark));
                } catch (Exception e) {

                }

                // Defaults for an unfinished row: progress layout and mask shown, finish layout,
                // new tag and play time hidden. The status switch below changes them where needed.
                mSize.setVisibility(View.VISIBLE);

                mSpeed.setTextColor(getResources().getColor(R.color.text_color_99));
                mFinishLayout.setVisibility(View.GONE);
                mDoingLayout.setVisibility(View.VISIBLE);
                mMaskLayout.setVisibility(View.VISIBLE);
                mNewTag.setVisibility(View.GONE);
                mPlayTime.setVisibility(View.GONE);
                // The word count part appears only when the count is above zero. Otherwise the
                // line shows just the reading time.
                StringBuilder playString = new StringBuilder();
                if (dataBean.getWordCount() > 0) {
                    playString = new StringBuilder("字数：");
                    playString.append(CommonUtil.buildNum(dataBean.getWordCount()));
                    playString.append(" · ");
                }
                playString.append("阅读：").append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
                mPlayTime.setText(playString);
                // Status 1 is downloading, 2 finished, 4 paused, 7 waiting and 6 out of storage,
                // matching the labels set in each case.
                switch (dataBean.getStatus()) {
                    case 1:
                        //下载中
                        mSpeed.setText("下载中");
                        mDowningId = dataBean.gameId;
                        try {
                            mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.cache_progress_bar_bg));
                        } catch (Exception e) {

                        }
                        //更新数据库状态
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on a new thread for every bind of a downloading row. If
                                // hasMorSize reports false, the bean is marked status 6 and saved,
                                // and the storage warning appears when the row is bound again.
                                if (!SDCardUtil.hasMorSize()) {
                                    //空间不足
                                    if (dataBean != null && isAdded()) {
                                        dataBean.setStatus(6);
                                        DBCacheManager.getInstance().updateOneBean(dataBean, 2, true);
                                    }
                                }

                            }
                        }).start();
                        break;
                    // A finished row swaps to the finish layout with play time and size. When the
                    // formatted size is empty, both labels show the fixed text 58.3MB instead.
                    case 2:
                        //下载完成
                        if (TextUtils.isEmpty(size)) {
                            mSpeed.setText("58.3MB");
                            mPlaySize.setText("58.3MB");
                        } else {
                            mSpeed.setText(size);
                            mPlaySize.setText(size);
                        }
                        if (dataBean.hasNew == 1) {
                            mNewTag.setVisibility(View.VISIBLE);
                        }
                        mPlayTime.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);
                        mSize.setVisibility(View.GONE);
                        mDoingLayout.setVisibility(View.GONE);
                        mFinishLayout.setVisibility(View.VISIBLE);
                        mMaskLayout.setVisibility(View.GONE);
                        break;
                    case 4:
                        //已暂停
                        mSpeed.setText("已暂停");
                        break;
                    case 7:
                        //等待下载
                        mSpeed.setText("等待下载");
                        break;
                    case 6:
                        //空间不足时
                        mSpeed.setTextColor(Color.parseColor("#FF0000"));
                        mSpeed.setText("容量空间不足，请清理空间");
                        break;
                    default:
                        break;
                }
                // A game the server marks invalid gets a fixed invalid image instead of its cover.
                if (status != null && status.getIsInvalid() == 1) {
                    mGameImage.setImageResource(R.drawable.game_invalid);
                } else {
                    ImageLoadManager.getInstance().loadGameCover(1, GameCacheFragment.this, dataBean.getGameCover(), mGameImage);
                }

                // A time of more than 13 digits means the row is pinned, and its name is drawn
                // through setTopName.
                if (String.valueOf(dataBean.time).length() > 13) {
                    CommonUtil.setTopName(dataBean.getGameName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(dataBean.getGameName());
                }

                // Shows downloaded over total, for example 1.5G/3.2G. An empty progress text is
                // shown as 0M.
                if (TextUtils.isEmpty(size)) {
                    mSize.setText("58.3MB");
                } else {
                    String curProgressText = progressText;
                    if (TextUtils.isEmpty(progressText)) {
                        curProgressText = "0M";
                    }
                    mSize.setText(curProgressText + "/" + size);
                }
                // Shared by the row, the mask and the play button, and v tells them apart.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks within 200 ms of the previous one are dropped.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 200) {
                            return;
                        }
                        Log.e("stop","--11");
                        mLastClickTime = System.currentTimeMillis();
                        mShowUpdate = true;
                        //编辑时可点击
                        if (mBottomDel.getVisibility() == View.VISIBLE) {
                            // In edit mode a click only toggles selection and updates the
                            // select-all label and the delete count.
                            if (mCheckedIds.contains(dataBean)) {
                                mCheckedIds.remove(dataBean);
                                mCheckbox.setSelected(false);
                            } else {
                                mCheckedIds.add(dataBean);
                                mCheckbox.setSelected(true);
                            }
                            if (mCheckedIds.size() == 0) {
                                mDelAll.setAlpha(0.5f);
                            } else {
                                mDelAll.setAlpha(1);
                            }
                            if (mCheckedIds.size() == mAdapter.getDataSize()) {
                                mCheckAll.setText("全不选");
                            } else {
                                mCheckAll.setText("全选");
                            }
                            mDelAll.setText("删除(" + mCheckedIds.size() + ")");
                        } else {
                            // Outside edit mode, an invalid game only offers its offline notice
                            // with a delete option.
                            if (status != null && status.getIsInvalid() == 1) {
                                isInvalid(dataBean, status.getOfflineBulletin());
                                return;
                            }
                            // The mask and a 续看 button open the game directly.
                            if (mMaskLayout.equals(v)) {
                                A13FragmentManager.getInstance().playGame(getActivity(), (int)dataBean.gameId, dataBean.gameName, mPageParamBean);
                            } else if (mPlay.equals(v)) {
                                if ("续看".equals(mPlay.getText())) {
                                    A13FragmentManager.getInstance().playGame(getActivity(), (int)dataBean.gameId, dataBean.gameName, mPageParamBean);
                                } else {
                                    // For an update, the row first takes the server's cover, name
                                    // and version. Without a server entry, the click does nothing.
                                    // The size is set after updateGame, so its mobile-data
                                    // estimate still uses the old cached size.
                                    GameStatusBean.DataBean gameBean = getGameBean(dataBean.gameId);
                                    if (gameBean != null) {
                                        String cover = gameBean.getCover();
                                        if (!TextUtils.isEmpty(gameBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                                            cover = gameBean.getCoverGif();
                                        }
                                        dataBean.setGameCover(cover);
                                        dataBean.setGameName(gameBean.getGameName());
                                        dataBean.setGameVersion(gameBean.getLatestVersionId());
                                        dataBean.setGameVersion1(gameBean.getLatestVersionId());
                                    } else {
                                        return;
                                    }
                                    updateGame(dataBean);
                                    dataBean.setSize(gameBean.getSize());
                                }
                            } else {
                                // A plain row click acts on the status: downloading or
                                // out-of-storage rows are paused as status 4 on a worker thread,
                                // paused or waiting rows resume, and finished rows open the game
                                // detail page.
                                switch (dataBean.getStatus()) {
                                    case 1:
                                    case 6:
                                        //暂停
                                        Log.e("stop","00");
                                        showDialog();
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (DownLoadService.getDownLoadManager() != null) {
                                                    DownLoadService.getDownLoadManager().stopGameDownload((int)dataBean.gameId, 4, mOperateListener, 1);
                                                } else {
                                                    mOperateListener.finish();
                                                    ToastUtil.getInstance().toast("服务异常，请稍后重试");
                                                }
                                            }
                                        }).start();
                                        break;
                                    case 4:
                                    case 7:
                                        //继续下载
                                        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
                                            // Resuming needs a network, so with none the
                                            // no-network dialog is shown and nothing starts.
                                            if (mNoNetDialog != null) {
                                                mNoNetDialog.show();
                                            }
                                            try {
                                                ((Button) mNoNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                                                ((Button) mNoNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
                                            } catch (Exception e) {

                                            }
                                            return;
                                        }
                                        // The dialog is posted before the download call so
                                        // mOperateListener can dismiss it when the manager
                                        // finishes.
                                        showDialog();
                                        startDownload(dataBean, 0, true);
                                        break;
                                    case 2:
                                        //点击跳转游戏详情页
                                        BaseFragment fragment = new GameDetailFragment((int)dataBean.getGameId(), dataBean.getGameName());
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                                        break;
                                }
                            }
                        }
                    }
                };
                mView.setOnClickListener(onClickListener);
                mMaskLayout.setOnClickListener(onClickListener);
                mPlay.setOnClickListener(onClickListener);
                // A long press outside edit mode posts OperateToTopEvent with the game id, and a
                // top flag of 1 when the row is already pinned. In edit mode it is consumed
                // without action.
                View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mShowUpdate = true;
                        if (mBottomDel.getVisibility() == View.VISIBLE) {
                            return true;
                        } else {
                            int top = 0;
                            if (String.valueOf(dataBean.time).length() > 13) {
                                top = 1;
                            }
                            EventBus.getDefault().post(new OperateToTopEvent(-1, (int)dataBean.gameId, top));
                        }
                        return true;
                    }
                };
                mView.setOnLongClickListener(onLongClickListener);
                mMaskLayout.setOnLongClickListener(onLongClickListener);
                mPlay.setOnLongClickListener(onLongClickListener);

                View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mShowUpdate = false;
                                break;
                            case MotionEvent.ACTION_UP:
                                mShowUpdate = true;
                                break;
                        }
                        return false;
                    }
                };
                mView.setOnTouchListener(onTouchListener);
                mMaskLayout.setOnTouchListener(onTouchListener);
                mPlay.setOnTouchListener(onTouchListener);
            }
        }
    }

    /**
     * Status 1 starts everything through the network checks in startAllGame. Any other value
     * pauses everything on a worker thread without a processing dialog.
     */
    public void startAllClick() {
        if (DownLoadService.getDownLoadManager() != null) {
            if (mStartAllStatus == 1) {
                //全部开始
                startAllGame();
            } else {
                //全部暂停
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (DownLoadService.getDownLoadManager() != null) {
                            DownLoadService.getDownLoadManager().stopAllGame(mOperateListener);
                        }
                    }
                }).start();
            }
        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * Shows the upgrade dialog only while old-format rows exist and the fragment is attached to an
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageToGameCacheEvent event) {
        if (event == null) {
            return;
        }
        if (mHaveOldVersion) {
            if (isAdded() && getActivity() != null) {
                showNewVersionDialog();
            }
        }
    }

    /**
     * Ignored while a deletion is in progress, so deleted rows are not patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheFileSuccess event) {
        if (event == null || event.mBean == null) {
            return;
        }
        if (mDelDialog != null && mDelDialog.isShowing()) {
            return;
        }
        GameConfigBean bean = event.mBean;

        // Copies status, progress counts, version, name, cover and flags from the event's bean
        // into the matching on-screen row.
        mDowningId = bean.gameId;
        sBean = bean;
        try {
            for (GameConfigBean dataBean:mBeanList) {
                if (dataBean != null) {
                    if (dataBean.gameId == sBean.gameId) {
                        dataBean.status = sBean.status;
                        dataBean.num = sBean.num;
                        dataBean.gameVersion = sBean.gameVersion;
                        dataBean.totalNum = sBean.totalNum;
                        dataBean.gameName = sBean.gameName;
                        dataBean.gameCover = sBean.gameCover;
                        dataBean.hasNew = sBean.hasNew;
                        dataBean.hasPlay = sBean.hasPlay;
                        // A row that has just finished asks the server again, so the update check
                        // sees its new stored version.
                        if (dataBean.status == 2) {
                            loadGameStatus();
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        // Posting the update runnable redraws the rows and the start-all state even when no row
        // matched.
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.post(mUpdateRunnable);
        }
    }

    /**
     * Replaces the rows with DBCacheManager's static list. Events within 500 ms of the last
     * applied one are dropped, and nothing happens when the list is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheGameNumEvent event) {
        if (event == null) {
            return;
        }
        if (DBCacheManager.list != null) {
            long nowTime = System.currentTimeMillis();
            if (mAdapter != null && Math.abs(nowTime - mLastTime) > 500) {
                mBeanList.clear();
                mBeanList.addAll(DBCacheManager.list);
                mHasMore = false;
                mReloadData = true;
                dataArrived(mBeanList);
                mLastTime = nowTime;
            }
        }
    }

    /**
     * Only position 0 scrolls this list to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event == null || event.mPos != 0) {
            return;
        }
        try {
            mRecyclerView.scrollToPosition(0);
        } catch (Exception e) {

        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Handles only type -1. mRemove 1 asks to delete the game through deleteOne. Otherwise the
     * game's pin is toggled, saved and the list reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event == null || event.mType != -1) {
            return;
        }
        if (mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        if (event.mRemove == 1) {
            GameConfigBean bean = null;
            for (GameConfigBean dataBean : mAdapter.getData()) {
                if (dataBean != null && dataBean.getGameId() == event.mId) {
                    bean = dataBean;
                    break;
                }
            }
            if (bean != null) {
                deleteOne(bean);
            }
            return;
        }
        GameConfigBean bean = null;
        for (GameConfigBean dataBean : mAdapter.getData()) {
            if (dataBean != null && dataBean.getGameId() == event.mId) {
                bean = dataBean;
                break;
            }
        }
        //修改bean
        if (bean != null) {
            // Unpinning drops the six-digit prefix: 1000011234567890123 becomes 1234567890123.
            // Pinning adds 1 to mTopNum and prepends it: 100000 with time 1234567890123 gives
            // 1000011234567890123, which fits in a long.
            if (String.valueOf(bean.time).length() > 13) {
                bean.time = Long.parseLong(String.valueOf(bean.time).substring(6));
            } else {
                mTopNum += 1;
                String time = String.valueOf(mTopNum) + String.valueOf(bean.time);
                bean.time = Long.parseLong(time);
            }
            // A result shorter than 13 digits falls back to the current milliseconds, which leaves
            // the row unpinned.
            if (String.valueOf(bean.time).length() < 13) {
                bean.time = System.currentTimeMillis();
            }
            // The static DBCacheManager list is cleared after saving, so the reload does not pick
            // up the old order from it.
            DBCacheManager.getInstance().updateOneBean(bean, 0, true);
            DBCacheManager.list.clear();
        }
        reLoadData();
    }

    /**
     * Switching to this tab scrolls to the top and reloads. Exceptions from either step are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event == null) {
            return;
        }
        try {
            mRecyclerView.scrollToPosition(0);
            reLoadData();
        } catch (Exception e) {

        }
    }

    /**
     * Page info reported for this screen: a name, a path, a detail type and the WEBSITE page type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-缓存");
        mPageParamBean.setPageUrl("/me/download");
        mPageParamBean.setPageDetailType("me_download");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Showing the title is delayed by AppConfig.sShowTopDelay, while hiding is immediate. Any
     * pending show is removed first, so a quick hide is not undone by an earlier delayed show.
     */
    @Override
    public void showTopTitle(boolean showTopTitle) {
        super.showTopTitle(showTopTitle);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (showTopTitle) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached() || mEditAll == null) {
                            return;
                        }
                        mEditAll.setVisibility(View.VISIBLE);
                        mTopMore.setVisibility(View.VISIBLE);
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mEditAll != null && mTopMore != null) {
                mEditAll.setVisibility(View.GONE);
                mTopMore.setVisibility(View.GONE);
            }
        }
    }
}
