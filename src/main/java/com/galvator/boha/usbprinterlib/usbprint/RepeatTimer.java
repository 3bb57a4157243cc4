/*
 * Runs a callback once after a fixed delay on its own single-thread executor, and refuses new
 * requests while one is pending. scheduleOnce sets isLoaded and schedules the run, which clears
 * the flag when done. cancel shuts the executor down and clears the flag at once, so the next
 * request builds a new executor.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * offer a thread execution once after delay period.
 *
 */
public final class RepeatTimer {

    private ScheduledExecutorService mRepeatTimer = null;
    private final long delayMs;
    private final Runnable callback;
    /**
     * True from scheduleOnce until the run ends or cancel is called.
     */
    private volatile boolean isLoaded = false;

    public RepeatTimer(long delayMs, Runnable callback) {
        this.delayMs = delayMs;
        this.callback = callback;
    }

    private synchronized void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    /**
     * cancel job.
     */
    public synchronized void cancel() {

        if ( !isLoaded() )
            return;

        if (null != mRepeatTimer) {
            // shutdownNow drops the pending run and interrupts one in progress.
            mRepeatTimer.shutdownNow();
            mRepeatTimer = null;
        }
        // the cancelled run will never reset the flag itself
        setLoaded(false);
    }

    /**
     * check schedule
     *
     * @return true when timer active
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * schedule execution once after time span
     *
     * @return true when scheduled
     */
    public synchronized boolean scheduleOnce() {

        if  (null == callback)
            return false;

        if (isLoaded())
            return false;

        // The executor is kept between runs and reused until cancel.
        if (null == mRepeatTimer)
            mRepeatTimer = Executors.newSingleThreadScheduledExecutor();

        final ScheduledExecutorService timer = mRepeatTimer;
        final Runnable task = new Runnable() {
            public void run() {

                try {
                    callback.run();
                } finally {
                    synchronized (RepeatTimer.this) {
                        // Comparing against the executor captured at scheduling keeps a run from a
                        // cancelled executor from clearing the flag of a newer schedule.
                        if (mRepeatTimer == timer)
                            setLoaded(false);
                    }
                }
            }
        };

        setLoaded(true);

        mRepeatTimer.schedule(task, delayMs, TimeUnit.MILLISECONDS );
        return true;
    }
}
