// Stand-in for io.realm.exceptions (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }

    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
