// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

/** The changes to one object that a change listener is handed. */
public interface ObjectChangeSet {
}
