/*
 * Maps one Realm row, keyed by its primary-key id, to a string key and a Store2 link. a() supplies
 * the id that equals and hashCode compare, and accept dispatches to the visitor's
 * visitKeyedEntity.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.KeyedEntityRealmProxyInterface;

/**
 * Keeps its id, key and store; setKey and assignStore only forward to realmSet$key and setStore.
 */
public class KeyedEntity extends RealmObject implements StoreVisitable, KeyedEntityRealmProxyInterface
{
    @PrimaryKey
    private int id;
    private String key;
    private Store2 store;

    public KeyedEntity() {
        super();
    }

    public int fetchId() {
        return a();
    }

    @Override
    public int a() {
        return id;
    }

    /**
     * Reads the key field directly, the value realmSet$key last wrote.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void realmSet$key(String key) {
        this.key = key;
    }



    public void assignStore(Store2 store) {
        setStore(store);
    }

    public void setStore(Store2 store) {
        this.store = store;
    }


    /*
     * StoreVisitable:
     */
    @Override
    public void accept( StoreVisitor v )
    {
        v.visitKeyedEntity(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof KeyedEntity) {
            // Only ids are compared: two KeyedEntity objects with id 3 are equal and both hash to
            // 3.
            return ((KeyedEntity) o).a() == a();
        }

        // Non-KeyedEntity arguments, null included, use the inherited equals.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }
}
