package com.mingyuechunqiu.mediapicker.data.config;

import com.mingyuechunqiu.mediapicker.data.constants.MediaPickerType;

/**
 * Stand-in for MediaPicker's MediaPickerConfig (the library is not served): what the picker
 * shows and how many items may be picked. Built with MediaPickerConfig.Builder.
 */
public class MediaPickerConfig {

    private MediaPickerType mediaPickerType = MediaPickerType.TYPE_IMAGE;
    private int maxSelectMediaCount = 1;
    private int columnCount = 3;
    private MediaPickerFilter mediaPickerFilter;

    public MediaPickerType getMediaPickerType() {
        return mediaPickerType;
    }

    public int getMaxSelectMediaCount() {
        return maxSelectMediaCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public MediaPickerFilter getMediaPickerFilter() {
        return mediaPickerFilter;
    }

    public static class Builder {
        private final MediaPickerConfig config = new MediaPickerConfig();

        public Builder setMediaPickerType(MediaPickerType type) {
            if (type != null) {
                config.mediaPickerType = type;
            }
            return this;
        }

        public Builder setMaxSelectMediaCount(int count) {
            config.maxSelectMediaCount = Math.max(1, count);
            return this;
        }

        public Builder setColumnCount(int count) {
            config.columnCount = Math.max(1, count);
            return this;
        }

        public Builder setMediaPickerFilter(MediaPickerFilter filter) {
            config.mediaPickerFilter = filter;
            return this;
        }

        public MediaPickerConfig build() {
            return config;
        }
    }
}
