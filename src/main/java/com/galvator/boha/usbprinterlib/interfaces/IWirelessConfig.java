package com.galvator.boha.usbprinterlib.interfaces;

/**
 * How the wireless print manager finds its printer: Auto discovers printers on the network,
 * Predefined uses host and port, SelectedId prefers the discovered printer with the given id.
 */
public interface IWirelessConfig {

    enum Mode {
        Auto,
        Predefined,
        SelectedId,
    }

    String getHost();

    int getPort();

    Mode getMode();

    int getId();
}
