/*
 * Classifies the device by scanning the USB devices the system UsbManager reports and comparing
 * each product id with the ids from UsbPrinterProfile, and separately recognises specific tablet
 * models from Build.MODEL. getDeviceType is the single classifier the type-checking helpers build
 * on, so every one of them repeats a full USB scan.
 */
package app.printer

import android.content.Context
import android.hardware.usb.UsbManager
import android.os.Build
import app.printer2.PrinterConfig.TerminalKind

object UsbPrinterDetector {
    fun getDeviceType(context: Context?): TerminalKind? {
        return context?.run {
            // Order matters: a device exposing the terminal product id is BOHA_TERMINAL even if a
            // legacy or USB terminal id is also present; either of those alone gives
            // BOHA_USB_TERMINAL, and nothing matching gives NORMAL. A null context gives null, so
            // the is... checks all return false.
            when {
                isBohaTerminalConnected(this) -> TerminalKind.BOHA_TERMINAL
                isAnyTerminalConnected(context) -> TerminalKind.BOHA_USB_TERMINAL
                else -> TerminalKind.NORMAL
            }
        }
    }

    fun isBohaTerminalType(context: Context?): Boolean {
        return getDeviceType(context) == TerminalKind.BOHA_TERMINAL
    }

    fun isBohaUsbTerminal(context: Context?): Boolean {
        return getDeviceType(context) == TerminalKind.BOHA_USB_TERMINAL
    }

    fun isNormalDevice(context: Context?): Boolean {
        return getDeviceType(context) == TerminalKind.NORMAL
    }

    /**
     * Same test as isBohaTerminalType.
     */
    fun isBohaTerminal(context: Context?): Boolean {
        return getDeviceType(context) == TerminalKind.BOHA_TERMINAL
    }

    fun isBohaUsbTerminalConnected(context: Context?): Boolean {
        // A null context or missing UsbManager yields no device list and so false; the loop
        // returns on the first matching device.
        val usbManager = context?.getSystemService(Context.USB_SERVICE) as? UsbManager
        val deviceList = usbManager?.deviceList
        deviceList?.values?.forEach { usbDevice ->
            if (usbDevice.productId == UsbPrinterProfile.getOrCreateInstance().getUsbTerminalProductId()) {
                return true
            }
        }
        return false
    }

    fun isBohaLegacyTerminalConnected(context: Context?): Boolean {
        val usbManager = context?.getSystemService(Context.USB_SERVICE) as? UsbManager
        val deviceList = usbManager?.deviceList
        deviceList?.values?.forEach { usbDevice ->
            if (usbDevice.productId == UsbPrinterProfile.getOrCreateInstance().getLegacyProductId()) {
                return true
            }
        }
        return false
    }

    fun isBohaTerminalConnected(context: Context?): Boolean {
        val usbManager = context?.getSystemService(Context.USB_SERVICE) as? UsbManager
        val deviceList = usbManager?.deviceList
        deviceList?.values?.forEach { usbDevice ->
            if (usbDevice.productId == UsbPrinterProfile.getOrCreateInstance().getTerminalProductId()) {
                return true
            }
        }

        return false
    }

    /**
     * The legacy and USB terminal ids both map to the BOHA_USB_TERMINAL kind in getDeviceType.
     */
    fun isAnyTerminalConnected(context: Context?): Boolean {
        return isBohaLegacyTerminalConnected(context) || isBohaUsbTerminalConnected(context)
    }

    /**
     * Checks if the current device is a known Lenovo tablet model.
     */
    private fun isLenovoTablet(): Boolean {
        return Build.MODEL == "Lenovo TB-X6C6F" || Build.MODEL == "Lenovo TB-X6C6NBF" || Build.MODEL == "Lenovo TB-X6C6L" || Build.MODEL == "Lenovo TB-X6C6NBL"
    }

    private fun isTb330Tablet(): Boolean {
        return Build.MODEL == "TB330FU" || Build.MODEL == "TB330XU"
    }

    /**
     * Checks if the current device is one of the known tablet models.
     */
    fun isTabletModel(): Boolean {
         return isLenovoTablet() || isTb330Tablet()
    }
}
