package barcodescanner

/** Receives the barcodes that a BarcodeScanner read from one camera frame. */
interface BarcodeListener {
    fun onBarcodesDetected(barcodes: ArrayList<Barcode>)
}
