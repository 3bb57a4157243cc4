/*
 * Dispatches service messages to printers attached over USB through the base class's print
 * manager. Quick queries and cancels are answered inline from the manager. Most device work is
 * wrapped as an IExecutable job and given to schedulecommon. That method replies first with the
 * job id, then again when the job starts, is rescheduled and ends. Status subscriptions are handed
 * to StatusUpdater, which stopManager and onDestroy stop. Inline replies mostly use the bare
 * command code, while soft reset and MESSAGE_PRINT_DBG_CONTINUOUS add MESSAGE_RESPONSE_END.
 */
package com.galvator.boha.usbprinterlib.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.Constants;
import com.galvator.boha.usbprinterlib.common.FileJobParcel;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.UsbDevDescriptor;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printstation.IPrintStationControl;
import com.galvator.boha.usbprinterlib.privateData.BulkDataRequest;
import com.galvator.boha.usbprinterlib.privateData.ControlPipeRequest;
import com.galvator.boha.usbprinterlib.usbprint.IExecutable;
import com.galvator.boha.usbprinterlib.usbprint.JobModels;
import com.galvator.boha.usbprinterlib.usbprint.PpJobs;

import java.util.ArrayList;

/**
 * Message handler for printers attached over USB.
 */
public class MessageHandlerUSB extends MessageHandlerAbstract implements IStatusWorkerUSB {
    /**
     * Receives this handler as its IStatusWorkerUSB. It is fed by MESSAGE_SUBSCRIBE_STAT_UPDATE
     * and halted by stopManager.
     */
    private final StatusUpdater statusUpdater=new StatusUpdater(this);


    /**
     * Gated on the debugLevel inherited from the base class, which setDebugLevel updates.
     */
    private void logm(int msgCode, String msg){
        if (debugLevel>0)
            Log.d("MessageHandlerUSB", Constants.MessageName(msgCode) + " : " + msg);
    }

    @Override
    public void setDebugLevel(int level) {
        super.setDebugLevel(level);
        // Forwards the level to whichever print manager the base class currently holds.
        printManager().setDebugLevel(level);
    }

    public MessageHandlerUSB(Context context, IPrintServiceControl service, IPrintStationControl callbacks) {
        super(context, service, callbacks, context.getSharedPreferences("Service.prefs", Context.MODE_PRIVATE));
        log("init-done");
    }

    @Override
    protected String TAG() {
        // Adds the instance name when one is set; a name of "A" gives the tag "hUsb<A>".
        return name==null? "hUsb" : "hUsb<"+name+">";
    }

    private IPrintManager.USB printManagerUSB(){
        final IPrintManager pm =printManager();
        // Returns null both when no manager exists and when the current one lacks the USB
        // interface. Callers therefore get either the USB-only methods or nothing.
        if (pm==null || !(pm instanceof IPrintManager.USB)) return null; /* _NO_ logging! */
        return (IPrintManager.USB)pm;
    }

