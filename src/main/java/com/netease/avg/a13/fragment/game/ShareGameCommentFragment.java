/*
 * Shows a game comment as a shareable card, then shares a rendered image of it to a chosen channel
 * or copies a link to it. onViewCreated fetches the game's details over HTTP, and the response
 * posts bindView. bindView fills the card from the comment and the details, then re-measures after
 * 400 ms to stretch the card to screen height. One second after the view is created the share
 * sheet opens; the first channel tap renders the scroll view to a bitmap in BuildImagesTask and
 * replays the tap once the image exists. Share starts and successes are logged under a common
 * session id, with success reported by the Tencent listener callbacks or by resuming after a wx or
 * wxp share.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.BottomShareView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own Tencent IUiListener, so qqhy and qqzn share results routed through
 * onActivityResult reach onComplete, which records a successful share.
 */
public class ShareGameCommentFragment extends BaseFragment implements IUiListener {
    /**
     * Root scroll view that BuildImagesTask renders into the share image.
     */
    @BindView(R.id.share_layout)
    ScrollView mPicLayout;
    /**
     * Content layout whose measured height is compared with the screen height to decide whether
     * the watermark must be pushed down.
     */
    @BindView(R.id.view_layout)
    View mViewLayout;
    @BindView(R.id.author_image)
    UserIconView mAuthorImage;
    @BindView(R.id.author_name)
    TextView mAuthorName;

