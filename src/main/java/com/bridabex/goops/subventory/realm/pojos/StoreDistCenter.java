/*
 * Joins a Store to a DistCenter through two Realm links; only the distribution center can be read
 * back here, and delete passes the row to a DeleteRulesVisitor through its StoreDistCenter
 * overload.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Links a store to one of its distribution centers.
 */
public class StoreDistCenter extends RealmObject implements DeleteRules {
    /**
     * Unique per link row; no setter here.
     */
    @PrimaryKey
    private int id;
    private Store store;
    private DistCenter distCenter;

    public int getId() {
        return id;
    }

    public DistCenter getDistCenter() {
        return distCenter;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setDistCenter(DistCenter distCenter) {
        this.distCenter = distCenter;
    }

    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
