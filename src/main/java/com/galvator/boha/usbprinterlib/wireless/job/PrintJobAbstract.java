/*
 * Holds the common state and lifecycle of jobs run by the wireless executor: each job carries a
 * job id, an endpoint id, an error code and an exit code, done and ended flags, and an optional
 * completion callback. The onJob methods update the error code and flags, then forward the event
 * to the callback when one is set. reset returns these fields to their starting values so a job
 * can be rerun, and compareTo orders jobs by priority. Subclasses supply the kind, PRID, priority
 * and stream methods.
 */
package com.galvator.boha.usbprinterlib.wireless.job;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract Print Job item
 */

public abstract class PrintJobAbstract implements IJobExecutable
{
    int jobId = -1;
    int endpointId = -1;

    protected IJobExecutable.IExecutorCompletionWi resultCallback;

    protected boolean cancelled = false;

    protected int jobExitCode = -1;
    /**
     * Stays STAT_UNDEFINED until a subclass, an onJob event or doneSuccess changes it.
     */
    protected int    errorCode = PRNCommands.STAT_UNDEFINED;
    protected Throwable throwableError;
    /**
     * Set once at construction and left alone by reset, so getAge keeps counting from creation.
     */
    protected final long timestamp;
    protected boolean isJobEnded = false;
    protected boolean isJobDone = false;

    enum Kind {
        Raster,
        FWVersion,
        PeriodicStatus,
        GetPSStatus,
    }

    protected PrintJobAbstract()
    {
        timestamp = System.currentTimeMillis();
    }



    public void cancel() { cancelled = true; }


    /*--- job exec result ---
    *  doneSuccess() also clears the error code
    */
    public void done() {
        isJobDone = true;
    }
    public void doneSuccess() {
        isJobDone = true;
        errorCode = 0;
    }

    public double getAge()
    {
        long now = System.currentTimeMillis();
        long dt = now - timestamp;
        // Age in seconds: for example, 1500 ms since construction gives 1.5.
        double age = dt / 1000.0;
        return age;
    }

    @Override
    public List<IJobExecutable> createSubJobs(ArrayList<Integer> listOfEndPointsId)
    {
        return null;
    }


    @Override
    public int getEndpointId() { return endpointId; }

    @Override
    public Throwable getError()
    {
        return throwableError;
    }

    @Override
    public int getErrorCode() { return errorCode; }

    @Override
    public int getJobExitCode() {
        return jobExitCode;
    }

    @Override
    public int getJobId() { return jobId; }

    @Override
    public IJobExecutable.IExecutorCompletionWi getJobResultCallback()
    {
        return resultCallback;
    }

    public Kind getKind()
    {
        return null;
    }


    public Priority getPriority()
    {
        return Priority.NORMAL;
    }


    public int getRepeatCount() { return 1; }
    public long getTimestamp() { return timestamp; }
    public boolean isCancelled() { return cancelled; }
    public boolean isJobEnded() { return isJobEnded; }

    public boolean isMultiJob()
    {
        return false;
    }

    public void onJobConnected()
    {
        if (resultCallback != null) {
            resultCallback.onJobConnected(this.jobId);
        }
    }

    public void onJobEnded()
    {
        // The flag is set before notifying, so the callback already sees isJobEnded() return true.
        isJobEnded = true;
        if (resultCallback != null)
            resultCallback.onJobEnded(this.jobId);
    }
    @Override
    public void onJobNoPrinter()
    {
        // Marks the job done with STAT_NO_PRINTER and notifies the callback's onJobPrinterOffline.
        errorCode = PRNCommands.STAT_NO_PRINTER;
        isJobDone = true;
        if (resultCallback != null)
            resultCallback.onJobPrinterOffline(this.jobId);
    }
    public void onJobPrinterNotReady()
    {
        errorCode = PRNCommands.STAT_NOT_READY;
        // Unlike the no-printer and offline cases, this leaves the job not done.
        isJobDone = false;
        if (resultCallback != null)
            resultCallback.onJobPrinterNotReady(this.jobId);
    }

    public void onJobPrinterOffline()
    {
        errorCode = PRNCommands.STAT_OFFLINE;
        isJobDone = true;
        if (resultCallback != null)
            resultCallback.onJobPrinterOffline(this.jobId);
    }

    public void onJobRescheduled()
    {
        if (resultCallback != null)
            resultCallback.onJobRescheduled(this.jobId);
    }

    public void onJobStarted()
    {
        if (resultCallback != null) {
            resultCallback.onJobStarted(this.jobId);
        }
    }


    @Override
    public void onJobScheduled()
    {
    }

    public void reset()
    {
        // Takes the endpoint from the subclass's getPRID, so a job whose endpoint was changed by
        // setEndpointId goes back to its own printer.
        endpointId = getPRID();
        cancelled = false;
        jobExitCode = -1;
        throwableError = null;
        errorCode = PRNCommands.STAT_UNDEFINED;
        isJobEnded = false;
        isJobDone = false;
    }

    @Override
    public void setEndpointId(int endpointId) { this.endpointId = endpointId; }

    @Override
    public void setError(Throwable e) {
        this.throwableError = e;
    }

    public void setErrorCode(int errorResult) { this.errorCode = errorResult; }

    public void setJobExitCode(int result) {
        jobExitCode = result;
    }

    public void setJobId(int jobId) { this.jobId = jobId; }

    public void setJobResultCallback(IJobExecutable.IExecutorCompletionWi job) { this.resultCallback = job; }

    @Override
    public void setPriority(Priority priority)
    {
    }

    public boolean shouldCheckStatus() { return false; }

    public boolean shouldRescheduleAfterError() { return false; }


    @Override
    public int compareTo(IJobExecutable another)
    {
        Priority our = this.getPriority();
        Priority oth = another.getPriority();
        // Only the sign of the ordinal difference is used, so a job whose Priority has the lower
        // ordinal compares as smaller.
        int d = our.ordinal() - oth.ordinal();
        if (d > 0) return 1;
        if (d < 0) return -1;
        return 0;
    }

}
