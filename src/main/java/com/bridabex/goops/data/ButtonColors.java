/*
 * Immutable bundle of four color values stored as longs plus a border width, set once in the
 * constructor and read back through getters.
 */
package com.bridabex.goops.data;

public final class ButtonColors {
    public static final int $stable = 0;
    /**
     * Colors are kept as raw longs and stored without any check, so any long value, 0 included,
     * passes through unchanged.
     */
    private final long containerColor;
    private final long contentColor;
    private final long disabledColor;
    private final long disabledContentColor;
    /**
     * A plain float with no unit conversion or range check applied here.
     */
    private final float borderWidth;

    public ButtonColors(
                 long containerColor,
                long contentColor,
                long disabledColor,
                long disabledContentColor,
                float borderWidth){


        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.disabledContentColor = disabledContentColor;
        this.borderWidth = borderWidth;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final long getDisabledContentColor() {
        return this.disabledContentColor;
    }

    public final long getDisabledColor() {
        return this.disabledColor;
    }

    public final long getContainerColor() {
        return this.containerColor;
    }

    public final long getContentColor() {
        return this.contentColor;
    }
}
