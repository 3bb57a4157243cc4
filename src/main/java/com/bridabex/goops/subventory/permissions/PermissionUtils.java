/*
 * Checks, explains and requests Android runtime permissions for an Activity or a Fragment, and
 * offers helpers to read grant results and to open the app's system settings page.
 * requestPermissions clears two static lists and fills them through checkPermission. It then does
 * one of three things: calls back at once when nothing is missing, requests the missing
 * permissions directly, or first shows an indefinite snackbar whose action starts the request. The
 * lists hold only the state of the latest requestPermissions call. The result of a request is not
 * reported here; the caller reads it in its own permission-result callback, where
 * isPermissionGranted can decode the arrays.
 */
package com.bridabex.goops.subventory.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.bridabex.goops.R;

import java.util.ArrayList;

public class PermissionUtils {

    /**
     * Request codes that go to the system with a permission request or a settings launch, so the
     * caller can tell the flows apart in its result callback; the values run from 0 to 9 and are
     * all distinct.
     */
    public static final int REQUEST_CAMERA             = 0x00;
    public static final int REQUEST_STORAGE            = 0x01;
    public static final int REQUEST_STORAGE_ACTIVITY_RESULT = 0x02;
    public static final int REQUEST_GET_ACCOUNTS        = 0x03;
    public static final int REQUEST_GET_ACCOUNTS_ACTIVITY_RESULT = 0x04;
    public static final int REQUEST_CAMERA_ACTIVITY_RESULT = 0x05;
    public static final int REQUEST_READ_WRITE_CALENDAR         = 0x06;
    public static final int REQUEST_CALENDAR_ACTIVITY_RESULT = 0x07;
    public static final int REQUEST_MICROPHONE            = 0x08;
    public static final int READ_PHONE_STATE            = 0x09;

    public static final String TAG = "PermissionUtils";
    // added here for checking the permissions in a loop
    private static ArrayList<String> permissionsList = new ArrayList<>();
    /**
     * Both lists are shared by every call and both overloads. requestPermissions clears and
     * refills them, so the snackbar action requests a copy of permissionsList taken when the
     * snackbar is shown.
     */
    private static ArrayList<String> permissionNeeded = new ArrayList<>();

