package com.galvator.boha.usbprinterlib.wireless.interaface;

/**
 * Where the wireless status updater schedules its periodic status jobs.
 */
public interface IStatusWorkerWi {
    /**
     * Returns the job id, or a negative code when the job was not queued.
     */
    int scheduleJob(IJobExecutable job);
}
