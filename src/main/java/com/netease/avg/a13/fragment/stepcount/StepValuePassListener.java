/*
 * Receives the running step total from StepCount each time a step is counted.
 */
package com.netease.avg.a13.fragment.stepcount;

/**
 * 步数变化回调，step 为累计步数。
 */
public interface StepValuePassListener {
    void stepChanged(int step);
}
