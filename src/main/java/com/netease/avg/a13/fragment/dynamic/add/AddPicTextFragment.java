/*
 * Drives a full-screen editor for a long post made of a title, rich text and inline pictures, used
 * for new posts, for editing an existing post and for reopening a saved draft. Initial content
 * comes from the TopicDetailBean passed to the constructor and is rendered into the RichTextEditor
 * by ShowImagesTask; pictures picked in the gallery come back through onActivityResult and are
 * inserted by InsertImagesTask. Every text change, focus change, image removal and finished task
 * funnels into updatePublishStatus, which recomputes mCanPublish and switches the layout between
 * the editing mode and the publish mode driven by mIsEditing. Saving and publishing both rebuild
 * an AddDynamicUtil from the current editor content just before use. EventBus delivers results
 * from other screens (publish done, collection created, link added), with registration in
 * onViewCreated and unregistration in onDestroyView.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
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
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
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
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RichTextEditor.CloseImageLister so that the editor calls closeImg whenever an inline
 * picture is removed, which keeps the counters and publish state in step with the picture count.
 */
public class AddPicTextFragment extends BaseFragment implements RichTextEditor.CloseImageLister {
    @BindView(R.id.add_at)
    ImageView mAddAt;
    @BindView(R.id.collect_entry_view)
    CollectionEntryView mCollectionEntryView;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;
    @BindView(R.id.add_pic)
    ImageView mAddPic;
    @BindView(R.id.add_url)
    ImageView mAddUrl;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.rich_text)
    RichTextEditor mRichTextEditor;
    @BindView(R.id.save_draft)
    ImageView mSaveDraft;
    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;
    @BindView(R.id.bottom_layout)
    View mBottomView;
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.save_edit)
    TextView mSaveEdit;
    @BindView(R.id.text_num)
    TextView mTextNum;
    @BindView(R.id.text_num1)
    TextView mTextNum1;
    @BindView(R.id.bottom_publish_layout)
    View mBottomPublishLayout;
    @BindView(R.id.content_view1)
    View mScrollView;
    /**
     * Created on first use in showEmotionList and then reused, so that the same instance can be
     * removed from mHandler to cancel a pending show and is also removed in onDestroyView.
     */
    private Runnable mShowEmotionRunnable;
    private TopicDetailBean.DataBean mDataBean;
    /**
     * True while the title or a body field has focus; updatePublishStatus reads it to pick the
     * editing layout (bottom tool bar, full-height content) or the publish layout (back button,
     * collection entry, 170-unit content area).
     */
    private boolean mIsEditing;
    /**
     * Recomputed on each status update; doBack uses it to choose between leaving at once and
     * offering to save a draft, and the publish click refuses to continue while it is false.
     */
    private boolean mCanPublish = false;

    private MakeSureDialog2 mMakeSureDialog;

    private AlertDialog mBackSureDialog;
    private PopupWindow mSavePopView;
    private PopupWindow mPopupWindow;

    private LoadingDialog insertDialog;
    private LoadingDialog loadingDialog;
    /**
     * Static so the static ShowImagesTask can read it without holding the fragment; also passed to
     * the emoji view, which receives the same limit as the body editor.
     */
    private static int mMaxTextNum = 20000;
    private View mUrlTypeView;
    private View mAddNormalUrl;
    private View mAddProductUrl;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mShowKeyBoardRunnable;
    private AddDynamicUtil mAddDynamicUtil;
    /**
     * Key under which TopicDraftDaoUtils stores this draft; taken from the data bean when
     * reopening a draft, otherwise a session value from DeviceUtils, so saving twice in one
     * session writes under the same key.
     */
    private String mDraftId;
    /**
     * True when the screen was opened from the draft list; it lifts the 20-draft cap in
     * saveDynamicDraft and changes the picker state code passed in finishFragment.
     */
    private boolean mFromDraftList;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    /**
     * Editing constructor; a null bean is ignored so mDataBean stays null and the screen behaves
     * as a new post. An instance rebuilt by the framework goes through the no-argument constructor
     * and starts without this bean.
     */
    @SuppressLint("ValidFragment")
    public AddPicTextFragment(TopicDetailBean.DataBean dataBean) {
        if (dataBean != null) {
            mDataBean = dataBean;
        }
    }

    /**
     * Same as the one-argument constructor, plus the draft-list flag that onViewCreated,
     * saveDynamicDraft, setPageParamInfo and finishFragment all read.
     */
    @SuppressLint("ValidFragment")
    public AddPicTextFragment(TopicDetailBean.DataBean dataBean, boolean fromDraftList) {
        if (dataBean != null) {
            mDataBean = dataBean;
        }
        mFromDraftList = fromDraftList;
    }

    /**
     * Leaves mDataBean null and mFromDraftList false, which is the plain new-post path through
     * every method.
     */
    @SuppressLint("ValidFragment")
    public AddPicTextFragment() {

    }

    /**
     * Builds a fresh AddDynamicUtil from the editor content at the moment of the call (title text,
     * generated html, plain abstract, @ names, text count, chosen collection). It is called right
     * before each save and each publish, so content typed after an earlier call is included.
     */
    private void initAddDynamicUtil() {
        mAddDynamicUtil = new AddDynamicUtil(this, 1, mTitleEdit.getText().toString(), getUpdateEditData(),
                getContentAbstract(), null, null, mRichTextEditor.buildAtNameList(), null, 0, null,
                null, mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean(), mRichTextEditor.getEditStringNum(), null, mDataBean,
                mRichTextEditor, null, 0, "", mPageParamBean);
    }

    /**
     * Concatenates only the text blocks, each passed through CommonUtil.fromHtml1, with no
     * separator between blocks and with image blocks skipped; a null editor gives an empty string.
     */
    private String getContentAbstract() {
        StringBuffer result = new StringBuffer();
        if (mRichTextEditor == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                result.append(CommonUtil.fromHtml1(itemData.inputStr));
            }
        }
        return result.toString();
    }

    /**
     * Walks the editor blocks in order and emits text as html and pictures as img tags. Example:
     * blocks text "a", image p, empty text, text "b" give html for "a" with the first-block flag
     * true, then the img tag for p (which sets the flag back to true), then nothing for the empty
     * block straight after the image, then html for "b" with the flag still true, because the
     * empty block did not reset it.
     */
    private String getUpdateEditData() {
        if (mRichTextEditor == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        StringBuffer content = new StringBuffer();
        int i = 0;
        boolean isFirstImg = true;
        for (RichTextEditor.EditData itemData : editList) {
            boolean canAdd = true;
            // An empty text block directly after an image is dropped, because the editor keeps one
            // such block after each inserted picture; an empty block elsewhere is still passed to
            // buildA13Html.
            if (i > 0) {
                RichTextEditor.EditData lastEditData = editList.get(i - 1);
                if (lastEditData.imagePath != null) {
                    if (TextUtils.isEmpty(itemData.inputStr)) {
                        canAdd = false;
                    }
                }
            }
            if (itemData.inputStr != null && canAdd) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, isFirstImg));
                isFirstImg = false;
            } else {
                if (itemData.imagePath != null) {
                    content.append("<img src=\"");
                    content.append(itemData.imagePath);
                    content.append("\"/>");
                    // The flag is set back so the next text block is built as the first one after
                    // a picture.
                    isFirstImg = true;
                }
            }
            i++;
        }
        // The assembled string goes through CommonUtil.changeHtml once, after all blocks are
        // joined.
        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * Collects the image path of every block that has one, in document order; a null editor or a
     * null block list gives an empty, never null, list.
     */
    private List<String> getEditImageData() {
        List<String> imageListSync = new ArrayList<>();
        if (mRichTextEditor == null) {
            return imageListSync;
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        if (editList == null) {
            return imageListSync;
        }
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.imagePath != null) {
                imageListSync.add(itemData.imagePath);
            }
        }
        return imageListSync;
    }

    /**
     * Produces width and height entries for the pictures in the body, in document order. Remote
     * pictures reuse the sizes stored in the bean's image info JSON; local files have their bounds
     * read from disk. A picture with no stored entry or unreadable bounds is left out, so the
     * result can be shorter than the picture list.
     */
    private List<ImageInfoBean> getImageInfo() {
        List<ImageInfoBean> imageInfoBeans = new ArrayList<>();
        if (mRichTextEditor == null) {
            return imageInfoBeans;
        }
        List<ImageInfoBean> haveSizeInfo = new ArrayList<>();
        // Any parse failure is swallowed; entries read before the failure are kept and the rest of
        // the stored sizes are simply missing.
        if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getImageInfo())) {
            Gson gson = new Gson();
            try {
                JsonArray jsonArray = new JsonParser().parse(mDataBean.getImageInfo()).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    ImageInfoBean infoBean = gson.fromJson(jsonElement, ImageInfoBean.class);
                    if (infoBean != null && !TextUtils.isEmpty(infoBean.getRes())) {
                        haveSizeInfo.add(infoBean);
                    }
                }
            } catch (Exception e) {
            }
        }
        // 查找每一个图片的宽高
        // 图片分为两种，网络路径和本地路径
        List<String> imageList = getEditImageData();
        for (int i = 0; i < imageList.size(); i++) {
            String filePath = imageList.get(i);
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            if (CommonUtil.isNetworkFile(filePath)) {
                // 查找宽高
                for (ImageInfoBean infoBean : haveSizeInfo) {
                    // Stored entries hold the plain resource path, so the
                    // ImageLoadManager.COMPRESSION2 part is stripped from the editor path before
                    // comparing; the first match wins.
                    if (infoBean.getRes().equals(filePath.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                        imageInfoBeans.add(infoBean);
                        break;
                    }
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, BitmapFactory reads only the header and fills
                // outWidth and outHeight without allocating pixels, which keeps this cheap even
                // for large photos.
                options.inJustDecodeBounds = true;
                Bitmap myBitmap = BitmapFactory.decodeFile(filePath, options);
                int heightRatio = options.outHeight;
                int widthRatio = options.outWidth;
                // A file that cannot be decoded leaves both values at zero or below, and no entry
                // is added for it.
                if (heightRatio > 0 && widthRatio > 0) {
                    ImageInfoBean bean = new ImageInfoBean();
                    bean.setRes(filePath);
                    bean.setH(heightRatio);
                    bean.setW(widthRatio);
                    imageInfoBeans.add(bean);
                }
                if (myBitmap != null) {
                    myBitmap.recycle();
                }
            }
        }
        return imageInfoBeans;
    }

    /**
     * Fills the editor from mDataBean when editing or reopening a draft; with no bean the editor
     * stays as inflated.
     */
    private void initRichView() {
        mRichTextEditor.setCloseImageLister(this);
        if (mDataBean != null) {
            // Rebuilds the added theme list from the bean's themes, then clears the topic shown in
            // the collection entry view.
            if (mDataBean.getThemes() != null) {
                CommonUtil.buildAddedList(mDataBean.getThemes(), null);
                mCollectionEntryView.setSelectTopicBean(null);
            }
            if (mDataBean.isFileDelete()) {
                ToastUtil.getInstance().toast("你已删除部分素材，需重新上传");
            }
            mPublish.setAlpha(1.0f);
            updatePublishStatus();
            if (!TextUtils.isEmpty(mDataBean.getTitle())) {
                mTitleEdit.setText(mDataBean.getTitle());
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }
            // The editor's existing blocks are removed first so the loaded content does not stack
            // on top of the initial empty block.
            mRichTextEditor.allLayout.removeAllViews();
            // contentOrigin is preferred and content is only used when contentOrigin is empty;
            // either way the html is rendered asynchronously by showDataSync.
            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                showDataSync(mDataBean.getContentOrigin());
            } else {
                showDataSync(mDataBean.getContent());
            }
        }
    }

    /**
     * Installs the body text watcher and creates the two loading dialogs; it must run before
     * initRichView, because showDataSync shows loadingDialog.
     */
    private void initView() {
        mRichTextEditor.setMaxNum(mMaxTextNum);
        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Opens the @ user picker only when exactly one character was inserted and it is
                // '@', while the text count is under 9999 and fewer than 50 people are mentioned;
                // start tells the picker where the '@' sits in the focused field.
                if (s != null && s.length() > start && count == 1 && '@' == s.charAt(start)
                        && mRichTextEditor.getEditStringNum() < 9999 && mRichTextEditor.getAtNum() < 50) {
                    A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(start, mRichTextEditor.lastFocusEdit));
                }
                // An empty editor with no pictures gets an alpha just below 1, anything else gets
                // full alpha.
                if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
                    mPublish.setAlpha(0.999f);
                } else {
                    mPublish.setAlpha(1.0f);
                }
                updatePublishStatus();
                if (mTextNum != null) {
                    mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
                    // The counter turns to the theme color in the last 10 characters: with the
                    // limit 20000, a count of 19991 is colored, 19990 is not.
                    if (mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                        mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    // The @ button stays only while at least two characters of room remain and
                    // under 50 mentions exist; the link button is hidden once the limit is
                    // reached.
                    if (mRichTextEditor.getEditStringNum() < mMaxTextNum - 1 && mRichTextEditor.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                    if (mRichTextEditor.getEditStringNum() >= mMaxTextNum) {
                        mAddUrl.setVisibility(View.GONE);
                    } else {
                        mAddUrl.setVisibility(View.VISIBLE);
                    }
                }
                // When the change came from setting a span the flag is cleared and the overflow
                // trim below is skipped for this change.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                }
                AtDeletableEditText.sFromSetSpan = false;
                // Cuts the overflow from the end of the text just inserted. Example: limit 20000,
                // five characters pasted at start 100 taking the count to 20003, so the excess is
                // 3 and the range 102 to 105 is deleted, leaving exactly 20000.
                if (mRichTextEditor.getEditStringNum() > mMaxTextNum) {
                    // A deletion or a replacement with no inserted characters has nothing of its
                    // own to trim.
                    if (count <= 0) {
                        return;
                    }
                    try {
                        Editable editable = mRichTextEditor.lastFocusEdit.getText();
                        int selectionStartE = start + count;
                        editable.delete(selectionStartE - (mRichTextEditor.getEditStringNum() - mMaxTextNum), selectionStartE);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both dialogs have no dimming and ignore outside touches, so the user cannot dismiss them
        // while a task is running.
        insertDialog = new LoadingDialog(getActivity());
        insertDialog.setMessage("正在插入图片");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(false);

        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Starts picture insertion only while the fragment is attached and when the picker returned an
     * Intent.
     */
    private void insertImagesSync(final Intent data){
        if(isDetached()){
            return;
        }
        if (data != null) {
            new InsertImagesTask(AddPicTextFragment.this, data).execute();
        }
    }

    /**
     * Inserts the gallery selection into the editor; it holds the fragment only through a
     * WeakReference, and onPostExecute checks that reference and the editor before touching them.
     */
    private static class InsertImagesTask extends AsyncTask<String, Object, List<String>> {
        private WeakReference<AddPicTextFragment> activityReference;
        // only retain a weak reference to the fragment
        private Intent mData;

        InsertImagesTask(AddPicTextFragment context, Intent data) {
            activityReference = new WeakReference<>(context);
            mData = data;
        }

        @Override
        protected void onCancelled() {
            AddPicTextFragment addPicTextFragment = activityReference.get();
            addPicTextFragment.insertDialog.show();
            addPicTextFragment.insertDialog.setMessage("正在插入图片");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AddPicTextFragment addPicTextFragment = activityReference.get();
            addPicTextFragment.insertDialog.show();
            addPicTextFragment.insertDialog.setMessage("正在加载中");
            // Measures the editor before the pictures arrive so getMeasuredWidth in onPostExecute
            // has a value to size the inserted images with.
            addPicTextFragment.mRichTextEditor.measure(0, 0);
        }

        @Override
        protected List<String> doInBackground(String... params) {
            // Copies the paths listed under the "SELECTED_PHOTOS" extra of the picker result into
            // a new list in the same order.
            ArrayList<String> photos = mData.getStringArrayListExtra("SELECTED_PHOTOS");
            List<String> imageListSync = new ArrayList<>();
            for (String path : photos) {
                imageListSync.add(path);
            }
            return imageListSync;
        }

        @Override
        protected void onPostExecute(List<String> imageListSync) {
            AddPicTextFragment addPicTextFragment = activityReference.get();
            if (addPicTextFragment == null || addPicTextFragment.mRichTextEditor == null) {
                return;
            }
            if (addPicTextFragment.insertDialog != null) {
                addPicTextFragment.insertDialog.dismiss();
            }
            if (imageListSync != null) {
                for (String path : imageListSync) {
                    if (!TextUtils.isEmpty(path)) {
                        // Empty paths are skipped; each picture is inserted in the order returned,
                        // at the editor's measured width.
                        addPicTextFragment.mRichTextEditor.insertImage(path, addPicTextFragment.mRichTextEditor.getMeasuredWidth());
                    }
                }
            }
            // A trailing empty text block is added after the pictures so there is a field to keep
            // typing in.
            addPicTextFragment.mRichTextEditor.addEditTextAtIndex(addPicTextFragment.mRichTextEditor.getLastIndex(), "");
            if (addPicTextFragment.mPublish != null) {
                addPicTextFragment.mPublish.setAlpha(1.0f);
            }
            addPicTextFragment.mCanPublish = false;
            // Unlike updatePublishStatus, this check also counts the title, so a title alone marks
            // the post as publishable here.
            if (addPicTextFragment.mRichTextEditor.getPicNum() == 0 && TextUtils.isEmpty(addPicTextFragment.mRichTextEditor.getEditString())
                    && TextUtils.isEmpty(addPicTextFragment.mTitleEdit.getText().toString())) {
                addPicTextFragment.mCanPublish = false;
            } else {
                addPicTextFragment.mCanPublish = true;
            }
            if (addPicTextFragment.mCanPublish) {
                addPicTextFragment.mPublish.setBackgroundResource(R.drawable.theme_325_50);
            } else {
                addPicTextFragment.mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            }
        }

    }

    /**
     * Renders stored html into the editor; the conversion is done in the constructor and the
     * rendering in onPostExecute on the main thread, while doInBackground only returns an empty
     * list.
     */
    private static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {

        private WeakReference<AddPicTextFragment> activityReference;
        // only retain a weak reference to the fragment
        private String mHtml;

        ShowImagesTask(AddPicTextFragment context, String html) {
            activityReference = new WeakReference<>(context);
            mHtml = html;
            // The html handed to the task is replaced by the output of A13RichView.getNewHtml
            // before any rendering.
            mHtml = A13RichView.getNewHtml(mHtml);
        }

        @Override
        protected void onCancelled() {
            AddPicTextFragment addPicTextFragment = activityReference.get();
            if (addPicTextFragment.loadingDialog != null) {
                addPicTextFragment.loadingDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(String... params) {
            List<String> imageListSync = new ArrayList<>();
            return imageListSync;
        }

        @Override
        protected void onPostExecute(List<String> imageListSync) {
            AddPicTextFragment addPicTextFragment = activityReference.get();
            if (addPicTextFragment == null) {
                return;
            }
            if (addPicTextFragment.mRichTextEditor == null) {
                return;
            }
            if (addPicTextFragment.mRichTextEditor != null) {
                // setRichView builds the blocks from the html, and an empty text block is appended
                // after them, so even empty html leaves one editable field.
                addPicTextFragment.mRichTextEditor.setRichView(mHtml);
                addPicTextFragment.mRichTextEditor.addEditTextAtIndex(addPicTextFragment.mRichTextEditor.getLastIndex(), "");
            }
            if (addPicTextFragment.loadingDialog != null) {
                addPicTextFragment.loadingDialog.dismiss();
            }
            // If any needed view is gone, only updatePublishStatus runs and the counter and button
            // work below is skipped.
            if (addPicTextFragment.loadingDialog == null || addPicTextFragment.mRichTextEditor == null
                    || addPicTextFragment.mPublish == null || addPicTextFragment.mTextNum == null || addPicTextFragment.mTitleEdit == null) {
                addPicTextFragment.updatePublishStatus();
                return;
            }
            addPicTextFragment.loadingDialog.dismiss();
            // Same near-1 alpha rule as the text watcher, applied once after loading.
            if (addPicTextFragment.mRichTextEditor.getEditString().length() == 0 && addPicTextFragment.mRichTextEditor.getPicNum() == 0) {
                addPicTextFragment.mPublish.setAlpha(0.99f);
            } else {
                addPicTextFragment.mPublish.setAlpha(1.0f);
            }
            addPicTextFragment.mCanPublish = false;
            if (addPicTextFragment.mRichTextEditor.getPicNum() == 0 && TextUtils.isEmpty(addPicTextFragment.mRichTextEditor.getEditString())
                    && TextUtils.isEmpty(addPicTextFragment.mTitleEdit.getText().toString())) {
                addPicTextFragment.mCanPublish = false;
            } else {
                addPicTextFragment.mCanPublish = true;
            }
            if (addPicTextFragment.mCanPublish) {
                addPicTextFragment.mPublish.setBackgroundResource(R.drawable.theme_325_50);
            } else {
                addPicTextFragment.mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            }

            if (addPicTextFragment.mTextNum != null) {
                addPicTextFragment.mTextNum.setText(addPicTextFragment.mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
                if (addPicTextFragment.mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                    addPicTextFragment.mTextNum.setTextColor(addPicTextFragment.getResources().getColor(R.color.main_theme_color));
                } else {
                    addPicTextFragment.mTextNum.setTextColor(addPicTextFragment.getResources().getColor(R.color.text_color_99));
                }
                // After loading, the link and @ buttons can only be hidden here, never shown;
                // their visible state comes from the focus listeners and later text changes.
                if (addPicTextFragment.mRichTextEditor.getEditStringNum() >= mMaxTextNum) {
                    addPicTextFragment.mAddUrl.setVisibility(View.GONE);
                }
                if (addPicTextFragment.mRichTextEditor.getEditStringNum() >= mMaxTextNum - 1 || addPicTextFragment.mRichTextEditor.getAtNum() >= 50) {
                    addPicTextFragment.mAddAt.setVisibility(View.GONE);
                }
            }
            addPicTextFragment.updatePublishStatus();
        }
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor view
     * height. Example: a 1920-pixel decor view gives a threshold of 1280, so a visible bottom of
     * 1000 means open and 1800 means closed.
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
     * Delegates the save prompt to AddDynamicUtil built from the current content; the dialog below
     * is only reached when building it or its makeSureSave throws.
     */
    private synchronized void makeSureSave() {
        try {
            initAddDynamicUtil();
            if (mAddDynamicUtil != null) {
                mAddDynamicUtil.makeSureSave();
                return;
            }
        } catch (Exception e) {

        }
        // Fallback prompt asking to confirm the draft save; OK dismisses it and runs
        // saveDynamicDraft on a new thread.
        mMakeSureDialog = new MakeSureDialog2(getContext(), "确定保存笔记至草稿箱？", new MakeSureDialog2.Listener() {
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

    /**
     * Writes the current editor state as a draft for the current user, after checking free storage
     * and the draft count. Any exception is swallowed, so a failure part way through shows no
     * message.
     */
    private synchronized void saveDynamicDraft() {
        try {
            final int userId = CommonUtil.getUserId();
            long spaceSize = 0;
            try {
                spaceSize = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // at least 20 MB of free storage is required
            if (spaceSize < 20971520L) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }

            // At most 20 drafts per user for new content; a draft reopened from the list may still
            // be saved when the box is full.
            List<TopicDraftDataBean> allList = mTopicDraftDaoUtils.queryAll(userId);
            if (allList != null && allList.size() >= 20) {
                if (!mFromDraftList) {
                    ToastUtil.getInstance().toast("草稿箱已满");
                    return;
                }
            }
            // Type 1 is stored on the draft and the original post id is kept when editing, so the
            // draft can be tied back to it.
            TopicDetailBean.DataBean editDataBean = new TopicDetailBean.DataBean();
            editDataBean.setType(1);
            if (mDataBean != null) {
                editDataBean.setId(mDataBean.getId());
            }
            editDataBean.setTitle(mTitleEdit.getText().toString());
            editDataBean.setContent(getUpdateEditData());
            editDataBean.setContentAbstract(getContentAbstract());
            // Game id and themes come from static fields of AddThemeFragment, which is where the
            // theme picker screen leaves its choices.
            editDataBean.setGameId(AddThemeFragment.mGameId);
            // Image info is stored as a JSON array only when at least one picture had its size
            // resolved.
            if (getImageInfo() != null && getImageInfo().size() > 0) {
                Gson gson = new Gson();
                editDataBean.setImageInfo(gson.toJson(getImageInfo()));
            }

            if (mCollectionEntryView != null) {
                if (mCollectionEntryView.getSelectCollectionBean() != null) {
                    // Only a positive collection id is stored; zero or a negative id leaves the
                    // draft without a collection.
                    if (mCollectionEntryView.getSelectCollectionBean().getId() > 0) {
                        editDataBean.setTopicCollectionId(mCollectionEntryView.getSelectCollectionBean().getId());
                    }
                }
            }

            // Each picked theme is copied field by field into a ThemeTopicBean entry, the type the
            // draft bean stores.
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> themeList = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                    ThemeTopicBean.DataBean dataBean = new ThemeTopicBean.DataBean();
                    dataBean.setId(listBean.getId());
                    dataBean.setName(listBean.getName());
                    dataBean.setGameId(listBean.getGameId());
                    dataBean.setGameName(listBean.getGameName());
                    dataBean.setRoleId(listBean.getRoleId());
                    themeList.add(dataBean);
                }
                editDataBean.setThemes(themeList);
            }
            // On a successful insert the keyboard is hidden for both fields and the screen closes
            // with state -1; on failure a save-failed message is shown.
            if (mTopicDraftDaoUtils.insertData(userId, mDraftId, editDataBean)) {
                ToastUtil.getInstance().toast("已保存至个人中心-草稿箱");
                if (getActivity() != null) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                    finishFragment(-1);
                }
            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {

        }

    }

    /**
     * The loading dialog is shown before the task starts and dismissed by ShowImagesTask. Empty
     * html starts the task too, which leaves one empty text block.
     */
    private void showDataSync(final String html) {
        loadingDialog.show();
        loadingDialog.setMessage("加载中");
        new ShowImagesTask(AddPicTextFragment.this, html).execute();
    }

    /**
     * Pops the top fragment and then records an exit state for the photo picker; a plain exit (0)
     * from a reopened draft is recorded as -1006 instead.
     */
    private void finishFragment(int id) {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        if (id == 0 && mFromDraftList) {
            id = -1006;
        }
        me.iwf.photopicker.PhotoPicker.setPickerState(id);
    }

    /**
     * Shows or hides the emoji panel, first pointing it at the currently focused body field and
     * giving it the text limit so inserted emoji count toward the same cap.
     */
    private void showEmotionList(boolean shouldShow, boolean addTextChange) {
        if (mRichTextEditor == null || mA13EmojiView == null) {
            return;
        }
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(mRichTextEditor, mMaxTextNum);
        if (shouldShow) {
            // The keyboard is hidden right away and the panel shown 200 ms later; any earlier
            // pending show is removed first so repeated taps leave one post.
            CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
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
            // When hiding, addTextChange decides whether the keyboard is brought back for the
            // focused field; the panel is hidden and the face icon restored either way.
            if (addTextChange) {
                CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_pic_text_dynamic_layout, container, false);
    }

    /**
     * Sets the page type and detail type used for logging and returns the page identifier string.
     */
    @Override
    protected String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_article_edit";
        return "http://app.example/topic/article/create";
    }

    /**
     * Editing a published post (a bean that did not come from the draft list) logs an edit page
     * with the post id in its path; new posts and drafts log the generic edit page, and only new
     * posts record the page they came from.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mDataBean != null && !mFromDraftList) {
            mPageParamBean.setPageName("编辑长图文");
            mPageParamBean.setPageUrl("/topic/article/edit/" + mDataBean.getId());
            mPageParamBean.setPageDetailType("topic_add_article_edit");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("动态长图文编辑");
            mPageParamBean.setPageUrl("/topic/article/edit");
            mPageParamBean.setPageDetailType("topic_add_article_edit");
            mPageParamBean.setPageType("COMMUNITY");
            if (!mFromDraftList) {
                mPageParamBean.setFromPage(A13LogManager.sTopicEditFromPageParamBean);
            }
        }
    }

    /**
     * Sets up the draft key, the editor and its listeners, the link popup and event registration.
     * The order matters: initView creates the loading dialog before initRichView may show it, and
     * the data-loading tasks call updatePublishStatus on views bound before this runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click-time guard in AddDynamicUtil is reset so the first publish or save on this
        // screen is not blocked by a click from an earlier screen.
        AddDynamicUtil.sLastClickTime = 0;
        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
            // A reopened draft also restores the directory its picked files were copied to, which
            // the photo picker reads from a static field.
            if (!TextUtils.isEmpty(mDataBean.getCopyFileDir())) {
                me.iwf.photopicker.PhotoPicker.sCopyFileDir = mDataBean.getCopyFileDir();
            }
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }
        mTitle.setText("添加文字");
        CommonUtil.boldText(mTitleEdit);
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mPublish);
        mRichTextEditor.setHintString("输入正文，至少50字哦~ 同人文、小说、心情、纪事都可以记录在这里哦~   转载他人内容要注明出处啦~");
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        initView();
        initRichView();
        updatePublishStatus();
        int collectionId = 0;
        if (mDataBean != null) {
            collectionId = mDataBean.getTopicCollectionId();
        }
        mCollectionEntryView.loadData(false, collectionId);
        mCollectionEntryView.setPageParamBean(mPageParamBean);
        mCollectionEntryView.setTopicOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddThemeFragment(1,
                        mTitleEdit.getText().toString(), mRichTextEditor, "", 0, mDataBean, mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean()).setFromPageParamInfo(mPageParamBean));
            }
        });
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams statusBarParams = mStatusBar.getLayoutParams();
            if (statusBarParams == null) {
                statusBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The status bar placeholder height is forced to 0; missing layout params are created
            // first so this works either way.
            statusBarParams.height = 0;
            mStatusBar.setLayoutParams(statusBarParams);
        }

        // The link-type popup content is inflated once; its two entries open the plain-link and
        // product-link screens and close the popup if it is showing.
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
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        showEmotionList(false, false);
        // When a body field gains or loses focus, all tool buttons are shown first and then the
        // link and @ buttons are narrowed by the limits; the link button uses a 150-mention
        // threshold where the @ button uses 50.
        mRichTextEditor.setFocusChangeListener(new RichTextEditor.FocusChangeListener() {
            @Override
            public void isFoucs(boolean isFoucs) {
                mIsEditing = isFoucs;
                updatePublishStatus();
                mFace.setVisibility(View.VISIBLE);
                mAddPic.setVisibility(View.VISIBLE);
                mAddAt.setVisibility(View.VISIBLE);
                mAddUrl.setVisibility(View.VISIBLE);
                if (mRichTextEditor.getEditStringNum() < mMaxTextNum && mRichTextEditor.getAtNum() < 150) {
                    mAddUrl.setVisibility(View.VISIBLE);
                } else {
                    mAddUrl.setVisibility(View.GONE);
                }

                if (mRichTextEditor.getEditStringNum() < mMaxTextNum - 1 && mRichTextEditor.getAtNum() < 50) {
                    mAddAt.setVisibility(View.VISIBLE);
                } else {
                    mAddAt.setVisibility(View.GONE);
                }
                mTextNum.setVisibility(View.VISIBLE);
                mTextNum1.setVisibility(View.GONE);
            }
        });

        // Focusing the title hides the emoji panel and every body tool, and shows the title
        // counter instead of the body counter; losing focus restores the body tools under the same
        // limits as the editor focus listener.
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                if (mFace == null) {
                    return;
                }
                showEmotionList(false, false);
                if (hasFocus) {
                    mIsEditing = true;
                    updatePublishStatus();
                    mFace.setVisibility(View.GONE);
                    mAddPic.setVisibility(View.GONE);
                    mAddAt.setVisibility(View.GONE);
                    mAddUrl.setVisibility(View.GONE);
                    mTextNum1.setVisibility(View.VISIBLE);
                    mTextNum.setVisibility(View.GONE);
                } else {
                    mFace.setVisibility(View.VISIBLE);
                    mAddPic.setVisibility(View.VISIBLE);
                    mAddAt.setVisibility(View.VISIBLE);
                    mAddUrl.setVisibility(View.VISIBLE);
                    if (mRichTextEditor.getEditStringNum() < mMaxTextNum && mRichTextEditor.getAtNum() < 150) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    } else {
                        mAddUrl.setVisibility(View.GONE);
                    }
                    if (mRichTextEditor.getEditStringNum() < mMaxTextNum - 1 && mRichTextEditor.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                    mTextNum.setVisibility(View.VISIBLE);
                    mTextNum1.setVisibility(View.GONE);
                }
            }
        });

        // Only the title counter is updated here, from the final text; reaching 30 characters
        // colors it with the theme color.
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextNum1 != null && s != null) {
                    mTextNum1.setText(s.length() + "/30");
                    if (s.length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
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

        // Runnables that dismiss or show insertDialog; they are kept as fields so onDestroyView
        // can remove any pending posts.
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
                } catch (Exception e) {}
            }
        };

        // 300 ms after setup, if a field has already taken focus, the keyboard is hidden and focus
        // cleared so the screen opens in the publish layout.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsEditing && isAdded() && !isDetached()) {
                        if (mTitleEdit == null) {
                            return;
                        }
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        mTitleEdit.clearFocus();
                        mRichTextEditor.lastFocusEdit.clearFocus();
                        mIsEditing = false;
                        updatePublishStatus();
                    }
                }
            }, 300);
        }
    }

    /**
     * Recomputes mCanPublish from pictures and body text only (the title does not count here),
     * updates the publish and draft icons, then lays out the screen for the current mIsEditing
     * mode and finally refreshes the draft icon.
     */
    private void updatePublishStatus() {
        mCanPublish = false;
        if (mRichTextEditor.getPicNum() == 0 && TextUtils.isEmpty(mRichTextEditor.getEditString())) {
            mCanPublish = false;
        } else {
            mCanPublish = true;
        }

        if (mCanPublish) {
            mPublish.setBackgroundResource(R.drawable.theme_325_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_available);
        } else {
            mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
        }
        // Editing mode hides the back button, the collection entry and the publish bar, shows the
        // tool bar and lets the content area fill its parent.
        if (mIsEditing) {
            mTitle.setVisibility(View.VISIBLE);
            mCollectionEntryView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mScrollView.setLayoutParams(layoutParams);
        } else {
            mTitle.setVisibility(View.INVISIBLE);
            // The collection entry reappears 100 ms later and only if the fragment is still
            // attached, while the other publish-mode views switch at once.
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
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            // In publish mode the content area is fixed at 170, converted with sp2px.
            layoutParams.height = CommonUtil.sp2px(getActivity(), 170);
            mScrollView.setLayoutParams(layoutParams);
        }
        updateDraftStatus();
    }

    /**
     * Greys out the draft icon when title, body and pictures are all empty; otherwise the
     * available icon is set only outside editing mode, and in editing mode the icon is left as
     * updatePublishStatus set it.
     */
    private void updateDraftStatus() {
        if (!isAdded() || mSaveDraft == null) {
            return;
        }
        if (mTitleEdit == null || mTitleEdit.getText() == null) {
            return;
        }
        if (mRichTextEditor == null) {
            return;
        }
        if (mRichTextEditor.getPicNum() <= 0 && mTitleEdit.getText().length() == 0 && mRichTextEditor.getEditString().length() == 0) {
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
        } else {
            if (!mIsEditing) {
                mSaveDraft.setImageResource(R.drawable.save_draft_available);
            }
        }
    }

    /**
     * Back goes through three steps: in editing mode it only leaves that mode; with nothing
     * publishable it closes the screen with state 0; otherwise it hides the keyboard and shows the
     * save, discard or cancel popup.
     */
    public void doBack() {
        //判断有没有已经编辑的内容
        if (mIsEditing) {
            mTitleEdit.clearFocus();
            mRichTextEditor.lastFocusEdit.clearFocus();
            mIsEditing = false;
            updatePublishStatus();
            return;
        }
        if (!mCanPublish) {
            finishFragment(0);
        } else {
            if (getActivity() == null) {
                return;
            }
            // The popup is built on first use and reused; save runs makeSureSave, discard hides
            // the keyboard and closes with state 0, cancel only dismisses.
            if (mSavePopView == null) {
                SaveDraftBottomPopView view = new SaveDraftBottomPopView(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.save:
                                makeSureSave();
                                mSavePopView.dismiss();
                                break;
                            case R.id.no_save:
                                mSavePopView.dismiss();
                                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                                CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                                finishFragment(0);
                                break;
                            case R.id.cancel:
                                mSavePopView.dismiss();
                                break;
                        }
                    }
                }, 0);
                mSavePopView = CommonUtil.getSharePopupView(getActivity(), view);
            }
            if (mSavePopView != null) {
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
                mSavePopView.showAtLocation(mTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Handles every bound tap; only the ids listed in the annotation are wired to this method.
     */
    @OnClick({R.id.face, com.netease.a13.R.id.ic_back, R.id.add_pic, R.id.add_at, R.id.publish, R.id.rich_text, R.id.add_url, R.id.save_draft, R.id.save_edit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.content_view1:
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                if (!isSoftShowing()) {
                    showEmotionList(false, true);
                }
                break;
            case R.id.rich_text:
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                mRichTextEditor.lastFocusEdit.callOnClick();
                break;
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.save_edit:
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mRichTextEditor.lastFocusEdit.clearFocus();
                mIsEditing = false;
                updatePublishStatus();
                break;
            case R.id.save_draft:
                // nothing to save when title, text and pictures are all empty
                if (isAdded() && mSaveDraft != null && mTitleEdit != null && mTitleEdit.getText() != null
                        && mRichTextEditor != null && mRichTextEditor.getPicNum() <= 0
                        && mTitleEdit.getText().length() == 0 && mRichTextEditor.getEditString().length() == 0) {
                    return;
                }
                // makeSureSave asks for confirmation before anything is written.
                makeSureSave();
                break;
            case R.id.add_url:
                // The link popup is created once with a fixed width and a transparent background
                // so taps outside close it; a second tap on the button while it is open closes it.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mUrlTypeView, CommonUtil.sp2px(getActivity(), 204), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    return;
                }
                // Shown above and to the left of the link button using offsets of 101 and 106
                // converted with sp2px.
                mPopupWindow.showAsDropDown(mAddUrl, -CommonUtil.sp2px(getActivity(), 101), -CommonUtil.sp2px(getActivity(), 106));
                break;
            case R.id.add_at:
                // A start of -1 tells the user picker that the mention comes from the button
                // rather than from a typed '@'.
                A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(-1, mRichTextEditor.lastFocusEdit));
                break;
            case R.id.add_pic:
                final Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.callGallery(AddPicTextFragment.this);
                    }
                };
                // The gallery opens at once when storage access is already granted; otherwise the
                // runnable is handed to the permission helper to run later.
                if (CommonUtil.isGrantExternalRW(getActivity(), runnable1)) {
                    runnable1.run();
                }
                break;
            case R.id.face:
                // The face button toggles: a hidden panel is shown, a visible one is hidden and
                // the keyboard returned.
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false);
                } else {
                    showEmotionList(false, true);
                }
                break;
            // Checks run in order and the first failure shows its message and stops: nothing
            // publishable, blank text without pictures, under 50 characters without pictures, over
            // the limit, no network. Example: 30 characters and no picture stops at the
            // 50-character check, while any picture skips both text-length checks.
            case R.id.publish:
                try {
                    if (!mCanPublish) {
                        ToastUtil.getInstance().toast("正文要写哦~");
                        return;
                    }
                    if (mRichTextEditor.getPicNum() == 0 && (TextUtils.isEmpty(mRichTextEditor.getEditString())
                            || TextUtils.isEmpty(mRichTextEditor.getEditString().replaceAll(" ", "")))) {
                        ToastUtil.getInstance().toast("正文要写哦~");
                        return;
                    }

                    if (mRichTextEditor.getPicNum() == 0 && !TextUtils.isEmpty(mRichTextEditor.getEditString())
                            && mRichTextEditor.getEditString().length() < 50) {
                        ToastUtil.getInstance().toast("正文需要50字以上哦~\n我是长图文嘛~");
                        return;
                    }

                    // Counted with getEditStringNum, so this applies even when pictures are
                    // present.
                    if (mRichTextEditor.getEditStringNum() > mMaxTextNum) {
                        ToastUtil.getInstance().toast("正文字数不能超过" + mMaxTextNum + "字");
                        return;
                    }
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    ImageLoadManager.updateFromType(0);
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 123429, "click3");
                    }
                    // The helper is rebuilt from the current content just before sending; any
                    // exception during the checks or the send is swallowed.
                    initAddDynamicUtil();
                    mAddDynamicUtil.send();
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Called by the editor after an image is removed; it resets the publish alpha, posts
     * RichEditorImgChangeEvent so the counter handler below refreshes, and updates publish status.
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
     * Refreshes the body counter and the @ and link buttons with the same thresholds as the text
     * watcher, after an image change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RichEditorImgChangeEvent event) {
        if (event == null) {
            return;
        }
        if (mTextNum != null) {
            mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
            if (mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            if (mRichTextEditor.getEditStringNum() < mMaxTextNum - 1 && mRichTextEditor.getAtNum() < 50) {
                mAddAt.setVisibility(View.VISIBLE);
            } else {
                mAddAt.setVisibility(View.GONE);
            }
            if (mRichTextEditor.getEditStringNum() >= mMaxTextNum) {
                mAddUrl.setVisibility(View.GONE);
            } else {
                mAddUrl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only a result of -1 (RESULT_OK) with data is handled, and only request code 233, the gallery
     * pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != -1) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 233:
                if (mRichTextEditor != null) {
                    // Pictures are capped at 30, or at 20 when NTAvg.sVideoAdLog is 1; when the
                    // editor already holds that many, the whole new selection is refused with a
                    // message.
                    int pre = 30;
                    if (NTAvg.sVideoAdLog == 1) {
                        pre = 20;
                    }
                    if (mRichTextEditor.getPicNum() >= pre) {
                        ToastUtil.getInstance().toast("最多添加" + pre + "张图片");
                        break;
                    }
                    insertImagesSync(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases what onViewCreated set up: the AddDynamicUtil, the EventBus registration and all
     * pending handler runnables.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }
        // All three dismissals share one try block, so an exception from the first skips the other
        // two.
        try {
            mBackSureDialog.dismiss();
            insertDialog.dismiss();
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * A finished publish closes the screen and passes the event id on as the picker state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event == null) {
            return;
        }
        finishFragment(event.mId);
    }

    /**
     * A newly created collection makes the entry view reload its list, with no preselected id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event == null) {
            return;
        }
        if (mCollectionEntryView != null) {
            mCollectionEntryView.loadData(true, 0);
        }
    }

    /**
     * A link returned from the link screens is added as a span in the body field that last had
     * focus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddTopicUrlEvent event) {
        if (event == null) {
            return;
        }
        if (mRichTextEditor != null && mRichTextEditor.lastFocusEdit != null) {
            mRichTextEditor.lastFocusEdit.addUrlSpan(event.title, event.url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resumes the helper if one was built, then clears the selected topic in the collection entry
     * view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.onResume();
        }

        // On the resume that follows creation, the topic is cleared only when themes were already
        // added; on every later resume it is always cleared. The flag is then reset.
        if (mFromOnCreate) {
            if (AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            mCollectionEntryView.setSelectTopicBean(null);
        }
        mFromOnCreate = false;
    }
}
