/*
 * Distinguishes hidden from visible on the left or on the right.
 */
package com.bridabex.goops.helpers;

public enum VisibilityState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE;

    private static final kotlin.enums.EnumEntries<VisibilityState> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
