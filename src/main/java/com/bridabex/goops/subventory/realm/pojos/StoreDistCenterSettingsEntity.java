package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The customer id and name kept for a store's distribution center under a key (server or custom);
 * older data that StoreDCManager moves into the StoreDCEntity itself.
 */
public class StoreDistCenterSettingsEntity extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    private String customerId;
    private String customerName;
    private String key;
    private StoreDCEntity storeDistCenter;

    public int getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
