/*
 * Builds a set of app settings from a JSON object whose values are read as strings. The
 * constructor keeps only non-empty values in a map, then extractAppSettings copies the known keys
 * into the public fields.
 */
package com.bridabex.goops.subventory.settings;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Holds custom app settings read from a JSON object of string values.
 */
public class AppSettings {

    public String defaultPrimaryDCCode = "";   // Default Primary DC Code
    public String demoStoreAccessCode = "";       // Demo Access Code

    public String subventoryVRScheme = "";
    public String androidUpdateVersionPrefix = "";
    public String androidUpdateVersionTitle = "";
    public String androidMinimumBuildComment = "";
    public String androidAppBuildComment = "";

    public String androidAppBuild = "";
    public String androidMinimumBuild = "";


    /**
     * With a null object every field keeps its "" default. Otherwise any key that is missing or
     * has an empty value leaves its field null, because extractAppSettings reads it from the map.
     */
    public AppSettings (JSONObject settings) {
        if (settings == null) {
            return;
        }

        HashMap<String, String> valueMap = new HashMap<String, String>();

        // Only non-empty values are kept
        Iterator<String> it = settings.keys();
        while (it.hasNext()) {
            String key = it.next();
            // optString with a "" fallback turns a value that cannot be read as a string into "",
            // so the empty check below drops it.
            String value = settings.optString(key, "");
            if (!TextUtils.isEmpty(value)) {
                valueMap.put(key, value);
            }
        }

        extractAppSettings(valueMap);
    }

    /**
     * Each HashMap.get returns null for a key absent from the map, so {"androidAppBuild":"120"}
     * sets androidAppBuild to "120" and the other eight fields to null.
     */
    private void extractAppSettings (HashMap<String, String> valueMap) {

        defaultPrimaryDCCode = valueMap.get("defaultPrimaryDCCode");
        demoStoreAccessCode = valueMap.get("demoStoreAccessCode");
        subventoryVRScheme = valueMap.get("subventoryVRScheme");

        androidAppBuild = valueMap.get("androidAppBuild");
        androidAppBuildComment = valueMap.get("androidAppBuildComment");
        androidMinimumBuild = valueMap.get("androidMinimumBuild");
        androidMinimumBuildComment = valueMap.get("androidMinimumBuildComment");
        androidUpdateVersionPrefix = valueMap.get("androidUpdateVersionPrefix");
        androidUpdateVersionTitle = valueMap.get("androidUpdateVersionTitle");
    }

}
