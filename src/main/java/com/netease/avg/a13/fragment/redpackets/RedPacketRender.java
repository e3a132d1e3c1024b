/*
 * Runs a dedicated thread that animates falling packets onto a TextureView's SurfaceTexture, while
 * the UI thread hit-tests and opens them. The SurfaceTexture callbacks supply the surface and its
 * size; a start made before the surface exists is deferred until onSurfaceTextureAvailable. All
 * timing compares mElapsed, a clock that advances only while not paused, with each packet's
 * showTime and openTime. The packet list is shared by the draw thread and by getClickPosition,
 * openBoom and openGift, so each of these locks on mPackets. onRun is called on the thread that
 * called start, while onHalt is called on the draw thread when the rain ends by itself.
 */
package com.netease.avg.a13.fragment.redpackets;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 礼物雨（红包雨）的绘制：在 TextureView 上由一个绘制线程画出 count 个从上往下落的红包。
 * start() 开始下落；全部落出屏幕后停止并回调 onHalt()。点击位置用 getClickPosition 命中测试，
 * openBoom 把被点中的红包标记为“炸开”，openGift 在该位置显示获得的奖励。
 */
public class RedPacketRender implements TextureView.SurfaceTextureListener {
    /** 每一帧的间隔（毫秒） */
    private static final long FRAME_TIME = 16;
    /** 相邻两个红包出现的间隔（毫秒） */
    private static final long SPAWN_INTERVAL = 300;

    public interface OnStateChangeListener {
        void onRun();

        void onHalt();
    }

    protected static class Packet {
        /**
         * Equals the packet's list position, since initPackets gives the i-th packet index i;
         * click and open calls use this number.
         */
        int index;
        float x;
        float y;
        float speed;
        /**
         * mElapsed value at which the packet starts falling; until then it is not moved, drawn or
         * clickable.
         */
        long showTime;
        boolean opened;
        /**
         * mElapsed value when the packet was opened; its prize text stays for 800 ms from then.
         */
        long openTime;
        String prizeText;
    }

    protected final Resources mResources;
    protected final int mCount;
    protected final float mDensity;
    protected final List<Packet> mPackets = new ArrayList<>();
    private final Paint mPacketPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnStateChangeListener mListener;
    private SurfaceTexture mSurfaceTexture;
    private int mWidth;
    private int mHeight;
    /**
     * Volatile because halt writes it on the calling thread while the draw thread polls it every
     * pass.
     */
    private volatile boolean mRunning;
    private volatile boolean mPaused;
    private boolean mStartRequested;
    private Thread mDrawThread;
    /**
     * Milliseconds of unpaused running since start, advanced by the draw thread.
     */
    private long mElapsed;

