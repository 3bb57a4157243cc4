/*
 * Extends the vid/pid pair with the Android device ID, the device and product names, and a count
 * of usable printer interfaces. A descriptor is built from a UsbDevice only when it exposes at
 * least one such interface. As a Parcelable it is written and read in the same field order, and it
 * sorts by vendor, then product, then device name.
 */
package com.galvator.boha.usbprinterlib.common;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class UsbDevDescriptor extends UsbDev implements Parcelable, Comparable<UsbDevDescriptor> {
    final public int deviceId;
    final public int mechCount;
    public String deviceName;
    public String deviceNameEx;

    /**
     * Counts interfaces of the USB printer class that have at least two endpoints, returning null
     * when none qualify. When exactly one qualifies and deviceLimit is positive, the count becomes
     * min(deviceLimit, 2): a limit of 1 keeps 1, and a limit of 5 gives 2. Counts above one are
     * kept unchanged.
     */
    public static UsbDevDescriptor fromUsbDevice(final UsbDevice src, final int deviceLimit) {
        if (src == null)
            return null;

        int interfaceCount = src.getInterfaceCount();
        int validDevicesCount = 0;
        for (int i = 0; i < interfaceCount; i++) {
            UsbInterface intf = src.getInterface(i);

            if (intf.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER)
                continue;

            if (intf.getEndpointCount() <= 1)
                continue;

            ++validDevicesCount;
        }

        if (validDevicesCount > 0) {
            int num = validDevicesCount;
            if (deviceLimit > 0 && 1 == num) {
                num = Math.min(deviceLimit, 2);
            }
            validDevicesCount = num;
        }

        return validDevicesCount > 0 ? new UsbDevDescriptor(src, validDevicesCount) : null;
    }

    public String debugDescription() {
        return String.format("PD.Descriptor{ %04X:[%04X:%04X] [%d] <%s> }",
                deviceId, vid, pid, mechCount, deviceName, deviceNameEx);
    }

    /**
     * Also compares deviceId, so two attachments of the same model with different device IDs are
     * unequal here even though UsbDev.equals would match them.
     */
    public boolean equals(final UsbDevDescriptor d) {
        return
                null != d
                        && deviceId == d.deviceId
                        && vid == d.vid
                        && pid == d.pid;
    }

    /**
     * Matches a live UsbDevice on its device ID as well as on vid and pid.
     */
    public boolean equalsToDevice(final UsbDevice d) {
        return
                null != d
                        && deviceId == d.getDeviceId()
                        && vid == d.getVendorId()
                        && pid == d.getProductId();
    }

    public String toString() {
        return String.format("[%04x:%04x] [%d] '%s' ", vid, pid, mechCount, deviceNameEx);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order vid, pid, deviceId, mechCount, deviceName, deviceNameEx must match the reads
        // in the Parcel constructor.
        dest.writeInt(vid);
        dest.writeInt(pid);
        dest.writeInt(deviceId);
        dest.writeInt(mechCount);
        dest.writeString(deviceName);
        dest.writeString(deviceNameEx);
    }

    public UsbDevDescriptor(final UsbDevice src, final int count) {
        super(src.getVendorId(), src.getProductId());
        deviceId = src.getDeviceId();
        deviceName = src.getDeviceName();
        deviceNameEx = src.getProductName();
        // Negative counts are clamped to zero.
        mechCount = count < 0 ? 0 : count;
    }

    @Override
    public int compareTo(final UsbDevDescriptor rhs) {
        // A null argument sorts after this descriptor.
        if (rhs == null) return -1;

        int x = vid;
        int y = rhs.vid;
        if (x != y)
            return x >= y ? 1 : -1;

        x = pid;
        y = rhs.pid;
        if (x != y)
            return x >= y ? 1 : -1;

        // When vid and pid tie, the order falls back to deviceName.
        return deviceName.compareTo(rhs.deviceName);
    }

    public UsbDevDescriptor(int vid, int pid, int deviceId, int mechCount, String deviceName, String deviceNameEx) {
        super(vid, pid);
        this.deviceId = deviceId;
        this.mechCount = mechCount;
        this.deviceName = deviceName;
        this.deviceNameEx = deviceNameEx;
    }

    private UsbDevDescriptor(final Parcel in) {
        // Java evaluates arguments left to right, so the first int read is vid and the second is
        // pid, matching writeToParcel.
        super(in.readInt(), in.readInt());
        deviceId = in.readInt();
        mechCount = in.readInt();
        deviceName = in.readString();
        deviceNameEx = in.readString();
    }

    /**
     * Parcelable requires this factory, which rebuilds descriptors through the private Parcel
     * constructor.
     */
    public static final Creator<UsbDevDescriptor> CREATOR = new Creator<UsbDevDescriptor>() {
        @Override
        public UsbDevDescriptor createFromParcel(final Parcel in) {
            return new UsbDevDescriptor(in);
        }

        @Override
        public UsbDevDescriptor[] newArray(final int size) {
            return new UsbDevDescriptor[size];
        }
    };

}
