/*
 * Handles geofence transitions in the background. Enter transitions are posted on the app's main
 * bus. Both enter and exit transitions record the triggering location's latitude and longitude, as
 * strings, plus a timestamp in shared preferences. Errors are logged and dropped.
 */
package com.bridabex.goops.service

import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import app.bus.MainBus
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

// Since GeofenceTransitionService does its work in the background, we extend from JobIntentService

class GeofenceTransitionService : JobIntentService() {

    companion object {
        // JobIntentService requires a unique job id
        private val JOB_ID = 573
    }

    override fun onHandleWork(intent: Intent) {

        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // An intent that carries no geofencing data yields null, and nothing is done.
        if (geofencingEvent != null) {
            if (geofencingEvent.hasError()) {
                Log.d("GEOFENCE", "ERROR IN TRANSITION")
                return
            } else {
                handleGeofenceEvent(geofencingEvent)
            }
        }
    }

    private fun handleGeofenceEvent(geofencingEvent: GeofencingEvent) {

        // Test that the reported transition was of interest.
        if (geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            if (geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                // Only entries reach the bus; exits still update the stored location below.
                MainBus.instance?.post(geofencingEvent)
            }

            if (geofencingEvent.triggeringLocation != null) {
                AppSharedPreferences.get(applicationContext).setLastKnownLatitudeLocation(geofencingEvent.triggeringLocation?.latitude.toString())
                AppSharedPreferences.get(applicationContext).setLastKnownLongitudeLocation(geofencingEvent.triggeringLocation?.longitude.toString())
                // This is the time the handler runs, not the time the location fix was taken.
                val currentTimeInMillis = System.currentTimeMillis()
                AppSharedPreferences.get(applicationContext).setLastKnownTimeLocation(currentTimeInMillis)
            }
        }
    }
}
