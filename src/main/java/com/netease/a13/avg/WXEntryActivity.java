/*
 * Empty subclass inheriting all its behavior from com.netease.a13.wxapi.WXEntryActivity unchanged.
 */
package com.netease.a13.avg;

public class WXEntryActivity extends com.netease.a13.wxapi.WXEntryActivity {
}
