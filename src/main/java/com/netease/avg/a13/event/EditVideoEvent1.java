/*
 * Carries one Android Bitmap reference, stored as passed without copying.
 */
package com.netease.avg.a13.event;

import android.graphics.Bitmap;

public class EditVideoEvent1 {
    public Bitmap bitmap;
    public EditVideoEvent1(Bitmap bitmap){
        this.bitmap = bitmap;
    }
}
