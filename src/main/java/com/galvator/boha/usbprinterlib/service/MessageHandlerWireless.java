/*
 * Answers client messages for wireless printing. handleMessage first offers each message to
 * overHandleMessage, then masks msg.what with Constants.MESSAGE_MASK and switches on the command.
 * Print, printer-status and firmware-version requests become jobs that go through scheduleJob.
 * scheduleJob registers a completion callback, hands the job to the IPrintManager.Wireless and
 * replies at once with the job id; the callback sends further replies later. Cancel, list,
 * properties, state and settings requests are answered directly from the print manager or the
 * "Wireless.prefs" preferences. Status subscriptions go to a StatusUpdaterWi built on the same
 * print manager; stopManager releases both and clears the fields.
 */
package com.galvator.boha.usbprinterlib.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.galvator.boha.usbprinterlib.common.Constants;
import com.galvator.boha.usbprinterlib.common.PrintJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.WirelessConfig;
import com.galvator.boha.usbprinterlib.debug.ZLog;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.printer.StatusUpdaterWi;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo2;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printstation.IPrintStationControl;
import com.galvator.boha.usbprinterlib.toremove.IPrinterState;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;
import com.galvator.boha.usbprinterlib.wireless.interaface.IStatusWorkerWi;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_FWVer;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_PSStatus;
import com.galvator.boha.usbprinterlib.wireless.job.PrintJobBitmap;

import java.util.ArrayList;

/** Handle messages from client.
 */
public class MessageHandlerWireless extends MessageHandlerAbstract implements IStatusWorkerWi {
    @Override
    protected String TAG() {
        return "MHandlerWi";
    }

    /**
     * A local {@link StatusUpdaterWi} to handle status request.
     */
    private StatusUpdaterWi statusUpdater;

    /**
     * Reference to the {@link IPrintManager.Wireless} instance.
     */
    private IPrintManager.Wireless printManager;

    /**
     * {@link MessageHandlerWireless} default constructor.
     * @param context for internal use.
     * @param configuration service configuration manager.
     */
    public MessageHandlerWireless(final Context context, IConfiguration configuration, IPrintServiceControl serviceControl,
                                  IPrintStationControl printStation, final IPrintManager.Wireless printManager) {
        // The preferences come from the same "Wireless.prefs" file that setWirelessConfig writes,
        // so MESSAGE_WI_SETTINGS_GET reads back what MESSAGE_WI_SETTINGS_SET stored.
        super(context, serviceControl, printStation, context.getSharedPreferences("Wireless.prefs", Context.MODE_PRIVATE));
        // The manager is stored before the StatusUpdaterWi is built, and the updater gets both
        // this handler, as its IStatusWorkerWi, and the same manager.
        this.printManager = printManager;
        statusUpdater = new StatusUpdaterWi(this, printManager);
        // The configuration argument is only logged here; the manager is started by the caller, as
        // in ServiceImp.createWiOnly, or later by setWirelessConfig.
        log("start with wirelessConfig: " + configuration.getWirelessConfig());
    }

