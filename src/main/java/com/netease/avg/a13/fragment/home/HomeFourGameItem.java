/*
 * Renders one home-page row of four or six game cards from a recommend group, with ordering tabs,
 * a "more" button, a shuffle button and, for reserve-style groups, a reserve toggle on each card.
 * bindView stores the group, resets per-bind state, draws the cards through buildGame(false) and
 * buildType(0), and wires the click listeners. A tab click either redraws from the group's cached
 * lists or calls loadGameList, which fetches games, stores them as the group's allGameList and
 * redraws. A shuffle fills mListTarget, which buildGame prefers over the group lists. buildGame
 * records what it shows in mShowList, which getShowBean and the GameReserveEvent handler read, so
 * bindView must run before any of them.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.ClassifListBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomeItemInterface: bindView supplies the data to draw, and getShowBean reports which
 * game ids are on screen for exposure logging.
 */
public class HomeFourGameItem extends RelativeLayout implements HomeItemInterface {
    /**
     * Number of card slots, 4 or 6 as passed by the adapter; every loop over the numbered ids
     * item1..itemN, game_image1..N and so on runs this many times.
     */
    int mItemNum;
    /**
     * Selected ordering tab, 0 to 2, set by the tab click listener; tab 0 draws from getGameList
     * and other tabs from getAllGameList, and the request sends it as order mPos + 1.
     */
    int mPos;
    /**
     * Copy of the group's category, set in bindView; chooses which tabs buildType shows and which
     * list buildGame and the shuffle read.
     */
    int mPageType;
    /**
     * Rotation cursor for the category 5 shuffle, reset to 0 in bindView; it is pre-incremented,
     * so the first shuffle starts at index 1, not 0.
     */
    int mDataUsePos;
    /**
     * Sent as the limit query parameter, so one server load returns at most 40 games.
     */
    int mLoadNum = 40;
    /**
     * Location name of the form pageName1 + "_" + group title, attached to every logged exposure
     * and set on the page params passed to opened pages.
     */
    String mLocalName;
    /**
     * Replaced in bindView by the result of copyPageParamBean and tagged with the location name;
     * it goes into the exposure log and into every fragment this row opens.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * Games picked by the shuffle button; when non-empty buildGame shows exactly these. It is
     * cleared on bind and on every tab change so the normal list comes back.
     */
    List<NewHomeDataBean.DataBean.GroupBean.GameListBean> mListTarget = new ArrayList<>();
    /**
     * What buildGame last drew; getShowBean reports from it and onEventMainThread searches it to
     * update reservation state.
     */
    private List<NewHomeDataBean.DataBean.GroupBean.GameListBean> mShowList = new ArrayList<>();
    /**
     * Time of the last reserve-button click, shared by all cards, so two taps within 500 ms on any
     * cards count as one.
     */
    private long mLastClickTime;
    /**
     * Adapter position from bindView, reported by getShowBean.
     */
    private int mPosition;
    /**
     * 1 for reserve-style cards, 0 for normal game cards; bindView resets it from the group style,
     * overriding the constructor's value.
     */
    private int mItemType;
    /**
     * Sent as recommendId when a category 7 group loads games from the server.
     */
    private int mRecommendId;
    private int mRecommendGroupId;


    View itemView;
    View baseView;
    /**
     * Height and bottom margin of base_view as inflated; bindView collapses both to 0 for an empty
     * group and restores these values otherwise.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;
    TextView mTitle;
    TextView mShowMore;
    TextView mShowOthers;
    TextView mTypeText0;
    TextView mTypeText1;
    TextView mTypeText2;
    Activity mActivity;
    Fragment mFragment;

    /**
     * Inflates one of four layouts into this view: reserve or game layout, six-card if itemNum is
     * 6 and four-card for any other value.
     */
    public HomeFourGameItem(Activity activity, Fragment fragment, int itemNum, int itemStyle) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mItemNum = itemNum;
        if (itemStyle == HomePageFragment.Adapter.RESERVE_GAME_FOUR_ITEM || itemStyle == HomePageFragment.Adapter.RESERVE_GAME_SIX_ITEM) {
            mItemType = 1;
            //预约type
            if (mItemNum == 6) {
                itemView = View.inflate(activity, R.layout.home_page_item_six_reserve_layout, this);
            } else {
                itemView = View.inflate(activity, R.layout.home_page_item_four_reserve_layout, this);
            }
        } else {
            mItemType = 0;
            //游戏type
            if (mItemNum == 6) {
                itemView = View.inflate(activity, R.layout.home_page_item_six_layout, this);
            } else {
                itemView = View.inflate(activity, R.layout.home_page_item_four_layout, this);
            }

        }

