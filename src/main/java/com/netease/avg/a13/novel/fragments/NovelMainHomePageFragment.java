/*
 * Shows the reader-side novel home as a vertical list of recommendation groups. onViewCreated sets
 * the page parameters, attaches a GroupAdapter and starts loadHomeData. parseGroups turns the
 * network response into GroupBean objects. The list is then copied into mGroups on the fragment's
 * handler, and the adapter is refreshed. mGroups is the one list the adapter reads, and it is only
 * replaced inside that posted runnable. Each row is a NovelRecommendItem bound to one group, its
 * position and the page parameters.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.NovelAdConfigBean;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小说首页（读者侧）：按推荐分组列出小说，每组一个 NovelRecommendItem。
 * mNovelAdConfig 是小说阅读的广告配置（novel/config），由阅读页加载后放在这里，
 * 阅读页与正文视图共用。
 */
public class NovelMainHomePageFragment extends BaseFragment {
    public static NovelAdConfigBean.DataBean mNovelAdConfig;

    private RecyclerView mRecyclerView;
    /**
     * Backing list for GroupAdapter; it is cleared and refilled as a whole on each successful
     * load, so positions always index the latest response.
     */
    private final List<NovelHomeDataBean.DataBean.GroupBean> mGroups = new ArrayList<>();
    private GroupAdapter mGroupAdapter;

    @SuppressLint("ValidFragment")
    public NovelMainHomePageFragment() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole page is one RecyclerView built in code and filling its parent; no layout
        // resource is inflated.
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPageParamBean.setPageName("小说首页");
        mPageParamBean.setPageUrl("/novel/home");
        mPageParamBean.setPageDetailType("novel_home");
        mPageParamBean.setPageType("NOVEL");
        // The adapter and layout manager are set before loadHomeData, so the response, whenever it
        // arrives, has an adapter to notify.
        mGroupAdapter = new GroupAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mGroupAdapter);
        loadHomeData();
    }

    private void loadHomeData() {
        OkHttpManager.getInstance().getAsyn("http://portal.example/api/novel/index", new HashMap<String, String>(),
                new ResultCallback<JsonObject>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(JsonObject response) {
                        // Parsing runs in the callback before posting, so only the finished list
                        // is handed to the handler.
                        final List<NovelHomeDataBean.DataBean.GroupBean> groups = parseGroups(response);
                        // With no handler, the parsed groups are dropped and the list keeps its
                        // previous contents.
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached while the request was in
                                // flight; in that case the list and adapter are left untouched.
                                if (!isAdded()) {
                                    return;
                                }
                                mGroups.clear();
                                mGroups.addAll(groups);
                                mGroupAdapter.notifyDataSetChanged();
                                // An empty parse result, including a response without usable data,
                                // shows the empty view instead of a blank list.
                                showEmptyView(mGroups.isEmpty());
                            }
                        });
                    }
                });
    }

    /**
     * data 为分组数组，或 {groups: [...]}。
     */
    private static List<NovelHomeDataBean.DataBean.GroupBean> parseGroups(JsonObject response) {
        // Returns an empty list rather than null for every unusable shape, so callers can addAll
        // it directly. Example: {data:[a,b]} and {data:{groups:[a,b]}} both give two groups, while
        // {data:{}} or a JSON-null data give none.
        List<NovelHomeDataBean.DataBean.GroupBean> groups = new ArrayList<>();
        if (response == null || !response.has("data")) {
            return groups;
        }
        JsonElement data = response.get("data");
        JsonArray array = null;
        if (data.isJsonArray()) {
            array = data.getAsJsonArray();
        } else if (data.isJsonObject() && data.getAsJsonObject().has("groups")
                && data.getAsJsonObject().get("groups").isJsonArray()) {
            array = data.getAsJsonObject().getAsJsonArray("groups");
        }
        if (array == null) {
            return groups;
        }
        Gson gson = new Gson();
        // Each element is converted on its own; one that Gson cannot map is skipped by the empty
        // catch, and the rest are still kept.
        for (JsonElement element : array) {
            try {
                NovelHomeDataBean.DataBean.GroupBean group = gson.fromJson(element, NovelHomeDataBean.DataBean.GroupBean.class);
                if (group != null) {
                    groups.add(group);
                }
            } catch (Exception e) {
            }
        }
        return groups;
    }

    class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row is a NovelRecommendItem holding a reference to this fragment; all rows
            // share one view type.
            NovelRecommendItem item = new NovelRecommendItem(getActivity(), NovelMainHomePageFragment.this);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ((NovelRecommendItem) holder.itemView).bindView(mGroups.get(position), position, mPageParamBean);
        }

        @Override
        public int getItemCount() {
            return mGroups.size();
        }
    }
}
