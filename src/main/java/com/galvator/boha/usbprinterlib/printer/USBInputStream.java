/*
 * An InputStream over the IN endpoint of a USB device connection. Each read(byte[]) is one
 * blocking bulk transfer with a configurable timeout, and it returns the bulkTransfer result
 * directly.
 */
package com.galvator.boha.usbprinterlib.printer;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class USBInputStream extends InputStream {
    private final UsbDeviceConnection mUsbDeviceConnection;
    private final UsbEndpoint mInEndpoint;
    /**
     * Timeout in milliseconds passed to bulkTransfer; 2000 by default, changed by setTimeout.
     */
    private int BulkTransferTimeout = 2000;
    private int rqCounter = 0;
    private int debugLevel = 0;

    public USBInputStream(UsbDeviceConnection connection, USBEndpoints usbEndpoints) {
        mUsbDeviceConnection = connection;
        mInEndpoint = usbEndpoints.epIn;
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    public void setTimeout(int BulkTransferTimeout) {
        this.BulkTransferTimeout = BulkTransferTimeout;
    }

    private void log(String text) {
        Log.d("USB.IS", text);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // The counter is incremented before the empty-buffer check, so empty reads still use up a
        // request number in the log.
        rqCounter++;

        if (buffer == null || buffer.length == 0)
            return 0;

        // The result is returned as is: a negative bulkTransfer value is passed back without an
        // exception, and one transfer may fill only part of the buffer.
        int result = mUsbDeviceConnection.bulkTransfer(mInEndpoint, buffer, buffer.length, BulkTransferTimeout);

        // From debugLevel 3 up, each read logs its request number and result, plus the received
        // bytes in hex when the result is positive.
        if (debugLevel > 2) {
            String slog;
            slog = String.format("brd:#%03d [%02d]", rqCounter, result);
            if (debugLevel > 2) {
                if (result > 0) {
                    slog += "{";
                    for (int i = 0; i < result; i++)
                        slog += String.format("%02X ", buffer[i]);
                    slog += "}";
                } else if (result == 0) {
                    slog += "?ok?";
                } else {
                    slog += "err";
                }
            }
            log(slog);
        }

        return result;
    }

    @Override
    public int read() throws IOException {
        return 0;
    }

}
