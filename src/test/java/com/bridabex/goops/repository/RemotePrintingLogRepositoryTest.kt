/*
 * Checks the remote printing log repository against an in-memory AppDatabase. Dates come back
 * newest first, and each day's logs come back newest first, paged by an offset. Three logs are
 * written: one on the first day, and two on a day two days later a minute apart. This makes the
 * ordering both across days and within a day visible.
 */
package com.bridabex.goops.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemotePrintingLogRepositoryTest {

    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(),
        AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun closeDatabase() = database.close()

    @Test
    fun theLogsScreenListsItsDaysNewestFirstAndEachDaysLogsNewestFirst() {
        val dao = database.remotePrintingLogDao()
        // noon UTC on 4 and 6 March 2024: two different days in any time zone
        val march4 = 1709553600000L
        // Two days later, in milliseconds.
        val march6 = march4 + 2 * 86_400_000L
        dao.insert(RemotePrintingLog("a", march4, 1, message = "printed"))
        dao.insert(RemotePrintingLog("b", march6, 1, message = "printed"))
        dao.insert(RemotePrintingLog("c", march6 + 60_000, 2, message = "failed"))

        val repository = RemotePrintingLogRepository(dao)
        val days = repository.getAllAvailableDates()
        assertEquals(2, days.size)
        assertEquals(listOf("c", "b"), repository.getItemsByDateAndOffset(days[0], 0, 50).map { it.id })
        // Offset 1 skips the newest log of that day, c, leaving b.
        assertEquals(listOf("b"), repository.getItemsByDateAndOffset(days[0], 1, 50).map { it.id })
        assertEquals(listOf("a"), repository.getItemsByDateAndOffset(days[1], 0, 50).map { it.id })
    }
}
