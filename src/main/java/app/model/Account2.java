package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import io.realm.RealmObject;
import io.realm.i1_2;

/**
 * equals, hashCode and fetchSerial all use a(), so a subclass must keep its value stable while the
 * object is hashed.
 */
public abstract class Account2 extends RealmObject implements StoreVisitable, i1_2
{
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
     * How the kind is stored is left to the subclass's setKind.
     */
    public void assignKind(Store2 kind)
    {
        setKind(kind);
    }

    @Override
    public abstract int a();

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

    public abstract void setKind(Store2 kind);
}
