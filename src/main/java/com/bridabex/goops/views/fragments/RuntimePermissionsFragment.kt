/*
 * Lets subclass fragments ask for Android runtime permissions by enum id and learn the outcome
 * through a callback. requestPermission resolves the id to a shared Permission description, stores
 * it with the callback in a map keyed by request code, and either reports a grant at once or asks
 * the system. onRequestPermissionsResult looks up that pair by the returned code. Whether every
 * permission was denied, whether a rationale may still be shown, and the isOptional and insist
 * flags then decide between calling the callback directly and showing a dialog to retry, ignore,
 * deny or open app settings.
 */
package com.bridabex.goops.views.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bridabex.goops.R
import com.bridabex.goops.subventory.main.BaseFragment

/**
 * An extension of [BaseFragment] that handles Android's Runtime Permissions.
 */
abstract class RuntimePermissionsFragment : BaseFragment() {
    companion object {
        /**
         * requestCode is both the map key and the code passed to the system, so every constant
         * needs a distinct value or requests would overwrite each other's callbacks.
         */
        enum class PermissionId(val requestCode: Int) {
            PHONE_STATE_TIMERS(500);

            /**
             * The when has no else, so adding a constant fails to compile until a matching branch
             * returns its Permission instance.
             */
            fun getPermission(): Permission {
                return when (this) {
                    PHONE_STATE_TIMERS -> PERMISSION_PHONE_STATE_TIMERS
                }
            }
        }

        /*
         * Some (Requisite)-Generic Permissions:
         */
        
        private val PERMISSION_PHONE_STATE_TIMERS = Permission(
            PermissionId.PHONE_STATE_TIMERS,
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            R.string.timers_permission_phone_state_title,
            R.string.timers_permission_phone_state_rationale,
            R.string.timers_permission_phone_state_error_rationale,
            isOptional = true, insist = true
        )
    }

