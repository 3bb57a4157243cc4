/*
 * Wraps one unsigned byte as a scheme header and names known byte values in the companion. The
 * constructor is public, so any byte can be wrapped, not only the listed ones.
 */
package app.epc

import kotlin.jvm.JvmInline

/**
 * As an inline value class, it is usually represented by the bare UByte at runtime, and equality
 * compares rawValue.
 */
@JvmInline
value class Header(val rawValue: UByte) {
    companion object {
        /**
         * Private constants such as this one can't be referenced from outside Header. A
         * Header(0x00u) built elsewhere still equals it.
         */
        private val unprogrammed = Header(0x00u)
        val gdti96 = Header(0x2Cu)
        val gsrn96 = Header(0x2Du)
        val gsrnp96 = Header(0x2Eu)
        private val usdod96 = Header(0x2Fu)
        val sgtin96 = Header(0x30u)
        val sscc96 = Header(0x31u)
        val sgln96 = Header(0x32u)
        val grai96 = Header(0x33u)
        val giai96 = Header(0x34u)
        private val gid96 = Header(0x35u)
        val sgtin198 = Header(0x36u)
        val grai170 = Header(0x37u)
        val giai202 = Header(0x38u)
        val sgln195 = Header(0x39u)
        val gdti113 = Header(0x3Au)
        private val adiVar = Header(0x3Bu)
        val cpi96 = Header(0x3Cu)
        val cpiVar = Header(0x3Du)
        val gdti174 = Header(0x3Eu)
        val sgcn96 = Header(0x3Fu)
        val itip110 = Header(0x40u)
        val itip212 = Header(0x41u)
        private val permReservedE2 = Header(0xE2u)
        val cpiPlus = Header(0xF0u)
        val graiPlus = Header(0xF1u)
        val sglnPlus = Header(0xF2u)
        val itipPlus = Header(0xF3u)
        val gsrnPlus = Header(0xF4u)
        val gsrnpPlus = Header(0xF5u)
        val gdtiPlus = Header(0xF6u)
        val sgtinPlus = Header(0xF7u)
        val sgcnPlus = Header(0xF8u)
        val ssccPlus = Header(0xF9u)
        val giaiPlus = Header(0xFAu)
        val dsgtinPlus = Header(0xFBu)
        private val rfuFC = Header(0xFCu)
        private val rfuFD = Header(0xFDu)
        private val padSelectFuture = Header(0xFEu)
        private val futureLongHeader = Header(0xFFu)
    }
}
