/*
 * Builds the game information panel from a GameInfoBean: it inflates one of two layouts depending
 * on orientation, fills in the cover, name, description and the like and favorite counters, and
 * wires the buttons. Like and favorite taps call NTLikeManager or NTCollectManager. Only in their
 * success callback, on the UI thread, does the code flip the flag in the bean, adjust the count
 * and post an EventBus event. A "more" overlay holds a two-tab ViewPager whose pages come from
 * mViewList through the inner Adapter. After construction, host code attaches back, exit, scene
 * and share actions through the setters and forwards the back key to doBack.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.GameInfoBean;
import com.netease.avg.sdk.event.UserCollectEvent;
import com.netease.avg.sdk.event.UserLikeEvent;
import com.netease.avg.sdk.manager.NTCollectManager;
import com.netease.avg.sdk.manager.NTImageLoadManager;
import com.netease.avg.sdk.manager.NTLikeManager;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameInfoView extends LinearLayout {
    public static int sPadding;
    /**
     * Pages of the pager in position order. Index 0 is the info page and index 1 the update page,
     * and the header listeners select the tabs by exactly these indexes.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Time of the last accepted like or favorite tap. Both buttons share it, so a tap on either
     * one within a second of an accepted tap on the other is also ignored.
     */
    private long mLastClickTime;
    /**
     * Chooses the layout file and is passed to both pages. When false, it also enables the
     * show-more margin reset at the end of init.
     */
    private boolean mHorizontal = true;
    private Activity mContext;
    private GameInfoBean mGameInfoBean;
    /**
     * Only the value 3 keeps the go-to-scene button visible; every other value hides it in init.
     */
    private int mEditMode;

    private TextView mShowMore;
    /**
     * Overlay holding the tabbed pager. The show-more tap shows it, and the back icon or doBack
     * hides it.
     */
    public View mMoreInfoView;
    private View mIcBack;

    private ImageView mGameImg;
    private TextView mGameName;
    private TextView mGameDes;
    private TextView mGameDesTitle;

    private View mShare;
    private View mLike;
    private View mCollect;
    private TextView mCollectText;
    private TextView mLikeText;

    private TextView mLikeNum;
    private View mGoToScene;
    private TextView mCollectNum;
    private View mExit;
    private View mBackToGame;

    private ImageView mLikeImg;
    private ImageView mCollectImg;

    private ViewPager mViewPager;
    private TextView mGameName2;
    private TextView mGameInfoText2;
    private TextView mUpdateText2;
    private View mGameInfoViewHeader;
    private View mUpdateViewHeader;
    private View mGameInfoViewLine;
    private View mUpdateViewLine;

    ///////////////////////////////////////////////////////////////////////////
    // 以下是相关Page
    ///////////////////////////////////////////////////////////////////////////
    private GameInfoDialogPage1 mGameInfoDialogPage1;
    private GameInfoDialogPage2 mGameInfoDialogPage2;

    /**
     * Serves prebuilt page views instead of creating them. Each position maps to the view at that
     * index in mViewList, and that view is also the key object, which is why isViewFromObject
     * compares by identity.
     */
    class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = mViewList.get(position);
            // The view must have no parent here, so destroyItem has to detach it before the pager
            // asks for the same position again.
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view. It stays in mViewList, so a later instantiateItem re-adds
            // the same instance with its state.
            container.removeView(mViewList.get(position));
        }
    }

    private Adapter mAdapter;

    /**
     * mode is stored before init runs because init reads it to decide whether the go-to-scene
     * button stays. isHorizontal picks between the two layout files, and both must define the ids
     * that init uses without null checks.
     */
    public GameInfoView(Activity context, GameInfoBean data, boolean isHorizontal, int mode) {
        super(context);
        this.mContext = context;
        this.mEditMode = mode;
        this.mHorizontal = isHorizontal;
        this.mGameInfoBean = data;

        if (isHorizontal) {
            LayoutInflater.from(context).inflate(R.layout.game_info_dialog_1_layout, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.game_info_dialog_2_layout, this);
        }
        init();
    }

    private void init() {
        // Without an activity or game data nothing is looked up or wired, so all view fields stay
        // null. The setters and doBack then do nothing because they check those fields.
        if (mContext != null && mGameInfoBean != null && mGameInfoBean.getData() != null) {
            mShowMore = (TextView) findViewById(R.id.show_more);
            mMoreInfoView = findViewById(R.id.more_info_view);
            mShowMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMoreInfoView.setVisibility(View.VISIBLE);
                    // Update logs load only when the overlay is opened. This listener runs after
                    // init has finished, by which point page 2 has been created further down.
                    mGameInfoDialogPage2.initLoadUpdateLogs();
                }
            });

            mIcBack = findViewById(R.id.ic_back);
            mIcBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMoreInfoView.setVisibility(View.GONE);
                }
            });

            mGameImg = (ImageView) findViewById(R.id.game_image);
            mGameName = (TextView) findViewById(R.id.game_name);
            mGameDes = (TextView) findViewById(R.id.game_info);
            mGameDesTitle = (TextView) findViewById(R.id.jian_jie);
            mShare = findViewById(R.id.share_layout);
            mLike = findViewById(R.id.like_layout);
            mCollect = findViewById(R.id.collect_layout);

            mCollectText = (TextView) findViewById(R.id.collect_text);
            mLikeText = (TextView) findViewById(R.id.like_text);
            mLikeNum = (TextView) findViewById(R.id.like_num);

            mGoToScene = findViewById(R.id.go_to_scene);
            mCollectNum = (TextView) findViewById(R.id.collect_num);
            mExit = findViewById(R.id.exit_game);
            mBackToGame = findViewById(R.id.back_to_game);

            mLikeImg = (ImageView) findViewById(R.id.like_image);
            mCollectImg = (ImageView) findViewById(R.id.collect_image);

            if (mGameInfoBean != null && mGameInfoBean.getData() != null) {
                NTImageLoadManager.getInstance().loadGameDetailImage(mContext, mGameInfoBean.getData().getCover(), mGameImg);
                CommonUtil.boldText(mGameDesTitle);
                CommonUtil.boldText(mGameName);
                mGameName.setText(mGameInfoBean.getData().getGameName());
                mGameDes.setText(mGameInfoBean.getData().getDescription());

                // Counts pass through CommonUtil.buildNum only for display. The raw value stays in
                // the bean, and that is what later taps increment or decrement.
                mLikeNum.setText(CommonUtil.buildNum(mGameInfoBean.getData().getRevisedLikeCount()));
                mCollectNum.setText(CommonUtil.buildNum(mGameInfoBean.getData().getRevisedFavoriteCount()));

                // The initial label and icon mirror the bean flags. The click handlers later set
                // the same label and icon pairs, so both places must change together if the texts
                // or drawables change.
                if (mGameInfoBean.getData().isFavorite()) {
                    mCollectText.setText("已收藏");
                    mCollectImg.setImageResource(R.drawable.game_info_collected);
                } else {
                    mCollectText.setText("收藏");
                    mCollectImg.setImageResource(R.drawable.game_info_collect);
                }

                if (mGameInfoBean.getData().isLike()) {
                    mLikeText.setText("已点赞");
                    mLikeImg.setImageResource(R.drawable.game_info_liked);
                } else {
                    mLikeText.setText("点赞");
                    mLikeImg.setImageResource(R.drawable.game_info_like);
                }
            }

            mLike.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Debounce: if the last accepted tap was at 5000 ms, a tap at 5600 (difference
                    // 600) is dropped and one at 6100 passes. Math.abs also drops a tap when the
                    // clock has moved back by less than a second.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000L) {
                        return;
                    }
                    if (mContext != null && mGameInfoBean != null && mGameInfoBean.getData() != null) {
                        // The timestamp is recorded once the guard passes and before the request
                        // finishes, so the one-second window starts at the tap, not at the server
                        // reply.
                        mLastClickTime = System.currentTimeMillis();
                        // The current bean flag decides the request direction: a game not yet
                        // liked sends true, an already liked one sends false.
                        if (!mGameInfoBean.getData().isLike()) {
                            NTLikeManager.getInstance().userLike("", mContext, 2,
                                    true, mGameInfoBean.getData().getId(), new NTLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String msg) {
                                            if (mContext != null) {
                                                // The success handler moves to the UI thread because
                                                // it changes views. The bean is only changed there,
                                                // so a failed request leaves the flag, count and
                                                // icons untouched.
                                                mContext.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            ToastUtil.getInstance().toast("点赞成功");
                                                            mGameInfoBean.getData().setLike(true);
                                                            mLikeText.setText("已点赞");
                                                            mLikeImg.setImageResource(R.drawable.game_info_liked);
                                                            // The count is adjusted locally by one rather than
                                                            // reread, e.g. 41 becomes 42. The event carries that
                                                            // new number so subscribers can show the same value.
                                                            mGameInfoBean.getData().setRevisedLikeCount(mGameInfoBean.getData().getRevisedLikeCount() + 1);
                                                            mLikeNum.setText(CommonUtil.buildNum(mGameInfoBean.getData().getRevisedLikeCount()));
                                                            EventBus.getDefault().post(new UserLikeEvent(2, mGameInfoBean.getData().getId(), true, mGameInfoBean.getData().getRevisedLikeCount()));
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            ToastUtil.getInstance().toast(msg);
                                        }
                                    });
                        } else {
                            NTLikeManager.getInstance().userLike("", mContext, 2,
                                    false, mGameInfoBean.getData().getId(), new NTLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String msg) {
                                            if (mContext != null) {
                                                mContext.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            ToastUtil.getInstance().toast("取消点赞成功");
                                                            mGameInfoBean.getData().setLike(false);
                                                            mLikeText.setText("点赞");
                                                            mLikeImg.setImageResource(R.drawable.game_info_like);
                                                            // Mirror of the like branch: on a successful unlike
                                                            // the count drops by one, e.g. 42 becomes 41, and
                                                            // the event reports false with that count.
                                                            mGameInfoBean.getData().setRevisedLikeCount(mGameInfoBean.getData().getRevisedLikeCount() - 1);
                                                            mLikeNum.setText(CommonUtil.buildNum(mGameInfoBean.getData().getRevisedLikeCount()));
                                                            EventBus.getDefault().post(new UserLikeEvent(2, mGameInfoBean.getData().getId(), false, mGameInfoBean.getData().getRevisedLikeCount()));
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            ToastUtil.getInstance().toast(msg);
                                        }
                                    });
                        }
                    }
                }
            });

            mCollect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000L) {
                        return;
                    }
                    if (mContext != null && mGameInfoBean != null && mGameInfoBean.getData() != null) {
                        mLastClickTime = System.currentTimeMillis();
                        // The requested direction is captured in a final before the request, so
                        // the success handler applies that direction. Unlike the like button, one
                        // listener handles both directions here.
                        final boolean collect = !mGameInfoBean.getData().isFavorite();
                        NTCollectManager.getInstance().userCollect("", mContext, 2,
                                collect, mGameInfoBean.getData().getId(), new NTCollectManager.UserFavoriteListener() {
                                    @Override
                                    public void success(String msg) {
                                        if (mContext != null) {
                                            mContext.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (collect) {
                                                            ToastUtil.getInstance().toast("收藏成功");
                                                            mGameInfoBean.getData().setFavorite(true);
                                                            mCollectText.setText("已收藏");
                                                            mCollectImg.setImageResource(R.drawable.game_info_collected);
                                                            mGameInfoBean.getData().setRevisedFavoriteCount(mGameInfoBean.getData().getRevisedFavoriteCount() + 1);
                                                        } else {
                                                            ToastUtil.getInstance().toast("取消收藏");
                                                            mCollectText.setText("收藏");
                                                            mCollectImg.setImageResource(R.drawable.game_info_collect);
                                                            mGameInfoBean.getData().setFavorite(false);
                                                            mGameInfoBean.getData().setRevisedFavoriteCount(mGameInfoBean.getData().getRevisedFavoriteCount() - 1);
                                                        }
                                                        mCollectNum.setText(CommonUtil.buildNum(mGameInfoBean.getData().getRevisedFavoriteCount()));
                                                        // Posted for both directions with the updated count;
                                                        // collect tells subscribers which way the change
                                                        // went.
                                                        EventBus.getDefault().post(new UserCollectEvent(2, mGameInfoBean.getData().getId(), collect, mGameInfoBean.getData().getRevisedFavoriteCount()));
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        ToastUtil.getInstance().toast(msg);
                                    }
                                });
                    }
                }
            });

            mViewPager = findViewById(R.id.viewpager);
            mGameName2 = findViewById(R.id.game_name_2);
            mGameInfoText2 = findViewById(R.id.game_info_layout_1);
            mUpdateText2 = findViewById(R.id.game_update_layout_1);

            mGameInfoViewHeader = findViewById(R.id.game_info_layout);
            mUpdateViewHeader = findViewById(R.id.game_update_layout);

            mGameInfoViewLine = findViewById(R.id.game_info_layout_2);
            mUpdateViewLine = findViewById(R.id.game_update_layout_2);

            CommonUtil.boldText(mGameName2);
            CommonUtil.boldText(mGameInfoText2);
            CommonUtil.boldText(mUpdateText2);

            // The pager header starts on the info tab. Darker text and a visible underline mark
            // the selected tab; lighter text and a hidden underline mark the other.
            mGameName2.setText(mGameInfoBean.getData().getGameName());
            mGameInfoText2.setTextColor(Color.parseColor("#333333"));
            mGameInfoViewLine.setVisibility(View.VISIBLE);
            mUpdateText2.setTextColor(Color.parseColor("#999999"));
            // INVISIBLE rather than GONE keeps the underline's space in the layout.
            mUpdateViewLine.setVisibility(View.INVISIBLE);

            mGameInfoViewHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 must match the position of page 1 in mViewList. The styling below
                    // repeats the initial state.
                    mViewPager.setCurrentItem(0, true);

                    mGameInfoText2.setTextColor(Color.parseColor("#333333"));
                    mGameInfoViewLine.setVisibility(View.VISIBLE);
                    mUpdateText2.setTextColor(Color.parseColor("#999999"));
                    mUpdateViewLine.setVisibility(View.INVISIBLE);
                }
            });

            mUpdateViewHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 1 is the update page, so its header now gets the selected styling and
                    // the info header the unselected one.
                    mViewPager.setCurrentItem(1, true);

                    mGameInfoText2.setTextColor(Color.parseColor("#999999"));
                    mGameInfoViewLine.setVisibility(View.INVISIBLE);
                    mUpdateText2.setTextColor(Color.parseColor("#333333"));
                    mUpdateViewLine.setVisibility(View.VISIBLE);
                }
            });

            // Both pages receive the same bean and orientation. Adding them in this order fixes
            // their pager positions, which the header listeners rely on.
            mGameInfoDialogPage1 = new GameInfoDialogPage1(getContext(), mGameInfoBean, mHorizontal);
            mGameInfoDialogPage2 = new GameInfoDialogPage2(getContext(), mGameInfoBean, mHorizontal);
            mViewList.add(mGameInfoDialogPage1);
            mViewList.add(mGameInfoDialogPage2);
            mAdapter = new Adapter();
            mViewPager.setAdapter(mAdapter);

            // Any mode other than 3 hides the go-to-scene button. In the vertical layout the
            // show-more view also loses its margins.
            if (mEditMode != 3) {
                mGoToScene.setVisibility(GONE);
                if (!mHorizontal) {
                    // LayoutParams here resolves to LinearLayout.LayoutParams, so the cast needs
                    // the show-more view's parent in the vertical layout to be a LinearLayout.
                    LayoutParams lp = (LayoutParams) mShowMore.getLayoutParams();
                    if (lp != null) {
                        lp.setMargins(0, 0, 0, 0);
                        mShowMore.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    /**
     * Returns true when it consumed the back press by hiding the visible overlay. Returns false
     * when the overlay is absent or already hidden, so the host can handle back itself.
     */
    public boolean doBack() {
        if (mMoreInfoView != null && mMoreInfoView.getVisibility() == VISIBLE) {
            mMoreInfoView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Each setter ignores a null listener and a missing view, so calling one on a view built with
     * the plain constructor or without data has no effect.
     */
    public void setBackListener(OnClickListener backListener) {
        if (backListener != null && mBackToGame != null) {
            mBackToGame.setOnClickListener(backListener);
        }
    }

    public void setExitListener(OnClickListener exitListener) {
        if (exitListener != null && mExit != null) {
            mExit.setOnClickListener(exitListener);
        }
    }

    public void setGoToSceneListener(OnClickListener goToSceneListener) {
        if (goToSceneListener != null && mGoToScene != null) {
            mGoToScene.setOnClickListener(goToSceneListener);
        }
    }

    public void setShareListener(OnClickListener shareListener) {
        if (shareListener != null && mShare != null) {
            mShare.setOnClickListener(shareListener);
        }
    }

    /**
     * Inflates nothing and leaves every view field null. doBack then returns false and the
     * listener setters do nothing.
     */
    public GameInfoView(Context context) {
        super(context);
    }
}
