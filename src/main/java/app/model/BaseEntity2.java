/*
 * Abstract Realm entity base whose identity is the int each subclass returns from a(); equals and
 * hashCode rely only on that value, and accept hands the object to the visitor's visitBaseEntity.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.BaseEntity2RealmProxyInterface;

abstract public class BaseEntity2 extends RealmObject implements StoreVisitable, BaseEntity2RealmProxyInterface
{
    public BaseEntity2() {
        super();
    }

    @Override
    abstract public int a();

    /*
     * StoreVisitable:
     */
    @Override
    public void accept( StoreVisitor v )
    {
        v.visitBaseEntity(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof BaseEntity2) {
            // Instances of different subclasses also compare equal when their a() values match.
            return ((BaseEntity2) o).a() == a();
        }

        // Arguments that are not a BaseEntity2, null included, fall back to the inherited equals.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }
}
