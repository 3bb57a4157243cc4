/*
 * Unchecked exception that carries an IOException as its cause.
 */
package app.markup;

import java.io.IOException;

public class IoRuntimeException extends RuntimeException {
    public IoRuntimeException(IOException e) {
        super(e);
    }
}
