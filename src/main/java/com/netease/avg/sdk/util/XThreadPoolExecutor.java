/*
 * Runs tasks that carry an int priority by wrapping them in ComparableFutureTask before handing
 * them to the ThreadPoolExecutor. ComparableFutureTask orders tasks by that priority, so a
 * priority-ordering work queue takes lower numbers first. Both newTaskFor overrides return their
 * argument unwrapped, which means any task passed to submit must already be a RunnableFuture.
 */
package com.netease.avg.sdk.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class XThreadPoolExecutor extends ThreadPoolExecutor {

    public XThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    /**
     * Wraps the command with a null result so the queue can compare it by priority.
     */
    public void execute(Runnable command, int priority) {
        super.execute(new ComparableFutureTask<Void>(command, null, priority));
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return (RunnableFuture<T>) callable;
    }

    public Future<?> submit(Runnable task, int priority) {
        return super.submit(new ComparableFutureTask(task, null, priority));
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Same pass-through cast; submit(Runnable, int) satisfies it by passing a
        // ComparableFutureTask.
        return (RunnableFuture<T>) runnable;
    }

    static class ComparableFutureTask<T> extends FutureTask<T> implements Comparable<ComparableFutureTask<T>> {

        volatile int priority = 0;

        public ComparableFutureTask(Runnable runnable, T result, int priority) {
            super(runnable, result);
            this.priority = priority;
        }

        public ComparableFutureTask(Callable<T> callable, int priority) {
            super(callable);
            this.priority = priority;
        }

        @Override
        public int compareTo(ComparableFutureTask<T> obj) {
            // Ascending order: priority 1 against 5 gives a negative result, so 1 comes first in a
            // priority queue; equal priorities compare as 0.
            return Integer.valueOf(priority).compareTo(obj.priority);
        }

    }
}
