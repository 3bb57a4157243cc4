package custom

import decode.BitReader
import decode.DecodedData
import epc.EpcAccumulator

/** Decodes a tag in place of the header lookup, for schemes the library does not know. */
fun interface DecodeHook {
    fun decode(bitReader: BitReader, options: EpcAccumulator): DecodedData
}

/** Options a caller hands to DecodedTag.applyOptions. */
class DecodeOptions
