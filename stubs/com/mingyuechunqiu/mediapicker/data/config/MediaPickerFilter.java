package com.mingyuechunqiu.mediapicker.data.config;

import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;

/**
 * Stand-in for MediaPicker's MediaPickerFilter (the library is not served): decides which media
 * may not be picked.
 */
public interface MediaPickerFilter {

    /**
     * True when the media is filtered out (can't be picked).
     */
    boolean filter(MediaInfo mediaInfo);

    /**
     * Text shown when a filtered item is tapped; null for none.
     */
    String getFilteredHint();

    /**
     * True to leave filtered items out of the list, false to show them greyed out.
     */
    boolean hideFiltered();
}
