package com.netease.avg.a13.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView1 extends ImageView {

    private Bitmap image;
    private Paint paint;
    private Paint paintBorder;
    private BitmapShader shader;
    private int borderWidth = 1;
    private int viewWidth;
    private int viewHeight;

    public CircularImageView1(Context context) {
        super(context);
        setup();
    }

    public CircularImageView1(Context context, AttributeSet attrs){
      super(context, attrs);
      setup();
    }

    public CircularImageView1(Context context, AttributeSet attrs, int defStyle){
      super(context, attrs, defStyle);
      setup();
    }

    private void loadBitmap() {
        // A non-bitmap drawable is drawn into a new bitmap of the view's size. A null drawable clears
        // image, so the last bitmap is not drawn again.
        Drawable drawable = this.getDrawable();

          if (drawable instanceof BitmapDrawable) {
              image = ((BitmapDrawable) drawable).getBitmap();
          } else if (drawable != null && getWidth() > 0 && getHeight() > 0) {
              image = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
              Canvas drawableCanvas = new Canvas(image);
              drawable.setBounds(0, 0, getWidth(), getHeight());
              drawable.draw(drawableCanvas);
          } else {
              image = null;
          }
      }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
      int result = 0;
      int specMode = MeasureSpec.getMode(measureSpecHeight);
      int specSize = MeasureSpec.getSize(measureSpecHeight);

      if (specMode == MeasureSpec.EXACTLY) {
        // We were told how big to be
        result = specSize;
      } else {
          result = viewHeight;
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
            // viewWidth plus the border is the previous measured width. viewWidth starts at 0, so
            // the first non-EXACTLY pass measures just the border on both sides.
            result = viewWidth + (2*borderWidth);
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

          // The shadow layer applies to drawCircle only under software rendering, so the layer
          // type is set before the shadow. The shadow colour has alpha 0, so no shadow shows.
          setLayerType(LAYER_TYPE_SOFTWARE, paintBorder);
          paintBorder.setShadowLayer(6f, 0f, 1f, Color.parseColor("#00000000"));
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Any failure draws nothing.
        try{
     loadBitmap();

        if (image != null) {
            int w = getWidth();
            int h = getHeight();
            // Sizes of 0 or less fall back to 200. A new scaled bitmap is built on every draw,
            // which is why DrawAllocation is suppressed.
            if(w <= 0)
            {
                w = 200;
            }
            if(h <= 0)
            {
                h = 200;
            }

           Bitmap b1 = Bitmap.createScaledBitmap(image, w, h, false);
           shader = new BitmapShader(b1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
           paint.setShader(shader);
            // Only viewWidth sets the circles. For a 100px view with border 1, viewWidth is 98 and
            // the centre is 49. The circles sit at (50,50) with radii 49 (border) and 48 (image).
            int circleCenter = viewWidth / 2;

            // circleCenter is the x or y of the view's center
            // radius is the radius in pixels of the cirle to be drawn
            // paint contains the shader that will texture the shape
            canvas.drawCircle(circleCenter+borderWidth, circleCenter+borderWidth, circleCenter + borderWidth - 1.0f, paintBorder);
            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, circleCenter - 1.0f, paint);
        }
     }catch (Exception e)
        {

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
