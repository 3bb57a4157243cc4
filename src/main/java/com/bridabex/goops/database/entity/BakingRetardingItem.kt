package com.bridabex.goops.database.entity

import com.bridabex.goops.database.entity.sync.BaseSyncModel

/**
 * A baking retarding item of the store's sync data, stored by key and merged by
 * SyncDataManager.updateCurrentBakingRetardingItemData.
 */
class BakingRetardingItem : BaseSyncModel() {
    var key: String? = null
    var inventoryKey: String? = null
    var quantityValue: Int? = null
    var scheduleKey: String? = null
    var userKey: String? = null
}
