/*
 * Realm-stored unit record, keyed by id, whose measures are not held in a list but found by
 * querying every ProductMeasure that links to a unit with this id. Removal goes through a
 * DeleteRulesVisitor, which receives this object as its concrete type.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

/**
 * A unit that product measures count in, with its factor to the base unit.
 */
public class UnitOfMeasure extends RealmObject implements DeleteRules {
    /**
     * Realm primary key, so there is one object per id; getProductMeasures matches measures on
     * this value through their unitOfMeasure link.
     */
    @PrimaryKey
    private int id;
    private double convFactor;
    private String desc;
    private String key;
    private String shortDesc;
    private String type;
    private boolean isDynamic;
    private int posKey;
    private double baseConvFactor;
    private UOMConversion uomConversion;
    private Store store;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getConvFactor() {
        return convFactor;
    }

    public void setConvFactor(double convFactor) {
        this.convFactor = convFactor;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsDynamic(boolean isDynamic) {
        this.isDynamic = isDynamic;
    }

    public double getBaseConvFactor() {
        return baseConvFactor;
    }

    public void setBaseConvFactor(double baseConvFactor) {
        this.baseConvFactor = baseConvFactor;
    }

    public UOMConversion getUomConversion() {
        return uomConversion;
    }

    public void setUomConversion(UOMConversion uomConversion) {
        this.uomConversion = uomConversion;
    }

    /**
     * The measures that count in this unit, queried on every call.
     */
    public RealmResults<ProductMeasure> getProductMeasures() {
        // The filter runs through each measure's unitOfMeasure link, so a measure appears here
        // only while it links to a unit with this id; the query runs on the shared RealmService
        // instance.
        return RealmService.getInstance().findAll("unitOfMeasure.id", id, ProductMeasure.class);
    }

    public void delete(DeleteRulesVisitor v) {
        // Passing this with the static type UnitOfMeasure selects the visitor's overload for
        // units, so the visitor, not this class, holds the delete rules.
        v.delete(this);
    }
}
