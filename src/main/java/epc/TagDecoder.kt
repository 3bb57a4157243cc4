/*
 * Turns a hex tag string into a DecodedTag. When a hook is given, it does the whole decode.
 * Otherwise the header, recorded with length 8, picks a scheme, and one of two decoders reads the
 * rest from the same bit reader. The EpcAccumulator is shared with those decoders and collects
 * detail items only when enabled.
 */
package epc

import app.epc.EpcScheme
import app.epc.Header
import app.gs1.ElementDecoder
import app.gs1.OptionsUtil.checkOptions
import custom.DecodeHook
import decode.BitReader
import decode.DecodeDetails
import gs1.date.DecoderOptions.Companion.validate
import gs1.date.decodedData

internal class TagDecoder(private val options: EpcAccumulator = EpcAccumulator()) {

	@Throws(
		EpcException.EpcError01::class, EpcException.EpcError02::class, EpcException.EpcError03::class,
		EpcException.EpcError04::class, EpcException.EpcError05::class, EpcException.EpcError06::class,
		EpcException.EpcError07::class, EpcException.EpcError08::class, EpcException.EpcError09::class,
		EpcException.EpcError10::class, EpcException.EpcError11::class, EpcException.EpcError12::class,
		EpcException.EpcError13::class, EpcException.EpcError14::class, EpcException.EpcError15::class,
		EpcException.EpcError16::class, EpcException.EpcError17::class, EpcException.EpcError18::class,
		EpcException.EpcError19::class, EpcException.EpcError20::class, EpcException.EpcError21::class,
		EpcException.EpcError22::class, EpcException.EpcError23::class, EpcException.EpcError24::class,
		EpcException.EpcError25::class
	)
	public fun decode(hex: String, hook: DecodeHook?): DecodedTag {
		val bitSet = BitReader.fromHex(hex)

		if (hook != null) {
			// The hook receives the accumulator before any document is set for this call, and its
			// result is marked valid without any header lookup.
			val decodedData = hook.decode(bitSet, options)
			val tag = DecodedTag(hex, decodedData)
			tag.valid = true
			tag.applyOptions(null)
			return tag
		}

		// Reset on every call, so a reused decoder never appends to a previous tag's document.
		options.document = if (options.enabled) DecodeDetails(bitSet.bitString()) else null

		// Read header
		val headerValue = Header(bitSet.readHeader())
		options.addElement(DecodeDetails.Element.Header(headerValue.rawValue), 8)
		// An unknown header ends decoding with EpcError05.
		val scheme = EpcScheme.lookupByHeader[headerValue] ?: throw EpcException.EpcError05

		// Schemes that have tds2Info are decoded through validate(options).decodedData, and all others use ElementDecoder.
		val decodedData = if (scheme.tds2Info != null) {
			validate(options).decodedData(bitSet, scheme)
		} else {
			ElementDecoder.decodeData(checkOptions(options), bitSet, scheme)
		}
		// Tags from this path keep valid false.
		return DecodedTag(hex, decodedData)
	}
}
