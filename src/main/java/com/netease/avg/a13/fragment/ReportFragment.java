/*
 * A report screen: it loads a list of report reasons from the server, lets the user pick one and
 * add optional text of up to 300 characters, then posts the report as JSON. The constructor stores
 * the report type and target id and builds the page title. initRecyclerView installs the adapter
 * and shows that title, and loadData fetches the reasons into the list. Tapping a row or its radio
 * button stores that reason's id in mReasonId, redraws every row and enables the submit view. The
 * click handler's doReport reads mReasonId, mType, mTargetId and the edit text, and on a success
 * code finishes the host activity.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.ReportBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list fragment whose list items are the server's report reasons, shown as a single-choice
 * radio list.
 */
public class ReportFragment extends BasePageRecyclerViewFragment<ReportBean.DataBean> {
    @BindView(R.id.report_edit)
    EditText mReportEdit;
    @BindView(R.id.report)
    TextView mReport;
    @BindView(R.id.text_num)
    TextView mTextNum;


    /**
     * Both ids are wired by ReportFragment_ViewBinding. The back icon pops the top fragment, and
     * the submit view sends the report.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.report})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.report:
                doReport();
                break;
        }
    }


    /**
     * One of the type constants below. It picks the title prefix and the reasons endpoint, and is
     * sent as the report type.
     */
    private int mType;
    private int mTargetId;
    /**
     * Sent only when greater than zero; set through setFromGameId before submitting.
     */
    private int mFromGameId;
    /**
     * Stays 0 until the user taps a reason. bindView compares each item's id against it to decide
     * which radio is checked.
     */
    private int mReasonId;
    /**
     * Kept only when the constructor gets a type that matches no constant; otherwise replaced by a
     * per-type prefix, and the converted title is appended either way.
     */
    private String mTitle = "举报";
    @BindView(R.id.main_view)
    View mMainView;

