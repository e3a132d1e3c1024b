/*
 * Base for recorders that turns a buffer of 16-bit samples into a volume level stored in mVolume.
 */
package com.netease.avg.a13.recording;

public abstract class BaseRecorder {

    protected int mVolume;

    public abstract int getRealVolume();

    protected void calculateRealVolume(short[] buffer, int readSize) {
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        // 取均方根作为音量
        if (readSize > 0) {
            // For samples 3 and -4, the sum is 25 and the mean is 12.5, so the volume is 3; a
            // readSize of 0 leaves the previous volume.
            double amplitude = sum / readSize;
            mVolume = (int) Math.sqrt(amplitude);
        }
    }
}
