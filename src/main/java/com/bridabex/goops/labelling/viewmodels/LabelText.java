/*
 * Holds one string that is set at construction and read back through getText.
 */
package com.bridabex.goops.labelling.viewmodels;

public class LabelText {
    public static final int $stable = 0;

    private final String text;

    public LabelText(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
