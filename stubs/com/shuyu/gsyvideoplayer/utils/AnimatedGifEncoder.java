package com.shuyu.gsyvideoplayer.utils;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Stand-in for the AnimatedGifEncoder that GSYVideoPlayer ships (the player is not served): a
 * working GIF89a writer. Use: start(stream), setRepeat, setDelay, addFrame for each frame,
 * finish(). The first frame fixes the size, later frames are scaled to it. Colours go through a
 * fixed 256-colour palette (3 bits red, 3 green, 2 blue), so no per-frame palette is computed;
 * the image data is LZW-compressed as GIF requires.
 */
public class AnimatedGifEncoder {

    private OutputStream out;
    private boolean started;
    private boolean firstFrame = true;
    private int width;
    private int height;
    private int repeat = -1;
    private int delay = 0;

    /**
     * Number of times to play the frames: 0 loops forever, -1 (the default) plays them once.
     */
    public void setRepeat(int iter) {
        if (iter >= 0) {
            repeat = iter;
        }
    }

    /**
     * Time each following frame is shown, in milliseconds (kept in hundredths of a second).
     */
    public void setDelay(int ms) {
        delay = Math.round(ms / 10.0f);
    }

    public void setFrameRate(float fps) {
        if (fps != 0f) {
            delay = Math.round(100f / fps);
        }
    }

    /**
     * Begins the GIF on the given stream. Returns false if the stream is null.
     */
    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        out = os;
        started = true;
        firstFrame = true;
        return true;
    }

    /**
     * Adds one frame. Returns false if the encoder is not started or the frame can't be written.
     */
    public boolean addFrame(Bitmap frame) {
        if (frame == null || !started) {
            return false;
        }
        try {
            if (firstFrame) {
                width = frame.getWidth();
                height = frame.getHeight();
                writeHeader();
                firstFrame = false;
            }
            Bitmap image = frame;
            if (frame.getWidth() != width || frame.getHeight() != height) {
                image = Bitmap.createScaledBitmap(frame, width, height, true);
            }
            int[] argb = new int[width * height];
            image.getPixels(argb, 0, width, 0, 0, width, height);
            if (image != frame) {
                image.recycle();
            }
            byte[] indexed = new byte[argb.length];
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                indexed[i] = (byte) (((r >> 5) << 5) | ((g >> 5) << 2) | (b >> 6));
            }
            writeGraphicControl();
            writeImageDescriptor();
            writeLzw(indexed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the trailer and flushes. The stream stays open for the caller.
     */
    public boolean finish() {
        if (!started) {
            return false;
        }
        started = false;
        try {
            out.write(0x3b);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void writeHeader() throws IOException {
        writeString("GIF89a");
        writeShort(width);
        writeShort(height);
        // global colour table of 256 entries, 8 bits per primary
        out.write(0x80 | 0x70 | 0x07);
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            int r = (i >> 5) & 0x07;
            int g = (i >> 2) & 0x07;
            int b = i & 0x03;
            out.write(r * 255 / 7);
            out.write(g * 255 / 7);
            out.write(b * 255 / 3);
        }
        if (repeat >= 0) {
            out.write(0x21);
            out.write(0xff);
            out.write(11);
            writeString("NETSCAPE2.0");
            out.write(3);
            out.write(1);
            writeShort(repeat);
            out.write(0);
        }
    }

    private void writeGraphicControl() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        out.write(0);
        writeShort(delay);
        out.write(0);
        out.write(0);
    }

    private void writeImageDescriptor() throws IOException {
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0);
    }

    private void writeLzw(byte[] pixels) throws IOException {
        final int minCodeSize = 8;
        final int clearCode = 1 << minCodeSize;
        final int endCode = clearCode + 1;
        out.write(minCodeSize);
        BitWriter writer = new BitWriter(out);
        HashMap<Integer, Integer> table = new HashMap<>();
        int codeSize = minCodeSize + 1;
        int next = endCode + 1;
        writer.write(clearCode, codeSize);
        if (pixels.length > 0) {
            int prefix = pixels[0] & 0xff;
            for (int i = 1; i < pixels.length; i++) {
                int k = pixels[i] & 0xff;
                int key = (prefix << 8) | k;
                Integer code = table.get(key);
                if (code != null) {
                    prefix = code;
                    continue;
                }
                writer.write(prefix, codeSize);
                // the decoder widens its codes when its table reaches the current limit
                if (next >= (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
                if (next < 4096) {
                    table.put(key, next++);
                } else {
                    writer.write(clearCode, codeSize);
                    table.clear();
                    codeSize = minCodeSize + 1;
                    next = endCode + 1;
                }
                prefix = k;
            }
            writer.write(prefix, codeSize);
            if (next >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
        }
        writer.write(endCode, codeSize);
        writer.flush();
        out.write(0);
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write((byte) s.charAt(i));
        }
    }

    /**
     * Packs codes least-significant bit first into data sub-blocks of at most 255 bytes.
     */
    private static final class BitWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockSize;
        private int bitBuffer;
        private int bitCount;

        BitWriter(OutputStream out) {
            this.out = out;
        }

        void write(int code, int size) throws IOException {
            bitBuffer |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                addByte(bitBuffer & 0xff);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
        }

        void flush() throws IOException {
            if (bitCount > 0) {
                addByte(bitBuffer & 0xff);
                bitBuffer = 0;
                bitCount = 0;
            }
            if (blockSize > 0) {
                out.write(blockSize);
                out.write(block, 0, blockSize);
                blockSize = 0;
            }
        }

        private void addByte(int b) throws IOException {
            block[blockSize++] = (byte) b;
            if (blockSize == 255) {
                out.write(255);
                out.write(block, 0, 255);
                blockSize = 0;
            }
        }
    }
}
