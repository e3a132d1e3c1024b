/*
 * Runs a scrolling editor whose single vertical LinearLayout holds a sequence of blocks: text
 * fields, images, option blocks made of choice rows, and setting blocks. The insert methods cut
 * the field in lastFocusEdit at its cursor and place the new block, plus a field for the cut tail,
 * right after it. Backspace at the start of a field removes the image above it or merges the field
 * into the text field above. buildEditData reads the blocks back into EditData records in child
 * order, and setRichView goes the other way, parsing HTML with Jsoup and appending blocks in
 * document order. Shared state in lastFocusEdit, mPicNum and mHintString ties these together, and
 * changeFirstItem runs after most changes to keep the first field's hint in step.
 */
package com.netease.avg.a13.novel.views;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.DataImageView;
import com.netease.avg.a13.event.NovelPramSyncEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.fragments.NovelLoTargetFragment;
import com.netease.avg.a13.novel.fragments.NovelPramEditTextFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.SDCardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.TextNode;

/**
 * Blocks are told apart only with instanceof: AtDeletableEditText is text, NovelLoRelayout is an
 * option block, NovelPramRelayout is a setting block, and any other RelativeLayout is treated as
 * an image. buildEditData and onBackspacePress test the two novel block types before
 * RelativeLayout, so keep that order when adding a block type.
 */
public class NovelRichTextEditor extends ScrollView {
    /**
     * The field that insertImage, insertNovelLo and insertNovelPram split at its cursor, and whose
     * window token hideKeyBoard uses. It changes on focus gain, after a backspace merge, and in
     * the CharSequence and url-node overloads of addEditTextAtIndex.
     */
    public AtDeletableEditText lastFocusEdit;
    private LayoutTransition mTransitioner; // 布局变化管理者
    public LinearLayout allLayout; // 这个是所有子View的容器，scrollView内部的唯一一个ViewGroup
    private LayoutInflater inflater; // 布局加载器
    private View.OnKeyListener keyListener; // 所有EditText的软键盘监听器
    private View.OnClickListener btnListener; // 图片右上角红叉按钮监听器
    private View.OnFocusChangeListener focusListener; // 所有EditText的焦点监听listener
    public AtDeletableEditText firstEdit; // 第一个EditText
    private int viewTagIndex = 1; // 新生的view都会打一个tag，对每个view来说，这个tag是唯一的。
    /**
     * Horizontal padding for text fields, applied only when the hint string is empty.
     */
    private int editNormalPadding = 0;

    private static final int EDIT_PADDING = 10; // edittext常规padding
    /**
     * Child index of the image block most recently removed by onImageCloseClick.
     */
    private int disappearingImageIndex = 0;

    /**
     * Count of image blocks, raised by addImageViewAtIndex and lowered by onImageCloseClick. It
     * caps new images, decides whether the first field shows the hint, and lets insertImage learn
     * whether its image was accepted.
     */
    private int mPicNum = 0;
    private int mMaxNum = 1000;
    /**
     * Receives clicks from every field made by createEditText and from the first field;
     * setListener ignores null, so once set it cannot be cleared.
     */
    private View.OnClickListener mListener;
    /**
     * Passed to NovelLoTargetFragment whenever an option's target picker opens.
     */
    private int mNovelId;

    /**
     * Notified after an image block is removed, when mPicNum has already been lowered.
     */
    private CloseImageLister mCloseImageLister;

    /**
     * Callback run once for each image block removed, whether by its close button or by backspace.
     */
    public interface CloseImageLister {
        void closeImg();
    }

    /**
     * Hint for the first field when the editor has no text and no images. When it is empty,
     * createEditText and setHintString add explicit padding to fields.
     */
    private String mHintString = "说点什么吧...";
    /**
     * Told isFoucs(true) whenever any text field gains focus; focus loss is not reported.
     */
    private FocusChangeListener mFocusChangeListener;

    public NovelRichTextEditor(Context context) {
        this(context, null);
    }

    public NovelRichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds allLayout as the only child, creates the shared key, close-button and focus
     * listeners, adds the first field, then registers with EventBus. Field initializers such as
     * mTextWatcher and mHintString run after super and before this body, so they are already set
     * when the first field is made.
     */
    public NovelRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = LayoutInflater.from(context);

        // 1. 初始化allLayout
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        setupLayoutTransitions();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Horizontal padding is 12 and vertical padding is 5, both converted with
        // CommonUtil.sp2px.
        allLayout.setPadding(CommonUtil.sp2px(context, 12), CommonUtil.sp2px(context, 5), CommonUtil.sp2px(context,
                12), CommonUtil.sp2px(context, 5));
        addView(allLayout, params);

