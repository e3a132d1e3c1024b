/*
 * Renders text as a QR code bitmap of the requested size by encoding it to a bit matrix with
 * A13QRCodeWriter and painting each set module black and each clear one white.
 */
package com.netease.avg.sdk.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class UrlCodeUtil {

    public static Bitmap createQRImage(String content, int width, int height) {
        try {
            //判断内容合法性
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new A13QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: for width 300, pixel (x=5, y=2) sits at index 2*300+5 = 605.
            int[] pixels = new int[width * height];
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Opaque black for set modules, opaque white elsewhere, so the bitmap has
                        // no transparency.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception exception) {
            // Any failure, such as a zero size rejected by createBitmap or an encoding error,
            // yields null just like empty content.
            return null;
        }
    }


}
