/*
 * Joins a Barcode to a ProductMeasure by storing both ids as plain ints, along with copies of the
 * barcode's custom flag and code. Barcode.addProductMeasuresObject creates these rows and
 * Barcode.getProductMeasures finds them by barcodeId. getBarcode and getProductMeasure go the
 * other way, each running a RealmService lookup on the target's "id" field. Nothing in this class
 * updates these rows when the barcode or measure they name changes.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.BarcodeProductMeasureRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class BarcodeProductMeasure extends RealmObject implements DeleteRules, BarcodeProductMeasureRealmProxyInterface {

    @PrimaryKey
    private int id;
    /**
     * Plain int ids rather than links. On a new object both start at 0 until the setters are
     * called.
     */
    private int productMeasureId;
    private int barcodeId;
    /**
     * Both are snapshots taken by Barcode.addProductMeasuresObject. The setters exist, but nothing
     * here keeps them in step with the Barcode.
     */
    private boolean isCustom;
    private String code;

    // CONSTRUCTORS
    public BarcodeProductMeasure() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // GETTERS AND SETTERS
    public int getId() {
        return realmGet$id();
    }
    public void setId(int id) {
        realmSet$id(id);
    }
    /**
     * Runs a lookup through the RealmService singleton on each call. If the object is needed more
     * than once, keep the result instead of calling again in a loop.
     */
    public ProductMeasure getProductMeasure() {
        return RealmService.getInstance().find("id", realmGet$productMeasureId(), ProductMeasure.class);
    }
    public Barcode getBarcode() {
        return RealmService.getInstance().find("id", realmGet$barcodeId(), Barcode.class);
    }
    public int getProductMeasureId() {
        return realmGet$productMeasureId();
    }
    public void setProductMeasureId(int measureId) {realmSet$productMeasureId(measureId);}
    public int getBarcodeId() {
        return realmGet$barcodeId();
    }
    public void setBarcodeId(int id) {realmSet$barcodeId(id);}
    public boolean isCustom() {
        return realmGet$isCustom();
    }
    public void setCustom(boolean custom) {
        realmSet$isCustom(custom);
    }
    public String getCode() {
        return realmGet$code();
    }
    public void setCode(String code) {realmSet$code(code);}

    /**
     * Equality and hashCode use id only, not the barcode and measure pair, so two join rows for
     * the same pair remain distinct.
     */
    @Override
    public boolean equals(Object obj) {
        BarcodeProductMeasure m = null;
        if(obj != null && obj instanceof BarcodeProductMeasure) {
            m = (BarcodeProductMeasure) obj;
            return m.realmGet$id() == this.realmGet$id();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * The visitor receives this typed as BarcodeProductMeasure, so its rules for join rows run.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    @Override
    public int realmGet$barcodeId() {
        return barcodeId;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isCustom() {
        return isCustom;
    }

    @Override
    public int realmGet$productMeasureId() {
        return productMeasureId;
    }

    @Override
    public void realmSet$barcodeId(int i) {
        this.barcodeId = i;
    }

    @Override
    public void realmSet$code(String s) {
        this.code = s;
    }

    @Override
    public void realmSet$id(int i) {
        this.id = i;
    }

    @Override
    public void realmSet$isCustom(boolean b) {
        this.isCustom = b;
    }

    @Override
    public void realmSet$productMeasureId(int i) {
        this.productMeasureId = i;
    }
}
