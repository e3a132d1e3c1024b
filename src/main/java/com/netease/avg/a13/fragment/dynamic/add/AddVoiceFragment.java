/*
 * Screen for composing or editing a voice post: an optional title of up to 30 characters, a
 * rich-text body capped at 500 characters, one attached recording (path plus duration), a
 * collection choice and themes. Inputs come from a constructor (a fresh recording, or an existing
 * topic bean that may come from the draft list). onViewCreated parses the recording, picks the
 * draft id, wires the listeners and loads existing HTML through ShowImagesTask. The mIsEditing
 * flag decides whether updatePublishStatus shows the edit layout or the preview layout. Publish
 * and save build a fresh AddDynamicUtil from the current field values. EventBus is registered in
 * onViewCreated and unregistered in onDestroyView.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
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
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.view.SaveDraftBottomPopView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.GiveUpTopicEditEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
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
 * Implements the editor's CloseImageLister so that closeImg runs when a block is removed from the
 * editor and the publish state can be refreshed.
 */
public class AddVoiceFragment extends BaseFragment implements RichTextEditor.CloseImageLister {

    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.rich_text)
    RichTextEditor mRichTextEditor;
    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.voice_line)
    VoicePlayLineView1 mVoiceLine;
    @BindView(R.id.collect_entry_view)
    CollectionEntryView mCollectionEntryView;
    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.text_num)
    TextView mTextNum;
    @BindView(R.id.text_num1)
    TextView mTextNum1;
    @BindView(R.id.save_draft)
    ImageView mSaveDraft;
    @BindView(R.id.save_edit)
    TextView mSaveEdit;
    @BindView(R.id.bottom_publish_layout)
    View mBottomPublishLayout;
    @BindView(R.id.bottom_layout)
    View mBottomView;
    @BindView(R.id.content_view1)
    View mScrollView;
    @BindView(R.id.add_at)
    ImageView mAddAt;
    @BindView(R.id.add_url)
    ImageView mAddUrl;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;

    /**
     * Starts true and is read by updatePublishStatus, ShowImagesTask and doBack. While it is true
     * the publish and draft icons use their active drawables, and back opens the save-draft sheet
     * instead of popping the fragment.
     */
    private boolean mCanPublish = true;

    /**
     * Holds the visibility last requested through showEmotionList. The delayed runnable uses it
     * only indirectly, through the removeCallbacks calls.
     */
    private boolean emotionShowing = false;

    /**
     * These runnables are kept in fields so they can be removed from mHandler when the panel
     * toggles and in onDestroyView, which stops them touching views after teardown.
     */
    private Runnable mShowEmotionRunnable;
    private Runnable mShowVoiceLineRunnable;

    /**
     * The recording path and duration come from the path constructor, or are replaced in
     * onViewCreated from the bean's audio JSON. They feed the voice line, AddDynamicUtil,
     * AddThemeFragment and the local draft.
     */
    private String mMp3Path;
    private int mDuration;

    /**
     * The URL-type view is inflated once in onViewCreated. mPopupWindow is built around it on the
     * first add_url click and reused after that.
     */
    private View mUrlTypeView;
    private View mAddNormalUrl;
    private View mAddProductUrl;
    private PopupWindow mPopupWindow;
    private LoadingDialog loadingDialog;

    /**
     * mDataBean is null when composing from a new recording. Otherwise it holds the topic being
     * edited, or a draft when mFromDraftList is true.
     */
    private TopicDetailBean.DataBean mDataBean;
    private boolean mFromDraftList;

    /**
     * When reopened from the draft list this is the draft's own id. Otherwise it is a session id
     * from DeviceUtils. It is passed with every save so that related saves share one key.
     */
    private String mDraftId;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    private AlertDialog mBackSureDialog;
    private MakeSureDialog2 mMakeSureDialog;
    private PopupWindow mSavePopView;
    /**
     * True while the title or a body edit has focus. It makes updatePublishStatus show the edit
     * layout, and it makes back exit edit mode before anything else happens.
     */
    private boolean mIsEditing;

    /**
     * Rebuilt by initAddDynamicUtil before each publish or save so it captures the current text.
     * onResume and onDestroyView forward to it when it exists.
     */
    private AddDynamicUtil mAddDynamicUtil;

    /**
     * With no arguments the path stays null, the duration stays 0 and mDataBean stays null, so
     * onViewCreated has no audio JSON to parse.
     */
    @SuppressLint("ValidFragment")
    public AddVoiceFragment() {
    }

    /**
     * Used right after recording: the body starts empty and the voice line binds this path and
     * duration.
     */
    @SuppressLint("ValidFragment")
    public AddVoiceFragment(String path, int duration) {
        mMp3Path = path;
        mDuration = duration;
    }

    /**
     * Used to edit a published topic. The recording is read later from the bean's audio JSON in
     * onViewCreated.
     */
    @SuppressLint("ValidFragment")
    public AddVoiceFragment(TopicDetailBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    /**
     * With fromDraftList true, the screen reuses the bean's draft id and saveDynamicDraft skips
     * the twenty-draft limit.
     */
    @SuppressLint("ValidFragment")
    public AddVoiceFragment(TopicDetailBean.DataBean dataBean, boolean fromDraftList) {
        mDataBean = dataBean;
        mFromDraftList = fromDraftList;
    }

    /**
     * Builds plain text by running each editor block's inputStr through fromHtml1 and joining the
     * results with no separator. Blocks with a null inputStr add nothing, and a null editor gives
     * an empty string.
     */
    private String getContentAbstract() {
        StringBuilder abstractContent = new StringBuilder();
        if (null != mRichTextEditor) {
            List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                String inputStr = itemData.inputStr;
                if (null != inputStr) {
                    abstractContent.append(CommonUtil.fromHtml1(inputStr));
                }
            }
        }
        return abstractContent.toString();
    }

    /**
     * Builds the HTML body. ignoreFirst is true only for the first list element, because
     * lastEditData is set after every item, including items whose inputStr is null. For example,
     * if the first element has a null inputStr, no block is built with ignoreFirst true. The
     * joined string is then post-processed by changeHtml.
     */
    private String getUpdateEditData() {
        if (null == mRichTextEditor) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        RichTextEditor.EditData lastEditData = null;
        StringBuilder richContent = new StringBuilder();
        for (RichTextEditor.EditData itemData : editList) {
            String inputStr = itemData.inputStr;
            if (null != inputStr) {
                boolean ignoreFirst = null == lastEditData;
                richContent.append(CommonUtil.buildA13Html(inputStr, ignoreFirst));
            }
            lastEditData = itemData;
        }
        String h = richContent.toString();
        h = CommonUtil.changeHtml(h);
        return h;
    }

    /**
     * Takes a snapshot of the state at call time: title, HTML, abstract, mention names, draft id,
     * selected collection, body length, source bean, editor, recording and page params. Type 4
     * matches the type used for drafts and for AddThemeFragment. The bound views must exist, so
     * this runs only after onViewCreated.
     */
    private void initAddDynamicUtil() {
        mAddDynamicUtil = new AddDynamicUtil(this, 4,
                mTitleEdit.getText().toString(), getUpdateEditData(),
                getContentAbstract(), null, null,
                mRichTextEditor.buildAtNameList(), null, 0, null,
                null, mDraftId, mFromDraftList,
                mCollectionEntryView.getSelectCollectionBean(),
                mRichTextEditor.getEditStringNum(),
                null, mDataBean, mRichTextEditor,
                mMp3Path, mDuration, "", mPageParamBean);
    }

    /**
     * In edit mode, contentOrigin is preferred over content. The editor layout is cleared first so
     * the asynchronous setRichView in ShowImagesTask does not add to leftover blocks.
     */
    private void initRichView() {
        mRichTextEditor.setCloseImageLister(this);

        if (mDataBean != null) {
            mPublish.setAlpha(1);
            updatePublishStatus();
            if (!TextUtils.isEmpty(mDataBean.getTitle())) {
                mTitleEdit.setText(mDataBean.getTitle());
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }

            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                mRichTextEditor.allLayout.removeAllViews();
                showDataSync(mDataBean.getContentOrigin());
            } else if (!TextUtils.isEmpty(mDataBean.getContent())) {
                mRichTextEditor.allLayout.removeAllViews();
                showDataSync(mDataBean.getContent());
            }
        }
    }

    /**
     * The task holds the fragment through a WeakReference so a pending task does not keep a
     * destroyed fragment alive. The HTML is converted in the constructor on the calling thread.
     * doInBackground returns an empty list, so rendering happens in onPostExecute on the main
     * thread.
     */
    private static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {
        private String mHtml;

        private WeakReference<AddVoiceFragment> activityReference;

        ShowImagesTask(AddVoiceFragment fragment, String html) {
            activityReference = new WeakReference<>(fragment);
            mHtml = html;
            mHtml = A13RichView.getNewHtml(html);
        }


        /**
         * Dismisses the loading dialog that showDataSync opened if the task is cancelled before it
         * posts.
         */
        @Override
        protected void onCancelled() {
            AddVoiceFragment fragment = activityReference.get();
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<String> doInBackground(String... params) {
            List<String> urlList = new ArrayList<>();
            return urlList;
        }

        /**
         * Returns early if the fragment has been collected. Otherwise it renders the HTML, appends
         * an empty edit at the last index so the user can type after the final block, and then
         * refreshes the publish alpha, background and counter much as the body text watcher does.
         */
        @Override
        protected void onPostExecute(List<String> result) {
            AddVoiceFragment fragment = activityReference.get();
            if (fragment == null) {
                return;
            }
            if (null != fragment.mRichTextEditor) {
                fragment.mRichTextEditor.setRichView(mHtml);
                fragment.mRichTextEditor.addEditTextAtIndex(fragment.mRichTextEditor.getLastIndex(), "");
            }
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
            if (fragment.loadingDialog != null && fragment.mRichTextEditor != null && fragment.mPublish != null
                    && fragment.mTextNum != null && fragment.mTitleEdit != null) {
                fragment.loadingDialog.dismiss();
                // The alpha drops to 0.99 only when the body is empty and has no pictures. Any
                // text or picture restores it to 1.
                if (fragment.mRichTextEditor.getEditString().length() == 0 && fragment.mRichTextEditor.getPicNum() == 0) {
                    fragment.mPublish.setAlpha(0.99F);
                } else {
                    fragment.mPublish.setAlpha(1);
                }
                if (fragment.mRichTextEditor.getPicNum() == 0 && TextUtils.isEmpty(fragment.mRichTextEditor.getEditString())) {
                    TextUtils.isEmpty(fragment.mTitleEdit.getText().toString());
                }

                if (fragment.mCanPublish) {
                    fragment.mPublish.setBackgroundResource(R.drawable.theme_325_50);
                } else {
                    fragment.mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
                }

                if (null != fragment.mTextNum) {
                    // The counter reads "N/500"; for example, 120 characters show as "120/500".
                    fragment.mTextNum.setText(fragment.mRichTextEditor.getEditStringNum() + "/500");
                    if (fragment.mRichTextEditor.getEditStringNum() > 2990) {
                        fragment.mTextNum.setTextColor(fragment.getResources().getColor(R.color.main_theme_color));
                    } else {
                        fragment.mTextNum.setTextColor(fragment.getResources().getColor(R.color.text_color_99));
                    }
                    // Unlike the text watcher, this pass only hides the buttons. The add-url
                    // button hides at 500 characters or more, and the add-at button at 499
                    // characters or 50 mentions.
                    if (fragment.mRichTextEditor.getEditStringNum() >= 500) {
                        fragment.mAddUrl.setVisibility(View.GONE);
                    }
                    if (fragment.mRichTextEditor.getEditStringNum() >= 499 || fragment.mRichTextEditor.getAtNum() >= 50) {
                        fragment.mAddAt.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Caps the editor at 500 characters and installs the body watcher. It must run before
     * initRichView, because showDataSync calls show on the loadingDialog created here.
     */
    private void initView() {
        mRichTextEditor.setMaxNum(500);
        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The mention picker opens only when exactly one character was inserted and that
                // character is '@', so pasted text containing '@' does not open it. The start
                // offset is passed so the picker knows where the '@' is. It is also gated at under
                // 499 characters and under 50 mentions.
                if (s != null && s.length() > start) {
                    if (count == 1) {
                        if ('@' == s.charAt(start)) {
                            if (mRichTextEditor.getEditStringNum() < 499 && mRichTextEditor.getAtNum() < 50) {
                                AtUserFragment fragment = new AtUserFragment(start, mRichTextEditor.lastFocusEdit);
                                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                            }
                        }
                    }
                }

                if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
                    mPublish.setAlpha(0.999F);
                } else {
                    mPublish.setAlpha(1);
                }
                updatePublishStatus();
                if (null != mTextNum) {
                    mTextNum.setText(mRichTextEditor.getEditStringNum() + "/500");
                    // The counter turns the theme color above 490, for example at 491/500, and
                    // returns to grey at 490 or below.
                    if (mRichTextEditor.getEditStringNum() > 490) {
                        mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    if (mRichTextEditor.getEditStringNum() >= 500) {
                        mAddUrl.setVisibility(View.GONE);
                    } else {
                        mAddUrl.setVisibility(View.VISIBLE);
                    }
                    // Unlike ShowImagesTask, the watcher re-shows the at and url buttons when the
                    // counts fall back under their limits.
                    if (mRichTextEditor.getEditStringNum() < 499 && mRichTextEditor.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                }

                // 设置什么的情况下不进行判断
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                }
                // The flag is cleared on both paths, so a span-set suppresses only the one
                // callback it caused.
                AtDeletableEditText.sFromSetSpan = false;

                // Trims overflow from the end of the inserted range. For example, with 498
                // characters, pasting 5 at start 10 gives a count of 503, so spanBegin is 15 and
                // characters 12 to 15 are deleted, leaving 500. Any exception from delete is
                // caught and ignored.
                if (mRichTextEditor.getEditStringNum() > 500 && count > 0) {
                    try {
                        Editable textEdit = mRichTextEditor.lastFocusEdit.getText();
                        int spanBegin = start + count;
                        textEdit.delete(spanBegin - (mRichTextEditor.getEditStringNum() - 500), spanBegin);
                    } catch (Exception e) { }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The dialog is created once per view. It has no dim and ignores outside touches, so
        // loading cannot be dismissed by tapping.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.getWindow().setDimAmount(0.0f);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_voice_dynamic_layout, container, false);
    }

    /**
     * Unregisters from EventBus, pairing with the register in onViewCreated, and removes the
     * pending panel runnables before releasing the util. Dialog dismissal is wrapped so a failure
     * there does not escape teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }
        if (mHandler != null && mShowVoiceLineRunnable != null) {
            mHandler.removeCallbacks(mShowVoiceLineRunnable);
        }
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
        try {
            if (mBackSureDialog != null){
                mBackSureDialog.dismiss();
            }
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * A single dispatcher for the bound click targets, switching on the view id.
     */
    @OnClick({R.id.add_at, R.id.content_view1, R.id.add_url, R.id.save_edit,
            R.id.face, R.id.rich_text, R.id.save_draft, com.netease.a13.R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.rich_text:
                // Tapping the editor area forces focus into the last focused edit and re-fires its
                // click, so the editor's own click listener runs as well.
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                mRichTextEditor.lastFocusEdit.callOnClick();
                break;
            case R.id.publish:
                try {
                    // Publish stops with a toast if the body is over 500 characters or there is no
                    // network. Otherwise it builds a fresh snapshot and sends it, and any
                    // exception is caught and ignored.
                    if (mRichTextEditor.getEditStringNum() > 500) {
                        ToastUtil.getInstance().toast("正文字数不能超过500字");
                        return;
                    }
                    if (NetWorkUtils.getNetWorkType(getContext()) == (NetWorkUtils.NetWorkType.NONE)) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    ImageLoadManager.updateFromType(0);
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 123429, "click5");
                    }
                    initAddDynamicUtil();
                    mAddDynamicUtil.send();
                } catch (Exception e) {
                }
                break;
            case R.id.face:
                // The face button toggles the emoji panel. Hiding the panel also asks for the
                // keyboard, because isShowSoftIfHide is true.
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false);
                } else {
                    showEmotionList(false, true);
                }
                break;
            case R.id.content_view1:
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                // A tap on the content area focuses the body. When isSoftShowing reports no
                // keyboard, it hides the panel and raises the keyboard.
                boolean result = isSoftShowing();
                if (!result) {
                    showEmotionList(false, true);
                }
                break;
            case R.id.add_url:
                // The popup is focusable and gets a transparent background drawable so it closes
                // on outside touches. Its width is 204sp.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mUrlTypeView, CommonUtil.sp2px(getActivity(), 204), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    // The offsets of -101sp horizontally and -106sp vertically place the popup up
                    // and to the left of the add-url button instead of below it.
                    mPopupWindow.showAsDropDown(mAddUrl, -CommonUtil.sp2px(getActivity(), 101), -CommonUtil.sp2px(getActivity(), 106));
                }
                break;
            case R.id.add_at:
                // An index of -1 tells the picker there is no typed '@' position, unlike the
                // watcher, which passes the offset of the '@'.
                AtUserFragment fragment = new AtUserFragment(-1, mRichTextEditor.lastFocusEdit);
                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                break;
            case R.id.save_draft:
                makeSureSave();
                break;
            case R.id.save_edit:
                // Leaving edit mode hides the keyboard, clears focus from the title and body, and
                // lets updatePublishStatus restore the preview layout.
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mRichTextEditor.lastFocusEdit.clearFocus();
                mIsEditing = false;
                updatePublishStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Called when the editor removes an image. It recomputes the alpha from the remaining text and
     * picture count, then refreshes the layout state.
     */
    @Override
    public void closeImg() {
        if (mPublish != null && mRichTextEditor != null) {
            if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
                mPublish.setAlpha(0.99F);
            } else {
                mPublish.setAlpha(1);
            }
        }
        updatePublishStatus();
    }

    /**
     * Only ShowImagesTask dismisses this dialog, so callers pass non-empty HTML, as initRichView
     * does.
     */
    private void showDataSync(String html) {
        loadingDialog.show();
        loadingDialog.setMessage("加载中");
        if (!TextUtils.isEmpty(html)) {
            new ShowImagesTask(this, html).execute();
        }
    }

    /**
     * Re-targets the panel to the current lastFocusEdit on every call, because focus moves between
     * body blocks. Showing hides the keyboard and then shows the panel after 200 ms.
     * removeCallbacks runs before postDelayed so quick repeated taps queue only one show. Hiding
     * cancels any pending show so the panel cannot reappear afterwards.
     */
    private void showEmotionList(boolean isShow, boolean isShowSoftIfHide) {
        if (null == mRichTextEditor
                || null == mA13EmojiView) {
            return;
        }
        emotionShowing = isShow;
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(mRichTextEditor, 500);
        if (emotionShowing) {
            CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
            if (null == mShowEmotionRunnable) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mFace != null) {
                            mA13EmojiView.setVisibility(View.VISIBLE);
                            mFace.setImageResource(R.drawable.edit_keyboard_new);
                            mHandler.removeCallbacks(mShowVoiceLineRunnable);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
                mHandler.removeCallbacks(mShowVoiceLineRunnable);
            }
        } else {
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (isShowSoftIfHide) {
                CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }

    /**
     * Back has three outcomes, checked in order: exit edit mode; show the save-draft sheet when
     * mCanPublish is true; otherwise pop the top fragment.
     */
    public void doBack() {
        if (mIsEditing) {
            mTitleEdit.clearFocus();
            mRichTextEditor.lastFocusEdit.clearFocus();
            mIsEditing = false;
            updatePublishStatus();
            return;
        }
        if (mCanPublish) {
            if (getActivity() != null) {
                // The sheet is built once and reused. "no_save" posts GiveUpTopicEditEvent and
                // finishes the activity, "save" goes through makeSureSave, and "cancel" only
                // dismisses.
                if (mSavePopView == null) {
                    SaveDraftBottomPopView view = new SaveDraftBottomPopView(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.no_save:
                                    mSavePopView.dismiss();
                                    EventBus.getDefault().post(new GiveUpTopicEditEvent());
                                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                                    CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    break;
                                case R.id.save:
                                    makeSureSave();
                                    mSavePopView.dismiss();
                                    break;
                                case R.id.cancel:
                                    mSavePopView.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, 0);
                    mSavePopView = CommonUtil.getSharePopupView(getActivity(), view);
                }
                if (mSavePopView != null) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                    // The activity background dims while the sheet is shown at the bottom,
                    // anchored on the publish view's window.
                    CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
                    mSavePopView.showAtLocation(mPublish, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Posted after a successful send, so this screen pops itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event == null) {
            return;
        }
        // 动态发送成功
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event == null) {
            return;
        }
        //新建文集成功刷新列表
        if (mCollectionEntryView != null) {
            mCollectionEntryView.loadData(true, 0);
        }
    }

    /**
     * The link chosen in AddNormalUrlFragment or AddProductUrlFragment arrives here and becomes a
     * URL span in the last focused edit.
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

    /**
     * On the first resume after creation, the topic display refreshes only if themes are already
     * selected in AddThemeFragment.mAddedList. On every later resume, such as returning from the
     * theme picker, it always refreshes. mFromOnCreate is then cleared so only the first resume
     * takes the first branch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFromOnCreate) {
            if (AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            mCollectionEntryView.setSelectTopicBean(null);
        }
        mFromOnCreate = false;
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static timestamp is shared by all instances and is reset here for this screen.
        AddDynamicUtil.sLastClickTime = 0;
        if (mDataBean != null) {
            if (mDataBean.getThemes() != null) {
                // Seeds the shared added-theme list from the edited topic so its existing themes
                // show as selected.
                CommonUtil.buildAddedList(mDataBean.getThemes(), null);
                mCollectionEntryView.setSelectTopicBean(null);
            }
            // The audio info is a JSON array, and the first element with a non-empty res supplies
            // the path and duration. For example, [{res:""},{res:"a.mp3",duration:12}] picks the
            // second element. Malformed JSON is caught, leaving the constructor values unchanged.
            // This must finish before mVoiceLine.bindData.
            if (!TextUtils.isEmpty(mDataBean.getAudioInfo())) {
                Gson gson1 = new Gson();
                try {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(mDataBean.getAudioInfo()).getAsJsonArray();
                    for (JsonElement temp : jsonArray) {
                        AudioInfoBean recordString = gson1.fromJson(temp, AudioInfoBean.class);
                        if (recordString != null && !TextUtils.isEmpty(recordString.getRes())) {
                            mMp3Path = recordString.getRes();
                            mDuration = recordString.getDuration();
                            break;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }
        mTitle.setText("添加文字");
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mPublish);
        CommonUtil.boldText(mTitleEdit);
        mRichTextEditor.setHintString("带上歌词会更动听~");
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        // initView must come before initRichView, and both before updatePublishStatus, so the
        // dialog and the text watcher exist when content loads.
        initView();
        initRichView();
        updatePublishStatus();

        // A collection id of 0 is passed for a new post.
        int collectionId = 0;
        if (mDataBean != null) {
            collectionId = mDataBean.getTopicCollectionId();
        }
        mCollectionEntryView.loadData(false, collectionId);
        mCollectionEntryView.setPageParamBean(mPageParamBean);
        mCollectionEntryView.setTopicOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the theme picker needs a network connection. It passes the current
                // title, editor, recording, draft id and collection so the picker can carry the
                // post state.
                if (NetWorkUtils.getNetWorkType(getContext()) == (NetWorkUtils.NetWorkType.NONE)) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                AddThemeFragment addThemeFragment = new AddThemeFragment(4, mTitleEdit.getText().toString(), mRichTextEditor,
                        mMp3Path, mDuration, mDataBean,
                        mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean());
                A13FragmentManager.getInstance().startActivity(getActivity(), addThemeFragment.setFromPageParamInfo(mPageParamBean));
            }
        });
        // Registration here pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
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
        // Binds the recording after the audio JSON may have replaced the constructor's path and
        // duration.
        mVoiceLine.bindData(0, mMp3Path, mDuration);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Collapses the status bar spacer to zero height.
            params.height = 0;
            mStatusBar.setLayoutParams(params);
        }
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);

        // Any change of title focus first hides the emoji panel without raising the keyboard.
        // Gaining focus enters edit mode, hides the body tools and shows the 30-character title
        // counter. Losing focus restores the tools within the length and mention limits.
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isDetached() || !isAdded() || mFace == null) {
                    return;
                }
                showEmotionList(false, false);
                if (hasFocus) {
                    mIsEditing = true;
                    updatePublishStatus();
                    mFace.setVisibility(View.GONE);
                    mAddAt.setVisibility(View.GONE);
                    mAddUrl.setVisibility(View.GONE);
                    mTextNum1.setVisibility(View.VISIBLE);
                    mTextNum.setVisibility(View.GONE);
                } else {
                    mFace.setVisibility(View.VISIBLE);
                    mAddAt.setVisibility(View.VISIBLE);
                    mAddUrl.setVisibility(View.VISIBLE);
                    if (mRichTextEditor.getEditStringNum() < 500 && mRichTextEditor.getAtNum() < 150) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    } else {
                        mAddUrl.setVisibility(View.GONE);
                    }
                    if (mRichTextEditor.getEditStringNum() < 499 && mRichTextEditor.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                    mTextNum.setVisibility(View.VISIBLE);
                    mTextNum1.setVisibility(View.GONE);
                }
            }
        });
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
                    // For example, a 30-character title shows "30/30" in the theme color, and
                    // anything shorter is grey.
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
        // A click on the editor hides the emoji panel without asking for the keyboard.
        mRichTextEditor.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmotionList(false, false);
            }
        });
        // mIsEditing follows body focus directly. The tools are shown again, subject to the same
        // character and mention limits as the title blur branch.
        mRichTextEditor.setFocusChangeListener(new RichTextEditor.FocusChangeListener() {
            @Override
            public void isFoucs(boolean isFoucs) {
                mIsEditing = isFoucs;
                updatePublishStatus();
                mFace.setVisibility(View.VISIBLE);
                mAddAt.setVisibility(View.VISIBLE);
                mAddUrl.setVisibility(View.VISIBLE);
                if (mRichTextEditor.getEditStringNum() < 500 && mRichTextEditor.getAtNum() < 150) {
                    mAddUrl.setVisibility(View.VISIBLE);
                } else {
                    mAddUrl.setVisibility(View.GONE);
                }
                if (mRichTextEditor.getEditStringNum() < 499 && mRichTextEditor.getAtNum() < 50) {
                    mAddAt.setVisibility(View.VISIBLE);
                } else {
                    mAddAt.setVisibility(View.GONE);
                }
                mTextNum.setVisibility(View.VISIBLE);
                mTextNum1.setVisibility(View.GONE);
            }
        });
        // 300 ms after setup, if an edit has taken focus on its own, this hides the keyboard and
        // leaves edit mode so the screen opens in the preview layout.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsEditing && isAdded() && !isDetached()) {
                        if (mTitleEdit != null) {
                            CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                            mTitleEdit.clearFocus();
                            mRichTextEditor.lastFocusEdit.clearFocus();
                            mIsEditing = false;
                            updatePublishStatus();
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * In edit mode, the collection view, voice line and bottom publish bar are hidden, and the
     * scroll area fills the parent. In preview mode it is 150sp tall, and the collection view and
     * voice line return after 100 ms, guarded against detachment.
     */
    private void updatePublishStatus() {
        boolean canUpdatePublish = mRichTextEditor.getPicNum() != 0 || !TextUtils.isEmpty(mRichTextEditor.getEditString()) || !TextUtils.isEmpty(mTitleEdit.getText().toString());

        if (mCanPublish) {
            mPublish.setBackgroundResource(R.drawable.theme_325_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_available);
        } else {
            mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
        }

        if (mIsEditing) {
            mTitle.setVisibility(View.VISIBLE);
            mCollectionEntryView.setVisibility(View.GONE);
            mVoiceLine.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mScrollView.setLayoutParams(params);
        } else {
            mTitle.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    mCollectionEntryView.setVisibility(View.VISIBLE);
                    mVoiceLine.setVisibility(View.VISIBLE);
                }
            }, 100);
            mBottomView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.VISIBLE);
            mSaveEdit.setVisibility(View.GONE);
            mIcBack.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            params.height = CommonUtil.sp2px(getActivity(), 150);
            mScrollView.setLayoutParams(params);
        }
    }

    /**
     * Also sets the log page type and detail type before returning the page identifier string.
     */
    @Override
    protected String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_voice_edit";
        return "http://app.example/topic/add/voice/edit";
    }

    /**
     * New posts and drafts share one page name and path, and only a fresh compose records the
     * source page. Editing a published topic appends its id, so id 42 gives
     * "/topic/voice/edit/42".
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mDataBean == null || mFromDraftList) {
            mPageParamBean.setPageName("动态语音编辑");
            mPageParamBean.setPageUrl("/topic/voice/edit");
            mPageParamBean.setPageDetailType("topic_add_voice_edit");
            mPageParamBean.setPageType("COMMUNITY");
            if (!mFromDraftList) {
                mPageParamBean.setFromPage(A13LogManager.sTopicEditFromPageParamBean);
            }
        } else {
            mPageParamBean.setPageName("编辑语音");
            mPageParamBean.setPageUrl("/topic/voice/edit/" + mDataBean.getId());
            mPageParamBean.setPageDetailType("topic_add_voice_edit");
            mPageParamBean.setPageType("COMMUNITY");
        }
    }

    /**
     * Reports the keyboard as shown when the visible frame's bottom is below two thirds of the
     * decor height, using integer math. For example, with a decor height of 1920 the threshold is
     * 1280, so a bottom of 1100 returns true.
     */
    private boolean isSoftShowing() {
        //获取当初根视图在屏幕上显示的大小
        int height = getActivity().getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom;
        if (height * 2 / 3 > visibleHeight) {
            //软键盘显示了，visibleHeight表示软键盘以及活动部分的高度
            return true;
        } else {
            //此时为键盘隐藏状态
            return false;
        }
    }

    /**
     * The normal path builds a fresh snapshot and delegates to AddDynamicUtil.makeSureSave. The
     * confirm dialog below is reached only if building the snapshot throws, and its OK button runs
     * saveDynamicDraft on a new thread.
     */
    private synchronized void makeSureSave() {
        try {
            initAddDynamicUtil();
            if (null != mAddDynamicUtil) {
                mAddDynamicUtil.makeSureSave();
                return;
            }
        } catch (Exception e) {

        }
        mMakeSureDialog = new MakeSureDialog2(getContext(), "确定保存笔记至草稿箱？",
                new MakeSureDialog2.Listener() {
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
     * Runs on a worker thread from the fallback dialog, synchronized on the fragment. It refuses
     * to save below 20 MiB free (1024*1024*20 = 20,971,520 bytes). If the size query throws, sizeV
     * stays 0 and the save is refused.
     */
    private synchronized void saveDynamicDraft() {
        try {
            int userId = CommonUtil.getUserId();
            // 判断空间
            long sizeV = 0;
            try {
                sizeV = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean sizeEnough = true;
            if (sizeV < 1024 * 1024 * 20) {
                sizeEnough = false;
            }
            if (!sizeEnough) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }
            List<TopicDraftDataBean> mEssayDraftData = mTopicDraftDaoUtils.queryAll(userId);
            // The limit of twenty stored drafts per user applies only to new drafts; a draft
            // reopened from the list can always be re-saved.
            if (mEssayDraftData != null && mEssayDraftData.size() >= 20 && !mFromDraftList) {
                ToastUtil.getInstance().toast("草稿箱已满");
                return;
            }
            // Builds a type-4 bean. It keeps the topic id when editing and sets the collection
            // only when the selected id is positive.
            TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
            dataBean.setType(4);
            if (mDataBean != null) {
                dataBean.setId(mDataBean.getId());
            }
            if (mCollectionEntryView != null && mCollectionEntryView.getSelectCollectionBean() != null && mCollectionEntryView.getSelectCollectionBean().getId() > 0) {
                dataBean.setTopicCollectionId(mCollectionEntryView.getSelectCollectionBean().getId());
            }
            dataBean.setTitle(mTitleEdit.getText().toString());
            dataBean.setContent(getUpdateEditData());
            dataBean.setContentAbstract(getContentAbstract());
            dataBean.setGameId(AddThemeFragment.mGameId);
            // The recording is stored as a one-element JSON array, the same shape onViewCreated
            // parses when the draft is reopened.
            List<AudioInfoBean> recordList = new ArrayList<AudioInfoBean>();
            AudioInfoBean audioInfoBean = new AudioInfoBean();
            audioInfoBean.setDuration(mDuration);
            audioInfoBean.setRes(mMp3Path);
            recordList.add(audioInfoBean);
            dataBean.setAudioInfo(new Gson().toJson(recordList));
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> themeTopicList = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean temp : AddThemeFragment.mAddedList) {
                    ThemeTopicBean.DataBean themeTopic = new ThemeTopicBean.DataBean();
                    themeTopic.setId(temp.getId());
                    themeTopic.setName(temp.getName());
                    themeTopic.setGameId(temp.getGameId());
                    themeTopic.setGameName(temp.getGameName());
                    themeTopic.setRoleId(temp.getRoleId());
                    themeTopicList.add(themeTopic);
                }
                dataBean.setThemes(themeTopicList);
            }
            // Inserts under the user id and draft id. On success it hides the keyboards and
            // finishes the activity; on failure it only shows a toast.
            if (mTopicDraftDaoUtils.insertData(userId, mDraftId, dataBean)) {
                ToastUtil.getInstance().toast("已保存至个人中心-草稿箱");
                if (null != getActivity()) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                    if (null != getActivity()) {
                        getActivity().finish();
                    }
                }
            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {

        }
    }
}
