/*
 * Sealed encoding outcome: success carries nullable JSON text, error holds a private message.
 */
package com.bridabex.goops.epcgenerator

sealed class EpcEncodeResult{
    data class Success(val jsonString:String?):EpcEncodeResult()
    data class Error(private val message: String):EpcEncodeResult()
}
