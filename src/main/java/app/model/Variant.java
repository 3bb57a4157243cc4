/*
 * Holds one variant as a Realm-persisted object: an int id, text fields (name, code, description,
 * label, key) and numbers such as minimum, maximum, step, ratio, copies and sequence. Public
 * ...Value setters forward to plain setters. The public getters read through the short-named m1_2
 * accessors, for example getCodeValue through A and getSequenceValue through k. Identity is the
 * id, used by both equals and hashCode, and accept passes the object to a StoreVisitor's
 * visitVariant. A second block of fields holds pack sizes, units and conversion factors, each
 * written by its own direct setter.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.m1_2;
import io.realm.internal.RealmObjectProxy;

public class Variant extends RealmObject implements StoreVisitable, m1_2 {
    private int id;
    private String name;
    private int copies;
    private double ratio;
    private String code;
    private String description;
    private double maximum;
    private double minimum;
    private int sequence;
    private double step;
    private String label;
    private String key;

    public Variant() {
        // Managed Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The name goes through realmSet$name and realmGet$name rather than a short-named accessor,
     * which matches how Product handles its name.
     */
    public void setName(String name) {
        this.realmSet$name(name);
    }

    public String getName() {
        return this.realmGet$name();
    }

    public String getCodeValue() {
        return this.A();
    }

    public void setCodeValue(String code) {
        this.setCode(code);
    }

    public int getSequenceValue() {
        return this.k();
    }

    public void setSequenceValue(int sequence) {
        this.setSequence(sequence);
    }

    public void setRatioValue(double ratio) {
        this.setRatio(ratio);
    }

    public String getDescriptionValue() {
        return this.Q2();
    }

    public void setDescriptionValue(String description) {
        this.setDescription(description);
    }

    public void setIdValue(int id) {
        this.setId(id);
    }

    public void setMaximumValue(double maximum) {
        this.setMaximum(maximum);
    }

    public void setMinimumValue(double minimum) {
        this.setMinimum(minimum);
    }

    public void setLabelValue(String label) {
        this.setLabel(label);
    }

    public void setStepValue(double step) {
        this.setStep(step);
    }

    public void setCopiesValue(int copies) {
        this.setCopies(copies);
    }

    /**
     * These overrides implement m1_2 and each returns one field: o3 returns minimum, Q maximum, C3
     * label, W2 step, a id, s5 key, A code, Q2 description, o ratio, k sequence and d copies.
     */
    @Override
    public double o3() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    @Override
    public double Q() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    @Override
    public String C3() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public double W2() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }

    @Override
    public int a() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitVariant(this);
    }

    /**
     * Uses the id alone, in line with equals, so a hash set keeps at most one Variant per id.
     */
    @Override
    public int hashCode() {
        return a();
    }

    /**
     * Any two Variants that share an id are equal, whatever their other fields hold; two new
     * objects still holding id 0 are equal as well. Other types fall back to RealmObject's equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Variant) {
            return ((Variant) obj).a() == this.a();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public String s5() {
        return key;
    }

    @Override
    public String A() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String Q2() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public double o() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public int k() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int d() {
        return copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }


    // The alternate item's values as the welreVio loader builds them: the product it belongs to,
    // the SubEx item and ingredient it stands for, its pack and its conversion factors.
    private int productId;
    private int subExId;
    private String kind;
    private String regionText;
    private double packPerCase;
    private double packSize;
    private String packUom;
    private String standardUom;
    private double standardConversionFactor;
    private double altConversionFactor;

    /**
     * Stores its argument in productId, the id of the product this variant belongs to. This method
     * is the only one in the class that writes productId.
     */
    public void setRank(int productId) {
        this.productId = productId;
    }

    public int getSubExId() {
        return subExId;
    }

    public void setSubExId(int subExId) {
        this.subExId = subExId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getRegionText() {
        return regionText;
    }

    /**
     * Pack values are stored exactly as given. No method here checks them for zero or combines
     * them with the conversion factors.
     */
    public void setPackPerCase(double packPerCase) {
        this.packPerCase = packPerCase;
    }

    public void setPackSize(double packSize) {
        this.packSize = packSize;
    }

    public String getPackUom() {
        return packUom;
    }

    public void setPackUom(String packUom) {
        this.packUom = packUom;
    }

    public void setStandardUom(String standardUom) {
        this.standardUom = standardUom;
    }

    /**
     * Both factors are kept as plain doubles. Applying them to a quantity is left to the code that
     * reads them.
     */
    public void setStandardConversionFactor(double standardConversionFactor) {
        this.standardConversionFactor = standardConversionFactor;
    }

    public void setAltConversionFactor(double altConversionFactor) {
        this.altConversionFactor = altConversionFactor;
    }
}
