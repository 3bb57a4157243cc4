/*
 * Shows client code driving the print service through an IPrintProxy obtained in the constructor.
 * connectToService has to be called, and the proxy has to report itself connected, before any
 * print method acts: each of the three print methods checks isConnectedToService first and
 * otherwise only logs and returns. printBitmap_simple hands the bitmap straight to the proxy.
 * printBitmap_extended and printLabelExample instead build a PrintJobParcel with a copy number and
 * a tag, and pass a GenericCallback whose four methods log the job as it is scheduled, changed,
 * started and ended.
 */
package com.galvator.boha.usbprinterlib.examples;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.galvator.boha.usbprinterlib.client.PrinterProxy;
import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.interfaces.IPrintProxy;

public class Example {
    final static String TAG = "Example";
    final IPrintProxy printProxy;

    final int TWIPS = 1440;

    /**
     * Set once when the object is built, not on each click, so every job tagged by this instance
     * carries the same millisecond value.
     */
    long clickButtonTimestamp = System.currentTimeMillis();

    public Example(Context context) {
        this.printProxy = PrinterProxy.newInstance(context);
    }

    private boolean isConnectedToService() {
        // A null proxy counts as not connected, so the print methods log and return instead of
        // throwing.
        return printProxy != null && printProxy.isConnectedToService();
    }


    public void connectToService() {

        IPrintProxy.ServiceConnectionCallback callback = new IPrintProxy.ServiceConnectionCallback() {
            @Override
            public void connected() {
                Log.i(TAG, "Print Service is connected");
            }

            @Override
            public void onServiceError() {

            }

            @Override
            public void disconnected() {
                Log.i(TAG, "Print Service is disconnected");
            }
        };

        // Connection changes come back through the callback above, which only logs them and keeps
        // no state; isConnectedToService asks the proxy directly each time.
        printProxy.connectToService(callback);
    }

    /// simple - do not handle result callback
    void printBitmap_simple(Bitmap bitmap) {
        if (!isConnectedToService()) {
            Log.i(TAG, "not connected to service, please connect first");
            return;
        }
        // Passes null where printBitmap_extended passes a callback, so this method never sees the
        // job id or how the job ends.
        printProxy.print(1, bitmap, 1, null);
    }

    /// extended - handle result callback
    void printBitmap_extended(Bitmap bitmap) {
        if (!isConnectedToService()) {
            Log.i(TAG, "not connected to service, please connect first");
            return;
        }

        PrintJobParcel printJobParcel = new PrintJobParcel(1, bitmap, false);
        printJobParcel.setCopyNumber(1);
        // The tag travels with the job; here it holds only the construction timestamp, as the
        // fixed prefix followed by that millisecond value.
        printJobParcel.sTag = "click-print-button-time: " + clickButtonTimestamp;

        // jobScheduled receives the printer and job numbers directly, while the other three read
        // jobId and PRID from the PrinterResponse.
        IPrintProxy.GenericCallback<PrinterResponse> callback = new IPrintProxy.GenericCallback<PrinterResponse>() {

            @Override
            public void jobScheduled(int printerName, int jobId) {
                Log.i(TAG, "job #" + jobId + " scheduled on printer #" + printerName);
            }

            @Override
            public void jobChanged(PrinterResponse response) {
                Log.i(TAG, "job #" + response.jobId + " changed on printer #" + response.PRID);
            }

            @Override
            public void jobStarted(PrinterResponse response) {
                Log.i(TAG, "job #" + response.jobId + " started on printer #" + response.PRID);
            }

            @Override
            public void jobEnded(PrinterResponse response) {
                Log.i(TAG, "job #" + response.jobId + " ended on printer #" + response.PRID);
            }
        };
        printProxy.print(printJobParcel, callback);
    }

    /**
     * Same flow as printBitmap_extended, but the caller picks the printer and lenOrLineRepeat
     * becomes the copy number set on the job.
     */
    void printLabelExample(int printerId, Bitmap bitmap, int lenOrLineRepeat) {
        if (!isConnectedToService()) {
            Log.i(TAG, "not connected to service");
            return;
        }
        PrintJobParcel printJobParcel = new PrintJobParcel(printerId, bitmap, false);
        printJobParcel.setCopyNumber(lenOrLineRepeat);
        printJobParcel.sTag = "click-print-button-time: " + clickButtonTimestamp;
        IPrintProxy.GenericCallback<PrinterResponse> callback = new IPrintProxy.GenericCallback<PrinterResponse>() {

            @Override
            public void jobScheduled(int printerName, int jobId) {
                Log.i(TAG, "job #" + jobId + " scheduled on printer #" + printerName);
            }

            @Override
            public void jobChanged(PrinterResponse response) {
                Log.i(TAG, "job #" + response.jobId + " changed on printer #" + response.PRID);
            }

            @Override
            public void jobStarted(PrinterResponse response) {
                Log.i(TAG, "job #" + response.jobId + " started on printer #" + response.PRID);
            }

            @Override
            public void jobEnded(PrinterResponse response) {
                Log.i(TAG, "job #" + response.jobId + " ended on printer #" + response.PRID);
            }
        };

        printProxy.print(printJobParcel, callback);
    }


}
