/*
 * Base class for the app's fragments: it inflates a shared layout, finds the header, status-bar
 * spacer and two overlay containers, and drives loading and empty states through Runnables posted
 * to a Handler created in onViewCreated. The older container holds a Lottie loading view or an
 * empty/error view chosen by a type code. The newer container holds its own loading and empty
 * layouts. Page dwell time is tracked through mLogTime: it is stamped on create and resume, and
 * reported on pause and by a 120-second heartbeat. onCreate opens a community session when needed
 * and logs the page click. While mHandler is null, before onViewCreated or after onDestroy, the
 * posting helpers queue nothing.
 */
package com.netease.avg.a13.base;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.GaltaRio.GaltaRioLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.a14.activity.MyProgressDialog;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.dynamic.add.AiDrawingFragment;
import com.netease.avg.a13.fragment.game.FansRankItemFragment;
import com.netease.avg.a13.fragment.login.DeleteAccountSuccessFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;

import me.iwf.photopicker.widget.LoadingDialog;

/**
 * Each interface method (scroll container, edit view, captcha init, pull refresh) has an empty or
 * null default here, and subclasses override the ones they need.
 */
public abstract class BaseFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer, ShowEditViewListener, A13CaptchaManager.InitListener, SwipeRefreshLayout.OnRefreshListener {
  protected View mStatusBar;
  protected View mHeaderLayout;
  public RelativeLayout mEmptyView;
  protected RelativeLayout mLoadingView;
  protected ViewGroup mLoadContainerView;
  protected ViewGroup mNewLoadContainerView;
  protected TextView mHeaderTitle;
  /**
   * Used as the text for empty type 0, and it overrides the built-in text of types 6 to 9 whenever
   * it is non-empty.
   */
  protected String mEmptyTextString = "暂时没有内容~";
  /**
   * Read only by empty type 0; type -1 always uses its own fixed drawable.
   */
  protected int mEmptyImgId = R.drawable.empty_1;
  protected TextView mEmptyButton;
  protected TextView mEmptyText;
  protected ImageView mEmptyImg;
  protected LottieAnimationView mLoadingAnim;
  protected GaltaRioLayout mRefreshLayout;
  protected MyProgressDialog mProgressDialog;
  /**
   * Subclasses assign this; the base class only cancels it in onDestroyView.
   */
  protected Runnable mLoadDataRunnable;
  /**
   * showLoadingView() waits this long plus 500 ms, so the default gives an 800 ms delay before the
   * spinner appears.
   */
  protected int mLoadDataDelay = 300;
  protected Runnable mShowEmptyRunnable;
  private Unbinder mUnbinder;
  protected Runnable mDisLoadingViewRunnable;
  protected Runnable mShowLoadingViewRunnable;
  /**
   * Drives the Lottie view's progress from 0 to 1 every second while the old loading view is up;
   * it is cleared when that view is dismissed.
   */
  private ValueAnimator mValueAnimator;
  /**
   * Created on the main thread in onViewCreated and set to null in onDestroy, which stops all
   * later posts.
   */
  public Handler mHandler;
  private View.OnClickListener mEmptyClickListener;
  protected String mLogPageType;
  protected String mLogPageDetailType;
  protected int mLogGameId;
  protected int mLogTopicId;
  private Runnable mFinishRefreshRunnable;
  public Runnable mShowCaptchaRunnable;
  private Runnable mBaseShowDialogRunnable;
  /**
   * Message for the base loading dialog; showBaseLoading overwrites it before each show.
   */
  public String mBaseLoadingString = "送糖中...";
  protected View mNewLoadingView;
  protected ImageView mNewLoadingImg;
  protected View mNewEmptyView;
  protected Runnable mShowNewEmptyRunnable;
  protected Runnable mDismissNewEmptyRunnable;
  protected Runnable mShowNewLoadingViewRunnable;
  protected Runnable mDismissNewLoadingViewRunnable;
  private Animation mNewLoadingImgAnimation;
  protected boolean mHadLoadDataFromNet;
  private View.OnClickListener mNewEmptyViewOnClickListener;
  protected boolean mViewRecreate;
  /**
   * Created in the constructor and re-created by setPageParamInfo if missing; its page detail type
   * and current-page flag decide whether dwell time is reported.
   */
  public PageParamBean mPageParamBean;
  public PageParamBean mXParentPageParamBean;
  protected int mViewPageGray;
  protected LayoutInflater mInflater;
  protected boolean mReloadLoadFromNet;
  private LoadingDialog mBaseLoadingDialog;
  /**
   * Set when no topic session existed at creation, so onDestroyView knows to clear the session
   * this page may have started.
   */
  protected boolean mSessionEmpty = false;
  /**
   * True between onResume and onPause.
   */
  protected boolean mIsPageResume;
  protected Runnable mShowTopTitleRunnable;
  protected boolean mIsFromOncreate = true;
  private boolean mIsCurrentPage = true;
  protected boolean mFromOnCreate = true;

