/*
 * Holds a printer's fixed resolution (horizontal and vertical dpi) and print-head width in pixels,
 * as an immutable Parcelable that travels in a Bundle under PARCEL_KEY. createBundle packs it and
 * fromMessage unpacks it. The three ints are parcelled in the same order the Parcel constructor
 * reads them.
 */
package com.galvator.boha.usbprinterlib.common;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

public class PrinterProperties implements Parcelable {
    public final static Parcelable.Creator<PrinterProperties> CREATOR = new Parcelable.Creator<PrinterProperties>() {
        @Override
        public PrinterProperties createFromParcel(Parcel in) {
            return new PrinterProperties(in);
        }

        @Override
        public PrinterProperties[] newArray(int size) {
            return new PrinterProperties[size];
        }
    };
    public static final String PARCEL_KEY = "KEY_PRINT_PARAMETERS";
    public final int dpiH;
    public final int dpiV;
    public final int tphW;

    public PrinterProperties(int dpiH, int dpiV, int tphW) {
        this.dpiH = dpiH;
        this.dpiV = dpiV;
        this.tphW = tphW;
    }

    public PrinterProperties(Parcel in) {
        dpiH = in.readInt();
        dpiV = in.readInt();
        tphW = in.readInt();
    }

    public static PrinterProperties fromMessage(Message msg) {
        Bundle b = msg.getData();
        // A message with no data yields null instead of an exception, and so does a Bundle without
        // this key.
        if (b == null) return null;
        b.setClassLoader(PrinterProperties.class.getClassLoader());
        return b.getParcelable(PARCEL_KEY);
    }

    public Bundle createBundle() {
        Bundle b = new Bundle();
        b.putParcelable(PrinterProperties.PARCEL_KEY, this);
        return b;
    }

    public String shortDescription() {
        // e.g. 203, 203, 832 gives "203x203 dpi, W:832px".
        return String.format("%dx%d dpi, W:%dpx", dpiH, dpiV, tphW);
    }

    @Override
    public String toString() {
        return String.format("PrinterProperties: {%dx%d dpi, W:%dpx}", dpiH, dpiV, tphW);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dpiH);
        dest.writeInt(dpiV);
        dest.writeInt(tphW);
    }


}
