/*
 * Carries one int position index, set by the only constructor.
 */
package com.netease.avg.a13.event;

//社区切换pos或者回到帖子列表顶部
public class ChangeToPosEvent2 {
    public int pos;
    public ChangeToPosEvent2(int pos){
        this.pos = pos;
    }
}
