/*
 * Draws an ImageView's bitmap as a circle with a border and a drop shadow; with no bitmap, it
 * clips the normal drawing to a rounded rectangle. onMeasure stores the inner size after
 * subtracting the border from each side, and onDraw uses that width to place and size both
 * circles, so a measure pass must come before a meaningful draw. Every constructor calls setup to
 * create the paints. The border paint draws in a software layer so its shadow layer renders.
 */
package com.netease.avg.a13.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircularImageView extends ImageView
{
    /**
     * Read again from the current drawable on every draw.
     */
    private Bitmap image;
    private int viewWidth;
    private int viewHeight;
    /**
     * Border thickness in pixels, subtracted twice from each measured side.
     */
    private int borderWidth = 1;
    private Paint paint, paintBorder;

    public CircularImageView(Context context)
    {
        super(context);
        setup();
    }


    private void loadBitmap()
    {
        BitmapDrawable bitmapDrawable = null;
        // Only a BitmapDrawable supplies a bitmap. Any other drawable, or none, clears image.
        if(getDrawable() != null && (getDrawable() instanceof BitmapDrawable)){
            bitmapDrawable = (BitmapDrawable) getDrawable();
        }
        image = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
    }

    // Draws the bitmap as a circle, or clips to a rounded rect when there is no bitmap
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas)
    {
        // The bitmap, scaled bitmap and shader are all recreated on each draw, which the
        // DrawAllocation suppression acknowledges.
        try {
            loadBitmap();
            if (image != null) {
                int width = getWidth();
                int height = getHeight();
                // A width or height of 0 or below falls back to 200.
                if(width <= 0){
                    width = 200;
                }
                if(height <= 0){
                    height = 200;
                }

                // The bitmap is scaled to the full view size, not the inner size.
                final Bitmap roundBitmap = Bitmap.createScaledBitmap(image,width, height,
                        false
                        );
                shader = new BitmapShader(roundBitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
                // The centre is taken from viewWidth alone, so both circles are laid out as if the
                // view were square. Example: measured 100 with border 1 gives viewWidth 98 and
                // centre 49; the border circle is drawn at (50,50) with radius 49, and the image
                // circle at (50,50) with radius 48.
                int circleCenter = viewWidth / 2;
                // Draw the border circle, then the image circle inside it
                canvas.drawCircle(circleCenter + borderWidth,
                        circleCenter + borderWidth,
                        ((circleCenter + borderWidth)-1f), paintBorder);
                canvas.drawCircle(circleCenter + borderWidth,
                        circleCenter + borderWidth,
                        (circleCenter - 1f), paint);
            } else {
                Path path = new Path();
                // This path is taken when the drawable is missing or is not a BitmapDrawable;
                // normal ImageView drawing still happens, only clipped.
                path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), 100, 100, Path.Direction.CCW);
                canvas.clipPath(path);
                super.onDraw(canvas);
            }
        } catch(Exception e){
            ;
        }
    }

    /**
     * In any mode other than EXACTLY, the previous measured width is returned. That is 0 before
     * the first measure.
     */
    private int measureWidth(int msWidth)
    {
        // Unless the mode is EXACTLY, the previous measured width is returned, which is 0 before
        // the first measure.
        int viewWidth = getMeasuredWidth();
        int modeWidth = MeasureSpec.getMode(msWidth);
        int sizeWidth = MeasureSpec.getSize(msWidth);

        if (modeWidth == MeasureSpec.EXACTLY)
        {
            viewWidth = sizeWidth;
        }
        return viewWidth;
    }


    /**
     * In EXACTLY mode the spec size is used, otherwise the last stored inner height; either way 2
     * pixels are added. With the default border of 1, an exact 100 gives a measured height of 102,
     * and onMeasure then reduces that to an inner height of 100.
     */
    private int measureHeight(int msHeight, int msWidth)
    {
        int viewHeight = this.viewHeight;
        int modeHeight = MeasureSpec.getMode(msHeight);
        int sizeHeight = MeasureSpec.getSize(msHeight);

        if (modeHeight == MeasureSpec.EXACTLY)
        {
            viewHeight = sizeHeight;
        }
        return viewHeight + 2;
    }


    /**
     * Every constructor calls this before any draw; the border defaults to #EEEEEE, with a shadow
     * of radius 6 offset one pixel down.
     */
    private void setup()
    {
        // init paint
        paint = new Paint();
        paint.setAntiAlias(true);

        paintBorder = new Paint();
        setBorderColor(Color.parseColor("#EEEEEE"));
        paintBorder.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, paintBorder);
        paintBorder.setShadowLayer(6.0f, 0.0f, 1.0f,Color.parseColor("#4A7B0016"));

    }

    // set the border's width
    public void setBorderWidth(int borderWidth)
    {
        // The new width takes effect in drawing at once, but the inner size is only recomputed on
        // the next measure because no layout is requested.
        this.borderWidth = borderWidth;
        this.invalidate();
    }

    private BitmapShader shader;

    // Set the border's color
    public void setBorderColor(int borderColor)
    {
        // The null check lets this run before paintBorder exists; in that case it only
        // invalidates.
        if (paintBorder != null)
            paintBorder.setColor(borderColor);

        this.invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        viewWidth = measureWidth(widthMeasureSpec);
        viewHeight = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // The full size is reported to the parent first, and the fields are reduced to the size
        // inside the border afterwards.
        setMeasuredDimension(viewWidth, viewHeight);
        viewWidth = viewWidth - (2 * borderWidth);
        viewHeight = viewHeight - (2 * borderWidth);

    }

    public CircularImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setup();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setup();
    }

}
