/*
 * Defines the jobs a priority executor runs against a USBPrinterManager, each turning one request
 * into a single manager call that returns a PrinterResponse. AbstractJob holds the state every job
 * shares: the PRID, an executor-assigned job id, a completion callback, cancel and kill flags, and
 * an IConfiguration that supplies default timeouts. Subclasses add execute plus their own
 * priority, mergeability and timeout, and compareTo orders queued jobs by priority, then job id. A
 * cancel raised on another thread sets a volatile flag, and it is also passed on to an optional
 * Cancellable so a running transfer can stop.
 */
package com.galvator.boha.usbprinterlib.usbprint;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.FileJobParcel;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.SystemInfoUtil;
import com.galvator.boha.usbprinterlib.common.Utils;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.printerInfo.TextFileContent;
import com.galvator.boha.usbprinterlib.privateData.BulkDataRequest;
import com.galvator.boha.usbprinterlib.privateData.ControlPipeRequest;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_FWVer;

import java.nio.charset.StandardCharsets;

public class PpJobs {

    /**
     * Sends a raw bulk request at SERVICE priority, taking its PRID from the request itself.
     */
    public static class BulkDataJob extends AbstractJob {
        public BulkDataJob(IConfiguration configuration, BulkDataRequest bulkDataRequest) {
            super(bulkDataRequest.PRID, configuration);
            this.bulkRequest = bulkDataRequest;
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            return man.sendBulkDataRequest(bulkRequest);
        }

        final BulkDataRequest bulkRequest;

        @Override public IExecutable.Priority getPriority() {
            return IExecutable.Priority.SERVICE;
        }

        @Override public boolean canMerge() {
            return false;
        }
    }

    /**
     * Sends a raw control-pipe request at SERVICE priority, taking its PRID from the request
     * itself.
     */
    public static class ControlPipeJob extends AbstractJob {
        public ControlPipeJob(IConfiguration configuration, ControlPipeRequest controlPipeRequest) {
            super(controlPipeRequest.PRID, configuration);
            this.controlPipeRequest = controlPipeRequest;
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            return man.sendControlPipeRequest(controlPipeRequest);
        }

        final ControlPipeRequest controlPipeRequest;

        @Override public IExecutable.Priority getPriority() {
            return IExecutable.Priority.SERVICE;
        }

        @Override public boolean canMerge() {
            return false;
        }
    }


    public static abstract class AbstractJob implements IExecutable {

        /**
         * The Cancellable given here receives every cancel() and kill(), so a long operation owned
         * by the job can be stopped from outside.
         */
        protected AbstractJob(int prid, IConfiguration configuration, Protocols.Cancellable cancellable) {
            this.cancellable = cancellable;
            this.PRID = prid;
            this.configuration = configuration;
        }

        @Override
        public abstract boolean canMerge();

        /**
         * Jobs built this way have no Cancellable, so cancel() only sets the flag, which execute
         * must poll itself.
         */
        protected AbstractJob(int prid, IConfiguration configuration) {
            this.cancellable = null;
            this.PRID = prid;
            this.configuration = configuration;
        }

        protected void log(String msg) {
            Log.d("XJob", idString() + ": " + msg);
        }

        public String idString() {
            return Utils.JobIdString(jobId);
        }

        @Override
        public void cancel() {
            cancelled = true;
            if (this.cancellable != null)
                this.cancellable.cancel();
        }

        @Override
        public int getJobId() {
            return jobId;
        }

        @Override
        public IExecutable.IExecutorCompletion getJobResultCallback() {
            return completionHandler;
        }

        @Override
        public int getPRID() {
            return PRID;
        }

