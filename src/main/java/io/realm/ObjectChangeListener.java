/*
 * Single-method callback taking an object and an ObjectChangeSet, so a lambda can implement it.
 */
package io.realm;

public interface ObjectChangeListener {

    void onChange(Object object, ObjectChangeSet changeset);

}
