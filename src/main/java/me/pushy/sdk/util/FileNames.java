package me.pushy.sdk.util;

import android.content.Context;

import config.StorageConstants;

public abstract class FileNames {
    /**
     * Used to store enterprise credentials inside separate files, so they don't
     * interfere with SaaS credentials.
     */
    public static String getStoragePath(String filename, Context context) {
        // Enterprise mode discriminator
        if (EnterpriseCheck.isEnterprise(context)) {
            // Prepend a prefix to the actual filename
             filename = "enterprise." + filename;
        }

        // Build path inside the external storage directory for this package
        return StorageConstants.EXTERNAL_STORAGE_DIRECTORY + context.getPackageName() + "/" + filename;
    }

    /**
     * Discriminates between regular and enterprise SharedPreferences name.
     */
    public static String getEnterpriseName(String name, Context context) {
        // Enterprise mode discriminator
        if (EnterpriseCheck.isEnterprise(context)) {
            // Append a suffix to the actual name
            name = name + "Enterprise";
        }

        // Return the resulting name
        return name;
    }
}
