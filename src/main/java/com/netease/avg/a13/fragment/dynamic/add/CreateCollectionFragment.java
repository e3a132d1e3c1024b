/*
 * Lets the user create a new topic collection or edit an existing one by entering a title and
 * description and picking a cover, then opens AddThemeFragment with those values. mPicList drives
 * the horizontal cover strip. Index 0 is the "pic_dynamic_add" marker, drawn as an add tile, and
 * five preset cover URLs follow it. A gallery-picked cover, or an existing cover that matches no
 * preset, is kept at index 1, and mChoosedPicPos marks the selected entry, which publish() turns
 * into the cover. Tapping publish validates the title; a new collection then has its name checked
 * by the server, while an edit goes straight to publish(). Photo picking goes through PhotoPicker
 * and comes back in onActivityResult with request code 233.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CheckCollectionNameBean;
import com.netease.avg.a13.bean.CheckCollectionNameParam;
import com.netease.avg.a13.bean.CollectionDetailBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are filled in by CreateCollectionFragment_ViewBinding, and the instance is registered on
 * EventBus from onViewCreated until onDestroyView.
 */
public class CreateCollectionFragment extends BaseFragment {
    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.detail_edit)
    EditText mDetailEdit;
    @BindView(R.id.edit_num)
    TextView mEditNum;
    @BindView(R.id.choose_view)
    RecyclerView mChoseView;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.content_view)
    View mContentView;

    /**
     * Path of the cover image generated from the latest gallery pick; onDestroyView deletes this
     * file.
     */
    private String mClipPicString;
    /**
     * Starts empty and is filled once in onViewCreated, so it holds 6 entries with only the
     * presets and 7 once a custom cover sits at index 1.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Index into mPicList of the selected cover; the default 1 selects the first preset, and
     * publish() treats 0 (the add tile) as index 1.
     */
    private int mChoosedPicPos = 1;
    private ChooseAdapter mAdapter;
    private boolean mCreateSession = false;
    /**
     * Handed back to PhotoPicker.setPickerState in onDestroyView; onViewCreated sets it to -1006
     * when PhotoPicker.sCopyFileDir is non-empty, otherwise it stays 0.
     */
    private int mClearSelected = 0;
    private LinearLayoutManager mChooseLinearLayoutManager;
    /**
     * Collection being edited; its name, description, cover and themes prefill the page and are
     * passed on to AddThemeFragment.
     */
    private CollectionDetailBean.DataBean mListBean;
    /**
     * True only when the bean constructor was used, even with a null bean; it skips the server
     * name check and switches the logged page info to the edit page.
     */
    private boolean mReEdit;
    /**
     * Id of the edited collection, or 0 for a new collection or a null bean; it is passed to
     * AddThemeFragment and used in the edit page URL.
     */
    private int mId;

    @SuppressLint("ValidFragment")
    public CreateCollectionFragment() {
    }

    @SuppressLint("ValidFragment")
    public CreateCollectionFragment(boolean createSession) {
        mCreateSession = createSession;
    }

    /**
     * Puts the page in edit mode; a null bean still sets mReEdit but leaves mId at 0 and skips the
     * prefill in onViewCreated.
     */
    @SuppressLint("ValidFragment")
    public CreateCollectionFragment(CollectionDetailBean.DataBean bean) {
        mListBean = bean;
        mReEdit = true;
        if (bean != null) {
            mId = bean.getId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_collection_layout, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Gives PhotoPicker back the state kept in mClearSelected, since callGallery sets
        // PhotoPicker.sPickerState to 0 while this page is open.
        PhotoPicker.setPickerState(mClearSelected);
        // Empties the static list kept in AddThemeFragment so its theme entries do not outlive
        // this page.
        if (AddThemeFragment.mCollectionAddedList != null) {
            AddThemeFragment.mCollectionAddedList.clear();
        }
        // Deletes the newest generated cover; older generated files were already deleted in
        // onActivityResult when they were replaced.
        if (!TextUtils.isEmpty(mClipPicString)) {
            File tem = new File(mClipPicString);
            tem.delete();
        }
        // Pairs with the register call in onViewCreated; without it the bus would keep delivering
        // events to this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets onEventMainThread close the page; it is undone in onDestroyView.
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(PhotoPicker.sCopyFileDir)) {
            mClearSelected = -1006;
        }
        // Index 0 is a marker, not a URL: bindView draws it as the add tile, and tapping it opens
        // the gallery.
        mPicList.add("pic_dynamic_add");
        mPicList.add("https://files.example/file/5ec626c8143cfa17700a7254HOErT6vv02");
        mPicList.add("https://files.example/file/5ec626ca143cfa67cbfb863baXgqcRhl02");
        mPicList.add("https://files.example/file/5ec626cd143cfa67cbfb863fADkmO2jY02");
        mPicList.add("https://files.example/file/5ec626d0143cfa6009af3b9d2FsOg0gm02");
        mPicList.add("https://files.example/file/5ec626d3143cfa459c09298e9i9Qcg7402");
        // In edit mode, the existing cover is looked up among the entries. For example, a cover
        // equal to the third preset URL gives mChoosedPicPos 3.
        if (mReEdit && mListBean != null) {
            // Reset to 0 so that "not found" can be told apart from a match, since the presets sit
            // at index 1 and up.
            mChoosedPicPos = 0;
            for (int i = 0; i < mPicList.size(); i++) {
                if (mPicList.get(i).equals(mListBean.getCover())) {
                    mChoosedPicPos = i;
                    break;
                }
            }
            // A cover that matches no preset is inserted at index 1 and selected, which grows the
            // list to 7, the same shape a gallery pick produces.
            if(mChoosedPicPos <= 0 && !TextUtils.isEmpty(mListBean.getCover())){
                mPicList.add(1,mListBean.getCover());
                mChoosedPicPos = 1;
            }
            // The title is prefilled before the title watcher is attached, so the explicit
            // updatePublishStatus call below is needed to color the button.
            if (!TextUtils.isEmpty(mListBean.getName())) {
                mTitleEdit.setText(mListBean.getName());
            }
            if (!TextUtils.isEmpty(mListBean.getDescription())) {
                mDetailEdit.setText(mListBean.getDescription());
            }
        }
        // Keeps a live "n/100" counter for the description and switches it to the theme color from
        // 90 characters up. For example, 95 characters shows "95/100" in main_theme_color, while
        // 89 stays in text_color_99.
        mDetailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int ii, int i1) {
                if (mEditNum != null && charSequence != null) {
                    mEditNum.setText(charSequence.length() + "/100");
                    if (charSequence.length() >= 90) {
                        mEditNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mEditNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int ii, int i1) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Recolors the publish button on every title change.
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int ii, int i1) {
                updatePublishStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int ii, int i1) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChoseView.setLayoutManager(mChooseLinearLayoutManager);
        mAdapter = new ChooseAdapter(getActivity());
        mChoseView.setAdapter(mAdapter);
        // Fills the strip from mPicList and sets the initial button color, which covers any title
        // prefilled above.
        updatePics(mPicList);
        updatePublishStatus();
        // Releasing a touch anywhere in the content area focuses the description and opens the
        // keyboard if isSoftShowing reports it hidden. Returning false lets the touch carry on to
        // the view under the finger.
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mDetailEdit.setFocusable(true);
                    mDetailEdit.setFocusableInTouchMode(true);
                    mDetailEdit.requestFocus();
                    if (!isSoftShowing()) {
                        CommonUtil.showSoftInput(mDetailEdit, getActivity());
                    }
                }
                return false;
            }
        });
    }

    /**
     * With a decor height of 2400 the threshold is 1600, so a visible bottom of 1500 gives 100
     * (showing), while a visible bottom of 2400 gives -800 (hidden).
     */
    private boolean isSoftShowing() {
        //获取当前窗口根视图的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的尺寸
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //可见区域底部低于高度的三分之二时视为软键盘弹出
        int heightDifference = screenHeight * 2 / 3 - rect.bottom;
        return heightDifference > 0;
    }

    /**
     * Always reloads from mPicList; the paths argument is only null-checked. The method does
     * nothing while the fragment is detached.
     */
    private void updatePics(List<String> paths) {
        if (!isAdded() || paths == null) {
            return;
        }
        mAdapter.clearData();
        mAdapter.addData(mPicList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only changes the text color, grey for an empty title and pink otherwise; the button stays
     * clickable, and click() performs the real checks. A title made only of spaces counts as
     * non-empty here.
     */
    private void updatePublishStatus() {
        if (mTitleEdit == null || TextUtils.isEmpty(mTitleEdit.getText().toString())) {
            mPublish.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        }
    }

    /**
     * Sends name as JSON to the server. A response with data.ok == 1 continues to publish(); any
     * other ok value shows a toast saying a collection with that name already exists.
     */
    public void checkName(String name) {
        CheckCollectionNameParam param = new CheckCollectionNameParam();
        param.setName(name);
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/topic/collection/name", new Gson().toJson(param),
                new ResultCallback<CheckCollectionNameBean>() {
                    @Override
                    public void onResponse(CheckCollectionNameBean checkNameBean) {
                        if (checkNameBean != null && checkNameBean.getData() != null) {
                            if (checkNameBean.getData().getOk() == 1) {
                                publish();
                            } else {
                                ToastUtil.getInstance().toast("已存在此名称的合集");
                            }
                        } else if(checkNameBean != null && checkNameBean.getState() != null){
                            ToastUtil.getInstance().toast(checkNameBean.getState().getMessage());
                        }
                    }

                    // A failed request shows nothing and does not continue to publish().
                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Reached from the back button and the publish button through the view binding.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.publish})
    public void click(android.view.View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.publish:
                // Publish checks run in order: network, a non-blank title, then at most 20
                // characters. The first failing check shows a toast and stops.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if(mTitleEdit != null && mTitleEdit.getText() != null){
                    // Only plain spaces are removed for the blank check, so a title made of tabs
                    // or newlines passes.
                    if(mTitleEdit.getText().toString().replaceAll(" ","").length() <= 0){
                        ToastUtil.getInstance().toast("标题不能为空");
                        return;
                    }
                }
                if(mTitleEdit != null && mTitleEdit.getText() != null){
                    // Length counts every character, spaces included, so "  abc" counts as 5.
                    if(mTitleEdit.getText().length() > 20){
                        ToastUtil.getInstance().toast("标题最多20个字");
                        return;
                    }
                }
                ImageLoadManager.updateFromType(0);
                // A click event is logged only when UserInfo.doAddToken is 10 or more.
                if (UserInfo.doAddToken >= 10) {
                    A13SdkLogManager.getInstance().openLog(-1, 123429, "click6");
                }
                // Editing goes straight to publish(); a new collection goes through checkName,
                // which calls publish() only when the name is accepted.
                if(mTitleEdit != null && mTitleEdit.getText() != null){
                    if(mReEdit){
                        publish();
                    }else {
                        checkName(mTitleEdit.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Opens the picker for one image, with GIFs allowed, three columns, crop type 2, and no camera
     * or preview. Nothing happens when the fragment has no activity.
     */
    private void callGallery() {
        if (getActivity() != null) {
            PhotoPicker.sPickerState = 0;
            PhotoPicker.PhotoPickerBuilder photoPickerIntent = PhotoPicker.builder();
            photoPickerIntent.setPhotoCount(1);
            photoPickerIntent.setShowGif(true);
            photoPickerIntent.setGridColumnCount(3);
            photoPickerIntent.setCropType(2);
            photoPickerIntent.setShowCamera(false);
            photoPickerIntent.setPreviewEnabled(false);
            // 选择结果在 onActivityResult 中以请求码 233 处理
            photoPickerIntent.start(getActivity(), this, 233);
        }
    }

    /**
     * Adapter over the plain strings of mPicList, with no header, footer or paging; deleteOneItem
     * ignores requests.
     */
    class ChooseAdapter extends BasePageRecyclerViewAdapter<String> {

        public ChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The list size is passed along so bindView can detect the last item and give it the
            // trailing margin.
            if (holder instanceof ChooseItemViewHolder) {
                String url = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(url, position, mAdapterData.size());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_collection_pic_item, parent, false);
            return new CreateCollectionFragment.ChooseItemViewHolder(view);
        }

        @Override
        public void deleteOneItem(int position) {

        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * One thumbnail with a mask and a check mark; both overlays appear only on the entry at
     * mChoosedPicPos.
     */
    class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mImg;
        ImageView mImgMask;
        ImageView mChoosed;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mImg = itemView.findViewById(R.id.img);
            mImgMask = itemView.findViewById(R.id.img_mask);
            mChoosed = itemView.findViewById(R.id.choosed);
        }

        public void bindView(String url, int position, int total) {
            if (!TextUtils.isEmpty(url) && mImg != null && isAdded() && mAdapter != null) {
                // Both overlays are hidden first because holders are recycled and may still show
                // an earlier selection.
                mChoosed.setVisibility(View.GONE);
                mImgMask.setVisibility(View.GONE);
                if (url.equals("pic_dynamic_add")) {
                    mImg.setImageResource(R.drawable.create_collction_add);
                } else {
                    if (mChoosedPicPos == position) {
                        mChoosed.setVisibility(View.VISIBLE);
                        mImgMask.setVisibility(View.VISIBLE);
                    }
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(url).into(mImg);
                    }
                }
                // The first item gets 12 on the left, the last gets 12 on the right, and every
                // other gap is 6.5, all converted by CommonUtil.sp2px. With 6 entries, position 0
                // gets left 12 and right 6.5, and position 5 gets left 0 and right 12.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView.getLayoutParams();
                if (position == 0) {
                    params.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                } else {
                    params.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                }
                if (position == total - 1) {
                    params.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                } else {
                    params.rightMargin = CommonUtil.sp2px(getActivity(), 6.5f);
                }
                mView.setLayoutParams(params);
                // Tapping the add tile opens the gallery only when CommonUtil.isGrantExternalRW
                // allows it, otherwise a toast is shown. Tapping a cover selects it and rebinds
                // every row so the previous check mark clears.
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (url.equals("pic_dynamic_add")) {
                            if (CommonUtil.isGrantExternalRW(getActivity())) {
                                callGallery();
                            } else {
                                ToastUtil.getInstance().toast("未授权应用读取权限！");
                            }
                        } else {
                            mChoosedPicPos = position;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Any CreateCollectionEvent posted on the bus closes this page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return;
        }
    }

    /**
     * Builds a 960x840 collection image from the first picked photo through
     * ImageUtils.getCollectionBitmap, deletes the picked file, and puts the result at index 1 as
     * the selection. If a custom cover already holds index 1 (list size 7), its file is deleted
     * and the entry removed first, so the list never grows past 7.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && intent != null) {
            switch (requestCode) {
                case 233:
                    List<String> photos_single = intent
                            .getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos_single != null && mAdapter != null && photos_single.size() > 0) {
                        File temp = new File(photos_single.get(0));
                        final String value = ImageUtils.getCollectionBitmap(photos_single.get(0),960,840);
                        temp.delete();
                        if (mPicList.size() > 6) {
                            File f = new File(mPicList.get(1));
                            f.delete();
                            mPicList.remove(1);
                        }
                        // Only the newest generated file is tracked, so onDestroyView can delete
                        // it.
                        mClipPicString = value;
                        mPicList.add(1, value);
                        mChoosedPicPos = 1;
                        updatePics(mPicList);
                    }
                    break;
            }
        }
    }

    /**
     * With 7 entries, position 0 or 1 both resolve to the custom cover at index 1. With 6 entries,
     * position 0 resolves to the first preset at index 1. Any other position is used as is, for
     * example position 4 gives mPicList.get(4).
     */
    public void publish() {
        String cover;
        if (mPicList.size() > 6) {
            if (mChoosedPicPos == 0 || mChoosedPicPos == 1) {
                cover = mPicList.get(1);
            } else {
                cover = mPicList.get(mChoosedPicPos);
            }
        } else {
            if (mChoosedPicPos == 0) {
                cover = mPicList.get(1);
            } else {
                cover = mPicList.get(mChoosedPicPos);
            }
        }
        // Returns without opening the next page when the fragment is detached or its views are
        // unbound.
        if (!isAdded() || mDetailEdit == null) {
            return;
        }
        // Copies only the id, name and game id of each non-null theme of the edited collection; a
        // new collection passes an empty list.
        List<SearchTopicThemeBean.DataBean.ListBean> addedList = new ArrayList<>();
        if (mListBean != null && mListBean.getThemes() != null) {
            for (CollectionDetailBean.DataBean.ThemesBean t : mListBean.getThemes()) {
                if (t != null) {
                    SearchTopicThemeBean.DataBean.ListBean bean = new SearchTopicThemeBean.DataBean.ListBean();
                    bean.setId(t.getId());
                    bean.setName(t.getName());
                    bean.setGameId(t.getGameId());
                    addedList.add(bean);
                }
            }
        }
        A13FragmentManager.getInstance().startActivity(getActivity(),
                new AddThemeFragment(mId, mTitleEdit.getText().toString(), mDetailEdit.getText().toString(), cover,
                        mReEdit, addedList).setFromPageParamInfo(mPageParamBean));
    }

    /**
     * Sets the log page type and detail type as a side effect and returns this page's identifier
     * string.
     */
    @Override
    protected String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_create_collection";
        return "http://portal.example/topic_create_collection";
    }

    /**
     * Edit mode logs the edit page name and a URL ending in mId, while create mode logs the create
     * page; both use the same detail type and page type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mReEdit) {
            mPageParamBean.setPageName("编辑合集");
            mPageParamBean.setPageUrl("/topic/collection/edit/" + mId);
            mPageParamBean.setPageDetailType("topic_add_collection_edit");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("创建合集");
            mPageParamBean.setPageUrl("/topic_create_collection");
            mPageParamBean.setPageDetailType("topic_add_collection_edit");
            mPageParamBean.setPageType("COMMUNITY");
        }
    }

    /**
     * Runs on the UI thread and only while attached: it removes the loading view and shows empty
     * view type 2 without a network, otherwise type 1.
     */
    @Override
    public void showEditView(final boolean show) {
        super.showEditView(show);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        dismissLoadingView();
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            showEmptyView(show, 2);
                        } else {
                            showEmptyView(show, 1);
                        }
                    }
                }
            });
        }
    }

}
