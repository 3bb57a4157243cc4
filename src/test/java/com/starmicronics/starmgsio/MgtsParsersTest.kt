/*
 * Checks the MGTS scale's response and status parsers from ModelFactory by feeding them framed
 * bytes. frame lays out the header bytes, a type, a one-byte length and the payload, then the
 * CRC16 of everything before. A test can therefore break a single part of a frame. Each parser
 * keeps in buffer the bytes it did not take: a good frame is removed and parsed, while rejected
 * bytes stay as fed.
 */
package com.starmicronics.starmgsio

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class MgtsParsersTest {

    private val mgts = ModelFactory(ScaleModel2.MGTS)

    /** A frame as the scale sends it: header, payload length, payload, then the CRC of all before. */
    private fun frame(type: Int, payload: ByteArray): ByteArray {
        // The length field is one byte, so payloads must stay below 256 bytes.
        val body = byteArrayOf(0x10, 0x02, 0x00, type.toByte(), payload.size.toByte()) + payload
        // Appends the CRC bytes computed over the whole body.
        return body + Crc16Utils.crc16(body, body.size)
    }

    private val weightFrame = frame(2, "ST,GS:001.50kg".toByteArray())

    @Test
    fun aWeightFrameWithItsCrcParsesAndTheBytesBeforeItStayInTheBuffer() {
        val parser = mgts.createResponseParser()

        // A stray byte ahead of the frame does not stop the parse, but it is left behind in the
        // buffer.
        parser.feed(byteArrayOf(0x55) + weightFrame)

        assertNotNull(parser.response)
        assertArrayEquals(byteArrayOf(0x55), parser.buffer)
    }

    @Test
    fun aWeightFrameWithABadCrcWrongTypeOrNoSeparatorsGivesNoReadingAndIsKeptAsBytes() {
        val parser = mgts.createResponseParser()
        // Bumps the last byte, which belongs to the CRC.
        val badCrc = weightFrame.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }

        // Three rejects: a bad CRC, type 3 instead of 2, and a payload with ';' and '-' where ','
        // and ':' belong; after each feed the buffer holds exactly that frame.
        for (bytes in listOf(badCrc, frame(3, "ST,GS:001.50kg".toByteArray()), frame(2, "ST;GS-001.50kg".toByteArray()))) {
            parser.feed(bytes)
            assertNull(parser.response)
            assertArrayEquals(bytes, parser.buffer)
        }
    }

    @Test
    fun aZeroPointFrameSetsTheFlagTrueAndAResultFrameSetsItFalse() {
        val status = mgts.createStatusParser()

        // An empty type-5 payload sets the flag true; the same type with payload 0x01 sets it
        // false.
        status.feed(frame(5, byteArrayOf()))
        assertEquals(true, status.getFlag(SettingKey.ZeroPointAdjustment))

        status.feed(frame(5, byteArrayOf(0x01)))
        assertEquals(false, status.getFlag(SettingKey.ZeroPointAdjustment))
        // Both frames were consumed, so no bytes are left.
        assertEquals(0, status.buffer.size)
    }

    @Test
    fun aStatusFrameWithABadCrcOrCutShortIsBufferedAndSetsNoFlag() {
        val status = mgts.createStatusParser()
        // Index 6 falls inside the CRC, after the five header and length bytes and the empty
        // payload.
        val badCrc = frame(5, byteArrayOf()).also { it[6] = (it[6] + 1).toByte() }
        // Seven bytes keep the header, the length, the 0x01 payload byte and only one CRC byte.
        val cutShort = frame(5, byteArrayOf(0x01)).copyOf(7)

        status.feed(badCrc)
        status.feed(cutShort)

        assertNull(status.getFlag(SettingKey.ZeroPointAdjustment))
        // Both rejected frames stay in the buffer, one after the other.
        assertArrayEquals(badCrc + cutShort, status.buffer)
    }
}
