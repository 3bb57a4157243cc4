/*
 * Checks LongSet as a list of longs that holds no duplicates, keeps insertion order and is read by
 * index through get and count.
 */
package app.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LongSetTest {

    @Test
    fun addKeepsEachValueOnceAndGrowsPastItsCapacity() {
        val set = LongSet()
        assertTrue(set.isEmpty())
        assertTrue(set.add(5L))
        assertTrue(set.add(7L))
        assertTrue(set.add(9L))
        assertFalse(set.add(7L))
        assertEquals(3, set.count)
        assertEquals(listOf(5L, 7L, 9L), (0 until set.count).map { set[it] })
    }

    @Test
    fun removingKeepsTheOrderOfTheRest() {
        val set = LongSet().apply { add(1L); add(2L); add(3L); add(4L) }
        assertTrue(set.remove(2L))
        assertFalse(set.remove(2L))
        assertTrue(set.removeAt(0))
        // After 2 and then 1 are removed, only 3 and 4 remain, at indexes 0 and 1, so removeAt(2)
        // is out of range and reports false.
        assertFalse(set.removeAt(2))
        assertEquals(listOf(3L, 4L), (0 until set.count).map { set[it] })
        assertFalse(1L in set)
        set.clear()
        assertTrue(set.isEmpty())
    }
}
