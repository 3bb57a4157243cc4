/*
 * Keeps one process-wide tracker that asks the fused location provider to deliver updates as
 * broadcasts to LocationUpdatesBroadcastReceiver through a PendingIntent, and records in
 * LocationUpdatePrefs whether updates are requested. startTracking copies Options into a shared
 * LocationRequest, stores the caller's listener and registers the PendingIntent, while
 * stopTracking removes an equal PendingIntent. As a TrackerEventListener itself, the tracker saves
 * the first received location in AppSharedPreferences before forwarding each event to the stored
 * listener, and getSavedLocation reads that point back. initialize or getOrCreate must run before
 * getInstance.
 */
package com.bridabex.sharedcomponents.locationtracker

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Build
import android.text.format.DateUtils
import android.util.Log
import app.location.LocationUpdatePrefs
import app.location.TrackerEventListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

//Wrapper around the FusedLocationProviderClient. Simplifies usage.
class LocationTracker private constructor(private val application: Application) : TrackerEventListener {
    companion object {
        private val TAG = LocationTracker::class.java.simpleName
        /**
         * Set once by initialize and never cleared, so the tracker lives for the rest of the
         * process.
         */
        private var instance: LocationTracker? = null

        @JvmStatic
        @Synchronized
        fun initialize(application: Application): LocationTracker {
            // A second initialize throws even with the same Application, so callers that may run
            // more than once should use getOrCreate.
            instance?.let {
                throw IllegalStateException("Location Tracker already initialized")
            } ?: run {
                instance = LocationTracker(application)
                return instance!!
            }
        }

        /**
         * The tracker, initialized on the first call.
         */
        @JvmStatic
        @Synchronized
        fun getOrCreate(application: Application): LocationTracker = instance ?: initialize(application)

        /**
         * Never creates the tracker: it throws until initialize or getOrCreate has run.
         */
        fun getInstance(): LocationTracker {
            return instance ?: throw IllegalStateException("Location Tracker not initialized")
        }
    }

    private val locationClient = LocationServices.getFusedLocationProviderClient(application.applicationContext)
    /**
     * One request object is reused and overwritten by each startTracking call.
     */
    private val locationRequest = LocationRequest.create()
    /**
     * Replaced on each startTracking and kept after stopTracking, so late events still reach the
     * last listener.
     */
    private var listener: TrackerEventListener? = null

    data class SimpleLocation(
            val latitude: Double,
            val longitude: Double,
            val time: Long
    ) {
        /**
         * Expired only when older than 12 hours: a point saved 13 hours ago is expired, one saved
         * exactly 12 hours ago is not.
         */
        val isExpired: Boolean
            get() = (Date().time - time) > DateUtils.HOUR_IN_MILLIS * 12
    }

    //Possible priority levels that the LocationRequest can be set to.
    enum class LocationPriority(val value: Int) {
        PRIORITY_HIGH_ACCURACY(100),
        PRIORITY_BALANCED_POWER_ACCURACY(102),
        PRIORITY_LOW_POWER(104),
        PRIORITY_NO_POWER(105)
    }

    data class Options(val interval: Long,
                       val fastestInterval: Long,
                       val maxWaitTime: Long,
                       val priority: LocationPriority
    )

    override fun onTrackingStarted() {
        listener?.onTrackingStarted()
    }

    override fun onTrackingStopped() {
        listener?.onTrackingStopped()
    }

    override fun onLocationsReceived(locations: List<Location>) {
        // Only the first location is saved, and only for a non-empty list; the listener still gets
        // the full list, even an empty one.
        if(!locations.isNullOrEmpty()){
            val location = locations.first()
            val prefs = AppSharedPreferences.get(application)
            prefs.setLastKnownLocationLatitude(location.latitude)
            prefs.setLastKnownLocationLongitude(location.longitude)
            prefs.setLastKnownLocationTime(location.time)
        }
        listener?.onLocationsReceived(locations)
    }

    @Synchronized
    fun startTracking(trackerOptions: Options, trackerEventListener: TrackerEventListener) {
        try {
            Log.i(TAG, "Starting location updates")
            // Marked as requested before the request is made and set back to false in the catch,
            // so the stored flag follows whether registration went through.
            LocationUpdatePrefs.setLocationUpdatesRequested(application, true)
            locationRequest.interval = trackerOptions.interval
            locationRequest.fastestInterval = trackerOptions.fastestInterval
            locationRequest.priority = trackerOptions.priority.value
            locationRequest.maxWaitTime = trackerOptions.maxWaitTime
            // Stored before the request so that onTrackingStarted, and any update arriving right
            // after registration, reaches the new listener.
            listener = trackerEventListener
            locationClient.requestLocationUpdates(locationRequest, createPendingIntent())
            onTrackingStarted()
        } catch (unlikely: SecurityException) {
            LocationUpdatePrefs.setLocationUpdatesRequested(application, false)
            unlikely.printStackTrace()
            onTrackingStopped()
        }
    }

    @Synchronized
    fun stopTracking() {
        Log.i(TAG, "Removing location updates")
        LocationUpdatePrefs.setLocationUpdatesRequested(application, false)
        // Removal works because createPendingIntent rebuilds an equal intent with the same request
        // code, which matches the PendingIntent that was registered.
        locationClient.removeLocationUpdates(createPendingIntent())
        onTrackingStopped()
    }

    fun getSavedLocation(): SimpleLocation? {
        val prefs = AppSharedPreferences.get(application)
        with(prefs) {
            val lat = getLastKnownLocationLatitude()
            val lon = getLastKnownLocationLongitude()
            val time = getLastKnownLocationTime()
            // Returns null when latitude or longitude has not been saved; the time is not checked.
            if(lat != null && lon!=null)
                return SimpleLocation(lat,lon,time)
        }
        return null
    }

    private fun createPendingIntent(): PendingIntent {
        // Request code 0 and a fixed action give every call the same PendingIntent, and
        // FLAG_UPDATE_CURRENT reuses it rather than creating a second one.
        val intent = Intent(application, LocationUpdatesBroadcastReceiver::class.java)
        intent.action = "com.example.locationtracker.action.PROCESS_UPDATES"
        // FLAG_IMMUTABLE is only available from API 23 on.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!! else PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)!!
    }
}
