/*
 * Abstract base for Realm entities that expose an id, a customer id and a customer name.
 * Subclasses supply those three getters, and this class builds display text, id-based equality and
 * visitor dispatch on top of them.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.LabeledEntityRealmProxyInterface;
import io.realm.RealmObject;

public abstract class LabeledEntity extends RealmObject
        implements StoreVisitable, LabeledEntityRealmProxyInterface
{
    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitLabeledEntity(this);
    }

    @Override
    public boolean equals(Object other)
    {
        // Instances of any two LabeledEntity subclasses with the same id are equal, even when the
        // subclasses differ.
        if ((other != null) && (other instanceof LabeledEntity))
        {
            final LabeledEntity otherEntry = (LabeledEntity)other;
            return otherEntry.getId() == getId();
        }
        return super.equals(other);
    }

    @Override public int hashCode()
    {
        return getId();
    }

    /**
     * The title is the customer id and the symbol below is the customer name, so both follow
     * whatever a subclass returns from those getters.
     */
    public String getDisplayTitle()
    {
        return getCustomerId();
    }

    public String getDisplaySymbol()
    {
        return getCustomerName();
    }

    @Override
    public abstract int getId();
    @Override
    public abstract String getCustomerId();
    @Override
    public abstract String getCustomerName();
}
