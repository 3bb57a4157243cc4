package barcodescanner

import android.graphics.Bitmap

/** A barcode that the camera scanner read: its text, the name of its symbology and the frame. */
data class Barcode(
    val rawValue: String?,
    val formatName: String,
    val bitmap: Bitmap?,
)
