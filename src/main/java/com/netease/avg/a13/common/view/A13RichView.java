/*
 * Parses HTML with Jsoup into a flat list of leaf nodes and either renders it as a vertical stack
 * of text and image views inside an inflated LinearLayout, or reduces it to plain strings for
 * abstracts, bulletins and copying. setRichView is the main entry point. It resets the per-render
 * state, walks the leaves, gathers text and link ranges in a buffer, and flushes that buffer
 * through addTextView at each block boundary, while images go through addImageView. addTextView
 * picks a layout from its type code, converts expressions, attaches clickable link spans and, for
 * the expand type, draws from a line budget shared across calls. The static string builders reuse
 * getLeafNodes and the isTag predicates but only produce text. Only the two-argument constructor
 * inflates the layout, so a view built with the one-argument constructor has no content container
 * or inflater.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.emoji.GifTextUtil;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ExpressionUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Tag;

public class A13RichView extends LinearLayout {
    /**
     * Sentinel placed in an empty buffer when a block marker is reached. addTextView returns
     * without adding a view when its content equals this value, and buildNewContentAbstract skips
     * any buffer that contains it, so an empty block produces neither a view nor a separator.
     */
    public static final String CHANGE_LINE_TAG =
            "a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag";
    /**
     * Type codes passed as the type argument of setRichView and addTextView. 66 selects the
     * line-budgeted path with link offsets shifted by the prefix, and 77 selects its own text
     * layout.
     */
    public static final int RICH_TEXT_EXPAND_TYPE = 66;
    public static final int RICH_TEXT_AVTAR_MALL_TYPE = 77;
    /**
     * Container that receives every generated text and image view; it is looked up from the layout
     * inflated by the two-argument constructor.
     */
    public LinearLayout mContentView;
    public ImageView mImageView;
    /**
     * Path of the first image whose cover was loaded into mImageView. It is filled only while
     * empty, and setRichView does not clear it, so later renders keep the first cover.
     */
    public String mImageViewString;
    private LayoutInflater mInflate;
    private PageParamBean mPageParamBean;
    /**
     * Most recently inflated text view, set before its text is applied. moreThanOneLine reads its
     * paint and line spacing.
     */
    private TextView mLastView;
    /**
     * Line budget shared by successive addTextView calls of the expand type. setRichView resets it
     * to MAX_LINES only for that type, and each added view subtracts its line count from it.
     */
    private int mTopCommentRemainLines = ExpandRichViewUtil.MAX_LINES;

    public A13RichView(Context context) {
        super(context);
    }

    public A13RichView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflater is kept because addTextView, addImageView and addMaxLine6TextView inflate
        // child views from it.
        mInflate = LayoutInflater.from(context);
        LayoutInflater.from(context).inflate(R.layout.a13_richview_layout, this);
        mContentView = (LinearLayout) findViewById(R.id.layout);
    }

    public static String getNewHtml(String c) {
        // Returns the input unchanged.
        return c;
    }

    // Flattens the node tree; a paragraph with several children is preceded by a marker element.
    public static List<Node> getLeafNodes(Node n) {
        List<Node> ans = new ArrayList<>();
        if (n != null) {
            // A node is kept whole when it is not an Element or has at most one child. An element
            // wrapping a single child, such as a link around its text, therefore reaches the
            // predicates as one unit.
            if (!(n instanceof Element) || n.childNodes() == null || n.childNodes().size() <= 1) {
                ans.add(n);
            } else {
                // The marker is a new empty element named a13_ad_lint_tag, which isTagA13 later
                // recognizes. For example, an element matching isTagP with children [text "a", br,
                // text "b"] flattens to [marker, "a", br, "b"].
                if (isTagP(n)) {
                    ans.add(new Element(Tag.valueOf("a13_ad_lint_tag"), ""));
                }
                for (Node child : n.childNodes()) {
                    ans.addAll(getLeafNodes(child));
                }
            }
        }
        return ans;
    }

    public static boolean isTagA13(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            // Jsoup's getElementsByTag searches the element itself and all its descendants, so
            // this is true both for a bare marker and for any element that contains one.
            if (e.getElementsByTag("a13_ad_lint_tag") != null && e.getElementsByTag("a13_ad_lint_tag").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when this element or any descendant has the tag given to getElementsByTag; a TextNode
     * is never a match. The other single-tag predicates below follow the same pattern, so an
     * element also matches when the tag appears anywhere inside it.
     */
    public static boolean isTagP(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("") != null && e.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagH(Node node) {
        String s;
        // Tries the tag names "0" through "9" in turn. For a non-Element the type check fails on
        // every pass, so the method returns false after ten iterations.
        for (int i = 0; i < 10; i++) {
            s = "" + i;
            if (node instanceof Element) {
                Element e = (Element) node;
                if (e.getElementsByTag(s) != null && e.getElementsByTag(s).size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isTagImg(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("img") != null && e.getElementsByTag("img").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagStrong(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("strong") != null && e.getElementsByTag("strong").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches when the element or a descendant is a del tag.
     */
    public static boolean isTagDel(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("del") != null && e.getElementsByTag("del").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagIns(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("") != null && e.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagEm(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("") != null && e.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagLi(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("") != null && e.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagA(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("") != null && e.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches when the element or a descendant is a span tag.
     */
    public static boolean isTagSpan(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("span") != null && e.getElementsByTag("span").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagBr(Node node) {
        if (node instanceof Element) {
            Element e = (Element) node;
            if (e.getElementsByTag("") != null && e.getElementsByTag("").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a one-line summary in which each text block ends with three spaces. Pending text is
     * flushed at block markers, at paragraph-like elements and at images, and images themselves
     * contribute no text. Any exception ends the walk and returns what has been built so far.
     */
    public static String buildNewContentAbstract(String c) {
        StringBuilder result = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(c)) {
                // Only one trailing newline is removed, so "a\n\n" keeps one newline, which later
                // becomes three spaces.
                if (c.endsWith("\n")) {
                    c = c.substring(0, c.length() - 1);
                }
                List<Node> childs = new ArrayList<>();
                String newCOntent = c;
                Document body = Jsoup.parse(newCOntent);
                if (body != null) {
                    if (body.body() != null) {
                        if (body.body().childNodes() != null) {
                            for (Node node : body.body().childNodes()) {
                                if (node != null) {
                                    childs.addAll(getLeafNodes(node));
                                }
                            }
                        }
                    }
                }
                StringBuilder tempBuilder = new StringBuilder();
                List<UrlNode> mUrlList = new ArrayList<>();
                // Branch order decides the outcome because the predicates also match descendants.
                // An element containing a link is handled by the link branch before the image or
                // paragraph checks are reached.
                for (Node node : childs) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            tempBuilder.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            tempBuilder.append("\n");
                        } else if (isTagA13(node)) {
                            // An empty buffer gets the sentinel so that the contains check below
                            // skips it. A buffer holding "hello" is emitted as "hello   ".
                            if (TextUtils.isEmpty(tempBuilder)) {
                                tempBuilder.append(CHANGE_LINE_TAG);
                            }
                            if (!tempBuilder.toString().contains(CHANGE_LINE_TAG)) {
                                result.append(tempBuilder.toString());
                                result.append("   ");
                            }
                            tempBuilder = new StringBuilder();
                            mUrlList = new ArrayList<>();
                        } else if (isTagA(node)) {
                            // A link that also matches isTagP flushes the pending text
                            // unconditionally, so an empty buffer still adds a bare three-space
                            // separator.
                            if (isTagP(node)) {
                                result.append(tempBuilder.toString());
                                result.append("   ");
                                tempBuilder = new StringBuilder();
                                mUrlList = new ArrayList<>();
                            }
                            int start = tempBuilder.length();
                            // Offsets are relative to the current buffer. A buffer "see " (length
                            // 4) followed by link text "doc" gives the range 4 to 7.
                            int end = tempBuilder.length() + ((Element) node).text().length();
                            String url = node.attr("href");
                            if (TextUtils.isEmpty(url)) {
                                // Falls back to the first child's href when the element has none.
                                if (node.childNodes() != null) {
                                    if (node.childNodes().get(0) != null) {
                                        url = node.childNodes().get(0).attr("href");
                                    }
                                }
                            }
                            mUrlList.add(new UrlNode(start, end, url));
                            tempBuilder.append(((Element) node).text());
                        } else if (isTagImg(node)) {
                            // An image closes the pending text block; only non-empty text is
                            // emitted.
                            if (!TextUtils.isEmpty(tempBuilder.toString())) {
                                result.append(tempBuilder.toString());
                                result.append("   ");
                            }
                            tempBuilder = new StringBuilder();
                            mUrlList = new ArrayList<>();
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(tempBuilder.toString())) {
                                result.append(tempBuilder.toString());
                                result.append("   ");
                            }
                            StringBuilder pStringBuilder = new StringBuilder();
                            mUrlList = new ArrayList<>();
                            // A paragraph-like element contributes its single text child verbatim.
                            // If it contains spans and its markup includes one of the listed style
                            // strings, it contributes the fixed replacement; otherwise it
                            // contributes its whole normalized text. A separator follows in every
                            // case.
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                    && node.childNodes().get(0) instanceof TextNode) {
                                pStringBuilder.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                            } else if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag(
                                    "span").size() > 0 && (node.toString().contains("") || node.toString().contains(
                                    "") || node.toString().contains("color:#00000000"))) {
                                pStringBuilder.append("");
                            } else {
                                pStringBuilder.append(((Element) node).text());
                            }
                            result.append(pStringBuilder.toString());
                            result.append("   ");
                            tempBuilder = new StringBuilder();
                        } else if (isTagSpan(node)) {
                            // A span whose style attribute equals one of the listed values
                            // contributes the fixed replacement instead of its text.
                            if (!TextUtils.isEmpty(node.attr("style")) && ("".equals(
                                    node.attr("style"))
                                    || "".equals(node.attr(
                                    "style")) || "color:#00000000".equals(node.attr("style")))) {
                                tempBuilder.append("");
                            } else {
                                tempBuilder.append(((Element) node).text());
                            }
                        } else if (isTagStrong(node)) {
                            tempBuilder.append(((Element) node).text());
                        }
                    }
                }
                // Flushes text left over after the last block boundary.
                if (!TextUtils.isEmpty(tempBuilder)) {
                    result.append(tempBuilder.toString());
                    result.append("   ");
                }
            }
        } catch (Exception e) {

        }
        // Turns every newline into three spaces, so the summary stays on one line: "a\nb" becomes
        // "a   b".
        return result.toString().replaceAll("\n", "   ");
    }

    /**
     * Produces newline-separated plain text for a bulletin. It follows the same walk as
     * buildNewContentAbstract, but appends text directly to the result instead of buffering it per
     * block.
     */
    public static String getBulletinString(String c) {
        StringBuilder result = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(c)) {
                if (c.endsWith("\n")) {
                    c = c.substring(0, c.length() - 1);
                }
                List<Node> childs = new ArrayList<>();
                String newCOntent = c;
                Document body = Jsoup.parse(newCOntent);
                if (body != null) {
                    if (body.body() != null) {
                        if (body.body().childNodes() != null) {
                            for (Node node : body.body().childNodes()) {
                                if (node != null) {
                                    childs.addAll(getLeafNodes(node));
                                }
                            }
                        }
                    }
                }
                for (Node node : childs) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            result.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            result.append("\n");
                        } else if (isTagA13(node)) {
                            // Adds a newline only after some text has already been written, so the
                            // output does not start with a blank line.
                            if (!TextUtils.isEmpty(result)) {
                                result.append("\n");
                            }
                        } else if (isTagA(node)) {
                            result.append(((Element) node).text());
                        } else if (isTagImg(node)) {
                            // Each image is replaced by the fixed image string.
                            result.append("");
                        } else if (isTagP(node)) {
                            // Paragraph-like elements start on a new line unless nothing has been
                            // written yet.
                            if (!TextUtils.isEmpty(result.toString()) || "".equals(
                                    c)) {
                                result.append("\n");
                            }
                            StringBuilder pStringBuilder = new StringBuilder();
                            if (node.childNodes() != null) {
                                // Takes a single text child verbatim and otherwise the element's
                                // combined text.
                                if (node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                                    pStringBuilder.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                                } else {
                                    pStringBuilder.append(((Element) node).text());
                                }
                            } else {
                                pStringBuilder.append(((Element) node).text());
                            }
                            result.append(pStringBuilder.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return result.toString();
    }

    /**
     * Produces clipboard text from HTML. Unlike the other builders, it does not strip a trailing
     * newline and it keeps link targets next to their text.
     */
    public static String getCopyString(String html) {
        StringBuilder result = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(html)) {
                List<Node> childs = new ArrayList<>();
                String newCOntent = html;
                Document body = Jsoup.parse(newCOntent);
                if (body != null) {
                    if (body.body() != null) {
                        if (body.body().childNodes() != null) {
                            for (Node node : body.body().childNodes()) {
                                if (node != null) {
                                    childs.addAll(getLeafNodes(node));
                                }
                            }
                        }
                    }
                }
                for (Node node : childs) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            result.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            result.append("\n");
                        } else if (isTagA13(node)) {
                            if (!TextUtils.isEmpty(result)) {
                                result.append("\n");
                            }
                        } else if (isTagA(node)) {
                            String name = ((Element) node).text();
                            String url = node.attr("href");
                            // Falls back to the first child's href when the element has none.
                            if (TextUtils.isEmpty(url)) {
                                if (node.childNodes() != null) {
                                    if (node.childNodes().get(0) != null) {
                                        url = node.childNodes().get(0).attr("href");
                                    }
                                }
                            }
                            // When CommonUtil.isAtUrl accepts the name and URL pair, only the
                            // visible name is copied; otherwise the name is followed directly by
                            // the URL with no separator.
                            if (CommonUtil.isAtUrl(name, url)) {
                                result.append(name);
                            } else {
                                result.append(name);
                                result.append(url);
                            }

                        } else if (isTagImg(node)) {
                            result.append("");
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(result.toString()) || "".equals(
                                    html)) {
                                result.append("\n");
                            }
                            StringBuilder pStringBuilder = new StringBuilder();
                            if (node.childNodes() != null) {
                                if (node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                                    pStringBuilder.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                                } else {
                                    pStringBuilder.append(((Element) node).text());
                                }
                            } else {
                                pStringBuilder.append(((Element) node).text());
                            }
                            result.append(pStringBuilder.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return result.toString();
    }

    /**
     * Adds one text block to the container. The type code chooses the layout and limits,
     * expressions become inline images, and each UrlNode range becomes a clickable colored span.
     * For the expand type the block also consumes the shared line budget. Any exception is logged
     * and the block is dropped.
     */
    public void addTextView(String content, int bgResourceId, List<UrlNode> urlList, List<Integer> linePos) {
        TextView mTextView;
        SpannableString ss;
        try {
            // Content equal to the sentinel marks an empty block and produces no view.
            if (CHANGE_LINE_TAG.equals(content)) {
                return;
            }
            // Types 2 and 33 share a layout, and 33 additionally shrinks the text to 13 and caps
            // it at two lines.
            if (bgResourceId == 2 || bgResourceId == 33) {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout_1, mContentView, false);
                if (bgResourceId == 33) {
                    mTextView.setTextSize(13);
                    mTextView.setMaxLines(2);
                }
            } else if (bgResourceId == 44) {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout_44, mContentView, false);
                mTextView.setMaxLines(2);
                CommonUtil.boldText(mTextView);
            } else if (bgResourceId == 7) {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout_2, mContentView, false);
                mTextView.setMaxLines(1);
                mTextView.setTextColor(Color.parseColor(""));
                // Type 7 keeps only the first text block visible; any later block is added but set
                // to GONE.
                if (mContentView.getChildCount() > 0) {
                    mTextView.setVisibility(GONE);
                }
            } else if (bgResourceId == 8) {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout_2, mContentView, false);
                // Type 8 effectively allows unlimited lines, with 4sp of extra spacing converted
                // to pixels.
                mTextView.setMaxLines(1000);
                mTextView.setLineSpacing(CommonUtil.sp2px(getContext(), 4), 1);
                mTextView.setTextColor(Color.parseColor(""));
            } else if (bgResourceId == 55) {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout_55, mContentView, false);
            } else if (bgResourceId == RICH_TEXT_EXPAND_TYPE) {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout, mContentView, false);
            } else if (bgResourceId == RICH_TEXT_AVTAR_MALL_TYPE) {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout_77, mContentView, false);
            } else if (bgResourceId == 100) {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout_100, mContentView, false);
            } else {
                mTextView = (TextView) mInflate.inflate(R.layout.textview_layout, mContentView, false);
            }
            mLastView = mTextView;
            if (bgResourceId == RICH_TEXT_EXPAND_TYPE) {
                // For the expand type, ExpandRichViewUtil.handleExpandText prepares the text
                // against the remaining line budget before expressions are converted.
                String preText = ExpandRichViewUtil.handleExpandText(mTextView, content, mTopCommentRemainLines);
                // Expression icons are sized at 1.3 times the text size; a 40px text size gives
                // 52px icons.
                ss = ExpressionUtil.getExpressionString(getContext(), preText, (int) (mTextView.getTextSize() * 1.3));
            } else {
                ss = ExpressionUtil.getExpressionString(getContext(), content,
                        (int) (mTextView.getTextSize() * 1.3));
            }
            if (urlList.size() > 0) {
                for (UrlNode node : urlList) {
                    if (node != null) {
                        if (!TextUtils.isEmpty(node.url)) {
                            // mClickUrl ends up holding the last non-empty URL in the list.
                            this.mClickUrl = node.url;
                            if (bgResourceId == RICH_TEXT_EXPAND_TYPE) {
                                // Shifts the range by the prefix length so that it lines up with
                                // the prepared text. The shift mutates the UrlNode in place, and
                                // setRichView passes each list only once.
                                node.start += ExpandRichViewUtil.TOP_COMMENT_PREFIX.length();
                                node.end += ExpandRichViewUtil.TOP_COMMENT_PREFIX.length();
                            }
                            // A range that falls outside the converted text is skipped rather than
                            // applied.
                            if (node.start >= 0 && node.end <= ss.length()) {
                                ClickableSpan clickableSpan = new ClickableSpan() {

                                    @Override
                                    public void onClick(View widget) {
                                        // Type 33 deliberately ignores link taps.
                                        if (bgResourceId == 33) {
                                        } else {
                                            // Resolves the Activity from the context or its direct
                                            // base context. A failed cast is swallowed, which
                                            // leaves the Activity null.
                                            Activity activity = null;
                                            if (getContext() instanceof Activity) {
                                                activity = (Activity) getContext();
                                            } else if (getContext() instanceof ContextWrapper) {
                                                try {
                                                    activity = (Activity) ((ContextWrapper) (getContext())).getBaseContext();
                                                } catch (Exception e) {

                                                }
                                            }
                                            // For http and https links, type 2 opens the URL
                                            // directly, and type -11 opens only URLs that
                                            // CommonUtil.isSelfInnerUrl accepts and shows a
                                            // centered toast otherwise. Other types open inner
                                            // URLs directly, ask for confirmation before opening
                                            // URLs accepted by CommonUtil.isSelfOutUrl, and show
                                            // the toast for anything else. Non-http links are
                                            // opened directly.
                                            if (node.url.toLowerCase().startsWith("http")) {
                                                if (bgResourceId == 2) {
                                                    CommonUtil.openUrl(activity, node.url, mPageParamBean);
                                                } else if (bgResourceId == -11) {
                                                    if (CommonUtil.isSelfInnerUrl(node.url)) {
                                                        CommonUtil.openUrl(activity, node.url, mPageParamBean);
                                                    } else {
                                                        ToastUtil.getInstance().toastCenter("不支持跳转到此链接");
                                                    }
                                                } else {
                                                    if (CommonUtil.isSelfInnerUrl(node.url)) {
                                                        CommonUtil.openUrl(activity, node.url, mPageParamBean);
                                                    } else {
                                                        if (CommonUtil.isSelfOutUrl(node.url)) {
                                                            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                                                            dialog.setTitle("");
                                                            dialog.setMessage("");
                                                            final Activity finalActivity = activity;
                                                            dialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    CommonUtil.openUrl(finalActivity, node.url,
                                                                            mPageParamBean);
                                                                }
                                                            });
                                                            dialog.setNegativeButton("", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            Dialog alertDialog = dialog.create();
                                                            // The dialog is shown before its buttons are
                                                            // recolored because an AlertDialog creates its
                                                            // buttons only when shown. Failures while styling
                                                            // are ignored.
                                                            alertDialog.show();
                                                            try {
                                                                Button positive =
                                                                        alertDialog.findViewById(android.R.id.button1);
                                                                positive.setTextColor(Color.parseColor(""));
                                                                Button negative =
                                                                        alertDialog.findViewById(android.R.id.button2);
                                                                negative.setTextColor(Color.parseColor(""));
                                                            } catch (Exception e) {

                                                            }
                                                        } else {
                                                            ToastUtil.getInstance().toastCenter("不支持跳转到此链接");
                                                        }
                                                    }
                                                }
                                            } else {
                                                CommonUtil.openUrl(activity, node.url, mPageParamBean);
                                            }
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // Removes the link underline. It does not call the
                                        // superclass, so the link color comes only from the
                                        // ForegroundColorSpan added below.
                                        ds.setUnderlineText(false);
                                    }
                                };
                                // Both spans cover the same half-open range, and
                                // EXCLUSIVE_EXCLUSIVE keeps them from growing if text is inserted
                                // at either edge.
                                ss.setSpan(clickableSpan, node.start, node.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor(
                                        "")), node.start,
                                        node.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
            // The line count is measured on the raw content, not on the prepared expand text.
            int hasRemainLineCount = ExpandRichViewUtil.caculLineCount(mTextView, content);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(ss);
            if (bgResourceId == RICH_TEXT_EXPAND_TYPE) {
                // Example with a budget of 5: a 3-line block is added and leaves 2. A following
                // 4-line block gives 2 - 4 <= 0, so it gets SPAN_CLOSE, is added, and leaves -2.
                // Any later block is skipped by the check below.
                if (mTopCommentRemainLines - hasRemainLineCount <= 0) {
                    builder.append(ExpandRichViewUtil.SPAN_CLOSE);
                }
            }

            GifTextUtil.setText(mTextView, builder);
            if (urlList.size() > 0) {
                // ClickableSpan only receives taps when a link movement method is installed, so
                // one is set whenever links exist.
                mTextView.setMovementMethod(MyLinkMovementMethod.getInstance());
            }
            // Once the budget has run out, expand blocks are neither added nor counted.
            if (bgResourceId == RICH_TEXT_EXPAND_TYPE && mTopCommentRemainLines <= 0) {

            } else {
                mContentView.addView(mTextView);
                mTopCommentRemainLines = mTopCommentRemainLines - hasRemainLineCount;
            }
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    public void clearView() {
        // Removes all generated views but does not reset mImgs, mPos or the line budget;
        // setRichView resets those itself.
        mContentView.removeAllViews();
    }

    /**
     * Index assigned to the next image view; it also serves as the image's position in mImgs.
     */
    private int mPos = 0;
    /**
     * Image sources in document order. setRichView appends every source here, including empty ones
     * and those that get no view, and the full-screen viewer reads this list.
     */
    private List<String> mImgs = new ArrayList<>();

    /**
     * Inflates one image item and loads the path into it. The cover view gets the first image
     * only, and a tap opens the full-screen viewer at this image's index. The w and h values are
     * collected by the caller.
     */
    private void addImageView(final String path, int w, int h) {
        final View itemView = mInflate.inflate(R.layout.imageview_layout, mContentView, false);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        final RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.icon_layout);
        RequestListener requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                try {
                    if (layout != null) {
                        // Clears the placeholder background once the image has loaded.
                        layout.setBackground(null);
                    }
                    if (AppConfig.sOldBigImg == 0) {
                        float width = ((BitmapDrawable) resource).getBitmap().getWidth();
                        float height = ((BitmapDrawable) resource).getBitmap().getHeight();
                        // Reloads very tall images at full resolution. For example, a 400x2000
                        // image (ratio 5) is reloaded, while a 1000x2000 image (ratio 2) is not.
                        // The cast fails for drawables that are not bitmaps, and that exception is
                        // caught.
                        if (width > 0 && height > 1500 && height / width > 3) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Integer.MIN_VALUE matches Glide's Target.SIZE_ORIGINAL,
                                        // so the image loads at its original size. This second
                                        // request has no listener, so it cannot trigger another
                                        // reload.
                                        RequestBuilder<Drawable> b = Glide.with(getContext()).load(path).skipMemoryCache(
                                                true)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                        b.into(imageView);
                                    } catch (Exception e) {
                                    }

                                }
                            }, 500);
                        }
                    }
                } catch (Exception e) {

                }
                // Returning false lets Glide deliver the resource to the view as usual.
                return false;
            }
        };
        ImageLoadManager.getInstance().loadUrlImage1(getActivity(), path, imageView, 0, requestListener);
        // Only the first image path of this view instance is loaded into the external cover view.
        if (TextUtils.isEmpty(mImageViewString)) {
            try {
                mImageViewString = path;
                ImageLoadManager.getInstance().loadVideoCoverImg(getActivity(), mImageViewString, mImageView);
            } catch (Exception e) {

            }
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mContentView.addView(itemView);
        // The position is captured now because mPos keeps advancing for later images. setRichView
        // appends to mImgs right after this call, so pos equals this image's index in mImgs.
        final int pos = mPos;
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mImgs.size() > pos && getContext() != null && pos < mImgs.size()) {
                    List<BigCardBean> dataList = new ArrayList<>();
                    // Every collected image is passed to the viewer, which opens at the tapped
                    // index.
                    for (String cardUrl : mImgs) {
                        BigCardBean bigCardBean = new BigCardBean();
                        bigCardBean.setCardUrl(cardUrl);
                        dataList.add(bigCardBean);
                    }
                    A13FragmentManager.getInstance().openBiPicActivityNew(getActivity(), imageView, dataList,
                            pos);
                }
            }
        });
        mPos++;
    }

    // The Activity behind this view's context, which may wrap it (a themed inflater's); null if none.
    private Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Replaces all content with one ExpandTextView limited to six lines. Its width is the screen
     * width minus 56sp converted to pixels, and empty text leaves the container empty.
     */
    private void addMaxLine6TextView(String textString, String moreString) {
        mContentView.removeAllViews();
        if (TextUtils.isEmpty(textString)) {
            return;
        }
        ExpandTextView mTextView = (ExpandTextView) mInflate.inflate(
                R.layout.expand_text_layout, mContentView, false);
        mTextView.initWidth(ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 56));
        mTextView.setMaxLines(6);
        mTextView.initCloseEnd("");
        mTextView.setCloseText(textString, false);
        mContentView.addView(mTextView);
    }

    private String mClickUrl;

    /**
     * Returns the last link URL that addTextView attached; setRichView resets it at the start of
     * each render.
     */
    public String getClickUrl() {
        return mClickUrl;
    }

    /**
     * Returns true unless the view has been laid out and its height fits within 1.5 line heights.
     * It also defaults to true before layout (height 0) and when the line height is 25px or less.
     * For example, a 30px spacing with multiplier 1 and no extra gives a 30px line: a height of 40
     * returns false and a height of 60 returns true.
     */
    public boolean moreThanOneLine() {
        boolean moreThanOneLine = true;
        if (mLastView != null && getHeight() > 0 && mLastView.getPaint() != null && mLastView.getPaint().getFontMetricsInt(
                null) > 0) {
            // getFontMetricsInt(null) returns the font's recommended line spacing, which is then
            // scaled by the view's spacing multiplier and extra.
            float lineHeight = mLastView.getPaint().getFontMetricsInt(null) * mLastView.getLineSpacingMultiplier() + mLastView.getLineSpacingExtra();
            if (lineHeight > 25 && getHeight() <= lineHeight * 1.5f) {
                moreThanOneLine = false;
            }
        }
        return moreThanOneLine;
    }

    /**
     * Renders HTML as a bulletin. The text from getBulletinString is passed through
     * CommonUtil.changePicString and shown in the six-line view. Exceptions are swallowed, which
     * leaves the previous content in place.
     */
    public void setBulletinHtmlString(String content, PageParamBean pageParamBean) {
        try {
            mPageParamBean = pageParamBean;
            String newContent = CommonUtil.changePicString(getBulletinString(content));
            if (!TextUtils.isEmpty(newContent)) {
                A13RichView.this.addMaxLine6TextView(newContent, "");
            }
        } catch (Exception e) {

        }
    }

    public void setImageView(ImageView imageView) {
        this.mImageView = imageView;
    }

    /**
     * Renders HTML into the container and returns the non-empty image URLs in document order. On
     * an exception it returns the URLs gathered so far and leaves the views added up to that
     * point.
     */
    public List<String> setRichView(String c, int type, PageParamBean pageParamBean) {
        List<String> imgUrlList = new ArrayList<>();
        if (type == RICH_TEXT_EXPAND_TYPE) {
            // The budget is reset only for the expand type; other types leave it unchanged.
            mTopCommentRemainLines = ExpandRichViewUtil.MAX_LINES;
        }
        try {
            // Per-render state is cleared before parsing so that links, views and image indexes
            // from an earlier call do not carry over.
            mClickUrl = "";
            mPageParamBean = pageParamBean;
            mContentView.removeAllViews();
            mImgs.clear();
            mPos = 0;
            if (!TextUtils.isEmpty(c)) {
                // Only one trailing newline is dropped before parsing.
                if (c.endsWith("\n")) {
                    c = c.substring(0, c.length() - 1);
                }
                List<Node> childs = new ArrayList<>();
                String newCOntent = c;
                Document body = Jsoup.parse(newCOntent);
                if (body != null) {
                    if (body.body() != null) {
                        if (body.body().childNodes() != null) {
                            for (Node node : body.body().childNodes()) {
                                if (node != null) {
                                    childs.addAll(getLeafNodes(node));
                                }
                            }
                        }
                    }
                }
                StringBuilder tempBuilder = new StringBuilder();
                String url;
                List<UrlNode> mUrlList = new ArrayList<>();
                // linePos records the buffer length after each line break.
                List<Integer> linePos = new ArrayList<>();
                for (Node node : childs) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            tempBuilder.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            tempBuilder.append("\n");
                            // With the buffer "ab", a break makes it "ab\n" and records 3.
                            linePos.add(tempBuilder.toString().length());
                        } else if (isTagA13(node)) {
                            // An empty buffer gets the sentinel, so addTextView adds nothing for
                            // an empty block.
                            if (TextUtils.isEmpty(tempBuilder)) {
                                tempBuilder.append(CHANGE_LINE_TAG);
                            }
                            addTextView(tempBuilder.toString(), type, mUrlList, linePos);
                            tempBuilder = new StringBuilder();
                            mUrlList = new ArrayList<>();
                            linePos = new ArrayList<>();
                        } else if (isTagA(node)) {
                            // A link that also matches isTagP flushes the pending text even when
                            // the buffer is empty, which adds a text view with no text.
                            if (isTagP(node)) {
                                addTextView(tempBuilder.toString(), type, mUrlList, linePos);
                                tempBuilder = new StringBuilder();
                                mUrlList = new ArrayList<>();
                                linePos = new ArrayList<>();
                            }
                            int start = tempBuilder.length();
                            // The link's range is measured in the current buffer before its text
                            // is appended, which keeps start and end aligned with the block text
                            // handed to addTextView.
                            int end = tempBuilder.length() + ((Element) node).text().length();
                            url = node.attr("href");
                            if (TextUtils.isEmpty(url)) {
                                if (node.childNodes() != null) {
                                    // An element that has no href and no children makes get(0)
                                    // throw, and the outer catch then ends the whole render.
                                    if (node.childNodes().get(0) != null) {
                                        url = node.childNodes().get(0).attr("href");
                                    }
                                }
                            }
                            mUrlList.add(new UrlNode(start, end, url));
                            tempBuilder.append(((Element) node).text());
                        } else if (isTagImg(node)) {
                            // An image ends the current text block; only non-empty text is
                            // flushed.
                            if (!TextUtils.isEmpty(tempBuilder.toString())) {
                                addTextView(tempBuilder.toString(), type, mUrlList, linePos);
                            }
                            tempBuilder = new StringBuilder();
                            mUrlList = new ArrayList<>();
                            linePos = new ArrayList<>();
                            String url1 = node.attr("src");
                            int w = 0, h = 0;
                            try {
                                // Width and height stay 0 when the attributes are missing or not
                                // numeric.
                                w = Integer.parseInt(node.attr("width"));
                            } catch (Exception e) {

                            }
                            try {
                                h = Integer.parseInt(node.attr("height"));
                            } catch (Exception e) {

                            }
                            // When the element has no src, the source and dimensions are read from
                            // its first child.
                            if (TextUtils.isEmpty(url1)) {
                                if (node.childNodes() != null) {
                                    if (node.childNodes().get(0) != null) {
                                        url1 = node.childNodes().get(0).attr("src");
                                        try {
                                            w = Integer.parseInt(node.childNodes().get(0).attr("width"));
                                        } catch (Exception e) {

                                        }
                                        try {
                                            h = Integer.parseInt(node.childNodes().get(0).attr("height"));
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                            // Type 11 shows no image views, but the sources are still collected
                            // and returned.
                            if (type != 11) {
                                addImageView(url1, w, h);
                            }
                            // Every source, even an empty one, goes into mImgs so that indexes
                            // stay aligned with the views, while the returned list keeps only
                            // non-empty URLs.
                            mImgs.add(url1);
                            if (!TextUtils.isEmpty(url1)) {
                                imgUrlList.add(url1);
                            }
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(tempBuilder.toString())) {
                                addTextView(tempBuilder.toString(), type, mUrlList, linePos);
                            }
                            StringBuilder pStringBuilder = new StringBuilder();
                            mUrlList = new ArrayList<>();
                            linePos = new ArrayList<>();
                            // A paragraph-like element becomes its own block and gets no link
                            // ranges. This uses the same text selection as in
                            // buildNewContentAbstract.
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null
                                    && node.childNodes().get(0) instanceof TextNode) {
                                pStringBuilder.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                            } else if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag(
                                    "span").size() > 0 && (node.toString().contains("") || node.toString().contains(
                                    "") || node.toString().contains("color:#00000000"))) {
                                pStringBuilder.append("");
                            } else {
                                pStringBuilder.append(((Element) node).text());
                            }
                            // The block is always added, even when its text is empty.
                            addTextView(pStringBuilder.toString(), type, mUrlList, linePos);
                            tempBuilder = new StringBuilder();
                        } else if (isTagLi(node) || isTagH(node)) {
                            // Elements matching isTagLi or isTagH start a new line in the buffer,
                            // followed by their combined text.
                            tempBuilder.append("\n");
                            tempBuilder.append(((Element) node).text());
                        } else if (isTagSpan(node)) {
                            // A span whose style attribute equals one of the listed values
                            // contributes the fixed replacement instead of its text.
                            if (!TextUtils.isEmpty(node.attr("style")) && ("".equals(
                                    node.attr("style"))
                                    || "".equals(node.attr(
                                    "style")) || "color:#00000000".equals(node.attr("style")))) {
                                tempBuilder.append("");
                            } else {
                                tempBuilder.append(((Element) node).text());
                            }
                        } else if (isTagStrong(node) || isTagEm(node) || isTagIns(node) || isTagDel(node)) {
                            // Inline formatting elements contribute only their plain text; the
                            // formatting itself is dropped.
                            tempBuilder.append(((Element) node).text());
                        }
                    }
                }
                // Flushes the text left after the last block boundary as a final view.
                if (!TextUtils.isEmpty(tempBuilder)) {
                    addTextView(tempBuilder.toString(), type, mUrlList, linePos);
                }
            }
        } catch (Exception e) {

        }
        return imgUrlList;
    }

    /**
     * Half-open character range [start, end) of a link inside a text block, with its target URL.
     * The fields are mutable because addTextView shifts the range for the expand type.
     */
    public static class UrlNode {
        public int start;
        public int end;
        public String url;

        public UrlNode(int start, int end1, String url) {
            this.start = start;
            this.end = end1;
            this.url = url;
        }
    }

    public static final String PIC_TAG = "";
    public static final String BR_TAG = "";
    public static final String SPLIT_TAG = "";
    public static final String SPLIT_TAG1 = "\n";
}
