/*
 * Clips an ImageView's drawing to a rounded rectangle and can force its height to a fixed ratio of
 * its width. The corner radius, corner type and ratio fitY come from XML attributes in the
 * two-argument constructor, or from setRadius and setFitY. onDraw builds a clipping Path before
 * letting ImageView draw, and onMeasure replaces the height spec when fitY is non-zero. Two bitmap
 * helpers rasterise a Drawable and mask a Bitmap to rounded corners with SRC_IN compositing.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class RoundImageView extends ImageView {

    private int radius = 0;//圆角的弧度-默认0

    /**
     * A value of 3 rounds only the two top corners in onDraw. Any other value, including the
     * default -1, rounds all four corners.
     */
    private int type;//圆角图片类型
    private Paint paint;

    /**
     * Height-to-width ratio used by onMeasure. A value of 0 leaves measurement to ImageView.
     */
    private float fitY = 0;

    /**
     * Draws the drawable into a new ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.ARGB_8888;
        // Intrinsic sizes are -1 for drawables without one, and Bitmap.createBitmap rejects sizes
        // below 1, so both dimensions are clamped to at least 1 pixel.
        if (width <= 1) {
            width = 1;
        }
        if (height <= 1) {
            height = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Paints an opaque rounded rectangle on a transparent bitmap of the same size, then draws the
     * source over it.
     */
    private Bitmap getRoundBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rect = new RectF(src);
        paint.setAntiAlias(true); // 设置抗锯齿

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // SRC_IN keeps source pixels only where the rounded rectangle was painted, so the corners
        // outside the radius stay transparent. The xfermode remains set on the shared paint
        // afterwards.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, src, paint);

        return output;
    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    /**
     * With null attrs, as from the one-argument constructor, the defaults apply: radius 0, type -1
     * and fitY 0.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // 获取自定义属性，默认为0
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView);
        radius = ta.getDimensionPixelSize(R.styleable.RoundImageView_radius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        0, this.getResources().getDisplayMetrics()));
        this.type = ta.getInt(R.styleable.RoundImageView_type, -1);
        fitY = ta.getFloat(R.styleable.RoundImageView_fitY, 0);
        ta.recycle();
        paint = new Paint();
    }

    /**
     * This constructor reads no attributes, so radius stays 0 and fitY stays 0 unless the setters
     * are called.
     */
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.type = -1;
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        boolean isFace = false;
        float left = 0f;
        float[] radii = null;
        //圆角为17sp时，只将上方两角裁成4sp圆角
        if (getContext() != null && radius == CommonUtil.sp2px(getContext(), 17)) {
            isFace = true;
            left = CommonUtil.sp2px(getContext(), 4);
            // Path.addRoundRect takes x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so the trailing zeros leave the bottom corners square.
            radii = new float[]{left, left, left, left, 0, 0, 0, 0,};
        } else {
            radii = null;
        }

        if (isFace) {
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CCW);
        } else {
            if (type == 3) {
                path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
            } else {
                path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CCW);
            }
        }
        // Clipping happens before super.onDraw, so the image and anything ImageView draws are
        // confined to the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitY != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is rounded to the nearest pixel, e.g. width 200 and fitY 0.5625 give
            // 112.5 + 0.5, truncated to 113. Both specs become EXACTLY.
            int height = (int) ((width * fitY) + 0.5f);
            super.onMeasure(MeasureSpec.makeMeasureSpec(
                    width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setFitY(float fitY) {
        this.fitY = fitY;
    }

    /**
     * This only stores the value and does not request a redraw, so it shows on the next onDraw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
