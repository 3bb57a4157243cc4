package config;

import android.Manifest;

/**
 * Manifest permissions the push SDK checks before it runs: network access and network state.
 */
public abstract class PermissionConstants {
    public static final String[] REQUIRED_MANIFEST_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
}
