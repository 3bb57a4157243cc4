/*
 * Gets the nearby-devices permissions, then asks the user to turn Bluetooth on, and reports the
 * outcome to a BluetoothCheckListener through an app-internal broadcast. ensureBluetoothEnabled
 * registers a BluetoothStateReceiver for the three result actions, then starts this activity in a
 * new task. The activity runs requestBluetoothPermissions, which either requests BLUETOOTH_SCAN
 * and BLUETOOTH_CONNECT or launches the system enable-Bluetooth request. The permission result,
 * the enable result and the return from app settings each lead back into that chain or end with
 * one broadcast and finish. The receiver is registered before the start so the result broadcast
 * finds it.
 */
package com.bridabex.goops.printflow.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.print.BluetoothCheckListener
import com.bridabex.goops.helpers.PermissionType
import app.camera.PermissionManager
import app.resources.StringIds

class EnableBluetoothActivity: AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    private val bluetoothPermission = PermissionType.BLUETOOTH.permission

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestBluetoothPermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the system enable-Bluetooth request: RESULT_OK becomes
        // ACTION_BLUETOOTH_ENABLED, and any other code, such as the user declining, becomes
        // ACTION_BLUETOOTH_NOT_ENABLED.
        if(requestCode == StartBluetoothIntentResultCode) {
            val intent = when (resultCode) {
                Activity.RESULT_OK -> Intent(ACTION_BLUETOOTH_ENABLED)
                else -> Intent(ACTION_BLUETOOTH_NOT_ENABLED)
            }
            // Limiting the broadcast to this package matches the RECEIVER_NOT_EXPORTED
            // registration in ensureBluetoothEnabled. The activity finishes right after because
            // its work is done.
            intent.setPackage(packageName)
            sendBroadcast(intent)
            finish()
        } else if (requestCode == bluetoothPermission.requestCode) {
            // Returning from the app settings screen
            if(isNearbyPermissionMissing()) {
                // The permissions are still missing after settings, so the flow ends with the
                // permission-missing action rather than asking again.
                sendBroadcast(Intent(ACTION_NEARBY_DEVICE_NOT_ENABLED).setPackage(packageName))
                finish()
            } else {
                // The permissions are now present, so the chain restarts and this time goes
                // straight to the enable request.
                requestBluetoothPermissions()
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == BluetoothPermissionsResultCode) {
            // Two permissions were requested, SCAN at index 0 and CONNECT at index 1, and both
            // must be granted to go on to the enable request. Otherwise a non-cancelable dialog
            // appears whose only button leads to settings.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Bluetooth permission granted, enable Bluetooth
                ActivityCompat.startActivityForResult(this, Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), StartBluetoothIntentResultCode, null)
            } else {
                // denied
                AlertDialog.Builder(this).setTitle(bluetoothPermission.permissionTitle)
                    .setMessage(bluetoothPermission.postExplanationRationalePermanentlyDenied)
                    .setCancelable(false).setNegativeButton(
                        StringIds.settings
                    ) { di: DialogInterface, i: Int -> openSettings(di, i) }.show()
            }
        }
    }

    private fun openSettings(di: DialogInterface, i: Int){
        // The return from this settings screen is handled in the bluetoothPermission.requestCode
        // branch of onActivityResult.
        PermissionManager.startSettingsIntent(null, this, bluetoothPermission)
    }

    private fun requestBluetoothPermissions(){
        // Below Android 12 isNearbyPermissionMissing is false, so older devices go straight to the
        // enable request.
        if(isNearbyPermissionMissing()) {
            ActivityCompat.requestPermissions(
                this, arrayOf<String>(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                ), BluetoothPermissionsResultCode
            )
        } else {
            ActivityCompat.startActivityForResult(this, Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), StartBluetoothIntentResultCode, null)
        }
    }

    private fun isNearbyPermissionMissing(): Boolean {
        // Missing only on Android 12 (S) and later, and only when both SCAN and CONNECT are
        // denied; one granted permission makes this false.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_DENIED
    }

    companion object {
        /**
         * Request codes that let onActivityResult and onRequestPermissionsResult tell the enable
         * request apart from the permission request.
         */
        private const val StartBluetoothIntentResultCode = 2
        private const val BluetoothPermissionsResultCode = 6
        /**
         * Broadcast actions that BluetoothStateReceiver maps to listener calls; the
         * ensureBluetoothEnabled filter registers all three.
         */
        const val ACTION_BLUETOOTH_ENABLED = "EnableBluetoothActivity.bluetooth_enabled"
        const val ACTION_BLUETOOTH_NOT_ENABLED = "EnableBluetoothActivity.bluetooth_not_enabled"
        const val ACTION_NEARBY_DEVICE_NOT_ENABLED = "EnableBluetoothActivity.nearby_devices_not_granted"

        fun ensureBluetoothEnabled(
            appContext: Context,
            callback: BluetoothCheckListener
        ) {
            // With no Bluetooth service or adapter, the callback reports not supported and nothing
            // is launched.
            val bluetoothManager = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            var bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter
            if(bluetoothAdapter == null) {
                callback.onBluetoothNotSupported()
                return
            }

            // Shortcut before Android 12 only: an adapter that is already on is reported at once.
            // On 12 and later the activity always launches, so the runtime permissions are checked
            // even when Bluetooth is on.
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S && (bluetoothAdapter?.isEnabled == true)){
                callback.onBluetoothEnabled()
                return
            }

            val resultReceiver = BluetoothStateReceiver(callback)

            val filter = IntentFilter()
            filter.addAction(ACTION_BLUETOOTH_ENABLED)
            filter.addAction(ACTION_BLUETOOTH_NOT_ENABLED)
            filter.addAction(ACTION_NEARBY_DEVICE_NOT_ENABLED)

            val i = Intent(appContext, EnableBluetoothActivity::class.java)
            // NEW_TASK is needed because the start comes from a non-activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Registered on the given context before the start; NOT_EXPORTED keeps other apps from
            // delivering these actions to it.
            ContextCompat.registerReceiver(appContext, resultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            appContext.startActivity(i)
        }
    }
}
