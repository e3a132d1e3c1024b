package com.netease.a13.avg;

/**
 * Adds nothing of its own; all behaviour comes from the a14 wxapi parent.
 */
public class WXEntryActivity extends com.netease.a14.wxapi.WXEntryActivity {
}
