/*
 * Static conversions between user amounts and pixels for a dots-per-inch value: MODE_FIXED
 * multiplies by dpi/2.54, treating amounts as centimetres, MODE_SCALED by dpi as inches, and
 * MODE_NONE takes them as pixels. Results truncate toward zero, and a false allowZero raises
 * anything below 1 to 1.
 */
package app.layout2;

public abstract class Units
{
    public static final int MODE_NONE = 0;

    public static final int MODE_FIXED = 1;

    public static final int MODE_SCALED = 2;

    public static float toInches(float value) {
        return value / 2.54F;
    }

    public static int fitPixels(float f, boolean allowZero) {
        return !allowZero && f < 1.0F ? 1 : (int) f;
    }

    /**
     * At 72 dpi an amount of 2.0 gives (int)(2.0 × 28.35) = 56 pixels, while 0.01 gives 0, raised
     * to 1 unless allowZero.
     */
    public static int scaledPixels(int dpi, float amount, boolean allowZero) {
        int pixels = (int) (amount * Units.toInches(dpi));

        return !allowZero && pixels < 1 ? 1 : pixels;
    }

    public static float inverseScale(int dpi, int amount) {
        return amount / Units.toInches(dpi);
    }

    public static int scaledFromInches(int dpi, float amount, boolean allowZero) {
        return Units.scaledPixels(dpi, (float)(amount * 2.54), allowZero);
    }

    /**
     * Divides out both factors, giving about amount / dpi, e.g. 144 pixels at 72 dpi is about 2.
     */
    public static float inchesFromPixels(int dpi, int amount) {
        return Units.inverseScale(dpi, amount) / 2.54F;
    }
}
