/*
 * Holds a named, described record with an int record id and an owning Store2. Setters forward to
 * store and realmSet methods that write the fields, and the storedX and realmGet$X methods read
 * them back. equals and hashCode compare only recordId, and accept passes the object to
 * visitItem2.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.Item2RealmProxyInterface;

public class Item2 extends RealmObject implements StoreVisitable,
        Item2RealmProxyInterface
{
    private int recordId;
    private String description;
    private String key;
    private String name;

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitItem2(this);
    }

    @Override
    public int getId()
    {
        return recordId;
    }

    @Override
    public boolean equals(Object other)
    {
        if ((other != null) && (other instanceof Item2))
        {
            Item2 entry = (Item2)other;
            // Two Item2 instances with the same recordId are equal whatever their names or owners.
            return entry.getId() == getId();
        }
        return super.equals(other);
    }

    @Override
    public int hashCode()
    {
        return getId();
    }

    @Override
    public String storedDescription()
    {
        return description;
    }

    /**
     * Returns owner, a field declared further down among the setters.
     */
    @Override
    public Store2 storedOwner()
    {
        return owner;
    }

    @Override
    public String realmGet$key()
    {
        return key;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    public void realmSet$key(String key)
    {
        this.key = key;
    }

    public void realmSet$name(String name)
    {
        this.name = name;
    }

    /**
     * Written by setOwner through storeOwner and read by storedOwner.
     */
    private Store2 owner;
    public void setKey(String key)
    {
        realmSet$key(key);
    }

    public void setName(String name)
    {
        realmSet$name(name);
    }
    public void setDescription(String description)
    {
        storeDescription(description);
    }

    public void storeDescription(String description)
    {
        this.description = description;
    }
    public void storeRecordId(int recordId) { this.recordId = recordId; }
    public void storeOwner(Store2 owner) { this.owner = owner; }

    public void setRecordId(int recordId)
    {
        storeRecordId(recordId);
    }

    public void setOwner(Store2 owner)
    {
        storeOwner(owner);
    }
}
