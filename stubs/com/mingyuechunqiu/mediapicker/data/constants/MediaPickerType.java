package com.mingyuechunqiu.mediapicker.data.constants;

/**
 * Stand-in for MediaPicker's MediaPickerType (the library is not served): what kind of media to
 * pick.
 */
public enum MediaPickerType {
    TYPE_IMAGE, TYPE_VIDEO, TYPE_AUDIO, TYPE_IMAGE_AND_VIDEO
}
