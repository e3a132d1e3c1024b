/*
 * A tap or a hold on the one round button becomes a photo or a video that is reported as soon as
 * it is made; in this stub there is no front camera switch and no tap-to-focus indicator, both of
 * which the library's camera screen has.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

/**
 * Stand-in for CameraView's JCameraView (com.cjt2325, not served): a camera screen with the
 * back camera's preview and one round button. A tap takes a photo (captureSuccess), holding the
 * button records a video into the save folder until it is released (recordSuccess with the
 * file path and its first frame); which of the two is offered follows setFeatures. The left
 * button ("返回") calls the left click listener. The host calls onResume/onPause with its own.
 * The camera and microphone permissions must be granted; otherwise the error listener is told.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String TAG = "JCameraView";

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    public static final int MEDIA_QUALITY_HIGH = 20 * 100000;
    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;
    public static final int MEDIA_QUALITY_LOW = 12 * 100000;

    private final SurfaceView surfaceView;
    private final TextView tipView;
    private final View captureButton;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Camera camera;
    private MediaRecorder recorder;
    private File recordingFile;
    private boolean surfaceReady;
    private boolean resumed;
    private boolean recording;
    private long pressTime;

    private String saveVideoPath;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = MEDIA_QUALITY_MIDDLE;
    private int maxDurationMs = 10000;
    private JCameraListener jCameraListener;
    private ErrorListener errorListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setText("轻触拍照，按住摄像");
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipParams.bottomMargin = Math.round(130 * density);
        addView(tipView, tipParams);

        captureButton = new View(context);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0xFFEEEEEE);
        ring.setStroke(Math.round(6 * density), 0x99FFFFFF);
        captureButton.setBackground(ring);
        int size = Math.round(72 * density);
        LayoutParams buttonParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = Math.round(40 * density);
        addView(captureButton, buttonParams);
        captureButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onButtonTouch(event);
            }
        });

        TextView left = new TextView(context);
        left.setText("返回");
        left.setTextColor(Color.WHITE);
        left.setTextSize(16);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        leftParams.leftMargin = Math.round(40 * density);
        leftParams.bottomMargin = Math.round(64 * density);
        addView(left, leftParams);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
        if (path != null) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    public void setFeatures(int state) {
        features = state;
        if (state == BUTTON_STATE_ONLY_CAPTURE) {
            tipView.setText("轻触拍照");
        } else if (state == BUTTON_STATE_ONLY_RECORDER) {
            tipView.setText("按住摄像");
        } else {
            tipView.setText("轻触拍照，按住摄像");
        }
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    /**
     * Longest recording, in milliseconds; the recording stops by itself then.
     */
    public void setDuration(int durationMs) {
        maxDurationMs = durationMs;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        // The listener is stored but never called in this stub, unlike the library, which calls it
        // when its right-hand button is tapped.
        rightClickListener = listener;
    }

    public void onResume() {
        resumed = true;
        openCamera();
    }

    public void onPause() {
        resumed = false;
        if (recording) {
            stopRecording(false);
        }
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    private void openCamera() {
        if (!resumed || !surfaceReady || camera != null) {
            return;
        }
        try {
            // Only the back camera is opened in this stub; the library also lets the user switch
            // to the front camera.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "camera", e);
            releaseCamera();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    private final Runnable startRecordRunnable = new Runnable() {
        @Override
        public void run() {
            startRecording();
        }
    };

    private final Runnable maxDurationRunnable = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                stopRecording(true);
            }
        }
    };

    private boolean onButtonTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                if (features != BUTTON_STATE_ONLY_CAPTURE) {
                    handler.postDelayed(startRecordRunnable, features == BUTTON_STATE_ONLY_RECORDER ? 0 : 500);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(startRecordRunnable);
                if (recording) {
                    // A recording of any length is stopped and reported here, unlike the library,
                    // which treats a hold shorter than its minimum recording time as too short and
                    // discards it.
                    stopRecording(true);
                } else if (features != BUTTON_STATE_ONLY_RECORDER && event.getActionMasked() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - pressTime < 500) {
                    takePicture();
                }
                return true;
            default:
                return true;
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    try {
                        cam.startPreview();
                    } catch (RuntimeException ignored) {
                    }
                    if (bitmap != null && jCameraListener != null) {
                        // The photo goes to captureSuccess as soon as it is decoded and rotated,
                        // unlike the library, which first shows it with confirm and cancel buttons
                        // and calls captureSuccess only on confirm.
                        jCameraListener.captureSuccess(bitmap);
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "takePicture", e);
        }
    }

    private void startRecording() {
        if (camera == null || recording) {
            return;
        }
        File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getCacheDir().getPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        recordingFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setVideoFrameRate(profile.videoFrameRate);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(recordingFile.getPath());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recording = true;
            tipView.setText("录制中…");
            handler.postDelayed(maxDurationRunnable, maxDurationMs);
        } catch (Exception e) {
            Log.w(TAG, "record", e);
            releaseRecorder();
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
        }
    }

    private void stopRecording(boolean report) {
        handler.removeCallbacks(maxDurationRunnable);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        recording = false;
        setFeatures(features);
        File file = recordingFile;
        recordingFile = null;
        if (!ok || file == null || !file.exists()) {
            if (file != null) {
                file.delete();
            }
            return;
        }
        if (report && jCameraListener != null) {
            Bitmap firstFrame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getPath());
                firstFrame = retriever.getFrameAtTime(0);
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            // recordSuccess is called as soon as recording stops, unlike the library, which first
            // plays the video back and calls recordSuccess only when the user confirms it.
            jCameraListener.recordSuccess(file.getPath(), firstFrame);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
