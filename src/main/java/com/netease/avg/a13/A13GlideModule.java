package com.netease.avg.a13;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor reads it and generates GlideApp (and the
 * GlideRequests/GlideRequest/GlideOptions it returns) in this package. The OkHttp URL loader is
 * swapped in at run time by CommonUtil, so nothing is registered here.
 */
@GlideModule
public final class A13GlideModule extends AppGlideModule {

    /**
     * All modules are found through the annotation index, so the manifest is not scanned.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
