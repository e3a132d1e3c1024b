/*
 * Nests two empty classes with no fields, so Gson fills nothing.
 */
package com.netease.avg.a13.bean;

public class MoreInfoBean2 {

    public static class DataBean {

        public static class GameListBean {
        }
    }
}
