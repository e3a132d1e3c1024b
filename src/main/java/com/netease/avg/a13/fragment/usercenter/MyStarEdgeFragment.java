/*
 * A paged list of the user's star-edge cards, shown three cards per row. initRecyclerView sets a
 * page size of 30, registers for EventBus events and installs the adapter. loadData then fetches
 * offset 0, and the adapter's loadMore asks for the next page whenever the loading-more row is
 * bound. Each page goes to the base class's dataArrived. If the first page comes back empty, an
 * empty layout appears and a second request fetches a link that can make the empty tip clickable.
 * Bus events can trigger a reload, a scroll to the top or the removal of one card. onDestroyView
 * cancels the pending refresh and unregisters from the bus.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.bean.StarEdgeListEmptyBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.dialog.StarEdgeDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.HideRoleCardEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyStarEdgeFragment extends BasePageRecyclerViewFragment<StarEdgeListBean.DataBean.StarEdgeListData> {

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.status_bar_fix)
  View mStaBars;
  @BindView(R.id.header_layout)
  View mHeaderLayout;
  @BindView(R.id.empty_layout)
  LinearLayout mEmptyLayout;
  @BindView(R.id.text_empty_tip)
  TextView mTextEmptyTip;
  private StarEdgeDialog mCardDialog;
  /**
   * When false, the fragment hides its own header and status bar, skips the base page resume/pause
   * handling, and shows the signed-in user instead of mPersonId.
   */
  private boolean mShowHeader = true;
  private int mPersonId;

  /**
   * The last default-card response. It is read later by the posted UI runnable and by the empty
   * layout's click listener, so it has to outlive the callback.
   */
  StarEdgeListEmptyBean mEmptyResponse = null;

  /**
   * Kept so onDestroyView can remove a refresh that is still queued.
   */
  private Runnable mReloadRunnable;

  @SuppressLint("ValidFragment")
  public MyStarEdgeFragment() {

  }

  @Override
  protected void setSwipeRefreshLayout() {

  }

  @SuppressLint("ValidFragment")
  public MyStarEdgeFragment(int personId) {
    mPersonId = personId;
  }

  @SuppressLint("ValidFragment")
  public MyStarEdgeFragment(int personId, boolean showHeader) {
    mPersonId = personId;
    mShowHeader = showHeader;
  }


  private List<StarEdgeListBean.DataBean.StarEdgeListData> mStarEdgeList = new ArrayList<>();

  @OnClick({com.netease.a13.R.id.ic_back, R.id.card_tips})
  public void click(View view) {
    switch (view.getId()) {
      case com.netease.a13.R.id.ic_back:
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        break;
      case R.id.card_tips:
        ShowH5RuleDialog dialog = new ShowH5RuleDialog(getActivity(),
            CommonUtil.checkUrl("http://portal.example/campaign/20190829/mobile/rule/idolUpgradeHint.html"));
        dialog.show();
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_my_staredge_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * mLimit must be set before any load, because loadData and loadMore both pass it as the page
   * size.
   */
  @Override
  protected void initRecyclerView() {
    mLimit = 30;
    if (!mShowHeader) {
      // Both views must be bound before they are hidden. The top padding of 100, converted by
      // sp2px, keeps the first row clear of whatever the host places above this list.
      if (mHeaderLayout != null && mStatusBar != null) {
        mHeaderLayout.setVisibility(View.GONE);
        mStatusBar.setVisibility(View.GONE);
        mRecyclerView.setPadding(0, CommonUtil.sp2px(getActivity(), 100), 0, 0);
      }
    }
    // Paired with the unregister call in onDestroyView; registering twice without that would make
    // EventBus throw.
    EventBus.getDefault().register(this);
    initSwipeRefreshLayout(mSwipeRefreshLayout);
    mAdapter = new Adapter(getActivity());
    mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
    mRecyclerView.setAdapter(mAdapter);
    showLoadingView1();
    setTitle("Ta的星缘卡", true);
    if (!mShowHeader) {
      mPersonId = CommonUtil.getUserId();
    }
  }

  @Override
  protected String setClassName() {
    return "http://portal.example/myidol";
  }

  /**
   * A pull-to-refresh reloads after 500 ms rather than at once. The runnable is stored so that a
   * view destroyed in the meantime can cancel it.
   */
  @Override
  public void onRefresh() {
    mReloadRunnable = new Runnable() {
      @Override
      public void run() {
        reLoadData();
      }
    };
    if (mHandler != null) {
      mHandler.postDelayed(mReloadRunnable, 500L);
    }
  }

  /**
   * Clears the adapter and restarts from offset 0. Later pages come from Adapter.loadMore.
   */
  @Override
  protected void loadData() {
    mReloadData = true;
    mAdapter.clearData();
    loadStarEdgeList(0, mLimit);
  }

  /**
   * Runs only after the first page comes back empty. It fetches a default response whose URL
   * decides whether the empty tip becomes a link.
   */
  private void loadStarEdgeEmptyList() {
    HashMap<String, String> params = new HashMap<>();
    OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/starCard/default/act/url", params, new ResultCallback<StarEdgeListEmptyBean>() {
      @Override
      public void onFailure(String message) {
        loadDataFail();
      }

      @Override
      public void onResponse(StarEdgeListEmptyBean response) {
        // A null body or null data leaves the empty tip as the layout set it.
        if (response == null || response.getData() == null) {
          return;
        }
        mEmptyResponse = response;
        // The UI work is posted to the handler, and only while the fragment is attached, since the
        // callback may arrive after the fragment has left.
        if (mHandler != null && isAdded()) {
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              if (!TextUtils.isEmpty(mEmptyResponse.getData().getUrl())) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F96883"));
                SpannableString spalycontent = SpannableString.valueOf("尚未获得任何星缘卡呢~ " + "去获得>");
                // The span covers character indices 12 up to 16. That is exactly the
                // four-character link text appended after the twelve-character tip, so only the
                // link is coloured.
                spalycontent.setSpan(span, 12, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if (mTextEmptyTip != null) {
                  mTextEmptyTip.setText(spalycontent);
                }
                mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    if (mEmptyResponse != null) {
                      CommonUtil.openUrl(getActivity(), mEmptyResponse.getData().getUrl(), null);
                    }
                  }
                });
              } else {
                if (mTextEmptyTip != null) {
                  mTextEmptyTip.setText("尚未获得任何星缘卡呢~ ");
                }
              }
            }
          });
        }
      }
    });
  }

  /**
   * Requests one page. For example, offset 30 with limit 30 asks for the second page. A null body
   * or a null list still calls dataArrived, with an empty list, so the base class can end its
   * loading state.
   */
  private void loadStarEdgeList(final long offset, final long limit) {
    HashMap<String, String> params = new HashMap<>();
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    OkHttpManager.getInstance()
        .getAsyn("http://portal.example/avg-portal-api/starCard/paging/query/my", params, new ResultCallback<StarEdgeListBean>() {
          @Override
          public void onFailure(String message) {
            loadDataFail();
          }

          @Override
          public void onResponse(StarEdgeListBean response) {
            if (response == null || response.getData() == null || response.getData().getList() == null) {
              ArrayList<StarEdgeListBean.DataBean.StarEdgeListData> list = new ArrayList<>();
              dataArrived(list);
              return;
            }
            List<StarEdgeListBean.DataBean.StarEdgeListData> starEdgeList = new ArrayList<>();
            // The list is copied into a new list before it is handed to dataArrived.
            for (StarEdgeListBean.DataBean.StarEdgeListData starEdgeListData : response.getData().getList()) {
              starEdgeList.add(starEdgeListData);
            }
            dataArrived(starEdgeList);
            if (mHandler != null && isAdded()) {
              mHandler.post(new Runnable() {
                @Override
                public void run() {
                  // The empty state applies only to the first page. An empty later page just means
                  // there are no more cards, so the empty layout stays hidden.
                  if (response.getData().getList().isEmpty() && offset == 0) {
                    if (mEmptyLayout != null) {
                      mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                    loadStarEdgeEmptyList();
                  } else {
                    if (mEmptyLayout != null) {
                      mEmptyLayout.setVisibility(View.GONE);
                    }
                  }
                }
              });
            }
          }
        });
  }

  /**
   * When the header is hidden, the base resume and pause handling is skipped.
   */
  @Override
  public void pageResume() {
    if (!mShowHeader) {
      return;
    }
    super.pageResume();
  }

  @Override
  public void pagePause() {
    if (!mShowHeader) {
      return;
    }
    super.pagePause();
  }

  @Override
  public void setPageParamInfo() {
    super.setPageParamInfo();
  }

  /**
   * Holds one row with up to three card slots. The slot views are found by resource-field name,
   * not by fixed ids.
   */
  class ItemViewHolder extends BaseRecyclerViewHolder {

    View mListBottom;

    public ItemViewHolder(View itemView) {
      super(itemView);
      mListBottom = itemView.findViewById(R.id.list_bottom);
    }

    /**
     * data holds the one to three cards of this row, and position is the row index. A null card
     * leaves its slot invisible. Any exception, such as a missing resource field, ends binding
     * silently, which leaves the remaining slots as they are.
     */
    public void bindView(final List<StarEdgeListBean.DataBean.StarEdgeListData> data, final int position) {
      int oneCardLayoutId = 0;
      int oneStarEdgeImgId = 0;
      int oneCardNameId = 0;
      int oneGameNameId = 0;
      int oneCardLayoutForClick = 0;
      int oneGameViewForClick = 0;
      try {
        mListBottom.setVisibility(View.GONE);
        // The bottom marker shows only on the last row, and only when there are at least four
        // rows. With 10 cards there are 4 rows, so it appears on row 3.
        if (position == mAdapter.getItemCount() - 1 && position >= 3) {
          mListBottom.setVisibility(View.VISIBLE);
        }

        // view ids of the three card slots are looked up by name
        for (int i = 0; i < 3; i++) {
          oneCardLayoutId = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
          View cardLayout = itemView.findViewById(oneCardLayoutId);

          // All three slots are hidden first, because a recycled holder may still show cards from
          // a fuller row.
          cardLayout.setVisibility(View.INVISIBLE);
        }

        if (data == null || data.size() <= 0) {
          return;
        }
        for (int i = 0; i < data.size(); i++) {
          final StarEdgeListBean.DataBean.StarEdgeListData bean = data.get(i);
          if (bean == null) {
            continue;
          }
          oneCardLayoutId = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
          View cardLayout = itemView.findViewById(oneCardLayoutId);
          cardLayout.setVisibility(View.VISIBLE);

          oneStarEdgeImgId = R.id.class.getDeclaredField("star_edge_img" + (i + 1)).getInt(R.drawable.class);
          RoundImageView starEdgeImg = (RoundImageView) itemView.findViewById(oneStarEdgeImgId);
          ImageLoadManager.getInstance().loadOriImg(MyStarEdgeFragment.this,
              bean.getImageUrl(), starEdgeImg);

          oneCardNameId = R.id.class.getDeclaredField("card_name_" + (i + 1)).getInt(R.drawable.class);
          TextView cardNmae = (TextView) itemView.findViewById(oneCardNameId);
          cardNmae.setText(bean.getCardName());

          oneGameNameId = R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class);
          TextView gameName = (TextView) itemView.findViewById(oneGameNameId);
          gameName.setText(bean.getActUrlName());

          oneGameViewForClick = R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class);
          View gameView = itemView.findViewById(oneGameViewForClick);
          gameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              CommonUtil.openUrl(getActivity(), bean.getActUrl(), null);
            }
          });
          // Row 1, slot 2 opens the dialog at card index 1 * 3 + 2 = 5. That flat index is used to
          // look up the card in the adapter's full card list.
          final int innerPos = i;
          oneCardLayoutForClick = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
          View cardLayoutForClick = itemView.findViewById(oneCardLayoutForClick);
          cardLayoutForClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              mCardDialog = new StarEdgeDialog(getActivity(), mAdapter.getData(),position * 3 + innerPos);
              mCardDialog.show();
            }
          });
        }

      } catch (Exception e) {
      }
    }
  }

  /**
   * Pages through a flat list of cards but exposes rows of three. With no header or footer, each
   * adapter position is directly a row index.
   */
  class Adapter extends BasePageRecyclerViewAdapter<StarEdgeListBean.DataBean.StarEdgeListData> {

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
    public void deleteOneItem(int position) {
      super.deleteOneItem(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      BaseRecyclerViewHolder holder;
      switch (type) {
        case TYPE_ITEM:
          View convertView = mInflater.inflate(R.layout.my_staredge_list_item_layout, parent, false);
          holder = new ItemViewHolder(convertView);
          break;
        case TYPE_LOADING_MORE:
          View loadingMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
          holder = new LoadMoreViewHolder(loadingMoreView);
          break;
        // Any other view type falls back to a card row.
        default:
          convertView = mInflater.inflate(R.layout.my_staredge_list_item_layout, parent, false);
          holder = new ItemViewHolder(convertView);
          break;
      }
      return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
      if (holder instanceof ItemViewHolder) {
        List<StarEdgeListBean.DataBean.StarEdgeListData> data = new ArrayList<>();
        if (mAdapterData.size() > position * 3 + 2) {
          data.add(mAdapterData.get(position * 3));
          data.add(mAdapterData.get(position * 3 + 1));
          data.add(mAdapterData.get(position * 3 + 2));
        } else if (mAdapterData.size() > position * 3 + 1) {
          data.add(mAdapterData.get(position * 3));
          data.add(mAdapterData.get(position * 3 + 1));
        } else {
          data.add(mAdapterData.get(position * 3));
        }
        ((ItemViewHolder) holder).bindView(data, position);
      } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
        // Binding the loading-more row is what requests the next page.
        loadMore();
      }
    }

    // each row shows up to three cards
    @Override
    public int getItemCount() {
      // Rows are the card count divided by three, rounded up. For example, 7 cards give 7 / 3 = 2,
      // plus 1 for the remainder, so 3 rows.
      if (mAdapterData == null) {
        return 0;
      }
      if (mAdapterData.size() % 3 == 0) {
        return mAdapterData.size() / 3;
      } else {
        return mAdapterData.size() / 3 + 1;
      }
    }

    @Override
    public boolean hasMore() {
      return mHasMore;
    }

    @Override
    public void loadMore() {
      // Advances the offset by one page before requesting it. After the first page it becomes 30,
      // then 60.
      mOffset += mLimit;
      loadStarEdgeList(mOffset, mLimit);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mHandler != null && mReloadRunnable != null) {
      mHandler.removeCallbacks(mReloadRunnable);
    }
    EventBus.getDefault().unregister(this);
  }

  /**
   * A negative mPos means a card was removed. mRoleId is passed as the position to delete from the
   * flat card list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(HideRoleCardEvent event) {
    if (event != null && event.mPos < 0) {
      if (mAdapter != null) {
        mAdapter.deleteOneItem(event.mRoleId);
      }
    }
  }

  /**
   * Switches to the current user's id and reloads the list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ReloadUserInfoEvent event) {
    if (event != null) {
      mPersonId = CommonUtil.getUserId();
      reLoadData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MyBoxToTopEvent event) {
    if (event != null) {
      // A value of 3 reloads the list. Any other value only scrolls back to the first row.
      if (event.mPos != 3) {
        if (mRecyclerView != null) {
          mRecyclerView.scrollToPosition(0);
        }
      } else {
        reLoadData();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ChangeToMyTabEvent event) {
    if (event != null) {
      // Scrolls to the top and reloads. Any exception, for example from a missing view, is
      // discarded.
      try {
        mRecyclerView.scrollToPosition(0);
        reLoadData();
      } catch (Exception e) {

      }
    }
  }
}
