/*
 * Holds a tenant with a primary-key id, a key, a name and a label that serves as its image name.
 * getMembers queries the database through the RealmService singleton for Store2 rows whose tenant
 * points at this id. accept has an empty body, so a StoreVisitor passed in receives no call.
 */
package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.Tenant2RealmProxyInterface;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

/**
 * id, the primary key, backs getId, and getTenantId is just another name for it. Queries name it
 * "id" ("tenant.id" from a store).
 */
public class Tenant2 extends RealmObject implements StoreVisitable,
        Tenant2RealmProxyInterface
{
    @PrimaryKey
    private int id;

    private String key;

    private String name;

    private String label;

    /**
     * Empty body: unlike the other models, no visit method runs for a tenant.
     */
    @Override
    public void accept(final StoreVisitor visitor)
    {
    }

    /**
     * Returns the label field; no method in this class assigns label.
     */
    @Override
    public String getImageName()
    {
        return label;
    }

    public int getTenantId()
    {
        return getId();
    }

    public String getKey()
    {
        return realmGet$key();
    }

    public String getName()
    {
        return realmGet$name();
    }

    /**
     * Returns a raw RealmResults of Store2 rows, found through RealmService.findAllByIntField.
     */
    public RealmResults getMembers()
    {
        return RealmService.getInstance().findAllByIntField(
                "tenant.id", getId(), Store2.class);
    }

    @Override
    public int getId() { return this.id; }
    @Override
    public String realmGet$key() { return this.key; }
    @Override
    public String realmGet$name() { return this.name; }

    public void realmSet$key(String key) { this.key = key; }

    public void realmSet$name(String name) { this.name = name; }

    public void setKey(String key) { realmSet$key(key); }
    public void setName(String name) { realmSet$name(name); }
}
