package me.iwf.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for PhotoPicker's utils.ActivityUtils (the library is not served): tells whether an
 * image may still be loaded into a view of this context, i.e. its activity is not finishing or
 * destroyed (Glide throws for a destroyed activity).
 */
public class ActivityUtils {

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || isAlive(activity);
    }

    public static boolean canLoadImage(Fragment fragment) {
        return fragment != null && fragment.isAdded() && canLoadImage(fragment.getActivity());
    }

    private static boolean isAlive(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
