/*
 * Answers questions about the terminal hardware the app runs on. In the Boha flavor it delegates
 * to the Boha printer SDK, in the Ad flavor it checks Build.MODEL, and otherwise it uses
 * PrinterModelChecks or fixed defaults. The terminal kind is fetched lazily through getType and
 * cached in type until resetDeviceType fetches it again, and isNormalDevice reads that cached
 * value.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.os.Build
import app.printer2.PrinterConfig
import app.printer2.PrinterModelChecks
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.TerminalPreferences

object DeviceIdHelper {

    // ================================================================================
    // region Properties
    // ================================================================================

    private var type: PrinterConfig.TerminalKind? = null

    // endregion Properties


    // ================================================================================
    // region Functions
    // ================================================================================

    fun isTerminalRegistration(context: Context): Boolean =
        if (AppFlavor.isBohaOps()) {
            // Each call builds a new PrinterSDKFactory to reach the SDK.
            PrinterSDKFactory()
                .getTBPrinterSDK()
                .isTerminalRegistered(context)
        } else {
            PrinterModelChecks.isTerminalRegistered()
        }

    fun isBohaTerminal(context: Context?): Boolean =
        if (AppFlavor.isBohaOps()) {
            PrinterSDKFactory()
                .getTBPrinterSDK()
                .isBohaTerminal(context)
        } else {
            false
        }

    fun isBohaUsbTerminal(context: Context?): Boolean =
        if (AppFlavor.isBohaOps()) {
            PrinterSDKFactory()
                .getTBPrinterSDK()
                .isBohaUsbTerminal(context)
        }else {
            false
        }

    fun isSerialRegistration(): Boolean {
        val context = SubWayApplication.getAppContext()
        // A serial registration counts as present when the stored workstation serial is non-empty.
        // An absent key reads as the empty default, so the result is false.
        val serialNumber = TerminalPreferences.getValue(context).getString("T2_USB_WORKSTATION_SERIAL_NUMBER", "")
        return serialNumber.isNotEmpty()
    }

    /**
     * These are substring checks on the device model name, so a model containing 6059_plus also
     * satisfies is6059.
     */
    fun is6059(): Boolean =
        Build.MODEL.contains("6059")

    fun is6059Plus(): Boolean =
        Build.MODEL.contains("6059_plus")

    fun is9418(): Boolean =
        Build.MODEL.contains("9418")

    fun isAdTerminal(context: Context?): Boolean =
        when (AppFlavor.isAdOps()) {
            true -> {
                is6059()
                        || is6059Plus()
                        || is9418()
            }

            else -> false
        }

    private fun fetchDeviceType(context: Context): PrinterConfig.TerminalKind? {
        return if (AppFlavor.isBohaOps()) {
            PrinterSDKFactory().getTBPrinterSDK().getDeviceType(context)
        } else if (AppFlavor.isAdOps()) {
            // 9418 is tested before 6059. Because is6059 also matches 6059_plus models, those map
            // to AV_6059 rather than a separate kind.
            if (is9418()) {
                PrinterConfig.TerminalKind.AV_9418
            } else if (is6059()) {
                PrinterConfig.TerminalKind.AV_6059
            } else {
                PrinterConfig.TerminalKind.NORMAL
            }
        } else {
            PrinterConfig.TerminalKind.NORMAL
        }
    }

    private fun getType(): PrinterConfig.TerminalKind? {
        return if (type != null) {
            type
        } else {
            val context = SubWayApplication.getAppContext()
            val deviceType = fetchDeviceType(context)
            // Only a non-null result is cached, so a null fetch is retried on the next call.
            deviceType?.let { type = it }
            deviceType
        }
    }

    fun isNormalDevice() =
        getType() == PrinterConfig.TerminalKind.NORMAL

    fun resetDeviceType() {
        val context = SubWayApplication.getAppContext()
        // Unlike getType, this stores the fresh result even when it is null, which clears the
        // cache.
        type = fetchDeviceType(context)
    }

    // endregion Functions

}
