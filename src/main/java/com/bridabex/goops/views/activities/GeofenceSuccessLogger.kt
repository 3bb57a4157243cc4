/*
 * Success handler that ignores its result and writes a fixed GEOFENCE debug line.
 */
package com.bridabex.goops.views.activities

import android.util.Log

internal object GeofenceSuccessLogger : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        Log.d("GEOFENCE", "Location Success")
    }
}
