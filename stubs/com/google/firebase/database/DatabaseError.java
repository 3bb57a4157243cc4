// Stand-in for com.google.firebase.database (not on Maven Central): see README
package com.google.firebase.database;

/** A failed read. The in-memory tree refuses no read, so it never hands one out. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
