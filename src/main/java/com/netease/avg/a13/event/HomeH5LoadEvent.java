/*
 * Carries one int position; the constructor always replaces the field's initial -1.
 */
package com.netease.avg.a13.event;

public class HomeH5LoadEvent {
    public int mPos = -1;
    public HomeH5LoadEvent(int pos){
        this.mPos = pos;
    }
}
