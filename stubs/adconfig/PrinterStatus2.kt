/*
 * Stand-in for the AD printer SDK's scanner settings of a printer (a device that can't be had): the values are kept
 * in memory between beginConfig() and commit(); loading them from the printer always fails because no printer answers.
 */
package adconfig

import app.printer2.PressMode

class PrinterStatus2 {
    private var scanMode = PressMode.COMPATIBLE
    private var selectiveScanning = false
    private var pendingScanMode: PressMode? = null
    private var pendingSelectiveScanning: Boolean? = null

    /** Reads the settings from the printer; the callback gets false, as no printer answers. */
    fun load(callback: (Boolean) -> Unit) = callback(false)

    fun beginConfig() {
        pendingScanMode = null
        pendingSelectiveScanning = null
    }

    fun setScanMode(mode: PressMode) {
        pendingScanMode = mode
    }

    fun setTimeout() {}

    fun setTimeout(timeout: Int) {}

    fun setLinearSecurityLevel() {}

    fun setLinearSecurityLevel(level: Int) {}

    fun setBidirRedundancy() {}

    fun setBidirRedundancy(redundancy: Int) {}

    fun setSelectiveScanning(enabled: Boolean) {
        pendingSelectiveScanning = enabled
    }

    fun applyCode128Options() {}

    fun applyCode39Options() {}

    fun applyInterleaved2Of5Options() {}

    fun applyUpcEanOptions() {}

    fun applyQrOptions() {}

    /** Takes the values set since beginConfig(). */
    fun commit() {
        pendingScanMode?.let { scanMode = it }
        pendingSelectiveScanning?.let { selectiveScanning = it }
        pendingScanMode = null
        pendingSelectiveScanning = null
    }

    /** Stores the committed values on the printer; with no printer nothing is stored. */
    fun saveConfig() {}

    fun endConfig() {}

    fun scanMode(): PressMode = scanMode

    fun selectiveScanning(): Boolean = selectiveScanning
}
