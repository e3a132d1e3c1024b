package com.mingyuechunqiu.mediapicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mingyuechunqiu.mediapicker.data.config.MediaPickerConfig;
import com.mingyuechunqiu.mediapicker.feature.picker.MediaPickerActivity;

/**
 * Stand-in for MediaPicker's launcher (the library is not served): opens MediaPickerActivity
 * with a config. The picks come back to onActivityResult with REQUEST_CODE_MEDIA_PICKER (265)
 * as a parcelable list of MediaInfo under EXTRA_PICKED_MEDIA_LIST ("EXTRA_picked_media_list").
 */
public class MediaPickerActivityManager {

    public static final int REQUEST_CODE_MEDIA_PICKER = 265;
    public static final String EXTRA_PICKED_MEDIA_LIST = "EXTRA_picked_media_list";

    private final Activity activity;
    private final Fragment fragment;
    private MediaPickerConfig config = new MediaPickerConfig.Builder().build();

    private MediaPickerActivityManager(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static MediaPickerActivityManager newInstance(Activity activity) {
        return new MediaPickerActivityManager(activity, null);
    }

    public static MediaPickerActivityManager newInstance(Fragment fragment) {
        return new MediaPickerActivityManager(fragment.getActivity(), fragment);
    }

    public MediaPickerActivityManager setConfig(MediaPickerConfig config) {
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    public void pick() {
        if (activity == null) {
            return;
        }
        MediaPickerActivity.sPendingConfig = config;
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_MEDIA_PICKER);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_MEDIA_PICKER);
        }
    }
}
