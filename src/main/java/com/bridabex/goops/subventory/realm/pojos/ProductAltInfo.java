/*
 * Realm model holding an alternate packaging and unit description for a product: pack counts and
 * sizes, unit-of-measure strings, conversion factors and a few identifiers. The product is stored
 * only as an int productId, and getProduct resolves it through RealmService each time it is
 * called. Getters and setters go through the realmGet$/realmSet$ methods so Realm can serve
 * managed instances. Equality and hashing use only the primary key, and deletion is delegated to a
 * DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.ProductAltInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductAltInfo extends RealmObject implements DeleteRules, ProductAltInfoRealmProxyInterface {

    @PrimaryKey
    private int id;

    private String subShopIngredient;

    /**
     * Plain integer id; this class defines no lookup for it.
     */
    private int subExInventoryItemId;

    /**
     * Stored as a double, like packSize below, so fractional pack counts and sizes are accepted.
     */
    private double packPerCase;

    private double packSize;

    private String packUOM;

    private String name;

    private String standardOverrideUOM;

    /**
     * Stored as given; this class applies neither this factor nor uomConvFactor to any value.
     */
    private double standardConvFactor;

    private String wisr;

    private double uomConvFactor;

    /**
     * Foreign key to Product.id; only setProductId and getProduct expose it here, with no public
     * getter for the raw value.
     */
    private int productId;

    public ProductAltInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getSubExInventoryItemId() {
        return realmGet$subExInventoryItemId();
    }

    public void setSubExInventoryItemId(int subExInventoryItemId) {
        realmSet$subExInventoryItemId(subExInventoryItemId);
    }

    public String getSubShopIngredient() {
        return realmGet$subShopIngredient();
    }

    public void setSubShopIngredient(String subShopIngredient) {
        realmSet$subShopIngredient(subShopIngredient);
    }

    public double getPackPerCase() {
        return realmGet$packPerCase();
    }

    public void setPackPerCase(double packPerCase) {
        realmSet$packPerCase(packPerCase);
    }

    public double getPackSize() {
        return realmGet$packSize();
    }

    public void setPackSize(double packSize) {
        realmSet$packSize(packSize);
    }

    public String getPackUOM() {
        return realmGet$packUOM();
    }

    public void setPackUOM(String packUOM) {
        realmSet$packUOM(packUOM);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getStandardOverrideUOM() {
        return realmGet$standardOverrideUOM();
    }

    public void setStandardOverrideUOM(String standardOverrideUOM) {
        realmSet$standardOverrideUOM(standardOverrideUOM);
    }

    public double getStandardConvFactor() {
        return realmGet$standardConvFactor();
    }

    public void setStandardConvFactor(double standardConvFactor) {
        realmSet$standardConvFactor(standardConvFactor);
    }

    public String getWisr() {
        return realmGet$wisr();
    }

    public void setWisr(String wisr) {
        realmSet$wisr(wisr);
    }

    public double getUomConvFactor() {
        return realmGet$uomConvFactor();
    }

    public void setUomConvFactor(double uomConvFactor) {
        realmSet$uomConvFactor(uomConvFactor);
    }

    /**
     * Queries for the Product whose id equals productId on every call; while productId is still at
     * its default of 0, the lookup is for id 0.
     */
    public Product getProduct() {
        return RealmService.getInstance().find("id", this.realmGet$productId(), Product.class);
    }

    /**
     * Stores only the id; the Product itself is neither checked nor loaded here.
     */
    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    /**
     * Equal when ids match, regardless of the other fields; null and other types use RealmObject's
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ProductAltInfo)) {
            return super.equals(o);
        }

        ProductAltInfo altInfo = (ProductAltInfo)o;

        return altInfo.realmGet$id() == this.realmGet$id();
    }

    /**
     * Using the id as the hash keeps hashing consistent with equals.
     */
    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * Lets the visitor pick its ProductAltInfo overload.
     */
    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        deleteRulesVisitor.delete(this);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public double realmGet$packPerCase() {
        return packPerCase;
    }

    @Override
    public void realmSet$packPerCase(double packPerCase) {
        this.packPerCase = packPerCase;
    }

    @Override
    public double realmGet$packSize() {
        return packSize;
    }

    @Override
    public void realmSet$packSize(double packSize) {
        this.packSize = packSize;
    }

    @Override
    public String realmGet$packUOM() {
        return packUOM;
    }

    @Override
    public void realmSet$packUOM(String packUOM) {
        this.packUOM = packUOM;
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public double realmGet$standardConvFactor() {
        return standardConvFactor;
    }

    @Override
    public void realmSet$standardConvFactor(double standardConvFactor) {
        this.standardConvFactor = standardConvFactor;
    }

    @Override
    public String realmGet$standardOverrideUOM() {
        return standardOverrideUOM;
    }

    @Override
    public void realmSet$standardOverrideUOM(String standardOverrideUOM) {
        this.standardOverrideUOM = standardOverrideUOM;
    }

    @Override
    public int realmGet$subExInventoryItemId() {
        return subExInventoryItemId;
    }

    @Override
    public void realmSet$subExInventoryItemId(int subExInventoryItemId) {
        this.subExInventoryItemId = subExInventoryItemId;
    }

    @Override
    public String realmGet$subShopIngredient() {
        return subShopIngredient;
    }

    @Override
    public void realmSet$subShopIngredient(String subShopIngredient) {
        this.subShopIngredient = subShopIngredient;
    }

    @Override
    public double realmGet$uomConvFactor() {
        return uomConvFactor;
    }

    @Override
    public void realmSet$uomConvFactor(double uomConvFactor) {
        this.uomConvFactor = uomConvFactor;
    }

    @Override
    public String realmGet$wisr() {
        return wisr;
    }

    @Override
    public void realmSet$wisr(String wisr) {
        this.wisr = wisr;
    }
}
