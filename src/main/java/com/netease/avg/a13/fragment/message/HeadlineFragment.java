package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TypeMessageBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Message list for one source id. Pages are keyed by the publish time of the last loaded item, not
 * by row count.
 */
public class HeadlineFragment extends BasePageRecyclerViewFragment<TypeMessageBean.DataBean> {

    private long mSourceId;
    private String mIconUrl;
    private String mTitle;
    private int mNewNumber;

    /**
     * Pass an offset of -1 for the first page. Later pages pass the publish time of the last item
     * already shown. The callback captures offset, so it must stay effectively final.
     */
    private void loadMessageList(long offset, long limit) {
        Map<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));

        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/message/app/position/1/id/" + mSourceId, param, new com.netease.avg.a13.net.ResultCallback<TypeMessageBean>() {
            @Override
            public void onResponse(TypeMessageBean response) {
                // Only the first page (offset -1) produces a ReadMessageEvent(-1). Loading more
                // pages never does.
                if (offset == -1) {
                    EventBus.getDefault().post(new ReadMessageEvent(-1));
                }
                // A null response or null data still reaches dataArrived as an empty list, so
                // every successful reply ends the loading step.
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                } else {
                    List<TypeMessageBean.DataBean> tempList = new ArrayList<>();
                    dataArrived(tempList);
                }
            }

            @Override
            public void onFailure(String e) {
                // On failure no data is passed on, and the offset used for this request is not
                // stored anywhere here.
                loadDataFail();
            }
        });
    }

    @OnClick(R.id.ic_back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<TypeMessageBean.DataBean> {

        public Adapter(Context context) {
            super(context);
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
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            try {
                // On an empty list the lookup throws. The exception is swallowed and mOffset keeps
                // whatever value it had before.
                mOffset = mAdapterData.get(mAdapterData.size() - 1).getPublishTime();
            } catch (Exception e) {
            }
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 1: headline item, 2: load-more footer, anything else: plain item
            if (viewType == TYPE_ITEM) {
                View rootView = mInflater.inflate(com.netease.avg.a13.R.layout.head_line_item_layout, parent, false);

                ItemViewHolder viewHolder = new ItemViewHolder(rootView);
                return viewHolder;
            }
            if (viewType == TYPE_LOADING_MORE) {
                View rootView4 = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_loading_more_layout, parent, false);
                LoadMoreViewHolder footerViewHolder = new LoadMoreViewHolder(rootView4);
                return footerViewHolder;
            }
            View rootView = mInflater.inflate(com.netease.avg.a13.R.layout.test_fragment_item_layout, parent, false);

            ItemViewHolder viewHolder = new ItemViewHolder(rootView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                TypeMessageBean.DataBean TypeMessageBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(TypeMessageBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Every bind of the footer row starts a request for the next page.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int startPostion) {
            super.deleteOneItem(startPostion);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        UserIconView mIcon;
        TextView mTitle;
        TextView mContent;
        TextView mCreateTime;
        TextView mListBottom;
        View mNewTag;

        public ItemViewHolder(View view) {
            super(view);
            mIcon = (UserIconView) view.findViewById(com.netease.avg.a13.R.id.icon);
            mTitle = (TextView) view.findViewById(butterknife.R.id.title);
            mContent = (TextView) view.findViewById(com.netease.avg.a13.R.id.content);
            mCreateTime = (TextView) view.findViewById(com.netease.avg.a13.R.id.create_time);
            mListBottom = (TextView) view.findViewById(com.netease.avg.a13.R.id.list_bottom);
            mNewTag = view.findViewById(com.netease.avg.a13.R.id.new_tag);
            mView = view;
        }

        public void bindView(TypeMessageBean.DataBean data, int position) {
            // If the adapter is not set yet, the row is left unbound.
            if (data == null || mTitle == null || mAdapter == null) {
                return;
            }

            mIcon.bindView(mIconUrl, "", 0);

            mTitle.setText(data.getTitle());
            CommonUtil.boldText(mTitle);

            // Null or empty content becomes "", so the length and StringBuilder calls below always
            // get a string.
            if (TextUtils.isEmpty(data.getContent())) {
                data.setContent("");
            }


            if (TextUtils.isEmpty(data.getUrl())) {
                mContent.setText(data.getContent());
            } else {
                if (TextUtils.isEmpty(data.getUrlName())) {
                    data.setUrlName("查看详情");
                }
                // The link text follows the content, and the span covers only that text. Example:
                // content "Hello" (5 chars) plus a 4-char link name gives spans over [5, 9).
                StringBuilder s = new StringBuilder(data.getContent());
                s.append(data.getUrlName());
                SpannableString str = new SpannableString(s);
                str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Url is read again at click time because the span holds the bean itself,
                        // not a copy of the url.
                        if (TextUtils.isEmpty(data.getUrl())) {
                            return;
                        }
                        String url = data.getUrl();
                        CommonUtil.openUrl(getActivity(), url, mPageParamBean);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the underline; the colour comes from the ForegroundColorSpan
                        // below.
                        ds.setUnderlineText(false);
                    }
                }, data.getContent().length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")), data.getContent().length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without a link movement method, the ClickableSpan never receives taps.
                mContent.setMovementMethod(MyLinkMovementMethod.getInstance());
                mContent.setText(str);
            }

            // The end-of-list marker shows only on the last row, and only once no more pages
            // exist.
            if (!mHasMore && position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            if (data.getIsRead() == 1) {
                mNewTag.setVisibility(View.GONE);
            } else {
                mNewTag.setVisibility(View.VISIBLE);
            }
            // The first mNewNumber rows always show the new tag, even if read. Example: mNewNumber
            // 3 forces the tag on positions 0 to 2.
            if (mNewNumber > 0) {
                if (mNewNumber > position) {
                    mNewTag.setVisibility(View.VISIBLE);
                }
            }

            mCreateTime.setText(CommonUtil.longTimeToDateMessage(data.getPublishTime()));

            // An empty listener makes the marker clickable, so taps on it stop there and do
            // nothing.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * With this constructor, source id stays 0, icon and title stay null, and mNewNumber is 0.
     */
    @SuppressLint("ValidFragment")
    public HeadlineFragment() {
    }

    @SuppressLint("ValidFragment")
    public HeadlineFragment(long sourceId, String iconUrl, String title, int newNumber) {
        mSourceId = sourceId;
        mIconUrl = iconUrl;
        mTitle = title;
        mNewNumber = newNumber;
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(mTitle, true);
        setEmptyText("还没消息哟~");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_3);
    }

    @Override
    protected void loadData() {
        // The first load always uses offset -1.
        loadMessageList(-1, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.netease.avg.a13.R.layout.fragment_match_layout, container, false);
        return root;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的消息-二级列表");
        // The id is appended with no separator. Example: source 42 gives "/me/message/list42".
        mPageParamBean.setPageUrl("/me/message/list" + mSourceId);
        mPageParamBean.setPageDetailType("me_message_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }
}
