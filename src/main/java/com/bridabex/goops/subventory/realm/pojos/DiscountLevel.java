/*
 * Realm record for one discount tier tied to a DistCenterContract: a per-case discount, a minimum
 * and maximum case count, a priority, an isMaximum flag and an optional ordering frequency. There
 * is no id setter, so the primary key is never assigned through this class.
 */
package com.bridabex.goops.subventory.realm.pojos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DiscountLevel extends RealmObject {
    @PrimaryKey
    private int id;
    private int priority;
    private double discountPerCase;
    private double minimumCaseCount;
    private double maximumCaseCount;
    private boolean isMaximum;
    /**
     * Boxed so it can stay null when never set; the getter then reports a default instead.
     */
    private Double orderingFrequency;
    /**
     * DistCenterContract.getDiscountLevels queries on this link's id, so a level whose contract is
     * unset is never returned for any contract.
     */
    private DistCenterContract contract;

    public int getPriority() {
        return priority;
    }

    public int getId() {
        return id;
    }

    public double getDiscountPerCase() {
        return discountPerCase;
    }

    public double getMinimumCaseCount() {
        return minimumCaseCount;
    }

    public double getMaximumCaseCount() {
        return maximumCaseCount;
    }

    public boolean isMaximum() {
        return isMaximum;
    }

    public double getOrderingFrequency() {
        // Unset gives 7.0; after setOrderingFrequency(14) it gives 14.0.
        return this.orderingFrequency != null ? this.orderingFrequency : 7;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Takes a primitive, so once set the value cannot be put back to null through this class.
     */
    public void setOrderingFrequency(double orderingFrequency) {
        this.orderingFrequency = orderingFrequency;
    }

    public void setMinimumCaseCount(double minimumCaseCount) {
        this.minimumCaseCount = minimumCaseCount;
    }

    public void setMaximumCaseCount(double maximumCaseCount) {
        this.maximumCaseCount = maximumCaseCount;
    }

    public void setIsMaximum(boolean aMaximum) {
        isMaximum = aMaximum;
    }

    public void setDiscountPerCase(double discountPerCase) {
        this.discountPerCase = discountPerCase;
    }

    public void setContract(DistCenterContract contract) {
        this.contract = contract;
    }

    public DistCenterContract getContract() {
        return contract;
    }
}
