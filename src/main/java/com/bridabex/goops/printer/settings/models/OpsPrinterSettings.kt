/*
 * Holds one device's configuration as a mutable data class and turns it into a string-keyed map of
 * entries. Scalar tuning values sit directly on the class. Per-symbology options live in nested
 * settings objects, which the map flattens under prefixed keys such as code39Length1. Every
 * property carries Gson's @Expose, so a Gson instance built to require that annotation writes and
 * reads all of them. No call order is needed, because getSettings reads the current property
 * values whenever it runs.
 */
package com.bridabex.goops.printer.settings.models

import com.google.gson.annotations.Expose
import com.bridabex.goops.printer.settings.manager.PathfinderSettingDefaults
import java.util.HashMap
import app.printer2.CharacterFilter
import app.printer2.InversionMode
import app.printer2.PressMode

/**
 * Only deviceAddress must be passed, since every other property has a default. Kotlin evaluates
 * default argument expressions on each constructor call, so each instance gets its own nested
 * symbology objects unless a caller passes shared ones in. As a data class, equality, hashCode and
 * copy cover all constructor properties. Copy is shallow, so a copy shares the nested objects with
 * its source and a change made through one shows in the other. Only speed is nullable, and
 * deviceAddress is never placed in the settings map.
 */
data class OpsPrinterSettings(
    @Expose var deviceAddress: String,
    @Expose var volume: Int = 10,
    @Expose var contrast: Int = PathfinderSettingDefaults.contrastDefault,
    @Expose var supplyPosition: Int = PathfinderSettingDefaults.supplyPositionDefault,
    @Expose var maxLength: Int = 8,
    @Expose var verticalAdjust: Int = 0,
    @Expose var horizontalAdjust: Int = 0,
    @Expose var backDistance: Int = 0,
    @Expose var overfeedDistance: Int = 0,
    @Expose var scanMode: Int = PressMode.COMPATIBLE.code,
    @Expose var timeout: Int = 30,
    @Expose var linearSecurityLevel: Int = 1,
    @Expose var bidirRedundancy: Int = 1,

    @Expose var selectiveScanning: Boolean = false,

    @Expose var gs1: PathfinderGS1Settings = PathfinderGS1Settings(),

    @Expose var code128: PathfinderCode128Settings = PathfinderCode128Settings(),
    @Expose var code39: PathfinderCode39Settings = PathfinderCode39Settings(),
    @Expose var interleaved2of5: PathfinderInterleaved2Of5Settings = PathfinderInterleaved2Of5Settings(),
    @Expose var upcEan: PathfinderUpcEanSettings = PathfinderUpcEanSettings(),
    @Expose var qrCode: PathfinderQrCodeSettings = PathfinderQrCodeSettings(),
    @Expose var speed: Int? = PathfinderSettingDefaults.speedDefault
) {
    /**
     * Builds a fresh map on each call, so the result is a snapshot: later assignments to the
     * properties do not change a map already returned. Each entry wraps the current value
     * converted with toString, so Booleans become "true" or "false" and Ints their decimal text.
     * The entry also carries a fixed fourth string and an optional second string, which related
     * keys may share; for example code128, code128Isbt and code128UccEan all pass
     * "PathfinderSettings_Code128". A null speed produces the text "null", since Kotlin's toString
     * on a nullable reference returns that string.
     */
    fun getSettings(): HashMap<String, SettingDataModel> {
        // hashMapOf inserts the pairs in the order written, so if two pairs used the same key the
        // later one would silently replace the earlier. Every key below is currently distinct,
        // giving one entry per pair. HashMap keeps no ordering, so callers listing these entries
        // cannot rely on the order written here. Enum-backed fields such as scanMode,
        // upcPreambleMode and qrInverseMode are stored as the enum's code value. Their fourth
        // string is that constant's code turned to text, for example PressMode.COMPATIBLE.code for
        // scanMode, which is also that property's constructor default.
        return hashMapOf(
            "volume" to SettingDataModel(volume.toString(), null, null, "10"),
            "contrast" to SettingDataModel(
                contrast.toString(),
                "PathfinderSettings_Contrast",
                null,
                "0"
            ),
            "supplyPosition" to SettingDataModel(
                supplyPosition.toString(),
                "PathfinderSettings_SupplyPosition",
                null,
                "0"
            ),
            "maxLength" to SettingDataModel(maxLength.toString(), null, null, "8"),
            "verticalAdjust" to SettingDataModel(verticalAdjust.toString(), null, null, "0"),
            "horizontalAdjust" to SettingDataModel(horizontalAdjust.toString(), null, null, "0"),
            "backDistance" to SettingDataModel(backDistance.toString(), null, null, "0"),
            "overfeedDistance" to SettingDataModel(overfeedDistance.toString(), null, null, "0"),
            "scanMode" to SettingDataModel(scanMode.toString(), null, null, PressMode.COMPATIBLE.code.toString()),
            "timeout" to SettingDataModel(timeout.toString(), null, null, "30"),
            "linearSecurityLevel" to SettingDataModel(linearSecurityLevel.toString(), null, null, "1"),
            "bidirRedundancy" to SettingDataModel(bidirRedundancy.toString(), null, null, "1"),
            "selectiveScanning" to SettingDataModel(selectiveScanning.toString(), null, null, "false"),
            "speed" to SettingDataModel(
                speed.toString(),
                "PathfinderSettings_Speed",
                null,
                "0"
            ),
            "gs1" to SettingDataModel(
                gs1.enabled.toString(),
                "PathfinderSettings_GS1",
                null,
                "true"
            ),
            "gs1UpcEanConversion" to SettingDataModel(
                gs1.upcEanConversion.toString(),
                null,
                null,
                "false"
            ),
            "code128" to SettingDataModel(
                code128.enabled.toString(),
                "PathfinderSettings_Code128",
                null,
                "true"
            ),
            "code128Length1" to SettingDataModel(
                code128.length1.toString(),
                "PathfinderSettings_Code128_Length1",
                null,
                "0"
            ),
            "code128Length2" to SettingDataModel(
                code128.length2.toString(),
                "PathfinderSettings_Code128_Length2",
                null,
                "0"
            ),
            "code128Isbt" to SettingDataModel(
                code128.isbt.toString(),
                "PathfinderSettings_Code128",
                null,
                "true"
            ),
            "code128UccEan" to SettingDataModel(
                code128.uccEan.toString(),
                "PathfinderSettings_Code128",
                null,
                "true"
            ),
            "code39" to SettingDataModel(
                code39.enabled.toString(),
                "PathfinderSettings_Code39",
                null,
                "true"
            ),
            "code39Length1" to SettingDataModel(
                code39.length1.toString(),
                "PathfinderSettings_Code39_Length1",
                null,
                "2"
            ),
            "code39Length2" to SettingDataModel(
                code39.length2.toString(),
                "PathfinderSettings_Code39_Length2",
                null,
                "55"
            ),
            "code39FullAscii" to SettingDataModel(
                code39.fullAscii.toString(),
                null,
                null,
                "false"
            ),
            "code39IntegrityCheck" to SettingDataModel(
                code39.integrityCheck.toString(),
                null,
                null,
                "false"
            ),
            "code39CheckDigitsTransmission" to SettingDataModel(
                code39.checkDigitsTransmission.toString(),
                null,
                null,
                "false"
            ),
            "i2of5" to SettingDataModel(
                interleaved2of5.enabled.toString(),
                "PathfinderSettings_l2of5",
                null,
                "true"
            ),
            "i2of5Length1" to SettingDataModel(
                interleaved2of5.length1.toString(),
                "PathfinderSettings_l2of5_Length1",
                null,
                "14"
            ),
            "i2of5Length2" to SettingDataModel(
                interleaved2of5.length2.toString(),
                "PathfinderSettings_l2of5_Length2",
                null,
                "0"
            ),
            "i2of5IntegrityCheck" to SettingDataModel(
                interleaved2of5.integrityCheck.toString(),
                null,
                null,
                "false"
            ),
            "i2of5ConversionToEan13" to SettingDataModel(
                interleaved2of5.conversionToEan13.toString(),
                null,
                null,
                "false"
            ),
            "i2of5CheckDigitsTransmission" to SettingDataModel(
                interleaved2of5.checkDigitsTransmission.toString(),
                null,
                null,
                "false"
            ),
            "upcA" to SettingDataModel(
                upcEan.upcAEnabled.toString(),
                "PathfinderSettings_UPC_EAN",
                null,
                "true"
            ),
            "ean8" to SettingDataModel(
                upcEan.ean9Enabled.toString(),
                "PathfinderSettings_UPC_EAN",
                null,
                "true"
            ),
            "ean13" to SettingDataModel(
                upcEan.ean13Enabled.toString(),
                "PathfinderSettings_UPC_EAN",
                null,
                "true"
            ),
            "upcCheckDigitsTransmission" to SettingDataModel(
                upcEan.upcCheckDigitsTransmission.toString(),
                null,
                null,
                "true"
            ),
            "upcPreambleMode" to SettingDataModel(
                upcEan.upcPreambleMode.toString(),
                null,
                null,
                CharacterFilter.SYSTEM_CHARACTER.code.toString()
            ),
            "ean8ZerosExtension" to SettingDataModel(
                upcEan.ean8zerosExtension.toString(),
                null,
                null,
                "false"
            ),
            "qrCode" to SettingDataModel(
                qrCode.enabled.toString(),
                "PathfinderSettings_QrCode",
                null,
                "true"
            ),
            "microQr" to SettingDataModel(
                qrCode.micro.toString(),
                null,
                null,
                "false"
            ),
            "qrInverseMode" to SettingDataModel(
                qrCode.inverseMode.toString(),
                null,
                null,
                InversionMode.REGULAR_ONLY.code.toString()
            )
        )
    }

}
