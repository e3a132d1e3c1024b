/*
 * Downloads an image by URL through Glide into a local file, then copies that file into the
 * MediaStore image collection and shows a toast for the outcome. saveFile opens the downloaded
 * file, insertImage builds the ContentValues and inserts a row, and copyStream writes the bytes
 * into the Uri that row returns. Each step returns false on failure rather than throwing. On
 * Android Q and later the row is placed under Pictures by relative path and carries a MIME type.
 * Earlier versions instead set an absolute DATA path whose name comes from the current time in
 * milliseconds.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import avg.image.FileTarget;
import avg.toast.Toaster;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageSaver {

    public static void saveImage(Context context, String imageURL, boolean needToast) {
        // The download is asynchronous, so saveImage returns at once and the rest of the work runs
        // in the target's callbacks.
        Glide.with(context).downloadOnly().load(imageURL).into(new FileTarget() {

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // This toast is shown whatever the value of needToast; that flag only gates the
                // toast shown when saving succeeds.
                Toaster.getInstance().show(context, "保存失败");
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                String fileSuff = MimeUtils.getSuffix(resource.getAbsolutePath());
                String fileType = "image/*";
                if (!TextUtils.isEmpty(fileSuff)) {
                    fileType = "image/" + fileSuff;
                }
                boolean res = saveFile(context, resource, fileType);
                if (res) {
                    if (needToast) {
                        Toaster.getInstance().show(context, "保存成功");
                    }
                } else {
                    Toaster.getInstance().show(context, "保存失败");
                }
            }
        });
    }

    private static boolean insertImage(Context context, InputStream inputstream, String fileName, String fileType) {
        // This guard returns false without touching the resolver when there is no stream or no
        // context.
        if (inputstream == null || context == null) return false;
        ContentValues contentvalues = new ContentValues();
        // DISPLAY_NAME takes the downloaded file's own name and is set on every Android version.
        contentvalues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentvalues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            contentvalues.put(MediaStore.Images.Media.MIME_TYPE, fileType);
        } else {
            // Before Q, the downloaded file's name is not used in the path; the file is named by
            // the current time in milliseconds instead.
            String noExtensionFileName = System.currentTimeMillis() + "";
            noExtensionFileName = TextUtils.isEmpty(fileType) ||
                    !fileType.contains("image/") || fileType.contains("*") ?
                    noExtensionFileName : noExtensionFileName + fileType.replace("image/", ".");
            contentvalues.put(MediaStore.Images.Media.DATA,
                    Environment.getExternalStorageDirectory() + File.separator
                            + Environment.DIRECTORY_PICTURES + File.separator + noExtensionFileName);
        }
        ContentResolver contentresolver = context.getContentResolver();
        // The insert can return null, and copyStream turns that case into false.
        Uri uri = contentresolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
        return copyStream(context, uri, inputstream);
    }

    public static boolean saveFile(Context context, File sourceFile, String fileType) {
        try {
            // Any failure, such as the file being missing or the insert throwing, is caught below
            // and becomes false.
            InputStream is = new FileInputStream(sourceFile);
            return insertImage(context, is, sourceFile.getName(), fileType);
        } catch (Exception exception) {
            // any failure is reported as false
        }
        return false;
    }

    private static boolean copyStream(Context context, Uri uri, InputStream inputstream) {
        if (uri == null || inputstream == null) return false;
        try {
            ContentResolver contentresolver = context.getContentResolver();
            OutputStream outputstream = contentresolver.openOutputStream(uri);
            // Copies the data in chunks of 1024 bytes and flushes after each write.
            byte[] buffer = new byte[1024];
            do {
                int length = inputstream.read(buffer);
                // read returns -1 at the end of the stream, and that is the only way out of this
                // loop.
                if (length == -1) {
                    break;
                }
                outputstream.write(buffer, 0, length);
                outputstream.flush();
            } while (true);
            // Both streams are closed only on this success path.
            inputstream.close();
            outputstream.close();
            return true;
        } catch (Exception t) {
            // any failure is reported as false
        }
        return false;
    }

}
