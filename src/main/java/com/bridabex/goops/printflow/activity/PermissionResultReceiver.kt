/*
 * Passes the single result broadcast from GetPermissionsActivity on to the PermissionCallback
 * given to requestPermission.
 */
package com.bridabex.goops.printflow.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.camera.PermissionManager

class PermissionResultReceiver(val callback: PermissionManager.PermissionCallback): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Unregistering first makes the receiver one-shot; an unknown action or a null intent
        // counts as ignored.
        context?.unregisterReceiver(this)
        when(intent?.action){
            GetPermissionsActivity.ACTION_PERMISSIONS_GRANTED -> callback.onPermissionGranted()
            GetPermissionsActivity.ACTION_PERMISSIONS_DENIED -> callback.onPermissionDenied()
            else -> callback.onPermissionIgnored()
        }
    }
}
