/*
 * Turns stored printer configuration into the values the printing layer works with.
 * findPrinterType reads a printer type row from the app database, follows its printerModelKey to a
 * model row through findPrinterModel, and maps the model's name to a PrinterConfig.PrinterModel2
 * constant. resolveDeviceAddress and resolveTraySide branch on the device's type string. Most
 * types pass through their own deviceAddress or fall back to "left". The Boha and Avery Dennison
 * Wifi types instead encode a tray side as a numeric index, which the private tray-id mappers turn
 * back into a side.
 */
package printer.mapping

import app.printer2.PrinterConfig
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterModel
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.subventory.SubWayApplication

object PrinterTypeResolver {
    fun findPrinterType(printerTypeId: String): PrinterConfig.PrinterModel2? {
        // Looks up the printer type, then its model, and maps the model name
        val printerTypeLocal = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).printerTypeDao()
            .getPrinterType(printerTypeId)
        // A missing type row or a null printerModelKey gives a null model here, so the method
        // returns null without reaching the name match.
        val printerModelLocal = findPrinterModel(printerTypeLocal?.printerModelKey)
        return printerModelLocal?.let {
            // Names are matched exactly, case included, so a model whose name is not listed here,
            // or differs only in letter case, yields null.
            when (it.model) {
                "Ithaca" -> PrinterConfig.PrinterModel2.ITHACA
                "GoLabel WIFI" -> PrinterConfig.PrinterModel2.GO_LABEL_WIFI
                "GoLabel BLE" -> PrinterConfig.PrinterModel2.GOLABELBLE
                "ZEBRA ZD621R Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZD621R
                "ZEBRA ZQ521 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ521
                "ZEBRA ZQ521 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZQ521_WIFI
                "ZEBRA ZT231 Bluetooth" -> PrinterConfig.PrinterModel2.ZEBRA_ZT231
                "ZEBRA ZT231 Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZT231_WIFI
                "ZEBRA ZD621R Wifi" -> PrinterConfig.PrinterModel2.ZEBRA_ZD621R_WIFI
                "Avery 9418" -> PrinterConfig.PrinterModel2.AVERYDENNISONWIFI
                "Avery 9442" -> PrinterConfig.PrinterModel2.AVERYDENNISONBLE
                "Boha Terminal" -> PrinterConfig.PrinterModel2.BOHA_TERMINAL
                "Boha Station" -> PrinterConfig.PrinterModel2.BOHA_STATION
                "Avery Dennison TableTop" -> PrinterConfig.PrinterModel2.ADTP
                "Avery Pathfinder 6140" -> PrinterConfig.PrinterModel2.TELREVIO_PATHFINDER_6140
                else -> null
            }
        }
    }

    /**
     * Resolves the device address, or a tray index from deviceSide for side-based printers.
     */
    fun resolveDeviceAddress(deviceSide: String?, printerDevice: OpsPrinterDevice?): Any? {

        // A null device has a null type and lands in the else branch, so the result is "left". The
        // result is an Int for the side-based types, the fixed string "external" for ITHACA, and
        // deviceAddress otherwise. Example: BOHA_STATION with side "right" gives 0, while
        // AVERYDENNISONWIFI with "right" gives 1.
        return when (printerDevice?.type) {
            "AVERYDENNISONWIFI" -> sideToLegacyIndex(deviceSide)
            "ADTP" -> printerDevice.deviceAddress
            "BOHA_TERMINAL" -> sideToIndex(deviceSide)
            "BOHA_STATION" -> sideToIndex(deviceSide)
            "ITHACA" -> "external"
            "GO_LABEL_WIFI" -> printerDevice.deviceAddress
            "GOLABELBLE" -> printerDevice.deviceAddress
            "AVERYDENNISONBLE" -> printerDevice.deviceAddress
            "ZEBRA_ZD621R" -> printerDevice.deviceAddress
            "ZEBRA_ZQ521" -> printerDevice.deviceAddress
            "ZEBRA_ZT231" -> printerDevice.deviceAddress
            "ZEBRA_BLUETOOTH" -> printerDevice.deviceAddress
            "ZEBRA_ZD411" -> printerDevice.deviceAddress
            "ZEBRA_ZT231_WIFI" -> printerDevice.deviceAddress
            "ZEBRA_ZQ521_WIFI" -> printerDevice.deviceAddress
            "ZEBRA_ZD411_WIFI" -> printerDevice.deviceAddress
            "ZEBRA_ZD621R_WIFI" -> printerDevice.deviceAddress
            "ZEBRA_WIFI" -> printerDevice.deviceAddress
            "TELREVIO_PATHFINDER_6140" -> printerDevice.deviceAddress
            else -> "left"
        }
    }

    /**
     * Resolves the tray location ("left"/"right"/"external") for label tray lookup.
     * Uses tray.id for side-based printers, "left" for all others.
     */
    fun resolveTraySide(tray: OpsPrinterDevice.Tray, printerDevice: OpsPrinterDevice): String {
        // Reverses the tray encoding used by resolveDeviceAddress: a BOHA tray with id 2 reads
        // back as "external", and an AVERYDENNISONWIFI tray with id 1 as "right", matching the
        // indices those sides produced there.
        return when (printerDevice.type) {
            "ITHACA" -> "external"
            "BOHA_STATION", "BOHA_TERMINAL" -> trayIdToSide(tray)
            "AVERYDENNISONWIFI" -> legacyTrayIdToSide(tray)
            else -> "left"
        }
    }

    /**
     * A null key skips the database lookup entirely and returns null.
     */
    private fun findPrinterModel(key: String?): PrinterModel? {
        return key?.let {
            AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).printerModelDao().getPrinterModel(it)
        }
    }

    /** Maps "right"/"left"/"external" → 0/1/2 */
    private fun sideToIndex(side: String?): Int = when (side) {
        "right" -> 0
        "external" -> 2
        else -> 1
    }

    /** Maps tray id (Int 1/0/2) → "left"/"right"/"external" */
    private fun trayIdToSide(tray: OpsPrinterDevice.Tray): String = when (tray.id) {
        is Int if tray.id == 1 -> "left"
        is Int if tray.id == 0 -> "right"
        is Int if tray.id == 2 -> "external"
        else -> "left"
    }

    /** Maps "left"/"right" → 0/1 for Avery Dennison Wifi */
    private fun sideToLegacyIndex(side: String?): Int = when (side) {
        "left" -> 0
        "right" -> 1
        else -> 0
    }

    /** Maps tray id (Int 0/1) → "left"/"right" for Avery Dennison Wifi */
    private fun legacyTrayIdToSide(tray: OpsPrinterDevice.Tray): String = when (tray.id) {
        is Int if tray.id == 0 -> "left"
        is Int if tray.id == 1 -> "right"
        else -> "left"
    }
}
