/*
 * Shows the messages of one message source in a RecyclerView, loading them page by page from an
 * HTTP endpoint keyed by the source id. loadData requests the first page with offset -1. Each
 * response is reversed and handed to the base class. While more pages exist, a loading row sits at
 * adapter position 0, and binding it calls loadMore, which pages by the publish time of the item
 * at data index 0. The first mNewNumber items received are flagged unread, the first item bind
 * schedules one scroll to the bottom, and long-pressing a message offers to copy it, or a
 * redemption code parsed from it, to the clipboard.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TypeMessageBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息页面
 */

public class NewsMessageFragment extends BasePageRecyclerViewFragment<TypeMessageBean.DataBean> {
    private int mSourceType;
    private long mSourceId;
    private String mIconUrl;
    private String mTitle;
    /**
     * Unread count for this source; the first this many items loaded, counted across pages, are
     * flagged unread.
     */
    private int mNewNumber;
    /**
     * Lets the first bind of the loading row pass without calling loadMore; every later bind of
     * that row requests a page.
     */
    private boolean mFirstOpen = true;
    /**
     * Cleared on the first item bind, so the scroll to the bottom is scheduled once per fragment
     * instance.
     */
    private boolean mScrollToBottom = true;
    /**
     * Popup from the latest long-press; each of its button handlers dismisses it through this
     * field.
     */
    private PopupWindow mPopupWindow;
    /**
     * Last scroll-to-bottom task posted to mHandler.
     */
    private Runnable mGoBottomRunnable;