    /**
     * Describes one request: the Android permissions asked for together, string resources for the
     * dialogs, and the flags that choose the denial path in onRequestPermissionsResult.
     */
    data class Permission(
        val id: PermissionId,
        val androidPermissions: Array<String>,
        @StringRes
        val rationaleTitle: Int,
        @StringRes
        val rationale: Int,
        @StringRes
        val errorRationale: Int,
        val isOptional: Boolean,
        val insist: Boolean
    ) {
        /**
         * Written by hand because a data class compares Array properties by reference, so two
         * Permissions with equal permission lists would otherwise be unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Permission

            if (id != other.id) return false
            if (!androidPermissions.contentEquals(other.androidPermissions)) return false
            if (rationaleTitle != other.rationaleTitle) return false
            if (rationale != other.rationale) return false
            if (errorRationale != other.errorRationale) return false
            if (isOptional != other.isOptional) return false
            return insist == other.insist
        }

        /**
         * Uses contentHashCode for the array so that Permissions equal under equals also hash
         * equally.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + androidPermissions.contentHashCode()
            result = 31 * result + rationaleTitle
            result = 31 * result + rationale
            result = 31 * result + errorRationale
            result = 31 * result + isOptional.hashCode()
            result = 31 * result + insist.hashCode()
            return result
        }
    }

    /**
     * onRequestPermissionsResult picks which method to call from the denial flags and the dialog
     * buttons. If no context is available for a dialog, none of the three is called.
     */
    interface RuntimePermissionCallback {
        /**
         * Runs when the permission was granted.
         */
        fun onPermissionGranted()
        
        /**
         * Runs when the request for permission was ignored (i.e. "Not Now").
         */
        fun onPermissionIgnored()
        
        /**
         * Runs when the request for permission was denied.
         */
        fun onPermissionDenied()
    }
    
    /**
     * Holds one entry per request code. It is overwritten by each new request with the same code
     * and removed only on the ignored or denied paths. A grant leaves the entry in place.
     */
    private val permissionRequestsMap = hashMapOf<Int, Pair<Permission, RuntimePermissionCallback>>()
    
    fun requestPermission(permissionId: PermissionId, callback: RuntimePermissionCallback) {
        val permission = permissionId.getPermission()
        // Without an attached context the call returns silently: nothing is stored and the
        // callback never runs.
        val context = context ?: return
        permissionRequestsMap[permissionId.requestCode] = Pair(permission, callback)
        // Counts granted permissions and compares the count with the array size. For example, with
        // two permissions of which one is granted, 1 != 2, so both are requested again.
        val granted = permission.androidPermissions.fold(0) { acc, androidPermission ->
            acc + if (ContextCompat.checkSelfPermission(context, androidPermission) == PackageManager.PERMISSION_GRANTED) {
                1
            } else {
                0
            }
        } == permission.androidPermissions.size
        if (granted) {
            callback.onPermissionGranted()
        } else {
            // The fragment-level request routes the answer back to this fragment's
            // onRequestPermissionsResult with the same code.
            requestPermissions(permission.androidPermissions, permissionId.requestCode)
        }
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The non-empty check keeps reduce below from throwing on an empty list. Unknown codes and
        // empty results skip all handling but still reach super.
        val permissionPair = permissionRequestsMap[requestCode]
        if (permissionPair != null && grantResults.isNotEmpty()) {
            val permission = permissionPair.first
            val callback = permissionPair.second

            // True only when every requested permission was denied
            val denials = grantResults.map { it != PackageManager.PERMISSION_GRANTED }
                .reduce(Boolean::and)

            // A partial grant counts as granted. For example, results [DENIED, GRANTED] map to
            // [true, false], which reduces to false, so onPermissionGranted runs.
            if (denials) {
                // True only if the system would still show a rationale for every permission. False
                // for any one of them sends the code down the permanent-denial paths.
                val showRationales =
                    permissions
                        .map(::shouldShowRequestPermissionRationale)
                        .reduce(Boolean::and)

                // Optional permissions show the plain rationale, and only when insist is set.
                // Required ones always get a dialog with the error rationale.
                if (permission.isOptional) {
                    if (permission.insist) {
                        if (showRationales) {
                            // The permission denial was not permanent, show a Rationale
                            // and present a Retry option.
                            val ctx = context
                            // With no context, no dialog appears and the callback is not called;
                            // the map entry stays.
                            if (ctx != null) {
                                AlertDialog.Builder(ctx)
                                    .setTitle(permission.rationaleTitle)
                                    .setMessage(permission.rationale)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.retry) { _, _ ->
                                        requestPermission(permission.id, callback)
                                    }
                                    .setNegativeButton(R.string.ignore) { _, _ ->
                                        permissionRequestsMap.remove(requestCode)
                                        // The entry is removed before the callback, so a new
                                        // request made from inside the callback stores a fresh
                                        // entry that is not deleted afterwards.
                                        callback.onPermissionIgnored()
                                    }.show()
                            }
                        } else {
                            // The permission was permanently denied, there isn't really
                            // anything more to do.
                            permissionRequestsMap.remove(requestCode)
                            callback.onPermissionDenied()
                        }
                    } else {
                        // This optional permission doesn't insist on being granted,
                        // nothing else to do.
                        permissionRequestsMap.remove(requestCode)
                        callback.onPermissionIgnored()
                    }
                } else {
                    // Required permission: both dialogs below are non-cancelable, so the user must
                    // pick a button and each button resolves the request.
                    val ctx = context
                    if (ctx != null) {
                        // Retry calls requestPermission again, which re-checks the grant state
                        // before asking the system.
                        if (showRationales) {
                            AlertDialog.Builder(ctx)
                                .setTitle(permission.rationaleTitle)
                                .setMessage(permission.errorRationale)
                                .setCancelable(false)
                                .setPositiveButton(R.string.retry) { _, _ ->
                                    requestPermission(permission.id, callback)
                                }
                                .setNegativeButton(R.string.cancel) { _, _ ->
                                    permissionRequestsMap.remove(requestCode)
                                    callback.onPermissionIgnored()
                                }.show()
                        } else {
                            // Rationales are no longer allowed, so the system will not prompt
                            // again. The only routes left are accepting the denial or changing the
                            // grant in settings.
                            AlertDialog.Builder(ctx)
                                .setTitle(permission.rationaleTitle)
                                .setMessage(permission.errorRationale)
                                .setCancelable(false)
                                .setPositiveButton(R.string.ok) { _, _ ->
                                    permissionRequestsMap.remove(requestCode)
                                    callback.onPermissionDenied()
                                }
                                .setNegativeButton(R.string.settings) { _, _ ->
                                    // Offer the user an out, by giving them a means to allow
                                    // the requested permission by sending them to the settings
                                    // screen.
                                    permissionRequestsMap.remove(requestCode)
                                    // The denial is reported before settings opens. A grant made
                                    // in settings is not reported back through this callback.
                                    callback.onPermissionDenied()
                                    val activity = activity
                                    if (activity != null) {
                                        val intent = Intent()
                                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        // Builds a package-scheme URI from the activity's package
                                        // name, so the settings screen opens for this app.
                                        intent.data = Uri.fromParts("package", activity.packageName, null)
                                        startActivity(intent)
                                    }
                                }.show()
                        }
                    }
                }
            } else {
                // Entry stays in the map here; it is replaced by the next request with this code.
                callback.onPermissionGranted()
            }
        }
        // Called on every path, including unknown codes and empty results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
