// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

/**
 * The untyped view of a realm that a {@link RealmMigration} edits. A store kept in memory starts
 * empty at the configured schema version, so it never needs a migration and never makes one;
 * this holds a schema and its rows as names and values.
 */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
