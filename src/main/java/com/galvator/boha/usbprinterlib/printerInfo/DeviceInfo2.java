/*
 * Describes a printer in the second format, where the device carries its own id and port and each
 * mechanism carries its own PrinterProperties. Instances come from the public constructor,
 * createWireless, createFromWirelessDescriptor or wrongTestDeviceInfo, and toV1 or toV1List
 * converts them to DeviceInfo for the older format. The parcel layout has no version tag, so
 * writeToParcel and the Parcel constructor must list the fields in the same order, ending with
 * reservedStr. compareTo takes a DeviceInfo, not a DeviceInfo2.
 */
package com.galvator.boha.usbprinterlib.printerInfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig;
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus;
import com.galvator.boha.usbprinterlib.wireless.job.PDataJob_PSStatus;
import com.galvator.boha.usbprinterlib.wireless.managers.NetServiceDescriptor;
import com.galvator.boha.usbprinterlib.wireless.managers.WirelessPrintManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo2 implements Parcelable, Comparable<DeviceInfo> {

    /**
     * Serves directly as the PRID; createWireless uses -1 when no id is known.
     */
    public final int id;
    public final DeviceInfo.Kind kind; // SetOnce field
    public String location;
    public String name;
    public String host;
    public int port;
    public boolean isResolved;
    public boolean isOnline;
    /**
     * Null after the public constructor and after createWireless; toV1 allows for null.
     */
    public ArrayList<DeviceMechInfo2> allMechInfo;

    /**
     * Last string in the parcel. Each read prepends "[out]", so "reserved" becomes "[out]reserved"
     * after one round trip and "[out][out]reserved" after two.
     */
    private String reservedStr = "reserved";

    private DeviceInfo2(Parcel in) {
        // Order must match writeToParcel: id, port, kind, resolved, online, location, name, host,
        // mechanisms, reserved string.
        this.id = in.readInt();
        this.port = in.readInt();
        allMechInfo = new ArrayList<>();
        String kindStr = in.readString();
        DeviceInfo.Kind _k = null;
        try {
            // Fails for the empty string written for a null kind and for unknown names, leaving
            // kind null.
            _k = DeviceInfo.Kind.valueOf(kindStr);
        }catch(Exception e){
            // ignore
        }
        isResolved = in.readInt() != 0;
        isOnline = in.readInt() != 0;
        this.location = in.readString();
        this.name = in.readString();
        this.host = in.readString();
        in.readTypedList(allMechInfo, DeviceMechInfo2.CREATOR);
        this.kind = _k;
        this.reservedStr = "[out]" + in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(port);
        dest.writeString( kind == null ? "" : kind.name());
        dest.writeInt(   isResolved?1:0);
        dest.writeInt(   isOnline?1:0);
        dest.writeString(location);

        dest.writeString(name);
        dest.writeString(host);

        dest.writeTypedList(allMechInfo);
        dest.writeString(this.reservedStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceInfo2> CREATOR = new Creator<DeviceInfo2>() {
        @Override
        public DeviceInfo2 createFromParcel(Parcel in) {
            return new DeviceInfo2(in);
        }

        @Override
        public DeviceInfo2[] newArray(int size) {
            return new DeviceInfo2[size];
        }
    };

    @Override
    public String toString() {
        // for id use compact hex format
        String compactId = id > 0 ? String.format("%04x", id): (""+id);
        return "DevInf2{" +
                " #" + compactId +
                " kind=" + kind +
                " location='" + location + '\'' +
                " name='" + name + '\'' +
                " host='" + host + '\'' +
                " isResolved=" + isResolved +
                " online:" + (isOnline?"Y":"N") +
                " allMechInfo=" + allMechInfo +
                '}';
    }

    /**
     * port defaults to 0, isOnline to false and allMechInfo to null.
     */
    public DeviceInfo2(int id, DeviceInfo.Kind kind, String name) {
        this.id = id;
        this.kind = kind;
        this.name = name;
        if( DeviceInfo.Kind.USB == kind){
            location = ".usb";
            isResolved = true;
        }
        else{
            isResolved = false;
        }
    }

    public int getPRID(){
        return this.id;
    }

    public String shortDescription(){
        String sname = "";
        sname = name != null ? " '" + name + "'" : host != null ? "/" + host : "";
        String compactId = id > 0 ? String.format("%04x", id): (""+id);
        return "#"+compactId+ " "+ kind + sname;
    }

    public String detailedDescription() {
        final String printerName    = name==null ? "" : ( " '" + name + "'");
        String compactId = id > 0 ? String.format("%04x", id): (""+id);
        return "DevInf2{" + kind +" #" + compactId +", " + printerName + "}";
    }

    @Override
    public int compareTo(DeviceInfo another) {
        if( another == null) return -1;
        int v = this.getPRID();
        int u = another.getPRID();
        // Uses the same order as DeviceInfo.compareTo (ascending, negatives last), but compares
        // this id with the other object's lowest mechanism PRID.
        return ( v<0 && u<0) ? 0 : v<0 ? 1 : u<0 ? -1 : ( v==u ? 0 : v<u ? -1 : 1 );
    }

    public static DeviceInfo2 createWireless (IWirelessConfig config) {
        // A null config returns null.
        if( null == config){ Log.d("DeviceInfo", "error: null config"); return null;}
        DeviceInfo2 prn = new DeviceInfo2(
                -1,
                DeviceInfo.Kind.Wireless,
                "\\.");
        // Unlike DeviceInfo.createWireless, host holds only the host and the port is kept
        // separately. The id is -1 and there are no mechanisms.
        prn.isResolved = true;
        prn.host = config.getHost();
        prn.port = config.getPort();
        return prn;
    }

    public static DeviceInfo2 createFromWirelessDescriptor(NetServiceDescriptor info){
        if( null == info) return null;
        final int printerID = info.id;
        DeviceInfo2 prn = new DeviceInfo2(
                printerID,
                DeviceInfo.Kind.Wireless,
                info.getServiceName());

        prn.location = info.getLocationInfo();
        prn.isResolved = Boolean.TRUE.equals(info.isResolved()) && (!info.isLost());
        // Here host includes ":port" even though port is also stored on its own.
        prn.host = (( null == info.getIP()) ? "" : info.getIP()  ) + ":" + info.getPort();
        prn.port = info.getPort();
        prn.allMechInfo = new ArrayList<>();
        final int mechs = info.getMechCount();
        final PDataJob_PSStatus psStatus = info.getLastStatus();
        // Online means only that a status has been received.
        prn.isOnline = psStatus != null;
        final List<PrinterMechStatus> mechStatusList = psStatus == null ? null : psStatus.getPrinterStatusList();
        // Every mechanism shares this one properties object.
        PrinterProperties generalPrinterProperties = WirelessPrintManager.PRINTER_PROPERTIES;
        // Uses the same index-to-position mapping and id rules as
        // DeviceInfo.createFromWirelessDescriptor.
        if( null == mechStatusList) {
            for (int m = 0; m < mechs; ++m) {
                final DeviceInfo.MechPosition mec = m == 0 ? DeviceInfo.MechPosition.Right :
                        m == 1 ? DeviceInfo.MechPosition.Left :
                                m == 2 || m == 3 ? DeviceInfo.MechPosition.Single : null;
                prn.allMechInfo.add(new DeviceMechInfo2(printerID + m, mec, generalPrinterProperties));
            }
        }
        else{
            for( final PrinterMechStatus mechStatus : mechStatusList){
                final int mechIndex = mechStatus.PRID & 3;
                final DeviceInfo.MechPosition mec = mechIndex == 0 ? DeviceInfo.MechPosition.Right :
                        mechIndex == 1 ? DeviceInfo.MechPosition.Left :
                                mechIndex == 2 || mechIndex == 3 ? DeviceInfo.MechPosition.Single : null;
                prn.allMechInfo.add(new DeviceMechInfo2(mechStatus.PRID, mec, generalPrinterProperties));
            }
        }

        return prn;
    }

    public static DeviceInfo2 wrongTestDeviceInfo(DeviceInfo.Kind ki) {
        // Prints as "#0560" and has no mechanisms.
        final int fakeId = 1376;
        final String name = "BOHA! Test Printer";
        return new DeviceInfo2(fakeId, ki, name);
    }

    /**
     * The given properties set the DeviceInfo resolution, and a null host becomes "". With no
     * mechanisms, one mechanism with this id and a null position is added, so DeviceInfo.getPRID
     * returns id rather than -1.
     */
    private DeviceInfo toV1(PrinterProperties properties){
        final DeviceInfo deviceInfo = new DeviceInfo(this.kind, properties, this.name);
        deviceInfo.location = this.location;
        deviceInfo.host = this.host == null ? "" : this.host;
        deviceInfo.isResolved = this.isResolved;
        deviceInfo.allMechInfo = new ArrayList<>();
        if( null != this.allMechInfo){
            for( final DeviceMechInfo2 v2 : this.allMechInfo){
                deviceInfo.allMechInfo.add(v2.toV1());
            }
        }
        if(deviceInfo.allMechInfo.size() == 0){
            deviceInfo.allMechInfo.add(new DeviceMechInfo(this.id, null));
        }
        return deviceInfo;
    }

    public DeviceInfo toV1(){
        // Takes the properties of the first mechanism only; with none, null is passed, so the
        // result has dpi -1 and tphW 0.
        final PrinterProperties generalPrinterProperties = (
                this.allMechInfo == null || this.allMechInfo.size()==0) ?
                null :
                this.allMechInfo.get(0).printerProperties
                ;
        return toV1(generalPrinterProperties);
    }

    public static ArrayList<DeviceInfo> toV1List(ArrayList<DeviceInfo2> source){
        // A null list gives null; each element must be non-null.
        if( null == source) return null;
        final ArrayList<DeviceInfo> list = new ArrayList<>();
        for( final DeviceInfo2 val : source){
            list.add(val.toV1());
        }
        return list;
    }
}
