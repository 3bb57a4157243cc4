/*
 * Static helpers that look up a dynamic measure record by its product-measure id and delete such a
 * record, both through the shared RealmService instance.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo;

public class DynamicMeasureManager {
    /**
     * Matches the given int against the productMeasureId field of DynamicMeasureInfo.
     */
    public static DynamicMeasureInfo getDynamicProductMeasures(int productMeasureId) {
        return RealmService.getInstance().find("productMeasureId", productMeasureId, DynamicMeasureInfo.class);
    }

    public static void delete(DynamicMeasureInfo dynamicMeasureInfo) {
        RealmService.getInstance().delete(dynamicMeasureInfo);
    }
}
