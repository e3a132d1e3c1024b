/*
 * Text span that fakes bold: when the global NTAvg.sUseA13Bold flag is on it fills and strokes the
 * glyphs, and it recolors them when a color string was given.
 */
package com.netease.avg.sdk.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.netease.avg.sdk.NTAvg;

public class FakeBoldSpan extends CharacterStyle {

    private String mColor;


    @Override
    public void updateDrawState(TextPaint ds) {
        if(NTAvg.sUseA13Bold) {
            ds.setStyle(Paint.Style.FILL_AND_STROKE); // 画笔（字体）
        }
        ds.setStrokeWidth(1.2f); // 字体线条的宽度，值设置越大字体越粗
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if(!TextUtils.isEmpty(mColor)) {
            ds.setColor(Color.parseColor(mColor)); // 设置字体颜色
        }
    }

    public FakeBoldSpan() {
    }

    public FakeBoldSpan(String color) {
        mColor = color;
    }
}
