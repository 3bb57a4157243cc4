/*
 * Two log severity levels, Warning and Error, in that order.
 */
package com.bridabex.goops.data;

public enum LogSeverity {
    Warning,
    Error;
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
