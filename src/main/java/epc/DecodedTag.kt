/*
 * Holds the result of decoding a hex tag: the input text, the scheme, and the list of decoded
 * elements that getValue searches by application identifier. Instances come only from TagDecoder,
 * either through the companion decode or through the internal constructor that copies a
 * DecodedData.
 */
package epc

import app.epc.EpcScheme2
import custom.DecodeHook
import custom.DecodeOptions
import decode.DecodedData
import gs1.AppId

public class DecodedTag private constructor() {
    public lateinit var uri: String
    public lateinit var scheme: EpcScheme2
    private var lengthBits = 0
    private var payloadLength = 0
    private var elements: ArrayList<EpcElement> = ArrayList()
    /**
     * Stays false unless a caller sets it, and TagDecoder sets it only on the hook path.
     */
    public var valid = false

    /**
     * Copies the decoded fields as they stand, with filter stored in lengthBits and gcpLength in
     * payloadLength; the element list reference is taken over.
     */
    internal constructor(input: String, decodedData: DecodedData) : this() {
        uri = input
        scheme = decodedData.tagScheme
        lengthBits = decodedData.filter
        payloadLength = decodedData.gcpLength
        elements = decodedData.elementList
    }

    // Options are currently not applied to the decoded elements.
    public fun applyOptions(options: DecodeOptions?) {
    }

    /**
     * Returns the value of the first matching element, or null when none matches.
     */
    public fun getValue(appId: AppId): String? {
        return findValue(elements, appId)
    }

    public companion object {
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
        /**
         * Builds a fresh TagDecoder with a disabled accumulator on each call.
         */
        public fun decode(hex: String, hook: DecodeHook? = null): DecodedTag = TagDecoder().decode(hex, hook)
    }
}
