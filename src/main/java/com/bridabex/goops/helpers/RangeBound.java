/*
 * Marks which end of a range something refers to.
 */
package com.bridabex.goops.helpers;

public enum RangeBound {
    Start,
    End;

    private static final kotlin.enums.EnumEntries<RangeBound> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
