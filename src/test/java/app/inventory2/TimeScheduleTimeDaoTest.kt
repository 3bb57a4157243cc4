/*
 * Runs TimeScheduleTimeDao on an in-memory Room database. It stores schedule times by key and
 * checks that each reads back with the same fields, nulls included. An unknown key gives null, and
 * a second insert with the same key replaces every field of the first.
 */
package app.inventory2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.entity.InventoryTimeScheduleTimeEntity
import com.bridabex.goops.database.AppTablesDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeScheduleTimeDaoTest {
    /**
     * Main-thread queries are allowed because runBlocking runs the suspend calls on the test
     * thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), AppTablesDatabase::class.java
    ).allowMainThreadQueries().build()
    /**
     * The DAO is used through its base type, so only the members of that type are tested.
     */
    private val dao: TimeScheduleTimeQueryBase = TimeScheduleTimeDao(database)

    @After
    fun close() = database.close()

    @Test
    fun aScheduleTimeIsReadBackByKeyWithItsAbsentFieldsStillNullAndASecondInsertReplacesIt() = runBlocking {
        // A time with its middle three fields null and the last one set to 0.
        dao.insert(InventoryTimeScheduleTimeEntity("morning", 30, 8, null, null, null, 0))
        // The opposite shape: the middle fields set and the last one null.
        dao.insert(InventoryTimeScheduleTimeEntity("monthly", 0, 6, 1, 15, 12, null))

        assertEquals(InventoryTimeScheduleTimeEntity("morning", 30, 8, null, null, null, 0), dao.getByKey("morning"))
        assertEquals(InventoryTimeScheduleTimeEntity("monthly", 0, 6, 1, 15, 12, null), dao.getByKey("monthly"))
        // A key that was never inserted gives null, not an exception.
        assertNull(dao.getByKey("evening"))

        // Same key "morning": the row is replaced whole, so the first field and the last one
        // become null even though the new values give them no value.
        dao.insert(InventoryTimeScheduleTimeEntity("morning", null, 9, null, null, null, null))
        assertEquals(InventoryTimeScheduleTimeEntity("morning", null, 9, null, null, null, null), dao.getByKey("morning"))
    }
}
