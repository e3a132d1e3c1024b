/*
 * An ImageView that clips its drawing to a rounded rectangle. The corner radius and shape mode
 * come from XML attributes or setRadius, and an optional height ratio, fitY, is applied in
 * onMeasure. onDraw picks one of three shapes: 4sp top-only corners when the radius equals 17sp,
 * top-only corners of the set radius when type is 3, and all four corners otherwise. A static
 * helper paints a Drawable into a new Bitmap.
 */
package com.netease.avg.a13.common.view;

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
import android.view.View;
import android.widget.ImageView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class RoundImageView extends ImageView {

    /**
     * Defaults to -1; only the value 3 changes how onDraw shapes the clip.
     */
    private int type;

    private int radius = 0;

    /**
     * 0 leaves the incoming measure specs untouched; any other value sets the height as width
     * times fitY.
     */
    private float fitY = 0;
    public RoundImageView(Context context) {
        this(context, null);
    }

    private Paint paint;



    /**  * Drawable转换成一个Bitmap  * @param drawable drawable对象  */
    public static Bitmap drawableToBitmap(Drawable drawable){
        int width = drawable.getIntrinsicWidth();   //获取drawable长宽
        int height = drawable.getIntrinsicHeight();

        // The config is ARGB_8888 whichever way the opacity test goes.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 :

                Bitmap.Config.ARGB_8888;

        // Drawables without an intrinsic size report -1, and a 0 size is also possible. Both are
        // raised to 1 so createBitmap accepts them, and the drawable is drawn into that 1-pixel
        // bitmap.
        width = width <= 1 ? 1 : width;
        height = height <= 1 ? 1 : height;

        Bitmap bitmap = Bitmap.createBitmap(width, height,config);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;

    }

    private Bitmap getRoundBitmap(Bitmap bitmap, int pixels)     {
        Bitmap output = Bitmap.createBitmap(bitmap        .getWidth(), bitmap .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;

        final Rect rect = new Rect(0, 0, bitmap.getWidth(),            bitmap.getHeight());

        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        final float roundPx = pixels;

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        float left = 0;
        float top = 0;
        float right = getWidth();
        float bottom = getHeight();
        boolean topLeftRight = false;
        float topLeftRightSize = 0;
        // The radius is compared with 17sp converted to pixels on this device. On a match the set
        // radius is ignored and only the top corners get 4sp.
        if (getContext() != null && radius == CommonUtil.sp2px(getContext(), 17)) {
            topLeftRightSize = CommonUtil.sp2px(getContext(), 4);
            topLeftRight = true;
        }
        // The array holds x,y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top two are rounded.
        float[] ra = new float[]{topLeftRightSize, topLeftRightSize, topLeftRightSize, topLeftRightSize, 0F, 0F,
                0F, 0F};
        if (topLeftRight) {
            path.addRoundRect(new RectF(left, top, right, bottom), ra, Path.Direction.CCW);
        } else {
            if (type == 3) {
                ra = new float[]{radius, radius, radius, radius, 0F, 0F,
                        0F, 0F};
                path.addRoundRect(new RectF(left, top, right, bottom), ra, Path.Direction.CCW);
            } else {
                RectF rect = new RectF(0, 0, getWidth(), getHeight());
                path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
            }
        }
        // The clip must be set before super.onDraw so the image is drawn inside it. A radius of 0
        // leaves a plain rectangle.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Example: width 200 with fitY 1.5 forces exactly 200 by 300, ignoring the incoming height
        // spec.
        if (fitY != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (width * fitY), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * This neither requests a new layout nor redraws, so the value takes effect at the next
     * measure.
     */
    public void setFitY(float fitY) {
        this.fitY = fitY;
    }

    /**
     * This does not invalidate, so the new radius shows at the next draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        // The three-argument constructor sets type to -1 and creates the paint. The XML attributes
        // read below then override radius, type and fitY.
        this(context, attrs, 0);
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        float defaultRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_radius_xy, (int) defaultRadius);

        type = typedArray.getInt(R.styleable.RoundImageView_type, -1);

        fitY = typedArray.getFloat(R.styleable.RoundImageView_fitY, 0);

        // 获取完TypedArray后调用recycle方法会被重用
        typedArray.recycle();
        // 创建画笔


        paint = new Paint();




    }

    /**
     * Reads no custom attributes, so views built straight through this constructor keep radius 0,
     * type -1 and fitY 0.
     */
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        type = -1;
        paint = new Paint();
    }
}
