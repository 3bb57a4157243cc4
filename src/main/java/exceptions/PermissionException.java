package exceptions;

/**
 * Thrown when a permission the push SDK needs is missing from the manifest.
 */
public class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }
}
