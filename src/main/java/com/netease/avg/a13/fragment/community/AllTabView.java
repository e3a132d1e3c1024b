/*
 * A LinearLayout panel with two grids: section tabs given by the caller, and hot topic themes that
 * start from the caller's list and are then replaced by a network fetch. The constructor inflates
 * the layout, copies both lists into its own fields, starts the fetch and then attaches one
 * adapter per grid. Both adapters read the outer mTabList and mTopicList fields on every call, so
 * the fetch callback only needs to swap mTopicList and notify. A tab tap reports its index to
 * ClickListener; a topic tap calls close() and then opens that topic's detail page with the stored
 * page parameters.
 */
package com.netease.avg.a13.fragment.community;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CommunityNavigationBean;
import com.netease.avg.a13.bean.HotTopicBean;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllTabView extends LinearLayout {

    private View mLayout;
    private MyGridView mTabGridView;
    private MyGridView mTopicGridView;
    private TextView mTabTitle;
    private TextView mTopicTitle;
    private TabAdapter mTabAdapter;
    private TopicAdapter mTopicAdapter;
    private ClickListener mClickListener;

    /**
     * Callback to the host: tabClick receives the tapped tab's position in mTabList, and close is
     * called before a topic detail page is opened.
     */
    public interface ClickListener {
        void tabClick(int index);

        void close();
    }

    private Activity mActivity;
    private PageParamBean mPageParamBean;

    public AllTabView(Activity activity, PageParamBean pageParamBean, List<CommunityNavigationBean.DataBean> tabList,
                      List<HotTopicBean.DataBean.ThemesBean> topicList, ClickListener clickListener) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.community_all_tab_layout, this);
        mLayout = this.findViewById(R.id.content_view);
        mTabGridView = (MyGridView) this.findViewById(R.id.tab_grid_view);
        mTopicGridView = (MyGridView) this.findViewById(R.id.topic_grid_view);
        mTabTitle = (TextView) this.findViewById(R.id.tab_title);
        mTopicTitle = (TextView) this.findViewById(R.id.topic_title);
        mClickListener = clickListener;
        mActivity = activity;
        mPageParamBean = pageParamBean;
        // A null list leaves the field's own empty ArrayList in place; addAll copies the entries,
        // so later changes to the caller's list are not seen here.
        if (tabList != null) {
            mTabList.clear();
            mTabList.addAll(tabList);
        }
        if (topicList != null) {
            mTopicList.clear();
            mTopicList.addAll(topicList);
        }
        // The request is asynchronous, so its result replaces mTopicList later; until then the
        // grid shows the caller's topics.
        loadHotTopicList();
        CommonUtil.boldText(mTabTitle);
        CommonUtil.setBottomGradientBackground(mLayout, activity, 9.3f,
                "#FFFFFF");
        // Swallow clicks on the content so they don't reach views beneath
        mLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Sets the initial visibility from the caller's topics; the fetch callback sets it again
        // once the server list arrives.
        if (mTopicList != null && mTopicList.size() > 0) {
            mTopicTitle.setVisibility(View.VISIBLE);
        } else {
            mTopicTitle.setVisibility(View.GONE);
        }
        mTabAdapter = new TabAdapter();
        mTabGridView.setAdapter(mTabAdapter);
        mTopicAdapter = new TopicAdapter();
        mTopicGridView.setAdapter(mTopicAdapter);
    }

    /**
     * Field initializers run right after super() and before the rest of the constructor body, so
     * both lists are already non-null when the constructor copies into them.
     */
    private List<CommunityNavigationBean.DataBean> mTabList = new ArrayList<>();
    private List<HotTopicBean.DataBean.ThemesBean> mTopicList = new ArrayList<>();

    /**
     * Asks for one page from offset 0 with a limit of 1000, and the result replaces the whole
     * topic list instead of being appended.
     */
    private void loadHotTopicList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(1000));
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/topic/theme/hot/config", params,
                new ResultCallback<HotTopicBean>() {
                    @Override
                    public void onResponse(final HotTopicBean response) {
                        // A null response or null data is ignored, so the caller-supplied topics
                        // stay on screen.
                        if (response != null && response.getData() != null) {
                            if (mActivity != null) {
                                // The adapter and views are touched only inside this Runnable,
                                // posted through the Activity to the UI thread.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any exception raised while applying the result is caught
                                        // and dropped, leaving the view as it was.
                                        try {
                                            if (mTopicTitle != null) {
                                                // The field is pointed at the response's list
                                                // itself; getThemes may return null, in which case
                                                // getCount reports 0 and the title is hidden.
                                                mTopicList = response.getData().getThemes();
                                                mTopicAdapter.notifyDataSetChanged();
                                                if (mTopicList != null && mTopicList.size() > 0) {
                                                    mTopicTitle.setVisibility(View.VISIBLE);
                                                } else {
                                                    mTopicTitle.setVisibility(View.GONE);
                                                }
                                            } else {
                                                Log.e("WWWWWW", "WWWWWWWWW");
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        }
                    }

                    // On failure nothing changes and the current topics stay shown.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Binds mTabList into the tab grid and turns a tap into ClickListener.tabClick with the tapped
     * position.
     */
    class TabAdapter extends BaseAdapter {

        public TabAdapter() {
        }

        @Override
        public int getCount() {
            if (mTabList != null) {
                return mTabList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            // Bold text and the rounded background are applied only when a cell is first inflated,
            // because they persist on recycled views.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.community_all_tab_tab_layout, null);
                holder.mName = (TextView) view.findViewById(R.id.name);
                CommonUtil.boldText(holder.mName);
                CommonUtil.setGradientBackground(view,
                        mActivity,
                        8f, "#F5F5F9");
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // The bounds check leaves a recycled cell's old text and listener in place if the list
            // has shrunk below this position.
            if (mTabList != null && mTabList.size() > position) {
                final CommunityNavigationBean.DataBean sectionBean = mTabList.get(position);
                if (sectionBean != null) {
                    StringBuilder mNameText = new StringBuilder();
                    // Names longer than four characters are cut to their first four plus "...":
                    // "ABCDEFG" becomes "ABCD...", while a four-character name is shown unchanged.
                    if (!TextUtils.isEmpty(sectionBean.getName()) && sectionBean.getName().length() > 4) {
                        mNameText.append(sectionBean.getName().substring(0, 4)).append("...");
                        holder.mName.setText(mNameText.toString());
                    } else {
                        holder.mName.setText(sectionBean.getName());
                    }
                    // The listener is reset on every bind so a recycled cell reports its current
                    // position, not the one it was first created for.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickListener != null) {
                                mClickListener.tabClick(position);
                            }
                        }
                    });
                }
            }
            return view;
        }

        class ViewHolder {
            public TextView mName;
        }
    }

    /**
     * Binds mTopicList into the topic grid; each cell shows a shortened name and a formatted
     * participation count, and opens the topic when tapped.
     */
    class TopicAdapter extends BaseAdapter {
        public TopicAdapter() {
        }

        @Override
        public int getCount() {
            if (mTopicList != null) {
                return mTopicList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            // Uses the same holder pattern as TabAdapter, caching both the name and the count
            // views in the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.community_all_tab_topic_item, null);
                holder.mName = (TextView) view.findViewById(R.id.name);
                CommonUtil.boldText(holder.mName);
                holder.mNum = (TextView) view.findViewById(R.id.num);
                CommonUtil.setGradientBackground(view,
                        mActivity,
                        8f, "#F5F5F9");
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            if (mTopicList != null && mTopicList.size() > position) {
                final HotTopicBean.DataBean.ThemesBean themesBean = mTopicList.get(position);
                if (themesBean != null) {
                    StringBuilder mNameText = new StringBuilder();
                    if (!TextUtils.isEmpty(themesBean.getName()) && themesBean.getName().length() > 4) {
                        mNameText.append(themesBean.getName().substring(0, 4)).append("...");
                        holder.mName.setText(mNameText.toString());
                    } else {
                        holder.mName.setText(themesBean.getName());
                    }
                    // CommonUtil.buildNum formats the theme's topic count, which is then shown
                    // after the fixed label prefix.
                    String num = CommonUtil.buildNum(themesBean.getTopicCount());
                    holder.mNum.setText("参与 " + num);
                    // themesBean is captured per bind, so the tap opens whichever theme this cell
                    // showed when it was last bound.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The host is told to close first; the detail page then starts from
                            // this view's context and gets mPageParamBean as the page it was
                            // opened from.
                            if (mClickListener != null) {
                                mClickListener.close();
                            }
                            // The second constructor argument is passed as false for every topic
                            // opened from this panel.
                            BaseFragment tabFragment = new TopicDetailFragment(themesBean.getId(), false);
                            tabFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(AllTabView.this.getContext(),
                                    tabFragment);
                        }
                    });
                }
            }
            return view;
        }

        class ViewHolder {
            public TextView mName;
            public TextView mNum;
        }
    }

}
