package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.E1_2;
import io.realm.RealmObject;

public abstract class ItemLink extends RealmObject
        implements StoreVisitable, E1_2
{
    /**
     * Stores the product reference and a copy of its name together. Null clears both, so the name
     * never outlives the reference.
     */
    public void assignProduct(final PrinterOptionsRow productRef)
    {
        setProduct(productRef != null ? productRef : null);
        setProductName(productRef != null ? productRef.getName() : null);
    }

    public void setOwner(final Store2 owner)
    {
        setEntry(owner);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitStoreDistCenter(this);
    }

    /**
     * Two links are equal when their item ids match, whatever else differs. hashCode uses the same
     * id so hashed collections stay consistent.
     */
    @Override
    public boolean equals(Object other)
    {
        if ((other != null) && (other instanceof ItemLink))
        {
            final ItemLink otherEntry = (ItemLink)other;
            return otherEntry.getItemId() == getItemId();
        }
        return super.equals(other);
    }

    @Override public int hashCode()
    {
        return getItemId();
    }

    public PrinterOptionsRow getLinkedProduct()
    {
        return getProductRef();
    }

    public int getId()
    {
        return getItemId();
    }

    public abstract void setProduct(final PrinterOptionsRow product);
    @Override
    public abstract PrinterOptionsRow getProductRef();
    public abstract void setEntry(final Store2 entry);
    public abstract void setProductName(final String productName);
    @Override
    public abstract int getItemId();
}