    /**
     * Add the permission to a list which needs to be requested.
     */
    private static void checkPermission(@NonNull Activity context, @NonNull String permission) {
        // Only permissions not yet granted go into permissionsList. A rationale name is added only
        // when the platform reports that a rationale should be shown for that permission.
        if (ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)){
                // permissionFriendlyName returns null for any permission outside its switch, so
                // this list can hold nulls; the message loop skips them.
                permissionNeeded.add(permissionFriendlyName(context, permission));
            }
        } else {
            Log.i(TAG, String.format("Permission %s has already been granted", permission));
        }
    }

    /**
     * Add the permission to a list which needs to be requested.
     */
    private static void checkPermission(@NonNull Fragment fragment, @NonNull String permission) {
        // Same as the Activity version, but the grant check uses the fragment's context and the
        // rationale query goes through the fragment; getContext() needs the fragment to be
        // attached.
        if (ContextCompat.checkSelfPermission(fragment.getContext(),permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (fragment.shouldShowRequestPermissionRationale(permission)){
                permissionNeeded.add(permissionFriendlyName(fragment.getContext(), permission));
            }
        } else {
            Log.i(TAG, String.format("Permission %s has already been granted", permission));
        }
    }


    public static void requestPermissions(@NonNull final Activity activity, @NonNull final String[] permissions, final int requestCode, @NonNull View view, @NonNull PermissionCallback callback) {
        // A null argument makes the whole call do nothing: no list is touched and no callback
        // runs.
        if(activity != null && permissions != null && view != null && callback != null) {
            // Clearing first makes both lists reflect only the permissions passed to this call.
            permissionsList.clear();
            permissionNeeded.clear();
            // Loop through and check if we've got the permission.
            for (String permission : permissions) {
                checkPermission(activity, permission);
            }

            // An empty permissionsList means every permission is granted; otherwise a non-empty
            // permissionNeeded decides between showing the snackbar first and requesting straight
            // away.
            if (permissionsList.size() > 0) {
                // Need to request a permission
                // Check Permission Needed Dialog is required or not
                if (permissionNeeded.size() > 0) {
                    // Generate Message
                    String msg = activity.getString(R.string.ok);
                    // Names are added only when non-empty, separated by ", ".
                    // Example: the names "Camera" and "Storage" give the rationale text followed
                    // by " Camera, Storage".
                    String message = activity.getString(R.string.permission_rational_message);
                    String separator = " ";
                    for (int i = 0; i < permissionNeeded.size(); i++) {
                        // If every rationale name is null or empty, permissionNeeded is still
                        // non-empty, so the snackbar shows the rationale text alone with no names
                        // after it.
                        if (!TextUtils.isEmpty(permissionNeeded.get(i))) {
                            message = message + separator + permissionNeeded.get(i);
                            separator = ", ";
                        }
                    }
                    final ArrayList<String> missingPermissions = new ArrayList<>(permissionsList);
                    showSnackBar(view, message, msg, Snackbar.LENGTH_INDEFINITE, new SnackBarCallback() {
                        @Override
                        public void onSnackBarOK() {
                            Log.i(TAG, "Permissions have NOT been granted. Requesting permissions.");
                            // Requests every missing permission, not only the permissions
                            // that needed a rationale.
                            requestPermissionsInternal(activity, missingPermissions, requestCode);
                        }

                        @Override
                        public void onSnackBarDismissed() {
                        }
                    });
                } else {
                    // Request the Permissions directly.
                    Log.i(TAG, "Permissions have not been granted yet. Request them directly.");
                    // toArray copies the shared list at once, so later clears of permissionsList
                    // do not change this request.
                    requestPermissionsInternal(activity, permissionsList, requestCode);
                }
            } else {
                // Permissions are already granted.
                Log.i(TAG, "Permissions have been already granted. Hurray!");
                // This is the only call made on callback. When a request is made, its outcome
                // arrives through the host's permission-result callback instead.
                callback.permissionsAlreadyGranted();
            }
        }
    }

    public static void requestPermissions(@NonNull final Fragment fragment, @NonNull final String[] permissions, final int requestCode, @NonNull View view, @NonNull PermissionCallback callback) {
        // Mirrors the Activity overload, but the request goes through fragment.requestPermissions,
        // so the results arrive in the fragment's own permission-result callback.
        if(fragment != null && permissions != null && view != null && callback != null) {
            permissionsList.clear();
            permissionNeeded.clear();
            // Loop through and check if we've got the permission.
            for (String permission : permissions) {
                checkPermission(fragment, permission);
            }

            if (permissionsList.size() > 0) {
                // Need to request a permission
                // Check Permission Needed Dialog is required or not
                if (permissionNeeded.size() > 0) {
                    // Generate Message
                    String msg = fragment.getString(R.string.ok);
                    String message = fragment.getString(R.string.permission_rational_message);
                    String separator = " ";
                    for (int i = 0; i < permissionNeeded.size(); i++) {
                        if (!TextUtils.isEmpty(permissionNeeded.get(i))) {
                            message = message + separator + permissionNeeded.get(i);
                            separator = ", ";
                        }
                    }
                    final ArrayList<String> missingPermissions = new ArrayList<>(permissionsList);
                    showSnackBar(view, message, msg, Snackbar.LENGTH_INDEFINITE, new SnackBarCallback() {
                        @Override
                        public void onSnackBarOK() {
                            Log.i(TAG, "Permissions have NOT been granted. Requesting permissions.");
                            requestPermissionsInternal(fragment, missingPermissions, requestCode);
                        }

                        @Override
                        public void onSnackBarDismissed() {
                        }
                    });
                } else {
                    // Request the Permissions directly.
                    Log.i(TAG, "Permissions have not been granted yet. Request them directly.");
                    requestPermissionsInternal(fragment, permissionsList, requestCode);
                }
            } else {
                // Permissions are already granted.
                Log.i(TAG, "Permissions have been already granted. Hurray!");
                callback.permissionsAlreadyGranted();
            }
        }
    }

    private static void requestPermissionsInternal(@NonNull Activity activity, @NonNull ArrayList<String> permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), requestCode);
    }

    private static void requestPermissionsInternal(@NonNull Fragment fragment, @NonNull ArrayList<String> permissions, int requestCode) {
        fragment.requestPermissions(permissions.toArray(new String[permissions.size()]), requestCode);
    }

    /**
     * Shows a snackbar with an optional action and a dismiss callback.
     */
    public static void showSnackBar(@Nullable View view, @Nullable String message, @Nullable String ok, int duration, @Nullable final SnackBarCallback snackBarCallback) {
        // Nothing is shown when view or message is null. The action is added only when there is a
        // callback and a non-empty ok label. The dismiss callback is attached whenever a callback
        // is given, so a tap on the action runs onSnackBarOK and then onSnackBarDismissed, because
        // the snackbar dismisses itself after its action.
        if(view != null && message != null) {
            Snackbar snackbar = Snackbar.make(view, message, duration);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            if (snackBarCallback != null) {
                if (!TextUtils.isEmpty(ok)) {
                    snackbar.setAction(ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackBarCallback.onSnackBarOK();
                        }
                    });
                }
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        snackBarCallback.onSnackBarDismissed();
                    }
                });
            }
            snackbar.show();
        }
    }

    /**
     * Returns whether a rationale should be shown for the permission.
     */
    public static boolean isPermissionDeniedForever(@Nullable Activity activity, @Nullable String permission) {
        // True only when the activity and permission are non-null and the platform reports that a
        // rationale should be shown; a null input gives false.
        return  activity != null && permission != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
    public static boolean isPermissionDeniedForever(@Nullable Fragment fragment, @Nullable String permission) {
        return  fragment != null && permission != null && fragment.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * A null activity does nothing. Otherwise this opens the system details screen for this app,
     * addressed by a package URI such as package:com.example.app, and the return comes back to
     * onActivityResult with requestCode.
     */
    public static void goToAppSettings(@Nullable Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goToAppSettings(@Nullable Fragment fragment, int requestCode) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Needs an attached fragment, because the package name comes from getContext().
        Uri uri = Uri.fromParts("package", fragment.getContext().getPackageName(), null);
        intent.setData(uri);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * This method returns if a permission has been granted or not.
     */
    public static boolean isPermissionGranted(@NonNull String[] requestPermissions, @NonNull int[] grantResults, @NonNull String permission) {
        // Finds the first entry equal to permission, ignoring case, and reports the grant result
        // at the same index, so both arrays must line up index by index as they do in a
        // permission-result callback. A permission missing from the array gives false. Example:
        // {CAMERA, RECORD_AUDIO} with {GRANTED, DENIED} gives true for CAMERA and false for
        // RECORD_AUDIO.
        boolean status = false;
        for (int i = 0; i < requestPermissions.length; i++) {
            if (permission.equalsIgnoreCase(requestPermissions[i])) {
                status = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                break;
            }
        }
        return status;
    }

    /**
     * This method returns if a permission has been granted or not.
     */
    public static boolean isPermissionGranted(@Nullable Activity activity, @Nullable String permission) {
        // A null activity or a null or empty permission name gives false without asking the
        // platform.
        if (activity == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Method that returns a friendly name for a given permission name.
     * Add your custom permission names.
     */

    private static String permissionFriendlyName(@NonNull Context context, @NonNull String str) {
        // Maps five permissions to display names taken from string resources. Any other
        // permission, such as READ_PHONE_STATE or READ_CALENDAR, returns null, and the message
        // builder skips it.
        String string = null;
        switch(str){
            case Manifest.permission.CAMERA:
                string = context.getString(R.string.camera);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                string = context.getString(R.string.storage);
                break;
            case Manifest.permission.RECORD_AUDIO:
                string = context.getString(R.string.device_microphone);
                break;
            case Manifest.permission.GET_ACCOUNTS:
                string = context.getString(R.string.accounts);
                break;
            case Manifest.permission.WRITE_CALENDAR:
                string = context.getString(R.string.calendar);
                break;


        }
        return string;
    }
}
