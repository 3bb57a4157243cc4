/*
 * Static checks that either return the checked object or throw.
 */
package app.functional;

public abstract class Preconditions {

    public static Object checkObject(Object obj) {
        // Throws NullPointerException when obj is null
        obj.getClass();

        return obj;
    }

    public static Object checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }

    /**
     * The message is a String.format pattern that is filled from args only when the check fails,
     * so a passing check does no formatting.
     */
    public static void checkState(boolean value, String message, Object... args) {
        if (!value) {
            throw new IllegalStateException(String.format(message, args));
        }
    }
}
