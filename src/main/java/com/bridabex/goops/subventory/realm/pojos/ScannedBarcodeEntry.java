/*
 * Holds one measure type and quantity line for a ScannedBarcode in Realm, linked back through
 * scannedBarcode so that ScannedBarcode.getEntries can find it by that barcode's id.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ScannedBarcodeEntry extends RealmObject implements DeleteRules {
    @PrimaryKey private int id;
    private ScannedBarcode scannedBarcode;
    private String measureType;
    /**
     * Primitive, so it reads 0.0 when never set rather than null.
     */
    private double quantity;

    public String getMeasureType() {
        return measureType;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setScannedBarcode(ScannedBarcode scannedBarcode) {
        this.scannedBarcode = scannedBarcode;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * Hands itself to the visitor, which decides how an entry is removed.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }
}
