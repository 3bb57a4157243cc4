/*
 * Declares the realmGet$/realmSet$ accessor pair for each field of a scanned barcode record, from
 * its code, date and product keys to its link to a Store. Each getter returns the same type its
 * setter takes, so a value written through one reads back through the other.
 */
package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Store;

import java.util.Date;

public interface ScannedBarcodeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$productDescription();
    public void realmSet$productDescription(String value);
    public String realmGet$locationKey();
    public void realmSet$locationKey(String value);
    public String realmGet$productKey();
    public void realmSet$productKey(String value);
    public String realmGet$dcCode();
    public void realmSet$dcCode(String value);
    public String realmGet$dcProductId();
    public void realmSet$dcProductId(String value);
    public String realmGet$warnings();
    public void realmSet$warnings(String value);
    public String realmGet$purpose();
    public void realmSet$purpose(String value);
    public String realmGet$referenceId();
    public void realmSet$referenceId(String value);
    public Store realmGet$store();
    public void realmSet$store(Store value);
    /**
     * A boxed Integer, unlike the primitive int id, so the inventory type may be null.
     */
    public Integer realmGet$inventoryType();
    public void realmSet$inventoryType(Integer value);
    public String realmGet$errorReason();
    public void realmSet$errorReason(String value);
    /**
     * A boxed Double, so a missing total case quantity can be null rather than a number.
     */
    public Double realmGet$totalCaseQuantity();
    public void realmSet$totalCaseQuantity(Double value);
}
