/*
 * Answers service messages for a mock wireless printer, backed by FileStoragePrintManager instead
 * of hardware. handleMessage strips flag bits from the command code, asks the storage manager for
 * printers, descriptors, properties or status, or has it save a print job, then replies at once.
 * Each reply is a new Message carrying the command ORed with MESSAGE_RESPONSE_END and the sender's
 * replyTo, passed to doReply. Commands that need a device go to methodNotSupported. Cancel
 * requests get a reply without reaching the manager. setDebugLevel, onDestroy and stopManager
 * forward to the storage manager.
 */
package com.galvator.boha.usbprinterlib.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.Constants;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.UsbDevDescriptor;
import com.galvator.boha.usbprinterlib.filestorage.FileStoragePrintManager;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printstation.IPrintStationControl;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;

import java.util.ArrayList;

/**
 * Message handler for a mock Wireless printer.<br>
 * Print jobs are saved by {@link FileStoragePrintManager}.
 */
public class MessageHandlerFileStorage extends MessageHandlerAbstract {
    /**
     * Built in the constructor after super() returns, from the inherited configuration, so every
     * case below can use it.
     */
    private final FileStoragePrintManager printManager;
    private int debugLevel=0;

    private void logm(int what, String text){
        if (debugLevel>0)
            Log.d(TAG(), Constants.MessageName(what) + " : " + text);
    }

    public MessageHandlerFileStorage(Context context, IPrintServiceControl service, IPrintStationControl callbacks) {
        // Opens the private "Service.prefs" preferences file and hands it to the base class; the
        // USB handler opens the same file the same way.
        super(context, service, callbacks, context.getSharedPreferences("Service.prefs", Context.MODE_PRIVATE));
        printManager=new FileStoragePrintManager(context, configuration);
    }

