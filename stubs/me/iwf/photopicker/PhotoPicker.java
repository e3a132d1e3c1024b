package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for the PhotoPicker fork's facade (me.iwf.photopicker.PhotoPicker; the library is not
 * served). builder() sets up PhotoPickerActivity, which hands the picked paths back under
 * KEY_SELECTED_PHOTOS ("SELECTED_PHOTOS").
 *
 * Shared state the post screens use between the picker and themselves:
 * - sPickerState: 0 = the picks go back through onActivityResult only; 1 = they are also kept in
 *   sSelectedPhotos and sPickFinishListener.finish() is run (it opens the post screen).
 * - sSelectedPhotos: the last picks made in state 1.
 * - sCopyFileDir: name of the folder (under UriUtils.COPY_ROOT_DIR) that the open post draft
 *   copies its files into; null when no draft holds one.
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;

    public static final int DEFAULT_MAX_COUNT = 9;
    public static final int DEFAULT_COLUMN_NUMBER = 3;

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_GRID_COLUMN = "column";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    public static final String EXTRA_CROP_TYPE = "CROP_TYPE";
    public static final String EXTRA_CROP_RATE = "CROP_RATE";
    public static final String EXTRA_PICK_TYPE = "PICK_TYPE";

    /**
     * State a post screen reports when a draft still uses sCopyFileDir, so the folder is kept.
     */
    public static final int STATE_KEEP_DRAFT = -1006;

    public static int sPickerState = 0;
    public static final ArrayList<String> sSelectedPhotos = new ArrayList<>();
    public static String sCopyFileDir;
    public static OnPickFinishListener sPickFinishListener;

    /**
     * Run by PhotoPickerActivity after a pick made in state 1.
     */
    public interface OnPickFinishListener {
        void finish();
    }

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /**
     * Called by a screen that used the picker when it closes, with its state: the state is
     * stored, the kept picks and the finish listener are dropped, and unless the state is
     * STATE_KEEP_DRAFT the draft copy folder is forgotten as well.
     */
    public static void setPickerState(int state) {
        sPickerState = state;
        sSelectedPhotos.clear();
        sPickFinishListener = null;
        if (state != STATE_KEEP_DRAFT) {
            sCopyFileDir = null;
        }
    }

    public static class PhotoPickerBuilder {
        private final Bundle mPickerOptionsBundle = new Bundle();
        private final Intent mPickerIntent = new Intent();

        public PhotoPickerBuilder() {
            mPickerOptionsBundle.putInt(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
            mPickerOptionsBundle.putInt(EXTRA_GRID_COLUMN, DEFAULT_COLUMN_NUMBER);
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_CAMERA, true);
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_GIF, false);
            mPickerOptionsBundle.putBoolean(EXTRA_PREVIEW_ENABLED, true);
        }

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPickerOptionsBundle.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            mPickerOptionsBundle.putInt(EXTRA_GRID_COLUMN, columnCount);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> imagesUri) {
            mPickerOptionsBundle.putStringArrayList(EXTRA_ORIGINAL_PHOTOS, imagesUri);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            mPickerOptionsBundle.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        /**
         * 0 = no crop; any other type returns a cropped copy of each pick, centred, at the
         * crop rate (height / width) or square when no rate is set.
         */
        public PhotoPickerBuilder setCropType(int cropType) {
            mPickerOptionsBundle.putInt(EXTRA_CROP_TYPE, cropType);
            return this;
        }

        public PhotoPickerBuilder setCropRate(float cropRate) {
            mPickerOptionsBundle.putFloat(EXTRA_CROP_RATE, cropRate);
            return this;
        }

        public PhotoPickerBuilder setPickType(int pickType) {
            mPickerOptionsBundle.putInt(EXTRA_PICK_TYPE, pickType);
            return this;
        }

        public Intent getIntent(Context context) {
            mPickerIntent.setClass(context, PhotoPickerActivity.class);
            mPickerIntent.putExtras(mPickerOptionsBundle);
            return mPickerIntent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }

        public void start(Context context, Fragment fragment) {
            start(context, fragment, REQUEST_CODE);
        }
    }
}
