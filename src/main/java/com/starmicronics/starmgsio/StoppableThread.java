package com.starmicronics.starmgsio;

/**
 * A polling thread whose loop runs until requestStop; the stop also interrupts a sleep or wait.
 */
abstract class StoppableThread extends Thread {
    protected volatile boolean stopRequested = false;

    void requestStop() {
        stopRequested = true;
        interrupt();
    }
}
