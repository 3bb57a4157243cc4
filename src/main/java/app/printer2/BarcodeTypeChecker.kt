package app.printer2

import app.barcode3.BarcodeType

object BarcodeTypeChecker {

    /**
     * Checks if the given barcode type is in the list of supported types.
     * BarcodeType.All in the list means every barcode type is supported.
     *
     * @param barcodeType The barcode type to check
     * @return true if the barcode type is supported, false otherwise
     */
    fun supportsBarcodeType(barcodeTypes: List<BarcodeType>, barcodeType: BarcodeType): Boolean {
        // BarcodeType.All acts as a wildcard, and an empty list supports no type.
        return barcodeTypes.contains(barcodeType) || barcodeTypes.contains(BarcodeType.All)
    }
}
