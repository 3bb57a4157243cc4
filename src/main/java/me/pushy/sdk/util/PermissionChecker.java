package me.pushy.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import config.PermissionConstants;
import exceptions.PermissionException;

public abstract class PermissionChecker {
    public static void verifyManifestPermissions(Context context) throws PermissionException {
        // Developer explicitly enabled or disabled this feature
        boolean permissionVerification = Preferences.getBoolean("pushyPermissionVerification", true, context);

        // Permission verification disabled
        if (!permissionVerification) {
            // Warn that it's disabled
            SdkLog.debug("Warning: AndroidManifest permission verification disabled by developer");
        }

        // Loop through all required permissions and ensure we're allowed to use them
        for (String permission: PermissionConstants.REQUIRED_MANIFEST_PERMISSIONS) {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            // Permission not granted, build error message
            String errorMessage = "Error: " + permission + " is missing from your AndroidManifest.xml.";

            // Throw error message
            if (permissionVerification) {
                throw new PermissionException(errorMessage);
            }

            // Log error and continue executing
            SdkLog.error(errorMessage);
        }
    }
}
