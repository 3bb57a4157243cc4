/*
 * Controls a USB hub device under test and the printing built on it: the constructor creates the
 * hub, a USBPrinterManager over it, and a DUTController whose status callbacks come back to this
 * class. Hub events drive actions; button values either print a system-information page or cancel
 * all queued jobs. The station type chosen at construction decides which ServiceImp factory
 * createServiceImp uses, and whether network sharing exists, since a NetShareManager is created
 * lazily only for TYPE_USB. Reboot requests go through a weakly held print-service control, and
 * network sharing is started and stopped on demand, with onDestroy also stopping it.
 */
package com.galvator.boha.usbprinterlib.printstation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.SystemInfoUtil;
import com.galvator.boha.usbprinterlib.common.WirelessConfig;
import com.galvator.boha.usbprinterlib.dut.DUTController;
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.printerInfo.SysNetInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;
import com.galvator.boha.usbprinterlib.service.IPrintServiceControl;
import com.galvator.boha.usbprinterlib.service.ServiceImp;
import com.galvator.boha.usbprinterlib.usbprint.IExecutable;
import com.galvator.boha.usbprinterlib.usbprint.JobModels;
import com.galvator.boha.usbprinterlib.usbprint.PpJobs;
import com.galvator.boha.usbprinterlib.usbprint.USBPrinterManager;
import com.galvator.boha.usbprinterlib.usbprint.UsbHubDut;

import java.lang.ref.WeakReference;

/**
 * Controller for USB Hub DUT
 */
