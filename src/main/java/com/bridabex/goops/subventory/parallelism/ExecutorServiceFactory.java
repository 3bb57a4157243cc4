package com.bridabex.goops.subventory.parallelism;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceFactory {
    /**
     * Read once when the class loads.
     */
    private static final int POOL_SIZE = ThreadHelper.getNumberOfCores();

    private ExecutorService executorService;

    /***
     * @param isFixedPool indicates that fixed number pool thread service would be created or single thread Executor service
     *                    otherwise
     */
    public ExecutorServiceFactory(boolean isFixedPool) {

        // A single-thread executor is used when isFixedPool is false.
        if (isFixedPool) {
            executorService = Executors.newFixedThreadPool(POOL_SIZE);
        } else {
            executorService = Executors.newSingleThreadExecutor();
        }
    }

    /***
     * @param poolSize indicates size threads in the entire threadpool service
     * @param isFixedPool        indicates that fixed number pool thread service would be created or single thread Executor service
     *                           otherwise
     */
    public ExecutorServiceFactory(boolean isFixedPool, int poolSize) {

        // poolSize is ignored unless isFixedPool is true. Executors.newFixedThreadPool throws
        // IllegalArgumentException for zero or less.
        if (isFixedPool) {
            executorService = Executors.newFixedThreadPool(poolSize);
        } else {
            executorService = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * A null task throws IllegalArgumentException. After shutdown, the executor rejects new tasks
     * with RejectedExecutionException.
     */
    public <T extends Runnable> void executeTask(T workerTask) {
        if (executorService == null) {
            throw new IllegalArgumentException("executor service instance should be initialized");
        }

        if (workerTask != null) {
            executorService.execute(workerTask);
        } else {
            throw new IllegalArgumentException("workerTask instance should not be null");
        }
    }

    public boolean isExecutorTerminated() {
        return executorService.isTerminated();
    }

    private void shutDown() {
        if (!executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    private boolean awaitTermination() {
        try {
            // Long.MAX_VALUE nanoseconds is roughly 292 years, so this waits until every task is
            // done.
            return executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        // Returned when the wait is interrupted.
        return false;
    }

    /**
     * Tasks already submitted still run, and this call blocks until they finish.
     */
    public boolean shutDownAndAwaitTermination() {
        shutDown();
        return awaitTermination();
    }
}
