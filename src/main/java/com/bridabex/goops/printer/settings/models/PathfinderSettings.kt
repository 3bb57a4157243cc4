/*
 * Keeps, for one device address, a map of named scanner settings whose values are all strings,
 * built from defaults and read from and written back to a scanner configuration interface.
 * applyScannerSettings parses stored strings into numbers and booleans and pushes them inside a
 * beginConfig/endConfig bracket. The update methods pull the other way: supported barcode types
 * become "true"/"false" flags, and scanner values and modification dates are written into the same
 * SettingDataModel objects in place. Every access looks a key up by string and skips keys that are
 * absent.
 */
package com.bridabex.goops.printer.settings.models

import app.barcode3.BarcodeType
import adconfig.PrinterSdk
import adconfig.PrinterStatus2
import app.printer2.BarcodeTypeChecker
import app.printer2.CharacterFilter
import app.printer2.InversionMode
import app.printer2.PressMode
import scanner.ScannerModifiedDates
import com.bridabex.goops.printer.settings.manager.PathfinderSettingDefaults

/**
 * Equality and hashing come from deviceAddress and the settings map's contents. Because settings
 * is a var and the update methods change its entries in place, anyone holding the same map,
 * including a copy() of this object, sees those changes.
 */
data class PathfinderSettings(
    val deviceAddress: String,
    var settings: HashMap<String, SettingDataModel> = defaultSettings
) {

    /**
     * When no map is passed, the default argument is a new map built on each read of
     * defaultSettings, with its own SettingDataModel objects. The data class
     * copy() shares the map.
     */
    companion object {
        /**
         * The string keys here are the ones looked up below; if a key is renamed on only one side,
         * that lookup returns null and its block is silently skipped rather than failing.
         */
        val defaultSettings : HashMap<String, SettingDataModel> get() = hashMapOf(
            "volume" to SettingDataModel("10", null, null, "10"),
            "contrast" to SettingDataModel(PathfinderSettingDefaults.contrastDefault.toString(), "PathfinderSettings_Contrast", null, "0"),
            "supplyPosition" to SettingDataModel(
                PathfinderSettingDefaults.supplyPositionDefault.toString(),
                "PathfinderSettings_SupplyPosition",
                null,
                "0"
            ),
            "maxLength" to SettingDataModel("8", null, null, "8"),
            "verticalAdjust" to SettingDataModel("0", null, null, "0"),
            "horizontalAdjust" to SettingDataModel("0", null, null, "0"),
            "backDistance" to SettingDataModel("0", null, null, "0"),
            "overfeedDistance" to SettingDataModel("0", null, null, "0"),
            "scanMode" to SettingDataModel(PressMode.COMPATIBLE.code.toString(), null, null, PressMode.COMPATIBLE.code.toString()),
            "timeout" to SettingDataModel("30", null, null, "30"),
            "linearSecurityLevel" to SettingDataModel("1", null, null, "1"),
            "bidirRedundancy" to SettingDataModel("1", null, null, "1"),
            "selectiveScanning" to SettingDataModel("false", null, null, "false"),
            "speed" to SettingDataModel(
                PathfinderSettingDefaults.speedDefault.toString(),
                "PathfinderSettings_Speed",
                null,
                "0"
            ),
            "gs1" to SettingDataModel(
                PathfinderSettingDefaults.gS1Default.toString(),
                "PathfinderSettings_GS1",
                null,
                "true"
            ),
            "gs1UpcEanConversion" to SettingDataModel(false.toString(), null, null, false.toString()),
            "code128" to SettingDataModel(
                PathfinderSettingDefaults.code128Default.toString(),
                "PathfinderSettings_Code128",
                null,
                "true"
            ),
            "code128Length1" to SettingDataModel(
                PathfinderSettingDefaults.code128Length1Default.toString(),
                "PathfinderSettings_Code128_Length1",
                null,
                "0"
            ),
            "code128Length2" to SettingDataModel(
                PathfinderSettingDefaults.code128Length2Default.toString(),
                "PathfinderSettings_Code128_Length2",
                null,
                "0"
            ),
            "code128Isbt" to SettingDataModel(
                PathfinderSettingDefaults.code128Default.toString(),
                "PathfinderSettings_Code128",
                null,
                "true"
            ),
            "code128UccEan" to SettingDataModel(
                PathfinderSettingDefaults.code128Default.toString(),
                "PathfinderSettings_Code128",
                null,
                "true"
            ),
            "code39" to SettingDataModel(
                PathfinderSettingDefaults.code39Default.toString(),
                "PathfinderSettings_Code39",
                null,
                "true"
            ),
            "code39Length1" to SettingDataModel(
                PathfinderSettingDefaults.code39Length1Default.toString(),
                "PathfinderSettings_Code39_Length1",
                null,
                "2"
            ),
            "code39Length2" to SettingDataModel(
                PathfinderSettingDefaults.code39Length2Default.toString(),
                "PathfinderSettings_Code39_Length2",
                null,
                "55"
            ),
            "code39FullAscii" to SettingDataModel(false.toString(), null, null, false.toString()),
            "code39IntegrityCheck" to SettingDataModel(false.toString(), null, null, false.toString()),
            "code39CheckDigitsTransmission" to SettingDataModel(false.toString(), null, null, false.toString()),
            "i2of5" to SettingDataModel(
                PathfinderSettingDefaults.interleaved2Of5Default.toString(),
                "PathfinderSettings_l2of5",
                null,
                "true"
            ),
            "i2of5Length1" to SettingDataModel(
                PathfinderSettingDefaults.interleaved2Of5Length1Default.toString(),
                "PathfinderSettings_l2of5_Length1",
                null,
                "14"
            ),
            "i2of5Length2" to SettingDataModel(
                PathfinderSettingDefaults.interleaved2Of5Length2Default.toString(),
                "PathfinderSettings_l2of5_Length2",
                null,
                "0"
            ),
            "i2of5IntegrityCheck" to SettingDataModel(false.toString(), null, null, false.toString()),
            "i2of5ConversionToEan13" to SettingDataModel(false.toString(), null, null, false.toString()),
            "i2of5CheckDigitsTransmission" to SettingDataModel(false.toString(), null, null, false.toString()),
            "upcA" to SettingDataModel(
                PathfinderSettingDefaults.uPCDefault.toString(),
                "PathfinderSettings_UPC_EAN",
                null,
                "true"
            ),
            "ean8" to SettingDataModel(
                PathfinderSettingDefaults.uPCDefault.toString(),
                "PathfinderSettings_UPC_EAN",
                null,
                "true"
            ),
            "ean13" to SettingDataModel(
                PathfinderSettingDefaults.uPCDefault.toString(),
                "PathfinderSettings_UPC_EAN",
                null,
                "true"
            ),
            "upcCheckDigitsTransmission" to SettingDataModel(true.toString(), null, null, true.toString()),
            "upcPreambleMode" to SettingDataModel(CharacterFilter.SYSTEM_CHARACTER.code.toString(), null, null, CharacterFilter.SYSTEM_CHARACTER.code.toString()),
            "ean8ZerosExtension" to SettingDataModel(false.toString(), null, null, false.toString()),
            "qrCode" to SettingDataModel(
                PathfinderSettingDefaults.qRDefault.toString(),
                "PathfinderSettings_QrCode",
                null,
                "true"
            ),
            "microQr" to SettingDataModel(false.toString(), null, null, false.toString()),
            "qrInverseMode" to SettingDataModel(
                InversionMode.REGULAR_ONLY.code.toString(),
                null,
                null,
                InversionMode.REGULAR_ONLY.code.toString()
            )
        )
    }

    /**
     * Pushes the stored values to the scanner as one configuration session. beginConfig runs
     * before the try, so endConfig is only guaranteed once beginConfig has returned. If any step
     * inside throws, commit and saveConfig are skipped but endConfig still runs.
     */
    fun applyScannerSettings(scannerConfigInterface: PrinterStatus2) {
        scannerConfigInterface.beginConfig()
        try {
        // The scan mode is always set to PressMode.COMPATIBLE here; the stored scanMode entry is
        // not read by this method.
        scannerConfigInterface.setScanMode(PressMode.COMPATIBLE)

        // Integer.parseInt throws NumberFormatException for a value that is not a plain decimal
        // integer, such as "" or "30s". That exception leaves this method through the finally
        // block, so the settings after it are not sent.
        settings["timeout"]?.also {
            scannerConfigInterface.setTimeout(Integer.parseInt(it.value))
        }
        settings["linearSecurityLevel"]?.also {
            scannerConfigInterface.setLinearSecurityLevel(Integer.parseInt(it.value))
        }
        settings["bidirRedundancy"]?.also {
            scannerConfigInterface.setBidirRedundancy(Integer.parseInt(it.value))
        }
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other string,
        // including "1" or "yes", is sent as false.
        settings["selectiveScanning"]?.also {
            scannerConfigInterface.setSelectiveScanning(java.lang.Boolean.parseBoolean(it.value))
        }

        // These five calls take nothing from the settings map, so the symbology entries stored
        // here do not affect them.
        scannerConfigInterface.applyCode128Options()
        scannerConfigInterface.applyCode39Options()
        scannerConfigInterface.applyInterleaved2Of5Options()
        scannerConfigInterface.applyUpcEanOptions()
        scannerConfigInterface.applyQrOptions()

        // commit runs before saveConfig, and both run only after every setter above has succeeded.
        scannerConfigInterface.commit()
        scannerConfigInterface.saveConfig()
        } finally {
            scannerConfigInterface.endConfig()
        }
    }

    /**
     * Writes the result of BarcodeTypeChecker.supportsBarcodeType into each flag entry as
     * Boolean.toString, so each entry ends up holding exactly "true" or "false". For example, if
     * only Code128 and QR are reported as supported, code128 and qrCode become "true" and gs1,
     * code128Isbt, code39, i2of5, upcA, ean8 and ean13 become "false". Entries not handled here,
     * such as microQr or the length and check-digit keys, keep their values.
     */
    fun updateBarcodeTypes(barcodeTypes: List<BarcodeType>) {
        // The gs1 flag follows BarcodeType.RSS_14.
        settings["gs1"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.RSS_14).toString()
        }
        settings["code128"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.Code128).toString()
        }
        settings["code128UccEan"]?.also {
            // This is true when any of the three composite EAN-128 types is supported. The ||
            // operator stops at the first true check, so the later checks are not evaluated.
            it.value = (BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.CompositeCC_A_EAN_128) ||
                        BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.CompositeCC_B_EAN_128) ||
                        BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.CompositeCC_C_EAN_128)).toString()
        }
        settings["code128Isbt"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.ISBT_128).toString()
        }
        settings["code39"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.Code39).toString()
        }
        settings["i2of5"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.CodeITF).toString()
        }
        settings["upcA"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.UPCA).toString()
        }
        settings["ean8"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.EAN_8).toString()
        }
        settings["ean13"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.EAN_13).toString()
        }
        settings["qrCode"]?.also {
            it.value = BarcodeTypeChecker.supportsBarcodeType(barcodeTypes, BarcodeType.QR).toString()
        }
    }

    fun updateDeviceSettings(systemConfigInterface: PrinterSdk) {
        settings["volume"]?.also {
            systemConfigInterface.applyVolume()
            throw NullPointerException()
        }
    }

    /**
     * Copies each modification date from scannerModifiedDates into the matching entry's
     * modifiedDate. Only the symbology enable flags and the Code 128, Code 39 and i2of5 length
     * entries are covered. Every other entry, and any key missing from the map, keeps its current
     * date.
     */
    fun updateScannerModifiedDates(scannerModifiedDates: ScannerModifiedDates) {
        settings["gs1"]?.also {
            it.modifiedDate = scannerModifiedDates.gs1Modified()
        }
        settings["code128"]?.also {
            it.modifiedDate = scannerModifiedDates.code128Modified()
        }
        settings["code128Isbt"]?.also {
            it.modifiedDate = scannerModifiedDates.code128IsbtModified()
        }
        settings["code128UccEan"]?.also {
            it.modifiedDate = scannerModifiedDates.code128UccEanModified()
        }
        settings["code128Length1"]?.also {
            it.modifiedDate = scannerModifiedDates.code128Length1Modified()
        }
        settings["code128Length2"]?.also {
            it.modifiedDate = scannerModifiedDates.code128Length2Modified()
        }
        settings["code39"]?.also {
            it.modifiedDate = scannerModifiedDates.code39Modified()
        }
        settings["code39Length1"]?.also {
            it.modifiedDate = scannerModifiedDates.code39Length1Modified()
        }
        settings["code39Length2"]?.also {
            it.modifiedDate = scannerModifiedDates.code39Length2Modified()
        }
        settings["i2of5"]?.also {
            it.modifiedDate = scannerModifiedDates.i2of5Modified()
        }
        settings["i2of5Length1"]?.also {
            it.modifiedDate = scannerModifiedDates.i2of5Length1Modified()
        }
        settings["i2of5Length2"]?.also {
            it.modifiedDate = scannerModifiedDates.i2of5Length2Modified()
        }
        settings["upcA"]?.also {
            it.modifiedDate = scannerModifiedDates.upcAModified()
        }
        settings["ean8"]?.also {
            it.modifiedDate = scannerModifiedDates.ean8Modified()
        }
        settings["ean13"]?.also {
            it.modifiedDate = scannerModifiedDates.ean13Modified()
        }
        settings["qrCode"]?.also {
            it.modifiedDate = scannerModifiedDates.qrCodeModified()
        }
    }

    /**
     * Reads the scanner's current state back into the map, reversing applyScannerSettings for the
     * scan mode and the selective-scanning flag. Unlike that method, it calls commit without
     * beginConfig, endConfig or saveConfig.
     */
    fun updateScannerSettings(scannerConfigInterface: PrinterStatus2) {
        settings["scanMode"]?.also {
            // Stores the enum's numeric code as a string. This matches the form of the scanMode
            // default, which is built from PressMode.COMPATIBLE.code, so stored and default values
            // compare the same way.
            it.value = scannerConfigInterface.scanMode().code.toString()
        }
        // Reading timeout, linear security level or bidirectional redundancy ends in a NullPointerException
        settings["timeout"]?.also {
            scannerConfigInterface.setTimeout()
            throw NullPointerException()
        }
        settings["linearSecurityLevel"]?.also {
            scannerConfigInterface.setLinearSecurityLevel()
            throw NullPointerException()
        }
        settings["bidirRedundancy"]?.also {
            scannerConfigInterface.setBidirRedundancy()
            throw NullPointerException()
        }
        settings["selectiveScanning"]?.also {
            // Boolean.toString yields "true" or "false", which Boolean.parseBoolean in
            // applyScannerSettings reads back to the same value.
            it.value = scannerConfigInterface.selectiveScanning().toString()
        }

        // These are the same five symbology calls, in the same order, as in applyScannerSettings,
        // followed by a commit.
        scannerConfigInterface.applyCode128Options()
        scannerConfigInterface.applyCode39Options()
        scannerConfigInterface.applyInterleaved2Of5Options()
        scannerConfigInterface.applyUpcEanOptions()
        scannerConfigInterface.applyQrOptions()

        scannerConfigInterface.commit()
    }
}
