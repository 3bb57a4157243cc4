package app.location

import android.location.Location

/**
 * Callbacks of the location tracker: start and stop of tracking, and each batch of fixes.
 */
interface TrackerEventListener {
    fun onTrackingStarted() {}

    fun onTrackingStopped() {}

    fun onLocationsReceived(locations: List<Location>)
}
