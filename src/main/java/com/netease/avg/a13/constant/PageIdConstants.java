package com.netease.avg.a13.constant;

/**
 * Page ids that the analytics attributes of a request name.
 */
public class PageIdConstants {
    /** Editing a comment on a detail page. */
    public static final String A14_SN_DETAIL_COMMENT_EDIT = "sn_detail_comment_edit";
}
