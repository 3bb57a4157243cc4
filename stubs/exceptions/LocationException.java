// Stand-in for the terminal storage-location service's exception (a device's SDK): see README
package exceptions;

/** Thrown when the terminal cannot tell or keep its storage location. */
public class LocationException extends Exception {
    public LocationException(String message) {
        super(message);
    }
}
