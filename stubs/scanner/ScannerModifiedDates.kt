/*
 * Stand-in for the AD printer SDK's view of when each scanner setting was last changed (a device that can't be had);
 * uistate.Annotation2 implements it. A null date means the setting was not changed.
 */
package scanner

interface ScannerModifiedDates {
    fun gs1Modified(): Long?
    fun code128Modified(): Long?
    fun code128IsbtModified(): Long?
    fun code128UccEanModified(): Long?
    fun code128Length1Modified(): Long?
    fun code128Length2Modified(): Long?
    fun code39Modified(): Long?
    fun code39Length1Modified(): Long?
    fun code39Length2Modified(): Long?
    fun i2of5Modified(): Long?
    fun i2of5Length1Modified(): Long?
    fun i2of5Length2Modified(): Long?
    fun upcAModified(): Long?
    fun ean8Modified(): Long?
    fun ean13Modified(): Long?
    fun qrCodeModified(): Long?
}
