/*
 * Location flags, each paired with a camel-case rawValue string; for example, LooseOnly maps to
 * "looseOnly".
 */
package com.bridabex.goops.subventory.manager;

public enum LocationFlag {
        Cool("cool"),
        LooseOnly("looseOnly"),
        ReverseEntry("reverseEntry"),
        Delivery("delivery"),
        AllowParentRows("allowParentRows"),;


    public String rawValue;

    LocationFlag(String rawValue) {
        this.rawValue = rawValue;
    }
}
