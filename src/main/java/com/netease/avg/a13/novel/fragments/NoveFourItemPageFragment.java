/*
 * Shows a fixed list of novels handed in through the constructor as a single-column, non-paging
 * list under a title bar with a back button. The list is copied at construction, then passed to
 * the base class through dataArrived once the RecyclerView is set up, and nothing is fetched from
 * the network for it. The inner Adapter lays out one row per novel followed by one footer row with
 * its markers hidden; when the list is empty, only the footer row shows. Each row shows a remote
 * cover, or a drawn default cover picked by novel id from coverSrcMap, and a tap opens the reader
 * for that novel. The EventBus registration made in initRecyclerView is paired with the unregister
 * in onDestroyView.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NoveFourItemPageFragment extends BasePageRecyclerViewFragment<NovelHomeDataBean.DataBean.GroupBean.NovelBean> implements SwipeRefreshLayout.OnRefreshListener {


    private boolean mIsCurrentPage;

    /**
     * Maps id % 6 (keys 0 to 5) to one of six default cover drawables. It is filled in
     * onViewCreated, and ItemViewHolder.bindView looks up every row's key in it.
     */
    private Map<Integer, Integer> coverSrcMap = new HashMap<>();

    public static boolean mFirstOpen = true;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    public static final int FROM_TYPE_HOME = 0;

    public static final int FROM_TYPE_SUBPAGE = 1;

    /**
     * Only the field initializer assigns this, so onViewCreated always takes its FROM_TYPE_HOME
     * branch.
     */
    private int mFromType = FROM_TYPE_HOME;

    @BindView(R.id.status_bar_fix)
    View mStaBars;

    @BindView(R.id.header_layout)
    View mHeaderLayout;

    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIvBack;

    @BindView(com.netease.a13.R.id.title_text)
    TextView mTitleTv;

    /**
     * The fragment's own copy of the novels to show. The constructor fills it, and
     * initRecyclerView hands it to dataArrived.
     */
    private List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> mDatas = new ArrayList<>();

    protected LinearLayoutManager mGridLayoutManager;

    private BannerLayout mBannerLayout;

    private String mTitle;

    @SuppressLint("ValidFragment")
    public NoveFourItemPageFragment(List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> mDatas, String title) {
        // The list argument must not be null. Copying its elements means that later adds or
        // removes on the caller's list do not change what this page shows.
        this.mDatas.addAll(mDatas);
        this.mTitle = title;
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        int id = view.getId();
        if (id == com.netease.a13.R.id.ic_back) {
            // The back button removes this fragment from the top of the app's fragment stack.
            A13FragmentManager.getInstance().popTopFragment(getActivity());

        }
    }

    @Override
    protected void initData() {
        CommonUtil.loadUserInfo();
    }

    @Override
    protected void initRecyclerView() {
        // The delay is zero because the data is already in memory and there is nothing to wait
        // for.
        mLoadDataDelay = 0;

        // Must be balanced by the unregister in onDestroyView. Calling this method twice without
        // that unregister would make EventBus reject a second registration.
        EventBus.getDefault().register(this);

        // The page size that loadMore adds to mOffset.
        mLimit = 30;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            // The pull-to-refresh view is styled and given a listener, but it is then detached
            // from the base class and disabled, so a pull never reaches onRefresh.
            setSwipeRefreshLayout(null);
            mSwipeRefreshLayout.setEnabled(false);
        }
        try {
            // Dark status-bar icons are requested. A failure here is ignored so that it cannot
            // stop the list from being set up.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            // On Lollipop and older, the status bar strip gets a solid grey background instead of
            // depending on the dark-icon setting.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        mGridLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        // 计算需要向下偏移的距离
        int offset = CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 42);
        // The cast needs the RecyclerView's parent to be a FrameLayout. The top margin moves the
        // list below the status bar and the 42sp title bar. For example, a 72px status bar plus
        // 42sp that sp2px turns into 126px gives a margin of 198px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = offset;
        mRecyclerView.setLayoutParams(layoutParams);

        // Feeds the list copied in the constructor into the base class's data-arrival path, which
        // fills the adapter in place of a network load.
        dataArrived(mDatas);

    }

    /**
     * Overridden as a no-op so the base class sets up no refresh view of its own.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void loadData() {
        CommonUtil.loadUserInfo();
    }

    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_novel_four_item_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    class Adapter extends BasePageRecyclerViewAdapter<NovelHomeDataBean.DataBean.GroupBean.NovelBean> {

        /**
         * The end-of-list row. All three of its marker views are hidden when it binds, so it
         * appears as blank space.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType0;
            View mType1;
            View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    mType2 = view.findViewById(R.id.type_3);
                }

            }

            public void bindView() {
                // Only mType0 is checked. The code assumes the footer layout holds all three ids
                // whenever it holds type_0.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.GONE);
                }
            }
        }

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
            // Moves the paging offset forward by one page, for example from 0 to 30 when mLimit is
            // 30. It runs when a loading-more row binds, and that row appears only when hasMore is
            // true.
            mOffset = mOffset + mLimit;
        }

        @Override
        public int getItemCount() {
            // With hasHeader false, hasFooter true and hasMore false, every path gives the data
            // size plus one. For example, 4 novels give 5 rows, and an empty list gives a single
            // footer row.
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        // view types: 0 header, 1 item, 2 load more, 3 footer
        @Override
        public int getItemViewType(int position) {
            // With no header, position 0 is a novel, unless the list is empty; in that case
            // position 0 is the only row and it is the footer.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                } else if (hasFooter() && mAdapterData != null && this.getDataSize() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else if (position == 1 && position != getItemCount() - 1) {
                if (hasFooter() && mAdapterData != null && this.getDataSize() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else if (position == getItemCount() - 1) {
                // The last row is the footer whenever there is no more to load. Otherwise it is
                // the loading-more row that starts loadMore.
                if (hasFooter() && !hasMore()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_LOADING_MORE;
                }
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER: {
                    View view = mInflater.inflate(R.layout.mall_home_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                }
                case TYPE_ITEM: {
                    View view = mInflater.inflate(R.layout.novel_mall_item_layout, parent, false);

                    return new ItemViewHolder(view);
                }

                case TYPE_LOADING_MORE: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                }

                case TYPE_FOOTER: {
                    View view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                }
                // Unknown view types fall back to a novel row, so no null holder is ever returned.
                default: {
                    View view = mInflater.inflate(R.layout.novel_mall_item_layout, parent, false);

                    return new ItemViewHolder(view);
                }
            }

        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the whole RecyclerView to the base class's recycle hook each time any holder
            // is recycled.
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception thrown while binding is swallowed. An out-of-range index or a bad item
            // leaves that row unbound instead of crashing the list.
            try {
                if (holder instanceof ItemViewHolder) {
                    // Without a header, the adapter position is the data index. With one, position
                    // 0 belongs to the header, so every index shifts down by one.
                    int index = hasHeader() ? position - 1 : position;
                    NovelHomeDataBean.DataBean.GroupBean.NovelBean data = mAdapterData.get(index);
                    ((ItemViewHolder) holder).bindView(data, index);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }

        }
    }


    class HeaderViewHolder extends BaseRecyclerViewHolder {

        BannerLayout bannerView;

        public HeaderViewHolder(View v) {
            super(v);
            bannerView = v.findViewById(R.id.banner);
            mView = v;
        }

        public void bindView() {
            // The header layout's banner is always hidden on this page.
            bannerView.setVisibility(View.GONE);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        RoundImageView image;
        TextView name;

        TextView mDesc;


        TextView mTags;

        TextView mFavoriteTv;

        ImageView mFavoriteIcon;

        VerticalText mNovelName;

        VerticalText mNovelAuthor;

        FrameLayout mDefaultCover;

        RoundImageView mDefaultBookCover;

        public ItemViewHolder(View v) {
            super(v);
            mView = v;
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            mDesc = v.findViewById(R.id.description);
            mTags = v.findViewById(R.id.novel_tags);
            mFavoriteTv = v.findViewById(R.id.favorie_num);
            mFavoriteIcon = v.findViewById(R.id.favorite_icon);
            mNovelName = v.findViewById(R.id.novel_name);
            // The vertical title and author text on the drawn default cover are set to small fixed
            // sizes when the holder is created, not on each bind.
            mNovelName.setTextSize(7);
            mNovelAuthor = v.findViewById(com.netease.avg.a13.R.id.novel_author);
            mNovelAuthor.setTextSize(5);
            mDefaultCover = v.findViewById(com.netease.avg.a13.R.id.default_cover);
            mDefaultBookCover = v.findViewById(com.netease.avg.a13.R.id.novel_cover);
        }

        public void bindView(NovelHomeDataBean.DataBean.GroupBean.NovelBean dataBean, int position) {
            // Binding is skipped if the fragment is no longer attached, so image loading and click
            // setup never use a detached fragment.
            if (dataBean != null && mView != null && NoveFourItemPageFragment.this.isAdded()) {

                // With no cover URL, the title and author are drawn on a default book cover
                // instead. This path expects getName and getAuthorName to be non-null.
                if (TextUtils.isEmpty(dataBean.getCover())) {
                    mDefaultCover.setVisibility(View.VISIBLE);
                    image.setVisibility(View.INVISIBLE);
                    // Names longer than 10 characters are cut to their first 7 characters plus
                    // "...". For example, a 12-character name shows its first 7 characters
                    // followed by the dots.
                    if (dataBean.getName().length() > 10) {
                        mNovelName.setText(dataBean.getName().substring(0, 7) + "...");
                    } else {
                        mNovelName.setText(dataBean.getName());
                    }

                    mNovelName.requestLayout();
                    // Author names longer than 4 characters are cut to 4. The author suffix is
                    // appended in both cases.
                    if (dataBean.getAuthorName().length() > 4) {
                        mNovelAuthor.setText(dataBean.getAuthorName().substring(0, 4) + " 著");
                    } else {
                        mNovelAuthor.setText(dataBean.getAuthorName() + " 著");
                    }
                    mNovelAuthor.requestLayout();
                } else {
                    mDefaultCover.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadGameCover(1, NoveFourItemPageFragment.this, dataBean.getCover(), image);
                }
                // The cover drawable is chosen by id modulo 6. For example, id 14 gives 14 % 6 =
                // 2, which maps to novel_book_cover_3. The background is set even when a remote
                // cover is shown over it.
                int idLast = dataBean.getId() % 6;

                mDefaultBookCover.setImageResource(coverSrcMap.get(idLast));

                mFavoriteIcon.setVisibility(View.GONE);
                mFavoriteTv.setVisibility(View.GONE);
                name.setText(dataBean.getName());
                mDesc.setText(dataBean.getDescAbstract());
                // Comma-separated tags are rejoined with a middle dot. For example, "a,b,c" shows
                // as "a·b·c", a single tag shows unchanged, and empty tags clear the text so a
                // recycled row does not keep old tags.
                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    String[] tagList = dataBean.getTags().split(",");
                    StringBuilder tags = new StringBuilder();
                    if (tagList.length == 1) {
                        tags.append(tagList[0]);
                    } else {
                        for (int i = 0; i < tagList.length - 1; i++) {
                            tags.append(tagList[i] + "·");
                        }
                        tags.append(tagList[tagList.length - 1]);

                    }
                    mTags.setText(tags.toString());
                } else {
                    mTags.setText("");
                }
                // The listener is replaced on every bind, so a recycled row always opens the novel
                // it currently shows.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int lastReadNovelId = TextInfoUtil.getNovelLastReadNovelId();
                        // If this novel is the one read most recently, the reader resumes at the
                        // saved chapter and offset. Otherwise it opens at chapter 0, offset 0.
                        if (dataBean.getId() == lastReadNovelId) {
                            NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(), TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } else {
                            NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    }
                });
            }
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View v) {
            super(v);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grey filter is applied only when the app-wide gray type is 3.
        if (mFromType == FROM_TYPE_HOME) {
            if (AppConfig.sViewPageGrayType == 3) {
                CommomUtil.viewGray(view, 0);
            }
        }
        // Fills the six cover keys that ItemViewHolder.bindView looks up by id % 6.
        coverSrcMap.put(0, R.drawable.novel_book_cover_1);
        coverSrcMap.put(1, R.drawable.novel_book_cover_2);
        coverSrcMap.put(2, R.drawable.novel_book_cover_3);
        coverSrcMap.put(3, R.drawable.novel_book_cover_4);
        coverSrcMap.put(4, R.drawable.novel_book_cover_5);
        coverSrcMap.put(5, R.drawable.novel_book_cover_6);

        // mTitle comes from the constructor, and the title view is bound by the time this runs
        // after super.onViewCreated.
        mTitleTv.setText(mTitle);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Labels this page with the mall home name, URL, detail type and a page type of "WEBSITE".
        mPageParamBean.setPageName("商城首页");
        mPageParamBean.setPageUrl("/mall/home");
        mPageParamBean.setPageDetailType("mall_home");
        mPageParamBean.setPageType("WEBSITE");
    }

}