    /**
     * The values are also kept in the arguments, so a fragment the system recreates through the
     * empty constructor reads them back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public NewsMessageFragment(int sourceType, long sourceId, String iconUrl, String title, int newNumber) {
        this.mSourceType = sourceType;
        this.mSourceId = sourceId;
        mIconUrl = iconUrl;
        mTitle = title;
        mNewNumber = newNumber;
        Bundle args = new Bundle();
        args.putInt("sourceType", sourceType);
        args.putLong("sourceId", sourceId);
        args.putString("iconUrl", iconUrl);
        args.putString("title", title);
        args.putInt("newNumber", newNumber);
        setArguments(args);
    }

    @SuppressLint("ValidFragment")
    public NewsMessageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, whose setPageParamInfo uses the source id.
        Bundle args = getArguments();
        if (args != null && args.containsKey("sourceId")) {
            mSourceType = args.getInt("sourceType");
            mSourceId = args.getLong("sourceId");
            mIconUrl = args.getString("iconUrl");
            mTitle = args.getString("title");
            mNewNumber = args.getInt("newNumber");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Offset -1 asks for the first page; later pages pass the publish time of the top item as the
     * offset. Limit is the page size, set to 10 in initRecyclerView.
     */
    private void loadMessageList(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        // Built from mSourceId, so onCreate must have restored the id before any load.
        String url = "http://api.example/avg-portal-api/message/app/position/1/id/" + mSourceId;
        OkHttpManager.getInstance().getAsyn(url, map,
                new ResultCallback<TypeMessageBean>() {
                    @Override
                    public void onFailure(String e) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(TypeMessageBean data) {
                        // Only the first-page response posts ReadMessageEvent(-1); pages fetched
                        // by loadMore do not.
                        if (offset == -1) {
                            EventBus.getDefault().post(new ReadMessageEvent(-1));
                        }
                        if (mAdapter != null && data != null && data.getData() != null) {
                            for (int i = 0; i < data.getData().size(); i++) {
                                // The index is counted across pages because the adapter size is
                                // read before this page is added. With mNewNumber 3 and an empty
                                // adapter, items 0, 1 and 2 get isRead 0. Once 10 items are held,
                                // 10 + i is never below 3, so later pages keep the flags the
                                // server sent.
                                if (mAdapter.getDataSize() + i < mNewNumber && mNewNumber > 0 && data.getData().get(i) != null) {
                                    data.getData().get(i).setIsRead(0);
                                }
                            }
                        }

                        if (data != null && data.getData() != null) {
                            List<TypeMessageBean.DataBean> list = new ArrayList<TypeMessageBean.DataBean>();
                            // Reverses the server order before adding, so [a, b, c] is passed on
                            // as [c, b, a].
                            for (int i = data.getData().size() - 1; i >= 0; i--) {
                                list.add(data.getData().get(i));
                            }
                            dataArrivedNew(list);
                        } else {
                            List<TypeMessageBean.DataBean> list = new ArrayList<TypeMessageBean.DataBean>();
                            dataArrived(list);
                        }
                    }
                });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的消息-二级列表");
        // The id is appended with no separator, so source id 42 gives /me/message/list42.
        mPageParamBean.setPageUrl("/me/message/list" + mSourceId);
        mPageParamBean.setPageDetailType("me_message_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Empty body, so a refresh request does nothing on this page.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.netease.avg.a13.R.layout.fragment_match_layout, container, false);
    }

    @Override
    protected void initRecyclerView() {
        // Paired with EventBus.getDefault().unregister in onDestroyView. Both sides follow the view lifecycle, not
        // the fragment's.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle(mTitle, true);
        // Page size sent as the limit of every request.
        mLimit = 10;
        setEmptyText("还没消息哟~");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_3);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadData() {
        // -1 marks the first page for loadMessageList.
        loadMessageList(-1, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lists the messages with the loading row at the top instead of the bottom, because further
     * pages are requested from the top of the list.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TypeMessageBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                case TYPE_ITEM:
                    holder = new ItemViewHolder(mInflater.inflate(
                            com.netease.avg.a13.R.layout.news_message_item, parent, false));
                    break;
                case TYPE_LOADING_MORE:
                    holder = new LoadMoreViewHolder(mInflater.inflate(
                            com.netease.avg.a13.R.layout.bottom_loading_more_layout, parent, false));
                    break;
            }
            // Any other view type falls back to a message row, so a holder is always returned.
            if (holder == null)
                holder = new ItemViewHolder(mInflater.inflate(
                        com.netease.avg.a13.R.layout.news_message_item, parent, false));
            return holder;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            // While more pages exist, position 0 is the loading row and every message shifts down
            // by one position.
            if (position == 0 && hasMore()) {
                // 是第一个item，并且有更多数据，就展示loadingmore
                return TYPE_LOADING_MORE;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            try {
                // On an empty list the exception is swallowed and the current mOffset is reused
                // for the request.
                mOffset = mAdapterData.get(0).getPublishTime();
            } catch (Exception e) {

            }
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TypeMessageBean.DataBean data;
                    // Skips the loading row: with mHasMore, position 1 shows data index 0.
                    if (mHasMore) {
                        data = mAdapterData.get(position - 1);
                    } else {
                        data = mAdapterData.get(position);
                    }
                    ((ItemViewHolder) holder).bindView(data, position);
                    // The scroll is posted 100 ms later and runs only while the fragment is still
                    // added.
                    if (mScrollToBottom) {
                        mScrollToBottom = false;
                        mGoBottomRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    if (mAdapter != null && mRecyclerView != null) {
                                        try {
                                            // Targets the last adapter position. With 10 items
                                            // plus a loading row, positions run 0 to 10, so
                                            // getDataSize() is used; without the row the last is
                                            // 9.
                                            if (mHasMore) {
                                                mRecyclerView.scrollToPosition(mAdapter.getDataSize());
                                            } else {
                                                mRecyclerView.scrollToPosition(mAdapter.getDataSize() - 1);
                                            }
                                        } catch (Exception e) {
                                            Log.e("SSSS", e.toString());
                                        }
                                    }
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.postDelayed(mGoBottomRunnable, 100);
                        }
                    }
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Reaching the loading row requests the next page, except on its first bind.
                    if (!mFirstOpen) {
                        loadMore();
                    } else {
                        mFirstOpen = false;
                    }
                }
            } catch (Exception e) {
                // Any exception during binding is logged and the row is left as it was.
                Log.e("wwww", "11");
            }

        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        UserIconView mIcon;
        A13RichView mContent;
        TextView mCreateTime;
        View mNewTag;
        View mLastView;

        public ItemViewHolder(View view) {
            super(view);
            mIcon = (UserIconView) view.findViewById(com.netease.avg.a13.R.id.author_image);
            mContent = (A13RichView) view.findViewById(com.netease.avg.a13.R.id.content);
            mCreateTime = (TextView) view.findViewById(com.netease.avg.a13.R.id.create_time);
            mNewTag = view.findViewById(com.netease.avg.a13.R.id.new_tag);
            mLastView = view.findViewById(com.netease.avg.a13.R.id.no_more);
            mView = view;
        }

