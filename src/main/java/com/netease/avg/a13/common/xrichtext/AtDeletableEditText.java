/*
 * An EditText that inserts mentions and links as single AtTextSpan ranges and serializes the text
 * to HTML. addAtSpan, addUrlSpan and both setHtmlString overloads all build spans through
 * makeSpan. Backspace is handled in two steps by onBackspacePress: the first press at a span's end
 * highlights the span, and the next press deletes it. onTextChanged, onSelectionChanged and
 * onBackspacePress share mChangeFromTextChange, so a caret move caused by an edit neither snaps
 * the caret nor clears a pending highlight. getEditString walks the spans in text order to emit
 * anchors.
 */
package com.netease.avg.a13.common.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.util.CommonUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AtDeletableEditText extends EditText {
    /**
     * Holds the text of the most recent addAtSpan or addUrlSpan call. The span range is derived
     * from its length after insertion.
     */
    private StringBuilder builder;
    /**
     * Static, so it is shared by every instance. This class only ever sets it to true, each time
     * just before a programmatic edit.
     */
    public static boolean sFromSetSpan = false;
    /**
     * Set by onTextChanged and cleared at the end of each onSelectionChanged. While true, the next
     * collapsed-caret selection change skips the snapping and highlight removal.
     */
    private boolean mChangeFromTextChange = false;
    /**
     * Read only by the two-argument buildHref. At the default value 1, links are always wrapped in
     * anchors.
     */
    private int mNeedATag = 1;

    public AtDeletableEditText(Context context) {
        super(context);
    }

    public AtDeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtDeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private class DeleteInputConnection extends InputConnectionWrapper {

        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // The IME deleting one character before the caret is turned into a DEL key down/up
            // pair, so key listeners see it as a backspace. The up event is sent only if the down
            // event returned true.
            if (beforeLength == 1 && afterLength == 0) {

                boolean status = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
                return status;

            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);

        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return new DeleteInputConnection(connection, true);
    }

    /**
     * Inserts text at the caret and spans exactly that text, with no trailing space. For example,
     * with the caret at 5 and text "link", the insert fills 5..9 and leaves the caret at 9, so
     * start is 9-4=5 and end is 9.
     */
    public void addUrlSpan(String text, String url) {

        try {
            builder = new StringBuilder();
            builder.append(text);

            sFromSetSpan = true;
            getText().insert(getSelectionStart(), builder.toString());

            sFromSetSpan = true;
            getText().insert(getSelectionStart(), "");

            SpannableString spanString = new SpannableString(getText());
            int start = getSelectionEnd() - builder.toString().length();
            int end = getSelectionEnd();
            UnSpanText unSpanText = new UnSpanText(start, end, builder.toString());
            sFromSetSpan = true;
            makeSpan(spanString, unSpanText, url);

            sFromSetSpan = true;
            // Replacing the whole text drops the old caret position, so it is restored to the span
            // end right after.
            setText(spanString);

            sFromSetSpan = true;
            setSelection(end);

            setMovementMethod(new LinkMovementMethod());

        } catch (Exception e) {
        }

    }

    public void addAtSpan(String text) {
        try {
            builder = new StringBuilder();
            builder.append(text);
            sFromSetSpan = true;
            getText().insert(getSelectionStart(), builder.toString());
            sFromSetSpan = true;
            getText().insert(getSelectionStart(), " ");
            SpannableString spanString = new SpannableString(getText());
            int start = getSelectionEnd() - builder.toString().length() - 1;
            int end = getSelectionEnd() - 1;
            UnSpanText unSpanText = new UnSpanText(start, end, builder.toString());
            sFromSetSpan = true;
            makeSpan(spanString, unSpanText, "");

            sFromSetSpan = true;
            setText(spanString);
            sFromSetSpan = true;
            setSelection(end + 1);
            setMovementMethod(new LinkMovementMethod());

        } catch (Exception e) {
        }
    }

    private void makeSpan(Spannable spannable, UnSpanText unSpanText, String url) {
        int start = unSpanText.start;
        int end = unSpanText.end;
        AtTextSpan atTextSpan = new AtTextSpan(unSpanText.returnText, url, "https://avg.example/home");
        atTextSpan.start = start;
        atTextSpan.end = end;
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the span. The start and
        // end stored on the span are only a snapshot; getEditString refreshes them.
        spannable.setSpan(atTextSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 判断光标位置
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Acts only on a collapsed caret that was moved by something other than a text edit, such
        // as a tap or arrow key.
        if (selStart == selEnd && !mChangeFromTextChange) {
            AtTextSpan[] spans = getText().getSpans(0, getText().length(), AtTextSpan.class);
            for (AtTextSpan span : spans) {
                // The strict comparisons mean a caret exactly at a span's start or end is left
                // alone. For example, with a span at 0..4 and a space at 4, a tap at 2 moves the
                // caret to 5. The setSelection call re-enters this method, but the new caret is no
                // longer inside the span.
                if (getText().getSpanEnd(span) > selEnd && getText().getSpanStart(span) < selEnd) {
                    try {
                        if (getText().length() >= getText().getSpanEnd(span) + 1 && getText().toString().charAt(getText().getSpanEnd(span)) == (char) 32) {
                            //如果span后面一个字符是空格，则光标位置定格到space后面
                            setSelection(getText().getSpanEnd(span) + 1);
                        } else {
                            setSelection(getText().getSpanEnd(span));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            BackgroundColorSpan[] backgroundColorSpans = getText().getSpans(0, getText().length(), BackgroundColorSpan.class);
            for (BackgroundColorSpan backgroundColorSpan : backgroundColorSpans) {
                // Any caret move cancels a pending two-step delete by removing the highlight that
                // onBackspacePress added.
                if (backgroundColorSpan.getBackgroundColor() == Color.parseColor("#33F9627D")) {
                    getText().removeSpan(backgroundColorSpan);
                }
            }
        }
        mChangeFromTextChange = false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The flag is cleared on both sides of super, so selection changes caused by focus are
        // treated as user moves.
        mChangeFromTextChange = false;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mChangeFromTextChange = false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Marks the selection change that follows an edit, so typing next to a span does not
        // trigger snapping.
        mChangeFromTextChange = true;
    }

    /**
     * 软键盘退格键被点击时，增加相应的样式
     *
     * @return true, 说明删除的是span; false, 说明删除的是普通字符
     */
    public boolean onBackspacePress() {
        try {
            // The second press: a highlighted range ending at the caret is deleted outright.
            BackgroundColorSpan[] backgroundColorSpans = getText().getSpans(0, getText().length(), BackgroundColorSpan.class);
            for (BackgroundColorSpan backgroundColorSpan : backgroundColorSpans) {
                if (getText().getSpanEnd(backgroundColorSpan) == getSelectionEnd()) {
                    getText().delete(getText().getSpanStart(backgroundColorSpan), getText().getSpanEnd(backgroundColorSpan));
                    return true;
                }
            }
            // The first press: a span ending at the caret gets a highlight over its last
            // showText.length() characters, and nothing is deleted yet. The method returns false
            // when neither case applies, or on any exception.
            AtTextSpan[] spans = getText().getSpans(0, getText().length(), AtTextSpan.class);
            for (AtTextSpan span : spans) {
                if (getText().getSpanEnd(span) == getSelectionEnd()) {
                    int tempSelect = getSelectionEnd();
                    mChangeFromTextChange = true;
                    SpannableString stringBuilder = new SpannableString(getText());
                    stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#33F9627D")), getSelectionEnd() - span.showText.length(),
                            getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setText can fire a selection change that resets the flag. It is raised again
                    // before each step so the restoring setSelection does not remove the new
                    // highlight.
                    mChangeFromTextChange = true;
                    setText(stringBuilder);
                    mChangeFromTextChange = true;
                    setSelection(tempSelect);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    public List<String> getAtNameList() {
        List<String> stringList = new ArrayList<>();
        Editable editable = getText();
        int len = getText().length();
        AtTextSpan[] buSpans = editable.getSpans(0, len, AtTextSpan.class);
        for (AtTextSpan atTextSpan : buSpans) {
            // substring(1) drops the first character of showText. A span whose remainder is empty
            // is skipped.
            if (!TextUtils.isEmpty(atTextSpan.showText.substring(1))) {
                stringList.add(atTextSpan.showText.substring(1));
            }
        }
        return stringList;
    }

    public int getAtNumber() {
        // The count includes link spans as well as mentions.
        AtTextSpan[] spans = getText().getSpans(0, getText().length(), AtTextSpan.class);
        if (spans == null) {
            return 0;
        } else {
            return spans.length;
        }
    }

    public int getSpanStringNum() {
        AtTextSpan[] spans = getText().getSpans(0, getText().length(), AtTextSpan.class);
        int num = 0;
        for (AtTextSpan span : spans) {
            if (!TextUtils.isEmpty(span.showText)) {
                num += span.showText.length();
            }
        }
        return num;
    }

    public int getEditStringNum() {
        String str = getText().toString();
        if (TextUtils.isEmpty(getText().toString())) {
            str = "";
        }
        return str.length();
    }

    public String getEditString() {
        String etString = getText().toString();
        AtTextSpan[] buSpans = getText().getSpans(0, getText().length(), AtTextSpan.class);
        List<Integer> integers = new ArrayList<>();
        for (AtTextSpan span : buSpans) {
            int start = getText().getSpanStart(span);
            int end = getText().getSpanEnd(span);
            // Live positions from the Editable overwrite the snapshot taken in makeSpan, since
            // edits elsewhere shift them.
            span.start = start;
            span.end = end;
            integers.add(start);
        }
        Collections.sort(integers);
        List<AtTextSpan> spanList = new ArrayList<>();
        // Each sorted start is matched to the first span that has that start.
        for (int i : integers) {
            for (AtTextSpan span : buSpans) {
                if (i == span.start) {
                    spanList.add(span);
                    break;
                }
            }
        }
        int tempStart = 0;
        StringBuilder builder = new StringBuilder();
        for (AtTextSpan span : spanList) {
            builder.append(CommonUtil.htmlReplace1(etString.substring(tempStart, span.start)));
            // An empty url marks a mention made by addAtSpan. Any other value is a link.
            if (TextUtils.isEmpty(span.url)) {
                builder.append(buildHref(span.showText));
            } else {
                builder.append(buildHref(span.showText, span.url));
            }
            tempStart = span.end;
        }
        builder.append(CommonUtil.htmlReplace1(etString.substring(tempStart, etString.length())));
        return builder.toString();
    }

    /**
     * The new mNeedATag value persists and affects every later getEditString call as well.
     */
    public String getEditString(int needTage) {
        mNeedATag = needTage;
        return getEditString();
    }

    public String getHtmlEditString() {
        String htmlString;
        String string = getEditString();
        if (TextUtils.isEmpty(string)) {
            htmlString = "";
        } else {
            htmlString = "<p>";
            // The whole text is wrapped in one paragraph, and every newline becomes a line break.
            htmlString += string.replaceAll("\n", "<br>");
            htmlString += "</p>";
        }
        return htmlString;
    }

    private String buildHref(String showText) {
        StringBuilder result = new StringBuilder();
        try {
            // The mention name is showText without its first character. It is URL-encoded in the
            // href but used as is after "@" in the link text.
            result.append("<a href=\"").append("http://avg.example" + "/user/name/").append(URLEncoder.encode(showText.substring(1), "UTF-8")).append("\"").append(">").append("@").append(showText.substring(1)).append("</a>");
        } catch (Exception e) {
        }
        return CommonUtil.checkUrl(result.toString());
    }

    private String buildHref(String showText, String url) {
        StringBuilder result = new StringBuilder();
        try {
            // Unless mNeedATag is 1 or CommonUtil.isAtUrl accepts the pair, only the plain
            // showText is emitted.
            if (mNeedATag != 1 && !CommonUtil.isAtUrl(showText, url)) {
                result.append(showText);
            } else if (url.contains("avg.example")) {
                result.append("<a href=\"").append(url).append("\"").append(" target=\"_blank\"").append(">").append(showText).append("</a>");
            } else {
                // Links that do not contain the site domain also get rel values that stop the
                // opened page from reaching window.opener and from receiving a referrer.
                result.append("<a href=\"").append(url).append("\"").append(" target=\"_blank\" rel=\"external nofollow noopener noreferrer\"").append(">").append(showText).append("</a>");
            }
        } catch (Exception e) {
        }
        return CommonUtil.checkUrl(result.toString());
    }

    private class UrlTextSpan extends URLSpan {

        private String showText;
        private long userId;

        public UrlTextSpan(String showText, long userId, String url) {
            super(url);
            this.showText = showText;
            this.userId = userId;
        }

        public String getShowText() {
            return showText;
        }

        public long getUserId() {
            return userId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set; because super is not called, the default link styling such as
            // the underline is not applied.
            ds.setColor(Color.parseColor("#288CFF"));
        }

        @Override
        public void onClick(View widget) {
            Log.e("SSS", "SSS");
        }
    }

    private class AtTextSpan extends URLSpan {

        /**
         * showText and url carry the real data. The URL given to super is the fixed value from
         * makeSpan.
         */
        private String showText;
        private String url;
        public int start;
        public int end;

        public AtTextSpan(String showText, String url, String type) {
            super(type);
            this.showText = showText;
            this.url = url;
        }

        public String getShowText() {
            return showText;
        }

        /**
         * Returns url, which is empty for mentions.
         */
        public String getUserId() {
            return url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#288CFF"));
        }

        @Override
        public void onClick(View widget) {
            // Overrides URLSpan's default click behavior, so a click only logs and opens nothing.
            Log.e("SSS", "SSS");
        }
    }

    /**
     * Runs integers.size() times but reads only urlStrings and startStrings at each index. Entries
     * with an empty url or text are skipped.
     */
    public void setHtmlString(String addString, List<Integer> integers, List<String> urlStrings, List<String> startStrings) {
        try {
            setText(addString);
            setSelection(addString.length());
            SpannableString string = new SpannableString(getText());
            int hasText = 0;
            int start;
            int end;
            if (integers.size() > 0) {
                for (int i = 0; i < integers.size(); i++) {
                    if (TextUtils.isEmpty(urlStrings.get(i)) || TextUtils.isEmpty(startStrings.get(i))) {
                        continue;
                    }
                    // Searching from the end of the previous match maps repeated names to
                    // successive occurrences. If a name is not found, start is -1, setSpan throws,
                    // and the catch silently skips the rest.
                    start = addString.indexOf(startStrings.get(i), hasText);
                    end = start + startStrings.get(i).length();
                    makeSpan(string, new UnSpanText(start, end, startStrings.get(i)),
                            urlStrings.get(i));
                    setText(string);
                    hasText = start + startStrings.get(i).length();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the offsets given by each node directly rather than searching the text for it.
     */
    public void setHtmlString(String addString, List<A13RichView.UrlNode> arrayList) {
        try {
            setText(addString);
            setSelection(addString.length());
            SpannableString string = new SpannableString(getText());
            int start;
            int end;
            if (arrayList != null && arrayList.size() > 0) {
                for (A13RichView.UrlNode urlNode : arrayList) {
                    if (urlNode != null) {
                        start = urlNode.start;
                        end = urlNode.end;
                        makeSpan(string, new UnSpanText(start, end, addString.substring(start, end)),
                                urlNode.url);
                        setText(string);
                        setSelection(string.length());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void addAtSpan(String text, int index) {
        setText(getText().delete(index, index + 1));
        setSelection(index);
        addAtSpan(text);
    }

    /**
     * Carries a span's range and text from the insert and set methods into makeSpan.
     */
    private class UnSpanText {

        int start;
        int end;
        String returnText;

        UnSpanText(int start, int end, String returnText) {
            this.start = start;
            this.end = end;
            this.returnText = returnText;
        }
    }
}
