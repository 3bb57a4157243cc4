/*
 * Finds one IN and one OUT endpoint on a USB interface and holds them as a final pair for the USB
 * stream classes; the private constructor makes create the only way to build one.
 */
package com.galvator.boha.usbprinterlib.printer;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.util.Log;

public class USBEndpoints {
    public final UsbEndpoint epIn, epOut;

    private USBEndpoints(UsbEndpoint epIn, UsbEndpoint epOut) {
        this.epIn = epIn;
        this.epOut = epOut;
    }

    public static USBEndpoints create(UsbInterface usbInterface) {
        if (usbInterface == null) {
            Log.d("USBEndpoints", "null usbInterface");
            return null;
        }
        int epNum = usbInterface.getEndpointCount();
        UsbEndpoint epIn = null, epOut = null;
        // When several endpoints share a direction, the last one scanned is kept; endpoint type is
        // not checked.
        for (int i = 0; i < epNum; i++) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            if (ep.getDirection() == UsbConstants.USB_DIR_IN)
                epIn = ep;
            else if (ep.getDirection() == UsbConstants.USB_DIR_OUT)
                epOut = ep;
        }
        // Returns null unless both directions were found.
        if (epIn != null && epOut != null)
            return new USBEndpoints(epIn, epOut);
        return null;
    }
}
