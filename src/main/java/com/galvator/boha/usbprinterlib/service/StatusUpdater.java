package com.galvator.boha.usbprinterlib.service;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse;
import com.galvator.boha.usbprinterlib.usbprint.IExecutable;
import com.galvator.boha.usbprinterlib.usbprint.PpJobs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Printer status update worker for USB.
 * <br/>{@link StatusUpdater} initiates and maintains status update sessions to clients that requested an update.
 * <br/> Only changed statuses are forwarded to the client.
 */
public class StatusUpdater {
    public static int debugLevel = 0;
    private void log(String s) {
        if (debugLevel > 0) {
            Log.d("StatusUpdater", s);
        }
    }

    private final IStatusWorkerUSB statusWorker;

    /**
     * Used both as the delay before the first tick and as the period between ticks.
     */
    private final long UpdateInterval = 1000;   // Status update interval in millisecond

    private Messenger statusUpdateMessenger = null;   // null if no client requested status updates

    private Timer statusUpdateTimer = null;

    private PrinterResponse lastPrinterStatusResponse = null; // the latest value of PrinterStatusResponse.


    /**
     * The counter restarts at 0 when it overflows, which forces one unconditional send. Example:
     * after Integer.MAX_VALUE responses, the next increment goes negative, is reset to 0, and the
     * response after that is sent.
     */
    private int statusUpdateCounter = 0;    // counts status responses; 0 forces the next one to be sent


    final private PpJobs.GetPortStatusAllJob createStatusJob() {
        PpJobs.GetPortStatusAllJob res = new PpJobs.GetPortStatusAllJob(0, statusWorker.getConfiguration());
        res.setJobResultCallback(completion);
        return res;
    }

    private void sendStatusUpdateMessage(Message message) {
        Messenger messenger = statusUpdateMessenger;
        if (messenger == null) {
            return;
        }
        try {
            // A failed send stops the whole session, so the client must request updates again.
            messenger.send(message);
        }
        catch (RemoteException remEx) {
            // when status update message cannot be sent: stop to send further
            log("Status update: cannot send, stop status update");
            stopStatusUpdate();
        }
    }

    /**
     * Forwards the result of each finished status job.
     */
    private final IExecutable.IExecutorCompletion completion = new IExecutable.IExecutorCompletion() {
        @Override
        public void onJobStarted(PrinterResponse PR) {
        }

        @Override
        public void onJobRescheduled(PrinterResponse PR) {
        }

        @Override
        public void onJobEnded(PrinterResponse PR) {
            updateStatusIfNeeded(PR);
        }
    };

    private List<PrinterMechStatus> getStatuses(PrinterResponse PR) {
        List<PrinterMechStatus> res = null;
        if (PR != null) {
            PrinterStatusResponse PR2 = PR.printerStatusResponse;
            if (PR2 != null) {
                res = PR2.getMechStatuses();
            }
        }
        return res;
    }

    /**
     * Compares the mech statuses of 2 PrinterResponses with each other
     *
     * @param pr1 first response
     * @param pr2 second response
     * @return true for equal
     */
    private boolean areStatusesEqual(PrinterResponse pr1, PrinterResponse pr2) {
        boolean res = false;

        List<PrinterMechStatus> l1 = getStatuses(pr1);
        List<PrinterMechStatus> l2 = getStatuses(pr2);

        // Two missing lists count as equal. One missing list, or lists of different length, count
        // as different.
        if ((l1 == null) && (l2 == null)) {
            res = true;
        } else {
            boolean cont = true;
            if ((l1 != null) && (l2 != null)) {
                if (l1.size() != l2.size()) {
                    cont = false;
                }
            } else {
                cont = false;
            }

            if (cont) {
                res = true;
                Comparator<PrinterMechStatus> c = new Comparator<PrinterMechStatus>() {
                    @Override
                    public int compare(PrinterMechStatus o1, PrinterMechStatus o2) {
                        // Masking the sign bit keeps both operands non-negative, so the
                        // subtraction cannot overflow. Sorting both lists by PRID lets the items
                        // be compared pairwise regardless of their original order.
                        return ((o1.PRID&0x7fffffff) - (o2.PRID&0x7fffffff));
                    }
                };

                Collections.sort(l1, c);
                Collections.sort(l2, c);

                for (int i = 0; i < l1.size(); i++) {
                    if (!l1.get(i).statusEqual(l2.get(i))) {
                        res = false;
                        break;
                    }
                }
            }
        }
        return res;
    }

    private void updateStatusIfNeeded(PrinterResponse printerResponse) {
        // respond to status update requests if the new status is different or it is the first after starting the timer.
        boolean bInState = (statusUpdateCounter == 0);
        statusUpdateCounter++;
        if (statusUpdateCounter < 0) {
            statusUpdateCounter = 0;
        }
        if (bInState || !areStatusesEqual(printerResponse, lastPrinterStatusResponse)) {
            // update: refresh and respond
            lastPrinterStatusResponse = printerResponse.deepCopy();
            // 7682 is the start/stop command 7680 with low byte 2.
            Message msg = printerResponse.makeMessage(7682);
            sendStatusUpdateMessage(msg);
        } else {
            log("statuses equal, skip");
        }
    }


    public StatusUpdater(IStatusWorkerUSB worker) {
        statusWorker = worker;
    }

    /**
     * Starts the status update timer when called with a messenger and no timer is running yet; stops it when called with null.
     * @param messenger used for replies to client
     */
    public void startStopStatusUpdate(Messenger messenger) {
        if (messenger == null) {
            log("startStatUpd: stop");
            stopStatusUpdate();
            return;
        }
        // A second start while running is ignored, even with a different messenger. The first
        // client keeps the updates.
        if (statusUpdateTimer != null) {
            log("startStatUpd: already started, skip");
            return;
        }

        statusUpdateMessenger = messenger;
        statusUpdateCounter = 0;
        // This one job instance is rescheduled on every tick.
        final PpJobs.GetPortStatusAllJob statJob = createStatusJob();

        log("startStatUpd --> start timer (" + UpdateInterval + "ms)");
        statusUpdateTimer = new Timer();
        // The timer ticks on its own thread, and the job results arrive through the completion
        // callback.
        statusUpdateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                int nJob = statusWorker.scheduleJob(statJob);
                log("startStatUpd scheduleJob #"+nJob);
            }
        }, UpdateInterval, UpdateInterval);
    }

    /**
     * stop status update timer, clear PR
     */
    public void stopStatusUpdate() {
        // Clearing the last response, together with the counter reset on the next start, makes the
        // first status after a restart always go out.
        lastPrinterStatusResponse = null;
        statusUpdateMessenger = null;
        if (statusUpdateTimer != null) {
            statusUpdateTimer.cancel();
            statusUpdateTimer = null;
        }
    }
}
