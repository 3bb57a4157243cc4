package com.bridabex.goops.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseSyncerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).openHelper.writableDatabase.execSQL("DELETE FROM settings")
        SubWayApplication.appContext = null
    }

    private fun setting(key: String, value: String, syncStatus: Int? = null) = SettingsEntity().also {
        it.key = key
        it.value = value
        it.storeNumber = "1234"
        it.syncStatus = syncStatus
    }

    @Test
    fun aSyncOverwritesSyncedSettingsButKeepsUnsentLocalEdits() {
        val mainDao = AppDatabase.getAppDatabase(context).agendaDao()
        mainDao.saveSettings(listOf(setting("timeout", "30", syncStatus = 0), setting("language", "en", syncStatus = 1)))

        DatabaseSyncer(context).storeSettings(arrayListOf(setting("timeout", "60"), setting("language", "fr"),
            setting("theme", "dark")))

        val stored = mainDao.fetchSettingsByKeys(listOf("timeout", "language", "theme")).associateBy { it.key }
        assertEquals("30" to 0, stored.getValue("timeout").let { it.value to it.syncStatus })
        assertEquals("fr" to 1, stored.getValue("language").let { it.value to it.syncStatus })
        assertEquals("dark" to 1, stored.getValue("theme").let { it.value to it.syncStatus })
    }
}
