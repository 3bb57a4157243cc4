/*
 * Checks that ZYLogRepository stores each addLog call as a separate row, even when two messages
 * are identical. The writes happen off the calling thread, so the test polls the row count before
 * reading the rows. The String field of the two rows must hold two distinct values.
 */
package com.bridabex.goops.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.ZyLogDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZYLogRepositoryTest {

    @Test
    fun eachLoggedMessageIsStoredAsItsOwnRow() {
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(), ZyLogDatabase::class.java
        ).allowMainThreadQueries().build()
        val logs = database.ZYLogDao()
        val repository = ZYLogRepository(logs)

        repository.addLog("printer connected")
        repository.addLog("printer connected")

        // The rows are written on the IO dispatcher: wait for both, at most 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (logs.getCount() < 2 && System.currentTimeMillis() < deadline) Thread.yield()

        val stored = logs.getAll()
        assertEquals(listOf("printer connected", "printer connected"), stored.map { it.message })
        // Two distinct values show the rows differ in this field, though their messages are the
        // same.
        assertEquals(2, stored.map { it.String }.toSet().size)
        database.close()
    }
}
