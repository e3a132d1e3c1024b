/*
 * Carries a source-type code; the no-argument constructor leaves it at 0, which is neither of the
 * documented values 1 and 2.
 */
package com.netease.avg.a13.event;

//创建收藏夹pos
public class CollectionViewEvent {
    public int mFromType;//1:从创建收藏直接切换收藏夹 2:收藏夹页面接收到创建收藏返回到创建收藏夹是第1次
    public CollectionViewEvent(){

    }
    public CollectionViewEvent(int fromType){
        this.mFromType = fromType;
    }
}
