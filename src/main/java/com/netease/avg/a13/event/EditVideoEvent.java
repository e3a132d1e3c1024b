/*
 * Carries one file path string, set by the constructor.
 */
package com.netease.avg.a13.event;

//编辑视频成功、重新选择视频
public class EditVideoEvent {
    public String path;
    public EditVideoEvent(String path){
        this.path = path;
    }
}
