/*
 * Represents a product category as a Realm row keyed by int id. It carries display and POS
 * attributes: name, key, position, wisr_cat, imageName, posKey, isVirtual and posDesc. Every field
 * has Gson's @Expose, so a Gson instance built to exclude unexposed fields still maps all of them.
 * Related rows are reached by query rather than by stored lists: getProducts and
 * getAllowedMeasures each ask RealmService for rows whose "category.id" equals this id.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.CategoryRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Category extends RealmObject implements DeleteRules, CategoryRealmProxyInterface {

    /**
     * The id is the primary key and the only value equals and hashCode use. It stays 0 until set,
     * so two fresh categories compare equal.
     */
    @PrimaryKey
    @Expose
    private int id;
    public int getId() {
        return realmGet$id();
    }
    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Gson reads and writes these fields directly by reflection rather than through the getters
     * and setters.
     */
    @Expose
    private String name;
    @Expose
    private String key;
    /**
     * A long, while posKey is an int. The two are stored and set independently, and no code here
     * relates them.
     */
    @Expose
    private long position;

    @Expose
    private String wisr_cat;

    @Expose
    private String imageName;

    @Expose
    private int posKey;

    @Expose
    private boolean isVirtual;

    @Expose
    private String posDesc;


    // CONTRUCTORS
    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // GETTERS/SETTERS
    public String getImageName() {
        return realmGet$imageName();
    }
    public void setImageName(String imageName) {
        realmSet$imageName(imageName);
    }
    public String getKey() {
        return realmGet$key();
    }
    public void setKey(String key) {
        realmSet$key(key);
    }
    public String getName() {
        return realmGet$name();
    }
    public void setName(String name) {
        realmSet$name(name);
    }
    public long getPosition() {
        return realmGet$position();
    }
    public void setPosition(long position) {
        realmSet$position(position);
    }
    public String getWisr_cat() {
        return realmGet$wisr_cat();
    }
    public void setWisr_cat(String wisr_cat) {
        realmSet$wisr_cat(wisr_cat);
    }
    public int getPosKey() {return realmGet$posKey();}
    public void setPosKey(int key) {realmSet$posKey(key);}
    public boolean isVirtual() {return realmGet$isVirtual();}
    public void setIsVirtual(boolean isVirtual) {realmSet$isVirtual(isVirtual);}
    public String getPosDesc() {return realmGet$posDesc();}
    public void setPosDesc(String desc) {realmSet$posDesc(desc);}

    // OTHER
    public RealmList<Product> getProducts() {
        return RealmService.getInstance().findAllAndConvert("category.id", realmGet$id(), Product.class);
    }
    /**
     * Matches the AllowedMeasures.category field, so a rule whose category is null never appears
     * in any category's list.
     */
    public RealmList<AllowedMeasures> getAllowedMeasures() {
        return RealmService.getInstance().findAllAndConvert("category.id", realmGet$id(), AllowedMeasures.class);
    }

    /**
     * Identity is the id alone; name, key and the other attributes do not affect equality or the
     * hash.
     */
    @Override
    public boolean equals(Object obj) {
        Category m = null;
        if(obj != null && obj instanceof Category) {
            m = (Category) obj;
            return m.realmGet$id() == this.realmGet$id();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * The visitor receives this typed as Category, so its category delete rules run.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * Plain-field bodies for detached instances; a managed proxy overrides each of these to reach
     * the stored row.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageName() {
        return imageName;
    }

    @Override
    public boolean realmGet$isVirtual() {
        return isVirtual;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$posDesc() {
        return posDesc;
    }

    @Override
    public int realmGet$posKey() {
        return posKey;
    }

    @Override
    public long realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$wisr_cat() {
        return wisr_cat;
    }

    @Override
    public void realmSet$id(int i) {
        this.id = i;
    }

    @Override
    public void realmSet$imageName(String s) {
        this.imageName = s;
    }

    @Override
    public void realmSet$isVirtual(boolean b) {
        this.isVirtual = b;
    }

    @Override
    public void realmSet$key(String s) { this.key = s; }

    @Override
    public void realmSet$name(String s) {
        this.name = s;
    }

    @Override
    public void realmSet$posDesc(String s) {
        this.posDesc = s;
    }

    @Override
    public void realmSet$posKey(int i) {
        this.posKey = i;
    }

    @Override
    public void realmSet$position(long l) {
        this.position = l;
    }

    @Override
    public void realmSet$wisr_cat(String s) {
        this.wisr_cat = s;
    }
}
