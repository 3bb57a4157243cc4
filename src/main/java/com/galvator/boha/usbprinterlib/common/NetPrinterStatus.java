/*
 * Parcelable result of a printer status query: an error code, where zero means success, and the
 * raw status bytes. The accessors read fixed byte positions only when the code is zero and return
 * -1 otherwise. The object travels in a Message bundle under KEY_PRINT_PARAMETERS, and its parcel
 * form keeps an extra length field ahead of the byte array.
 */
package com.galvator.boha.usbprinterlib.common;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

public class NetPrinterStatus implements Parcelable {

    /**
     * Zero means success; other values are named through PRNCommands.StatusToString for logs.
     */
    int errorCode;
    byte[] rawStatus;

    public NetPrinterStatus(int errorCode, byte[] rawStatus) {
        this.errorCode = errorCode;
        this.rawStatus = rawStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same key FileJobParcel uses; the key alone does not tell the two classes apart.
     */
    public final static String PARCEL_KEY = Constants.KEY_PRINT_PARAMETERS;

    public static NetPrinterStatus fromMessage(Message msg) {
        Bundle bundle = msg.getData();
        bundle.setClassLoader(PrinterResponse.class.getClassLoader());
        return bundle.getParcelable(PARCEL_KEY);
    }

    public String debugDescription() {
        String desc = "";
        if(isSuccess()) {
            desc = "NetPrinterStatus { success; " + Utils.hexBufferToStringShort(rawStatus)+"}";
        }
        else {
            desc = "NetPrinterStatus { " + PRNCommands.StatusToString(errorCode) + "; "
                    + Utils.hexBufferToStringShort(rawStatus);
        }
        return desc;
    }

    /**
     * Index 0 maps to byte 0 and index 1 to byte 3; any other index, or a failed status, gives -1.
     * A successful status needs at least 4 bytes for index 1.
     */
    public int getStatusByte(int index)  {
        int r = -1;
        if(!isSuccess())
            return r;
        switch(index) {
            case 0:
                return rawStatus[0] & 0xff;
            case 1:
                return rawStatus[3] & 0xff;
        }
        return r;
    }

    /**
     * Index 0 maps to byte 2 and index 1 to byte 5, so index 1 needs at least 6 raw bytes.
     */
    public int getTOF(int index)  {
        int r = -1;
        if(!isSuccess())
            return r;
        switch(index) {
            case 0:
                return rawStatus[2] & 0xff;
            case 1:
                return rawStatus[5] & 0xff;
        }
        return r;
    }
    public boolean isSuccess() {
        return errorCode == 0;
    }

    public static final Creator<NetPrinterStatus> CREATOR = new Creator<NetPrinterStatus>() {
        @Override
        public NetPrinterStatus createFromParcel(Parcel in) {
            return new NetPrinterStatus(in);
        }

        @Override
        public NetPrinterStatus[] newArray(int size) {
            return new NetPrinterStatus[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        // This length comes ahead of writeByteArray's own length prefix, which is -1 for null; the
        // reader uses it to allocate a buffer of exactly that size.
        dest.writeInt(rawStatus == null ? 0 : rawStatus.length);
        dest.writeByteArray(rawStatus);
    }

    private NetPrinterStatus(Parcel in) {
        errorCode = PRNCommands.STAT_UNDEFINED;
        rawStatus = null;
        errorCode = in.readInt();
        int size = in.readInt();
        // readByteArray needs a destination of exactly the written length, which the extra size
        // field supplies.
        if(size > 0) {
            byte[] buff = new byte[size];
            in.readByteArray(buff);
            rawStatus = buff;
        } else {
            // An empty or null array is still read past so the parcel position stays aligned; both
            // come back as null.
            in.createByteArray();
        }
    }
}
