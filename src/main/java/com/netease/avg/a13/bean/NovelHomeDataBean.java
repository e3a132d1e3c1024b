package com.netease.avg.a13.bean;

public class NovelHomeDataBean {

    public static class DataBean {

        public static class GroupBean {
        }
    }
}
