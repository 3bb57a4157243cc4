/*
 * Keeps one unit-of-measure conversion row for a store: a numeric factor, a type, a key, an alias
 * and a name. Each has a plain getter and setter, and delete hands the row to a
 * DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A conversion of a unit of measure into another system: its factor, type and names.
 */
public class UOMConversion extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    private String alias;
    /**
     * Primitive double, so an unset factor reads 0.0 rather than null.
     */
    private double factor;
    private String key;
    private String type;
    private String name;
    private Store store;

    public int getId() {
        return id;
    }

    /**
     * Realm throws when the primary key of an object it already manages is changed, so this works
     * only on an unmanaged object before it is saved.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }
}
