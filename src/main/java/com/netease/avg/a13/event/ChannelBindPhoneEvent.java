/*
 * Pairs a show-or-cancel flag with a type code; the constructor overwrites both field defaults.
 */
package com.netease.avg.a13.event;

//渠道包绑定手机号
public class ChannelBindPhoneEvent {
    public boolean mShow = false;//展示还是取消
    public int mType = 0;//0首页需要展示、取消对话框消息又有了  1：分钟游戏解锁不需要重启app，设置mShow为true

    public ChannelBindPhoneEvent(boolean show, int type){
        this.mShow = show;
        this.mType = type;
    }
}
