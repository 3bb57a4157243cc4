/*
 * Declares Realm accessor pairs for a settings record: its int id, a string key and a link to the
 * current Store.
 */
package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Store;

public interface SettingsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public Store realmGet$currentStore();
    public void realmSet$currentStore(Store value);
}
