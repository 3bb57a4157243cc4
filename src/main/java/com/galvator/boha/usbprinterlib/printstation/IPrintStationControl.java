package com.galvator.boha.usbprinterlib.printstation;

import android.os.Bundle;

import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;

/**
 * What the service's message handlers ask of the print station: reboot the device, reconnect the
 * USB printers, share them on the network, stop; and the configuration and printer manager they share.
 */
public interface IPrintStationControl {
    String reboot(String cmd);

    /**
     * Asks for USB permissions again; the result text is under "KEY_STRING_VALUE".
     */
    Bundle reconnect(int flags);

    void startNetSharing();

    void stop();

    IConfiguration getConfiguration();

    IPrintManager getPrinterManager();
}
