/*
 * Field-less marker with an empty constructor; instances carry no data.
 */
package com.netease.avg.a13.event;

public class ChangeUserInfoEvent {
    //登录，切换头像、昵称、等级, 状态更新，界面的统一入口
    public ChangeUserInfoEvent(){

    }
}
