/*
 * Unchecked exception that wraps any Throwable as its cause.
 */
package app.markup;

public final class RuntimeWrapper extends RuntimeException {
    public RuntimeWrapper(Throwable cause) {
        super(cause);
    }
}
