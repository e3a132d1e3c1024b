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
import android.widget.ImageView;

public class CircularImageView2 extends ImageView {

    private Bitmap image;
    private Paint paint;
    private Paint paintBorder;
    private BitmapShader shader;
    private int borderWidth = 6;
    private int viewWidth;
    private int viewHeight;

    public CircularImageView2(Context context) {
        super(context);
        setup();
    }

    public CircularImageView2(Context context, AttributeSet attrs){
      super(context, attrs);
      setup();
    }

    public CircularImageView2(Context context, AttributeSet attrs, int defStyle){
      super(context, attrs, defStyle);
      setup();
    }

    private void loadBitmap() {
        BitmapDrawable bitmapDrawable = null;
        // The instanceof check skips other drawable types without throwing. image is then cleared.
        if (getDrawable() != null && (getDrawable() instanceof BitmapDrawable)) {
            bitmapDrawable = (BitmapDrawable) this.getDrawable();
        }
        image = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
    }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
      int result = 0;
      int specMode = MeasureSpec.getMode(measureSpecHeight);
      int specSize = MeasureSpec.getSize(measureSpecHeight);

      if (specMode == MeasureSpec.EXACTLY) {
        // We were told how big to be
        result = specSize;
      } else {
          // Use the size offered by the parent rather than the cached viewHeight.
          result = specSize;
      }

      // Two pixels are always added. An EXACTLY spec of 100 yields 102.
      result+=2;
      return result;
    }

    private int measureWidth(int measureSpecWidth) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpecWidth);
        int specSize = MeasureSpec.getSize(measureSpecWidth);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Use the size offered by the parent rather than the cached viewWidth.
            result = specSize;
        }
        return result;
    }

    /**
     * init
     */
    private void setup() {
      paint = new Paint();
      paint.setAntiAlias(true);

      paintBorder = new Paint();
      setBorderColor(Color.parseColor("#EEEEEE"));
      paintBorder.setAntiAlias(true);

          // The shadow layer needs software rendering to appear on drawCircle. The software layer
          // also lets clipPath work in the fallback branch.
          setLayerType(LAYER_TYPE_SOFTWARE, paintBorder);
          paintBorder.setShadowLayer(1f, 0f, 1f, Color.parseColor("#4A7B0016"));
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Any exception leaves the view blank for this frame.
        try {
            loadBitmap();
            // Null unless the current drawable is a BitmapDrawable. Without one, the rounded-rect
            // branch below runs instead.
            if (image != null) {
                int w = getWidth();
                int h = getHeight();
                // Sizes outside 1..399 fall back to 200. A new scaled bitmap is allocated on every
                // draw.
                if (w <= 0 || w >= 400) {
                    w = 200;
                }
                if (h <= 0 || h >= 400) {
                    h = 200;
                }

                Bitmap b1 = Bitmap.createScaledBitmap(image, w, h, false);

                shader = new BitmapShader(b1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

                paint.setShader(shader);
                // With the default border 6 and a 100px view, viewWidth is 88 and the centre is
                // 44. The circles sit at (50,50): the border radius is 49 and the image radius 43,
                // leaving a 6px ring.
                int circleCenter = viewWidth / 2;

                // circleCenter is the x or y of the view's center
                // radius is the radius in pixels of the cirle to be drawn
                // paint contains the shader that will texture the shape
                canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter + borderWidth - 1.0f, paintBorder);
                canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter - 1.0f, paint);
            } else {
                Path path = new Path();
                // Clip to a rounded rectangle, then let ImageView draw the drawable inside it
                path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), 100f, 100f, Path.Direction.CCW);
                canvas.clipPath(path);
                super.onDraw(canvas);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onMeasure(int measureSpecWidth , int measureSpecHeight) {

      int measuredWidth = measureWidth(measureSpecWidth);
      int measureHeight = measureHeight(measureSpecHeight, measureSpecWidth);

        // Removes the border on both sides before the circles use the size.
        viewWidth = measuredWidth - (2*borderWidth);
        viewHeight = measureHeight - (2*borderWidth);

      setMeasuredDimension(measuredWidth, measureHeight);
    }

    /**
     * Set the color of the border
     * @param color
     */
    public void setBorderColor(int color) {
        if (paintBorder != null)
            paintBorder.setColor(color);

        invalidate();
    }

    /**
     * Set the width of the border
     * @param width
     */
    public void setBorderWidth(int width) {
      // Only invalidates, so viewWidth keeps the old border until the next measure.
      borderWidth = width;
        invalidate();
    }
}