        @Override public IExecutable.Priority getPriority() {
            return IExecutable.Priority.NORMAL;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * Polling loops use this so that both a cancel() and a thread interrupt end them early.
         */
        protected boolean isInterrupted() {
            return this.cancelled || Thread.currentThread().isInterrupted();
        }

        @Override
        public boolean isKilled() {
            // kill() counts up and reset() sets the count back to zero, so any kill since the last
            // reset reports true.
            return this.killedCount != 0;
        }

        /**
         * Needs both the exact runtime class and the PRID to match, so a GetPortStatusAllJob is
         * never similar to a GetPortStatusJob for the same printer.
         */
        @Override
        public boolean isSimilarJob(IExecutable similar) {
            if (similar == null)
                return false;

            return (this.getClass() == similar.getClass()
                    && this.getPRID() == similar.getPRID());
        }

        @Override
        public void kill() {
            ++killedCount;
            cancel();
        }

        /**
         * Clears only this job's flags; a Cancellable that has already been cancelled is not
         * touched.
         */
        public void reset() {
            cancelled = false;
            killedCount = 0;
        }

        @Override
        public void setJobId(int jobId) {
            this.jobId = jobId;
        }

        @Override
        public void setJobResultCallback(IExecutable.IExecutorCompletion completionHandler) {
            this.completionHandler = completionHandler;
        }

        /**
         * The job whose Priority has the larger enum ordinal sorts first; on a tie, the larger job
         * id sorts first, e.g. this id 5 against id 3 gives 3 - 5 = -2, so this job comes first.
         */
        @Override public int compareTo(IExecutable executable) {
            int prioDiff = executable.getPriority().compareTo(this.getPriority());
            if (prioDiff == 0)
                return executable.getJobId() - this.getJobId();
            else
                return prioDiff;
        }

        /**
         * Subclasses override this when their run time depends on their data size or on copy
         * counts.
         */
        @Override public float getTimeoutValue() { return configuration.getJobTimeout();}

        private IExecutable.IExecutorCompletion completionHandler;
        protected final Protocols.Cancellable cancellable;
        /**
         * Volatile because cancel() is called from another thread while execute polls the flag.
         */
        private volatile boolean cancelled = false;
        private int killedCount = 0;
        final int PRID;
        private int jobId;
        protected final IConfiguration configuration;

    }


    public static class DebugJob1 extends AbstractJob {
        public DebugJob1(int prid, IConfiguration configuration, int repeatCount) {
            super(prid, configuration);
            this.repeatCount = repeatCount;
        }

        @Override
        public boolean canMerge() {
            return false;
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            PrinterResponse result;
            log(">>dbg : begin");
            int count;
            // Takes about 200 ms per pass and checks for interruption before each sleep, so count
            // holds the number of passes started before a break.
            for (count = 0; count < repeatCount; ++count) {
                log(">>dbg : " + count);
                if (isInterrupted()) {
                    log(">>dbg : interrupted, break;");
                    break;
                }
                // An exception thrown by sleep is ignored and the loop goes on; an interrupt
                // caught here is cleared, so only the cancelled flag ends the loop after that.
                try {
                    Thread.sleep(200);
                } catch (Exception eignore) {
                }
            }
            log(">>dbg : end");
            result = PrinterResponse.makeSuccess(32768);
            // value carries the pass count, e.g. with PRID 7 and repeatCount 3 and no cancel,
            // value is 3 and the text ends "<done> arg:[07:[03:03]]".
            result.value = count;
            result.stringValue = "Debug response " + (this.isInterrupted() ? "<interrupted>" : "<done>")
                    + String.format(" arg:[%02d:[%02d:%02d]]", PRID, count, repeatCount);
            return result;
        }

        private final int repeatCount;

    }

    /**
     * Repeatedly asks the printer for its firmware id, counting failures; it may be merged and has
     * a fixed timeout of 2.0.
     */
    public static class DebugJob2 extends AbstractJob {
        public DebugJob2(int prid, IConfiguration configuration, int repeatCount) {
            super(prid, configuration);
            this.repeatCount = repeatCount;
        }

        @Override
        public boolean canMerge() {
            return true;
        }

