package me.iwf.photopicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for PhotoPicker's utils.PermissionsUtils (the library is not served). Each check
 * answers true when the permission is granted; otherwise it asks for it (the answer arrives in
 * onRequestPermissionsResult with the request code below) and answers false.
 */
public class PermissionsUtils {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_RECORD_AUDIO = 2;
    public static final int REQUEST_EXTERNAL_STORAGE_WRITE = 3;
    public static final int REQUEST_EXTERNAL_STORAGE_READ = 4;
    public static final int REQUEST_ACTIVITY_RECOGNITION = 5;

    public static boolean checkCameraPermission(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkRecordAudioPermission(Activity activity) {
        return check(activity, Manifest.permission.RECORD_AUDIO, REQUEST_RECORD_AUDIO);
    }

    public static boolean checkWriteStoragePermission(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_EXTERNAL_STORAGE_WRITE);
    }

    public static boolean checkReadStoragePermission(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_EXTERNAL_STORAGE_READ);
    }

    public static boolean checkCameraPermission(Fragment fragment) {
        return check(fragment, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkWriteStoragePermission(Fragment fragment) {
        return check(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_EXTERNAL_STORAGE_WRITE);
    }

    public static boolean checkReadStoragePermission(Fragment fragment) {
        return check(fragment, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_EXTERNAL_STORAGE_READ);
    }

    /**
     * The step-counter permission, which exists from Android 10 (API 29); before that it is
     * always granted.
     */
    public static boolean checkActivityRecognitionPermission(Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return check(fragment, Manifest.permission.ACTIVITY_RECOGNITION, REQUEST_ACTIVITY_RECOGNITION);
    }

    private static boolean check(Activity activity, String permission, int requestCode) {
        if (activity == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    private static boolean check(Fragment fragment, String permission, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (fragment.isAdded()) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
        return false;
    }
}
