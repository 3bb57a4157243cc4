package me.pushy.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import me.pushy.sdk.lib.jackson.databind.DeserializationFeature;
import me.pushy.sdk.lib.jackson.databind.ObjectMapper;

public abstract class SdkState {
    static ObjectMapper mMapper;

    static SharedPreferences mSettings;
    public static ObjectMapper getMapper() {
        // Instantiate only once
        if (mMapper == null) {
            // Instantiate new Jackson mapper
            mMapper = new ObjectMapper();

            // Ignore unrecognized fields returned by the API
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }

        // Return instance
        return mMapper;
    }

    public static SharedPreferences getSettings(Context context) {
        // Instantiate only once
        if (mSettings == null) {
            // Retrieve default shared preferences object
            mSettings = PreferenceManager.getDefaultSharedPreferences(context);
        }

        // Return instance
        return mSettings;
    }
}
