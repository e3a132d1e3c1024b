/*
 * Carries one int type code, set by the constructor over its default 0.
 */
package com.netease.avg.a13.event;

public class FinishTargetFragment {//关闭页面
    public int mType = 0;
    public FinishTargetFragment(int type){
        this.mType = type;
    }
}
