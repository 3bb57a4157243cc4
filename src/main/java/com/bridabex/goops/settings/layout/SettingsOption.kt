/*
 * Closed set of row kinds the settings screens build and pass to click handlers, which tell them
 * apart by subclass; each carries a title and an optional subtitle.
 */
package com.bridabex.goops.settings.layout

 sealed class SettingsOption(
    val title: String,
    val subtitle: String?
) {
    class ToggleOption(title: String, var checked: Boolean) : SettingsOption(title, null)
    class DeviceInfoOption(title: String, subtitle: String?) : SettingsOption(title, subtitle)
    class DeviceSettingsOption(title: String, subtitle: String?) : SettingsOption(title, subtitle)
    class ScannerSettingsOption(title: String, subtitle: String?) : SettingsOption(title, subtitle)
    class PrinterSettingsOption(title: String, subtitle: String?) : SettingsOption(title, subtitle)
}
