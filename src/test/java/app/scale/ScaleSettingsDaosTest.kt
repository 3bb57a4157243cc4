/*
 * Checks two DAOs against an in-memory Room database that is built per test instance and closed
 * after each test. Assigned-unit rows are read back through raw SQL and compared as pipe-joined
 * column strings. This shows stored values directly, including a boolean kept as 1, 0 or null. The
 * tests cover replace on insert, update, delete by key alone, and that a failing array insert
 * commits none of its rows.
 */
package app.scale

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppTablesDatabase
import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings
import com.bridabex.goops.scale.entities.ScaleModelAssignedUoM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScaleSettingsDaosTest {
    /**
     * Room throws when queries run on the main thread unless this is allowed, and these tests call
     * the DAOs directly on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), AppTablesDatabase::class.java
    ).allowMainThreadQueries().build()
    private val storeSettings = NomeStoreSettingsDao(database)
    private val assignedUoMs = ScaleModelAssignedUoMDao(database)

    @After
    fun close() = database.close()

    /**
     * Walks the cursor until moveToNext is false and joins each column as a string, or "null" for
     * SQL NULL. ORDER BY id keeps the comparison stable. For example, u2 stored with only model
     * and unit reads "u2|m1|lb|null|null|null|0".
     */
    private fun uoMRows(): List<String> = database.query("SELECT * FROM ScaleModelAssignedUoM ORDER BY id", null).use { c ->
        generateSequence { if (c.moveToNext()) c else null }.map { row ->
            (0 until row.columnCount).joinToString("|") { if (row.isNull(it)) "null" else row.getString(it) }
        }.toList()
    }

    @Test
    fun storeSettingsAreSavedReplacedUpdatedAndDeletedByStoreNumber() {
        // Inserting S1 a second time replaces the first row rather than failing. The update then
        // gives S2 a name.
        storeSettings.insertAll(listOf(NomeStoreSettings("S1", "Main"), NomeStoreSettings("S2")))
        storeSettings.insert(NomeStoreSettings("S1", "Renamed"))
        storeSettings.update(NomeStoreSettings("S2", "Mall"))
        assertEquals(setOf(NomeStoreSettings("S1", "Renamed"), NomeStoreSettings("S2", "Mall")), storeSettings.getAll().toSet())

        // Deletion matches on the store number only, so the differing name "anything" still
        // removes S1.
        storeSettings.delete(NomeStoreSettings("S1", "anything"))
        assertEquals(listOf(NomeStoreSettings("S2", "Mall")), storeSettings.getAll())
    }

    @Test
    fun anArrayInsertWithATakenStoreNumberCommitsNoneOfItsRows() {
        storeSettings.insert(NomeStoreSettings("S1", "Main"))
        assertThrows(SQLiteConstraintException::class.java) {
            // The array insert fails on S1's taken number, and S3 is not kept either: the whole
            // insert is rolled back.
            storeSettings.insert(arrayOf(NomeStoreSettings("S3", "New"), NomeStoreSettings("S1", "Clash")))
        }
        assertEquals(listOf(NomeStoreSettings("S1", "Main")), storeSettings.getAll())
        // An argument that is not a NomeStoreSettings is refused with ClassCastException.
        assertThrows(ClassCastException::class.java) { storeSettings.insert("S4") }
    }

    @Test
    fun assignedUnitsAreStoredWithRemovedAsOneZeroOrNullAndReplacedUpdatedOrDeletedById() {
        assignedUoMs.insertAll(listOf(ScaleModelAssignedUoM("u1", "m1", "kg", 0.005, 0.1, 15.5, true),
            ScaleModelAssignedUoM("u2", "m1", "lb", isRemoved = false), ScaleModelAssignedUoM("u3")))
        // true is stored as 1 and false as 0, while an unset flag stays NULL. Unset numbers are
        // NULL too.
        assertEquals(listOf("u1|m1|kg|0.005|0.1|15.5|1", "u2|m1|lb|null|null|null|0", "u3|null|null|null|null|null|null"), uoMRows())

        // Inserting over u3 replaces the whole row, so fields not given here stay NULL.
        assignedUoMs.insert(ScaleModelAssignedUoM("u3", "m2", "g"))
        // The update rewrites every column of u2: the unit becomes oz, the first number 0.1, the
        // other two NULL, and the flag 1.
        assignedUoMs.update(ScaleModelAssignedUoM("u2", "m1", "oz", 0.1, isRemoved = true))
        // Deletion is by id alone, so u1 goes although its other fields are not given.
        assignedUoMs.delete(ScaleModelAssignedUoM("u1"))
        assertEquals(listOf("u2|m1|oz|0.1|null|null|1", "u3|m2|g|null|null|null|null"), uoMRows())

        assertThrows(SQLiteConstraintException::class.java) {
            // u4 comes before the clashing u2 in the array, yet it must not be stored.
            assignedUoMs.insert(arrayOf(ScaleModelAssignedUoM("u4"), ScaleModelAssignedUoM("u2")))
        }
        assertTrue(uoMRows().none { it.startsWith("u4") })
    }
}
