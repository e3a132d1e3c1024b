/*
 * A form row for picking a collection and topics, with an optional description and a switch that
 * shows or hides it. Tapping the collection row builds a fresh CollectionListView inside a bottom
 * PopupWindow and dims the activity. A pick in that list comes back through
 * setSelectCollectionBean, which updates the label and icon and stores mSelectBean. loadData
 * fetches the user's collections, refills the shared mList, then on the UI thread applies the
 * first or requested selection and rebinds the last built list view. The context must be an
 * Activity, because initView casts it.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionEntryView extends LinearLayout {

    private TextView mCollectionName;
    private TextView mTopicName;
    private TextView mNoTopic;

    private ImageView mCollectionImg;
    private ImageView mTopicImg;

    private View mCollectionView;
    private View mTopicView;

    private Activity mActivity;
    private PageParamBean mPageParamBean;

    private PopupWindow popupWindow;
    private CollectionListView mCollectionListView;
    /**
     * The same list object is handed to each CollectionListView and refilled in place by loadData,
     * so a list view already built sees the new items once rebound.
     */
    private List<MyCollectionListBean.DataBean.ListBean> mList;
    private MyCollectionListBean.DataBean.ListBean mSelectBean;

    private View mAiDesLine;
    private View mAiDesLayout;
    private TextView mAiDes;
    private Switch mAiDesSwitch;
    /**
     * 1 means the description is shown and the switch is checked; any other value hides it.
     * setAiDesListener sets it, and each switch tap flips it.
     */
    private int mAiDesSwitchStatus;

    public CollectionEntryView(Context context) {
        super(context);
        mList = new ArrayList<>();
        initView(context);
    }

    public CollectionEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new ArrayList<>();
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.common_collection_entry_view_layout, this);

        mCollectionImg = findViewById(R.id.collection_img);
        mCollectionName = findViewById(R.id.collection_name);

        mTopicImg = findViewById(R.id.topic_img);
        mTopicName = findViewById(R.id.topic_name);
        mNoTopic = findViewById(R.id.no_topic);

        mTopicView = findViewById(R.id.topic_layout);
        mCollectionView = findViewById(R.id.collection_layout);

        mAiDes = findViewById(R.id.ai_des);
        mAiDesLine = findViewById(R.id.ai_des_line);
        mAiDesLayout = findViewById(R.id.ai_des_layout);
        mAiDesSwitch = findViewById(R.id.ai_des_switch);
        // The constructor throws ClassCastException if the context is not an Activity.
        mActivity = (Activity) context;

        mCollectionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Each tap builds a new list view and popup, so the shown selection comes from
                    // mSelectBean, not from an earlier popup. Any exception is swallowed and no
                    // popup appears.
                    mCollectionListView = new CollectionListView(getContext());
                    mCollectionListView.setPageParamBean(mPageParamBean);
                    mCollectionListView.bindData(mList, true);
                    mCollectionListView.setSelectBean(mSelectBean);
                    mCollectionListView.setSelectBeanListener(new CollectionListView.SelectBeanListener() {
                        @Override
                        public void setSelectBean(MyCollectionListBean.DataBean.ListBean selectBean) {
                            setSelectCollectionBean(selectBean);
                        }
                    });
                    popupWindow = new PopupWindow(mCollectionListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mCollectionListView.setBackClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A background is set so that taps outside can dismiss the popup. It is fully
                    // transparent, so only the list is seen.
                    ColorDrawable cd = new ColorDrawable(0x00000000);
                    popupWindow.setBackgroundDrawable(cd);
                    popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //popupWindow隐藏时恢复屏幕正常透明度
                            CommonUtil.setBackgroundAlpha((Activity)getContext(), 1.0f);
                        }
                    });
                    // The activity is dimmed before showing. onDismiss restores full alpha, so
                    // every way the popup closes (back list click, outside tap, loadData) undims
                    // it.
                    CommonUtil.setBackgroundAlpha((Activity)getContext(), 0.3f);
                    popupWindow.showAtLocation(CollectionEntryView.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {

                }
            }
        });
    }

    public int getAiDesSwitchStatus(){
        return mAiDesSwitchStatus;
    }

    public MyCollectionListBean.DataBean.ListBean getSelectCollectionBean() {
        return mSelectBean;
    }

    public MyCollectionListBean.DataBean.ListBean getSelectTopicBean() {
        return mSelectBean;
    }

    /**
     * createPage dismisses an open popup and, after loading, selects the first collection. A
     * selectId above 0 then picks the item with that id; 0 or less skips the search. onFailure
     * does nothing, so mList and the selection stay as they were.
     */
    public void loadData(boolean createPage, int selectId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("showThemes", "1");
        if (createPage) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/topic/collection/my", params, new ResultCallback<MyCollectionListBean>() {
            @Override
            public void onResponse(final MyCollectionListBean response) {
                // A null response, data or list leaves mList and the selection unchanged.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // mList is refilled here, outside the runOnUiThread block that reads it.
                    if (mList != null) {
                        mList.clear();
                        mList.addAll(response.getData().getList());
                    }
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (createPage) {
                                        // get(0) throws on an empty list. The catch then also
                                        // skips the selectId search and the rebind.
                                        setSelectCollectionBean(response.getData().getList().get(0));
                                    }
                                    // Example: createPage true and selectId 42 first shows item 0.
                                    // If an item with id 42 exists it replaces item 0; otherwise
                                    // item 0 stays.
                                    if (selectId > 0 && mList != null) {
                                        for (MyCollectionListBean.DataBean.ListBean bean : mList) {
                                            if (bean != null && selectId == bean.getId()) {
                                                setSelectCollectionBean(bean);
                                                break;
                                            }
                                        }
                                    }
                                    // This rebinds the last built list view even if its popup was
                                    // already dismissed.
                                    if (mCollectionListView != null) {
                                        mCollectionListView.bindData(mList, false);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });

    }

    /**
     * An empty or null des hides the whole description area. The switch listener is still
     * installed, and mAiDesSwitchStatus keeps its earlier value.
     */
    public void setAiDesListener(String des, int aiDesSwitchStatus, OnClickListener onClickListener){
        if(TextUtils.isEmpty(des)){
            mAiDes.setVisibility(GONE);
            mAiDesLine.setVisibility(GONE);
            mAiDesLayout.setVisibility(GONE);
            mAiDesSwitch.setVisibility(GONE);
        }else{
            // This plain text is replaced straight away by the spanned text below.
            mAiDes.setText(des);
            String desPrefix = "描述：";
            String content = desPrefix + des;
            SpannableString spannableString = new SpannableString(content);
            // Indices 0 to 3 cover the three characters of desPrefix, so only the prefix is grey
            // and the description keeps the view's own color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAiDes.setText(spannableString);
            mAiDesSwitchStatus = aiDesSwitchStatus;
            if(mAiDesSwitchStatus == 1){
                mAiDes.setVisibility(VISIBLE);
            }else{
                mAiDes.setVisibility(GONE);
            }
            CommonUtil.setGradientBackground(mAiDes, mActivity, 5f, "#F6F7F9");
            mAiDesSwitch.setChecked(mAiDesSwitchStatus == 1);
            mAiDesLine.setVisibility(VISIBLE);
            mAiDesLayout.setVisibility(VISIBLE);
            mAiDesSwitch.setVisibility(VISIBLE);
        }
        mAiDesSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // (s + 1) % 2 flips 1 to 0 and 0 to 1. A status of 2 passed in becomes (2 + 1) % 2
                // = 1. setChecked then overrides the switch's own toggle, so the checked state
                // always follows this field.
                mAiDesSwitchStatus = (mAiDesSwitchStatus + 1)%2;
                mAiDesSwitch.setChecked(mAiDesSwitchStatus == 1);
                if(mAiDesSwitchStatus == 1){
                    mAiDes.setVisibility(VISIBLE);
                }else{
                    mAiDes.setVisibility(GONE);
                }
                // The caller runs after the state update, so getAiDesSwitchStatus inside it
                // returns the new value.
                if(onClickListener != null){
                    onClickListener.onClick(view);
                }
            }
        });
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * A null selectBean resets the row to the "join collection" label and the plain icon.
     * mSelectBean is stored even when the views are missing.
     */
    public void setSelectCollectionBean(MyCollectionListBean.DataBean.ListBean selectBean) {
        if (selectBean != null && mCollectionName != null && mCollectionImg != null) {
            // A null name shows as "null", because string concatenation converts it.
            mCollectionName.setText("《" + selectBean.getName() + "》");
            mCollectionName.setTextColor(Color.parseColor("#369EFF"));
            mCollectionImg.setImageResource(R.drawable.add_collection_icon_1);
        } else {
            if (mCollectionName != null && mCollectionImg != null) {
                mCollectionName.setText("加入合集");
                mCollectionName.setTextColor(Color.parseColor("#333333"));
                mCollectionImg.setImageResource(R.drawable.add_collection_icon);
            }
        }
        mSelectBean = selectBean;
    }

    /**
     * Topic names are read from the static AddThemeFragment.mAddedList and joined with two spaces.
     * The row is colored blue while at least one topic is present.
     */
    public void setSelectTopicBean(List<SearchTopicThemeBean.DataBean.ListBean> addedList) {
        try {
            StringBuilder builder = new StringBuilder("添加话题");
            if (AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                builder = new StringBuilder("");
                for (SearchTopicThemeBean.DataBean.ListBean bean : AddThemeFragment.mAddedList) {
                    if (bean != null) {
                        builder.append(bean.getName()).append("  ");
                    }
                }
                // The two deletes drop the trailing two-space separator: ["a", "b"] builds "a  b
                // " and ends as "a  b". If every entry is null the builder is empty, deleteCharAt
                // throws, and the catch leaves all topic views unchanged.
                builder.deleteCharAt(builder.length() - 1);
                builder.deleteCharAt(builder.length() - 1);
                mTopicName.setTextColor(Color.parseColor("#369EFF"));
                mTopicImg.setImageResource(R.drawable.add_topic_icon_1);
                mNoTopic.setVisibility(GONE);
            } else {
                mTopicName.setTextColor(Color.parseColor("#333333"));
                mTopicImg.setImageResource(R.drawable.add_topic_icon);
                mNoTopic.setVisibility(VISIBLE);
            }
            // With no topics the builder still holds its initial "add topic" label.
            mTopicName.setText(builder);
        } catch (Exception e) {
        }
    }

    /**
     * A null listener or a missing view leaves any existing listener in place.
     */
    public void setTopicOnClickListener(View.OnClickListener onClickListener){
        if(onClickListener!=null&&mTopicView!=null) {
            mTopicView.setOnClickListener(onClickListener);
        }
    }

}
