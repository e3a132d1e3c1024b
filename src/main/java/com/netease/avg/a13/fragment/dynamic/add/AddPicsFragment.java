/*
 * Runs the editor screen for an image post: a horizontal strip of chosen images, a title field and
 * a rich-text body, with publishing and draft saving. Images reach mPicList from several sources:
 * the photo picker's static selection, constructor arguments (a cover path or AI image paths), and
 * a draft's JSON image info. A trailing "pic_dynamic_add" entry draws the add tile and is dropped
 * again before publishing or saving. Focus in either editor sets mIsEditing, and
 * updatePublishStatus then switches between an edit layout and a publish layout and recomputes
 * mCanPublish. Publishing and the normal save path rebuild an AddDynamicUtil from the current
 * content, while EventBus events close the page, reload collections or insert links.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.view.SaveDraftBottomPopView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPicsFragment extends BaseFragment {

    /**
     * State is handed in through constructor arguments rather than a Bundle, so an instance
     * recreated by the framework through this no-arg constructor starts with empty lists and no
     * topic data.
     */
    @SuppressLint("ValidFragment")
    public AddPicsFragment() {
    }

    /**
     * Entry used by openFromAi; a null list is skipped, and the paths kept in mAiUrls are appended
     * to mPicList in onViewCreated, shown without a delete button, and count toward enabling
     * publish.
     */
    @SuppressLint("ValidFragment")
    public AddPicsFragment(List<String> aiPicList, String aiDesc, List<ThemeTopicBean.DataBean> aiThemeTopic) {
        if (aiPicList != null) {
            mAiUrls.addAll(aiPicList);
        }
        mAiString = aiDesc;
        mAiThemeTopic = aiThemeTopic;
    }

    /**
     * Topics that come with AI images; applied through CommonUtil.buildAddedList in onViewCreated,
     * but only when mAiUrls is non-empty.
     */
    private List<ThemeTopicBean.DataBean> mAiThemeTopic;

    /**
     * AI description text; a draft's aiDesc replaces it in onViewCreated, and it is passed with
     * the switch state to AddDynamicUtil.setAiInfo on publish and save.
     */
    private String mAiString;


    /**
     * Ordered image paths or URLs behind the strip, normally ending with the "pic_dynamic_add"
     * entry; this order is the order sent to AddDynamicUtil and written into drafts, and drag
     * reordering edits it.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * ImageInfoBean entries parsed from a draft's image JSON; saveDynamicDraft looks up network
     * images here by res to keep their stored metadata.
     */
    private List<ImageInfoBean> mPicBeanList = new ArrayList<>();
    /**
     * True when opened from the draft list: the draft's own id and AI switch state are reused, the
     * 20-draft limit is not applied, and finishFragment(0) reports -1006.
     */
    private boolean mFromDraftList;

    /**
     * Opens existing topic or draft content; onViewCreated loads its title, body, images and
     * themes.
     */
    @SuppressLint("ValidFragment")
    public AddPicsFragment(TopicDetailBean.DataBean dataBean) {
        this.mDataBean = dataBean;
    }

    /**
     * The cover path is added before onViewCreated appends the picker selection, so it ends up
     * first in the strip; an empty path is ignored.
     */
    @SuppressLint("ValidFragment")
    public AddPicsFragment(TopicDetailBean.DataBean dataBean, String coverPath) {
        this.mDataBean = dataBean;
        if (!TextUtils.isEmpty(coverPath)) {
            mPicList.add(coverPath);
        }
    }

    @SuppressLint("ValidFragment")
    public AddPicsFragment(TopicDetailBean.DataBean dataBean, boolean fromTopicDraftList) {
        this.mDataBean = dataBean;
        this.mFromDraftList = fromTopicDraftList;
    }

    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;

    @BindView(R.id.title_text)
    TextView mTitle;

    @BindView(R.id.publish)
    TextView mPublish;

    @BindView(R.id.collect_entry_view)
    CollectionEntryView mCollectionEntryView;

    @BindView(R.id.title_edit)
    EditText mTitleEdit;

    /**
     * Rich body editor; its lastFocusEdit is the EditText that receives emoji, @ mentions and
     * links, and the target for focus and keyboard calls.
     */
    @BindView(R.id.info_edit)
    RichTextEditor mInfoEdit;

    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;

    private TopicDetailBean.DataBean mDataBean;

    /**
     * Horizontal image strip; the ItemTouchHelper attached in onViewCreated adds long-press drag
     * reordering.
     */
    @BindView(R.id.choose_view)
    RecyclerView mRecyclerView;

    private ChooseAdapter mAdapter;

    private LinearLayoutManager mChooseLinearLayoutManager;

    @BindView(R.id.face)
    ImageView mFace;

    @BindView(R.id.text_num1)
    TextView mTextNum1;

    @BindView(R.id.content_view1)
    ScrollView mScrollView;

    @BindView(R.id.add_at)
    ImageView mAddAt;

    @BindView(R.id.add_url)
    ImageView mAddUrl;

    @BindView(R.id.bottom_layout)
    View mBottomView;

    @BindView(R.id.save_draft)
    ImageView mSaveDraft;

    @BindView(R.id.save_edit)
    TextView mSaveEdit;


    @BindView(R.id.bottom_publish_layout)
    View mBottomPublishLayout;

    /**
     * Bottom sheet shown by doBack with cancel, leave-without-saving and save choices; built on
     * first use and reused.
     */
    private PopupWindow mSavePopView;

    /**
     * Recomputed by every updatePublishStatus call; gates the publish button and decides in doBack
     * whether to offer saving.
     */
    private boolean mCanPublish = false;

    /**
     * Popup content with the two link types; inflated in onViewCreated and handed to mPopupWindow.
     */
    private View mUrlTypeView;

    private View mAddNormalUrl;

    private View mAddProductUrl;

    /**
     * Link-type popup; created on the first add-link tap and toggled by later taps.
     */
    private PopupWindow mPopupWindow;

    private MakeSureDialog2 mMakeSureDialog;

    /**
     * Paths received from openFromAi; copied into mPicList and checked in bindView to hide delete
     * on those tiles.
     */
    private List<String> mAiUrls = new ArrayList<>();
    /**
     * AI description switch state, 1 by default; a draft from the draft list overrides it, and
     * each toggle stores the switch view's current status.
     */
    private int mAiStrOpen = 1;

    /**
     * Single handler for the toolbar and editor buttons, dispatching on the clicked view's id; an
     * id with no matching case does nothing.
     */
    @OnClick({2131232616, 2131231822, 2131231521, 2131233244, 2131231949, 2131231950, 2131230821, 2131230837,
            2131232833, 2131232834})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.add_url:
                // Width is 204 sp converted to pixels; the transparent background drawable lets
                // the focusable popup be closed by touching outside it.
                if (mPopupWindow == null) {
                    mPopupWindow =
                            new PopupWindow(mUrlTypeView, CommonUtil.sp2px(getActivity(), 204), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
                }
                // A second tap on the add-link icon closes the popup instead of showing it again.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    // Negative offsets of 101 and 106 sp move the popup left and up from the
                    // add-link icon's default drop-down spot.
                    mPopupWindow.showAsDropDown(mAddUrl, -CommonUtil.sp2px(getActivity(), 101),
                            -CommonUtil.sp2px(getActivity(), 106));
                }
                break;
            case R.id.publish:
                // Checks run in order — something to publish, a network connection, body length —
                // and each failure returns early; any exception is swallowed, so a failed publish
                // ends with no message.
                try {
                    if (!mCanPublish) {
                        return;
                    }
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // Counts above 500 are refused here even though the text watcher trims input;
                    // for example a body counted at 501 shows the length toast and nothing is
                    // sent.
                    if (mInfoEdit.getEditStringNum() > 500) {
                        ToastUtil.getInstance().toast("正文字数不能超过500字");
                        return;
                    }

                    ImageLoadManager.updateFromType(0);
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 123429, "click2");
                    }
                    // The util is rebuilt on each press so it carries the title, body, mentions,
                    // collection and image order as they are right now.
                    initAddDynamicUtil();
                    if (mAddDynamicUtil != null && mCollectionEntryView != null) {
                        mAddDynamicUtil.setAiInfo(mAiString, mCollectionEntryView.getAiDesSwitchStatus());
                        mAddDynamicUtil.send();
                    }
                } catch (Exception e) {

                }


                break;
            // Taps on the body area refocus the last edited line; when isSoftShowing finds no
            // keyboard, the emoji panel is closed and the keyboard requested.
            case R.id.info_edit_layout:
            case R.id.rich_text:
                mInfoEdit.lastFocusEdit.setFocusable(true);
                mInfoEdit.lastFocusEdit.setFocusableInTouchMode(true);
                mInfoEdit.lastFocusEdit.requestFocus();
                if (!isSoftShowing()) {
                    showEmotionList(false, true);
                }
                break;
            case R.id.face:
                // The same button switches both ways: panel hidden opens it (keyboard hidden),
                // panel visible closes it and brings the keyboard back.
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false);

                } else {
                    showEmotionList(false, true);
                }
                break;
            case R.id.save_draft:
                // Nothing to save means only the add entry in mPicList (size 1 or less), an empty
                // title and an empty body; then the tap is ignored.
                if (isAdded() && mSaveDraft != null && mTitleEdit != null && mTitleEdit.getText() != null
                        && mInfoEdit != null && mPicList.size() <= 1 && mTitleEdit.getText().length() == 0
                        && mInfoEdit.getEditString().length() == 0) {
                    return;
                }
                makeSureSave();

                break;
            case R.id.save_edit:
                // Leaves edit mode: hides the keyboard, drops focus from both editors and restores
                // the publish layout through updatePublishStatus.
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mInfoEdit.lastFocusEdit.clearFocus();
                mIsEditing = false;
                updatePublishStatus();
                break;
            case R.id.add_at:
                // Passes -1 rather than a caret index; the typed-'@' path in the body watcher
                // passes the position where '@' was entered.
                A13FragmentManager.getInstance().startActivity(getActivity(),
                        new AtUserFragment(-1, mInfoEdit.lastFocusEdit));
                break;
        }
    }


    /**
     * Back works in stages: in edit mode it only leaves edit mode; with nothing publishable it
     * closes at once; otherwise it offers to save or discard in a bottom sheet.
     */
    public void doBack() {
        if (mIsEditing) {
            mTitleEdit.clearFocus();
            mInfoEdit.lastFocusEdit.clearFocus();
            mIsEditing = false;
            updatePublishStatus();
            return;
        }

        // mCanPublish doubles as the "has images" test here, so a page with only text closes
        // without asking.
        if (!mCanPublish) {
            finishFragment(0);
            return;
        }

        if (getActivity() != null) {
            // The listener reads mSavePopView, which is only assigned after construction, but
            // clicks can only come once the sheet is shown, by which time it is set.
            if (mSavePopView == null) {
                SaveDraftBottomPopView mSaveDraftBottomPopView =
                        new SaveDraftBottomPopView(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.cancel:
                                        mSavePopView.dismiss();
                                        break;
                                    case R.id.no_save:
                                        mSavePopView.dismiss();
                                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                                        CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                                        finishFragment(0);
                                        break;
                                    case R.id.save:
                                        // Saving goes through makeSureSave, which either hands off
                                        // to AddDynamicUtil or asks for confirmation before
                                        // writing the draft.
                                        makeSureSave();
                                        mSavePopView.dismiss();
                                        break;
                                }
                            }
                        }, 0);
                mSavePopView = CommonUtil.getSharePopupView(getActivity(), mSaveDraftBottomPopView);
            }
            if (mSavePopView != null) {
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                // Dims the activity background while the sheet is up.
                CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
                mSavePopView.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Keeps the add entry consistent with the count: at 8 or fewer entries it is appended if
     * missing, and at exactly 10 it is removed. For example 9 images plus the add entry is 10, so
     * the add entry goes and 9 images remain; 8 images plus the add entry is 9 and stays. The
     * adapter is then refilled from mPicList and the publish state refreshed.
     */
    private void updatePics(List<String> picList) {
        if (!isAdded() || picList == null) {
            return;
        }
        if (picList.size() <= 8) {
            if (!picList.contains("pic_dynamic_add")) {
                picList.add("pic_dynamic_add");
            }
        } else if (picList.size() == 10) {
            if (picList.contains("pic_dynamic_add")) {
                picList.remove("pic_dynamic_add");
            }
        }
        mAdapter.clearData();
        mAdapter.addData(mPicList);
        mAdapter.notifyDataSetChanged();
        updatePublishStatus();
    }


    /**
     * Starts the editor with AI images once CommonUtil.canAddDynamic runs the callback: each
     * source file is copied into the picker's copy folder, and the editor opens with the copies
     * only if every copy succeeded.
     */
    public static void openFromAi(Activity activity, List<String> list, String aiDesc,
                                  List<ThemeTopicBean.DataBean> aiThemeTopic, PageParamBean pageParamBean) {
        CommonUtil.canAddDynamic(activity, 0, new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null || activity.isFinishing() || list == null) {
                        return;
                    }
                    List<String> mAiPathList = new ArrayList<>();
                    for (String str : list) {
                        // The folder name is created once from the current time and stored in the
                        // picker's static field, so all later copies and the draft's copy folder
                        // share it.
                        if (TextUtils.isEmpty(me.iwf.photopicker.PhotoPicker.sCopyFileDir)) {
                            me.iwf.photopicker.PhotoPicker.sCopyFileDir = String.valueOf(System.currentTimeMillis());
                            File fileDir = new File(me.iwf.photopicker.utils.UriUtils.COPY_ROOT_DIR + me.iwf.photopicker.PhotoPicker.sCopyFileDir);
                            if (!fileDir.exists()) {
                                fileDir.mkdirs();
                            }
                        }
                        String pathNew = me.iwf.photopicker.utils.UriUtils.COPY_ROOT_DIR + me.iwf.photopicker.PhotoPicker.sCopyFileDir + File.separator + new File(str).getName();
                        // A failed copy shows a toast and skips that file, so mAiPathList can no
                        // longer reach list.size() and the editor is not opened.
                        boolean copySuccess = CommonUtil.copyFile(str, pathNew);
                        Log.e("new11", pathNew);
                        if (copySuccess) {
                            mAiPathList.add(pathNew);
                        } else {
                            ToastUtil.getInstance().toast("图片保存失败");
                            continue;
                        }

                        // Checked inside the loop so the editor starts on the last iteration only;
                        // with 3 sources and the second failing the count stops at 2, which never
                        // equals 3.
                        if (mAiPathList.size() == list.size()) {
                            BaseFragment map2EditFragment = new AddPicsFragment(
                                    mAiPathList, aiDesc, aiThemeTopic);
                            map2EditFragment.setFromPageParamInfo(pageParamBean);
                            A13FragmentManager.getInstance().startActivity(activity, map2EditFragment);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("图片保存失败");
                }
            }
        });
    }

    /**
     * mCanPublish is cleared first so the early return below leaves publishing disabled; it is set
     * again when mPicList has more than the add entry or there are at least two AI images.
     */
    private void updatePublishStatus() {
        mCanPublish = false;
        if (mPublish == null || isDetached() || !isAdded()) {
            return;
        }
        if (mPicList.size() > 1 || mAiUrls.size() > 1) {
            mCanPublish = true;
        }
        if (mCanPublish) {
            mPublish.setBackgroundResource(R.drawable.theme_325_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_available);
        } else {
            mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
        }
        // Edit mode hides the strip, collection entry and publish bar, shows the title, done
        // button and editing toolbar, and lets the scroll view fill the height.
        if (mIsEditing) {
            mTitle.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mCollectionEntryView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mScrollView.setLayoutParams(layoutParams);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.INVISIBLE);
            // The collection entry reappears 100 ms later, and only if the fragment is still
            // attached when the runnable runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        mCollectionEntryView.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
            mBottomView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.VISIBLE);
            mSaveEdit.setVisibility(View.GONE);
            mIcBack.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            // The body area is 294 sp tall, or 294 − 75 = 219 sp when the AI description switch is
            // on (status 1), to leave room for that section.
            int padding = mCollectionEntryView.getAiDesSwitchStatus() == 1 ? 75 : 0;
            layoutParams.height = CommonUtil.sp2px(getActivity(), 294 - padding);
            mScrollView.setLayoutParams(layoutParams);
        }

        // Runs last so the draft icon can be overridden: while editing with content it is left as
        // set above.
        updateDraftStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        } else if (requestCode == me.iwf.photopicker.PhotoPicker.REQUEST_CODE) {
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && mAdapter != null) {
                // The last entry is the add entry, removed before appending the picks so they land
                // before it; updatePics then puts it back if there is room. For example [a, add]
                // plus picks [b, c] becomes [a, b, c] and then [a, b, c, add].
                if (mPicList.size() > 0) {
                    mPicList.remove(mPicList.get(mPicList.size() - 1));
                }
                mPicList.addAll(photos);
                updatePics(mPicList);
            }
        }
    }

    /**
     * Rebuilt for every publish or save by initAddDynamicUtil; onResume forwards to it and
     * onDestroyView destroys it.
     */
    private AddDynamicUtil mAddDynamicUtil;

    /**
     * Pops this page and reports a state to the picker: type 0 from the draft list becomes -1006,
     * every other value is passed through, such as a PublishTopicEvent's id.
     */
    private void finishFragment(int type) {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        me.iwf.photopicker.PhotoPicker.setPickerState(type == 0 && mFromDraftList ? -1006 :
                type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_pics_dynamic_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers with EventBus here; onDestroyView unregisters, so the subscribers below only
        // fire while the view exists.
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Clears the static click timestamp kept by AddDynamicUtil for this new screen.
        AddDynamicUtil.sLastClickTime = 0;
        // Picker selection is appended after any cover path added by the constructor, and before
        // draft and AI images.
        if (me.iwf.photopicker.PhotoPicker.sSelectedPhotos != null) {
            mPicList.addAll(me.iwf.photopicker.PhotoPicker.sSelectedPhotos);
        }
        // A draft opened from the draft list keeps its id so saving writes under it; any other
        // open gets a new id from DeviceUtils.getShareSession().
        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }
        CommonUtil.boldText(mPublish);
        CommonUtil.boldText(mTitleEdit);
        mInfoEdit.setHintString("第一张图将会成为封面哦~~记得美美哒~");
        int status = 0;
        if (mDataBean != null) {
            // The collection id of the loaded topic or draft is passed to loadData as the initial
            // selection; 0 when there is no data.
            status = mDataBean.getTopicCollectionId();
            if (!TextUtils.isEmpty(mDataBean.getAiDesc())) {
                mAiString = mDataBean.getAiDesc();
                if (mFromDraftList) {
                    mAiStrOpen = mDataBean.getAiDesOpen();
                }
            }
        }
        mCollectionEntryView.loadData(false, status);
        mCollectionEntryView.setPageParamBean(mPageParamBean);
        mCollectionEntryView.setTopicOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // The topic picker gets a snapshot of the whole post so it can continue from
                // there.
                A13FragmentManager.getInstance()
                        .startActivity(getActivity(), new AddThemeFragment(2,
                                mTitleEdit.getText().toString(), getUpdateEditData(), getContentAbstract(),
                                mPicList, mInfoEdit.buildAtNameList(),
                                mDataBean, mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean(),
                                mInfoEdit.getEditStringNum()).setFromPageParamInfo(mPageParamBean));
            }
        });

        // The switch only appears when there is an AI description; toggling it redoes the layout,
        // which changes the scroll height, and records the new state.
        if (!TextUtils.isEmpty(mAiString)) {
            mCollectionEntryView.setAiDesListener(mAiString, mAiStrOpen, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePublishStatus();
                    mAiStrOpen = mCollectionEntryView.getAiDesSwitchStatus();
                }
            });
        }

        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());

        // When editing existing data the picker state is set to -1006 and a stored copy folder is
        // restored so later copies share it.
        if (mDataBean != null) {
            me.iwf.photopicker.PhotoPicker.setPickerState(-1006);
            if (!TextUtils.isEmpty(mDataBean.getCopyFileDir())) {
                me.iwf.photopicker.PhotoPicker.sCopyFileDir = mDataBean.getCopyFileDir();
            }
            if (mDataBean.isFileDelete()) {
                ToastUtil.getInstance().toast("你已删除部分素材，需重新上传");
            }
            // Saved themes are loaded into the shared added-topic list, and passing null to
            // setSelectTopicBean refreshes the topic display from it.
            if (mDataBean.getThemes() != null) {
                CommonUtil.buildAddedList(mDataBean.getThemes(), null);
                mCollectionEntryView.setSelectTopicBean(null);
            }

            // Every bean with a non-empty res is kept in mPicBeanList, but only network URLs and
            // local files that still exist enter mPicList; a parse error ends the loop and keeps
            // what was read so far.
            if (!TextUtils.isEmpty(mDataBean.getImageInfo())) {
                Gson gson = new Gson();
                try {
                    JsonParser parser = new JsonParser();
                    JsonArray imgInfoJsonArray = parser.parse(mDataBean.getImageInfo()).getAsJsonArray();
                    for (JsonElement imgInfoJson : imgInfoJsonArray) {
                        ImageInfoBean bean = gson.fromJson(imgInfoJson, ImageInfoBean.class);
                        if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                            mPicBeanList.add(bean);
                            if (CommonUtil.isNetworkFile(bean.getRes())) {
                                mPicList.add(bean.getRes());
                            } else {
                                File localFile = new File(bean.getRes());
                                if (localFile.exists()) {
                                    mPicList.add(bean.getRes());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }

            if (mDataBean.getTitle() != null) {
                mTitleEdit.setText(mDataBean.getTitle());
                // Puts the cursor at the end of the restored title.
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }
            // The original rich content is preferred over content; the editor's views are cleared
            // first, then ShowImagesTask fills it asynchronously.
            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                mInfoEdit.allLayout.removeAllViews();
                showDataSync(mDataBean.getContentOrigin());
            } else if (!TextUtils.isEmpty(mDataBean.getContent())) {
                mInfoEdit.allLayout.removeAllViews();
                showDataSync(mDataBean.getContent());
            }
        }
        mUrlTypeView = LayoutInflater.from(getContext()).inflate(R.layout.topic_add_url_pop_layout, null);
        mAddNormalUrl = mUrlTypeView.findViewById(R.id.add_normal_url);
        mAddProductUrl = mUrlTypeView.findViewById(R.id.add_product_url);
        mAddNormalUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddNormalUrlFragment());
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mAddProductUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddProductUrlFragment());

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Emoji go into whichever body line was focused last; showEmotionList rebinds this before
        // each toggle because the focused line can change.
        mA13EmojiView.setEditText(mInfoEdit.lastFocusEdit);
        // Loading dialog with no background dim that touches outside cannot cancel; shown and
        // hidden through mShowDialogRunnable and mDismissDialogRunnable.
        insertDialog = new LoadingDialog(getActivity());
        insertDialog.setMessage("正在插入图片");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(false);
        showEmotionList(false, false);
        mTitle.setText("添加文字");
        CommonUtil.boldText(mTitle);
        // Limit of 500 matches the counters, the trimming below and the publish check.
        mInfoEdit.setMaxNum(500);
        mInfoEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single typed '@' opens the mention picker at that position, but only while
                // under 499 characters and 50 mentions.
                if (s != null && s.length() > start) {
                    if (count == 1 && '@' == s.charAt(start) && mInfoEdit.getEditStringNum() < 499 &&
                            mInfoEdit.getAtNum() < 50) {
                        A13FragmentManager.getInstance()
                                .startActivity(getActivity(),
                                        new AtUserFragment(start, mInfoEdit.lastFocusEdit));

                    }
                }
                updateDraftStatus();
                if (mTextNum1 != null) {
                    mTextNum1.setText(mInfoEdit.getEditStringNum() + "/500");
                    // The counter turns to the theme color above 490 characters.
                    if (mInfoEdit.getEditStringNum() > 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                    if (mInfoEdit.getEditStringNum() >= 500) {
                        mAddUrl.setVisibility(View.GONE);
                    } else {
                        mAddUrl.setVisibility(View.VISIBLE);
                    }
                }
                // The static flag marks a change made while setting a span; it is cleared and the
                // overflow trim is skipped for that change.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                } else {
                    AtDeletableEditText.sFromSetSpan = false;
                }
                // Removes the overflow from the end of what was just inserted. For example with
                // 495 characters, pasting 10 at start 100 gives 505, so 505 − 500 = 5 characters
                // are deleted from 105 to 110, keeping the first 5 pasted.
                if (mInfoEdit.getEditStringNum() > 500 && count > 0) {
                    try {
                        mInfoEdit.lastFocusEdit.getText()
                                .delete((start + count) - (mInfoEdit.getEditStringNum() - 500), start + count);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mInfoEdit.setFocusChangeListener(new RichTextEditor.FocusChangeListener() {
            @Override
            public void isFoucs(boolean focus) {
                // Body focus enters or leaves edit mode; the toolbar buttons are only refreshed
                // when focus arrives.
                mIsEditing = focus;
                updatePublishStatus();
                if (mIsEditing) {
                    mFace.setVisibility(View.VISIBLE);
                    if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                    // The add-link button stays while under 500 characters and 150 mentions.
                    if (mInfoEdit.getEditStringNum() < 500 && mInfoEdit.getAtNum() < 150) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    } else {
                        mAddUrl.setVisibility(View.GONE);
                    }

                    mTextNum1.setText(mInfoEdit.getEditStringNum() + "/500");
                    if (mInfoEdit.getEditStringNum() >= 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }
        });
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus events can arrive after the view is torn down, hence the attachment and
                // view checks.
                if (isDetached() || !isAdded() || mFace == null) {
                    return;
                }
                showEmotionList(false, false);
                // With title focus the emoji, mention and link buttons are hidden and the counter
                // counts the title out of 30; when focus leaves, it goes back to the body's
                // limits.
                if (hasFocus) {
                    mIsEditing = true;
                    updatePublishStatus();
                    mFace.setVisibility(View.GONE);
                    mAddAt.setVisibility(View.GONE);
                    mAddUrl.setVisibility(View.GONE);
                    mTextNum1.setText(mTitleEdit.getText().length() + "/30");
                    if (mTitleEdit.getText().length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                } else {
                    mFace.setVisibility(View.VISIBLE);
                    if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                    if (mInfoEdit.getEditStringNum() < 500 && mInfoEdit.getAtNum() < 150) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    } else {
                        mAddUrl.setVisibility(View.GONE);
                    }
                    mTextNum1.setText(mInfoEdit.getEditStringNum() + "/500");
                    if (mInfoEdit.getEditStringNum() >= 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }
        });
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter turns to the theme color once the title reaches 30 characters, and
                // the draft icon is refreshed on every change.
                if (mTextNum1 != null && s != null) {
                    mTextNum1.setText(s.length() + "/30");
                    if (s.length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    updateDraftStatus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clicks reported by the editor close the emoji panel without asking for the keyboard.
        mInfoEdit.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmotionList(false, false);
            }
        });

        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };

        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (insertDialog != null && !insertDialog.isShowing()) {
                        insertDialog.show();
                        insertDialog.setMessage("话题发表中...");
                    }
                } catch (Exception e) {
                }
            }
        };

        // AI images go after picker and draft images; their topics are only applied when AI images
        // are present.
        if (mAiUrls.size() > 0) {
            mPicList.addAll(mAiUrls);
            if (mAiThemeTopic != null) {
                CommonUtil.buildAddedList(mAiThemeTopic, null);
                mCollectionEntryView.setSelectTopicBean(null);
            }
        }
        // The add entry is appended unconditionally before the first updatePics, which leaves it
        // at the end.
        mPicList.add("pic_dynamic_add");
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mChooseLinearLayoutManager);
        mAdapter = new ChooseAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Attaches the drag-reorder callback defined in helper.
        helper.attachToRecyclerView(mRecyclerView);
        updatePics(mPicList);
        // After 300 ms, if setup has left an editor focused, edit mode is left so the page opens
        // in the publish layout.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mIsEditing || !isAdded() || isDetached() || mTitleEdit == null) {
                        return;
                    }
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    mTitleEdit.clearFocus();
                    mInfoEdit.lastFocusEdit.clearFocus();
                    mIsEditing = false;
                    updatePublishStatus();
                }
            }, 300);
        }
    }

    /**
     * Builds the sender from a copy of mPicList with the trailing add entry removed, so the
     * strip's entries stay untouched; callers wrap this in try/catch.
     */
    private void initAddDynamicUtil() {
        List<String> list = new ArrayList<>();
        list.addAll(mPicList);
        if ("pic_dynamic_add".equals(list.get(list.size() - 1))) {
            list.remove(list.get(list.size() - 1));
        }
        // Type 2 is the same post type that saveDynamicDraft writes into drafts.
        mAddDynamicUtil = new AddDynamicUtil(this, 2,
                mTitleEdit.getText().toString(), getUpdateEditData(),
                getContentAbstract(), null, null, mInfoEdit.buildAtNameList(),
                null, 0, null, null, mDraftId, mFromDraftList,
                mCollectionEntryView.getSelectCollectionBean(), mInfoEdit.getEditStringNum(),
                list, mDataBean, null, null, 0, "", mPageParamBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
        // Removes the runnables that may still be queued so none of them touches views after
        // teardown.
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
        if (mHandler != null && mShowCaptchaRunnable != null) {
            mHandler.removeCallbacks(mShowCaptchaRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after creation the strip and topics are refreshed only if topics
        // were already added; on every later resume, such as returning from the topic or gallery
        // pages, both are refreshed.
        if (mFromOnCreate) {
            if (AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                updatePics(mPicList);
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            updatePics(mPicList);
            mCollectionEntryView.setSelectTopicBean(null);
        }
        mFromOnCreate = false;
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.onResume();
        }
    }

    @Override
    protected String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_image_edit";
        return "http://community.example/topic/add/image/edit";
    }

    /**
     * Editing a published topic (not from drafts) logs a page URL containing its id; other opens
     * use the generic page, and only non-draft opens take their source page from
     * A13LogManager.sTopicEditFromPageParamBean.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mDataBean != null && !mFromDraftList) {
            mPageParamBean.setPageName("编辑图文");
            mPageParamBean.setPageUrl("/topic/add/image/edit/" + mDataBean.getId());
            mPageParamBean.setPageDetailType("topic_add_image_edit");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("动态图文编辑");
            mPageParamBean.setPageUrl("/topic/add/image/edit");
            mPageParamBean.setPageDetailType("topic_add_image_edit");
            mPageParamBean.setPageType("COMMUNITY");
            if (!mFromDraftList) {
                mPageParamBean.setFromPage(A13LogManager.sTopicEditFromPageParamBean);
            }
        }
    }

    /**
     * Rebinds the panel to the currently focused body line first. Showing hides the keyboard and
     * reveals the panel 200 ms later; any pending show is removed before reposting so repeated
     * taps queue only one. Hiding cancels a pending show, optionally brings the keyboard back, and
     * restores the emoji icon.
     */
    private void showEmotionList(boolean show, boolean needShowSoftInput) {
        if (mInfoEdit != null && mA13EmojiView != null) {
            mA13EmojiView.setEditText(mInfoEdit.lastFocusEdit);
            mA13EmojiView.setRichTextEditor(null, 500);
            if (show) {
                CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                if (mShowEmotionRunnable == null) {
                    mShowEmotionRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mA13EmojiView != null && mFace != null) {
                                mA13EmojiView.setVisibility(View.VISIBLE);
                                mFace.setImageResource(R.drawable.edit_keyboard_new);
                            }
                        }
                    };
                }
                if (mHandler != null && mShowEmotionRunnable != null) {
                    mHandler.removeCallbacks(mShowEmotionRunnable);
                    mHandler.postDelayed(mShowEmotionRunnable, 200);
                }
            } else {
                if (mHandler != null && mShowEmotionRunnable != null) {
                    mHandler.removeCallbacks(mShowEmotionRunnable);
                }
                if (needShowSoftInput) {
                    CommonUtil.showSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                }

                mA13EmojiView.setVisibility(View.GONE);
                mFace.setImageResource(R.drawable.edit_emoji_new);
            }
        }


    }

    /**
     * Converts each body item with text into HTML and joins them; the flag passed to buildA13Html
     * is true only for the first item in the list, even if that item had no text. Returns "" when
     * the editor view is gone.
     */
    private String getUpdateEditData() {
        if (mInfoEdit == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mInfoEdit.buildEditData();
        StringBuffer content = new StringBuffer();
        RichTextEditor.EditData lastEditData = null;
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, lastEditData == null ? true : false));
            }
            lastEditData = itemData;
        }

        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * Plain-text summary of the body: each item's text goes through CommonUtil.fromHtml1 and the
     * results are joined with no separator; empty when the editor is gone.
     */
    private String getContentAbstract() {
        StringBuffer content = new StringBuffer();
        if (mInfoEdit != null) {
            List<RichTextEditor.EditData> editList = mInfoEdit.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {

                if (itemData.inputStr != null) {
                    content.append(CommonUtil.fromHtml1(itemData.inputStr));
                }
            }
        }
        return content.toString();

    }

    private Runnable mDismissDialogRunnable;

    private Runnable mShowEmotionRunnable;

    private Runnable mShowDialogRunnable;

    private Runnable mShowKeyBoardRunnable;

    /**
     * The confirmation dialog is only a fallback: normally AddDynamicUtil handles the save and
     * this returns. The dialog appears only if the util or collection view is null or building the
     * util throws.
     */
    private synchronized void makeSureSave() {
        try {
            initAddDynamicUtil();
            if (mAddDynamicUtil != null && mCollectionEntryView != null) {
                mAddDynamicUtil.setAiInfo(mAiString, mCollectionEntryView.getAiDesSwitchStatus());
                mAddDynamicUtil.makeSureSave();
                return;
            }
        } catch (Exception e) {
        }

        mMakeSureDialog =
                new MakeSureDialog2(getContext(), "确定保存笔记至草稿箱？", new MakeSureDialog2.Listener() {
                    @Override
                    public void cancel() {
                        mMakeSureDialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        mMakeSureDialog.dismiss();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                saveDynamicDraft();
                            }
                        }).start();
                    }
                }, "确定", "#FF7CC0");

        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
    }

    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    private String mDraftId;

    /**
     * Builds a draft from the current content and writes it with TopicDraftDaoUtils under
     * mDraftId. Any failure inside is swallowed, so a crash here ends with no message.
     */
    private synchronized void saveDynamicDraft() {
        try {
            int userId = CommonUtil.getUserId();


            long size = 0;
            try {
                // If reading free space throws, size stays 0 and the save is refused below.
                size = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Needs at least 1024 × 1024 × 20 = 20,971,520 bytes free.
            if (size < 1024 * 1024 * 20) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }
            List<TopicDraftDataBean> dataList = mTopicDraftDaoUtils.queryAll(userId);
            // New drafts stop at 20 per user; saving a draft reopened from the list is allowed at
            // that count.
            if (dataList != null && dataList.size() >= 20 && !mFromDraftList) {
                ToastUtil.getInstance().toast("草稿箱已满");
                return;
            }
            TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
            dataBean.setType(2);
            if (mDataBean != null) {
                dataBean.setId(mDataBean.getId());
            }

            dataBean.setTitle(mTitleEdit.getText().toString());
            dataBean.setContent(getUpdateEditData());
            if (mCollectionEntryView != null && mCollectionEntryView.getSelectCollectionBean() != null && mCollectionEntryView.getSelectCollectionBean().getId() > 0) {
                dataBean.setTopicCollectionId(mCollectionEntryView.getSelectCollectionBean().getId());
            }
            dataBean.setContentAbstract(getContentAbstract());
            dataBean.setGameId(AddThemeFragment.mGameId);
            List<ImageInfoBean> imgList = new ArrayList<>();
            // Empty entries and the add entry are skipped; network images take their stored bean
            // from mPicBeanList, matched after removing ImageLoadManager.COMPRESSION2 from the
            // URL, and an unmatched one is left out.
            if (mPicList.size() > 0) {
                for (String coverPath : mPicList) {
                    if (TextUtils.isEmpty(coverPath)) {
                        continue;
                    } else if ("pic_dynamic_add".equals(coverPath)) {
                        continue;
                    } else if (CommonUtil.isNetworkFile(coverPath)) {
                        for (ImageInfoBean imageInfoBean : mPicBeanList) {
                            if (imageInfoBean.getRes().equals(coverPath.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                imgList.add(imageInfoBean);
                                break;
                            }
                        }
                        continue;
                    }
                    ImageInfoBean imageInfoBean = new ImageInfoBean();
                    // With inJustDecodeBounds only width and height are read and decodeFile
                    // returns no bitmap; a file that cannot be read gives zero sizes and is left
                    // out of the draft.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap mBitmap = BitmapFactory.decodeFile(coverPath, options);
                    int height = options.outHeight;
                    int width = options.outWidth;
                    if (height > 0 && width > 0) {
                        imageInfoBean.setRes(coverPath);
                        imageInfoBean.setH(height);
                        imageInfoBean.setW(width);
                        imgList.add(imageInfoBean);
                    }
                    if (mBitmap != null) {
                        mBitmap.recycle();
                    }

                }

            }
            dataBean.setImageInfo(new Gson().toJson(imgList));
            // The shared added-topic list is copied field by field into theme beans for the draft.
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> list = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                    ThemeTopicBean.DataBean itemBean = new ThemeTopicBean.DataBean();
                    itemBean.setId(listBean.getId());
                    itemBean.setName(listBean.getName());
                    itemBean.setGameId(listBean.getGameId());
                    itemBean.setGameName(listBean.getGameName());
                    itemBean.setRoleId(listBean.getRoleId());
                    list.add(itemBean);
                }
                dataBean.setThemes(list);
            }
            // On success the keyboard is hidden and the page closed with type 0; otherwise a
            // failure toast is shown.
            if (mTopicDraftDaoUtils.insertData(userId, mDraftId, dataBean)) {
                ToastUtil.getInstance().toast("已保存至个人中心-草稿箱");
                if (getActivity() != null) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                    finishFragment(0);
                }

            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {
        }
    }

    /**
     * The icon shows available when there is an image, title or body text and not in edit mode,
     * and unavailable when there is none; while editing with content it is left as it was.
     */
    private void updateDraftStatus() {
        if (isAdded() && mSaveDraft != null && mTitleEdit != null && mTitleEdit.getText() != null && mInfoEdit
                != null) {
            if (mPicList.size() > 1 || mTitleEdit.getText().length() != 0 || mInfoEdit.getEditString().length() != 0) {
                if (!mIsEditing) {
                    mSaveDraft.setImageResource(R.drawable.save_draft_available);
                }
            } else {
                mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
            }
        }
    }


    private LoadingDialog insertDialog;

    /**
     * A publish event closes this page and passes the event's id on to the picker state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            finishFragment(event.mId);
        }
    }


    /**
     * True while the title or body is being edited; drives the layout in updatePublishStatus and
     * the stages of doBack.
     */
    private boolean mIsEditing;

    /**
     * Loads saved HTML into the body editor; it holds the fragment weakly so a closed fragment is
     * not kept alive, and normalizes the HTML with A13RichView.getNewHtml when constructed.
     */
    static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {
        private WeakReference<AddPicsFragment> activityReference;
        private String mHtml;

        ShowImagesTask(AddPicsFragment cc, String html) {
            activityReference = new WeakReference<>(cc);
            mHtml = html;
            mHtml = A13RichView.getNewHtml(mHtml);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(String... params) {
            List<String> imagePath = new ArrayList<>();
            return imagePath;
        }

        /**
         * Runs on the main thread: fills the editor, adds an empty line at the end for typing, and
         * updates the counter and buttons; it stops if the fragment is gone, and exceptions are
         * swallowed.
         */
        @Override
        protected void onPostExecute(List<String> result) {
            try {
                AddPicsFragment cc = activityReference.get();
                if (cc == null) {
                    return;
                }
                cc.mInfoEdit.setRichView(mHtml);
                cc.mInfoEdit.addEditTextAtIndex(cc.mInfoEdit.getLastIndex(), "");
                if (cc.mInfoEdit != null && cc.mTextNum1 != null) {
                    cc.mTextNum1.setText(cc.mInfoEdit.getEditStringNum() + "/500");
                    if (cc.mInfoEdit.getEditStringNum() > 490) {
                        cc.mTextNum1.setTextColor(cc.getResources().getColor(R.color.main_theme_color));
                    } else {
                        cc.mTextNum1.setTextColor(cc.getResources().getColor(R.color.text_color_99));
                    }
                    // From 499 characters no mention can be added; from 500 no link.
                    if (cc.mInfoEdit.getEditStringNum() >= 499) {
                        cc.mAddAt.setVisibility(View.GONE);
                    } else {
                        cc.mAddAt.setVisibility(View.VISIBLE);
                    }
                    if (cc.mInfoEdit.getEditStringNum() >= 500) {
                        cc.mAddUrl.setVisibility(View.GONE);
                    } else {
                        cc.mAddUrl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected void onCancelled() {


        }
    }

    /**
     * Empty HTML starts no task and leaves the editor as it is.
     */
    private void showDataSync(final String html) {
        if (!TextUtils.isEmpty(html)) {
            new ShowImagesTask(this, html).execute();
        }
    }

    /**
     * Single-page adapter for the strip: no header, footer or paging; each entry is bound with its
     * position and the total count so the holder can set edge margins.
     */
    class ChooseAdapter extends BasePageRecyclerViewAdapter<String> {
        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int index) {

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

        public ChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                String url = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(url, position, mAdapterData.size());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View viewHolder = mInflater.inflate(R.layout.add_pics_dynamic_pic_item, parent, false);
            ChooseItemViewHolder holder = new ChooseItemViewHolder(viewHolder);
            return holder;
        }


    }

    /**
     * Strip tile: image, delete button, and a mask shown while the tile is being dragged.
     */
    class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mImg;
        ImageView mDel;

        public View mMask;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mImg = itemView.findViewById(R.id.img);
            mDel = itemView.findViewById(R.id.del);
            mMask = itemView.findViewById(R.id.mask);
        }


        /**
         * Draws the add tile or an image (GIFs, matched case-insensitively, load animated through
         * Glide), hides delete for the add tile and AI images, and sets margins: first 4/−6 sp,
         * last −6/4 sp, others −6/−6 sp. With a single entry the first-position branch applies.
         */
        public void bindView(final String url, final int position, final int size) {
            if (TextUtils.isEmpty(url) || mImg == null || !isAdded() || mAdapter == null) {
                return;
            }
            if (url.equals("pic_dynamic_add")) {
                mImg.setImageResource(R.drawable.add_dynamic_pic);
                mDel.setVisibility(View.GONE);
            } else {
                if (getActivity() != null) {
                    if (url.toLowerCase().endsWith(".gif")) {
                        com.bumptech.glide.Glide.with(getActivity()).asGif().load(url).into(mImg);
                    } else {
                        com.bumptech.glide.Glide.with(getActivity()).load(url).into(mImg);
                    }
                }

                mDel.setVisibility(View.VISIBLE);
            }
            if (mAiUrls.contains(url)) {
                mDel.setVisibility(View.GONE);
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), -6);
            } else if (position == size - 1) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), -6);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
            } else {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), -6);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), -6);
            }
            mView.setLayoutParams(layoutParams);
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first entry equal to this URL, then updatePics restores the add
                    // entry if needed and refreshes the strip.
                    mPicList.remove(url);
                    updatePics(mPicList);
                }
            });
            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url.equals("pic_dynamic_add")) {
                        if (CommonUtil.isGrantExternalRW(getActivity())) {
                            // Asks for 10 − mPicList.size() more images; the count includes the
                            // add entry, so [a, b, add] gives 10 − 3 = 7 and allows 2 + 7 = 9
                            // images.
                            CommonUtil.callGallery(AddPicsFragment.this, 10 - mPicList.size());
                        } else {
                            ToastUtil.getInstance().toast("未授权应用读取权限！");
                        }
                    }
                }
            });
        }


    }

    /**
     * Long-press drag reordering for the strip, horizontal only with the linear manager; the last
     * position, the add entry, cannot be dragged.
     */
    ItemTouchHelper helper =
            new ItemTouchHelper(new ItemTouchHelper.Callback() {

                @Override
                public boolean isLongPressDragEnabled() {
                    return true;
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder,
                                      RecyclerView.ViewHolder targetHolder) {
                    int formPosition = srcHolder.getAdapterPosition();
                    int toPosition = targetHolder.getAdapterPosition();
                    // A forward move only happens while the target is before the last slot, so
                    // nothing passes the add entry. For example from 0 to 2 with 4 entries swaps
                    // (0,1) then (1,2). mPicList is swapped with the adapter data so upload and
                    // draft order follow the strip.
                    if (formPosition < toPosition) {
                        if (toPosition < mPicList.size() - 1) {
                            for (int i = formPosition; i < toPosition; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);
                                Collections.swap(mPicList, i, i + 1);
                            }
                            mAdapter.notifyItemMoved(formPosition, toPosition);
                        }
                    } else {
                        for (int i = formPosition; i > toPosition; i--) {
                            Collections.swap(mAdapter.getData(), i, i - 1);
                            Collections.swap(mPicList, i, i - 1);
                        }
                        mAdapter.notifyItemMoved(formPosition, toPosition);
                    }
                    return true;
                }


                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                }

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    int dragFlags = 0;
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                    }
                    // Drag flags are 0 for the last adapter position, so the add tile stays put;
                    // swipe is always off.
                    return ItemTouchHelper.Callback.makeMovementFlags(viewHolder != null &&
                            viewHolder.getAdapterPosition() == mPicList.size() - 1 ? 0 : dragFlags, 0);
                }

                // When a drag ends the mask and scale are reset and the whole strip rebound, so
                // margins and the click listeners, which were bound with old positions and URLs,
                // match the new order.
                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    if (viewHolder instanceof ChooseItemViewHolder) {
                        ((ChooseItemViewHolder) viewHolder).mMask.setVisibility(View.GONE);
                    }
                    viewHolder.itemView.setScaleX(1.0f);
                    viewHolder.itemView.setScaleY(1.0f);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                    // Ignores selection of the add tile; other tiles get the mask and grow to 1.1×
                    // while held.
                    if (viewHolder != null && viewHolder.getAdapterPosition() == mPicList.size() - 1) {
                        return;
                    }
                    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                        if (viewHolder instanceof ChooseItemViewHolder) {
                            ((ChooseItemViewHolder) viewHolder).mMask.setVisibility(View.VISIBLE);
                        }
                        viewHolder.itemView.setScaleX(1.1f);
                        viewHolder.itemView.setScaleY(1.1f);
                    }

                    super.onSelectedChanged(viewHolder, actionState);
                }

            });


    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the window
     * height; for example with a 1800-pixel window the threshold is 1200, so a visible bottom of
     * 1000 counts as open.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
        //选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * A collection created elsewhere reloads the collection list with no preselected id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null && mCollectionEntryView != null) {
            mCollectionEntryView.loadData(true, 0);
        }
    }

    /**
     * Inserts the link's title and URL as a span into the body line that was focused last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddTopicUrlEvent event) {
        if (event != null && mInfoEdit != null && mInfoEdit.lastFocusEdit != null) {
            mInfoEdit.lastFocusEdit.addUrlSpan(event.title, event.url);
        }
    }
}
