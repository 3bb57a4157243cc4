/*
 * Read accessors for a checked flag, count, title, position and integer id.
 */
package io.realm;

public interface EntryRealmProxyInterface {
    boolean isChecked();

    int getCount();

    String getTitle();

    int getPosition();

    int getId();
}
