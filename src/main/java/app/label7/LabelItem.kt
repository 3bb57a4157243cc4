/*
 * Pairs a bitmap with optional text, copy count, selection, EPC source, items and thumbnail.
 */
package app.label7

import android.graphics.Bitmap

class LabelItem(
    private var text: String? = null,
    private var bitmap: Bitmap,
    private var copies: Int = 1,
    private var selected: Boolean? = false,
    private var source: EpcSource?,
    private val items: ArrayList<Any>?,
    private var thumbnail: Bitmap? = null,
) {

}
