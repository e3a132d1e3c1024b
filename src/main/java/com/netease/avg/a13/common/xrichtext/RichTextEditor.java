/*
 * Keeps a post's content as an ordered column of views inside a ScrollView: text edits and
 * inflated picture layouts, added through the insert and add methods so that mPicNum, the hint of
 * the first edit and lastFocusEdit stay in step. lastFocusEdit, moved by the focus listener and by
 * added edits, is the edit a new picture splits, and the key listener joins or removes blocks on
 * backspace. setRichView rebuilds the column from stored HTML, while buildEditData, getEditString
 * and the counting methods walk the children in order to read it back. Pictures load through Glide
 * or ImageLoadManager, and each insert posts an EventBus event.
 */
package com.netease.avg.a13.common.xrichtext;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.SDCardUtil;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The rich editor of posts and comments: a ScrollView whose only child, allLayout, holds text
 * edits and image layouts in document order. An image goes in at the caret of the focused edit,
 * splitting its text; backspace at the start of an edit merges it with the edit above or removes
 * the image above. buildEditData reads the content back, one entry per child. It is the general
 * form of the novel editor (NovelRichTextEditor) without the novel's guide and setting blocks.
 */
public class RichTextEditor extends ScrollView {
    /**
     * Vertical padding of added edits in raw pixels; the first edit passes it through dip2px
     * instead.
     */
    private static final int EDIT_PADDING = 10;

    /**
     * Keeps pointing at the last focused edit after focus has left, so a picture chosen from
     * outside the editor still goes where the caret was.
     */
    public AtDeletableEditText lastFocusEdit;
    /** Holds every child view; the ScrollView's only child. */
    public LinearLayout allLayout;
    /**
     * Carries the placeholder hint that changeFirstItem switches on and off.
     */
    public AtDeletableEditText firstEdit;

    private final LayoutInflater inflater;
    private final View.OnKeyListener keyListener;
    private final View.OnClickListener btnListener;
    private final View.OnFocusChangeListener focusListener;
    /**
     * Each created view takes the next number as its tag, starting at 1; an image's close button
     * gets its layout's tag.
     */
    private int viewTagIndex = 1;
    private int editNormalPadding = 0;
    /**
     * Raised by addImageViewAtIndex, lowered by onImageCloseClick and zeroed by clearAllLayout;
     * getPicNum returns it rather than counting children.
     */
    private int mPicNum = 0;
    /**
     * Only stored and returned here.
     */
    private int mMaxNum = 1000;
    /**
     * Passed to each edit's getEditString in buildEditData; set through buildEditData(int).
     */
    private int mNeedATag = 1;
    private View.OnClickListener mListener;
    private CloseImageLister mCloseImageLister;
    private FocusChangeListener mFocusChangeListener;
    private String mHintString = "说点什么吧...";

