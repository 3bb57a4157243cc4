package com.galvator.boha.usbprinterlib.wireless.interaface;

import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrinterDriver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A job the wireless print manager queues and runs against one printer (PRID): it streams its data
 * to the printer, may read a reply, and reports its progress to its result callback.
 */
public interface IJobExecutable extends Comparable<IJobExecutable> {

    /**
     * A higher ordinal is the higher priority: a merged job is raised to it, and SERVICE jobs run
     * before HIGH ones.
     */
    enum Priority {
        NORMAL,
        HIGH,
        SERVICE,
    }

    /**
     * Progress of a job; each call gets the job id, or the printer id for status jobs.
     */
    interface IExecutorCompletionWi {
        void onJobConnected(int jobId);

        void onJobPrinterNotReady(int jobId);

        void onJobPrinterOffline(int jobId);

        void onJobEnded(int jobId);

        void onJobRescheduled(int jobId);

        void onJobStarted(int jobId);
    }

    void cancel();

    /**
     * The job's outcome as the reply to the client.
     */
    PrinterResponse createPrinterResponse(IPrintManager.Wireless wi);

    List<IJobExecutable> createSubJobs(ArrayList<Integer> listOfEndPointsId);

    String debugDescription();

    void discard();

    void done();

    void doneSuccess();

    double getAge();

    int getEndpointId();

    Throwable getError();

    int getErrorCode();

    int getJobExitCode();

    int getJobId();

    IExecutorCompletionWi getJobResultCallback();

    int getPRID();

    Priority getPriority();

    int getRepeatCount();

    boolean isCancelled();

    void onJobConnected();

    void onJobEnded();

    void onJobNoPrinter();

    void onJobPrinterNotReady();

    void onJobPrinterOffline();

    void onJobRescheduled();

    void onJobScheduled();

    void onJobStarted();

    int readStream(IPrinterDriver driver, InputStream in) throws Exception;

    void reset();

    void setEndpointId(int endpointId);

    void setError(Throwable e);

    void setErrorCode(int errorResult);

    void setJobId(int jobId);

    void setJobResultCallback(IExecutorCompletionWi callback);

    void setPriority(Priority priority);

    boolean shouldCheckStatus();

    boolean shouldReadResponse();

    boolean shouldRescheduleAfterError();

    int streamData(IPrinterDriver driver, OutputStream out) throws IOException;
}
