/*
 * Holds the options for one share request as a mutable bean: a channel code, text fields, images
 * as both Bitmap objects and strings, invite targets and several keyed text maps. The constructor
 * puts empty maps and an empty list in place, so callers can add entries through the getters
 * without null checks. Setters then replace those references outright, including with null. No
 * field is validated, so any mix of type, scope and content can be stored.
 */
package com.netease.avg.sdk.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareInfoBean {
    private static final String TAG = "UniSDK ShareInfo";
    /**
     * Each TYPE_ constant's value is the same text as its name, so a type read back from getType
     * can be compared with equals against these constants; the type field itself accepts any
     * string.
     */
    public static final String TYPE_AUDIO = "TYPE_AUDIO";
    public static final String TYPE_VIDEO = "TYPE_VIDEO";
    public static final String TYPE_IMAGE = "TYPE_IMAGE";
    public static final String TYPE_LINK = "TYPE_LINK";
    public static final String TYPE_GIF = "TYPE_GIF";
    public static final String TYPE_TEXT_ONLY = "TYPE_TEXT_ONLY";
    /**
     * Marked deprecated, so referencing it draws a compiler warning; its value still compares
     * equal to any type string set to the same text.
     */
    @Deprecated
    public static final String TYPE_IMAGE_ONLY = "TYPE_IMAGE_ONLY";
    public static final String TYPE_INVITE = "TYPE_INVITE";
    public static final String TYPE_GAME_REQUEST = "TYPE_GAME_REQUEST";
    public static final String TYPE_ATTENTION = "TYPE_ATTENTION";
    public static final String TYPE_MUSIC = "TYPE_MUSIC";
    public static final String TYPE_CLEAR_TOKEN = "TYPE_CLEAR_TOKEN";
    public static final String TYPE_GET_TOKEN = "TYPE_GET_TOKEN";
    public static final String TYPE_GET_RTMP = "TYPE_GET_RTMP";
    public static final String TYPE_MINI_PROGRAM = "TYPE_MINI_PROGRAM";

    /**
     * Scope values, like the type values, are just strings; setScope does not check that the value
     * is one of these three.
     */
    public static final String SCOPE_CIRCLE = "SCOPE_CIRCLE";
    public static final String SCOPE_TOUSER = "SCOPE_TOUSER";
    public static final String SCOPE_MULTIUSER = "SCOPE_MULTIUSER";

    /**
     * A primitive, so an unset channel reads back as 0 rather than null.
     */
    private int shareChannel; // 分享渠道，区分微信、QQ、微信朋友圈
    private String title; // 标题
    private String desc; // 描述
    private String link; // 链接地址
    private String image;
    /**
     * Bitmaps are stored by reference; the bean neither copies nor recycles them.
     */
    private Bitmap shareBitmap;
    private Bitmap shareThumb;
    private String u3dShareBitmap; // 图片url
    private String u3dshareThumb; // 缩略图url
    private String videoUrl; // 视频
    private String objectValue; // 自定义链接
    private String scope; // 邀请好友范围，玩家圈子/指定好友/多选好友
    private String toUser; // 邀请好友范围=指定好友时，指定的好友userId集合
    private String templateId; // 模板ID
    private String type; // 分享类型
    private String musicUrl; // 音乐链接
    private String timelineType; // 分享点位
    private String text; //小程序投票
    private List<String> toUserList; // 邀请好友范围=多选好友时，选中的好友userId集合
    private Map<String, String> textMsg;// 纯文本分享内容
    private Map<String, String> altTextMsg;// 分享内容备用文本
    private Map<String, String> linkTextMsg;// 带链接分享内容 linkTextMsg ：{ text:{选填},
    // subText:{必填} }
    private Map<String, String> subTextMsg;
    private boolean showShareDialog; // 是否展示分享弹窗(默认不展示)
    /**
     * Stays null until setFailMsg is called; the constructor sets it to null as well, so a fresh
     * bean never carries a message.
     */
    private String failMsg = null; // 分享失败的提示

    /**
     * Gives every map and the invite list an empty instance, so getTextMsg().put(...) works on a
     * new bean; the String, Bitmap and int fields keep Java defaults of null and 0.
     */
    public ShareInfoBean() {
        this.textMsg = new HashMap<>();
        this.subTextMsg = new HashMap<>();
        this.altTextMsg = new HashMap<>();
        this.linkTextMsg = new HashMap<>();
        this.toUserList = new ArrayList<>();
        this.showShareDialog = false;
        this.failMsg = null;
    }

    /**
     * Returns the stored map itself, not a copy; the same holds for the other map and list
     * getters, so edits through the result are edits to the bean.
     */
    public Map<String, String> getAltTextMsg() {
        return altTextMsg;
    }

    public String getDesc() {
        return desc;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public Map<String, String> getLinkTextMsg() {
        return linkTextMsg;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getObjectValue() {
        return objectValue;
    }

    public String getScope() {
        return scope;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public Bitmap getShareThumb() {
        return shareThumb;
    }

    public Map<String, String> getSubTextMsg() {
        return subTextMsg;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getText() {
        return text;
    }

    public Map<String, String> getTextMsg() {
        return textMsg;
    }

    public String getTimelineType() {
        return timelineType;
    }

    public String getTitle() {
        return title;
    }

    public String getToUser() {
        return toUser;
    }

    public List<String> getToUserList() {
        return toUserList;
    }

    public String getType() {
        return type;
    }

    public String getU3dShareBitmap() {
        return u3dShareBitmap;
    }

    public String getU3dshareThumb() {
        return u3dshareThumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isShowShareDialog() {
        return showShareDialog;
    }

    /**
     * Replaces the map reference; passing null leaves getAltTextMsg returning null, and a later
     * put on that result throws NullPointerException.
     */
    public void setAltTextMsg(Map<String, String> altTextMsg) {
        this.altTextMsg = altTextMsg;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkTextMsg(Map<String, String> linkTextMsg) {
        this.linkTextMsg = linkTextMsg;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setObjectValue(String objectValue) {
        this.objectValue = objectValue;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setShareThumb(Bitmap shareThumb) {
        this.shareThumb = shareThumb;
    }

    public void setShowShareDialog(boolean showShareDialog) {
        this.showShareDialog = showShareDialog;
    }

    public void setSubTextMsg(Map<String, String> subTextMsg) {
        this.subTextMsg = subTextMsg;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextMsg(Map<String, String> textMsg) {
        this.textMsg = textMsg;
    }

    public void setTimelineType(String timelineType) {
        this.timelineType = timelineType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show up in
     * the bean.
     */
    public void setToUserList(List<String> toUserList) {
        this.toUserList = toUserList;
    }

    /**
     * No check against the TYPE_ constants is made here, so a misspelt type is stored without
     * error.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setU3dShareBitmap(String u3dShareBitmap) {
        this.u3dShareBitmap = u3dShareBitmap;
    }

    public void setU3dshareThumb(String u3dshareThumb) {
        this.u3dshareThumb = u3dshareThumb;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
