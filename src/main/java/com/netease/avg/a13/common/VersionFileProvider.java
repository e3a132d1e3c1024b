/*
 * A FileProvider subclass whose only constructor delegates straight to FileProvider.
 */
package com.netease.avg.a13.common;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {

    public VersionFileProvider() {
        super();
    }
}
