/*
 * Runs an ML Kit barcode client limited to eleven formats on each InputImage and turns the first
 * non-empty detection into a list of Barcode values (raw value, readable format name, frame
 * bitmap) for the listener. The resultsPosted flag holds back every later detection until
 * setResultsPosted(false) clears it. The client is created lazily on first use, and stop closes
 * it.
 */
package barcodescanner

import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_CODABAR
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_CODE_128
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_CODE_39
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_CODE_93
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_EAN_13
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_EAN_8
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_ITF
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_PDF417
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_QR_CODE
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_UPC_A
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_UPC_E
import com.google.mlkit.vision.common.InputImage
import com.bridabex.sharedcomponents.barcodescanner.FrameMetadata
import com.bridabex.sharedcomponents.barcodescanner.GraphicOverlay
import java.io.IOException

class BarcodeScanner(private val nativeBarcodeCallback: BarcodeListener) : VisionProcessorBase() {

    companion object {
        private const val TAG = "BarcodeScan"
    }

    /**
     * Maps an ML Kit format constant to a display name for the same eleven formats the client is
     * set up for; any other constant yields "Unknown Format".
     */
    private fun formatName(format: Int): String = when (format) {
        FORMAT_CODE_128 -> "Code 128"
        FORMAT_CODE_39 -> "Code 39"
        FORMAT_CODE_93 -> "Code 93"
        FORMAT_CODABAR -> "Codabar"
        FORMAT_EAN_13 -> "EAN-13"
        FORMAT_EAN_8 -> "EAN-8"
        FORMAT_ITF -> "ITF"
        FORMAT_QR_CODE -> "QR Code"
        FORMAT_UPC_A -> "UPC-A"
        FORMAT_UPC_E -> "UPC-E"
        FORMAT_PDF417 -> "PDF417"
        else -> "Unknown Format"
    }

    /**
     * Because the client is lazy, it is first built on the first access from detectInImage or
     * stop.
     */
    private val client: com.google.mlkit.vision.barcode.BarcodeScanner by lazy {
        // Only these formats are searched for, so a barcode of another ML Kit type, such as Aztec
        // or Data Matrix, is never reported.
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(
            FORMAT_CODE_39,
            FORMAT_CODE_93,
            FORMAT_CODE_128,
            FORMAT_CODABAR,
            FORMAT_EAN_8,
            FORMAT_EAN_13,
            FORMAT_UPC_A,
            FORMAT_ITF,
            FORMAT_UPC_E,
            FORMAT_PDF417,
            FORMAT_QR_CODE
        ).build()
        BarcodeScanning.getClient(options)
    }

    // Once results have been posted, later detections are ignored until this is reset.
    private var resultsPosted = false

    /**
     * The returned Task resolves to a list of ML Kit Barcode objects, which is the type
     * onSuccessfulDetection casts its results to.
     */
    override fun detectInImage(image: InputImage): Task<*> {
        return client.process(image)
    }

    override fun onFailure(e: Exception) {
        Log.e(TAG, "Barcode detection failed: $e")
    }

    override fun onSuccessfulDetection(
        bitmap: Bitmap?,
        results: Any?,
        frameMetadata: FrameMetadata?,
        graphicOverlay: GraphicOverlay
    ) {
        // Because of type erasure, only the List type is checked by this cast; a list holding
        // other element types would fail later, while postResults maps it.
        @Suppress("UNCHECKED_CAST")
        postResults(bitmap, results as List<com.google.mlkit.vision.barcode.common.Barcode>, frameMetadata, graphicOverlay)
    }

    protected fun postResults(
        bitmap: Bitmap?,
        results: List<com.google.mlkit.vision.barcode.common.Barcode>,
        frameMetadata: FrameMetadata?,
        graphicOverlay: GraphicOverlay
    ) {
        // Empty frames leave the flag unset, so scanning continues until barcodes appear: frames
        // with 0, 0 and then 2 barcodes post once, with both barcodes.
        if (results.isNotEmpty() && !resultsPosted) {
            // rawValue is passed through unchanged, so it can be null, and every entry shares the
            // same bitmap reference.
            val barcodeList: MutableList<Barcode> =
                results.mapTo(mutableListOf()) { barcode: com.google.mlkit.vision.barcode.common.Barcode ->
                    Barcode(
                        rawValue = barcode.rawValue,
                        formatName = formatName(barcode.format),
                        bitmap = bitmap
                    )
                }
            // The listener receives its own ArrayList copy of the mapped list.
            nativeBarcodeCallback.onBarcodesDetected(ArrayList(barcodeList))
            // The flag is set after the callback returns, so calling setResultsPosted(false)
            // inside onBarcodesDetected has no lasting effect.
            resultsPosted = true
        }
    }

    /**
     * Sets whether results have already been posted; pass false to receive the next detection.
     */
    fun setResultsPosted(value: Boolean) {
        this.resultsPosted = value
    }

    override fun stop() {
        // If no detection ever ran, reading client here creates it only to close it; close errors
        // are logged and not rethrown.
        try {
            client.close()
        } catch (e: IOException) {
            Log.e(TAG, "Exception thrown while trying to close Barcode Scanner: $e")
        }
    }
}
