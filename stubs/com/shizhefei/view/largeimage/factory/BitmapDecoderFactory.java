package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Stand-in for LargeImageView's BitmapDecoderFactory (the library is not served): where the
 * view's region decoder and the image size come from.
 */
public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;

    /**
     * Width and height of the image, {width, height}.
     */
    int[] getImageInfo();
}
