/*
 * Shows rich text either collapsed or expanded, with "show all" and "show one" buttons plus a tap
 * on the content that toggles between them. showAll and showOne both store the text and page
 * parameters for the click handlers, and mIsShowOne records the current mode. On the first
 * collapse the view renders the text hidden, waits for layout to learn whether it spans more than
 * one line, caches that in mMoreThanOne, then re-renders collapsed and becomes visible.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

public class ExpansionView extends RelativeLayout {

    private A13RichView mContent;
    private TextView mShowAll;
    private TextView mShowOne;
    private String mConString = "";
    private boolean mIsShowOne = false;
    private PageParamBean mPageParamBean;
    /**
     * 0 means not yet measured, 1 means the content needs more than one line, -1 means it fits in
     * one; it is not reset when new text is passed.
     */
    private int mMoreThanOne = 0;

    public ExpansionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.expansion_view_layout, this);
        mContent = (A13RichView) findViewById(R.id.content);
        mShowAll = (TextView) findViewById(R.id.show_all);
        mShowOne = (TextView) findViewById(R.id.show_one);
        CommonUtil.boldText(mShowAll);
        CommonUtil.boldText(mShowOne);
        mShowAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll(mConString, mPageParamBean);
            }
        });
        mShowOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOne(mConString, mPageParamBean);
            }
        });
        mContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLine(mConString);
            }
        });
    }

    /**
     * Toggles using mIsShowOne and the stored page parameters, rendering the text passed in.
     */
    public void clickLine(String info) {
        if (mIsShowOne) {
            showAll(info, mPageParamBean);
        } else {
            showOne(info, mPageParamBean);
        }
    }

    /**
     * Empty text is ignored so the stored text and mode keep their previous values.
     */
    public void showAll(final String info, PageParamBean pageParamBean) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        mConString = info;
        mPageParamBean = pageParamBean;
        mContent.setRichView(info, 8, mPageParamBean);
        mShowAll.setVisibility(GONE);
        mShowOne.setVisibility(VISIBLE);
        mIsShowOne = false;
    }

    /**
     * 有多行就加收起，没有多行就不加
     */
    public void showOne(final String info, PageParamBean pageParamBean) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // Already collapsed with the same content: skip re-rendering.
        if (mIsShowOne && TextUtils.equals(info, mConString)) {
            return;
        }
        if (TextUtils.isEmpty(CommonUtil.fromHtmlNoBreak(info))) {
            return;
        }
        mPageParamBean = pageParamBean;
        mConString = info;
        mShowOne.setVisibility(GONE);
        if (mMoreThanOne == 0) {
            // Hidden but still laid out, so the full render can be measured without flashing on
            // screen.
            setVisibility(INVISIBLE);
            mContent.setRichView(info, 8, mPageParamBean);
            // Posted so moreThanOneLine() is read after the content has laid out the full render.
            mContent.post(new Runnable() {
                @Override
                public void run() {
                    if (mContent != null) {
                        if (mContent.moreThanOneLine()) {
                            mShowAll.setVisibility(VISIBLE);
                            mMoreThanOne = 1;
                        } else {
                            mShowAll.setVisibility(GONE);
                            mMoreThanOne = -1;
                        }
                        mContent.setRichView(info, 7, mPageParamBean);
                        setVisibility(VISIBLE);
                    }
                }
            });
        } else if (mMoreThanOne == 1) {
            mShowAll.setVisibility(VISIBLE);
            mContent.setRichView(info, 7, mPageParamBean);
        } else {
            mShowAll.setVisibility(GONE);
            mContent.setRichView(info, 7, mPageParamBean);
        }
        // Set before the posted render runs, so a tap in between is treated as already collapsed.
        mIsShowOne = true;
    }

}
