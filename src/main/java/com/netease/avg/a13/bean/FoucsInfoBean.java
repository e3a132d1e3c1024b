package com.netease.avg.a13.bean;

/**
 * Declares only an empty nested DataBean, so parsing JSON into it fills nothing.
 */
public class FoucsInfoBean {

    public static class DataBean {
    }
}
