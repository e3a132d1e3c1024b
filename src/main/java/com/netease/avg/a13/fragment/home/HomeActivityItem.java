/*
 * Shows one home-feed "activity" group in one of three layouts chosen by the type given to the
 * constructor, and reports which images the user has seen. Type 0 shows one cover image, type 1
 * shows a header over a horizontal list of small images, and type 2 adds a large cover and an
 * optional background above that list. The constructor inflates the layout and initView finds only
 * the views that layout has, so views the type lacks stay null. bindView fills the views from a
 * group bean and resets exposure tracking. After that, scroll-idle events and getShowBean share
 * mStart/mEnd, mHadShowBeans and mLocalName, so nothing visible is missed or reported twice.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.message.MatchMessageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityItem extends RelativeLayout implements HomeItemInterface {


  /**
   * Replaced on each valid bindView by the result of CommonUtil.copyPageParamBean. Click listeners
   * set fields on it before opening a URL, and the exposure log reads it.
   */
  private PageParamBean mPageParamBean;
  Activity mActivity;
  Fragment mFragment;
  /**
   * 1 and 2 pick their own layouts and any other value falls back to type 0. It also decides which
   * view fields initView fills, so a type 0 item has no list, layout manager or adapter.
   */
  private int mType;

  /**
   * Built as pageName1 + "_" + group title, e.g. "home_Events". It is attached as the location
   * name of every exposure record.
   */
  private String mLocalName;

  // 活动
  ImageView mBigView;
  /**
   * Present only in the type 2 layout.
   */
  ImageView mBgView;

  // 更多
  View mHeader;
  TextView mTitle;
  View mShowMore;
  /**
   * Present only in the type 1 and type 2 layouts. For type 0 it, the layout manager and the
   * adapter stay null.
   */
  HorizontalRecyclerView mRecyclerView;

  private View baseView;

  LinearLayoutManager mLinearLayoutManager;

  Adapter mAdapter;

  /**
   * Stays null until bindView receives a bean with a non-null activity. The scroll listener and
   * getShowBean check it before doing anything.
   */
  NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
  View mView;

  private int mPosition;

  /**
   * Last visible adapter range that was reported, inclusive. Both start at 0 and are reseeded by
   * getShowBean.
   */
  private int mStart;
  private int mEnd;

  /**
   * Batch of newly seen items for one report; it is emptied right after each log call.
   */
  private List<HomeItemInterface.NameId> mNeedShowBeans = new ArrayList<>();
  /**
   * Every item already reported for the current binding. Duplicates are skipped through
   * List.contains, so they depend on how NameId defines equality.
   */
  private List<HomeItemInterface.NameId> mHadShowBeans = new ArrayList<>();

  /**
   * Inflation constructor: it inflates no layout and leaves all view fields null.
   */
  public HomeActivityItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPageParamBean = new PageParamBean();
  }

  public HomeActivityItem(Activity activity, Fragment fragment, int type) {
    super(activity);
    mActivity = activity;
    mFragment = fragment;
    mType = type;
    mPageParamBean = new PageParamBean();
    View view;
    if (mType == 1) {
      view = View.inflate(activity, R.layout.home_item_activity_1, this);
    } else if (mType == 2) {
      view = View.inflate(activity, R.layout.home_item_activity_2, this);
    } else {
      view = View.inflate(activity, R.layout.home_item_activity_0, this);
    }
    // bindView shrinks this view to zero height when it has no data to show.
    baseView = view.findViewById(R.id.base_view);
    mView = view;
    initView(view);
  }

  private void initRecyclerView() {
    mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
    mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    mAdapter = new Adapter(mActivity);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Exposure is computed only when scrolling settles and the group was not served from
        // cached data (appCachedData == 0).
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && mRecommendGroupBean != null
            && mRecommendGroupBean.appCachedData == 0
            && mNeedShowBeans != null
            && mHadShowBeans != null
            && mLinearLayoutManager != null
            && mAdapter != null
            && mAdapter.getData() != null) {
          // 不是离线数据才需要计算埋点
          int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
          int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
          int start = -1;
          int end = -1;
          // 保存上次可视范围mStart、mEnd
          // 然后和这次的可视范围比较，得到需要上报的范围start，end
          // 保证没有漏记和重复记录
          if (firstPosition != mStart) {
            if (firstPosition < mStart) {
              start = firstPosition;
              end = mStart;
            } else {
              start = mEnd;
              end = lastPosition;
            }
          } else {
            // Same first and last position means nothing new came into view, so start/end stay -1
            // and the loop below does not run.
            if (lastPosition == mEnd) {
              start = -1;
              end = -1;
            } else if (lastPosition < mEnd) {
              start = firstPosition;
              end = mStart;
            } else {
              start = mEnd;
              end = lastPosition;
            }
          }
          mStart = firstPosition;
          mEnd = lastPosition;

          // Rebuilds the name if getShowBean left it empty, which it does when the group was
          // cached.
          if (TextUtils.isEmpty(mLocalName)) {
            mLocalName =
                mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
          }

          // Guards against -1, which the layout manager returns when no item is visible, and
          // against positions past the adapter data.
          int index = start;
          while (index <= end
              && index < mAdapter.getData().size()
              && index >= 0) {
            NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean bean
                = mAdapter.getData().get(index);
            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
            nameId.setName(
                bean.getMaterialName());
            nameId.setLocationName(
                mLocalName);
            // Ids are 1-based list positions. The large or single cover uses -1 in getShowBean.
            nameId.setId(index + 1);
            if (mHadShowBeans != null
                && mNeedShowBeans != null
                && !mHadShowBeans.contains(nameId) && !mNeedShowBeans
                .contains(nameId)) {
              mNeedShowBeans.add(nameId);
            }
            index++;
          }
          // The batch is added to the history before logging and cleared after, so the next idle
          // event starts with an empty batch.
          mHadShowBeans.addAll(mNeedShowBeans);
          A13LogManager.getInstance().doActivityShow(mPageParamBean, mNeedShowBeans);
          mNeedShowBeans.clear();
        }
      }
    });
  }

  @Override
  public void bindView(final NewHomeDataBean.DataBean.GroupBean bean,
      int position, PageParamBean pageParamBean) {
    // With no data the item is collapsed to zero height. The previously bound bean and tracking
    // state are left as they were.
    if (bean == null
        || bean.getActivity() == null) {
      RelativeLayout.LayoutParams layoutParams
          = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
      layoutParams.height = 0;
      layoutParams.bottomMargin = 0;
      baseView.setLayoutParams(layoutParams);
      return;
    }
    this.mRecommendGroupBean = bean;
    this.mPosition = position;

    // Each valid bind starts fresh exposure tracking for the new group.
    mLocalName = "";
    mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
    mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
    mNeedShowBeans.clear();
    mHadShowBeans.clear();
    mPageParamBean.setPageDetailLocationName(mLocalName);

    // Type 0 uses only the first entry of getImages(). If that entry is missing, the cover keeps
    // whatever it showed before.
    if (mType == 0) {
      if (bean.getActivity().getImages() != null
          && bean.getActivity().getImages().size() > 0
          && bean.getActivity().getImages().get(0) != null) {
        ImageLoadManager.getInstance()
            .loadGameCover(0, mFragment,
                bean.getActivity().getImages().get(0).getMaterialUrl(),
                mBigView);
        mBigView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            mPageParamBean.setFromActivityName(
                bean.getActivity().getImages().get(0).getMaterialName());
            CommonUtil.openUrl(mActivity,
                bean.getActivity().getImages().get(0).getUrl(), mPageParamBean);
          }
        });
      }
    } else if (mType == 1) {
      // The header shows when the title is non-empty and showTitle is null or non-zero. For
      // example, showTitle 0 hides it even when a title is present.
      if (!TextUtils.isEmpty(bean.getTitle())
          && (bean.getShowTitle() == null || bean.getShowTitle() != 0)) {
        mHeader.setVisibility(View.VISIBLE);
      } else {
        mHeader.setVisibility(View.GONE);
      }
      mTitle.setText(bean.getTitle());
      // Clearing first makes the list replace the previous group's images instead of adding to
      // them.
      mAdapter.clearData();
      mAdapter.addData(bean.getActivity().getSmallImages());
    } else if (mType == 2) {
      if (!TextUtils.isEmpty(bean.getTitle())
          && (bean.getShowTitle() == null || bean.getShowTitle() != 0)) {
        mHeader.setVisibility(View.VISIBLE);
      } else {
        mHeader.setVisibility(View.GONE);
      }
      mTitle.setText(bean.getTitle());
      mAdapter.clearData();
      mAdapter.addData(bean.getActivity().getSmallImages());
      // The cover, background and resizing below all happen only when a large image exists.
      if (bean.getActivity().getLargeImage() != null) {
        ImageLoadManager.getInstance()
            .loadGameCover(0, mFragment, bean.getActivity().getLargeImage().getMaterialUrl(), mBigView);
        // The background is shown only when both the cover URL and the background URL are
        // non-empty.
        if (!TextUtils.isEmpty(bean.getActivity().getLargeImage().getMaterialUrl())
            && !TextUtils.isEmpty(bean.getActivity().getBgMaterialUrl())) {
          ImageLoadManager.getInstance()
              .loadGameCover(0, mFragment, bean.getActivity().getBgMaterialUrl(), mBgView);
          mBgView.setVisibility(View.VISIBLE);
        } else {
          mBgView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams imageLayoutParams
            = (RelativeLayout.LayoutParams) mBigView.getLayoutParams();
        if (imageLayoutParams != null) {
          // The cover sits 19 sp lower when the background is visible, otherwise 5 sp, converted
          // to pixels.
          if (mBgView.getVisibility() == View.VISIBLE) {
            imageLayoutParams.topMargin = CommonUtil.sp2px(mActivity, 19);
          } else {
            imageLayoutParams.topMargin = CommonUtil.sp2px(mActivity, 5);
          }
        }
        mBigView.setLayoutParams(imageLayoutParams);

        RelativeLayout.LayoutParams layoutParams
            = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // The list is 124 sp tall with 18 sp bottom padding over a background, otherwise 106 sp
        // with no padding.
        if (layoutParams != null) {
          if (mBgView.getVisibility() == View.VISIBLE) {
            layoutParams.height = CommonUtil.sp2px(mActivity, 124);
            mRecyclerView.setLayoutParams(layoutParams);
            mRecyclerView.setPadding(0, 0, 0, CommonUtil.sp2px(mActivity, 18));
          } else {
            layoutParams.height = CommonUtil.sp2px(mActivity, 106);
            mRecyclerView.setLayoutParams(layoutParams);
            mRecyclerView.setPadding(0, 0, 0, 0);
          }
        }
        mBigView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            mPageParamBean.setFromActivityName(
                bean.getActivity().getLargeImage().getMaterialName());
            CommonUtil.openUrl(mActivity, bean.getActivity().getLargeImage().getUrl(),
                mPageParamBean);
          }
        });
      }
    }
    // mShowMore is null for type 0, so only list layouts get the "more" action.
    if (mShowMore != null) {
      mShowMore.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clears any activity name left by an earlier image click, so the opened page does not
          // inherit it.
          mPageParamBean.setFromActivityName(null);
          A13FragmentManager.getInstance()
              .startShareActivity(mActivity,
                  new MatchMessageFragment().setFromPageParamInfo(mPageParamBean));
        }
      });
    }
  }

  /**
   * Must run after inflation. initRecyclerView depends on mRecyclerView being assigned just before
   * it.
   */
  public void initView(View view) {
    if (mType == 0) {
      mBigView = (ImageView) view.findViewById(R.id.cover);
    } else if (mType == 1) {
      mTitle = (TextView) view.findViewById(butterknife.R.id.title);
      CommonUtil.boldText(mTitle);
      mShowMore = view.findViewById(R.id.more_layout);
      mHeader = view.findViewById(R.id.header_layout);
      mRecyclerView = (HorizontalRecyclerView) view.findViewById(R.id.list_recycler);
      initRecyclerView();
    } else if (mType == 2) {
      mBigView = (ImageView) view.findViewById(R.id.cover);
      mBgView = (ImageView) view.findViewById(R.id.bg_cover);
      mHeader = view.findViewById(R.id.header_layout);
      mTitle = (TextView) view.findViewById(butterknife.R.id.title);
      CommonUtil.boldText(mTitle);
      mShowMore = view.findViewById(R.id.more_layout);
      mRecyclerView = (HorizontalRecyclerView) view.findViewById(R.id.list_recycler);
      initRecyclerView();
    }
  }

  @Override
  public ShowBean getShowBean(){
    ShowBean showBean = new ShowBean();
    showBean.setType(2);
    showBean.setPos(mPosition);
    List<HomeItemInterface.NameId> ids = new ArrayList<>();
    mHadShowBeans.clear();
    mNeedShowBeans.clear();
    mLocalName = "";
    if(mRecommendGroupBean != null
        && mRecommendGroupBean.getActivity() != null
        && mRecommendGroupBean.appCachedData == 0){
      mLocalName = mPageParamBean.getPageName1()
          + "_" + mRecommendGroupBean.getTitle();

      if(mLinearLayoutManager != null){
        mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
      }
      // Large-cover case (type 2): the cover comes first with id -1, followed by the visible small
      // images.
      if(mRecommendGroupBean.getActivity().getLargeImage()!=null){
        HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
        nameId.setName(
            mRecommendGroupBean.getActivity().getLargeImage().getMaterialName());
        nameId.setLocationName(mLocalName);
        nameId.setId(-1);
        ids.add(nameId);

        if(mRecommendGroupBean.getActivity().getSmallImages()!=null){
          int index = mStart;
          while(index >= 0 && index <= mEnd && index < mRecommendGroupBean.getActivity().getSmallImages().size()){
            NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean smallImagesBean =
                mRecommendGroupBean.getActivity().getSmallImages().get(index);
            if(smallImagesBean!=null && mHadShowBeans!=null){
              HomeItemInterface.NameId smallNameId = new HomeItemInterface.NameId();
              smallNameId.setName(smallImagesBean.getMaterialName());
              smallNameId.setLocationName(mLocalName);
              smallNameId.setId(index + 1);
              ids.add(smallNameId);
              mHadShowBeans.add(smallNameId);
            }
            index++;
          }
        }
      } else {
        // With no large image, a non-empty getImages() reports only its first entry. Small images
        // are reported only when getImages() is null or empty.
        if(mRecommendGroupBean.getActivity().getImages() != null
            && mRecommendGroupBean.getActivity().getImages().size() > 0){
          NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean activityImage = mRecommendGroupBean.getActivity().getImages().get(0);
          if(activityImage != null){
            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
            nameId.setName(activityImage.getMaterialName());
            nameId.setLocationName(mLocalName);
            nameId.setId(-1);
            ids.add(nameId);
          }
        }else if(mRecommendGroupBean.getActivity().getSmallImages()!=null){
          int index = mStart;
          while(index >= 0 && index <= mEnd && index < mRecommendGroupBean.getActivity().getSmallImages().size()){
            NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean smallImagesBean =
                mRecommendGroupBean.getActivity().getSmallImages().get(index);
            if(smallImagesBean!=null && mHadShowBeans!=null){
              HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
              nameId.setName(smallImagesBean.getMaterialName());
              nameId.setLocationName(mLocalName);
              nameId.setId(index + 1);
              ids.add(nameId);
              mHadShowBeans.add(nameId);
            }
            index++;
          }
        }
      }
    }

    showBean.setIds(ids);
    return showBean;
  }

  /**
   * Holds the small images of the bound group. It has no header, footer or paging, so loadMore
   * does nothing.
   */
  class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean> {

    public Adapter(Context context) {
      super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
      final NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean bean
          = mAdapterData.get(position);
      ((ItemViewHolder) holder).bindView(bean, position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = mInflater.inflate(R.layout.home_activity_item_list_item, parent, false);
      return new ItemViewHolder(view);
    }

    @Override
    public void deleteOneItem(int position) {
      super.deleteOneItem(position);
    }

    @Override
    public void loadMore() {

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
      return false;
    }
  }

  /**
   * The inflated item root is cast directly to RoundImageView, so the list item layout's root must
   * be one.
   */
  class ItemViewHolder extends BaseRecyclerViewHolder {

    RoundImageView mGameImage;
    View mView;

    public ItemViewHolder(View itemView) {
      super(itemView);
      mGameImage = (RoundImageView) itemView;
      mView = itemView;
    }

    public void bindView(final NewHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean bean, final int position) {
      if (bean == null
          || mGameImage == null
          || mAdapter == null
          || mRecommendGroupBean == null) {
        return;
      }
      RecyclerView.LayoutParams layoutParams
          = (RecyclerView.LayoutParams) mView.getLayoutParams();
      if(layoutParams != null){
        // The outer edges get 12 sp and inner gaps 4 sp. With a single item the position 0 branch
        // wins, giving left 12 and right 4.
        if(position == 0){
          layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
          layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
        }else if(position == mAdapter.getItemCount() - 1){
          layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
          layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
        }else {
          layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
          layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
        }
        mView.setLayoutParams(layoutParams);
      }
      ImageLoadManager.getInstance()
          .loadBoxCover(1, mFragment, bean.getMaterialUrl(),
              mGameImage);
      mView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          mPageParamBean.setFromActivityName(bean.getMaterialName());
          // Set on the shared mPageParamBean, so it stays set for later clicks on this item until
          // bindView replaces the bean.
          mPageParamBean.setIsAdPage(2);
          CommonUtil.openUrl(mActivity, bean.getUrl(), mPageParamBean);

        }
      });
    }
  }

}
