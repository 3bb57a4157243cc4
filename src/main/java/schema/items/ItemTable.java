/*
 * Static helpers for another table: startItem passes 9 to the builder, each add method passes its
 * slot, value and a zero default, and endItem returns the builder's int.
 */
package schema.items;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

public abstract class ItemTable extends Table {
    public static void addIntSlot3(FlatBufferBuilder builder, int value) {
        builder.j(3, value, 0);
    }

    public static void addIntSlot4(FlatBufferBuilder builder, int value) {
        builder.m(4, value, 0);
    }

    public static void addIntSlot5(FlatBufferBuilder builder, int value) {
        builder.m(5, value, 0);
    }

    public static void addIntSlot7(FlatBufferBuilder builder, int value) {
        builder.m(7, value, 0);
    }

    public static void addLongSlot0(FlatBufferBuilder builder, long value) {
        // Narrowed to int, so only the low 32 bits are written; slot 2 keeps all 64 bits through
        // addLong.
        builder.f(0, (int) value, 0);
    }

    public static void addIntSlot1(FlatBufferBuilder builder, int value) {
        builder.j(1, value, 0);
    }

    public static void addLongSlot2(FlatBufferBuilder builder, long value) {
        builder.addLong(2, value, 0L);
    }

    public static int endItem(FlatBufferBuilder builder) {
        return builder.p();
    }

    public static void startItem(FlatBufferBuilder builder) {
        builder.I(9);
    }
}
