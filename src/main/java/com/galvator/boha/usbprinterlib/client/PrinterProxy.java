package com.galvator.boha.usbprinterlib.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.Constants;
import com.galvator.boha.usbprinterlib.interfaces.IPrintProxy;

public class PrinterProxy {

    private static void log(String message) {
        Log.d("PrinterProxy", message);
    }

    /**
     * Each call returns a new proxy aimed at the fixed service component from
     * Constants.SERVICE_INTENT.
     */
    public static IPrintProxy newInstance(Context context) {
        Intent intent = Constants.SERVICE_INTENT(context);
        return new PrinterProxyImp(context, intent);
    }
}
