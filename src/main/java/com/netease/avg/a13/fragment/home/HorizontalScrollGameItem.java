/*
 * Renders one home-feed section as a titled, horizontally scrolling row of game cards, with up to
 * three sort tabs and a "more" button. The host calls bindView to load a group bean, which resets
 * the tabs, the exposure state and the card list, or collapses the row when the group has no
 * games. getShowBean reports the cards visible at that moment and seeds the visible range. After
 * that, the scroll listener reports each newly exposed card once through A13LogManager. Tab clicks
 * either swap between the group's two local lists or refetch games from the server. The inner
 * Adapter and ItemViewHolder render each card, including a reserve toggle that is kept in sync
 * through GameReserveEvent.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ClassifListBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.bean.NewHomeDataBean.DataBean.GroupBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.RoundImageView;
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

public class HorizontalScrollGameItem extends RelativeLayout implements HomeItemInterface{

    Activity mActivity;
    Fragment mFragment;
    TextView mTitle;
    TextView mShowMore;
    TextView mTypeText0;
    TextView mTypeText1;
    TextView mTypeText2;
    HorizontalRecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    Adapter mAdapter;
    View mView;
    /**
     * Index of the selected sort tab, 0 to 2. It is reset to 0 in bindView, sent to the server as
     * order mPos + 1, and passed to ClassifyFragment from the "more" button.
     */
    int mPos;
    View baseView;
    /**
     * Copy of the group's category, taken in bindView. It decides which tabs buildType shows, and
     * whether a tab click reloads locally (3 or 4) or over the network.
     */
    int mPageType;
    /**
     * Position of this section in the host's list, echoed back in getShowBean.
     */
    int mPosition;
    /**
     * Exposure location key, built as page name + "_" + group title. It is cleared by getShowBean
     * and rebuilt lazily by the scroll listener.
     */
    private String mLocalName;
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * 1 when the group's style is 104, otherwise 0. Value 1 hides the sort tabs, shows a reserve
     * button on each card and passes status 6 to the "more" fragments.
     */
    private int mItemType;
    private int mRecommendGroupId;
    private int mRecommendId;

    /**
     * Starts as an empty bean so the scroll listener and getShowBean have a non-null value before
     * bindView. bindView later replaces it with a copy of the host's bean.
     */
    private PageParamBean mPageParamBean = new PageParamBean();

    /**
     * Two exposure lists: games found newly visible in the current pass, and games already
     * reported since the last reset. bindView and getShowBean both clear them.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    private List<NameId> mHadShowBeans = new ArrayList<>();

    /**
     * First and last visible adapter positions from the previous exposure pass. The scroll
     * listener compares new positions against them to find only the cards that came into view.
     */
    private int mStart;
    private int mEnd;

    /**
     * Original height and bottom margin of base_view, read once from the inflated layout. bindView
     * restores them when valid data arrives after an earlier bind collapsed the row to zero.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;

    public HorizontalScrollGameItem(Activity context, Fragment fragment) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        // Inflates with this view as the parent, so the layout is attached directly under this
        // RelativeLayout.
        View view = inflate(context, R.layout.item_game_horizontal_scroll, this);
        baseView = view.findViewById(R.id.base_view);
        RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;
        mView = view;
        mTitle = view.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mShowMore = view.findViewById(R.id.show_more);
        mRecyclerView = view.findViewById(R.id.list_recycler);
        mTypeText0 = view.findViewById(R.id.time_text_0);
        mTypeText1 = view.findViewById(R.id.time_text_1);
        mTypeText2 = view.findViewById(R.id.time_text_2);
        CommonUtil.setGradientBackground(mShowMore, mActivity, 17.0f, "#F9F9F9");

        // A horizontal WrapContentLinearLayoutManager. The scroll listener relies on its
        // findFirst/LastVisibleItemPosition.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(context);
        mRecyclerView.setAdapter(mAdapter);

        // Exposure tracking. It runs only when scrolling stops, and only for groups whose
        // appCachedData is 0.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0) {
                        if (mNeedShowBeans != null && mHadShowBeans != null) {
                            if (mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                                int firstPos = mLinearLayoutManager.findFirstVisibleItemPosition();
                                int endPos = mLinearLayoutManager.findLastVisibleItemPosition();
                                int mStartPos = -1;
                                int mEndPos = -1;
                                // Works out which positions were not covered by the previous range
                                // [mStart, mEnd]. Example: previous range 0..2, now 2..4; firstPos
                                // is above mStart, so the range checked is mEnd..endPos, which is
                                // 2..4. Scrolling back from 3..5 to 1..3 gives firstPos..mStart,
                                // which is 1..3.
                                if (firstPos != mStart) {
                                    if (firstPos < mStart) {
                                        mStartPos = firstPos;
                                        mEndPos = mStart;
                                    } else {
                                        mStartPos = mEnd;
                                        mEndPos = endPos;
                                    }
                                } else {
                                    // When the first position is unchanged, the right edge
                                    // decides. For 0..3 shrinking to 0..2 the range is 0..0. For
                                    // 0..2 growing to 0..3 the range is 2..3. An identical range
                                    // yields -1..-1, and the loop then breaks at once.
                                    if (endPos == mEnd) {
                                        mStartPos = -1;
                                        mEndPos = -1;
                                    } else {
                                        if (endPos < mEnd) {
                                            mStartPos = firstPos;
                                            mEndPos = mStart;
                                        } else {
                                            mStartPos = mEnd;
                                            mEndPos = endPos;
                                        }
                                    }
                                }
                                // The new visible range becomes the baseline for the next idle
                                // event, whatever range was just checked.
                                mStart = firstPos;
                                mEnd = endPos;
                                // mLocalName may have been cleared by getShowBean, so it is
                                // rebuilt here before tagging ids.
                                if (TextUtils.isEmpty(mLocalName)) {
                                    mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                                }
                                // Stops at the first index outside the adapter's data. This also
                                // covers the -1..-1 "nothing changed" case.
                                for (int i = mStartPos; i <= mEndPos; i++) {
                                    if (i >= mAdapter.getData().size() || i < 0) {
                                        break;
                                    }
                                    GroupBean.GameListBean gameBean = mAdapter.getData().get(i);
                                    NameId nameId = new NameId();
                                    nameId.setLocationName(mLocalName);
                                    nameId.setId(gameBean.getId());
                                    // Skips games already reported or already queued. How
                                    // duplicates are detected depends on NameId's equality.
                                    if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                                        mNeedShowBeans.add(nameId);
                                    }
                                }
                                // Marks the queued ids as shown, logs them in one gameShowNew call
                                // (possibly with an empty list), then empties the queue for the
                                // next pass.
                                mHadShowBeans.addAll(mNeedShowBeans);
                                A13LogManager.getInstance().gameShowNew(mPageParamBean, mNeedShowBeans);
                                mNeedShowBeans.clear();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Handler for the "more" button. It does nothing until bindView has set a group, and the
        // group's category picks the destination.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecommendGroupBean != null) {
                    // Category 5 opens no page. It only posts MyPosEvent(3) for whoever subscribes
                    // on the EventBus.
                    if (mRecommendGroupBean.getCategory() == 5) {
                        MyPosEvent myPosEvent = new MyPosEvent(3);
                        EventBus.getDefault().post(myPosEvent);
                    } else if (mRecommendGroupBean.getCategory() == 6 || mRecommendGroupBean.getCategory() == 19) {
                        List<GameDetailBean.DataBean.CategoriesBean> categories = new ArrayList<>();
                        // Only category-6 entries with a positive id become filters. Removing
                        // duplicates with contains depends on CategoriesBean's equality.
                        if (mRecommendGroupBean.getCategory() == 6 && mRecommendGroupBean.getGameCategories() != null) {
                            for (GroupBean.GameCategoriesBean gameCategoriesBean : mRecommendGroupBean.getGameCategories()) {
                                if (gameCategoriesBean != null && gameCategoriesBean.getId() > 0) {
                                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                                    categoriesBean.setName("categories");
                                    categoriesBean.setId(gameCategoriesBean.getName());
                                    categoriesBean.setKey(String.valueOf(gameCategoriesBean.getId()));
                                    if (!categories.contains(categoriesBean)) {
                                        categories.add(categoriesBean);
                                    }
                                }
                            }
                        } else if (mRecommendGroupBean.getCategory() == 7 && mRecommendGroupBean.getTags() != null) {
                            for (GroupBean.TagBean tagBean : mRecommendGroupBean.getTags()) {
                                if (tagBean != null && !TextUtils.isEmpty(tagBean.getTag())) {
                                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                                    categoriesBean.setName("tags");
                                    categoriesBean.setId(tagBean.getName());
                                    categoriesBean.setKey(tagBean.getTag());
                                    if (!categories.contains(categoriesBean)) {
                                        categories.add(categoriesBean);
                                    }
                                }
                            }
                        } else if (mRecommendGroupBean.getCreativeTypes() != null) {
                            for (GroupBean.CreativeTypesBean creativeTypesBean : mRecommendGroupBean
                                    .getCreativeTypes()) {
                                if (creativeTypesBean != null) {
                                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean
                                            .DataBean.CategoriesBean();
                                    categoriesBean.setName("creativeType");
                                    categoriesBean.setId(creativeTypesBean.getName());
                                    categoriesBean.setKey(String.valueOf(creativeTypesBean.getCreativeType()));
                                    if (!categories.contains(categoriesBean)) {
                                        categories.add(categoriesBean);
                                    }
                                }
                            }
                        }
                        // The current tab index is handed over so the category page can start on
                        // the same sort order.
                        ClassifyFragment classifyFragment = new ClassifyFragment(categories, mPos);
                        classifyFragment.setFromPageParamInfo(mPageParamBean);
                        if (mItemType == 1) {
                            classifyFragment.setStatus(6);
                        }
                        A13FragmentManager.getInstance().startActivity(mActivity, classifyFragment);
                    }else if(mRecommendGroupBean.getCategory() == 8){
                        // 活动类型更多
                        CommonUtil.openUrl(mActivity, mRecommendGroupBean.getJoinMatchUrl(), mPageParamBean);
                    } else {
                        // Any category not handled above opens MoreInfoFragment for the whole
                        // group, through startShareActivity rather than startActivity.
                        MoreInfoFragment moreInfoFragment = new MoreInfoFragment(mRecommendGroupBean);
                        moreInfoFragment.setFromPageParamInfo(mPageParamBean);
                        if (mItemType == 1) {
                            moreInfoFragment.setStatus(6);
                        }
                        A13FragmentManager.getInstance().startShareActivity(mActivity, moreInfoFragment);
                    }
                }
            }
        };

        mShowMore.setOnClickListener(clickListener);
        // Tab clicks map the view id to index 0..2, recolor the tabs, record the choice on the
        // group bean with setOrderType1, then reload the list.
        OnClickListener typeClickListener = new OnClickListener() {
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
                // Categories 3 and 4 switch between local lists. All others refetch, and with no
                // network they only show a toast, leaving the old cards while the new tab is
                // already highlighted.
                if(mPageType != 3 && mPageType != 4){
                    if(NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.NONE){
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    }else {
                        loadGameList();
                    }
                }else {
                    buildGame();
                }
            }
        };
        mTypeText0.setOnClickListener(typeClickListener);
        mTypeText1.setOnClickListener(typeClickListener);
        mTypeText2.setOnClickListener(typeClickListener);
    }

    /**
     * Only calls super. No layout is inflated, so every view field stays null, and bindView and
     * the listeners need the Activity constructor.
     */
    public HorizontalScrollGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tab 0 shows getGameList and any other tab shows getAllGameList. It needs mRecommendGroupBean
     * to be set.
     */
    private void buildGame() {
        if (mPos == 0) {
            mAdapter.clearData();
            mAdapter.addData(mRecommendGroupBean.getGameList());
        } else {
            mAdapter.clearData();
            mAdapter.addData(mRecommendGroupBean.getAllGameList());
        }
    }

    /**
     * Builds the card's subtitle line. A non-empty recommendation wins outright; otherwise up to
     * the first three comma-separated tags are shown.
     */
    private void buildTag(TextView textView, NewHomeDataBean.DataBean.GroupBean.GameListBean tabBean) {
        if (textView == null || tabBean == null) {
            return;
        }
        if(!TextUtils.isEmpty(tabBean.getRecommendation())){
            textView.setText(tabBean.getRecommendation());
            return;
        }
        StringBuilder sb = new StringBuilder("");
        SpannableString spannableString = new SpannableString("");
        try {
            if (!TextUtils.isEmpty(tabBean.getTags())) {
                // Tags are joined with "·" after each one, and the final separator is then cut
                // off. Example: "a,bb,c,d" becomes "a·bb·c", and the first span covers index 1.
                String[] texts = tabBean.getTags().split(",");
                if (texts.length > 0) {
                    int size = 0;
                    for (int i = 0; i < texts.length; i++) {
                        if (i < 3) {
                            sb.append(texts[i]);
                            sb.append("·");
                            size = i + 1;
                        } else {
                            break;
                        }
                    }
                    if (sb.length() > 0) {
                        spannableString = new SpannableString(sb.toString().substring(0, sb.length() - 1));
                        int index = 0;
                        for (int i = 0; i < size; i++) {
                            // Each separator character is covered by a CenterImageSpan of
                            // point_112, so the dot is drawn as an image. The index advances by
                            // tag length + 1.
                            CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                            spannableString.setSpan(span, index + texts[i].length(), index + texts[i].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            index = index + texts[i].length() + 1;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Any exception above is swallowed, so the view shows whatever spannableString held at
        // that moment: empty at first, otherwise the joined text.
        textView.setText(spannableString);
    }

    /**
     * Hides all three tabs first, so sections that use none or only two of them leave no stale tab
     * visible from an earlier bind of this recycled view.
     */
    private void buildType(int pos) {
        mTypeText0.setVisibility(View.GONE);
        mTypeText1.setVisibility(View.GONE);
        mTypeText2.setVisibility(View.GONE);
        // Reserve-style sections (mItemType 1) have no sort tabs at all.
        if(mItemType == 1){
            return;
        }
        mTypeText0.setTextColor(getResources().getColor(R.color.text_color_99));
        mTypeText1.setTextColor(getResources().getColor(R.color.text_color_99));
        mTypeText2.setTextColor(getResources().getColor(R.color.text_color_99));
        // The selected index gets the theme color and the rest stay grey. An index of 2 on a
        // two-tab section colors a tab that remains hidden.
        switch (pos) {
            case 0:
                mTypeText0.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 1:
                mTypeText1.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
            case 2:
                mTypeText2.setTextColor(getResources().getColor(R.color.main_theme_color));
                break;
        }
        // Categories 3 and 4 show two tabs and categories 6 and 7 show three. Any other category
        // leaves all tabs hidden.
        if (mPageType == 3 || mPageType == 4) {
            mTypeText0.setVisibility(View.VISIBLE);
            mTypeText1.setVisibility(View.VISIBLE);
            mTypeText0.setText("签约");
            mTypeText1.setText("全部");
        } else if(mPageType == 6 || mPageType == 7){
            mTypeText0.setVisibility(View.VISIBLE);
            mTypeText1.setVisibility(View.VISIBLE);
            mTypeText2.setVisibility(View.VISIBLE);
            mTypeText0.setText("热度");
            mTypeText1.setText("更新");
            mTypeText2.setText("畅销");
        }
    }

    /**
     * Fetches up to 40 games from offset 0 for the selected order and replaces the adapter
     * contents. The request's filter parameters depend on the group's category.
     */
    private void loadGameList() {
        if(mRecommendGroupBean == null){
            return;
        }
        HashMap<String ,String> map = new HashMap<>();
        // The server's order is one-based: tab 0 is sent as "1".
        map.put("order", String.valueOf(mPos + 1));
        map.put("offset", String.valueOf(0));
        map.put("limit", String.valueOf(40));
        String url = "http://api.example/avg-portal-api/tags/game";
        // Category 6 sends its positive category ids comma-joined. For ids 3, 0 and 5 this gives
        // "3,5".
        if(mRecommendGroupBean.getCategory() == 6 && mRecommendGroupBean.getGameCategories() != null){
            for(NewHomeDataBean.DataBean.GroupBean.GameCategoriesBean gameCategoriesBean : mRecommendGroupBean.getGameCategories()){
                if(gameCategoriesBean != null && gameCategoriesBean.getId() > 0){
                    if(TextUtils.isEmpty(map.get("categories"))){
                        map.put("categories", String.valueOf(gameCategoriesBean.getId()));
                    }else {
                        map.put("categories", new StringBuilder(map.get("categories")).append(",").append(gameCategoriesBean.getId()).toString());
                    }
                }
            }
        }else if(mRecommendGroupBean.getCategory() == 7){
            // Category 7 uses a different endpoint, identified by the group and recommend ids
            // saved in bindView.
            url = "http://api.example/avg-portal-api/tags/game/index-recommend";
            map.put("recommendId", String.valueOf(mRecommendId));
            map.put("recommendGroupId", String.valueOf(mRecommendGroupId));
        }else {
            // Other categories send every creative type comma-joined under "creativeType". A group
            // with none sends no filter.
            if(mRecommendGroupBean.getCreativeTypes() != null){
                for(NewHomeDataBean.DataBean.GroupBean.CreativeTypesBean creativeTypesBean : mRecommendGroupBean.getCreativeTypes()){
                    if(TextUtils.isEmpty(map.get("creativeType"))){
                        map.put("creativeType", String.valueOf(creativeTypesBean.getCreativeType()));
                    }else {
                        map.put("creativeType", new StringBuilder(map.get("creativeType")).append(",").append(creativeTypesBean.getCreativeType()).toString());
                    }
                }
            }
        }
        // Failures are ignored, so the current cards stay as they are.
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<ClassifListBean>() {
            @Override
            public void onResponse(ClassifListBean response) {
                if(response != null && response.getData() != null && response.getData().getGameList() != null){
                    if(mAdapter != null && mActivity != null){
                        // Adapter changes are posted with runOnUiThread because views must be
                        // touched on the main thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mAdapter != null){
                                    mAdapter.clearData();
                                    // Each server entry is copied into a home GameListBean field
                                    // by field. Fields not set here, such as the reserve flag or
                                    // recommendation, keep whatever a new bean holds.
                                    List<NewHomeDataBean.DataBean.GroupBean.GameListBean> list = new ArrayList<>();
                                    for(ClassifListBean.DataBean.GameListBean gameListBean : response.getData().getGameList()){
                                        if(gameListBean != null){
                                            NewHomeDataBean.DataBean.GroupBean.GameListBean gameBean = new NewHomeDataBean.DataBean.GroupBean.GameListBean();
                                            gameBean.setGameName(gameListBean.getGameName());
                                            gameBean.setId(gameListBean.getId());
                                            gameBean.setTags(gameListBean.getTags());
                                            gameBean.setCover(gameListBean.getCover());
                                            gameBean.setIsFinish(gameListBean.getIsFinish());
                                            gameBean.setLastOnlineTime(gameListBean.getLastOnlineTime());
                                            gameBean.setCurrentStatusName(gameListBean.getCurrentStatusName());
                                            gameBean.setDiscountName(gameListBean.getDiscountName());
                                            gameBean.setSubtitle(gameListBean.getSubtitle());
                                            gameBean.setCoverGif(gameListBean.getCoverGif());
                                            list.add(gameBean);
                                        }
                                    }
                                    // Replaces rather than appends, since clearData ran first.
                                    mAdapter.addData(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position, PageParamBean pageParamBean) {
        // A section is shown only when its game list is non-empty. Otherwise the else branch
        // collapses it.
        if(recommendGroupBean != null && recommendGroupBean.getGameList() != null && recommendGroupBean.getGameList().size() > 0){
            mRecommendGroupBean = recommendGroupBean;
            // Style 104 switches the cards to reserve mode and hides the tabs.
            if (mRecommendGroupBean.getStyle() == 104) {
                mItemType = 1;
            } else {
                mItemType = 0;
            }
            // A new group starts a fresh exposure history.
            mHadShowBeans.clear();
            mNeedShowBeans.clear();
            mRecommendGroupId = mRecommendGroupBean.getId();
            mRecommendId = mRecommendGroupBean.getGroupRecommendId();
            // Works on a copy, so setting the location name does not change the host's bean.
            mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mPageParamBean.setPageDetailLocationName(mLocalName);
            mPosition = position;
            mPageType = recommendGroupBean.getCategory();
            // Restores the size saved in the constructor, undoing a collapse from an earlier empty
            // bind of this recycled view.
            RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
            baseParams.height = mBaseHeight;
            baseParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(baseParams);
            // Every bind starts on tab 0 with the group's default list, whatever tab was selected
            // before.
            mPos = 0;
            buildGame();
            mTitle.setText(recommendGroupBean.getTitle());
            buildType(0);
        }else{
            // An empty or null group shrinks base_view to zero height and margin instead of hiding
            // the whole view. The previous group and cards stay in memory.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called by the host for exposure. It returns the currently visible games as NameIds with this
     * section's position and type 0, and resets the history so only these count as shown.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(0);
        List<NameId> list = new ArrayList<>();
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        // Returns an empty id list unless a group with a game list is bound and appCachedData is
        // 0.
        if(mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null && mRecommendGroupBean.appCachedData == 0){
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            // Seeds the range that the scroll listener later compares against.
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            List<GroupBean.GameListBean> gameList = new ArrayList<>();
            gameList.addAll(mRecommendGroupBean.getGameList());
            // Ids come from getGameList, not from the adapter. An index that get rejects is caught
            // and skipped.
            for(int i = mStart; i <= mEnd; i++){
                if(i > gameList.size() || i < 0){
                    break;
                }
                try {
                    GroupBean.GameListBean newsListBean = gameList.get(i);
                    if(newsListBean != null){
                        NameId nameId = new NameId();
                        nameId.setId(newsListBean.getId());
                        nameId.setLocationName(mLocalName);
                        list.add(nameId);
                    }
                }catch (Exception e){

                }
            }
        }
        showBean.setIds(list);
        // The ids just reported are recorded so the scroll listener will not report them again.
        mHadShowBeans.addAll(list);
        return showBean;
    }

    /**
     * Registers with EventBus while attached, so reserve events reach onEventMainThread. A repeat
     * registration throws and is swallowed.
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
        // Unregisters on detach, so a detached row stops receiving events. Errors are swallowed
        // the same way.
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the main thread. It ignores non-positive game ids, otherwise it updates the matching
     * card's reserve flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent gameReserveEvent) {
        if (gameReserveEvent != null && gameReserveEvent.mGameId > 0) {
            if (mAdapter != null) {
                mAdapter.updateData(gameReserveEvent.mGameId, gameReserveEvent.mIsReserve);
            }
        }
    }

    /**
     * Flat list adapter with no paging, header or footer. Everything it shows comes from addData
     * calls in this file.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int index) {
            super.deleteOneItem(index);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * Updates only the first card with this id, then refreshes the whole list. Ids not on the
         * list change nothing.
         */
        public void updateData(int gameId, int isReserve) {
            if (mAdapterData != null) {
                for (GroupBean.GameListBean gameListBean : mAdapterData) {
                    if (gameListBean != null && gameListBean.getId() == gameId) {
                        gameListBean.setIsReserved(isReserve);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            GroupBean.GameListBean gameListBean = mAdapterData.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bindView(gameListBean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card is inflated without attaching, so RecyclerView can supply the layout
            // params that bindView adjusts.
            View view = mInflater.inflate(R.layout.home_scroll_item_game_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }
    }

    /**
     * Holds one game card. Because holders are recycled, bindView resets every optional view
     * before filling it.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mGameName;
        TextView mGameTag;
        TextView mGameTime;
        TextView mTypeText0;
        TextView mReserveStatus;
        View mReserveView;
        ImageView mReserveTag;
        View mView;
        /**
         * Time of the last accepted reserve click, used for the 500 ms debounce.
         */
        private long mLastClickTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mTypeText0 = itemView.findViewById(R.id.recommend_text);
            mGameName = itemView.findViewById(R.id.game_name);
            mGameTag = itemView.findViewById(R.id.game_tag);
            mGameTime = itemView.findViewById(R.id.time);
            mReserveTag = itemView.findViewById(R.id.reserve_tag);
            mReserveStatus = itemView.findViewById(R.id.reserve_status);
            mReserveView = itemView.findViewById(R.id.reserve_view);
            mView = itemView;
        }

        /**
         * Status 1 shows the reserved look with the tag icon hidden. Any other value shows the
         * reserve call-to-action with the icon.
         */
        private void bindStatus(int status) {
            if (status == 1) {
                CommonUtil.setGradientBackground(mReserveView, mActivity, 12, "#F5F5F5");
                mReserveStatus.setText("已预约");
                mReserveTag.setVisibility(GONE);
                mReserveStatus.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mReserveView, mActivity, 12, "#FFF3F9");
                mReserveTag.setVisibility(VISIBLE);
                mReserveTag.setImageResource(R.drawable.game_reserve_tag);
                mReserveStatus.setText("预约");
                mReserveStatus.setTextColor(Color.parseColor("#FF7CC0"));
            }
        }

        private void reserveChange(GroupBean.GameListBean gameListBean) {
            if (gameListBean != null && mActivity != null) {
                // Toggles the flag: 0 becomes 1 and 1 becomes 0. On success nothing changes
                // locally; the card updates only when updateData runs, for example from a
                // GameReserveEvent, while failures show the message as a toast.
                int isReserve = (gameListBean.getIsReserved() + 1) % 2;
                UserLikeManager.getInstance().userGameReserve(mActivity, isReserve, gameListBean.getId(),
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String msg) {

                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
            }
        }

        public void bindView(GroupBean.GameListBean gameListBean, int position) {
            if (gameListBean == null || mGameImage == null || mAdapter == null || mRecommendGroupBean == null) {
                return;
            }
            // Outer cards get 12 and inner cards get 4, converted with sp2px. Position 0 wins, so
            // a single-card list gets 12 left and 4 right.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                if (position == 0) {//12 4 4
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                } else if (position == mAdapter.getItemCount() - 1) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                } else {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                }
                mView.setLayoutParams(layoutParams);
            }
            // Clears the corner label left over from the card's previous binding before deciding
            // whether to show it.
            mGameTime.setVisibility(GONE);
            mGameTime.setText(null);
            mGameTime.setBackground(null);
            if (mRecommendGroupBean == null) {
                return;
            }
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mGameTime.getLayoutParams();
            // A discount name takes priority over the category labels, and wraps its own width.
            if (!TextUtils.isEmpty(gameListBean.getDiscountName())) {
                layoutParams1.width = LayoutParams.WRAP_CONTENT;
                layoutParams1.height = CommonUtil.sp2px(mActivity, 17.3f);
                mGameTime.setPadding(CommonUtil.sp2px(mActivity, 3.7f), 0, CommonUtil.sp2px(mActivity, 3.7f), 0);
                mGameTime.setVisibility(VISIBLE);
                mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mGameTime.setText(gameListBean.getDiscountName());
            } else if (mRecommendGroupBean.getCategory() == 3) {
                layoutParams1.width = CommonUtil.sp2px(mActivity, 104);
                layoutParams1.height = CommonUtil.sp2px(mActivity, 24);
                mGameTime.setPadding(0, 0, CommonUtil.sp2px(mActivity, 5), 0);
                mGameTime.setVisibility(VISIBLE);
                mGameTime.setBackgroundResource(R.drawable.collection_new_topic_bg);
                mGameTime.setText("更新于 " + CommonUtil.longTimeToDay(gameListBean.getLastOnlineTime()));
            } else if (mRecommendGroupBean.getCategory() == 5) {
                layoutParams1.width = CommonUtil.sp2px(mActivity, 134);
                layoutParams1.height = CommonUtil.sp2px(mActivity, 24);
                mGameTime.setPadding(0, 0, CommonUtil.sp2px(mActivity, 5), 0);
                // Category 5 shows played time only when getPlayedTime() is positive and
                // getPlayedTime()/60 is above zero; otherwise the label stays hidden.
                if (gameListBean.getPlayedTime() > 0 && (gameListBean.getPlayedTime() / 60) > 0) {
                    mGameTime.setVisibility(VISIBLE);
                    mGameTime.setBackgroundResource(R.drawable.collection_new_topic_bg);
                    CommonUtil.bindPlayTimeString(mGameTime, gameListBean.getPlayedTime());
                }
            }

            // Top label shows the current status name if any, otherwise a finished mark when
            // getIsFinish() is 1, otherwise nothing.
            if (!TextUtils.isEmpty(gameListBean.getCurrentStatusName())) {
                mTypeText0.setVisibility(View.VISIBLE);
                mTypeText0.setText(gameListBean.getCurrentStatusName());
                mTypeText0.setBackgroundResource(R.drawable.bg_common_label1);
            } else if (gameListBean.getIsFinish() == 1) {
                mTypeText0.setText("完结");
                mTypeText0.setVisibility(View.VISIBLE);
                mTypeText0.setBackgroundResource(R.drawable.bg_common_label1);
            } else {
                mTypeText0.setText("");
                mTypeText0.setVisibility(View.GONE);
                mTypeText0.setBackground(null);
            }

            // Reserve mode hides both labels and shows the reserve button.
            if (mItemType == 1) {
                mTypeText0.setVisibility(GONE);
                mGameTime.setVisibility(GONE);
                mReserveView.setVisibility(VISIBLE);
                mGameTag.setPadding(0, 0, 0, 0);
                bindStatus(gameListBean.getIsReserved());
                // Text priority is recommendation, then estimated online time, then subtitle, then
                // raw tags, then empty.
                if (!TextUtils.isEmpty(gameListBean.getRecommendation())) {
                    mGameTag.setText(gameListBean.getRecommendation());
                } else if (gameListBean.getEstimatedOnlineTime() > 0) {
                    mGameTag.setText("预计" + CommonUtil.longTimeToChineseDay(gameListBean.getEstimatedOnlineTime()) + "上线");
                } else {
                    if(!TextUtils.isEmpty(gameListBean.getSubtitle())){
                        mGameTag.setText(gameListBean.getSubtitle());
                    } else if (!TextUtils.isEmpty(gameListBean.getTags())) {
                        mGameTag.setText(gameListBean.getTags());
                    } else {
                        mGameTag.setText("");
                    }
                }
                mReserveView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks within 500 ms of the last accepted one are dropped. abs() also
                        // drops clicks when the clock has gone backwards by less than that.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        // Without a network, it shows a toast and makes no request.
                        if(NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE){
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                reserveChange(gameListBean);
                            }
                        };
                        // Logged-out users are sent through LoginManager.loginIn with the toggle
                        // as a runnable. Logged-in users toggle right away.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(mActivity, runnable);
                        } else {
                            runnable.run();
                        }
                    }
                });
            } else {
                // Normal mode gives the tag line a small top padding and builds it through
                // buildTag.
                mGameTag.setPadding(0, CommonUtil.sp2px(mActivity, 1.3f), 0, 0);
                mReserveView.setVisibility(GONE);
                buildTag(mGameTag, gameListBean);
            }

            mGameName.setText(gameListBean.getGameName());
            String url = gameListBean.getCover();
            // The animated cover is used only when one exists and AppConfig.sUseCoverGif is on.
            if (!TextUtils.isEmpty(gameListBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = gameListBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, mFragment, url, mGameImage);

            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts the card bean to detail data with a Gson round trip, so matching
                    // field names carry over. If getJsonObject returns null, the detail page opens
                    // from the id and name alone.
                    GameDetailBean.DataBean dataBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class,
                            new Gson().toJson(gameListBean));
                    if (dataBean != null) {
                        dataBean.setId(gameListBean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(dataBean).setFromPageParamInfo(mPageParamBean));
                    } else {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(gameListBean.getId(), gameListBean.getGameName()).setFromPageParamInfo(mPageParamBean));
                    }
                }
            });
        }
    }

}
