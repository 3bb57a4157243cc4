package com.galvator.boha.usbprinterlib.interfaces;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo2;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;
import com.galvator.boha.usbprinterlib.printerInfo.TextFileContent;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;

import java.util.ArrayList;

/**
 * Client-side entry point to the print service. Requests report their results through the
 * callbacks passed in.
 */
public interface IPrintProxy {
    /**
     * The doc comment below sets the order: jobScheduled when the request is queued, then
     * jobStarted, zero or more jobChanged, and jobEnded.
     */
    interface GenericCallback<T> {
        /**
         * callbacks for print job management calls - for moment of request scheduling and for moment when print
         * starts, changes and ends
         */

        void jobScheduled(int jobId, int queuePosition);

        void jobStarted(T responseData);

        void jobChanged(T responseData);

        void jobEnded(T responseData);
    }

    /**
     * Makes jobChanged a no-op, so subclasses only need to implement jobScheduled, jobStarted and
     * jobEnded.
     */
    abstract class Callback<T> implements GenericCallback<T> {
        @Override
        public void jobChanged(T responseData) {/**/}
    }

    /**
     * callback implementation to get processing result of request
     *
     * @param <T> some returntype
     */

    interface ResultCallback<T> {
        /**
         * Receives the outcome of a single request.
         */
        void onResult(T responseData);
    }

    interface ServiceConnectionCallback {
        /**
         * called when connection to service is established
         */
        void connected();

        /**
         * called when service has been disconnected
         */
        void disconnected();

        /**
         * called on service error
         */
        void onServiceError();
    }

    void startService();

    boolean isConnectedToService();

    void setErrorHandler(ResultCallback<PrinterResponse> callback);

    /**
     * The callback is told when the connection is made, lost, or fails with a service error.
     */
    boolean connectToService(ServiceConnectionCallback callback);

    void disconnect();

    SystemInfoEx getCachedSystemInfo();

    String libVersion();

    boolean requestPrinterStatus(int printerId, GenericCallback<PrinterStatusResponse> callback);

    boolean print(IPrintJob job, GenericCallback<PrinterResponse> callback);

    /**
     * Prints a file by name instead of a bitmap. PridFlags is passed through unchanged.
     */
    boolean print(int printerId, String fileName, int PridFlags, GenericCallback<PrinterResponse> callback);

    boolean print(int printerId, Bitmap image, int PridFlags, GenericCallback<PrinterResponse> callback);

    boolean cancelPrinting(int jobId, ResultCallback<Boolean> callback);

    /**
     * sets debugging text level printed into log
     *
     * @param level debug level
     */
    boolean setDebugLevel(int level, ResultCallback<Boolean> callback);

    boolean setWirelessConfig(IWirelessConfig config, ResultCallback<IWirelessConfig> callback);

    boolean getWirelessConfig(ResultCallback<IWirelessConfig> callback);

    boolean setContrast(float contrast, ResultCallback<Float> callback);

    boolean getEthernetMacAddr(ResultCallback<TextFileContent> callback);

    boolean getTextFile(String fileName, ResultCallback<TextFileContent> callback);

    boolean sendFile(int Prid, ParcelFileDescriptor fileDescriptor, GenericCallback<PrinterResponse> callback);

    boolean listAllPrinters(ResultCallback<ArrayList<DeviceInfo>> callback);

    boolean listAllPrinters2(ResultCallback<ArrayList<DeviceInfo2>> callback);

    /**
     * unsubscribes from printer updates for all printers
     *
     * @return success of requested operation
     */
    boolean stopStatusUpdate();

    /**
     * subscribe to get status update with specified printerId
     *
     * @param printerId  printer id to get status
     * @param updateInfo callback called with status update
     * @return success of requested operation
     */
    boolean subscribeToPrinterStatusUpdate(int printerId, ResultCallback<PrinterStatusResponse> updateInfo);

    /**
     * Uses GenericCallback, so the caller receives the scheduling and job-lifecycle calls as well
     * as the version string.
     */
    boolean requestFirmwareVersion(int printerId, GenericCallback<String> callback);

    boolean cancelAllPrintJobs(ResultCallback<Boolean> callback);

    boolean getSystemInfo(ResultCallback<SystemInfo> callback);

    boolean getSystemInfoEx(ResultCallback<SystemInfoEx> callback);
}
