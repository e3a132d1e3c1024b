/*
 * Shows a paged list of games for one theme, tag or match, with a popup that switches the sort
 * order. initRecyclerView wires the list and popup and selects the default order, and the base
 * class then drives loadData and loadMore. Both call loadGameList, which picks the endpoint and
 * query from mMatchId, mThemeId, mTag and mDataType. The result goes to dataArrived, or
 * loadDataFail on error. Choosing a row in the popup updates mDataType and then reloads from the
 * start.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ThemeGameItemBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThemeGameListFragment extends BasePageRecyclerViewFragment<ThemeGameItemBean.DataBean
        .GameListBean> implements SwipeItemLayout.DeleteItemListener {
    /**
     * When non-empty, this overrides both theme and tag: the request goes to the match endpoint
     * and the title uses mThemeName.
     */
    private String mMatchId;
    /**
     * Bound to the layout's delete view, which this screen relabels and uses as the sort button
     * that opens the order popup.
     */
    @BindView(R.id.delete)
    protected TextView mSrot;
    private View mPopUpView;
    private RelativeLayout mOrderDefault;
    private TextView mOrderDefault1;
    private ImageView mOrderDefault2;
    private RelativeLayout mOrderTime;
    private TextView mOrderTime1;
    private ImageView mOrderTime2;
    /**
     * Created on the first showPop call and reused. The row listeners in initClick call dismiss on
     * it, which works because those rows can only be tapped once the popup exists.
     */
    private PopupWindow mPopupWindow;
    private int mDataType = 0; // 0：热度 1 上线时间
    /**
     * Checked and cleared in onDestroyView. A PlayGameEvent is posted only while this is true.
     */
    private boolean mDeleteHis = false;
    /**
     * Non-zero selects the theme query, endpoint and title; zero falls back to mTag for all three.
     */
    private int mThemeId;
    private String mThemeName;
    private String mTag;

    @Override
    public void onRefresh() {
    }

    @Override
    protected void setSwipeRefreshLayout() {
        // 不支持下拉刷新
    }

    @Override
    public void deleteItem(int position, int type) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain the delete and ic_back views, since the view binding requires
        // both and fails without them.
        View mView = inflater.inflate(R.layout.fragment_scan_history_layout, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initRecyclerView() {
        // The bound delete view is relabelled here, so the same view acts as the sort button.
        mSrot.setText("排序");
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //这一步是加载自定义SwipeItemLayout
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener
                (getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // This generic title is replaced straight away by the theme name or tag below, and by the
        // theme name again when a match id is set.
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        if (mThemeId != 0) {
            setTitle(mThemeName, true);
        } else {
            setTitle(mTag, true);
        }
        if (!TextUtils.isEmpty(mMatchId)) {
            setTitle(mThemeName, true);
        }
        // The popup content is inflated with no parent, so it can be handed to PopupWindow later
        // in showPop.
        mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout
                .game_theme_order_layout, null);
        mOrderDefault = mPopUpView.findViewById(R.id.order_default);
        mOrderTime = mPopUpView.findViewById(R.id.order_time);
        mOrderDefault1 = mPopUpView.findViewById(R.id.order_default1);
        mOrderTime1 = mPopUpView.findViewById(R.id.order_time1);
        mOrderDefault2 = mPopUpView.findViewById(R.id.order_default2);
        mOrderTime2 = mPopUpView.findViewById(R.id.order_time2);
        // Highlights the heat row and sets mDataType to 0 before the first load, so the first
        // request is ordered by heat.
        clickItem(0);
        initClick();
        // The sort button is hidden for this tag because its recommend endpoint is chosen
        // regardless of mDataType.
        if ("福袋".equals(mTag)) {
            mSrot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Any exception from clearing is swallowed, so the first page is still requested.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {

        }
        // A reload always asks for offset 0. Later pages come from Adapter.loadMore advancing
        // mOffset by mLimit.
        loadGameList(0, mLimit);
    }

    /**
     * Builds the query map and URL, then fetches one page asynchronously. The outcome reaches the
     * base class only through dataArrived or loadDataFail.
     */
    private void loadGameList(long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        String url = "";
        // Without a match id, the theme id wins over the tag, and the order values are HEAT and
        // ONLINE_TIME. With a match id, only popularity or last_online_time are sent.
        if (TextUtils.isEmpty(mMatchId)) {
            if (mThemeId != 0) {
                map.put("themeId", String.valueOf(mThemeId));
            } else {
                map.put("tag", String.valueOf(mTag));
            }
            if (mDataType == 0) {
                map.put("orderBy", "HEAT");
            } else {
                map.put("orderBy", "ONLINE_TIME");
            }
            // The URL is overwritten in sequence: tag endpoint, then theme endpoint if mThemeId is
            // non-zero, then the recommend endpoint if the tag matches. The last match wins.
            url = "http://api.example/avg-portal-api/game/tag";
            if (mThemeId != 0) {
                url = "http://api.example/avg-portal-api/game/themeId";
            }
            if ("福袋".equals(mTag)) {
                url = "http://api.example/avg-portal-api/game/cards/recommend";
            }
        } else {
            if (mDataType == 0) {
                map.put("orderBy", "popularity");
            } else {
                map.put("orderBy", "last_online_time");
            }
            url = "http://api.example/avg-portal-api/match/" + mMatchId + "/game";
        }

        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<ThemeGameItemBean>() {
            @Override
            public void onFailure(String error) {
                loadDataFail();
            }

            @Override
            public void onResponse(ThemeGameItemBean response) {
                // A null response or null data still calls dataArrived with an empty list, so the
                // base class can finish its loading state. The list is copied item by item into a
                // fresh ArrayList.
                if (response != null && response.getData() != null) {
                    List<ThemeGameItemBean.DataBean.GameListBean> mData = new ArrayList<>();
                    for (ThemeGameItemBean.DataBean.GameListBean gameBean : response.getData()
                            .getGameList()) {
                        mData.add(gameBean);
                    }
                    dataArrived(mData);
                } else {
                    List<ThemeGameItemBean.DataBean.GameListBean> mData = new ArrayList<>();
                    dataArrived(mData);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is cleared before posting, so a single destroy posts at most one PlayGameEvent.
        if (mDeleteHis) {
            mDeleteHis = false;
            EventBus.getDefault().post(new PlayGameEvent());
        }
    }

    /**
     * No header or footer. Every bound row is either a game item or the loading-more row.
     */
    class Adapter extends BasePageRecyclerViewAdapter<ThemeGameItemBean.DataBean
            .GameListBean> {
        public Adapter(Context context) {
            super(context);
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            // TYPE_ITEM uses the game row layout. Any type other than TYPE_LOADING_MORE also gets
            // an ItemViewHolder, on a different layout.
            if (viewType == TYPE_ITEM) {
                View mItemView = mInflater.inflate(R.layout
                        .search_game_list_item_layout, parent,
                        false);
                ItemViewHolder mViewHolder = new ItemViewHolder(mItemView);
                return mViewHolder;
            } else if (viewType != TYPE_LOADING_MORE) {
                View mItemView = mInflater.inflate(R.layout
                        .test_fragment_item_layout, parent,
                        false);
                ItemViewHolder mViewHolder = new ItemViewHolder(mItemView);
                return mViewHolder;
            } else {
                View mItemView = mInflater.inflate(R.layout.bottom_loading_more_layout,
                        parent, false);
                LoadMoreViewHolder mViewHolder = new LoadMoreViewHolder(mItemView);
                return mViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Item positions index mAdapterData directly, which relies on hasHeader returning
                // false.
                final ThemeGameItemBean.DataBean.GameListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // With mLimit 10, successive calls request offsets 10, 20, 30 and so on, each for 10
            // items.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mGameImage;
        TextView mGameName;
        TextView mGameTag;
        TextView mGameAuthor;
        TextView mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mGameTag = itemView.findViewById(R.id.game_tag);
            mGameAuthor = itemView.findViewById(R.id.game_author);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Fills one game row, builds a tag line of at most 14 characters with image dots between
         * tags, and shows the end-of-list marker on the last row.
         */
        public void bindView(final ThemeGameItemBean.DataBean.GameListBean dataBean, int position) {
            if (dataBean != null) {
                ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(),
                        mGameImage);
                mGameName.setText(dataBean.getGameName());
                mGameAuthor.setText(dataBean.getStudioName());
                StringBuilder mSpotText = new StringBuilder("");
                SpannableString mSpText = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] mTemp = dataBean.getTags().split(",");
                        int mTagSize = 0;
                        if (mTemp.length > 0) {
                            for (int j = 0; j < mTemp.length; j++) {
                                // A tag is taken only if the text so far, plus the tag and one
                                // separator, fits in 14 characters. For the tags A, BB and CCC the
                                // text grows to 2, 5 and then 9 characters, giving "A·BB·CCC·".
                                if (mSpotText.length() + mTemp[j].length() + 1 <= 14) {
                                    mTagSize++;
                                    mSpotText.append(mTemp[j]);
                                    mSpotText.append("·");
                                } else {
                                    break;
                                }
                            }
                        }
                        if (mSpotText.length() > 0) {
                            // The trailing separator is dropped. Each separator position, tag
                            // length after the running index, then gets an ImageSpan with the
                            // point drawable. For "A·BB·CCC" the dots sit at indexes 1 and 4.
                            mSpotText = mSpotText.delete(mSpotText.length() - 1, mSpotText.length());
                            mSpText = new SpannableString(mSpotText.toString());
                            int index = 0;
                            for (int k = 0; k < mTagSize; k++) {
                                ImageSpan span = new ImageSpan(getContext(),
                                        R.drawable.point_11);
                                mSpText.setSpan(span, index + mTemp[k].length(), index + mTemp[k]
                                                .length() + 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                index += mTemp[k].length() + 1;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                mGameTag.setText(mSpText);

                // The marker shows only past the ninth row, when no more pages remain, and on the
                // adapter's last position. For example, with 10 items and mHasMore false, it shows
                // at position 9.
                if (position > 8 && !mHasMore && position == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }

                // Opens the game's detail screen by its id and name through A13FragmentManager.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(dataBean.getId(), dataBean.getGameName()));
                    }
                });

                mListBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * No-argument form, which leaves theme id 0 and a null tag and name.
     */
    @SuppressLint("ValidFragment")
    public ThemeGameListFragment() {
    }

    /**
     * Stores the theme id, theme name and tag that loadGameList and initRecyclerView read.
     */
    @SuppressLint("ValidFragment")
    public ThemeGameListFragment(int mThemeId, String mThemeName, String mTag) {
        this.mThemeId = mThemeId;
        this.mThemeName = mThemeName;
        this.mTag = mTag;
    }

    /**
     * The delete view opens the sort popup, and ic_back pops the top fragment off the activity.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.delete})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.delete:
                showPop();
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }


    /**
     * The popup is focusable and has a transparent background, so touches outside it dismiss it.
     */
    private void showPop() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Anchored under the sort button and shifted 430 pixels to the left.
        mPopupWindow.showAsDropDown(mSrot, -430, 0);
    }

    /**
     * Each row dismisses the popup, records its order in mDataType through clickItem, then reloads
     * from the first page.
     */
    private void initClick() {
        mOrderDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                clickItem(0);
                reLoadData();
            }
        });

        mOrderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                clickItem(1);
                reLoadData();
            }
        });
    }

    /**
     * Resets both rows to the plain colour and hides both marks, then highlights only the chosen
     * row. Positions other than 0 and 1 leave nothing highlighted, but are still stored in
     * mDataType.
     */
    private void clickItem(int position) {
        mOrderDefault1.setTextColor(getResources().getColor(R.color.text_color_33));
        mOrderTime1.setTextColor(getResources().getColor(R.color.text_color_33));
        mOrderDefault2.setVisibility(View.INVISIBLE);
        mOrderTime2.setVisibility(View.INVISIBLE);
        mDataType = position;
        switch (position) {
            case 0:
                mOrderDefault1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mOrderDefault2.setVisibility(View.VISIBLE);
                break;
            case 1:
                mOrderTime1.setTextColor(getResources().getColor(R.color.main_theme_color));
                mOrderTime2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
