/*
 * Declares a no-argument start and stop pair for implementers to provide.
 */
package com.bridabex.networking;

public interface NetworkCallbacks {
    void start();
    void stop();
}
