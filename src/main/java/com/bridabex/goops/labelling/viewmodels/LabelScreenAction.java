/*
 * Enumerates three screen-level actions: batch printing, a triggered sync and a language switch.
 */
package com.bridabex.goops.labelling.viewmodels;

public enum LabelScreenAction {
    BATCH_PRINT,
    SYNC_TRIGGERED,
    SWITCH_LANGUAGE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
