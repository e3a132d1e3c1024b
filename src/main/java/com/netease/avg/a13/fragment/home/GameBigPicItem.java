/*
 * Shows one home-feed group as a large cover card for the first game in the group. The card either
 * offers an enter button that starts the game, or, for group style 101, a reserve button that
 * toggles the user's reservation. bindView fills every view and the click handlers from the group
 * bean and keeps that game in mGameListBean. onEventMainThread reads mGameListBean later, so a
 * reservation event for the same game id redraws the button. The item registers with the default
 * EventBus only while attached to a window, and getShowBean reports the shown game id for exposure
 * tracking.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed item that hides itself when given an empty group and restores its saved size when data
 * returns; each bindView rebinds all views and replaces the click listeners.
 */
public class GameBigPicItem extends LinearLayout implements HomeItemInterface {
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    Activity mActivity;
    Fragment mFragment;
    RoundImageView mGameImage;
    TextView mRecommendText;
    TextView mTopicTitle;
    TextView mGameName;
    TextView mGameInfo;
    TextView mPlay;
    TextView mThemeTag;
    TextView mReasonName;
    TextView mGameTime;
    /**
     * Time of the last accepted reserve click, used to drop taps that come within 500 ms of it.
     */
    private long mLastClickTime;
    /**
     * 1 when the group style is 101 (reserve layout), otherwise 0 (enter layout); set on each
     * non-empty bind.
     */
    private int mItemType;
    private int mPosition;
    private PageParamBean mPageParamBean = new PageParamBean();
    private View baseView;
    /**
     * True while baseView is shrunk to zero height; it guards mOrigHeight and mOrigBottomMargin so
     * they are saved only once per collapse.
     */
    private boolean mCollapsed;
    private int mOrigHeight;
    private int mOrigBottomMargin;
    /**
     * Game currently shown; the event handler compares incoming game ids against it and writes the
     * new reservation flag into it.
     */
    private NewHomeDataBean.DataBean.GroupBean.GameListBean mGameListBean;
    View mView;