        @Override
        public float getTimeoutValue() {
            return 2.0f;
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            PrinterResponse result = null;
            int failed = 0;
            log(">>dbg : begin");
            int count;
            // Each pass asks the printer, logs the result, and stops early if the manager is
            // disabled or the job is interrupted.
            for (count = 0; count < repeatCount; ++count) {
                result = man.inquireFWID(PRID);
                String logMessage = ">>dbg : " + count
                        + (result.success ?
                        " success:{" + result.stringValue + "}"
                        : " fail:{" + result.errorString  + "}" );
                log(logMessage);
                if (!result.success)
                    ++failed;

                if (man.isDisabled()) {
                    log(">>dbg : disabled, break;");
                    break;
                }
                if (isInterrupted()) {
                    log(">>dbg : interrupted, break;");
                    break;
                }

                try {Thread.sleep(200);}
                catch (Exception eignore) {}
            }
            log(">>dbg : end");
            // With a repeatCount of zero or less no inquiry runs, so a fresh success response is
            // made here in place of the null.
            if (result == null)
                result = PrinterResponse.makeSuccess(32768);
            // Writes over the value and text of the last inquiry's response, so its success flag
            // is kept from the last pass only.
            result.value = count;
            result.stringValue = "Debug response " + (isInterrupted() ? "<interrupted>" : "<done>")
                    + String.format(" #%02d:[%02d:%02d]->failed:%02d", PRID, count, repeatCount, failed);
            return result;
        }

        private final int repeatCount;

    }

    public static class GetPortStatusJob extends AbstractJob {
        public GetPortStatusJob(int prid, IConfiguration configuration) {
            super(prid, configuration);
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            return man.getPortStatus(PRID);
        }

        @Override
        public IExecutable.Priority getPriority() {
            return IExecutable.Priority.SERVICE;
        }

        @Override
        public boolean canMerge() {
            return true;
        }
    }

    /**
     * Inherits SERVICE priority and merging from GetPortStatusJob and changes only the manager
     * call it makes.
     */
    public static class GetPortStatusAllJob extends GetPortStatusJob {

        public GetPortStatusAllJob(int prid, IConfiguration configuration) {
            super(prid, configuration);
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            return man.getMechStatusAll(PRID);
        }

    }


    public static class GetDeviceIdJob extends AbstractJob {
        public GetDeviceIdJob(int prid, IConfiguration configuration) {
            super(prid, configuration);
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            return man.requestDeviceId(PRID);
        }

        @Override
        public IExecutable.Priority getPriority() {
            return IExecutable.Priority.SERVICE;
        }

        @Override
        public boolean canMerge() {
            return true;
        }
    }

    /**
     * This job prints out system info as text, including the firmware version read from the printer
     */
    public static class PrintSysInfoJob extends AbstractJob {
        public PrintSysInfoJob(IConfiguration configuration, JobModels.PrnSysInfo prnSysInfo) {
            super(prnSysInfo.PRID, configuration);
            this.prnSysInfo = prnSysInfo;
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {

            // Reads the firmware version over the bulk pipe, and its parsed data is fed into the
            // system info text printed below.
            PrinterResponse response = man.sendBulkDataRequest(new BulkDataRequest(0, PDataJob_FWVer.cmd_FWVersion, 200));
            TextFileContent content = PDataJob_FWVer.parseData(response.getData());
            String sysInfoStr = SystemInfoUtil.makeSystemInfoText(
                    prnSysInfo.title, prnSysInfo.sysInfo, prnSysInfo.netInfo, content);
            byte[] sysInfoBuffer = sysInfoStr.getBytes(StandardCharsets.UTF_8);

            JobModels.PrnFile prnFile = new JobModels.PrnFile(prnSysInfo.PRID, prnSysInfo.copyNumber, sysInfoBuffer);
            // Two newline bytes go in front of the text as the file's prefix before the buffer is
            // printed.
            prnFile.bPrefix = new byte[]{(byte)'\n',(byte)'\n'};

            return man.printPrnFileBuffer(prnFile);
        }

        @Override
        public float getTimeoutValue() {
            // Keeps the configured default job timeout.
            return super.getTimeoutValue();
        }

        @Override
        public boolean canMerge() {
            return false;
        }

        private final JobModels.PrnSysInfo prnSysInfo;
    }

