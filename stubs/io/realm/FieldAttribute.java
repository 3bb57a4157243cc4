// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