    @Override
    public IConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Schedules a job and replies to the sender: once when scheduled, again when the job ends,
     * goes offline or is rescheduled.
     */
    private void scheduleJob(final IJobExecutable job, final Message msg) {
        ZLog.job(job, "prn.svc schedule");
        // The flag bits are stripped so each reply code can be built as this base command OR a
        // response flag, e.g. command | MESSAGE_RESPONSE_JOBID for the first reply and command |
        // MESSAGE_RESPONSE_END for the final one.
        final int commandMessage = msg.what & Constants.MESSAGE_MASK;
        final Messenger replyTo = msg.replyTo;
        // Captured as locals so the callback uses the values from scheduling time; pm keeps the
        // manager reference even if stopManager later sets the field to null.
        final IPrintManager.Wireless pm = printManager;
        // Only offline, ended and rescheduled send replies; started, connected and not-ready are
        // just logged.
        job.setJobResultCallback(new IJobExecutable.IExecutorCompletionWi() {
            @Override
            public void onJobStarted(int statusResultCode) {
                ZLog.job(job, "prn.svc onJobStarted");
            }

            @Override
            public void onJobConnected(int statusResultCode) {
                ZLog.job(job, "prn.svc onJobConnected");
            }

            @Override
            public void onJobPrinterNotReady(int statusResultCode) {
                ZLog.job(job, "prn.svc not ready");
            }

            @Override
            public void onJobPrinterOffline(int statusResultCode) {
                // Offline is reported with the same END code and layout as onJobEnded: the job's
                // own response, arg1 the job's PRID, arg2 its job id.
                PrinterResponse pr = job.createPrinterResponse(pm);

                Message result = pr.makeMessage(commandMessage | Constants.MESSAGE_RESPONSE_END);
                result.arg1 = job.getPRID();
                result.arg2 = job.getJobId();
                result.replyTo = replyTo;
                ZLog.job(job, "prn.svc offline");
                doReply(result);
            }

            @Override
            public void onJobEnded(int statusResultCode) {
                PrinterResponse pr = job.createPrinterResponse(pm);

                Message result = pr.makeMessage(commandMessage | Constants.MESSAGE_RESPONSE_END);
                result.arg1 = job.getPRID();
                result.arg2 = job.getJobId();
                result.replyTo = replyTo;
                ZLog.job(job, "prn.svc onJobEnded");
                doReply(result);
            }

            @Override
            public void onJobRescheduled(int statusResultCode) {
                // A rescheduled job is reported as a success marked paused with the CHANGE flag;
                // arg1 is the PRID from the original request rather than from the job.
                PrinterResponse pr = PrinterResponse.makeSuccess(statusResultCode);
                pr.markJobPaused();

                Message result = pr.makeMessage(commandMessage | Constants.MESSAGE_RESPONSE_CHANGE);
                result.replyTo = replyTo;
                result.arg1 = MessageHandlerAbstract.PRID(msg);
                result.arg2 = statusResultCode; //job id

                ZLog.job(job, "prn.svc onJobRescheduled");
                doReply(result);
            }

        });

        // The manager returns the id it assigned to the job; that id, not anything from the
        // request, is sent back.
        int jobIdFixed = pm.scheduleJob(job);
        tlog("scheduleJob #" + jobIdFixed);

        // The first reply carries the job id the manager assigned. A client needs this id in arg2
        // to cancel the job later with MESSAGE_CANCEL_PRINT_JOB.
        Message result = Message.obtain(this, commandMessage | Constants.MESSAGE_RESPONSE_JOBID);
        result.replyTo = replyTo;
        // arg1 echoes the requester's PRID so the client can match this reply to its request.
        result.arg1 = MessageHandlerAbstract.PRID(msg);
        result.arg2 = jobIdFixed;
        doReply(result);
    }

    /**
     * A null config is not written to preferences, but it is still passed to the configuration and
     * to startManager.
     */
    private void setWirelessConfig(WirelessConfig wi) {
        log("setWirelessConfig: " + wi);
        if (wi != null) {
            wi.saveToSharedPreferences(context.getSharedPreferences("Wireless.prefs", Context.MODE_PRIVATE));
        }
        if (configuration != null) {
            configuration.setWirelessConfig(wi);
        }
        // The manager is restarted with the new config on every settings change.
        if (printManager != null)
            printManager.startManager(wi);
    }

    /**
     * Get the corresponding {@link IPrintManager.Wireless} instance.
     * @return the {@link IPrintManager.Wireless}
     */
    public IPrintManager.Wireless getPrintManager() {
        return printManager;
    }

