/*
 * Runs one printer job over TCP: an optional status query on its own connection, then a second
 * connection on which the job's bytes are written and, if the job asks, a response is read.
 * runOnAddress drives this sequence and maps the outcome to a RunResult, while _doWrite and
 * _doRequestStatus do the socket I/O through a driver instance owned by this runner. Progress is
 * kept as OR-ed bits in bsStatus, which the status getters decode. Per-phase Timer watchdogs and
 * cancel() close the shared _socket field, so that blocked I/O fails with an exception.
 */
package com.galvator.boha.usbprinterlib.wireless.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.debug.ZLog;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrinterDriver;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_PSStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WirelessJobRunner {
    //***** local defs and enums ****************************************

    private static void log(String s) {
        Log.d("WirelessJobRunner", s);
    }

    /**
     * Outcome of runOnAddress: JobDone when writing (and any reading) finished without exception,
     * NoPrinter or PrinterNotReady from the status check, and PrinterOffline for any socket or I/O
     * failure.
     */
    public enum RunResult {
        JobDone,
        PrinterOffline,
        PrinterNotReady,
        NoPrinter

    }

    //***** fields and constructor **************************************

    final IJobExecutable job;
    /**
     * Wall-clock creation time in milliseconds; getRunTime counts from construction, not from when
     * runOnAddress starts.
     */
    final long timestamp;
    private final Context context;

    /**
     * Socket currently in use, kept in a field so cancel() and the watchdog can close it from
     * outside the I/O path; each finally block clears it to null.
     */
    private Socket _socket = null;

    /**
     * Bit set of BS_* flags, written only through setBStatus; volatile so getters see bits set by
     * the running thread and the watchdog thread.
     */
    private volatile short bsStatus = BS_NONE;

    /**
     * -1 until _doWrite starts, 0 while writing, and 1 once the data has been sent; shown by
     * debugDescription.
     */
    private int repeated = -1;

    /**
     * each runner uses its own driver instance
     */
    private final IPrinterDriver printerDriver = new PrinterDriver();

    /**
     * Private; instances come only from create, which rejects null arguments.
     */
    private WirelessJobRunner(Context context, IJobExecutable job) {
        this.context = context;
        this.job = job;
        this.timestamp = System.currentTimeMillis();
    }

    //***** methods *****************************************************


    public static WirelessJobRunner create(Context context, IJobExecutable job) {
        //----------- check params --------------------------------------------- check params
        final ArrayList<String> errors = new ArrayList<>();
        // Collects every null argument before failing, so the log names all of them at once.
        if (context == null) errors.add("<null context>");
        if (job == null) errors.add("<null job>");
        if (errors.size() > 0) {
            log("Create error: " + TextUtils.join(" ", errors));
            // Callers get null instead of an exception and must check for it.
            return null;
        }
        return new WirelessJobRunner(context, job);
    }


    /**
     * Seconds since construction as a float; for example, 2500 ms elapsed gives 2.5.
     */
    public float getRunTime() {
        return (System.currentTimeMillis() - timestamp) / 1000f;
    }

    /**
     * Tells the job first, then closes the socket; a write or read blocked on that socket then
     * throws SocketException, which runOnAddress reports as PrinterOffline. Errors from close are
     * ignored.
     */
    public void cancel() {
        job.cancel();
        if (null != _socket) {
            try {
                _socket.close();
                _socket = null;
            } catch (Exception ex) {
            }
        }
    }

    public int getJobId() {
        return job.getJobId();
    }

    public IJobExecutable getJob() {
        return job;
    }

    public String debugDescription() {
        return "WirelessJobRunner{" +
                "id:" + job.getJobId() +
                ": " + getJobStatusString() +
                " repeat:" + repeated +
                " tm:" + String.format("%2.2f", getRunTime()) +
                '}';
    }

    /**
     * setup network timeouts to socket and activity
     */
    private int ConnectionTimeout = 5 * 1000; // [msec]
    /**
     * Both limits apply to a whole phase through its watchdog, not to each socket call;
     * ConnectionTimeout is passed to Socket.connect.
     */
    private long WriteTimeout = 20 * 1000; // [msec]
    private long ReadTimeout = 5 * 1000; // [msec]

    /*
    * status and error codes -- state
    * */
    public final static short BS_NONE = 0;
    /**
     * Single-bit flags combined with OR: BS_CONNECT_ERR2 is 1024, BS_STATUS_ERR is 2048 and
     * BS_ENDED is 16384, so all flags together total 20479 and the short never turns negative.
     */
    public final static short BS_STARTED = 1;
    public final static short BS_CONNECT_OK = 2;
    public final static short BS_CONNECT_ERR = 4;
    public final static short BS_STATUS_ERR = 2 << 10;
    public final static short BS_CONNECT_ERR2 = 2 << 9;       // flag connect closed error
    public final static short BS_WRITE_STARTED = 8;
    public final static short BS_WRITE_OK = 16;
    public final static short BS_WRITE_ERR = 32;
    public final static short BS_READ_STARTED = 64;
    public final static short BS_READ_OK = 128;
    public final static short BS_READ_ERR = 256;
    public final static short BS_ERR_IO = 512;
    public final static short BS_ENDED = 1 << 14;          // ended

    /**
     * When true, _doWrite deletes its staged temp file after sending.
     */
    private boolean shouldDeleteTmpFile = true;

    //--------  methods ----------------------------------

    public boolean isSuccessWrite() {
        // True once the write phase completed without exception, even if the read later failed.
        return (bsStatus & BS_WRITE_OK) != 0;
    }

    public boolean isSuccessRead() {
        return (bsStatus & BS_READ_OK) != 0;
    }

    public boolean isEnded() {
        return (bsStatus & BS_ENDED) != 0;
    }

    public short getJobStatus() {
        return bsStatus;
    }

    /**
     * Lists set flags in a fixed order; for example, bits 1+2+8+16+16384 (16411) give
     * "[started|conn+|wr+|ended]". A write cut off by the watchdog has both WRITE_STARTED and
     * WRITE_ERR and shows as "wr-".
     */
    public String getJobStatusString() {
        if (bsStatus == 0) return "[none]";
        ArrayList<String> str = new ArrayList<>(10);
        if ((bsStatus & BS_STARTED) != 0) str.add("started");
        if ((bsStatus & BS_CONNECT_OK) != 0) str.add("conn+");
        if ((bsStatus & BS_CONNECT_ERR) != 0) str.add("conn-");
        if ((bsStatus & BS_CONNECT_ERR2) != 0) str.add("conn2-");
        if ((bsStatus & BS_WRITE_STARTED) != 0) {
            String tmp = "wr";
            if ((bsStatus & BS_WRITE_OK) != 0) tmp += "+";
            if ((bsStatus & BS_WRITE_ERR) != 0) tmp += "-";
            str.add(tmp);
        }

        if ((bsStatus & BS_READ_STARTED) != 0) {
            String tmp = "rd";
            if ((bsStatus & BS_READ_OK) != 0) tmp += "+";
            if ((bsStatus & BS_READ_ERR) != 0) tmp += "-";
            str.add(tmp);
        }

        if ((bsStatus & BS_ERR_IO) != 0) str.add("io_err");
        if ((bsStatus & BS_ENDED) != 0) str.add("ended");


        return "[" + TextUtils.join("|", str) + "]";
    }


    private synchronized void setBStatus(short status) {
        // Bits are only ever added, never cleared, so the status records every phase reached. The
        // method is synchronized because the watchdog thread also sets bits.
        bsStatus = (short) (bsStatus | status);
    }

    //*** socket writer and watchers ************************************

    public RunResult runOnAddress(InetSocketAddress dest) {
        // STARTED is set before anything else, so even a run that fails early shows it.
        setBStatus(BS_STARTED);
        RunResult runResult = null;

        /**
         * first get printer status
         */

        job.onJobStarted();
        ZLog.job(job, "runner start");
        // The status query uses its own short connection before the job's connection is opened; a
        // bad result returns without ever connecting for the job.
        if (job.shouldCheckStatus()) {
            ZLog.job(job, "runner chk status");
            PDataJob_PSStatus statusJob = _doRequestStatus(job.getPRID(), dest);

            //----------- got response -------------
            final PrinterMechStatus ms = statusJob.getMechStatus(job.getPRID());
            // Only a valid status reply can mark the printer offline: a NoPrinter or NoPermission
            // state, or no mechanical status for this printer id. An invalid reply skips this
            // block and is caught below as not ready.
            boolean hasPrinterOffline = false;
            if (statusJob.isValid()) {
                if (ms != null) {
                    hasPrinterOffline = PrinterMechStatus.State.NoPrinter == ms.state;

                    // missing permission is treated like a missing printer
                    if (PrinterMechStatus.State.NoPermission == ms.state) {
                        hasPrinterOffline = true;
                    }

                } else {
                    hasPrinterOffline = true;
                }
            }

            if (hasPrinterOffline) {
                log("jb" + job.getJobId() + " no printer, " + statusJob.getErrorString());
                // Both early returns set ENDED themselves because they bypass the finally block
                // that sets it for the socket path.
                setBStatus(BS_STATUS_ERR);
                setBStatus(BS_ENDED);
                return RunResult.NoPrinter;
            }

            // Ready only when the reply is valid, carries a mechanical status, and that status
            // equals 24; anything else, including a failed status request, ends as
            // PrinterNotReady.
            boolean isReadyForPrint = statusJob.isValid() && (ms != null) && (24 == ms.status);
            ZLog.job(job, "runner got status ready:" + isReadyForPrint);

            if (!isReadyForPrint) {
                log("jb" + job.getJobId() + " not ready, " + statusJob.getErrorString());
                setBStatus(BS_STATUS_ERR);
                setBStatus(BS_ENDED);
                return RunResult.PrinterNotReady;
            }

            log("jb" + job.getJobId() + " status OK");
        }

        /**
         * open socket, send command
         */
        Socket socket = null;
        try {
                /* create and connect socket */
            ZLog.job(job, "runner connect");
            socket = new Socket();
            socket.connect(dest, ConnectionTimeout);
            // Published so cancel() and the watchdogs can close it during the write and read
            // phases.
            _socket = socket;
            setBStatus(BS_CONNECT_OK);
            job.onJobConnected();

            /**
             * write to socket, wait for response, close
             */
            startWriteWatchdog(); //-- start watchdog

                /* write */
            setBStatus(BS_WRITE_STARTED);
            ZLog.job(job, "runner write-in");
            // If streaming takes longer than WriteTimeout, the watchdog closes the socket and the
            // resulting exception skips WRITE_OK.
            _doWrite(socket);
            ZLog.job(job, "runner write-out");
            setBStatus(BS_WRITE_OK);
            // Stopped right after the write, so a slow response is not measured against the write
            // limit.
            finishWriteWatchdog(); //-- finish watchdog

                /* read response */
            if (job.shouldReadResponse()) {
                // The read timer covers the whole readStream call, in which the job parses the
                // response through the runner's driver.
                startReadWatchdog(); //-- start watchdog
                setBStatus(BS_READ_STARTED);
                ZLog.job(job, "runner read-in");
                InputStream ins = socket.getInputStream();
                job.readStream(printerDriver, ins);
                ZLog.job(job, "runner read-out");
                setBStatus(BS_READ_OK);
                finishReadWatchdog(); //-- finish watchdog
            }
            runResult = RunResult.JobDone;

            // After a completed exchange, a non-negative error code counts as success and a
            // negative one goes through done() instead.
            if (job.getErrorCode() >= 0) {
                job.doneSuccess();
            } else {
                job.done();
            }

        } catch (SocketTimeoutException ex) {
            // Typically raised when connect exceeds ConnectionTimeout; this is the only handler in
            // the job run that sets CONNECT_ERR.
            log("1. cannot connect socket, timeout ex\n" + ex);
            job.setErrorCode(PRNCommands.STAT_CANNOT_CONNECT);
            setBStatus(BS_CONNECT_ERR);
            runResult = RunResult.PrinterOffline;

        } catch (ConnectException ex) {
            // ConnectException extends SocketException, so this handler must stay before the next
            // one.
            log("1. cannot connect socket ex\n" + ex);
            job.setErrorCode(PRNCommands.STAT_CANNOT_CONNECT);
            setBStatus(BS_CONNECT_ERR2);
            runResult = RunResult.PrinterOffline;

        } catch (SocketException ex) {
            // Covers other socket errors, including those caused when cancel() or a watchdog
            // closes the socket mid-write or mid-read.
            log("1. socket disconnected, stop\n" + ex);
                /* job not complete, so set error */
            job.setErrorCode(PRNCommands.STAT_CANNOT_CONNECT);
            setBStatus(BS_CONNECT_ERR2);
            runResult = RunResult.PrinterOffline;

        } catch (Exception ex) {
            // Any other failure, such as a temp-file error in _doWrite or an exception from the
            // job, still counts as PrinterOffline, with the I/O flag set.
            log("1. break socket, stop\n" + ex);
            job.setErrorCode(PRNCommands.STAT_CANNOT_CONNECT);
            setBStatus(BS_ERR_IO);
            runResult = RunResult.PrinterOffline;
        } finally {
            // Both watchdogs are stopped on every exit path, so no timer is left scheduled after
            // the run.
            finishReadWatchdog();
            finishWriteWatchdog();
            // Cleared before closing, so cancel() after this point finds nothing to close.
            _socket = null;
            if (socket != null) {
                try {
                    log("close socket: " + socket);
                    socket.close();
                } catch (Exception ex) {
                    /* nothing to do here */
                }
            }
            // Set last, after the socket is closed, so isEnded() being true means no I/O remains.
            setBStatus(BS_ENDED);
        }

        if (runResult == null) {
            runResult = RunResult.PrinterOffline;
        }
        // The status is logged in hex; the successful write-only run above, 16411, prints as 401b.
        ZLog.job(job, "runner end (runResult:" + runResult + ", stat: " + String.format("%04x", bsStatus) + ")");
        return runResult;
    }

    /**
     * @param socket socket to write the job data to
     * @throws Exception write general exception
     */
    private void _doWrite(Socket socket) throws Exception {

        OutputStream os = null;

        File tmpSourceFile = null;
        try {
            // Reset here so debugDescription shows 0 while the write is in progress.
            repeated = 0;
            int totalSize;
            int streamed;

            os = socket.getOutputStream();

            // With a positive repeat count, the data is first rendered into a temp file in the app
            // cache dir, prefixed from the job id (id 7 gives "p007_"), and then copied to the
            // socket; otherwise it streams straight to the socket.
            if (job.getRepeatCount() > 0) {
                File dir = context.getCacheDir();
                tmpSourceFile = File.createTempFile(String.format("p%03d_", job.getJobId()), ".prn", dir);

                try (FileOutputStream fos = new FileOutputStream(tmpSourceFile)) {
                    // streamed is the count reported by the job, while totalSize counts bytes
                    // actually copied from the file, so the log shows both.
                    streamed = job.streamData(printerDriver, fos);
                }

                int bufSize = 1024;
                byte[] buf = new byte[bufSize]; // 1kb buffer

                int _read = 1;
                totalSize = 0;
                try (FileInputStream fis = new FileInputStream(tmpSourceFile)) {
                    // Copies in 1 KB chunks until read returns -1 at end of file.
                    while ((_read = fis.read(buf)) > 0) {
                        os.write(buf, 0, _read);
                        totalSize += _read;
                    }
                }
                os.flush();
                // repeated goes from 0 to 1 after the single copy.
                repeated++;

            } else {
                streamed = job.streamData(printerDriver, os);
                os.flush();
                repeated = 1;
                // Without a file, the bytes sent are taken to equal what streamData reported.
                totalSize = streamed;
            }

            // Reached only when the write finished without exception.
            job.discard();
            log("WROTE data [" + streamed + ">" + totalSize + "] (" + repeated + ")" + job.debugDescription());

        } finally {
            // The driver is released even when streaming fails, and the temp file is removed on
            // every path while the flag is set.
            printerDriver.release();
            if (shouldDeleteTmpFile && null != tmpSourceFile) {
                tmpSourceFile.delete();
            }
        }
    }

	/*
	 * inner watchdog's
	 */

    private void finishWriteWatchdog() {
        // Cancelling the Timer ends its thread; nulling the field marks this phase as over for
        // onWatchdogFired.
        if (null != watchdogWrite) {
            watchdogWrite.cancel();
            watchdogWrite = null;
        }
    }

    private void finishReadWatchdog() {
        if (null != watchdogRead) {
            watchdogRead.cancel();
            watchdogRead = null;
        }
    }

    /**
     * Each watchdog gets its own Timer, and so its own background thread, firing once after msec
     * milliseconds.
     */
    private Timer startWatchdog(long msec) {

        final Timer timer = new Timer();
        final TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                onWatchdogFired(timer);
            }
        };

        timer.schedule(timerTask, msec);
        return timer;
    }

    /**
     * Runs on the timer thread and compares the timer with the fields to tell which phase ran out,
     * flagging READ_ERR or WRITE_ERR; a timer already cleared by a finish call matches neither. In
     * every case it closes the current socket, so the blocked read or write throws.
     */
    private void onWatchdogFired(Timer timer) {
        timer.cancel();
        if (timer == watchdogRead) {
            watchdogRead = null;
            setBStatus(BS_READ_ERR);
        }
        if (timer == watchdogWrite) {
            watchdogWrite = null;
            setBStatus(BS_WRITE_ERR);
        }

        if (_socket != null) {
            try {
                _socket.close();
            } catch (Exception ex) {
            } finally {
                _socket = null;
            }
        }
    }

    /**
     * Non-null only while a write phase is being watched.
     */
    private Timer watchdogWrite = null;

    private void startWriteWatchdog() {
        watchdogWrite = startWatchdog(WriteTimeout);
    }

    private Timer watchdogRead = null;

    private void startReadWatchdog() {
        watchdogRead = startWatchdog(ReadTimeout);
    }

    /* request get status of device */
    private PDataJob_PSStatus _doRequestStatus(int prId, InetSocketAddress dest) {

        // A separate status job on its own connection; the caller judges its outcome through
        // isValid and getMechStatus.
        PDataJob_PSStatus statusJob = new PDataJob_PSStatus(prId);

        Socket socket = null;

        try {
            socket = new Socket();

        /* create and connect socket */
            socket.connect(dest, ConnectionTimeout);
            _socket = socket;
            // The status query reuses the job's write and read limits and the same watchdog
            // fields.
            startWriteWatchdog();

			/* write */
            OutputStream os1 = socket.getOutputStream();
            statusJob.streamData(printerDriver, os1);
            os1.flush();
            finishWriteWatchdog(); //-- finish watchdog

			/* read */
            startReadWatchdog(); //-- start watchdog
            InputStream is1 = socket.getInputStream();
            statusJob.readStream(printerDriver, is1);
            finishReadWatchdog(); //-- finish watchdog
            statusJob.doneSuccess();

        } catch (SocketTimeoutException ex) {
            log("2. cannot connect socket, timeout ex\n" + ex);
            // Failures are recorded on the outer job and in bsStatus, not on statusJob, and no
            // exception escapes to the caller.
            job.setErrorCode(PRNCommands.STAT_CANNOT_CONNECT);
            setBStatus(BS_CONNECT_ERR);

        } catch (ConnectException ex) {
            log("2. cannot connect socket ex\n" + ex);
            job.setErrorCode(PRNCommands.STAT_CANNOT_CONNECT);
            setBStatus(BS_CONNECT_ERR2);

        } catch (SocketException ex) {
            log("2. socket disconnected, stop\n" + ex);
                /* job not complete, so set error */
            job.setErrorCode(PRNCommands.STAT_CANNOT_CONNECT);
            setBStatus(BS_CONNECT_ERR2);

        } catch (Exception ex) {
            log("2. break socket, stop\n" + ex);
            job.setErrorCode(PRNCommands.STAT_CANNOT_CONNECT);
            setBStatus(BS_ERR_IO);
        } finally {
            // Same cleanup as in runOnAddress, but ENDED is not set here because the job run may
            // still follow.
            finishReadWatchdog();
            finishWriteWatchdog();
            _socket = null;
            if (socket != null) {
                try {
                    log("close socket: " + socket);
                    socket.close();
                } catch (Exception ex) {
                    /* nothing to do here */
                }
            }
        }

        // Returned in whatever state it reached, even after a failed connect.
        return statusJob;

    }

}