    /**
     * Inflates the layout into this view and looks up every child view, so this constructor must
     * run before bindView uses any of them.
     */
    public GameBigPicItem(Activity context, Fragment fragment) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        mView = View.inflate(context, R.layout.item_big_pic_layout, this);
        baseView = mView.findViewById(R.id.base_view);
        mGameImage = (RoundImageView) mView.findViewById(R.id.game_image);
        mRecommendText = (TextView) mView.findViewById(R.id.recommend_text);
        mTopicTitle = (TextView) mView.findViewById(R.id.topic_title);
        mGameName = (TextView) mView.findViewById(R.id.game_name);
        mGameInfo = (TextView) mView.findViewById(R.id.game_info);
        mPlay = (TextView) mView.findViewById(R.id.play);
        mReasonName = (TextView) mView.findViewById(R.id.reason_name);
        mThemeTag = (TextView) mView.findViewById(R.id.theme_tag);
        mGameTime = (TextView) mView.findViewById(R.id.time);
    }

    /**
     * Draws the reserve button for a flag where 1 means reserved: a grey fill with grey text for
     * 1, and a pink fill with white text for any other value.
     */
    private void bindStatus(int mIsReserved, TextView tvPlay) {
        if (mIsReserved == 1) {
            CommonUtil.setGradientBackground(tvPlay, mActivity, 15, "#F5F5F5");
            tvPlay.setText("已预约");
            tvPlay.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(tvPlay, mActivity, 15, "#FF7CC0");
            tvPlay.setText("预约");
            tvPlay.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Writes the info line, preferring the recommendation text; otherwise it joins the first three
     * comma-separated tags with a dot separator and overlays each dot with an image span.
     */
    private void buildTag(TextView tvInfo, NewHomeDataBean.DataBean.GroupBean.GameListBean bean) {
        if (tvInfo == null || bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getRecommendation())) {
            tvInfo.setText(bean.getRecommendation());
        } else {
            // Left empty if tags are missing, so the text view is then cleared instead of keeping
            // stale text.
            StringBuilder builder = new StringBuilder("");
            SpannableString ss = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(bean.getTags())) {
                    String[] tags = bean.getTags().split(",");
                    int size = 0;
                    if (tags.length > 0) {
                        for (int i = 0; i < tags.length; i++) {
                            if (i < 3) {
                                builder.append(tags[i]).append("·");
                                size++;
                            } else {
                                break;
                            }
                        }
                    }

                    // The trailing separator is cut off. For tags "a,bb,ccc,dd" the text becomes
                    // "a·bb·ccc" (length 8) with size 3.
                    if (builder.length() > 0) {
                        ss = new SpannableString(builder.toString().substring(0, builder.length() - 1));
                        // offset moves past each tag and then past its dot. For the example, spans
                        // land on [1,2) and [4,5). The third pass targets [8,9), past the end of
                        // the text, so setSpan throws and the inner catch ends the loop with the
                        // earlier spans kept.
                        int offset = 0;
                        try {
                            // replace each separator after a tag with a dot image
                            for (int i = 0; i < size; i++) {
                                CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.point_112);
                                ss.setSpan(imageSpan, offset = offset + tags[i]
                                        .length(), offset + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                offset++;

                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {

            }
            tvInfo.setText(ss);
        }
    }

    /**
     * Asks the server to flip the reservation: (isReserved + 1) % 2 maps 0 to 1 and 1 to 0. The
     * bean and button are not changed here. Failures only show the returned message as a toast.
     */
    private void reserveChange(NewHomeDataBean.DataBean.GroupBean.GameListBean mGameListBean) {
        if (mGameListBean == null || mActivity == null) {
            return;
        }
        int status;
        status = (mGameListBean.getIsReserved() + 1) % 2;
        UserLikeManager.getInstance().userGameReserve(mActivity, status, mGameListBean.getId(), new UserLikeManager
                .UserLikeManagerListener() {
            @Override
            public void success(String msg) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    /**
     * Expects the Activity constructor to have inflated the views. Only the first game of the list
     * is shown.
     */
    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position, PageParamBean
            pageParamBean) {
        if (recommendGroupBean == null || recommendGroupBean.getGameList() == null || recommendGroupBean.getGameList()
                .size() <= 0) {
            // Empty or missing data collapses the card. The first collapse stores the real height
            // and bottom margin, and later empty binds do not overwrite them with the zero values.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            if (!mCollapsed) {
                mOrigHeight = layoutParams.height;
                mOrigBottomMargin = layoutParams.bottomMargin;
                mCollapsed = true;
            }
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        // Undoes a previous collapse with the saved values before normal binding, since the item
        // view may be reused.
        if (mCollapsed) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            layoutParams.height = mOrigHeight;
            layoutParams.bottomMargin = mOrigBottomMargin;
            baseView.setLayoutParams(layoutParams);
            mCollapsed = false;
        }
        mRecommendGroupBean = recommendGroupBean;
        if (recommendGroupBean.getStyle() == 101) {
            mItemType = 1;
        } else {
            mItemType = 0;
        }
        // Works on a copy so the location name set below does not change the caller's page
        // parameters. The name is the page name, an underscore and the group title.
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mPageParamBean.setPageDetailLocationName(mPageParamBean.getPageName1() + "_" + mRecommendGroupBean
                .getTitle());
        mPosition = position;
        if (recommendGroupBean.getGameList() != null) {
            final NewHomeDataBean.DataBean.GroupBean.GameListBean bean = recommendGroupBean.getGameList().get(0);
            mGameListBean = bean;
            // Hidden first, then shown only when a title exists, so a reused view does not keep
            // the previous group's title.
            mTopicTitle.setVisibility(GONE);
            if (!TextUtils.isEmpty(recommendGroupBean.getTitle())) {
                mTopicTitle.setVisibility(VISIBLE);
                mTopicTitle.setText(recommendGroupBean.getTitle());
                CommonUtil.boldText(mTopicTitle);
            }
            // Status label priority: the server's status name, then the finished label when
            // isFinish is 1, otherwise hidden with its background removed. The reserve layout
            // hides it in all cases.
            if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                mRecommendText.setVisibility(VISIBLE);
                mRecommendText.setText(bean.getCurrentStatusName());
                mRecommendText.setBackgroundResource(R.drawable.bg_common_label1);
            } else {
                if (bean.getIsFinish() == 1) {
                    mRecommendText.setVisibility(VISIBLE);
                    mRecommendText.setText("完结");
                    mRecommendText.setBackgroundResource(R.drawable.bg_common_label1);
                } else {
                    mRecommendText.setText("");
                    mRecommendText.setVisibility(GONE);
                    mRecommendText.setBackground(null);
                }
            }
            if (mItemType == 1) {
                mRecommendText.setVisibility(GONE);
            }
            // The discount name reuses the time view as a discount tag, and hides it when there is
            // no discount name.
            if (!TextUtils.isEmpty(bean.getDiscountName())) {
                mGameTime.setVisibility(VISIBLE);
                mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mGameTime.setText(bean.getDiscountName());
            } else {
                mGameTime.setVisibility(GONE);
                mGameTime.setBackground(null);
            }
            if (!TextUtils.isEmpty(bean.getRecommendReasonName())) {
                mReasonName.setText(bean.getRecommendReasonName());
                mReasonName.setVisibility(VISIBLE);
                CommonUtil.buildTextColor(mReasonName, mActivity);
            } else {
                mReasonName.setVisibility(GONE);
            }
            if (TextUtils.isEmpty(bean.getThemeName())) {
                mThemeTag.setVisibility(GONE);
            } else {
                CommonUtil.buildTextColor(mThemeTag, mActivity);
                mThemeTag.setVisibility(VISIBLE);
                mThemeTag.setText(bean.getThemeName());
            }
            mGameName.setText(bean.getGameName());
            // The reserve layout fills the info line from the first available source:
            // recommendation, then estimated online time (only when above 0), then subtitle, then
            // raw tags, else empty text.
            if (mItemType == 1) {
                if (!TextUtils.isEmpty(bean.getRecommendation())) {
                    mGameInfo.setText(bean.getRecommendation());
                } else if (bean.getEstimatedOnlineTime() > 0) {
                    mGameInfo.setText("预计" + CommonUtil.longTimeToChineseDay(bean.getEstimatedOnlineTime()) + "上线");
                } else if (!TextUtils.isEmpty(bean.getSubtitle())) {
                    mGameInfo.setText(bean.getSubtitle());
                } else if (!TextUtils.isEmpty(bean.getTags())) {
                    mGameInfo.setText(bean.getTags());
                } else {
                    mGameInfo.setText("");
                }
                bindStatus(bean.getIsReserved(), mPlay);
                mPlay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // abs keeps the 500 ms debounce working if the clock moves backwards. A
                        // rejected tap does not reset mLastClickTime.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        // With no network the click stops at a toast and no reservation request is
                        // built.
                        NetWorkUtils.NetWorkType networkType = NetWorkUtils.getNetWorkType(getContext());
                        if (networkType == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                reserveChange(bean);
                            }
                        };
                        // A logged-out user gets the runnable passed to LoginManager instead of
                        // having it run here; a logged-in user runs it at once.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(mActivity, runnable);
                            return;
                        }
                        runnable.run();
                    }
                });
            } else {
                // The enter layout uses the tag-based info line and a plain background, because
                // bindStatus is not called on this path.
                buildTag(mGameInfo, bean);
                mPlay.setText("进入");
                mPlay.setBackgroundResource(R.drawable.text_tag_radius_50);
                mPlay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().playGame(mActivity, bean.getId(), bean.getGameName(),
                                mPageParamBean);
                    }
                });
            }
            // The animated cover replaces the static one only when the bean has one and the
            // AppConfig flag allows GIF covers.
            String url = bean.getCover();
            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = bean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(0, mFragment, url, mGameImage);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the list bean to a detail bean through a Gson round trip so the
                    // detail page can show the known fields at once. The id is set explicitly
                    // afterwards. If the conversion gives null, the page opens from the id and
                    // name only.
                    GameDetailBean.DataBean gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class,
                            new Gson().toJson(bean));
                    if (gameDetailBean != null) {
                        gameDetailBean.setId(bean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment
                                (gameDetailBean).setFromPageParamInfo(mPageParamBean));
                    } else {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment
                                (bean.getId(), bean.getGameName()).setFromPageParamInfo(mPageParamBean));
                    }
                }
            });
        }
    }

    /**
     * Reports exposure as type 0 at the bound position. The id list holds the first game with the
     * same location name used in bindView, or stays empty when there is no data, no page
     * parameters or a null first game.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean bean = new ShowBean();
        bean.setType(0);
        bean.setPos(mPosition);
        List<NameId> ids = new ArrayList<>();
        NameId showBean = new NameId();
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null && mRecommendGroupBean
                .getGameList().size() > 0) {
            if (mPageParamBean != null) {
                NewHomeDataBean.DataBean.GroupBean.GameListBean gameBean = mRecommendGroupBean.getGameList().get(0);
                if (gameBean != null) {
                    showBean.setId(gameBean.getId());
                    showBean.setLocationName(mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle());
                    ids.add(showBean);
                }
            }
        }
        bean.setIds(ids);
        return bean;
    }

    /**
     * Registration follows the window lifecycle so detached items receive no events. Exceptions
     * from the bus, such as a repeated register, are ignored.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    /**
     * Unregisters on every detach so the bus drops its reference to this view. Exceptions from the
     * bus are ignored.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the main thread because it touches views. Events with a missing or non-positive game
     * id, or for a game other than the bound one, are ignored. A matching event stores the flag in
     * the bean, so the next reserve click flips from the new state, and redraws the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event == null || event.mGameId <= 0) {
            return;
        }
        if (mGameListBean != null && mGameListBean.getId() == event.mGameId && mPlay != null) {
            mGameListBean.setIsReserved(event.mIsReserve);
            bindStatus(event.mIsReserve, mPlay);
        }
    }

    /**
     * Inflates no layout, so the view fields stay null and only the Activity constructor prepares
     * the item for bindView.
     */
    public GameBigPicItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
