/*
 * Screen where a user writes a feedback report, optionally picks a problem category, attaches
 * photos and submits it. On view creation it loads the category list from the server into a grid.
 * The photo strip is a horizontal RecyclerView fed from mPicList, whose trailing marker entry
 * becomes the add-photo tile. Publishing checks network, category and text length, schedules a
 * loading dialog, shrinks large photos and uploads them through ImageLoadManager, and only then
 * posts the report with the uploaded paths as JSON. The dialog runnables run through mHandler, and
 * disDialog or onDestroyView cancels them.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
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
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.FeedBackParam;
import com.netease.avg.a13.bean.FeedbackQuestionBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.LoadingDialog;

/**
 * The inner adapters and view holder are non-static and read mPicList, mBeanList, mCheckPos and
 * mAdapter directly. The upload listener is static and reaches the fragment only through a weak
 * reference.
 */
public class FeedbackFragment extends BaseFragment {

    @BindView(R.id.content_view)
    View mContentView;

    @BindView(R.id.bg_view)
    View mBgView;

    @BindView(R.id.detail_edit)
    EditText mDetailEdit;

    @BindView(R.id.edit_num)
    TextView mEditNum;

    @BindView(R.id.choose_view)
    RecyclerView mChoseView;

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;

    @BindView(R.id.question_view)
    MyGridView mQuestionView;

    @BindView(R.id.question_layout_title)
    View mQuestionLayout;

    private ChooseAdapter mAdapter;
    private LinearLayoutManager mChooseLinearLayoutManager;

    private MyAdapter mMyAdapter;
    /**
     * Local image paths in display order, with the marker "pic_dynamic_add" standing for the add
     * tile. The list is seeded from the picker's static selection in onViewCreated and then
     * changed by delete clicks and gallery results.
     */
    private List<String> mPicList = new ArrayList<>();

    /**
     * Problem categories from the last successful category request. The question grid's count and
     * rows come from this list, and when it is empty publishing needs no category.
     */
    private List<FeedbackQuestionBean.DataBean> mBeanList = new ArrayList<>();

    /**
     * Grid position of the chosen category, or -1 while none is chosen. click() uses it to insist
     * on a choice whenever categories exist.
     */
    private int mCheckPos = -1;
    /**
     * Server id of the chosen category. While it stays -1, publish leaves the category id unset in
     * the request.
     */
    private int mCheckId = -1;

    /**
     * Loading dialog created in onViewCreated and shown or hidden only through the two runnables
     * below.
     */
    private LoadingDialog insertDialog;
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;

    @SuppressLint("ValidFragment")
    public FeedbackFragment() {
    }

