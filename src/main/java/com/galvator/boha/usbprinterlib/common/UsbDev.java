/*
 * Value type holding a USB vendor and product ID pair. Equality and hashing use both fields, so it
 * can serve as a collection key. Helpers build an instance from an Android UsbDevice, compare
 * against one, and map known pairs to a printer type and a display name.
 */
package com.galvator.boha.usbprinterlib.common;

import android.hardware.usb.UsbDevice;

import java.util.Objects;

public class UsbDev {
    final public int vid;
    final public int pid;

    public UsbDev(final int vid, final int pid) {
        this.vid = vid;
        this.pid = pid;
    }

    public static UsbDev fromUsbDevice(final UsbDevice src) {
        if (src == null)
            return null;
        return new UsbDev(src.getVendorId(), src.getProductId());
    }

    public boolean equalsToUsbDevice(final UsbDevice d) {
        return
                null != d
                        && vid == d.getVendorId()
                        && pid == d.getProductId();
    }

    /**
     * Delegates the mapping to PRNCommands.PrinterType.fromVidPid.
     */
    public PRNCommands.PrinterType getType() {
        return  PRNCommands.PrinterType.fromVidPid(vid, pid);
    }

    /**
     * Returns a model name only for vid 1555 combined with one of four listed pids; every other
     * pair gives an empty string.
     */
    public String getTypeStr() {
        if (vid == 1555)
        switch (pid) {
            case 39168:
                return "WS9900";
            case 38912:
                return "XL9800";
            case 36864:
                return "I9000";
            case 39177:
                return "DUT";
        }
        return "";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof UsbDev)) return false;

        UsbDev usbDev = (UsbDev) o;
        //noinspection SimplifiableIfStatement
        if (vid != usbDev.vid) return false;
        return pid == usbDev.pid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(vid, pid);
    }

    /**
     * Prints the IDs as four-digit lowercase hex, so vid 1555 and pid 38912 give
     * "[0613:9800]<XL9800>".
     */
    public String toString() {
        return
                String.format("[%04x:%04x]<%s>", vid, pid, getTypeStr());
    }
}
