/*
 * A single static helper that turns a Bitmap into a PNG byte array through an in-memory stream.
 */
package com.netease.a14.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的工具方法
 */
public class Util {

    /**
     * 把图片压成 PNG 字节数组（微信分享的缩略图）；needRecycle 为真时压完回收图片。
     * 图片为空时返回空数组。
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        if (bmp == null) {
            return new byte[0];
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling comes after compress, which still needs the pixels.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
