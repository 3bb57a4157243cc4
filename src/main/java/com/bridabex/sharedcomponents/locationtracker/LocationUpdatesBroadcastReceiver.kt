package com.bridabex.sharedcomponents.locationtracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult

/**
 * Receives the fused location updates requested by LocationTracker and hands the fixes on to it.
 */
class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.example.locationtracker.action.PROCESS_UPDATES") return
        val result = LocationResult.extractResult(intent) ?: return
        LocationTracker.getInstance().onLocationsReceived(result.locations)
    }
}
