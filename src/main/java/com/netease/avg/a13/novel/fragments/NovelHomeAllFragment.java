/*
 * Lists the signed-in user's own novels in a pull-to-refresh RecyclerView, optionally filtered by
 * one review status, and offers actions on each novel: open it in the editor, replace its cover,
 * switch its pay mode, modify, delete or publish it. Loading runs from loadData to
 * loadAllNovelList, whose response is posted to mHandler and handed to the base class through
 * dataArrived; the inner Adapter then renders the rows between a hidden header and a footer. Each
 * ItemViewHolder attaches click listeners that open bottom popups or dialogs, and their
 * confirmations call the network helpers further down. A successful cover change or deletion calls
 * reLoadData, so the whole list is fetched again. Popup windows and the novel chosen for a new
 * cover live in fields shared by the holders and the later callbacks, and EventBus login and
 * new-novel events also trigger reloads.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelDeleteReqBean;
import com.netease.avg.a13.bean.NovelLastEditBean;
import com.netease.avg.a13.bean.NovelListBean;
import com.netease.avg.a13.bean.NovelReqBean;
import com.netease.avg.a13.bean.NovelReqPayModeBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.CreateNewNovelEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.rank.RankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.BottomNovelOptView;
import com.netease.avg.a13.novel.views.BottomNovelSelectPayModeView;
import com.netease.avg.a13.novel.views.NovelDeleteNovelDialog;
import com.netease.avg.a13.novel.views.NovelPayModeTipDialog;
import com.netease.avg.a13.novel.views.NovelPublishConfirmDialog;
import com.netease.avg.a13.novel.views.NovelSelectCoverView;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Android recreates fragments through the no-argument constructor; the filter is also kept in the
 * arguments, so a recreated tab reads mReviewStatus back in onCreateView and stays filtered.
 */
