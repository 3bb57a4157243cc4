/*
 * Static helpers that hand distribution-center items to the shared RealmService instance to save,
 * delete, or look up a single item by its key.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.DistCenterItem;

import io.realm.RealmList;

public class DistCenterItemManager {
    public DistCenterItemManager() {

    }

    public static void createOrUpdate(DistCenterItem item) {
        RealmService.getInstance().createOrUpdateNoCopy(item);
    }

    public static void delete(DistCenterItem item) {
        RealmService.getInstance().delete(item);
    }

    /**
     * The caller chooses which list is searched, and the field being matched is always "key".
     */
    public static DistCenterItem findFirstByKey(RealmList<DistCenterItem> distCenterItems, String key) {
        return RealmService.getInstance().search(distCenterItems, "key", key);
    }
}
