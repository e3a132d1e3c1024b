package com.netease.avg.a13.common;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays an animation-list drawable frame by frame on an ImageView, loading one frame at a time
 * instead of all of them as AnimationDrawable does, so long animations (badges, boxes, effects)
 * don't run out of memory. Only one animation plays at a time; release stops it.
 */
public class A13AnimationDrawable {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Runnable sFrameRunnable;
    private static ImageView sImageView;

    private static class Frame {
        final int resId;
        final int duration;

        Frame(int resId, int duration) {
            this.resId = resId;
            this.duration = duration;
        }
    }

    /**
     * Plays the animation-list resId on imageView once: onStart runs before the first frame,
     * onComplete after the last one has shown its time.
     */
    public static void animateRawManuallyFromXML(int resId, final ImageView imageView, final Runnable onStart,
                                                 final Runnable onComplete) {
        release();
        if (imageView == null) {
            return;
        }
        final List<Frame> frames = loadFrames(imageView.getContext(), resId);
        if (frames.isEmpty()) {
            if (onStart != null) {
                onStart.run();
            }
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        sImageView = imageView;
        if (onStart != null) {
            onStart.run();
        }
        sFrameRunnable = new Runnable() {
            private int mIndex = 0;

            @Override
            public void run() {
                if (sFrameRunnable != this) {
                    return;
                }
                if (mIndex >= frames.size()) {
                    sFrameRunnable = null;
                    sImageView = null;
                    if (onComplete != null) {
                        onComplete.run();
                    }
                    return;
                }
                Frame frame = frames.get(mIndex++);
                try {
                    imageView.setImageResource(frame.resId);
                } catch (OutOfMemoryError e) {
                    // skip a frame that can't be loaded
                }
                sHandler.postDelayed(this, frame.duration);
            }
        };
        sHandler.post(sFrameRunnable);
    }

    /** Stops the animation that plays, without its end callback. */
    public static void release() {
        if (sFrameRunnable != null) {
            sHandler.removeCallbacks(sFrameRunnable);
            sFrameRunnable = null;
        }
        sImageView = null;
    }

    private static List<Frame> loadFrames(Context context, int resId) {
        List<Frame> frames = new ArrayList<>();
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(resId);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    int drawable = parser.getAttributeResourceValue(ANDROID_NS, "drawable", 0);
                    int duration = parser.getAttributeIntValue(ANDROID_NS, "duration", 100);
                    if (drawable != 0) {
                        frames.add(new Frame(drawable, duration));
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            frames.clear();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return frames;
    }
}
