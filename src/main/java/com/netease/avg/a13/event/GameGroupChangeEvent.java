/*
 * Carries a type code, a long id and a name string, all set together by the single constructor, so
 * mName has no default of its own.
 */
package com.netease.avg.a13.event;

public class GameGroupChangeEvent {//游戏圈状态变化
    public int mType = 0;//0：用户操作了粉丝组 1：从粉丝组页面发布动态到精选List页面 通知发布的Fragment是第几个fragment 游戏详情页顶部，2：从下载按钮页面发布动态后，轮询执行该事件
    public long mId;
    public String mName;
    public GameGroupChangeEvent(int type, long id, String name){
        this.mType = type;
        this.mId = id;
        this.mName = name;
    }
}
