package com.netease.avg.a13.fragment.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.n;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.DetachClickListener;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.widget.a;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.j, IUiListener {
    int mGameId;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameMatterFragment mGameMatterFragment;
    private GameDetailBean.DataBean mGameDetailBean;

    @BindView(R.id.skeleton_img_layout)
    ViewGroup mSkeletonLayout;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_comment_layout)
    View mTabCommentLayout;
    @BindView(R.id.tab_topic_layout)
    View mTabTopicLayout;
    @BindView(R.id.matter_layout)
    View mMatterLayout;
    @BindView(R.id.header_layout)
    View mHeaderView;
    View mSkeletonView;


    Handler mHandler;

    private LayoutInflater mInflater;
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private n mAdapter;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private int mFragmentSize = 5;
    private boolean isAdd = false;
    private boolean showDialog;
    private Runnable mShowDialogRunnable;
    private Runnable mDialogCancelRunnable;
    private Runnable mSkeletonImgRunnable;
    private a mOperateDownloadDialog;
    private DetachClickListener mPositiveButtonListener;
    private DetachClickListener mNegativeButtonListener;
    private void showDialog() {
        isAdd = true;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
        mDialogCancelRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != mOperateDownloadDialog) {
                        mOperateDownloadDialog.setCancelable(true);
                    }
                } catch (Exception e) {

                }

            }
        };
        // After 15000 ms the download dialog becomes cancelable, if it still exists; until then
        // this code leaves its cancelable state alone.
        if (mHandler != null && mDialogCancelRunnable != null) {
            mHandler.postDelayed(mDialogCancelRunnable,15000);
        }
    }

    private void showImage(View view, int position) {
        // Positions past the end of the cover list are ignored and the view is left unchanged.
        if (view == null || mCoverViewSrcList.size() <= position) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.image);
        ImageLoadManager.getInstance().loadGameCover(0, this,
                mCoverViewSrcList.get(position), imageView);
    }

    private AlertDialog mNoNetDialog;

    private void showNoNet() {
        mPositiveButtonListener =
                DetachClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                });

        mNegativeButtonListener =
                DetachClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.l("网络提示");
        builder.g("网络未连接");
        builder.j("去设置", mPositiveButtonListener);
        builder.h("关闭", mNegativeButtonListener);
        mNoNetDialog = builder.a();
        // Ties both wrapped listeners to this dialog so they are released when it detaches, not
        // kept by the dialog.
        mPositiveButtonListener.clearOnDetach(mNoNetDialog);
        mNegativeButtonListener.clearOnDetach(mNoNetDialog);
        mNoNetDialog.show();
        // The buttons exist only after show(), so colouring happens here; the catch covers a
        // button that is not found.
        try {
            Button positiveButton = (Button) mNoNetDialog.findViewById(android.R.id.button1);
            positiveButton.setTextColor(Color.parseColor("#FF7CC0"));
            Button negativeButton = (Button) mNoNetDialog.findViewById(android.R.id.button2);
            negativeButton.setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {

        }
    }

    private void showSkeletonImg(final boolean show) {
        if (mHandler == null) {
            return;
        }
        // Only the first call builds and schedules the runnable. Once it exists, every later call
        // takes the hide path below, whatever `show` is.
        if (mSkeletonImgRunnable == null) {
            if (show) {
                mSkeletonImgRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the handler, so the fragment may already be detached or
                        // the layout unbound by then.
                        if (isAdded() && !isDetached() && mSkeletonLayout != null) {
                            // Drop any previous skeleton first so repeated runs never stack two
                            // copies in the layout.
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_game_detail_layout,
                                    mSkeletonLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            // The 100 ms delay lets a hide that arrives sooner cancel this post, so a quick load
            // never flashes the skeleton.
            mHandler.postDelayed(mSkeletonImgRunnable, 100);
        } else {
            // Cancels a pending show so it cannot re-add the skeleton after this hide.
            mHandler.removeCallbacks(mSkeletonImgRunnable);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached() && mSkeletonLayout != null) {
                        if (mSkeletonView != null) {
                            mSkeletonLayout.removeView(mSkeletonView);
                        }
                        mSkeletonLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void updateTeen() {
        // A positive status hides the comment, topic and matter tabs and leaves two pages. The 55
        // sp side padding is applied only in this case.
        if (AVG.sTeenStatus > 0) {
            mTabLayout.setPadding(CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px
                    (getActivity(), 0), CommonUtil.sp2px
                    (getActivity(), 55), CommonUtil.sp2px
                    (getActivity(), 0));
            mTabCommentLayout.setVisibility(View.GONE);
            mTabTopicLayout.setVisibility(View.GONE);
            mMatterLayout.setVisibility(View.GONE);
            // Only the count is set here; the fragment list itself is not trimmed.
            mFragmentSize = 2;
        } else {
            mTabLayout.setPadding(0, 0, 0, 0);
            mTabCommentLayout.setVisibility(View.VISIBLE);
            mTabTopicLayout.setVisibility(View.VISIBLE);
            mMatterLayout.setVisibility(View.VISIBLE);
            // Re-append only when just the two base pages remain, so repeated calls never add
            // duplicates. Page index 2 must stay the comment page, which writeComment relies on.
            if (mFragments.size() == 2) {
                mFragments.add(mGameDetailBottomFragment);
                mFragments.add(mGameUpdateLogFragment);
                mFragments.add(mGameMatterFragment);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            mFragmentSize = 5;
        }
    }

    private void writeComment() {
        // Index 2 is the comment page; any other page posts a dynamic under the game's topic theme
        // instead.
        if (mViewPager.getCurrentItem() == 2) {
            // Only the comment path checks connectivity before opening its page.
            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                return;
            }
            // Both paths do nothing until the game detail has loaded.
            if (mGameDetailBean != null) {
                BaseFragment fragment = new AddGameCommentFragmentNew(mGameId, -1,
                        mGameDetailBean.getAuthorId(), false);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
            }

        } else {
            if (mGameDetailBean != null) {
                SearchTopicThemeBean.DataBean.ListBean bean = new
                        SearchTopicThemeBean.DataBean.ListBean();
                bean.setId(mGameDetailBean.getTopicThemeId());
                bean.setName(mGameDetailBean.getGameName());
                bean.setGameId(mGameDetailBean.getId());
                List<SearchTopicThemeBean.DataBean.ListBean> list =
                        new ArrayList<SearchTopicThemeBean.DataBean.ListBean>();
                list.add(bean);
                CommonUtil.showAddDynamic(getActivity(), mHeaderView, mGameDetailBean.getId(),
                        list, mPageParamBean);
            }
        }
    }


}
