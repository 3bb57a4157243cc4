/*
 * Runs the tenants use case on an in-memory database and checks which tenants it offers for a
 * store. Three tenants and three media rows are inserted. m1 and m2 belong to store 1234 and m3 to
 * store 9999. The use case reads through a NeoMediaRepository and the agenda DAO, both built on
 * the same database.
 */
package com.bridabex.goops.nomeMediaModule.usecases

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.manager.MediaCategoryHelper
import com.bridabex.goops.nomeMediaModule.NeoMediaRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetTenantsListUseCaseTest {

    /**
     * Each test instance gets its own in-memory database, and the database is closed after the
     * test.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(),
        AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun closeDatabase() = database.close()

    @Test
    fun theMediaScreenOffersTheBrandsOfTheStoresMedia() {
        database.agendaDao().insertTenants(listOf(Tenant("SUBS", "Subs", 0), Tenant("pizza", "Pizza", 0), Tenant("tacos", "Tacos", 0)))
        database.nomeMediaDao().insertAll(listOf(NomeMedia("m1", tenantId = "subs", storeNumber = "1234"),
            NomeMedia("m2", tenantId = "pizza", storeNumber = "1234"), NomeMedia("m3", tenantId = "tacos", storeNumber = "9999")))
        val useCase = GetTenantsListUseCase(NeoMediaRepository(database.nomeMediaDao(), database.nomeMediaCategoryDao(), MediaCategoryHelper()),
            database.agendaDao())

        // SUBS and pizza are expected: m1's tenant id is subs yet tenant SUBS is returned, so the
        // match ignores case. tacos is left out because its only media is in store 9999.
        assertEquals(listOf("SUBS", "pizza"), runBlocking { useCase.findTenantsForStore(StoreNumberInput("1234")) }.map { it.tenantId })
    }
}
