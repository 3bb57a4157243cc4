package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.Account2RealmProxyInterface;

/**
 * equals, hashCode and fetchSerial all use a(), the id, so it must stay stable while the object is
 * hashed.
 */
public class Account2 extends RealmObject implements StoreVisitable, Account2RealmProxyInterface
{
    @PrimaryKey
    private int id;
    private Store2 store;

    public Account2()
    {
    }

    public int fetchSerial()
    {
        return a();
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitPosInfo(this);
    }

    /**
     * setKind keeps the store as this record's link.
     */
    public void assignKind(Store2 kind)
    {
        setKind(kind);
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public boolean equals(Object o)
    {
        if ((o != null) && (o instanceof Account2))
        {
            Account2 other = (Account2) o;
            return other.a() == this.a();
        }

        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return a();
    }

    public void setKind(Store2 kind) {
        this.store = kind;
    }
}
