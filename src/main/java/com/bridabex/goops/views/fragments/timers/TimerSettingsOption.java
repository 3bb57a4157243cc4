/*
 * Enumerates two timer settings entries, each tied to a StringResources2 label id that getLabelRes
 * returns.
 */
package com.bridabex.goops.views.fragments.timers;

import com.bridabex.goops.StringResources2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimerSettingsOption
{
    COLOR_SETTINGS(StringResources2.dynamic_timer_ring_color),
    TIME_FORMAT_SETTINGS(StringResources2.timer_settings_time_format);

    private final int labelRes;
    /**
     * Built once from values() at class init, keeping declaration order, so COLOR_SETTINGS comes
     * first.
     */
    private static final EnumEntries<TimerSettingsOption> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private TimerSettingsOption(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
