/*
 * Keeps one store's saved settings as a Realm row: the serialized settings text, a modified flag
 * with the groups changed locally and on the server, numeric thresholds, per-list dates and a link
 * to the store. Fields are read and written through plain accessors. delete passes the row to a
 * DeleteRulesVisitor, which picks its StoreSettings overload.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A store's own settings as saved on the device: the settings data, which groups were changed here and on the server, and the dates of the store's lists.
 */
public class StoreSettings extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    /**
     * Last modification time of the settings as a whole; null on a row where it was never set.
     */
    private Date lastModifiedDate;
    /**
     * Stored as opaque text; this class neither parses nor validates it.
     */
    private String savedSettingsData;
    private String locationsAllowedFlags;
    /**
     * Primitive, so a fresh row reads false until setModified(true).
     */
    private boolean modified;
    /**
     * The boxed Double and Boolean fields here are nullable Realm columns: null means never set,
     * which is distinct from 0 or false, and unboxing a null into a primitive throws
     * NullPointerException.
     */
    private Double pastWeeks;
    private Double itemAbnormalQuantityThreshold;
    private Boolean acceptAllInvoiceQuantities;
    /**
     * Both group lists are plain strings, read and written whole; this class does no merging of
     * local and server changes.
     */
    private String locallyModifiedGroups;
    private String serverModifiedGroups;
    /**
     * One date for each of the store's lists; each is null until it is first set.
     */
    private Date containerBottlesDate;
    private Date inventoryItemsDate;
    private Date suggestiveOrderingDate;
    private Date otherSettingsDate;
    /**
     * Primitive, default false; its getter is useSpeechInventoryEntry() rather than an is or get
     * name.
     */
    private boolean useSpeechInventoryEntry;
    private Boolean showDiscountAlert;
    private Double caseCountThreshold;
    private Store store;

    public int getId() {
        return id;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getSavedSettingsData() {
        return savedSettingsData;
    }

    public void setSavedSettingsData(String savedSettingsData) {
        this.savedSettingsData = savedSettingsData;
    }

    public String getLocationsAllowedFlags() {
        return locationsAllowedFlags;
    }

    public void setLocationsAllowedFlags(String locationsAllowedFlags) {
        this.locationsAllowedFlags = locationsAllowedFlags;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public Double getPastWeeks() {
        return pastWeeks;
    }

    public void setPastWeeks(Double pastWeeks) {
        this.pastWeeks = pastWeeks;
    }

    public void setItemAbnormalQuantityThreshold(Double itemAbnormalQuantityThreshold) {
        this.itemAbnormalQuantityThreshold = itemAbnormalQuantityThreshold;
    }

    /**
     * Returns the boxed value, which may be null; assigning it straight to a boolean throws
     * NullPointerException, so check for null or compare with Boolean.TRUE.
     */
    public Boolean isAcceptAllInvoiceQuantities() {
        return acceptAllInvoiceQuantities;
    }

    public void setAcceptAllInvoiceQuantities(Boolean acceptAllInvoiceQuantities) {
        this.acceptAllInvoiceQuantities = acceptAllInvoiceQuantities;
    }

    public String getLocallyModifiedGroups() {
        return locallyModifiedGroups;
    }

    public void setLocallyModifiedGroups(String locallyModifiedGroups) {
        this.locallyModifiedGroups = locallyModifiedGroups;
    }

    public String getServerModifiedGroups() {
        return serverModifiedGroups;
    }

    public void setServerModifiedGroups(String serverModifiedGroups) {
        this.serverModifiedGroups = serverModifiedGroups;
    }

    public Date getContainerBottlesDate() {
        return containerBottlesDate;
    }

    public void setContainerBottlesDate(Date containerBottlesDate) {
        this.containerBottlesDate = containerBottlesDate;
    }

    public Date getInventoryItemsDate() {
        return inventoryItemsDate;
    }

    public void setInventoryItemsDate(Date inventoryItemsDate) {
        this.inventoryItemsDate = inventoryItemsDate;
    }

    public Date getSuggestiveOrderingDate() {
        return suggestiveOrderingDate;
    }

    public void setSuggestiveOrderingDate(Date suggestiveOrderingDate) {
        this.suggestiveOrderingDate = suggestiveOrderingDate;
    }

    public Date getOtherSettingsDate() {
        return otherSettingsDate;
    }

    public void setOtherSettingsDate(Date otherSettingsDate) {
        this.otherSettingsDate = otherSettingsDate;
    }

    public boolean useSpeechInventoryEntry() {
        return useSpeechInventoryEntry;
    }

    public void setUseSpeechInventoryEntry(boolean useSpeechInventoryEntry) {
        this.useSpeechInventoryEntry = useSpeechInventoryEntry;
    }

    public Boolean getShowDiscountAlert() {
        return showDiscountAlert;
    }

    public void setShowDiscountAlert(Boolean showDiscountAlert) {
        this.showDiscountAlert = showDiscountAlert;
    }

    public Double getCaseCountThreshold() {
        return caseCountThreshold;
    }

    public void setCaseCountThreshold(Double caseCountThreshold) {
        this.caseCountThreshold = caseCountThreshold;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    /**
     * The static type of this selects the visitor's delete(StoreSettings) overload at compile
     * time; the visitor, not this row, carries the deletion rule.
     */
    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
