/*
 * Runs SettingsDataManager.saveSettingsData on a portal settings response against a fresh
 * in-memory Room database. Main-thread queries are allowed so the test can read the DAOs directly.
 * saveSettingsData is called inside runBlocking. The test then checks how users from the portal
 * and from the terminal are stored, that store settings are written, and that the settings etag is
 * saved.
 */
package com.bridabex.goops.manager

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings
import com.bridabex.goops.database.entity.sync.settings.PortalSettingsData
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.normalizeText
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class SettingsDataManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var database: AppDatabase

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // A new in-memory database for each test, so no rows carry over; tearDown closes it.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        AppSharedPreferences.get(context).clear()
        SubWayApplication.appContext = null
    }

    @Test
    fun aSettingsSyncStoresTheTerminalsUsersAndStoreSettings() {
        val manager = SettingsDataManager(context, database)
        // A portal user with an undashed 32-character hex id and a sync state of 1.
        val fromPortal = NomeUser("0123456789abcdef0123456789abcdef", firstName = "Ann", pin = "1234", isCreatedByApp = false, syncState = 1)
        // A user created on the terminal, whose id and keyDash are dashed.
        val fromApp = NomeUser("aaaa-bbbb", firstName = "Bob", pin = "5678", isCreatedByApp = true, keyDash = "aaaa-bbbb")
        val data = PortalSettingsData(users = arrayListOf(fromPortal, fromApp),
            storesArray = arrayListOf(NomeStoreSettings("1234", "Main street")))

        // saveSettingsData is a suspend function, so the test blocks until it finishes.
        runBlocking { manager.saveSettingsData(PortalResponse(data), "settings-etag") }

        val users = database.nomeUsersDao().findByStore(manager.getStoreNumber2()).associateBy { it.firstName }
        // a portal user keeps its id, gets its dashed key and a hashed pin
        with(users.getValue("Ann")) {
            assertEquals("0123456789abcdef0123456789abcdef", id)
            // Dashes are inserted in 8-4-4-4-12 groups.
            assertEquals("01234567-89ab-cdef-0123-456789abcdef", keyDash)
            assertEquals("1234".normalizeText(), pin)
            // Portal users are stored as type 2 and app-created users as type 1, and the portal
            // user's sync state is reset to 0.
            assertEquals(2, type)
            assertEquals(0, syncState)
        }
        // a user the terminal created comes back without dashes and with its own pin
        with(users.getValue("Bob")) {
            // The app-created user's id loses its dashes, and its pin is kept unchanged.
            assertEquals("aaaabbbb", id)
            assertEquals("5678", pin)
            assertEquals(1, type)
        }
        assertEquals(listOf("Main street"), database.nomeStoreSettingsDao().getAll().map { it.name })
        // The etag passed to saveSettingsData is the one saved in preferences.
        assertEquals("settings-etag", AppSharedPreferences.get(context).getSettingsEtag())
    }
}
