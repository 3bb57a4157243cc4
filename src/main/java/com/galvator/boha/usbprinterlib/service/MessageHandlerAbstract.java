package com.galvator.boha.usbprinterlib.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.Constants;
import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterResponse;
import com.galvator.boha.usbprinterlib.common.SystemInfoUtil;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.interfaces_private.IPrintManager;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfo;
import com.galvator.boha.usbprinterlib.printerInfo.SystemInfoEx;
import com.galvator.boha.usbprinterlib.printstation.IPrintStationControl;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Base of the print service's message handlers (USB, wireless, file storage). A client's request
 * reaches handleMessage on the main looper through ServiceImp's Messenger; the requests every kind
 * of handler answers the same way are taken by overHandleMessage, and each reply goes back to the
 * request's replyTo messenger.
 */
public abstract class MessageHandlerAbstract extends Handler {
    protected final Context context;
    /** The print station's configuration and printer manager serve every handler it builds. */
    protected final IConfiguration configuration;
    protected final IPrintStationControl printStation;
    /** Held weakly so that the handler does not keep the print service alive. */
    protected final WeakReference<IPrintServiceControl> weakServiceRef;
    protected final SharedPreferences preferences;
    protected final SystemInfoUtil systemInfoUtil;
    /** Set by ServiceImp to the handler's instance number. */
    protected String name;
    protected int debugLevel = 0;

    protected MessageHandlerAbstract(Context context, IPrintServiceControl service, IPrintStationControl printStation,
                                     SharedPreferences preferences) {
        super(Looper.getMainLooper());
        this.context = context;
        this.printStation = printStation;
        this.configuration = printStation.getConfiguration();
        this.weakServiceRef = new WeakReference<>(service);
        this.preferences = preferences;
        this.systemInfoUtil = new SystemInfoUtil(context);
    }

    protected abstract String TAG();

    public abstract SystemInfo.OperMode operationMode();

    public abstract void onDestroy();

    public abstract void stopManager();

    /** The printer request id of a request, which clients send in arg1. */
    public static int PRID(Message msg) {
        return msg.arg1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDebugLevel(int level) {
        debugLevel = level;
    }

    public IConfiguration getConfiguration() {
        return configuration;
    }

    protected IPrintManager printManager() {
        return printStation.getPrinterManager();
    }

    /** The service is up: the configuration holds this handler's system info from now on. */
    public void onCreate() {
        configuration.setSystemInfo(systemInfoUtil.loadSystemInfo(operationMode(), configuration.getBuildInfo()));
        log("created, " + operationMode());
    }

    public SystemInfo getSystemInfo() {
        SystemInfoEx info = configuration.getSystemInfo();
        return info == null ? null : info.toSystemInfo();
    }

    /**
     * Answers the requests common to all handlers: system info, a text file, the debug level and a
     * reboot. Returns false for any other request, which the handler's own switch takes.
     */
    protected boolean overHandleMessage(Message msg) {
        final int what = msg.what & Constants.MESSAGE_MASK;
        final Message reply;
        switch (what) {
            case Constants.MESSAGE_SYSTEM_INFO:
                reply = Message.obtain(null, what);
                SystemInfo info = getSystemInfo();
                if (info != null) info.writeMessage(reply);
                break;
            case Constants.MESSAGE_SYSTEM_INFO_EX:
                reply = Message.obtain(null, what);
                if (configuration.getSystemInfo() != null) configuration.getSystemInfo().writeMessage(reply);
                break;
            case Constants.MESSAGE_GET_TEXT_FILE:
                String fileName = msg.getData().getString(Constants.KEY_STRING_VALUE);
                reply = systemInfoUtil.getTextFileContent(new File(fileName == null ? "" : fileName)).makeMessage(what);
                break;
            case Constants.MESSAGE_SET_DEBUG_LEVEL:
                setDebugLevel(msg.arg1);
                reply = Message.obtain(null, what);
                reply.arg1 = debugLevel;
                break;
            case Constants.MESSAGE_BOOT:
                reply = Message.obtain(null, what);
                Bundle data = new Bundle();
                data.putString(Constants.KEY_STRING_VALUE, printStation.reboot(msg.getData().getString(Constants.KEY_STRING_VALUE)));
                reply.setData(data);
                break;
            default:
                return false;
        }
        reply.replyTo = msg.replyTo;
        doReply(reply);
        return true;
    }

    /** Tells the client that this handler does not serve the request: a MESSAGE_WRONG_COMMAND reply. */
    protected void methodNotSupported(Message msg) {
        final int what = msg.what & Constants.MESSAGE_MASK;
        logV("not supported: " + Constants.MessageName(what));
        PrinterResponse response = new PrinterResponse(PRID(msg));
        response.setError(PRNCommands.PRN_ERR_NOT_IMPLEMENTED, Constants.MessageName(what));
        Message reply = response.makeMessage(Constants.MESSAGE_WRONG_COMMAND);
        reply.replyTo = msg.replyTo;
        doReply(reply);
    }

    /** Sends a reply to the messenger in its replyTo; a client that is gone is only logged. */
    protected void doReply(Message reply) {
        if (reply.replyTo == null) {
            log("no client to reply to: " + Constants.MessageAndStatusName(reply.what));
            return;
        }
        try {
            reply.replyTo.send(reply);
        } catch (RemoteException e) {
            log("reply failed: " + e);
        }
    }

    protected void log(String text) {
        Log.d(TAG(), text);
    }

    /** Logs with the time, for following a job through the service. */
    protected void tlog(String text) {
        Log.d(TAG(), System.currentTimeMillis() + " " + text);
    }

    protected void logV(String text) {
        if (debugLevel > 0) Log.v(TAG(), text);
    }
}
