package com.galvator.boha.usbprinterlib.wireless.managers.helpers;

import android.net.nsd.NsdManager;

/**
 * Names of the NsdManager failure codes, for the log.
 */
public final class NetServiceError {

    private NetServiceError() {
    }

    public static String getErrorCodeString(int errorCode) {
        switch (errorCode) {
            case NsdManager.FAILURE_INTERNAL_ERROR:
                return "FAILURE_INTERNAL_ERROR";
            case NsdManager.FAILURE_ALREADY_ACTIVE:
                return "FAILURE_ALREADY_ACTIVE";
            case NsdManager.FAILURE_MAX_LIMIT:
                return "FAILURE_MAX_LIMIT";
            default:
                return "error " + errorCode;
        }
    }
}