  protected long mLastClickTime;
  protected FromPageInfo mFromPageInfo;
  private Runnable mHeartHeatRunnable;
  /**
   * Shared by showDialog and disDialogNew, so each call cancels whichever of the two is still
   * pending.
   */
  private Runnable mRunnable;

  protected SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * The beans are built here so setters called before onCreate, such as setFromPageParamInfo, have
   * an object to write into.
   */
  public BaseFragment() {
    mPageParamBean = new PageParamBean();
    mXParentPageParamBean = new PageParamBean();
    mFromPageInfo = new FromPageInfo();
  }

  /**
   * Both containers start hidden. A lookup that returns null throws inside the try, and the
   * lookups after it are skipped, so later fields may stay null.
   */
  private void initView(View view) {
    try {
      mStatusBar = view.findViewById(R.id.status_bar_fix);
      mHeaderLayout = view.findViewById(R.id.header_layout);
      mHeaderTitle = view.findViewById(R.id.title_text);
      mLoadContainerView =  view.findViewById(com.netease.avg.vivo.R.id.loading_container_layout);
      mLoadContainerView.setVisibility(View.GONE);
      mNewLoadContainerView =  view.findViewById(R.id.new_loading_container_layout);
      mNewLoadContainerView.setVisibility(View.GONE);
    } catch (Exception e) {

    }


    if (null != mHeaderTitle) {
      CommonUtil.boldText(mHeaderTitle);
    }

    // The spacer gets the system status-bar height only for the two listed fragments; every other
    // page collapses it to 0 px. For example, with a 24 px status bar, AiDrawingFragment keeps 24
    // and others get 0.
    if (null != mStatusBar) {
      ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
      layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
      if (this instanceof DeleteAccountSuccessFragment || this instanceof AiDrawingFragment) {

      } else {
        layoutParams.height = 0;
      }
      mStatusBar.setLayoutParams(layoutParams);
    }

    // Posted by finishRefresh to stop the GaltaRioLayout refresh animation, if one was registered.
    mFinishRefreshRunnable = new Runnable() {
      @Override
      public void run() {
        if (null != mRefreshLayout) {
          try {
            mRefreshLayout.finishRefresh();
          } catch (Exception e) {
          }
        }
      }
    };

    // Making the root clickable consumes taps on blank areas, so they do not reach views stacked
    // underneath this fragment.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Subclasses that need a different layout override this; initView tolerates views the layout
    // does not contain.
    View view = inflater.inflate(R.layout.fragment_base_layout, container, false);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The unbinder is released in onDestroyView, which assumes this ran first.
    mUnbinder = ButterKnife.bind(this, view);
    mInflater = LayoutInflater.from(getContext());
    // Bound to the current thread's looper; this is the main thread here, so every posted Runnable
    // may touch views.
    mHandler = new Handler();
    initView(view);
    mBaseShowDialogRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          // A new dialog is built on every show and replaces any earlier one, so hideBaseLoading
          // dismisses the one on screen.
          if (null != mBaseLoadingDialog && mBaseLoadingDialog.isShowing()) {
            mBaseLoadingDialog.dismiss();
          }
          mBaseLoadingDialog = new LoadingDialog(getContext());
          mBaseLoadingDialog.setMessage(mBaseLoadingString);
          mBaseLoadingDialog.setCanceledOnTouchOutside(false);
          // The dialog is shown only while the fragment is attached, because the 500 ms delay
          // gives it time to leave.
          if (null != mBaseLoadingDialog && isAdded()) {
            mBaseLoadingDialog.show();
            mBaseLoadingDialog.setMessage(mBaseLoadingString);
          }
        } catch (Exception e) {
        }
      }
    };

    // 每 120 秒上报一次页面心跳
    mHeartHeatRunnable = new Runnable() {
      @Override
      public void run() {
        // Reports elapsed time through pagePause, which also restarts timing, then reschedules
        // itself every 120 s. The chain stops once the fragment is no longer added.
        if (isAdded()) {
          pagePause();
          if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.postDelayed(mHeartHeatRunnable, 120000);
          }
        }
      }
    };
  }

  /**
   * Starts a dwell-time interval; pagePause measures from this stamp.
   */
  protected void initTime() {
    mLogTime = System.currentTimeMillis();
  }

  protected long mLogTime;

  /**
   * The pending heartbeat is removed before posting, so resuming twice still leaves a single
   * 120-second chain.
   */
  @Override
  public void onResume() {
    super.onResume();
    mIsPageResume = true;
    pageResume();
    if (null != mHandler && null != mHeartHeatRunnable) {
      mHandler.removeCallbacks(mHeartHeatRunnable);
    }
    if (null != mHandler && null != mHeartHeatRunnable) {
      mHandler.postDelayed(mHeartHeatRunnable, 120000);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Dwell time is reported before the flag is cleared. The heartbeat is cancelled, and the
    // shared audio player is paused whenever any page pauses.
    pagePause();
    mIsPageResume = false;
    if (null != mHandler && null != mHeartHeatRunnable) {
      mHandler.removeCallbacks(mHeartHeatRunnable);
    }
    A13AudioPlayManager.getInstance(null).pause();
  }

  /**
   * Reports only for the current page with a detail type. The interval is now minus mLogTime, kept
   * non-negative by Math.abs. For example, resumed at 10 000 and paused at 55 000 gives 45 000 ms.
   * pageResume then restamps, so the next report counts from now.
   */
  public void pagePause() {
    if (null != mPageParamBean && mPageParamBean.isIsCurrentPage() && !TextUtils.isEmpty(mPageParamBean.getPageDetailType())) {
      A13LogManager.getInstance().heartHeat(
          Math.abs(System.currentTimeMillis() - mLogTime), mPageParamBean);
      pageResume();
    }
  }

  /**
   * Restamps the timer only when a detail type is set, matching the condition pagePause reports
   * under.
   */
  public void pageResume() {
    if (null != mPageParamBean && !TextUtils.isEmpty(mPageParamBean.getPageDetailType())) {
      initTime();
    }
  }

  /**
   * Read when the empty runnable runs, so setting it before showNewEmptyView takes effect on the
   * view being shown.
   */
  protected void setNewEmptyClickListener(View.OnClickListener listener) {
    mNewEmptyViewOnClickListener = listener;
  }

  /**
   * Cancels a pending new-style spinner so it cannot replace the empty view. The runnable is built
   * once and reused, and each run inflates a fresh empty layout that replaces the container's
   * contents.
   */
  protected void showNewEmptyView() {
    if (null != mHandler && null != mShowNewLoadingViewRunnable) {
      mHandler.removeCallbacks(mShowNewLoadingViewRunnable);
    }
    if (null == mShowNewEmptyRunnable) {
      mShowNewEmptyRunnable = new Runnable() {
        @Override
        public void run() {
          try {
            mNewEmptyView = mInflater.inflate(R.layout.new_common_empty_layout, mNewLoadContainerView, false);

            mNewLoadContainerView.removeAllViews();
            mNewLoadContainerView.addView(mNewEmptyView);
            mNewLoadContainerView.setVisibility(View.VISIBLE);
            mNewEmptyView.setOnClickListener(mNewEmptyViewOnClickListener);
          } catch (Exception e) {

          }
        }
      };
    }
    if (null != mHandler) {
      mHandler.post(mShowNewEmptyRunnable);
    }
  }

  /**
   * Clears the new container, then schedules the new loading view 500 ms later, which suits a
   * retry tap on the empty view. Calling dismissNewLoadingView within that window cancels the
   * spinner.
   */
  protected void dismissNewEmptyView() {
    if (null != mHandler && null != mDismissNewEmptyRunnable) {
      mHandler.removeCallbacks(mDismissNewEmptyRunnable);
    }
    if (null == mDismissNewEmptyRunnable) {
      mDismissNewEmptyRunnable = new Runnable() {
        @Override
        public void run() {
          try {
            mNewLoadContainerView.removeAllViews();
            mNewLoadContainerView.setVisibility(View.GONE);
          } catch (Exception e) {

          }
        }
      };
    }
    if (null != mHandler) {
      mHandler.post(mDismissNewEmptyRunnable);
    }
    showNewLoadingView();
  }

  /**
   * The 500 ms delay means a load that ends sooner, followed by dismissNewLoadingView, never shows
   * the spinner. Each call restarts the delay.
   */
  protected void showNewLoadingView() {
    if (null != mHandler && null != mShowNewLoadingViewRunnable) {
      mHandler.removeCallbacks(mShowNewLoadingViewRunnable);
    }
    if (null == mShowNewLoadingViewRunnable) {
      mShowNewLoadingViewRunnable = new Runnable() {
        @Override
        public void run() {
          try {
            mNewLoadingView = mInflater.inflate(R.layout.new_common_loading_layout, mNewLoadContainerView, false);
            mNewLoadingImg = mNewLoadingView.findViewById(R.id.loading_img);
            mNewLoadContainerView.removeAllViews();
            mNewLoadContainerView.addView(mNewLoadingView);
            mNewLoadContainerView.setVisibility(View.VISIBLE);

            mNewLoadingImgAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ani_new_loading_img);
            LinearInterpolator lin = new LinearInterpolator();
            mNewLoadingImgAnimation.setInterpolator(lin);
            mNewLoadingImg.startAnimation(mNewLoadingImgAnimation);
          } catch (Exception e) {

          }
        }
      };
    }
    if (null != mHandler) {
      mHandler.postDelayed(mShowNewLoadingViewRunnable, 500);
    }
  }

  /**
   * Cancels a pending show first. The container is cleared before the animation is touched, so it
   * is hidden even when no animation was ever started and cancel() throws.
   */
  protected void dismissNewLoadingView() {
    if (null != mHandler && null != mShowNewLoadingViewRunnable) {
      mHandler.removeCallbacks(mShowNewLoadingViewRunnable);
    }
    if (null == mDismissNewLoadingViewRunnable) {
      mDismissNewLoadingViewRunnable = new Runnable() {
        @Override
        public void run() {
          try {
            mNewLoadContainerView.removeAllViews();
            mNewLoadContainerView.setVisibility(View.GONE);
            mNewLoadingImgAnimation.cancel();
            mNewLoadingImgAnimation = null;
          } catch (Exception e) {

          }
        }
      };
    }
    if (null != mHandler) {
      mHandler.post(mDismissNewLoadingViewRunnable);
    }
  }

  /**
   * Null is ignored, so this method cannot clear a listener once one is set.
   */
  protected void setEmptyListener(View.OnClickListener listener) {
    if (null != listener) {
      mEmptyClickListener = listener;
    }
  }

  protected void setLoadDataDelay(int delay) {
    mLoadDataDelay = delay;
  }

  /**
   * Type 0 shows mEmptyTextString and mEmptyImgId, with no button and no click handling.
   */
  public void showEmptyView(final boolean show) {
    showEmptyView(show, 0);
  }

  /**
   * The guard checks the current field, not the argument; once onDestroy has set the field to
   * null, new text is ignored.
   */
  public void setEmptyText(String emptyText) {
    if (null != mEmptyTextString) {
      mEmptyTextString = emptyText;
    }
  }

  /**
   * With no network the no-network layout (type 2, retry on the button) is used; otherwise the
   * load-failed layout (type 1, retry by tapping the whole view) is used. Both retry through
   * mEmptyClickListener.
   */
  protected void loadDataFail() {
    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
      showEmptyView(true, 2);
    } else {
      showEmptyView(true, 1);
    }
  }

  /**
   * Types: 0 default content; 1 load failed; 2 no network; 3, 4 and 5 login prompts whose button
   * starts login; 6, 7 and 8 a button wired to mEmptyClickListener, with text that
   * mEmptyTextString overrides; -1 fixed text; 9 no button. Any other code shows the layout's own
   * content. A pending empty runnable is replaced, so the last call wins.
   */
  public void showEmptyView(final boolean show, final int type) {
    if (null != mHandler && null != mShowEmptyRunnable) {
      mHandler.removeCallbacks(mShowEmptyRunnable);
    }
    mShowEmptyRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          // Any pull refresh in progress is ended whenever an empty or error state is shown.
          if (null != mRefreshLayout) {
            try {
              mRefreshLayout.finishRefresh();
            } catch (Exception e) {
            }
          }

          mEmptyView = getEmptyView();
          if (BaseFragment.this instanceof FansRankItemFragment) {
            CommonUtil.setTopGradientBackground(mEmptyView, getActivity(), 11, "#FFFFFF");
          }
          mEmptyText = mEmptyView.findViewById(R.id.empty_text);
          mEmptyImg = mEmptyView.findViewById(R.id.empty_img);
          mEmptyButton = mEmptyView.findViewById(R.id.empty_button);
          // A freshly inflated view replaces everything in the old container, including a loading
          // view still attached.
          mLoadContainerView.removeAllViews();
          mLoadContainerView.addView(mEmptyView);
          mLoadContainerView.setVisibility(View.VISIBLE);
          switch (type) {
            case 0:
              if (null != mEmptyText) {
                mEmptyText.setText(mEmptyTextString);
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(mEmptyImgId);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.GONE);
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case 1:
              if (null != mEmptyText) {
                mEmptyText.setText("加载失败，点击屏幕重试");
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.img_loading_fail);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.GONE);
              }
              if (null != mEmptyView && null != mEmptyClickListener) {
                mEmptyView.setOnClickListener(mEmptyClickListener);
              }
              break;
            case 2:
              if (null != mEmptyText) {
                mEmptyText.setText("找不到通往易次元的路了！\n请检查一下您的网络~");
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_2);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setText("重新加载");
                mEmptyButton.setTextColor(Color.parseColor("#999999"));
                mEmptyButton.setBackgroundResource(R.drawable.no_net_bt_bg);
              }
              if (null != mEmptyButton && null != mEmptyClickListener) {
                mEmptyButton.setOnClickListener(mEmptyClickListener);
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case 3:
              if (null != mEmptyText) {
                mEmptyText.setText("登录后才能看到看过的作品哦~");
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_3);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setText("戳我登录");
                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    LoginManager.getInstance().loginIn(getActivity(), null);
                  }
                });
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case 4:
              // Type 4 also stops the SwipeRefreshLayout spinner before showing the login prompt.
              disMissSwipeRefreshLayout();
              if (null != mEmptyText) {
                mEmptyText.setText("登录后才能看到哦~");
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_collection);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setText("立即登录");
                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    LoginManager.getInstance().loginIn(getActivity(), null);
                  }
                });
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case 5:
              if (null != mEmptyText) {
                mEmptyText.setText("登录后才能看到收藏品哦~");
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_3);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setText("戳我登录");
                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    LoginManager.getInstance().loginIn(getActivity(), null);
                  }
                });
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case 6:
              if (null != mEmptyText) {
                mEmptyText.setText("还没有关注的内容呢~");
                // mEmptyTextString defaults to non-empty text, so types 6 to 9 show their built-in
                // text only after it has been set to null or empty.
                if (!TextUtils.isEmpty(mEmptyTextString)) {
                  mEmptyText.setText(mEmptyTextString);
                }
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_3);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setText("发现精彩内容");
                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                mEmptyButton.setBackgroundResource(R.drawable.play_online_color_bg);
              }
              if (null != mEmptyButton && null != mEmptyClickListener) {
                mEmptyButton.setOnClickListener(mEmptyClickListener);
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case 7:
              if (null != mEmptyText) {
                mEmptyText.setText("还没有发布任何内容呢~");
                if (!TextUtils.isEmpty(mEmptyTextString)) {
                  mEmptyText.setText(mEmptyTextString);
                }
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_3);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setText("前往发布");
                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                mEmptyButton.setBackgroundResource(R.drawable.play_online_color_bg);
              }
              if (null != mEmptyButton && null != mEmptyClickListener) {
                mEmptyButton.setOnClickListener(mEmptyClickListener);
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case 8:
              if (null != mEmptyText) {
                mEmptyText.setText("尚未获得任何徽章呢~");
                if (!TextUtils.isEmpty(mEmptyTextString)) {
                  mEmptyText.setText(mEmptyTextString);
                }
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_3);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setText("查看全部徽章");
                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                mEmptyButton.setBackgroundResource(R.drawable.play_online_color_bg);
              }
              if (null != mEmptyButton && null != mEmptyClickListener) {
                mEmptyButton.setOnClickListener(mEmptyClickListener);
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case -1:
              if (null != mEmptyText) {
                mEmptyText.setText("作品已下架~");
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_1);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.GONE);
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
            case 9:
              if (null != mEmptyText) {
                mEmptyText.setText("作者大大还在制作当中~~");
                if (!TextUtils.isEmpty(mEmptyTextString)) {
                  mEmptyText.setText(mEmptyTextString);
                }
              }
              if (null != mEmptyImg) {
                mEmptyImg.setImageResource(R.drawable.empty_3);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setVisibility(View.GONE);
                mEmptyButton.setText("查看全部徽章");
                mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                mEmptyButton.setBackgroundResource(R.drawable.play_online_color_bg);
              }
              if (null != mEmptyButton) {
                mEmptyButton.setOnClickListener(null);
              }
              if (null != mEmptyView) {
                mEmptyView.setOnClickListener(null);
              }
              break;
          }
          // Passing false still inflates the view, then removes it, hides the container and drops
          // the references, so showEmptyView(false) clears the old container.
          if (null != mEmptyView) {
            if (show) {
              mEmptyView.setVisibility(View.VISIBLE);
            } else {
              mEmptyView.setVisibility(View.GONE);
              mEmptyView.removeView(mEmptyImg);
              mLoadContainerView.removeView(mEmptyView);
              mLoadContainerView.setVisibility(View.GONE);
              mEmptyView = null;
              mEmptyImg = null;
              mEmptyText = null;
              mEmptyButton = null;
            }
          }
        } catch (Exception e) {

        }
      }
    };
    // The loading dismissal is queued before the empty runnable with the same zero delay, so it
    // runs first on the main queue.
    dismissLoadingView();

    if (null != mHandler) {
      mHandler.post(mShowEmptyRunnable);
    }

  }

  /**
   * Subclasses may override this to supply their own empty layout, as long as it is a
   * RelativeLayout with the expected ids.
   */
  protected RelativeLayout getEmptyView() {
    return (RelativeLayout) mInflater.inflate(R.layout.empty_view_layout, mLoadContainerView, false);
  }

  public void setEmptyImg(int img) {
    mEmptyImgId = img;
  }

  /**
   * Shows the spinner on the next loop with no delay.
   */
  protected void showLoadingView1() {
    showLoadingView(0);
  }

  protected void showLoadingView() {
    showLoadingView(mLoadDataDelay + 500);
  }

  /**
   * Pending show and dismiss runnables are both cancelled, so the latest call wins. The runnable
   * is built once and reused, and each run inflates a new loading layout. The Lottie view advances
   * through a repeating 1000 ms ValueAnimator instead of its own playback.
   */
  protected void showLoadingView(int delay) {
    if (null != mHandler && null != mShowLoadingViewRunnable) {
      mHandler.removeCallbacks(mShowLoadingViewRunnable);
    }
    if (null != mHandler && null != mDisLoadingViewRunnable) {
      mHandler.removeCallbacks(mDisLoadingViewRunnable);
    }

    if (null == mShowLoadingViewRunnable) {
      mShowLoadingViewRunnable = new Runnable() {
        @Override
        public void run() {
          try {
            mLoadingView = (RelativeLayout) mInflater.inflate(R.layout.common_loading_layout, mLoadContainerView, false);
            if (BaseFragment.this instanceof FansRankItemFragment) {
              CommonUtil.setTopGradientBackground(mLoadingView, getActivity(), 11, "#FFFFFF");
            }
            mLoadingAnim = mLoadingView.findViewById(R.id.animation_view);
            mLoadContainerView.removeAllViews();
            mLoadContainerView.addView(mLoadingView);
            mLoadContainerView.setVisibility(View.VISIBLE);
            if (null != mLoadingView && null != mLoadingAnim) {
              mLoadingView.setVisibility(View.VISIBLE);
              mValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(1000);
              mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                  if (null != mLoadingAnim) {
                    // With start 0 and end 1, culProgress returns the animator's fraction
                    // unchanged.
                    mLoadingAnim.setProgress(culProgress(0.0f, 1.0f, (float) animation.getAnimatedValue()));
                  }
                }
              });
              mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
              mValueAnimator.start();
            }
          } catch (Exception e) {

          }

        }
      };
    }
    if (null != mHandler) {
      mHandler.postDelayed(mShowLoadingViewRunnable, delay);
    }
  }

  protected void dismissLoadingView() {
    dismissLoadingViewDelay(0);
  }

  /**
   * Cancelling the pending show means a dismiss that arrives before the delay ends keeps the
   * spinner from ever appearing. For example, showLoadingView() schedules the show for 800 ms;
   * data at 200 ms cancels it. The runnable acts only while a loading view exists.
   */
  protected void dismissLoadingViewDelay(int delay) {
    if (null != mHandler && null != mShowLoadingViewRunnable) {
      mHandler.removeCallbacks(mShowLoadingViewRunnable);
    }
    if (null != mHandler && null != mDisLoadingViewRunnable) {
      mHandler.removeCallbacks(mDisLoadingViewRunnable);
    }
    mDisLoadingViewRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          if (isAdded() && null != mLoadingView && null != mLoadingAnim) {
            mLoadingAnim.cancelAnimation();
            if (null != mValueAnimator) {
              mValueAnimator.removeAllUpdateListeners();
              mValueAnimator.cancel();
            }
            mLoadingView.setVisibility(View.GONE);
            if (null != mLoadContainerView) {
              mLoadContainerView.removeView(mLoadingView);
              mLoadContainerView.setVisibility(View.GONE);
            }
            mLoadingView = null;
            mLoadingAnim = null;
            mValueAnimator = null;
          }
        } catch (Exception e) {

        }
      }
    };
    if (null != mHandler) {
      mHandler.postDelayed(mDisLoadingViewRunnable, delay);
    }
  }

  /**
   * Linear interpolation: start 0.2, end 0.6 and fraction 0.5 give 0.2 + 0.5 × 0.4 = 0.4.
   */
  protected float culProgress(float start, float end, float fraction) {
    return start + fraction * (end - start);
  }

  /**
   * 释放引用，回收内存
   */
  @Override
  public void onDestroy() {
    // After this, helpers that check mHandler post nothing. The shared-picture directory on
    // storage is also deleted each time a fragment is destroyed.
    super.onDestroy();
    mUnbinder = null;
    mEmptyTextString = null;
    mStatusBar = null;
    mHeaderLayout = null;
    mEmptyView = null;
    mEmptyText = null;
    mHeaderTitle = null;
    mEmptyImg = null;
    mEmptyButton = null;
    mLoadingView = null;
    mLoadContainerView = null;
    mLoadingAnim = null;
    mValueAnimator = null;
    mLoadDataRunnable = null;
    mRefreshLayout = null;
    mShowEmptyRunnable = null;
    mShowLoadingViewRunnable = null;
    mDisLoadingViewRunnable = null;
    mShowCaptchaRunnable = null;
    mHandler = null;
    mEmptyClickListener = null;
    mLogPageType = null;
    mLogPageDetailType = null;
    mFinishRefreshRunnable = null;
    mBaseShowDialogRunnable = null;
    mBaseLoadingDialog = null;
    mBaseLoadingString = null;
    mInflater = null;
    mHeartHeatRunnable = null;
    mNewLoadingView = null;
    mNewLoadingImg = null;
    mNewEmptyView = null;
    mNewLoadingImgAnimation = null;
    mNewLoadContainerView = null;
    mShowNewEmptyRunnable = null;
    mDismissNewEmptyRunnable = null;
    mShowNewLoadingViewRunnable = null;
    mDismissNewLoadingViewRunnable = null;
    mNewEmptyViewOnClickListener = null;
    mPageParamBean = null;
    mXParentPageParamBean = null;
    mSwipeRefreshLayout = null;
    mShowTopTitleRunnable = null;
    mFromPageInfo = null;
    SDCardUtil.deleteSharePictureDirNew();
  }

  /**
   * Records the source page inside this page's bean; returns this so it can be chained after
   * construction.
   */
  public BaseFragment setFromPageParamInfo(PageParamBean pageParamInfo) {
    if (null != pageParamInfo && null != mPageParamBean) {
      this.mPageParamBean.setFromPage(pageParamInfo);
    }
    return this;
  }

  public PageParamBean getPageParamInfo() {
    return mPageParamBean;
  }

  /**
   * Stores the given bean object itself in place of the default; null is ignored.
   */
  public BaseFragment setParentPageParamInfo(PageParamBean pageParamInfo) {
    if (null != pageParamInfo) {
      mXParentPageParamBean = pageParamInfo;
    }
    return this;
  }

  /**
   * Stops the spinner only when the layout is visible and the fragment is still attached at run
   * time.
   */
  protected void disMissSwipeRefreshLayout() {
    if (null != mHandler) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (isAdded() && !isDetached()) {
            if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
              mSwipeRefreshLayout.setRefreshing(false);
              mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
          }
        }
      });
    }
  }

  protected void hideStatusBar() {
    if (null != mStatusBar) {
      mStatusBar.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing before onViewCreated, because the handler and runnable do not exist yet.
   */
  protected void finishRefresh() {
    if (null != mHandler && null != mFinishRefreshRunnable) {
      mHandler.post(mFinishRefreshRunnable);
    }
  }

  /**
   * The dialog appears after 500 ms; hideBaseLoading within that window cancels it, so quick
   * operations never flash the dialog.
   */
  protected void showBaseLoading(String message) {
    mBaseLoadingString = message;
    if (null != mHandler && null != mBaseShowDialogRunnable) {
      mHandler.removeCallbacks(mBaseShowDialogRunnable);
      mHandler.postDelayed(mBaseShowDialogRunnable, 500);
    }
  }

  /**
   * The pending show is cancelled first, then any visible dialog is dismissed on the UI thread.
   */
  protected void hideBaseLoading() {
    if (null != mHandler && null != mBaseShowDialogRunnable) {
      mHandler.removeCallbacks(mBaseShowDialogRunnable);
    }
    if (null != getActivity() && isAdded()) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            if (null != mBaseLoadingDialog && mBaseLoadingDialog.isShowing()) {
              mBaseLoadingDialog.dismiss();
            }
          } catch (Exception e) {
          }
        }
      });
    }

  }

  /**
   * Null is ignored, so an existing refresh layout is kept.
   */
  protected void setSwipeRefreshLayout(GaltaRioLayout galtaRioLayout) {
    if (null != galtaRioLayout) {
      mRefreshLayout = galtaRioLayout;
    }
  }

  /**
   * Keeps at most 2 off-screen item views cached and 1 pooled view of the given type, then clears
   * Glide's memory cache.
   */
  protected void viewRecycled(RecyclerView rv, int type) {
    try {
      rv.setItemViewCacheSize(2);
      rv.getRecycledViewPool().setMaxRecycledViews(type, 1);
      if (null != getActivity()) {
        GlideApp.get(getActivity()).clearMemory();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Same as the typed variant, but empties the whole recycled-view pool.
   */
  protected void viewRecycled(RecyclerView rv) {
    try {
      rv.setItemViewCacheSize(2);
      rv.getRecycledViewPool().clear();
      if (null != getActivity()) {
        GlideApp.get(getActivity()).clearMemory();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Resumes or pauses this fragment's Glide requests with visibility, then passes the hint to the
   * child that getCurrentVisibleFragment returns. That method returns null by default, so
   * forwarding happens only in subclasses that override it.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    Log.e("sdsddd", toString() + " ：" + isVisibleToUser);
    try {
      if (isAdded() && !isDetached()) {
        if (isVisibleToUser) {
          GlideApp.with(this).onStart();
        } else {
          GlideApp.with(this).onStop();
        }
        if (null != getCurrentVisibleFragment()) {
          getCurrentVisibleFragment().setUserVisibleHint(isVisibleToUser);
        }
      }
    } catch (Exception e) {
      Log.e("sdsddd", e.toString());
    }

  }

  /**
   * Null by default; subclasses used inside a scrolling header container return their scrolling
   * view.
   */
  @Nullable
  @Override
  public View getScrollableView() {
    return null;
  }

  public void setFromPageInfo(FromPageInfo fromPageInfo) {
    this.mFromPageInfo = fromPageInfo;
  }

  /**
   * Source of the visit for click tracking, as built by LofterTracker.getGameSource.
   */
  protected String mTrackSource;

  public void setTrackSource(String trackSource) {
    mTrackSource = trackSource;
  }

  public int getCurrentPos() {
    return 1;
  }

  public Fragment getCurrentVisibleFragment() {
    return null;
  }

  public void setViewPageGray(int gray) {
    mViewPageGray = gray;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  /**
   * The end target, offset and trigger distance are in pixels: the spinner travels from 0 to 300
   * px, and a pull of 300 px triggers onRefresh on this fragment.
   */
  protected void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
    mSwipeRefreshLayout = swipeRefreshLayout;
    if (null != mSwipeRefreshLayout) {
      mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
      mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
      mSwipeRefreshLayout.setDistanceToTriggerSync(300);
      mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
      mSwipeRefreshLayout.setOnRefreshListener(this);
      setSwipeRefreshLayout(null);
    }
  }

  /**
   * mSessionEmpty is recorded before a session may be created. For a current COMMUNITY page a
   * session is created; DynamicHomeMainFragment creates one only when its mFromType is 1. The bean
   * then takes the current session id and the click is logged with its source page.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
      mSessionEmpty = true;
    }
    initTime();
    setPageParamInfo();
    if (null != mPageParamBean && "COMMUNITY".equals(mPageParamBean.getPageType())) {
      if (mPageParamBean.isIsCurrentPage()) {
        if (this instanceof DynamicHomeMainFragment) {
          if (((DynamicHomeMainFragment)this).mFromType == 1) {
            CommonUtil.createSession();
          }
        } else {
          CommonUtil.createSession();
        }
      }
    }
    if (null != mPageParamBean) {
      mPageParamBean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
      A13LogManager.getInstance().logPageClick(mPageParamBean, mPageParamBean.getFromPage());
    }
  }

  /**
   * Ensures all three beans exist; called from onCreate before logging, so a subclass that
   * overrides it can fill in page details first.
   */
  public void setPageParamInfo() {
    if (null == mPageParamBean) {
      mPageParamBean = new PageParamBean();
    }
    if (null == mXParentPageParamBean) {
      mXParentPageParamBean = new PageParamBean();
    }
    if (null == mFromPageInfo) {
      mFromPageInfo = new FromPageInfo();
    }

  }

  /**
   * Requires onViewCreated to have bound views. A COMMUNITY page that found no session at creation
   * clears the global session id here. removeCallbacksAndMessages(null) drops everything still
   * queued on this handler, after which the Fresco and Glide memory caches are cleared.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
    if (mSessionEmpty) {
      if (null != mPageParamBean && "COMMUNITY".equals(mPageParamBean.getPageType())) {
        A13LogManager.TOPIC_SESSION_ID = "";
      }
    }
    if (null != mHandler && null != mShowLoadingViewRunnable) {
      mHandler.removeCallbacks(mShowLoadingViewRunnable);
    }
    if (null != mHandler && null != mHeartHeatRunnable) {
      mHandler.removeCallbacks(mHeartHeatRunnable);
    }
    if (null != mHandler && null != mLoadDataRunnable) {
      mHandler.removeCallbacks(mLoadDataRunnable);
    }
    if (null != mHandler && null != mShowEmptyRunnable) {
      mHandler.removeCallbacks(mShowEmptyRunnable);
    }
    if (null != mHandler && null != mFinishRefreshRunnable) {
      mHandler.removeCallbacks(mFinishRefreshRunnable);
    }
    if (null != mHandler && null != mDisLoadingViewRunnable) {
      mHandler.removeCallbacks(mDisLoadingViewRunnable);
    }
    if (null != mHandler) {
      mHandler.removeCallbacks(null);
      mHandler.removeCallbacksAndMessages(null);
    }
    if (null != mValueAnimator) {
      mValueAnimator.removeAllUpdateListeners();
      mValueAnimator = null;
    }
    if (null != mLoadingAnim) {
      mLoadingAnim = null;
    }

    try {
      Fresco.getImagePipeline().clearMemoryCaches();
      if (null != getActivity()) {
        GlideApp.get(getActivity()).clearMemory();
      }
    } catch (Exception e) {
    }

  }

  public void showTopTitle(boolean showTitle) {

  }

  @Override
  public void showEditView(boolean show) {

  }

  @Override
  public void captchaFinish() {

  }

  @Override
  public void onRefresh() {

  }

  /**
   * Each concrete fragment must implement this.
   */
  protected abstract String setClassName();

  /**
   * Every call updates the stamp, so rapid taps stay rejected until there is a gap longer than the
   * interval. With 500 ms: a tap at 0 passes, at 300 it is rejected, at 700 it is rejected (400
   * after 300), and at 1300 it passes.
   */
  protected boolean isQuickClick(long interval) {
    if ((Math.abs(System.currentTimeMillis() - mLastClickTime)) > interval) {
      mLastClickTime = System.currentTimeMillis();
      return false;
    } else {
      mLastClickTime = System.currentTimeMillis();
      return true;
    }
  }

  public void scrollToTop() {

  }

  /**
   * The dialog is created once and reused. The message is applied only when the dialog was not
   * already showing and the message is non-empty. The 3 ms post lets disDialogNew, called right
   * after, cancel it before it shows.
   */
  protected void showDialog(final String message) {
    if (null != mHandler && mRunnable != null) {
      mHandler.removeCallbacks(mRunnable);
    }
    mRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog(getActivity());
          }
          if (isAdded()) {
            if (null != mProgressDialog && !mProgressDialog.isShowing()) {
              mProgressDialog.show();
              if (!TextUtils.isEmpty(message)) {
                mProgressDialog.setMessage(message);
              }
            }
          }
        } catch (Exception e) {

        }
      }
    };
    if (null != mHandler) {
      mHandler.postDelayed(mRunnable, 3);
    }
  }

  /**
   * Replaces any pending showDialog runnable, so a show followed at once by this call never
   * displays the dialog.
   */
  protected void disDialogNew() {
    if (null != mHandler && mRunnable != null) {
      mHandler.removeCallbacks(mRunnable);
    }
    mRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          if (isAdded()) {
            if (null != mProgressDialog && mProgressDialog.isShowing()) {
              mProgressDialog.dismiss();
            }
          }
        } catch (Exception e) {

        }
      }
    };
    if (null != mHandler) {
      mHandler.post(mRunnable);
    }
  }

}
