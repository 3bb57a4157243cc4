/*
 * Checks the bytes createTimeRange writes: the start as a 32-bit int, then the end as a long 8
 * bytes further on.
 */
package schema.items

import com.google.flatbuffers.FlatBufferBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeRangeStructTest {

    @Test
    fun aTimeRangeStoresTheLow32BitsOfItsStartThenItsEnd() {
        val builder = FlatBufferBuilder(32)
        // 4,294,967,297 is 2^32 + 1, so only its low 32 bits, which equal 1, are read back as the
        // start.
        val offset = TimeRangeStruct.createTimeRange(builder, 4_294_967_297L, 1_700_000_000_000L)
        builder.finish(offset)
        val buffer = builder.dataBuffer()
        // FlatBuffers offsets count back from the end of the buffer, so the struct's position is
        // the capacity minus the offset.
        val start = buffer.capacity() - offset
        assertEquals(1, buffer.getInt(start))
        assertEquals(1_700_000_000_000L, buffer.getLong(start + 8))
    }
}