    /**
     * Handle a received message and execute corresponding action.
     * @param msg received message.
     */
    @Override
    public void handleMessage(Message msg) {

        // The base class gets the first chance; when it returns true the message is consumed and
        // the switch below is skipped.
        if(overHandleMessage(msg)) {
            return;
        }

        final int jobInstanceID;
        final IPrintServiceControl ps = weakServiceRef.get();
        final int command = msg.what & Constants.MESSAGE_MASK;

        switch (command) {
            case Constants.MESSAGE_PRINT: {
                // print bitmap data
                PrintJobParcel p = PrintJobParcel.fromMessage(msg);
                // tm2 shows the client's timestamp and the milliseconds since it; a timestamp of
                // 1000 read at 1250 logs "[1000:250]".
                ZLog.it("PRINT job.tag:"+ p.sTag + "; tm2:[" + p.timestamp + ":" + (System.currentTimeMillis() - p.timestamp) + "] " + p.getBitmap());
                // The job takes the printer id, bitmap, file descriptor and copy count from the
                // parcel; replies follow the scheduleJob pattern.
                scheduleJob(new PrintJobBitmap(p.getPRID(), p.getBitmap(), p.getFD(), p.getCopyNumber()), msg);
                break;
            }

            case Constants.MESSAGE_CANCEL_PRINT_JOB: {
                // cancel one print job
                jobInstanceID = msg.arg2;
                // cancelJob reports whether a job with this id was found.
                boolean isJobFound = printManager.cancelJob(jobInstanceID);
                String log = "MESSAGE_CANCEL_PRINT_JOB #" + jobInstanceID + "; " + (isJobFound ? "cancelled" : "not found");
                logV(log);
                // The reply uses the bare command without a response flag and is obtained with no
                // target handler.
                Message result = Message.obtain(null, command);
                result.replyTo = msg.replyTo;
                // arg1 is fixed at -4; arg2 echoes the id when found, else -1, so cancelling #7
                // replies 7 if found and -1 if not.
                result.arg1 = -4;
                result.arg2 = isJobFound ? jobInstanceID : -1;
                doReply(result);
                break;
            }

            case Constants.MESSAGE_CANCEL_ALL_PRINT_JOBS: {
                // cancel all print jobs
                printManager.cancelAllJobs();
                Message result = Message.obtain(null, command);
                result.replyTo = msg.replyTo;
                // Same -4/-1 pair as the single cancel; the reply carries no count of cancelled
                // jobs.
                result.arg1 = -4;
                result.arg2 = -1;
                doReply(result);
                break;
            }

            case Constants.MESSAGE_WI_SETTINGS_SET: {
                setWirelessConfig(WirelessConfig.fromMessage(msg));
                // falls through: reply with the stored config
            }
            case Constants.MESSAGE_WI_SETTINGS_GET: {
                // The reply keeps the incoming command, so a SET request is answered with the SET
                // code, not GET.
                final Message result = Message.obtain(this, command);
                result.replyTo = msg.replyTo;
                result.arg1 = MessageHandlerAbstract.PRID(msg);
                // The config is read back from preferences, not from the message; a SET with no
                // config saves nothing, so the previously stored config is returned.
                WirelessConfig pp = WirelessConfig.fromSharedPreferences(preferences);
                // When no config is read back, the reply goes out with no data bundle.
                if (pp != null) {
                    Bundle data = pp.createBundle();
                    result.setData(data);
                }
                doReply(result);
                break;
            }

            case Constants.MESSAGE_LIST_ALL_PRINTERS2: {
                final Message result = Message.obtain(this, command);
                // MESSAGE_LIST_ALL_PRINTERS2 and MESSAGE_LIST_ALL_PRINTERS send the same key with
                // different element types: DeviceInfo2 here and DeviceInfo below.
                ArrayList<DeviceInfo2> printer = printManager.listAllPrinters2();
                Bundle data = new Bundle();
                data.putParcelableArrayList("KEY_PRINTERS_ARRAY", printer);
                result.setData(data);
                result.arg1 = 0;
                result.arg2 = 0;
                result.replyTo = msg.replyTo;
                doReply(result);
                break;
            }
            case Constants.MESSAGE_LIST_ALL_PRINTERS: {
                final Message result = Message.obtain(this, command);
                ArrayList<DeviceInfo> printer = printManager.listAllPrinters();
                Bundle data = new Bundle();
                data.putParcelableArrayList("KEY_PRINTERS_ARRAY", printer);
                result.setData(data);
                result.arg1 = 0;
                result.arg2 = 0;
                result.replyTo = msg.replyTo;
                doReply(result);
                break;
            }

            case Constants.MESSAGE_GET_PRINTER_DESCRIPTORS: {
                // replies with an empty printer list
                final Message result = Message.obtain(null, command);
                result.replyTo = msg.replyTo;

                ArrayList<DeviceInfo> printerList = new ArrayList<>();

                result.arg1 = 0;
                // arg2 carries the list size, 0 for this freshly created list.
                result.arg2 = printerList.size();
                Bundle data = new Bundle();
                data.putParcelableArrayList("KEY_PRINTERS_ARRAY", printerList);
                result.setData(data);
                doReply(result);
                break;
            }

            case Constants.MESSAGE_GET_PRINTER_PROPERTIES: {
                // The PRID is read once and used both to look up properties and to echo in arg1.
                final int PRID = MessageHandlerAbstract.PRID(msg);
                final Message result = Message.obtain(this, command);
                result.replyTo = msg.replyTo;
                result.arg1 = PRID;
                result.arg2 = 0;

                PrinterProperties pp=printManager.getPrinterProperties(PRID);
                // Without properties for this PRID, the reply is sent with no data bundle.
                if (pp!=null) {
                    Bundle data = pp.createBundle();
                    result.setData(data);
                }
                doReply(result);
                break;
            }

            case Constants.MESSAGE_GET_PRINTER_STATE: {
                final Message result = Message.obtain(null, command);
                result.replyTo = msg.replyTo;
                // The chained assignment puts the PRID into both arg1 and the local used for the
                // lookup; arg2 is fixed at 1.
                final int PRID = result.arg1 = MessageHandlerAbstract.PRID(msg);
                result.arg2 = 1;

                IPrinterState printerState=printManager.getPrinterState(PRID);
                Bundle data = new Bundle();
                data.putParcelable("KEY_PRINT_PARAMETERS", printerState);
                result.setData(data);
                doReply(result);
                break;
            }

            case Constants.MESSAGE_SUBSCRIBE_STAT_UPDATE: {
                // start or stop status update
                statusUpdater.startStopStatusUpdate(msg.arg1, msg.replyTo);
                break;
            }

            case Constants.MESSAGE_PRINTER_STATUS:
            case Constants.MESSAGE_PRINTER_STATUS_ALL: {
                // Both status commands schedule the same job with msg.arg1 as its argument; the
                // priority must be set before scheduling.
                PDataJob_PSStatus job = new PDataJob_PSStatus(msg.arg1);
                job.setPriority(IJobExecutable.Priority.HIGH);
                scheduleJob(job,msg);
                break;
            }

            case Constants.MESSAGE_FIRMWARE_VERSION: {
                // firmware version
                log("it might not implemented on BPS");
                // Uses the requester's PRID; the job id reply and the later END reply come from
                // scheduleJob.
                scheduleJob(new PDataJob_FWVer(MessageHandlerAbstract.PRID(msg)),msg);
                break;
            }

            default:
                // Commands not handled above are passed to the base class.
                methodNotSupported(msg);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The updater and manager are released first, then removeCallbacksAndMessages(null) drops
        // every message and callback still queued on this Handler.
        stopManager();
        removeCallbacksAndMessages(null);
    }

    @Override
    public void stopManager() {
        // The null checks make a second call do nothing; after the first call getPrintManager
        // returns null.
        if (statusUpdater != null) {
            statusUpdater.stopStatusUpdate();
            statusUpdater.onDestroy();
            statusUpdater = null;
        }
        if (printManager != null) {
            printManager.onDestroy();
            printManager = null;
        }
    }

    @Override
    public int scheduleJob(IJobExecutable job) {
        // Hands the job straight to the manager: unlike the private overload, it sets no callback
        // and sends no reply.
        return printManager.scheduleJob(job);
    }

    @Override
    public SystemInfo.OperMode operationMode() {
        return SystemInfo.OperMode.Wireless;
    }
}
