package com.bridabex.goops.subventory.parallelism;

/**
 * Facts about the running thread and the device's processors, for the per-thread realms and the
 * executor pool size.
 */
public final class ThreadHelper {

    private ThreadHelper() {
    }

    public static long getCurrentThreadId() {
        return Thread.currentThread().getId();
    }

    public static int getNumberOfCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
