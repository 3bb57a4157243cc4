/*
 * Static helpers: validate returns its argument unchanged, and bitLength gives the bit width for a
 * digit count from the tableFor table.
 */
package gs1.date

import app.barcode2.BarcodeCharsets
import app.barcode2.tableFor
import epc.EpcAccumulator

abstract class DecoderOptions 	{
    companion object {
        @JvmStatic
        fun validate(options: EpcAccumulator): EpcAccumulator = options

        fun bitLength(length: Int): Int = BarcodeCharsets.tableFor()[length].bitLength
    }
}
