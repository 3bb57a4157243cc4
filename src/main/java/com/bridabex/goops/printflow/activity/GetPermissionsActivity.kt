/*
 * Requests one runtime permission, chosen by a PermissionType code, from a short-lived activity
 * and reports the outcome by an app-internal broadcast. requestPermission first checks the Android
 * permissions and calls back at once if all are granted. Otherwise it registers a
 * PermissionResultReceiver for the three result actions and starts this activity with the code as
 * an extra. The activity hands the request to PermissionManager, forwards the system permission
 * result to it, and turns each PermissionCallback outcome into one broadcast followed by finish.
 */
package com.bridabex.goops.printflow.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.bridabex.goops.helpers.PermissionType
import app.camera.PermissionManager

class GetPermissionsActivity: AppCompatActivity() {

    private lateinit var runtimePermissionsManager: PermissionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra reads as PERMISSION_KEY_BUPKIS, and the activity then closes without
        // broadcasting.
        val permissionCode = intent.getIntExtra(PERMISSIONS_KEY, PERMISSION_KEY_BUPKIS)

        if(permissionCode == PERMISSION_KEY_BUPKIS) {
            finish()
            return
        }
        val permission = PermissionType.fromCode(permissionCode)
        if(permission != null) {
            // It must exist before onRequestPermissionsResult runs, because that method forwards
            // to it.
            runtimePermissionsManager = PermissionManager(this, null, this, false)
            runtimePermissionsManager.requestPermission(permission.permission, object: PermissionManager.PermissionCallback {
                override fun onPermissionGranted() {
                    sendBroadcast(Intent(ACTION_PERMISSIONS_GRANTED).setPackage(packageName))
                    finish()
                }

                override fun onPermissionDenied() {
                    sendBroadcast(Intent(ACTION_PERMISSIONS_DENIED).setPackage(packageName))
                    finish()
                }

                override fun onPermissionIgnored() {
                    sendBroadcast(Intent(ACTION_PERMISSIONS_IGNORED).setPackage(packageName))
                    finish()
                }
            })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the system result to the PermissionManager created in onCreate.
        runtimePermissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        const val ACTION_PERMISSIONS_DENIED = "GetPermissionsActivity.permissions_denied"
        const val ACTION_PERMISSIONS_GRANTED = "GetPermissionsActivity.permissions_granted"
        const val ACTION_PERMISSIONS_IGNORED = "GetPermissionsActivity.permissions_ignored"
        const val PERMISSIONS_KEY = "permissions"
        const val PERMISSION_KEY_BUPKIS = -1

        fun requestPermission(appContext: Context, permission: PermissionType, callback: PermissionManager.PermissionCallback){
            // Counts the Android permissions of this type not yet granted; for example, two
            // permissions with one granted give 1, so the activity is still launched.
            val required = permission.permission.androidPermissions.count { s -> PermissionChecker.checkSelfPermission(appContext, s) != PackageManager.PERMISSION_GRANTED }
            if(required == 0){
                // Everything is already granted: the callback runs synchronously, with no receiver
                // and no activity.
                callback.onPermissionGranted()
                return
            }

            val resultReceiver = PermissionResultReceiver(callback)

            val filter = IntentFilter()
            filter.addAction(ACTION_PERMISSIONS_GRANTED)
            filter.addAction(ACTION_PERMISSIONS_DENIED)
            filter.addAction(ACTION_PERMISSIONS_IGNORED)

            val i = Intent(appContext, GetPermissionsActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Only the code travels in the intent; onCreate turns it back into a type with
            // PermissionType.fromCode.
            i.putExtra(PERMISSIONS_KEY, permission.code)
            // Registered before the activity starts so the broadcast finds it; the receiver
            // unregisters itself after one result.
            ContextCompat.registerReceiver(appContext, resultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            appContext.startActivity(i)
        }
    }
}
