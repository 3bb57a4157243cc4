/*
 * Empty abstract base that settings types such as SettingsStorageSummary extend.
 */
package com.bridabex.goops.data;

public abstract class SettingsBase {
    public static final int $stable = 0;
}
