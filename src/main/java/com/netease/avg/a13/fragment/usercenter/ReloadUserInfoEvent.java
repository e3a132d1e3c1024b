/*
 * Holds no fields or behavior; an instance carries meaning only through its type.
 */
package com.netease.avg.a13.fragment.usercenter;

public class ReloadUserInfoEvent {
    public ReloadUserInfoEvent(){

    }

}
