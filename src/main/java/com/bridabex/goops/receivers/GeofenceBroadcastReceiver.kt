/*
 * Declares an abstract receiver base that holds only the intent action string for geofence
 * broadcasts.
 */
package com.bridabex.goops.receivers

import android.content.BroadcastReceiver

abstract class GeofenceBroadcastReceiver : BroadcastReceiver() {
    companion object {
        const val GeofenceBroadcastReceiver_INTENT_ACTION = "GeofenceBroadcastReceiver_INTENT_ACTION"
    }

}
