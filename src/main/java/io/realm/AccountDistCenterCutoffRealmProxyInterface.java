package io.realm;

import com.bridabex.goops.subventory.realm.pojos.AccountDistCenter;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface AccountDistCenterCutoffRealmProxyInterface {
    String realmGet$dayOfWeek();

    AccountDistCenter realmGet$distCenter();

    String realmGet$hhMM();

    int realmGet$id();

    void realmSet$dayOfWeek(String dayOfWeek);

    void realmSet$distCenter(AccountDistCenter distCenter);

    void realmSet$hhMM(String hhMM);

    void realmSet$id(int id);
}
