/*
 * Decides whether a BLE scan may start. The adapter must exist, be on and enabled, the context
 * must exist, the system must have the BLE feature and location mode must not be off. On Android M
 * and later, coarse location permission must not be denied; the first failing check returns false.
 */
package com.starmicronics.starmgsio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

abstract class BluetoothSupport {
    static boolean isBluetoothReady(Context context, BluetoothAdapter adapter) {
        if (adapter == null) {
            return false;
        }

        if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            return false;
        }

        if (!adapter.isEnabled()) {
            return false;
        }

        if (context == null) {
            return false;
        }

        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }

        // A missing LOCATION_MODE setting is treated as LOCATION_MODE_OFF, which fails the check.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException ignored) {
        }

        if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
            return false;
        }

        // Below API 23 there is no runtime permission to check, so the result is true once the
        // earlier checks pass.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED;
    }
}
