// Stand-in for the com.gprinter printer service (not on Maven Central): see README
package com.gprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

/** A printer is a device that cannot be had here: the service finds no printer at any address. */
public class GpPrintService extends Service {
    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(int printerIndex, int portType, String address, int portNumber) {
            return GpCom.ERROR_CODE.FAILED.ordinal();
        }

        @Override
        public void closePort(int printerIndex) {
        }

        @Override
        public void isUserExperience(boolean userExperience) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
