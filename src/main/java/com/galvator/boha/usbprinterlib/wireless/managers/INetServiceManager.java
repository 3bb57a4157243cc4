package com.galvator.boha.usbprinterlib.wireless.managers;

import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_PSStatus;

import java.util.Collection;

/**
 * Finds the printers on the network and hands out their endpoints to the wireless print manager.
 */
public interface INetServiceManager extends IEndpointProvider {
    NetServiceDescriptor getNetServiceDescriptor(int id);

    Collection<NetServiceDescriptor> getResolvedServices();

    boolean isBrowsing();

    void onDestroy();

    void onStatusDidUpdate(PDataJob_PSStatus status);

    void startBrowse(IWirelessConfig config);

    void stopBrowse();
}
