/*
 * Joins a Store2 to a Location2 and keeps a copy of that location's name, keyed by an int primary
 * key. assignProduct sets the location reference and the cached name together, and setOwner sets
 * the store. equals, hashCode and getId all rest on getItemId, which returns the id.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.ItemLinkRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ItemLink extends RealmObject
        implements StoreVisitable, ItemLinkRealmProxyInterface
{
    @PrimaryKey
    private int id;
    private Store2 store;
    /**
     * The Location2 that setProduct writes and getProductRef and getLinkedProduct return.
     */
    private Location2 distCenter;
    /**
     * A name copied when assignProduct runs, so a later change to the Location2's name does not
     * show up here.
     */
    private String distCenterName;

    /**
     * Sets the reference and the name from one argument so the two stay in step; a null argument
     * clears both.
     */
    public void assignProduct(final Location2 productRef)
    {
        setProduct(productRef != null ? productRef : null);
        setProductName(productRef != null ? productRef.getName() : null);
    }

    /**
     * Forwards to setEntry, which writes the store field.
     */
    public void setOwner(final Store2 owner)
    {
        setEntry(owner);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitStoreDistCenter(this);
    }

    @Override
    public boolean equals(Object other)
    {
        if ((other != null) && (other instanceof ItemLink))
        {
            final ItemLink otherEntry = (ItemLink)other;
            // Any argument that is not an ItemLink, null included, falls to RealmObject's equals;
            // links with the same id are equal whatever store or location they hold.
            return otherEntry.getItemId() == getItemId();
        }
        return super.equals(other);
    }

    @Override public int hashCode()
    {
        return getItemId();
    }

    public Location2 getLinkedProduct()
    {
        return getProductRef();
    }

    public int getId()
    {
        return getItemId();
    }

    public void setProduct(final Location2 product) {
        this.distCenter = product;
    }
    @Override
    public Location2 getProductRef() {
        return distCenter;
    }
    public void setEntry(final Store2 entry) {
        this.store = entry;
    }
    public void setProductName(final String productName) {
        this.distCenterName = productName;
    }
    @Override
    public int getItemId() {
        return id;
    }
}
