package me.iwf.photopicker.utils;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Stand-in for PhotoPicker's utils.UriUtils (the library is not served).
 * getUri turns what the picker hands out (a file path, or already a content:, file: or http(s)
 * address) into a Uri that Glide can load. COPY_ROOT_DIR is the folder under which the post
 * screens copy picked files, one sub-folder per draft (PhotoPicker.sCopyFileDir names it).
 */
public class UriUtils {

    /**
     * Folder (ending with a separator) of the copies of picked files: "edit_copy" in the app's
     * "AvgNetease" folder of its external files dir, the folder the app's drafts keep their copies
     * in.
     */
    public static String COPY_ROOT_DIR = defaultCopyRootDir();

    public static Uri getUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        if (path.startsWith("content:") || path.startsWith("file:") || path.startsWith("http:")
                || path.startsWith("https:") || path.startsWith("android.resource:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    private static String defaultCopyRootDir() {
        File base = null;
        try {
            // The application object, reached without a Context argument because the field is
            // read statically by the post screens.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                base = app.getExternalFilesDir(null);
            }
        } catch (Throwable ignored) {
        }
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        return base.getPath() + File.separator + "AvgNetease" + File.separator + "edit_copy" + File.separator;
    }
}
