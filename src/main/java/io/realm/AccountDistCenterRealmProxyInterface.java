package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Account;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.AccountDistCenter implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface AccountDistCenterRealmProxyInterface {
    Account realmGet$account();

    int realmGet$id();

    String realmGet$key();

    void realmSet$account(Account account);

    void realmSet$id(int id);

    void realmSet$key(String key);
}
