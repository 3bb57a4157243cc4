/*
 * Holds one product measure at one location item together with whether it may be counted there and
 * how the user enters it: None, Quantity or Weights.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.product.ProductMeasureEntry;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;

/**
 * Class to store info about a product measure entry for the UI.
 */

public class ProductMeasureInfo {
    public ProductMeasure productMeasure;
    public LocationItem locationItem;
    public boolean measureAllowed;
    public ProductMeasureEntry userEntryAllowed;
    public int productMeasureId;
    public int locationItemId;

    /**
     * Both objects must be non-null because their ids are read here.
     */
    public ProductMeasureInfo(ProductMeasure productMeasure, LocationItem locationItem, boolean measureAllowed, ProductMeasureEntry userEntryAllowed) {
        this.productMeasure = productMeasure;
        this.productMeasureId = productMeasure.getId();
        this.locationItem = locationItem;
        this.locationItemId = locationItem.getId();
        this.measureAllowed = measureAllowed;
        this.userEntryAllowed = userEntryAllowed;
    }

    /**
     * Defaults entry to Quantity without checking catch weight; call
     * updateUserEntryAllowedWithReadOnlyProduct to derive it.
     */
    public ProductMeasureInfo(ProductMeasure productMeasure, LocationItem locationItem, boolean measureAllowed) {
        this(productMeasure, locationItem, measureAllowed, ProductMeasureEntry.Quantity);
    }

    public ProductMeasureInfo() {

    }

    /**
     * Gives None when the measure is not allowed or the product is read-only, otherwise Weights
     * when the catch-weight flag is true, and Quantity when it is false or null.
     */
    public void updateUserEntryAllowedWithReadOnlyProduct(boolean readOnlyProduct) {
        if (measureAllowed == false || readOnlyProduct == true) {
            this.userEntryAllowed = ProductMeasureEntry.None;
        } else {
            this.userEntryAllowed = (productMeasure.getUseCatchWeight() != null && productMeasure.getUseCatchWeight()) ? ProductMeasureEntry.Weights : ProductMeasureEntry.Quantity;
        }
    }
}
