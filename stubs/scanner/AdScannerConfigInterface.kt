/*
 * Stand-in for the AD printer SDK's scanner reset calls (a device that can't be had): the type that
 * PathfinderSettingDefaults resets a printer's scanner through.
 */
package scanner

interface AdScannerConfigInterface {
    fun resetAll()
    fun resetCode128()
    fun resetCode39()
    fun resetGs1()
    fun resetQr()
    fun resetUpc()
}
