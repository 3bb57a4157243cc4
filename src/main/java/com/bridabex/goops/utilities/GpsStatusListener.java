package com.bridabex.goops.utilities;

/**
 * Listener for the GPS status changes
 */

public interface GpsStatusListener {

    /**
     * Called with true when GPS is enabled and false when it is disabled.
     */
    void gpsStatus(boolean isGPSEnable);
}
