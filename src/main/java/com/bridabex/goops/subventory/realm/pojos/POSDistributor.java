/*
 * Realm model for a distributor entry tied to a point-of-sale record. It holds an int primary key,
 * a separate distId, a name, a typeId and a direct link to one POSInfo. Each public getter and
 * setter goes through the matching realmGet$/realmSet$ method, which Realm's proxy class overrides
 * for managed objects; on a plain unmanaged instance those methods just read and write the fields.
 * Equality and hashing use only the primary key, and deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.POSDistributorRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class POSDistributor extends RealmObject implements DeleteRules, POSDistributorRealmProxyInterface {

    /**
     * Runs for both plain and Realm-created instances, but only a RealmObjectProxy gets its object
     * context injected, so a plain new POSDistributor stays unmanaged.
     */
    public POSDistributor() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @PrimaryKey
    private int id;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Kept apart from the primary key id; nothing in this class relates the two values.
     */
    private int distId;


    public int getDistId() {
        return realmGet$distId();
    }

    public void setDistId(int distId) {
        realmSet$distId(distId);
    }

    private String name;

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    private int typeId;

    public int getTypeId() {
        return realmGet$typeId();
    }

    public void setTypeId(int typeId) {
        realmSet$typeId(typeId);
    }

    /**
     * Direct Realm link to the owning POSInfo; POSInfo.getDistributors finds distributors by
     * querying on this link's id.
     */
    private POSInfo posInfo;

    public POSInfo getPosInfo() {
        return realmGet$posInfo();
    }

    public void setPosInfo(POSInfo posInfo) {
        realmSet$posInfo(posInfo);
    }


    /**
     * Null and non-POSDistributor arguments fall back to RealmObject's equals; two POSDistributor
     * objects are equal when their ids match, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof POSDistributor)) {
            return super.equals(o);
        }

        POSDistributor posDistributor = (POSDistributor)o;

        return posDistributor.realmGet$id() == this.realmGet$id();
    }

    /**
     * Returns the id itself, so objects that are equal under equals share a hash code.
     */
    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * Double dispatch: the visitor's delete overload for POSDistributor decides what removing this
     * object involves.
     */
    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        deleteRulesVisitor.delete(this);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$distId() {
        return distId;
    }

    @Override
    public void realmSet$distId(int distId) {
        this.distId = distId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$typeId() {
        return typeId;
    }

    @Override
    public void realmSet$typeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public POSInfo realmGet$posInfo() {
        return posInfo;
    }

    @Override
    public void realmSet$posInfo(POSInfo posInfo) {
        this.posInfo = posInfo;
    }
}
