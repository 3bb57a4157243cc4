/*
 * Defines the contract that each print backend meets: configuration, debug level, printer
 * discovery in two formats, per-printer properties, job scheduling, cancelling and interrupting,
 * and shutdown. The nested USB variant adds device descriptors, soft reset and control-pipe
 * requests. The nested Wireless variant adds starting with a wireless configuration, per-printer
 * state, network service lookup, a second scheduleJob overload and per-printer job id listing.
 */
package com.galvator.boha.usbprinterlib.interfaces_private;

import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.UsbDevDescriptor;
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo2;
import com.galvator.boha.usbprinterlib.privateData.ControlPipeRequest;
import com.galvator.boha.usbprinterlib.toremove.IPrinterState;
import com.galvator.boha.usbprinterlib.usbprint.IExecutable;
import com.galvator.boha.usbprinterlib.wireless.interaface.IJobExecutable;
import com.galvator.boha.usbprinterlib.wireless.managers.NetServiceDescriptor;

import java.util.ArrayList;
import java.util.List;

public interface IPrintManager {
    void setConfiguration(IConfiguration config);

    void setDebugLevel(int level);

    ArrayList<DeviceInfo> listAllPrinters();

    PrinterProperties getPrinterProperties(int printerId);

    ArrayList<DeviceInfo2> listAllPrinters2();

    /**
     * schedules print job on printer manager
     *
     * @param job print job to execute
     * @return job id or queue position
     */
    int scheduleJob(IExecutable job);

    int interruptPrinter(int printerId);

    boolean cancelJob(int printJobId);

    //stops the manager
    void stopManager();

    void onDestroy();

    void cancelAllJobs();

    interface USB extends IPrintManager {
        ArrayList<UsbDevDescriptor> listAllDeviceDescriptors();

        PrinterResponse softReset(int printerId);

        PrinterResponse sendControlPipeRequest(ControlPipeRequest request);
    }

    interface Wireless extends IPrintManager {

        void startManager(IWirelessConfig wsc);

        IPrinterState getPrinterState(int printerId);

        NetServiceDescriptor getNetServiceDescriptor(int netServiceNumber);

        /**
         * This overload sits beside the inherited scheduleJob(IExecutable), so Wireless
         * implementations must provide both.
         */
        int scheduleJob(IJobExecutable executable);

        List<Integer> getJobIds(int printerId);
    }

}
