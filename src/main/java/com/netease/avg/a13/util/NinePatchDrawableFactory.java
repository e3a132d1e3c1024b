/*
 * Reads the marker border of a raw nine-patch bitmap pixel by pixel and assembles the binary chunk
 * that NinePatch needs. readDivs() scans one border line into start/end pairs of black runs, with
 * positions relative to the inner image. convertBitmap() uses the top and left lines for the
 * stretch regions and the bottom and right lines for the padding, then strips the border by
 * copying the inner area. buildChunk() packs all of this into the byte layout, with one colour
 * entry per patch region.
 */
package com.netease.avg.a13.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a raw .9.png bitmap, read from a file (so still with its one-pixel marker border), into a
 * NinePatchDrawable: the black marks on the top and left edges give the stretchable areas, those
 * on the bottom and right edges the content padding.
 */
public class NinePatchDrawableFactory {

    private static final int NO_COLOR = 0x00000001;

    public static NinePatchDrawable convertBitmap(Resources res, Bitmap bitmap, String srcName) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap under 3 pixels on a side has no inner area, so it is used whole, border
        // included, with an empty chunk.
        if (width < 3 || height < 3) {
            return new NinePatchDrawable(res, new NinePatch(bitmap, buildChunk(new ArrayList<Integer>(),
                    new ArrayList<Integer>(), new Rect()), srcName));
        }
        List<Integer> xDivs = readDivs(bitmap, true, 0);
        List<Integer> yDivs = readDivs(bitmap, false, 0);
        Rect padding = new Rect();
        // Only the first and last entries matter for padding, so gaps inside the bottom or right
        // marker are ignored. Fewer than two entries leave that padding at 0.
        List<Integer> xPad = readDivs(bitmap, true, height - 1);
        List<Integer> yPad = readDivs(bitmap, false, width - 1);
        int innerW = width - 2;
        int innerH = height - 2;
        if (xPad.size() >= 2) {
            padding.left = xPad.get(0);
            // Example: width 12 gives innerW 10. A bottom marker run on pixels 3 to 7 yields xPad
            // [2, 7], so the left padding is 2 and the right padding is 10 - 7 = 3.
            padding.right = innerW - xPad.get(xPad.size() - 1);
        }
        if (yPad.size() >= 2) {
            padding.top = yPad.get(0);
            padding.bottom = innerH - yPad.get(yPad.size() - 1);
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, innerW, innerH);
        byte[] chunk = buildChunk(xDivs, yDivs, padding);
        NinePatchDrawable drawable = new NinePatchDrawable(res, new NinePatch(content, chunk, srcName));
        drawable.getPadding(padding);
        return drawable;
    }

    /**
     * Start and end (exclusive) of each black run along one border line, counted inside the
     * border: the top/bottom row when horizontal, else the left/right column.
     */
    private static List<Integer> readDivs(Bitmap bitmap, boolean horizontal, int line) {
        List<Integer> divs = new ArrayList<>();
        int length = horizontal ? bitmap.getWidth() : bitmap.getHeight();
        boolean inRun = false;
        // Index 0 and length-1 are the corner pixels, so they are skipped, and each position is
        // shifted down by one into inner coordinates.
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
            // Only fully opaque pure black counts as a marker. Any other pixel, including
            // semi-transparent black, ends a run.
            boolean black = Color.alpha(pixel) == 255 && Color.red(pixel) == 0 && Color.green(pixel) == 0
                    && Color.blue(pixel) == 0;
            if (black && !inRun) {
                divs.add(i - 1);
                inRun = true;
            } else if (!black && inRun) {
                divs.add(i - 1);
                inRun = false;
            }
        }
        // A run that reaches the far corner is closed at the inner length, so the list always
        // holds an even number of entries.
        if (inRun) {
            divs.add(length - 2);
        }
        return divs;
    }

    /**
     * The serialized Res_png_9patch chunk that NinePatch reads.
     */
    private static byte[] buildChunk(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        int xCount = xDivs.size();
        int yCount = yDivs.size();
        // There is one colour entry per region. With two x divs and two y divs the image splits
        // into 3x3 cells, which gives 9 entries.
        int colors = Math.max(1, (xCount + 1) * (yCount + 1));
        // The header is 4 count bytes plus seven ints, 32 bytes in all, followed by one int for
        // each div and each colour entry.
        ByteBuffer buffer = ByteBuffer.allocate(32 + (xCount + yCount + colors) * 4).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xCount);
        buffer.put((byte) yCount);
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
