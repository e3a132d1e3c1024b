/*
 * Holds password strings as public fields with no accessors, so callers set and read them
 * directly.
 */
package com.netease.avg.sdk.bean;

public class OpenTeenParams {
    public    String  password;
    public    String  oldPassword;
    public    String  newPassword;
}
