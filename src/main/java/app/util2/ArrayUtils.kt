/*
 * Helpers for growable primitive arrays: shared empty arrays, rounding of capacities, and binary
 * search over the first size elements of an array sorted in ascending order.
 */
package app.util2

object ArrayUtils {
    val EMPTY_LONGS = LongArray(0);
    val EMPTY_INTS = IntArray(0);
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0);

    /**
     * Example: 6 ints need 24 bytes, which round up to 52, so the result is 13.
     */
    fun idealIntArraySize(requestedSize: Int): Int {
        return idealByteArraySize(4 * requestedSize) / 4;
    }

    fun idealLongArraySize(requestedSize: Int): Int {
        return idealByteArraySize(8 * requestedSize) / 8;
    }

    /**
     * Returns the smallest value 2^i − 12, for i from 4 to 31, that is at least requestedSize.
     * Example: 24 gives 52 and 20 gives 20.
     */
    fun idealByteArraySize(requestedSize: Int): Int {
        for (i in 4..31) {
            if (requestedSize <= (1 shl i) - 12) {
                return (1 shl i) - 12;
            }
        }
        return requestedSize;
    }

    /**
     * Searches only indices below size.
     */
    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo = 0;
        var hi = size - 1;
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1;
            val midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid; // value found
            }
        }
        // The complement of the insertion point is always negative. Example: searching 5 in [1, 3,
        // 7] ends with lo = 2 and returns −3.
        return lo.inv(); // value not present
    }

    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0;
        var hi = size - 1;
        while (lo <= hi) {
            // This parses as (lo + hi) ushr 1, because infix calls bind more loosely than +.
            val index = lo + hi ushr 1;
            val entry = array[index];
            if (entry < value) {
                lo = index + 1;
            } else if (entry > value) {
                hi = index - 1;
            } else {
                return index; // Value found
            }
        }
        return lo.inv(); // Value absent

    }

    /**
     * With ==, two nulls are equal; otherwise the first value's equals decides.
     */
    fun equal(first: Any?, second: Any?): Boolean {
        return first == second;
    }
}
