/*
 * Lets the user pick someone to mention. It lists the accounts the signed-in user follows, or,
 * once the search box holds text, the users a server search returns. Tapping a row inserts an
 * @name span into the editor passed to the constructor and closes the screen. Each keystroke
 * reschedules a reload 300 ms later through the base class handler, and loadTopicList chooses the
 * endpoint from mKeyWords. Both response paths feed dataArrived with the same item type, so one
 * adapter and view holder render either source. Paging runs through mOffset and mLimit, and
 * binding the load-more row requests the next page.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsUserListBean;
import com.netease.avg.a13.bean.SearchUserBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.view.CommonProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AtUserFragment extends BasePageRecyclerViewFragment<FoucsUserListBean.DataBean.ListBean> {

    private List<String> mImgList = new ArrayList<>();
    /**
     * Current search text; empty means the following list is shown. The text watcher keeps it in
     * sync, and each response is compared against it to drop stale results.
     */
    private String mKeyWords = "";
    private String mImageInfo;
    private String mVideoInfo;
    @BindView(R.id.search_text_edit)
    EditText mEdit;
    @BindView(R.id.clear_edit_text)
    View mClear;
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.self_empty)
    View mSelfEmpty;
    /**
     * The pending debounced reload, kept so that the next keystroke and onDestroyView can cancel
     * it.
     */
    private Runnable mLoadDataRunnable;
    private String mContent;
    private RichTextEditor mRichTextEditor;
    private String mTitle;
    private TopicDetailBean.DataBean mDataBean;
    private boolean mReEdit;
    private int mTopicId;
    public static String mVideoCoverPath;
    private CommonProgressDialog mCommonProgressDialog;
    private int mDynamicType;

    public static List<FoucsUserListBean.DataBean.ListBean> mAddedList = new ArrayList<>();
    /**
     * Cursor position in mEditText where the span goes. At -1, the value the no-argument
     * constructor leaves, the editor chooses the position itself.
     */
    private int mPos = -1;
    private AtDeletableEditText mEditText;
    public static int mGameId = 0;
    /**
     * Static flag that is raised by the two-argument constructor and lowered in onDestroyView.
     */
    public static boolean mIsPageAdd = false;
    private int mPersonId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_at_user_layout, container, false);
    }

    /**
     * Reads the signed-in user's id for the following-list request; without a user bean, mPersonId
     * stays 0.
     */
    @SuppressLint("ValidFragment")
    public AtUserFragment(int pos, AtDeletableEditText editText) {
        mIsPageAdd = true;
        if (AppConfig.sUserBean != null) {
            mPersonId = AppConfig.sUserBean.getId();
        }
        mPos = pos;
        mEditText = editText;
    }

    @SuppressLint("ValidFragment")
    public AtUserFragment() {
    }

    /**
     * Back pops this fragment without inserting anything. Clear empties the search box, which
     * through the text watcher also hides the clear button and schedules a reload.
     */
    @OnClick({R.id.clear_edit_text, com.netease.a13.R.id.ic_back})
    public void click(View view) {
        switch(view.getId()){
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.clear_edit_text:
                mEdit.setText("");
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("@用户", true);
        setEmptyText("什么都没有~");
        setEmptyImg(R.drawable.empty_1);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    mKeyWords = s.toString();
                    if (TextUtils.isEmpty(s)) {
                        mClear.setVisibility(View.GONE);
                    } else {
                        mClear.setVisibility(View.VISIBLE);
                    }
                    mReloadData = true;
                    // cancel the reload still pending from the previous keystroke
                    if (mHandler != null && mLoadDataRunnable != null) {
                        mHandler.removeCallbacks(mLoadDataRunnable);
                    }
                    mLoadDataRunnable = new Runnable() {
                        @Override
                        public void run() {
                            reLoadData();
                        }
                    };
                    if (mHandler != null && mLoadDataRunnable != null) {
                        mHandler.postDelayed(mLoadDataRunnable, 300);
                    }
                }
            }
        });
    }

    /**
     * Left empty, so this base-class refresh hook does nothing here; onRefresh below is empty as
     * well.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Sets the two logging page-type fields as a side effect and returns this page's identifier
     * string.
     */
    @Override
    protected String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_theme";
        return "http://avg.example/topic/add/theme";
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        // Lowers the static flag and cancels a reload still waiting in the handler, so it cannot
        // run against a destroyed view.
        super.onDestroyView();
        mIsPageAdd = false;
        if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
    }

    @Override
    protected void loadData() {
        // Restarts paging from offset 0 with the reload flag raised, then fetches the first page.
        mReloadData = true;
        mOffset = 0;
        loadTopicList(mOffset, mLimit);
    }

    /**
     * Builds the following-list path from mPersonId plus the offset and limit query, then picks
     * the request by mKeyWords. With text, the search endpoint gets the same offset and limit plus
     * the keyword, and only the first page shows the loading view. Without text, the following
     * path is requested.
     */
    private void loadTopicList(long offset, long limit) {
        StringBuilder url = new StringBuilder();
        url.append("http://avg.example/avg-portal-api/space");
        url.append("/");
        url.append(mPersonId);
        url.append("/following");
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        // The no-results view is hidden at the start of every request. It is shown again only when
        // a first-page search comes back empty.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && mSelfEmpty != null) {
                        mSelfEmpty.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(mKeyWords)) {
            map.put("keyword", mKeyWords);
            // Snapshot of the query this request was sent for, checked when the reply arrives.
            final String keyWords = mKeyWords;
            mSelfEmpty.setVisibility(View.GONE);
            if (offset == 0) {
                showLoadingView(1000);
            }
            OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/search/user", map, new ResultCallback<SearchUserBean>() {
                @Override
                public void onFailure(String errMsg) {
                    loadDataFail();
                }

                @Override
                public void onResponse(SearchUserBean response) {
                    // Runs before the staleness check, so the loading view is dismissed even when
                    // the result is dropped.
                    dismissLoadingViewDelay(1);
                    // A reply for an older query is ignored. If the user typed ab and then abc,
                    // the reply for ab is discarded once mKeyWords is abc.
                    if (!keyWords.equals(mKeyWords)) {
                        return;
                    }
                    // Only first-page replies raise the reload flag before dataArrived; later
                    // pages leave it as it is.
                    if (offset == 0) {
                        mReloadData = true;
                    }
                    if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && mSelfEmpty != null) {
                                        mSelfEmpty.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        // Search items are copied field by field into the following-list item type
                        // through the target setters, so ItemViewHolder can render them. Null
                        // items are skipped.
                        List<FoucsUserListBean.DataBean.ListBean> list = new ArrayList<>();
                        for (SearchUserBean.DataBean.ListBean l : response.getData().getList()) {
                            if (l != null) {
                                FoucsUserListBean.DataBean.ListBean l2 = new FoucsUserListBean.DataBean.ListBean();
                                l2.setTargetUserId(l.getId());
                                l2.setTargetAvatar(l.getAvatar());
                                l2.setTargetUserName(l.getUserName());
                                l2.setTargetFollowerCount(l.getFollowerCount());
                                l2.setTargetTopicCount(l.getTopicCount());
                                l2.setTargetAvatarAttachmentUrl(l.getAvatarAttachmentUrl());
                                l2.setTargetVip(l.getVip());
                                list.add(l2);
                            }
                        }
                        dataArrived(list);
                    }else {
                            // An empty or missing list still calls dataArrived with an empty list.
                            // For the first page it also shows the no-results view.
                            List<FoucsUserListBean.DataBean.ListBean> list = new ArrayList<>();
                            dataArrived(list);
                            if (getActivity() != null && offset == 0) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded() && mSelfEmpty != null) {
                                            mSelfEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                    }
                }
            });
        }else {
            OkHttpManager.getInstance().getAsyn(url.toString(), map, new ResultCallback<FoucsUserListBean>() {
                @Override
                public void onFailure(String errMsg) {
                    loadDataFail();
                }

                @Override
                public void onResponse(FoucsUserListBean response) {
                    // Drops a following-list reply that arrives after the user has started typing,
                    // so it cannot overwrite search results.
                    if (!TextUtils.isEmpty(mKeyWords)) {
                        return;
                    }
                    if (offset == 0) {
                        mReloadData = true;
                    }
                    // Unlike the search path, an empty or missing list here does not show the
                    // no-results view.
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        dataArrived(response.getData().getList());
                    }else {
                            List<FoucsUserListBean.DataBean.ListBean> list = new ArrayList<>();
                            dataArrived(list);
                    }
                }
            });
        }
    }

    /**
     * Adapter without header or footer rows; paging depends on the base class's mHasMore and on
     * the load-more row.
     */
    class Adapter extends BasePageRecyclerViewAdapter<FoucsUserListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
         * Advances the offset by one page before fetching. With a limit of 20, successive calls
         * request offsets 20, 40 and 60.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the load-more row is what triggers the next page request, so scrolling it
            // into view loads more.
            if (holder instanceof ItemViewHolder) {
                final FoucsUserListBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // view type 2 is the load-more row, every other type shows a user item
            if (viewType == TYPE_LOADING_MORE) {
                v = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(v);
            }
            v = mInflater.inflate(R.layout.foucs_user_item, parent, false);
            return new ItemViewHolder(v);
        }
    }

    /**
     * Row showing a user's avatar, name and counts; tapping the row completes the mention.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private UserIconView mImg;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mLikeStatus;
        private View mHeader;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (UserIconView) itemView.findViewById(R.id.topic_img);
            mTitle = (TextView) itemView.findViewById(butterknife.R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mLikeStatus = (TextView) itemView.findViewById(R.id.like_status);
            mHeader = itemView.findViewById(R.id.header);

            CommonUtil.boldText(mTitle);
        }

        public void bindView(final FoucsUserListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mTitle == null || mAdapter == null) {
                return;
            }
            // The header appears only above the first row of the following list, never in search
            // results.
            if (TextUtils.isEmpty(mKeyWords) && position == 0) {
                mHeader.setVisibility(View.VISIBLE);
            }else {
                mHeader.setVisibility(View.GONE);
            }
            mLikeStatus.setVisibility(View.GONE);
            // Builds the info line from the counts. Topics 12 and followers 3 give buildNum(12) +
            // "动态 · " + buildNum(3) + "粉丝". Topics 0 and followers 3 give only the follower part.
            // When both are 0 the line is left empty and hidden.
            StringBuilder s = new StringBuilder();
            if (dataBean.getTargetTopicCount() > 0) {
                s.append(CommonUtil.buildNum(dataBean.getTargetTopicCount()));
                s.append("动态");
            }
            if (dataBean.getTargetFollowerCount() > 0) {
                if (dataBean.getTargetTopicCount() > 0) {
                    s.append(" · ");
                    s.append(CommonUtil.buildNum(dataBean.getTargetFollowerCount()));
                    s.append("粉丝");
                }else {
                    s.append(CommonUtil.buildNum(dataBean.getTargetFollowerCount()));
                    s.append("粉丝");
                }
            }
            if (TextUtils.isEmpty(s)) {
                mInfo.setText("");
                mInfo.setVisibility(View.GONE);
            }else {
                mInfo.setText(s);
                mInfo.setVisibility(View.VISIBLE);
            }
            mImg.bindView(dataBean.getTargetAvatar(), dataBean.getTargetAvatarAttachmentUrl(), dataBean.getTargetVip());
            mTitle.setText(dataBean.getTargetUserName());
            // Inserts "@" plus the user name as a span, at mPos when one was given and otherwise
            // where the editor decides, then closes the screen. With no editor, the tap only
            // closes it.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditText != null) {
                        if(mPos>=0){
                            mEditText.addAtSpan("@" + dataBean.getTargetUserName(), mPos);
                        }else{
                            mEditText.addAtSpan("@" + dataBean.getTargetUserName());
                        }
                    }
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            });
        }
    }
}
