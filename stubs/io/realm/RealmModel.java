// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

/** Marks a class whose objects a Realm keeps. */
public interface RealmModel {
}
