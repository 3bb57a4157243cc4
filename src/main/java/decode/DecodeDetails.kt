/*
 * Holds an unsigned byte buffer with a growable list of items, each pairing a bit count with one
 * element from a closed set of kinds.
 */
package decode

import gs1.AppId

/**
 * The default list is created fresh for each instance; a list passed in is stored by reference.
 */
data class DecodeDetails(
    val data: UByteArray,
    val items: MutableList<Item> = mutableListOf()
) {
    data class Item(val bits: Int, val element: Element)

    /**
     * Sealed, so a when over Element can be exhaustive without an else branch.
     */
    sealed class Element {
        data class Header(val value: UByte) : Element()
        data class Aidc(val value: Boolean) : Element()
        data class Filter(val value: Int) : Element()
        data class PrioritizedDateType(val value: UByte, val appId: AppId) :
            Element()

        data class PrioritizedDate(val appId: AppId) : Element()
        data class AppIdValue(val appId: AppId) : Element()
        data class EncodingInd(val value: UByte) : Element()
        data class LengthInd(val value: Int) : Element()
        data class ExtraAI(val appId: AppId) : Element()
        data class Partition(val value: Int) : Element()
        data class CompanyPrefix(val value: String) : Element()
        data class IndItemReference(val value: String) : Element()
        data class Serial(val value: String) : Element()
        data class Piece(val value: String) : Element()
        data class Total(val value: String) : Element()
    }
}
