/*
 * Immutable pairing of a String label with an Integer value, both set once in the constructor and
 * only read back.
 */
package com.bridabex.goops.viewmodel;

public final class LabeledValue extends ComposeStableBase {
    public static final int $stable = 0;

    private final String label;
    /**
     * Boxed Integer, so this field can hold null as well as a number.
     */
    private final Integer value;

    public LabeledValue(String label, Integer value) {
        this.label = label;
        this.value = value;
    }

    public final Integer getValue() {
        return value;
    }

    public final String getLabel() {
        return label;
    }
}
