package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.y1_2;

/**
 * Storage for key and store is left to subclasses through the abstract realmSet$key and setStore.
 * setKey and assignStore only forward to them.
 */
abstract public class KeyedEntity extends RealmObject implements StoreVisitable, y1_2
{
    public KeyedEntity() {
        super();
    }

    public int fetchId() {
        return a();
    }

    @Override
    abstract public int a();

    public void setKey(String key) {
        realmSet$key(key);
    }

    abstract public void realmSet$key(String key);



    public void assignStore(Store2 store) {
        setStore(store);
    }

    abstract public void setStore(Store2 store);


    /*
     * StoreVisitable:
     */
    @Override
    public void accept( StoreVisitor v )
    {
        v.visitKeyedEntity(this);
    }

    /**
     * Equality crosses subclasses: the same id means equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof KeyedEntity) {
            return ((KeyedEntity) o).a() == a();
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }
}
