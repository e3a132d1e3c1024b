/*
 * Shows the user's favourite game groups so that selected games or groups can be moved into one of
 * them, either by tapping an existing row or by creating a new group. The constructor copies the
 * ids to move and seeds the list from the shared AppConfig.sGroupList cache. It renders that cache
 * at once, then requests fresh groups for the given game. A usable response overwrites both the
 * cache and the local list and re-renders on the UI thread. Every move goes through move(), which
 * hands mType, the target id and the copied id lists to UserLikeManager. On success it invokes the
 * listener set through setBackClickListener, which is how the host learns it should close this
 * view.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameCollectGroupBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.fragment.game.CreateGameGroupFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameGroupListView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    /**
     * Local copy of the groups being displayed; it is refilled from the cache at construction and
     * again from each usable server response.
     */
    private List<GameCollectGroupBean.DataBean.ListBean> mListBean = new ArrayList<>();
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private OnClickListener mBackOnClickListener;
    private TextView mAddText;
    private View mAddIcon;
    private Activity mActivity;
    private PageParamBean mPageParamBean;
    private View mEmptyView;
    private View mClose;
    private TextView mTitle;
    /**
     * Passed unchanged to UserLikeManager.moveGroup; this view does not otherwise interpret it.
     */
    private int mType;
    /**
     * Ids are copied into this view's own lists, so later changes to the caller's lists do not
     * affect what move() sends.
     */
    private List<Long> mGameIds = new ArrayList<>();
    private List<Long> mGroupIds = new ArrayList<>();
    /**
     * Id of the group the items currently belong to; its row shows the status mark even if the
     * server does not flag it.
     */
    private long mFromGroupId;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException;
     * null id lists simply leave the copies empty.
     */
    public GameGroupListView(Context context, int type, long gameId, long fromGroupId, List<Long> gameIds, List<Long> groupIds, PageParamBean bean) {
        super(context);
        mPageParamBean = bean;
        mActivity = (Activity) context;
        if (gameIds != null) {
            mGameIds.addAll(gameIds);
        }
        if (groupIds != null) {
            mGroupIds.addAll(groupIds);
        }
        mFromGroupId = fromGroupId;
        this.mType = type;
        LayoutInflater.from(context).inflate(R.layout.game_group_list_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        mAddText = (TextView) findViewById(R.id.add_text);
        mAddIcon = findViewById(R.id.add_icon);
        mTitle = (TextView) findViewById(R.id.title);
        mEmptyView = findViewById(R.id.empty_view);
        mClose = findViewById(R.id.close);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        CommonUtil.boldText(mTitle);
        // Seeding from the shared cache lets previously loaded groups appear immediately, before
        // the network reply arrives.
        if (AppConfig.sGroupList != null && mListBean != null) {
            mListBean.clear();
            mListBean.addAll(AppConfig.sGroupList);
        }
        mAddText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When creation finishes, the new group's id goes straight into move(), so the
                // items land in it without a second tap.
                BaseFragment fragment = new CreateGameGroupFragment(new CreateGameGroupFragment.TaskAfterListener() {
                    @Override
                    public void doTask(long groupId) {
                        move(groupId);
                    }
                });
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(mActivity, fragment);
            }
        });
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only notifies the listener; if none has been set, tapping close does
                // nothing.
                if (mBackOnClickListener != null) {
                    mBackOnClickListener.onClick(mClose);
                }
            }
        });
        // Order matters: render the cached list, set the add controls from the cache size, then
        // fetch fresh data that may redo both.
        bindData(mListBean);
        update();
        getGameGroupInfo(gameId);
    }

    private void bindData(List<GameCollectGroupBean.DataBean.ListBean> list) {
        if (list != null && mAdapter != null) {
            // With more than 6 groups the list is capped at 223 sp converted to pixels so that it
            // scrolls; with 6 or fewer it keeps its layout height.
            if (list.size() > 6) {
                LayoutParams params = (LayoutParams) mRecyclerView.getLayoutParams();
                params.height = CommonUtil.sp2px(getContext(), 223);
                mRecyclerView.setLayoutParams(params);
            }
            mAdapter.updateData(list);
        }
        if (mRecyclerView != null) {
            // Emptiness is checked in a posted runnable so it reads the adapter after updateData;
            // any exception is swallowed, leaving the empty view as it was.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mAdapter.getData().size() == 0) {
                            mEmptyView.setVisibility(VISIBLE);
                        } else {
                            mEmptyView.setVisibility(GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<GameCollectGroupBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Reads from mAdapter, the outer view's only Adapter instance, which is this same
                // adapter.
                GameCollectGroupBean.DataBean.ListBean bean = mAdapter.getData().get(position);
                ((ItemViewHolder) holder).bindView(bean);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.game_group_list_view_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView name;
        private ImageView status;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            status = (ImageView) itemView.findViewById(R.id.status);
            CommonUtil.boldText(name);
        }

        public void bindView(final GameCollectGroupBean.DataBean.ListBean listBean) {
            if (mView != null && getContext() != null && listBean != null && mAdapter != null) {
                name.setText(listBean.getGroupName());
                // A mark is shown when the server flags the group with isGroupGame == 1, or when
                // the row is the source group mFromGroupId.
                if (listBean.getIsGroupGame() == 1 || listBean.getId() == mFromGroupId) {
                    status.setVisibility(VISIBLE);
                } else {
                    status.setVisibility(INVISIBLE);
                }
                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row, including marked ones, starts a move to its group id on tap.
                        move(listBean.getId());
                    }
                });
            }
        }
    }

    private void getGameGroupInfo(long gameId) {
        HashMap<String, String> map = new HashMap<>();
        // A gameId of zero or less sends the request with no parameters.
        if (gameId > 0) {
            map.put("gameId", String.valueOf(gameId));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/favorite/group", map, new ResultCallback<GameCollectGroupBean>() {
            @Override
            public void onResponse(GameCollectGroupBean list) {
                // Every condition must hold or the reply is ignored; together with the empty
                // onFailure, this means a failed load keeps the cached list on screen.
                if (list != null && list.getData() != null && AppConfig.sGroupList != null && list.getData().getList() != null && mListBean != null) {
                    AppConfig.sGroupList.clear();
                    AppConfig.sGroupList.addAll(list.getData().getList());
                    mListBean.clear();
                    mListBean.addAll(list.getData().getList());
                    if (mActivity != null) {
                        // The response may arrive off the main thread, so re-rendering is posted
                        // to the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindData(mListBean);
                                update();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String exceptionMsg) {
            }
        });
    }

    private void update() {
        // The threshold is read from the shared cache, not from mListBean: with 19 cached groups
        // the add controls show, with 20 they hide.
        if (AppConfig.sGroupList != null && AppConfig.sGroupList.size() >= 20) {
            mAddText.setVisibility(GONE);
            mAddIcon.setVisibility(GONE);
        } else {
            mAddText.setVisibility(VISIBLE);
            mAddIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * The target can be an existing group from a row tap or a newly created one; the request
     * carries this view's type and both copied id lists.
     */
    public void move(long groupId) {
        UserLikeManager.getInstance().moveGroup(mType, groupId, mGameIds, mGroupIds, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mBackOnClickListener != null) {
                                // mAddIcon is passed as the clicked view, while close passes
                                // mClose, so the listener can tell a completed move from a plain
                                // close.
                                mBackOnClickListener.onClick(mAddIcon);
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String msg) {
                // On failure the server message is shown as a centred toast and the view stays
                // open.
                ToastUtil.getInstance().toastCenter(msg);
            }
        });
    }

    public void setBackClickListener(OnClickListener backOnClickListener) {
        mBackOnClickListener = backOnClickListener;
    }
}
