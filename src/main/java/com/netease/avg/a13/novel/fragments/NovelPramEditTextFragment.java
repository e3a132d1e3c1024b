/*
 * A fragment for editing a title and a body text, seeded from two TextViews that the caller passes
 * to the constructor; saving writes the edited text back into those same TextViews. Text watchers
 * on both fields set hasNewContent whenever a field differs from its source TextView, and they
 * refresh the character-count label. Saving, either through the save click or by confirming the
 * exit dialog, copies the text back, posts a NovelPramSyncEvent and clears the flag. doBack reads
 * that flag to choose between popping at once and asking first through NovelEditExitDialog.
 * Delayed runnables on mHandler settle focus and the keyboard after the view is created.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.event.NovelPramSyncEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicUtil;
import com.netease.avg.a13.fragment.dynamic.add.AddNormalUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddProductUrlFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.views.NovelEditExitDialog;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the rich editor's CloseImageLister, so closing an image in the editor routes to
 * closeImg.
 */
public class NovelPramEditTextFragment extends BaseFragment implements NovelRichTextEditor.CloseImageLister {

    @BindView(R.id.title_edit)
    EditText mTitleEdit;
    @BindView(R.id.rich_text)
    EditText mRichTextEditor;
    @BindView(R.id.bottom_layout)
    View mBottomView;
    @BindView(R.id.add_pic)
    ImageView mAddPic;
    @BindView(R.id.text_num)
    TextView mTextNum;
    @BindView(R.id.bottom_publish_layout)
    View mBottomPublishLayout;
    @BindView(R.id.content_view1)
    View mScrollView;
    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;
    @BindView(R.id.saved_word)
    TextView mSaveWord;

    /**
     * Set in onViewCreated, either from the draft bean when opened from the draft list or from
     * DeviceUtils.getShareSession() otherwise.
     */
    private String mDraftId;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    private PopupWindow mSavePopView;

    private PopupWindow mPopupWindow;
    private View mAddNormalUrl;
    private View mAddProductUrl;
    private View mUrlTypeView;
    private LoadingDialog loadingDialog;
    /**
     * Dirty flag. It is set by either text watcher when a field no longer matches its source
     * TextView, and cleared only by a save. It decides whether doBack asks before leaving.
     */
    private boolean hasNewContent;
    private LoadingDialog insertDialog;
    private TopicDetailBean.DataBean mDataBean;
    private boolean mFromDraftList;
    /**
     * Only dismissed here, inside the try in onDestroyView.
     */
    private AlertDialog mBackSureDialog;

    /**
     * Caller-owned views. They are read to seed the fields and as the baseline for the dirty
     * checks, and written on save, so after a save the baseline is the saved text.
     */
    private TextView mTvPramTitle;
    private TextView mTvPramContent;

    private NovelEditExitDialog mEditExitDialog;

    /**
     * Holds the caller's TextViews directly rather than receiving arguments through a Bundle.
     */
    @SuppressLint("ValidFragment")
    public NovelPramEditTextFragment(TextView tvPramTitle, TextView tvPramContent) {
        super();
        mTvPramTitle = tvPramTitle;
        mTvPramContent = tvPramContent;
    }

    private static int mMaxTextNum = 20000;

