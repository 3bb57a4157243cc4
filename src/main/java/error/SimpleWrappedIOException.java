/*
 * Concrete WrappedIOException that only passes its message and cause to the parent constructor.
 */
package error;

public class SimpleWrappedIOException extends WrappedIOException {
    private static final long serialVersionUID = 1L;

    public SimpleWrappedIOException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
