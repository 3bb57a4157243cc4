/*
 * Realm record for a contract identified by a string, linked to a StoreDCEntity. Its discount
 * levels are not stored here; they are fetched on each call by querying DiscountLevel rows whose
 * contract link carries this id.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class DistCenterContract extends RealmObject {
    @PrimaryKey
    private int id;
    private String identifier;
    private StoreDCEntity storeDistCenter;

    /**
     * Realm model classes need a public no-argument constructor.
     */
    public DistCenterContract() {
        super();
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public List<DiscountLevel> getDiscountLevels() {
        // Returns only levels whose setContract pointed at a contract with this id.
        return RealmService.getInstance().findAllAndConvert("contract.id", this.getId(), DiscountLevel.class);
    }

    public void setStoreDistCenter(StoreDCEntity entity) {
        this.storeDistCenter = entity;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getId() {
        return id;
    }
}
