/*
 * Renders one theme as a row: a bold title, a follow toggle and a horizontal list of that theme's
 * topics. The constructor needs an Activity because the follow flow and the cell loaders use it as
 * one. bindView swaps in the theme's topics, sets separator and bottom-view visibility and styles
 * the toggle from getIsFocus. A click on the toggle is debounced, checked for network and login,
 * then sent through UserLikeManager. Only on success does it flip the stored flag, restyle the
 * toggle on the UI thread and post a FoucsThemeEvent. Each topic cell shows its title and a cover
 * picked from the topic's video JSON, then its image JSON, then an icon by type.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a14.util.ToastUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.FoucsThemeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HorizontalScrollAllHotTopicItem extends LinearLayout implements AllTopicInterface {
    TextView mTitle;
    TextView mLikeStatus;
    RecyclerView mRecyclerView;
    Adapter mAdapter;
    ThemeTopicBean.DataBean mDataBean;
    Activity mActivity;
    View mLine;
    View mBottomView;
    /**
     * Timestamp of the last accepted toggle click; it is kept across rebinds because the listener
     * is recreated but this field is not.
     */
    private long mLastClickTime = 0;

    public HorizontalScrollAllHotTopicItem(Activity context) {
        super(context);
        mActivity = context;
        View root = inflate(context, R.layout.hot_topic_item_layout, this);
        mTitle = (TextView) root.findViewById(R.id.title_text);
        mLikeStatus = (TextView) root.findViewById(R.id.like_status);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        mLine = root.findViewById(R.id.line);
        mBottomView = root.findViewById(R.id.list_bottom);
        CommonUtil.boldText(mTitle);
        // The theme's topics scroll sideways inside this vertical row.
        final LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new Adapter(context);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindView(final ThemeTopicBean.DataBean bean, int position, int type) {
        // A null bean changes nothing, so the previous theme's topics, title and click listener
        // stay in place.
        if (bean != null) {
            // Clearing first matters when this view is reused for another theme; otherwise the new
            // topics would be appended after the old ones.
            mAdapter.clearData();
            mAdapter.addData(bean.getTopics());
            mDataBean = bean;
            mTitle.setText(mDataBean.getName());
            // Reset to hidden on every bind; only type 1 at position 0 shows the bottom view, so a
            // reused view cannot keep a stale visible state.
            mBottomView.setVisibility(GONE);
            if (type == 1) {
                mLine.setVisibility(GONE);
                if (position == 0) {
                    mBottomView.setVisibility(VISIBLE);
                } else if (position == 1) {
                    mBottomView.setVisibility(GONE);
                }
            } else {
                mLine.setVisibility(VISIBLE);
            }
            // A focus value of 1 means followed and gets the grey style; any other value gets the
            // pink follow prompt. The success callback below repeats this styling.
            if (mDataBean.getIsFocus() == 1) {
                mLikeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                mLikeStatus.setText("已关注");
            } else {
                mLikeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                mLikeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                mLikeStatus.setText(mActivity.getString(R.string.focus));
            }
            mLikeStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long curClickTime = System.currentTimeMillis();
                    // ignore repeated clicks within one second
                    if (Math.abs(curClickTime - mLastClickTime) < 1000) {
                        return;
                    }
                    // The time is stored before the network and login checks, so a click that
                    // fails those checks still blocks clicks for the next second.
                    mLastClickTime = curClickTime;
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        com.netease.avg.a13.util.ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    if (!AppTokenUtil.hasLogin()) {
                        // When the user is not logged in, the toggle runs only through the
                        // callback given to the login flow.
                        LoginManager.getInstance().loginIn(mActivity, new Runnable() {
                            @Override
                            public void run() {
                                foucsChange();
                            }
                        });
                    } else {
                        foucsChange();
                    }
                }
            });
        }
    }

    private void foucsChange() {
        // Guards a click or login callback that arrives before any bean has been bound.
        if (mDataBean == null) {
            return;
        }
        // Computes the requested state as the opposite of the stored flag: 1 gives (1+1)%2 = 0
        // (unfollow), 0 gives 1 (follow).
        final int status = (mDataBean.getIsFocus() + 1) % 2;
        // The cast requires the view's context to be an Activity, which the constructor's
        // parameter type ensures. The requested status and the theme id go to the server call.
        UserLikeManager.getInstance().userTopics((Activity) getContext(), status, mDataBean.getId(), "topic_search_theme", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void fail(String msg) {
                // On failure the stored flag and the toggle's look are left unchanged; only the
                // message is shown.
                ToastUtil.getInstance().toast(msg);
            }

            @Override
            public void success(String msg) {
                if (getContext() != null) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The stored flag changes only after the server reports success,
                                // so the next click computes its toggle from the confirmed state.
                                mDataBean.setIsFocus(status);
                                if (mDataBean.getIsFocus() == 1) {
                                    mLikeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                                    mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                                    mLikeStatus.setText("已关注");
                                } else {
                                    mLikeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                                    mLikeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                                    mLikeStatus.setText(mActivity.getString(R.string.focus));
                                }
                                // The event carries no data and is posted only after the local
                                // state and style are updated.
                                EventBus.getDefault().post(new FoucsThemeEvent());
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A fixed, non-paged list: no header, footer or more pages, and all topics are loaded at once
     * by bindView.
     */
    class Adapter extends BasePageRecyclerViewAdapter<ThemeTopicBean.DataBean.TopicsBean> {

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
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder viewHolder = null;
            View view = mInflater.inflate(R.layout.all_hot_topic_item, parent, false);
            viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // Reads through the outer mAdapter field, which holds this same adapter instance.
            ThemeTopicBean.DataBean.TopicsBean bean = mAdapter.getData().get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.bindView(bean);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mRoundImageView;
        private TextView mThemeName;
        View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mThemeName = itemView.findViewById(R.id.game_name);
            mRoundImageView = itemView.findViewById(R.id.game_image);
            mView = itemView;
        }

        public void bindView(final ThemeTopicBean.DataBean.TopicsBean bean) {
            if (bean != null) {
                // An empty or null title hides the label instead of leaving an empty gap.
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    mThemeName.setVisibility(View.VISIBLE);
                    mThemeName.setText(bean.getTitle());
                } else {
                    mThemeName.setVisibility(GONE);
                }
                CommonUtil.boldText(mThemeName);
                // Cover priority: video JSON first, then image JSON, then a voice icon for type 4
                // or a text icon for type 1. For other types this method sets no image.
                if (!TextUtils.isEmpty(bean.getVideoInfo())) {
                    try {
                        List<VideoInfoBean> videoInfoBeanList = new ArrayList<>();
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The video info is parsed as a JSON array. The first entry with a
                        // non-empty res is used, and its thumbnail is preferred over its cover.
                        // The loop stops at that entry. Any parse error is swallowed and sets no
                        // image.
                        JsonArray array = parser.parse(bean.getVideoInfo()).getAsJsonArray();
                        for (JsonElement json : array) {
                            VideoInfoBean videoInfoBean = gson.fromJson(json, VideoInfoBean.class);
                            if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getRes())) {
                                videoInfoBeanList.add(videoInfoBean);
                                if(TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                                    ImageLoadManager.getInstance().loadOriImg(mActivity, videoInfoBean.getCover(), mRoundImageView);

                                } else {
                                    ImageLoadManager.getInstance().loadOriImg(mActivity, videoInfoBean.getThumbnail(), mRoundImageView);
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                } else if (!TextUtils.isEmpty(bean.getImageInfo())) {
                    try {
                        JsonParser parser = new JsonParser();
                        // Same scan for images: the first entry with a non-empty res is loaded
                        // directly from that res. Parse errors are ignored.
                        JsonArray array = parser.parse(bean.getImageInfo()).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement json : array) {
                            ImageInfoBean imageInfoBean = gson.fromJson(json, ImageInfoBean.class);
                            if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                ImageLoadManager.getInstance().loadOriImg(mActivity, imageInfoBean.getRes(), mRoundImageView);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                } else if (bean.getType() == 4) {
                    mRoundImageView.setImageResource(R.drawable.ic_voice);
                } else if (bean.getType() == 1) {
                    mRoundImageView.setImageResource(R.drawable.ic_content_text);
                }
                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail page is built from the bound theme's id held in mDataBean,
                        // not from this cell's topic bean.
                        A13FragmentManager.getInstance().startShareActivity(mActivity, new TopicDetailFragment(mDataBean.getId(), false));
                    }
                });
            }
        }
    }
}
