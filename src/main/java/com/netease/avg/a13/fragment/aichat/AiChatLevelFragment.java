/*
 * Shows one role's AI-chat intimacy levels and lets the user switch which unlocked level is in
 * use. initData calls loadData, which sends a GET for the level rules, stores the current intimacy
 * level and the chosen level, and then posts the header updates and the stage list to dataArrived
 * through mHandler. Each row's bindView compares its level with mCurrentLevel and mChooseLevel to
 * show a lock, an in-use label or an enable button. The enable button calls chageAiCHatLevel,
 * which sends a PUT with the new level; on success it updates mChooseLevel, redraws every row and
 * posts AiLevelChangeEvent. The fragment registers with EventBus in initRecyclerView and
 * unregisters in onDestroyView, or in onDestroy if it is still registered.
 */
package com.netease.avg.a13.fragment.aichat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiChatLevelListBean;
import com.netease.avg.a13.bean.AiLevelReqBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.AiLevelChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are AiChatLevelListBean.DataBean.ListBean stages, and pull-to-refresh does nothing because
 * onRefresh and setSwipeRefreshLayout are empty.
 */
public class AiChatLevelFragment extends BasePageRecyclerViewFragment<AiChatLevelListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;
    /**
     * Holds a NoVerticalScrollLinearLayoutManager, not a grid manager, and is created in
     * initRecyclerView.
     */
    protected NoVerticalScrollLinearLayoutManager mGridLayoutManager;

    @BindView(R.id.tv_level_logo)
    TextView mLevelLogo;

    @BindView(R.id.ai_role_avatar)
    RoundImageView mAvatar;
    @BindView(R.id.tv_role_name)
    TextView mRoleName;
    @BindView(R.id.init_num)
    TextView mInitNum;

    /**
     * Level the server reports as in use; it is replaced only after a PUT succeeds, and rows
     * compare against it to show the in-use label.
     */
    private int mChooseLevel;
    /**
     * Highest unlocked intimacy level: a row is enabled when its level is at most this value, for
     * example rows 1 to 3 when it is 3.
     */
    private int mCurrentLevel;

    /**
     * These three are set only by the three-argument constructor; the no-argument one leaves the
     * ids at 0 and the avatar null, so the URLs are then built with 0.
     */
    private int mGameId;
    private int mRoleId;
    private String mRoleAvatarIcon;

    /**
     * Level-to-drawable table filled for levels 1 to 10 in initRecyclerView; any other level gets
     * null from get.
     */
    private Map<Integer, Integer> bgMap = new HashMap<>();

    protected String setClassName() {
        return "";
    }

    /**
     * Android re-creates fragments through this no-argument constructor, which leaves the game id,
     * role id and avatar unset.
     */
    @SuppressLint("ValidFragment")
    public AiChatLevelFragment() {
    }

    @SuppressLint("ValidFragment")
    public AiChatLevelFragment(int gameId, int roleId, String imgUrl) {
        mGameId = gameId;
        mRoleId = roleId;
        mRoleAvatarIcon = imgUrl;
    }

    @Override
    public void setPageParamInfo() {
        // super runs first, so these four values replace anything the base sets for the same
        // fields.
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.ai_level_tips})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ai_level_tips:
                // After the course page opens, this fragment is also popped, so returning does not
                // land back on the level list.
                CommonUtil.openUrl(getActivity(), "https://avg.163.com/m/noNavPage/school/course/911", 0, null);
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    protected void initRecyclerView() {

        mLoadDataDelay = 0;

        EventBus.getDefault().register(this);

        mLimit = 10L;

        // Keys match the level numbers the server returns, so row level n takes the n-th
        // background.
        bgMap.put(1, R.drawable.bg_ai_level_1_radius_20);
        bgMap.put(2, R.drawable.bg_ai_level_2_radius_20);
        bgMap.put(3, R.drawable.bg_ai_level_3_radius_20);
        bgMap.put(4, R.drawable.bg_ai_level_4_radius_20);
        bgMap.put(5, R.drawable.bg_ai_level_5_radius_20);
        bgMap.put(6, R.drawable.bg_ai_level_6_radius_20);
        bgMap.put(7, R.drawable.bg_ai_level_7_radius_20);
        bgMap.put(8, R.drawable.bg_ai_level_8_radius_20);
        bgMap.put(9, R.drawable.bg_ai_level_9_radius_20);
        bgMap.put(10, R.drawable.bg_ai_level_10_radius_20);

        // The adapter must be set before loadData runs, because dataArrived fills it.
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRecyclerView.setAdapter(mAdapter);

        // The first two colours are half transparent (alpha 0x80) and the last is opaque; the
        // stops at 0, 0.4 and 1 place the middle colour at 40 percent of the width.
        int[] colors = new int[]{Color.parseColor("#8081D9FF"), Color.parseColor("#80FFB1EE"), Color.parseColor("#FFFFB1EE")};
        float[] positions = new float[]{0.0f, 0.4f, 1.0f};
        // Text size times character count estimates the text width, for example 20 px times 4
        // characters is 80 px, and CLAMP repeats the edge colour past it. The shader is built from
        // the text present at setup and is not rebuilt when getAiChatLevel later changes the text.
        LinearGradient linearGradient = new LinearGradient(0, 0, mLevelLogo.getPaint().getTextSize() * mLevelLogo.getText().length(), 0, colors, positions, Shader.TileMode.CLAMP);
        mLevelLogo.getPaint().setShader(linearGradient);
        mLevelLogo.invalidate();

        // Loads the avatar URL passed to the constructor into the round avatar view.
        ImageLoadManager.getInstance().loadGameCover(1, this, mRoleAvatarIcon, mAvatar);
    }

    @Override
    protected void loadData() {
        // User info is requested before the level rules, and nothing here waits for it to finish.
        CommonUtil.loadUserInfo();
        getAiChatLevel();
    }

    private void getAiChatLevel() {
        String api = "https://avg.163.com/avg-portal-api/game/%s/role/%s/ai-chat/intimacy/rule";
        // The ids fill both the path and the query, for example gameId 5 and roleId 7 give the
        // segments game/5/role/7 plus gameId=5 and roleId=7.
        String url = String.format(api, mGameId, mRoleId);
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", "" + mGameId);
        params.put("roleId", "" + mRoleId);
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChatLevelListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // Goes through the override below, so a list that already has rows just stops
                // refreshing.
                loadDataFail();
            }

            @Override
            public void onResponse(AiChatLevelListBean response) {
                // A null response or null data leaves the page unchanged and does not call
                // loadDataFail.
                if (response != null && response.getData() != null) {
                    // Both levels are stored before the post, so rows bound through dataArrived
                    // read the new values.
                    mCurrentLevel = response.getData().getIntimacyLevel();
                    mChooseLevel = response.getData().getChosenLevel();
                    // The UI work is skipped when the handler is gone or the fragment is no longer
                    // added, which avoids touching views that are not there.
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The number is joined with an empty string because setText with a
                                // bare int would look up a string resource id.
                                mInitNum.setText("" + response.getData().getIntimacy());
                                mLevelLogo.setText("LV" + mCurrentLevel);
                                mRoleName.setText(response.getData().getRoleName());
                                dataArrived(response.getData().getStages());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends only the clicked row's level, serialised by Gson from AiLevelReqBean, as the PUT body.
     */
    private void chageAiCHatLevel(AiChatLevelListBean.DataBean.ListBean dataBean) {
        String aiChatLevelApi = "https://avg.163.com/avg-portal-api/game/%s/role/%s/ai-chat/level";
        String url = String.format(aiChatLevelApi, mGameId, mRoleId);
        AiLevelReqBean reqBean = new AiLevelReqBean();
        reqBean.setLevel(dataBean.getLevel());
        Gson gson = new Gson();
        String json = gson.toJson(reqBean);
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(final String errorMsg) {
                // On a network failure the chosen level stays as it was, and with more than one
                // row loaded only the refresh state is finished.
                loadDataFail();
            }

            @Override
            public void onResponse(BaseBean bean) {
                // Success requires a non-null state whose code equals Constant.NORMAL_CODE; any
                // other reply reaches the toast branch.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The chosen level changes only after the server accepts it.
                                // notifyDataSetChanged then rebinds every row, so the old in-use
                                // row shows its enable button again and the clicked row shows the
                                // in-use label.
                                mChooseLevel = dataBean.getLevel();
                                mAdapter.notifyDataSetChanged();
                                // The event carries the same level and description that were just
                                // accepted.
                                EventBus.getDefault().post(new AiLevelChangeEvent(dataBean.getLevelDesc(), dataBean.getLevel()));
                            }
                        });
                    }
                } else {
                    // The server's message is shown when a state exists; a null bean or null state
                    // falls back to a fixed failure text.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    } else {
                        ToastUtil.getInstance().toast("启用失败");
                    }
                }
            }
        });
    }


    /**
     * With more than one row already shown, for example 10 stages, only finishRefresh runs and the
     * list stays; with zero or one row, the base failure handling takes over.
     */
    @Override
    protected void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_chat_level_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Loads at once with no extra work before the request.
        loadData();
    }


    /**
     * Each item is a plain stage row, because hasMore, hasFooter and hasHeader all return false.
     */
    class Adapter extends BasePageRecyclerViewAdapter<AiChatLevelListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // The count is the data size alone, with no extra header, footer or load-more slot.
            return mAdapterData.size();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is swallowed, so that row keeps whatever it showed
            // before.
            try {
                if (holder instanceof AiChatLevelFragment.ItemViewHolder) {
                    AiChatLevelListBean.DataBean.ListBean bean = mAdapterData.get(position);
                    ((AiChatLevelFragment.ItemViewHolder) holder).bindView(bean, position);
                } else if (holder instanceof AiChatLevelFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof AiChatLevelFragment.Adapter.FooterViewHolder) {
                    ((AiChatLevelFragment.Adapter.FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            // Every view type, footer included, inflates the item layout and gets an
            // ItemViewHolder.
            switch (viewType) {
                case TYPE_FOOTER:
                default:
                    View view1 = mInflater.inflate(R.layout.ai_chat_level_item, parent, false);
                    holder = new AiChatLevelFragment.ItemViewHolder(view1);
                    break;
            }
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Each recycled row also calls the base viewRecycled with this fragment's
            // RecyclerView.
            viewRecycled(mRecyclerView);
        }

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
        public int getItemViewType(int position) {
            // All positions share one view type, so every row uses the item layout.
            return TYPE_ITEM;
        }

        @Override
        public void loadMore() {

        }

        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            View mType0;
            View mType1;
            View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    // The third view is bound to R.id.type_3, and bindView shows only this one.
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            public void bindView(int pos) {
                // Only mType0 is null-checked; the other two are assumed to be found whenever it
                // is.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        private View baseView;
        private TextView mLevelDesc;
        private TextView mLevelEnable;
        private ImageView mIvLevelLock;
        private TextView mLevelTag;

        private ImageView mIvMaxLevel;

        private TextView mLevelInitNum;
        private RelativeLayout mRlLevelTag;


        public ItemViewHolder(View view) {
            super(view);
            // Keeps the row root in mView and looks up each child once, so rebinding does not
            // search the view tree again.
            mView = view;
            mLevelDesc = view.findViewById(R.id.level_desc);
            baseView = view.findViewById(R.id.base_view);
            mLevelEnable = view.findViewById(R.id.level_enable);

            mIvLevelLock = view.findViewById(R.id.iv_level_lock);
            mLevelTag = view.findViewById(R.id.tv_level_tag);
            mLevelInitNum = view.findViewById(R.id.level_inti_num);
            mRlLevelTag = view.findViewById(R.id.rl_level_tag);
            mIvMaxLevel = view.findViewById(R.id.iv_max_level);

        }

        public void bindView(final AiChatLevelListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean != null) {
                // The rule text is shown only when the description is not empty; otherwise the
                // text from an earlier binding of this view stays.
                if (!TextUtils.isEmpty(dataBean.getLevelDesc())) {
                    mLevelDesc.setText(dataBean.getRule());
                }
                // The last level gets the max badge: with 10 stages numbered 1 to 10, only the
                // level 10 row shows it.
                if (dataBean.getLevel() == mAdapter.getDataSize()) {
                    mIvMaxLevel.setVisibility(View.VISIBLE);
                } else {
                    mIvMaxLevel.setVisibility(View.GONE);
                }
                mLevelTag.setText("Lv." + dataBean.getLevel());
                mLevelInitNum.setText("" + dataBean.getIntimacy());

                // A level missing from bgMap gives null here, and unboxing it in
                // setBackgroundResource throws; the catch in onBindViewHolder absorbs that.
                Integer id = bgMap.get(dataBean.getLevel());

                mRlLevelTag.setBackgroundResource(id);

                // For example, with current level 3 and chosen level 2, rows 1 and 3 show the
                // enable button, row 2 shows the in-use label and rows 4 and up show the lock.
                if (mCurrentLevel >= dataBean.getLevel()) {
                    mLevelEnable.setVisibility(View.VISIBLE);
                    if (dataBean.getLevel() == mChooseLevel) {
                        mLevelEnable.setText("启用中");
                        mLevelEnable.setTextColor(Color.parseColor("#999999"));
                        mIvLevelLock.setVisibility(View.GONE);
                    } else {
                        mLevelEnable.setText("启用");
                        mLevelEnable.setTextColor(Color.parseColor("#FF7CC0"));
                        mIvLevelLock.setVisibility(View.GONE);
                        // The listener captures this row's bean, so the PUT sends this row's
                        // level.
                        mLevelEnable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chageAiCHatLevel(dataBean);
                            }
                        });
                    }
                } else {
                    // A locked row hides the button, so it cannot be enabled.
                    mIvLevelLock.setVisibility(View.VISIBLE);
                    mLevelEnable.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus.getDefault().register(this) call made in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar cleanup is wrapped in a try so a failure there does not skip the EventBus
        // check below.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }

        // Runs again only if EventBus.getDefault().isRegistered(this) is still true, so a second release after onDestroyView
        // is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
