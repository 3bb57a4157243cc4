/*
 * Three scan outcomes, each pairing a readable label with a short numeric code string.
 */
package com.bridabex.goops.helpers;

public enum ScanResult2 {
    FAIL("Scan Fails", "3"),
    PASS_PRODUCT_EXISTS("Scan Pass - Product Exists", "1"),
    PASS_NO_PRODUCT("Scan Pass - Product does not Exist", "2");

    private static final kotlin.enums.EnumEntries<ScanResult2> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String code;

    private final String label;

    /**
     * Arguments come label first and code second, so FAIL carries label "Scan Fails" and code "3".
     */
    ScanResult2(String label, String code) {
        this.label = label;
        this.code = code;
    }

    public static kotlin.enums.EnumEntries<ScanResult2> getEntries() {
        return $ENTRIES;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }
}