        // 2. 初始化键盘退格监听
        // 用来处理点击backSpace时，view的一些列合并操作
        keyListener = new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down of DEL is handled. The field's own onBackspacePress runs first,
                // and if it returns true the key is consumed. Otherwise the editor's merge logic
                // runs and false is returned, so the field still gets its normal delete handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        AtDeletableEditText edit = (AtDeletableEditText) v;
                        if (edit.onBackspacePress()) {
                            return true;
                        }
                        onBackspacePress(edit);
                    }
                }
                return false;
            }
        };

        btnListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close button's direct parent is taken as the image block, so the button must
                // sit right under the root of R.layout.edit_imageview for the block to be found in
                // allLayout.
                RelativeLayout parentView = (RelativeLayout) v.getParent();
                onImageCloseClick(parentView);
            }
        };

        focusListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the field becomes lastFocusEdit and gets the current mTextWatcher
                // attached. This runs on each gain; losing focus changes nothing.
                if (hasFocus) {
                    lastFocusEdit = (AtDeletableEditText) v;
                    lastFocusEdit.addTextChangedListener(mTextWatcher);
                    if (mFocusChangeListener != null) {
                        mFocusChangeListener.isFoucs(true);
                    }
                }
            }
        };
        LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The first field gets dip-converted vertical padding, but createEditText applies it only
        // if the hint is empty, and at this point it is not.
        firstEdit = createEditText(mHintString, dip2px(context, EDIT_PADDING));
        allLayout.addView(firstEdit, firstEditParam);
        lastFocusEdit = firstEdit;
        // The first field is wired here by hand because it never passes through
        // addEditTextAtIndex. createEditText already set the same click forwarding, so this
        // listener replaces it with an equivalent one.
        lastFocusEdit.addTextChangedListener(mTextWatcher);
        lastFocusEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        allLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * Null is ignored, so the previous listener stays.
     */
    public void setListener(OnClickListener listener) {
        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * Null leaves the current focus listener in place.
     */
    public void setFocusChangeListener(FocusChangeListener listener) {
        if (listener != null) {
            mFocusChangeListener = listener;
        }
    }

    /**
     * The default watcher does nothing. It is attached to the first field in the constructor and
     * to each field as it gains focus, so a watcher passed to setTextWatcher reaches only fields
     * that gain focus afterwards.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Replaces only the field; fields that already hold the old watcher keep it, and null is
     * ignored.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null) {
            mTextWatcher = textWatcher;
        }
    }

    @SuppressLint("NewApi")
    private void setupLayoutTransitions() {
        // Animates child adds and removes in allLayout; the listener callbacks change no editor
        // state.
        mTransitioner = new LayoutTransition();
        allLayout.setLayoutTransition(mTransitioner);
        mTransitioner.addTransitionListener(new LayoutTransition.TransitionListener() {

            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view,
                                        int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view,
                                      int transitionType) {
                transition.isRunning();
            }
        });
        // One duration of 300 ms is set for every transition type.
        mTransitioner.setDuration(300);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt 光标所在的文本输入框
     */
    private void onBackspacePress(EditText editTxt) {
        // Nothing is removed or merged unless the cursor is at position 0; changeFirstItem at the
        // end runs either way.
        if (editTxt.getSelectionStart() == 0) {
            int index = allLayout.indexOfChild(editTxt);
            // ViewGroup.getChildAt returns null for index -1, so for the top field preView is null
            // and only the hint is restored.
            View preView = allLayout.getChildAt(index - 1); // 获取光标上方的View

            // 若为第一个EditText，且setHint隐藏时,恢复setHint
            if (editTxt != null && index == 0) {
                editTxt.setHint(mHintString);
            }

            // 光标上方为导读或前置设定时不做处理
            if (preView != null && !(preView instanceof NovelLoRelayout)
                    && !(preView instanceof NovelPramRelayout)) {
                // Any other RelativeLayout above is taken as an image and deleted through the same
                // path as its close button, including the file deletion and the mPicNum decrement.
                if (preView instanceof RelativeLayout) {
                    // 光标上方为图片,则将图片删除
                    onImageCloseClick(preView);
                } else if (preView instanceof AtDeletableEditText) {
                    // 光标上方为文本框,则将下面EditText的内容合并到上方EditText
                    Editable preText = editTxt.getText();
                    // Merging keeps the upper field: the lower field is removed and its text is
                    // appended to the upper one. Example: upper "abc" and lower "de" become a
                    // single upper field "abcde".
                    AtDeletableEditText edit = (AtDeletableEditText) preView;

                    Editable editText = edit.getText();
                    allLayout.removeView(editTxt);

                    // append changes the upper edit's own Editable in place, so its length is read
                    // first to keep the join point.
                    int joinIndex = editText.length();
                    Editable appendString = editText.append(preText);

                    edit.setText(appendString);
                    edit.requestFocus();
                    edit.setSelection(joinIndex, joinIndex);
                    // The upper field becomes lastFocusEdit, so the next insert splits it.
                    lastFocusEdit = edit;
                    lastFocusEdit.addTextChangedListener(mTextWatcher);
                }
            }
        }
        changeFirstItem();
    }

    /**
     * 处理图片叉掉的处理
     *
     * @param view
     */
    private void onImageCloseClick(View view) {
        // The view must be a direct child of allLayout, since its child index is used to find the
        // block's record.
        disappearingImageIndex = allLayout.indexOfChild(view);
        // buildEditData returns one record per child in child order, so the child index picks this
        // image's record.
        EditData editData = buildEditData().get(disappearingImageIndex);
        String imagePath = editData.imagePath;
        // The file is deleted only when its path lies under SDCardUtil's picture directory; remote
        // images and other local files stay on disk.
        if (imagePath != null && imagePath.contains(SDCardUtil.getPictureDir())) {
            SDCardUtil.deleteFile(editData.imagePath);
        }
        allLayout.removeView(view);
        // The counter goes down before the listener runs, so closeImg sees the new count through
        // getPicNum.
        mPicNum--;


        if (mCloseImageLister != null) {
            mCloseImageLister.closeImg();
        }
        changeFirstItem();
    }


    /**
     * 删除导读
     *
     * @param view
     */
    private void onNovelLoCloseClick(View view) {
        // Removes an option block and refreshes the first field's hint; mPicNum is not involved.
        int disappearingImageIndex = allLayout.indexOfChild(view);
        EditData editData = buildEditData().get(disappearingImageIndex);
        allLayout.removeView(view);
        changeFirstItem();
    }

    /**
     * 小说的前置设定，可删除
     *
     * @param view
     */
    private void onNovelPramCloseClick(View view) {
        // Removes a setting block and refreshes the hint. Options whose target holds this block's
        // sec_id keep that value.
        int disappearingImageIndex = allLayout.indexOfChild(view);
        EditData editData = buildEditData().get(disappearingImageIndex);
        allLayout.removeView(view);
        changeFirstItem();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        // Uses the window token of lastFocusEdit, whichever field actually holds focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
    }

    /**
     * 根据绝对路径添加view
     *
     * @param imagePath
     */
    public void insertImage(final String imagePath, int index) {


        // The position comes from the cursor in lastFocusEdit, through the two-argument
        // insertImage. The change event is posted afterwards, whether or not the image cap let the
        // image in.
        insertImage(null, imagePath);
        org.greenrobot.eventbus.EventBus.getDefault().post(new RichEditorImgChangeEvent());

    }

    /**
     * 导读显示的item
     */
    public void insertNovelLo() {
        // Splits lastFocusEdit at its cursor and puts a new option block between the head and a
        // new field for the tail. Example: "hello" with the cursor at 2 gives field "he", the
        // option block, then field "llo". With the cursor at 0 the field is emptied and the whole
        // "hello" goes below the block.
        AtDeletableEditText editText = lastFocusEdit;
        final Editable editable = editText.getText();
        // setText on a new EditText copies the text into that view's own Editable, so this copy
        // stays whole while the original is cut below.
        final EditText editText_ = new EditText(getContext());
        editText_.setText(lastFocusEdit.getText());
        int selectionIndex = lastFocusEdit.getSelectionStart();
        // A field without a selection reports a negative start, and then nothing is inserted.
        if (selectionIndex < 0) {
            return;
        }
        // delete works in place and returns the same Editable, so lastFocusEdit now holds only the
        // head and afterString is that same object. Both tests below therefore just ask whether
        // the head is empty, which means the cursor was at 0.
        Editable afterString = editable.delete(selectionIndex, editable.length());
        int lastEditIndex = allLayout.indexOfChild(lastFocusEdit);
        if (editable.length() == 0 || afterString.length() == 0) {
            addNovelLoAtIndex(lastEditIndex + 1);
            // With an empty head the whole original text goes into the new field. If that text is
            // empty too, addEditTextAtIndex may skip the field when it would land at the end after
            // an existing field.
            addEditTextAtIndex(lastEditIndex + 1 + 1, editText_.getText());

        } else {
            // The tail is the copy minus its first selectionIndex characters. When the cursor was
            // at the end the tail is empty, and the following add can be skipped by
            // addEditTextAtIndex's empty-text rule.
            Editable afterString_ = editText_.getText().delete(0, selectionIndex);
            if (afterString_.length() != 0) {
                lastFocusEdit.setText(afterString);
            }

            // The block goes right below the head field and the tail field goes right below the
            // block.
            addNovelLoAtIndex(lastEditIndex + 1);
            addEditTextAtIndex(lastEditIndex + 1 + 1, afterString_);
        }

        hideKeyBoard();
    }

    /**
     * 导读层内部选项中插入前置设定，会有个选项需要选取导读
     */
    public void insertNovelPram(NovelLoRelayout.LiNode novelLiNode) {
        // Same split as insertNovelLo, but the inserted block is a setting block. When novelLiNode
        // is given, addNovelPramAtIndex points that option at the new block's id.
        AtDeletableEditText editText = lastFocusEdit;
        final Editable editable = editText.getText();
        final EditText editText_ = new EditText(getContext());
        editText_.setText(lastFocusEdit.getText());
        int selectionIndex = lastFocusEdit.getSelectionStart();
        if (selectionIndex < 0) {
            return;
        }
        Editable afterString = editable.delete(selectionIndex, editable.length());
        int lastEditIndex = allLayout.indexOfChild(lastFocusEdit);
        if (editable.length() == 0 || afterString.length() == 0) {

            // The new setting block also opens its editor screen at once, inside
            // addNovelPramAtIndex.
            addNovelPramAtIndex(lastEditIndex + 1, novelLiNode);
            addEditTextAtIndex(lastEditIndex + 1 + 1, editText_.getText());
        } else {
            Editable afterString_ = editText_.getText().delete(0, selectionIndex);
            if (afterString_.length() != 0) {
                lastFocusEdit.setText(afterString);
            }

            addNovelPramAtIndex(lastEditIndex + 1, novelLiNode);
            addEditTextAtIndex(lastEditIndex + 1 + 1, afterString_);
        }

        hideKeyBoard();
    }

    //没有文字和图片时第一个EditText显示提示语，否则隐藏
    private void changeFirstItem() {
        // The hint shows only when the text of all fields joined together is empty and mPicNum is
        // 0; otherwise it becomes a single space. Option and setting blocks do not count, so a
        // document holding only them still shows the hint.
        if (firstEdit != null && TextUtils.isEmpty(getEditString()) && getPicNum() == 0) {
            firstEdit.setHint(mHintString);
        } else if (firstEdit != null) {
            firstEdit.setHint(" ");
        }
    }

    /**
     * 普通EditText
     *
     * @param hint
     * @return
     */
    public AtDeletableEditText createEditText(String hint, int paddingVertical) {
        // Inflates R.layout.rich_edittext and wires the shared key, focus and click listeners, so
        // backspace merging, lastFocusEdit tracking and mListener forwarding work for every field
        // created here.
        AtDeletableEditText editText = (AtDeletableEditText) inflater.inflate(R.layout.rich_edittext, null);
        editText.setOnKeyListener(keyListener);
        // The tag is a running counter, unique for each view this editor creates.
        editText.setTag(viewTagIndex++);
        // paddingVertical is applied only when the current hint string is empty; otherwise the
        // layout's own padding stays.
        if (TextUtils.isEmpty(mHintString)) {
            editText.setPadding(editNormalPadding, paddingVertical, editNormalPadding, paddingVertical);
        }
        editText.setHint(hint);
        editText.setOnFocusChangeListener(focusListener);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

        return editText;
    }

    public int dip2px(Context context, float dipValue) {
        // Rounds to nearest by adding 0.5 before truncating. At density 2.625, 10 dp gives 26.25 +
        // 0.5 = 26.75, which becomes 26 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);

    }


    /**
     * 生成图文混排的View
     *
     * @return
     */
    private RelativeLayout createImageLayout() {
        // Builds an image block from R.layout.edit_imageview; its close button removes the block
        // through btnListener.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.edit_imageview, null);
        layout.setTag(viewTagIndex++);
        View closeView = layout.findViewById(R.id.image_close);
        // The close button carries the same tag as its block.
        closeView.setTag(layout.getTag());
        closeView.setOnClickListener(btnListener);

        return layout;
    }

    /**
     * 获取图片缩放后的bitmap 对较大本地图片进行等比例的缩放
     *
     * @param filePath  图片路径
     * @param maxLength 期望最大的长度
     * @return
     */
    public Bitmap getScaledBitmap(String filePath, int maxLength) {
        // The first pass reads only the bounds. The sample size is 1 plus width / maxLength when
        // the image is wider than maxLength: a width of 2000 with a maxLength of 720 gives 1 + 2 =
        // 3.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int w = options.outWidth;
        int inSampleSize = 1;
        if (w > maxLength) {
            inSampleSize += w / maxLength;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 在特定位置添加表情
     */
    public void addEmotion(int index, int resId, RelativeLayout emotionLayout) {
        // Places a layout built by the caller at index and loads the drawable resource into its
        // R.id.image; mPicNum is not changed.
        ImageView imageView = (ImageView) emotionLayout.findViewById(R.id.image);
        Glide.with(getContext()).load(resId).into(imageView);
        allLayout.addView(emotionLayout, index);
    }

    /**
     * 在特定位置添加ImageView
     */
    public void addImageViewAtIndex(int index, final String imagePath) {
        // The cap is 30 images, or 20 when NTAvg.sVideoAdLog equals 1. At the cap the method
        // returns without adding anything, and callers such as insertImage detect that because
        // mPicNum stays the same.
        int maxPicNum = 30;
        if (NTAvg.sVideoAdLog == 1) {
            maxPicNum = 20;
        }
        if (mPicNum >= maxPicNum) {
            return;
        }
        final RelativeLayout imageLayout = createImageLayout();
        final DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);
        // Remote images get ImageLoadManager.BANNER_COMPRESSION appended, unless the URL already
        // contains "?fop=imageView".
        if (CommonUtil.isNetworkFile(imagePath)) {
            StringBuilder stringBuilder = new StringBuilder(imagePath);
            if (!imagePath.contains("?fop=imageView")) {
                stringBuilder.append(ImageLoadManager.BANNER_COMPRESSION);
            }
            ImageLoadManager.getInstance().loadUrlImage1(getContext(), stringBuilder.toString(), imageView,
                    1, null);
        } else {
            // Local GIFs, found by a case-insensitive .gif suffix, load animated through Glide;
            // other local files are decoded as bitmaps below.
            if (!TextUtils.isEmpty(imagePath) && imagePath.toLowerCase().endsWith(".gif")) {
                Glide.with(getContext()).asGif().load(imagePath).into(imageView);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int w = options.outWidth;
                int h = options.outHeight;
                // The requested size keeps the aspect ratio but caps the width at 720: 1440x900
                // requests 720x450, and images narrower than 720 keep their own size.
                if (w >= 720) {
                    h = (int) ((float) h * 720f / (float) w);
                    w = 720;
                }
                // Glide delivers the bitmap later, so the layout-params resize below runs after
                // the block has already been added.
                Glide.with(getContext()).asBitmap().override(w, h).load(imagePath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView
                                .getLayoutParams();
                        if (layoutParams != null) {
                            try {
                                int resWidth = resource.getWidth();
                                int resHeight = resource.getHeight();
                                // Small results are enlarged through the layout params, with m =
                                // CommonUtil.sp2px of 50. A width at or below m is scaled up to m
                                // and the height follows in proportion: 100x400 with m = 150
                                // becomes 150x600. After that, a height at or below m is raised to
                                // m. Any exception in this resize is dropped.
                                if (resWidth <= CommonUtil.sp2px(getContext(), 50)) {
                                    resHeight = (int) ((float) resHeight * (float) CommonUtil.sp2px
                                            (getContext(), 50) / (float) resWidth);
                                    resWidth = (int) ((float) resWidth * (float) CommonUtil.sp2px
                                            (getContext(), 50) / (float) resWidth);
                                    layoutParams.height = resHeight;
                                    layoutParams.width = resWidth;
                                    imageView.setLayoutParams(layoutParams);
                                }
                                if (resHeight <= CommonUtil.sp2px(getContext(), 50)) {
                                    resHeight = (int) ((float) resHeight * (float) CommonUtil.sp2px
                                            (getContext(), 50) / (float) resHeight);
                                    resWidth = (int) ((float) resWidth * (float) CommonUtil.sp2px
                                            (getContext(), 50) / (float) resHeight);
                                    layoutParams.height = resHeight;
                                    layoutParams.width = resWidth;
                                    imageView.setLayoutParams(layoutParams);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }
        // The path is stored on the view for every kind of image, and buildEditData reads it back
        // as imagePath.
        if (imagePath.startsWith("http")) {
            imageView.setAbsolutePath(imagePath);
        } else {
            imageView.setAbsolutePath(imagePath);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Returning true consumes every touch on the image, so its click listener never fires.
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The block goes in at the requested index and the count rises only after that, so a
        // refused image leaves both the layout and mPicNum unchanged.
        allLayout.addView(imageLayout, index);
        mPicNum = mPicNum + 1;

        changeFirstItem();
    }

    /**
     * 插入导读 编辑现有小说用的就是addNovelLoAtIndexByParam
     *
     * @param index
     */
    public void addNovelLoAtIndex(final int index) {
        // Builds a new option block with a fresh random opt_id and two empty options. Its more
        // button opens a popup whose delete and copy entries forward to the block's own delete and
        // copy buttons.
        final NovelLoRelayout novelLoLayout = (NovelLoRelayout) inflater.inflate(
                R.layout.edit_novel_ol_view, null);
        String opt_id = java.util.UUID.randomUUID().toString();
        novelLoLayout.setOpt_id(opt_id);

        final LinearLayout loLayout = (LinearLayout) novelLoLayout.findViewById(R.id.ll_novel_ol);
        final ImageView add_li = (ImageView) novelLoLayout.findViewById(R.id.add_novel_li);
        final ImageView deleteNovelLo = (ImageView) novelLoLayout.findViewById(R.id.novel_lo_delete);
        final ImageView mNovelCopy = (ImageView) novelLoLayout.findViewById(R.id.novel_lo_copy);
        final RelativeLayout mOperate = (RelativeLayout) novelLoLayout.findViewById(R.id.novel_ol_operate);
        final ImageView moreNovelLi = (ImageView) novelLoLayout.findViewById(R.id.novel_li_more);
        moreNovelLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout
                        .novel_edit_ol_pop_layout, null);
                LinearLayout delete = (LinearLayout) contentView.findViewById(R.id.delete_layout);
                LinearLayout copy = (LinearLayout) contentView.findViewById(R.id.copy_layout);
                final PopupWindow morePopupWindow = new PopupWindow(contentView,
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                morePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                // The showAsDropDown overload with a gravity argument exists from API 19, so on
                // older releases the popup is never shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    morePopupWindow.showAsDropDown(moreNovelLi, -moreNovelLi.getWidth() - 55,
                            -moreNovelLi.getHeight() - 160, Gravity.TOP);
                }
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // callOnClick runs the delete button's listener, so the popup and the
                        // button share one removal path.
                        deleteNovelLo.callOnClick();
                        morePopupWindow.dismiss();
                    }
                });
                copy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNovelCopy.callOnClick();
                        morePopupWindow.dismiss();
                    }
                });
            }
        });
        deleteNovelLo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperate.setVisibility(View.GONE);
                // Walks up three parents from the delete button to reach the block, which relies
                // on the nesting in R.layout.edit_novel_ol_view.
                NovelLoRelayout parent = (NovelLoRelayout) v.getParent().getParent().getParent();
                onNovelLoCloseClick(parent);
            }
        });
        mNovelCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperate.setVisibility(View.GONE);
                // The copy reads each option's live text plus its stored target and href_type into
                // NovelLi records, the same shape that buildEditData produces.
                List<EditData.NovelLi> novelLis = new ArrayList<>();
                for (NovelLoRelayout.LiNode node : novelLoLayout.liNodes) {
                    String href_type = node.href_type;
                    String target = node.target;
                    String text = node.liText.getText().toString();
                    EditData.NovelLi novelLi = new EditData.NovelLi();
                    novelLi.href_type = href_type;
                    novelLi.target = target;
                    novelLi.text = text;
                    novelLis.add(novelLi);
                }
                String opt_id = java.util.UUID.randomUUID().toString();
                // The block's current position is looked up at click time. Options are copied with
                // their targets, so the copy links to the same settings but gets its own opt_id.
                addNovelLoAtIndexByParam(allLayout.indexOfChild(novelLoLayout) + 1, novelLis, opt_id);
            }
        });

        add_li.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is refused with a toast once the block already holds more than 20
                // options.
                if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() > 20) {
                    ToastUtil.getInstance().toast("选项数不能超过20个");
                    return;
                }

                final LinearLayout novel_li_item = (LinearLayout) inflater.inflate(R.layout.novel_edit_text_li_layout,
                        null);
                final ImageView lielement_delete = (ImageView) novel_li_item.findViewById(R.id.novel_li_delete);
                final ImageView add_novel_li_target = (ImageView) novel_li_item.findViewById(R.id.novel_li_target);
                final EditText novel_li_text = (EditText) novel_li_item.findViewById(R.id.novel_li_text);

                // New options start with an empty target and href_type. The node keeps the row's
                // EditText and target icon, so later reads see the live text.
                final NovelLoRelayout.LiNode node = new NovelLoRelayout.LiNode();
                node.liText = novel_li_text;
                node.liTarget = add_novel_li_target;
                node.target = "";
                node.href_type = "";

                novelLoLayout.liNodes.add(node);
                lielement_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果只有小于2个的时候点删除，不允许了
                        if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() <= 2) {
                            ToastUtil.getInstance().toast("至少要保留两个选项");
                            return;
                        }
                        // The node and its row are removed together, so liNodes stays in step with
                        // the rows shown.
                        novelLoLayout.liNodes.remove(node);
                        loLayout.removeView(novel_li_item);
                    }
                });

                add_novel_li_target.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a target needs option text first. The node becomes
                        // mCurrentLiNode, and the picker gets the novel id, the node and every
                        // setting block currently in the editor, in child order.
                        if (TextUtils.isEmpty(novel_li_text.getText().toString())) {
                            ToastUtil.getInstance().toast("请先完善选项内容");
                            return;
                        }
                        //记录最新操作
                        mCurrentLiNode = node;
                        List<EditData> editDatas = buildEditData();
                        List<EditData> novelPramList = new ArrayList<>();
                        for (EditData editData : editDatas) {
                            if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                                novelPramList.add(editData);
                            }
                        }
                        NovelLoTargetFragment fragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode,
                                novelPramList);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });

                loLayout.addView(novel_li_item);

            }
        });
        // Two programmatic clicks create the two starting options, the same minimum that the
        // delete buttons keep.
        add_li.callOnClick();
        add_li.callOnClick();

        // The block is inserted only after its options exist; the index is used as given, with no
        // check against the child count.
        allLayout.addView(novelLoLayout, index);

        changeFirstItem();
    }

    /**
     * The option whose target picker was opened last; it is set just before NovelLoTargetFragment
     * is started.
     */
    private NovelLoRelayout.LiNode mCurrentLiNode;

    /**
     * 插入导读
     *
     * @param index
     */
    public void addNovelLoAtIndexByParam(final int index, List<EditData.NovelLi> novelLis, String optId) {
        // Rebuilds an option block from saved records and keeps the given optId. setRichView uses
        // it when loading HTML, and the copy buttons use it. The add, delete and target buttons
        // follow the same rules as in addNovelLoAtIndex.
        final NovelLoRelayout novelLoLayout = (NovelLoRelayout) inflater.inflate(
                R.layout.edit_novel_ol_view, null);
        novelLoLayout.setOpt_id(optId);
        final LinearLayout loLayout = (LinearLayout) novelLoLayout.findViewById(R.id.ll_novel_ol);
        final ImageView addNovelLi = (ImageView) novelLoLayout.findViewById(R.id.add_novel_li);

        final ImageView deleteNovelLo = (ImageView) novelLoLayout.findViewById(R.id.novel_lo_delete);
        final RelativeLayout mOperate = (RelativeLayout) novelLoLayout.findViewById(R.id.novel_ol_operate);
        deleteNovelLo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperate.setVisibility(View.GONE);
                NovelLoRelayout parent = (NovelLoRelayout) v.getParent().getParent().getParent();
                onNovelLoCloseClick(parent);
            }
        });
        final ImageView mNovelCopy = (ImageView) novelLoLayout.findViewById(R.id.novel_lo_copy);
        final ImageView moreNovelLi = (ImageView) novelLoLayout.findViewById(R.id.novel_li_more);
        moreNovelLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperate.getVisibility() == View.VISIBLE) {
                    mOperate.setVisibility(View.GONE);
                } else {
                    mOperate.setVisibility(View.GONE);
                }

                View contentView = LayoutInflater.from(getContext()).inflate(R.layout
                        .novel_edit_ol_pop_layout, null);
                LinearLayout delete = (LinearLayout) contentView.findViewById(R.id.delete_layout);
                LinearLayout copy = (LinearLayout) contentView.findViewById(R.id.copy_layout);

                final PopupWindow morePopupWindow = new PopupWindow(contentView,
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                morePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    morePopupWindow.showAsDropDown(moreNovelLi, -moreNovelLi.getWidth() - 50,
                            -moreNovelLi.getHeight() - 160, Gravity.TOP);
                }

                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteNovelLo.callOnClick();
                        morePopupWindow.dismiss();
                    }
                });
                copy.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNovelCopy.callOnClick();
                        morePopupWindow.dismiss();
                    }
                });

            }
        });
        // The copy gets a new random opt_id and is placed right after the block's position at
        // click time.
        mNovelCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mOperate.setVisibility(View.GONE);
                List<EditData.NovelLi> novelLis = new ArrayList<>();
                for (NovelLoRelayout.LiNode node : novelLoLayout.liNodes) {
                    String href_type = node.href_type;
                    String target = node.target;
                    String text = node.liText.getText().toString();
                    EditData.NovelLi novelLi = new EditData.NovelLi();
                    novelLi.href_type = href_type;
                    novelLi.target = target;
                    novelLi.text = text;
                    novelLis.add(novelLi);
                }
                String opt_id = java.util.UUID.randomUUID().toString();
                addNovelLoAtIndexByParam(allLayout.indexOfChild(novelLoLayout) + 1, novelLis, opt_id);
            }
        });

        // One row is made for each record, in order.
        for (EditData.NovelLi novelLi : novelLis) {
            LinearLayout novel_li_item = (LinearLayout) inflater.inflate(
                    R.layout.novel_edit_text_li_layout, null);
            ImageView lielement_delete = (ImageView) novel_li_item.findViewById(R.id.novel_li_delete);
            ImageView add_novel_li_target = (ImageView) novel_li_item.findViewById(R.id.novel_li_target);
            // The target icon shows the selected image when the record already has a target, and
            // the add image otherwise.
            if (TextUtils.isEmpty(novelLi.target)) {
                add_novel_li_target.setImageResource(R.drawable.novel_li_add_target_icon);
            } else {
                add_novel_li_target.setImageResource(R.drawable.novel_li_add_target_select_icon);
            }
            EditText novel_li_text = (EditText) novel_li_item.findViewById(R.id.novel_li_text);
            novel_li_text.setText(novelLi.text);

            final NovelLoRelayout.LiNode node = new NovelLoRelayout.LiNode();
            node.liText = novel_li_text;
            node.liTarget = add_novel_li_target;
            // The target and href_type come from the record, so a restored or copied option keeps
            // its link to a setting block.
            node.target = novelLi.target;
            node.href_type = novelLi.href_type;

            novelLoLayout.liNodes.add(node);
            final EditText finalNovel_li_text = novel_li_text;
            lielement_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果只有小于2个的时候点删除，不允许了
                    if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() <= 2) {
                        ToastUtil.getInstance().toast("至少要保留两个选项");
                    } else {
                        novelLoLayout.liNodes.remove(node);
                        // novel_li_item is captured by this listener, so each row removes itself.
                        loLayout.removeView(novel_li_item);
                    }
                }
            });
            add_novel_li_target.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(finalNovel_li_text.getText().toString())) {
                        ToastUtil.getInstance().toast("请先完善选项内容");
                        return;
                    }
                    // Same target-picker flow as for new options: text is required, then the
                    // picker gets this node and the current setting blocks.
                    mCurrentLiNode = node;
                    List<EditData> editDatas = buildEditData();
                    List<EditData> novelPramList = new ArrayList<>();
                    for (EditData editData : editDatas) {
                        if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                            novelPramList.add(editData);
                        }
                    }
                    NovelLoTargetFragment fragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode,
                            novelPramList);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });

            loLayout.addView(novel_li_item);
        }
        // Unlike addNovelLoAtIndex, no starting options are added here, so an empty novelLis
        // yields a block with no rows.
        addNovelLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() > 20) {
                    ToastUtil.getInstance().toast("选项数不能超过20个");
                    return;
                }

                final LinearLayout novel_li_item = (LinearLayout) inflater.inflate(
                        R.layout.novel_edit_text_li_layout, null);
                final ImageView lielement_delete = (ImageView) novel_li_item.findViewById(R.id.novel_li_delete);
                final ImageView add_novel_li_target = (ImageView) novel_li_item.findViewById(R.id.novel_li_target);
                final EditText novel_li_text = (EditText) novel_li_item.findViewById(R.id.novel_li_text);

                final NovelLoRelayout.LiNode node = new NovelLoRelayout.LiNode();
                node.liText = novel_li_text;
                node.liTarget = add_novel_li_target;
                node.target = "";
                node.href_type = "";

                novelLoLayout.liNodes.add(node);
                lielement_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果只有小于2个的时候点删除，不允许了
                        if (novelLoLayout.liNodes != null && novelLoLayout.liNodes.size() <= 2) {
                            ToastUtil.getInstance().toast("至少要保留两个选项");
                            return;
                        }
                        novelLoLayout.liNodes.remove(node);
                        loLayout.removeView(novel_li_item);
                    }
                });

                add_novel_li_target.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(novel_li_text.getText().toString())) {
                            ToastUtil.getInstance().toast("请先完善选项内容");
                            return;
                        }
                        mCurrentLiNode = node;
                        List<EditData> editDatas = buildEditData();
                        List<EditData> novelPramList = new ArrayList<>();
                        for (EditData editData : editDatas) {
                            if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                                novelPramList.add(editData);
                            }
                        }
                        NovelLoTargetFragment fragment = new NovelLoTargetFragment(mNovelId, mCurrentLiNode,
                                novelPramList);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });

                loLayout.addView(novel_li_item);

            }
        });

        allLayout.addView(novelLoLayout, index);
        changeFirstItem();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelPramSyncEvent event) {

    }

    /**
     * 用于新增选项的前置设定
     *
     * @param index
     */
    public void addNovelPramAtIndex(int index, NovelLoRelayout.LiNode novelLiNode) {
        // Builds a new setting block with a random sec_id and opens its editor screen at once.
        final NovelPramRelayout novelPramItem = (NovelPramRelayout) inflater.inflate(
                R.layout.edit_novel_pram_view, null);
        //先生成random id
        String secId = java.util.UUID.randomUUID().toString();
        novelPramItem.setSec_id(secId);
        // When the block is made for an option, that option now links to it: target becomes the
        // new sec_id and href_type becomes "section", the pair that getNovelExtraStringNum
        // follows.
        if (novelLiNode != null) {
            novelLiNode.target = secId;
            novelLiNode.href_type = "section";
        }
        final ImageView novel_pram_more = (ImageView) novelPramItem.findViewById(R.id.novel_pram_more);
        final FrameLayout mDeletePram = (FrameLayout) novelPramItem.findViewById(R.id.novel_pram_delete);
        // The more button's popup offers only delete, which forwards to mDeletePram.
        novel_pram_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout
                        .novel_edit_pram_pop_layout, null);
                LinearLayout delete = (LinearLayout) contentView.findViewById(R.id.delete_layout);
                final PopupWindow morePopupWindow = new PopupWindow(contentView,
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                morePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    morePopupWindow.showAsDropDown(novel_pram_more, -novel_pram_more.getWidth() + 20,
                            -novel_pram_more.getHeight() - 110, Gravity.TOP);
                }
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeletePram.callOnClick();
                        morePopupWindow.dismiss();
                    }
                });
            }
        });
        mDeletePram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePram.setVisibility(View.GONE);
                // Two parents up from the delete frame is the block; this relies on the nesting in
                // R.layout.edit_novel_pram_view.
                NovelPramRelayout parent = (NovelPramRelayout) v.getParent().getParent();
                onNovelPramCloseClick(parent);
            }
        });
        final TextView tvTitle = (TextView) novelPramItem.findViewById(R.id.pram_title);
        final TextView tvContent = (TextView) novelPramItem.findViewById(R.id.pram_content);
        // Tapping the block opens NovelPramEditTextFragment on the block's own title and content
        // views.
        novelPramItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelPramEditTextFragment fragment = new NovelPramEditTextFragment(tvTitle, tvContent);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
        // callOnClick runs that listener before the block is added, so the editor screen opens
        // straight away for a new setting.
        novelPramItem.callOnClick();
        allLayout.addView(novelPramItem, index);
        changeFirstItem();
    }


    /**
     * Restores a setting block with a known secId, title and content, without opening the editor.
     * Its popup's delete entry is the R.id.rl_op_panel view.
     */
    public void addNovelPramAtIndexByParams(int index, String secId, String titleString, String contentString) {
        final NovelPramRelayout novelPramItem = (NovelPramRelayout) inflater.inflate(
                R.layout.edit_novel_pram_view, null);
        novelPramItem.setSec_id(secId);
        final ImageView novel_pram_more = (ImageView) novelPramItem.findViewById(R.id.novel_pram_more);
        final FrameLayout mDeletePram = (FrameLayout) novelPramItem.findViewById(R.id.novel_pram_delete);
        novel_pram_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout
                        .novel_edit_pram_pop_layout, null);
                RelativeLayout delete = (RelativeLayout) contentView.findViewById(R.id.rl_op_panel);

                final PopupWindow morePopupWindow = new PopupWindow(contentView,
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                morePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    morePopupWindow.showAsDropDown(novel_pram_more, -novel_pram_more.getWidth() + 20,
                            -novel_pram_more.getHeight() - 110, Gravity.TOP);
                }
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeletePram.callOnClick();
                        morePopupWindow.dismiss();
                    }
                });
            }
        });
        mDeletePram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePram.setVisibility(View.GONE);
                NovelPramRelayout parent = (NovelPramRelayout) v.getParent().getParent();
                onNovelPramCloseClick(parent);
            }
        });
        final TextView tvTitle = (TextView) novelPramItem.findViewById(R.id.pram_title);
        final TextView tvContent = (TextView) novelPramItem.findViewById(R.id.pram_content);
        // The title and content go straight into the block's TextViews, where buildEditData reads
        // them back.
        tvTitle.setText(titleString);
        tvContent.setText(contentString);
        novelPramItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NovelPramEditTextFragment fragment = new NovelPramEditTextFragment(tvTitle, tvContent);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
        // The block is appended at the given index; no option is linked here, because restored
        // options already carry their targets.
        allLayout.addView(novelPramItem, index);
        changeFirstItem();
    }

    /**
     * 清除所有布局
     */
    public void clearAllLayout() {
        // Removes every child, the first field included; mPicNum, lastFocusEdit and firstEdit keep
        // their values.
        allLayout.removeAllViews();
    }

    /**
     * 添加每个图层中所有的atSpan
     *
     * @return
     */
    public List<String> buildAtNameList() {
        // At-names from all text fields, joined in child order; duplicates are kept.
        List<String> nameList = new ArrayList<>();
        int childCount = allLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = allLayout.getChildAt(i);
            if (itemView instanceof AtDeletableEditText) {
                List<String> list = ((AtDeletableEditText) itemView).getAtNameList();
                nameList.addAll(list);
            }
        }
        return nameList;
    }

    /**
     * 生成文本数据
     *
     * @return
     */
    public List<EditData> buildEditData() {
        // Produces exactly one EditData per child, in child order, so list index i matches child
        // i; onImageCloseClick relies on that.
        List<EditData> dataList = new ArrayList<EditData>();
        int childCount = allLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = allLayout.getChildAt(i);
            EditData itemData = new EditData();
            // Text fields give their string through getEditString with mNeedATag, plus their
            // at-names; novelType stays 0.
            if (itemView instanceof AtDeletableEditText) {
                AtDeletableEditText item = (AtDeletableEditText) itemView;
                itemData.inputStr = item.getEditString(mNeedATag);
                itemData.nameList.addAll(item.getAtNameList());
            } else if (itemView instanceof NovelLoRelayout) {
                NovelLoRelayout item = (NovelLoRelayout) itemView;
                itemData.novelType = EditData.NOVEL_TYPE_LO;
                itemData.opt_id = item.getOpt_id();
                List<NovelLoRelayout.LiNode> liNodes = item.liNodes;
                for (NovelLoRelayout.LiNode node : liNodes) {
                    EditData.NovelLi li = new EditData.NovelLi();
                    li.href_type = node.href_type;
                    li.target = node.target;
                    li.text = node.liText.getText().toString();
                    itemData.novelLies.add(li);
                }
            } else if (itemView instanceof NovelPramRelayout) {
                // Setting blocks give type NOVEL_TYPE_PRAM, their sec_id, and the title and
                // content read from the block's TextViews.
                NovelPramRelayout item = (NovelPramRelayout) itemView;
                itemData.novelType = EditData.NOVEL_TYPE_PRAM;
                itemData.sec_id = item.getSec_id();
                TextView titleTextView = (TextView) itemView.findViewById(R.id.pram_title);
                TextView contentTextView = (TextView) itemView.findViewById(R.id.pram_content);
                itemData.pramTitle = titleTextView.getText().toString();
                itemData.pramContent = contentTextView.getText().toString();
                Log.e("devuser", "get secId : " + item.getSec_id());
            } else if (itemView instanceof RelativeLayout) {
                DataImageView item = (DataImageView) itemView.findViewById(R.id.edit_imageView);
                itemData.imagePath = item.getAbsolutePath();
                // Local paths are measured from the file header only, so a 4000x3000 file reports
                // 4000 and 3000 even if it is shown smaller. With inJustDecodeBounds set,
                // decodeFile returns no bitmap, so the recycle step finds nothing to free.
                if (!TextUtils.isEmpty(item.getAbsolutePath()) && !item.getAbsolutePath().startsWith("http")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(item.getAbsolutePath(), options);
                    itemData.height = options.outHeight;
                    itemData.width = options.outWidth;
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } else {
                    // Remote or empty paths use the view's laid-out size instead, which is 0
                    // before layout.
                    itemData.width = item.getWidth();
                    itemData.height = item.getHeight();
                }
            }

            // A child of none of these types still adds a record with every field at its default.
            dataList.add(itemData);
        }
        return dataList;
    }

    /**
     * 返回小说的选项和前置设定总字数
     *
     * @return
     */
    public int getNovelExtraStringNum() {
        // Counts the text of every option in every option block, plus the content of each setting
        // block that a "section" option targets. A setting is counted once per linking option, and
        // a target with no matching block adds nothing. Example: options "Go" and "Stay", one of
        // them linking to a setting with 10 characters of content, give 2 + 4 + 10 = 16.
        List<EditData> editDataList = buildEditData();
        int total = 0;
        Map<String, EditData> pramMap = new HashMap<>();
        List<String> links = new ArrayList<>();
        for (EditData editData : editDataList) {
            if (editData.novelType == EditData.NOVEL_TYPE_PRAM) {
                // Keyed by sec_id, so a later block with the same id replaces an earlier one.
                pramMap.put(editData.sec_id, editData);
            } else if (editData.novelType == EditData.NOVEL_TYPE_LO) {
                StringBuilder content = new StringBuilder();
                for (EditData.NovelLi li : editData.novelLies) {
                    String htmlLi = "<novel-li" + " " + "href-type=\"" + li.href_type + "\" target=\"" + li.target +
                            "\">" + li.text + "</novel-li>";
                    content.append(htmlLi);
                    total += li.text.length();
                    if (li.href_type.equals("section")) {
                        links.add(li.target);
                    }
                }
            }
        }
        // Links are resolved after the whole list is read, so an option may point to a setting
        // block above or below it.
        for (String link : links) {
            EditData editData = pramMap.get(link);
            if (editData != null) {
                total = total + editData.pramContent.length();
            }
        }
        return total;
    }

    /**
     * Flat record for one block; which fields carry data depends on novelType and on the kind of
     * child the record came from.
     */
    public static class EditData {
        public List<String> nameList = new ArrayList<String>();
        public String inputStr;
        public String imagePath;
        public int width, height;
        /**
         * 0 for text and image blocks, otherwise one of the two constants below.
         */
        public int novelType;
        public static final int NOVEL_TYPE_LO = 1;
        public static final int NOVEL_TYPE_PRAM = 2;
        /**
         * Identifies a setting block; options link to it through NovelLi.target.
         */
        public String sec_id;
        /**
         * Identifies an option block; each new or copied block gets a random one.
         */
        public String opt_id;
        public String pramTitle;
        public String pramContent;
        public List<NovelLi> novelLies = new ArrayList<>();

        /**
         * One option row: its display text, plus href_type and target naming what it links to.
         * addNovelPramAtIndex sets these to "section" and a sec_id.
         */
        public static class NovelLi {
            public String href_type;
            public String target;
            public String text;
        }
    }

    /**
     * Plain text of all EditText children joined with no separator; option, setting and image
     * blocks add nothing.
     */
    public String getEditString() {
        StringBuilder stringBuilder = new StringBuilder("");
        int childCount = allLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = allLayout.getChildAt(i);
            if (itemView instanceof EditText) {
                EditText item = (EditText) itemView;
                if (!TextUtils.isEmpty(item.getText().toString())) {
                    stringBuilder.append(item.getText().toString());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Public entry point for the character count.
     */
    public int getEditStringNum() {
        return getEditStringNumNew();
    }

    /**
     * 获取字数
     *
     * @return
     */
    private int getEditStringNumNew() {
        // Counts the characters in non-empty text fields, and adds 1 at each joint between two
        // counted fields that have no image block between them. Example: fields "abc", "de", an
        // image, then "f" give 3 + (2 + 1) + 1 = 7. Other child types neither count nor reset the
        // joint flag unless they are RelativeLayouts.
        int childCount = allLayout.getChildCount();
        int textNum = 0;
        // True at the start and right after an image, so the next counted field adds no joint.
        boolean isStartOrAfterPic = true;
        for (int i = 0; i < childCount; i++) {
            View itemView = allLayout.getChildAt(i);
            boolean isPreObjIsPic = false;
            // The check on the previous child treats any RelativeLayout as an image.
            if (i > 0) {
                View preItemView = allLayout.getChildAt(i - 1);
                if (preItemView instanceof RelativeLayout) {
                    isPreObjIsPic = true;
                }
            }

            boolean needCalculateSelf = true;
            if (isPreObjIsPic && itemView instanceof AtDeletableEditText) {
                AtDeletableEditText item = (AtDeletableEditText) itemView;
                //图片下方的第一行空白行，不计算字数
                if (TextUtils.isEmpty(item.getText())) {
                    needCalculateSelf = false;
                }
            }
            if (itemView instanceof AtDeletableEditText) {
                AtDeletableEditText item = (AtDeletableEditText) itemView;
                if (!TextUtils.isEmpty(item.getText()) && needCalculateSelf) {
                    int editTextIconNum = 0;
                    if (!isStartOrAfterPic) {
                        //视图发生了衔接（第一个edit不加）
                        editTextIconNum = 1;
                    }
                    isStartOrAfterPic = false;
                    textNum += (item.getText().toString().length() + editTextIconNum);
                }
            } else if (itemView instanceof RelativeLayout) {
                // An image resets the flag, so text right after it starts fresh with no joint.
                isStartOrAfterPic = true;
            }
        }
        return textNum;
    }

    /**
     * Sum of getAtNumber over all text fields.
     */
    public int getAtNum() {
        int childCount = allLayout.getChildCount();
        int num = 0;
        for (int i = 0; i < childCount; i++) {
            View itemView = allLayout.getChildAt(i);
            if (itemView instanceof AtDeletableEditText) {
                AtDeletableEditText item = (AtDeletableEditText) itemView;
                num += item.getAtNumber();
            }
        }
        return num;
    }

    public int getPicNum() {
        return mPicNum;
    }

    /**
     * Sum of getSpanStringNum over all text fields.
     */
    public int getSpanStringNum() {
        int childCount = allLayout.getChildCount();
        int num = 0;
        for (int i = 0; i < childCount; i++) {
            View itemView = allLayout.getChildAt(i);
            if (itemView instanceof AtDeletableEditText) {
                AtDeletableEditText item = (AtDeletableEditText) itemView;
                num += item.getSpanStringNum();
            }
        }
        return num;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    /**
     * The child count, which is the index that appends at the end; setRichView uses it to add
     * blocks in order.
     */
    public int getLastIndex() {
        int lastEditIndex = allLayout.getChildCount();
        return lastEditIndex;
    }

    /**
     * 在特定位置插入EditText
     *
     * @param index   位置
     * @param editStr EditText显示的文字
     */

    public void addEditTextAtIndex(final int index, CharSequence editStr) {

        // Empty text is skipped when the new field would land at the last index or just past it
        // while the last child is already an EditText. Example: with 4 children ending in a field,
        // index 3 or 4 is skipped and index 2 is not.
        if (TextUtils.isEmpty(editStr)) {
            if (allLayout.getChildCount() > getLastIndex() - 1
                    && allLayout.getChildAt(getLastIndex() - 1) != null
                    && (index == getLastIndex() - 1 || index == getLastIndex())
                    && allLayout.getChildAt(getLastIndex() - 1) instanceof EditText) {
                return;
            }
        }

        try {
            // New fields get a blank hint and a raw 10 px padding, which createEditText applies
            // only when the hint string is empty. The field becomes lastFocusEdit at once, and any
            // exception while adding is dropped.
            AtDeletableEditText editText2 = createEditText("", EDIT_PADDING);
            editText2.setText(editStr);
            editText2.setOnFocusChangeListener(focusListener);
            editText2.requestFocus();
            lastFocusEdit = editText2;
            allLayout.addView(editText2, index);
            changeFirstItem();
        } catch (Exception e) {

        }
    }

    /**
     * Applies the hint to lastFocusEdit in light grey, which is not necessarily the first field.
     * An empty hint also sets that field's padding to editNormalPadding and 10 px. Later
     * changeFirstItem and createEditText calls use the new string.
     */
    public void setHintString(String hintString) {
        mHintString = hintString;
        if (lastFocusEdit != null) {
            lastFocusEdit.setHint(mHintString);
            lastFocusEdit.setHintTextColor(Color.parseColor("#CCCCCC"));
            if (TextUtils.isEmpty(mHintString)) {
                lastFocusEdit.setPadding(editNormalPadding, EDIT_PADDING, editNormalPadding, EDIT_PADDING);
            }
        }
    }

    /**
     * Same cursor split as insertNovelLo, with an image block between the head and the tail.
     */
    public void insertImage(final Bitmap bitmap, final String imagePath) {
        AtDeletableEditText editText = lastFocusEdit;
        final Editable editable = editText.getText();
        final EditText editText_ = new EditText(getContext());
        editText_.setText(lastFocusEdit.getText());
        int selectionIndex = lastFocusEdit.getSelectionStart();
        if (selectionIndex < 0) {
            return;
        }
        Editable afterString = editable.delete(selectionIndex, editable.length());
        int lastEditIndex = allLayout.indexOfChild(lastFocusEdit);
        // The count taken before the add tells whether the image went in: mPicNum - picNum is 1 if
        // it did and 0 if the cap refused it. Example: a head at index 3 puts the tail at 5, or at
        // 4 when the image was refused.
        int picNum = mPicNum;
        if (editable.length() == 0 || afterString.length() == 0) {
            addImageViewAtIndex(lastEditIndex + 1, imagePath);

            addEditTextAtIndex(lastEditIndex + 1 + mPicNum - picNum, editText_.getText());

        } else {
            Editable afterString_ = editText_.getText().delete(0, selectionIndex);
            if (afterString_.length() != 0) {
                lastFocusEdit.setText(afterString);
            }

            addImageViewAtIndex(lastEditIndex + 1, imagePath);
            addEditTextAtIndex(lastEditIndex + 1 + mPicNum - picNum, afterString_);
        }

        hideKeyBoard();
    }

    /**
     * 在特定位置插入EditText
     *
     * @param index   位置
     * @param editStr EditText显示的文字
     */
    public void addEditTextAtIndex(final int index, String editStr, List<Integer> startIndex,
                                   List<String> nameList, List<String> imNameList) {

        // Same empty-text skip as the CharSequence overload, but the text is set as HTML with
        // at-mention offsets and names, and lastFocusEdit is left unchanged.
        if (TextUtils.isEmpty(editStr)) {
            if (allLayout.getChildCount() > getLastIndex() - 1
                    && allLayout.getChildAt(getLastIndex() - 1) != null
                    && (index == getLastIndex() - 1 || index == getLastIndex())
                    && allLayout.getChildAt(getLastIndex() - 1) instanceof EditText) {
                return;
            }
        }

        AtDeletableEditText editText2 = createEditText("", EDIT_PADDING);
        editText2.setHtmlString(editStr, startIndex, nameList, imNameList);
        editText2.setOnFocusChangeListener(focusListener);
        allLayout.addView(editText2, index);
        changeFirstItem();
    }

    /**
     * 在特定位置插入EditText
     *
     * @param index   位置
     * @param editStr EditText显示的文字
     */
    public void addEditTextAtIndex(int index, String editStr, List<A13RichView.UrlNode> urlNodes) {
        // setRichView sends this marker for an A13 node when nothing is buffered, so that case
        // produces no field. Unlike the other overloads, empty text is not skipped here and does
        // produce a field.
        if ("a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag".equals(editStr)) {
            return;
        }

        AtDeletableEditText editText2 = createEditText("", EDIT_PADDING);
        editText2.setHtmlString(editStr, urlNodes);
        editText2.setOnFocusChangeListener(focusListener);
        // Each restored field becomes lastFocusEdit in turn, so after a load the last field added
        // holds it.
        lastFocusEdit = editText2;
        allLayout.addView(editText2, index);
        changeFirstItem();
    }

    /**
     * Rebuilds blocks from HTML and appends them after the current children; it does not clear the
     * layout first. Text, line breaks and links collect in a buffer along with link offsets, and
     * the buffer becomes a field whenever a node that starts its own block is met. Any exception
     * stops the load and keeps the blocks already added.
     */
    public void setRichView(String htlmString_) {
        try {
            List<String> pramList = new ArrayList<>();
            if (!TextUtils.isEmpty(htlmString_)) {
                // 去掉末尾的换行符
                String htlmString = htlmString_;
                // Only one trailing newline is removed.
                if (htlmString.endsWith("\n")) {
                    htlmString = htlmString.substring(0, htlmString.length() - 1);
                }
                List<org.jsoup.nodes.Node> nodeList = new ArrayList<org.jsoup.nodes.Node>();
                // Jsoup wraps the markup in a full document, and only the body's children are
                // read.
                Document document = Jsoup.parse(htlmString);
                if (document != null && document.body() != null && document.body().childNodes() != null) {
                    List<org.jsoup.nodes.Node> nodes = document.body().childNodes();
                    for (org.jsoup.nodes.Node node : nodes) {
                        if (node != null) {
                            // A13RichView.getLeafNodes flattens each top-level body node, and the
                            // loop below walks that flat list in order.
                            List<org.jsoup.nodes.Node> list = A13RichView.getLeafNodes(node);
                            nodeList.addAll(list);
                        }
                    }
                }

                StringBuilder stringBuilder = new StringBuilder();
                List<A13RichView.UrlNode> urlNodeList = new ArrayList<>();
                for (org.jsoup.nodes.Node node : nodeList) {
                    if (node == null) {
                        continue;
                    }
                    // Text nodes and break tags only extend the buffer; each break becomes a
                    // newline.
                    if (node instanceof TextNode) {
                        stringBuilder.append(((TextNode) node).text());
                    } else if (A13RichView.isTagBr(node)) {
                        stringBuilder.append("\n");
                    } else if (A13RichView.isTagA13(node)) {
                        // An A13 node always closes the buffer as a field. With an empty buffer,
                        // the marker string makes addEditTextAtIndex add nothing.
                        if (TextUtils.isEmpty(stringBuilder)) {
                            stringBuilder.append("a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag");
                        }
                        addEditTextAtIndex(getLastIndex(), stringBuilder.toString(), urlNodeList);
                        stringBuilder = new StringBuilder();
                        urlNodeList = new ArrayList<>();
                    } else if (A13RichView.isTagA(node)) {
                        // A link that is also a paragraph flushes the buffer first, so the link
                        // starts a new field.
                        if (A13RichView.isTagP(node)) {
                            addEditTextAtIndex(getLastIndex(), stringBuilder.toString(), urlNodeList);
                            stringBuilder = new StringBuilder();
                            urlNodeList = new ArrayList<>();
                        }
                        // A link's offsets are positions in the buffer: a buffer "see " followed
                        // by link text "here" records start 4 and end 8.
                        int start = stringBuilder.length();
                        int end = stringBuilder.length() + ((org.jsoup.nodes.Element) node).text().length();
                        String url = node.attr("href");
                        if (TextUtils.isEmpty(url)) {
                            // With no href on the node, the first child's href is used.
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                url = node.childNodes().get(0).attr("href");
                            }
                        }
                        urlNodeList.add(new A13RichView.UrlNode(start, end, url));
                        stringBuilder.append(((org.jsoup.nodes.Element) node).text());
                    } else if (A13RichView.isTagImg(node)) {
                        // An image always flushes the buffer, even when it is empty, and that
                        // overload adds a field for empty text; the image then goes after it at
                        // the end.
                        addEditTextAtIndex(getLastIndex(), stringBuilder.toString(), urlNodeList);
                        stringBuilder = new StringBuilder();
                        urlNodeList = new ArrayList<A13RichView.UrlNode>();
                        String src = node.attr("src");
                        if (TextUtils.isEmpty(src)) {
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                src = node.childNodes().get(0).attr("src");
                            }
                        }
                        // The image goes through addImageViewAtIndex, so the image cap also
                        // applies while loading.
                        addImageViewAtIndex(getLastIndex(), src);
                        if (!TextUtils.isEmpty(src)) {
                            pramList.add(src);
                        }
                    } else if (A13RichView.isTagP(node)) {
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            addEditTextAtIndex(getLastIndex(), stringBuilder.toString(), urlNodeList);
                        }
                        StringBuilder stringBuilder2 = new StringBuilder();
                        urlNodeList = new ArrayList<>();
                        if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null &&
                                node.childNodes().get(0) instanceof TextNode) {
                            stringBuilder2.append(((TextNode) ((org.jsoup.nodes.Element) node).childNodes().get(0)).text());
                        } else {
                            stringBuilder2.append(((org.jsoup.nodes.Element) node).text());
                        }
                        addEditTextAtIndex(getLastIndex(), stringBuilder2.toString(), urlNodeList);
                        stringBuilder = new StringBuilder();
                    } else if (NovelRichView.isTagNovelPram(node)) {
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            addEditTextAtIndex(getLastIndex(), stringBuilder.toString(), urlNodeList);
                        }
                        String secId = node.attr("sec-id");
                        String secTitle = node.attr("sec-title");
                        String secContent = ((org.jsoup.nodes.Element) node).text();
                        stringBuilder = new StringBuilder();
                        urlNodeList = new ArrayList<>();
                        addNovelPramAtIndexByParams(getLastIndex(), secId, secTitle, secContent);
                    } else if (NovelRichView.isTagNovelOl(node)) {
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            addEditTextAtIndex(getLastIndex(), stringBuilder.toString(), urlNodeList);
                        }
                        stringBuilder = new StringBuilder();
                        urlNodeList = new ArrayList<>();
                        // The block keeps the saved opt-id instead of getting a new random one.
                        String optId = node.attr("opt-id");
                        List<EditData.NovelLi> novelLis = new ArrayList<>();
                        if (node.childNodes() != null) {
                            for (org.jsoup.nodes.Node node2 : node.childNodes()) {
                                if (!NovelRichView.isTagNovelLi(node2)) {
                                    continue;
                                }
                                String href_type = node2.attr("href-type");
                                String target = node2.attr("target");
                                String text = ((org.jsoup.nodes.Element) node2).text();
                                EditData.NovelLi novelLi = new EditData.NovelLi();
                                novelLi.href_type = href_type;
                                novelLi.target = target;
                                novelLi.text = text;
                                novelLis.add(novelLi);
                            }
                        }
                        addNovelLoAtIndexByParam(getLastIndex(), novelLis, optId);
                    }
                }
                // Text left after the last node becomes a final field.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    addEditTextAtIndex(getLastIndex(), stringBuilder.toString(), urlNodeList);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces any previous listener; unlike setListener, passing null clears it.
     */
    public void setCloseImageLister(CloseImageLister closeImageLister) {
        mCloseImageLister = closeImageLister;
    }

    /**
     * Called with true on each focus gain of a field; nothing here calls it with false.
     */
    public interface FocusChangeListener {
        void isFoucs(boolean isFoucs);
    }

    /**
     * Read when an option's target picker opens, so set it before options are linked.
     */
    public void setNovelId(int novelId) {
        mNovelId = novelId;
    }

    // 生成文本数据时传给getEditString的a标签标记
    private int mNeedATag = 1;

    /**
     * Stores needATag before building, so it also applies to every later no-argument buildEditData
     * call, such as the one in onImageCloseClick.
     */
    public List<EditData> buildEditData(int needATag) {
        mNeedATag = needATag;
        return buildEditData();
    }

}
