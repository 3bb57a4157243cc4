/*
 * Tests run under Robolectric on the preferences singleton for the plain test Application. The
 * first test sets every sync marker and checks that resetAllETags returns each one to its default.
 * The second checks that clearAll(false) restores the filter setting and zeroes the database
 * version and the etag.
 */
package com.bridabex.checklist.persistence.preferences

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChecklistSharedPreferencesTest {

    /**
     * JUnit builds a new test object for each method, so this lookup runs again before every test.
     */
    private val prefs = ChecklistSharedPreferences.getInstance(ApplicationProvider.getApplicationContext())

    @Test
    fun theSyncStateStoredBySyncIsClearedByResetAllETagsToItsDefaults() {
        prefs.checklistSyncForeignKeyEtag = "W/\"17\""
        prefs.checklistSyncForeignKeyEmailSent = true
        prefs.checklistEtag = 9L
        prefs.lastCheckListSyncVersion = "v5"
        prefs.setChecklistRefreshDate("2026-01-02T03:04")
        // The defaults differ by type: the foreign-key etag becomes the string "0" rather than
        // null, the version becomes null, and the refresh date is removed, so the fallback
        // argument comes back.
        prefs.resetAllETags()
        assertEquals("0", prefs.checklistSyncForeignKeyEtag)
        assertFalse(prefs.checklistSyncForeignKeyEmailSent)
        assertEquals(0L, prefs.checklistEtag)
        assertNull(prefs.lastCheckListSyncVersion)
        assertEquals("none", prefs.getChecklistRefreshDateOrDefault("none"))
    }

    @Test
    fun aPartialClearRestoresTheFilterAndTheSyncMarkers() {
        prefs.checklistFilterSetting = "STATUS"
        prefs.lastDbVersion = 3
        prefs.checklistEtag = 4L
        // After this call the filter is the full pipe-separated list of seven names, not an empty
        // value.
        prefs.clearAll(false)
        assertEquals("MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY", prefs.checklistFilterSetting)
        assertEquals(0, prefs.lastDbVersion)
        assertEquals(0L, prefs.checklistEtag)
    }
}
