/*
 * Wraps one MessageHandlerAbstract in a Messenger so clients can send it messages through a
 * binder. The factory methods choose the handler for file-storage, USB-only or wireless-only mode.
 * getSystemInfo and the lifecycle calls go straight to the handler.
 */
package com.galvator.boha.usbprinterlib.service;

import android.content.Context;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printstation.IPrintStationControl;
import com.galvator.boha.usbprinterlib.wireless.managers.WirelessPrintManager;

public final class ServiceImp {
    /**
     * Static, so shared by all instances; each constructor call increments it and names the
     * handler after it, "1" for the first and "2" for the second.
     */
    protected static int instanceId = 0;
    public final MessageHandlerAbstract msgHandler;
    public final Messenger messenger;

    protected ServiceImp(MessageHandlerAbstract mh) {
        msgHandler = mh;
        // Messages sent through this Messenger's binder are delivered to msgHandler.
        messenger = new Messenger(msgHandler);
        instanceId ++;
        msgHandler.setName("" + instanceId);
    }

    /**
     * return instance for FileStorage
     */
    public static ServiceImp createFileStorage(Context contextIn, IConfiguration configuration, IPrintServiceControl serviceControl, IPrintStationControl printStatProcessor) {

        MessageHandlerFileStorage mhfs = new MessageHandlerFileStorage(contextIn, serviceControl, printStatProcessor);
        return new ServiceImp(mhfs);
    }

    /**
     * return instance for USB only mode
     */
    public static ServiceImp createUsbOnly(Context contextIn, IConfiguration configuration, IPrintServiceControl printServiceControl, IPrintStationControl printStatProcessor) {

        MessageHandlerUSB mhf=new MessageHandlerUSB(contextIn, printServiceControl, printStatProcessor);
        return new ServiceImp(mhf);
    }

    /**
     * return instance for WI only mode
     */
    public static ServiceImp createWiOnly(Context context, IConfiguration configuration, IPrintServiceControl printServiceControl, IPrintStationControl printStationControl) {

        IWirelessConfig wiConfig = configuration.getWirelessConfig();
        // The manager is built first so it can be passed into the handler.
        IPrintManager.Wireless printManager = new WirelessPrintManager(context, configuration);

        MessageHandlerWireless mhf=new MessageHandlerWireless(context,configuration, printServiceControl, printStationControl, printManager);
        // The manager is started only here, after the handler exists, using the config read before
        // it was built.
        printManager.startManager(wiConfig);
        log("start with wirelessConfig: " + wiConfig);
        return new ServiceImp(mhf);
    }

    private static void log(String messageStr) {
        Log.d("ServiceImp", messageStr);
    }

    public IBinder getBinder() {
        // Clients send to this binder, and their messages reach msgHandler.
        return messenger.getBinder();
    }

    public SystemInfo getSystemInfo() {
        return msgHandler.getSystemInfo();
    }

    public void onCreate() {
        msgHandler.onCreate();
    }

    public void onDestroy() {
        msgHandler.onDestroy();
    }

}
