/*
 * Drives a search screen that switches one FrameLayout between three child views: search history
 * (the default), live prompt suggestions while typing, and a result view that is created only when
 * first needed. Text changes in the EditText pass through the TextWatcher into showView. The
 * keyboard search key, the search button and item clicks sent back from the history and prompt
 * views all end in showView(VIEW_RESULT, ...), which logs the page change and starts the result
 * search. Every showView call sets mCurrentPageType, which setClassName and setPageParamInfo later
 * read to pick logging parameters. initView must run before any showView call, because showView
 * uses the history and prompt views without null checks.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

public class DynamicSearchFragment extends BaseFragment implements TextView.OnEditorActionListener,DynamicSearchHistoryView.ClickSearchHistoryListener,DynamicSearchEditPromptView.ClickPromptItemListener{
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.clear_edit_text)
    ImageView mIcClearEditText;
    @BindView(R.id.search_text_edit)
    EditText mEditText;
    @BindView(R.id.view_layout)
    FrameLayout mViewLayout;
    DynamicSearchHistoryView mSearchHistoryView;
    DynamicSearchEditPromptView mDynamicSearchEditPromptView;
    DynamicSearchResultView mDynamicSearchResultView;
    private SearchHisDaoUtils mSearchHisDaoUtils;
    /**
     * Last type passed to showView (VIEW_DEFAULT, VIEW_PROMPT or VIEW_RESULT), read later when
     * building logging parameters.
     */
    private int mCurrentPageType;
    private Runnable mShowKeyBoardRunnable;
    /**
     * Time in milliseconds of the last search that passed the network check and the 500 ms gate in
     * goSearch(); it stays zero until the first such search.
     */
    private long mLastTime;
    /**
     * Page types accepted by showView; any other value hides all three child views and shows none.
     */
    public static final int VIEW_DEFAULT = 0;
    public static final int VIEW_PROMPT = 1;
    public static final int VIEW_RESULT = 2;
    protected LinearLayoutManager mLinearLayoutManager;
    protected BaseRecyclerViewAdapter mAdapter;
    /**
     * Passed into all three child views and used to choose between community and website logging
     * parameters; the no-argument constructor leaves it at 0.
     */
    private int mFromType;

    //fromType : 0 来自蜂巢；1 来自主站
    @SuppressLint("ValidFragment")
    public DynamicSearchFragment(int fromType) {
        mFromType = fromType;
    }

    @SuppressLint("ValidFragment")
    public DynamicSearchFragment() {

    }

    /**
     * Back first leaves the result view for history and clears the text; only when the result view
     * is absent or hidden does it close the keyboard and pop this fragment.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.go_search, R.id.clear_edit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                if (mDynamicSearchResultView != null && mDynamicSearchResultView.getVisibility() == View.VISIBLE) {
                    //返回搜索页面
                    showView(VIEW_DEFAULT, "");
                    // Clearing the text also fires onTextChanged with an empty string, which shows
                    // the history view again and hides the clear button.
                    mEditText.setText("");
                } else {
                    CommonUtil.hideSoftInput(mEditText, getActivity());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.clear_edit_text:
                mEditText.setText("");
                break;
            case R.id.go_search:
                CommonUtil.hideSoftInput(mEditText, getActivity());
                goSearch();
                break;
        }
    }

    //bind search key words
    @Override
    public void bindHot(String hotStr) {
        // The hint is ignored while the fragment is detached or before the edit text is bound;
        // once set, goSearch() uses it as the query when the box is blank.
        if (!TextUtils.isEmpty(hotStr) && isAdded() && mEditText != null) {
            mEditText.setHint(hotStr);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_search_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchHisDaoUtils = new SearchHisDaoUtils(getContext());
        mEditText.setOnEditorActionListener(this);
        mEditText.requestFocus();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Non-empty text shows the prompt view at once but fetches suggestions 50 ms later
                // through mHandler; if mHandler is null no suggestions load, and exceptions from
                // the fetch are swallowed.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mIcClearEditText.setVisibility(View.VISIBLE);
                    showView(VIEW_PROMPT, s.toString());
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mDynamicSearchEditPromptView.loadPromptWords(s.toString());
                                } catch (Exception ex) {

                                }
                            }
                        }, 50);
                    }
                } else {
                    // Empty text returns to the history view and hides the clear button.
                    showView(VIEW_DEFAULT, s.toString());
                    mIcClearEditText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initView();
        showView(VIEW_DEFAULT, "");
        // Makes the keyboard offer a search action, which onEditorAction turns into goSearch().
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard opens 400 ms after the view is created rather than immediately, and the
        // runnable is posted only when mHandler exists.
        mShowKeyBoardRunnable = new Runnable() {
            @Override
            public void run() {
                CommonUtil.showSoftInput(mEditText, getActivity());
            }
        };
        if (mHandler != null && mShowKeyBoardRunnable != null)
            mHandler.postDelayed(mShowKeyBoardRunnable, 400);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the static log fields to the community search-result values on every resume,
        // whatever view or fromType is current.
        A13LogManager.sPageDetailType = "topic_search_result";
        A13LogManager.sPageType = "COMMUNITY";
        A13LogManager.sFromPageDetailType = "topic_search";
        A13LogManager.sFromPageType = "COMMUNITY";
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            goSearch();
        }
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after the search.
        return false;
    }

    /**
     * When offline, shows a toast and returns without updating mLastTime. A call within 500 ms of
     * the last accepted one is dropped: for example, last at 1000 and now at 1300 gives 300 < 500,
     * so nothing happens. Otherwise the result list is scrolled to the top before the query is
     * chosen.
     */
    private void goSearch() {
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }

        if (Math.abs(mLastTime - System.currentTimeMillis()) < 500) {
            return;
        } else {
            if (mDynamicSearchResultView != null)///有可能结果view还没初始化出来，所以要做判断
                mDynamicSearchResultView.goPos(0);
        }

        mLastTime = System.currentTimeMillis();
        // Text counts as a query only if something remains after removing spaces, so "   " falls
        // through to the hint branch; the raw text, spaces included, is what gets saved and
        // searched.
        if (mEditText != null && mEditText.getText() != null &&
                !TextUtils.isEmpty(mEditText.getText().toString()) && !TextUtils.isEmpty(mEditText.getText().toString().replaceAll(" ", ""))) {
            RealmSearchHistoryBean data = new
                    RealmSearchHistoryBean(mEditText.getText().toString(),
                    1, String.valueOf(System.currentTimeMillis()));
            mSearchHisDaoUtils.insertData(data);
            showView(VIEW_RESULT, mEditText.getText().toString());
        } else {
            if (mEditText != null && !TextUtils.isEmpty(mEditText.getHint())) {
                // Copying the hint into the box fires the TextWatcher, which briefly shows the
                // prompt view before showView(VIEW_RESULT) replaces it.
                mEditText.setText(mEditText.getHint().toString());
                RealmSearchHistoryBean data = new
                        RealmSearchHistoryBean(mEditText.getHint().toString(),
                        1, String.valueOf(System.currentTimeMillis()));
                mSearchHisDaoUtils.insertData(data);
                showView(VIEW_RESULT, mEditText.getHint().toString());
            } else {
                ToastUtil.getInstance().toast("输入为空");
            }
        }
    }

    /**
     * Adds the history and prompt views to the container once; showView adds the result view
     * later, on the first VIEW_RESULT request.
     */
    private void initView() {
        mSearchHistoryView = new DynamicSearchHistoryView(getActivity(), this,mFromType);
        mDynamicSearchEditPromptView = new DynamicSearchEditPromptView(getActivity(), this,mFromType);
        mViewLayout.addView(mSearchHistoryView);
        mViewLayout.addView(mDynamicSearchEditPromptView);
    }

    /**
     * Hides every child first, so afterwards exactly one is visible, or none for an unknown type.
     * The result view is built and added only when first needed and stays in the container for
     * later calls.
     */
    private void showView(int type, String text) {
        mSearchHistoryView.setVisibility(View.INVISIBLE);
        mDynamicSearchEditPromptView.setVisibility(View.INVISIBLE);
        if (mDynamicSearchResultView != null) mDynamicSearchResultView.setVisibility(View.INVISIBLE);

        if (mDynamicSearchResultView == null && type == VIEW_RESULT) {
            mDynamicSearchResultView = new DynamicSearchResultView(getActivity(), this,mFromType);
            mViewLayout.addView(mDynamicSearchResultView);
        }
        mCurrentPageType = type;
        switch (type) {
            case VIEW_RESULT:
                PageParamBean newPageParamBean=new PageParamBean();
                if (mFromType==0){
                    newPageParamBean.setPageName("社区搜索结果");
                    newPageParamBean.setPageUrl("/topic/search/result");
                    newPageParamBean.setPageDetailType("topic_search_result");
                    newPageParamBean.setPageType("COMMUNITY");
                }else {
                    newPageParamBean.setPageName("搜索结果");
                    newPageParamBean.setPageUrl("/search/result");
                    newPageParamBean.setPageDetailType("search_result");
                    newPageParamBean.setPageType("WEBSITE");
                }

                // Logs the move from the current page parameters to the result-page parameters
                // built above; mPageParamBean itself is not updated here.
                A13LogManager.getInstance().logPageClick(mPageParamBean, newPageParamBean);
                CommonUtil.hideSoftInput(mEditText, getActivity());
                if (mDynamicSearchResultView != null) {
                    mDynamicSearchResultView.setVisibility(View.VISIBLE);
                    mDynamicSearchResultView.goSearch(text);
                }
                break;
            case VIEW_DEFAULT:
                mSearchHistoryView.setVisibility(View.VISIBLE);
                ///刷新、添加历史搜索记录
                mSearchHistoryView.loadHistoryData();
                break;
            case VIEW_PROMPT:
                mDynamicSearchEditPromptView.setVisibility(View.VISIBLE);
                break;
        }
    }

    //点击历史搜索和热门搜索中item后直接搜索
    @Override
    public void goSearch(String keyword) {
        // Handles a keyword picked from history or hot items. The caret goes to the end of the
        // text but no further than index 30, so a 45-character keyword gets caret 30. Unlike
        // goSearch(), there is no network check, no 500 ms gate and no history insert here.
        if (!TextUtils.isEmpty(keyword)) {
            mEditText.setText(keyword);
            if (keyword.length() <= 30) {
                mEditText.setSelection(keyword.length());
            } else {
                mEditText.setSelection(30);
            }
            if (mDynamicSearchResultView != null)
                mDynamicSearchResultView.goPos(0);
            showView(VIEW_RESULT, keyword);
        }
    }

    @Override
    public void clickPrompt(String keyword) {
        // Same flow for a prompt suggestion, with the caret capped at 20 instead of 30. setText
        // first fires the TextWatcher and shows the prompt view, which the following
        // showView(VIEW_RESULT) replaces.
        if (!TextUtils.isEmpty(keyword)) {
            mEditText.setText(keyword);
            int length = keyword.length();
            if (length > 20)
                length = 20;
            mEditText.setSelection(length);
            if (mDynamicSearchResultView != null)
                mDynamicSearchResultView.goPos(0);
            showView(VIEW_RESULT, keyword);
        }
    }

    /**
     * Returns true when it handled back by leaving the result view for history; false tells the
     * caller to handle back itself.
     */
    public boolean doBackPressed() {
        if (mDynamicSearchResultView != null && mDynamicSearchResultView.getVisibility() == View.VISIBLE) {
            //返回搜索页面
            showView(VIEW_DEFAULT, "");
            mEditText.setText("");
            return true;
        }
        return false;
    }


    @Override
    protected String setClassName() {
        // The log type stays COMMUNITY in both branches regardless of mFromType; only the detail
        // type and the returned page string follow mCurrentPageType.
        if (mCurrentPageType==VIEW_RESULT){
            mLogPageType="COMMUNITY";
            mLogPageDetailType="topic_search_result";
            return "http://site.example/topic/search/result";
        }else {
            mLogPageType="COMMUNITY";
            mLogPageDetailType="topic_search";
            return "http://site.example/topic/search";
        }
    }

    @Override
    public void setPageParamInfo() {
        // Calls the base implementation first, then overwrites the mPageParamBean fields according
        // to mCurrentPageType and mFromType.
        super.setPageParamInfo();
        if (mCurrentPageType==VIEW_RESULT){
            if(mFromType==1){
                mPageParamBean.setPageName("搜索结果");
                mPageParamBean.setPageUrl("/search/result");
                mPageParamBean.setPageDetailType("search_result");
                mPageParamBean.setPageType("WEBSITE");
            }else {
                mPageParamBean.setPageName("社区搜索结果");
                mPageParamBean.setPageUrl("/topic/search/result");
                mPageParamBean.setPageDetailType("topic_search_result");
                mPageParamBean.setPageType("COMMUNITY");
                // A new session is created only for the community result page.
                CommonUtil.createSession();
            }
        }else {
            if (mFromType==1){
                mPageParamBean.setPageName("搜索");
                mPageParamBean.setPageUrl("/home/search");
                mPageParamBean.setPageDetailType("home_search");
                mPageParamBean.setPageType("WEBSITE");
            }else {
                mPageParamBean.setPageName("社区搜索");
                mPageParamBean.setPageUrl("/topic/search");
                mPageParamBean.setPageDetailType("topic_search");
                mPageParamBean.setPageType("COMMUNITY");
            }

        }
    }
}
