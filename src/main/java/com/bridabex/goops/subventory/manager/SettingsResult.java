package com.bridabex.goops.subventory.manager;

import org.json.JSONObject;

import java.util.Date;

/**
 * A settings response split into the settings object and the time it was last modified; either
 * may be null (see SettingsManager.settingsWithResponseJSON).
 */
public class SettingsResult {

    public final JSONObject json;
    public final Date date;

    public SettingsResult(JSONObject json, Date date) {
        this.json = json;
        this.date = date;
    }
}
