package com.netease.avg.sdk.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code writer for the share images: zxing's QRCodeWriter with a quiet zone of one module
 * instead of four, so the code fills the small bitmap UrlCodeUtil draws. A MARGIN hint given by
 * the caller still wins.
 */
public class A13QRCodeWriter implements Writer {
    private static final int QUIET_ZONE_SIZE = 1;

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        Map<EncodeHintType, Object> allHints = new EnumMap<>(EncodeHintType.class);
        allHints.put(EncodeHintType.MARGIN, QUIET_ZONE_SIZE);
        if (hints != null) {
            allHints.putAll(hints);
        }
        return new QRCodeWriter().encode(contents, format, width, height, allHints);
    }
}
