/*
 * Maps each feature that needs a runtime permission to a numbered request and the Android
 * permissions and string resources it uses. Callers get a constant from a feature, or back from
 * its number with fromCode, then call getPermission to build the RuntimePermission, which resolves
 * the texts from the application context on each call. The Bluetooth permissions are chosen once,
 * when the enum is first loaded, from the device's SDK level. Whether a permission is optional is
 * the only flag the constants set; getPermission derives the rest from it and from whether a
 * pre-explanation is given.
 */
package com.bridabex.goops.helpers;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;

import app.camera.RuntimePermission;

/**
 * The runtime permissions the app asks for, one constant a feature that needs it. Each builds the
 * RuntimePermission that PermissionManager requests, with its title and explanations from the
 * strings; code identifies the constant in an intent and is its request code.
 */
public enum PermissionType {
    /**
     * The permission list is fixed at class load: on Android 12 and up it is the Bluetooth scan
     * and connect pair, below that the same two location permissions that LOCATION_PRINTING
     * requests.
     */
    BLUETOOTH(101, bluetoothPermissions(), R.string.permission_printing_bluetooth_scan_title,
            R.string.permission_printing_bluetooth_scan_pre_explanation,
            R.string.permission_printing_bluetooth_scan_post_explanation_partially_denied,
            R.string.permission_printing_bluetooth_scan_post_explanation_permanently_denied, false),
    LOCATION_PRINTING(102, locationPermissions(), R.string.permission_printing_location_title,
            R.string.permission_printing_location_pre_explanation,
            R.string.permission_printing_location_post_explanation_partially_denied,
            R.string.permission_printing_location_post_explanation_permanently_denied, false),
    LOCATION_WEATHER(103, locationPermissions(), R.string.permission_weather_location_title,
            R.string.permission_weather_location_pre_explanation,
            R.string.permission_weather_location_pre_explanation_partially_denied,
            R.string.permission_weather_location_pre_explanation_permanently_denied, true),
    LOCATION_CHECKLIST(104, locationPermissions(), R.string.permission_checklist_location_title,
            R.string.permission_location_pre_explanation,
            R.string.permission_location_post_explanation_partially_denied,
            R.string.permission_location_post_explanation_permanently_denied, true),
    /**
     * A 0 pre-explanation means none: getPermission then passes null for its text and false for
     * the last flag, so these camera requests carry no pre-explanation text.
     */
    CAMERA_PRICING(105, new String[]{Manifest.permission.CAMERA}, R.string.permission_camera_scan_title, 0,
            R.string.permission_camera_scan_post_explanation_partially_denied,
            R.string.permission_camera_scan_post_explanation_permanently_denied, false),
    CAMERA_PREPPING(106, new String[]{Manifest.permission.CAMERA}, R.string.permission_camera_scan_title, 0,
            R.string.permission_camera_scan_post_explanation_partially_denied,
            R.string.permission_camera_scan_post_explanation_permanently_denied, true),
    CAMERA_CHECKLIST(107, new String[]{Manifest.permission.CAMERA}, R.string.permission_camera_checklist_title, 0,
            R.string.permission_camera_checklist_post_explanation_partially_denied,
            R.string.permission_camera_checklist_post_explanation_permanently_denied, true),
    CAMERA_LOGIN(108, new String[]{Manifest.permission.CAMERA}, R.string.permission_camera_scan_title, 0,
            R.string.permission_camera_scan_post_explanation_partially_denied,
            R.string.permission_camera_scan_post_explanation_permanently_denied, true),
    READ_WRITE_EXTERNAL_STORAGE_GENERIC(109,
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            R.string.permission_external_storage_title,
            R.string.permission_external_storage_pre_explanation,
            R.string.permission_external_storage_post_explanation_partially_denied,
            R.string.permission_external_storage_post_explanation_permanently_denied, false),
    READ_PHONE_STATE_GENERIC(110, new String[]{Manifest.permission.READ_PHONE_STATE},
            R.string.permission_read_phone_state_title,
            R.string.permission_read_phone_state_pre_explanation,
            R.string.permission_read_phone_state_post_explanation_partially_denied,
            R.string.permission_read_phone_state_post_explanation_permanently_denied, false),
    READ_PHONE_STATE_TIMERS(111, new String[]{Manifest.permission.READ_PHONE_STATE},
            R.string.permission_read_phone_state_timers_title,
            R.string.permission_read_phone_state_timers_pre_explanation,
            R.string.permission_read_phone_state_post_explanation_partially_denied,
            R.string.permission_read_phone_state_post_explanation_permanently_denied, true);

    /**
     * Request codes run 101 to 111, one per constant; fromCode and any result handler match on
     * them, so a new constant needs a code no other constant uses.
     */
    private final int code;
    private final String[] androidPermissions;
    /**
     * String resource ids, resolved only in getPermission.
     */
    private final int title;
    private final int preExplanation;
    private final int partiallyDenied;
    private final int permanentlyDenied;
    /**
     * Passed to RuntimePermission twice, once negated, so the two flags are never both true or
     * both false.
     */
    private final boolean optional;

    PermissionType(int code, String[] androidPermissions, int title, int preExplanation,
                   int partiallyDenied, int permanentlyDenied, boolean optional) {
        this.code = code;
        this.androidPermissions = androidPermissions;
        this.title = title;
        this.preExplanation = preExplanation;
        this.partiallyDenied = partiallyDenied;
        this.permanentlyDenied = permanentlyDenied;
        this.optional = optional;
    }

    public int getCode() {
        return code;
    }

    /** The permission to request, with its texts read from the app's strings. */
    public RuntimePermission getPermission() {
        // Strings are looked up at each call rather than at class load, so the texts follow the
        // app's current resources.
        Context context = SubWayApplication.getAppContext();
        return new RuntimePermission(
                code,
                androidPermissions,
                context.getString(title),
                preExplanation != 0 ? context.getString(preExplanation) : null,
                context.getString(partiallyDenied),
                context.getString(permanentlyDenied),
                !optional,
                optional,
                preExplanation != 0);
    }

    /**
     * Linear scan of the constants; for example 105 gives CAMERA_PRICING, while a code no constant
     * has, such as 100, gives null, which callers must handle.
     */
    public static PermissionType fromCode(int code) {
        for (PermissionType type : values()) {
            if (type.code == code) return type;
        }
        return null;
    }

    // Android 12 split the Bluetooth scan and connect permissions from location.
    private static String[] bluetoothPermissions() {
        // Build.VERSION_CODES.S is API level 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return locationPermissions();
    }

    private static String[] locationPermissions() {
        // Builds a new array on each call, so each location constant, and BLUETOOTH below Android
        // 12, holds its own copy.
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