    @Override
    protected String setClassName() {
        return "http://app.example/app_feedback";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Photos already in the picker's static selection are carried into this form before the
        // add marker is appended.
        if (me.iwf.photopicker.PhotoPicker.sSelectedPhotos != null) {
            mPicList.addAll(me.iwf.photopicker.PhotoPicker.sSelectedPhotos);
        }
        insertDialog = new LoadingDialog(getActivity());
        insertDialog.setMessage("发送中...");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(false);

        mDetailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps the counter in step with the text. For 195 characters it shows "195/200"
                // in the theme color, since 190 and above switch color; 150 characters shows in
                // the grey text color.
                if (mEditNum != null && s != null) {
                    mEditNum.setText(s.length() + "/200");
                    if (s.length() >= 190) {
                        mEditNum.setTextColor(getResources().getColor(R.color
                                .main_theme_color));
                    } else {
                        mEditNum.setTextColor(getResources().getColor(R.color
                                .text_color_99));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // disDialog posts this to mHandler, and disDialog is called from the upload and publish
        // callbacks.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };

        // showDialog posts this with a 300 ms delay. If disDialog runs first it removes this
        // callback, so a quick submit never shows the dialog. Exceptions from show() are
        // swallowed.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (insertDialog != null && !insertDialog.isShowing()) {
                        insertDialog.show();
                        insertDialog.setMessage("发表中...");
                    }
                } catch (Exception e) {

                }
            }
        };

        // The marker is appended before the first updatePics call, which then finds it and does
        // not add a second one.
        mPicList.add("pic_dynamic_add");
        // 布局管理器
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager
                (getActivity());
        mChooseLinearLayoutManager.setOrientation(LinearLayoutManager
                .HORIZONTAL);
        mChoseView.setLayoutManager(mChooseLinearLayoutManager);
        // 创建适配器
        mAdapter = new ChooseAdapter(getActivity());
        mChoseView.setAdapter(mAdapter);
        // 加入数据
        updatePics(mPicList);
        // A loading view covers the screen until bindData shows the content or a failed request
        // switches to the empty view. The empty view's click handler retries the same request.
        showLoadingView(500);
        loadQuestionConfig();
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadQuestionConfig();
            }
        });
    }

    /**
     * Fills mPageParamBean with this page's name, path, detail type and page type after the base
     * class has set its defaults.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("反馈编辑");
        mPageParamBean.setPageUrl("/app_feedback");
        mPageParamBean.setPageDetailType("app_feedback");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Posts to the UI thread before touching views and checks isAdded there, because the fragment
     * may have been removed in the meantime. With no network the empty view gets variant 2,
     * otherwise variant 1.
     */
    @Override
    public void showEditView(final boolean show) {
        super.showEditView(show);
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                dismissLoadingView();
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils
                        .NetWorkType.NONE) {
                    showEmptyView(show, 2);

                } else {
                    showEmptyView(show, 1);
                }
            }
        });
    }

    /**
     * Requests the category list with no parameters. A response goes to bindData on the UI thread
     * and is dropped if the fragment has no activity; a failure shows the empty view through
     * showEditView(true).
     */
    private void loadQuestionConfig() {
        String url = "http://app.example/avg-portal-api/feedback/category";
        HashMap<String, String> paramsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, paramsMap, new ResultCallback
                <FeedbackQuestionBean>() {
            @Override
            public void onResponse(final FeedbackQuestionBean response) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindData(response);
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                showEditView(true);
            }
        });
    }

    /**
     * Returns early when the views are not bound. The content is shown and the background hidden
     * in either branch. A non-empty list replaces mBeanList and attaches a new MyAdapter;
     * otherwise the category title and grid are hidden and no choice is required.
     */
    private void bindData(FeedbackQuestionBean response) {
        if (mContentView == null || mQuestionLayout == null) {
            return;
        }
        mContentView.setVisibility(View.VISIBLE);
        mBgView.setVisibility(View.GONE);
        if (response != null && response.getData() != null && response
                .getData().size() > 0) {
            mBeanList.clear();
            mBeanList.addAll(response.getData());
            mQuestionLayout.setVisibility(View.VISIBLE);
            mQuestionView.setVisibility(View.VISIBLE);
            // MyAdapter overrides getCount, getItem and getView to read mBeanList, so the rows
            // shown follow mBeanList rather than this empty map list.
            String[] from = new String[]{"rmb", "avg"};

            List<Map<String, String>> data = new ArrayList<Map<String,
                    String>>();

            mMyAdapter = new MyAdapter(this
                    .getContext(), data,
                    R.layout.goods_item_layout,
                    from, new int[]{R.id.rmb,
                            R.id.avg});
            mQuestionView.setAdapter(mMyAdapter);
        } else {
            mQuestionLayout.setVisibility(View.GONE);
            mQuestionView.setVisibility(View.GONE);
        }
    }

    /**
     * Publish checks run in order, and each stops with a toast on failure: a network must be
     * present, a category must be chosen when categories exist, and the detail must have at least
     * five characters after spaces are removed. For example "a b c d" becomes "abcd", four
     * characters, and is rejected. Only spaces are stripped, not tabs or newlines.
     */
    @OnClick({R.id.ic_back, R.id.publish})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils
                        .NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (mBeanList.size() > 0 && mCheckPos == -1) {
                    ToastUtil.getInstance().toast("请选择问题类型");
                    return;
                }
                if (mDetailEdit == null || mDetailEdit.getText() == null ||
                        mDetailEdit.getText().toString().replaceAll(" ", "")
                                .length() < 5) {
                    ToastUtil.getInstance().toast("问题详情不少于5个字");
                    return;
                }
                feedBack();
                break;
            default:
                break;
        }
    }

    public void doBack() {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }

    /**
     * isClickQuickly drops rapid repeat taps. The dialog is scheduled before any image work
     * begins.
     */
    public void feedBack() {
        if (CommonUtil.isClickQuickly()) {
            return;
        }
        showDialog();
        List<String> imgs = new ArrayList<>();
        // Skips the add marker. A photo that CommonUtil does not judge small is decoded smaller
        // and written to the SD card, its new path is sent instead, and its bitmap is recycled
        // after saving. Small photos are sent as they are.
        for (String pic : mPicList) {
            if (!"pic_dynamic_add".equals(pic)) {
                if (!CommonUtil.isSmallPic(pic)) {
                    Bitmap bitmap = ImageUtils.getSmallBitmap(pic);
                    imgs.add(SDCardUtil.saveToSdCard(bitmap));
                    bitmap.recycle();
                } else {
                    imgs.add(pic);
                }
            }
        }
        // With images, the upload listener posts the report later. Without images the report is
        // posted now with an empty images string, but only while the fragment is still added.
        if (imgs.size() > 0) {
            ImageLoadManager.updateFromType(1);
            MyUploadImageListener listener = new MyUploadImageListener(this,
                    imgs);
            ImageLoadManager.getInstance().upLoadImage(imgs, listener);
        } else if (isAdded() && mDetailEdit != null) {
            publish(mCheckId, mDetailEdit.getText().toString(), "", mPhoneEdit
                    .getText().toString());
        }
    }

    /**
     * Cancels a pending show before posting the dismiss, so a dialog not yet shown stays hidden
     * and one already showing closes.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so a pending upload does not keep it
     * reachable. Each callback returns early once the fragment is gone, detached or not added. It
     * keeps its own copy of the local paths to pair with the uploaded ones.
     */
    private static class MyUploadImageListener implements ImageLoadManager
            .UploadImageListener {

        List<String> imgs = new ArrayList<>();

        WeakReference<FeedbackFragment> fragment;

        public MyUploadImageListener(FeedbackFragment context, List<String>
                imgList) {
            fragment = new WeakReference<FeedbackFragment>(context);
            imgs.clear();
            if (imgList != null) {
                imgs.addAll(imgList);
            }
        }

        @Override
        public void success(List<String> list) {
            if (fragment == null || fragment.get() == null ||
                    !fragment.get().isAdded() || fragment.get().isDetached()) {
                return;
            }
            // Results are paired with local paths by index, so the upload must return one entry
            // per image in the same order; a count mismatch is treated as a failure. Pairs with an
            // empty side are skipped.
            if (list != null && list.size() == imgs.size()) {
                List<ImageInfoBean> imgInfos = new ArrayList<>();
                for (int i = 0; i < imgs.size(); i++) {
                    String localPathOld = imgs.get(i);
                    String remotePathNew = list.get(i);
                    if (TextUtils.isEmpty(localPathOld) || TextUtils.isEmpty
                            (remotePathNew)) {
                        continue;
                    }
                    // With inJustDecodeBounds set, decodeFile reads only the image size into
                    // outWidth and outHeight. Images whose size cannot be read are left out of the
                    // JSON list without failing the whole report.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(localPathOld,
                            options);
                    int h = options.outHeight;
                    int w = options.outWidth;
                    if (h > 0 && w > 0) {
                        ImageInfoBean imageInfoBean = new ImageInfoBean();
                        imageInfoBean.setRes(list.get(i));
                        imageInfoBean.setH(h);
                        imageInfoBean.setW(w);
                        imgInfos.add(imageInfoBean);
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                // Publishes with the list serialized by Gson as a JSON array of ImageInfoBean,
                // each holding the remote path and the local width and height.
                if (fragment.get().isAdded() && fragment.get().mDetailEdit !=
                        null) {
                    fragment.get().publish(fragment.get().mCheckId, fragment
                            .get
                                    ().mDetailEdit.getText().toString(), new
                            Gson().toJson(imgInfos), fragment.get()
                            .mPhoneEdit.getText().toString());
                }
            } else {
                fragment.get().disDialog();
                ToastUtil.getInstance().toast("上传图片失败");
            }

        }

        /**
         * Closes the dialog first. Code 503003 shows the server's own message; any other code
         * shows the generic upload-failure toast.
         */
        @Override
        public void fail(int code, String msg) {
            if (fragment == null || fragment.get() == null ||
                    !fragment.get().isAdded() || fragment.get().isDetached()) {
                return;
            }
            fragment.get().disDialog();
            if (code == 503003) {
                ToastUtil.getInstance().toast(msg);
            } else {
                ToastUtil.getInstance().toast("上传图片失败");
            }
        }

        @Override
        public void progress(int progress) {

        }
    }

    /**
     * Builds a FeedBackParam, sets the category only when categoryId is 0 or more, serializes it
     * with Gson and posts it. When the state code equals Constant.NORMAL_CODE, it clears
     * ImageLoadManager.sFilePickerCache, shows a toast and pops this fragment. Otherwise it shows
     * the server's message when one exists. The dialog is dismissed in every outcome.
     */
    private void publish(int categoryId, String content, String images, String
            contact) {
        String url = "http://app.example/avg-portal-api/feedback/problem";
        Gson gson = new Gson();
        FeedBackParam feedBackParam = new FeedBackParam();
        if (categoryId >= 0) {
            feedBackParam.setCategoryId(categoryId);
        }
        feedBackParam.setContent(content);
        feedBackParam.setImages(images);
        feedBackParam.setContact(contact);
        String json = gson.toJson(feedBackParam);
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback
                <BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                disDialog();
                if (baseBean == null || baseBean.getState() == null  || baseBean.getState().getCode() != Constant.NORMAL_CODE) {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState()
                                .getMessage());
                    }
                    return;
                }
                ImageLoadManager.sFilePickerCache.clear();
                ToastUtil.getInstance().toast("反馈成功");
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
                disDialog();
            }
        });
    }

    /**
     * The 300 ms delay lets fast operations finish and cancel through disDialog before any dialog
     * appears.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 300);
        }
    }

    /**
     * Feeds the photo strip with no paging, header or footer. Every view type inflates the same
     * item layout and binds through ChooseItemViewHolder, which gets the list size so edge items
     * get their own margins.
     */
    class ChooseAdapter extends BasePageRecyclerViewAdapter<String> {

        public ChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int
                position) {
            if (holder instanceof ChooseItemViewHolder) {
                String s = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(s, position,
                        mAdapterData.size());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            BaseRecyclerViewHolder viewHolder;
            View view;
            switch (viewType) {
                case TYPE_ITEM: {
                    view = mInflater.inflate(R.layout.add_pics_dynamic_pic_item,
                            parent, false);
                    viewHolder = new FeedbackFragment.ChooseItemViewHolder(view);
                    break;
                }
                default:
                    view = mInflater.inflate(R.layout.add_pics_dynamic_pic_item,
                            parent, false);
                    viewHolder = new FeedbackFragment.ChooseItemViewHolder(view);
                    break;
            }
            return viewHolder;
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
        public void deleteOneItem(int i) {

        }
    }

    /**
     * Appends the add marker when the list has at most three entries and lacks one, so the add
     * tile disappears once four photos are chosen. For example, three photos give [p1, p2, p3,
     * marker], while four photos get no marker. The adapter is then reloaded from mPicList.
     */
    private void updatePics(List<String> s) {
        if (!isAdded()) {
            return;
        }
        if (s == null) {
            return;
        }
        if (s.size() <= 3 && !s.contains("pic_dynamic_add")) {
            s.add("pic_dynamic_add");
        }
        mAdapter.clearData();
        mAdapter.addData(mPicList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_feedback_layout,
                container, false);
    }

    /**
     * Holder for one strip item. Its click listeners capture the bound path s, so each rebind
     * replaces them.
     */
    class ChooseItemViewHolder extends BaseRecyclerViewHolder {

        ImageView mImg, mDel;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg = itemView.findViewById(R.id.img);
            mDel = itemView.findViewById(R.id.del);
        }

        public void bindView(final String s, int pos, int size) {
            if (TextUtils.isEmpty(s) || mImg == null || !isAdded() || mAdapter
                    == null) {
                return;
            }
            // The marker shows the add drawable with the delete button hidden. Real paths load
            // through Glide, as an animated GIF when the path ends in .gif in any letter case.
            if (s.equals("pic_dynamic_add")) {
                mImg.setImageResource(R.drawable.add_dynamic_pic);
                mDel.setVisibility(View.GONE);
            } else {
                if (getActivity() != null) {
                    if (s.toLowerCase().endsWith(".gif")) {
                        Glide.with(getActivity())
                                .asGif()
                                .load(s)
                                .into(mImg);
                    } else {
                        Glide.with(getActivity())
                                .load(s)
                                .into(mImg);
                    }
                }
                mDel.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout
                    .LayoutParams) mImg.getLayoutParams();
            // Margins are in sp-converted pixels: the first item gets 12 on the left, the last
            // gets 4 left and 12 right, and middle items get 4 left. A single item sits at
            // position 0, so it takes the first-item margins and no right margin.
            if (pos == 0) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(),
                        12);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(),
                        0);
            } else if (pos == size - 1) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(),
                        4);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(),
                        12);
            } else {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(),
                        4);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(),
                        0);
            }
            mImg.setLayoutParams(layoutParams);
            // remove(Object) drops the first entry equal to the path, so if a path appears twice
            // only one copy goes. updatePics then restores the add marker; for example, deleting
            // one of four photos leaves three, and the marker returns.
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPicList.remove(s);
                    updatePics(mPicList);
                }
            });
            // Only the add tile reacts. The gallery is asked for 5 minus the current list size,
            // and the list includes the marker. With only the marker that is 4, and with two
            // photos plus the marker it is 2, so the total stays at four photos.
            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (s.equals("pic_dynamic_add")) {
                        if (CommonUtil.isGrantExternalRW(getActivity())) {
                            CommonUtil.callGallery(FeedbackFragment.this, 5 -
                                    mPicList.size());
                        } else {
                            ToastUtil.getInstance().toast("未授权应用读取权限！");
                        }
                    }
                }
            });
        }
    }

    /**
     * Only picker results with RESULT_OK and data are handled. The last entry is removed before
     * the new paths are appended. The gallery opens only from the add tile, and the marker is
     * always appended at the end, so that entry is the marker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    break;
                case me.iwf.photopicker.PhotoPicker.REQUEST_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra
                            ("SELECTED_PHOTOS");
                    if (list != null) {
                        if (mAdapter != null) {
                            if (mPicList.size() > 0) {
                                mPicList.remove(mPicList.get(mPicList.size() -
                                        1));
                            }
                            mPicList.addAll(list);
                            updatePics(mPicList);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Category grid adapter whose count, items and rows come from mBeanList rather than the map
     * data given to SimpleAdapter.
     */
    class MyAdapter extends SimpleAdapter {

        public MyAdapter(Context context, List<Map<String, String>> data, int
                resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public int getCount() {
            if (mBeanList != null) {
                return com.netease.avg.a13.fragment.usercenter.FeedbackFragment
                        .this
                        .mBeanList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return com.netease.avg.a13.fragment.usercenter.FeedbackFragment
                    .this
                    .mBeanList.get
                            (position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through the ViewHolder tag. The check mark follows mCheckPos, and a
         * click stores the row position and its category id and asks the grid to redraw.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup
                parent) {
            View view = null;
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout
                        .feed_question_item_layout, null);
                holder.info = view.findViewById(R.id.info);
                holder.check = view.findViewById(R.id.check);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            if (position == mCheckPos) {
                holder.check.setSelected(true);
            } else {
                holder.check.setSelected(false);
            }
            holder.info.setText(mBeanList.get(position).getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyAdapter != null) {
                        mMyAdapter.notifyDataSetChanged();
                    }
                    mCheckPos = position;
                    mCheckId = mBeanList.get(position).getId();
                }
            });
            return view;
        }

        class ViewHolder {
            public TextView info;
            public ImageView check;
        }
    }

    /**
     * Resets the picker state to 0 and removes both dialog runnables, so neither runs after the
     * view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        me.iwf.photopicker.PhotoPicker.setPickerState(0);
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
    }
}
