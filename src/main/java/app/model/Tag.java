/*
 * Holds an id, a key and a value with getters only: each field has a short interface accessor
 * wrapped by a fetch* method, and accept dispatches to the visitor's visitTag.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.TagRealmProxyInterface;

public class Tag extends RealmObject implements StoreVisitable, TagRealmProxyInterface
{
    private int id;
    private String key;
    private String value;


    public Tag() {
        super();
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public String u0() {
        return key;
    }

    @Override
    public String f0() {
        return value;
    }

    public String fetchValue() {
        return f0();
    }

    public int fetchId() {
        return a();
    }

    public String fetchKey() {
        return u0();
    }

    /*
     * StoreVisitable:
     */
    @Override
    public void accept( StoreVisitor v )
    {
        v.visitTag(this);
    }

    @Override
    public int hashCode() {
        return a();
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Tag) {
            // Equality, like hashCode, uses only the id, so Tags with equal ids match regardless
            // of key or value.
            return ((Tag) o).a() == a();
        }

        return super.equals(o);
    }
}
