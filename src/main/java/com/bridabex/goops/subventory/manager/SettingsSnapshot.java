/*
 * Pairs a settings JSON object with its last-modified date, either of which parseSettingsSnapshot
 * may leave null.
 */
package com.bridabex.goops.subventory.manager;

import java.util.Date;

import org.json.JSONObject;

public class SettingsSnapshot {
    public JSONObject settingsJson;
    public Date lastModified;

    public SettingsSnapshot(JSONObject settingsJson, Date lastModified) {
        this.settingsJson = settingsJson;
        this.lastModified = lastModified;
    }
}
