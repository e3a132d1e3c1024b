package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for BigImageViewPager's OnBigImageLongClickListener (the library is not served): a
 * long press on the image at position; true when handled.
 */
public interface OnBigImageLongClickListener {

    boolean onLongClick(Activity activity, View view, int position);
}
