package barcodescanner

import android.graphics.Bitmap

/** A barcode that the camera scanner read: its text, the name of its symbology and the frame. */
data class Barcode(
    val rawValue: String?,
    val formatName: String,
    val bitmap: Bitmap?,
) {
    /** The readers' names for the text and the symbology. */
    val code: String? get() = rawValue
    val type: String get() = formatName
}
