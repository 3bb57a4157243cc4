/*
 * Realm record for a distribution center with contact details, a time zone, an update token and a
 * link to a StoreDistCenter. Its item and cutoff lists are not stored here but fetched on each
 * call by querying RealmService against this center's id. Equality and hashing use the id alone,
 * and deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class DistCenter extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    private String key;
    private String name;
    private String updateToken;
    private Date updatedOn;
    private String exportName;
    private String emails;
    private String phoneNumbers;
    private String timeZone;
    private StoreDistCenter storeDistCenter;

    // Methods
    public int getId() {
        return this.id;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public String getEmails() {
        return this.emails;
    }

    public String getPhoneNumbers() {
        return this.phoneNumbers;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdateToken() {
        return this.updateToken;
    }

    public void setUpdateToken(String updateToken) {
        this.updateToken = updateToken;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public void setPhoneNumbers(String phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public StoreDistCenter getStoreDistCenter() {
        return storeDistCenter;
    }

    public void setStoreDistCenter(StoreDistCenter storeDistCenter) {
        this.storeDistCenter = storeDistCenter;
    }

    /**
     * Matches DistCenterItem rows on a plain distCenterId value rather than a link, so an item
     * belongs here only while that number equals this id; each call runs a new query.
     */
    public RealmList<DistCenterItem> getItems() {
        return RealmService.getInstance().findAllAndConvert("distCenterId", this.getId(), DistCenterItem.class);
    }

    /**
     * Matches cutoffs through their distCenter link, so a DistCenterCutoff appears only after
     * setDistCenter points it at a center with this id.
     */
    public RealmList<DistCenterCutoff> getCutoffTimes() {
        return RealmService.getInstance().findAllAndConvert("distCenter.id", this.getId(), DistCenterCutoff.class);
    }

    public boolean equals(Object obj) {
        // Any two DistCenters with the same id are equal whatever their other fields hold.
        if(obj != null && obj instanceof DistCenter) {
            return ((DistCenter) obj).getId() == this.getId();
        } else {
            return super.equals(obj);
        }
    }

    public int hashCode() {
        return (this.getId());
    }

    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
