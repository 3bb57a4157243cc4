/*
 * Checks the update-prompt snooze of PlayStoreUpdateManager. snoozeUpdatePrompt stores a deadline
 * fourteen days ahead as a Long in the given PreferenceSource. isUpdateSnoozed reports whether
 * that deadline lies in the future, and resetSnooze ends the snooze.
 */
package com.bridabex.appupdate

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import providers.LogSink
import providers.PreferenceSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayStoreUpdateManagerTest {

    /**
     * An in-memory preference map, so the test can read and overwrite the one value the snooze
     * writes.
     */
    private val stored = HashMap<String, Any>()
    private val prefs = object : PreferenceSource {
        override fun putString(context: Context, key: String, value: String) { stored[key] = value }
        override fun getString(context: Context, key: String, defaultValue: String) = stored[key] as String? ?: defaultValue
        override fun getLong(context: Context, key: String, defaultValue: Long) = stored[key] as Long? ?: defaultValue
        override fun putLong(context: Context, key: String, value: Long) { stored[key] = value }
    }
    private val manager = PlayStoreUpdateManager(
        ApplicationProvider.getApplicationContext(), object : LogSink { override fun log(message: String) {} }, prefs, true)

    @Test
    fun snoozedPromptStaysSnoozedUntilReset() {
        assertFalse(manager.isUpdateSnoozed())
        manager.snoozeUpdatePrompt()
        assertTrue(manager.isUpdateSnoozed())
        manager.resetSnooze()
        assertFalse(manager.isUpdateSnoozed())
    }

    @Test
    fun snoozeLastsFourteenDaysAndAPassedDeadlineIsNotSnoozed() {
        val before = System.currentTimeMillis()
        manager.snoozeUpdatePrompt()
        // The deadline is the only stored value, so single() finds it without knowing its key.
        val deadline = stored.values.single() as Long
        val fourteenDays = 14L * 24 * 60 * 60 * 1000
        // The deadline must fall between the start and end times plus 14 × 24 × 60 × 60 × 1000 =
        // 1,209,600,000 ms.
        assertTrue(deadline >= before + fourteenDays && deadline <= System.currentTimeMillis() + fourteenDays)

        stored[stored.keys.single()] = System.currentTimeMillis() - 1000
        assertFalse(manager.isUpdateSnoozed())
    }
}
