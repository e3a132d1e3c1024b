/*
 * Estimates steps from accelerometer readings when no step sensor is available. The listener
 * returned by getStepDetector() is meant to be registered on an accelerometer. Each qualifying
 * peak in the acceleration magnitude increments a shared counter. The new total is then passed to
 * the listener set by initListener, and setSteps can seed the counter so counting continues from
 * an earlier total.
 */
package com.netease.avg.a13.fragment.stepcount;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 没有计步传感器时，用加速度传感器估算步数。getStepDetector() 返回要注册到加速度传感器上的监听；
 * 检测到一步就累加，并通过 StepValuePassListener 回调累计步数。
 */
public class StepCount {
    /** 两步之间的最短间隔（毫秒） */
    private static final long MIN_STEP_INTERVAL = 250;
    /** 两步之间的最长间隔（毫秒），超过后重新计数波峰 */
    private static final long MAX_STEP_INTERVAL = 2000;
    /** 波峰与波谷之差的最小值 */
    private static final float MIN_PEAK_DIFF = 1.3f;

    /**
     * Running total: StepDetector raises it through onStep, and setSteps overwrites it.
     */
    private int mSteps;
    private StepValuePassListener mListener;
    private final StepDetector mStepDetector = new StepDetector();

    public SensorEventListener getStepDetector() {
        return mStepDetector;
    }

    public void initListener(StepValuePassListener listener) {
        mListener = listener;
    }

    public void setSteps(int steps) {
        mSteps = steps;
    }

    private void onStep() {
        mSteps++;
        if (mListener != null) {
            mListener.stepChanged(mSteps);
        }
    }

    /**
     * 对加速度的模做波峰检测：出现一个足够高的波峰且与上一步间隔合理时记一步。
     */
    private class StepDetector implements SensorEventListener {
        private float mLastValue;
        private boolean mRising;
        private float mValley = Float.MAX_VALUE;
        private long mLastStepTime;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Magnitude of the acceleration vector, so the result does not depend on how the
            // device is held; e.g. (0, 9.8, 0) and (9.8, 0, 0) both give 9.8.
            float value = (float) Math.sqrt(x * x + y * y + z * z);
            if (value > mLastValue) {
                mRising = true;
            } else if (value < mLastValue) {
                if (mRising) {
                    // mLastValue 是一个波峰
                    long now = System.currentTimeMillis();
                    long interval = now - mLastStepTime;
                    // A peak counts only if it stands at least MIN_PEAK_DIFF above the lowest
                    // value since the previous peak and comes at least 250 ms after the last
                    // accepted peak; e.g. a peak of 11.2 over a valley of 9.6 differs by 1.6 and
                    // passes.
                    if (mLastValue - mValley >= MIN_PEAK_DIFF && interval >= MIN_STEP_INTERVAL) {
                        // A peak after a gap over 2000 ms is not counted but still resets
                        // mLastStepTime, so walking after a pause counts from its second peak; the
                        // very first peak, with mLastStepTime still 0, is counted.
                        if (interval <= MAX_STEP_INTERVAL || mLastStepTime == 0) {
                            onStep();
                        }
                        mLastStepTime = now;
                    }
                    // Every peak resets the valley, even a rejected one, so the next peak is
                    // measured against the minimum reached after this one.
                    mValley = Float.MAX_VALUE;
                }
                mRising = false;
                mValley = Math.min(mValley, value);
            }
            mLastValue = value;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
