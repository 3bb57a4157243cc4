/*
 * Realm model for a point-of-sale record keyed by an int id and linked to one Store. Distributors
 * are not stored on it; getDistributors queries for POSDistributor objects whose posInfo link
 * carries this id. Equality, hashing and deletion follow the same id-based pattern as the other
 * models in this package.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.POSInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class POSInfo extends RealmObject implements DeleteRules, POSInfoRealmProxyInterface {

    public POSInfo() {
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

    private Store store;

    public Store getStore() {
        return realmGet$store();
    }

    public void setStore(Store store) {
        realmSet$store(store);
    }


    /**
     * Builds the list on each call through RealmService.findAllAndConvert with the field path
     * posInfo.id, so a distributor shows up only after its posInfo link is set to this record.
     */
    public RealmList<POSDistributor> getDistributors() {
        return RealmService.getInstance().findAllAndConvert("posInfo.id", this.realmGet$id(), POSDistributor.class);
    }

    /**
     * Compares only ids; null and non-POSInfo arguments go to RealmObject's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof POSInfo)) {
            return super.equals(o);
        }

        POSInfo posInfo = (POSInfo)o;

        return posInfo.realmGet$id() == this.realmGet$id();
    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * Hands itself to the visitor so the POSInfo overload chooses the delete rules.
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
    public Store realmGet$store() {
        return store;
    }

    @Override
    public void realmSet$store(Store store) {
        this.store = store;
    }
}
