package com.netease.avg.a13.event;

//首页tab变化
public class HomePageTabChangeEvent {
    //首页HomePageFragment点击其他tab通知XFragment
    public HomePageTabChangeEvent(){

    }
}
