/*
 * Drives a USB label printer through the PrinterProxy client: binding its service, printing
 * bitmaps as rasters, reading status for three printer ports and the firmware version, and
 * cancelling jobs. Binding is lazy: a print requested while unbound is parked in pendingPrintJob
 * and sent from the connected callback, while a status request reports -100 at once and starts the
 * binding. Proxy callbacks update shared fields, recording scheduled job ids for cancellation,
 * caching the firmware string and retrying its read, and each finished print job is logged and
 * shown as a toast.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.galvator.boha.usbprinterlib.client.PrinterProxy;
import com.galvator.boha.usbprinterlib.privateData.ControlPipeRequest;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.Raster;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.bridabex.goops.entity.printer.PrinterStatus;

import java.util.ArrayList;
import java.util.Timer;

public class TransactPrinterHelper {
    private Context context;
    /**
     * Created by connectToPrinter or lazily by doConnectService; while null, isConnectedToService
     * reports false.
     */
    PrinterProxy printerProxy;

    private static final long timerPeriod = 500;
    private Timer pullTimer = null;
    private int tickCounter = 0;
    /**
     * Null until a firmware read finishes; afterwards it always starts with "FW: ".
     */
    private String firmwareVersion = null;
    /**
     * Set when the last firmware read failed; this flag or a null version makes every status reply
     * retry the read.
     */
    private boolean gotFirmwareError = false;
    /**
     * Ids of scheduled jobs in scheduling order; clickCancelPrint cancels the last one.
     */
    private ArrayList<Integer> printJobIds = new ArrayList<>(20);

    private boolean isDebugMode = false;

    private Toast lastToast;

    /**
     * Holds a single job: a second print before the service binds replaces the first.
     */
    private PrintJobParcel pendingPrintJob;

    int defaultPRID = 0;

    public TransactPrinterHelper(Context mContext) {
        this.context = mContext;
    }

    /**
     * Builds a new proxy on each call, replacing any earlier one, and starts its service without a
     * connection callback, so a parked pendingPrintJob is not sent from here.
     */
    public void connectToPrinter(Context mContext) {
        printerProxy = new PrinterProxy(mContext);
        printerProxy.startService();
    }


    private void doDisconnectService() {
        cleanupOnDisconnect();
    }

    /**
     * Queries ports 0, 1 and 2 one after another, each started from the previous reply, and calls
     * printerStatusInterface once all three are set. If port 0 reports -100 the chain stops there
     * and the callback gets a status with only the left printer filled.
     */
    public PrinterStatus getAllPrinterStatuses(PrinterStatusInterface printerStatusInterface) {
        PrinterStatus printerStatus = new PrinterStatus();

        StatusInterface leftStatusInterface = new StatusInterface() {
            @Override
            public void onSuccess(Integer returnedObject) {
                printerStatus.setLeftPrinter(returnedObject);
                if (returnedObject == -100) {
                    printerStatusInterface.onSuccess(printerStatus);
                } else {
                    StatusInterface rightStatusInterface = new StatusInterface() {
                        @Override
                        public void onSuccess(Integer returnedObject) {
                            printerStatus.setRightPrinter(returnedObject);
                            StatusInterface externalStatusInterface = new StatusInterface() {
                                @Override
                                public void onSuccess(Integer returnedObject) {
                                    printerStatus.setExternalPrinter(returnedObject);
                                    printerStatusInterface.onSuccess(printerStatus);
                                }
                            };
                            getPrinterStatus(2, externalStatusInterface);
                        }
                    };
                    getPrinterStatus(1, rightStatusInterface);
                }
            }
        };

        getPrinterStatus(0, leftStatusInterface);
        // Returned before the replies arrive, so its fields may still be unset; the callback tells
        // when it is complete.
        return printerStatus;
    }

    /**
     * Clearing the firmware state means the version is read again after reconnecting.
     */
    private void cleanupOnDisconnect() {
        firmwareVersion = null;
        gotFirmwareError = false;
        if (printerProxy != null) {
            printerProxy.disconnect();
        }
    }

    private void getPrinterStatus(int prid, final StatusInterface callback) {
        if (!isConnectedToService()) {
            // Starts binding and answers -100 synchronously, before this method returns, so
            // callers see the reply on the same call.
            doConnectService();
            callback.onSuccess(-100);
            return;
        }
        printerProxy.getPrinterPortStatus(prid, new PrinterProxy.PrinterStatusCallback() {
            @Override
            public void jobScheduled(int PRID, int jobId) {
            }

            @Override
            public void jobEnded(PrinterResponse response) {
                // The response's errorCode is what callers receive as the status; jobScheduled is
                // ignored.
                int resultStatus = response.errorCode;
                callback.onSuccess(resultStatus);
                if (gotFirmwareError || firmwareVersion == null) {
                    doRequestFirmwareVersion();  // try again
                }
            }
        });
    }

    private void doRequestFirmwareVersion() {

        if (!isConnectedToService()) {
            log("not connected (?)");
            return;
        }
        printerProxy.requestFirmwareVersion(1, new PrinterProxy.PrinterStatusCallback() {

            @Override
            public void jobScheduled(int PRID, int jobId) {
                log("start-fw-" + jobId);
            }

            @Override
            public void jobEnded(PrinterResponse response) {
                log("end-fw-" + response.debugDescription());

                firmwareVersion = "FW: ";
                if (response.success) {
                    gotFirmwareError = false;
                    int nFW = response.value;
                    // Formats the two lowest bytes, each followed by a dot: value 0x0302 gives
                    // "FW: 2.3.".
                    for (int ndxByte = 0; ndxByte < 2; ndxByte++) {
                        // take the lowest byte first
                        int nShift = 0xff;
                        String sV = String.format("%d.", nFW & nShift);
                        firmwareVersion += sV;
                        nFW = nFW >> 8;
                    }
                } else {
                    gotFirmwareError = true;
                    // A failed read leaves "FW: ???" and keeps gotFirmwareError set, so the next
                    // status reply retries.
                    firmwareVersion += "???";
                }
                log(firmwareVersion);
            }
        });
    }

    /**
     * getPrinterId operation
     *
     * @param prid PRID of connected printer
     */
    void getPrinterId(int prid) {
        if (!isConnectedToService()) {
            log("not connected (?)");
            return;
        }

        // The printer id reply is only logged, not returned.
        printerProxy.getPrinterId(prid, new PrinterProxy.PrinterStatusCallback() {
            @Override
            public void jobScheduled(int PRID, int jobId) {
                log("getPrinterId-start-#" + PRID + ": " + jobId);
            }

            @Override
            public void jobEnded(PrinterResponse response) {
                log("getPrinterId-end" + response.debugDescription());
            }
        });
    }

    /**
     * controlPipeRequest operation
     *
     * @param value value to send to the device
     */
    void controlPipeRequest(int value) {
        if (!isConnectedToService()) {
            log("not connected (?)");
            return;
        }

        ControlPipeRequest cpr = ControlPipeRequest.vendorRequest(value, 6, 0x4A00);
        // The request's outcome is only logged.
        printerProxy.controlPipeRequest(cpr, new PrinterProxy.PrinterStatusCallback() {
            @Override
            public void jobScheduled(int PRID, int jobId) {
                log("controlPipeRequest-start-" + jobId);
            }

            @Override
            public void jobEnded(PrinterResponse response) {
                log("controlPipeRequest-end-" + response.debugDescription());
            }
        });
    }


    public void printCurrentLabel(int printId, Bitmap labelBitmap, Integer copiesToPrint) {


        Raster raster;
        // The bitmap becomes a raster, and printId with the raster forms the job parcel that
        // carries the copy count.
        raster = Utils.rasterFromBitmap(labelBitmap);

        PrintJobParcel printParcel;
        printParcel = new PrintJobParcel(printId, raster);
        printParcel.setCopyNumber(copiesToPrint);

        if (isConnectedToService()) {
            doPrintJob(printParcel);
        } else {
            // Parked until doConnectService's connected callback sends it.
            pendingPrintJob = printParcel;
            doConnectService();
        }
    }

    private int sendPrnFile(int printer, int nCopies, String sPRNB64) {
        int error = 0;
        // Creates and starts a fresh proxy before each send; the outcome arrives later through the
        // callback, so the returned value is always the initial 0.
        connectToPrinter(context);

        printerProxy.printXLongContinuous(printer, new PrinterProxy.PrinterStatusCallback() {
            @Override
            public void jobScheduled(int PRID, int jobId) {
                log("jobScheduled #" + jobId + "; PRID# " + PRID);
                printJobIds.add(jobId);
            }

            @Override
            public void jobEnded(PrinterResponse response) {
                String msg = String.format("Print on %s printer: ", PRNCommands.Device.PrinterTitle(response.PRID));
                if (response.success) msg += "Success";
                else
                    msg += "Err (" + response.errorCode + ") " + PRNCommands.StatusToString(response.errorCode);
                log(msg);
                showToast(msg);
            }
        });

        return error;
    }

    private void doPrintJob(PrintJobParcel pp) {
        // The scheduled id is recorded for clickCancelPrint; the end reply is logged and toasted
        // with the printer title and, on failure, the error code and its text.
        printerProxy.print(pp, new PrinterProxy.PrinterStatusCallback() {
            @Override
            public void jobScheduled(int PRID, int jobId) {
                log("jobScheduled #" + jobId + "; PRID# " + PRID);
                printJobIds.add(jobId);
            }

            @Override
            public void jobEnded(PrinterResponse response) {
                String msg = String.format("Print on %s printer: ", PRNCommands.Device.PrinterTitle(response.PRID));
                if (response.success) msg += "Success";
                else
                    msg += "Err (" + response.errorCode + ") " + PRNCommands.StatusToString(response.errorCode);
                log(msg);
                showToast(msg);
            }
        });
    }

    private boolean isConnectedToService() {
        return (printerProxy != null) && printerProxy.isConnectedToService();
    }

    /**
     * Cancelling the previous toast keeps replies from back-to-back jobs from queueing behind each
     * other.
     */
    private void showToast(String text) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        lastToast.show();
    }

    private static void log(String text) {
        // Writes at debug level under its own tag, outside SubwayLog's level switches.
        android.util.Log.d("MainActivity", text);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // UI SECTION


    void clickConnectService(View v) {
        log("connect");
        doConnectService();
    }


    void clickDisconnectService(View v) {
        log("disconnect");
        doDisconnectService();
    }

    void clickGetStatus(View v) {
        log("get status");
        if (!isConnectedToService()) {
            log("not connected (?)");
            return;
        }
        // The result callback is empty; the query still triggers a firmware retry if one is due.
        getAllPrinterStatuses(new PrinterStatusInterface() {
            @Override
            public void onSuccess(PrinterStatus printerStatus) {

            }
        });
    }

    /**
     * Ids are not removed after cancelling, so calling again targets the same job.
     */
    public void clickCancelPrint() {
        log("cancel print");
        if (!isConnectedToService()) {
            log("not connected (?)");
            return;
        }

        // With no recorded jobs, job id 0 is cancelled.
        int printId = 0;
        if (!printJobIds.isEmpty()) {
            printId = printJobIds.get(printJobIds.size() - 1);  // use last print-id
        }
        printerProxy.cancelPrinting(printId, new PrinterProxy.PrinterSimpleTaskCallback() {
            @Override
            public void onResult(boolean success) {
                log("Cancel : " + success);
            }
        });
    }

    public void clickCancelAll() {
        log("cancel print");
        if (!isConnectedToService()) {
            log("not connected (?)");
            return;
        }

        // The callback logs the same message whatever success is.
        printerProxy.cancelAllPrintJobs(new PrinterProxy.PrinterSimpleTaskCallback() {
            @Override
            public void onResult(boolean success) {
                log("All cancelled");
            }
        });
    }


    /**
     * Reuses an existing proxy; when binding completes the firmware version is read and any parked
     * job is sent, and a later disconnect resets the firmware state and disconnects the proxy.
     */
    void doConnectService() {
        if (isConnectedToService()) {
            log("already connected");
            return;
        }
        if (printerProxy == null) {
            printerProxy = new PrinterProxy(context);
        }
        printerProxy.connectToService(new PrinterProxy.ServiceConnectionCallback() {
            @Override
            public void connected() {
                log("svc connected");
                doRequestFirmwareVersion();

                if (pendingPrintJob != null) {
                    doPrintJob(pendingPrintJob);
                    // Cleared after sending so a later reconnect does not print it again.
                    pendingPrintJob = null;
                }
            }

            @Override
            public void disconnected() {
                log("svc disconnected");
                cleanupOnDisconnect();
            }
        });


    }

    /**
     * Both callbacks have only a success method; a port status of -100 signals that the service
     * was not bound.
     */
    public interface StatusInterface {void onSuccess(Integer returnedObject);}
    public interface PrinterStatusInterface {void onSuccess(PrinterStatus printerStatus);}

}
