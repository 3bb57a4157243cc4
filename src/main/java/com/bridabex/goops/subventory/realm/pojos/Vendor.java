/*
 * A Realm-persisted vendor record keyed by an int primary key and linked to a Store, with a key,
 * name and distributor ID. Public getters and setters go through the realmGet$/realmSet$
 * accessors, so a Realm proxy subclass can redirect them to managed storage while plain instances
 * use the fields. Equality and hashing use only the id, and deletion is handed to a
 * DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.VendorRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Vendor extends RealmObject implements DeleteRules, VendorRealmProxyInterface
{
    @PrimaryKey
    private int id;
    private String key;
    private String name;
    private Store  store;
    private String distributorID;

    /**
     * When the instance is a Realm proxy, its object context is injected here, before any accessor
     * is used.
     */
    public Vendor()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId()
    {
        return realmGet$id();
    }

    public void setId(int id)
    {
        realmSet$id(id);
    }

    public String getKey()
    {
        return realmGet$key();
    }

    public void setKey(String key)
    {
        realmSet$key(key);
    }

    public String getName()
    {
        return realmGet$name();
    }

    public void setName(String name)
    {
        realmSet$name(name);
    }

    public Store getStore()
    {
        return realmGet$store();
    }

    public void setStore(Store store)
    {
        realmSet$store(store);
    }

    public String getDistributorID()
    {
        return realmGet$distributorID();
    }

    public void setDistributorID(String distributorID)
    {
        realmSet$distributorID(distributorID);
    }

    /**
     * Two Vendors are equal when their ids match, whatever their other fields; e.g. two unsaved
     * vendors both left at id 0 compare equal. Anything else falls back to the inherited equals.
     */
    @Override
    public boolean equals(Object o)
    {
        boolean equal = false;

        if ((o != null) && (o instanceof Vendor))
        {
            equal = (((Vendor) o).realmGet$id() == realmGet$id());
        }
        else
        {
            equal = super.equals(o);
        }

        return equal;
    }

    @Override
    public int hashCode()
    {
        return realmGet$id();
    }

    @Override
    public void delete(DeleteRulesVisitor visitor)
    {
        visitor.delete(this);
    }

    @Override
    public String realmGet$distributorID()
    {
        return distributorID;
    }

    @Override
    public int realmGet$id()
    {
        return id;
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

    @Override
    public Store realmGet$store()
    {
        return store;
    }

    @Override
    public void realmSet$distributorID(String distributorID)
    {
        this.distributorID = distributorID;
    }

    @Override
    public void realmSet$id(int id)
    {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key)
    {
        this.key = key;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public void realmSet$store(Store store)
    {
        this.store = store;
    }


}
