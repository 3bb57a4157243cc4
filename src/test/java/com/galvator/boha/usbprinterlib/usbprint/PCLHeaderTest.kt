package com.galvator.boha.usbprinterlib.usbprint

import org.junit.Assert.assertEquals
import org.junit.Test

/** The PCL print header read from the host, and the reply that must carry the job's PRID back. */
class PCLHeaderTest {

    @Test
    fun replyCarriesTheHeadersPridByteAboveOneHundredTwentySeven() {
        // ESC P, ESC R with 1 copy, command 5, PRID byte 250 (PRID 150), padded to MIN_SIZE.
        val data = byteArrayOf(0x1B, 0x50, 0x1B, 0x52, 0, 1, 5, 250.toByte(), 0, 0, 0, 0, 0)
        val hdr = PCLHeader.fromData(data, data.size)!!

        assertEquals(150, hdr.PRID)
        assertEquals(250.toByte(), hdr.createResponseBuffer(7)[1])
    }
}
