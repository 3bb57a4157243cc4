/*
 * Static helpers for a profile table: startProfile passes 12 to the builder, each add method
 * passes its slot, its value and a zero default, and endProfile returns the builder's int result.
 */
package schema.items;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.flatbuffers.Table;

public abstract class ProfileTable extends Table {
    public static void addIntSlot11(FlatBufferBuilder builder, int value) {
        builder.j(11, value, 0);
    }

    public static void addShortSlot10(FlatBufferBuilder builder, int value) {
        // The int argument is cast to short, so only its low 16 bits survive; e.g. 70000 is stored
        // as 4464.
        builder.addShort(10, (short) value, 0);
    }

    public static void addLongSlot3(FlatBufferBuilder builder, long value) {
        // The long is cast to int before the call, dropping its high 32 bits, as is also done for
        // slot 8.
        builder.f(3, (int) value, 0);
    }

    public static void addIntSlot9(FlatBufferBuilder builder, int value) {
        builder.j(9, value, 0);
    }

    public static void addIntSlot0(FlatBufferBuilder builder, int value) {
        builder.m(0, value, 0);
    }

    public static void addIntSlot4(FlatBufferBuilder builder, int value) {
        builder.m(4, value, 0);
    }

    public static void addLongSlot8(FlatBufferBuilder builder, long value) {
        builder.f(8, (int) value, 0);
    }

    public static void addIntSlot1(FlatBufferBuilder builder, int value) {
        builder.j(1, value, 0);
    }

    public static void addIntSlot7(FlatBufferBuilder builder, int value) {
        builder.j(7, value, 0);
    }

    public static void addIntSlot5(FlatBufferBuilder builder, int value) {
        builder.j(5, value, 0);
    }

    public static void addShortSlot2(FlatBufferBuilder builder, int value) {
        // Same 16-bit narrowing as slot 10; e.g. -1 stays -1, but 40000 becomes -25536.
        builder.addShort(2, (short) value, 0);
    }

    public static void addIntSlot6(FlatBufferBuilder builder, int value) {
        builder.j(6, value, 0);
    }

    public static int endProfile(FlatBufferBuilder builder) {
        return builder.p();
    }

    public static void startProfile(FlatBufferBuilder builder) {
        builder.I(12);
    }
}
