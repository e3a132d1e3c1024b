/*
 * Text view that trims itself to three lines ending in an ellipsis. It checks before every draw
 * because it registers itself as its own pre-draw listener.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoTextview extends TextView {
    public AutoTextview(Context context) {
        this(context, null);
    }

    public AutoTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTextview(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        getViewTreeObserver().addOnPreDrawListener(this);
        setText(getText().toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onPreDraw() {
        replaceText();
        return super.onPreDraw();
    }

    private String tag = "...";

    public void replaceText(){

        // Only text longer than three lines is touched, so once the trimmed text fits, later
        // pre-draw passes leave it alone.
        if (getLineCount()>3) {

            int end = getLayout().getLineEnd(2);//第三行的结尾下标

            String substring=getText().toString().substring(0, end);

            Paint paint=new Paint();

            paint.setTextSize(this.getTextSize());//必须字体一致因为测量字体宽度

            float width = paint.measureText(tag);

            char[] chars = substring.toCharArray();

            float appWidth=0;

            // Walks back from the last character, adding widths until they reach the ellipsis
            // width, then cuts at the current index. With a 12 px ellipsis and 5 px characters,
            // the sum reaches 15 after three characters and the cut drops four. Index 0 is never
            // measured.
            for (int i = chars.length-1; i > 0; i--) {

                float cWidth = paint.measureText(chars, i, 1);

                if (appWidth<width) {
                    appWidth+=cWidth;
                }else {
                    substring=substring.substring(0, i)+tag;
                    break;
                }

            }
            setText(substring);
        }
    }

}
