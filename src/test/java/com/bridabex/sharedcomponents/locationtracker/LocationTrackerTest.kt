/*
 * Feeds Location fixes to LocationTracker's onLocationsReceived and reads back the SimpleLocation
 * it saves, checking which fix in a batch is kept and when a saved fix counts as expired.
 */
package com.bridabex.sharedcomponents.locationtracker

import android.app.Application
import android.location.Location
import android.text.format.DateUtils
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationTrackerTest {

    private val tracker = LocationTracker.getOrCreate(ApplicationProvider.getApplicationContext())

    private fun fix(latitude: Double, longitude: Double, time: Long) = Location("fused").apply {
        this.latitude = latitude
        this.longitude = longitude
        this.time = time
    }

    @Test
    fun onlyTheFirstFixIsSavedAndAnEmptyListKeepsIt() {
        tracker.onLocationsReceived(listOf(fix(10.0, 20.0, 1000), fix(30.0, 40.0, 2000)))
        tracker.onLocationsReceived(emptyList())
        // Only the first fix of the batch is kept, and an empty batch changes nothing.
        assertEquals(LocationTracker.SimpleLocation(10.0, 20.0, 1000), tracker.getSavedLocation())
    }

    @Test
    fun savedFixExpiresAfterTwelveHours() {
        val now = System.currentTimeMillis()
        // Expiry is judged from the fix's own time: a fix taken 13 hours before now is already
        // expired.
        tracker.onLocationsReceived(listOf(fix(1.0, 2.0, now - 13 * DateUtils.HOUR_IN_MILLIS)))
        assertTrue(tracker.getSavedLocation()!!.isExpired)
        // A later batch replaces the saved fix, and a fix taken 11 hours ago is still fresh.
        tracker.onLocationsReceived(listOf(fix(1.0, 2.0, now - 11 * DateUtils.HOUR_IN_MILLIS)))
        assertFalse(tracker.getSavedLocation()!!.isExpired)
    }
}