    /**
     * Copies the caller's body text, then the title, into the editors. When a draft bean is
     * present, its title overrides the copied one and its content is loaded through showDataSync.
     */
    private void initRichView() {
        // The body watcher from initView is already attached, so this setText fires it. The text
        // equals mTvPramContent at that point, so hasNewContent stays false.
        mRichTextEditor.setText(mTvPramContent.getText().toString());
        mTitleEdit.setText(mTvPramTitle.getText().toString());
        if (mDataBean != null) {

            if (mDataBean.getThemes() != null) {
                CommonUtil.buildAddedList(mDataBean.getThemes(), null);
            }

            if (mDataBean.isFileDelete()) {
                ToastUtil.getInstance().toast("你已删除部分素材，需重新上传");
            }
            updatePublishStatus();
            if (!TextUtils.isEmpty(mDataBean.getTitle())) {
                mTitleEdit.setText(mDataBean.getTitle());
                // Puts the cursor after the last character of the restored title.
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }
            // Prefers the original content over the plain content. The plain content is used only
            // when the original is null or empty.
            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                showDataSync(mDataBean.getContentOrigin());
            } else {
                showDataSync(mDataBean.getContent());
            }
        }

    }

    /**
     * Must run before initRichView. It attaches the body watcher and creates loadingDialog, which
     * showDataSync shows at once.
     */
    private void initView() {
        mRichTextEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, before the span check, so the layout reset happens even
                // for span-only edits.
                updatePublishStatus();
                // The static flag marks a change caused by setting a span. Such a change is
                // consumed here, skipping both the dirty check and the count update.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                }
                AtDeletableEditText.sFromSetSpan = false;
                // Marks dirty only when the body differs from the caller's text. Typing a change
                // and then undoing it leaves the flag set, because nothing here clears it.
                if (!mRichTextEditor.getText().toString().equals(mTvPramContent.getText().toString())) {
                    hasNewContent = true;
                }
                // The label counts every character in the editor. For example, "hello" shows "5字".
                mSaveWord.setText(mRichTextEditor.getText().length() + "字");
                // A toast only; the text is not truncated. At 5001 characters or more, every
                // further change shows the warning again.
                if (mRichTextEditor.getText().length() > 5000) {
                    ToastUtil.getInstance().toast("段落字数应在5000字以内");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        insertDialog = new LoadingDialog(getActivity());
        insertDialog.setMessage("正在插入图片");
        // No dimming behind either dialog, and a tap outside does not close it.
        insertDialog.getWindow().setDimAmount(0);
        insertDialog.setCanceledOnTouchOutside(false);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 软件盘是否显示
     */
    private boolean isSoftShowing() {
        // 获取当前根视图在屏幕上显示的大小
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        // Worked example: a decor view 1920 px tall gives 1920*2/3 = 1280. A visible frame bottom
        // of 1100 means the keyboard is showing, while 1920 means it is hidden.
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom;
        return screenHeight * 2 / 3 > visibleHeight;
    }

    /**
     * Holds the fragment through a WeakReference, so a pending task does not keep it alive. Each
     * callback must handle get() returning null.
     */
    private static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {

        private WeakReference<NovelPramEditTextFragment> activityReference;
        private String mHtml;

        ShowImagesTask(NovelPramEditTextFragment fragment, String html) {
            activityReference = new WeakReference<>(fragment);
            mHtml = html;
            // The HTML is normalised through A13RichView.getNewHtml when the task is built, which
            // is on the calling thread.
            mHtml = A13RichView.getNewHtml(mHtml);
        }

        @Override
        protected void onCancelled() {
            NovelPramEditTextFragment fragment = activityReference.get();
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
            // The params are not read, and the list is returned empty to onPostExecute.
            List<String> paths = new ArrayList<>();
            return paths;
        }

        @Override
        protected void onPostExecute(List<String> imgs) {
            // Returns quietly when the fragment has been collected or its editor view is no longer
            // bound.
            NovelPramEditTextFragment fragment = activityReference.get();
            if (fragment == null) {
                return;
            }
            if (fragment.mRichTextEditor == null) {
                return;
            }
            fragment.updatePublishStatus();
        }

    }

    /**
     * The loading dialog is shown for every call, but the task starts only when the html is
     * non-empty.
     */
    private void showDataSync(String html) {
        loadingDialog.show();
        loadingDialog.setMessage("加载中");
        if (!TextUtils.isEmpty(html)) {
            new ShowImagesTask(this, html).execute();
        }
    }

    /**
     * 是否显示表情列表
     *
     * @param show  是否显示表情列表
     * @param show1 不显示时是否弹出软键盘
     */
    private void showEmotionList(boolean show, boolean show1) {
        if (mRichTextEditor == null) {
            return;
        }
        if (show) {
            // Hides the keyboard first, then schedules the runnable after 200 ms. Removing it
            // before reposting leaves at most one pending, even when this is called several times
            // in a row.
            CommonUtil.hideSoftInput(mRichTextEditor, getActivity());
            if (mShowEmotionRunnable == null) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                    }
                };
            }
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else {
            // Cancels any pending show. The keyboard is raised only when show1 is true.
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (show1) {
                CommonUtil.showSoftInput(mRichTextEditor, getActivity());
            }
        }
    }

    /**
     * Puts the screen in plain editing layout: both bottom bars hidden, the back icon shown and
     * the scroll area at full height. The cast requires mScrollView's layout params to be
     * RelativeLayout params. The text watchers call this on every change.
     */
    private void updatePublishStatus() {
        mBottomPublishLayout.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        mIcBack.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mScrollView.setLayoutParams(layoutParams);
        updateDraftStatus();

    }

    private void updateDraftStatus() {
    }

    private Runnable mShowKeyBoardRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowEmotionRunnable;

    /**
     * The handler switches on the clicked view's id. Ids without a case fall to default and do
     * nothing.
     */
    @OnClick({2131230833, 2131232689, 2131231844, 2131231367, 2131232447})
    public void click(View view) {
        switch (view.getId()) {
            // Tapping the area around the editor focuses the body. The keyboard is requested only
            // if isSoftShowing reports it hidden.
            case R.id.content_view1:
                mRichTextEditor.setFocusable(true);
                mRichTextEditor.setFocusableInTouchMode(true);
                mRichTextEditor.requestFocus();
                if (!isSoftShowing()) {
                    showEmotionList(false, true);
                }
                break;
            case R.id.rich_text:
                mRichTextEditor.setFocusable(true);
                mRichTextEditor.setFocusableInTouchMode(true);
                mRichTextEditor.requestFocus();
                // Re-dispatches the click to the editor's own click listener after focusing it.
                mRichTextEditor.callOnClick();
                break;
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                try {
                    // With no network, a toast is shown and the handler returns. Any exception in
                    // this branch is swallowed by the catch, which just breaks.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    ImageLoadManager.updateFromType(0);
                    if (UserInfo.doAddToken >= 10) {
                        // Logs only once UserInfo.doAddToken has reached 10.
                        A13SdkLogManager.getInstance().openLog(-1, 123429, "click3");
                    }
                    break;
                } catch (Exception e) {
                    break;
                }
            case R.id.add_pic:
                // Opening the gallery is wrapped in a runnable so it can be handed to the
                // permission check. It runs here directly only when isGrantExternalRW returns
                // true.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.callGallery(NovelPramEditTextFragment.this);
                    }
                };
                if (CommonUtil.isGrantExternalRW(getActivity(), runnable)) {
                    runnable.run();
                }
                break;
            case R.id.novel_edit_save:
                // Hides the keyboard and clears focus before reading the fields, so the stored
                // text is the final text.
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mRichTextEditor.clearFocus();
                updatePublishStatus();

                String saveTitle = mTitleEdit.getText().toString();
                String saveParams = mRichTextEditor.getText().toString();

                // Writing back to the source views also moves the baseline that the dirty checks
                // compare against.
                if (mTvPramTitle != null) {
                    mTvPramTitle.setText(saveTitle);
                }

                if (mTvPramContent != null) {
                    mTvPramContent.setText(saveParams);
                }

                // The event carries the title, an empty string and the body, in that order.
                EventBus.getDefault().post(new NovelPramSyncEvent(saveTitle,"",saveParams));


                mSaveWord.setText(mRichTextEditor.getText().length() + "字");
                hasNewContent = false;
                ToastUtil.getInstance().toast("保存成功");

                break;
            default:
                break;
        }
    }

    @Override
    public void closeImg() {
        // Notifies listeners that the editor's images changed, then restores the editing layout.
        EventBus.getDefault().post(new RichEditorImgChangeEvent());
        updatePublishStatus();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the container attaches it.
        View v = inflater.inflate(R.layout.novel_pram_edit_text_layout, container,
                false);
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending runnable, so none of them runs against views that are being torn
        // down.
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }

        // One try block guards all three dismissals, so an exception here does not escape
        // teardown.
        try {
            mBackSureDialog.dismiss();
            insertDialog.dismiss();
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the inherited mFromOnCreate flag once the fragment has resumed.
        mFromOnCreate = false;
    }

    /**
     * Leaves at once when nothing is dirty. Otherwise it asks through NovelEditExitDialog, and
     * does nothing if the fragment is no longer attached to an activity.
     */
    public void doBack() {
        if (hasNewContent) {
            if (getActivity() == null) {
                return;
            }
            // The dialog is built once and reused on later back presses.
            if (mEditExitDialog == null) {
                mEditExitDialog = new NovelEditExitDialog(getActivity(), new NovelEditExitDialog.Callback() {
                    @Override
                    public void cancel() {
                        // Cancel discards the edits and pops this fragment.
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }

                    @Override
                    public void confirm() {

                        // Confirm repeats the save steps of the save click, but it does not pop
                        // the fragment.
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        mTitleEdit.clearFocus();
                        mRichTextEditor.clearFocus();
                        updatePublishStatus();

                        String saveTitle = mTitleEdit.getText().toString();
                        String saveParams = mRichTextEditor.getText().toString();

                        if (mTvPramTitle != null) {
                            mTvPramTitle.setText(saveTitle);
                        }

                        if (mTvPramContent != null) {
                            mTvPramContent.setText(saveParams);
                        }
                        hasNewContent = false;
                        mSaveWord.setText(mRichTextEditor.getText().length() + "字");
                        EventBus.getDefault().post(new NovelPramSyncEvent(saveTitle,"",saveParams));
                    }
                });
            }
            // Guards against showing the same dialog twice.
            if (!mEditExitDialog.isShowing()) {
                mEditExitDialog.show();
            }

        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected String setClassName() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the shared last-click timestamp kept in AddDynamicUtil.
        AddDynamicUtil.sLastClickTime = 0;
        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
            if (!TextUtils.isEmpty(mDataBean.getCopyFileDir())) {
                // A draft's copy directory is written into PhotoPicker's static field, so later
                // image picks use that folder.
                me.iwf.photopicker.PhotoPicker.sCopyFileDir = mDataBean.getCopyFileDir();
            }
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }
        CommonUtil.boldText(mTitleEdit);
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        // The order matters: initView creates the watcher and dialogs that initRichView relies on.
        initView();
        initRichView();

        if (mDataBean != null) {
            mDataBean.getTopicCollectionId();
        }


        updatePublishStatus();
        // The status bar view, when present, is collapsed to zero height. Layout params are
        // created if the view has none.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }

        // The link-type popup content is inflated without a parent. Each option starts its own
        // fragment and then dismisses mPopupWindow if it is showing.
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
        // With both flags false, this only cancels a pending emotion runnable and leaves the
        // keyboard alone.
        showEmotionList(false, false);

        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus events can arrive while the view is being torn down, so these are ignored
                // unless the fragment is still added.
                if (NovelPramEditTextFragment.this.isDetached() || !NovelPramEditTextFragment.this.isAdded()) {
                    return;
                }
                showEmotionList(false, false);
                if (hasFocus) {
                    updatePublishStatus();
                    // Both focus branches hide the picture button and the count.
                    mAddPic.setVisibility(View.GONE);
                    mTextNum.setVisibility(View.GONE);
                } else {
                    mAddPic.setVisibility(View.GONE);
                    mTextNum.setVisibility(View.GONE);
                }
            }
        });
        // Attached after initRichView, so seeding the title does not fire it and does not mark the
        // screen dirty.
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mTitleEdit.getText().toString().equals(mTvPramTitle.getText().toString())) {
                    hasNewContent = true;
                }
                // The label shows the body length even when the title is the field being edited.
                mSaveWord.setText(mRichTextEditor.getText().length() + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // The layout reset is skipped only for a null Editable.
                updatePublishStatus();
            }
        });


        // Kept in a field so onDestroyView can remove it.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        if (mHandler != null) {
            // After 300 ms the keyboard is hidden and both fields lose focus, so the screen
            // settles unfocused once seeding is done. The isAdded and isDetached checks skip this
            // when the fragment has already gone.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NovelPramEditTextFragment.this.isAdded()
                            || NovelPramEditTextFragment.this.isDetached()) {
                        return;
                    }
                    if (mTitleEdit != null) {
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        mTitleEdit.clearFocus();
                        mRichTextEditor.clearFocus();
                        updatePublishStatus();
                    }
                }
            }, 300);
            // After 500 ms the count label is refreshed, so it matches whatever content has loaded
            // by then.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NovelPramEditTextFragment.this.isAdded()
                            || NovelPramEditTextFragment.this.isDetached()) {
                        return;
                    }
                    if (mSaveWord != null) {
                        mSaveWord.setText(mRichTextEditor.getText().length() + "字");
                    }
                }
            }, 500);
        }

    }

}
