package com.galvator.boha.usbprinterlib.dut;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * The USB pipes to the DUT: its device, interface 0 and the bulk endpoints in each direction, and
 * the connection once DUTPullStatusThread opens it (guarded by sync). lastError holds the last
 * open's outcome.
 */
public class DeviceChannel {
    public final Object sync = new Object();
    public final UsbManager usbManager;
    public final UsbDevice device;
    public final UsbInterface usbInterface;
    public final UsbEndpoint epIn;
    public final UsbEndpoint epOut;
    public UsbDeviceConnection usbDevConnection;
    public int lastError = 0;

    public DeviceChannel(UsbManager usbManager, UsbDevice device, UsbInterface usbInterface, UsbEndpoint epIn, UsbEndpoint epOut) {
        this.usbManager = usbManager;
        this.device = device;
        this.usbInterface = usbInterface;
        this.epIn = epIn;
        this.epOut = epOut;
    }

    /** Valid when the device, its interface and both endpoints were found. */
    public boolean isValid() {
        return usbManager != null && device != null && usbInterface != null && epIn != null && epOut != null;
    }
}
