/*
 * Reports connectivity through a ConnectivityManager passed in by the caller. getActiveNetworkType
 * picks which transport is connected, preferring WiFi, while isNetworkAvailable only asks whether
 * the active network is connected.
 */
package me.pushy.sdk.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {
    /**
     * If both WiFi and mobile are connected, WiFi is returned; if neither is, -1 is returned, so
     * callers must treat -1 as offline.
     */
    public static int getActiveNetworkType(ConnectivityManager connectivityManager) {
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Check for WiFi connection
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            return ConnectivityManager.TYPE_WIFI;
        }

        // WiFi not available, check for Mobile connection
        if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
            return ConnectivityManager.TYPE_MOBILE;
        }

        // No connection available
        return -1;
    }

    public static boolean isNetworkAvailable(ConnectivityManager connectivityManager) {
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
