/*
 * Gives Realm records a shared base identified by an integer from e5(), which each subclass must
 * supply. equals and hashCode both use that number, and accept hands the record to
 * visitIdentifiedRecord.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import io.realm.RealmObject;
import io.realm.e1_2;

public abstract class Identified2 extends RealmObject implements StoreVisitable, e1_2
{
    public Identified2()
    {
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitIdentifiedRecord(this);
    }

    @Override
    public abstract int e5();

    @Override
    public boolean equals(Object o)
    {
        if ((o != null) && (o instanceof Identified2))
        {
            Identified2 other = (Identified2) o;
            return other.e5() == this.e5();
        }

        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return e5();
    }
}
