/*
 * Shows a person's box page as one vertical ScrollView holding four horizontal strips: role cards,
 * card-box pages, avatar attachments and badges. Each strip is filled by its own asynchronous GET
 * keyed by mPersonId. Nothing loads until needLoadData has been called once, and onViewCreated
 * builds the managers, adapters and mHandler before calling onRefresh. Callbacks prepare their
 * lists and hand the view work to the main thread, through mHandler runnables for cards and pages
 * or Activity.runOnUiThread for avatars and badges. The avatar and badge adapters count from the
 * shared mDataList and mBadgeDataList, so each list must be refilled together with its adapter.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BadgeBean;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyHRecyclerView;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.usercenter.AvatarEquipFragment;
import com.netease.avg.a13.fragment.usercenter.ShowAvatarFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Exposes mScrollView through getScrollableView as the scrollable child that the
 * HeaderScrollHelper container works with; refresh and scroll-to-top come through the BaseFragment
 * overrides below.
 */
public class PersonCardBoxFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    protected BaseRecyclerViewAdapter mAdapter;
    @BindView(R.id.avatar_text)
    TextView mAvatarText;
    @BindView(R.id.avatar_recycler)
    MyHRecyclerView mAvatarView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.my_badge_layout)
    View mBadgeLayout;
    @BindView(R.id.badge_recycler)
    MyHRecyclerView mBadgeRecyclerView;
    @BindView(R.id.badge_text)
    TextView mBadgeText;
    @BindView(R.id.tiezhi_layout)
    View mBoxPageLayout;
    @BindView(R.id.card_layout)
    View mCardLayout;
    @BindView(R.id.card_text)
    TextView mCardText;
    @BindView(R.id.card_view)
    MyHRecyclerView mCardView;
    @BindView(R.id.tie_zi_text)
    TextView mTieZiText;
    @BindView(R.id.tie_zi_view)
    MyHRecyclerView mTieZiView;
    @BindView(R.id.my_avatar_layout)
    View mMyAvatarLayout;
    @BindView(R.id.avatar_more_layout)
    View mMyAvatarMore;
    @BindView(R.id.badge_more_layout)
    View mBadgeMore;
    /**
     * Holds the last CardDialog opened from a card click; a new one replaces it on every tap.
     */
    private CardDialog mCardDialog;
    private CardAdapter mCardAdapter;
    private LinearLayoutManager mLinearLayoutManager1;
    private LinearLayoutManager mLinearLayoutManager;
    private PageCardAdapter mPageCardAdapter;
    /**
     * Backing list for the avatar strip, read directly by AvatarAdapter.getItemCount; it is only
     * cleared and refilled inside the runOnUiThread block of loadTopicList.
     */
    private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Backing list for the badge strip, read directly by BadgeAdapter.getItemCount; it is only
     * refilled inside the runOnUiThread block of loadBadgeList.
     */
    private List<BadgeItemBean> mBadgeDataList = new ArrayList<>();
    private AvatarAdapter mAvatarAdapter;
    private BadgeAdapter mBadgeAdapter;
    /**
     * Set from the tapped avatar's source just before ShowAvatarFragment is opened with it.
     */
    String mSource;
    private int mPersonId;
    /**
     * Handed to each strip's setNestParent in onViewCreated; only the two-argument constructor
     * sets it.
     */
    private ViewGroup mParent;
    private LinearLayoutManager mLinearLayoutManager2;
    private LinearLayoutManager mLinearLayoutManager3;
    protected long mOffset = 0;
    protected long mLimit = 10;
    /**
     * One-shot gate: onRefresh returns at once until needLoadData flips this to true, and nothing
     * here sets it back to false.
     */
    private boolean mNeedLoadData;
    /**
     * Created in onViewCreated, so it stays null before then and the card and page callbacks skip
     * posting when it is missing.
     */
    private Handler mHandler;
    /**
     * The last posted page-strip binding, kept so onDestroyView can remove it if it has not run
     * yet; a later response overwrites it.
     */
    private Runnable mBindTieZiRunnable;
    /**
     * The last posted role-card binding, kept for removal in onDestroyView in the same way as
     * mBindTieZiRunnable.
     */
    private Runnable mBindCardRunnable;

    /**
     * Stores personId both in the field and in the arguments Bundle, so onCreate can restore it
     * when the framework rebuilds the fragment through the empty constructor; mParent is not saved
     * and stays null in that case.
     */
    @SuppressLint("ValidFragment")
    public PersonCardBoxFragment(int personId, ViewGroup parent) {
        mPersonId = personId;
        mParent = parent;
        Bundle args = new Bundle();
        args.putInt("personId", personId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the id from the arguments overrides whatever the
        // constructor left in the field, including the default 0 after the empty constructor.
        if (getArguments() != null) {
            mPersonId = getArguments().getInt("personId");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Used when the framework recreates the fragment; mPersonId is then filled from the arguments
     * in onCreate.
     */
    @SuppressLint("ValidFragment")
    public PersonCardBoxFragment() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Each of the four "more" targets opens a full screen for mPersonId and passes
     * mXParentPageParamBean as the source page info; a view id not listed falls through the switch
     * and nothing happens.
     */
    @OnClick({R.id.more_layout, R.id.avatar_more_layout, R.id.badge_more_layout, R.id.card_more_layout})
    public void click(View v) {
        BaseFragment fragment;
        switch (v.getId()) {
            case R.id.more_layout:
                fragment = new PersonPageCardsFragment(mPersonId, 1);
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.avatar_more_layout:
                fragment = new AvatarEquipFragment(mPersonId);
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.badge_more_layout:
                fragment = new CommonBadgeListFragment(2, mPersonId, true);
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.card_more_layout:
                fragment = new PersonCardFragment(mPersonId);
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
        }
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    /**
     * The first call enables loading and fires onRefresh, and later calls do nothing.
     * onViewCreated also calls onRefresh, so whichever of the two comes last starts the requests
     * with the gate open.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_box_page_layout, container, false);
        return view;
    }

    /**
     * Removes any pending binding runnables so they cannot reach views after teardown; only the
     * most recent runnable of each kind is tracked, so only that one can be removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mBindTieZiRunnable != null) {
            mHandler.removeCallbacks(mBindTieZiRunnable);
        }
        if (mHandler != null && mBindCardRunnable != null) {
            mHandler.removeCallbacks(mBindCardRunnable);
        }
    }

    /**
     * Starts four independent requests, each from offset 0 with a limit of 10. Responses may
     * arrive in any order, and each strip binds only when its own response comes back.
     */
    @Override
    public void onRefresh() {
        if (!mNeedLoadData) {
            return;
        }

        // loadRoleCardList and loadPageCardList are independent, and one's failure does not stop
        // the others; each failure calls loadDataFail separately.
        loadRoleCardList(0, 10);
        loadPageCardList(0, 10);
        loadTopicList(0, 10);
        loadBadgeList(0, 10);
    }

    /**
     * Each horizontal strip gets its own WrapContentLinearLayoutManager, because a RecyclerView
     * layout manager can be attached to only one RecyclerView at a time.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTieZiView.setLayoutManager(mLinearLayoutManager);
        mTieZiView.setNestParent(mParent);

        mLinearLayoutManager1 = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        mCardView.setLayoutManager(mLinearLayoutManager1);
        mCardView.setNestParent(mParent);

        mLinearLayoutManager2 = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        mAvatarView.setLayoutManager(mLinearLayoutManager2);
        mAvatarView.setNestParent(mParent);

        mLinearLayoutManager3 = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        mBadgeRecyclerView.setLayoutManager(mLinearLayoutManager3);
        mBadgeRecyclerView.setNestParent(mParent);

        CommonUtil.boldText(mCardText);
        CommonUtil.boldText(mTieZiText);
        CommonUtil.boldText(mAvatarText);
        CommonUtil.boldText(mBadgeText);
        // Adapters are created before mHandler and onRefresh, so the callbacks find them in place
        // when their results are bound.
        mPageCardAdapter = new PageCardAdapter(getActivity());
        mCardAdapter = new CardAdapter(getActivity());
        mAvatarAdapter = new AvatarAdapter(getActivity());
        mBadgeAdapter = new BadgeAdapter(getActivity());
        mCardView.setAdapter(mCardAdapter);
        mTieZiView.setAdapter(mPageCardAdapter);
        mAvatarView.setAdapter(mAvatarAdapter);
        mBadgeRecyclerView.setAdapter(mBadgeAdapter);
        // Built on the main thread inside onViewCreated, so it posts to the main looper; it has to
        // exist before onRefresh for the card and page results to be posted.
        mHandler = new Handler();
        onRefresh();
    }

    @Override
    public void scrollToTop() {
        // Guards against calls while the fragment is detached or before the ScrollView is bound.
        if (isAdded()) {
            if (mScrollView != null) {
                mScrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * Adapter for the card-box page strip: no header, footer or paging, so its whole content comes
     * from the single clearData/addData pair in loadPageCardList.
     */
    class PageCardAdapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {

        public PageCardAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The size check skips any position beyond the loaded data instead of reading past the
            // list.
            if (holder instanceof PageCardItemViewHolder && mAdapterData.size() > position) {
                PersonBoxBean.DataBean data = mAdapterData.get(position);
                ((PageCardItemViewHolder) holder).bindView(data, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both branches build the same PersonPageCardItem, so the view type does not change
            // what is created.
            if (viewType != TYPE_ITEM) {
                PersonPageCardItem view = new PersonPageCardItem(PersonCardBoxFragment.this.getActivity(), 1);
                PageCardItemViewHolder holder = new PageCardItemViewHolder(view);
                return holder;
            } else {
                PersonPageCardItem view = new PersonPageCardItem(PersonCardBoxFragment.this.getActivity(), 1);
                PageCardItemViewHolder holder = new PageCardItemViewHolder(view);
                return holder;
            }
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
        public boolean hasMore() {
            return false;
        }
    }

    class PageCardItemViewHolder extends BaseRecyclerViewHolder {
        View mView;

        public PageCardItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        /**
         * Fresh layout params on every bind keep recycled views from carrying edge margins over.
         * Items get 5sp on each side and 12sp on the outer edge; with three items, position 0 gets
         * 12/5, position 1 gets 5/5 and position 2 gets 5/12, and a single item gets 12 on both
         * sides.
         */
        public void bindView(PersonBoxBean.DataBean bean, int pos) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.leftMargin = CommonUtil.sp2px(getContext(), 5);
            params.rightMargin = CommonUtil.sp2px(getContext(), 5);
            if (pos == 0) {
                params.leftMargin = CommonUtil.sp2px(getContext(), 12);
            }
            if (pos == mPageCardAdapter.getItemCount() - 1) {
                params.rightMargin = CommonUtil.sp2px(getContext(), 12);
            }
            mView.setLayoutParams(params);
            ((PersonPageCardItem)mView).bindData(PersonCardBoxFragment.this,bean);
            ((PersonPageCardItem) mView).setFromPageParamInfo(mPageParamBean);
        }
    }

    /**
     * Adapter for the role-card strip; filled in one step by the runnable in loadRoleCardList,
     * with no paging.
     */
    class CardAdapter extends BasePageRecyclerViewAdapter<RoleCardListBean.DataBean.UserGameRoleListBean> {

        public CardAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof CardItemViewHolder && mAdapterData.size() > position) {
                RoleCardListBean.DataBean.UserGameRoleListBean data = mAdapterData.get(position);
                ((CardItemViewHolder) holder).bindView(data, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both branches inflate the same layout, so the view type does not change the holder.
            if (viewType != TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.person_gui_card_item, parent, false);
                CardItemViewHolder holder = new CardItemViewHolder(view);
                return holder;
            } else {
                View view = mInflater.inflate(R.layout.person_gui_card_item, parent, false);
                CardItemViewHolder holder = new CardItemViewHolder(view);
                return holder;
            }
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
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * Adapter for the avatar strip, shown at most five at a time while the full list sits in
     * mDataList.
     */
    class AvatarAdapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

        public AvatarAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Counts from the fragment's mDataList, not mAdapterData, and caps it at five: 8
            // avatars give 5 rows and 3 give 3.
            return mDataList.size() <= 5 ? mDataList.size() : 5;
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Has no size check; it relies on loadTopicList adding the whole mDataList to this
            // adapter right after refilling it, so mAdapterData is never shorter than the count.
            if (holder instanceof AvatarViewHolder) {
                AvatarEquipListBean.DataBean.ListBean data = mAdapterData.get(position);
                ((AvatarViewHolder) holder).bindView(data, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.avatar_equip_item_layout, parent, false);
            AvatarViewHolder holder = new AvatarViewHolder(view);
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
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * Binds one avatar tile: name, picture and a tap that opens the full avatar view.
     */
    class AvatarViewHolder extends BaseRecyclerViewHolder {

        private View mView;
        private UserIconView mImg;
        private TextView mTitle;
        /**
         * A separate adapter instance, used only for its count; because getItemCount reads the
         * shared mDataList, it gives the same number as the visible strip, so the last-item margin
         * check lines up.
         */
        AvatarAdapter mAvatarAdapter = new AvatarAdapter(getContext());

        public AvatarViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.topic_img);
            mTitle = itemView.findViewById(R.id.title);
            mView = itemView;
        }

        public void bindView(AvatarEquipListBean.DataBean.ListBean dataBean, int pos) {
            // Skips binding when the data is missing or the fragment is no longer attached,
            // because the margin math and the click both need a context.
            if (dataBean == null || mView == null || getContext() == null || !isAdded() || mAvatarAdapter == null) {
                return;
            }
            // Unlike the page strip, this reuses the inflated params, so both margins are reset to
            // 5sp first on every bind before the edge cases raise one side to 12sp.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 5);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5);
                if (pos == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                }
                if (pos == mAvatarAdapter.getItemCount() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                }
                mView.setLayoutParams(layoutParams);
            }
            mTitle.setText(dataBean.getName());
            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The first argument is the default image from PersonAvatarPendantFragment and the
            // second is this item's own URL.
            mImg.bindView(PersonAvatarPendantFragment.mDefaultUrl, dataBean.getUrl(), 0);
            // The tap records the item's source in mSource and opens ShowAvatarFragment with URL,
            // source, id and name, using startShareActivity instead of startActivity.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSource = dataBean.getSource();
                    BaseFragment fragment = new ShowAvatarFragment(dataBean.getUrl(), mSource, dataBean.getId(), dataBean.getName());
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
        }
    }

    /**
     * Adapter for the badge strip, capped at five visible badges counted from mBadgeDataList.
     */
    class BadgeAdapter extends BasePageRecyclerViewAdapter<BadgeItemBean> {

        public BadgeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // Same cap as the avatar strip, written as ">= 5 ? 5 : size": 7 badges give 5 and 2
            // give 2.
            return mBadgeDataList.size() >= 5 ? 5 : mBadgeDataList.size();
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Has no size check, like the avatar adapter; loadBadgeList adds all of mBadgeDataList
            // to this adapter right after refilling it, which keeps the positions in range.
            if (holder instanceof BadgeViewHolder) {
                BadgeItemBean data = mAdapterData.get(position);
                ((BadgeViewHolder) holder).bindView(data, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.box_page_badge_item_layout, parent, false);
            BadgeViewHolder holder = new BadgeViewHolder(view);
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
        public boolean hasMore() {
            return false;
        }
    }

    class BadgeViewHolder extends BaseRecyclerViewHolder {

        private View mView;
        private ImageView mBadgeImg;
        private TextView mBadgeName;
        /**
         * Separate instance used only for getItemCount, which reads the shared mBadgeDataList, so
         * the last-badge check matches the visible strip.
         */
        BadgeAdapter mBadgeAdapter = new BadgeAdapter(getContext());

        public BadgeViewHolder(View itemView) {
            super(itemView);
            mBadgeImg = itemView.findViewById(R.id.badge_img);
            mBadgeName = itemView.findViewById(R.id.badge_name);
            mView = itemView;
        }

        public void bindView(BadgeItemBean dataBean, int pos) {
            // Returns early for a null badge, which matters because loadBadgeList copies response
            // items without filtering out nulls.
            if (dataBean == null || mView == null || getContext() == null || !isAdded() || mBadgeAdapter == null) {
                return;
            }
            // Badges sit flush with 0 margin between them and get 7sp only at the outer ends; with
            // five badges, position 0 gets left 7 and position 4 gets right 7.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 0);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 0);
                if (pos == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 7);
                }
                if (pos == mBadgeAdapter.getItemCount() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 7);
                }
                mView.setLayoutParams(layoutParams);
            }
            Glide.with(getContext()).load(dataBean.getIconUrl()).into(mBadgeImg);
            mBadgeName.setText(dataBean.getName());
            // A tap opens BigBadgeDialog on a one-item list holding just this badge, starting at
            // index 0.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BadgeItemBean> datas = new ArrayList<>();
                    datas.add(dataBean);
                    BigBadgeDialog bigBadgeDialog = new BigBadgeDialog(getActivity(), datas, 0, mXParentPageParamBean);
                    bigBadgeDialog.show();
                }
            });
        }
    }

    /**
     * Holds one role card. Its margins are set on the inner RoleCardView through FrameLayout
     * params, not on the item view.
     */
    class CardItemViewHolder extends BaseRecyclerViewHolder {

        RoleCardView mCardImage;
        View mItem;

        public CardItemViewHolder(View itemView) {
            super(itemView);
            mCardImage = itemView.findViewById(R.id.card_img);
            mItem = itemView;
        }

        public void bindView(RoleCardListBean.DataBean.UserGameRoleListBean info, int pos) {
            if (!isAdded() || info == null || mView == null) {
                return;
            }
            // Painting, decoration, moving decoration and popularity flag are all passed to
            // RoleCardView in one bindView call.
            mCardImage.bindView(info.getPainting(), info.getDecoration(), info.getDecorationMoving(), info.getIsPopular());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCardImage.getLayoutParams();
            // pos is captured at bind time, and the dialog receives the adapter's full data list
            // with that index as its starting card.
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCardAdapter != null) {
                        mCardDialog = new CardDialog(getActivity(), mCardAdapter.getData(), pos);
                        mCardDialog.show();
                    }
                }
            });
            // Margins are reset to 5sp on both sides before the edge case so a recycled view drops
            // its old value; the last card is found through getDataSize, not getItemCount.
            if (layoutParams != null) {
                layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 5);
                layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5);
                if (pos == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                } else if (pos == mCardAdapter.getDataSize() - 1) {
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                }
                mCardImage.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Requests the person's card-box pages with offset, limit and order=1. On success it copies
     * owned-card state onto each page's cards, then posts the strip binding to mHandler; failure
     * only calls loadDataFail.
     */
    private void loadPageCardList(long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("order", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/card-box/user/" + mPersonId, map, new ResultCallback<PersonBoxBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(PersonBoxBean response) {
                // A null response or data list returns early and leaves the strip as it was; an
                // empty list goes on to the runnable, which hides the section.
                if (response == null || response.getData() == null) {
                    return;
                }
                for (PersonBoxBean.DataBean bean : response.getData()) {
                    // Pages with no owned cards or no cards are skipped, and their cards keep the
                    // values from the response.
                    if (bean != null && bean.getOwnedCards() != null && bean.getCards() != null) {
                        // OwnedCardsBean卡牌拥有者属性挨个赋值给卡牌对应属性
                        for (int i = 0; i < bean.getOwnedCards().size(); i++) {
                            PersonBoxBean.DataBean.OwnedCardsBean ownedCard = bean.getOwnedCards().get(i);
                            for (int j = 0; j < bean.getCards().size(); j++) {
                                PersonBoxBean.DataBean.CardsBean card = bean.getCards().get(j);
                                if (card.getId() == ownedCard.getGameCardId()) {
                                    // 拥有者属性赋值给卡牌
                                    card.setAmount(ownedCard.getAmount());
                                    card.setIsNew(ownedCard.getIsNew());
                                    // Stops at the first card whose id matches, so each owned
                                    // entry updates at most one card; cards with no matching owned
                                    // entry keep their original amount and isNew.
                                    break;
                                }
                            }
                        }
                    }
                }

                // The merge above runs in the callback, and only view work is posted. The runnable
                // checks isAdded again because the fragment may be detached by the time it runs.
                mBindTieZiRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || mPageCardAdapter == null || mTieZiView == null) {
                            return;
                        }
                        // Clearing first means a repeated refresh replaces the strip's content
                        // instead of appending to it.
                        mPageCardAdapter.clearData();
                        if (response.getData() != null && response.getData().size() > 0) {
                            mBoxPageLayout.setVisibility(View.VISIBLE);
                            mPageCardAdapter.addData(response.getData());
                        } else {
                            mBoxPageLayout.setVisibility(View.GONE);
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mBindTieZiRunnable);
                }
            }
        });
    }

    /**
     * Requests the person's role cards by userId with offset and limit, and posts binding through
     * mHandler like loadPageCardList.
     */
    private void loadRoleCardList(long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mPersonId));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-role", map, new ResultCallback<RoleCardListBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(RoleCardListBean response) {
                // A missing role list returns without touching the views, so a previous result
                // stays on screen; an empty list reaches the runnable and hides mCardLayout.
                if (response == null || response.getData() == null || response.getData().getUserGameRoleList() == null) {
                    return;
                }

                mBindCardRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checks the adapter and layout too, since they do not exist before
                        // onViewCreated.
                        if (!isAdded() || mCardAdapter == null || mCardLayout == null) {
                            return;
                        }
                        mCardAdapter.clearData();
                        if (response.getData() != null && response.getData().getUserGameRoleList() != null && response.getData().getUserGameRoleList().size() > 0) {
                            mCardLayout.setVisibility(View.VISIBLE);
                            mCardAdapter.addData(response.getData().getUserGameRoleList());
                        } else {
                            mCardLayout.setVisibility(View.GONE);
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mBindCardRunnable);
                }
            }
        });
    }

    /**
     * Requests the person's avatar attachments with showUserAll set to 0, drops null entries, and
     * refills mDataList and the avatar adapter on the UI thread.
     */
    private void loadTopicList(long offset, long limit) {
        int uid = mPersonId;
        HashMap<String, String> paramsTopic = new HashMap<>();
        paramsTopic.put("offset", String.valueOf(offset));
        paramsTopic.put("limit", String.valueOf(limit));
        paramsTopic.put("showUserAll", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/" + uid + "/avatar-attachment", paramsTopic, new ResultCallback<AvatarEquipListBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(AvatarEquipListBean response) {
                // Built in the callback and only copied into mDataList on the UI thread, so the
                // shared list is never changed from the network path.
                List<AvatarEquipListBean.DataBean.ListBean> datas = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    return;
                }
                for (AvatarEquipListBean.DataBean.ListBean topic : response.getData().getList()) {
                    if (topic != null) {
                        datas.add(topic);
                    }
                }
                // With no activity the fragment is detached and the results are dropped.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mDataList is replaced on the main thread, together with the adapter
                            // below, because AvatarAdapter.getItemCount reads it directly.
                            mDataList.clear();
                            mDataList.addAll(datas);
                            try {
                                // Two avatars show the section but hide its more button, five or
                                // more show the section, and none hides the whole section.
                                if (mDataList != null && mDataList.size() > 0) {
                                    mMyAvatarLayout.setVisibility(View.VISIBLE);
                                    if (mDataList.size() < 3) {
                                        mMyAvatarMore.setVisibility(View.GONE);
                                    }
                                } else {
                                    mMyAvatarLayout.setVisibility(View.GONE);
                                }
                                mAvatarAdapter.clearData();
                                if (mDataList != null) {
                                    mAvatarAdapter.addData(mDataList);
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the person's badges with offset and limit and refills mBadgeDataList and the badge
     * adapter on the UI thread; unlike loadTopicList it copies every entry, nulls included.
     */
    private void loadBadgeList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/card-box/" + mPersonId + "/badge", params, new ResultCallback<BadgeBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(BadgeBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                List<BadgeItemBean> badgeItemBeans = new ArrayList<>();
                for (BadgeItemBean badgeInfo : response.getData()) {
                    badgeItemBeans.add(badgeInfo);
                }
                // A detached fragment has no activity, so the badges fetched are discarded.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaced on the main thread, together with the adapter below,
                            // because BadgeAdapter.getItemCount reads this list directly.
                            mBadgeDataList.clear();
                            mBadgeDataList.addAll(badgeItemBeans);
                            try {
                                // The rule matches the avatar strip: fewer than three badges hide
                                // the more button, and an empty list hides the whole badge
                                // section.
                                if (mBadgeDataList != null && mBadgeDataList.size() > 0) {
                                    mBadgeLayout.setVisibility(View.VISIBLE);
                                    if (mBadgeDataList.size() < 3) {
                                        mBadgeMore.setVisibility(View.GONE);
                                    }
                                } else {
                                    mBadgeLayout.setVisibility(View.GONE);
                                }
                                mBadgeAdapter.clearData();
                                if (mBadgeDataList != null) {
                                    mBadgeAdapter.addData(mBadgeDataList);
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
                }
            }
        });
    }
}
