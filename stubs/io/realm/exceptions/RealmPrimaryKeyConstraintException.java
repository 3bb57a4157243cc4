// Stand-in for io.realm.exceptions (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm.exceptions;

/** Thrown when an object is added with a primary key value that the realm already holds. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
