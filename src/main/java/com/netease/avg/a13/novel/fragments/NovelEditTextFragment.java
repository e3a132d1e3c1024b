/*
 * Edits one chapter of a novel in a rich-text editor and keeps it in step with the server and with
 * local copies. After the view is created it either creates a new chapter (when the chapter id is
 * 0) or loads an existing one, then a handler runnable saves the chapter periodically. A save
 * serialises the editor blocks into an HTML-like string through getUpdateEditData and sends it
 * with the last editing version the server returned; each successful reply replaces that version.
 * The title, the content and a per-user record of the last edited chapter are also written through
 * TextInfoUtil. EventBus events from other screens reload or switch the chapter, request a named
 * cloud backup or insert paragraph references; onDestroyView unregisters the bus and removes the
 * posted runnables.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.NovelBackupReqBean;
import com.netease.avg.a13.bean.NovelBackupReqResponBean;
import com.netease.avg.a13.bean.NovelChapterBackupBean;
import com.netease.avg.a13.bean.NovelChapterBean;
import com.netease.avg.a13.bean.NovelChapterReqBean;
import com.netease.avg.a13.bean.NovelChapterReqResponBean;
import com.netease.avg.a13.bean.NovelLastEditBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.event.NovelAddPramTargetEvent;
import com.netease.avg.a13.event.NovelChapterNotExistEvent;
import com.netease.avg.a13.event.NovelOutlineOpenChapterEvent;
import com.netease.avg.a13.event.NovelSaveDraftEvent;
import com.netease.avg.a13.event.NovelUseBackupEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicUtil;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NoveSaveDraftDialog;
import com.netease.avg.a13.novel.views.NovelEditExitDialog;
import com.netease.avg.a13.novel.views.NovelLoRelayout;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the editor's close-image listener in initRichView, so the editor calls closeImg,
 * which refreshes the publish alpha and broadcasts RichEditorImgChangeEvent so that the counter is
 * refreshed by this fragment's own subscriber.
 */
