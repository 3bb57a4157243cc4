/*
 * Settings entry carrying one int storage medium; equals, hashCode and toString all depend on that
 * int alone, which gives value equality.
 */
package com.bridabex.goops.data;

public final class SettingsStorageSummary extends SettingsBase {
    public static final int $stable = 0;
    private final int storageMedium;

    public SettingsStorageSummary(int storageMedium){
        this.storageMedium = storageMedium;
    }

    public final int getStorageMedium() {
        return this.storageMedium;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null and other SettingsBase subclasses, so only a SettingsStorageSummary
        // with the same medium compares equal.
        if (!(other instanceof SettingsStorageSummary)) {
            return false;
        }
        return this.storageMedium == ((SettingsStorageSummary)other).storageMedium;
    }

    @Override
    public int hashCode() {
        return storageMedium;
    }

    @Override
    public String toString() {
        return "SettingsStorageSummary(storageMedium="+storageMedium+")";
    }
}
