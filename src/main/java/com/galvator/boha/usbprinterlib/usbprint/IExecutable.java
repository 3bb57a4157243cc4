package com.galvator.boha.usbprinterlib.usbprint;

import com.galvator.boha.usbprinterlib.common.PrinterResponse;

/**
 * A USB job the queue executor runs against one printer (PRID). Jobs are ordered by priority, then
 * by id, and a similar queued job may absorb a new one when canMerge allows it.
 */
public interface IExecutable extends Comparable<IExecutable> {

    enum Priority {
        NORMAL,
        SERVICE,
    }

    /**
     * Progress of a job, with the printer's response where there is one.
     */
    interface IExecutorCompletion {
        void onJobStarted(PrinterResponse response);

        void onJobRescheduled(PrinterResponse response);

        void onJobEnded(PrinterResponse response);
    }

    boolean canMerge();

    void cancel();

    PrinterResponse execute(USBPrinterManager manager);

    int getJobId();

    IExecutorCompletion getJobResultCallback();

    int getPRID();

    Priority getPriority();

    float getTimeoutValue();

    boolean isCancelled();

    boolean isKilled();

    boolean isSimilarJob(IExecutable similar);

    void kill();

    void setJobId(int jobId);

    void setJobResultCallback(IExecutorCompletion completionHandler);
}
