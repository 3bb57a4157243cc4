/*
 * Lists five arrow alignment choices; ENTRIES holds them in declaration order.
 */
package com.bridabex.goops.composeUI.components;

public enum ArrowAlignment {
    NONE, START, END, CENTER, CENTER_TEXT_ARROW_START;
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
