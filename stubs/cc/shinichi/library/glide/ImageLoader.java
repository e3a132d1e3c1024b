package cc.shinichi.library.glide;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;
import java.security.MessageDigest;

/**
 * Stand-in for BigImageViewPager's glide.ImageLoader (the library is not served):
 * getGlideCacheFile finds the file Glide's disk cache holds for an image address, the original
 * data Glide keeps for a downloaded image, without downloading anything. Null when the image is
 * not in the cache. It looks in Glide's default disk cache folder.
 */
public class ImageLoader {

    public static File getGlideCacheFile(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            String safeKey = new SafeKeyGenerator().getSafeKey(new OriginalKey(new GlideUrl(url)));
            // a clean entry of Glide's disk cache is stored as "<key>.0"
            File file = new File(dir, safeKey + ".0");
            return file.exists() ? file : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The key Glide stores original (source) data under: the model's key and an empty
     * signature, which adds nothing.
     */
    private static final class OriginalKey implements Key {
        private final Key sourceKey;

        OriginalKey(Key sourceKey) {
            this.sourceKey = sourceKey;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            sourceKey.updateDiskCacheKey(messageDigest);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof OriginalKey && sourceKey.equals(((OriginalKey) o).sourceKey);
        }

        @Override
        public int hashCode() {
            return sourceKey.hashCode();
        }
    }
}
