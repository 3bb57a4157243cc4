package com.galvator.boha.usbprinterlib.printstation;

/**
 * Runs blocks on the print station's work loop.
 */
public interface IExecutor {
    boolean post(Runnable block);

    /**
     * Runs the block and returns once it has run, or once the loop has quit without running it.
     */
    boolean postAndWait(Runnable block);
}
