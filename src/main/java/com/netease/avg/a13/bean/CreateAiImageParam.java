/*
 * Bundles the inputs for an AI image creation request; all nine values are set once in the
 * constructor, with no getter or setter to read or change them afterwards.
 */
package com.netease.avg.a13.bean;

import android.text.TextUtils;

public class CreateAiImageParam {
    private String description;
    private int modelId;
    private int sizeId;
    private String referUrl;
    private float similarity;
    private int width;
    private int height;
    private String ratioName;
    private int countId;

    public CreateAiImageParam(String description, int modelId, int sizeId, String referUrl,
                              float similarity, int width, int height, String ratioName, int countId) {
        // TextUtils.isEmpty is true for null and for "", so both end up stored as null; a string
        // of spaces is not empty and is kept as given.
        if (TextUtils.isEmpty(referUrl)) {
            referUrl = null;
        }
        this.description = description;
        this.modelId = modelId;
        this.sizeId = sizeId;
        this.referUrl = referUrl;
        this.similarity = similarity;
        this.width = width;
        this.height = height;
        this.ratioName = ratioName;
        this.countId = countId;
    }
}
