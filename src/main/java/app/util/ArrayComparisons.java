/*
 * Null-tolerant equality checks for four primitive array types, built on Arrays.equals. Two nulls
 * count as equal, a single null as unequal. Otherwise the arrays must match in length and in every
 * element.
 */
package app.util;

import java.util.Arrays;

abstract class ArrayComparisons extends ArrayFunctionsBase {
    public static boolean equalsShort(short[] a, short[] b) {
        return Arrays.equals(a == null ? null : a, b == null ? null : b);
    }

    public static boolean equalsInt(int[] a, int[] b) {
        return Arrays.equals(a == null ? null : a, b == null ? null : b);
    }

    public static boolean equalsByte(byte[] a, byte[] b) {
        return Arrays.equals(a == null ? null : a, b == null ? null : b);
    }

    public static boolean equalsLong(long[] a, long[] b) {
        return Arrays.equals(a == null ? null : a, b == null ? null : b);
    }
}
