/*
 * A suggestion dropdown for a search box: for a non-empty keyword it requests association results,
 * shows each result with the keyword highlighted, and adds tag chips that open a game, category,
 * topic, collection or person page. loadPromptWords clears the list, sends the request and posts a
 * runnable that refills mPromptWords and refreshes the adapter. mKeyWord is shared by that
 * runnable and by the row binder, which highlights matches of it. Tapping a row saves the keyword
 * to search history and passes it to the listener; tapping a chip opens a page tagged with
 * mPageParamBean as its source.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SearchAssociationBean;
import com.netease.avg.a13.bean.SearchPromptWordBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicSearchEditPromptView extends LinearLayout {
    private Handler mHandler;
    private RecyclerView mRecyclerView;
    /**
     * Backing list read directly by Adapter and filled only from the posted bind runnable.
     */
    private List<SearchAssociationBean.DataBean.ListBean> mPromptWords = new ArrayList<>();
    private ClickPromptItemListener mClickPromptItemListener;
    private SearchHisDaoUtils mSearchHisDaoUtils;
    /**
     * Holds only the most recently created bind runnable; each new response replaces it.
     */
    private Runnable mBindViewRunnable;
    /**
     * Latest keyword passed to loadPromptWords; used to discard stale responses and as the
     * highlight text.
     */
    private String mKeyWord;
    private Adapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private LayoutInflater mInflater;
    private int mFromType;
    /**
     * Source-page info attached to every fragment opened from a chip, chosen once in the
     * constructor from the from-type.
     */
    private PageParamBean mPageParamBean = new PageParamBean() ;

    public DynamicSearchEditPromptView(Context context, ClickPromptItemListener clickPromptItemListener, int fromType) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mSearchHisDaoUtils = new SearchHisDaoUtils(getContext());
        mClickPromptItemListener = clickPromptItemListener;
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // A from-type of 0 is stored as 2. Any value other than 1, including that 2, gets the
        // community page info below, and the stored value is later sent as the "order" request
        // parameter.
        mFromType = fromType;
        if(mFromType == 0) {
            mFromType = 2;
        }
        if(mFromType == 1) {
            mPageParamBean.setPageName("搜索");
            mPageParamBean.setPageUrl("/home/search");
            mPageParamBean.setPageDetailType("home_search");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("社区搜索");
            mPageParamBean.setPageUrl("/topic/search");
            mPageParamBean.setPageDetailType("topic_search");
            mPageParamBean.setPageType("COMMUNITY");
        }
    }

    /**
     * Does nothing for an empty keyword or when this view is not visible, so the current list
     * stays as it is in those cases.
     */
    public void loadPromptWords(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // Clears old suggestions at once, so the list stays empty until a matching response
        // arrives. A failed request leaves it empty.
        mPromptWords.clear();
        mAdapter.notifyDataSetChanged();
        mKeyWord = keyword;
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("order", String.valueOf(mFromType));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/association", params, new ResultCallback<SearchAssociationBean>() {
            @Override
            public void onFailure(String string) {
            }

            @Override
            public void onResponse(final SearchAssociationBean response) {
                // The result is applied through the Handler made in the constructor, so the list
                // and adapter are changed on that Handler's thread rather than inside the network
                // callback.
                mBindViewRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A response with no data or no list is dropped without touching the
                        // already-cleared list.
                        if (response == null || response.getData() == null || response.getData().getList() == null || mAdapter == null) {
                            return;
                        }
                        // Only the response for the latest mKeyWord replaces the list, and
                        // highlighting uses that same mKeyWord.
                        if (!TextUtils.equals(keyword, mKeyWord)) {
                            return;
                        }
                        mPromptWords.clear();
                        mPromptWords.addAll(response.getData().getList());
                        mAdapter.notifyDataSetChanged();
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mBindViewRunnable);
                }
            }
        });
    }

    public interface ClickPromptItemListener {
        void clickPrompt(String prompt);
    }

    /**
     * Item count and binding come from the outer mPromptWords, not from the base adapter's own
     * data.
     */
    class Adapter extends BaseRecyclerViewAdapter<SearchPromptWordBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return mPromptWords.size();
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.search_prompt_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Guards against a position beyond the list, which can happen if the list was cleared
            // before the RecyclerView relaid out.
            if (mPromptWords == null || mPromptWords.size() <= position) {
                return;
            }
            SearchAssociationBean.DataBean.ListBean promptWordBean = mPromptWords.get(position);
            if (promptWordBean == null) {
                return;
            }
            ((ViewHolder) holder).bindView(promptWordBean);
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        TextView mPromptText;
        LinearLayout mTagLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mPromptText = (TextView) itemView.findViewById(R.id.search_prompt_text);
            mTagLayout = (LinearLayout) itemView.findViewById(R.id.tag_layout);
        }

        /**
         * Text is highlighted first. The chip row is shown only when types and a non-empty jump
         * list are both present, otherwise it is hidden.
         */
        public void bindView(SearchAssociationBean.DataBean.ListBean promptWordBean) {
            changeText(mPromptText, promptWordBean.getKeyword(), mKeyWord);
            if(promptWordBean.getTypes() == null || promptWordBean.getJump() == null || promptWordBean.getJump().size() <= 0) {
                mTagLayout.setVisibility(View.GONE);
            } else {
                mTagLayout.setVisibility(VISIBLE);
                // Holders are recycled, so chips from a previous row must be removed before new
                // ones are added.
                mTagLayout.removeAllViews();
                for(SearchAssociationBean.DataBean.ListBean.JumpBean jumpBean : promptWordBean.getJump()) {
                    if(jumpBean == null) {
                        // The first null jump entry ends the loop, so any entries after it get no
                        // chip.
                        break;
                    }
                    // Captured as final so the click listener below can switch on the same type
                    // used for the label.
                    final int type = jumpBean.getType();
                    View tagView = mInflater.inflate(R.layout.dynamic_search_association_tag_item, mTagLayout, false);
                    // Casts the context to Activity, so this view must be created with an Activity
                    // context.
                    CommonUtil.setGradientBackground(tagView.findViewById(R.id.view), (Activity) getContext(), 16.0F, "#F6F7F9");
                    TextView title = (TextView) tagView.findViewById(R.id.title);
                    ImageView image = (ImageView) tagView.findViewById(R.id.image);
                    image.setVisibility(GONE);
                    final SearchAssociationBean.DataBean.ListBean.JumpBean finalJumpBean = jumpBean;
                    final View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Types 1, 3 and 4 open a detail page with the jump's detail id, type
                            // 2 opens a category page, and type 5 opens a person page. Each is
                            // tagged with mPageParamBean.
                            switch (type) {
                                case 1:
                                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                                            new GameDetailFragment(finalJumpBean.getDetailId(), "")
                                                    .setFromPageParamInfo(mPageParamBean));
                                    break;
                                case 2:
                                    // Builds a one-item category list from the jump's tag key and
                                    // value, with the suggestion keyword as its id.
                                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                                    categoriesBean.setName(finalJumpBean.getTagKey());
                                    categoriesBean.setId(promptWordBean.getKeyword());
                                    categoriesBean.setKey(finalJumpBean.getTagValue());
                                    categoriesBeans.add(categoriesBean);
                                    BaseFragment fragmentClassify = new ClassifyFragment(categoriesBeans, 0) ;
                                    fragmentClassify.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragmentClassify);
                                    break;
                                case 3:
                                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                                            new TopicDetailFragment(finalJumpBean.getDetailId(), false)
                                                    .setFromPageParamInfo(mPageParamBean));
                                    break;
                                case 4:
                                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                                            new CollectionDetailFragment(finalJumpBean.getDetailId(), false)
                                                    .setFromPageParamInfo(mPageParamBean));
                                    break;
                                case 5:
                                    A13FragmentManager.getInstance().startPersonActivity(getContext(), new PersonInfoFragment(finalJumpBean.getDetailId()).setFromPageParamInfo(mPageParamBean));
                                    break;
                            }
                        }
                    };
                    switch (type) {
                        case 1:
                            title.setText("作品");
                            break;
                        case 2:
                            title.setText("作品标签");
                            break;
                        case 3:
                            title.setText("话题");
                            // Only type 3 chips show the image. Every other chip keeps it hidden
                            // as set above.
                            image.setVisibility(VISIBLE);
                            break;
                        case 4:
                            title.setText("合集");
                            break;
                        case 5:
                            title.setText("大V");
                            break;
                    }
                    // The chip was already inflated and its listener built, but a type outside
                    // 1..5 is never added, so it shows no chip and gets no click handler.
                    if(type < 1 || type > 5){
                        continue;
                    }
                    mTagLayout.addView(tagView);
                    tagView.setOnClickListener(onClickListener);
                }
            }
            // A row tap stores the keyword as a type-1 history entry stamped with the current time
            // in milliseconds, then reports it to the listener if one was given.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealmSearchHistoryBean searchHistoryBean = new RealmSearchHistoryBean();
                    searchHistoryBean.setmHistory(promptWordBean.getKeyword());
                    searchHistoryBean.setmType(1);
                    searchHistoryBean.setmTime(String.valueOf(System.currentTimeMillis()));
                    mSearchHisDaoUtils.insertData(searchHistoryBean);
                    if (mClickPromptItemListener != null) {
                        mClickPromptItemListener.clickPrompt(promptWordBean.getKeyword());
                    }
                }
            });
        }

        /**
         * 关键字变色
         */
        public void changeText(TextView textView, String word, String keyWord) {
            // Without word or keyword the TextView is left unchanged, so a recycled row can keep
            // its previous text.
            if (textView == null || TextUtils.isEmpty(word) || TextUtils.isEmpty(keyWord)) {
                return;
            }
            SpannableString spannableString = new SpannableString(word);
            // Every start index is tested case-insensitively. regionMatches returns false when the
            // keyword would run past the end, so spans stay in bounds. Example: word "Hello",
            // keyword "LL" matches at i=2 and colours chars 2..4. Overlaps also match: "aaa" with
            // "aa" colours 0..2 and 1..3.
            for (int i = 0; i < word.length(); i++) {
                if (word.regionMatches(true, i, keyWord, 0, keyWord.length())) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color)), i, i + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spannableString);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Re-posts the latest bind runnable when the view is detached. The runnable still checks
        // its keyword against mKeyWord before replacing the list.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.post(mBindViewRunnable);
        }
    }
}
