/*
 * Holds a fixed false assertion flag and four per-thread DecimalFormat slots.
 */
package app.timing;

import java.text.DecimalFormat;

public abstract class DurationFormatting {

    private static final boolean durationAssertionsEnabled = false;

    /**
     * Each slot gets its own ThreadLocal with no initial value, so get returns null on a thread
     * until that thread sets a format.
     */
    private static final ThreadLocal<DecimalFormat>[] precisionFormats = new ThreadLocal[4];

    static {
        for (int i = 0; i < precisionFormats.length; i++) {
            precisionFormats[i] = new ThreadLocal<>();
        }
    }

    public static final boolean isDurationAssertionsEnabled() {
        return durationAssertionsEnabled;
    }
}
