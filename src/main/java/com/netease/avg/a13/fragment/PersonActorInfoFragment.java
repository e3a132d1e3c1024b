/*
 * Shows one user's guest-role records in a two-column grid and lets that user act on them. Two tab
 * layouts pick creative type 3 or 1. Each tab sets mCreateType and then calls loadActorGuests,
 * which replaces the adapter data on mHandler. Each ItemViewHolder binds one record. When the
 * listed user is the signed-in user, the holder shows an order panel with a 10-second countdown,
 * confirm and stop buttons, and long-press pinning. The pay, stop and pin requests, and the
 * payment polling in checkOrderStatus, refresh the list the same way: they call callOnClick on
 * whichever tab matches mCreateType. setCount and setPersonBean must run before initRecyclerView,
 * because it reads the counts to label the tabs and choose the first one.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameMyActorListBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.PersonInfoBean;
import com.netease.avg.a13.common.dialog.ActorConfirmActDialog;
import com.netease.avg.a13.common.dialog.ActorConfirmSuccessDialog;
import com.netease.avg.a13.common.dialog.ActorStopActDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ActorPayParams;
import com.netease.avg.sdk.bean.ActorTopParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonActorInfoFragment extends BasePageRecyclerViewFragment<GameMyActorListBean.DataBean> {

    /**
     * ButterKnife-bound tab views. The real_human pair selects creative type 3 and the
     * custom_actor pair selects type 1. initRecyclerView wires, highlights and labels both.
     */
    @BindView(R.id.real_human_layout)
    LinearLayout mRealHumanLayout;
    @BindView(R.id.real_human)
    TextView mRealHuman;
    @BindView(R.id.custom_actor_layout)
    LinearLayout mCustomActorLayout;
    @BindView(R.id.custom_actor)
    TextView mCustomActor;
    /**
     * Two-column grid created in initRecyclerView. Its span lookup also reads this field.
     */
    protected GridLayoutManager mGridLayoutManager;
    /**
     * Id of the user whose records are listed. It is compared with the signed-in user's id to
     * decide whether the order panel and long-press pinning appear.
     */
    private int mPersonId;
    /**
     * Guard so needLoadData acts only on its first call.
     */
    private boolean mNeedLoadData;
    /**
     * Controls the first-row top margin in bindView and the empty-state text and image. Types 0
     * and 2 also never show the loading footer.
     */
    private int mType;
    /**
     * Used only as an avatar fallback when a record has no avatar of its own.
     */
    private PersonInfoBean mPersonInfo;
    /**
     * Data from the last successful load. The posted UI runnable reads the tab counts from it.
     */
    private GameMyActorListBean.Data mGameActorData;
    /**
     * Kept in a field so the popup's click listener can dismiss it. Each long press replaces it.
     */
    private PopupWindow mSharePopView;
    private int mOriginCount = 0;
    private int mDoujinCount = 0;

    /**
     * Must run before initRecyclerView, which labels the tabs with these counts, hides a tab whose
     * count is 0, and picks the initial tab. Each successful load later overwrites both values
     * with the server's counts.
     */
    public void setCount(int originCount, int doujinCount) {
        mOriginCount = originCount;
        mDoujinCount = doujinCount;
    }

    /**
     * Holder for the full-width loading footer. Binding it calls Adapter.loadMore.
     */
    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The stored bean supplies the fallback avatar in bindView and in the avatar click handler.
     */
    public void setPersonBean(PersonInfoBean personInfo) {
        mPersonInfo = personInfo;
    }

    /**
     * One grid cell. It shows either the order panel, for the owner while the status is not 4, or
     * the show panel, which links to the game.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView cover;
        RoundImageView avatar;
        View avatarLayout;
        View view;
        ImageView stopActor;
        ImageView confirmActor;

        RelativeLayout mOrderLayout;
        RelativeLayout mShowLayout;
        TextView mRoleName;
        TextView mActorStatus;
        TextView mRemainTime;
        ImageView mActorListTopImg;

        TextView mShowRoleName;
        TextView mShowGameName;
        TextView mShowActorDesc;
        RoundImageView mActorPhoto;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            avatar = itemView.findViewById(com.netease.avg.a13.R.id.avatar);
            avatarLayout = itemView.findViewById(R.id.avatar_layouty);
            view = itemView;
            confirmActor = itemView.findViewById(R.id.stop_confirm);
            stopActor = itemView.findViewById(R.id.stop_actor);

            mOrderLayout = itemView.findViewById(R.id.actor_order_layout);
            mShowLayout = itemView.findViewById(R.id.actor_show_layout);
            mRoleName = itemView.findViewById(R.id.role_name);
            mActorStatus = itemView.findViewById(R.id.actor_status);
            mRemainTime = itemView.findViewById(R.id.remain_time);

            mShowRoleName = itemView.findViewById(R.id.show_role_name);
            mShowGameName = itemView.findViewById(R.id.game_name);
            mShowActorDesc = itemView.findViewById(R.id.actor_desc);
            mActorPhoto = itemView.findViewById(R.id.actor_photo);

            mActorListTopImg = itemView.findViewById(R.id.actor_list_top);

        }

        /**
         * Seconds left for this holder's record. bindView resets it and mTiktok lowers it.
         */
        long remainTime = 0;
        // Counts the remaining time down by 10 seconds every 10 seconds
        private Runnable mTiktok = new Runnable() {
            @Override
            public void run() {
                // Example: bound with 30 seconds, the label reads 20, 10 and then 0 on successive
                // ticks. The next tick finds 0, skips the update and stops rescheduling.
                if (remainTime > 0) {
                    remainTime = remainTime - 10;
                    String s = CommonUtil.buildRemainTime(remainTime);
                    mRemainTime.setText("剩余时间：" + s);
                    if (null != mHandler) {
                        mHandler.postDelayed(mTiktok, 10000);
                    }
                }
            }
        };

        /**
         * Every listener, visibility and margin is set again on each call, because holders are
         * reused for other positions. It does nothing once the fragment is detached.
         */
        public void bindView(final GameMyActorListBean.DataBean bean, int position) {
            if (bean != null && null != view && isAdded()) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (null != params) {
                    // Positions 0 and 1 make up the first row of the two-column grid. Later rows
                    // get an explicit 0, so a reused first-row holder does not keep its margin.
                    // Example: mType 0 gives 12sp, mType 2 gives 0, and any other type gives 8sp.
                    if (position == 0 || position == 1) {
                        params.topMargin = CommonUtil.sp2px(getActivity(), 8);
                        if (mType == 0) {
                            params.topMargin = CommonUtil.sp2px(getActivity(), 12);
                        } else if (mType == 2) {
                            params.topMargin = CommonUtil.sp2px(getActivity(), 0);
                        }
                    } else {
                        params.topMargin = 0;
                    }
                    view.setLayoutParams(params);
                }

                // The dialog shows the record's rest coin. Confirming pays for the record by its
                // id with type 2.
                confirmActor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActorConfirmActDialog dialog = new ActorConfirmActDialog(getActivity(), bean.getRestCoin(), new ActorConfirmActDialog.Callback() {
                            @Override
                            public void confirm() {
                                payActorRole(bean.getId(), 2, bean);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.show();
                    }
                });

                // After the user confirms the dialog, the record is released through
                // stopActorRole.
                stopActor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActorStopActDialog dialog = new ActorStopActDialog(getActivity(), new ActorStopActDialog.Callback() {
                            @Override
                            public void confirm() {
                                stopActorRole(bean.getId());
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.show();
                    }
                });

                // Type 3 cards use the full background image as the cover and show an avatar
                // overlay. The avatar comes from the record, or from the signed-in user when
                // viewing their own page, or otherwise from mPersonInfo.
                if (mCreateType == 3) {
                    avatarLayout.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadCardImage(getActivity(), bean.getBgFullImgUrl(), cover);
                    if (!TextUtils.isEmpty(bean.getAvatar())) {
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), bean.getAvatar(), avatar);
                    } else {
                        if (null != AppConfig.sUserBean && AppConfig.sUserBean.getId() == mPersonId) {
                            // If the signed-in user's avatar is empty too, no avatar image is
                            // loaded.
                            if (!TextUtils.isEmpty(AppConfig.sUserBean.getAvatar())) {
                                ImageLoadManager.getInstance().loadCardImage(getActivity(), AppConfig.sUserBean.getAvatar(), avatar);
                            }
                        } else {
                            if (null != mPersonInfo) {
                                ImageLoadManager.getInstance().loadCardImage(getActivity(), mPersonInfo.getData().getUserInfo().getAvatar(), avatar);
                            }
                        }
                    }
                } else {
                    ImageLoadManager.getInstance().loadCardImage(getActivity(), bean.getImage(), cover);
                    avatarLayout.setVisibility(View.GONE);
                }

                // Stays 0 when nobody is signed in.
                int myUid = 0;
                if (null != AppConfig.sUserBean) {
                    myUid = AppConfig.sUserBean.getId();
                }
                // The order panel appears only for the owner and only while the status is not 4.
                // Status 3 gets its own status text; 2 and every other value share one text.
                if (bean.getStatus() != 4 && mPersonId == myUid) {
                    mOrderLayout.setVisibility(View.VISIBLE);
                    mShowLayout.setVisibility(View.GONE);
                    mRoleName.setText(bean.getName());
                    if (bean.getStatus() == 2) {
                        mActorStatus.setText("当前状态：作者制作剧情中");
                    } else if (bean.getStatus() == 3) {
                        mActorStatus.setText("当前状态：请您确认剧情");
                    } else {
                        mActorStatus.setText("当前状态：作者制作剧情中");
                    }

                    // The countdown restarts from the server's seconds on each bind, and the
                    // holder's pending tick is replaced by a new one.
                    remainTime = bean.getRemainSeconds();
                    String s = CommonUtil.buildRemainTime(remainTime);
                    mRemainTime.setText("剩余时间：" + s);
                    // Removing the pending tick first keeps one 10-second chain per holder.
                    // Otherwise every rebind would add another chain and the label would drop
                    // faster than real time.
                    if (null != mHandler) {
                        mHandler.removeCallbacks(mTiktok);
                        mHandler.postDelayed(mTiktok, 10000);
                    }
                } else {
                    mOrderLayout.setVisibility(View.GONE);
                    mShowLayout.setVisibility(View.VISIBLE);
                    mShowRoleName.setText(bean.getName());
                    mShowGameName.setText(bean.getGameName());
                    mShowActorDesc.setText(bean.getDescription());
                    ImageLoadManager.getInstance().loadCardImage(getActivity(), bean.getGameCover(), mActorPhoto);
                }

                // Pinned records (top == 1) show the top marker. The else branch hides it again on
                // reused holders.
                if (bean.getTop() == 1) {
                    mActorListTopImg.setVisibility(View.VISIBLE);
                } else {
                    mActorListTopImg.setVisibility(View.GONE);
                }

                // Copied into a variable that is never reassigned so the anonymous listener below
                // can capture it.
                int finalMyUid = myUid;
                View.OnLongClickListener l = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false for non-owners leaves the press unconsumed, so the
                        // normal click still fires.
                        if (mPersonId != finalMyUid) {
                            return false;
                        }
                        View.OnClickListener popClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.choose_layout:
                                        mSharePopView.dismiss();
                                        // Toggles the pin state. A pinned record (1) sends 0, and
                                        // any other value sends 1.
                                        if (bean.getTop() == 1) {
                                            topActor(0, bean.getId());
                                        } else {
                                            topActor(1, bean.getId());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        // A new popup is built on every long press. The window is dimmed to 0.3
                        // alpha while the popup shows from the bottom of the fragment's view.
                        PersonActorBottomView bottomView = new PersonActorBottomView(getContext(), popClickListener, bean.getTop());
                        mSharePopView = CommonUtil.getSharePopupView(getActivity(), bottomView);
                        if (mSharePopView != null) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        // Returning true consumes the press, so the view's click listener does
                        // not fire when the finger lifts.
                        return true;
                    }
                };

                // Avatar and cover share one long-press handler, so either image opens the pin
                // menu.
                avatar.setOnLongClickListener(l);
                cover.setOnLongClickListener(l);

                // Opens the picture viewer with a one-image list at index 0. The URL is the
                // record's avatar, or else mPersonInfo's avatar; if both are empty, nothing opens.
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String avatarUrl = "";
                        if (!TextUtils.isEmpty(bean.getAvatar())) {
                            avatarUrl = bean.getAvatar();
                        } else {
                            if (mPersonInfo != null) {
                                avatarUrl = mPersonInfo.getData().getUserInfo().getAvatar();
                            }
                        }
                        if (TextUtils.isEmpty(avatarUrl)) {
                            return;
                        }
                        List<BigCardBean> data = new ArrayList<>();
                        BigCardBean bigPic = new BigCardBean();
                        bigPic.setCardUrl(avatarUrl);
                        data.add(bigPic);
                        A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), avatar, data, 0);
                    }
                });

                // Chooses the same image field that bindView loaded for the current creative type.
                // An empty URL opens nothing.
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String coverUrl = "";
                        if (mCreateType == 3) {
                            coverUrl = bean.getBgFullImgUrl();
                        } else {
                            coverUrl = bean.getImage();
                        }
                        if (TextUtils.isEmpty(coverUrl)) {
                            return;
                        }
                        List<BigCardBean> data = new ArrayList<>();
                        BigCardBean bigPic = new BigCardBean();
                        bigPic.setCardUrl(coverUrl);
                        data.add(bigPic);
                        A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), cover, data, 0);
                    }
                });

                // Every view in the show panel opens the detail page of the record's game through
                // the share activity, carrying this page's parameter bean.
                View.OnClickListener shareClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean.getGameId(), bean.getGameName()).setFromPageParamInfo(mPageParamBean));
                    }
                };

                mShowRoleName.setOnClickListener(shareClickListener);
                mShowGameName.setOnClickListener(shareClickListener);
                mShowActorDesc.setOnClickListener(shareClickListener);
                mActorPhoto.setOnClickListener(shareClickListener);
            }
        }
    }

    /**
     * Paging adapter with no header and no footer row. It may add one loading row after the
     * records.
     */
    class Adapter extends BasePageRecyclerViewAdapter<GameMyActorListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int position) {

        }

        @Override
        public int getItemCount() {
            // An empty list reports 0, so no loading row shows without records. Example: 5 records
            // with hasMore true gives 6 positions, and the last one is the loading row.
            if (mAdapterData.size() == 0) {
                return mAdapterData.size();
            } else {
                return hasMore() ? mAdapterData.size() + 1 : mAdapterData.size();
            }
        }

        @Override
        public boolean hasMore() {
            // Types 0 and 2 never show the loading row. Other types follow mHasMore, which every
            // load from offset 0 sets to true.
            if (mType == 0 || mType == 2) {
                return false;
            } else {
                return mHasMore;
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

        /**
         * Runs when the loading row is bound. It only moves mOffset by the limit set in
         * initRecyclerView, for example from 0 to 20.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Record holders get the record at this position. The loading holder triggers loadMore
            // instead.
            if (holder instanceof ItemViewHolder) {
                GameMyActorListBean.DataBean data = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof PersonActorInfoFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The footer view type inflates the loading layout. Every other type inflates the
            // record item layout.
            switch (viewType) {
                // view type 2 is the "load more" footer
                case TYPE_LOADING_MORE:
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new PersonActorInfoFragment.LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.fragment_person_actor_list_item, parent, false);
                    return new PersonActorInfoFragment.ItemViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * No-argument constructor for the system to recreate the fragment. In that case mPersonId and
     * mType keep their defaults of 0, because the two-argument constructor's values are not stored
     * anywhere else.
     */
    @SuppressLint("ValidFragment")
    public PersonActorInfoFragment() {
    }

    /**
     * personId selects whose records are loaded, and type sets mType.
     */
    @SuppressLint("ValidFragment")
    public PersonActorInfoFragment(int personId, int type) {
        mPersonId = personId;
        mType = type;
    }

    /**
     * Pops the top fragment when the back id matches.
     */
    @OnClick({
            R.id.ic_back_layout
    })
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Sets up the grid, the adapter and EventBus, then selects the initial tab. Selecting the tab
     * is what triggers the first load.
     */
    @Override
    protected void initRecyclerView() {
        // This paging step is used only by Adapter.loadMore. Tab loads always request 100 records
        // from offset 0.
        mLimit = 20;
        mAdapter = new PersonActorInfoFragment.Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Each record takes one of the two spans. The loading row takes the full span count, 2.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the "load more" footer spans the whole row
                return mAdapter.getItemViewType(position) == BasePageRecyclerViewAdapter.TYPE_LOADING_MORE ? mGridLayoutManager.getSpanCount() : 1;
            }
        });
        // Registered here and unregistered in onDestroyView, so the two must stay paired. A second
        // registration without unregistering would throw in EventBus.
        EventBus.getDefault().register(this);

        // Types other than 1 keep the first text with the empty_3 image. Type 1 replaces both.
        setEmptyText("还没有任何合集呢~");
        if (mType == 1) {
            setEmptyText("还没有收藏的合集呢~");
            setEmptyImg(R.drawable.empty_collection);
        } else {
            setEmptyImg(R.drawable.empty_3);
        }

        // mCreateType is set before loading because bindView, the cover click handler and every
        // refresh path read it. Clicking the active tab again reloads it from offset 0.
        mRealHumanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateType = 3;
                mRealHumanLayout.setBackgroundResource(R.drawable.bt_bg_fff4fb_radius_5);
                mRealHuman.setTextColor(Color.parseColor("#FF7DC3"));

                mCustomActorLayout.setBackgroundResource(R.drawable.bt_bg_f8f8f8_radius_5);
                mCustomActor.setTextColor(Color.parseColor("#999999"));
                loadActorGuests(3, 100, 0);
            }
        });

        mCustomActorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateType = 1;
                mCustomActorLayout.setBackgroundResource(R.drawable.bt_bg_fff4fb_radius_5);
                mCustomActor.setTextColor(Color.parseColor("#FF7DC3"));

                mRealHumanLayout.setBackgroundResource(R.drawable.bt_bg_f8f8f8_radius_5);
                mRealHuman.setTextColor(Color.parseColor("#999999"));
                loadActorGuests(1, 100, 0);
            }
        });

        mRealHuman.setText("真人演绎 " + mDoujinCount);
        mCustomActor.setText("定制形象 " + mOriginCount);
        // Example: with an origin count of 4 and a doujin count of 0, the real-human tab is hidden
        // and the custom tab is clicked, which loads type 1. If both counts are 0, the same
        // happens. If both are non-zero, the real-human tab is selected.
        if (mDoujinCount == 0) {
            mRealHumanLayout.setVisibility(View.GONE);
            mCustomActorLayout.callOnClick();
        } else if (mOriginCount == 0) {
            mCustomActorLayout.setVisibility(View.GONE);
            mRealHumanLayout.callOnClick();
        } else {
            mRealHumanLayout.callOnClick();
        }
    }

    /**
     * Only the first call sets the flag and calls loadData. That method is empty here, so records
     * arrive only through the tab clicks.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_actor_info, container, false);
        return view;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Requests one page of the listed user's records for one creative type. The response replaces
     * the adapter contents as a whole.
     */
    private void loadActorGuests(int creativeType, int limit, int offset) {
        HashMap<String, String> keyValues = new HashMap<>();
        keyValues.put("userId", String.valueOf(mPersonId));
        keyValues.put("offset", String.valueOf(offset));
        keyValues.put("limit", String.valueOf(limit));
        keyValues.put("creativeType", String.valueOf(creativeType));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game-guest-role/user-list",
                keyValues, new ResultCallback<GameMyActorListBean>() {
                    @Override
                    public void onResponse(final GameMyActorListBean response) {
                        // A response with data but no list is treated as an empty list.
                        if (response != null && response.getData() != null) {
                            mGameActorData = response.getData();
                            final List<GameMyActorListBean.DataBean> list = new ArrayList<GameMyActorListBean.DataBean>();
                            if (null != response && null != response.getData() && null != response.getData().getList()) {
                                list.addAll(response.getData().getList());
                            }
                            // A load from offset 0 is a fresh load, so it resets the base class's
                            // more and reload flags.
                            if (offset == 0) {
                                mHasMore = true;
                                mReloadData = true;
                            }
                            // The tab labels and the adapter are updated on mHandler. If mHandler
                            // is null, the result is dropped.
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOriginCount = mGameActorData.getOriginCount();
                                        mDoujinCount = mGameActorData.getDoujinCount();

                                        mRealHuman.setText("真人演绎 " + mDoujinCount);
                                        mCustomActor.setText("定制形象 " + mOriginCount);

                                        // Clearing first makes dataArrived replace the records
                                        // instead of appending to them.
                                        mAdapter.clearData();
                                        dataArrived(list);
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null && response.getState().getCode() != Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    /**
     * Counts calls to checkOrderStatus for the current payment. payActorRole resets it to 0.
     */
    int checkNum = 0;

    // Polls the order status until it is paid, failed, or 20 attempts are used up
    private void checkOrderStatus(String orderId, GameMyActorListBean.DataBean bean) {
        // Rebuilt on every call with this order id and record, so the delayed retry polls the same
        // order.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(orderId, bean);
            }
        };
        // The count rises before the check. Example: after a reset, calls 1 through 19 send
        // requests, and call 20 shows the failure toast without sending one.
        checkNum++;
        if (checkNum >= 20) {
            ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/pay/order/" + orderId + "/status", null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
            }

            @Override
            public void onResponse(final OrderStatusBean response) {
                if (null != response && null != response.getData()) {
                    // Status 1 means the payment went through. The code broadcasts
                    // VoteStatusChangeEvent, shows the success dialog and then refreshes the
                    // current tab.
                    if (response.getData().getStatus() == 1) {
                        ToastUtil.getInstance().toast("支付成功");
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog image follows the current creative type. If that
                                    // image URL is empty, no dialog shows.
                                    if (mCreateType == 3 && !TextUtils.isEmpty(bean.getBgFullImgUrl())) {
                                        new ActorConfirmSuccessDialog(getActivity(), bean.getName(), bean.getBgFullImgUrl()).show();
                                    } else if (mCreateType == 1 && !TextUtils.isEmpty(bean.getImage())) {
                                        new ActorConfirmSuccessDialog(getActivity(), bean.getName(), bean.getImage()).show();
                                    }
                                    // Posted as a separate step so the tab refresh runs after the
                                    // dialog has been shown.
                                    if (null != mHandler) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCreateType == 3) {
                                                    mRealHumanLayout.callOnClick();
                                                } else {
                                                    mCustomActorLayout.callOnClick();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } else if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                        // Statuses 0 and 2 poll again after 500 ms. The retry is scheduled from
                        // the UI thread, and it is skipped if the activity or mHandler is gone.
                        Activity activity = getActivity();
                        if (null != activity) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mCheckRunnable && null != mHandler) {
                                    mHandler.postDelayed(mCheckRunnable, 500);
                                }
                            }
                        });
                    } else {
                        // Any other status value ends polling with a toast.
                        ToastUtil.getInstance().toastNoVersion("支付，请稍后重试");
                    }
                } else if (null != response && null != response.getState()) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * Retry task for checkOrderStatus. Each call replaces it.
     */
    private Runnable mCheckRunnable;
    /**
     * Starts at 3 to match the real-human tab. Clicking a tab overwrites it.
     */
    private int mCreateType = 3;

    /**
     * The record id goes in the path. The type is sent both in the JSON body and as a query value.
     */
    private void payActorRole(int orderId, int type, GameMyActorListBean.DataBean bean) {
        ActorPayParams params = new ActorPayParams();
        params.type = type;
        HashMap<String, String> keyValues = new HashMap<>();
        keyValues.put("type", String.valueOf(type));
        OkHttpManager.getInstance().putAsynParam("http://api.example/avg-portal-api/game-guest-role/" + orderId + "/pay", new Gson().toJson(params),
                keyValues, new ResultCallback<NovelPayOrderBean>() {
                    @Override
                    public void onResponse(final NovelPayOrderBean response) {
                        // On success, the counter is reset before polling starts with the payment
                        // order id from the response.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE && response.getData() != null) {
                            checkNum = 0;
                            checkOrderStatus(String.valueOf(response.getData().getPayOrderId()), bean);
                        } else if (response != null && response.getState() != null && response.getState().getCode() == 523004) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For code 523004, the recharge screen opens with the
                                    // signed-in user's coin balance, or 0 when nobody is signed
                                    // in.
                                    if (null == AppConfig.sUserBean) {
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                                                new RechargeFragment(0));
                                    } else {
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                                                new RechargeFragment(AppConfig.sUserBean.getCoin()));
                                    }
                                }
                            });
                        } else {
                            // If the response or its state is null, this line throws, the
                            // exception is swallowed and no toast shows.
                            try {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    /**
     * Sends an empty PUT that releases the record with this id.
     */
    private void stopActorRole(int orderId) {
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/game-guest-role/" + orderId + "/abort", "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        // On success, the code shows a toast and reloads the current tab so the
                        // released record's new state is shown.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toast("该角色已被释放");
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCreateType == 3) {
                                            mRealHumanLayout.callOnClick();
                                        } else {
                                            mCustomActorLayout.callOnClick();
                                        }
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    /**
     * Sets the record's pin flag: 1 pins it and 0 unpins it. The value is sent in the JSON body
     * and as a query value.
     */
    private void topActor(int value, int id) {
        ActorTopParams params = new ActorTopParams();
        params.isTop = value;

        HashMap<String, String> keyValues = new HashMap<>();
        keyValues.put("isTop", String.valueOf(value));

        OkHttpManager.getInstance().putAsynParam("http://api.example/avg-portal-api/game-guest-role/" + id + "/top", new Gson().toJson(params),
                keyValues, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        // On success, the code broadcasts VoteStatusChangeEvent and reloads the
                        // current tab, which redraws the pin markers in the server's order.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            EventBus.getDefault().post(new VoteStatusChangeEvent());
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCreateType == 3) {
                                            mRealHumanLayout.callOnClick();
                                        } else {
                                            mCustomActorLayout.callOnClick();
                                        }
                                    }
                                });
                            }

                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
    }

    /**
     * Unregisters the EventBus subscription that initRecyclerView made.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A collection-created event triggers the base class's reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (null != event) {
            reLoadData();
        }
    }

    /**
     * The pull-to-refresh callback uses the same base class reload. setSwipeRefreshLayout adds no
     * setup of its own.
     */
    @Override
    public void onRefresh() {
        reLoadData();
    }
}
