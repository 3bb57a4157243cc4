/*
 * Static helpers for location items: delete one, fetch one by id through the shared RealmService,
 * or pick the first item in a result set the caller already holds.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;

import io.realm.RealmResults;

public class LocationItemManager {

    public static void delete(LocationItem locationItem) {
        RealmService.getInstance().delete(locationItem);

    }

    public static LocationItem fetchLocationItemById(int id) {
        return RealmService.getInstance().find("id", id, LocationItem.class);
    }

    public static LocationItem findFirstByLocationId(RealmResults<LocationItem> scanItemRealmResults, int locationId) {
        // Filters on the nested field location.id, so only the results passed in are queried, not
        // the whole store; findFirst gives null when nothing matches.
        LocationItem result = scanItemRealmResults.where().equalTo("location.id", locationId).findFirst();
        return result != null ? result : null;
    }
}
