/*
 * Stand-in for com.netease.ntunisdk.base.ShareInfo of the NetEase UniSDK, which no registry
 * serves: the share data the app fills in and hands to its own QQ/WeChat/Weibo share helpers
 * (com.netease.avg.sdk.bean.ShareInfoBean is the tree's fuller copy of the same bean).
 */
package com.netease.ntunisdk.base;

import android.graphics.Bitmap;

public class ShareInfo {
    private int shareChannel; // the app's share target code (100, 101, 102, 105, 106)
    private String title;
    private String text;
    private String desc;
    private String link;
    private String image;
    private Bitmap shareBitmap;
    private Bitmap shareThumb;

    public ShareInfo() {
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public Bitmap getShareThumb() {
        return shareThumb;
    }

    public void setShareThumb(Bitmap shareThumb) {
        this.shareThumb = shareThumb;
    }
}
