// Stand-in for the com.gprinter printer service (not on Maven Central): see README
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/** The printer service's interface, bound in the app's own process. */
public interface GpService {
    /** Opens the port at printerIndex to address; answers a GpCom.ERROR_CODE ordinal. */
    int openPort(int printerIndex, int portType, String address, int portNumber) throws RemoteException;

    void closePort(int printerIndex) throws RemoteException;

    void isUserExperience(boolean userExperience) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        /** The service behind binder, or null when there is none. */
        public static GpService asInterface(IBinder binder) {
            return binder instanceof GpService ? (GpService) binder : null;
        }
    }
}
