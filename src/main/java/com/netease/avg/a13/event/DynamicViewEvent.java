/*
 * Carries a source-type code; the no-argument constructor leaves it at 0, outside the documented
 * values.
 */
package com.netease.avg.a13.event;

//创建动态pos
public class DynamicViewEvent {
    public int mFromType;//1:从创建动态进入被通知  2:创建动态页面自己收到状态变更通知
    public DynamicViewEvent(){

    }

    public DynamicViewEvent(int fromType){
        this.mFromType = fromType;
    }

}
