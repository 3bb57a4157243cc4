/*
 * Public data holder for a sheet's code, name, type, key arrays, special keys, rules and item
 * capacity, filled by static factories.
 */
package com.bridabex.goops.subventory.loadconfiguration;

public class SheetInfo {
    public String code;
    public String name;
    public String type;
    public String[] stringKeys;
    public String[] numberKeys;
    public String[] decimalKeys;
    public String deletedKey;
    public String statusKey;
    public String identityKey;
    public String[] rules;
    public int itemCapacity;

    /**
     * Short form that leaves identityKey, deletedKey, statusKey and rules null.
     */
    public static SheetInfo sheetInfoWithCode(String code, String name, String[] stringKeys, String[] numberKeys) {
        return sheetInfoWithCode(code, name, stringKeys, numberKeys, null, null, null, null);
    }

    /**
     * Sets type to master for every sheet it builds and leaves decimalKeys null and itemCapacity
     * 0; arrays are stored as given, not copied.
     */
    public static SheetInfo sheetInfoWithCode(String code, String name, String[] stringKeys, String[] numberKeys, String identityKey, String deletedKey, String statusKey, String[] rules) {
        SheetInfo sheetInfo = new SheetInfo();
        sheetInfo.code = code;
        sheetInfo.name = name;
        sheetInfo.type = "master";
        sheetInfo.stringKeys = stringKeys;
        sheetInfo.numberKeys = numberKeys;
        sheetInfo.deletedKey = deletedKey;
        sheetInfo.statusKey = statusKey;
        sheetInfo.identityKey = identityKey;
        sheetInfo.rules = rules;
        return sheetInfo;
    }
}
