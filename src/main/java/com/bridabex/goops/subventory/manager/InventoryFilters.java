/*
 * Holds the string keys of the inventory filter categories, plus two helpers for Category3
 * records: a lookup of a store's category by key using the current thread's Realm, and a
 * comparator-style ordering by position, then by name ignoring case.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.Category3;
import app.model.Store2;

import io.realm.Realm;

public abstract class InventoryFilters {

    public static final String Restaurant = "restaurant";
    public static final String Freezer = "freezer";
    public static final String InnerInFrontCounter = "innerInFront";
    public static final String CasesInFrontCounter = "casesInFront";
    public static final String LooseOtherInFreezer = "looseOtherInFreezer";
    public static final String FrontCounter = "front";
    public static final String allCategoriesFilter = "all";

    public static final String customKeyPrefix = "custom";

    /**
     * Returns null when the store has no category with that key. The result belongs to the calling
     * thread's Realm.
     */
    public static Category3 findByStoreAndKey(Store2 store, String key) {
        Realm realm = RealmService.getThreadRealm();
        return realm.where(Category3.class)
                .equalTo("store.id", store.fetchId())
                .equalTo("key", key)
                .findFirst();
    }

    /**
     * Example: positions 1 and 2 order by position alone, while two categories at position 3 named
     * b and A put A first. Names must be non-null when positions tie.
     */
    public static int compareByPositionThenName(Category3 filterOrContainer, Category3 otherFilterOrContainer) {

        if(filterOrContainer.fetchPosition() == otherFilterOrContainer.fetchPosition()) {
            return filterOrContainer.getName().compareToIgnoreCase(otherFilterOrContainer.getName());
        }

        return (Integer.valueOf(filterOrContainer.fetchPosition()).compareTo(Integer.valueOf(otherFilterOrContainer.fetchPosition())));
    }
}
