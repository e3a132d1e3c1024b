/*
 * Shows one novel's detail page: the title, cover, tags, author, summary and the first chapters.
 * onViewCreated wires the click handlers and calls loadDetail, which fetches the novel,
 * AES-decodes the JSON into mData and fills the views on mHandler. That runnable then calls
 * loadNovelChapterList, which fills the adapter and the chapter-count text. The follow and
 * author-header handlers read the shared mData and do nothing until it is set. The start-read
 * button and each chapter row open NovelReadListFragment with the novel id, a chapter id and a
 * read offset.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelBaseBean;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelPortalBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.AESUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NovelDetailFragment extends BaseFragment {
    @BindView(R.id.novel_summary)
    ExpandTextView mSummary;
    @BindView(R.id.novel_category)
    RecyclerView mCategoryView;
    @BindView(com.netease.avg.a13.R.id.novel_cover)
    ImageView mCover;
    @BindView(com.netease.a13.R.id.title_text)
    TextView mTitle;
    @BindView(R.id.tags)
    TextView mTags;
    @BindView(R.id.author_avatar)
    RoundImageView mAnthorAvatar;
    @BindView(R.id.author_name)
    TextView mAuthorName;
    @BindView(R.id.novel_chapter_info)
    TextView mChapterInfo;
    @BindView(R.id.start_read_novel)
    RelativeLayout mStartRead;
    @BindView(R.id.follow_author)
    TextView mFollowAuthor;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mBack;
    @BindView(R.id.author_header_layout)
    RelativeLayout mAuthorHeader;
    @BindView(com.netease.avg.a13.R.id.default_cover_img)
    RoundImageView mDefaultCoverImg;
    VerticalText mNovelName;
    FrameLayout mDefaultCover;
    VerticalText mNovelAuthor;
    protected Adapter mAdapter;
    protected NoVerticalScrollLinearLayoutManager mGridLayoutManager;
    /**
     * Set only by the int constructor; the no-argument constructor leaves it at 0, and that 0 then
     * goes into both request URLs and every reader launch.
     */
    private int mNovelId;
    /**
     * Placeholder cover drawables keyed 0 to 5, filled at the end of onViewCreated and read with
     * key id % 6 when the novel has no cover URL.
     */
    private Map<Integer, Integer> coverSrcMap = new HashMap<>();
    /**
     * Decoded novel details, null until loadDetail gets a response; the follow toggle edits its
     * focus flag in place.
     */
    private NovelPortalBean.Data mData;
    private NovelBean.Data mLastData;

    @SuppressLint("ValidFragment")
    public NovelDetailFragment(int id) {
        mNovelId = id;
    }

    /**
     * Leaves mNovelId at its default 0.
     */
    @SuppressLint("ValidFragment")
    public NovelDetailFragment() {

    }

    /**
     * Adds this page's name, URL, detail type and page type to the page parameters set up by the
     * base class; the author header passes these on to the profile page it opens.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品详情");
        mPageParamBean.setPageUrl("/novel/detail");
        mPageParamBean.setPageDetailType("novel_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be attached before loadNovelChapterList can add chapters to it.
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getActivity());
        mCategoryView.setLayoutManager(mGridLayoutManager);
        mCategoryView.setAdapter(mAdapter);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#EEE8DE"));
        }
        mStartRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the login check, although only the logged-in branch uses it.
                int lastId = TextInfoUtil.getNovelLastReadNovelId();
                // A logged-out user always starts at chapter 0, offset 0, whatever position is
                // stored.
                if (!AppTokenUtil.hasLogin()) {
                    NovelReadListFragment novelReadListFragment = new NovelReadListFragment(mNovelId, 0, 0);
                    A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
                    return;
                }
                // Resumes only when the stored last-read novel is this one: for example, with a
                // stored id of 42 and mNovelId 42, the reader opens at the stored chapter id and
                // offset; any other stored id starts at chapter 0, offset 0.
                if (mNovelId == lastId) {
                    NovelReadListFragment novelReadListFragment = new NovelReadListFragment(mNovelId, TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                    A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
                } else {
                    NovelReadListFragment novelReadListFragment = new NovelReadListFragment(mNovelId, 0, 0);
                    A13FragmentManager.getInstance().startActivity(getContext(), novelReadListFragment);
                }
            }
        });
        mFollowAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }
                // Any non-zero focus flag counts as followed.
                final boolean isLike = mData.getAuthorIsFocus() == 0 ? false : true;
                // Requests the opposite of the current state, so each tap toggles between follow
                // and unfollow.
                UserLikeManager.getInstance().userFoucs(getActivity(), !isLike, mData.getAuthorId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }

                    @Override
                    public void success(String msg) {
                        // The result is applied on the UI thread, and only while an activity is
                        // still attached.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have been detached while the request was
                                    // running, so it checks again before touching any view.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (mFollowAuthor == null || mData == null) {
                                        return;
                                    }
                                    // Flips the flag from the isLike captured at tap time, not
                                    // from mData's current value.
                                    if (!isLike) {
                                        mData.setAuthorIsFocus(1);
                                    } else {
                                        mData.setAuthorIsFocus(0);
                                    }
                                    changeLikeStatus(mData, mFollowAuthor);
                                }
                            });
                        }
                    }
                });
            }
        });
        // These three views have no @BindView, so they are found by hand here; the text sizes suit
        // the small vertical placeholder cover.
        mNovelName = view.findViewById(R.id.novel_name);
        mNovelName.setTextSize(12);
        mNovelAuthor = view.findViewById(com.netease.avg.a13.R.id.novel_author);
        mNovelAuthor.setTextSize(8);
        mDefaultCover = view.findViewById(R.id.novel_default_cover);
        // Starts the detail request; coverSrcMap is filled further down and is read only inside
        // the runnable this request posts after a response.
        loadDetail();
        // Opens the author's profile. It does nothing until the details have loaded and supplied
        // an author id.
        mAuthorHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }
                BaseFragment fragment = new PersonInfoFragment(mData.getAuthorId());
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startPersonActivity(getActivity(), fragment);
            }

        });
        // Six placeholders, matching the six possible values of a non-negative id % 6.
        coverSrcMap.put(0, R.drawable.novel_book_cover_1);
        coverSrcMap.put(1, R.drawable.novel_book_cover_2);
        coverSrcMap.put(2, R.drawable.novel_book_cover_3);
        coverSrcMap.put(3, R.drawable.novel_book_cover_4);
        coverSrcMap.put(4, R.drawable.novel_book_cover_5);
        coverSrcMap.put(5, R.drawable.novel_book_cover_6);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Shows the follow button and sets its text from the focus flag: 1 shows the followed label
     * plus a toast, and any other value is stored back as 0 with the plain focus label. The toast
     * also appears when the runnable in loadDetail calls this for a novel whose author is already
     * followed.
     */
    private void changeLikeStatus(NovelPortalBean.Data data, TextView follow) {
        if (data == null) {
            return;
        }
        if (follow == null) {
            return;
        }
        follow.setVisibility(View.VISIBLE);
        if (data.getAuthorIsFocus() == 1) {
            data.setAuthorIsFocus(1);
            follow.setText("已关注");
            ToastUtil.getInstance().toast("关注成功");
        } else {
            data.setAuthorIsFocus(0);
            follow.setText(getString(R.string.focus));
        }

    }

    /**
     * Exceptions from ImmersionBar.destroy are ignored so that EventBus unregistration still runs;
     * unregister is called only if this fragment is registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the novel's details with the id in the URL path and no query parameters. On success
     * it sets mData and renders the page; on failure it calls loadDataFail.
     */
    private void loadDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = "http://api.example/avg-portal-api/novel/" + mNovelId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(NovelBaseBean novelBaseBean) {
                // The payload is an AES-encrypted string; it is decoded first and then parsed by
                // Gson into NovelPortalBean.Data.
                if (novelBaseBean != null && novelBaseBean.getData() != null) {
                    String decodeData = AESUtil.aes128Decode(novelBaseBean.getData());
                    final NovelPortalBean.Data data = new Gson().fromJson(decodeData, NovelPortalBean.Data.class);
                    // The response is dropped without effect when there is no handler or the
                    // fragment is no longer added, and mData then stays as it was.
                    if (mHandler != null && isAdded()) {
                        mData = data;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Summary width is the screen width minus 28sp in pixels: for
                                // example, a 1080px screen with a 3.0 scale gives 1080 − 84 =
                                // 996px. The summary then collapses to 4 lines.
                                int summaryWid = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 28.0F);
                                mSummary.initWidth(summaryWid);
                                mSummary.setMaxLines(4);
                                mSummary.setCloseText(mData.getDescription());
                                mAuthorName.setText(mData.getAuthorName());
                                StringBuilder tagSb = new StringBuilder();
                                // Finish flag 1 gives the finished tag and any other value the
                                // serialising tag, each followed by "·"; the word count, formatted
                                // by CommonUtil.buildNum plus "字", is appended only when it is
                                // above 0.
                                if (data.getIsFinish() == 1) {
                                    tagSb.append("完结" + "·");
                                } else {
                                    tagSb.append("连载中" + "·");
                                }
                                if (data.getWordCount() > 0) {
                                    tagSb.append(CommonUtil.buildNum(data.getWordCount()) + "字");
                                }
                                mTags.setText(tagSb.toString());
                                // Picks the placeholder by id % 6: for example, id 14 gives index
                                // 2 and so novel_book_cover_3.
                                int index = mData.getId() % 6;
                                mDefaultCoverImg.setImageResource(coverSrcMap.get(index));
                                // With no cover URL, the placeholder frame is shown with the name
                                // and author drawn as vertical text; otherwise the real cover is
                                // loaded into mCover and the placeholder is hidden. INVISIBLE
                                // keeps the hidden view's space in the layout.
                                if (TextUtils.isEmpty(mData.getCover())) {
                                    mDefaultCover.setVisibility(View.VISIBLE);
                                    mCover.setVisibility(View.INVISIBLE);
                                    // Names longer than 10 characters show their first 7
                                    // characters plus "...": a 12-character name becomes 7
                                    // characters and "...", while an 8-to-10-character name is
                                    // shown whole.
                                    if (mData.getName().length() > 10) {
                                        mNovelName.setText(mData.getName().substring(0, 7) + "...");
                                    } else {
                                        mNovelName.setText(mData.getName());
                                    }
                                    mNovelName.requestLayout();
                                    // Author names are cut to 4 characters before the " 著" suffix.
                                    if (mData.getAuthorName().length() > 4) {
                                        mNovelAuthor.setText(mData.getAuthorName().substring(0, 4) + " 著");
                                    } else {
                                        mNovelAuthor.setText(mData.getAuthorName() + " 著");
                                    }
                                    mNovelAuthor.requestLayout();
                                } else {
                                    mDefaultCover.setVisibility(View.INVISIBLE);
                                    mCover.setVisibility(View.VISIBLE);
                                    ImageLoadManager.getInstance().loadGameCover(1, NovelDetailFragment.this, mData.getCover(), mCover);
                                }

                                // The avatar is loaded whether or not the novel has a cover.
                                ImageLoadManager.getInstance().loadGameCover(1, NovelDetailFragment.this, mData.getAuthorAvatar(), mAnthorAvatar);
                                mTitle.setText(mData.getName());
                                // The chapter list is requested only after the details are
                                // rendered, so mData is already set when its callback reads the
                                // finish flag.
                                loadNovelChapterList();
                                changeLikeStatus(mData, mFollowAuthor);
                            }
                        });
                    }

                } else {
                    ToastUtil.getInstance().toast(novelBaseBean.getState().getMessage());
                }
            }
        });

    }

    /**
     * Fetches the chapter list, shows up to 10 rows and sets the chapter-count text from mData's
     * finish flag. On failure it calls loadDataFail.
     */
    private void loadNovelChapterList() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sent as a query parameter under this exact key, in addition to the id in the path.
        params.put("novedId", String.valueOf(mNovelId));
        String url = "http://api.example/avg-portal-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(NovelBaseBean novelBaseBean) {
                if (novelBaseBean != null && novelBaseBean.getData() != null) {
                    String decodeData = AESUtil.aes128Decode(novelBaseBean.getData());
                    final NovelChapterListBean.Data data = new Gson().fromJson(decodeData, NovelChapterListBean.Data.class);
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first 10 chapters become rows, but the count text uses
                                // the full list size: for example, 25 chapters gives 10 rows and
                                // "连载至25章".
                                if (data.getList().size() > 10) {
                                    mAdapter.addData(data.getList().subList(0, 10));
                                } else {
                                    mAdapter.addData(data.getList());
                                }
                                // Finish flag 0 shows the chapter count and 1 shows the finished
                                // text; any other value, or a null mData, leaves the text
                                // unchanged.
                                if (mData != null && mData.getIsFinish() == 0) {
                                    mChapterInfo.setText("连载至" + data.getList().size() + "章");
                                }
                                if (mData != null && mData.getIsFinish() == 1) {
                                    mChapterInfo.setText("已完结");
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    /**
     * One chapter row; tapping it opens the reader at that chapter.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        TextView mChapterName;
        ImageView mReadIcon;

        public ItemViewHolder(View view) {
            super(view);
            // Stores the row view, which bindView gives the click listener that opens the reader.
            mView = view;
            mChapterName = view.findViewById(R.id.novel_chapter_name);
            mReadIcon = view.findViewById(R.id.chapter_read);
        }

        public void bindView(final NovelChapterListBean.DataBean dataBean, int position) {
            // A null entry keeps whatever text and listener the recycled view held before.
            if (dataBean == null) {
                return;
            }
            mChapterName.setText(dataBean.getTitle());
            if (dataBean.getRead() == 1) {
                mReadIcon.setVisibility(View.GONE);
            } else {
                mReadIcon.setVisibility(View.GONE);
            }
            // Opens the reader at this chapter's id with offset 0, whatever the stored reading
            // position is.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelReadListFragment novelReadListFragment = new NovelReadListFragment(mNovelId, dataBean.getId(), 0);
                    A13FragmentManager.getInstance().startActivity(NovelDetailFragment.this.getContext(), novelReadListFragment);
                }
            });
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View v) {
            super(v);
        }

    }

    /**
     * Holds the chapter rows plus one trailing footer; there is no header and no paging.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelChapterListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Always one extra row for the footer: with no chapters the count is 1, the footer
            // alone.
            return mAdapterData.size() + 1;
        }


        /**
         * With no header and a footer always present, the last position is the footer and every
         * other one is an item: for example, 10 chapters give a count of 11, items at 0 to 9 and
         * the footer at 10.
         */
        @Override
        public int getItemViewType(int position) {
            // 0 = header, 1 = item, 3 = footer
            int viewType = TYPE_ITEM;
            if (position == 0) {
                if (hasHeader()) {
                    viewType = TYPE_HEADER;
                }
            } else if (hasFooter() && position == this.getItemCount() - 1) {
                viewType = TYPE_FOOTER;
            }
            return viewType;

        }

        /**
         * Returning false reports that there are no further pages, so the list never asks for
         * more.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        /**
         * Item positions index mAdapterData directly because there is no header row. Any exception
         * during binding is caught and ignored, so a bad row stays unbound instead of crashing.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    NovelChapterListBean.DataBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {

            }
        }

        /**
         * Types other than item and footer fall back to an item row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View itemView = mInflater.inflate(R.layout.novel_category_list_item, parent, false);
                    return new ItemViewHolder(itemView);
                case TYPE_FOOTER:
                    View footerView = mInflater.inflate(R.layout.novel_detail_fooder_layout, parent, false);
                    return new FooterViewHolder(footerView);
            }
            View itemView = mInflater.inflate(R.layout.novel_category_list_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * After the base handling, it tells the fragment that a view in the chapter list was
         * recycled.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            NovelDetailFragment.this.viewRecycled(mCategoryView);
        }

        /**
         * The last row of the list; its text depends on how many chapters are shown.
         */
        protected class FooterViewHolder extends BaseRecyclerViewHolder {

            private TextView mListBottom;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mListBottom = view.findViewById(R.id.list_bottom);
                }
            }

            /**
             * Sets "......" once the adapter reports 10 or more entries, which the cap in
             * loadNovelChapterList reaches only when the list was full or cut; below 10, the
             * layout's own text stays.
             */
            public void bindView(int position) {
                if (NovelDetailFragment.this.mAdapter.getDataSize() >= 10) {
                    mListBottom.setText("......");
                }
            }
        }
    }
}
