/*
 * Lists scan modes with integer codes, looks them up by code and gives each a display label.
 */
package app.pricing2

enum class ScanMode(val code: Int) {
    LanveTiaScan(1),
    LanveTiaPrint(2),
    ScanQuantityPrint(3);

    companion object {
        /**
         * Returns null for any code other than 1, 2 or 3, so callers must handle a miss.
         */
        fun fromCode(code: Int): ScanMode? {
            return when (code) {
                ScanMode.LanveTiaScan.code -> ScanMode.LanveTiaScan
                ScanMode.LanveTiaPrint.code -> ScanMode.LanveTiaPrint
                ScanMode.ScanQuantityPrint.code -> ScanMode.ScanQuantityPrint
                else -> null
            }
        }
    }

    /**
     * Computed on each access; the exhaustive when requires a label for every constant.
     */
    val label: String
        get() = when (this) {
            ScanMode.LanveTiaScan -> "Scan-Print-Scan"
            ScanMode.LanveTiaPrint -> "Scan-Print-Print"
            ScanMode.ScanQuantityPrint -> "Scan-Quantity-Print"
        }

}
