/*
 * Shows one announcement: its title, its publish time and its rich-text content, with the category
 * name in the header. A fragment starts from a bean passed to its constructor, or from an id kept
 * in its arguments, and renders whatever that bean holds. It then fetches the full announcement by
 * id and renders again on the fragment's handler. Views are injected by the ButterKnife binding
 * class, so bindView checks them for null before use, and onDestroyView removes any render still
 * queued. Failures and error states fall back to the base class's empty view, and tapping that
 * view retries the request.
 */
package com.netease.avg.a13.fragment.topic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.R;

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AnnouncementDetailBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

public class AnnouncementDetailFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView mAnnouncementTitle;
    @BindView(com.netease.avg.a13.R.id.time)
    TextView mPublishTime;
    @BindView(com.netease.avg.a13.R.id.detail)
    A13RichView mDetail;
    /**
     * Current announcement. Each response replaces it wholesale with the response's data, which
     * may be null.
     */
    private AnnouncementDetailBean.DataBean mDetailBean;
    /**
     * Kept so onDestroyView can cancel a render that was posted after the request returned.
     */
    private Runnable mBindViewRunnable;

    /**
     * The no-arg constructor leaves mDetailBean null unless the arguments hold an id. bindView then
     * shows the missing-announcement view, and loadDetail sends no request. The bean's id is kept
     * in the arguments, so a fragment the system recreates gets a bean with that id in onCreate.
     */
    @SuppressLint("ValidFragment")
    public AnnouncementDetailFragment(
        AnnouncementDetailBean.DataBean dataBean) {
        mDetailBean = dataBean;
        if (dataBean != null) {
            Bundle args = new Bundle();
            args.putInt("id", dataBean.getId());
            setArguments(args);
        }
    }

    @SuppressLint("ValidFragment")
    public AnnouncementDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the bean and its id are in place before the base class's
        // onCreate. Only the id is restored; title and content stay empty until loadDetail
        // answers.
        if (mDetailBean == null && getArguments() != null && getArguments().containsKey("id")) {
            mDetailBean = new AnnouncementDetailBean.DataBean();
            mDetailBean.setId(getArguments().getInt("id"));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
        savedInstanceState) {
        View view = inflater.inflate(com.netease.avg.a13.R.layout.fragment_announcement_detail_layout,
            container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a render still waiting in the handler queue, so it does not run after the view is
        // gone.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mAnnouncementTitle);
        // The empty view's image and text are set before the first bindView, which may show that
        // view at once when there is no bean.
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_1);
        setEmptyText(getString(com.netease.avg.a13.R.string.announcement_missed));
        // Renders the passed-in or restored bean immediately, then requests fresh data; the second
        // render replaces the first.
        bindView();
        loadDetail();
        // Tapping the empty view only retries the request; the render follows from the response.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDetail();
            }
        });
    }

    private void bindView() {
        // With no bean there is nothing to show or fetch, so the empty view is shown. This also
        // happens after a response that carried null data.
        if (mDetailBean == null) {
            setEmptyText(
                getString(com.netease.avg.a13.R.string.announcement_missed));
            showEmptyView(true);
            return;
        }
        // Skips rendering once the fragment has left its activity or the binding has nulled the
        // views.
        if (!isAdded() || isDetached() || mAnnouncementTitle == null ||
            mDetail == null || mPublishTime == null) {
            return;
        }
        // A blank title hides the title view instead of leaving an empty line.
        if (!TextUtils.isEmpty(mDetailBean.getTitle())) {
            mAnnouncementTitle.setVisibility(View.VISIBLE);
            mAnnouncementTitle.setText(mDetailBean.getTitle());
        } else {
            mAnnouncementTitle.setVisibility(View.GONE);
        }
        mDetail.setRichView(mDetailBean.getContent(), 101,
            mPageParamBean);
        // The publish time is the bean's createTime, formatted by CommonUtil.longTimeToYear2 and
        // placed into the publish_time string.
        mPublishTime.setText(
            getString(com.netease.avg.a13.R.string.publish_time,
                CommonUtil.longTimeToYear2(mDetailBean.getCreateTime())));
        // The header keeps its existing text when the category name is blank.
        if (!TextUtils.isEmpty(mDetailBean.getCategoryName())) {
            mHeaderTitle.setText(mDetailBean.getCategoryName());
        }
    }

    private void loadDetail() {
        // Does nothing without a bean, since the request needs its id.
        if (mDetailBean != null) {
            int announcementId = mDetailBean.getId();
            OkHttpManager.getInstance().getAsyn(
                "http://api.example/editor-api/editor/notice/" + announcementId, null,
                new ResultCallback<AnnouncementDetailBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        AnnouncementDetailFragment.this.loadDataFail();
                    }

                    @Override
                    public void onResponse(AnnouncementDetailBean response) {
                        if (response != null) {
                            // The bean is replaced before the state is checked, so even an error
                            // response overwrites it, with null when the response has no data.
                            mDetailBean = response.getData();
                        }
                        // Only an error code with a non-empty message shows that message in the
                        // empty view. An error code with no message falls through and renders.
                        if (response != null && response.getState() != null &&
                            response.getState().getCode() !=
                                Constant.NORMAL_CODE && !TextUtils
                            .isEmpty(response.getState().getMessage())) {
                            setEmptyText(response.getState().getMessage());
                            showEmptyView(true);
                        } else {
                            // Rendering is posted to the handler rather than run here, and the
                            // runnable is stored so onDestroyView can remove it. With no handler,
                            // nothing is rendered.
                            mBindViewRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    bindView();
                                }
                            };
                            if (mHandler != null) {
                                mHandler.post(mBindViewRunnable);
                            }
                        }
                    }
                });
        }
    }

    @Override
    protected void loadDataFail() {
        // Shows the base failure state only when a bean exists but has no content, so a failed
        // retry keeps an announcement already on screen. With no bean, nothing changes.
        if (mDetailBean != null && TextUtils
            .isEmpty(mDetailBean.getContent())) {
            super.loadDataFail();
        }
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        // Only the back icon is handled; it pops the top fragment for the activity.
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // The page name is a fixed string. The page URL carries the announcement id only when a
        // bean exists.
        mPageParamBean.setPageName("\u5e73\u53f0\u516c\u544a\u8be6\u60c5\u9875");
        if (mDetailBean != null) {
            mPageParamBean
                .setPageUrl("/creator/announcement/detail/" + mDetailBean.getId());
        }
        mPageParamBean.setPageDetailType("announcement_detail");
        mPageParamBean.setPageType("WEBSITE");
    }
}