    /**
     * Text longer than 300 characters is rejected with a toast before any request is built. For
     * example, 301 characters shows the toast and nothing is posted, while exactly 300 passes.
     */
    private void doReport() {
        if (mReportEdit.getText() != null && !TextUtils.isEmpty(mReportEdit.getText().toString())
                && mReportEdit.getText().toString().length() > 300) {
            ToastUtil.getInstance().toast("超出字数限制");
            return;
        }
        Constant.ReportParamBean paramBean = new Constant.ReportParamBean();
        paramBean.setType(mType);
        paramBean.setTargetId(mTargetId);
        paramBean.setReason(mReasonId);
        // Zero or a negative value leaves the bean's fromGameId unset.
        if (mFromGameId > 0) {
            paramBean.setFromGameId(mFromGameId);
        }
        // Empty or missing text is sent as an empty string, so the content field is always set.
        if (mReportEdit.getText() != null && !TextUtils.isEmpty(mReportEdit.getText().toString())) {
            paramBean.setContent(mReportEdit.getText().toString());
        } else {
            paramBean.setContent("");
        }
        Gson gson = new Gson();
        // The bean is serialized to a JSON string, which becomes the POST body.
        String param = gson.toJson(paramBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/report", param, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(BaseBean response) {
                // Success means the state code equals Constant.NORMAL_CODE. It shows a toast,
                // hides the keyboard and finishes the whole activity rather than popping only this
                // fragment.
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已提交举报信息");
                    CommonUtil.hideSoftInput(mReportEdit, getActivity());
                    // The callback can arrive after the fragment has been detached, when
                    // getActivity returns null.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }


    /**
     * Report target kinds passed to the constructor. Each maps to its own title prefix, and PERSON
     * also switches to the user-reasons endpoint.
     */
    public static final int GAME = 1;
    public static final int GAME_COMMENT = 2;
    public static final int GAME_COMMENT_RE = 3;
    public static final int TOPIC = 4;
    public static final int TOPIC_COMMENT = 5;
    public static final int TOPIC_COMMENT_RE = 6;
    public static final int TOPIC_THEME = 7;
    public static final int ROLE_CONFESSION = 8;
    public static final int COLLECTION = 9;
    public static final int PERSON = 10;


    @SuppressLint("ValidFragment")
    public ReportFragment(int type, int targetId, String title) {
        mType = type;
        mTargetId = targetId;
        switch (type) {
            case GAME:
                mTitle = "举报作品：";
                break;
            case GAME_COMMENT:
                mTitle = "举报评论：";
                break;
            case GAME_COMMENT_RE:
                mTitle = "举报回复：";
                break;
            case TOPIC:
                mTitle = "举报动态：";
                break;
            case TOPIC_COMMENT:
                mTitle = "举报评论：";
                break;
            case TOPIC_COMMENT_RE:
                mTitle = "举报回复：";
                break;
            case TOPIC_THEME:
                mTitle = "举报话题：";
                break;
            case ROLE_CONFESSION:
                mTitle = "举报表白语：";
                break;
            case COLLECTION:
                mTitle = "举报合集：";
                break;
            case PERSON:
                mTitle = "举报用户：";
                break;
        }
        try {
            CharSequence charSequence = CommonUtil.fromHtml(title);
            mTitle += charSequence;
        } catch (Exception e) {

        }
    }

    /**
     * Must be called before the user submits for the game id to be included.
     */
    public void setFromGameId(int gameId) {
        mFromGameId = gameId;
    }

    /**
     * Returns an empty class name. Refresh and swipe-refresh setup below are left empty, so this
     * list has no pull-to-refresh.
     */
    @Override
    protected String setClassName() {
        return "";
    }


    @Override
    public void onRefresh() {

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }


    /**
     * mTitle must already be built by the constructor, because setTitle reads it here.
     */
    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle(mTitle, true);
    }

    @Override
    protected void loadData() {
        loadReportList();
    }

    /**
     * Reasons are requested with no query parameters. PERSON reports use the user-specific reasons
     * endpoint and every other type uses the general one.
     */
    private void loadReportList() {
        String url = "http://api.example/avg-portal-api/report/reason";
        if (mType == PERSON) {
            url = "http://api.example/avg-portal-api/report/reason/user";

        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<ReportBean>() {
            @Override
            public void onFailure(String msg) {
                // Network failure goes to the base class's failure path.
                loadDataFail();
            }

            @Override
            public void onResponse(ReportBean response) {
                // The items are copied into a fresh list before being handed to dataArrived.
                if (response != null && response.getData() != null) {
                    List<ReportBean.DataBean> games = new ArrayList<>();
                    for (ReportBean.DataBean dataBean : response.getData()) {
                        games.add(dataBean);
                    }
                    dataArrived(games);
                } else {
                    // A null response or null data still calls dataArrived, with an empty list,
                    // instead of loadDataFail.
                    List<ReportBean.DataBean> games = new ArrayList<>();
                    dataArrived(games);
                }

            }
        });
    }


    @SuppressLint("ValidFragment")
    public ReportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Collapses the status bar view to zero height.
        if (mStatusBar != null) {
            // A view with no layout params gets new ones, so the zero height can still be applied.
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        // The submit view starts unclickable, and the main content starts hidden until bindView
        // shows it for the first non-null reason.
        mReport.setClickable(false);
        mMainView.setVisibility(View.INVISIBLE);
        mReportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 300 and turns red from 290 on. For
                // example, 295 characters shows "295/300" in red, 289 stays gray, and an empty
                // field resets to "0/300".
                if (!TextUtils.isEmpty(s)) {
                    mTextNum.setText(s.length() + "/300");
                    if (s.length() >= 290) {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_red));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                } else {
                    mTextNum.setText("0/300");
                    mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Fills the page tracking bean after the base class's defaults.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("举报");
        mPageParamBean.setPageUrl("/report");
        mPageParamBean.setPageDetailType("report");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Single-page adapter with no header, no footer and no more pages, so the whole reason list
     * comes from one load.
     */
    class Adapter extends BasePageRecyclerViewAdapter<ReportBean.DataBean> {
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // Item rows bind their reason. A load-more holder calls this adapter's loadMore, which
            // does nothing.
            if (holder instanceof ItemViewHolder) {
                final ReportBean.DataBean dataBean = mAdapterData.get(position);

                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // TYPE_ITEM uses the reason row layout. Any unknown view type falls back to another
            // layout but is still wrapped in an ItemViewHolder, which looks up the same radio and
            // info ids.
            switch (viewType) {
                case TYPE_ITEM: {
                    View view = mInflater.inflate(R.layout.report_item_layout, parent, false);
                    return new ItemViewHolder(view);
                }
                case TYPE_LOADING_MORE: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                }
                default: {
                    View view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    return new ItemViewHolder(view);
                }

            }
        }
    }


    /**
     * Row holder that keeps the radio button and description view of one reason.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        RadioButton mRadioButton;
        TextView mInfo;

        public ItemViewHolder(View view) {
            super(view);
            mRadioButton = (RadioButton) view.findViewById(R.id.radio);
            mInfo = (TextView) view.findViewById(R.id.info);
        }

        /**
         * Radio state is rebuilt on every bind from mReasonId, which keeps exactly one row
         * checked. For example, tapping the row with id 3 sets mReasonId to 3, and the full redraw
         * checks only that row and unchecks the rest.
         */
        public void bindView(final ReportBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                mMainView.setVisibility(View.VISIBLE);
                mInfo.setText(dataBean.getDescription());
                if (dataBean.getId() == mReasonId) {
                    mRadioButton.setChecked(true);
                } else {
                    mRadioButton.setChecked(false);
                }
                // The radio button and the whole row (the holder's mView) do the same thing:
                // select this reason and enable the submit view with its active background.
                mRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReasonId = dataBean.getId();
                        mAdapter.notifyDataSetChanged();
                        mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mReport.setClickable(true);
                    }
                });
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mReasonId = dataBean.getId();
                        mAdapter.notifyDataSetChanged();
                        mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mReport.setClickable(true);
                    }
                });


            }
        }
    }

}
