/*
 * Holds a full name and a certificate number, set once in the constructor, with no getter.
 */
package com.netease.avg.a13.bean;

public class CheckAuthNameParam {
    private String fullName;
    private String certNum;
    public CheckAuthNameParam(String fullName, String certNum){
        this.fullName = fullName;
        this.certNum = certNum;
    }
}
