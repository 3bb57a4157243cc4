/*
 * Realm join record pairing one Product with one DistCenterItem through two int ids rather than
 * Realm links. Each getter for a related object runs a RealmService.find by id when called, and
 * the setters store only the ids. Unlike the other models here it does not implement DeleteRules,
 * so it takes no part in visitor-based deletion; equality and hashing still use its own primary
 * key.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.ProductDistCenterItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductDistCenterItem extends RealmObject implements ProductDistCenterItemRealmProxyInterface {

    @PrimaryKey
    private int id;

    private int productId;

    private int distCenterItemId;

    public ProductDistCenterItem() {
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

    /**
     * Looks the product up by id on each call, so the result reflects whatever Product is stored
     * under productId at that moment.
     */
    public Product getProduct() {
        return RealmService.getInstance().find("id", this.realmGet$productId(), Product.class);
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    /**
     * Uses the same lookup pattern as getProduct, against DistCenterItem.
     */
    public DistCenterItem getDistCenterItem() {
        return RealmService.getInstance().find("id", this.realmGet$distCenterItemId(), DistCenterItem.class);
    }

    public void setDistCenterItemId(int distCenterItemId) {
        realmSet$distCenterItemId(distCenterItemId);
    }

    /**
     * Identity is the row's own id, not the product and distribution-center pair, so two rows
     * linking the same pair under different ids are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ProductDistCenterItem)) {
            return super.equals(o);
        }

        ProductDistCenterItem dist = (ProductDistCenterItem)o;
        return dist.realmGet$id() == this.realmGet$id();
    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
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
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public int realmGet$distCenterItemId() {
        return distCenterItemId;
    }

    @Override
    public void realmSet$distCenterItemId(int distCenterItemId) {
        this.distCenterItemId = distCenterItemId;
    }
}