        /**
         * Fills one message row; rows that share the fragment's source all use the same icon.
         */
        public void bindView(TypeMessageBean.DataBean data, final int position) {
            if (data == null || mAdapter == null) {
                return;
            }
            mContent.clearView();
            final String tt;
            String content = data.getContent();
            // When a url is present, an anchor is appended after two spaces; a missing label is
            // replaced by a default that is also written back into the data.
            if (!TextUtils.isEmpty(data.getUrl())) {
                if (TextUtils.isEmpty(data.getUrlName())) {
                    data.setUrlName("查看详情");
                }
                content = content + "  <a href=\"" + data.getUrl() + "\">" + data.getUrlName() + "</a>";
            }
            mContent.setRichView(content, 2, mPageParamBean);
            // tt keeps the text with the appended anchor markup; this is what copy-message puts on
            // the clipboard.
            tt = content;
            mIcon.bindView(mIconUrl, "", 0);
            mCreateTime.setText(CommonUtil.longTimeToDateMessage(data.getPublishTime()));
            // Only isRead 1 hides the new tag; any other value, including the 0 set in
            // loadMessageList, shows it.
            if (data.getIsRead() == 1) {
                mNewTag.setVisibility(View.GONE);
            } else {
                mNewTag.setVisibility(View.VISIBLE);
            }
            mLastView.setVisibility(View.GONE);
            // The no-more marker appears on the top row only when there is no loading row, i.e.
            // after the last page has arrived.
            if (position == 0 && !mHasMore) {
                mLastView.setVisibility(View.VISIBLE);
            }
            // Only the last adapter row gets 500 px of bottom padding; other rows reset it to 0
            // because holders are recycled.
            if (position == mAdapter.getItemCount() - 1) {
                mView.setPadding(0, 0, 0, 500);
            } else {
                mView.setPadding(0, 0, 0, 0);
            }

            mContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean hasExchangeCode = false;
                    String exchangeCode = "";
                    // The code is the text after the first label up to the next full stop. For
                    // example, "…兑换码：ABC123。…" gives ABC123. The full-width colon is tried before
                    // the ASCII one, and an empty match counts as no code.
                    if (tt.contains("兑换码：") && tt.contains("。")) {
                        String[] codes = tt.split("兑换码：");
                        if (codes != null && codes.length > 1) {
                            String[] code2 = codes[1].split("。");
                            if (code2 != null && code2.length > 0 && !TextUtils.isEmpty(code2[0])) {
                                exchangeCode = code2[0];
                                hasExchangeCode = true;
                            }
                        }
                    } else if (tt.contains("兑换码:") && tt.contains("。")) {
                        String[] codes = tt.split("兑换码:");
                        if (codes != null && codes.length > 1) {
                            String[] code2 = codes[1].split("。");
                            if (code2 != null && code2.length > 0 && !TextUtils.isEmpty(code2[0])) {
                                exchangeCode = code2[0];
                                hasExchangeCode = true;
                            }
                        }
                    }
                    // With a code the popup offers copy code, copy message and cancel; without
                    // one, only copy message and cancel.
                    if (hasExchangeCode) {
                        final String finalExchangeCode = exchangeCode;
                        BottomPopView view = new BottomPopView(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case com.netease.avg.a13.R.id.save_pic:
                                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(finalExchangeCode);
                                        ToastUtil.getInstance().toast("已复制兑换码至手机粘贴板");
                                        mPopupWindow.dismiss();
                                        break;
                                    case com.netease.avg.a13.R.id.save_pic_1:
                                        ClipboardManager cmb1 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb1.setText(tt);
                                        ToastUtil.getInstance().toast("已复制至手机粘贴板");
                                        mPopupWindow.dismiss();
                                        break;
                                    case com.netease.avg.a13.R.id.cancel:
                                        mPopupWindow.dismiss();
                                        break;
                                }
                            }
                        }, "复制兑换码", "复制消息", "");
                        mPopupWindow = CommonUtil.getSharePopupView(getActivity(), view);
                        // Dims the window to 0.3 alpha while the popup is shown.
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mPopupWindow.showAtLocation(NewsMessageFragment.this.getView(),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        BottomPopView view = new BottomPopView(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case com.netease.avg.a13.R.id.save_pic:
                                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(tt);
                                        ToastUtil.getInstance().toast("已复制至手机粘贴板");
                                        mPopupWindow.dismiss();
                                        break;
                                    case com.netease.avg.a13.R.id.cancel:
                                        mPopupWindow.dismiss();
                                        break;
                                }
                            }
                        });
                        view.setTitle("复制消息");
                        mPopupWindow = CommonUtil.getSharePopupView(getActivity(), view);
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mPopupWindow.showAtLocation(NewsMessageFragment.this.getView(),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    // Returns false, so the long click is reported as not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Bound to the back button by NewsMessageFragment_ViewBinding; pops the top fragment from the
     * activity's stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }
}
