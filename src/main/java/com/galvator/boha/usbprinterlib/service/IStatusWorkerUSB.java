package com.galvator.boha.usbprinterlib.service;

import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.usbprint.IExecutable;

/**
 * Where the USB status updater gets its configuration and schedules its port-status jobs.
 */
public interface IStatusWorkerUSB {
    IConfiguration getConfiguration();

    /**
     * Returns the job id, or a negative code when the job was not queued.
     */
    int scheduleJob(IExecutable job);
}
