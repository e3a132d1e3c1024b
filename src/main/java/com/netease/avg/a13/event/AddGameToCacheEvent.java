/*
 * Empty marker type with no fields or constructor, so only its type carries meaning.
 */
package com.netease.avg.a13.event;

public class AddGameToCacheEvent {
    //从我的游戏切缓存游戏后直接添加到数据库，没有存在文件页
    //用户取消从我的游戏下载游戏，切走进行缓存管理
}
