package com.galvator.boha.usbprinterlib.wireless.managers.helpers;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * The listener handed to NsdManager.discoverServices; it passes each discovery event on to the
 * listener it wraps, so a new discovery gets a new registration object.
 */
public final class DiscoveryListenerWrap implements NsdManager.DiscoveryListener {
    private final NsdManager.DiscoveryListener listener;

    public DiscoveryListenerWrap(NsdManager.DiscoveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        listener.onStartDiscoveryFailed(serviceType, errorCode);
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        listener.onStopDiscoveryFailed(serviceType, errorCode);
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
        listener.onDiscoveryStarted(serviceType);
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        listener.onDiscoveryStopped(serviceType);
    }

    @Override
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        listener.onServiceFound(serviceInfo);
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        listener.onServiceLost(serviceInfo);
    }
}