public class PrintStation implements DUTController.Listener,
        IPrintStationControl {

    public static final int TYPE_USB = 100;
    public static final int TYPE_WIRELESS = 101;
    public static final int TYPE_FILE = 102;

    /**
     * Completion used by printSystemInfo when the caller passes null; each callback only logs.
     */
    final IExecutable.IExecutorCompletion defaultCpmpletionBlock = new IExecutable.IExecutorCompletion() {
        public void onJobEnded(PrinterResponse response) {
            log("onJobEnded");
        }
        public void onJobRescheduled(PrinterResponse response) {
            log("onJobRescheduled");
        }
        public void onJobStarted(PrinterResponse response) {
            log("onJobStarted");
        }
    };


    public interface AvailabilityListener {
        void notAvailable();
    }

    private static void log(String msg) {
        Log.d("PrnStation",msg);
    }

    protected static final int AvailabilityDelay = 60000;
    protected final Context context;
    protected final IConfiguration config;
    protected final UsbHubDut usbHub;
    protected final DUTController dutController;
    protected final SystemInfoUtil systemInfoUtil;

    protected NetShareManager netShareManager; // for network-sharing (TCP/IP printing)

    protected final USBPrinterManager printerManager;
    /**
     * Bound to the main looper; stop() removes every callback and message queued on it.
     */
    protected final Handler delayHandler;

    protected final int type;
    /**
     * Weak so this station does not keep the print service alive; reboot() reports nothing once it
     * is collected.
     */
    protected final WeakReference<IPrintServiceControl> printServiceControlRef;

    public PrintStation(Context context, IConfiguration config, IPrintServiceControl printService,
                        int type) {
        this.context = context;
        this.config = config;
        this.type = type;
        this.printServiceControlRef = new WeakReference<>(printService);

        this.systemInfoUtil = new SystemInfoUtil(context);
        delayHandler = new Handler(Looper.getMainLooper());
        usbHub = new UsbHubDut(context);
        printerManager = new USBPrinterManager(context, config, usbHub);
        printerManager.setDebugLevel(2);  // to set debug level
        dutController = new DUTController(context, usbHub);
        dutController.setListener(this);
        // Status updates start here, so onStatusChange can fire as soon as construction ends.
        dutController.startStatusUpdate();
        log("init-done");
    }

    private void createNetShareManagerIfNeeded() {
        // Wireless and file stations never get a NetShareManager, so getNetShareManager returns
        // null for them and startNetSharing does nothing.
        if (netShareManager == null && TYPE_USB == type) {
            SystemInfoEx sysInfo = systemInfoUtil.loadSystemInfo(SystemInfo.OperMode.USB, config.getBuildInfo());
            // Stores USB-mode system info in the config first, because NetShareManager reads the
            // serial number and version from config when it builds the advertised name and
            // attributes.
            config.setSystemInfo(sysInfo);
            // Null makes NetShareManager use its default service name.
            String theServiceName = null;
            netShareManager = new NetShareManager(context, config, printerManager, theServiceName);
        }
    }

    public ServiceImp createServiceImp(IPrintServiceControl printerService, IPrintStationControl stationControl) {
        ServiceImp ret = null;
        switch (type) {
            case TYPE_USB:
                ret = ServiceImp.createUsbOnly(context, config, printerService, stationControl);
                break;
            case TYPE_WIRELESS:
                // Seeds a default wireless config with port 9100, Auto mode and timeout 0 only
                // when none is set, keeping any existing one.
                if (config.getWirelessConfig() == null) {
                    int timeOut = 0;
                    WirelessConfig wiConfig = new WirelessConfig(
                            "172.18.180.1",
                            9100,
                            IWirelessConfig.Mode.Auto,
                            timeOut);
                    config.setWirelessConfig(wiConfig);
                }
                //create service (wi only)
                ret = ServiceImp.createWiOnly(context, config, printerService, stationControl);
                break;
            case TYPE_FILE:
                ret = ServiceImp.createFileStorage(context, config, printerService, stationControl);
                break;
            default:
                // An unknown type leaves the result null.
                log("wrong type: " + type);
                break;
        }

        return ret;
    }

    public IConfiguration getConfiguration() {
        return config;
    }

    public DUTController getDUTController() { return dutController; }

    public NetShareManager getNetShareManager() {
        createNetShareManagerIfNeeded();
        return netShareManager;
    }

    public IPrintManager getPrinterManager() {
        return printerManager;
    }

    public void onDestroy() {
        stopNetSharing();
        dutController.onDestroy();
    }

    /************** Status Update Callbacks   ***************/

    @Override
    public void onStatusChange(DUTController.StatusCommand statusCmd, int value) {
        // The value is logged as two hex digits, e.g. button value 32 appears as "20".
        log(">>" + statusCmd + ":" + String.format("%02x", value));
        switch (statusCmd) {
            case Attached:
                log("DUT Attached");
                break;
            case ButtonPressed:
                switch (value) {
                    case 16:
                        // Null selects defaultCpmpletionBlock as the job callback.
                        printSystemInfo(null);
                        break;
                    case 32:
                        printerManager.cancelAllJobs();
                        break;
                    case 64:
                        printerManager.cancelAllJobs();
                        break;
                }
                break;
            case Detached:
                log("DUT Detached");
                break;
            case Stopped:
                log("DUT Stopped");
                break;

        }
    }

     public void printSystemInfo(IExecutable.IExecutorCompletion completion) {
        log("printSystemInfo");
        // Loads system info with null mode and build info, unlike the USB-mode load used for
        // network sharing.
        SystemInfoEx sysInfo = systemInfoUtil.loadSystemInfo(null, null);
        SysNetInfo netInfo = systemInfoUtil.getSysNetInfo();
        JobModels.PrnSysInfo printJob = new JobModels.PrnSysInfo(0, 1, null, sysInfo, netInfo);
        PpJobs.AbstractJob job = new PpJobs.PrintSysInfoJob(config, printJob);
        job.setJobResultCallback(completion == null ? defaultCpmpletionBlock: completion);
        // The job is queued on the printer manager; progress is reported through the completion
        // callbacks.
        printerManager.scheduleJob(job);
    }

    /********* IPrintStationControl *****************/

    public String reboot(String cmd) {
        String ret = null;
        IPrintServiceControl service = printServiceControlRef.get();
        if (service == null) {
            log("no svc ctr");
        }
        else ret = service.reboot(cmd);
        // Null when the weakly held service is gone.
        return ret;
    }

    public Bundle reconnect(int flags) {
        // The permission request result is returned in the bundle under "KEY_STRING_VALUE".
        String ret = usbHub.requestPermissions();
        Bundle retBundle = new Bundle();
        retBundle.putString("KEY_STRING_VALUE", ret);
        return retBundle;
    }


    /**********   Socket Thread to receive print jobs *******************/

    public void startNetSharing() {
        createNetShareManagerIfNeeded();
        if (netShareManager != null) {
            netShareManager.start();
        }
    }

    public void stop() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        // Network sharing is not touched here; stopNetSharing or onDestroy stops it.
        printerManager.stopManager();
    }

    public void stopNetSharing() {
        if (netShareManager != null)  {
            netShareManager.stop();
        }
    }
}