    @Override
    public void handleMessage(Message msg) {
        if (overHandleMessage(msg)) return;

        final int what = (msg.what & Constants.MESSAGE_MASK);
        Message rspMsg;
        // Looked up once per message and shared by the inline cases below.
        IPrintManager.USB printManager = printManagerUSB();

        switch (what){

        case Constants.MESSAGE_GET_PRINTER_DESCRIPTORS: {
            ArrayList<UsbDevDescriptor> pl2 = printManagerUSB().listAllDeviceDescriptors();
            // Unlike the file-storage handler, the inline replies here carry the bare command code
            // with no response flag.
            rspMsg = Message.obtain(null, what);
            rspMsg.replyTo = msg.replyTo;
            rspMsg.arg1 = 0;
            rspMsg.arg2 = pl2.size();
            Bundle bundle2 = new Bundle();
            bundle2.putParcelableArrayList("KEY_PRINTERS_ARRAY", pl2);
            rspMsg.setData(bundle2);
            doReply(rspMsg);
        } break;

        case Constants.MESSAGE_LIST_ALL_PRINTERS: {
                ArrayList<DeviceInfo> pl = printManager.listAllPrinters();
                rspMsg = Message.obtain(this, what);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("KEY_PRINTERS_ARRAY", pl);
                rspMsg.setData(bundle);
                rspMsg.arg1 = 0;
                rspMsg.arg2 = 0;
                rspMsg.replyTo = msg.replyTo;
                doReply(rspMsg);
            } break;

        case Constants.MESSAGE_GET_PRINTER_PROPERTIES: {
            int prid = PRID(msg);
                rspMsg = Message.obtain(this, what);
                rspMsg.replyTo = msg.replyTo;
                rspMsg.arg1 = prid;
                rspMsg.arg2 = 0;
                // When the manager has no properties for this id, the reply carries no data bundle
                // and arg1 still names the requested printer.
                PrinterProperties pp = printManager.getPrinterProperties(prid);
                if (pp != null)
                    rspMsg.setData(pp.createBundle());
                doReply(rspMsg);
            } break;

            case Constants.MESSAGE_FIRMWARE_VERSION: {
                // A fixed vendor request, sent down the same scheduled control-pipe path as
                // MESSAGE_CONTROL_PIPE_REQUEST.
                ControlPipeRequest cr=ControlPipeRequest.vendorRequest(PRID(msg), 6, 17152);
                schedulecommon(new PpJobs.ControlPipeJob(configuration, cr), msg);
            } break;

        case Constants.MESSAGE_DEBUG_1: {
            // DebugJob1 takes its printer id through PRID(msg), while DebugJob2 below receives raw
            // arg1.
            schedulecommon(new PpJobs.DebugJob1(PRID(msg), configuration, msg.arg2), msg);
        } break;

        case Constants.MESSAGE_DEBUG_2: {
            schedulecommon(new PpJobs.DebugJob2(msg.arg1, configuration, msg.arg2), msg);
        } break;

        case Constants.MESSAGE_SUBSCRIBE_STAT_UPDATE: {
            // No reply is sent here; the updater gets the sender's messenger, and any status
            // messages come from it.
            statusUpdater.startStopStatusUpdate(msg.replyTo);
        } break;

        case Constants.MESSAGE_PRINTER_STATUS_ALL: {
            // Uses raw arg1 instead of PRID(msg), unlike the single-port status request below.
            schedulecommon(new PpJobs.GetPortStatusAllJob(msg.arg1, configuration), msg);
        } break;

        case Constants.MESSAGE_PRINTER_STATUS: {
            schedulecommon(new PpJobs.GetPortStatusJob(PRID(msg), configuration), msg);
        } break;

        case Constants.MESSAGE_PRINT: {
            PrintJobParcel job=PrintJobParcel.fromMessage(msg);
            tlog("MESSAGE_PRINT job.tag:" + job.sTag);
            tlog("MESSAGE_PRINT job.tm2:" + job.timestamp);
            // The configuration turns the received parcel into the job model the raster job prints
            // from.
            final JobModels.Print jmPrint =configuration.printJobModelFromParcel(job);
            schedulecommon(new PpJobs.PrintRasterJob(jmPrint, configuration), msg);
        } break;

        case Constants.MESSAGE_CANCEL_PRINT_JOB: {
            final int jobId = msg.arg2;
            // The result decides arg2. For example, job id 7 found gives arg2 7, and not found
            // gives -1. arg1 is always -4.
            boolean ok = printManager.cancelJob(jobId);
            logm(what, ":" + jobId + "; " + (ok ? "cancelled" : "not found"));
            rspMsg = Message.obtain(null, what);

            rspMsg.replyTo = msg.replyTo;
            rspMsg.arg1 = -4;
            rspMsg.arg2 = ok? jobId : -1;
            doReply(rspMsg);
        } break;

            case Constants.MESSAGE_CANCEL_ALL_PRINT_JOBS: {
            // The manager's outcome is not reported; the reply always has arg2 -1.
            printManager.cancelAllJobs();
            rspMsg = Message.obtain(null, what);

            rspMsg.replyTo = msg.replyTo;
            rspMsg.arg1 = -4;
            rspMsg.arg2 = -1;
            doReply(rspMsg);
            } break;

        case Constants.MESSAGE_PRINT_TEXT: {
            JobModels.PrnTextFile pf = JobModels.PrnTextFile.fromMessage(msg);
            schedulecommon(new PpJobs.PrintTextJob(configuration, pf), msg);
        } break;

        case Constants.MESSAGE_SEND_FILE: {
            FileJobParcel pf = FileJobParcel.fromMessage(msg);
            schedulecommon(new PpJobs.SendFileJob(configuration, pf), msg);
        } break;

        case Constants.MESSAGE_BULK_DATA_REQUEST: {
            BulkDataRequest br = BulkDataRequest.fromMessage(msg);
            schedulecommon(new PpJobs.BulkDataJob(configuration, br), msg);
        } break;

        case Constants.MESSAGE_CONTROL_PIPE_REQUEST: {
            ControlPipeRequest cr=ControlPipeRequest.fromMessage(msg);
            schedulecommon(new PpJobs.ControlPipeJob(configuration, cr), msg);
         } break;

        case Constants.MESSAGE_CONTROL_PIPE_REQUEST_NOW: {
                // Unlike MESSAGE_CONTROL_PIPE_REQUEST this runs inline, and the reply uses the bare
                // MESSAGE_CONTROL_PIPE_REQUEST_NOW with no suffix.
                rspMsg = printManager.sendControlPipeRequest(ControlPipeRequest.fromMessage(msg)).makeMessage(Constants.MESSAGE_CONTROL_PIPE_REQUEST_NOW);
                rspMsg.replyTo = msg.replyTo;
            doReply(rspMsg);
        } break;

            case Constants.MESSAGE_SOFT_RESET: {
                int prid = PRID(msg);
                // Runs inline like MESSAGE_CONTROL_PIPE_REQUEST_NOW, but its reply carries
                // MESSAGE_RESPONSE_END.
                rspMsg = printManager.softReset(prid).makeMessage(what | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo = msg.replyTo;
                doReply(rspMsg);
            } break;

        case Constants.MESSAGE_INTERRUPT_PRINTER: {
            // A positive result is logged as the interrupted printer id, and zero or below as not
            // interrupted. No reply is sent either way.
            int pridX=printManager.interruptPrinter(PRID(msg));
                if (pridX>0)
                    log("interrupted #" + pridX);
                else
                    log("not interrupted");
            } break;

        case Constants.MESSAGE_SEND_PRN_FILE: {
            JobModels.PrnFile pf = JobModels.PrnFile.fromMessage(msg);
            schedulecommon(new PpJobs.PrintPrnFileJob(configuration, pf), msg);
        } break;

        case Constants.MESSAGE_PRINT_DBG_CONTINUOUS: {
            // Answered at once with the not-implemented error code instead of being scheduled.
            rspMsg = new PrinterResponse(PRID(msg), false, PRNCommands.PRN_ERR_NOT_IMPLEMENTED).makeMessage(what | Constants.MESSAGE_RESPONSE_END);
            rspMsg.replyTo = msg.replyTo;
            doReply(rspMsg);
        } break;

        default:
            methodNotSupported(msg);
        }
    }

    /**
     * Schedules the job and replies to the sender when the job is scheduled,
     * started, rescheduled and ended.
     * @param msg currently handled {@link Message}
     */
    private void schedulecommon(final IExecutable job, Message msg){
        tlog("scheduleJob-in");
        // Command code and reply messenger are copied into finals because the callbacks run later.
        // Android's Looper recycles a dispatched Message after handleMessage returns, so msg
        // fields cannot be read then.
        final int idCommand = msg.what & Constants.MESSAGE_MASK;
        final Messenger replyTo = msg.replyTo;
        // Attached before scheduleJob, so the job already has its callback when the manager
        // receives it.
        job.setJobResultCallback(new IExecutable.IExecutorCompletion() {
            @Override
            public void onJobStarted(PrinterResponse pResp) {
                Message rspMsg= pResp.makeMessage(idCommand | Constants.MESSAGE_RESPONSE_START);
                rspMsg.replyTo=replyTo;
                doReply(rspMsg);
            }

            @Override
            public void onJobRescheduled(PrinterResponse pResp) {
                Message rspMsg = pResp.makeMessage(idCommand | Constants.MESSAGE_RESPONSE_CHANGE);
                rspMsg.replyTo=replyTo;
                doReply(rspMsg);
            }

            @Override
            public void onJobEnded(PrinterResponse pResp) {
                Message rspMsg = pResp.makeMessage(idCommand | Constants.MESSAGE_RESPONSE_END);
                rspMsg.replyTo=replyTo;
                doReply(rspMsg);
            }
        });
        // The manager's job id goes back with MESSAGE_RESPONSE_JOBID. A sender can pass it in arg2
        // of MESSAGE_CANCEL_PRINT_JOB to cancel the job.
        final int jobId = scheduleJob(job);
        tlog("scheduleJob #" + jobId);
        Message rspMsg= Message.obtain(null, idCommand | Constants.MESSAGE_RESPONSE_JOBID);
        rspMsg.replyTo=replyTo;
        // Read while still inside handleMessage, where msg is valid; arg1 names the printer and
        // arg2 the job.
        rspMsg.arg1=PRID(msg);
        rspMsg.arg2=jobId;
        doReply(rspMsg);
    }
    @Override
    public SystemInfo.OperMode operationMode() {
        return SystemInfo.OperMode.USB;
    }

    @Override
    public void onDestroy() {
        // Tearing down only stops status updates; the print manager itself is not told.
        stopManager();
    }

    @Override
    public void stopManager(){
        statusUpdater.stopStatusUpdate();
    }

    @Override
    public int scheduleJob(IExecutable job) {
        // Delegates to the current print manager, and its id is the one schedulecommon replies
        // with.
        return printManager().scheduleJob(job);
    }
}