    @Override
    protected String TAG() {
        return "MHandlerFS";
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class sees the message first; when overHandleMessage returns true the message
        // counts as handled and nothing below runs.
        if (overHandleMessage(msg)) return;

        // Masking removes the response flag bits so the switch sees only the command code; replies
        // OR a flag such as MESSAGE_RESPONSE_END back in.
        final int what = (msg.what & Constants.MESSAGE_MASK);
        // Shows both arguments in hex, for example arg1 3 and arg2 255 log as [0x03:0xFF].
        logV(Constants.MessageName(what) + String.format(" [0x%02X:0x%02X]", msg.arg1, msg.arg2));
        Message rspMsg;
        switch (what){
            case Constants.MESSAGE_LIST_ALL_PRINTERS:
                ArrayList<DeviceInfo> pl = printManager.listAllPrinters();
                rspMsg = Message.obtain(this, what | Constants.MESSAGE_RESPONSE_END);
                Bundle bundle=new Bundle();
                bundle.putParcelableArrayList("KEY_PRINTERS_ARRAY", pl);
                rspMsg.setData(bundle);
                rspMsg.arg1 = 0;
                rspMsg.arg2 = 256;
                rspMsg.replyTo = msg.replyTo;
                doReply(rspMsg);
                break;

            case Constants.MESSAGE_GET_PRINTER_DESCRIPTORS:
                ArrayList<UsbDevDescriptor> pl2 = printManager.listAllDeviceDescriptors();
                rspMsg = Message.obtain(null, what | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo = msg.replyTo;
                rspMsg.arg1 = 0;
                // arg2 carries the descriptor count, so a sender can spot an empty list (0)
                // without opening the bundle.
                rspMsg.arg2 = pl2.size();
                Bundle bundle2=new Bundle();
                bundle2.putParcelableArrayList("KEY_PRINTERS_ARRAY", pl2);
                rspMsg.setData(bundle2);
                doReply(rspMsg);
                break;

            case Constants.MESSAGE_GET_PRINTER_PROPERTIES:
                int pridS = PRID(msg);
                rspMsg = Message.obtain(this, what | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo = msg.replyTo;
                rspMsg.arg1 = pridS;
                rspMsg.arg2 = 256;
                // When the manager has no properties for this id, the reply goes out with no data
                // bundle, and only arg1 tells the sender which printer was asked about.
                PrinterProperties pp=printManager.getPrinterProperties(pridS);
                if (pp!=null)
                    rspMsg.setData(pp.createBundle());
                doReply(rspMsg);
                break;

            case Constants.MESSAGE_CONTROL_PIPE_REQUEST:
                methodNotSupported(msg);
                break;

            case Constants.MESSAGE_PRINT: {
                PrintJobParcel job=PrintJobParcel.fromMessage(msg);
                tlog("MESSAGE_PRINT job.tag:" + job.sTag);
                tlog("MESSAGE_PRINT job.tm2:" + job.timestamp);
                // The job is stored rather than printed, and the reply is sent at once, with no
                // separate start or job-id replies as on USB.
                PrinterResponse pResponce = printManager.savePrintJobParcel(job);
                rspMsg = pResponce.makeMessage(what | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo = msg.replyTo;
                // Overwrites whatever makeMessage put in arg1 with the printer id the storage
                // manager reported for the saved job.
                rspMsg.arg1 = pResponce.PRID;
                rspMsg.arg2 = 256;
                doReply(rspMsg);
            } break;

            case Constants.MESSAGE_PRINT_TEXT:
                log("FS ignore: MESSAGE_PRINT_TEXT");
                methodNotSupported(msg);
                break;

            case Constants.MESSAGE_BULK_DATA_REQUEST:
                methodNotSupported(msg);
                break;

            case Constants.MESSAGE_CANCEL_PRINT_JOB:
                rspMsg = Message.obtain(null, what | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo = msg.replyTo;
                // Nothing is cancelled here. The reply uses the same -4 marker as the USB handler
                // and echoes the requested job id from arg2, whether or not such a job exists.
                rspMsg.arg1 = -4;
                rspMsg.arg2 = msg.arg2;
                doReply(rspMsg);
                break;

            case Constants.MESSAGE_CANCEL_ALL_PRINT_JOBS:
                rspMsg = Message.obtain(null, what | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo = msg.replyTo;
                rspMsg.arg1 = -4;
                // No jobs are touched; arg2 is always -1, as in the USB cancel-all reply.
                rspMsg.arg2 = -1;
                doReply(rspMsg);
                break;

            case Constants.MESSAGE_PRINTER_STATUS:
            case Constants.MESSAGE_PRINTER_STATUS_ALL:
            case Constants.MESSAGE_SUBSCRIBE_STAT_UPDATE:
                // All three status commands get one status reply for printer 0 of the Wireless
                // kind. A subscription receives only this single reply, with no later updates.
                PrinterStatusResponse printerStatus=printManager.printerStatusResponse(0, DeviceInfo.Kind.Wireless);
                PrinterResponse pResponceKO=new PrinterResponse(0, true, 0);
                pResponceKO.printerStatusResponse=printerStatus;
                rspMsg = pResponceKO.makeMessage(what | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo = msg.replyTo;
                rspMsg.arg1 = 0;
                rspMsg.arg2 = 256;
                doReply(rspMsg);
                break;

            case Constants.MESSAGE_FIRMWARE_VERSION:
                rspMsg = Message.obtain(null, what | Constants.MESSAGE_RESPONSE_END);
                PrinterResponse pResponceKO2=new PrinterResponse(0);
                // A fixed value reported without querying anything. It goes into the bundle under
                // KEY_PRINT_PARAMETERS instead of through makeMessage.
                pResponceKO2.value=258;
                Bundle bundle2b=new Bundle();
                bundle2b.putParcelable("KEY_PRINT_PARAMETERS", pResponceKO2);
                rspMsg.setData(bundle2b);
                rspMsg.replyTo = msg.replyTo;
                rspMsg.arg1 = 0;
                rspMsg.arg2 = 256;
                doReply(rspMsg);
                break;

            // This, MESSAGE_DEBUG_2 and MESSAGE_INTERRUPT_PRINTER only log and send no reply, so a
            // sender waiting for one gets nothing.
            case Constants.MESSAGE_DEBUG_1:
                log("debug-1 (nothing)");
                break;

            case Constants.MESSAGE_DEBUG_2:
                log("debug-2 (nothing)");
                break;

            case Constants.MESSAGE_INTERRUPT_PRINTER:
                log("FS: nothing to interrupt");
                break;

            case Constants.MESSAGE_CONTROL_PIPE_REQUEST_NOW:
                methodNotSupported(msg);
                break;

            case Constants.MESSAGE_SEND_PRN_FILE: {
                String szMsg = "FS ignore: MESSAGE_SEND_PRN_FILE";
                log(szMsg);
                methodNotSupported(msg);
                break;
            }

            case Constants.MESSAGE_PRINT_DBG_CONTINUOUS:
                // Answered at once with the not-implemented error code for the requested printer.
                rspMsg = new PrinterResponse(PRID(msg), false, PRNCommands.PRN_ERR_NOT_IMPLEMENTED).makeMessage(what | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo = msg.replyTo;
                doReply(rspMsg);
                break;

            default:
                methodNotSupported(msg);
        }

    }


    @Override
    public void setDebugLevel(int level) {
        super.setDebugLevel(level);
        // Passes the level on so the storage manager's own logging follows the handler's.
        printManager.setDebugLevel(level);
    }

    @Override
    public SystemInfo.OperMode operationMode() {
        return SystemInfo.OperMode.Wireless;
    }

    /**
     * Only forwards to the storage manager; this handler holds no other resources.
     */
    @Override
    public void onDestroy() {
        if (printManager!=null) printManager.onDestroy();
    }

    @Override
    public void stopManager() {
        if (printManager!=null) printManager.stopManager();
    }
}
