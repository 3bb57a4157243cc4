/*
 * An OutputStream over the OUT endpoint of a USB device connection. Each write sends the given
 * slice in one bulk transfer and throws IOException unless the device accepted exactly that many
 * bytes; single-byte writes always throw.
 */
package com.galvator.boha.usbprinterlib.printer;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.Utils;

import java.io.IOException;
import java.io.OutputStream;

public class USBOutputStream extends OutputStream {
    private final UsbDeviceConnection mUsbDeviceConnection;
    private final UsbEndpoint mOutEndpoint;
    /**
     * Timeout in milliseconds passed to bulkTransfer; 2000 by default, changed by setTimeout.
     */
    private int BulkTransferTimeout = 2000;
    private int rqCounter = 0;
    private int debugLevel = 0;

    public USBOutputStream(UsbDeviceConnection connection, USBEndpoints usbEndpoints) {
        mUsbDeviceConnection = connection;
        mOutEndpoint = usbEndpoints.epOut;
    }

    private void log(String text) {
        Log.d("USB.OS", text);
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    public void setTimeout(int BulkTransferTimeout) {
        this.BulkTransferTimeout = BulkTransferTimeout;
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        // Reads buffer.length before delegating, so a null buffer throws NullPointerException here
        // rather than returning at the null check below.
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int off, int length) throws IOException {

        rqCounter++;

        // Empty input returns without a transfer, after the request counter has already been
        // incremented.
        if (buffer == null || buffer.length == 0 || length == 0)
            return;

        // One transfer per call, with no retry or chunking; any short or failed transfer reaches
        // the length check below.
        int result = mUsbDeviceConnection.bulkTransfer(mOutEndpoint, buffer, off, length, BulkTransferTimeout);

        if (debugLevel > 2) {
            String slog;
            int max_bytes = 48;
            // The header shows the whole array length rather than the slice length. From level 4
            // up it adds at most 48 bytes in hex plus the count left out; for example, a 100-byte
            // write shows 48 bytes and then "++52".
            slog = String.format("bwr:#%03d [%02d->%02d]", rqCounter, buffer.length, result);
            if (debugLevel > 3) {
                slog += Utils.hexBufferToStringShort(buffer, off, (length > max_bytes) ? max_bytes : length);
                if (length > max_bytes)
                    slog += String.format("++%d", length - max_bytes);
            }
            log(slog);
        }

        // A negative result also fails this check, so transfer errors surface as IOException.
        if (result != length) {
            throw new IOException("wrong byte number (" + length + " != " + result + ")");
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        throw new IOException("method not implemented");
    }

}
