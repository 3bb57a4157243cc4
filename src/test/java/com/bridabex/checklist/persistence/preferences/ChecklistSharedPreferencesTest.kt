package com.bridabex.checklist.persistence.preferences

import androidx.test.core.app.ApplicationProvider
import java.util.Date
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

    private val prefs = ChecklistSharedPreferences.getInstance(ApplicationProvider.getApplicationContext())

    @Test
    fun theSyncStateIsReadBackAndResetAllETagsClearsIt() {
        prefs.checklistSyncForeignKeyEtag = "W/\"17\""
        prefs.checklistSyncForeignKeyEmailSent = true
        prefs.checklistEtag = 9L
        prefs.lastCheckListSyncVersion = "v5"
        prefs.setChecklistRefreshDate("2026-01-02T03:04")
        assertEquals("W/\"17\"", prefs.checklistSyncForeignKeyEtag)
        assertEquals(9L, prefs.checklistEtag)
        assertEquals("v5", prefs.lastCheckListSyncVersion)

        prefs.resetAllETags()
        assertEquals("0", prefs.checklistSyncForeignKeyEtag)
        assertFalse(prefs.checklistSyncForeignKeyEmailSent)
        assertEquals(0L, prefs.checklistEtag)
        assertNull(prefs.lastCheckListSyncVersion)
        assertEquals("none", prefs.getChecklistRefreshDateOrDefault("none"))
    }

    @Test
    fun criteriaSyncDatesAreKeptPerStoreAndANullDateReadsBackAsNone() {
        prefs.setLastChecklistCriteriaSyncDate(Date(5000L), "12")
        prefs.setLastChecklistCriteriaSyncDate(null, "13")
        assertEquals(Date(5000L), prefs.lastChecklistCriteriaSyncDate("12"))
        assertNull(prefs.lastChecklistCriteriaSyncDate("13"))
        assertNull(prefs.lastChecklistCriteriaSyncDate("14"))
    }

    @Test
    fun aPartialClearRestoresTheFilterAndTheSyncMarkers() {
        prefs.checklistFilterSetting = "STATUS"
        prefs.lastDbVersion = 3
        prefs.checklistEtag = 4L
        prefs.clearAll(false)
        assertEquals("MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY", prefs.checklistFilterSetting)
        assertEquals(0, prefs.lastDbVersion)
        assertEquals(0L, prefs.checklistEtag)
    }
}
