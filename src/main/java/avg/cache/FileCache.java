package avg.cache;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;

/**
 * Finds the file in which Glide's disk cache keeps the original data of an image URL. The cache
 * key of source data is the URL (GlideUrl's cache key) with the empty signature, and the disk
 * cache stores its first entry as "&lt;safe key&gt;.0" in Glide's photo cache folder. Loads made
 * with a signature are cached under another key and are not found here.
 */
public class FileCache {
    private static final SafeKeyGenerator sKeyGenerator = new SafeKeyGenerator();

    /**
     * The cached file, or null when there is no URL, no cache folder or no such file yet.
     */
    public static File getCacheFile(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            File dir = Glide.getPhotoCacheDir(context);
            if (dir == null) {
                return null;
            }
            String safeKey = sKeyGenerator.getSafeKey(new GlideUrl(url));
            File file = new File(dir, safeKey + ".0");
            return file.exists() ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
