/*
 * Describes one printer found over USB or the network as a Parcelable that sorts by its lowest
 * mechanism id. Instances come from the public constructor, from createWireless for a manually
 * configured host, or from createFromWirelessDescriptor, which builds one DeviceMechInfo per
 * mechanism from a network descriptor. writeToParcel and the private Parcel constructor must stay
 * in step: whatever PrinterProperties writes, then a version int, then the fields in the same
 * order. getPRID feeds compareTo, shortDescription and detailedDescription.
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
import java.util.Collections;
import java.util.List;

public class DeviceInfo extends PrinterProperties implements Parcelable, Comparable<DeviceInfo>{

    /**
     * Left null by the Parcel constructor when the parcelled name matches no constant or when the
     * version differs.
     */
    public final Kind kind; // SetOnce field
    public String location;
    public String name;
    public String host;
    public boolean isResolved;
    /**
     * The public constructor does not assign this, so it stays null unless a factory sets it;
     * getPRID checks for null, but containsPRID expects a list.
     */
    public ArrayList<DeviceMechInfo> allMechInfo;

    /**
     * createFromWirelessDescriptor maps mechanism index 0 to Right, 1 to Left, and 2 or 3 to
     * Single.
     */
    public static enum MechPosition{
        Left ,
        Right ,
        Single,
    }
    public static enum Kind {USB, Wireless };

    private DeviceInfo(Parcel in) {
        super(in);
        allMechInfo = new ArrayList<>();
        // Read right after the superclass data; it must equal impVersion0 as written by
        // writeToParcel.
        int _varsion = in.readInt();
        if( DeviceInfo.impVersion0 == _varsion){
            String kindStr = in.readString();
            Kind _k = null;
            try {
                // valueOf throws for the empty string that writeToParcel writes for a null kind,
                // and for any unknown name; the catch turns both into a null kind.
                _k = Kind.valueOf(kindStr);
            }catch(Exception e){
                // ignore
            }
            isResolved = in.readInt() != 0;
            this.location = in.readString();
            this.name = in.readString();
            this.host = in.readString();
            in.readTypedList(allMechInfo, DeviceMechInfo.CREATOR);
            this.kind = _k;
        }
        else{ // unknown version: remaining fields are left unset
            // In this branch name and host stay null, isResolved stays false and allMechInfo stays
            // empty, so getPRID returns -1.
            Log.d("DeviceInfo", "wrong parcel version " + _varsion);
            this.location = null;
            this.kind = null;
        }
    }

    /**
     * Version tag written after the superclass data; the Parcel constructor accepts only this
     * exact value.
     */
    static final int impVersion0 = 100;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int varnumber = DeviceInfo.impVersion0;
        dest.writeInt(   varnumber);
        // A null kind is written as an empty string, which reads back as null.
        dest.writeString( kind == null ? "" : kind.name());
        dest.writeInt(   isResolved?1:0);
        dest.writeString(location);

        dest.writeString(name);
        dest.writeString(host);

        dest.writeTypedList(allMechInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "kind=" + kind +
                ", location='" + location + '\'' +
                ", name='" + name + '\'' +
                ", host='" + host + '\'' +
                ", isResolved=" + isResolved +
                ", allMechInfo=" + allMechInfo +
                '}';
    }

    /**
     * A null properties gives dpiH and dpiV of -1 and tphW of 0. USB devices are resolved at once
     * with location ".usb"; other kinds stay unresolved until a factory sets isResolved.
     */
    public DeviceInfo(Kind kind, PrinterProperties properties, String name) {
        super(
                properties==null ? -1 :properties.dpiH,
                properties==null ? -1 :properties.dpiV,
                properties==null ? 0 :properties.tphW);
        this.kind = kind;
        this.name = name;
        if( Kind.USB == kind){
            location = ".usb";
            isResolved = true;
        }
        else{
            isResolved = false;
        }
    }

    public int getPRID(){
        // Collections.min uses DeviceMechInfo.compareTo, which sorts negative ids last. For
        // mechanisms 7 and 3 this returns 3; for -1 and 7 it returns 7; with no mechanisms it
        // returns -1.
        return (allMechInfo == null || allMechInfo.size() == 0) ? -1 : Collections.min(allMechInfo).PRID;
    }

    public String shortDescription(){
        String sname = "";
        // Prefers the quoted name, then "/host", else nothing.
        sname = name != null ? " '" + name + "'" : host != null ? "/" + host : "";
        // %04x pads to four hex digits, so PRID 42 gives "#002a"; -1 prints as "#ffffffff".
        return String.format("#%04x", this.getPRID()) + " "+ kind + sname;
    }

    public String detailedDescription() {
        final String printerName    = name==null ? "" : ( " '" + name + "'");
        return "DeviceInfo{" + kind +" #" + this.getPRID() +": dpi("+dpiH+"x"+dpiV+") " + tphW + printerName + "}";
    }

    public boolean containsPRID(int _prid) {
        for( DeviceMechInfo mech : allMechInfo){
            if( mech.PRID == _prid) return true;
        }
        return false;
    }

    @Override
    public int compareTo(DeviceInfo another) {
        if( another == null) return -1;
        int v = this.getPRID();
        int u = another.getPRID();
        // Sorts by getPRID in ascending order. Negative ids (no mechanisms) count as equal to each
        // other and come after all non-negative ids. A null argument sorts after this object.
        return ( v<0 && u<0) ? 0 : v<0 ? 1 : u<0 ? -1 : ( v==u ? 0 : v<u ? -1 : 1 );
    }

    public static DeviceInfo createWireless (IWirelessConfig config) {
        if( null == config){ Log.d("DeviceInfo", "error: null config"); return null;}
        DeviceInfo prn = new DeviceInfo(
                DeviceInfo.Kind.Wireless,
                WirelessPrintManager.PRINTER_PROPERTIES,
                "\\.");
        // Overrides the unresolved state that the constructor sets for wireless devices.
        // allMechInfo stays null, so getPRID gives -1.
        prn.isResolved = true;
        // Stored as "host:port"; a null host yields ":" followed by the port.
        prn.host = ( (null == config.getHost()) ? "" : config.getHost() ) + ":" + config.getPort();
        return prn;
    }
    public static DeviceInfo createFromWirelessDescriptor(PrinterProperties properties, NetServiceDescriptor info){
        if( null == properties || null == info) return null;
        final int printerID = info.id;
        DeviceInfo prn = new DeviceInfo(
                DeviceInfo.Kind.Wireless,
                properties,
                info.getServiceName());

        prn.location = info.getLocationInfo();
        // Resolved only when the descriptor reports true (a null counts as false) and the service
        // is not lost.
        prn.isResolved = Boolean.TRUE.equals(info.isResolved()) && (!info.isLost());
        prn.host = (( null == info.getIP()) ? "" : info.getIP()  ) + ":" + info.getPort();
        prn.allMechInfo = new ArrayList<>();
        final int mechs = info.getMechCount();
        final PDataJob_PSStatus psStatus = info.getLastStatus();
        final List<PrinterMechStatus> mechStatusList = psStatus == null ? null : psStatus.getPrinterStatusList();
        // With no status, ids count up from the descriptor id: id 0x10 with 2 mechanisms gives
        // 0x10 Right and 0x11 Left; index 4 and above gets a null position.
        if( null == mechStatusList) {
            for (int m = 0; m < mechs; ++m) {
                final MechPosition mec = m == 0 ? MechPosition.Right :
                        m == 1 ? MechPosition.Left :
                        m == 2 || m == 3 ? MechPosition.Single : null;
                prn.allMechInfo.add(new DeviceMechInfo(printerID + m, mec));
            }
        }
        else{
            for( final PrinterMechStatus mechStatus : mechStatusList){
                // With a status, the position comes from the low two bits of each reported PRID:
                // 0x13 & 3 = 3, which gives Single.
                final int mechIndex = mechStatus.PRID & 3;
                final MechPosition mec = mechIndex == 0 ? MechPosition.Right :
                        mechIndex == 1 ? MechPosition.Left :
                        mechIndex == 2 || mechIndex == 3 ? MechPosition.Single : null;
                prn.allMechInfo.add(new DeviceMechInfo(mechStatus.PRID, mec));
            }
        }

        return prn;
    }

    public static DeviceInfo wrongTestDeviceInfo(Kind ki) {
        // All three properties are -1, so tphW is -1 here, unlike the null-properties case.
        // allMechInfo is left null.
        final PrinterProperties properties = new PrinterProperties(-1, -1, -1);
        final String name = "BOHA! Test Printer";
        return new DeviceInfo(ki, properties, name);
    }
}
