/*
 * Shows one chapter taken from a stored backup. When the view is created, the backup JSON string
 * from TextInfoUtil is parsed with Gson into a NovelChapterBackupBean, and its content and title
 * go to the NovelRichView that Butter Knife binds. Both click targets end by popping the top
 * fragment through A13FragmentManager; the tips target opens a web page first. On teardown the
 * immersion bar is destroyed and the fragment leaves the default EventBus.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.NovelChapterBackupBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.novel.views.NovelRichView;
import com.netease.avg.a13.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class NovelReadFragment extends BaseFragment {
    /**
     * NovelReadFragment_ViewBinding in the same package writes this field, so it cannot be
     * private; it is null again after unbind.
     */
    @BindView(R.id.novel_read_text)
    NovelRichView mRichText;

    @SuppressLint("ValidFragment")
    public NovelReadFragment() {
    }

    /**
     * The generated binding's debouncing listeners route clicks on both ids here; the two ids come
     * from two different R classes.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.ai_level_tips})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ai_level_tips:
                // The page is opened through the activity while this fragment is still attached,
                // and only then is the fragment popped.
                CommonUtil.openUrl(getActivity(), "https://app.example/m/noNavPage/school/course/911", 0, null);
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_read_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gson returns null for null or empty input, so the stored backup must hold a chapter for
        // the next line to run.
        NovelChapterBackupBean backupBean = new Gson().fromJson(TextInfoUtil.getNovelPramMasterBackup(), NovelChapterBackupBean.class);
        mRichText.setRichView(backupBean.getContent(), 55, null, backupBean.getTitle());
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure from ImmersionBar.destroy is swallowed so that the EventBus cleanup below
        // still runs.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }

        // onDestroyView normally runs before onDestroy and has already unregistered, so this check
        // keeps the second unregister from running.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPageParamInfo() {
        // These values are set after super, so they are the ones that stay in the inherited
        // mPageParamBean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }
}
