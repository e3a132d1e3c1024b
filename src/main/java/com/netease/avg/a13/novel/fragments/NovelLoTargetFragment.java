/*
 * Hosts the jump-target picker: a ViewPager with a NovelLiTargetFragment page and a
 * NovelPramTargetFragment page, both given the same mTempNode. mTempNode starts as a copy of
 * mNode's target and href type, and the child pages change it. Only the confirm button writes it
 * back into mNode and updates the node's icon; the back button at most closes the page, leaving
 * mNode untouched.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.novel.views.NovelLoRelayout;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NovelLoTargetFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;

    @BindView(R.id.title_text)
    TextView mTitle;

    private Adapter mAdapter;

    private List<BaseFragment> mViewList = new ArrayList<>();

    /**
     * Working copy shared by both child pages; back and confirm compare it with mNode to decide
     * whether anything changed.
     */
    private NovelLoRelayout.LiNode mTempNode = new NovelLoRelayout.LiNode();

    private int mNovelId;

    private NovelLoRelayout.LiNode mNode;

    /**
     * Passed through to the second page only.
     */
    private List<NovelRichTextEditor.EditData> mPramList;

    @SuppressLint("ValidFragment")
    public NovelLoTargetFragment() {
        super();

    }

    @SuppressLint("ValidFragment")
    public NovelLoTargetFragment(int novelId, NovelLoRelayout.LiNode node,
                                 List<NovelRichTextEditor.EditData> pramList) {
        super();
        mNovelId = novelId;
        mNode = node;
        mPramList = pramList;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novello_target, container, false);
    }

    /**
     * Child pages are rebuilt on each view creation, with the list cleared first, and receive
     * mTempNode before it is filled; since they hold the same object, they see the copy from mNode
     * made below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        mViewList.clear();
        NovelLiTargetFragment liTargetFragment =
                new NovelLiTargetFragment(mNovelId, mNode, mTempNode);
        NovelPramTargetFragment pramTargetFragment =
                new NovelPramTargetFragment(mNovelId, mNode, mPramList, mTempNode);
        mViewList.add(liTargetFragment);
        mViewList.add(pramTargetFragment);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);
        mTempNode.target = mNode.target;
        mTempNode.href_type = mNode.href_type;
        // An existing "section" target opens on the second tab; anything else, including an empty
        // href type, opens on the first.
        if (!TextUtils.isEmpty(mNode.href_type) && mNode.href_type.equals("section")) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
        mTitle.setText("跳转剧情");
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("跳转剧情");
        mPageParamBean.setPageUrl("novel/target");
        mPageParamBean.setPageDetailType("novel_target");
        mPageParamBean.setPageType("WEBSITE");
    }

    @OnClick({R.id.ic_back, R.id.confirm})
    public void click(View view) {
        // && binds tighter than ||, so the page closes when target and href type are both
        // unchanged or when no target is chosen; back with a changed, non-empty choice does
        // nothing.
        switch (view.getId()) {
            case R.id.ic_back:
                if (mTempNode.target.equals(mNode.target) && mTempNode.href_type
                        .equals(mNode.href_type) || TextUtils.isEmpty(mTempNode.target)) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            // Example: mNode "10"/"chapter" and temp "12"/"chapter" differ and temp is non-empty,
            // so mNode becomes "12"/"chapter", its icon switches and the page closes.
            case R.id.confirm:
                if (mTempNode.target.equals(mNode.target) && mTempNode.href_type
                        .equals(mNode.href_type) || TextUtils.isEmpty(mTempNode.target)) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    mNode.target = mTempNode.target;
                    mNode.href_type = mTempNode.href_type;
                    if (!TextUtils.isEmpty(mNode.target)) {
                        mNode.liTarget.setImageResource(R.drawable.novel_li_add_target_select_icon);
                    } else {
                        mNode.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
                    }
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pages come straight from mViewList; position 0 gets the first title and every other position
     * the second.
     */
    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "章节" : "段落";
        }

    }
}
