/*
 * Maps a USB device's vendor and product IDs to a printer type, and from that type to static
 * printer properties, a mechanism count and descriptor objects. deviceInfoFromUsbDevice and
 * deviceInfoFromUsbDevice2 take the same path: look up the type, fetch its properties, and build a
 * USB-kind info object that carries the product name and uses the device name as host. They then
 * add one mechanism entry per counted mechanism, with IDs numbered up from firstMechId. A null
 * device, a null type or null properties makes them return null. Every member is static and no
 * state is kept.
 */
package com.galvator.boha.usbprinterlib.printer;

import android.hardware.usb.UsbDevice;

import com.galvator.boha.usbprinterlib.common.PRNCommands;
import com.galvator.boha.usbprinterlib.common.PrinterProperties;
import com.galvator.boha.usbprinterlib.common.UsbDevDescriptor;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo2;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceMechInfo;
import com.galvator.boha.usbprinterlib.printerInfo.DeviceMechInfo2;

import java.util.ArrayList;

public class PrinterInfo {
    public static DeviceInfo deviceInfoFromUsbDevice(UsbDevice usbDevice, int firstMechId) {
        if (usbDevice == null)
            return null;

        PRNCommands.PrinterType printerType = PRNCommands.PrinterType.fromVidPid(usbDevice.getVendorId(), usbDevice.getProductId());
        if (printerType == null)
            return null;

        PrinterProperties printerProperties = getPrinterProperties(printerType);
        if (printerProperties == null)
            return null;

        DeviceInfo deviceInfo = new DeviceInfo(DeviceInfo.Kind.USB, printerProperties, usbDevice.getProductName());
        deviceInfo.host = usbDevice.getDeviceName();

        deviceInfo.allMechInfo = new ArrayList<>();

        // With two or more mechanisms, index 0 is placed Right and every later one Left; for
        // example, a WS9900 with firstMechId 10 yields mech 10 Right and mech 11 Left. A single
        // mechanism gets Single with firstMechId itself, and a count of 0 leaves allMechInfo empty
        // but not null.
        int mechQty = getMechCount(printerType);
        if (mechQty > 1) {
            for (int i = 0 ; i < mechQty ; i++) {
                DeviceInfo.MechPosition mechPosition = (i == 0) ? DeviceInfo.MechPosition.Right : DeviceInfo.MechPosition.Left;
                DeviceMechInfo deviceMechInfo = new DeviceMechInfo(firstMechId + i, mechPosition);
                deviceInfo.allMechInfo.add(deviceMechInfo);
            }
        } else if (mechQty > 0) {
            DeviceMechInfo deviceMechInfo = new DeviceMechInfo(firstMechId, DeviceInfo.MechPosition.Single);
            deviceInfo.allMechInfo.add(deviceMechInfo);
        }
        return deviceInfo;
    }

    public static UsbDevDescriptor descriptorFromUsbDevice(UsbDevice usbDevice) {
        if (usbDevice == null)
            return null;

        PRNCommands.PrinterType printerType = PRNCommands.PrinterType.fromVidPid(usbDevice.getVendorId(), usbDevice.getProductId());
        if (printerType == null)
            return null;

        return new UsbDevDescriptor(usbDevice, getMechCount(printerType));
    }

    public static DeviceInfo2 deviceInfoFromUsbDevice2(UsbDevice usbDevice, int firstMechId) {
        if (usbDevice == null)
            return null;

        PRNCommands.PrinterType printerType = PRNCommands.PrinterType.fromVidPid(usbDevice.getVendorId(), usbDevice.getProductId());
        if (printerType == null)
            return null;

        PrinterProperties printerProperties = getPrinterProperties(printerType);
        if (printerProperties == null)
            return null;

        // Unlike DeviceInfo, DeviceInfo2 is built from firstMechId instead of the properties; the
        // properties go to each DeviceMechInfo2 below instead.
        DeviceInfo2 deviceInfo = new DeviceInfo2(firstMechId, DeviceInfo.Kind.USB, usbDevice.getProductName());
        deviceInfo.host = usbDevice.getDeviceName();

        deviceInfo.allMechInfo = new ArrayList<>();

        int mechQty = getMechCount(printerType);
        if (mechQty > 1) {
            for (int i = 0 ; i < mechQty ; i++) {
                DeviceInfo.MechPosition mechPosition = (i == 0) ? DeviceInfo.MechPosition.Right : DeviceInfo.MechPosition.Left;
                DeviceMechInfo2 deviceMechInfo = new DeviceMechInfo2(firstMechId + i, mechPosition, printerProperties);
                deviceInfo.allMechInfo.add(deviceMechInfo);
            }
        } else if (mechQty > 0) {
            DeviceMechInfo2 deviceMechInfo = new DeviceMechInfo2(firstMechId, DeviceInfo.MechPosition.Single, printerProperties);
            deviceInfo.allMechInfo.add(deviceMechInfo);
        }
        return deviceInfo;
    }

    /**
     * printerType must not be null, because switching on a null enum throws NullPointerException;
     * getMechNumber gives the same mapping with a null check. Types not listed fall through
     * default to 0.
     */
    public static int getMechCount(PRNCommands.PrinterType printerType) {
        switch (printerType) {
            default:
                break;
            case I9000:
                return 1;
            case WS9900:
            case XL9800:
                return 2;
        }
        return 0;
    }

    /**
     * Same mapping as getMechCount, but a null type yields 0, so the VID/PID overload below can
     * pass the lookup result straight in.
     */
    public static int getMechNumber(PRNCommands.PrinterType printerType) {
        if (printerType == null)
            return 0;
        switch (printerType) {
            default:
                break;
            case I9000:
                return 1;
            case WS9900:
            case XL9800:
                return 2;
        }
        return 0;
    }

    /**
     * Convenience overload; when the lookup gives a null type, the result is null.
     */
    public static PrinterProperties getPrinterProperties(int usbVendor, int usbPid) {
        return getPrinterProperties(PRNCommands.PrinterType.fromVidPid(usbVendor, usbPid));
    }

    public static int getMechNumber(int usbVendor, int usbPid) {
        return getMechNumber(PRNCommands.PrinterType.fromVidPid(usbVendor, usbPid));
    }

    /**
     * Returns the static PRINTER_PROPERTIES field of the matching encoder class, so every caller
     * for one type gets the same reference; null and unlisted types give null.
     */
    public static PrinterProperties getPrinterProperties(PRNCommands.PrinterType printerType) {
        if (printerType == null)
            return null;
        switch (printerType) {
            case WS9900:
                return PrintEncoderWS9900.PRINTER_PROPERTIES;
            case XL9800:
                return PrintEncoderXL9800.PRINTER_PROPERTIES;
            case I9000:
                return PrintEncoderI9000.PRINTER_PROPERTIES;
            default:
                return null;
        }
    }
}
