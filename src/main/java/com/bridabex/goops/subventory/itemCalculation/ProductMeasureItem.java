/*
 * Holds one measure's entry for counting: the ProductMeasureInfo it describes, a quantity that
 * stays null until set, and a mutable weights list that getWeights hands out directly for callers
 * to fill.
 */
package com.bridabex.goops.subventory.itemCalculation;

import com.bridabex.goops.subventory.manager.ProductMeasureInfo;

import java.util.ArrayList;

public class ProductMeasureItem {
    private ProductMeasureInfo info;
    private Double quantity;
    private ArrayList<Double> weights = new ArrayList<>();

    /**
     * Package-private, so instances come from this package; ProductMeasureSection builds one per
     * ProductMeasureInfo.
     */
    ProductMeasureItem(ProductMeasureInfo productMeasureInfo) {
        info = productMeasureInfo;
    }

    public ProductMeasureInfo getInfo() {
        return info;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public ArrayList<Double> getWeights() {
        return weights;
    }
}
