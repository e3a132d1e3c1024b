package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * Stand-in for LargeImageView (com.shizhefei, not served): shows an image far taller than the
 * screen at the view's width and scrolls it vertically (drag and fling). Only the strips in view
 * are decoded, with BitmapRegionDecoder at a sample size fitted to the width, and a few strips are
 * cached, so a very long image never has to be in memory whole.
 */
public class LargeImageView extends View {

    private static final int STRIP_HEIGHT = 512;

    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    private int sampleSize = 1;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final LruCache<Integer, Bitmap> strips = new LruCache<Integer, Bitmap>(8) {
        @Override
        protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
            if (oldValue != null && oldValue != newValue && !oldValue.isRecycled()) {
                oldValue.recycle();
            }
        }
    };

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        // Only drag, fling and single tap are handled here. Unlike the library's view, which also
        // zooms on pinch and double tap, this stub always shows the image scaled to the view's
        // width.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollTo(0, clampScroll(getScrollY() + Math.round(distanceY)));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, getScrollY(), 0, Math.round(-velocityY), 0, 0, 0, maxScroll());
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /**
     * Shows the image the factory decodes. An image that can't be opened leaves the view empty.
     */
    public void setImage(BitmapDecoderFactory factory) {
        release();
        if (factory != null) {
            try {
                int[] info = factory.getImageInfo();
                decoder = factory.made();
                imageWidth = info[0] > 0 ? info[0] : decoder.getWidth();
                imageHeight = info[1] > 0 ? info[1] : decoder.getHeight();
            } catch (Exception e) {
                release();
            }
        }
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    public boolean hasLoad() {
        return decoder != null;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    private void release() {
        strips.evictAll();
        if (decoder != null) {
            decoder.recycle();
        }
        decoder = null;
        imageWidth = 0;
        imageHeight = 0;
    }

    private int contentHeight() {
        if (imageWidth <= 0 || getWidth() <= 0) {
            return 0;
        }
        return Math.round((float) getWidth() * imageHeight / imageWidth);
    }

    private int maxScroll() {
        return Math.max(0, contentHeight() - getHeight());
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(maxScroll(), y));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int wanted = imageWidth > 0 ? Math.round((float) width * imageHeight / imageWidth) : 0;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(wanted, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            height = wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        strips.evictAll();
        sampleSize = 1;
        if (w > 0 && imageWidth > 0) {
            while (imageWidth / (sampleSize * 2) >= w) {
                sampleSize *= 2;
            }
        }
        scrollTo(0, clampScroll(getScrollY()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (decoder == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(maxScroll() > 0);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, clampScroll(scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoder == null || getWidth() <= 0 || imageWidth <= 0) {
            return;
        }
        float scale = (float) getWidth() / imageWidth;
        int viewTop = getScrollY();
        int viewBottom = viewTop + getHeight();
        int imageStripHeight = Math.max(1, Math.round(STRIP_HEIGHT / scale));
        int first = (int) (viewTop / scale) / imageStripHeight;
        int last = (int) (viewBottom / scale) / imageStripHeight;
        for (int i = first; i <= last; i++) {
            int top = i * imageStripHeight;
            if (top >= imageHeight) {
                break;
            }
            int bottom = Math.min(imageHeight, top + imageStripHeight);
            Bitmap strip = strips.get(i);
            if (strip == null || strip.isRecycled()) {
                // This stub decodes a missing strip at once while drawing, on the UI thread. The
                // library's view decodes its blocks on a background thread and redraws when they
                // are ready.
                strip = decodeStrip(top, bottom);
                if (strip == null) {
                    continue;
                }
                strips.put(i, strip);
            }
            src.set(0, 0, strip.getWidth(), strip.getHeight());
            dst.set(0, Math.round(top * scale), getWidth(), Math.round(bottom * scale));
            canvas.drawBitmap(strip, src, dst, null);
        }
    }

    private Bitmap decodeStrip(int top, int bottom) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return decoder.decodeRegion(new Rect(0, top, imageWidth, bottom), options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        strips.evictAll();
    }
}
