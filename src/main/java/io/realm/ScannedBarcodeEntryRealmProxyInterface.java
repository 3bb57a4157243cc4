/*
 * Declares Realm-style accessor pairs for a record that ties a double quantity and a measure-type
 * string to one ScannedBarcode, with one realmGet$ and one realmSet$ per field.
 */
package io.realm;

import com.bridabex.goops.subventory.realm.pojos.ScannedBarcode;

public interface ScannedBarcodeEntryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public ScannedBarcode realmGet$scannedBarcode();
    public void realmSet$scannedBarcode(ScannedBarcode value);
    public double realmGet$quantity();
    public void realmSet$quantity(double value);
    public String realmGet$measureType();
    public void realmSet$measureType(String value);
}
