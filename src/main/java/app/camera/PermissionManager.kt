/*
 * Runs Android runtime permission requests for a fragment or an activity, and follows up on
 * denials with dialogs. requestPermission stores the caller's callback under the permission's
 * request code, may show a one-time explanation, and then asks the system. The host must pass the
 * system's answer to onRequestPermissionsResult, which looks up that callback. Each result is
 * written to a shared-preferences history keyed by request code, 0 for granted and -1 for denied.
 * The previous entry decides whether a denial leads to a retry dialog or to a dialog that points
 * to settings. The static helpers read the same history and the current grant state without
 * needing an instance.
 */
package app.camera

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.StringIds
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

/**
 * context is used for the dialogs and the stored history, and nothing is requested when it is
 * null. Requests go through fragment when it is set and through activity when it is set.
 * startSettingsIntent acts only when exactly one of the two is set. For permanent denials,
 * useAlertDialog picks the blocked dialog over the settings dialog.
 */
class PermissionManager(
    private val context: Context?,
    private val fragment: Fragment?,
    private val activity: Activity?,
    private val useAlertDialog: Boolean
) {
    companion object {
        /**
         * Checks whether one Android permission is granted.
         */
        fun hasPermission(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /**
         * The form callers use with a PermissionType's RuntimePermission: all its Android
         * permissions are granted.
         */
        fun hasPermission(context: Context, permission: RuntimePermission): Boolean =
            areAllGranted(context, permission)

        /**
         * Checks whether all Android permissions in this RuntimePermission are granted.
         */
        fun areAllGranted(context: Context, permission: RuntimePermission): Boolean {
            // An empty androidPermissions array counts as granted, since all is true on an empty
            // collection.
            return permission.androidPermissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }
        /**
         * Determines permission state from the stored request history.
         */
        fun getPermissionState(context: Context, permission: RuntimePermission): PermissionState {
            // A null map and a missing key both give NOT_REQUESTED. onRequestPermissionsResult
            // writes 0 after a full grant and -1 after any denial, and any other stored value also
            // counts as DENIED.
            val code = AppSharedPreferences.getInstance(context).getPermissionHistoryMap()?.get(permission.requestCode)
            return when(code) {
                null -> PermissionState.NOT_REQUESTED
                0 -> PermissionState.GRANTED
                else -> PermissionState.DENIED
            }
        }

        /**
         * Checks if overlay drawing permission is granted (Android M+).
         */
        fun canDrawOverlays(context: Context): Boolean {
            // Below Android M, overlay drawing needs no runtime grant, so the result is true
            // there; from M on, it is whatever Settings.canDrawOverlays returns.
            return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.canDrawOverlays(context))
        }

        /**
         * Launches the appropriate settings screen for the permission.
         */
        fun startSettingsIntent(fragment: Fragment?, activity: Activity?, permission: RuntimePermission, action: String = Settings.ACTION_APPLICATION_DETAILS_SETTINGS) {
            // Acts only when exactly one host is given; with both or neither it returns without
            // launching anything.
            if ((fragment == null && activity == null) || (fragment != null && activity != null)) return

            val intent = Intent().apply {
                this.action = action
                // The package URI points the settings screen at this app; with the default action,
                // this opens the app details page, where the user can grant permissions.
                data = fragment?.let { Uri.fromParts("package", it.context?.packageName, null) }
                    ?: activity?.let { Uri.fromParts("package", it.packageName, null) }
            }
            // Passing requestCode lets the host's onActivityResult match the return from settings
            // to this permission.
            fragment?.startActivityForResult(intent, permission.requestCode)
            activity?.startActivityForResult(intent, permission.requestCode)
        }
    }

    /**
     * Holds one entry per request code, so a second request with the same code replaces the
     * earlier permission and callback. Dialog buttons remove the entry when they end the flow.
     */
    private val callbacksByRequestCode = hashMapOf<Int, Pair<RuntimePermission, PermissionCallback>>()
    /**
     * Records that the pre-explanation dialog was shown for a code, so it appears at most once per
     * code for this instance, retries included.
     */
    private val rationaleShownByRequestCode = hashMapOf<Int, Boolean>()

    private fun isRationaleShown(permission: RuntimePermission): Boolean {
        return rationaleShownByRequestCode[permission.requestCode] ?: false
    }

    /**
     * Used for permanent denials when useAlertDialog is set, and it offers no way to settings.
     * Callers pass isOptional as showOkButton, so only optional permissions get an OK button,
     * which ends the flow as ignored.
     */
    private fun showBlockedDialog(permission: RuntimePermission, requestCode: Int, callback: PermissionCallback, showOkButton: Boolean) {
        AlertDialog.Builder(context)
            .setTitle(permission.permissionTitle)
            .setMessage(StringIds.please_contact_your_administrator_to_enable_this_permission)
            .setCancelable(false)
            .apply { if (showOkButton) setPositiveButton(StringIds.ok) { _, _ ->
                callbacksByRequestCode.remove(requestCode)
                callback.onPermissionIgnored()
            } }
            .show()
    }

    private fun showDeniedDialog(permission: RuntimePermission, requestCode: Int, callback: PermissionCallback, showOkButton: Boolean) {
        AlertDialog.Builder(context)
            .setTitle(permission.permissionTitle)
            .setMessage(permission.postExplanationRationalePermanentlyDenied)
            .setCancelable(false)
            .apply {
                // Removes the entry and reports the denial before launching settings, so the
                // callback runs before the user has done anything in settings.
                setNegativeButton(StringIds.settings) { _, _ ->
                    callbacksByRequestCode.remove(requestCode)
                    callback.onPermissionDenied()
                    startSettingsIntent(fragment, activity, permission)
                }
                if (showOkButton) setPositiveButton(StringIds.ok) { _, _ ->
                    callbacksByRequestCode.remove(requestCode)
                    callback.onPermissionIgnored()
                }
            }
            .show()
    }

    /**
     * Retry goes back through requestPermission, which stores the callback again and asks the
     * system at once, because the explanation was already shown. Callers pass isOptional as
     * showIgnoreButton, so only optional permissions get Ignore, which ends the flow.
     */
    private fun showRetryDialog(permission: RuntimePermission, callback: PermissionCallback, requestCode: Int, showIgnoreButton: Boolean) {
        AlertDialog.Builder(context)
            .setTitle(permission.permissionTitle)
            .setMessage(permission.postExplanationRationalePartiallyDenied)
            .setCancelable(false)
            .setPositiveButton(StringIds.retry) { _, _ -> requestPermission(permission, callback) }
            .apply {
                if (showIgnoreButton) setNegativeButton(StringIds.ignore) { _, _ ->
                    callbacksByRequestCode.remove(requestCode)
                    callback.onPermissionIgnored()
                }
            }
            .show()
    }

    /**
     * A fragment request returns to the fragment's onRequestPermissionsResult and an activity
     * request returns to the activity's. Both carry the permission's requestCode, which the result
     * handler uses as its key.
     */
    private fun requestPermissionNow(permission: RuntimePermission) {
        fragment?.requestPermissions(permission.androidPermissions, permission.requestCode)
        activity?.let { ActivityCompat.requestPermissions(it, permission.androidPermissions, permission.requestCode) }
    }

    /**
     * Returns whether a rationale should be shown, or null when there is no host to ask.
     */
    private fun shouldShowRationale(permission: String): Boolean? {
        // The fragment is asked first, and the activity only on Android M and later. The caller
        // counts only true as a rationale, so null has the same effect as false.
        return when {
            fragment != null -> fragment.shouldShowRequestPermissionRationale(permission)
            activity != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M -> activity.shouldShowRequestPermissionRationale(permission)
            else -> null
        }
    }

    /**
     * Должен вызываться из onRequestPermissionsResult.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for request codes with no stored callback are ignored.
        callbacksByRequestCode[requestCode]?.let { (permission, callback) ->
            val granted = grantResults.toMutableList()
            // An empty result is handled as a denied grant, and so stored as a denial (-1) below.
            if(granted.isEmpty()) {
                granted.add(PackageManager.PERMISSION_DENIED)
            }
            if (granted.any { it != PackageManager.PERMISSION_GRANTED }) {
                // For example, if the system offers no rationale for any of the permissions and
                // the previous stored result was -1, the denial is treated as permanent.
                val rationaleResults = permissions.map { shouldShowRationale(it) }
                val anyRationaleAvailable = rationaleResults.any { it == true }
                // The history is read before the new -1 is written below, so it reflects the
                // previous result. A first denial finds no entry or 0, gives false and leads to
                // the retry dialog. A second denial with no rationale gives true. Without a
                // context this is false.
                val permanentlyDenied = context?.let {
                    AppSharedPreferences.getInstance(it).getPermissionHistoryMap()?.get(requestCode) == -1
                } ?: false
                // An optional permission without insist gets no dialog here and no callback method
                // runs; only the history is updated.
                if(permission.insist || !permission.isOptional) {
                    if (anyRationaleAvailable || !permanentlyDenied) {
                        showRetryDialog(permission, callback, requestCode, permission.isOptional)
                    } else {
                        // isOptional decides whether these dialogs offer a button that ends the
                        // flow as ignored.
                        if (useAlertDialog) showBlockedDialog(permission, requestCode, callback, permission.isOptional)
                        else showDeniedDialog(permission, requestCode, callback, permission.isOptional)
                    }
                }
                context?.let { AppSharedPreferences.getInstance(it).updatePermissionHistory(permission.requestCode, -1) }
            } else {
                // A full grant stores 0, which getPermissionState reads as GRANTED.
                context?.let { AppSharedPreferences.getInstance(it).updatePermissionHistory(permission.requestCode, 0) }
                callback.onPermissionGranted()
            }
        }
    }

    fun requestPermission(permission: RuntimePermission, callback: PermissionCallback) {
        // Without a context nothing happens, and the callback is not even stored.
        context?.let { ctx ->
            callbacksByRequestCode[permission.requestCode] = Pair(permission, callback)
            val notGrantedCount = permission.androidPermissions.count {
                ContextCompat.checkSelfPermission(ctx, it) != PackageManager.PERMISSION_GRANTED
            }
            // When everything is already granted, the callback runs at once, no system request is
            // made and the history is left unchanged.
            if (notGrantedCount == 0) {
                callback.onPermissionGranted()
                return@let
            }
            // The explanation dialog has only OK, which sends the system request. It cannot be
            // cancelled, so the user must go through it.
            if (permission.requireExplanation && !isRationaleShown(permission)) {
                rationaleShownByRequestCode[permission.requestCode] = true
                AlertDialog.Builder(ctx)
                    .setTitle(permission.permissionTitle)
                    .setMessage(permission.preExplanationRationale)
                    .setCancelable(false)
                    .setPositiveButton(StringIds.ok) { _, _ -> requestPermissionNow(permission) }
                    .show()
            } else {
                requestPermissionNow(permission)
            }
        }
    }

    /**
     * onPermissionGranted follows a full grant or an already granted permission.
     * onPermissionDenied follows the Settings button of the denied dialog. onPermissionIgnored
     * follows the OK or Ignore buttons.
     */
    interface PermissionCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
        fun onPermissionIgnored()
    }

    /**
     * Gives empty bodies for denial and ignore, so a subclass only has to implement
     * onPermissionGranted.
     */
    abstract class SimplePermissionCallback: PermissionCallback {
        override fun onPermissionDenied() {

        }

        override fun onPermissionIgnored() {

        }
    }
}
