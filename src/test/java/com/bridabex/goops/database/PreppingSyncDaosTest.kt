/*
 * Checks the sync bookkeeping of prepping items and settings revisions in an in-memory
 * AppDatabase. Rows are saved with a sync status, found by status, moved to another status in
 * bulk, then found under the new one; the latest revision of a store is also read. The status
 * numbers are only compared, so 0, 1 and 2 stand for whatever the sync code assigns them.
 */
package com.bridabex.goops.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreppingSyncDaosTest {

    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(),
        AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun closeDatabase() = database.close()

    @Test
    fun unsentPreppingItemsAndRevisionsAreFoundAndMarkedAsBeingSent() {
        val items = database.preppingThawingItemDao()
        // One row per status: only "counted" has status 0, "sent" has 1.
        items.insertPreppingThawingItems(listOf(PreppingThawingItem().apply { key = "counted"; storeNumber = "1234"; syncStatus = 0 },
            PreppingThawingItem().apply { key = "sent"; storeNumber = "1234"; syncStatus = 1 }))
        val revisions = database.preppingRevisionDao()
        // createdDateLong 100 and 200 make r2 the newer revision even though its status differs.
        revisions.saveRevisions(listOf(PreppingSettingsRevision().apply { key = "r1"; storeNumber = "1234"; syncStatus = 0; createdDateLong = 100 },
            PreppingSettingsRevision().apply { key = "r2"; storeNumber = "1234"; syncStatus = 1; createdDateLong = 200 }))

        assertEquals(listOf("counted"), items.fetchUnsyncedPreppingThawingItem(0).map { it.key })
        assertEquals(listOf("r1"), revisions.fetchUnsyncedPreppingSettingsRevision(0).map { it.key })
        // The update returns the number of rows changed: one item and one revision had status 0.
        assertEquals(1, items.updatePreppingThawingItemSync(0, 2))
        assertEquals(1, revisions.updatePreppingSettingsRevisionSync(0, 2))
        // After the move, the same rows are found under status 2, and none remain under 0.
        assertEquals(listOf("counted"), items.fetchUnsyncedPreppingThawingItem(2).map { it.key })
        assertEquals(listOf("r1"), revisions.fetchUnsyncedPreppingSettingsRevision(2).map { it.key })
        // the latest revision of the store is the one created last
        assertEquals("r2", revisions.getLatestPreppingSettingsRevision("1234")!!.key)
    }
}