    /**
     * Does nothing until setTextWatcher replaces it; edits that take focus get whichever watcher
     * is current then.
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

    public interface CloseImageLister {
        void closeImg();
    }

    public interface FocusChangeListener {
        void isFoucs(boolean isFoucs);
    }

    /**
     * One child of the editor: text (inputStr, with its @ names) or an image (imagePath and its
     * pixel size).
     */
    public static class EditData {
        /**
         * Filled for a text child; an image child sets imagePath, width and height instead, and
         * the other fields keep their defaults.
         */
        public List<String> nameList = new ArrayList<String>();
        public String inputStr;
        public String imagePath;
        public int width, height;
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        // Animates blocks being added and removed over 300 ms.
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(300);
        allLayout.setLayoutTransition(transition);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        allLayout.setPadding(CommonUtil.sp2px(context, 12), CommonUtil.sp2px(context, 5), CommonUtil.sp2px(context,
                12), CommonUtil.sp2px(context, 5));
        // allLayout is the ScrollView's only child, so the whole column scrolls as one.
        addView(allLayout, params);

        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of the delete key is handled, so one press acts once.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    AtDeletableEditText edit = (AtDeletableEditText) v;
                    // When the edit's own onBackspacePress returns true the key is consumed and no
                    // block is joined or removed.
                    if (edit.onBackspacePress()) {
                        return true;
                    }
                    onBackspacePress(edit);
                }
                // Returning false lets the edit still apply the normal delete after any join.
                return false;
            }
        };
        btnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button's parent is passed; if that is not a direct child of allLayout,
                // onImageCloseClick returns without change.
                onImageCloseClick((View) v.getParent());
            }
        };
        focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus is ignored, so lastFocusEdit keeps its last value.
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
        // Built before any setHintString call, so it carries the default hint.
        firstEdit = createEditText(mHintString, dip2px(context, EDIT_PADDING));
        allLayout.addView(firstEdit, firstEditParam);
        // Starts as the insertion point, so a picture can be inserted before any edit has been
        // focused.
        lastFocusEdit = firstEdit;
        lastFocusEdit.addTextChangedListener(mTextWatcher);
    }

    /** Null is ignored, so a listener can't be cleared once set. */
    public void setListener(OnClickListener listener) {
        if (listener != null) {
            mListener = listener;
        }
    }

    public void setFocusChangeListener(FocusChangeListener listener) {
        if (listener != null) {
            mFocusChangeListener = listener;
        }
    }

    /** Reaches the edits that take focus from now on, and the focused one. */
    public void setTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null) {
            if (lastFocusEdit != null) {
                // Only the focused edit swaps watchers; other edits that got the old watcher
                // earlier keep it.
                lastFocusEdit.removeTextChangedListener(mTextWatcher);
                lastFocusEdit.addTextChangedListener(textWatcher);
            }
            mTextWatcher = textWatcher;
        }
    }

    public void setCloseImageLister(CloseImageLister closeImageLister) {
        mCloseImageLister = closeImageLister;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    public void setHintString(String hintString) {
        mHintString = hintString;
        if (lastFocusEdit != null) {
            lastFocusEdit.setHint(mHintString);
            lastFocusEdit.setHintTextColor(Color.parseColor("#CCCCCC"));
            // An empty hint sets the edit's padding to editNormalPadding sideways and EDIT_PADDING
            // vertically.
            if (TextUtils.isEmpty(mHintString)) {
                lastFocusEdit.setPadding(editNormalPadding, EDIT_PADDING, editNormalPadding, EDIT_PADDING);
            }
        }
    }

    /** Backspace at the start of an edit removes the image above or merges with the edit above. */
    private void onBackspacePress(EditText editTxt) {
        // Only a delete with the caret at the very start joins or removes blocks; elsewhere only
        // changeFirstItem runs.
        if (editTxt.getSelectionStart() == 0) {
            int index = allLayout.indexOfChild(editTxt);
            // For index 0, getChildAt(-1) returns null, so neither branch below applies and only
            // the hint is restored.
            View preView = allLayout.getChildAt(index - 1);
            if (index == 0) {
                editTxt.setHint(mHintString);
            }
            if (preView instanceof RelativeLayout) {
                onImageCloseClick(preView);
            } else if (preView instanceof AtDeletableEditText) {
                Editable lowerText = editTxt.getText();
                AtDeletableEditText edit = (AtDeletableEditText) preView;
                Editable upperText = edit.getText();
                // The lower edit is taken out first; its Editable, already held, is still read for
                // the append.
                allLayout.removeView(editTxt);
                int caret = upperText.length();
                upperText.append(lowerText);
                edit.requestFocus();
                // The caret lands at the join: "abc" above and "de" below give "abcde" with the
                // caret at 3.
                edit.setSelection(caret, caret);
                lastFocusEdit = edit;
                lastFocusEdit.addTextChangedListener(mTextWatcher);
            }
        }
        // Runs on every delete press, so the placeholder comes back once the editor is empty.
        changeFirstItem();
    }

    /** Removes an image; a local picture made for this post is deleted too. */
    private void onImageCloseClick(View view) {
        int index = allLayout.indexOfChild(view);
        if (index < 0) {
            return;
        }
        // buildEditData gives one entry per child, so index picks this picture's entry; the call
        // rebuilds the whole list, reading every local picture's size.
        EditData editData = buildEditData().get(index);
        // Only files inside SDCardUtil's picture folder are deleted; web pictures and files
        // elsewhere are left.
        if (editData.imagePath != null && editData.imagePath.contains(SDCardUtil.getPictureDir())) {
            SDCardUtil.deleteFile(editData.imagePath);
        }
        allLayout.removeView(view);
        mPicNum--;
        if (mCloseImageLister != null) {
            mCloseImageLister.closeImg();
        }
        changeFirstItem();
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && lastFocusEdit != null) {
            imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
        }
    }

    /** The hint shows only while there is no text and no picture. */
    private void changeFirstItem() {
        // getEditString joins every edit's text, so any text or any picture turns the hint off.
        if (firstEdit != null && TextUtils.isEmpty(getEditString()) && getPicNum() == 0) {
            firstEdit.setHint(mHintString);
        } else if (firstEdit != null) {
            // Otherwise the hint is a single space rather than empty.
            firstEdit.setHint(" ");
        }
    }

    public AtDeletableEditText createEditText(String hint, int paddingVertical) {
        // Inflated with no parent, so the caller's addView supplies the layout params.
        AtDeletableEditText editText = (AtDeletableEditText) inflater.inflate(R.layout.rich_edittext, null);
        editText.setOnKeyListener(keyListener);
        editText.setTag(viewTagIndex++);
        // With an empty hint the given vertical padding replaces what was inflated; otherwise
        // padding is left as inflated.
        if (TextUtils.isEmpty(mHintString)) {
            editText.setPadding(editNormalPadding, paddingVertical, editNormalPadding, paddingVertical);
        }
        editText.setHint(hint);
        editText.setOnFocusChangeListener(focusListener);
        // Clicks on any edit go to mListener, set through setListener.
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
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dip at density 2.75 is 27.5, giving 28.
        return (int) (dipValue * scale + 0.5f);
    }

    private RelativeLayout createImageLayout() {
        // The inflated layout is expected to hold the image_close and edit_imageView views, which
        // this class looks up by id.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.edit_imageview, null);
        layout.setTag(viewTagIndex++);
        View closeView = layout.findViewById(R.id.image_close);
        // The close button shares the layout's tag, so both carry the same number.
        closeView.setTag(layout.getTag());
        closeView.setOnClickListener(btnListener);
        return layout;
    }

    /**
     * Puts the picture in at the caret of the focused edit: the text before the caret stays, the
     * picture comes below it and the rest of the text moves to a new edit under the picture.
     * width is the editor's width, which the picture may fill.
     */
    public void insertImage(String imagePath, int width) {
        if (TextUtils.isEmpty(imagePath) || lastFocusEdit == null) {
            return;
        }
        int selectionIndex = lastFocusEdit.getSelectionStart();
        // A negative start means the edit has no selection; the picture then goes after all of its
        // text.
        if (selectionIndex < 0) {
            selectionIndex = lastFocusEdit.getText().length();
        }
        Editable editable = lastFocusEdit.getText();
        // For "hello world" with the caret at 5, " world" is copied here and "hello" stays above
        // the picture.
        CharSequence after = editable.subSequence(selectionIndex, editable.length());
        int lastEditIndex = allLayout.indexOfChild(lastFocusEdit);
        if (after.length() > 0) {
            editable.delete(selectionIndex, editable.length());
        }
        // Picture first, then the edit at +2, so the tail lands under the picture.
        addImageViewAtIndex(lastEditIndex + 1, imagePath);
        addEditTextAtIndex(lastEditIndex + 2, after);
        hideKeyBoard();
        // Posted once per picture inserted, whether or not the cap let the picture in.
        EventBus.getDefault().post(new RichEditorImgChangeEvent());
    }

    /** Each picture of the list in turn, as insertImage(String, int). */
    public void insertImage(List<String> imagePaths, int width) {
        if (imagePaths == null) {
            return;
        }
        // Each call leaves focus on the edit under its picture, so the next picture goes in below
        // it and the list keeps its order.
        for (String path : imagePaths) {
            insertImage(path, width);
        }
    }

    /**
     * Adds a picture layout at index: a web picture is loaded compressed, a local one at most
     * 720 px wide. At most 30 pictures (20 while video ads are on) are taken.
     */
    public void addImageViewAtIndex(int index, final String imagePath) {
        int maxPicNum = NTAvg.sVideoAdLog == 1 ? 20 : 30;
        // At the cap, or for a null path, nothing is added and mPicNum stays.
        if (mPicNum >= maxPicNum || imagePath == null) {
            return;
        }
        final RelativeLayout imageLayout = createImageLayout();
        final DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);
        if (CommonUtil.isNetworkFile(imagePath)) {
            // A URL already carrying an imageView query is kept; any other gets ImageLoadManager's
            // compression suffix.
            String url = imagePath.contains("?fop=imageView") ? imagePath : imagePath + ImageLoadManager.BANNER_COMPRESSION;
            ImageLoadManager.getInstance().loadUrlImage1(getContext(), url, imageView, 1, null);
        } else if (imagePath.toLowerCase().endsWith(".gif")) {
            Glide.with(getContext()).asGif().load(imagePath).into(imageView);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the size from the file, without decoding pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int w = options.outWidth;
            int h = options.outHeight;
            // 1440×900 becomes 720×450; a picture narrower than 720 keeps its size.
            if (w >= 720) {
                h = (int) ((float) h * 720f / (float) w);
                w = 720;
            }
            // If the size can't be read, w or h is not positive and no load starts, but the layout
            // is still added with an empty picture.
            if (w > 0 && h > 0) {
                Glide.with(getContext()).asBitmap().override(w, h).load(imagePath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        int min = CommonUtil.sp2px(getContext(), 50);
                        if (layoutParams != null && resource.getWidth() > 0 && resource.getHeight() > 0) {
                            int resWidth = resource.getWidth();
                            int resHeight = resource.getHeight();
                            // very small pictures are scaled up to 50sp on their shorter side
                            if (resWidth <= min || resHeight <= min) {
                                // The larger factor brings the shorter side up to min; with min
                                // 150 px, 100×300 gives max(1.5, 0.5) = 1.5, so 150×450.
                                float scale = Math.max(min / (float) resWidth, min / (float) resHeight);
                                layoutParams.width = (int) (resWidth * scale);
                                layoutParams.height = (int) (resHeight * scale);
                                imageView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            }
        }
        // The path is what buildEditData and onImageCloseClick read back.
        imageView.setAbsolutePath(imagePath);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the picture is consumed here and goes no further.
                return true;
            }
        });
        allLayout.addView(imageLayout, index);
        mPicNum = mPicNum + 1;
        changeFirstItem();
    }

    /**
     * Adds an edit holding editStr at index and focuses it. An empty edit is not added at the end
     * when the last child is an edit already.
     */
    public void addEditTextAtIndex(final int index, CharSequence editStr) {
        // With children edit, picture, edit (count 3), an empty edit at index 2 or 3 is dropped
        // since the last child is already an edit; at index 1 it is added.
        if (TextUtils.isEmpty(editStr) && (index == getLastIndex() - 1 || index == getLastIndex())
                && allLayout.getChildAt(getLastIndex() - 1) instanceof EditText) {
            return;
        }
        AtDeletableEditText editText = createEditText("", EDIT_PADDING);
        editText.setText(editStr);
        // An index past the end is clamped, so the edit is appended.
        allLayout.addView(editText, Math.min(index, allLayout.getChildCount()));
        // Taking focus also fires focusListener for the new edit.
        editText.requestFocus();
        lastFocusEdit = editText;
        lastFocusEdit.addTextChangedListener(mTextWatcher);
        changeFirstItem();
    }

    /** Adds an edit of stored text whose links are given by urlNodes, at index. */
    public void addEditTextAtIndex(int index, String editStr, List<A13RichView.UrlNode> urlNodes) {
        AtDeletableEditText editText = createEditText("", EDIT_PADDING);
        // Text and link ranges go to the edit's setHtmlString.
        editText.setHtmlString(editStr, urlNodes);
        // Unlike the other overload, this one neither focuses the edit nor skips empty text, so
        // setRichView can add empty edits.
        lastFocusEdit = editText;
        allLayout.addView(editText, Math.min(index, allLayout.getChildCount()));
        changeFirstItem();
    }

    /** Removes every child view. */
    public void clearAllLayout() {
        allLayout.removeAllViews();
        // Only the views and the picture count are reset; lastFocusEdit and firstEdit keep their
        // references.
        mPicNum = 0;
    }

    /** The child count, the index that appends at the end. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /**
     * Builds the children from stored HTML, after what is there: text and links gather until a
     * paragraph, a line break tag or a picture ends them.
     */
    public void setRichView(String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        try {
            // Drops one trailing newline only.
            String text = html.endsWith("\n") ? html.substring(0, html.length() - 1) : html;
            List<Node> nodeList = new ArrayList<>();
            Document document = Jsoup.parse(text);
            if (document != null && document.body() != null) {
                for (Node node : document.body().childNodes()) {
                    if (node != null) {
                        // Flattened by A13RichView.getLeafNodes, so the loop sees text, breaks and
                        // tags in document order.
                        nodeList.addAll(A13RichView.getLeafNodes(node));
                    }
                }
            }
            // pending gathers the text of the next edit, and urlNodeList its link ranges as
            // offsets into pending.
            StringBuilder pending = new StringBuilder();
            List<A13RichView.UrlNode> urlNodeList = new ArrayList<>();
            for (Node node : nodeList) {
                if (node == null) {
                    continue;
                }
                if (node instanceof TextNode) {
                    pending.append(((TextNode) node).text());
                } else if (A13RichView.isTagBr(node)) {
                    pending.append("\n");
                } else if (A13RichView.isTagA13(node)) {
                    // An A13 tag ends the current block; nothing of the tag itself is added.
                    if (pending.length() > 0) {
                        addEditTextAtIndex(getLastIndex(), pending.toString(), urlNodeList);
                    }
                    pending = new StringBuilder();
                    urlNodeList = new ArrayList<>();
                } else if (A13RichView.isTagA(node) && node instanceof Element) {
                    // A link that is also a paragraph first flushes what came before into its own
                    // edit, even when that is empty.
                    if (A13RichView.isTagP(node)) {
                        addEditTextAtIndex(getLastIndex(), pending.toString(), urlNodeList);
                        pending = new StringBuilder();
                        urlNodeList = new ArrayList<>();
                    }
                    String linkText = ((Element) node).text();
                    String url = node.attr("href");
                    // Without its own href, the first child's href is taken.
                    if (TextUtils.isEmpty(url) && node.childNodeSize() > 0) {
                        url = node.childNode(0).attr("href");
                    }
                    // With pending "see " and link text "here", the range is 4 to 8 and pending
                    // becomes "see here".
                    urlNodeList.add(new A13RichView.UrlNode(pending.length(), pending.length() + linkText.length(), url));
                    pending.append(linkText);
                } else if (A13RichView.isTagImg(node)) {
                    // Flushed even when pending is empty, so an edit is added before every
                    // picture.
                    addEditTextAtIndex(getLastIndex(), pending.toString(), urlNodeList);
                    pending = new StringBuilder();
                    urlNodeList = new ArrayList<>();
                    String src = node.attr("src");
                    if (TextUtils.isEmpty(src) && node.childNodeSize() > 0) {
                        src = node.childNode(0).attr("src");
                    }
                    addImageViewAtIndex(getLastIndex(), src);
                } else if (A13RichView.isTagP(node) && node instanceof Element) {
                    if (pending.length() > 0) {
                        addEditTextAtIndex(getLastIndex(), pending.toString(), urlNodeList);
                    }
                    // The paragraph's edit gets a fresh, empty link list.
                    urlNodeList = new ArrayList<>();
                    String paragraph;
                    // A single text child gives that text; otherwise the element's text, which
                    // joins all nested text.
                    if (node.childNodeSize() == 1 && node.childNode(0) instanceof TextNode) {
                        paragraph = ((TextNode) node.childNode(0)).text();
                    } else {
                        paragraph = ((Element) node).text();
                    }
                    addEditTextAtIndex(getLastIndex(), paragraph, urlNodeList);
                    pending = new StringBuilder();
                }
            }
            // Text left after the last block becomes the final edit.
            if (pending.length() > 0) {
                addEditTextAtIndex(getLastIndex(), pending.toString(), urlNodeList);
            }
        } catch (Exception e) {
            // what was built so far stays
        }
    }

    /** The @ names of all edits. */
    public List<String> buildAtNameList() {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            // Only AtDeletableEditText children hold names; picture layouts are skipped.
            if (itemView instanceof AtDeletableEditText) {
                nameList.addAll(((AtDeletableEditText) itemView).getAtNameList());
            }
        }
        return nameList;
    }

    /** One entry per child, in order; the content read back for sending. */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<EditData>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            EditData itemData = new EditData();
            if (itemView instanceof AtDeletableEditText) {
                AtDeletableEditText item = (AtDeletableEditText) itemView;
                // mNeedATag decides how links come out in the string, as set by
                // buildEditData(int).
                itemData.inputStr = item.getEditString(mNeedATag);
                itemData.nameList.addAll(item.getAtNameList());
            } else if (itemView instanceof RelativeLayout) {
                DataImageView item = (DataImageView) itemView.findViewById(R.id.edit_imageView);
                if (item != null) {
                    itemData.imagePath = item.getAbsolutePath();
                    // A local file gets its size from the file's header.
                    if (!TextUtils.isEmpty(itemData.imagePath) && !itemData.imagePath.startsWith("http")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(itemData.imagePath, options);
                        itemData.height = options.outHeight;
                        itemData.width = options.outWidth;
                    } else {
                        // A web picture uses the view's laid-out size, which is 0 before layout.
                        itemData.width = item.getWidth();
                        itemData.height = item.getHeight();
                    }
                }
            }
            // Every child adds one entry, even one that is neither an edit nor a picture layout,
            // so indexes match allLayout.
            dataList.add(itemData);
        }
        return dataList;
    }

    /**
     * As buildEditData(); needATag says whether links are written as tags (1) or not, and holds
     * for the later calls too.
     */
    public List<EditData> buildEditData(int needATag) {
        // Stored, so later calls of buildEditData() use the same choice.
        mNeedATag = needATag;
        return buildEditData();
    }

    /** The text of all edits joined, without pictures. */
    public String getEditString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            // Checks EditText rather than AtDeletableEditText, so any edit child adds its text.
            if (itemView instanceof EditText) {
                stringBuilder.append(((EditText) itemView).getText().toString());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The count of characters: each text block counts its length, and each join between two text
     * blocks counts one; an empty line just under a picture does not count.
     */
    public int getEditStringNum() {
        int textNum = 0;
        // Edits "ab" and "cd", a picture, then edit "ef" give 2 + (2 + 1) + 2 = 7.
        boolean isStartOrAfterPic = true;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            if (itemView instanceof AtDeletableEditText) {
                AtDeletableEditText item = (AtDeletableEditText) itemView;
                // Empty edits add nothing and leave the flag as it is.
                if (!TextUtils.isEmpty(item.getText())) {
                    textNum += item.getText().toString().length() + (isStartOrAfterPic ? 0 : 1);
                    isStartOrAfterPic = false;
                }
            } else if (itemView instanceof RelativeLayout) {
                isStartOrAfterPic = true;
            }
        }
        return textNum;
    }

    public int getAtNum() {
        int num = 0;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            if (itemView instanceof AtDeletableEditText) {
                // Sums each edit's own getAtNumber; picture layouts add nothing.
                num += ((AtDeletableEditText) itemView).getAtNumber();
            }
        }
        return num;
    }

    public int getPicNum() {
        // The counter, not a count of children, so it reflects adds and removals made through this
        // class only.
        return mPicNum;
    }

    public int getMaxNum() {
        return mMaxNum;
    }
}
