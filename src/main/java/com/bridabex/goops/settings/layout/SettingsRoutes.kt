/*
 * Declares a closed set of settings screens as singleton objects, each with a name, a route string
 * and an extra string. Only name is public, so callers pass name to navigate, as the scanner
 * settings screen does with BarcodeSettingsRoute.
 */
package com.bridabex.goops.settings.layout

/**
 * Every subclass below passes an empty extra string, and route and extra can only be read inside
 * this class.
 */
sealed class SettingsRoutes(
    val name: String,
    private val route: String,
    private val extra: String,
) {
    object ListConnectedDeviceRoute : SettingsRoutes(
        "SettingsListConnectedDeviceScreen",
        "settings_list_connnected_device",
        "",
    )

    object PrinterPropertiesRoute : SettingsRoutes(
        "SettingsPrinterPropertiesScreen",
        "settings_printer_properties",
        "",
    )

    object DeviceInfoRoute : SettingsRoutes(
        "SettingsDeviceInfoScreen",
        "settings_device_info",
        "",
    )

    object PrinterSettingsRoute : SettingsRoutes(
        "SettingsPrinterSettingsScreen",
        "settings_printer_settings",
        "",
    )

    /**
     * Names from here on drop the Screen suffix that the first four routes use, so code that
     * compares names must use these exact strings.
     */
    object ScannerSettingsRoute : SettingsRoutes(
        "SettingsScannerSettings",
        "settings_scanner_settings",
        "",
    )

    object BarcodeSettingsRoute : SettingsRoutes(
        "SettingsBarcodeSettings",
        "settings_barcode_settings",
        "",
    )

    /**
     * The barcode symbology routes below share the SettingsBarcode name prefix and the
     * settings_barcode route prefix.
     */
    object BarcodeUpcEanRoute : SettingsRoutes(
        "SettingsBarcodeUpcEan",
        "settings_barcode_upcean",
        "",
    )

    object BarcodeCode128Route : SettingsRoutes(
        "SettingsBarcodeCode128",
        "settings_barcode_code128",
        "",
    )

    object BarcodeCode39Route : SettingsRoutes(
        "SettingsBarcodeCode39",
        "settings_barcode_code39",
        "",
    )

    object BarcodeGs1Route : SettingsRoutes(
        "SettingsBarcodeGs1",
        "settings_barcode_gs1",
        "",
    )

    object BarcodeQrCodeRoute : SettingsRoutes(
        "SettingsBarcodeQrCode",
        "settings_barcode_qrcode",
        "",
    )

    object BarcodeInterleaved2of5Route : SettingsRoutes(
        "SettingsBarcodeInterleaved2of5",
        "settings_barcode_interleaved2of5",
        "",
    )
}