@SuppressLint("ValidFragment")
public class NovelHomeAllFragment extends BasePageRecyclerViewFragment<NovelListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to initSwipeRefreshLayout in initRecyclerView; pull gestures end up in onRefresh,
     * which reloads after a delay.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private List<NovelListBean.DataBean> mDatas = new ArrayList<>();
    private RankFragment mParentFragment;
    PopupWindow mPopupWindow;
    /**
     * Holds whichever bottom popup opened most recently, either the cover picker or the operation
     * sheet. It is reassigned every time one opens, so each listener that dismisses it closes the
     * latest one.
     */
    PopupWindow mSharePopView;
    /**
     * Records the novel whose cover is being replaced. It is set just before the gallery opens and
     * read in the upload callback, because the picker result carries only image paths and no novel
     * id.
     */
    private NovelListBean.DataBean mCurrentUpdateCover;
    /**
     * Pay-mode popup and the view inside it. The view is kept so the confirm handler can read its
     * chosen mPayMode and its unmodifiable flag after the user has interacted with it.
     */
    PopupWindow mPayModePopView;
    BottomNovelSelectPayModeView mBottomSelectView;

    private RankConfigBean1 mRankBean;

    /**
     * Cleared before a list request and set again when that request answers or fails.
     */
    private boolean mHadLoadData;

    /**
     * Kept only so onDestroyView can cancel a delayed pull-to-refresh reload that has not run yet.
     */
    private Runnable mReloadRunnable;

    /**
     * -2 means no filter: loadAllNovelList then leaves the reviewStatus parameter out of the
     * request. The values used in bindView are -1 rejected, 0 new, 1 under review and 2 published.
     */
    private int mReviewStatus = -2;


    /**
     * Used when the framework recreates the fragment; the filter is then read back from the
     * arguments in onCreateView, or stays -2 when there are none.
     */
    public NovelHomeAllFragment() {
    }

    /**
     * Stores the filter both in the field, for immediate use, and in the arguments bundle, so it
     * survives recreation.
     */
    public NovelHomeAllFragment(int reviewStatus) {
        this.mReviewStatus = reviewStatus;
        Bundle args = new Bundle();
        args.putInt("reviewStatus", reviewStatus);
        setArguments(args);
    }

    private int mPos;

    /**
     * Crop width-to-height ratio passed to the photo picker for new covers; 1.3333 is roughly 4 to
     * 3.
     */
    private float mShowRate = 1.3333f;

    private boolean firstLoad = true;

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments take precedence over the field. Bundle.getInt returns 0 for a missing key, so
        // any arguments bundle without "reviewStatus" would filter to new novels instead of
        // showing all.
        if (getArguments() != null) {
            mReviewStatus = getArguments().getInt("reviewStatus");
        }
        return inflater.inflate(R.layout.fragment_novel_home_all_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the empty view is tapped it is hidden, the loading view is shown and the list is
        // requested again.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // The guard stops a second registration when the view is recreated; onDestroy removes the
        // subscription only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }

        if (mHandler != null) {
            // Runs 300 ms after view creation. When no user is logged in, the empty view's text
            // and button become a login prompt, and the button starts the login flow.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppTokenUtil.hasLogin()) {
                        mEmptyText.setText("登录才能看到哦~");
                        mEmptyButton.setText("立即登录");
                        mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        mEmptyButton.setVisibility(View.VISIBLE);
                        mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mEmptyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                            }
                        });
                    }
                }
            }, 300);
        }
    }

    /**
     * Adapter positions are laid out as follows: 0 is the header, 1 to n are the novels, and n+1
     * is the footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public void loadMore() {
            // Only moves mOffset forward. hasMore is false and loadData always asks for offset 0
            // with mLimit 1000, so the whole list comes in one page.
            mOffset += mLimit;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Subtracting 1 skips the header row; adapter position 1 binds mAdapterData[0].
                final NovelListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public int getItemCount() {
            // Always two more than the data, so even an empty list has a header row and a footer
            // row.
            return mAdapterData.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // 0: header, 1: item, 3: footer
            int itemType = position == 0 ? (hasHeader() ? TYPE_HEADER : TYPE_ITEM) : (hasFooter() && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM);
            // Example with 3 novels: the count is 5, position 0 is the header, positions 1 to 3
            // are items and position 4 is the footer.
            return itemType;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
            BaseRecyclerViewHolder baseRecyclerViewHolder;
            switch (i) {
                case TYPE_HEADER:
                    baseRecyclerViewHolder = new HeaderViewHolder(mInflater.inflate(R.layout.novel_novel_list_header_layout, viewgroup, false));
                    break;
                case TYPE_FOOTER:
                    baseRecyclerViewHolder = new FooterViewHolder(mInflater.inflate(R.layout.novel_fooder_layout, viewgroup, false));
                    break;
                case TYPE_LOADING_MORE:
                    baseRecyclerViewHolder = new LoadMoreViewHolder(mInflater.inflate(R.layout.bottom_loading_more_layout, viewgroup, false));
                    break;
                default:
                    // Every other view type, including TYPE_ITEM, inflates a novel row.
                    baseRecyclerViewHolder = new ItemViewHolder(mInflater.inflate(R.layout.novel_list_item, viewgroup, false));
                    break;
            }
            return baseRecyclerViewHolder;
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header is inflated but hidden. It exists only to keep the one-position offset
            // that onBindViewHolder depends on.
            itemView.setVisibility(View.GONE);
        }

        public void bindView() {

        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        private RelativeLayout mPanel;
        private VerticalText mNovelName;
        private VerticalText mNovelAuthor;
        private FrameLayout mDefaultCover;
        private RoundImageView mUrlCover;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mEdit;
        private TextView mPublish;
        private TextView mFinish;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.novel_title);
            mEdit = itemView.findViewById(R.id.novel_edit);
            mFinish = itemView.findViewById(R.id.novel_finish);
            mPublish = itemView.findViewById(R.id.novel_publish);
            mInfo = itemView.findViewById(R.id.novel_text_info);
            mPanel = itemView.findViewById(R.id.novel_panel);
            mNovelName = itemView.findViewById(R.id.novel_name);
            mNovelAuthor = itemView.findViewById(R.id.novel_author);
            mDefaultCover = itemView.findViewById(R.id.novel_default_cover);
            mUrlCover = itemView.findViewById(R.id.novel_url_cover);
            // The author line on the default cover uses a fixed small size of 6, set once here,
            // not on every bind.
            mNovelAuthor.setTextSize(6);
            mView = itemView;
        }

        public void bindView(final NovelListBean.DataBean dataBean, int pos) {
            // Skips binding when the fragment is no longer attached, because the listeners below
            // need getActivity, getContext and getView.
            if (dataBean == null || !isAdded() || getActivity() == null) {
                return;
            }

            mTitle.setText(dataBean.getName());

            // Maps the review status to a label: -1 rejected, 0 new, 1 under review, 2 published.
            if (dataBean.getReviewStatus() == -1) {
                mFinish.setText("不通过");
            } else if (dataBean.getReviewStatus() == 0) {
                mFinish.setText("新建");
            } else if (dataBean.getReviewStatus() == 1) {
                mFinish.setText("审核中");
            } else if (dataBean.getReviewStatus() == 2) {
                mFinish.setText("已发布");
            }
            // Status 2 (taken down) overrides the review label. The same status also blocks the
            // cover, edit, open and publish actions set up below.
            if (dataBean.getStatus() == 2) {
                mFinish.setText("已下架");
            }
            // A novel with a cover URL shows the loaded image. Without one, a default cover shows
            // the novel name and the current user's name drawn vertically.
            if (!TextUtils.isEmpty(dataBean.getCover())) {
                mUrlCover.setVisibility(View.VISIBLE);
                mDefaultCover.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadGameCover(1, NovelHomeAllFragment.this, dataBean.getCover(), mUrlCover);
            } else {
                mUrlCover.setVisibility(View.GONE);
                mDefaultCover.setVisibility(View.VISIBLE);
                if (AppConfig.sUserBean != null) {
                    // Author names longer than 4 characters are cut to their first 4 before the
                    // suffix; a 6-character name shows only its first 4.
                    if (AppConfig.sUserBean.getUserName().length() > 4) {
                        mNovelAuthor.setText(AppConfig.sUserBean.getUserName().substring(0, 4) + " 著");
                    } else {
                        mNovelAuthor.setText(AppConfig.sUserBean.getUserName() + " 著");
                    }
                    mNovelAuthor.requestLayout();
                }
                // Names longer than 10 characters become their first 7 plus "...", so an
                // 11-character name shows 10 characters. Names of 0 or 1 character get two
                // trailing spaces.
                if (dataBean.getName().length() > 10) {
                    mNovelName.setText(dataBean.getName().substring(0, 7) + "...");
                } else {
                    if (dataBean.getName().length() <= 1) {
                        mNovelName.setText(dataBean.getName() + "  ");
                    } else {
                        mNovelName.setText(dataBean.getName());
                    }
                }
                mNovelName.requestLayout();
            }
            // One listener serves both the default cover and the image cover. It refuses novels
            // under review (1) and taken-down novels (status 2).
            View.OnClickListener coverListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getReviewStatus() == 1) {
                        ToastUtil.getInstance().toast("请等待审核结束后上传");
                        return;
                    }
                    if (dataBean.getStatus() == 2) {
                        ToastUtil.getInstance().toast("已下架作品不支持修改");
                        return;
                    }
                    View.OnClickListener sharePanelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            if (id == R.id.select_panel) {
                                // 使用callGallery()方法，进行对应的操作
                                mCurrentUpdateCover = dataBean;
                                // The target novel is stored first, because onActivityResult
                                // receives only image paths.
                                callGallery();
                                mSharePopView.dismiss();
                            }
                        }
                    };
                    NovelSelectCoverView dialog = new NovelSelectCoverView(getContext(), sharePanelListener);
                    // getSharePopupView can return null; in that case the background is not dimmed
                    // and nothing is shown.
                    mSharePopView = CommonUtil.getSharePopupView(getActivity(), dialog);
                    if (mSharePopView != null) {
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            };
            mDefaultCover.setOnClickListener(coverListener);
            mUrlCover.setOnClickListener(coverListener);

            // Builds the stats line: the word count formatted by buildNum, then the chapter count.
            mInfo.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字 | " + dataBean.getChapterCount() + "章");

            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPopupWindow is not assigned anywhere in this class, so this dismiss only
                    // matters if another part of the class hierarchy sets it.
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    if (dataBean.getStatus() == 2) {
                        ToastUtil.getInstance().toast("已下架作品不支持修改");
                        return;
                    }
                    // Handles taps inside the pay-mode sheet. Ad mode is selected at once. Pay
                    // mode is selected only after a confirmation, because the tip says the change
                    // cannot be undone. The confirm row sends the choice to the server.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.ad_sys_rl:
                                    if (mBottomSelectView != null) {
                                        mBottomSelectView.selectAd();

                                    }
                                    break;
                                case R.id.pay_sys_rl:
                                    NovelPayModeTipDialog dialog = new NovelPayModeTipDialog(getActivity(), new NovelPayModeTipDialog.Callback() {
                                        @Override
                                        public void confirm() {
                                            if (mBottomSelectView != null) {
                                                mBottomSelectView.selectPay();
                                            }
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, "选项付费", "一旦修改为选项付费，作品无法再改回系统广告，是否确认修改");
                                    dialog.show();
                                    break;
                                case R.id.close_icon:
                                    if (mPayModePopView != null) {
                                        mPayModePopView.dismiss();
                                    }
                                    break;
                                case R.id.confirm:
                                    NovelPayModeTipDialog tipDialog = new NovelPayModeTipDialog(getActivity(), new NovelPayModeTipDialog.Callback() {
                                        @Override
                                        public void confirm() {
                                            // A sheet flagged unmodifiable == 1 blocks the
                                            // request. Otherwise the mode currently chosen in the
                                            // sheet is sent and the sheet closes.
                                            if (mBottomSelectView != null && mBottomSelectView.unmodifiable == 1) {
                                                ToastUtil.getInstance().toast("不可再修改");
                                                return;
                                            }
                                            updateNovelPayMode(dataBean.getId(), mBottomSelectView.mPayMode);
                                            if (mPayModePopView != null) {
                                                mPayModePopView.dismiss();
                                            }
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, "选项付费说明", "修改为选项付费后，请前往作品内对选项重新设置并发布，发布后才会生效");
                                    tipDialog.show();
                                    break;
                            }
                        }
                    };
                    // Handles taps on the operation sheet rows: pay mode, modify, delete and
                    // cancel.
                    View.OnClickListener optListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.ll_pay_mode_novel:
                                    // The pay-mode sheet is built with the listener above and this
                                    // novel's id. It is stored in fields so that listener's cases
                                    // can reach it, and the operation sheet closes once it exists.
                                    mBottomSelectView = new BottomNovelSelectPayModeView(getContext(), listener, 3, dataBean.getId());
                                    mPayModePopView = CommonUtil.getSharePopupView(getActivity(), mBottomSelectView);
                                    mSharePopView.dismiss();
                                    if (mPayModePopView != null) {
                                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                        mPayModePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                    break;
                                case R.id.ll_modify_novel:
                                    // Novels under review (1) cannot be modified, and the same
                                    // check below blocks deleting them.
                                    if (dataBean.getReviewStatus() == 1) {
                                        ToastUtil.getInstance().toast("审核中的作品不可修改");
                                        return;
                                    }
                                    NovelModifyNovelFragment fragment2 = new NovelModifyNovelFragment(dataBean.getId(), dataBean.getReviewStatus(), dataBean.getIsContract());
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment2);
                                    mSharePopView.dismiss();
                                    break;
                                case R.id.ll_delete_novel:
                                    if (dataBean.getReviewStatus() == 1) {
                                        ToastUtil.getInstance().toast("审核中的作品不可删除");
                                        return;
                                    }
                                    NovelDeleteNovelDialog dialog = new NovelDeleteNovelDialog(getActivity(),
                                            new NovelDeleteNovelDialog.Callback() {
                                                @Override
                                                public void confirm() {
                                                    // Deletion is sent only after the dialog's confirm
                                                    // callback.
                                                    deleteNovel(dataBean.getId());
                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            }
                                    );
                                    dialog.show();
                                    mSharePopView.dismiss();
                                    break;
                                case R.id.cancel:
                                    mSharePopView.dismiss();
                                    break;
                            }
                        }
                    };
                    // Chooses the sheet variant: 3 for status 2, 1 for new novels (review 0), and
                    // 2 for any other review status. The contract flag is passed through as well.
                    if (dataBean.getStatus() == 2) {
                        BottomNovelOptView dialog = new BottomNovelOptView(getContext(), optListener, 3, dataBean.getIsContract());
                        mSharePopView = CommonUtil.getSharePopupView(getActivity(), dialog);
                    } else {
                        if (dataBean.getReviewStatus() == 0) {
                            BottomNovelOptView dialog = new BottomNovelOptView(getContext(), optListener, 1, dataBean.getIsContract());
                            mSharePopView = CommonUtil.getSharePopupView(getActivity(), dialog);
                        } else {
                            BottomNovelOptView dialog = new BottomNovelOptView(getContext(), optListener, 2, dataBean.getIsContract());
                            mSharePopView = CommonUtil.getSharePopupView(getActivity(), dialog);
                        }
                    }
                    if (mSharePopView != null) {
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });

            // Tapping the row opens the novel. Last-edit info is saved as JSON keyed by user id; a
            // saved entry for this novel opens the chapter editor at the saved chapter. When no
            // info is saved at all, or none of it matches this novel, the outline opens instead.
            mPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getStatus() == 2) {
                        ToastUtil.getInstance().toast("已下架作品不支持修改");
                        return;
                    }
                    boolean showFind = false;
                    String lastEdit = TextInfoUtil.getNovelLastEditInfo();
                    if (!TextUtils.isEmpty(lastEdit)) {
                        Gson gson = new Gson();
                        NovelLastEditBean bean = gson.fromJson(lastEdit, NovelLastEditBean.class);
                        List<NovelLastEditBean.DataBean> dataBeans = bean.getEditInfos().get(AppConfig.sUserBean.getId());
                        if (dataBeans != null) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                NovelLastEditBean.DataBean editBean = dataBeans.get(i);
                                if (editBean.getNovelId() == dataBean.getId()) {
                                    NovelEditTextFragment editTextFragment = new NovelEditTextFragment(editBean.getNovelId(), editBean.getChapterId());
                                    A13FragmentManager.getInstance().startActivity(getActivity(), editTextFragment);
                                    showFind = true;
                                }
                            }
                        }
                    } else {
                        NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        showFind = true;
                    }

                    if (!showFind) {
                        NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                }
            });

            // Publishing asks for confirmation first. It then goes through getNovelInfo, which
            // checks the novel's fields before anything is published.
            mPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getStatus() == 2) {
                        ToastUtil.getInstance().toast("已下架作品不支持修改");
                        return;
                    }
                    NovelPublishConfirmDialog dialog = new NovelPublishConfirmDialog(getActivity(), new NovelPublishConfirmDialog.Callback() {
                        @Override
                        public void confirm() {
                            getNovelInfo(dataBean.getId());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    dialog.show();

                }
            });


        }

    }

    /**
     * Opens the picker for exactly one image, with GIFs shown, 3 columns, no camera and no
     * preview, cropped to mShowRate. The result comes back to this fragment under
     * PhotoPicker.REQUEST_CODE.
     */
    private void callGallery() {
        // A static picker flag is reset before each launch, because it is shared by every caller
        // of the picker.
        PhotoPicker.sPickerState = 0;
        PhotoPicker.builder().setPhotoCount(1).setShowGif(true).setGridColumnCount(3).setCropType(3).setCropRate(mShowRate).setShowCamera(false).setPreviewEnabled(false).setPickType(1).start(getActivity(), this, PhotoPicker.REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                // Each selected image is decoded through getSmallBitmap and saved to storage, and
                // the saved copies are what gets uploaded.
                ArrayList<String> origList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                List<String> photos = new ArrayList<>();
                for (String path : origList) {
                    Bitmap bitmap = ImageUtils.getSmallBitmap(path);
                    String filePath = SDCardUtil.saveToSdCard(bitmap);
                    photos.add(filePath);
                }
                // A static upload type is set before each upload, since ImageLoadManager keeps it
                // between calls.
                ImageLoadManager.updateFromType(2);
                ImageLoadManager.getInstance().upLoadImage(photos, new ImageLoadManager.UploadImageListener() {
                    @Override
                    public void success(final List<String> urls) {
                        // Only the first uploaded URL is used; it becomes the cover of the novel
                        // recorded in mCurrentUpdateCover.
                        if (mCurrentUpdateCover != null && urls != null && urls.size() > 0) {
                            updateNovel(urls.get(0), mCurrentUpdateCover.getId());
                        }
                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void fail(int code, String message) {
                        // Only code 503003 shows the server's message; any other upload failure
                        // stays silent.
                        if (code == 503003) {
                            ToastUtil.getInstance().toast(message);
                        }
                    }
                });


            }

        }
    }

    /**
     * Sends a PUT whose JSON body sets only the cover. On success the list is reloaded, on the UI
     * thread via runOnUiThread whatever thread the callback arrives on. When the server returns a
     * state, its message is shown.
     */
    private void updateNovel(String url, int id) {
        NovelReqBean reqBean = new NovelReqBean();
        reqBean.setCover(url);

        Gson gson = new Gson();
        String reqBeanString = gson.toJson(reqBean);

        String reviewUrl = "https://editor.example/avg-editor-api/novel/" + id;
        OkHttpManager.getInstance().putAsyn(reviewUrl, reqBeanString
                , new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean baseBean) {
                        final Activity activity = getActivity();
                        // Stops when the fragment was detached while the request was running,
                        // because the steps below need the activity.
                        if (!isAdded() || activity == null) {
                            return;
                        }
                        if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == Constant.NORMAL_CODE) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    reLoadData();
                                }
                            });

                        } else if (isAdded() && getActivity() != null && baseBean != null && baseBean.getState() != null) {
                            ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Requests one page of the user's novels, using offset and limit and adding reviewStatus only
     * when a filter is set. A failure shows empty view type 2. A response with data replaces the
     * adapter contents on the handler thread.
     */
    private void loadAllNovelList(long offset, long limit) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("offset", String.valueOf(offset));
        paramMap.put("limit", String.valueOf(limit));
        if (mReviewStatus != -2) {
            paramMap.put("reviewStatus", String.valueOf(mReviewStatus));
        }

        OkHttpManager.getInstance().getAsyn("https://editor.example/avg-editor-api/novel", paramMap, new ResultCallback<NovelListBean>() {
            @Override
            public void onFailure(String msg) {
                mHadLoadData = true;
                loadDataFail();
                showEmptyView(true, 2);


            }

            @Override
            public void onResponse(final NovelListBean response) {
                if (response != null && response.getData() != null) {
                    mHadLoadData = true;
                    // Returns when the fragment has been detached or the handler is gone;
                    // mHadLoadData has already been set by then.
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is cleared before either branch, so a reload replaces
                            // the rows instead of appending to them.
                            mAdapter.clearData();
                            if (response.getData().getList() == null || response.getData().getList().size() == 0) {

                                // An empty list shows empty view type 10, and the retry listener
                                // is installed again so a tap reloads.
                                showEmptyView(true, 10);
                                setEmptyListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showEmptyView(false);
                                        showLoadingView1();
                                        reLoadData();
                                    }
                                });
                            } else {
                                showEmptyView(false);
                                dataArrived(response.getData().getList());
                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * @param novelId 小说id
     */
    final void deleteNovel(int novelId) {
        // Sends a DELETE that carries the novel id both in the path and in the JSON body. On
        // success a toast appears and the list reloads; any exception thrown by that reload is
        // swallowed.
        final String deleteUrl = "https://editor.example/avg-editor-api/novel/" + novelId;
        NovelDeleteReqBean bean = new NovelDeleteReqBean();
        bean.setNovelId(novelId);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().deleteAsyn(deleteUrl, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean baseBean) {
                final Activity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已删除");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                reLoadData();
                            } catch (Exception e) {

                            }

                        }
                    });

                } else if (isAdded() && getActivity() != null && baseBean != null && baseBean.getState() != null) {
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    protected void loadDataFail() {
        // getItemCount is always at least 2, so this finishes the refresh indicator whenever the
        // adapter exists.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        }
    }

    /**
     * Does nothing while logged out, leaving the login prompt set up in onViewCreated. Otherwise
     * it always fetches from offset 0.
     */
    @Override
    protected void loadData() {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        mHadLoadData = false;
        loadAllNovelList(0, mLimit);
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    protected void initRecyclerView() {
        // mLimit of 1000 with offset 0 makes one request fetch the whole list. The status bar
        // placeholder is sized to the real status bar height before the adapter is attached.
        mHadLoadData = false;
        mLimit = 1000;
        mOffset = 0;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so events stop arriving once the fragment
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event == null) {
            return;
        }
        if (!event.mLogin) {
            if (mAdapter != null) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            }
            mReloadData = true;
            mAdapter.clearData();
            dataArrived(new ArrayList<NovelListBean.DataBean>());
        } else {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateNewNovelEvent event) {
        if (event == null) {
            return;
        }
        reLoadData();
    }

    /**
     * Pull-to-refresh reloads after a 1-second delay. The runnable is kept so onDestroyView can
     * cancel it if the view goes away first.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    /**
     * Fetches the novel and checks its fields before publishing: the name must be 1 to 15
     * characters, the description 30 to 500 characters, and creativeType and readerGender must
     * each be 1 or 2. Any failed check opens the publish form for this novel; for example, a
     * 20-character description goes to the form. Only a novel passing every check is published
     * directly.
     */
    private void getNovelInfo(final int novelId) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("id", String.valueOf(novelId));
        OkHttpManager.getInstance().getAsyn("https://editor.example/avg-editor-api/novel/" + novelId, paramMap, new ResultCallback<NovelBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final NovelBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NovelBean.Data data = response.getData();
                            if (TextUtils.isEmpty(data.getName()) || data.getName().length() > 15) {
                                NovelPublishNovelFragment fragment = new NovelPublishNovelFragment(novelId);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else if (TextUtils.isEmpty(data.getDescription()) || data.getDescription().length() > 500 || data.getDescription().length() < 30) {
                                NovelPublishNovelFragment fragment = new NovelPublishNovelFragment(novelId);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else if (data.getCreativeType() != 1 && data.getCreativeType() != 2) {
                                NovelPublishNovelFragment fragment = new NovelPublishNovelFragment(novelId);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else if (data.getReaderGender() != 1 && data.getReaderGender() != 2) {
                                NovelPublishNovelFragment fragment = new NovelPublishNovelFragment(novelId);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                publishNovel(novelId);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends a POST with an empty body. Success shows a published toast, a server error shows the
     * server's message, and a network failure shows nothing. The list is not reloaded.
     */
    private void publishNovel(final int novelId) {
        final String reviewUrl = "https://editor.example/avg-editor-api/novel/" + novelId + "/publish";
        OkHttpManager.getInstance().postAsyn(reviewUrl, "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean baseBean) {
                final Activity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已发布");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else if (isAdded() && getActivity() != null && baseBean != null && baseBean.getState() != null) {
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Sends a PUT whose JSON body holds only payMode. Success shows a confirmation toast, and the
     * list is not reloaded afterwards.
     */
    final void updateNovelPayMode(final int novelId, int mode) {
        NovelReqPayModeBean bean = new NovelReqPayModeBean();
        bean.setPayMode(mode);
        String reqBeanString = new Gson().toJson(bean);
        String reviewUrl = "https://editor.example/avg-editor-api/novel/" + novelId + "/mode";
        OkHttpManager.getInstance().putAsyn(reviewUrl, reqBeanString
                , new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean bean) {
                        final FragmentActivity activity = getActivity();
                        if (!isAdded() || activity == null) {
                            return;
                        }
                        if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toast("设置成功");

                        } else if (isAdded() && getActivity() != null && bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

}
