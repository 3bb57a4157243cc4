package exceptions;

/**
 * Thrown when an HTTP request of the push SDK fails, with the cause's message.
 */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
