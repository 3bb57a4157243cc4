/*
 * IOException base that keeps the cause in its own field and returns it from getCause, since the
 * superclass is built with the message alone.
 */
package error;

import java.io.IOException;

public abstract class WrappedIOException extends IOException {
    private static final long serialVersionUID = 1L;
    private final Throwable cause;

    public WrappedIOException(final String message, final Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

}
