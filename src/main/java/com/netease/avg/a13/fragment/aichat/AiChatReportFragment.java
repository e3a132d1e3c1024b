/*
 * Shows a list of report reasons fetched from the server, lets the user pick one with radio
 * buttons and type up to 300 characters, then posts a report and closes the host activity on
 * success. The constructor fixes the report type, target, chat ids and title. loadData calls
 * loadReportList, whose result goes to dataArrived and is drawn by Adapter and ItemViewHolder.
 * Each row tap writes the shared mReasonId and enables the submit button, and doReport later reads
 * mReasonId together with the typed text to build the request. The form stays invisible until a
 * row is bound, and the submit button stays unclickable until a row is tapped.
 */
package com.netease.avg.a13.fragment.aichat;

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
import java.util.Map;

public class AiChatReportFragment extends BasePageRecyclerViewFragment<ReportBean.DataBean> {

    /**
     * Default title used when the no-argument constructor runs or when the type matches no case in
     * the constructor.
     */
    private String mTitle = "举报";
    /**
     * Id of the reason last tapped in the list. It starts at 0 and is sent as the reason by
     * doReport.
     */
    private int mReasonId;

    /**
     * One of the type constants below. It picks the title, the reason endpoint and which success
     * toast shows.
     */
    private int mType;

    private int mTargetId;

    private int mFromGameId;

    /**
     * Chat ids copied from the constructor argument and sent, joined with commas, as the report's
     * detail ids.
     */
    private List<String> mChatIds = new ArrayList<>();

    @BindView(R.id.main_view)
    View mMainView;

    @BindView(R.id.report)
    TextView mReport;

    @BindView(R.id.report_edit)
    EditText mReportEdit;

    @BindView(R.id.text_num)
    TextView mTextNum;

    //游戏
    public final static int GAME = 1;

    //游戏评论
    public final static int GAME_COMMENT = 2;

    //游戏回复
    public final static int GAME_COMMENT_RE = 3;

    //话题动态
    public final static int TOPIC = 4;

    //话题评论
    public final static int TOPIC_COMMENT = 5;

    //话题评论回复
    public final static int TOPIC_COMMENT_RE = 6;

    //话题话题
    public final static int TOPIC_THEME = 7;

    //角色表白消息
    public final static int ROLE_CONFESSION = 8;

    //合集
    public final static int COLLECTION = 9;

    //用户
    public final static int PERSON = 10;

    /**
     * The two AI chat types are the only ones that get a success toast in doReport.
     */
    public final static int AI_CHAT_REPORT = 11;

    public final static int AI_CHAT_FEEDBACK = 12;

    @SuppressLint("ValidFragment")
    public AiChatReportFragment() {
        super();
    }

