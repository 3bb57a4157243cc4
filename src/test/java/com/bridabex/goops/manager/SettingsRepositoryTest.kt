/*
 * Checks that SettingsRepository stores synced NomeSettings and derives its flags from them.
 * tearDown deletes every NomeSettings row and clears the repository's cache, so the next test
 * reads neither stored nor cached values. The test saves three settings and then a single one, to
 * show what a later save keeps.
 */
package com.bridabex.goops.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).openHelper.writableDatabase.execSQL("DELETE FROM NomeSettings")
        SettingsRepository.clearSettingsCache()
        SubWayApplication.appContext = null
    }

    @Test
    fun syncedSettingsAreStoredAndReadBackUntilASyncReplacesThem() {
        // "TRUE" and "yes" both count as enabled, and "false" does not.
        SettingsRepository.saveSettings(listOf(NomeSettings("IsVisibleHomeScreenText", value = "false"),
            NomeSettings("hasBriroBex", value = "TRUE"), NomeSettings("noLoginRequired", value = "yes")))

        // getSetting returns the value exactly as stored, letter case included.
        assertEquals("TRUE", SettingsRepository.getSetting("hasBriroBex"))
        assertTrue(SettingsRepository.isBriroBexEnabled)
        assertTrue(SettingsRepository.isNoLoginRequired)
        assertFalse(SettingsRepository.isHomeScreenTextVisible)

        // A save holding only one setting updates that setting and leaves the others stored, as
        // the unchanged hasBriroBex shows.
        SettingsRepository.saveSettings(listOf(NomeSettings("IsVisibleHomeScreenText", value = "true")))
        assertTrue(SettingsRepository.isHomeScreenTextVisible)
        assertEquals("TRUE", SettingsRepository.getSetting("hasBriroBex"))
    }
}
