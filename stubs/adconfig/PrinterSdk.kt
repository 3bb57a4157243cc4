/*
 * Stand-in for the AD printer SDK's system settings of a printer (a device that can't be had): the values are kept
 * in memory, and loading them from the printer always fails because no printer answers.
 */
package adconfig

class PrinterSdk {
    private var volume: String? = null

    /** Reads the settings from the printer; the callback gets false, as no printer answers. */
    fun load(callback: (Boolean) -> Unit) = callback(false)

    fun setVolume(volume: String) {
        this.volume = volume
    }

    /** Sends the volume that was set to the printer; with no printer nothing is sent. */
    fun applyVolume() {}
}
