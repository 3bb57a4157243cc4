/*
 * Setting names; each name() is the string key SettingsStore uses.
 */
package com.starmicronics.starmgsio;

public enum SettingKey {
    ZeroPointAdjustment,
}
