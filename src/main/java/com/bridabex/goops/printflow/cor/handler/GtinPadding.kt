/*
 * Left-pads a BitString value with zeros up to a given character length.
 */
package com.bridabex.goops.printflow.cor.handler

import bits.BitString

fun BitString.padLeadingZeros(totalBits: Int): BitString {
    val len = value.length
    if (len >= totalBits) return this

    val extra = "0".repeat(totalBits - len)
    return BitString(extra + value)
}
