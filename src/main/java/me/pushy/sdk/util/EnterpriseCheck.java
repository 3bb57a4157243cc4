package me.pushy.sdk.util;

import android.content.Context;

public abstract class EnterpriseCheck {
    public static boolean isEnterprise(Context context) {
        // Get the preference set by the user
        String apiEndpoint = Preferences.getString("pushyEnterpriseAPIEndpoint", null, context);

        // Simply return non-null check
        return apiEndpoint != null;
    }
}