    public static class PrintPrnFileJob extends AbstractJob {
        public PrintPrnFileJob(IConfiguration configuration, JobModels.PrnFile prnFile) {
            super(prnFile.PRID, configuration);
            this.prnFile = prnFile;
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            return man.printPrnFileBuffer(prnFile);
        }

        @Override
        public float getTimeoutValue() {
            // Integer division happens before the float conversion, so 3000 bytes gives 2.0 and
            // any buffer under 1024 bytes gives 0.0.
            return (prnFile.buffer.length / 1024) * 1.0f;
        }

        @Override
        public boolean canMerge() {
            return false;
        }

        private final JobModels.PrnFile prnFile;
    }

    public static class PrintTextJob extends AbstractJob {
        public PrintTextJob(IConfiguration configuration, JobModels.PrnTextFile txtFile) {
            super(txtFile.PRID, configuration);
            this.txtFile = txtFile;
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            return man.printText(txtFile);
        }

        @Override
        public float getTimeoutValue() {
            // A null buffer falls back to 1.0; otherwise the rule is the same as for PRN files,
            // e.g. 2048 bytes gives 2.0.
            return txtFile.buffer != null ? (1.0f * (txtFile.buffer.length / 1024)) : 1.0f;
        }

        @Override
        public boolean canMerge() {
            return false;
        }

        private final JobModels.PrnTextFile txtFile;
    }

    public static class PrintRasterJob extends AbstractJob {
        public PrintRasterJob(JobModels.Print printJobModel, IConfiguration configuration) {
            // The print model is also passed as the Cancellable, so cancel() and kill() reach it
            // directly while it is printing.
            super(printJobModel.PRID, configuration, printJobModel);
            this.printJobModel = printJobModel;
        }

        @Override
        public PrinterResponse execute(USBPrinterManager man) {
            // jobId is private to AbstractJob but can be read here because both classes are nested
            // in PpJobs.
            TLog.t("PrintRasterJob", "print.job #" + super.jobId + "-in");
            PrinterResponse result = man.print(printJobModel);
            TLog.t("PrintRasterJob", "print.job #" + super.jobId + "-out");
            return result;
        }


        @Override
        public float getTimeoutValue() {
            // Scales the per-print timeout by the copy count, e.g. a timeout of 30 with 2 copies
            // gives 60.
            return configuration.getPrintJobTimeout() * printJobModel.getCopyNumber();
        }

        @Override
        public boolean canMerge() {
            return false;
        }

        private final JobModels.Print printJobModel;
    }


    /**
     * Streams a file from a ParcelFileDescriptor to the printer, with a fixed timeout of 10.0.
     */
    public static class SendFileJob extends AbstractJob {
        public SendFileJob(IConfiguration configuration, FileJobParcel fileJobParcel) {
            super(fileJobParcel.PRID, configuration);
            this.fileJobParcel = fileJobParcel;
        }

        @Override public PrinterResponse execute(USBPrinterManager man) {
            // AutoCloseInputStream closes the parcel's file descriptor when the stream is closed,
            // so the descriptor is handed to this stream.
            ParcelFileDescriptor.AutoCloseInputStream in =
                    new ParcelFileDescriptor.AutoCloseInputStream(fileJobParcel.parcelFileDescriptor);
            // This job is built with the two-argument constructor, so the cancellable handed to
            // the manager is null.
            return man.sendDataStream(fileJobParcel.PRID, in, cancellable);
        }

        @Override
        public boolean canMerge() {
            return false;
        }

        @Override
        public float getTimeoutValue() {
            return 10.0f;
        }

        final FileJobParcel fileJobParcel;
    }
}
