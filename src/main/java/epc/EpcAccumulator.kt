/*
 * Collects decode-detail items into an optional document, and ignores additions while disabled or
 * when no document is set.
 */
package epc

import decode.DecodeDetails

class EpcAccumulator(
    var enabled: Boolean = false,
    var document: DecodeDetails? = null,
) {
    fun addElement(element: DecodeDetails.Element, length: Int) {
        if (!enabled) {
            return
        }
        document?.items?.add(DecodeDetails.Item(length, element))
    }
}
