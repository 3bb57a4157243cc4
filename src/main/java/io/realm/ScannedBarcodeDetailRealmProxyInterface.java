/*
 * Declares paired getters and setters, in Realm's realmGet$/realmSet$ form, for a record's int id,
 * code and value strings, and its link to one ScannedBarcode.
 */
package io.realm;

import com.bridabex.goops.subventory.realm.pojos.ScannedBarcode;

public interface ScannedBarcodeDetailRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public ScannedBarcode realmGet$scannedBarcode();
    public void realmSet$scannedBarcode(ScannedBarcode value);
}
