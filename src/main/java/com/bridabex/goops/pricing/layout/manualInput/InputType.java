/*
 * Enumerates four manual-input kinds, each carrying a fixed integer code from 0 to 3 that getValue
 * returns.
 */
package com.bridabex.goops.pricing.layout.manualInput;

public enum InputType {
    TEXT(0),
    DATE(1),
    NUMBER(2),
    LIST(3);

    private final int value;

    InputType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
