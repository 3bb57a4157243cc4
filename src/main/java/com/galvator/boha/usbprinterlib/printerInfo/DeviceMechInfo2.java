/*
 * Mechanism record for DeviceInfo2 that adds per-mechanism PrinterProperties and a trailing
 * reserved string to the parcel. toV1 drops the properties to give a DeviceMechInfo, and comparing
 * two DeviceMechInfo2 objects goes through that conversion, so the order depends on PRID alone.
 * Fields must be read in the order writeToParcel writes them.
 */
package com.galvator.boha.usbprinterlib.printerInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvator.boha.usbprinterlib.common.PrinterProperties;

public class DeviceMechInfo2 implements Parcelable, Comparable<DeviceMechInfo2> {
    public final int PRID;
    public final DeviceInfo.MechPosition mechPosition;
    public final PrinterProperties printerProperties;
    /**
     * Written last in the parcel; each read prepends "[out]", so the text grows by one prefix per
     * round trip.
     */
    private String reservedStr = "reserved";

    public DeviceMechInfo2(int prnID, DeviceInfo.MechPosition mec, PrinterProperties printerProperties){
        this.PRID = prnID;
        this.mechPosition = mec;
        this.printerProperties = printerProperties;
    }

    public String debugDescription() {
        return (String.format("#%02x ", PRID)+ mechPosition);
    }

    public DeviceMechInfo2(Parcel in) {
        this.PRID = in.readInt();
        String str = in.readString();
        DeviceInfo.MechPosition mp = null;
        if( str != null){
            try{
                mp = DeviceInfo.MechPosition.valueOf(str);
            }catch(Exception ignored){}
        }
        this.mechPosition = mp;
        // writeParcelable and readParcelable pair up, so a null printerProperties reads back as
        // null.
        this.printerProperties = in.readParcelable(PrinterProperties.class.getClassLoader());
        // Must stay the last read, matching the last write in writeToParcel.
        reservedStr = "[out]" + in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PRID);
        dest.writeString( mechPosition==null? "" : mechPosition.name()  );
        dest.writeParcelable(printerProperties, flags);
        dest.writeString(reservedStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceMechInfo2> CREATOR = new Creator<DeviceMechInfo2>() {
        @Override
        public DeviceMechInfo2 createFromParcel(Parcel in) {
            return new DeviceMechInfo2(in);
        }

        @Override
        public DeviceMechInfo2[] newArray(int size) {
            return new DeviceMechInfo2[size];
        }
    };

    @Override
    public int compareTo(DeviceMechInfo2 another) {
        if( another == null) return -1;
        // Converts the other object to a DeviceMechInfo so the PRID comparison below can be
        // reused; properties and position play no part.
        return compareTo(another.toV1());
    }

    public int compareTo(DeviceMechInfo another) {
        if( another == null) return -1;
        int v = this.PRID;
        int u = another.PRID;
        // Ascending by PRID, with negative ids equal to each other and placed last.
        return ( v<0 && u<0) ? 0 : v<0 ? 1 : u<0 ? -1 : ( v==u ? 0 : v<u ? -1 : 1 );
    }

    public String getTitle(){
        return String.format("%04x.", PRID) + (mechPosition == null ? "?" : mechPosition.toString());
    }

    @Override
    public String toString() {
        return String.format("DMech#%04x ", PRID)+ mechPosition;
    }

    public DeviceMechInfo toV1(){
        // printerProperties and reservedStr are not carried over.
        return new DeviceMechInfo(this.PRID, this.mechPosition);
    }
}