    @BindView(R.id.game_name)
    TextView mGameName;
    /**
     * Integer and decimal parts of the game score, split for display in bindView.
     */
    @BindView(R.id.star_num)
    TextView mGameNum;
    @BindView(R.id.star_num1)
    TextView mGameNum1;
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.ic_share)
    View mIcShare;
    @BindView(R.id.down_text)
    TextView mDownText;
    /**
     * Watermark whose top margin grows by mNum, so a short card still fills the screen in the
     * rendered image.
     */
    @BindView(R.id.img_share_watermark)
    View mIcShareWaterMark;
    @BindView(R.id.game_num_layout)
    View mGameNumLayout;
    /**
     * mViewBg receives the blurred cover and mViewBg1 is made visible once the card's height has
     * settled.
     */
    @BindView(R.id.bg)
    ImageView mViewBg;

    @BindView(R.id.bg1)
    View mViewBg1;
    @BindView(R.id.game_comment)
    A13RichView mComment;
    @BindView(R.id.simpleRatingBar)
    ScaleRatingBar mRatingBar;
    private Runnable mShowDialogRunnable;
    private Runnable mBindViewRunnable;
    private Runnable mShowShareRunnable;
    private LayoutInflater mInflate;
    /**
     * Screen height in pixels, read once in onViewCreated; this is the height the card is
     * stretched to.
     */
    private int mHeight;
    private GameDetailBean.DataBean mGameDetailBean;
    private Handler mHandler;
    private PopupWindow mSharePopView;
    private View.OnClickListener mShareListener;
    private long mTime;
    private ProgressDialog mMakePicProgress;
    /**
     * Timestamp-based name shared by the generated image and the file that onDestroyView deletes,
     * so each fragment instance uses its own file.
     */
    private String imageName = "";
    /**
     * Extra pixels added to the watermark's top margin. It is zero until the first layout check
     * finds the card shorter than the screen and nonzero afterwards, which stops any further
     * rebinding.
     */
    private int mNum = 0;
    /**
     * Channel button whose tap is waiting for the share image; mShowDialogRunnable replays it
     * after BuildImagesTask completes.
     */
    private View mClickView;
    /**
     * Time of the last logged success, used by shareSuccess to drop repeats that arrive within 500
     * ms.
     */
    private long mLastTime;
    /**
     * Channel code passed to logShare: 0 wx, 1 wxp, 2 qqhy, 3 qqzn, 4 wb. It stays -1 until a
     * channel is picked.
     */
    private int mShareType = -1;
    /**
     * Set by wx and wxp shares; onResume treats the next resume as a successful share and then
     * clears the flag.
     */
    private boolean mFromWx = false;
    /**
     * Session id taken when a share starts and reused in the success log, so both entries carry
     * the same id.
     */
    private String mShareSession = "";
    private GameCommentBean.DataBean mDataBean;
    private String mGameNameString;
    private String mGameDesc;
    private float mGameScore;

    /**
     * Takes its data through the constructor rather than through arguments, which the lint
     * suppression permits; a fragment recreated by the system goes through the empty constructor
     * instead.
     */
    @SuppressLint("ValidFragment")
    public ShareGameCommentFragment(String gameName, String gameDesc, float gameScore,
                                    GameCommentBean.DataBean data) {
        mDataBean = data;
        mGameNameString = gameName;
        mGameDesc = gameDesc;
        mGameScore = 9.7F;
    }

    /**
     * Set by the delayed layout check so that the next bindView loads the blurred background at
     * once; it is cleared after that load.
     */
    private boolean mHasLoad = false;

    /**
     * Fills the card from mDataBean and mGameDetailBean and may run twice: once from the detail
     * response, and again from its own delayed check when the card is shorter than the screen. It
     * reads mGameDetailBean directly, so it must only run after loadGameDetail has stored a
     * response.
     */
    private void bindView() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // A new progress dialog is created on each bind; mShowDialogRunnable uses whichever one is
        // current.
        mMakePicProgress = new ProgressDialog(getActivity());
        mMakePicProgress.setMessage("生成图片中...");
        mMakePicProgress.setCanceledOnTouchOutside(false);
        mDownText.setText("长按识别二维码\n下载易次元App");
        if (mDataBean != null) {
            ImageLoadManager.getInstance().loadUrlImage(this,
                    mGameDetailBean.getCover(), mImage);
            mGameName.setText(mGameDetailBean.getGameName());
            if (TextUtils.isEmpty(mGameNameString)) {
                mGameNameString = mGameDetailBean.getGameName();
            }

            mGameNumLayout.setVisibility(View.GONE);
            List<String> arrList = new ArrayList<>();
            String content = mDataBean.getContent();
            mComment.clearView();
            // setRichView renders the comment text and returns a list of strings, which the
            // fallback branch below treats as image URLs.
            arrList = mComment.setRichView(content, 11, mPageParamBean);
            // Comment cards take priority; the grid falls back to the rich-text URLs only when
            // there are no cards, and is hidden when there are neither.
            if (mDataBean.getCards() != null && mDataBean.getCards().size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                String[] from = {"image"};
                int[] to = {R.id.image};
                // SimpleAdapter needs one row per cell, so each map only holds the index;
                // Adapter.getView does the real binding from the card list.
                List<Map<String, Integer>> data = new ArrayList<Map<String, Integer>>();
                for (int i = 0; i < mDataBean.getCards().size(); i++) {
                    Map<String, Integer> map = new HashMap<String, Integer>();
                    map.put("image", i);
                    data.add(map);
                }
                Adapter adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, to, mDataBean.getCards());
                mGridView.setAdapter(adapter);
            } else if (arrList != null && arrList.size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                String[] from = {"image"};
                int[] to = {R.id.image};
                List<Map<String, Integer>> data = new ArrayList<Map<String, Integer>>();
                for (int i = 0; i < arrList.size(); i++) {
                    Map<String, Integer> map = new HashMap<String, Integer>();
                    map.put("image", i);
                    data.add(map);
                }
                // Wraps each non-empty URL as a card with id -1, using the URL as both cover and
                // card URL. Empty URLs still get a grid row, but getView's size check leaves any
                // cell past the end of this list unbound.
                List<GameCommentBean.DataBean.CardsBean> lists = new ArrayList<>();
                for (String url : arrList) {
                    if (!TextUtils.isEmpty(url)) {
                        GameCommentBean.DataBean.CardsBean cardsBean = new GameCommentBean.DataBean.CardsBean();
                        cardsBean.setCardUrl(url);
                        cardsBean.setCover(url);
                        cardsBean.setId(-1);
                        lists.add(cardsBean);
                    }
                }
                Adapter adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, to, lists);
                mGridView.setAdapter(adapter);
            } else {
                mGridView.setVisibility(View.GONE);
            }
            // Splits the score string for display. A string of four or more characters keeps its
            // first two, so 10.0 shows as 10; otherwise 8.5 shows as 8 and .5, and a value without
            // a dot shows whole. Any exception leaves both views as they were.
            try {
                String score = String.valueOf(mGameDetailBean.getScore());
                if (score.length() >= 4) {
                    String score1 = score.substring(0, 2);
                    mGameNum.setText(score1);
                    mGameNum1.setText("");
                } else {
                    String[] mScore = score.split("\\.");
                    if (mScore.length == 1) {
                        mGameNum.setText(mScore[0]);
                        mGameNum1.setText("");
                    } else {
                        mGameNum.setText(mScore[0]);
                        mGameNum1.setText("." + mScore[1]);
                    }
                }
            } catch (Exception e) {
            }
            // The rating shows the comment's own score, or 5 when that score is zero or below.
            if (mDataBean.getScore() > 0) {
                mRatingBar.setRating(mDataBean.getScore());
            } else {
                mRatingBar.setRating(5);
            }
            // A comment that is both a bulletin and a studio comment is shown under the studio's
            // name and avatar with level 0. Any other comment is shown under its author, with the
            // author's vip level when author data exists.
            if (mDataBean.getIsBulletin() == 1 && mDataBean.getIsStudioComment() == 1) {
                mAuthorName.setText(mDataBean.getStudioName());
                mAuthorImage.bindView(mDataBean.getStudioAvatar(), "", 0);
            } else {
                mAuthorName.setText(mDataBean.getAuthorName());
                int level = 0;
                if (mDataBean.getAuthor() != null) {
                    level = mDataBean.getAuthor().getVip();
                }
                mAuthorImage.bindView(mDataBean.getAuthorAvatar(), mDataBean.getAuthorAvatarAttachmentUrl(), level);
            }
            // Adds mNum to the current margin instead of setting it, so the first pass adds 0 and
            // the rebind adds the measured shortfall exactly once.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mIcShareWaterMark.getLayoutParams();
            layoutParams.topMargin += mNum;
            mIcShareWaterMark.setLayoutParams(layoutParams);
            // On the rebind, mHasLoad is already true from the delayed check, so the blurred cover
            // loads here and the flag is cleared.
            if (mHasLoad && mViewBg1 != null &&
                    mViewBg != null && mGameDetailBean != null) {
                ImageLoadManager.getInstance().loadUrlImageBlurry(this,
                        mGameDetailBean.getCover(), mViewBg);
                mViewBg1.setVisibility(View.VISIBLE);
                mHasLoad = false;
            }
            // After layout: if the content is shorter than the screen, push the watermark down
            // and rebind once; otherwise load the blurred background.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIcShareWaterMark == null || mViewLayout == null) {
                        return;
                    }
                    mHasLoad = true;
                    // Example: a 1920 px screen and a 1500 px card give mNum 420, and bindView
                    // runs again to add 420 to the watermark margin. On that pass mNum is nonzero,
                    // so no third bind follows.
                    if (mViewLayout.getHeight() < mHeight) {
                        if (mNum == 0) {
                            mNum = mHeight - mViewLayout.getHeight();
                            bindView();
                        }
                    } else {
                        if (!mHasLoad) {
                            return;
                        }
                        if (mViewBg1 != null && mViewBg != null && mGameDetailBean != null) {
                            ImageLoadManager.getInstance().loadUrlImageBlurry(ShareGameCommentFragment.this,
                                    mGameDetailBean.getCover(), mViewBg);
                            mViewBg1.setVisibility(View.VISIBLE);
                            mHasLoad = false;
                        }
                    }
                }
            }, 400);
        }
    }

    private void loadGameDetail() {
        // mDataBean is null after the system recreates the fragment; nothing is loaded then. This
        // method is called from onViewCreated and from the empty-view retry.
        if (mDataBean == null) {
            return;
        }
        String url = "http://games.example/avg-portal-api/game/" + mDataBean.getGameId();
        // Only a response that carries data is kept. A failure shows the failure state through
        // loadDataFail, and binding is posted to the handler rather than run inside the callback.
        OkHttpManager.getInstance().getAsyn(url,
                null, new ResultCallback<GameDetailBean>() {
                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(GameDetailBean response) {
                        if (response != null && response.getData() != null) {
                            mGameDetailBean = response.getData();
                            if (mHandler != null && mBindViewRunnable != null) {
                                mHandler.post(mBindViewRunnable);
                            }
                        }
                    }
                });
    }

    /**
     * Back finishes the whole host activity; share opens the share sheet again.
     */
    @OnClick({R.id.ic_back, R.id.ic_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                getActivity().finish();
                break;
            case R.id.ic_share:
                showShareLayout();
                break;
        }

    }

    /**
     * The popup is built once and reused. The share icon is hidden while the popup shows and
     * restored when it is dismissed; the dismiss listener is set again on every call.
     */
    private void showShareLayout() {
        mIcShare.setVisibility(View.GONE);
        if (mSharePopView == null) {
            BottomShareView bottomShareView = new BottomShareView(getContext(), mShareListener, 1);
            mSharePopView = CommonUtil.getSharePopupView(getActivity(), bottomShareView);
        }
        mSharePopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIcShare != null) {
                    mIcShare.setVisibility(View.VISIBLE);
                }
            }
        });
        if (mSharePopView != null) {
            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle
                                     savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_comment_share_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until mShowShareRunnable removes it one second later.
        showLoadingView1();
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mInflate = LayoutInflater.from(getContext());
        // Full display height, which bindView compares with the card's measured height.
        mHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        mHandler = new Handler();
        mTime = System.currentTimeMillis();
        imageName = String.valueOf(System.currentTimeMillis());
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGameDetail();
            }
        });
        // Posted before and after building the share image: first shows the progress dialog,
        // then dismisses it and replays the pending share click.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMakePicProgress != null && !mMakePicProgress.isShowing()) {
                    mMakePicProgress.show();
                } else if (mMakePicProgress != null) {
                    mMakePicProgress.dismiss();
                    if (mClickView != null) {
                        mClickView.callOnClick();
                    }
                }
            }
        };
        // Starts the detail request. Its response posts mBindViewRunnable, which is assigned just
        // below, to bind the card.
        loadGameDetail();
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                bindView();
            }
        };
        // Handles every button of the share sheet.
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Clears any pending tap first so an old button is never replayed; nothing happens
                // until the game detail has loaded.
                mClickView = null;
                if (mGameDetailBean == null) {
                    return;
                }
                if (view.getId() == R.id.cancel_share) {
                    mSharePopView.dismiss();
                    return;
                }
                // Same path that onDestroyView deletes, built from the same imageName that
                // BuildImagesTask passes to viewSaveToImage.
                final String filePath = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
                // Every channel except copy_link needs the rendered image. The first tap starts
                // BuildImagesTask and returns, and the task's completion replays this click once
                // bitmap is set.
                if (bitmap == null && view.getId() != R.id.copy_link) {
                    mClickView = view;
                    new BuildImagesTask().execute();
                    return;
                }
                ShareInfo shareInfo = new ShareInfo();
                switch (view.getId()) {
                    // wx and wxp check that the client is installed before doing anything else and
                    // share an image URI built from the file path. They set mFromWx so that the
                    // next onResume counts as a success.
                    case R.id.wx:
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        mFromWx = true;

                        mShareType = 0;
                        shareInfo.setShareChannel(101);
                        shareInfo.setTitle("");
                        shareInfo.setText("");
                        shareInfo.setDesc("");
                        shareInfo.setLink("");
                        shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(
                                getContext(), filePath));
                        mSharePopView.dismiss();
                        break;
                    case R.id.wxp:
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        mFromWx = true;

                        mShareType = 1;
                        shareInfo.setShareChannel(102);
                        shareInfo.setTitle("");
                        shareInfo.setText("");
                        shareInfo.setDesc("");
                        shareInfo.setLink("");
                        shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(
                                getContext(), filePath));
                        mSharePopView.dismiss();
                        break;
                    // qqhy and qqzn pass the bitmap as thumbnail and the file path as image; qqzn
                    // also sets text and description containing the game name.
                    case R.id.qqhy:
                        mShareType = 2;
                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle("");
                        shareInfo.setText("");
                        shareInfo.setDesc("");
                        shareInfo.setLink("");
                        shareInfo.setShareThumb(bitmap);
                        shareInfo.setImage(filePath);
                        mSharePopView.dismiss();
                        break;
                    case R.id.qqzn:
                        mShareType = 3;
                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle("");
                        shareInfo.setText("大家都在讨论！+《" + mGameNameString + "》+| 易次元：示例互动阅读平台");
                        shareInfo.setDesc("大家都在讨论！+《" + mGameNameString + "》+| 易次元：示例互动阅读平台");
                        shareInfo.setLink("");
                        shareInfo.setShareThumb(bitmap);
                        shareInfo.setImage(filePath);
                        mSharePopView.dismiss();
                        break;
                    // wb puts a message with the game name and its detail-page link into the text,
                    // and hands over the bitmap itself.
                    case R.id.wb:
                        mShareType = 4;
                        shareInfo.setShareChannel(100);
                        shareInfo.setTitle("");
                        shareInfo.setText("大家都在讨论！《" + mGameDetailBean.getGameName() +
                                "》这么好的作品，不能只有我一个人入坑！来 #示例易次元# 寻找最特别的体验~ 传送门:" +
                                CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId()));
                        shareInfo.setDesc("");
                        shareInfo.setImage(filePath);
                        shareInfo.setShareBitmap(bitmap);
                        mSharePopView.dismiss();
                        break;
                    // Copies the comment's page link and returns early, so no bitmap is built and
                    // no share is logged.
                    case R.id.copy_link:
                        ClipboardManager cmb = (ClipboardManager) getActivity().
                                getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(CommonUtil.checkUrl("http://games.example/m/game/"
                                + mDataBean.getGameId() + "/comment/detail/" + mDataBean.getId()));
                        ToastUtil.getInstance().toast("复制成功");
                        mSharePopView.dismiss();
                        return;
                }
                // Logs the share start, with fourth argument 0, under a fresh session id and the
                // login state as 1 or 0; shareSuccess logs the same session with 1.
                mShareSession = DeviceUtils.getShareSession();
                if (AppTokenUtil.hasLogin()) {
                    A13LogManager.getInstance().logShare(2,
                            mDataBean.getId(), mShareType, 0, 1, mShareSession);
                } else {
                    A13LogManager.getInstance().logShare(2,
                            mDataBean.getId(), mShareType, 0, 0, mShareSession);
                }

                // Dispatches by channel. wb and the two qq channels check for their client here,
                // after logging; wx and wxp fall through to shareWx.
                if (view.getId() == R.id.wb) {
                    if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                } else if (view.getId() == R.id.qqhy || view.getId() == R.id.qqzn) {
                    if (!CommonUtil.isQqInstall(getContext().getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装QQ客户端");
                        return;
                    }
                    CommonUtil.shareQQ1(getActivity(), shareInfo, null);
                } else {
                    CommonUtil.shareWx(2, getActivity(), shareInfo);
                }
            }
        };
        // Opens the share sheet automatically one second after the view is created and removes the
        // loading view; onDestroyView cancels it if the view is destroyed first.
        mShowShareRunnable = new Runnable() {
            @Override
            public void run() {
                showShareLayout();
                dismissLoadingView();
            }
        };
        if (mHandler != null && mShowShareRunnable != null) {
            mHandler.postDelayed(mShowShareRunnable, 1000);
        }
    }

    /**
     * Grid adapter for comment cards. The SimpleAdapter rows only set the cell count; getView
     * binds each cell from mList by position.
     */
    class Adapter extends SimpleAdapter {
        private List<Map<String, Integer>> mData = new ArrayList<Map<String, Integer>>();
        private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
        /**
         * Fuller copies of the cards, including card URL, user name, box id, name and description,
         * handed to the full-screen viewer when a cell is tapped. Null cards are left out.
         */
        private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

        public Adapter(Context context, List<Map<String, Integer>> data, int resource,
                       String[] from, int[] to, List<GameCommentBean.DataBean.CardsBean> mlists) {
            super(context, data, resource, from, to);
            mData.addAll(data);
            mList.clear();
            mList.addAll(mlists);
            if (mList != null) {
                for (GameCommentBean.DataBean.CardsBean cardsBean : mList) {
                    if (cardsBean != null) {
                        GameBoxBean.DataBean.BoxesBean.CardsBean src = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        src.setId(cardsBean.getId());
                        src.setCover(cardsBean.getCover());
                        src.setFileType(cardsBean.getFileType());
                        src.setProperty(cardsBean.getProperty());
                        src.setCardUrl(cardsBean.getCardUrl());
                        src.setUserName(cardsBean.getUserName());
                        src.setGameCardBoxId(cardsBean.getGameCardBoxId());
                        src.setName(cardsBean.getName());
                        src.setDescription(cardsBean.getDescription());
                        mBoxList.add(src);
                    }
                }
            }
        }

        /**
         * Reuses convertView when one is given. Each cell gets a copy holding only id, cover, file
         * type and property for PageCardView, and a tap opens MainBigPageCardFragment over
         * mBoxList at this position.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = mInflate.inflate(
                        R.layout.new_comment_card_item, null);
            }
            final PageCardView pCardView = (PageCardView)
                    view.findViewById(R.id.image);
            if (pCardView != null && mList != null && mList.size() > position && mList.get(position) != null) {
                GameBoxBean.DataBean.BoxesBean.CardsBean src = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                src.setId(mList.get(position).getId());
                src.setCover(mList.get(position).getCover());
                src.setFileType(mList.get(position).getFileType());
                src.setProperty(mList.get(position).getProperty());
                pCardView.bindView(src, 95);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startShareActivity(
                                getActivity(), new MainBigPageCardFragment(mBoxList, position, 2));

                    }
                });
            }
            return view;
        }
    }

    /**
     * Called through the Tencent SDK when a qqhy or qqzn share reports completion.
     */
    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Rendered share image. It is null until BuildImagesTask finishes; later taps in the same view
     * use it directly.
     */
    Bitmap bitmap;

    /**
     * Renders mPicLayout into an image in the background, posting the progress dialog toggle
     * before and after. The result is applied on the main thread in onPostExecute.
     */
    private class BuildImagesTask extends AsyncTask<String, Object, Bitmap> {
        public BuildImagesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The same imageName keys the file path that the share listener hands to the channels.
            return CommonUtil.viewSaveToImage(mPicLayout, imageName, true);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The bitmap is stored before the runnable is posted, so the replayed click passes the
            // bitmap check.
            bitmap = result;
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Returning from a wx or wxp share is counted as one success, and then the flag is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
    }

    /**
     * Logs a completed share at most once per 500 ms, so onComplete and onResume arriving close
     * together record one entry; Math.abs also drops a repeat if the clock has moved back. It
     * needs the comment data and an attached activity, and mLastTime is updated before the
     * activity check.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        if (mDataBean == null) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 1, 0,
                    mShareSession);
        } else {
            A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 1, 1,
                    mShareSession);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending runnables so none runs against destroyed views, then deletes this
        // instance's share image file if it exists.
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mShowShareRunnable != null) {
            mHandler.removeCallbacks(mShowShareRunnable);
        }
        final String filePath = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onWarning(int i) {

    }

    /**
     * Hands the result to the Tencent SDK with this fragment as listener. For
     * Constants.REQUEST_API, the three share result codes are also passed to handleResultData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Tencent.onActivityResultData(requestCode, resultCode, intent, this);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE) {
                Tencent.handleResultData(intent, this);
            } else if (resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(intent, this);
            } else if (resultCode == Constants.REQUEST_QZONE_SHARE) {
                Tencent.handleResultData(intent, this);
            }
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Page tracking info; without comment data, both ids in the page path are 0.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        int gameId = 0;
        int commentId = 0;
        if (mDataBean != null) {
            gameId = mDataBean.getGameId();
            commentId = mDataBean.getId();
        }
        mPageParamBean.setPageName("游戏评论分享");
        mPageParamBean.setPageUrl("/m/game/" + gameId + "/comment/detail/" + commentId
                + "/share");
        mPageParamBean.setPageDetailType("game_comment_share");
        mPageParamBean.setPageType("WEBSITE");
    }

    @SuppressLint("ValidFragment")
    public ShareGameCommentFragment() {
    }
}
