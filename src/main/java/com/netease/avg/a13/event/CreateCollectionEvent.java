/*
 * Empty marker type with no fields or constructor, so only its type carries meaning.
 */
package com.netease.avg.a13.event;

public class CreateCollectionEvent {
    //创建、编辑收藏夹成功&动态列表页面获取到收藏列表
}
