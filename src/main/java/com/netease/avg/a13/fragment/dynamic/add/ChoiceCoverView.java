/*
 * Draws a square frame with a picture inside and a label bubble above it, and lets the user slide
 * the frame sideways between fixed margins to choose a cover position. init fixes all sizes and
 * paints. The first onLayout sets the slide limits and the two edge rects. move updates those
 * rects on touch, redraws, and reports the frame's left and right edges to an
 * OnScrollBorderListener. onDraw needs mBorderRectFLeft, which onLayout creates; setBitmap swaps
 * the picture and the getters expose the geometry.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

/**
 * 横向滑动选择动态封面图
 */

public class ChoiceCoverView extends View {

    private Paint mPaintPicBorder;      //扫描框边界画笔
    private Bitmap mBitmap;     //封面图
    /**
     * Left vertical strip of the frame. Only its left edge positions the drawing; with
     * mBorderRectFLRight.right it bounds the frame for the touch hit test.
     */
    private RectF mBorderRectFLeft;          //左侧边界数据
    private RectF mBorderRectFLRight;        //右侧边界数据
    private OnScrollBorderListener onScrollBorderListener;  //边界位置变化监听
    /**
     * Both limits sit 45sp in from the view edges, and the frame is clamped between them.
     */
    private int mMaxLeft;       //可以移动的边界左侧坐标
    private int mMaxRight;      //可以移动的边界右侧坐标
    private int mHeight;        //滑动区域的高度
    private int mSlideViewWidth;       //滑动图片区域的宽度

    /**
     * Set true on every ACTION_DOWN and false on up or cancel; onTouchEvent returns it.
     */
    boolean isScroll;           //是否正在滑动
    /**
     * Last touch x, updated on each move so every ACTION_MOVE shifts the frame by the step since
     * the previous event.
     */
    float downX;                //触摸的位置
    private int mBorderRectTop;     //边界框距离顶部的距离
    private String mTextString = "选择封面";  //文字
    private int mTextStringWidth;   //文字的宽
    private int mTextStringHeight;  //文字的高
    private int mBgTriangleWidth;   //文字背景矩形底部的三角形的宽
    private int mBgTriangleHeight;  //文字背景矩形底部的三角形的高
    private int mBgRound;           //文字背景矩形的弧度
    private Paint mTextBgPaint;     //文字背景的画笔
    private Paint mTextPaint;       //文字的画笔
    private int mPicWidth;          //图片的宽度
    private int mBorderWidth;       //边界框边框的宽
    private int mPicAndBorderWidth; //mPicWidth+mBorderWidth*2

    public ChoiceCoverView(Context context) {
        super(context);
        init();
    }

    public ChoiceCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ChoiceCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        //边界框
        mPaintPicBorder = new Paint();
        mPaintPicBorder.setAntiAlias(true);
        mPaintPicBorder.setColor(getResources().getColor(R.color.main_theme_color));
        mPaintPicBorder.setStrokeWidth(CommonUtil.sp2px(getContext(), 3));