        // The cast requires base_view's parent to be a RelativeLayout in all four layouts;
        // otherwise construction throws ClassCastException.
        baseView = itemView.findViewById(R.id.base_view);
        RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;
        // The layout is inflated into this view, so findViewById on this finds the same children
        // as on itemView.
        mTitle = findViewById(R.id.title);
        mShowMore = findViewById(R.id.show_more);
        mShowOthers = findViewById(R.id.show_others);
        CommonUtil.boldText(mTitle);
        // The three ordering tabs; buildType decides which of them show and which is highlighted.
        mTypeText0 = (TextView) itemView.findViewById(R.id.time_text_0);
        mTypeText1 = (TextView) itemView.findViewById(R.id.time_text_1);
        mTypeText2 = (TextView) itemView.findViewById(R.id.time_text_2);

    }

    /**
     * Status 1 means reserved: grey background and grey text, and the tag icon is hidden. Any
     * other value, such as 0, shows the pink background, the tag icon and the reserve label.
     */
    private void bindStatus(int status, View reserveView, ImageView reserveTag, TextView reserveStatus) {
        if (status == 1) {
            //已预约
            CommonUtil.setGradientBackground(reserveView, mActivity, 12f, "#F5F5F5");
            reserveStatus.setText("已预约");
            reserveTag.setVisibility(GONE);
            reserveStatus.setTextColor(Color.parseColor("#CCCCCC"));

        } else {
            //预约
            CommonUtil.setGradientBackground(reserveView, mActivity, 12f, "#FFF3F9");
            reserveTag.setVisibility(VISIBLE);
            reserveTag.setImageResource(R.drawable.game_reserve_tag);
            reserveStatus.setText("预约");
            reserveStatus.setTextColor(Color.parseColor("#FF7CC0"));
        }
    }

    /**
     * Draws the cards: hides every slot, decides the bottom bar, picks the source list, records it
     * in mShowList, optionally logs exposure, then fills slot by slot. Views are found by
     * reflecting on R.id field names such as "item3"; any missing field, failed cast or other
     * exception falls into the empty catch, which stops drawing and leaves later slots invisible
     * without any message. isNeedLog is false for plain redraws and true after user-driven
     * changes.
     */
    private void buildGame(boolean isNeedLog) {
        try {
            // Every slot is hidden and loses its click listener first, so slots with no game this
            // time stay blank and cannot open the previous game.
            for (int i = 0; i < mItemNum; i++) {
                int id = R.id.class.getDeclaredField("item" + (i + 1)).getInt(R.drawable.class);
                View cardRootView = itemView.findViewById(id);
                cardRootView.setVisibility(INVISIBLE);
                cardRootView.setOnClickListener(null);
            }
            // Row containers start hidden and are shown again below by list size; item_2 exists
            // only in the six-card layouts.
            itemView.findViewById(R.id.item_0).setVisibility(GONE);
            itemView.findViewById(R.id.item_1).setVisibility(GONE);
            if (mItemNum == 6) {
                itemView.findViewById(R.id.item_2).setVisibility(GONE);
            }

            // The "more" and shuffle bar shows only when either list holds more games than there
            // are slots; with 4 slots, 5 games shows it and exactly 4 hides it.
            if ((mRecommendGroupBean.getGameList() != null && mRecommendGroupBean.getGameList().size() > mItemNum)
                    || (mRecommendGroupBean.getAllGameList() != null && mRecommendGroupBean.getAllGameList().size() > mItemNum)) {
                itemView.findViewById(R.id.bottom_layout).setVisibility(VISIBLE);
            } else {
                itemView.findViewById(R.id.bottom_layout).setVisibility(GONE);
            }


            mShowMore.setText("查看更多");
            mShowOthers.setText("换一换");

            CommonUtil.setGradientBackground(mShowMore, mActivity, 17f, "#F9F9F9");
            CommonUtil.setGradientBackground(mShowOthers, mActivity, 17f, "#F9F9F9");

            // A non-empty shuffle selection wins. Otherwise page types 6/7 and 3/4 take gameList
            // on tab 0 and allGameList on other tabs, and every other page type takes gameList.
            List<NewHomeDataBean.DataBean.GroupBean.GameListBean> showList = new ArrayList<>();
            if (mListTarget.size() != 0) {
                showList.addAll(mListTarget);
            } else {
                if (mPageType == 6 || mPageType == 7) {
                    if (mPos == 0) {
                        showList.addAll(mRecommendGroupBean.getGameList());
                    } else {
                        showList.addAll(mRecommendGroupBean.getAllGameList());
                    }
                } else if (mPageType == 3 || mPageType == 4) {
                    if (mPos == 0) {
                        showList.addAll(mRecommendGroupBean.getGameList());
                    } else {
                        showList.addAll(mRecommendGroupBean.getAllGameList());
                    }
                } else {
                    showList.addAll(mRecommendGroupBean.getGameList());
                }
            }
            // Kept as a separate copy so later changes to the local showList do not affect what
            // getShowBean and the reserve event handler see.
            mShowList.clear();
            mShowList.addAll(showList);
            //显示日志
            if (isNeedLog) {
                List<HomeItemInterface.NameId> ids = new ArrayList<>();
                if (mRecommendGroupBean != null && mShowList != null && mRecommendGroupBean.appCachedData == 0) {
                    // The location name is rebuilt here only if empty; bindView and getShowBean
                    // normally set it already.
                    if (TextUtils.isEmpty(mLocalName)) {
                        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                    }
                    // Only the first mItemNum non-null games are logged, matching the slots
                    // actually drawn.
                    for (int i = 0; i < mItemNum; i++) {
                        if (i < mShowList.size()) {
                            NewHomeDataBean.DataBean.GroupBean.GameListBean bean1 = mShowList.get(i);
                            if (bean1 != null) {
                                HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                                nameId.setId(bean1.getId());
                                nameId.setLocationName(mLocalName);
                                ids.add(nameId);
                            }
                        }
                    }
                }
                A13LogManager.getInstance().gameShowNew(mPageParamBean, ids);

            }

            // The loop breaks at the first slot past the end of the list, so with 2 games in a
            // 4-card row slots 3 and 4 stay invisible from the reset above.
            for (int i = 0; i < mItemNum; i++) {
                if (i < showList.size()) {
                    // Row counts by list size: six-card rows with 5 or more games show three rows,
                    // 3 or more games show two, 1 or more show one. With an empty list the loop
                    // breaks at slot 0 and every row stays hidden.
                    if (mItemNum >= 5 && showList.size() >= 5) {
                        itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                        itemView.findViewById(R.id.item_1).setVisibility(VISIBLE);
                        itemView.findViewById(R.id.item_2).setVisibility(VISIBLE);
                    } else if (showList.size() >= 3) {
                        itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                        itemView.findViewById(R.id.item_1).setVisibility(VISIBLE);
                    } else if (showList.size() >= 1) {
                        itemView.findViewById(R.id.item_0).setVisibility(VISIBLE);
                    } else {
                        itemView.setVisibility(GONE);
                        return;
                    }

                    // Each slot's views are found by numbered id names, so the layouts must define
                    // game_image, game_name, game_tag, recommend_text and time for every index
                    // from 1 to mItemNum.
                    int imageId = R.id.class.getDeclaredField("game_image" + (i + 1)).getInt(R.drawable.class);
                    ImageView imageView = (ImageView) itemView.findViewById(imageId);
                    int textId = R.id.class.getDeclaredField("game_name" + (i + 1)).getInt(R.drawable.class);
                    TextView textView = (TextView) itemView.findViewById(textId);
                    int tagId = R.id.class.getDeclaredField("game_tag" + (i + 1)).getInt(R.drawable.class);
                    TextView tagView = (TextView) itemView.findViewById(tagId);
                    int recoId = R.id.class.getDeclaredField("recommend_text" + (i + 1)).getInt(R.drawable.class);
                    TextView recommendText = (TextView) itemView.findViewById(recoId);
                    int timeTextId = R.id.class.getDeclaredField("time" + (i + 1)).getInt(R.drawable.class);
                    TextView timeText = (TextView) itemView.findViewById(timeTextId);
                    // The time badge is hidden and its background cleared for every slot, so a
                    // badge from an earlier draw never carries over; it is shown again only by the
                    // discount or category 3/5 branches.
                    timeText.setVisibility(GONE);
                    timeText.setBackground(null);
                    int reserveId = 0;
                    int reserveTagId = 0;
                    int reserveStatusId = 0;
                    View reserveView = null;
                    ImageView reserveTag = null;
                    TextView reserveStatus = null;
                    // Reserve views are looked up only for reserve-style cards; for game cards
                    // they stay null and the reserve branches below are skipped.
                    if (mItemType == 1) {
                        reserveId = R.id.class.getDeclaredField("reserve_view" + (i + 1)).getInt(R.drawable.class);
                        reserveView = itemView.findViewById(reserveId);
                        reserveTagId = R.id.class.getDeclaredField("reserve_tag" + (i + 1)).getInt(R.drawable.class);
                        reserveTag = (ImageView) itemView.findViewById(reserveTagId);
                        reserveStatusId = R.id.class.getDeclaredField("reserve_status" + (i + 1)).getInt(R.drawable.class);
                        reserveStatus = (TextView) itemView.findViewById(reserveStatusId);
                    }
                    int cardId = R.id.class.getDeclaredField("item" + (i + 1)).getInt(R.drawable.class);
                    View cardRootView = itemView.findViewById(cardId);
                    cardRootView.setVisibility(VISIBLE);
                    final NewHomeDataBean.DataBean.GroupBean.GameListBean bean = showList.get(i);
                    if (bean != null) {
                        // The cast requires the time badge to sit in a FrameLayout; the width,
                        // height and padding are set before the badge becomes visible.
                        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) timeText.getLayoutParams();
                        // Priority: a discount name wins; otherwise category 3 shows the last
                        // online date. Category 5 shows played time only when getPlayedTime() / 60
                        // is at least 1, so 59 stays hidden and 120 is shown.
                        if (!TextUtils.isEmpty(bean.getDiscountName())) {
                            frameLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                            frameLayoutParams.height = CommonUtil.sp2px(mActivity, 17.3f);
                            timeText.setPadding(CommonUtil.sp2px(mActivity, 3.7f), 0, CommonUtil.sp2px(mActivity, 3.7f), 0);
                            timeText.setVisibility(VISIBLE);
                            timeText.setBackgroundResource(R.drawable.discount_tag_bg);
                            timeText.setText(bean.getDiscountName());
                        } else {
                            if (mRecommendGroupBean.getCategory() == 3) {
                                frameLayoutParams.width = CommonUtil.sp2px(mActivity, 104f);
                                frameLayoutParams.height = CommonUtil.sp2px(mActivity, 24f);
                                timeText.setPadding(0, 0, CommonUtil.sp2px(mActivity, 5f), 0);
                                timeText.setVisibility(VISIBLE);
                                timeText.setBackgroundResource(R.drawable.collection_new_topic_bg);
                                timeText.setText("更新于 " + CommonUtil.longTimeToDay(bean.getLastOnlineTime()));
                            } else if (mRecommendGroupBean.getCategory() == 5) {
                                frameLayoutParams.width = CommonUtil.sp2px(mActivity, 134f);
                                frameLayoutParams.height = CommonUtil.sp2px(mActivity, 24f);
                                timeText.setPadding(0, 0, CommonUtil.sp2px(mActivity, 5f), 0);
                                if (bean.getPlayedTime() > 0 && bean.getPlayedTime() / 60 > 0) {
                                    timeText.setVisibility(VISIBLE);
                                    timeText.setBackgroundResource(R.drawable.collection_new_topic_bg);
                                    CommonUtil.bindPlayTimeString(timeText, bean.getPlayedTime());
                                }
                            }
                        }

                        // The status label uses the current status name first, then the finished
                        // label when isFinish is 1, and otherwise is hidden with its text and
                        // background cleared.
                        if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                            recommendText.setText(bean.getCurrentStatusName());
                            recommendText.setVisibility(VISIBLE);
                            recommendText.setBackgroundResource(R.drawable.bg_common_label1);
                        } else {
                            if (bean.getIsFinish() == 1) {
                                recommendText.setText("完结");
                                recommendText.setVisibility(VISIBLE);
                                recommendText.setBackgroundResource(R.drawable.bg_common_label1);
                            } else {
                                recommendText.setText("");
                                recommendText.setVisibility(GONE);
                                recommendText.setBackground(null);
                            }
                        }
                        // Reserve cards hide both the status label and the time badge, overriding
                        // whatever was set above.
                        if (mItemType == 1 && reserveView != null) {
                            recommendText.setVisibility(View.GONE);
                            timeText.setVisibility(View.GONE);
                        }
                        textView.setText(bean.getGameName());
                        // Reserve cards set their own subtitle line; normal cards delegate to
                        // buildTag, which also formats tags with separators.
                        if (mItemType == 1) {
                            if (reserveStatus != null && reserveView != null) {
                                // A new listener is set on every draw, so the click always refers
                                // to this slot's current bean. Clicks within 500 ms of the last
                                // one, or with no network, are dropped. Without login the toggle
                                // runs as the login continuation, otherwise it runs at once.
                                reserveStatus.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                                            return;
                                        }
                                        mLastClickTime = System.currentTimeMillis();
                                        if (NetWorkUtils.getNetWorkType(HomeFourGameItem.this.getContext()) ==
                                                NetWorkUtils.NetWorkType.NONE) {
                                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                                            return;
                                        }
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                reserveChange(bean);
                                            }
                                        };
                                        if (!AppTokenUtil.hasLogin()) {
                                            LoginManager.getInstance().loginIn(mActivity, runnable);
                                        } else {
                                            runnable.run();
                                        }
                                    }
                                });
                                // The button reflects the bean's isReserved; it changes on screen
                                // only when buildGame runs again, for example from
                                // onEventMainThread.
                                bindStatus(bean.getIsReserved(), reserveView, reserveTag, reserveStatus);

                                // Subtitle priority for reserve cards: recommendation, then the
                                // estimated online date when the time is above 0, then subtitle,
                                // then the raw tag string, else empty.
                                if (!TextUtils.isEmpty(bean.getRecommendation())) {
                                    tagView.setText(bean.getRecommendation());
                                } else if (bean.getEstimatedOnlineTime() > 0) {
                                    tagView.setText("预计" + CommonUtil.longTimeToChineseDay(bean.getEstimatedOnlineTime()) + "上线");

                                } else if (!TextUtils.isEmpty(bean.getSubtitle())) {
                                    tagView.setText(bean.getSubtitle());
                                } else if (!TextUtils.isEmpty(bean.getTags())) {
                                    tagView.setText(bean.getTags());

                                } else {
                                    tagView.setText("");
                                }
                            }
                        } else {
                            buildTag(tagView, bean);
                        }

                        // The animated cover replaces the still cover only when it is non-empty
                        // and AppConfig.sUseCoverGif is set.
                        String cover = bean.getCover();
                        if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                            cover = bean.getCoverGif();
                        }
                        ImageLoadManager.getInstance().loadGameCover(1, mFragment, cover, imageView);

                        // The list bean is turned into a detail bean through a Gson JSON round
                        // trip, so fields with matching names prefill the detail page; the id is
                        // set again explicitly. If getJsonObject returns null, the detail page
                        // opens from the id and name alone.
                        cardRootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GameDetailBean.DataBean dataBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class,
                                        new Gson().toJson(bean));
                                if (dataBean != null) {
                                    dataBean.setId(bean.getId());
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean).
                                            setFromPageParamInfo(mPageParamBean));

                                } else {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean.getId(), bean.getGameName()).
                                            setFromPageParamInfo(mPageParamBean));
                                }
                            }
                        });
                    }

                } else {
                    break;
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Subtitle line for normal game cards: recommendation first, then subtitle, and otherwise up
     * to three comma-separated tags joined by a dot drawn as a centered image.
     */
    private void buildTag(TextView tagText, NewHomeDataBean.DataBean.GroupBean.GameListBean bean) {
        if (tagText == null || bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getRecommendation())) {
            tagText.setText(bean.getRecommendation());
            return;
        }
        if (!TextUtils.isEmpty(bean.getSubtitle())) {
            tagText.setText(bean.getSubtitle());
            return;
        }
        StringBuilder tagS = new StringBuilder("");
        SpannableString ss = new SpannableString("");

        try {
            if (!TextUtils.isEmpty(bean.getTags())) {
                // Tags after the third are dropped; j ends as the index of the last tag used, so
                // it is one less than the number of separators.
                String[] tags = bean.getTags().split(",");
                int j = 0;
                if (tags.length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        if (i < 3) {
                            tagS.append(tags[i]).append("·");
                            j = i;
                        }
                    }
                }
                if (tagS.length() > 0) {
                    // The trailing separator is cut off. For tags "a,bb,c,d" the builder holds
                    // "a·bb·c·", the text becomes "a·bb·c", and j is 2.
                    ss = new SpannableString(tagS.toString().substring(0, tagS.length() - 1));
                    int start = 0;
                    // Each separator sits right after its tag, so start walks tag lengths plus
                    // one. For "a·bb·c" the spans cover index 1 and then index 4. A single tag
                    // leaves j at 0 and adds no span.
                    if (j != 0) {
                        for (int i = 0; i < j; i++) {
                            CenterImageSpan span = new CenterImageSpan(getContext(),
                                    R.drawable.point_112);
                            start += tags[i].length();
                            ss.setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start = start + 1;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // With no recommendation, subtitle or tags, or after an exception, the empty
        // SpannableString clears any text left from an earlier bind.
        tagText.setText(ss);
    }

    // type 0 热度  1 更新 2 畅销
    private void buildType(int type) {
        // All tabs are hidden first, and reserve rows never show any. The chosen index gets the
        // theme color and the rest grey; a type outside 0 to 2 highlights none. Page types 3/4
        // show two tabs, 6/7 show three, and other types leave all hidden.
        mTypeText0.setVisibility(GONE);
        mTypeText1.setVisibility(GONE);
        mTypeText2.setVisibility(GONE);
        if (mItemType == 1) {
            return;
        }

        mTypeText0.setTextColor(getResources().getColor(R.color.text_color_99));
        mTypeText1.setTextColor(getResources().getColor(R.color.text_color_99));
        mTypeText2.setTextColor(getResources().getColor(R.color.text_color_99));

        switch (type) {
            case 0:
                mTypeText0.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 1:
                mTypeText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 2:
                mTypeText2.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            default:
                break;

        }

        if (mPageType == 3 || mPageType == 4) {
            mTypeText0.setVisibility(VISIBLE);
            mTypeText1.setVisibility(VISIBLE);
            mTypeText0.setText("签约");
            mTypeText1.setText("全部");
            return;
        }
        if (mPageType == 6 || mPageType == 7) {
            mTypeText0.setVisibility(VISIBLE);
            mTypeText1.setVisibility(VISIBLE);
            mTypeText2.setVisibility(VISIBLE);
            mTypeText0.setText("热度");
            mTypeText1.setText("更新");
            mTypeText2.setText("畅销");
            return;
        }

    }

    /**
     * Fetches games for the selected tab and redraws. order is mPos + 1, so tab 1 sends order 2;
     * offset is 0 and limit is mLoadNum. Category 6 adds a category filter, category 7 switches to
     * the recommend endpoint with the group ids, and other categories add a creative-type filter.
     * Failures are ignored and the row keeps its current cards.
     */
    private void loadGameList() {
        if (mRecommendGroupBean == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String url = "http://portal.example/portal-api/tags/game";
        map.put("order", String.valueOf(mPos + 1));
        map.put("offset", String.valueOf(0));
        map.put("limit", String.valueOf(mLoadNum));
        if (mRecommendGroupBean.getCategory() == 6 && mRecommendGroupBean.getGameCategories() != null) {
            url = "http://portal.example/portal-api/tags/game";
            for (NewHomeDataBean.DataBean.GroupBean.GameCategoriesBean bean :
                    mRecommendGroupBean.getGameCategories()) {
                if (bean != null && bean.getId() > 0) {
                    // Ids are joined with commas in list order; ids 3 and 8 give "3,8". Null
                    // entries and ids of 0 or less are skipped, and with none left the parameter
                    // is not sent.
                    if (TextUtils.isEmpty(map.get("categories"))) {
                        map.put("categories", String.valueOf(bean.getId()));
                    } else {
                        map.put("categories", new StringBuilder(map.get("categories")).append(",").append(bean.getId()).toString());
                    }
                }
            }
        } else if (mRecommendGroupBean.getCategory() == 7) {
            url = "http://portal.example/portal-api/tags/game/index-recommend";
            map.put("recommendId", String.valueOf(mRecommendId));
            map.put("recommendGroupId", String.valueOf(mRecommendGroupId));
        } else {
            if (mRecommendGroupBean.getCreativeTypes() != null) {
                for (NewHomeDataBean.DataBean.GroupBean.CreativeTypesBean creativeTypesBean :
                        mRecommendGroupBean.getCreativeTypes()) {
                    // Creative types are joined with commas in the same way; with no creative
                    // types the parameter is left out.
                    if (TextUtils.isEmpty(map.get("creativeType"))) {
                        map.put("creativeType", String.valueOf(creativeTypesBean.getCreativeType()));
                    } else {
                        map.put("creativeType", new StringBuilder(map.get("creativeType")).append(",").append(creativeTypesBean.getCreativeType()).toString());
                    }

                }
            }
        }
        OkHttpManager.getInstance().getAsyn(url,
                map,
                new ResultCallback<ClassifListBean>() {
                    @Override
                    public void onResponse(ClassifListBean response) {
                        // A reply is used only when the response, its data, its game list and the
                        // activity are all non-null; the list is built and applied on the UI
                        // thread.
                        if (response != null && response.getData() != null &&
                                response.getData().getGameList() != null &&
                                mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<NewHomeDataBean.DataBean.GroupBean.GameListBean> list = new ArrayList<>();
                                    for (ClassifListBean.DataBean.GameListBean gameListBean :
                                            response.getData().getGameList()) {
                                        if (gameListBean != null) {
                                            // Only the fields set here carry over to the new
                                            // beans; reservation state, played time and estimated
                                            // online time are not copied.
                                            NewHomeDataBean.DataBean.GroupBean.GameListBean newGameListBean =
                                                    new NewHomeDataBean.DataBean.GroupBean.GameListBean();
                                            newGameListBean.setGameName(gameListBean.getGameName());
                                            newGameListBean.setId(gameListBean.getId());
                                            newGameListBean.setTags(gameListBean.getTags());
                                            newGameListBean.setCover(gameListBean.getCover());
                                            newGameListBean.setIsFinish(gameListBean.getIsFinish());
                                            newGameListBean.setLastOnlineTime(gameListBean.getLastOnlineTime());
                                            newGameListBean.setCurrentStatusName(gameListBean.getCurrentStatusName());
                                            newGameListBean.setDiscountName(gameListBean.getDiscountName());
                                            newGameListBean.setSubtitle(gameListBean.getSubtitle());
                                            newGameListBean.setCoverGif(gameListBean.getCoverGif());
                                            list.add(newGameListBean);
                                        }
                                    }
                                    // The fetched list replaces allGameList, which buildGame reads
                                    // for tabs other than 0 on page types 6/7 and 3/4; isNeedLog
                                    // is true, so the new cards are logged.
                                    mRecommendGroupBean.setAllGameList(list);
                                    buildGame(true);
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * Sends the opposite of the current state: (isReserved + 1) % 2 turns 0 into 1 and 1 into 0.
     * Success does nothing here and the bean is not changed; the card is redrawn by
     * onEventMainThread when a GameReserveEvent for this game arrives. Failure shows the server
     * message.
     */
    private void reserveChange(NewHomeDataBean.DataBean.GroupBean.GameListBean bean) {
        if (bean == null || mActivity == null) {
            return;
        }
        int reserve = (bean.getIsReserved() + 1) % 2;
        UserLikeManager.getInstance().userGameReserve(mActivity,
                reserve, bean.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String messageStatus) {

                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    /**
     * A null group or an empty game list collapses base_view and returns, leaving all earlier
     * state untouched.
     */
    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position, PageParamBean pageParamBean) {
        if (recommendGroupBean == null
                || recommendGroupBean.getGameList() == null
                || recommendGroupBean.getGameList().size() <= 0) {
            // collapse the item when there is nothing to show
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        // Restores the inflated size, because a recycled row may have been collapsed by an earlier
        // empty group.
        RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        baseParams.height = mBaseHeight;
        baseParams.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(baseParams);
        mPosition = position;
        // Resetting the cursor makes the category 5 shuffle start over for each newly bound group.
        mDataUsePos = 0;
        mRecommendGroupBean = recommendGroupBean;
        // An empty allGameList is set when missing, so buildGame and the shuffle can addAll from
        // it without a null check.
        if (mRecommendGroupBean.getAllGameList() == null) {
            mRecommendGroupBean.setAllGameList(new ArrayList<NewHomeDataBean.DataBean.GroupBean.GameListBean>());
        }

        // Styles 102 and 103 switch on reserve mode, which decides whether reserve views are
        // looked up, tabs shown and tag text built.
        if (mRecommendGroupBean.getStyle() == 102 || mRecommendGroupBean.getStyle() == 103) {
            mItemType = 1;
        } else {
            mItemType = 0;
        }

        // Both lists are cleared so a shuffle selection from the previous group is never drawn for
        // this one.
        mListTarget.clear();
        mShowList.clear();
        mRecommendGroupId = mRecommendGroupBean.getId();
        mRecommendId = mRecommendGroupBean.getGroupRecommendId();
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        // The location name is stored on the page params, so every page opened from this row
        // carries it.
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);
        mTitle.setText(recommendGroupBean.getTitle());
        mPageType = recommendGroupBean.getCategory();
        // mRecommendGroupBean and mPageType must be set before this call, since buildGame reads
        // both; no exposure is logged here, as getShowBean reports the bound cards.
        buildGame(false);
        buildType(0);
        // Maps the clicked tab to mPos, highlights it, stores it on the group as orderType1 and
        // clears any shuffle selection. Page types 3/4 redraw at once from the cached lists; other
        // types need a network connection and redraw only after loadGameList gets a reply.
        View.OnClickListener typeClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.time_text_0) {
                    mPos = 0;
                } else if (view.getId() == R.id.time_text_1) {
                    mPos = 1;
                } else if (view.getId() == R.id.time_text_2) {
                    mPos = 2;
                }
                buildType(mPos);
                if (mRecommendGroupBean != null) {
                    mRecommendGroupBean.setOrderType1(mPos);
                }
                mListTarget.clear();
                if (mPageType == 3 || mPageType == 4) {
                    buildGame(true);
                } else {
                    if (NetWorkUtils.getNetWorkType(mActivity) ==
                            NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    loadGameList();
                }
            }
        };
        mTypeText0.setOnClickListener(typeClick);
        mTypeText1.setOnClickListener(typeClick);
        mTypeText2.setOnClickListener(typeClick);

        // Category 5 posts MyPosEvent(3); categories 6 and 19 open ClassifyFragment with filters;
        // category 8 opens the group's join-match URL; any other category opens MoreInfoFragment.
        // Reserve rows set status 6 on the opened fragment.
        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecommendGroupBean != null) {
                    if (mRecommendGroupBean.getCategory() == 5) {
                        EventBus.getDefault().post(new MyPosEvent(3));
                    } else if (mRecommendGroupBean.getCategory() == 6 || mRecommendGroupBean.getCategory() == 19) {
                        List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                        // Category 6 turns each category with an id above 0 into a "categories"
                        // filter. The display name goes into setId and the id string into setKey,
                        // and contains() skips entries equal to one already added. Category 19
                        // falls through to the creative-type filters below.
                        if (mRecommendGroupBean.getCategory() == 6 && mRecommendGroupBean.getGameCategories() != null) {
                            for (NewHomeDataBean.DataBean.GroupBean.GameCategoriesBean bean :
                                    mRecommendGroupBean.getGameCategories()) {
                                if (bean != null && bean.getId() > 0) {
                                    GameDetailBean.DataBean.CategoriesBean categoriesBean =
                                            new GameDetailBean.DataBean.CategoriesBean();
                                    categoriesBean.setName("categories");
                                    categoriesBean.setId(bean.getName());
                                    categoriesBean.setKey(String.valueOf(bean.getId()));
                                    if (!categoriesBeans.contains(categoriesBean)) {
                                        categoriesBeans.add(categoriesBean);
                                    }
                                }
                            }
                        } else if (mRecommendGroupBean.getCategory() == 7
                                && mRecommendGroupBean.getTags() != null) {
                            for (NewHomeDataBean.DataBean.GroupBean.TagBean bean :
                                    mRecommendGroupBean.getTags()) {
                                if (bean != null && !TextUtils.isEmpty(bean.getTag())) {
                                    GameDetailBean.DataBean.CategoriesBean categoriesBean =
                                            new GameDetailBean.DataBean.CategoriesBean();
                                    categoriesBean.setName("tags");
                                    categoriesBean.setId(bean.getName());
                                    categoriesBean.setKey(bean.getTag());
                                    if (!categoriesBeans.contains(categoriesBean)) {
                                        categoriesBeans.add(categoriesBean);
                                    }
                                }
                            }
                        } else if (mRecommendGroupBean.getCreativeTypes() != null) {
                            for (NewHomeDataBean.DataBean.GroupBean.CreativeTypesBean bean :
                                    mRecommendGroupBean.getCreativeTypes()) {
                                if (bean != null) {
                                    GameDetailBean.DataBean.CategoriesBean categoriesBean =
                                            new GameDetailBean.DataBean.CategoriesBean();
                                    categoriesBean.setName("creativeType");
                                    categoriesBean.setId(bean.getName());
                                    categoriesBean.setKey(String.valueOf(bean.getCreativeType()));
                                    if (!categoriesBeans.contains(categoriesBean)) {
                                        categoriesBeans.add(categoriesBean);
                                    }
                                }
                            }
                        }
                        // The selected tab is passed on, so the opened list starts with the same
                        // ordering.
                        ClassifyFragment classifyFragment = new ClassifyFragment(categoriesBeans, mPos);
                        classifyFragment.setFromPageParamInfo(mPageParamBean);
                        if (mItemType == 1) {
                            classifyFragment.setStatus(6);
                        }
                        A13FragmentManager.getInstance().
                                startActivity(mActivity, classifyFragment);
                    } else if (mRecommendGroupBean.getCategory() == 8) {
                        CommonUtil.openUrl(mActivity, mRecommendGroupBean.getJoinMatchUrl(), mPageParamBean);
                    } else {
                        MoreInfoFragment moreInfoFragment = new MoreInfoFragment(mRecommendGroupBean);
                        moreInfoFragment.setFromPageParamInfo(mPageParamBean);
                        if (mItemType == 1) {
                            moreInfoFragment.setStatus(6);
                        }
                        A13FragmentManager.getInstance().
                                startShareActivity(mActivity, moreInfoFragment);

                    }
                }
            }
        });
        // Picks a new set of cards from the same source list buildGame would use, with page type
        // 19 read like 6/7. With fewer games than slots, all of them are shown. Category 5 rotates
        // through the list: 6 games, 4 slots and cursor 0 give indices 1, 2, 3, 4, and the next
        // click gives 5, 0, 1, 2. Other categories pick distinct games at random by removing each
        // pick from the local copy. The result is drawn and logged.
        mShowOthers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                List<NewHomeDataBean.DataBean.GroupBean.GameListBean> list = new ArrayList<>();
                if (mPageType == 6 || mPageType == 7 || mPageType == 19) {
                    if (mPos == 0) {
                        list.addAll(mRecommendGroupBean.getGameList());
                    } else {
                        list.addAll(mRecommendGroupBean.getAllGameList());
                    }
                } else if (mPageType == 3 || mPageType == 4) {
                    if (mPos == 0) {
                        list.addAll(mRecommendGroupBean.getGameList());
                    } else {
                        list.addAll(mRecommendGroupBean.getAllGameList());
                    }
                } else {
                    list.addAll(mRecommendGroupBean.getGameList());
                }
                mListTarget.clear();
                if (list.size() >= mItemNum) {
                    if (mPageType == 5) {
                        for (int i = 0; i < mItemNum; i++) {
                            NewHomeDataBean.DataBean.GroupBean.GameListBean bean11 =
                                    list.get(++mDataUsePos % list.size());
                            mListTarget.add(bean11);
                        }
                    } else {
                        for (int i = 0; i < mItemNum; i++) {
                            NewHomeDataBean.DataBean.GroupBean.GameListBean bean =
                                    list.get((int) (Math.random() *
                                            (double) list.size()));
                            list.remove(bean);
                            mListTarget.add(bean);
                        }
                    }

                } else {
                    mListTarget.addAll(list);
                }
                buildGame(true);

            }
        });


    }

    /**
     * Reports the adapter position and the first mItemNum non-null games in mShowList; when
     * appCachedData is not 0 the id list is empty. The location name is rebuilt from the current
     * page params and title on each call.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(0);
        List<HomeItemInterface.NameId> ids = new ArrayList<>();
        if (mRecommendGroupBean != null && mShowList != null && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            for (int i = 0; i < mItemNum; i++) {
                if (i < mShowList.size()) {
                    NewHomeDataBean.DataBean.GroupBean.GameListBean bean1 = mShowList.get(i);
                    if (bean1 != null) {
                        HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                        nameId.setId(bean1.getId());
                        nameId.setLocationName(mLocalName);
                        ids.add(nameId);
                    }
                }
            }
        }
        showBean.setIds(ids);
        return showBean;
    }

    /**
     * Registration here pairs with unregistering in onDetachedFromWindow, so reserve events reach
     * only rows on screen; any exception from EventBus is swallowed.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }


    /**
     * Delivered on the main thread. Ids of 0 or less are ignored; the first shown game with the
     * matching id takes the new state, and the row is redrawn without logging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null && event.mGameId > 0) {
            if (mShowList != null) {
                for (NewHomeDataBean.DataBean.GroupBean.GameListBean bean :
                        mShowList) {
                    if (bean != null && bean.getId() == event.mGameId) {
                        bean.setIsReserved(event.mIsReserve);
                        buildGame(false);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Used for XML inflation: it inflates no layout and sets no fields, because only the
     * four-argument constructor builds the views.
     */
    public HomeFourGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
