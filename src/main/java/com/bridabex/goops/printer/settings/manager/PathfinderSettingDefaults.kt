/*
 * Reads Pathfinder scanner settings from SettingsRepository by string key, falling back to
 * hard-coded values when a key has no stored value. Every property is a getter with no backing
 * field, so each read queries the repository again and returns the current stored value. Integer
 * settings parse the stored text, Boolean settings compare it with "true", and
 * applyScannerDefaults separately drives reset calls on a scanner config object.
 */
package com.bridabex.goops.printer.settings.manager

import com.bridabex.goops.manager.SettingsRepository
import scanner.AdScannerConfigInterface

object PathfinderSettingDefaults {
    /**
     * A missing key yields 0, but a stored value that is not a valid integer makes toInt throw
     * NumberFormatException instead of falling back.
     */
    val speedDefault: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_Speed")?.toInt() ?: 0
        }

    val contrastDefault: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_Contrast")?.toInt() ?: 0
        }

    val supplyPositionDefault: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_SupplyPosition")?.toInt() ?: 0
        }

    /**
     * The match ignores case, so "TRUE" or "True" give true, while any other stored text such as
     * "yes" or "1" gives false; only an absent value gives the default true.
     */
    val allDefault: Boolean
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_All")?.lowercase()?.equals("true") ?: true
        }

    val gS1Default: Boolean
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_GS1")?.lowercase()?.equals("true") ?: true
        }

    val qRDefault: Boolean
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_QrCode")?.lowercase()?.equals("true") ?: true
        }

    val uPCDefault: Boolean
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_UPC_EAN")?.lowercase()?.equals("true") ?: true
        }

    val interleaved2Of5Default: Boolean
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_l2of5")?.lowercase()?.equals("true") ?: true
        }

    /**
     * With nothing stored, the Interleaved 2 of 5 lengths read as 14 and 0.
     */
    val interleaved2Of5Length1Default: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_l2of5_Length1")?.toInt() ?: 14
        }

    val interleaved2Of5Length2Default: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_l2of5_Length2")?.toInt() ?: 0
        }

    val code128Default: Boolean
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_Code128")?.lowercase()?.equals("true") ?: true
        }

    val code128Length1Default: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_Code128_Length1")?.toInt() ?: 0
        }

    val code128Length2Default: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_Code128_Length2")?.toInt() ?: 0
        }

    val code39Default: Boolean
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_Code39")?.lowercase()?.equals("true") ?: true
        }

    /**
     * With nothing stored, the Code39 lengths read as 2 and 55.
     */
    val code39Length1Default: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_Code39_Length1")?.toInt() ?: 2
        }

    val code39Length2Default: Int
        get() {
            return SettingsRepository.getSetting("PathfinderSettings_Code39_Length2")?.toInt() ?: 55
        }

    /**
     * Calls six reset methods on the given config in this fixed order; what each reset changes is
     * defined by AdScannerConfigInterface, not here.
     */
    fun applyScannerDefaults(adScannerConfigInterface: AdScannerConfigInterface) {
        with(adScannerConfigInterface) {
            resetAll()
            resetCode128()
            resetCode39()
            resetGs1()
            resetQr()
            resetUpc()
        }
    }
}
