/*
 * Static helpers that pass a slot index, a value and a default of 0 to FlatBufferBuilder calls;
 * startGroup passes 8, and endGroup returns the builder's int result.
 */
package schema.items;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

public abstract class GroupTable extends Table {
    public static void addIntSlot7(FlatBufferBuilder builder, int value) {
        builder.j(7, value, 0);
    }

    public static void addLongSlot5(FlatBufferBuilder builder, long value) {
        // The cast keeps only the low 32 bits of value, so e.g. 4294967297L reaches the builder as
        // 1.
        builder.f(5, (int) value, 0);
    }

    public static void addIntSlot0(FlatBufferBuilder builder, int value) {
        builder.m(0, value, 0);
    }

    public static void addIntSlot3(FlatBufferBuilder builder, int value) {
        builder.m(3, value, 0);
    }

    public static void addIntSlot1(FlatBufferBuilder builder, int value) {
        builder.j(1, value, 0);
    }

    public static void addIntSlot2(FlatBufferBuilder builder, int value) {
        builder.j(2, value, 0);
    }

    public static void addIntSlot4(FlatBufferBuilder builder, int value) {
        builder.j(4, value, 0);
    }

    public static int endGroup(FlatBufferBuilder builder) {
        return builder.p();
    }

    public static void startGroup(FlatBufferBuilder builder) {
        builder.I(8);
    }
}
