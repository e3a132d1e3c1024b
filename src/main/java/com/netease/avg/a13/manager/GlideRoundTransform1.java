/*
 * Glide bitmap transformation that draws the source with rounded corners and, for dp values of 200
 * and above, a circular border ring on top. The corner radius comes from the system display
 * density at construction and is reused for every bitmap.
 */
package com.netease.avg.a13.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform1 extends BitmapTransformation {

    /**
     * Corner radius in pixels: a density of 3 with the default 4 dp gives 12.
     */
    private float radius = 0f;
    private Paint mBorderPaint = null;

    public GlideRoundTransform1(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform1(Context context, int dp) {
        super();
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        // Values of 200 and above switch the border on, and 201 selects the second color. The
        // stroke width is 8 pixels regardless of density.
        if (dp >= 200) {
            mBorderPaint = new Paint();
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setFilterBitmap(true);
            mBorderPaint.setColor(Color.parseColor("#FF7CC0"));
            if (dp == 201) {
                mBorderPaint.setColor(Color.parseColor("#FCA415"));
            }
            mBorderPaint.setStrokeWidth(8);
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output keeps the source size, ignoring outWidth and outHeight. A pooled bitmap is
        // reused when one is available.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        float cx = source.getWidth() / 2.0f;
        // The circle uses half the width as the centre on both axes and cx - 4 as its radius. With
        // the 8-pixel stroke, a 100-pixel-wide image gets a ring from 42 to 50 around (50, 50),
        // fitting inside the width.
        float cy = cx;
        if (mBorderPaint != null) {
            mBorderPaint.setAntiAlias(true);
            canvas.drawCircle(cx, cy, cx - 4, mBorderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
