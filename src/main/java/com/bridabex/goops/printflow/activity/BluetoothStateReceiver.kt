/*
 * Relays the result broadcast from EnableBluetoothActivity to the BluetoothCheckListener passed to
 * ensureBluetoothEnabled.
 */
package com.bridabex.goops.printflow.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.print.BluetoothCheckListener

class BluetoothStateReceiver(val callback: BluetoothCheckListener): BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        // Unregistering first makes each registration deliver one result; any other action, or a
        // null intent, counts as not enabled.
        context?.unregisterReceiver(this)
        when(intent?.action){
            EnableBluetoothActivity.ACTION_BLUETOOTH_ENABLED -> callback.onBluetoothEnabled()
            EnableBluetoothActivity.ACTION_NEARBY_DEVICE_NOT_ENABLED -> callback.onNearbyDevicesPermissionNotGranted()
            else -> callback.onBluetoothNotEnabled()
        }
    }
}
