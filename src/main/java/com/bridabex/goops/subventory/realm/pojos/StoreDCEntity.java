/*
 * Keeps one distribution center as one store has it set up: flags, two customer id and name pairs,
 * a key and name, and Realm links to the store and the discounts contract. Each field has a plain
 * getter and setter, except the primary key, which has only a getter. delete hands the row to a
 * DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A distribution center as one store uses it: primary or not, the store's customer id and name there (custom and from the server) and the discounts contract.
 */
public class StoreDCEntity extends RealmObject implements DeleteRules {
    /**
     * Unique across StoreDCEntity rows; this class has no setter for it.
     */
    @PrimaryKey
    private int id;
    /**
     * These flags are primitive, so a row on which they were never set reads false, while the
     * String fields below read null.
     */
    private boolean directOrderSubmissionSupported;
    private boolean isPrimary;
    private String customerId;
    private String customerName;
    private String serverCustomerId;
    private String serverCustomerName;
    private String key;
    private String name;
    /**
     * Realm links to the owning store and to the contract; either reads null until it is set.
     */
    private Store store;
    private DistCenterContract discountsContract;

    public int getId() {
        return id;
    }

    public boolean isDirectOrderSubmissionSupported() {
        return directOrderSubmissionSupported;
    }

    public void setDirectOrderSubmissionSupported(boolean directOrderSubmissionSupported) {
        this.directOrderSubmissionSupported = directOrderSubmissionSupported;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getServerCustomerId() {
        return serverCustomerId;
    }

    public void setServerCustomerId(String serverCustomerId) {
        this.serverCustomerId = serverCustomerId;
    }

    public String getServerCustomerName() {
        return serverCustomerName;
    }

    public void setServerCustomerName(String serverCustomerName) {
        this.serverCustomerName = serverCustomerName;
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

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public DistCenterContract getDiscountsContract() {
        return discountsContract;
    }

    /**
     * Sets discountsContract, the same field getDiscountsContract returns, despite the shorter
     * name.
     */
    public void setContract(DistCenterContract discountsContract) {
        this.discountsContract = discountsContract;
    }

    /**
     * The static type of this selects the visitor's delete(StoreDCEntity) overload at compile
     * time, so the rules for what goes with this row live in the visitor, not here.
     */
    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
