package com.galvator.boha.usbprinterlib.printstation;

import java.util.concurrent.CountDownLatch;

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

    void await() {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
