package com.galvator.boha.usbprinterlib.printstation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs a block on the work loop and lets the posting thread wait until it has run.
 */
final class LockJob implements Runnable {
    private final Runnable block;
    private final CountDownLatch done = new CountDownLatch(1);

    LockJob(Runnable block) {
        this.block = block;
    }

    @Override
    public void run() {
        try {
            block.run();
        } finally {
            done.countDown();
        }
    }

    /**
     * Waits until the block has run, or until the worker has ended without running it (quitting
     * its looper drops queued jobs). True when the block has run.
     */
    boolean await(Thread worker) {
        try {
            while (!done.await(50, TimeUnit.MILLISECONDS)) {
                if (!worker.isAlive()) {
                    return done.getCount() == 0;
                }
            }
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }
}
