/*
 * Row kinds, each carrying a fixed int code from 0 to 5 that matches its declaration position.
 */
package com.bridabex.goops.data;

public enum RowType {
    HEADER(0),
    ROW(1),

    STORAGE_SUMMARY(2),
    HTML(3),
    REMOTE_PRINTING(4),
    EDIT_TEXT(5);
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int code;

    RowType(int type) {
        this.code = type;
    }
    /**
     * Returns the explicit code; for example, REMOTE_PRINTING gives 4.
     */
    public final int getCode() {
        return code;
    }
}
