/*
 * Client-side wrapper that turns printer requests into Android Messages and routes each reply back
 * to a callback for that request. Every job method builds a Message whose what is a request code
 * from Constants, with arg1 carrying the PRID where one applies, and passes it to sendJob. sendJob
 * attaches a fresh reply Messenger on the main looper and hands the message to the inherited
 * sendMessage. Replies are matched to the request by their request-code bits and split by their
 * low status byte into jobScheduled and jobEnded. connectToService must have connected first, or
 * sendJob sends nothing.
 */
package com.galvator.boha.usbprinterlib.client;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.Constants;
import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.interfaces.IPrintProxy;
import com.galvator.boha.usbprinterlib.privateData.ControlPipeRequest;

/**
 * A proxy to the print service with job callbacks: each request is answered with "scheduled"
 * (PRID, job id) and "ended" (the service's PrinterResponse).
 */
public class PrinterProxy extends PrinterProxyImp {

    /**
     * Receives the two reply stages sendJob recognises; both calls arrive on the main thread
     * because the reply Handler is bound to the main looper.
     */
    public interface PrinterStatusCallback {
        void jobScheduled(int PRID, int jobId);

        void jobEnded(PrinterResponse response);
    }

    public interface PrinterSimpleTaskCallback {
        void onResult(boolean success);
    }

    public interface ServiceConnectionCallback {
        void connected();

        void disconnected();
    }

    public PrinterProxy(Context context) {
        super(context, Constants.SERVICE_INTENT(context));
    }

    private static void log(String message) {
        Log.d("PrinterProxy", message);
    }

    /**
     * Builds the base implementation rather than a PrinterProxy, so the result offers only the
     * IPrintProxy surface and none of the callback-typed methods below.
     */
    public static IPrintProxy newInstance(Context context) {
        Intent intent = Constants.SERVICE_INTENT(context);
        return new PrinterProxyImp(context, intent);
    }

    /** A service error counts as a lost connection. */
    public boolean connectToService(final ServiceConnectionCallback callback) {
        // Adapts the simpler callback to the inherited three-method form; onServiceError and
        // disconnected both end in callback.disconnected, so a caller cannot tell them apart.
        return connectToService(new IPrintProxy.ServiceConnectionCallback() {
            @Override
            public void connected() {
                callback.connected();
            }

            @Override
            public void disconnected() {
                callback.disconnected();
            }

            @Override
            public void onServiceError() {
                callback.disconnected();
            }
        });
    }

    public boolean getPrinterPortStatus(int PRID, PrinterStatusCallback callback) {
        return sendJob(request(Constants.MESSAGE_PRINTER_STATUS, PRID), callback);
    }

    public boolean requestFirmwareVersion(int PRID, PrinterStatusCallback callback) {
        return sendJob(request(Constants.MESSAGE_FIRMWARE_VERSION, PRID), callback);
    }

    /** The printer's serial number. */
    public boolean getPrinterId(int PRID, PrinterStatusCallback callback) {
        return sendJob(request(Constants.MESSAGE_GET_SERIAL, PRID), callback);
    }

    /** Sent on the service's scheduled control-pipe path. */
    public boolean controlPipeRequest(ControlPipeRequest request, PrinterStatusCallback callback) {
        Message message = request.makeMessage();
        // makeMessage may set its own what; it is overwritten with the scheduled control-pipe
        // code, not MESSAGE_CONTROL_PIPE_REQUEST_NOW.
        message.what = Constants.MESSAGE_CONTROL_PIPE_REQUEST;
        return sendJob(message, callback);
    }

    public boolean print(PrintJobParcel job, PrinterStatusCallback callback) {
        return sendJob(job.makeMessage(Constants.MESSAGE_PRINT), callback);
    }

    /** Starts or stops the service's continuous print. */
    public boolean printXLongContinuous(int PRID, PrinterStatusCallback callback) {
        return sendJob(request(Constants.MESSAGE_PRINT_DBG_CONTINUOUS, PRID), callback);
    }

    /**
     * Wraps the simple callback in the inherited overload's Boolean callback; the result is
     * whatever that overload reports.
     */
    public boolean cancelPrinting(int jobId, final PrinterSimpleTaskCallback callback) {
        return cancelPrinting(jobId, (Boolean success) -> callback.onResult(success));
    }

    public boolean cancelAllPrintJobs(final PrinterSimpleTaskCallback callback) {
        return cancelAllPrintJobs((Boolean success) -> callback.onResult(success));
    }

    /**
     * Builds a bare request with only what and arg1 set; arg1 holds the PRID, the same slot
     * FileJobParcel.makeMessage fills.
     */
    private static Message request(int what, int PRID) {
        Message message = Message.obtain(null, what);
        message.arg1 = PRID;
        return message;
    }

    private boolean sendJob(Message message, final PrinterStatusCallback callback) {
        // Returns false before replyTo is set, so nothing is sent and no callback fires when there
        // is no service connection.
        if (!isConnectedToService()) return false;
        final int command = message.what;
        // A new Messenger per call gives each request its own reply channel, and command is
        // captured so only replies to this request are handled. Example: for MESSAGE_PRINT
        // (0x000100) a reply of 0x000101 leads to jobScheduled and 0x000102 to jobEnded.
        message.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message reply) {
                // Replies for another request code are only logged; matching replies whose status
                // is neither JOBID nor END, such as CHANGE (0x03) or START (0x04), fall through
                // all branches and are dropped.
                if ((reply.what & Constants.MESSAGE_MASK) != command) {
                    log("unexpected reply " + Constants.MessageAndStatusName(reply.what));
                } else if ((reply.what & Constants.MESSAGE_RESPONSE_MASK) == Constants.MESSAGE_RESPONSE_JOBID) {
                    // For a JOBID reply arg1 holds the PRID and arg2 the job id.
                    callback.jobScheduled(reply.arg1, reply.arg2);
                } else if ((reply.what & Constants.MESSAGE_RESPONSE_MASK) == Constants.MESSAGE_RESPONSE_END) {
                    callback.jobEnded(PrinterResponse.fromMessage(reply));
                }
            }
        });
        // The boolean comes from the inherited sendMessage; it says whether the message went out,
        // not whether the job succeeded.
        return sendMessage(message);
    }
}
