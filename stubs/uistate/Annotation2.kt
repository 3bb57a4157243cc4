/*
 * Stand-in for the AD printer SDK's scanner-settings UI state (a device SDK that can't be had): when each barcode
 * setting was last changed, in milliseconds; null when not changed.
 */
package uistate

import scanner.ScannerModifiedDates

class Annotation2(
    var gs1ModifiedDate: Long? = null,
    var code128ModifiedDate: Long? = null,
    var code128IsbtModifiedDate: Long? = null,
    var code128UccEanModifiedDate: Long? = null,
    var code128Length1ModifiedDate: Long? = null,
    var code128Length2ModifiedDate: Long? = null,
    var code39ModifiedDate: Long? = null,
    var code39Length1ModifiedDate: Long? = null,
    var code39Length2ModifiedDate: Long? = null,
    var i2of5ModifiedDate: Long? = null,
    var i2of5Length1ModifiedDate: Long? = null,
    var i2of5Length2ModifiedDate: Long? = null,
    var upcAModifiedDate: Long? = null,
    var ean8ModifiedDate: Long? = null,
    var ean13ModifiedDate: Long? = null,
    var qrCodeModifiedDate: Long? = null
) : ScannerModifiedDates {
    override fun gs1Modified() = gs1ModifiedDate
    override fun code128Modified() = code128ModifiedDate
    override fun code128IsbtModified() = code128IsbtModifiedDate
    override fun code128UccEanModified() = code128UccEanModifiedDate
    override fun code128Length1Modified() = code128Length1ModifiedDate
    override fun code128Length2Modified() = code128Length2ModifiedDate
    override fun code39Modified() = code39ModifiedDate
    override fun code39Length1Modified() = code39Length1ModifiedDate
    override fun code39Length2Modified() = code39Length2ModifiedDate
    override fun i2of5Modified() = i2of5ModifiedDate
    override fun i2of5Length1Modified() = i2of5Length1ModifiedDate
    override fun i2of5Length2Modified() = i2of5Length2ModifiedDate
    override fun upcAModified() = upcAModifiedDate
    override fun ean8Modified() = ean8ModifiedDate
    override fun ean13Modified() = ean13ModifiedDate
    override fun qrCodeModified() = qrCodeModifiedDate
}
