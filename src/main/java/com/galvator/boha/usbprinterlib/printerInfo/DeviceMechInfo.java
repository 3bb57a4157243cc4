/*
 * One print mechanism of a DeviceInfo, made of an id and a position, that can be parcelled and is
 * ordered by id with negative ids last.
 */
package com.galvator.boha.usbprinterlib.printerInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceMechInfo implements Parcelable, Comparable<DeviceMechInfo> {
    public final int PRID;
    public final DeviceInfo.MechPosition mechPosition;

    public DeviceMechInfo( int prnID, DeviceInfo.MechPosition mec){
        this.PRID = prnID;
        this.mechPosition = mec;
    }

    public String debugDescription() {
        // %02x pads to only two digits, so PRID 5 with Right gives "#05 Right".
        return (String.format("#%02x ", PRID)+ mechPosition);
    }

    public DeviceMechInfo(Parcel in) {
        this.PRID = in.readInt();
        String str = in.readString();
        DeviceInfo.MechPosition _mp = null;
        // writeToParcel writes "" for a null position; valueOf("") throws and is caught, so null
        // survives the round trip.
        if( str != null){
            try{
                _mp = DeviceInfo.MechPosition.valueOf(str);
            }catch(Exception ignored){}
        }
        this.mechPosition = _mp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PRID);
        dest.writeString( mechPosition==null? "" : mechPosition.name()  );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceMechInfo> CREATOR = new Creator<DeviceMechInfo>() {
        @Override
        public DeviceMechInfo createFromParcel(Parcel in) {
            return new DeviceMechInfo(in);
        }

        @Override
        public DeviceMechInfo[] newArray(int size) {
            return new DeviceMechInfo[size];
        }
    };

    @Override
    public int compareTo(DeviceMechInfo another) {
        if( another == null) return -1;
        int v = this.PRID;
        int u = another.PRID;
        // Ascending by PRID. Negative ids are equal to each other and come after non-negative
        // ones; a null argument sorts after this one.
        return ( v<0 && u<0) ? 0 : v<0 ? 1 : u<0 ? -1 : ( v==u ? 0 : v<u ? -1 : 1 );
    }

    public String getTitle(){
        // Gives, for example, "002a.Left", or "002a.?" when the position is unknown.
        return String.format("%04x.", PRID) + (mechPosition == null ? "?" : mechPosition.toString());
    }

    @Override
    public String toString() {
        return String.format("DMech#%04x ", PRID)+ mechPosition;
    }
}
