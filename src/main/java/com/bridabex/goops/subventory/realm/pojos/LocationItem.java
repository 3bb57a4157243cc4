/*
 * Links one product to one location as a Realm object. It holds a primary-key id, a double sort
 * position, a hidden flag, a store-configured flag and copies of product data: id, category,
 * lowercase name, and inactive and disabled markers. Public getters and setters pass through
 * realmGet$/realmSet$ accessors that a Realm proxy can override. setLocation also copies the
 * location's position into the indexed locationPosition field. getProduct resolves the product
 * through RealmService by productId rather than through the product link field.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.LocationItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Equality and hash code depend only on id.
 */
public class LocationItem extends RealmObject implements DeleteRules, LocationItemRealmProxyInterface {

    @PrimaryKey
    @Expose
    private int id;
    @Expose
    private double position;
    /**
     * Location.updateIsStoreConfiguredForLocationItems recomputes this per item from
     * ProductManager.isStoreConfigured.
     */
    @Expose
    private boolean isStoreConfigured;

    /**
     * Indexed copy of the owning location's position, set through setLocation; nothing in this
     * class updates it when that location's position changes later.
     */
    @Index
    private int locationPosition;

    private int categoryId;
    /**
     * Location.getVisibleItems filters on this field by the name "isHidden", so renaming it breaks
     * that query.
     */
    private boolean isHidden;
    /**
     * Boxed, so it can be null, while productDisabled is a short that defaults to 0.
     */
    private Boolean productInactive;
    private String productLowerCaseName;
    private short productDisabled;
    /**
     * getProduct looks up the Product whose id equals this value.
     */
    private int productId;
    private Double defaultPosition;

    /**
     * getProduct does not read this link; it queries by productId instead.
     */
    private Product product;
    /**
     * Location.getItems and getVisibleItems find items by matching location.id through this link.
     */
    private Location location;


    /**
     * Only a Realm proxy subclass passes the instanceof check; a plain new LocationItem skips it.
     */
    public LocationItem() {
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

    public double getPosition() {

        return realmGet$position();
    }

    public void setPosition(double position) {

        realmSet$position(position);
    }

    public boolean isStoreConfigured() {

        return realmGet$isStoreConfigured();
    }

    public void setIsStoreConfigured(boolean isStoreConfigured) {

        realmSet$isStoreConfigured(isStoreConfigured);
    }

    public Location getLocation() {
        return realmGet$location();
    }

    /**
     * Stores the link and, for a non-null location, copies its position into locationPosition.
     * Passing null clears the link but leaves the old locationPosition in place.
     */
    public void setLocation(Location location) {
        realmSet$location(location);
        if (location != null) {
            realmSet$locationPosition(location.getPosition());
        }
    }

    /**
     * Does a RealmService lookup on every call, matching Product id to productId; the result for
     * an id with no match depends on RealmService.find.
     */
    public Product getProduct() {
        return RealmService.getInstance().find("id", realmGet$productId(), Product.class);
    }

    @Override
    public boolean equals(Object o) {
        // Items with the same id are equal; any other type falls back to RealmObject's equality.
        if (o != null && o instanceof LocationItem) {
            return ((LocationItem) o).realmGet$id()  == realmGet$id();
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        return realmGet$id();
    }

    public boolean isHidden() {
        return realmGet$isHidden();
    }

    public void setHidden(boolean hidden) {
        realmSet$isHidden(hidden);
    }

    public Double getDefaultPosition() {
        return realmGet$defaultPosition();
    }

    public void setDefaultPosition(Double defaultPosition) {
        realmSet$defaultPosition(defaultPosition);
    }

    public void setProductDisabled(short productDisabled) {
        realmSet$productDisabled(productDisabled);
    }

    public void setProductInactive(Boolean productInactive) {
        realmSet$productInactive(productInactive);
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    public void setProductLowerCaseName(String productLowerCaseName) {
        realmSet$productLowerCaseName(productLowerCaseName);
    }

    /**
     * The visitor's LocationItem overload decides how this item is deleted.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * Field-backed accessors; a Realm proxy overrides them so the public methods above reach the
     * database for managed objects.
     */
    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public Double realmGet$defaultPosition() {
        return defaultPosition;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isHidden() {
        return isHidden;
    }

    @Override
    public boolean realmGet$isStoreConfigured() {
        return isStoreConfigured;
    }

    @Override
    public Location realmGet$location() {
        return location;
    }

    @Override
    public int realmGet$locationPosition() {
        return locationPosition;
    }

    @Override
    public double realmGet$position() {
        return position;
    }

    @Override
    public Product realmGet$product() {
        return product;
    }

    @Override
    public short realmGet$productDisabled() {
        return productDisabled;
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public Boolean realmGet$productInactive() {
        return productInactive;
    }

    @Override
    public String realmGet$productLowerCaseName() {
        return productLowerCaseName;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$defaultPosition(Double defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    @Override
    public void realmSet$isStoreConfigured(boolean isStoreConfigured) {
        this.isStoreConfigured = isStoreConfigured;
    }

    @Override
    public void realmSet$location(Location location) {
        this.location = location;
    }

    @Override
    public void realmSet$locationPosition(int locationPosition) {
        this.locationPosition = locationPosition;
    }

    @Override
    public void realmSet$position(double position) {
        this.position = position;
    }

    @Override
    public void realmSet$product(Product product) {
        this.product = product;
    }

    @Override
    public void realmSet$productDisabled(short productDisabled) {
        this.productDisabled = productDisabled;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$productInactive(Boolean productInactive) {
        this.productInactive = productInactive;
    }

    @Override
    public void realmSet$productLowerCaseName(String productLowerCaseName) {
        this.productLowerCaseName = productLowerCaseName;
    }

}
