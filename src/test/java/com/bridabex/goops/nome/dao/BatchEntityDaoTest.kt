/*
 * Verifies that a menu's batch LiveData from the Room-generated DAO emits again after an insert.
 * The test builds an in-memory database and wraps it in the DAO implementation. It idles the main
 * looper after observing and again after inserting, so each emission is delivered before the
 * single assertion.
 */
package com.bridabex.goops.nome.dao

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppTablesDatabase
import com.bridabex.goops.nome.models.NomeBatchEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatchEntityDaoTest {

    @Test
    fun aMenusLiveBatchesAreEmittedAgainAfterAnInsert() {
        // Main-thread queries and an inline query executor keep the LiveData query on the test
        // thread, so idling the main looper is enough to deliver each result.
        val database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Application>(), AppTablesDatabase::class.java
        ).allowMainThreadQueries().setQueryExecutor { it.run() }.build()
        val batches = BatchEntityDao_Impl(database)
        batches.insertAll(listOf(NomeBatchEntity("b1", "lunch", "Soups"),
            NomeBatchEntity("b2", "lunch", "Old", isRemoved = true), NomeBatchEntity("b3", "dinner", "Grill")))
        val emitted = mutableListOf<List<String>>()

        batches.getBatchLiveData("lunch").observeForever { list -> emitted += list.orEmpty().map { it.name } }
        shadowOf(Looper.getMainLooper()).idle()
        batches.insert(NomeBatchEntity("b4", "lunch", "Salads"))
        shadowOf(Looper.getMainLooper()).idle()

        // b2 is removed and b3 belongs to dinner, so the first emission is only Soups; inserting
        // b4 adds Salads to the second emission.
        assertEquals(listOf(listOf("Soups"), listOf("Soups", "Salads")), emitted)
        database.close()
    }
}
