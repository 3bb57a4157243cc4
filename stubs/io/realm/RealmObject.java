// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

/**
 * The base of the model classes. A managed object is the instance the in-memory store keeps;
 * once deleted from the realm it stays managed but is no longer valid.
 */
public abstract class RealmObject implements RealmModel {
    /** The store that holds or held this object; null while unmanaged. */
    transient InMemoryStore store;
    transient boolean deleted;

    public void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public boolean isValid() {
        return isValid(this);
    }

    public boolean isManaged() {
        return isManaged(this);
    }

    static <E extends RealmModel> void deleteFromRealm(E object) {
        InMemoryStore owner = storeOf(object);
        if (owner == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!owner.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        owner.remove(object);
    }

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !(object instanceof RealmObject && ((RealmObject) object).deleted);
    }

    static <E extends RealmModel> boolean isManaged(E object) {
        return storeOf(object) != null;
    }

    static InMemoryStore storeOf(Object object) {
        return object instanceof RealmObject ? ((RealmObject) object).store : null;
    }
}
