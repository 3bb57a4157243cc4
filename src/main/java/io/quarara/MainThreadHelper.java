/*
 * Delivers result callbacks and runs tasks on the main looper. Calls made on the main thread run
 * at once, and calls from other threads post to a shared main-thread handler.
 */
package io.quarara;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

abstract class MainThreadHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    static void invokeCallbackError(final ResultCallback callback, Error error) {
        invokeCallback(callback, error, null);
    }

    static void invokeCallback(final ResultCallback callback, Error error, Object result) {
        if (callback == null) {
            return;
        }

        // With both error and result null the callback is never invoked, on any thread. An error
        // is passed along with any result.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (error != null) {
                callback.onResult(error, result);
            } else if (result != null) {
                callback.onResult(null, result);
            }
        } else if (error != null) {
            handler.post(() -> deliverError(callback, error, result));
        } else if (result != null) {
            handler.post(() -> deliverResult(callback, result));
        }
    }

    static void invokeCallbackSuccess(ResultCallback callback, Object result) {
        invokeCallback(callback, null, result);
    }

    /**
     * Blocks a background caller until the posted task has finished on the main thread. On the
     * main thread the task runs inline, so that thread never waits on itself.
     */
    static void runOnMainThreadAndWait(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            CountDownLatch latch = new CountDownLatch(1);

            handler.post(() -> runAndCountDown(task, latch));

            try {
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before converting to an unchecked exception; the
                // posted task may still run later.
                Thread.currentThread().interrupt();
                throw new RuntimeException("Interrupted while waiting for task to complete", e);
            }
        }
    }

    private static void deliverError(ResultCallback callback, Error error, Object result) {
        callback.onResult(error, result);
    }

    private static void deliverResult(ResultCallback callback, Object result) {
        callback.onResult(null, result);
    }

    private static void runAndCountDown(Runnable task, CountDownLatch latch) {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }
}