public class NovelEditTextFragment extends BaseFragment implements NovelRichTextEditor.CloseImageLister {

    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.rich_text)
    NovelRichTextEditor mRichTextEditor;
    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;
    @BindView(R.id.publish)
    TextView mPublish;
    /**
     * updatePublishStatus casts this view's layout params to RelativeLayout.LayoutParams and
     * resets its height to MATCH_PARENT, so the view must sit in a RelativeLayout.
     */
    @BindView(R.id.content_view1)
    View mScrollView;
    @BindView(R.id.bottom_layout)
    View mBottomView;
    @BindView(R.id.bottom_publish_layout)
    View mBottomPublishLayout;
    @BindView(R.id.add_pic)
    ImageView mAddPic;
    @BindView(R.id.add_novel_ol)
    LinearLayout mAddNovelOl;
    @BindView(R.id.add_novel_pram)
    LinearLayout mAddNovelPram;
    /**
     * Shows "current count/maximum" and switches to the theme colour once the count is within 10
     * of mMaxTextNum.
     */
    @BindView(R.id.text_num)
    TextView mTextNum;
    /**
     * Shows the saved word count written by updateSeaveWord after a load settles or an update
     * succeeds.
     */
    @BindView(R.id.saved_word)
    TextView mSaveWord;
    /**
     * Set to true by title edits and by any editor focus change. Cleared 300 ms after a view
     * creation or load, and when an update reply succeeds.
     */
    private boolean hasNewContent;
    /**
     * Comes from the data bean when the screen is opened from the draft list; otherwise it is the
     * device share session.
     */
    private String mDraftId;
    /**
     * Shown by InsertImagesTask while picked images are added, and by mShowDialogRunnable.
     */
    private LoadingDialog insertDialog;
    /**
     * Opened by showDataSync and dismissed in ShowImagesTask.onPostExecute or onCancelled.
     */
    private LoadingDialog loadingDialog;
    private AlertDialog mBackSureDialog;
    private TopicDetailBean.DataBean mDataBean;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    private Runnable mDismissDialogRunnable;
    /**
     * Saves the chapter and reposts itself every 30 s. It is removed in onDestroyView.
     */
    private Runnable mUpdateChapterRunnable;
    private boolean mFromDraftList;
    private Runnable mShowDialogRunnable;
    /**
     * Static cap on the editor's character count. It is shared with the static ShowImagesTask,
     * which reads it directly.
     */
    private static int mMaxTextNum = 20000;
    private int mNovelId;
    /**
     * 0 means no chapter exists yet, and onViewCreated then calls createChapter instead of
     * loading.
     */
    private int mChapterId;
    /**
     * Version token returned by the server. updateChapter sends it with each PUT and replaces it
     * from the reply; while it is null or empty, updateChapter reloads the chapter instead of
     * saving.
     */
    private String mEditingVer;//version
    private NoveSaveDraftDialog mSaveDialog;
    private NovelEditExitDialog mEditExitDialog;

    /**
     * Leaves the novel and chapter ids at 0, so onViewCreated takes the create path for novel 0.
     */
    @SuppressLint("ValidFragment")
    public NovelEditTextFragment() {
    }

    /**
     * A chapterId of 0 creates a new chapter under novelId; any other value loads that chapter.
     */
    @SuppressLint("ValidFragment")
    public NovelEditTextFragment(int novelId, int chapterId) {
        mNovelId = novelId;
        mChapterId = chapterId;
    }

    /**
     * liNode is an outline list item waiting for a target. When createChapter succeeds, its target
     * becomes the new chapter id and its href type becomes "chapter".
     */
    @SuppressLint("ValidFragment")
    public NovelEditTextFragment(int novelId, int chapterId, NovelLoRelayout.LiNode liNode) {
        mNovelId = novelId;
        mChapterId = chapterId;
        mRefferNode = liNode;
    }

    /**
     * A null dataBean is not stored, so initRichView skips the restore from the local backup.
     */
    @SuppressLint("ValidFragment")
    public NovelEditTextFragment(TopicDetailBean.DataBean dataBean, boolean fromDraftList) {
        if (dataBean != null) {
            mDataBean = dataBean;
        }
        mFromDraftList = fromDraftList;
    }

    @Override
    protected String setClassName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.novel_edit_text_layout, container, false);
    }

    /**
     * initView must run before initRichView, because initRichView may call showDataSync, which
     * opens the loadingDialog created in initView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the shared last-click timestamp kept in AddDynamicUtil to 0.
        AddDynamicUtil.sLastClickTime = 0;

        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
            if (!TextUtils.isEmpty(mDataBean.getCopyFileDir())) {
                // Points the photo picker's static copy directory at the draft's directory, but
                // only when the draft carries one.
                me.iwf.photopicker.PhotoPicker.sCopyFileDir = mDataBean.getCopyFileDir();
            }
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }

        CommonUtil.boldText(mTitleEdit);
        CommonUtil.boldText(mPublish);
        mRichTextEditor.setNovelId(mNovelId);
        mRichTextEditor.setHintString("从这里开启你的故事吧（1000-10000字）");

        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        initView();
        initRichView();
        updatePublishStatus();
        if (mDataBean != null) {
            mDataBean.getTopicCollectionId();
        }

        EventBus.getDefault().register(this);
        // Collapses the base class's status bar view to zero height, creating wrap-content params
        // first if it has none.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        showEmotionList(false, false);
        // The isFocus flag is ignored, so gaining or losing editor focus both show the bottom bar
        // with the list and reference buttons, hide the image button and counter, and mark the
        // content as changed.
        mRichTextEditor.setFocusChangeListener(new NovelRichTextEditor.FocusChangeListener() {
            @Override
            public void isFoucs(boolean isFocus) {
                updatePublishStatus();
                mBottomView.setVisibility(View.VISIBLE);
                mAddPic.setVisibility(View.GONE);
                mAddNovelOl.setVisibility(View.VISIBLE);
                mAddNovelPram.setVisibility(View.VISIBLE);


                mTextNum.setVisibility(View.GONE);
                hasNewContent = true;
            }
        });
        // Gaining title focus hides the whole bottom bar; losing it brings the bar back with the
        // list and reference buttons. The attachment check stops view work after the fragment has
        // left its activity.
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                showEmotionList(false, false);
                if (hasFocus) {
                    updatePublishStatus();
                    mAddPic.setVisibility(View.GONE);
                    mAddNovelOl.setVisibility(View.GONE);
                    mAddNovelPram.setVisibility(View.GONE);

                    mTextNum.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);


                } else {
                    mAddPic.setVisibility(View.GONE);
                    mAddNovelOl.setVisibility(View.VISIBLE);
                    mAddNovelPram.setVisibility(View.VISIBLE);
                    mTextNum.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.VISIBLE);
                }

            }
        });

        // Set before the TextWatcher below is added, so this default title does not mark the
        // content as changed.
        mTitleEdit.setText("无标题章节");

        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                hasNewContent = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only refreshes the layout state; hasNewContent was already set in onTextChanged.
                if (s != null) {
                    updatePublishStatus();
                }
            }
        });

        mRichTextEditor.setListener(new View.OnClickListener() {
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

        // First posted 20 s after view creation (see below), then each run reposts itself 30 s
        // later, giving 20 s, 50 s, 80 s and so on.
        mUpdateChapterRunnable = new Runnable() {
            @Override
            public void run() {
                updateChapter();
                if (mHandler != null) {
                    mHandler.postDelayed(mUpdateChapterRunnable, 30000);
                }
            }
        };

        // Shows insertDialog if it is not already showing. Any exception, for example from a
        // window that is gone, is swallowed.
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

        // Runs 300 ms later, after the focus callbacks above have fired. It drops focus and the
        // keyboard, then resets hasNewContent and shows the saved word count, so the initial focus
        // does not count as an edit.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        if (mTitleEdit != null) {
                            CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                            mTitleEdit.clearFocus();
                            mRichTextEditor.lastFocusEdit.clearFocus();
                            updatePublishStatus();
                        }
                    }
                    hasNewContent = false;
                    updateSeaveWord();
                }
            }, 300);

            // A new chapter is created on the server with the default title and the current
            // (normally empty) content; an existing chapter is fetched.
            if (mChapterId == 0) {
                createChapter();
            } else {
                loadChapterContent();
            }

            //每过30s 存一次草稿
            mHandler.postDelayed(mUpdateChapterRunnable, 20 * 1000);
        }
    }

    /**
     * Runs only when a data bean was passed in. It then restores title and content from the single
     * local master backup rather than from the bean. If the stored JSON is empty, Gson yields null
     * and nothing is restored after the editor is cleared.
     */
    private void initRichView() {
        mRichTextEditor.setCloseImageLister(this);
        if (mDataBean != null) {

            if (mDataBean.getThemes() != null) {
                CommonUtil.buildAddedList(mDataBean.getThemes(), null);
            }

            if (mDataBean.isFileDelete()) {
                ToastUtil.getInstance().toast("你已删除部分素材，需重新上传");
            }

            mPublish.setAlpha(1.0f);
            updatePublishStatus();

            NovelChapterBackupBean backupBean = new Gson().fromJson(TextInfoUtil.getNovelPramMasterBackup(), NovelChapterBackupBean.class);

            if (backupBean != null && !TextUtils.isEmpty(backupBean.getTitle())) {
                mTitleEdit.setText(backupBean.getTitle());
                mTitleEdit.setSelection(backupBean.getTitle().length());
            }

            // Clears the editor's block views first, so restored content replaces the layout
            // instead of being appended to it.
            mRichTextEditor.allLayout.removeAllViews();
            if (backupBean != null && !TextUtils.isEmpty(backupBean.getContent())) {
                showDataSync(backupBean.getContent());
            }
        }
    }

    /**
     * hide takes precedence over ifshow; when both are false the keyboard is left as it is.
     */
    private void showEmotionList(boolean hide, boolean ifshow) {
        if (mRichTextEditor == null) {
            return;
        }
        if (hide) {
            CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
        } else if (ifshow) {
            CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
        }
    }

    /**
     * Concatenates the plain text of all text blocks in editor order, skipping image and novel
     * blocks.
     */
    private String getContentAbstract() {
        StringBuffer result = new StringBuffer();
        if (mRichTextEditor == null) {
            return result.toString();
        }
        List<NovelRichTextEditor.EditData> itemList = mRichTextEditor.buildEditData();
        for (NovelRichTextEditor.EditData itemData : itemList) {
            if (itemData.inputStr != null) {
                result.append(CommonUtil.fromHtml1(itemData.inputStr));
            }
        }
        return result.toString();
    }

    /**
     * Walks the editor blocks in order and emits text through buildNovelHtml, images as img tags,
     * paragraph references as novel-p and ordered lists as novel-ol with novel-li children.
     * Example: blocks [text "a", image p, text "", text "b"] give html(a), <img src="p"/>, then
     * html(b). The skipped empty block does not reset lastIsImage, so "b" is still built as
     * following an image.
     */
    private String getUpdateEditData() {
        String result = "";
        if (mRichTextEditor == null) {
            return result;
        }
        List<NovelRichTextEditor.EditData> itemList = mRichTextEditor.buildEditData();
        StringBuffer stringBuffer = new StringBuffer();

        int index = 0;
        // Starts as true, so the first text block is built as if it followed an image.
        boolean lastIsImage = true;
        boolean hasNovel = false;
        for (NovelRichTextEditor.EditData itemData : itemList) {
            boolean add = true;
            // an empty text block right after an image is skipped
            if (index > 0 && itemList.get(index - 1).imagePath != null && TextUtils.isEmpty(itemData.inputStr)) {
                add = false;
            }
            // When an empty text block is skipped, it falls through to the type checks below; a
            // plain text block matches none of them and produces nothing.
            if (itemData.inputStr != null && add) {
                stringBuffer.append(CommonUtil.buildNovelHtml(itemData.inputStr, lastIsImage, hasNovel));
                lastIsImage = false;
            } else if (itemData.imagePath != null) {
                lastIsImage = true;
                stringBuffer.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            } else if (itemData.novelType == NovelRichTextEditor.EditData.NOVEL_TYPE_PRAM) {
                // Once a reference or list has been written, hasNovel stays true for all later
                // text blocks passed to buildNovelHtml.
                hasNovel = true;
                // sec-id, the title and the content are appended exactly as the editor holds them.
                stringBuffer.append("<novel-p sec-id=\"").append(itemData.sec_id).append("\" sec-title=\"").append(itemData.pramTitle).append("\">").append(itemData.pramContent).append("</novel-p>");
            } else if (itemData.novelType == NovelRichTextEditor.EditData.NOVEL_TYPE_LO) {
                hasNovel = true;
                StringBuilder liBuilder = new StringBuilder();
                for (NovelRichTextEditor.EditData.NovelLi novelLi : itemData.novelLies) {
                    //<novel-li href-type="" target="1">异父异母</novel-li>
                    liBuilder.append("<novel-li href-type=\"").append(novelLi.href_type).append("\" target=\"").append(novelLi.target).append("\">").append(novelLi.text).append("</novel-li>");
                }
                stringBuffer.append("<novel-ol opt-id=\"").append(itemData.opt_id).append("\">").append(liBuilder.toString()).append("</novel-ol>");
            }
            index++;
        }
        result = stringBuffer.toString();
        // changeHtml post-processes the whole joined string before it is sent or stored.
        result = CommonUtil.changeHtml(result);
        return result;
    }

    /**
     * Returns the image paths in editor order, and an empty list when there is no editor or no
     * block list.
     */
    private List<String> getEditImageData() {
        List<String> result = new ArrayList<>();
        if (mRichTextEditor == null) {
            return result;
        }
        List<NovelRichTextEditor.EditData> itemList = mRichTextEditor.buildEditData();
        if (itemList == null) {
            return result;
        }
        for (NovelRichTextEditor.EditData itemData : itemList) {
            if (itemData.imagePath != null) {
                result.add(itemData.imagePath);
            }
        }
        return result;
    }

    /**
     * Builds size info for every image in the editor. Network images are matched against the
     * bean's server image info after removing COMPRESSION2 from the path, and are left out when
     * nothing matches. Local files are measured from their headers and left out when either
     * dimension is 0. If the server JSON fails to parse, the entries read before the failure are
     * kept.
     */
    private List<ImageInfoBean> getImageInfo() {
        List<ImageInfoBean> result = new ArrayList<>();
        if (mRichTextEditor == null) {
            return result;
        }
        List<ImageInfoBean> serverImageInfoBeans = new ArrayList<>();
        if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getImageInfo())) {
            Gson gson = new Gson();
            try {
                JsonParser jp = new JsonParser();
                JsonArray imageArray = jp.parse(mDataBean.getImageInfo()).getAsJsonArray();
                for (JsonElement je : imageArray) {
                    ImageInfoBean imageInfoBean = gson.fromJson(je, ImageInfoBean.class);
                    if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                        serverImageInfoBeans.add(imageInfoBean);
                    }
                }
            } catch (Exception e) {
            }
        }

        List<String> editImageList = getEditImageData();
        for (int i = 0; i < editImageList.size(); i++) {
            String editImage = editImageList.get(i);
            if (TextUtils.isEmpty(editImage)) {
                continue;
            }
            if (CommonUtil.isNetworkFile(editImage)) {
                //网络图片
                for (ImageInfoBean imageInfoBean : serverImageInfoBeans) {
                    if (imageInfoBean.getRes().equals(editImage.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                        result.add(imageInfoBean);
                        break;
                    }
                }
            } else {
                //本地图片
                int with = 0, height = 0;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
                // allocating pixels, so bitmap is normally null here.
                options.inJustDecodeBounds = true;
                Bitmap bitmap = BitmapFactory.decodeFile(editImage, options);
                height = options.outHeight;
                with = options.outWidth;
                if (height > 0 && with > 0) {
                    ImageInfoBean imageInfoBean = new ImageInfoBean();
                    imageInfoBean.setRes(editImage);
                    imageInfoBean.setH(height);
                    imageInfoBean.setW(with);
                    result.add(imageInfoBean);
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        return result;
    }

    /**
     * Installs the editor's length cap and a watcher that opens the @-user picker, refreshes the
     * counter and trims overflow. It also creates the two loading dialogs that the image tasks and
     * showDataSync rely on.
     */
    private void initView() {
        mRichTextEditor.setMaxNum(mMaxTextNum);
        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reacts only to a single inserted '@'. The picker opens only while the editor
                // holds fewer than 9999 characters and fewer than 50 mentions; otherwise the '@'
                // stays as plain text.
                if (s != null && s.length() > start && count == 1 && '@' == s.charAt(start)) {
                    //检测到了@输入
                    if (mRichTextEditor.getEditStringNum() >= 9999 || mRichTextEditor.getAtNum() >= 50) {
                    } else {
                        AtUserFragment fragment = new AtUserFragment(start, mRichTextEditor.lastFocusEdit);
                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                    }
                }

                // The publish alpha is set to 0.999 when there is no text and no picture, and to
                // 1.0 otherwise.
                if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
                    mPublish.setAlpha(0.999f);
                } else {
                    mPublish.setAlpha(1.0f);
                }
                updatePublishStatus();
                if (mTextNum != null) {
                    mTextNum.setText(String.valueOf(mRichTextEditor.getEditStringNum()) + "/" + mMaxTextNum);
                    // With a maximum of 20000, a count of 19991 or more turns the counter the
                    // theme colour.
                    if (mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                        mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }

                // A change caused by a span insertion clears the flag and returns before the
                // overflow trimming below.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                } else {
                    AtDeletableEditText.sFromSetSpan = false;
                }
                // Deletes the overflow from the end of the inserted range. Example: with a maximum
                // of 20000, pasting 10 characters at position 100 that brings the count to 20005
                // deletes positions 105 to 110. Exceptions from the delete are ignored.
                if (mRichTextEditor.getEditStringNum() > mMaxTextNum) {
                    if (count > 0) {
                        try {
                            Editable editable = mRichTextEditor.lastFocusEdit.getText();
                            editable.delete(start + count - (mRichTextEditor.getEditStringNum() - mMaxTextNum), start + count);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Neither dialog dims the background, and a touch outside cannot cancel them.
        insertDialog = new LoadingDialog(getActivity());
        insertDialog.setMessage("正在插入图片");
        insertDialog.getWindow().setDimAmount(0);
        insertDialog.setCanceledOnTouchOutside(false);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private PopupWindow mSavePopView;

    /**
     * Outline node that the next created chapter is linked to; it is set only by the
     * three-argument constructor.
     */
    private NovelLoRelayout.LiNode mRefferNode;

    /**
     * One handler for all listed views. The first switch handles inserts, navigation and saving;
     * the second, inside a try, checks the publish button.
     */
    @OnClick({2131230833, 2131230830, 2131230831, 2131232689, 2131231844, 2131231367, 2131232447, 2131232460,
            2131232459, 2131232465})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.add_novel_ol:
                //添加数字列表
                mRichTextEditor.insertNovelLo();
                break;
            case R.id.add_novel_pram:
                //添加正文引用
                mRichTextEditor.insertNovelPram(null);
                break;
            case R.id.add_pic:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.callGallery(NovelEditTextFragment.this);
                    }
                };
                // The gallery opens at once only when the permission check returns true; the same
                // runnable is handed to the check.
                if (CommonUtil.isGrantExternalRW(getActivity(), runnable)) {
                    runnable.run();
                }
                break;
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            // A tap on the editor is forwarded to its last focused block. A tap on the surrounding
            // view also raises the keyboard when isSoftShowing reports it hidden.
            case R.id.rich_text:
            case R.id.content_view1:
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                if (view.getId() == R.id.rich_text) {
                    mRichTextEditor.lastFocusEdit.callOnClick();
                    break;
                }
                if (!isSoftShowing()) {
                    showEmotionList(false, true);
                }
                break;
            // Drops focus and the keyboard before opening the save-draft dialog. The backup itself
            // happens later, when that dialog posts NovelSaveDraftEvent.
            case R.id.novel_edit_save:
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mRichTextEditor.lastFocusEdit.clearFocus();
                updatePublishStatus();
                makeSureSave();
                break;
            // Like the outline and read cases, this first starts an update so the other screen
            // sees the latest content; it does not wait for the reply.
            case R.id.novel_open_draft:
                //草稿箱
                updateChapter();
                NovelDraftListFragment fragment = new NovelDraftListFragment(mNovelId);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.novel_outline:
                //大纲
                updateChapter();
                NovelOutlineFragment fragment1 = new NovelOutlineFragment(mNovelId);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                break;
            case R.id.novel_read:
                //阅览模式
                updateChapter();
                NovelReadListFragment fragment2 = new NovelReadListFragment(mNovelId, 0, 0);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment2);
                break;
        }
        try {
            switch (view.getId()) {
                // Checks run in order: no picture and blank or space-only text; no picture and
                // fewer than 50 characters; more than mMaxTextNum characters; no network. The
                // first failure shows a toast and stops. Example: the text "   " with no image
                // fails the first check.
                case R.id.publish:

                    if (mRichTextEditor.getPicNum() == 0 && (TextUtils.isEmpty(mRichTextEditor.getEditString()) ||
                            TextUtils.isEmpty(mRichTextEditor.getEditString().replaceAll(" ", "")))) {
                        ToastUtil.getInstance().toast("正文要写哦~");
                        return;
                    } else if (mRichTextEditor.getPicNum() == 0 && !TextUtils.isEmpty(mRichTextEditor.getEditString()) &&
                            mRichTextEditor.getEditString().length() < 50) {
                        ToastUtil.getInstance().toast("正文需要50字以上哦~\n我是长图文嘛~");
                        return;
                    } else if (mRichTextEditor.getEditStringNum() > mMaxTextNum) {
                        ToastUtil.getInstance().toast("正文字数不能超过" + mMaxTextNum + "字");
                        return;
                    } else if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    ImageLoadManager.updateFromType(0);

                    // A log call is made only once UserInfo.doAddToken has reached 10.
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 123429, "click3");
                    }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The publish alpha becomes 0.99 when the editor has no text and no pictures. The broadcast
     * event is received by this fragment's own subscriber, which refreshes the counter.
     */
    @Override
    public void closeImg() {
        if (mPublish != null && mRichTextEditor != null) {
            if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
                mPublish.setAlpha(0.99f);
            } else {
                mPublish.setAlpha(1.0f);
            }
        }
        EventBus.getDefault().post(new RichEditorImgChangeEvent());
        updatePublishStatus();
    }

    /**
     * Empties both local stores: the content backup that initRichView restores from, and the
     * last-edit record.
     */
    private void clearLocalCache() {
        TextInfoUtil.setNovelPramMasterBackup("");
        TextInfoUtil.setNovelLastEditInfo("");
    }

    //创建章节
    private void createChapter() {
        NovelChapterReqBean novelChapterReqBean = new NovelChapterReqBean();
        novelChapterReqBean.setTitle(mTitleEdit.getText().toString());
        novelChapterReqBean.setContent(getUpdateEditData());
        novelChapterReqBean.setEditingVer("");
        Gson gson = new Gson();
        String js = gson.toJson(novelChapterReqBean);
        String url = "http://editor.example/editor-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().postAsyn(url, js,
                new ResultCallback<NovelChapterReqResponBean>() {
                    @Override
                    public void onResponse(final NovelChapterReqResponBean result) {
                        final Activity activity = getActivity();
                        if (!isAdded() || activity == null || result == null || result.getState() == null) {
                            return;
                        }

                        if (result.getState().getCode() == Constant.NORMAL_CODE) {
                            // Set before the UI-thread runnable, so the periodic update can start
                            // sending PUTs with this id and version from then on.
                            mChapterId = result.getData().getId();
                            mEditingVer = result.getData().getEditingVer();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (mRefferNode != null) {
                                            mRefferNode.target = String.valueOf(mChapterId);
                                            mRefferNode.href_type = "chapter";
                                            if (TextUtils.isEmpty(mRefferNode.target)) {
                                                mRefferNode.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
                                            } else {
                                                mRefferNode.liTarget.setImageResource(R.drawable.novel_li_add_target_select_icon);
                                            }
                                        }
                                        saveLocalNovelLastEditBean();
                                        saveLocalNovelBackUp();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                        } else if (isAdded() && getActivity() != null && result != null && result.getState() != null) {
                            ToastUtil.getInstance().toast(result.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * Keeps a JSON map from user id to a list of (novel, chapter) pairs. Example: user 7 holding
     * [(3,10)] who edits novel 3, chapter 12, ends with [(3,12)]; editing novel 4, chapter 1,
     * appends (4,1). It reads the id from AppConfig.sUserBean, which must be set.
     */
    private void saveLocalNovelLastEditBean() {
        String lastBean = TextInfoUtil.getNovelLastEditInfo();
        NovelLastEditBean lastEditBean;
        if (TextUtils.isEmpty(lastBean)) {
            lastEditBean = new NovelLastEditBean();
            HashMap<Integer, List<NovelLastEditBean.DataBean>> editInfos = new HashMap<>();
            lastEditBean.setEditInfos(editInfos);
        } else {
            lastEditBean = new Gson().fromJson(lastBean, NovelLastEditBean.class);
        }
        List<NovelLastEditBean.DataBean> dataBeans = lastEditBean.getEditInfos().get(AppConfig.sUserBean.getId());
        if (dataBeans == null) {
            dataBeans = new ArrayList<>();
            lastEditBean.getEditInfos().put(AppConfig.sUserBean.getId(), dataBeans);
        }
        // Every entry with the same novel id is updated, and a new entry is added only when none
        // matched.
        boolean hasExit = false;
        for (NovelLastEditBean.DataBean dataBean : dataBeans) {
            if (dataBean.getNovelId() == mNovelId) {
                hasExit = true;
                dataBean.setChapterId(mChapterId);
            }
        }
        if (!hasExit) {
            NovelLastEditBean.DataBean dataBean = new NovelLastEditBean.DataBean();
            dataBean.setNovelId(mNovelId);
            dataBean.setChapterId(mChapterId);
            dataBeans.add(dataBean);
        }
        TextInfoUtil.setNovelLastEditInfo(new Gson().toJson(lastEditBean));
    }

    //加载章节
    private void loadChapterContent() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("novelId", String.valueOf(mNovelId));
        stringHashMap.put("chapterId", String.valueOf(mChapterId));
        String url = "http://editor.example/editor-api/novel/" + mNovelId + "/chapter/" + mChapterId;
        OkHttpManager.getInstance().getAsyn(url, stringHashMap,
                new ResultCallback<NovelChapterBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(final NovelChapterBean response) {
                        if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTitleEdit.setText(response.getData().getTitle());
                                    // The editor is cleared and reset to empty before the new
                                    // content is set, so blocks of the previous chapter do not
                                    // remain.
                                    mRichTextEditor.clearAllLayout();
                                    mRichTextEditor.setRichView("");
                                    mRichTextEditor.setNovelId(mNovelId);
                                    if (TextUtils.isEmpty(response.getData().getContent())) {
                                        mRichTextEditor.setRichView("<p></p>");
                                        mRichTextEditor.setHintString("从这里开启你的故事吧（1000-5000字）");
                                    } else {
                                        mRichTextEditor.setRichView(response.getData().getContent());
                                    }
                                    mEditingVer = response.getData().getEditingVer();
                                    updateChapter();
                                    // Repeats the 300 ms settle step from onViewCreated, so the
                                    // focus changes caused by the reload are not counted as new
                                    // content.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded() && !isDetached()) {
                                                if (mTitleEdit != null) {
                                                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                                                    mTitleEdit.clearFocus();
                                                    mRichTextEditor.lastFocusEdit.clearFocus();
                                                    updatePublishStatus();
                                                }
                                            }
                                            hasNewContent = false;
                                            updateSeaveWord();
                                        }
                                    }, 300);
                                }
                            });
                        }
                    }
                });
    }

    //更新章节
    private void updateChapter() {
        if (TextUtils.isEmpty(mEditingVer)) {
            loadChapterContent();
        } else {
            // The local records are written before the request, so they hold this content even if
            // the PUT fails or never returns.
            saveLocalNovelLastEditBean();
            saveLocalNovelBackUp();
            NovelChapterReqBean novelChapterReqBean = new NovelChapterReqBean();
            novelChapterReqBean.setTitle(mTitleEdit.getText().toString());
            novelChapterReqBean.setContent(getUpdateEditData());
            novelChapterReqBean.setEditingVer(mEditingVer);
            Gson gson = new Gson();
            String js = gson.toJson(novelChapterReqBean);
            String url = "http://editor.example/editor-api/novel/" + mNovelId + "/chapter/" + mChapterId;

            OkHttpManager.getInstance().putAsyn(url, js,
                    new ResultCallback<NovelChapterReqResponBean>() {
                        @Override
                        public void onResponse(final NovelChapterReqResponBean result) {
                            final Activity activity = getActivity();
                            if (result == null || result.getState() == null) {
                                return;
                            }

                            // The new version is stored before the UI-thread update, so the next
                            // periodic save already uses it.
                            if (isAdded() && activity != null && result.getState().getCode() == Constant.NORMAL_CODE) {
                                mEditingVer = result.getData().getEditingVer();
                                hasNewContent = false;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            updateSeaveWord();

                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else if (result != null && result.getState() != null && result.getState().getCode() == 581008) {
                                //章节被删除。返回上一级
                                EventBus.getDefault().post(new NovelChapterNotExistEvent(mNovelId, mChapterId));
                                clearLocalCache();
                                A13FragmentManager.getInstance().popTopFragment(getActivity());

                            } else if (isAdded() && getActivity() != null && result != null && result.getState() != null) {
                                ToastUtil.getInstance().toast(result.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
        }

    }

    /**
     * Creates the save-draft dialog on first use and shows it only if it is not already showing.
     */
    private synchronized void makeSureSave() {
        if (mSaveDialog == null) {
            mSaveDialog = new NoveSaveDraftDialog(getActivity());
        }
        if (!mSaveDialog.isShowing()) {
            mSaveDialog.show();
        }
    }

    /**
     * Posts only the backup name for the novel. A success code shows a "saved" toast, and other
     * codes show the server message.
     */
    private void saveCloudBackUp(String backupName) {
        NovelBackupReqBean novelBackupReqBean = new NovelBackupReqBean();
        novelBackupReqBean.setBackupName(backupName);
        Gson gson = new Gson();
        String js = gson.toJson(novelBackupReqBean);
        String url = "http://editor.example/editor-api/novel/" + mNovelId + "/backup";


        OkHttpManager.getInstance().postAsyn(url, js,
                new ResultCallback<NovelBackupReqResponBean>() {
                    @Override
                    public void onResponse(final NovelBackupReqResponBean result) {
                        final Activity activity = getActivity();
                        if (!isAdded() || activity == null || result == null || result.getState() == null) {
                            return;
                        }

                        if (result.getState().getCode() == Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toast("已保存草稿");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } else if (isAdded() && getActivity() != null && result != null && result.getState() != null) {
                            ToastUtil.getInstance().toast(result.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * Starts an update and pops the screen at once without waiting for the reply; the reply
     * handlers check isAdded before touching the UI.
     */
    public void doBack() {
        updateChapter();
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }

    /**
     * Serialises the same content as the PUT into a single local slot, overwriting the previous
     * backup; initRichView reads it back.
     */
    private void saveLocalNovelBackUp() {
        NovelChapterBackupBean backupBean = new NovelChapterBackupBean();
        backupBean.setContent(getUpdateEditData());
        backupBean.setTitle(mTitleEdit.getText().toString());
        Gson gson = new Gson();
        String js = gson.toJson(backupBean);
        TextInfoUtil.setNovelPramMasterBackup(js);
    }

    /**
     * Requires at least 20 MiB (20,971,520 bytes) of free storage. If reading the size throws, the
     * size stays 0 and the save is refused. The chapter update and the cloud backup are then sent
     * as two independent requests.
     */
    private synchronized void saveDynamicDraft(String backupName) {
        try {
            CommonUtil.getUserId();
            //如果保存图片的内存空间没有20M，返回不再存了

            long size = 0;
            try {
                size = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (size < 20 * 1024 * 1024) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }

            updateChapter();
            saveCloudBackUp(backupName);
        } catch (Exception e) {
        }
    }

    private void updateDraftStatus() {
        if (!isAdded() || mTitleEdit == null || mTitleEdit.getText() == null || mRichTextEditor == null) {
            return;
        }
        if (mRichTextEditor.getPicNum() <= 0 && mTitleEdit.getText().length() == 0) {
            mRichTextEditor.getEditString().length();
        }
    }

    /**
     * Example: 1200 editor characters, 30 extra novel characters and a 5-character title show
     * 1235.
     */
    private void updateSeaveWord() {
        int num = mRichTextEditor.getEditStringNum() + mRichTextEditor.getNovelExtraStringNum() + mTitleEdit.getText().length();
        mSaveWord.setText("已保存 | " + num + "字");
    }


    /**
     * Puts the layout in editing mode: the publish bar is hidden, the bottom bar and back icon are
     * shown, and the content view takes the full height.
     */
    private void updatePublishStatus() {

        mBottomPublishLayout.setVisibility(View.GONE);
        mBottomView.setVisibility(View.VISIBLE);
        mIcBack.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mScrollView.setLayoutParams(layoutParams);
        updateDraftStatus();
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor
     * height. Example: a decor height of 1920 gives 1280, so a visible bottom of 1000 returns
     * true.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * The loading dialog is opened before the empty check; ShowImagesTask.onPostExecute dismisses
     * it.
     */
    private void showDataSync(String html) {
        loadingDialog.show();
        loadingDialog.setMessage("加载中");
        if (TextUtils.isEmpty(html)) {
            return;
        }
        new ShowImagesTask(this, html).execute();
    }

    private void insertImagesSync(final Intent data) {
        if (isDetached()) {
            return;
        }
        if (data != null) {
            new InsertImagesTask(this, data).execute();
        }
    }

    /**
     * Handles only successful photo-picker results. Pictures are inserted only while the editor
     * holds fewer than 30, or fewer than 20 when NTAvg.sVideoAdLog is 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == me.iwf.photopicker.PhotoPicker.REQUEST_CODE) {
                if (mRichTextEditor != null) {
                    int maxPicNum = 30;
                    if (NTAvg.sVideoAdLog == 1) {
                        maxPicNum = 20;
                    }
                    if (mRichTextEditor.getPicNum() >= maxPicNum) {
                        ToastUtil.getInstance().toast("最多添加" + maxPicNum + "张图片");
                    } else {
                        insertImagesSync(data);
                    }
                }
            }
        }
    }

    /**
     * Removes all three runnables so that no save or dialog work runs against a destroyed view.
     * The three dismiss calls share one try block, so an exception from one skips the rest.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mUpdateChapterRunnable != null) {
            mHandler.removeCallbacks(mUpdateChapterRunnable);
        }
        try {
            mBackSureDialog.dismiss();
            insertDialog.dismiss();
            loadingDialog.dismiss();
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mFromOnCreate = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Holds the fragment weakly so a pending task does not keep it in memory. doInBackground
     * returns an empty list; all the work happens in onPostExecute on the main thread, which sets
     * the HTML, appends an empty text block and refreshes the dialog, publish alpha and counter.
     */
    private static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {
        private WeakReference<NovelEditTextFragment> activityReference;
        private String mHtml;

        ShowImagesTask(NovelEditTextFragment activity, String html) {
            activityReference = new WeakReference<>(activity);
            mHtml = html;
            // The HTML is rewritten by A13RichView.getNewHtml in the constructor, so this runs on
            // the thread that creates the task.
            mHtml = A13RichView.getNewHtml(mHtml);
        }

        @Override
        protected void onCancelled() {
            NovelEditTextFragment activity = activityReference.get();
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(String... nothing) {
            List<String> lists = new ArrayList<>();
            return lists;
        }

        @Override
        protected void onPostExecute(List<String> lists) {
            NovelEditTextFragment activity = activityReference.get();
            if (activity != null && activity.mRichTextEditor != null) {
                if (activity.mRichTextEditor != null) {
                    activity.mRichTextEditor.setRichView(mHtml);
                    // Appends an empty text block after the last block so the user can keep typing
                    // below the restored content.
                    activity.mRichTextEditor.addEditTextAtIndex(activity.mRichTextEditor.getLastIndex(), "");
                }

                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                if (activity.loadingDialog != null && activity.mRichTextEditor != null && activity.mPublish != null && activity.mTextNum != null && activity.mTitleEdit != null) {
                    activity.loadingDialog.dismiss();
                    if (activity.mRichTextEditor.getEditString().length() == 0 && activity.mRichTextEditor.getPicNum() == 0) {
                        activity.mPublish.setAlpha(0.99f);
                    } else {
                        activity.mPublish.setAlpha(1.0f);
                    }
                    if (activity.mTextNum != null) {
                        activity.mTextNum.setText(String.valueOf(activity.mRichTextEditor.getEditStringNum()) + "/" + mMaxTextNum);
                        if (activity.mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                            activity.mTextNum.setTextColor(activity.getResources().getColor(R.color.main_theme_color));
                        } else {
                            activity.mTextNum.setTextColor(activity.getResources().getColor(R.color.text_color_99));
                        }
                    }
                }
                activity.updatePublishStatus();
            }
        }
    }

    /**
     * Holds the fragment weakly. The picked paths are copied off the main thread, then inserted on
     * the main thread.
     */
    private static class InsertImagesTask extends AsyncTask<String, Object, List<String>> {
        private WeakReference<NovelEditTextFragment> activityReference;
        private Intent mData;

        InsertImagesTask(NovelEditTextFragment activity, Intent data) {
            activityReference = new WeakReference<>(activity);
            mData = data;
        }

        @Override
        protected void onCancelled() {
            NovelEditTextFragment activity = activityReference.get();
            activity.insertDialog.show();
            activity.insertDialog.setMessage("正在插入图片");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NovelEditTextFragment activity = activityReference.get();
            activity.insertDialog.show();
            activity.insertDialog.setMessage("正在加载中");
            // Measures the editor with unspecified specs so getMeasuredWidth has a value when
            // images are sized in onPostExecute.
            activity.mRichTextEditor.measure(0, 0);
        }

        @Override
        protected List<String> doInBackground(String... nothing) {
            // Reads the picker's "SELECTED_PHOTOS" extra; the loop assumes the list is present.
            ArrayList<String> photos = mData.getStringArrayListExtra("SELECTED_PHOTOS");
            List<String> lists = new ArrayList<>();
            for (String photo : photos) {
                lists.add(photo);
            }
            return lists;
        }

        @Override
        protected void onPostExecute(List<String> lists) {
            NovelEditTextFragment activity = activityReference.get();
            if (activity != null && activity.mRichTextEditor != null) {
                if (activity.insertDialog != null) {
                    activity.insertDialog.dismiss();
                }

                if (lists != null) {
                    for (String paths : lists) {
                        if (!TextUtils.isEmpty(paths)) {
                            // Each non-empty path is inserted at the editor's measured width, in
                            // the order the picker returned them.
                            activity.mRichTextEditor.insertImage(paths, activity.mRichTextEditor.getMeasuredWidth());
                        }
                    }
                }
                // An empty text block is appended after the images so typing can continue below
                // them.
                activity.mRichTextEditor.addEditTextAtIndex(activity.mRichTextEditor.getLastIndex(), "");
                if (activity.mPublish != null) {
                    activity.mPublish.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * Refreshes the counter text and colour after an image is added or removed.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RichEditorImgChangeEvent event) {
        if (event == null) {
            return;
        }
        if (mTextNum != null) {
            mTextNum.setText(String.valueOf(mRichTextEditor.getEditStringNum()) + "/" + mMaxTextNum);
            if (mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        }
    }

    /**
     * The event title is used as the cloud backup name.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NovelSaveDraftEvent event) {
        if (event == null) {
            return;
        }

        saveDynamicDraft(event.title);
    }

    /**
     * Ignores events for other novels; for this novel it reloads from the server, replacing the
     * editor content.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NovelUseBackupEvent event) {
        if (event == null || event.novelId != mNovelId) {
            return;
        }

        loadChapterContent();
    }

    /**
     * Clearing mEditingVer makes any updateChapter call before the load finishes reload the new
     * chapter instead of sending the current editor content under the new chapter id.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NovelOutlineOpenChapterEvent event) {
        if (event == null) {
            return;
        }

        if (event.novelId == mNovelId) {
            mNovelId = event.novelId;
            mChapterId = event.chapterId;
            mEditingVer = null;
            loadChapterContent();
        }
    }

    /**
     * Also receives the event that this fragment posts itself in updateChapter, clearing the local
     * cache for the same novel.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NovelChapterNotExistEvent event) {
        if (event == null || event.novelId != mNovelId) {
            return;
        }

        clearLocalCache();
    }

    /**
     * Inserts a paragraph reference for the node and sets the node's icon according to whether it
     * now has a target.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NovelAddPramTargetEvent event) {
        if (event == null) {
            return;
        }
        if (mRichTextEditor != null) {
            mRichTextEditor.insertNovelPram(event.mNode);
            if (TextUtils.isEmpty(event.mNode.target)) {
                event.mNode.liTarget.setImageResource(R.drawable.novel_li_add_target_icon);
            } else {
                event.mNode.liTarget.setImageResource(R.drawable.novel_li_add_target_select_icon);
            }
        }
    }

}
