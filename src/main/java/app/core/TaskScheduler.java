package app.core;

/**
 * Schedules jobs to run.
 */
public abstract class TaskScheduler {

    /**
     * Post the {@code job} on this {@code TaskScheduler}.
     *
     * @param job the job to run
     */
    public abstract void post(Runnable job);

    /**
     * Tells if this TaskScheduler is still operational.
     *
     * @return true if the {@code TaskScheduler} is in a running, accepting state.
     */
    public abstract boolean isRunning();
}
