/*
 * Writes two log lines into an in-memory ZyLogDatabase, checks the count, the full rows and the
 * message-only query, then empties the table and checks the count drops to zero.
 */
package com.bridabex.goops.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.settings.ZYLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZyLogDatabaseTest {

    @Test
    fun logLinesAreWrittenAndReadBackUntilTheTableIsCleared() {
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(), ZyLogDatabase::class.java
        ).allowMainThreadQueries().build()
        val logs = database.ZYLogDao()

        logs.insert(ZYLog("2024-03-01 10:00:00", "printer connected"))
        logs.insert(ZYLog("2024-03-01 10:00:05", "label printed"))

        assertEquals(2, logs.getCount())
        // Compared as sets, since neither query promises an order.
        assertEquals(setOf("label printed", "printer connected"), logs.getAll().map { it.message }.toSet())
        // getItems(0) returns only the message strings.
        assertEquals(setOf("printer connected", "label printed"), logs.getItems(0).toSet())

        logs.nukeTable()
        assertEquals(0, logs.getCount())
        database.close()
    }
}
