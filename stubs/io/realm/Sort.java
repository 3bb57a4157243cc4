// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
