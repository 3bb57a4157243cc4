// Stand-in for the label-printer maker's print-service app (package transact.boha.printer.service), a host program
// on the device that the printer SDK's client binds to: see README
package com.galvator.boha.printer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvator.boha.usbprinterlib.config.Configuration;
import com.galvator.boha.usbprinterlib.interfaces_private.IConfiguration;
import com.galvator.boha.usbprinterlib.printstation.PrintStation;
import com.galvator.boha.usbprinterlib.service.IPrintServiceControl;
import com.galvator.boha.usbprinterlib.service.ServiceImp;

/**
 * The print service, as the SDK's service side runs in it for network printers: a wireless print station, whose
 * ServiceImp binder each bind gets. The device itself is not played: a reboot does nothing.
 */
public class PrinterService extends Service implements IPrintServiceControl {
    private PrintStation station;
    private ServiceImp serviceImp;

    @Override
    public void onCreate() {
        super.onCreate();
        station = new PrintStation(this, Configuration.loadConfiguration(this, new IConfiguration.BuildInfo("", "")), this,
                PrintStation.TYPE_WIRELESS);
        serviceImp = station.createServiceImp(this, station);
        serviceImp.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceImp.getBinder();
    }

    @Override
    public void onDestroy() {
        serviceImp.onDestroy();
        station.onDestroy();
        super.onDestroy();
    }

    @Override
    public String reboot(String cmd) {
        return null;
    }
}
