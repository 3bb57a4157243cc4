/*
 * Polls a wireless printer's status on a fixed-rate timer and sends a message to a client
 * Messenger when the mechanism statuses change. startStopStatusUpdate stores the Messenger, builds
 * a PSStatus job for one printer ID and starts a Timer whose ticks hand that job to the status
 * worker. The job's completion callbacks turn its result into a PrinterResponse and pass it to
 * updateStatusIfNeeded, which compares it with the last response sent. stopStatusUpdate clears the
 * messenger, job, baseline and timer, and updateStatusPRID swaps the job while polling runs. The
 * worker and print manager are held through weak references, so a tick is skipped once the worker
 * is gone.
 */
package com.galvator.boha.usbprinterlib.printer;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;
import com.galvator.boha.usbprinterlib.wireless.interaface.IStatusWorkerWi;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_PSStatus;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StatusUpdaterWi {
    /**
     * A value above 0 enables log output; the field is public and is also set by setDebugLevel.
     */
    public int debugLevel = 0;

    final private WeakReference<IStatusWorkerWi> statusWorker;
    final private WeakReference<IPrintManager.Wireless> printManager;

    private Messenger statusUpdateMessenger = null;
    private Timer statusUpdateTimer = null;
    /**
     * Milliseconds between ticks; it is also the initial delay, so the first status request is
     * scheduled 2.5 s after start.
     */
    final private long UpdateInterval = 2500;
    /**
     * Copy of the last response actually sent, used as the baseline for change detection; null
     * when polling is stopped.
     */
    private PrinterResponse lastPrinterStatusResponse = null;
    /**
     * Counts responses handled since start; while it is 0, the next response is sent without any
     * comparison.
     */
    private int statusUpdateCounter = 0;

    /**
     * The job that the timer hands to the worker on each tick; updateStatusPRID replaces it, and
     * it is null when polling is stopped.
     */
    private PDataJob_PSStatus currStatusJob = null;

    public StatusUpdaterWi(IStatusWorkerWi statusWorker, IPrintManager.Wireless printManager) {
        this.statusWorker = new WeakReference<>(statusWorker);
        this.printManager = new WeakReference<>(printManager);
    }

    /**
     * Returns true when neither response yields a status list (null response or null
     * printerStatusResponse). Returns false when only one does or the sizes differ. Otherwise it
     * sorts both lists by PRID in place and requires statusEqual for each pair at the same index.
     */
    private boolean areStatusesEqual(PrinterResponse printerResponse1, PrinterResponse printerResponse2) {
        List<PrinterMechStatus> list1, list2;

        list1 = getStatuses(printerResponse1);
        list2 = getStatuses(printerResponse2);

        if (list1 == null && list2 == null)
            return true;

        if (list1 == null || list2 == null)
            return false;

        if (list1.size() != list2.size())
            return false;

        final Comparator<PrinterMechStatus> comparator = new Comparator<PrinterMechStatus>() {
            @Override
            public int compare(PrinterMechStatus pmStat1, PrinterMechStatus pmStat2) {
                // Masking with 0x7FFFFFFF clears the sign bit, so both operands are non-negative
                // and their difference cannot overflow; for example, PRIDs 5 and 3 compare as 2,
                // so 3 sorts first.
                return (pmStat1.PRID & 0x7FFFFFFF) - (pmStat2.PRID & 0x7FFFFFFF);
            }
        };
        Collections.sort(list1, comparator);
        Collections.sort(list2, comparator);

        for (int i = 0; i < list1.size(); i++) {
            PrinterMechStatus pmStat1, pmStat2;
            pmStat1 = list1.get(i);
            pmStat2 = list2.get(i);

            if (!pmStat1.statusEqual(pmStat2))
                return false;
        }
        return true;
    }

    /**
     * Builds a status job for one printer ID and wires its callbacks. The print manager is read
     * from its weak reference once here, possibly as null, and that value is used by every
     * response this job creates later.
     */
    private final PDataJob_PSStatus createStatusJob(final int prid) {
        final PDataJob_PSStatus statJob = new PDataJob_PSStatus(prid);
        final IPrintManager.Wireless printManager = this.printManager.get();
        statJob.setJobResultCallback(new IJobExecutable.IExecutorCompletionWi() {
            @Override
            public void onJobConnected(int jobId) {
            }

            @Override
            public void onJobStarted(int jobId) {
                log("--Started " + jobId);
            }

            @Override
            public void onJobEnded(int jobId) {
                log("--Ended " + jobId);
                // The ended, not-ready and offline outcomes each build a response from the job and
                // pass it through the same change check; connected, started and rescheduled only
                // log.
                PrinterResponse printerResponse = statJob.createPrinterResponse(printManager);
                updateStatusIfNeeded(printerResponse);
            }

            @Override
            public void onJobPrinterNotReady(int jobId) {
                log("--PrinterNotReady " + jobId);
                PrinterResponse printerResponse = statJob.createPrinterResponse(printManager);
                updateStatusIfNeeded(printerResponse);
            }

            @Override
            public void onJobPrinterOffline(int jobId) {
                // -54: no mechanism
                if (-54 == statJob.getErrorCode())
                    log("--PrinterOffline (no mech) " + jobId);
                else
                    log("--PrinterOffline " + jobId);
                PrinterResponse printerResponse = statJob.createPrinterResponse(printManager);
                updateStatusIfNeeded(printerResponse);
            }

            @Override
            public void onJobRescheduled(int jobId) {
                log("--Rescheduled " + jobId);
            }
        });
        return statJob;
    }

    private List<PrinterMechStatus> getStatuses(PrinterResponse printerResponse) {
        List<PrinterMechStatus> printerMechStatusList = null;
        if (null!= printerResponse && null!=printerResponse.printerStatusResponse)
            printerMechStatusList = printerResponse.printerStatusResponse.getMechStatuses();
        return printerMechStatusList;
    }

    private void log(String text) {
        if (debugLevel > 0)
            Log.d("StatusUpdaterWi", text);
    }

    /**
     * When no messenger is set, or send throws RemoteException, the whole cycle stops: the timer
     * is cancelled and the baseline is cleared.
     */
    private void sendStatusUpdateMessage(Message m) {
        try {
            if (null != statusUpdateMessenger) {
                statusUpdateMessenger.send(m);
                return;
            }
        } catch (RemoteException e) {
        }
        log("Status update: cannot send, stop status update");
        stopStatusUpdate();
    }

    /**
     * The first response after start is always sent, and later ones only when their mechanism
     * statuses differ from the stored copy. If the counter overflows it is reset to 0, which
     * forces one extra send.
     */
    private void updateStatusIfNeeded(PrinterResponse printerResponse) {
        boolean needUpdate = statusUpdateCounter == 0;
        if (++statusUpdateCounter < 0)
            statusUpdateCounter = 0;

        if (!needUpdate) {
            needUpdate = !areStatusesEqual(printerResponse, lastPrinterStatusResponse);
            if (!needUpdate) {
                log("statuses equal, skip");
                return;
            }
        }

        // The baseline is stored before sending; if the send then fails, stopStatusUpdate clears
        // it again.
        lastPrinterStatusResponse = printerResponse.deepCopy();
        Message m = printerResponse.makeMessage(7682);
        sendStatusUpdateMessage(m);
    }

    /**
     * Clearing the weak worker reference makes any tick that still runs skip its status request.
     */
    public void onDestroy() {
        stopStatusUpdate();
        statusWorker.clear();
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    /**
     * A null messenger means stop. A start while the timer exists is ignored, even if it brings a
     * different prid or messenger; updateStatusPRID changes the printer. Resetting the counter
     * makes sure the first response after start is sent.
     */
    public void startStopStatusUpdate(int prid, Messenger statusUpdateMessenger) {
        if (null == statusUpdateMessenger) {
            log("startStatUpd: stop");
            stopStatusUpdate();
            return;
        }
        if (null != statusUpdateTimer) {
            log("startStatUpd: already started, skip");
            return;
        }
        this.statusUpdateMessenger = statusUpdateMessenger;
        statusUpdateCounter = 0;
        currStatusJob = createStatusJob(prid);
        log("startStatUpd --> start timer (" + UpdateInterval + "ms)");
        statusUpdateTimer = new Timer();
        // The task reads currStatusJob on every tick, so a job swapped in by updateStatusPRID is
        // used from the next tick on. Ticks are queued at a fixed rate, whether or not the
        // previous job has finished.
        statusUpdateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                final PDataJob_PSStatus job = currStatusJob;
                final IStatusWorkerWi worker = statusWorker.get();
                if (null==job || null==worker) {
                    log("timer skip status upd");
                    return;
                }
                int id = worker.scheduleJob(job);
                log("startStatUpd scheduleJob #" + id);
            }
        }, UpdateInterval, UpdateInterval);
    }

    /**
     * Calling this when already stopped only sets the fields to null again; the counter is reset
     * on the next start, not here.
     */
    public void stopStatusUpdate() {
        lastPrinterStatusResponse = null;
        statusUpdateMessenger = null;
        currStatusJob = null;
        if (null != statusUpdateTimer) {
            statusUpdateTimer.cancel();
            statusUpdateTimer = null;
        }
    }

    /**
     * Acts only while polling runs. The same PRID keeps the current job, and a different one
     * replaces it; the new printer's first result is still compared with the previous printer's
     * baseline.
     */
    public void updateStatusPRID(int prid) {
        if (null==currStatusJob || null==statusUpdateTimer) {
            log("updateStatusPRID: not running, ignore");
            return;
        }
        if (currStatusJob.getPRID() != prid) {
            currStatusJob = createStatusJob(prid);
        }
    }

}
