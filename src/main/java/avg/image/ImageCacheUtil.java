package avg.image;

import avg.cache.FileCache;

/**
 * The same lookup as FileCache (Glide's cached file of an image URL), under the name the AI
 * drawing page uses.
 */
public class ImageCacheUtil extends FileCache {
}
