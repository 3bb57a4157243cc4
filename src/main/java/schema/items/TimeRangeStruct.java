/*
 * Writes a 16-byte struct aligned to 8: the long second, four pad bytes, then first cut to an int;
 * returns the resulting offset.
 */
package schema.items;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Struct;

public abstract class TimeRangeStruct extends Struct {
    public static int createTimeRange(FlatBufferBuilder builder, long first, long second) {
        builder.prep(8, 16);
        builder.putLong(second);
        builder.pad(4);
        builder.putInt((int) first);
        return builder.offset();
    }
}
