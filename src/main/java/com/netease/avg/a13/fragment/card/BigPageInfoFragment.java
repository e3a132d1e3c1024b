/*
 * Shows one card as a large image page: once the view exists, it makes the background square at
 * screen width and, if a card was supplied, loads its cover. showImage first schedules a progress
 * bar to appear after 500 ms. It then fetches the cover as a bitmap, uses its size and the card's
 * property and file type to size mImage2 and show or hide the two overlay views, and passes the
 * cover URL to buildWeight. buildWeight loads the cover into mImage2 and, once it is ready,
 * cancels or hides that progress bar. Taps on the background are forwarded to the ClickBgListener
 * given at construction.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class BigPageInfoFragment extends BaseFragment {

    @BindView(R.id.layout_2)
    View mLayout2;
    @BindView(R.id.main_bg)
    View mMainBg;
    @BindView(R.id.img_2)
    ImageView mImage2;
    @BindView(R.id.shan_image_2)
    SimpleDraweeView mShanImage2;
    @BindView(R.id.a13_shan_image_1)
    SimpleDraweeView mShanImage1;
    @BindView(R.id.progressBar1)
    ProgressBar mPogressBar;

    /**
     * Card whose cover, file type and property drive everything shown; when it is null,
     * onViewCreated loads nothing.
     */
    private GameBoxBean.DataBean.BoxesBean.CardsBean mCardsBean;
    private ClickBgListener mClickBgListener;

    /**
     * Used when the fragment is created without arguments; mCardsBean and mClickBgListener then
     * stay null, so no image is shown and background taps do nothing.
     */
    @SuppressLint("ValidFragment")
    public BigPageInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public BigPageInfoFragment(GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean, ClickBgListener clickBgListener) {
        this.mCardsBean = cardsBean;
        this.mClickBgListener = clickBgListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_big_page_info_layout, container, false);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            WindowManager w = getActivity().getWindowManager();
            Display d = w.getDefaultDisplay();
            int screenWidth = d.getWidth();
            // The cast below needs FrameLayout params, and a zero width would collapse the
            // background, so both are checked first.
            if (screenWidth > 0 && mMainBg.getLayoutParams() != null && mMainBg
                    .getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMainBg.getLayoutParams();
                // Height equals screen width, so the background becomes a square, for example 1080
                // by 1080 on a 1080-pixel-wide screen.
                layoutParams.height = screenWidth;
                mMainBg.setLayoutParams(layoutParams);
            }
        }
        if (mCardsBean != null) {
            showImage();
        }
    }

    /**
     * Loads imgUrl into imageView as a drawable with a 10% thumbnail; the width and height
     * arguments do not affect the request.
     */
    private void buildWeight(ImageView imageView, int width, int height, String imgUrl) {
        GlideApp.with(getActivity()).load(imgUrl).thumbnail(0.1f).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure itself; the progress bar and any
                // pending show runnable are left untouched.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Cancels the delayed runnable so a load finishing within 500 ms never flashes the
                // progress bar.
                if (mHandler != null && mShowProgressBarRunnable != null) {
                    mHandler.removeCallbacks(mShowProgressBarRunnable);
                }
                try {
                    if (mPogressBar != null) {
                        mPogressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                // Returning false lets Glide still put the drawable into the target view.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Kept as a field so buildWeight's success callback can remove the same instance that
     * showImage posted.
     */
    private Runnable mShowProgressBarRunnable;

    private void showImage() {
        if (mCardsBean != null) {
            mShowProgressBarRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mPogressBar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }

                }
            };
            // Any earlier post is removed before the new 500 ms delay starts.
            if (mHandler != null) {
                mHandler.removeCallbacks(mShowProgressBarRunnable);
                mHandler.postDelayed(mShowProgressBarRunnable, 500);
            }
            // The delayed runnable is already posted when this returns, so the progress bar can
            // still appear for a fragment that is no longer alive.
            if (!CommonUtil.isFragmentLived(this)) {
                return;
            }
            GlideApp.with(this)
                    .asBitmap()
                    .load(mCardsBean.getCover())
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                  try {
                                      WindowManager w = getActivity().getWindowManager();
                                      Display d = w.getDefaultDisplay();
                                      int screenWidth = d.getWidth();
                                      int screenHeight = d.getHeight();
                                      // The small flash overlay appears only for cards with
                                      // property 1 whose file type is "gif", compared
                                      // case-insensitively.
                                      if (mCardsBean.getProperty() == 1 &&
                                              !TextUtils.isEmpty(mCardsBean.getFileType()) && mCardsBean.getFileType()
                                              .toLowerCase().equals("gif")) {
                                          mShanImage2.setVisibility(View.VISIBLE);
                                          ImageLoadManager.getInstance().loadLocalWebP(getActivity(), R.drawable
                                                  .flash_layer, mShanImage2);
                                          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                                                  mShanImage2.getLayoutParams();
                                          if (params != null) {
                                              params.width = CommonUtil.sp2px(getContext(), 28f);
                                              params.height = CommonUtil.sp2px(getContext(), 28f);
                                              params.rightMargin = CommonUtil.sp2px(getContext(), 5.3f);
                                              params.bottomMargin = CommonUtil.sp2px(getContext(), 5.3f);
                                              // enlarge the flash overlay by 186/133
                                              params.width = (int) (params.width * 186.0f / 133.0f);
                                              params.height = (int) (params.height * 186.0f / 133.0f);
                                              params.rightMargin = (int) (params.rightMargin * 186.0f / 133.0f);
                                              params.bottomMargin = (int) (params.bottomMargin * 186.0f / 133.0f);
                                              mShanImage2.setLayoutParams(params);
                                          }
                                      } else {
                                          mShanImage2.setVisibility(View.GONE);
                                      }

                                      // GIF covers get a fixed square of sp2px(186) in both
                                      // dimensions, whatever the bitmap's own size.
                                      if (!TextUtils.isEmpty(mCardsBean.getFileType()) &&
                                              mCardsBean.getFileType().toLowerCase().equals("gif")) {
                                          if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                                              RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                                                      mImage2.getLayoutParams();
                                              if (params != null) {
                                                  params.width = bitmap.getWidth();
                                                  params.height = bitmap.getHeight();
                                                  params.width = CommonUtil.sp2px(getContext(), 186f);
                                                  params.height = CommonUtil.sp2px(getContext(), 186f);
                                                  mImage2.setLayoutParams(params);
                                              }
                                          }
                                      } else {
                                          // Other covers fill the screen width and keep the
                                          // bitmap's aspect ratio: an 800×600 bitmap on a
                                          // 1080-pixel screen gives 1080 × 600 / 800 = 810 pixels
                                          // high.
                                          if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                                              RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                                                      mImage2.getLayoutParams();
                                              if (params != null) {
                                                  params.width = screenWidth;
                                                  params.height = (int) ((float) screenWidth * (float) bitmap
                                                          .getHeight() / (float) bitmap.getWidth());
                                                  mImage2.setLayoutParams(params);
                                              }
                                          }
                                      }
                                      // mShanImage1 is the exact complement of the GIF case above:
                                      // it is shown only for property 1 when the file is not a
                                      // GIF.
                                      if (mCardsBean.getProperty() == 1 && !TextUtils.isEmpty(mCardsBean.getFileType())
                                              && mCardsBean.getFileType().toLowerCase().equals("gif")) {
                                          mShanImage1.setVisibility(View.GONE);
                                      } else {
                                          if (mCardsBean.getProperty() == 1) {
                                              mShanImage1.setVisibility(View.VISIBLE);
                                              ImageLoadManager.getInstance().loadLocalWebP(getActivity(), R.drawable
                                                      .layer, mShanImage1);
                                          } else {
                                              mShanImage1.setVisibility(View.GONE);
                                          }
                                      }

                                      // The bitmap has only sized the views; this second load puts
                                      // the cover into mImage2 and hides the progress bar when
                                      // done.
                                      buildWeight(mImage2, bitmap.getWidth(), bitmap.getHeight(), mCardsBean.getCover());
                                  } catch (Exception e) {

                                  }
                              }
                          }

                    );
        }
    }

    @OnClick(R.id.main_bg)
    public void click(View view) {
        // Only the main background is bound to this handler, so the id check always matches here.
        if (view.getId() == R.id.main_bg) {
            if (mClickBgListener != null) {
                mClickBgListener.click();
            }
        }
    }

    /**
     * Implemented by the host to react to a tap on the card background.
     */
    public interface ClickBgListener {
        void click();
    }
}
