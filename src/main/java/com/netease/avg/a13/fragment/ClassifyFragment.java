/*
 * Shows a filterable, sortable two-column game grid: one request fetches groups of filter tags,
 * the user's picks are kept in mChooseTagList, and every change of picks or sort order starts a
 * fresh paged game request whose results are handed to dataArrived. Data and control run
 * loadClassifyTags, then mTagList and mChooseTagList, then HeaderViewHolder.bindView (which draws
 * the groups and handles tag clicks), then reClassifList, then loadGameList. The sort bar exists
 * twice, inside the list header and as a sticky copy that the scroll listener shows, and setPos
 * keeps both in step with mChoosePos. Delayed work goes through mHandler runnables: the game
 * request is debounced by 200 ms and the loading animation appears after 100 ms. The first load is
 * posted through mReLoadDataRunnable, so nothing loads until initRecyclerView has created it.
 */
package com.netease.avg.a13.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ClassifListBean;
import com.netease.avg.a13.bean.ClassifiTagBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BasePageRecyclerViewFragment<ClassifListBean.DataBean.GameListBean> {

    @BindView(R.id.sale_tag1)
    ImageView mSaleView1;
    @BindView(R.id.update_tag1)
    ImageView mUpdateView1;
    @BindView(R.id.hot_tag1)
    ImageView mHotView1;
    @BindView(R.id.sale_text1)
    TextView mSaleText1;
    @BindView(R.id.update_text1)
    TextView mUpdateText1;
    @BindView(R.id.hot_text1)
    TextView mHotText1;
    @BindView(R.id.hot_layout1)
    LinearLayout mHotLayout1;
    @BindView(R.id.update_layout1)
    LinearLayout mUpdateLayout1;
    @BindView(R.id.sale_layout1)
    LinearLayout mSaleLayout1;
    @BindView(R.id.had_choose)
    TextView mHadLayout;
    @BindView(R.id.bottom_tag_layout)
    LinearLayout mBottomTagLayout;
    @BindView(R.id.view_content)
    FrameLayout mViewContent;
    /**
     * The empty, loading and animation views live inside the list header; HeaderViewHolder's
     * constructor assigns them, so they stay null until the header has been created.
     */
    View mCFEmpty;
    ImageView mCFEmptyImg;
    TextView mCFEmptyText;
    View mCFEmptyButton;
    View mCFLoadingView;
    LottieAnimationView mCFAni;
    /**
     * Tag groups as returned by the tag request, each with the default tag inserted at index 0;
     * header binding draws one row group per entry.
     */
    private List<ClassifiTagBean.DataBean> mTagList = new ArrayList<>();
    /**
     * Current picks, one DataBean per picked tag: a copy of its group's key and name whose
     * gameTags list holds just that tag. Matching is done by building such a wrapper and relying
     * on DataBean equality, so every read and write builds entries the same way.
     */
    private List<ClassifiTagBean.DataBean> mChooseTagList = Collections.synchronizedList(new ArrayList<ClassifiTagBean.DataBean>());
    private LayoutInflater mInflater;
    /**
     * Sort order index, 0, 1 or 2; loadGameList sends it as the order parameter plus one.
     */
    private int mChoosePos = 0;
    private LinearLayout mListBottomTagLayout;
    /**
     * True while the tag area is collapsed: only the group at allTagsPos and those before it are
     * drawn, each cut to mFoldPos + 1 tags.
     */
    private boolean mFold = true;
    /**
     * Set by the scroll listener once the in-list sort bar has scrolled above the sticky tag text;
     * the next header bind then collapses the tag area again.
     */
    private boolean mFoldPosY = false;
    /**
     * Lets bindView post mFoldRunnable only once per collapse, so the rebind it triggers does not
     * post another one.
     */
    private boolean mDoFoldRunnable = true;
    LinearLayout mHotLayout;
    LinearLayout mUpdateLayout;
    LinearLayout mSaleLayout;
    TextView mHotText;
    TextView mUpdateText;
    TextView mSaleText;
    /**
     * Horizontal padding in pixels (8.5 sp) applied to the outer side of each grid cell.
     */
    private int mItemPending;
    /**
     * Becomes true after the first game response or failure; the adapter reports header and footer
     * only from then on, so the list is empty before that.
     */
    private boolean mHadLoadData = false;
    /**
     * Highest tag index drawn in each group; 1000 means no limit while expanded.
     */
    private int mFoldPos = 1000;
    /**
     * Line count handed to the FlowLayout break-line listener for the fold measurement.
     */
    private int mFoldLineNum = 3;
    ImageView mHotView;
    ImageView mUpdateView;
    ImageView mSaleView;
    /**
     * When true and the adapter holds no data, header binding shows the empty view; reClassifList
     * clears it so no empty view flashes while a new request runs.
     */
    private boolean mShowEmpty = false;
    private Runnable mFoldRunnable;
    private Runnable mDisLoadingRunnable;
    private Runnable mShowLoadingRunnable;
    private Runnable mReLoadDataRunnable;
    private ValueAnimator mValueAnimator;
    /**
     * Value that marks the default "all" tag of a group; picks carrying it are skipped when
     * building request parameters and when listing picks in the sticky text.
     */
    public final static String DEFAULT_KEY = "全部-a13-1";
    private Runnable mBindChooseRunnable;
    /**
     * Categories handed in by the constructor; after the tag request they become the initial
     * picks.
     */
    private List<GameDetailBean.DataBean.CategoriesBean> mFromBeanList = new ArrayList<>();
    /**
     * False when the page is embedded in the home page: the title bar is hidden, the content gets
     * a top margin and loading waits for the preload counter.
     */
    private boolean mIsNormalPage = true;
    /**
     * Only the value 6 is sent to the server as a status filter; the default 2 sends nothing.
     */
    private int mStatus = 2;
    private long mLastClickTime = 0L;
    /**
     * Last fold limit measured by the break-line listener, reused when collapsing; 200 until a
     * first measurement arrives.
     */
    private int mLastpos = 200;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classifi_layout, container, false);
    }

    /**
     * Registers for EventBus here and unregisters in onDestroyView, so events reach
     * onEventMainThread only while the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInflater = LayoutInflater.from(getContext());
        EventBus.getDefault().register(this);
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view,0);
        }
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    /**
     * Holder for the single list header, which holds the sort bar, tag groups, the bottom tag
     * strip and the empty and loading views.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        ViewGroup mView;
        LinearLayout mTagLayout;

        /**
         * Besides its own fields, it writes several fragment fields (sort bar, empty view, loading
         * view), which setPos, cfShowEmpty and the scroll listener then use; before the header
         * exists those methods find null and return.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = (ViewGroup) itemView;
            mTagLayout = (LinearLayout) itemView.findViewById(R.id.classifi_tag_layout);
            mHotLayout = (LinearLayout) itemView.findViewById(R.id.hot_layout);
            mUpdateLayout = (LinearLayout) itemView.findViewById(R.id.update_layout);
            mSaleLayout = (LinearLayout) itemView.findViewById(R.id.sale_layout);
            mHotText = (TextView) itemView.findViewById(R.id.hot_text);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mSaleText = (TextView) itemView.findViewById(R.id.sale_text);
            mHotView = (ImageView) itemView.findViewById(R.id.hot_tag);
            mUpdateView = (ImageView) itemView.findViewById(R.id.update_tag);
            mSaleView = (ImageView) itemView.findViewById(R.id.sale_tag);
            mListBottomTagLayout = (LinearLayout) itemView.findViewById(R.id.bottom_tag_layout);

            mCFLoadingView = itemView.findViewById(R.id.loading_view);
            mCFAni = itemView.findViewById(R.id.animation_view);
            mCFEmpty = itemView.findViewById(R.id.empty_view);
            mCFEmptyImg = itemView.findViewById(R.id.empty_img);
            mCFEmptyText = itemView.findViewById(R.id.empty_text);
            mCFEmptyButton = itemView.findViewById(R.id.empty_button);
        }

        /**
         * Rebuilds all tag rows from mTagList and mChooseTagList on every bind, so any change of
         * picks or fold state is shown by calling notifyDataSetChanged.
         */
        public void bindView() {
            if (!isAdded() || isDetached())
                return;
            if (mTagList == null || mTagLayout == null || mHotLayout == null || mHadLayout == null) {
                return;
            }
            // One shared listener for the three in-header sort tabs: it maps the clicked view to
            // an index, highlights it and restarts the list from the first page.
            View.OnClickListener oc = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.hot_layout:
                            mChoosePos = 0;
                            break;
                        case R.id.update_layout:
                            mChoosePos = 1;
                            break;
                        case R.id.sale_layout:
                            mChoosePos = 2;
                            break;
                        default:
                            break;
                    }
                    setPos(mChoosePos);
                    reClassifList();
                }
            };
            mHotLayout.setOnClickListener(oc);
            mUpdateLayout.setOnClickListener(oc);
            mSaleLayout.setOnClickListener(oc);
            setPos(mChoosePos);

            // Rows are inflated afresh each time; the old ones are removed first so groups are not
            // added twice.
            mTagLayout.removeAllViews();
            // On collapse, start from the last measured limit so the first collapsed draw already
            // matches the earlier measurement.
            if (mFold) {
                mFoldPos = mLastpos;
            }
            // Index of the group that carries the "more" toggle; it moves to 0 when the first
            // group has more than 7 tags, so a large first group alone is shown while collapsed.
            int allTagsPos = 1;
            for (int i = 0; i < mTagList.size(); i++) {
                final ClassifiTagBean.DataBean dataBean = mTagList.get(i);
                // Skips groups with no tags, but a missing toggle group while collapsed ends the
                // loop, so no group after it is drawn.
                if (dataBean == null || dataBean.getGameTags() == null || dataBean.getGameTags().size() <= 0) {
                    if (mFold && i == allTagsPos)
                        break;
                    continue;
                }
                if (i == 0 && dataBean.getGameTags().size() > 7) {
                    allTagsPos = 0;
                }
                View tagListView = null;
                FlowLayout layout = null;
                // The toggle group and the last group use the layout that has the expand/collapse
                // control; other groups use the plain row layout.
                if (i == allTagsPos
                        || i == mTagList.size() - 1) {
                    tagListView = mInflater.inflate(R.layout.classifi_tag_list_1, mView, false);
                    layout = tagListView.findViewById(R.id.list_layout);

                    View show_more = tagListView.findViewById(R.id.show_more);
                    TextView text = (TextView) tagListView.findViewById(R.id.text);
                    ImageView more_Tag = (ImageView) tagListView.findViewById(R.id.more_tag);
                    // The toggle group shows "more" only while collapsed and the last group shows
                    // "collapse" only while expanded, so the control appears once in either state.
                    if (i == allTagsPos) {
                        if (mFold) {
                            show_more.setVisibility(View.VISIBLE);
                            text.setText("更多");
                            more_Tag.setImageResource(R.drawable.tag_show_more);
                        } else {
                            show_more.setVisibility(View.GONE);
                        }
                    } else if (i == mTagList.size() - 1) {
                        if (!mFold) {
                            show_more.setVisibility(View.VISIBLE);
                            text.setText("收起");
                            more_Tag.setImageResource(R.drawable.tag_show_more_1);
                        } else {
                            show_more.setVisibility(View.GONE);
                        }
                    }

                    // Flips the fold state: collapsing restores the last measured limit and
                    // re-arms the fold runnable, expanding lifts the limit to 1000; the adapter
                    // rebind redraws the header.
                    show_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFold = !mFold;
                            if (mFold) {
                                mFoldPos = mLastpos;
                                mDoFoldRunnable = true;
                            } else {
                                mFoldPos = 1000;
                            }
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    tagListView = mInflater.inflate(R.layout.classifi_tag_list_item, mView, false);
                    layout = tagListView.findViewById(R.id.list_layout);
                }

                final int finalI = i;
                // Only the toggle group measures its own line breaks; the result becomes the
                // per-group tag limit for the next bind.
                if (i == allTagsPos) {
                    layout.setBreakLineListener(mFoldLineNum, new FlowLayout.BreakLineListener() {
                        @Override
                        public void breakLine(int count, int lastLineWidth, int contentWidth) {
                            // Example: count 12 with a last line narrower than 43 sp gives
                            // mFoldPos 11, so tag indices 0 to 11 are drawn next time; a wider
                            // last line keeps 12, and a zero content width lowers either by one
                            // more.
                            if (mFold) {
                                mDoFoldRunnable = true;
                                if (lastLineWidth > CommonUtil.sp2px(getActivity(), 43)) {
                                    mFoldPos = count - 0;
                                } else {
                                    mFoldPos = count - 1;
                                }
                                if (contentWidth == 0) {
                                    mFoldPos = mFoldPos - 1;
                                }
                                mLastpos = mFoldPos;
                            }
                        }
                    });
                }
                // The j <= mFoldPos bound applies to every group, not just the toggle group; nulls
                // and unnamed tags are skipped but still count toward the limit.
                for (int j = 0; j < dataBean.getGameTags().size() && j <= mFoldPos; j++) {
                    final ClassifiTagBean.DataBean.GameTagsBean tagsBean = dataBean.getGameTags().get(j);
                    if (tagsBean == null || TextUtils.isEmpty(tagsBean.getName()))
                        continue;
                    TextView tagView = null;
                    tagView = (TextView) mInflater.inflate(R.layout.classifi_tag_item, mView, false);
                    tagView.setText(tagsBean.getName());
                    // Picked tags get the theme color and a rounded light background; others get
                    // the plain text color and a transparent background.
                    if (hadChoose(dataBean, tagsBean)) {
                        tagView.setTextColor(getResources().getColor(R.color.main_theme_color));
                        CommonUtil.setGradientBackground(tagView, getActivity(), 20.0f, "#FFF3F9");
                    } else {
                        tagView.setTextColor(getResources().getColor(R.color.text_color_33));
                        tagView.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
                    }
                    // Click rules: the first group, when its key is "tags", allows up to three
                    // picks besides the default tag; every other group allows one pick, and
                    // clicking the current pick there does nothing.
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean needDoSth = false;
                            // In the multi-pick group, removing the last real pick puts the
                            // default tag back, so the group never ends up with no pick.
                            if (finalI == 0 && "tags".equals(dataBean.getKey())) {
                                if (hadChoose(dataBean, tagsBean)) {
                                    // 选了
                                    if (!DEFAULT_KEY.equals(tagsBean.getValue())) {
                                        // 非全部
                                        removeChoose(dataBean, tagsBean);
                                        needDoSth = true;
                                        if (getHadChooseTags() == 0) {
                                            // 全没了
                                            ClassifiTagBean.DataBean.GameTagsBean tagsBean1 = new ClassifiTagBean.DataBean.GameTagsBean();
                                            tagsBean1.setName("全部");
                                            tagsBean1.setValue(DEFAULT_KEY);
                                            addChoose(dataBean, tagsBean1, false);
                                        }
                                    }
                                } else {
                                    // 没选
                                    if (!DEFAULT_KEY.equals(tagsBean.getValue())) {
                                        // The count includes the default tag while it is picked,
                                        // but adding a real tag with clearAll true drops the
                                        // default at the same time, so real picks stop at three.
                                        if (getHadChooseTags() >= 3) {
                                            ToastUtil.getInstance().toast("最多选择三个标签");
                                        } else {
                                            addChoose(dataBean, tagsBean, true);
                                            needDoSth = true;
                                        }
                                    } else {
                                        // Picking the default clears the group's other picks
                                        // first, because addChoose with clearAll false removes
                                        // every tag of the group.
                                        addChoose(dataBean, tagsBean, false);
                                        needDoSth = true;
                                    }
                                }
                            } else {
                                // Single-pick groups: addChoose with clearAll false drops the
                                // group's earlier pick before adding this one.
                                if (!hadChoose(dataBean, tagsBean)) {
                                    addChoose(dataBean, tagsBean, false);
                                    needDoSth = true;
                                }
                            }

                            // After a change: redraw the header, refresh the sticky pick text, and
                            // reload the game list from the first page.
                            if (needDoSth) {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                bindChoose();
                                reClassifList();
                            }
                        }
                    });
                    layout.addView(tagView);
                }
                mTagLayout.addView(tagListView);
                // While collapsed, drawing stops after the toggle group so later groups stay
                // hidden.
                if (mFold && i == allTagsPos)
                    break;
            }
            // After a collapse, one extra rebind is posted so the limit measured during this
            // layout is applied.
            if (mFoldRunnable != null && mFold && mHandler != null && mDoFoldRunnable) {
                mDoFoldRunnable = false;
                mHandler.post(mFoldRunnable);
            }
            // Empty state is chosen here because the empty view lives in the header: no network
            // gives type 2 (with retry), otherwise type 1; with data or a pending load it is
            // hidden.
            if (mShowEmpty && mAdapter != null && mAdapter.getDataSize() == 0) {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    cfShowEmpty(2);
                } else {
                    cfShowEmpty(1);
                }
            } else {
                cfShowEmpty(0);
            }
        }
    }

    /**
     * Writes the picked real tags of all groups into the sticky text, joined by a separator that
     * is drawn as a centered dot image; the text view is made invisible when nothing is picked.
     */
    private void bindChoose() {
        if (!isAdded() || isDetached() || mHadLayout == null)
            return;
        if (mChooseTagList != null && mChooseTagList.size() > 0) {
            StringBuilder sb = new StringBuilder("");
            SpannableString spannableString = new SpannableString("");
            try {
                List<String> infoList = new ArrayList<>();
                // Only well-formed picks with a name that are not the default tag are listed, so
                // groups left on "all" add nothing.
                for (ClassifiTagBean.DataBean dataBean : mChooseTagList) {
                    if (dataBean != null
                            && dataBean.getGameTags() != null
                            && dataBean.getGameTags().size() == 1
                            && dataBean.getGameTags().get(0) != null
                            && !TextUtils.isEmpty(dataBean.getGameTags().get(0).getName())
                            && !DEFAULT_KEY.equals(dataBean.getGameTags().get(0).getValue())) {
                        infoList.add(dataBean.getGameTags().get(0).getName());
                        sb.append(dataBean.getGameTags().get(0).getName());
                        sb.append("·");
                    }
                }
                // The trailing separator is cut off; num tracks where the next name starts so each
                // span lands on the separator after that name.
                if (sb.length() > 0) {
                    spannableString = new SpannableString(sb.toString().substring(0, sb.length() - 1));
                    int num = 0;
                    try {
                        for (int i = 0; i < infoList.size(); i++) {
                            CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                            spannableString.setSpan(span, num + infoList.get(i).length(), num + infoList.get(i).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            num += infoList.get(i).length() + 1;
                        }
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {

            }
            mHadLayout.setText(spannableString);
        }
        // Nothing here makes the text visible again; the scroll listener does that when the sticky
        // bar is shown.
        if (TextUtils.isEmpty(mHadLayout.getText())) {
            mHadLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tells whether this tag of this group is picked by building the same single-tag wrapper that
     * addChoose stores and looking it up; an empty pick list or null argument gives false.
     */
    private synchronized boolean hadChoose(ClassifiTagBean.DataBean tagsBeanSort, ClassifiTagBean.DataBean.GameTagsBean dataBean) {
        if (mChooseTagList.size() == 0
                || tagsBeanSort == null
                || dataBean == null) {
            return false;
        }
        ClassifiTagBean.DataBean tagsBean = new ClassifiTagBean.DataBean();
        tagsBean.setKey(tagsBeanSort.getKey());
        tagsBean.setName(tagsBeanSort.getName());
        tagsBean.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
        tagsBean.getGameTags().add(dataBean);
        if (mChooseTagList.contains(tagsBean)) {
            return true;
        }
        return false;
    }

    /**
     * Stores one pick. With clearAll false the group's earlier picks are all removed first (single
     * choice); with clearAll true only the group's default tag is removed, keeping other picks
     * (multi choice). A pick already present is not added twice.
     */
    private synchronized void addChoose(ClassifiTagBean.DataBean tagsBeanSort, ClassifiTagBean.DataBean.GameTagsBean tagsBean, boolean clearAll) {
        if (tagsBeanSort == null || tagsBean == null)
            return;
        if (!clearAll)
            removeChoose(tagsBeanSort, null);
        else {
            ClassifiTagBean.DataBean.GameTagsBean tagsBean1 = new ClassifiTagBean.DataBean.GameTagsBean();
            tagsBean1.setName("全部");
            tagsBean1.setValue(DEFAULT_KEY);
            removeChoose(tagsBeanSort, tagsBean1);
        }
        ClassifiTagBean.DataBean tagsSort = new ClassifiTagBean.DataBean();
        tagsSort.setKey(tagsBeanSort.getKey());
        tagsSort.setName(tagsBeanSort.getName());
        tagsSort.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
        tagsSort.getGameTags().add(tagsBean);
        if (!mChooseTagList.contains(tagsSort)) {
            mChooseTagList.add(tagsSort);
        }
    }

    /**
     * With a null tag, removes a pick for each tag listed in the given group, clearing the group;
     * otherwise removes just the wrapper for that tag. The group passed in must list its tags for
     * the clearing case to work.
     */
    private synchronized void removeChoose(ClassifiTagBean.DataBean tagsBeanSort, ClassifiTagBean.DataBean.GameTagsBean tagsBean) {
        if (tagsBeanSort == null)
            return;
        if (tagsBean == null) {
            if (tagsBeanSort.getGameTags() != null)
                for (ClassifiTagBean.DataBean.GameTagsBean tagsBean1 : tagsBeanSort.getGameTags()) {
                    if (tagsBean1 == null)
                        continue;
                    removeChoose(tagsBeanSort, tagsBean1);
                }
        } else {
            ClassifiTagBean.DataBean tagsBean1 = new ClassifiTagBean.DataBean();
            tagsBean1.setKey(tagsBeanSort.getKey());
            tagsBean1.setName(tagsBeanSort.getName());
            tagsBean1.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
            tagsBean1.getGameTags().add(tagsBean);
            if (mChooseTagList.contains(tagsBean1)) {
                mChooseTagList.remove(tagsBean1);
            }
        }
    }

    /**
     * Counts picks that match a wrapper built with the first group's key and name and have a
     * non-empty name; the default tag counts while it is picked. Empty or missing groups give 0.
     */
    private int getHadChooseTags() {
        int num = 0;
        if (mTagList == null || mTagList.size() <= 0) {
            return 0;
        }
        ClassifiTagBean.DataBean dataBeanSort = mTagList.get(0);
        if (dataBeanSort == null || dataBeanSort.getGameTags() == null) {
            return 0;
        }
        if (mChooseTagList == null)
            return 0;
        for (ClassifiTagBean.DataBean dataBean : mChooseTagList) {
            if (dataBean == null || dataBean.getGameTags() == null || dataBean.getGameTags().size() != 1) {
                continue;
            }
            ClassifiTagBean.DataBean.GameTagsBean gameTagsBean = dataBean.getGameTags().get(0);
            if (gameTagsBean == null)
                continue;
            ClassifiTagBean.DataBean tagsBean = new ClassifiTagBean.DataBean();
            tagsBean.setKey(dataBeanSort.getKey());
            tagsBean.setName(dataBeanSort.getName());
            tagsBean.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
            tagsBean.getGameTags().add(gameTagsBean);
            if (tagsBean.equals(dataBean)) {
                if (!TextUtils.isEmpty(gameTagsBean.getName()))
                    num++;
            }
        }

        return num;
    }

    /**
     * Resets all six tabs (header copy and sticky copy) to the plain look, then highlights the
     * chosen one in both and stores it in mChoosePos. Returns early until the header has assigned
     * mHotText; an index outside 0 to 2 leaves every tab plain.
     */
    private void setPos(int pos) {
        if (mHotText == null || isDetached())
            return;
        mHotText.setTextColor(getResources().getColor(R.color.text_color_33));
        mUpdateText.setTextColor(getResources().getColor(R.color.text_color_33));
        mSaleText.setTextColor(getResources().getColor(R.color.text_color_33));
        mHotView.setImageResource(R.drawable.class_bottom_2);
        mUpdateView.setImageResource(R.drawable.class_bottom_2);
        mSaleView.setImageResource(R.drawable.class_bottom_2);
        mHotText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mUpdateText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mSaleText1.setTextColor(getResources().getColor(R.color.text_color_33));
        mHotView1.setImageResource(R.drawable.class_bottom_2);
        mUpdateView1.setImageResource(R.drawable.class_bottom_2);
        mSaleView1.setImageResource(R.drawable.class_bottom_2);
        switch (pos) {
            case 0:
                mChoosePos = 0;
                mHotText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mHotView.setImageResource(R.drawable.class_bottom_1);
                mHotText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mHotView1.setImageResource(R.drawable.class_bottom_1);
                break;
            case 1:
                mChoosePos = 1;
                mUpdateText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mUpdateView.setImageResource(R.drawable.class_bottom_1);
                mUpdateText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mUpdateView1.setImageResource(R.drawable.class_bottom_1);
                break;
            case 2:
                mChoosePos = 2;
                mSaleText.setTextColor(getResources().getColor(R.color.main_theme_color));
                mSaleView.setImageResource(R.drawable.class_bottom_1);
                mSaleText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mSaleView1.setImageResource(R.drawable.class_bottom_1);
                break;
            default:
                break;
        }
    }

    /**
     * Paging adapter with a header at position 0, items from position 1, then either the
     * loading-more row or, once data has loaded, the footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<ClassifListBean.DataBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Example: 20 items with header and more pages give 22 rows (header, 20 items, loading
         * row); with no more pages and the footer shown it is also 22; before the first load only
         * the items count.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter() && hasHeader()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View itemView;
            switch (viewType) {
                case TYPE_HEADER:
                    itemView = mInflater.inflate(R.layout.classifi_header_layout, parent, false);
                    holder = new HeaderViewHolder(itemView);
                    break;
                case TYPE_LOADING_MORE:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(itemView);
                    break;
                case TYPE_FOOTER:
                    itemView = mInflater.inflate(R.layout.common_footer_layout, parent, false);
                    holder = new FooterViewHolder(itemView);
                    break;
                default:
                    itemView = mInflater.inflate(R.layout.classify_item_layout, parent, false);
                    holder = new ItemViewHolder(itemView);
                    break;
            }
            return holder;
        }

        /**
         * Any exception during binding is caught and the row is left as it is.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Item positions are shifted by one because the header takes position 0.
                    final ClassifListBean.DataBean.GameListBean dataBean = mAdapterData.get(position - 1);
                    ((ItemViewHolder) holder).bindView(dataBean, position - 1);
                } else if (holder instanceof HeaderViewHolder) {
                    // A pending refold flag from the scroll listener collapses the tag area during
                    // this header bind, then is cleared.
                    if (mFoldPosY) {
                        mFold = true;
                    }
                    mFoldPosY = false;
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading row requests the next page, so paging happens as that
                    // row scrolls into view.
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return mHadLoadData;
        }

        @Override
        public boolean hasHeader() {
            return mHadLoadData;
        }

        /**
         * Example: with limit 20, offset goes 0, 20, 40 across pages; reClassifList resets it to
         * 0.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Sets page size, adapter, grid layout, the embedded-page layout and all handler runnables;
     * the other methods only post runnables that exist, so this must run before loading.
     */
    @Override
    protected void initRecyclerView() {
        mLimit = 20;
        mHadLoadData = false;
        mAdapter = new Adapter(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The header and the row right after the last item (loading row or footer) span both
        // columns; example: 20 items make positions 0 and 21 full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else if (mHadLoadData && mAdapter != null && (mAdapter.getDataSize() + 1) == position) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("分类", true);
        // Embedded mode hides the title and status bars and pushes the content down by the home
        // page's top margin instead.
        if (!mIsNormalPage) {
            if(mStatusBar != null)
                mStatusBar.setVisibility(View.GONE);
            if(mHeaderLayout != null)
                mHeaderLayout.setVisibility(View.GONE);

            int top = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
            mViewContent.setPadding(mViewContent.getPaddingLeft(), top, mViewContent.getPaddingRight(), mViewContent.getPaddingBottom());
        }

        mItemPending = CommonUtil.sp2px(getActivity(), 8.5f);

        // Rebinds the adapter once after layout so the fold limit measured by the FlowLayout is
        // applied.
        mFoldRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded() && !isDetached())
                    mAdapter.notifyDataSetChanged();
            }
        };
        // Hides the loading view and stops its animator.
        mDisLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCFLoadingView != null)
                    mCFLoadingView.setVisibility(View.GONE);
                if (mValueAnimator != null) {
                    mValueAnimator.cancel();
                    mValueAnimator = null;
                }
            }
        };
        // Loads the first page with the current picks and sort order; reClassifList posts it with
        // a 200 ms delay, replacing any pending post.
        mReLoadDataRunnable = new Runnable() {
            @Override
            public void run() {
                loadGameList(0, mLimit);
            }
        };
        // Shows the loading view and drives the Lottie animation by hand with a ValueAnimator from
        // 0 to 1 that lasts one animation length and repeats without end; any earlier animator is
        // cancelled first.
        mShowLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                mShowEmpty = false;
                if (mCFLoadingView != null && mCFAni != null) {
                    mCFLoadingView.setVisibility(View.VISIBLE);
                    if (mValueAnimator != null) {
                        mValueAnimator.cancel();
                    }
                    mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    mValueAnimator.setDuration(mCFAni.getDuration());
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // 根据动画时间更新值
                            mCFAni.setProgress(culProgress(0.0f, 1f, (float) animation.getAnimatedValue()));
                        }
                    });
                    // 循环次数
                    mValueAnimator.setRepeatCount(-1);
                    mValueAnimator.start();
                }
            }
        };

        // Shows the sticky sort bar and pick text once the in-list bottom strip has scrolled up to
        // the sticky text's bottom edge, and hides them otherwise.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mListBottomTagLayout != null && mBottomTagLayout != null && mHadLayout != null) {
                    int[] location = new int[2];
                    mListBottomTagLayout.getLocationOnScreen(location);
                    int[] location1 = new int[2];
                    mHadLayout.getLocationOnScreen(location1);

                    // The text height falls back to 15 sp before it is measured and is 0 when no
                    // pick is shown, so the switch point then is the text's top.
                    int allHeight = mHadLayout.getHeight();
                    if (allHeight < 1)
                        allHeight = CommonUtil.sp2px(getActivity(), 15);
                    if (TextUtils.isEmpty(mHadLayout.getText()))
                        allHeight = 0;
                    if (location[1] <= location1[1] + allHeight) {
                        mBottomTagLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(mHadLayout.getText())) {
                            mHadLayout.setVisibility(View.VISIBLE);
                        } else {
                            mHadLayout.setVisibility(View.GONE);
                        }
                        // Once the in-list strip is at or above the sticky text's top, the tag
                        // area is marked to collapse on its next bind.
                        if (location[1] <= location1[1]) {
                            mFoldPosY = true;
                        }
                    } else {
                        mBottomTagLayout.setVisibility(View.INVISIBLE);
                        mHadLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Posted after each game response so the sticky text reflects the picks the shown list was
        // loaded with.
        mBindChooseRunnable = new Runnable() {
            @Override
            public void run() {
                bindChoose();
            }
        };
    }

    /**
     * Holder for one game cell in the grid.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        ImageView mGameImage;
        TextView mGameName;
        TextView mGameTag;
        View mView;
        TextView mTime;
        RelativeLayout mContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (ImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGameTag = (TextView) itemView.findViewById(R.id.game_tag);
            mView = itemView;
            mTime = itemView.findViewById(R.id.time);
            mContent = (RelativeLayout) itemView.findViewById(R.id.content);
        }

        /**
         * Fills a cell and its click action; errors are caught so one bad entry does not stop
         * binding.
         */
        public void bindView(final ClassifListBean.DataBean.GameListBean dataBean, int position) {
            if (dataBean == null || mGameTag == null)
                return;

            try {
                // Any bound item hides the empty view, which can stay visible from an earlier
                // empty result.
                if (mCFEmpty != null && mCFEmpty.getVisibility() == View.VISIBLE) {
                    mCFEmpty.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mTime.setVisibility(View.VISIBLE);
                    mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                    mTime.setText(dataBean.getDiscountName());
                } else {
                    mTime.setVisibility(View.GONE);
                    mTime.setBackground(null);
                    mTime.setText("");
                }
                // Odd data indices are right-column cells and get right padding, even ones left
                // padding; the header takes the full width, so data index 0 starts the left
                // column.
                if (position % 2 == 1) {
                    mContent.setPadding(0, 0, mItemPending, 0);
                } else {
                    mContent.setPadding(mItemPending, 0, 0, 0);
                }

                String coverUrl = dataBean.getCover();
                // The animated cover is used only when one exists and the app config allows
                // animated covers.
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    coverUrl = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1, ClassifyFragment.this, coverUrl, mGameImage);

                mGameName.setText(dataBean.getGameName());
                StringBuilder sb = new StringBuilder("");
                SpannableString spannableString = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] info = dataBean.getTags().split(",");
                        int index = 0;
                        if (info.length > 0) {
                            for (int i = 0; i < info.length; i++) {
                                // Tags are appended while the text stays within 50 characters;
                                // example: at 45 characters a 5-character tag needs 45 + 5 + 1 =
                                // 51, so appending stops there. index counts the tags taken.
                                if ((sb.length() + info[i].length() + 1) <= 50) {
                                    sb.append(info[i]);
                                    sb.append("·");
                                    index++;
                                } else {
                                    break;
                                }
                            }
                        }
                        if (sb.length() > 0) {
                            spannableString = new SpannableString(sb.toString().substring(0, sb.length() - 1));
                            int num = 0;
                            try {
                                for (int i = 0; i < index; i++) {
                                    CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                                    spannableString.setSpan(span, num + info[i].length(), num + info[i].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    num += info[i].length() + 1;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                } catch (Exception e) {

                }
                // A subtitle, when present, replaces the tag line.
                if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                    mGameTag.setText(dataBean.getSubtitle());
                } else {
                    mGameTag.setText(spannableString);
                }

                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Converts the list entry to a detail bean through a Gson round trip and
                        // keeps the id; when that fails the detail page opens with only id and
                        // name.
                        GameDetailBean.DataBean bean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(dataBean));
                        if (bean != null) {
                            bean.setId(dataBean.getId());
                            A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean)
                                    .setFromPageParamInfo(mPageParamBean));
                        } else {
                            A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean.getId(), dataBean.getGameName())
                                    .setFromPageParamInfo(mPageParamBean));
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Embedded pages wait until the home page's preload counter reaches 2; onEventMainThread
     * retries on each tab change.
     */
    @Override
    protected void loadData() {
        if(!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2)
            return;
        loadClassifyTags();
    }

    @SuppressLint("ValidFragment")
    public ClassifyFragment() {
    }

    @SuppressLint("ValidFragment")
    public ClassifyFragment(boolean isNormalPage) {
        mIsNormalPage = isNormalPage;
    }

    /**
     * Opens with the given categories as initial picks and the given sort index.
     */
    @SuppressLint("ValidFragment")
    public ClassifyFragment(List<GameDetailBean.DataBean.CategoriesBean> categories, int pos) {
        if(categories != null && categories.size() != 0)
            mFromBeanList.addAll(categories);
        mChoosePos = pos;
    }

    /**
     * Fetches the tag groups, adds a default tag to each, turns the constructor's categories into
     * picks, moves those picks to the front of the first group, gives every group without a pick
     * its default, then schedules the first game load.
     */
    private void loadClassifyTags() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/tags/options/mobile", params, new ResultCallback<ClassifiTagBean>() {
            @Override
            public void onFailure(String e) {
                loadDataFail();
            }

            @Override
            public void onResponse(ClassifiTagBean response) {
                if (response != null && response.getData() != null) {
                    if(mFromBeanList == null || mChooseTagList == null)
                        return;
                    if (!isAdded() || isDetached())
                        return;
                    int index = 0;
                    // Groups with a key and a tag list get the default tag at index 0 and a name
                    // prefixed with their position, counted only over groups that pass the check.
                    for(ClassifiTagBean.DataBean dataBean: response.getData()) {
                        if(dataBean == null
                                || TextUtils.isEmpty(dataBean.getKey())
                                || dataBean.getGameTags() == null)
                            continue;
                        try {
                            ClassifiTagBean.DataBean.GameTagsBean defaultTag = new ClassifiTagBean.DataBean.GameTagsBean();
                            defaultTag.setName("全部");
                            defaultTag.setValue(DEFAULT_KEY);
                            dataBean.getGameTags().add(0, defaultTag);
                            dataBean.setName(index + dataBean.getName());
                            index++;
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    // Picks are rebuilt from the passed categories: key and name from the category
                    // name, tag value from its key and tag name from its id.
                    mChooseTagList.clear();
                    for(GameDetailBean.DataBean.CategoriesBean bean : mFromBeanList) {
                        if(bean == null)
                            continue;
                        ClassifiTagBean.DataBean.GameTagsBean data = new ClassifiTagBean.DataBean.GameTagsBean();
                        data.setValue(bean.getKey());
                        data.setName(bean.getId());
                        ClassifiTagBean.DataBean tagsBeanSort = new ClassifiTagBean.DataBean();
                        tagsBeanSort.setName(bean.getName());
                        tagsBeanSort.setKey(bean.getName());
                        tagsBeanSort.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                        tagsBeanSort.getGameTags().add(data);
                        mChooseTagList.add(tagsBeanSort);
                    }
                    // Each pick looks for an equal tag wrapper in the response; a match copies the
                    // tag's display name, otherwise the name falls back to the value and the
                    // pick's key is copied onto the tag, which loadGameList then uses as the
                    // parameter name.
                    if(mChooseTagList.size() > 0) {
                        for(ClassifiTagBean.DataBean tagsBeanSort : mChooseTagList) {
                            if(tagsBeanSort == null)
                                continue;
                            if(tagsBeanSort.getGameTags() == null || tagsBeanSort.getGameTags().size() != 1)
                                continue;
                            ClassifiTagBean.DataBean.GameTagsBean data = tagsBeanSort.getGameTags().get(0);
                            if(data == null)
                                continue;
                            boolean found = false;
                            for(ClassifiTagBean.DataBean dataBeanSort : response.getData()) {
                                if(dataBeanSort == null || dataBeanSort.getGameTags() == null)
                                    continue;
                                for(ClassifiTagBean.DataBean.GameTagsBean data1 : dataBeanSort.getGameTags()) {
                                    if(data1 == null)
                                        continue;
                                    ClassifiTagBean.DataBean dataBean = new ClassifiTagBean.DataBean();
                                    dataBean.setName(dataBeanSort.getName());
                                    dataBean.setKey(dataBeanSort.getKey());
                                    dataBean.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                                    dataBean.getGameTags().add(data1);
                                    if(dataBean.equals(tagsBeanSort)) {
                                        data.setName(data1.getName());
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if(!found) {
                                if(TextUtils.isEmpty(data.getName()))
                                    data.setName(data.getValue());
                                data.setKey(tagsBeanSort.getKey());
                            }
                        }
                        // Picks to place at the front of the first group, when that group's key is
                        // "tags": unmatched ones always, matched ones only if keyed "tags" and
                        // present there. Each is inserted at index 0, so the list comes out
                        // reversed.
                        List<ClassifiTagBean.DataBean> sortList = new ArrayList<>();
                        for(ClassifiTagBean.DataBean tagsBeanSort : mChooseTagList) {
                            if(tagsBeanSort == null)
                                continue;
                            if(tagsBeanSort.getGameTags() == null || tagsBeanSort.getGameTags().size() != 1)
                                continue;
                            ClassifiTagBean.DataBean.GameTagsBean data = tagsBeanSort.getGameTags().get(0);
                            if(data == null || response.getData().size() <= 0)
                                continue;
                            ClassifiTagBean.DataBean dataBean = response.getData().get(0);
                            if(dataBean == null)
                                continue;
                            if("tags".equals(dataBean.getKey()) && dataBean.getGameTags() != null) {
                                if(TextUtils.isEmpty(data.getKey())) {
                                    if("tags".equals(tagsBeanSort.getKey()) && dataBean.getGameTags().contains(data)) {
                                        sortList.add(0, tagsBeanSort);
                                    }
                                } else {
                                    sortList.add(0, tagsBeanSort);
                                }
                            }
                        }
                        // Each entry is moved to index 1, right after the default tag; the
                        // reversed list undoes itself. Example: picks A, B give sortList B, A, and
                        // inserting B then A at 1 yields default, A, B.
                        if(sortList.size() > 0) {
                            for(ClassifiTagBean.DataBean tagsBeanSort : sortList) {
                                if(tagsBeanSort == null)
                                    continue;
                                if(tagsBeanSort.getGameTags() == null || tagsBeanSort.getGameTags().size() != 1)
                                    continue;
                                ClassifiTagBean.DataBean.GameTagsBean data = tagsBeanSort.getGameTags().get(0);
                                if(data == null || response.getData().size() <= 0)
                                    continue;
                                ClassifiTagBean.DataBean dataBean = response.getData().get(0);
                                if(dataBean == null)
                                    continue;
                                if("tags".equals(dataBean.getKey())) {
                                    if(dataBean.getGameTags() != null) {
                                        if(dataBean.getGameTags().contains(data)) {
                                            dataBean.getGameTags().remove(data);
                                        }
                                        dataBean.getGameTags().add(1, data);
                                    }
                                }
                            }
                        }
                    }
                    // Every group still without a pick gets its default tag as the pick, so each
                    // group has at least one.
                    for(ClassifiTagBean.DataBean dataBean : response.getData()) {
                        if(dataBean == null || dataBean.getGameTags() == null)
                            continue;
                        boolean found = false;
                        for(ClassifiTagBean.DataBean.GameTagsBean dto : dataBean.getGameTags()) {
                            if(hadChoose(dataBean, dto)) {
                                found = true;
                                break;
                            }
                        }
                        if(!found) {
                            ClassifiTagBean.DataBean.GameTagsBean tagsBean1 = new ClassifiTagBean.DataBean.GameTagsBean();
                            tagsBean1.setName("全部");
                            tagsBean1.setValue(DEFAULT_KEY);
                            ClassifiTagBean.DataBean tagsBeanSort = new ClassifiTagBean.DataBean();
                            tagsBeanSort.setKey(dataBean.getKey());
                            tagsBeanSort.setName(dataBean.getName());
                            tagsBeanSort.setGameTags(new ArrayList<ClassifiTagBean.DataBean.GameTagsBean>());
                            tagsBeanSort.getGameTags().add(tagsBean1);
                            mChooseTagList.add(tagsBeanSort);
                        }
                    }
                    // The groups are copied into mTagList and the first game load is scheduled
                    // without clearing the adapter.
                    mTagList.clear();
                    mTagList.addAll(response.getData());
                    reClassifList(true);
                }
            }
        });
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Builds the game request from sort order, paging and picks, then passes the result to the
     * base paging code.
     */
    private void loadGameList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        // Sort index 0 to 2 is sent as 1 to 3; intersectionTag is always 1.
        params.put("order", String.valueOf((mChoosePos + 1)));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("intersectionTag", String.valueOf(1));
        if (mStatus == 6) {
            params.put("status", String.valueOf(mStatus));
        }
        try {
            // Default-tag picks are skipped, so a group left on "all" adds no parameter.
            for (ClassifiTagBean.DataBean dataBeanSort : mChooseTagList) {
                if (dataBeanSort == null
                        || dataBeanSort.getGameTags() == null
                        || dataBeanSort.getGameTags().size() <= 0
                        || dataBeanSort.getGameTags().get(0) == null
                        || DEFAULT_KEY.equals(dataBeanSort.getGameTags().get(0).getValue()))
                    continue;
                // A key stored on the tag itself takes priority over the group key.
                String key = dataBeanSort.getKey();
                if (!TextUtils.isEmpty(dataBeanSort.getGameTags().get(0).getKey())) {
                    key = dataBeanSort.getGameTags().get(0).getKey();
                }
                if (TextUtils.isEmpty(dataBeanSort.getGameTags().get(0).getValue())
                        || TextUtils.isEmpty(key))
                    continue;
                // Several picks under one key are joined with commas; example: two picks with
                // values x and y under key "tags" send tags=x,y.
                if (TextUtils.isEmpty(params.get(key))) {
                    params.put(key,
                            dataBeanSort.getGameTags().get(0).getValue());
                } else {
                    params.put(key,
                            new StringBuilder(params.get(key)).append(",").append(dataBeanSort.getGameTags().get(0).getValue()).toString());
                }
            }
        } catch (Exception e) {

        }

        // Both outcomes mark data as loaded, allow the empty view and hide the loading view; a
        // failure or missing list is passed on as an empty page.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/tags/game", params, new ResultCallback<ClassifListBean>() {
            @Override
            public void onFailure(String e) {
                mHadLoadData = true;
                mShowEmpty = true;
                cfShowLoadingView(false);
                dataArrived(new ArrayList<ClassifListBean.DataBean.GameListBean>());
            }

            @Override
            public void onResponse(ClassifListBean response) {
                mHadLoadData = true;
                cfShowLoadingView(false);
                mShowEmpty = true;
                // A first-page result sets the base reload flag.
                if (offset == 0) {
                    mReloadData = true;
                }
                if (mHandler != null && mBindChooseRunnable != null) {
                    mHandler.post(mBindChooseRunnable);
                }
                if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                    dataArrived(response.getData().getGameList());
                } else {
                    dataArrived(new ArrayList<ClassifListBean.DataBean.GameListBean>());
                }
            }
        });
    }

    /**
     * Back, search, the three sticky sort tabs, and the title bar, where two taps within 300 ms
     * scroll the list back to the top.
     */
    @OnClick({R.id.ic_back, R.id.ic_search,
            R.id.update_layout1, R.id.hot_layout1, R.id.sale_layout1,
            R.id.header_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_search:
                A13FragmentManager.getInstance().startActivity(getContext(), new DynamicSearchFragment(1));
                break;
            case R.id.hot_layout1:
                setPos(0);
                reClassifList();
                break;
            case R.id.update_layout1:
                setPos(1);
                reClassifList();
                break;
            case R.id.sale_layout1:
                setPos(2);
                reClassifList();
                break;
            case R.id.header_layout:
                if ((System.currentTimeMillis() - mLastClickTime) <= 300) {
                    if (mAdapter != null && mRecyclerView != null) {
                        try {
                            mRecyclerView.smoothScrollToPosition(0);
                        } catch (Exception e) {

                        }
                    }
                }
                mLastClickTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Showing is delayed 100 ms and any pending show is cancelled, so a reply that arrives sooner
     * never shows the animation; hiding cancels a pending show and posts the hide.
     */
    private void cfShowLoadingView(boolean show) {
        if (show) {
            if (mHandler != null && mShowLoadingRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingRunnable);
            }
            if (mHandler != null && mShowLoadingRunnable != null) {
                mHandler.postDelayed(mShowLoadingRunnable, 100);
            }
        } else {
            if (mHandler != null && mShowLoadingRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingRunnable);
            }
            if (mHandler != null && mDisLoadingRunnable != null) {
                mHandler.post(mDisLoadingRunnable);
            }
        }
    }

    /**
     * Type 0 hides the empty view, 1 shows the no-match message, 2 shows the no-network message
     * with a retry button that reloads; any other value hides it. Returns until the header has
     * assigned the views.
     */
    private void cfShowEmpty(int type) {
        if (mCFEmpty == null
                || mCFEmptyImg == null
                || mCFEmptyButton == null
                || mCFEmptyText == null)
            return;
        switch (type) {
            case 0:
                mCFEmpty.setVisibility(View.GONE);
                break;
            case 1:
                mCFEmpty.setVisibility(View.VISIBLE);
                mCFEmptyButton.setVisibility(View.GONE);
                mCFEmptyText.setText("没有符合条件的作品哦");
                mCFEmptyImg.setImageResource(R.drawable.empty_3);
                break;
            case 2:
                mCFEmpty.setVisibility(View.VISIBLE);
                mCFEmptyButton.setVisibility(View.VISIBLE);
                mCFEmptyText.setText("找不到通往易次元的路了！\n请检查一下您的网络~");
                mCFEmptyImg.setImageResource(R.drawable.empty_2);
                mCFEmptyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reClassifList();
                    }
                });
                break;
            default:
                mCFEmpty.setVisibility(View.GONE);
                break;
        }
    }

    private void reClassifList() {
        reClassifList(false);
    }

    /**
     * With preClean only the 200 ms debounced load is rescheduled; otherwise paging is reset, the
     * list cleared and the loading view shown before scheduling it. Rapid clicks therefore send a
     * single request.
     */
    private void reClassifList(boolean preClean) {
        if (preClean) {
            if (mHandler != null && mReLoadDataRunnable != null) {
                mHandler.removeCallbacks(mReLoadDataRunnable);
            }
            if (mHandler != null && mReLoadDataRunnable != null) {
                mHandler.postDelayed(mReLoadDataRunnable, 200);
            }
            return;
        }
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        mShowEmpty = false;
        // An expanded tag area drops any pending refold so the reload does not collapse it.
        if (!mFold)
            mFoldPosY = false;
        if (mAdapter != null && isAdded() && !isDetached()) {
            mAdapter.clearData();
        }
        cfShowLoadingView(true);

        if (mHandler != null && mReLoadDataRunnable != null) {
            mHandler.removeCallbacks(mReLoadDataRunnable);
        }
        if (mHandler != null && mReLoadDataRunnable != null) {
            mHandler.postDelayed(mReLoadDataRunnable, 200);
        }
    }

    /**
     * Embedded pages skipped loadData until the preload counter reached 2; each tab change event
     * tries again once it has.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if(event != null && !mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
            loadData();
        }
    }

    /**
     * Removes every posted runnable so none runs against a destroyed view; EventBus is
     * unregistered to match the registration in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mFoldRunnable != null) {
            mHandler.removeCallbacks(mFoldRunnable);
        }
        if (mHandler != null && mShowLoadingRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingRunnable);
        }
        if (mHandler != null && mBindChooseRunnable != null) {
            mHandler.removeCallbacks(mBindChooseRunnable);
        }
        if (mHandler != null && mDisLoadingRunnable != null) {
            mHandler.removeCallbacks(mDisLoadingRunnable);
        }
        if (mHandler != null && mReLoadDataRunnable != null) {
            mHandler.removeCallbacks(mReLoadDataRunnable);
        }
    }

    /**
     * Fills the page info that item clicks pass to the detail page through setFromPageParamInfo.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("分类页");
        mPageParamBean.setPageUrl("/gameCagtegoryList");
        mPageParamBean.setPageDetailType("gameCagtegoryList");
        mPageParamBean.setPageType("WEBSITE");
    }
}
