package com.galvator.boha.usbprinterlib.wireless.managers;

/**
 * Told when network discovery finds, updates or loses a printer service.
 */
public interface IConnectionCallback {
    void didFindService(NetServiceDescriptor nsd);

    void didLoseService(NetServiceDescriptor nsd);

    void didUpdateService(NetServiceDescriptor nsd);
}
