/*
 * Holds a string and an int that only setSauthJson assigns, both in one call.
 */
package com.netease.avg.a13.bean;

public class DeleteUserParam {

    private String sauthJson;
    private int delNow;

    public void setSauthJson(String sauthJson, int delNow) {
        this.sauthJson = sauthJson;
        this.delNow = delNow;
    }
}
