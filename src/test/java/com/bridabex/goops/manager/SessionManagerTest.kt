/*
 * Tests SessionManager's operator session, whose start time and length are kept in
 * AppSharedPreferences_Clone. The second test writes those values before building the manager and
 * changes the start time afterwards, which shows that the manager reads them when asked rather
 * than only when constructed.
 */
package com.bridabex.goops.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.utilities.AppSharedPreferences_Clone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun anOperatorSessionRunsFromItsStartUntilItEnds() {
        val sessions = SessionManager(context)
        sessions.startSession("Ann", "Lee", "user-1", "manager", null)

        assertEquals("Ann Lee", sessions.getSessionOperatorName())
        assertEquals("user-1", sessions.getSessionUserPublicID())
        assertFalse(sessions.isExpiredSession())
        assertTrue(sessions.getSessionRemainingTime() > 0)

        // Ending the session expires it but keeps the operator's name.
        sessions.endSession()
        assertTrue(sessions.isExpiredSession())
        assertEquals("Ann Lee", sessions.getSessionOperatorName())
    }

    @Test
    fun aSessionExpiresOnceMoreThanItsLengthHasPassed() {
        val preferences = AppSharedPreferences_Clone.getInstance(context)
        // The length is 60 while the start is 61 000 ms in the past, so the session is one second
        // over: it is expired and its remaining time is clamped to 0.
        preferences.saveOperatorSessionLength(60)
        preferences.saveOperatorStartTime(System.currentTimeMillis() - 61_000)

        val sessions = SessionManager(context)
        assertTrue(sessions.isExpiredSession())
        assertEquals(0L, sessions.getSessionRemainingTime())

        // The same instance now sees a start 30 s ago, leaving at most 30 000 ms.
        preferences.saveOperatorStartTime(System.currentTimeMillis() - 30_000)
        assertFalse(sessions.isExpiredSession())
        assertTrue(sessions.getSessionRemainingTime() in 1..30_000)
    }
}