        // The default picture is scaled to a fixed 100 by 100 pixels whatever the density, while
        // setBitmap scales to mPicAndBorderWidth.
        mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.page_default);
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(100f / width, 100f / height);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height,              //计算缩放比例
                matrix, true);

        mBorderWidth = CommonUtil.sp2px(getContext(), 2);

        mPicWidth = CommonUtil.sp2px(getContext(), 27);
        // Outer frame size; with 27sp and 2sp this is 31sp.
        mPicAndBorderWidth = mPicWidth + mBorderWidth * 2;

        //图片上的文字背景
        mTextBgPaint = new Paint();
        mTextBgPaint.setStyle(Paint.Style.FILL);
        mTextBgPaint.setAntiAlias(true);
        mTextBgPaint.setColor(Color.parseColor("#A2464646"));

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(4);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(CommonUtil.sp2px(getContext(), 11));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#FFFFFF"));

        Rect bounds = new Rect();
        mTextPaint.getTextBounds(mTextString, 0, mTextString.length(), bounds);

        mTextStringWidth = bounds.width() + CommonUtil.sp2px(getContext(), 6);
        mTextStringHeight = bounds.height() + CommonUtil.sp2px(getContext(), 5);
        mBgTriangleWidth = CommonUtil.sp2px(getContext(), 4.5f);
        mBgTriangleHeight = CommonUtil.sp2px(getContext(), 3.3f);
        mBgRound = CommonUtil.sp2px(getContext(), 2);

        // The frame starts below the label box, its arrow and a 1.5sp gap, so the bubble never
        // covers it.
        mBorderRectTop = mTextStringHeight + mBgTriangleHeight + CommonUtil.sp2px(getContext(), 1.5f);
    }

    /**
     * Draws in order a filled theme-colour square, the picture inset by mBorderWidth on every
     * side, then the label bubble centred over the picture. The border paint keeps Paint's default
     * fill style, so the picture hides all but a ring of border width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //图片边框
        canvas.drawRect(new RectF(mBorderRectFLeft.left, mBorderRectTop, mBorderRectFLeft.left + mPicAndBorderWidth,
                mBorderRectTop + mPicAndBorderWidth), mPaintPicBorder);
        // The source rect is an mPicAndBorderWidth square, the size setBitmap scales to; the
        // destination shrinks it to mPicWidth.
        Rect rect = new Rect(0,0, mPicAndBorderWidth, mPicAndBorderWidth);
        Rect rectDst = new Rect((int) mBorderRectFLeft.left + mBorderWidth,
                mBorderRectTop + mBorderWidth, (int) mBorderRectFLeft.left + mPicWidth + mBorderWidth,
                mBorderRectTop + mBorderWidth + mPicWidth);
        canvas.drawBitmap(mBitmap, rect, rectDst, mPaintPicBorder);
        //画头部文字的背景
        float centerX = mBorderRectFLeft.left + mPicWidth / 2 + mBorderWidth;
        // mPicWidth / 2 is integer division. With left 90, mPicWidth 54 and border 4, centerX is
        // 90+27+4=121, the picture's centre.
        RectF bgRectF = new RectF(centerX - mTextStringWidth / 2.0f,
                0, centerX + mTextStringWidth / 2.0f, mTextStringHeight);
        canvas.drawRoundRect(bgRectF, mBgRound, mBgRound, mTextBgPaint);

        // The arrow is a downward triangle, 2*mBgTriangleWidth wide, hanging from the bubble's
        // bottom edge.
        Point a = new Point((int) (bgRectF.centerX() - mBgTriangleWidth), (int) bgRectF.bottom);
        Point b = new Point((int) (bgRectF.centerX() + mBgTriangleWidth), (int) bgRectF.bottom);
        Point c = new Point((int) bgRectF.centerX(), (int) bgRectF.bottom + mBgTriangleHeight);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(a.x, a.y);
        path.lineTo(a.x, a.y);
        path.lineTo(b.x, b.y);
        path.lineTo(c.x, c.y);
        path.close();
        canvas.drawPath(path, mTextBgPaint);
        //画文字
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Offset from the vertical centre to the baseline. With top -30 and bottom 8 it is
        // 38/2-8=11, which centres the glyph box in the bubble.
        float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseline = bgRectF.centerY() + distance;
        canvas.drawText(mTextString, bgRectF.centerX(), baseline, mTextPaint);
    }

    /**
     * Setup runs only while mMaxRight is 0, so later layouts keep the frame where the user left
     * it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mMaxRight == 0) {
            mSlideViewWidth = getWidth() - CommonUtil.sp2px(getContext(), 90);
            mMaxRight = getWidth() - CommonUtil.sp2px(getContext(), 45);
            mMaxLeft = CommonUtil.sp2px(getContext(), 45);
            mHeight = getHeight();

            //移动的矩形框
            mBorderRectFLeft = new RectF();
            // The right rect below starts from zero rather than from mMaxLeft. With 27sp and 2sp
            // its right edge is 31sp, left of mMaxLeft at 45sp, so the first ACTION_DOWN fails the
            // inside test and takes the jump branch, which sets all four edges.
            mBorderRectFLeft.left = mMaxLeft;
            mBorderRectFLeft.top = 0;
            mBorderRectFLeft.right = mBorderWidth;
            mBorderRectFLeft.bottom = mHeight;

            mBorderRectFLRight = new RectF();
            mBorderRectFLRight.left = mPicWidth + mBorderWidth;
            mBorderRectFLRight.top = 0;
            mBorderRectFLRight.right = mPicWidth + mBorderWidth * 2;
            mBorderRectFLRight.bottom = mHeight;
        }
    }

    //移动操作
    private boolean move(MotionEvent motionEvent) {
        // Always returns true; onTouchEvent reports isScroll instead.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch inside the frame starts a drag without moving it. Any other touch
                // centres the frame on the touch point, clamps it, redraws and reports the new
                // edges at once.
                downX = motionEvent.getX();
                //说明触摸点已经在边界框内部了
                if (downX > mBorderRectFLeft.left && downX < mBorderRectFLRight.right) {
                    isScroll = true;
                } else {
                    // With mPicWidth 54 and mBorderWidth 4, downX 100 gives a frame from 69 to
                    // 131. If mMaxLeft is 90, the left clamp moves it to 90..152.
                    mBorderRectFLeft.left = downX - mPicWidth / 2 - mBorderWidth;
                    mBorderRectFLeft.right = downX - mPicWidth / 2;
                    mBorderRectFLRight.left = downX + mPicWidth / 2;
                    mBorderRectFLRight.right = downX + mPicWidth / 2 + mBorderWidth;
                    if (mBorderRectFLeft.left < mMaxLeft) {
                        mBorderRectFLeft.left = mMaxLeft;
                        mBorderRectFLeft.right = mMaxLeft + mBorderWidth;
                        mBorderRectFLRight.left = mMaxLeft + mPicWidth + mBorderWidth;
                        mBorderRectFLRight.right = mMaxLeft + mPicWidth + mBorderWidth * 2;
                    }
                    // The right clamp runs after the left one, so when the slide range is narrower
                    // than the frame the right limit wins.
                    if (mBorderRectFLRight.right > mMaxRight) {
                        mBorderRectFLRight.right = mMaxRight;
                        mBorderRectFLRight.left = mMaxRight - mBorderWidth;
                        mBorderRectFLeft.right = mMaxRight - mPicWidth - mBorderWidth;
                        mBorderRectFLeft.left = mMaxRight - mPicWidth - mBorderWidth * 2;
                    }
                    isScroll = true;

                    invalidate();

                    if (onScrollBorderListener != null) {
                        onScrollBorderListener.OnScrollBorder(mBorderRectFLeft.left, mBorderRectFLRight.right);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = motionEvent.getX();
                float dis = moveX - downX;
                // All four edges shift by the same step, which keeps the frame width. Then the
                // same clamps as ACTION_DOWN apply.
                if (isScroll) {
                    mBorderRectFLeft.left += dis;
                    mBorderRectFLeft.right += dis;
                    mBorderRectFLRight.left += dis;
                    mBorderRectFLRight.right += dis;
                    if (mBorderRectFLeft.left < mMaxLeft) {
                        mBorderRectFLeft.left = mMaxLeft;
                        mBorderRectFLeft.right = mMaxLeft + mBorderWidth;
                        mBorderRectFLRight.left = mMaxLeft + mPicWidth + mBorderWidth;
                        mBorderRectFLRight.right = mMaxLeft + mPicWidth + mBorderWidth * 2;
                    }
                    if (mBorderRectFLRight.right > mMaxRight) {
                        mBorderRectFLRight.right = mMaxRight;
                        mBorderRectFLRight.left = mMaxRight - mBorderWidth;
                        mBorderRectFLeft.right = mMaxRight - mPicWidth - mBorderWidth;
                        mBorderRectFLeft.left = mMaxRight - mPicWidth - mBorderWidth * 2;
                    }
                    invalidate();

                    if (onScrollBorderListener != null) {
                        onScrollBorderListener.OnScrollBorder(mBorderRectFLeft.left, mBorderRectFLRight.right);
                    }
                }
                // Updated even when not scrolling, so steps never pile up across events.
                downX = moveX;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the drag and notifies the listener, both for a normal release and for a
                // cancel.
                downX = 0;
                isScroll = false;
                if (onScrollBorderListener != null) {
                    onScrollBorderListener.onScrollStateChange();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        move(motionEvent);
        // True after any ACTION_DOWN, which claims the gesture so later move and up events arrive
        // here.
        return isScroll;
    }

    // 设置封面图，按边框尺寸缩放
    public void setBitmap(Bitmap bitmap) {
        // Null keeps the current picture but still redraws. The bitmap is stretched to an
        // mPicAndBorderWidth square without keeping its aspect ratio: 200x100 with a 62px frame
        // scales by 0.31 and 0.62 to 62x62.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int targetWidth = mPicAndBorderWidth;
            int targetHeight = mPicAndBorderWidth;
            Matrix matrix = new Matrix();
            matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
            mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,              //计算缩放比例
                    matrix, true);
        }
        invalidate();
    }


    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }

    //边界变化监听
    public interface OnScrollBorderListener {
        /**
         * Receives the frame's left edge first and its right edge second, as move passes them, in
         * view x coordinates.
         */
        void OnScrollBorder(float pictureRight, float pictureLeft);

        /**
         * Called on every up or cancel.
         */
        void onScrollStateChange();
    }

    /**
     * 获取图片的top坐标
     */
    public int getPicTop() {
        // Frame top plus its border, which is the y where the picture begins.
        return mBorderRectTop + mBorderWidth;
    }

    public int getSlideViewLength() {
        // How far the frame's left edge can travel: mMaxRight minus mMaxLeft, minus the frame
        // width. A 720px view at 90px per 45sp with a 62px frame gives 540-62=478; before the
        // first layout the result is negative.
        return mSlideViewWidth - mPicAndBorderWidth;
    }

    public int getSlideViewWidth() {
        // Stays 0 until the first onLayout.
        return mSlideViewWidth;
    }
}
