// Stand-in for the terminal storage-location service (a device's SDK): see README
package storage;

import android.content.Context;

import exceptions.LocationException;

/**
 * The terminal's printer storage location. There is no terminal service on this machine: it is
 * never available, the default is the app's own files folder, and asking the service fails.
 */
public final class StorageLocator {

    /** A location the service reports. */
    public static final class Location {
        public final String value;

        public Location(String value) {
            this.value = value;
        }
    }

    private StorageLocator() {
    }

    public static boolean isAvailable(Context context) {
        return false;
    }

    public static String getDefaultLocation(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static Location getLocation(Context context) throws LocationException {
        throw new LocationException("no terminal storage service");
    }

    public static void commit(Context context) throws LocationException {
        throw new LocationException("no terminal storage service");
    }
}