    public RedPacketRender(Resources resources, int count) {
        mResources = resources;
        mCount = count;
        mDensity = resources.getDisplayMetrics().density;
        mPacketPaint.setColor(Color.parseColor("#F2453D"));
        mTextPaint.setColor(Color.parseColor("#FFE3A3"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * mDensity);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    protected float getPacketWidth() {
        return 56 * mDensity;
    }

    protected float getPacketHeight() {
        return 70 * mDensity;
    }

    private void initPackets() {
        mPackets.clear();
        Random random = new Random();
        // Keeps each packet fully inside the width: on a 1080 px surface with 168 px packets (56
        // dp at density 3), x falls in 0..912.
        float width = Math.max(mWidth, 1) - getPacketWidth();
        for (int i = 0; i < mCount; i++) {
            Packet packet = new Packet();
            packet.index = i;
            packet.x = random.nextFloat() * Math.max(width, 1);
            // Starts just above the top edge, so each packet slides into view.
            packet.y = -getPacketHeight();
            // 每秒下落 0.35~0.6 个屏幕高度
            packet.speed = (0.35f + random.nextFloat() * 0.25f) * Math.max(mHeight, 1) / 1000f;
            // Packets appear 300 ms apart, so ten packets have all appeared by 2.7 seconds.
            packet.showTime = i * SPAWN_INTERVAL;
            mPackets.add(packet);
        }
    }

    /**
     * 开始下落；TextureView 还没准备好时，等 onSurfaceTextureAvailable 再开始。
     */
    public synchronized void start() {
        mStartRequested = true;
        // Without a surface the request is only recorded; a start while the rain is running does
        // nothing.
        if (mSurfaceTexture == null || mRunning) {
            return;
        }
        // Every start rebuilds all packets with new random positions and speeds from the current
        // size.
        initPackets();
        mElapsed = 0;
        mRunning = true;
        mPaused = false;
        mDrawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                drawLoop();
            }
        }, "RedPacketRender");
        mDrawThread.start();
        if (mListener != null) {
            // Called on the thread that called start, not on the draw thread.
            mListener.onRun();
        }
    }

    private void drawLoop() {
        long last = System.currentTimeMillis();
        while (mRunning) {
            long now = System.currentTimeMillis();
            // Wall-clock time between loop passes, roughly FRAME_TIME plus drawing time.
            long delta = now - last;
            // last moves on even while paused, so the paused span is never added to mElapsed after
            // resuming.
            last = now;
            if (!mPaused) {
                mElapsed += delta;
                boolean allOut = update(delta);
                drawFrame();
                if (allOut) {
                    break;
                }
            }
            try {
                Thread.sleep(FRAME_TIME);
            } catch (InterruptedException e) {
                // halt interrupts the sleep, ending the loop at once.
                break;
            }
        }
        // mRunning is still true only if the loop ended because all packets were done; after halt
        // it is false and onHalt is skipped.
        boolean notify = mRunning;
        mRunning = false;
        // Wipes the last frame so no packets stay on screen after the loop ends.
        clearCanvas();
        if (notify && mListener != null) {
            mListener.onHalt();
        }
    }

    /**
     * @return 所有红包都已出现并落出屏幕（或被打开后动画结束）时为 true
     */
    private boolean update(long delta) {
        boolean allOut = true;
        synchronized (mPackets) {
            for (Packet packet : mPackets) {
                // A packet not yet shown keeps the rain going.
                if (mElapsed < packet.showTime) {
                    allOut = false;
                    continue;
                }
                if (packet.opened) {
                    // An opened packet no longer moves but keeps the rain going for 800 ms after
                    // opening, so its prize text can finish.
                    if (mElapsed - packet.openTime < 800) {
                        allOut = false;
                    }
                    continue;
                }
                packet.y += packet.speed * delta;
                // Counts as out once its top edge passes the bottom of the surface.
                if (packet.y < mHeight) {
                    allOut = false;
                }
            }
        }
        return allOut;
    }

    private void drawFrame() {
        if (mSurfaceTexture == null) {
            return;
        }
        Surface surface = null;
        Canvas canvas = null;
        try {
            // A new Surface wraps the SurfaceTexture for each frame and is released in finally.
            surface = new Surface(mSurfaceTexture);
            // A null dirty rect locks the whole surface.
            canvas = surface.lockCanvas(null);
            if (canvas == null) {
                return;
            }
            // Clears the previous frame to transparent before drawing this one.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            synchronized (mPackets) {
                for (Packet packet : mPackets) {
                    if (mElapsed < packet.showTime) {
                        continue;
                    }
                    if (packet.opened) {
                        // Opened packets without prize text, as after openBoom, draw nothing; with
                        // text they show it centred where the packet stopped.
                        if (packet.prizeText != null && mElapsed - packet.openTime < 800) {
                            canvas.drawText(packet.prizeText, packet.x + getPacketWidth() / 2,
                                    packet.y + getPacketHeight() / 2, mTextPaint);
                        }
                        continue;
                    }
                    drawPacket(canvas, packet);
                }
            }
        } catch (Exception e) {
        } finally {
            if (surface != null) {
                try {
                    if (canvas != null) {
                        // Posts the canvas even if drawing failed partway, so every successful
                        // lock is paired with an unlock; any error there is ignored.
                        surface.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                }
                surface.release();
            }
        }
    }

    /**
     * Protected so a subclass can draw its own packet; the default is a rounded rectangle with a
     * circle 35% down, in the text colour.
     */
    protected void drawPacket(Canvas canvas, Packet packet) {
        RectF rect = new RectF(packet.x, packet.y, packet.x + getPacketWidth(), packet.y + getPacketHeight());
        canvas.drawRoundRect(rect, 6 * mDensity, 6 * mDensity, mPacketPaint);
        canvas.drawCircle(rect.centerX(), rect.top + getPacketHeight() * 0.35f, 10 * mDensity, mTextPaint);
    }

    private void clearCanvas() {
        if (mSurfaceTexture == null) {
            return;
        }
        Surface surface = null;
        try {
            surface = new Surface(mSurfaceTexture);
            Canvas canvas = surface.lockCanvas(null);
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
        } finally {
            if (surface != null) {
                surface.release();
            }
        }
    }

    /**
     * @return 屏幕坐标 (x, y) 处还没打开的红包序号，没点中时为 -1
     */
    public int getClickPosition(int x, int y) {
        // Adds a 10 dp margin on every side, so a tap slightly outside a packet still counts.
        float slop = 10 * mDensity;
        synchronized (mPackets) {
            // Walks from last to first because later packets are drawn on top, so overlapping
            // packets resolve to the topmost one.
            for (int i = mPackets.size() - 1; i >= 0; i--) {
                Packet packet = mPackets.get(i);
                if (packet.opened || mElapsed < packet.showTime) {
                    continue;
                }
                // x and y must be in the TextureView's own pixel space, the space in which packets
                // are positioned.
                if (x >= packet.x - slop && x <= packet.x + getPacketWidth() + slop
                        && y >= packet.y - slop && y <= packet.y + getPacketHeight() + slop) {
                    return packet.index;
                }
            }
        }
        return -1;
    }

    public void openBoom(int index) {
        synchronized (mPackets) {
            for (Packet packet : mPackets) {
                // Marks only a packet not yet opened; with no prizeText it simply disappears from
                // the next frame.
                if (packet.index == index && !packet.opened) {
                    packet.opened = true;
                    packet.openTime = mElapsed;
                }
            }
        }
    }

    public void openGift(int index, BoxPrizeBean prize) {
        synchronized (mPackets) {
            for (Packet packet : mPackets) {
                // Unlike openBoom, this also reopens an already opened packet and restarts its 800
                // ms, so openGift after openBoom shows the prize for a full 800 ms from this call.
                if (packet.index == index) {
                    packet.opened = true;
                    packet.openTime = mElapsed;
                    if (prize != null) {
                        // Example: yqCoin 50 shows "+50", while yqCoin 0 shows the prize name; a
                        // null prize leaves any earlier text in place.
                        packet.prizeText = prize.getYqCoin() > 0 ? "+" + prize.getYqCoin() : prize.getName();
                    }
                }
            }
        }
    }

    public void pause() {
        // The draw thread keeps looping and sleeping, but time and positions stop and no frame is
        // drawn, so the last frame stays visible.
        mPaused = true;
    }

    public void resumeRedPacket() {
        mPaused = false;
    }

    /**
     * 立即停止，不再回调 onHalt。
     */
    public synchronized void halt() {
        // Clearing mRunning first makes the draw loop skip onHalt when it exits.
        mRunning = false;
        mStartRequested = false;
        if (mDrawThread != null) {
            // Interrupting wakes the draw thread from its sleep, so it ends without waiting out
            // the frame.
            mDrawThread.interrupt();
            mDrawThread = null;
        }
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        mWidth = width;
        mHeight = height;
        // Completes a start that was requested before the surface existed.
        if (mStartRequested && !mRunning) {
            start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only later updates and the next initPackets use the new size; packets already falling
        // keep their x and speed.
        mWidth = width;
        mHeight = height;
    }

    @Override
    public synchronized boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Stops the draw thread before dropping the SurfaceTexture; returning true lets the
        // TextureView release the texture itself.
        halt();
        mSurfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
