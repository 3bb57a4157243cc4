package com.galvator.boha.usbprinterlib.toremove;

import android.os.Parcelable;

/**
 * A printer's state as the service reports it; parcelled into the reply Bundle.
 */
public interface IPrinterState extends Parcelable {

    enum State {
        NoPrinter,
        Ready,
    }

    int getPRID();
}
