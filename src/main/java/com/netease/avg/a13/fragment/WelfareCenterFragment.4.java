package com.netease.avg.a13.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareGameListBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareNovelListBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import java.util.HashMap;

/**
 * Welfare center page: a pull-to-refresh list of WelfareListBean.DataBean, with a footer holding
 * the novel and game recommendation tabs.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by both footer adapters to inflate their item rows.
     */
    private LayoutInflater mInflater;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 尾部viewholder
     */
    class FooterViewHolder extends BaseRecyclerViewHolder {
        RecyclerView mRecyclerView;
        GridLayoutManager mLayoutManager;
        FooterAdapter mFooterAdapter;

        RecyclerView mGameRecyclerView;
        GridLayoutManager mGameLayoutManager;
        GameFooterAdapter mGameAdpter;

        TextView mSubGame;
        TextView mSubNovel;
        TextView mEmptyTip;
        TextView mRuleTips;

        /**
         * Builds both recommendation lists in one holder: a single-column novel list and a
         * two-column game grid. Only one is visible at a time, and the two tabs toggle between
         * them.
         */
        public FooterViewHolder(View mView) {
            super(mView);
            mRecyclerView = mView.findViewById(R.id.novel_recommend_list);
            mLayoutManager = new GridLayoutManager(getContext(), 1);
            mFooterAdapter = new FooterAdapter(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mFooterAdapter);

            mGameRecyclerView = mView.findViewById(R.id.game_recommend_list);
            mGameLayoutManager = new GridLayoutManager(getContext(), 2);
            mGameRecyclerView.setLayoutManager(mGameLayoutManager);
            mGameAdpter = new GameFooterAdapter(getContext());
            mGameRecyclerView.setAdapter(mGameAdpter);

            mSubGame = mView.findViewById(R.id.sub_game);
            mSubNovel = mView.findViewById(R.id.sub_novel);
            mEmptyTip = mView.findViewById(R.id.empty_tip);
            SpannableString ss = new SpannableString("如有疑问请参考《活动规则》");
            // The span runs from index 7 to 13 exclusive. "如有疑问请参考" is 7 characters and "《活动规则》"
            // is 6, so only the bracketed title is coloured, up to the end of the 13-character
            // text. Editing the text means recounting both indices.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")), 7,
                    13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRuleTips = mView.findViewById(R.id.rule_tip);
            mRuleTips.setText(ss);
            mRuleTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The rules page is opened with this fragment's page parameters.
                    CommonUtil.openUrl(getActivity(),
                            "http://app.example/appHelp/welfareRule.html", mPageParamBean);
                }
            });
            mSubGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap refetches the list. The request is asynchronous, so calling it
                    // before or after the visibility switch makes no difference to what is shown.
                    mSubGame.setTextColor(Color.parseColor("#333333"));
                    mSubGame.setTypeface(Typeface.DEFAULT_BOLD);
                    mSubNovel.setTextColor(Color.parseColor("#999999"));
                    mSubNovel.setTypeface(Typeface.DEFAULT);
                    loadSubGameList();
                    mRecyclerView.setVisibility(View.GONE);
                    mGameRecyclerView.setVisibility(View.VISIBLE);
                }
            });

            mSubNovel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSubNovel.setTextColor(Color.parseColor("#333333"));
                    mSubNovel.setTypeface(Typeface.DEFAULT_BOLD);
                    mSubGame.setTextColor(Color.parseColor("#999999"));
                    mSubGame.setTypeface(Typeface.DEFAULT);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mGameRecyclerView.setVisibility(View.GONE);
                    loadSubNovelList();
                }
            });
            // The footer starts on the games tab and fetches it at once, matching what a tap on
            // mSubGame does.
            mRecyclerView.setVisibility(View.GONE);
            mGameRecyclerView.setVisibility(View.VISIBLE);
            loadSubGameList();
        }

        private void loadSubGameList() {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/welfare/game", params,
                    new ResultCallback<WelfareGameListBean>() {
                        @Override
                        public void onResponse(final WelfareGameListBean response) {
                            // A null response, data or list, or a missing handler, changes
                            // nothing. onFailure is empty as well, so a failed load leaves the tab
                            // showing what it showed before.
                            if (response != null && response.getData() != null
                                    && response.getData().getList() != null
                                    && mHandler != null) {
                                // Posting with a zero delay moves the view updates onto mHandler's
                                // thread instead of running them inside the network callback.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The runnable executes later than the response. It
                                        // returns without touching any view once the fragment is
                                        // no longer added, is detached, or mSwipeRefreshLayout is
                                        // null.
                                        if(!isAdded() || isDetached() || mSwipeRefreshLayout == null) return;

                                        // An empty list only swaps the tips. The adapter is not
                                        // cleared, so rows from an earlier load of this tab stay
                                        // in place.
                                        if (response.getData().getList().size() <= 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                            mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                            mRuleTips.setVisibility(View.GONE);
                                        } else {
                                            // INVISIBLE rather than GONE keeps the tip's space in
                                            // the layout.
                                            mEmptyTip.setVisibility(View.INVISIBLE);
                                            // Clearing first makes each load replace the rows, so
                                            // tapping the tab again does not append duplicates.
                                            mGameAdpter.clearData();
                                            mGameAdpter.addData(response.getData().getList());
                                            mRuleTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }, 0);
                            }
                        }

                        @Override
                        public void onFailure(String desc) {

                        }
                    });
        }

        private void loadSubNovelList() {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/welfare/novel", params,
                    new ResultCallback<WelfareNovelListBean>() {
                        @Override
                        public void onResponse(final WelfareNovelListBean response) {
                            if (response != null && response.getData() != null
                                    && response.getData().getList() != null
                                    && mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!isAdded() || isDetached() || mSwipeRefreshLayout == null) return;
                                        if (response.getData().getList().size() <= 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                            mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                            mRuleTips.setVisibility(View.GONE);
                                        } else {
                                            mEmptyTip.setVisibility(View.INVISIBLE);
                                            mFooterAdapter.clearData();
                                            mFooterAdapter.addData(response.getData().getList());
                                            mRuleTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }, 0);
                            }
                        }

                        @Override
                        public void onFailure(String desc) {

                        }
                    });
        }

        /**
         * The whole footer is hidden for users who are not logged in, and it is shown again on the
         * next bind after login.
         */
        public void bindView() {
            if (AppTokenUtil.hasLogin()) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        class FooterAdapter extends BasePageRecyclerViewAdapter<WelfareNovelListBean.DataBean> {

            public FooterAdapter(Context context) {
                super(context);
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // getItemViewType always returns 1, so the else branch is the one taken. Both
                // branches inflate the same layout.
                if (viewType != 1) {
                    View itemView = mInflater.inflate(R.layout.welfare_center_footer_list_item_layout, parent, false);
                    return new FooterItemViewHolder(itemView);
                } else {
                    View view = mInflater.inflate(R.layout.welfare_center_footer_list_item_layout, parent, false);
                    return new FooterItemViewHolder(view);
                }
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                // Any exception while binding is dropped, so that row keeps whatever content it
                // had before.
                try {
                    if (holder instanceof FooterItemViewHolder) {
                        WelfareNovelListBean.DataBean bean = mAdapterData.get(position);
                        FooterItemViewHolder viewHolderItem = (FooterItemViewHolder) holder;
                        viewHolderItem.bindView(bean, position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                WelfareCenterFragment.this.viewRecycled(mRecyclerView);
            }

            /**
             * The whole list arrives in one response. There is no load-more, header or footer row,
             * and getItemCount is just the data size.
             */
            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }


            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }

            @Override
            public void loadMore() {

            }
        }

        class GameFooterAdapter extends BasePageRecyclerViewAdapter<WelfareGameListBean.DataBean> {
            public GameFooterAdapter(Context context) {
                super(context);
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // getItemViewType always returns 1, so the else branch is the one taken. Both
                // branches inflate the same layout.
                if (viewType != 1) {
                    View itemView = mInflater.inflate(R.layout.welfare_center_footer_game_list_item_layout, parent, false);
                    return new GameFooterItemViewHolder(itemView);
                } else {
                    View view = mInflater.inflate(R.layout.welfare_center_footer_game_list_item_layout, parent, false);
                    return new GameFooterItemViewHolder(view);
                }
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                try {
                    if (holder instanceof GameFooterItemViewHolder) {
                        WelfareGameListBean.DataBean bean = mAdapterData.get(position);
                        GameFooterItemViewHolder viewHolderItem = (GameFooterItemViewHolder) holder;
                        viewHolderItem.bindView(bean, position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                WelfareCenterFragment.this.viewRecycled(mRecyclerView);
            }

            /**
             * As with the novel list, the whole list arrives in one response with no extra rows.
             */
            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }


            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }

            @Override
            public void loadMore() {

            }
        }

        class GameFooterItemViewHolder extends BaseRecyclerViewHolder {
            private TextView mName;
            RoundImageView image;
            private View baseView;
            TextView mGameTag;

            public GameFooterItemViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                baseView = this.mView.findViewById(com.netease.avg.vivo.R.id.base_view);
                mName = mView.findViewById(R.id.game_name);
                image = mView.findViewById(R.id.game_image);
                mGameTag = mView.findViewById(R.id.game_tags);
            }

            public void bindView(final WelfareGameListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getGameName());
                    // A non-empty animated cover takes priority; otherwise the static cover is
                    // loaded.
                    if (!TextUtils.isEmpty(dataBean.getCoverGif())) {
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCoverGif(), image);
                    } else {
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    }
                    StringBuilder tagBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] array = dataBean.getTags().split(",");
                        // String.split drops trailing empty strings, so a tags value of just ","
                        // yields a zero-length array and the tag text stays empty.
                        if (array.length > 0) {
                            // Only the first three tags are kept, joined with "·", so "a,b,c,d"
                            // gives "a·b·c". An empty entry in the middle still adds a separator
                            // ("a,,b" gives "a··b"). A leading empty entry adds nothing (",a"
                            // gives "a").
                            for (int i = 0; i < array.length && i < 3; i++) {
                                String s = array[i];
                                if (!TextUtils.isEmpty(tagBuilder)) {
                                    tagBuilder.append("·" + s);
                                } else {
                                    tagBuilder.append(s);
                                }
                            }
                        }
                    }
                    mGameTag.setText(tagBuilder.toString());
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens the game's detail page by id and name.
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new GameDetailFragment(dataBean.getId(),
                                            dataBean.getGameName()));
                        }
                    });
                }
            }
        }

        class FooterItemViewHolder extends BaseRecyclerViewHolder {
            private TextView mName;
            RoundImageView image;
            DefaultNovelCoverView mDefaultCover;
            TextView mDesc;
            TextView mNovelTag;
            private View baseView;

            public FooterItemViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                baseView = this.mView.findViewById(com.netease.avg.vivo.R.id.base_view);
                mName = mView.findViewById(R.id.novel_name);
                image = mView.findViewById(R.id.novel_image);
                mDesc = mView.findViewById(R.id.novel_desc);
                mNovelTag = mView.findViewById(R.id.novel_tag);
                mDefaultCover = mView.findViewById(R.id.default_image);
            }


            public void bindView(final WelfareNovelListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getName());
                    // Both branches set both visibilities because holders are reused. A row that
                    // showed a cover must hide the default cover when rebound to a novel without
                    // one, and the reverse.
                    if (TextUtils.isEmpty(dataBean.getCover())) {
                        mDefaultCover.setVisibility(View.VISIBLE);
                        image.setVisibility(View.INVISIBLE);
                        mDefaultCover.bindView(dataBean.getId(), 7, 5,
                                dataBean.getName(), "作者名", 4);
                    } else {
                        mDefaultCover.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.VISIBLE);
                    }

                    // This load runs even when the cover is empty. In that case the image view is
                    // invisible and the default cover is what shows.
                    ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    mDesc.setText(dataBean.getDescAbstract());
                    StringBuilder builder = new StringBuilder("");
                    // The builder is still empty here, so only the else branch appends. A word
                    // count of zero or below leaves the tag text empty.
                    if (dataBean.getWordCount() > 0) {
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append("·" + CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        } else {
                            builder.append(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        }
                    }

                    mNovelTag.setText(builder);

                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click is logged before navigating, with the reader page as
                            // target and the novel home's "大家还在看" section as source. For id 42 the
                            // page URL is "/novel/reader/42".
                            PageParamBean pageParamBean = new PageParamBean();
                            pageParamBean.setPageName("小说阅读器");
                            pageParamBean.setPageType("novel_reader");
                            pageParamBean.setPageUrl("/novel/reader/" + dataBean.getId());
                            PageParamBean pageParamBean1 = new PageParamBean();
                            pageParamBean1.setPageType("novel_home");
                            pageParamBean1.setPageUrl("/novel/home");
                            pageParamBean1.setPageDetailLocationName("大家还在看");
                            A13LogManager.getInstance().logNovelPageClick(pageParamBean,
                                    pageParamBean1, dataBean.getId());

                            int lastReadNovelId = TextInfoUtil.getNovelLastReadNovelId();
                            // Without login the novel always opens from the start (chapter 0,
                            // offset 0), ignoring any saved position.
                            if (!AppTokenUtil.hasLogin()) {
                                NovelReadListFragment fragment = new NovelReadListFragment(
                                        dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                return;
                            }

                            // Only the novel stored as last read resumes at its saved chapter and
                            // offset. Any other novel starts at 0, 0.
                            if (dataBean.getId() == lastReadNovelId) {
                                NovelReadListFragment fragment = new NovelReadListFragment(
                                        dataBean.getId(), TextInfoUtil.getNovelLastReadChapterId(),
                                        TextInfoUtil.getNovelLastReadOffset());
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                NovelReadListFragment fragment = new NovelReadListFragment(
                                        dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance()
                                        .startActivity(getContext(), fragment);
                            }
                        }
                    });
                }
            }
        }
    }
}