    /**
     * Builds the title from a type-specific prefix followed by the HTML-decoded title argument.
     * For example, AI_CHAT_FEEDBACK with the title "abc" gives "反馈建议abc". An unmatched type keeps
     * the default mTitle as the prefix.
     */
    @SuppressLint("ValidFragment")
    public AiChatReportFragment(int type, int targetId, String title, List<String> chatIds) {
        super();
        this.mType = type;
        this.mTargetId = targetId;
        // A null or empty list leaves mChatIds empty, so no detail ids are sent.
        if (chatIds != null && chatIds.size() > 0) {
            mChatIds.addAll(chatIds);
        }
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
            case COLLECTION:
                mTitle = "举报合集：";
                break;
            case PERSON:
                mTitle = "举报用户：";
                break;
            case ROLE_CONFESSION:
                mTitle = "举报表白语：";
                break;
            case AI_CHAT_REPORT:
                mTitle = "举报聊天";
                break;
            case AI_CHAT_FEEDBACK:
                mTitle = "反馈建议";
                break;
        }
        // Any exception while decoding the title is swallowed, which leaves only the prefix.
        try {
            mTitle += CommonUtil.fromHtml(title);
        } catch (Exception e) {

        }
    }

    /**
     * Optional. The id is only sent when it is greater than zero, and it must be set before submit
     * to take effect.
     */
    public void setFromGameId(int fromGameId) {
        this.mFromGameId = fromGameId;
    }

    /**
     * Rejects text over 300 characters with a toast. Otherwise it builds the request body from the
     * fields and the typed text, serializes it with Gson and posts it asynchronously.
     */
    private void doReport() {
        if (mReportEdit.getText() != null && !TextUtils.isEmpty(mReportEdit.getText().toString())
                && mReportEdit.getText().toString().length() > 300) {
            ToastUtil.getInstance().toast("超出字数限制");
            return;
        }
        Constant.ReportParamBean reportParamBean = new Constant.ReportParamBean();
        reportParamBean.setType(mType);
        reportParamBean.setTargetId(mTargetId);
        reportParamBean.setReason(mReasonId);
        // Joins the ids with commas and no trailing comma: ["a","b","c"] becomes "a,b,c" and a
        // single id stays "a". An empty list gives an empty string, which is not sent.
        StringBuilder targetDetailIds = new StringBuilder();
        for (int i = 0; i < mChatIds.size(); i++) {
            if (i <= mChatIds.size() - 2) {
                targetDetailIds.append(mChatIds.get(i)).append(",");
            } else {
                targetDetailIds.append(mChatIds.get(i));
            }
        }
        if (!TextUtils.isEmpty(targetDetailIds.toString())) {
            reportParamBean.setTargetDetailIds(targetDetailIds.toString());
        }
        if (mFromGameId > 0) {
            reportParamBean.setFromGameId(mFromGameId);
        }
        // Empty or null text is sent as an empty string rather than left unset.
        if (mReportEdit.getText() != null && !TextUtils.isEmpty(mReportEdit.getText().toString())) {
            reportParamBean.setContent(mReportEdit.getText().toString());
        } else {
            reportParamBean.setContent("");
        }
        String param = new Gson().toJson(reportParamBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/report", param, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(BaseBean bean) {
                // The state code is compared as text, so a code of 200000 counts as success
                // whatever its type is in BaseBean.
                if (bean != null && bean.getState() != null && "200000".equals("" + bean.getState().getCode())) {
                    if (mType == AI_CHAT_REPORT) {
                        ToastUtil.getInstance().toast("已提交举报信息");
                    } else if (mType == AI_CHAT_FEEDBACK) {
                        ToastUtil.getInstance().toast("反馈成功");
                    }
                    // The soft keyboard is hidden before the activity finishes. getActivity can be
                    // null if the fragment is detached by the time the response arrives.
                    CommonUtil.hideSoftInput(mReportEdit, getActivity());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // On any other code the server's message is shown. When the response has no
                    // state, nothing is shown.
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_layout, container, false);
        return view;
    }

    /**
     * Does nothing, so a refresh request does not reload the reasons.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Bound to both the back icon and the submit button. Back pops the top fragment, and submit
     * calls doReport.
     */
    @OnClick({R.id.ic_back, R.id.report})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.report:
                doReport();
                break;
        }
    }

    /**
     * Sets the page name, url, detail type and page type recorded for this screen.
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
     * Sets up the single-column list and applies the title built in the constructor.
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
     * Fetches the reasons for mType and passes the type as a query parameter. When mType is PERSON
     * it uses a separate user endpoint.
     */
    private void loadReportList() {
        String url = "http://api.example/avg-portal-api/report/reason";
        if (mType == PERSON) {
            url = "http://api.example/avg-portal-api/report/reason/user";
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", mType + "");
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<ReportBean>() {
            @Override
            public void onFailure(String message) {
                // A failed request goes to loadDataFail.
                loadDataFail();
            }

            @Override
            public void onResponse(ReportBean reportBean) {
                // A null body or null data is delivered as an empty list, so the page still
                // finishes loading.
                if (reportBean != null && reportBean.getData() != null) {
                    List<ReportBean.DataBean> list = new ArrayList<ReportBean.DataBean>();
                    for (ReportBean.DataBean data : reportBean.getData()) {
                        list.add(data);
                    }
                    dataArrived(list);
                } else {
                    List<ReportBean.DataBean> list = new ArrayList<ReportBean.DataBean>();
                    dataArrived(list);
                }
            }
        });
    }

    /**
     * Shows the reasons as one page, with no header, footer or further pages.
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
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(view);
                    return loadMoreViewHolder;
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.report_item_layout, parent, false);
                    AiChatReportFragment.ItemViewHolder itemViewHolder = new AiChatReportFragment.ItemViewHolder(view);
                    return itemViewHolder;
                // Any other view type also gets an ItemViewHolder, but on a different layout.
                default:
                    view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    AiChatReportFragment.ItemViewHolder viewHolder = new AiChatReportFragment.ItemViewHolder(view);
                    return viewHolder;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof AiChatReportFragment.ItemViewHolder) {
                ReportBean.DataBean data = mAdapterData.get(position);
                ((AiChatReportFragment.ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Reached only for a loading-more holder, and loadMore does nothing here.
                loadMore();
            }
        }
    }

    /**
     * An inner class, so it can read and write the fragment's mReasonId, mMainView, mReport and
     * mAdapter.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        RadioButton mRadioButton;

        TextView mInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRadioButton = (RadioButton) itemView.findViewById(R.id.radio);
            mInfo = (TextView) itemView.findViewById(R.id.info);
        }

        /**
         * Shows the form once the first row binds and checks the radio only for the row whose id
         * equals mReasonId. Both the radio and the whole row select this reason.
         */
        public void bindView(final ReportBean.DataBean data, int position) {
            if (data != null) {
                mMainView.setVisibility(View.VISIBLE);
                mInfo.setText(data.getDescription());
                if (data.getId() == mReasonId) {
                    mRadioButton.setChecked(true);
                } else {
                    mRadioButton.setChecked(false);
                }
                mRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mReasonId = data.getId();
                        // Rebinding every row unchecks the previous choice, so at most one radio
                        // is shown checked.
                        mAdapter.notifyDataSetChanged();
                        // Selecting a reason switches the submit button to its active background
                        // and makes it clickable.
                        mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mReport.setClickable(true);
                    }
                });
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mReasonId = data.getId();
                        mAdapter.notifyDataSetChanged();
                        mReport.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mReport.setClickable(true);
                    }
                });
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Collapses the status bar spacer to zero height, creating layout params if it has none.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Submit stays disabled until a reason row is tapped, and the form stays hidden until a
        // row is bound.
        mReport.setClickable(false);
        mMainView.setVisibility(View.INVISIBLE);
        // Keeps the "n/300" counter in step with the text.
        mReportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mTextNum.setText(s.length() + "/300");
                    // The counter turns red from 290 characters. For example, 295 characters show
                    // "295/300" in red and 100 show "100/300" in gray, while empty text shows
                    // "0/300".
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
}
