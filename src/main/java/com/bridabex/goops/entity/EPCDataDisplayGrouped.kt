/*
 * Holds the sync state of one EPC within a grouped record and turns the two status codes into
 * localized text. Its status mapping uses the same branch order as EPCDataDisplay, so the two
 * classes show the same text for the same codes.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication

class EPCDataDisplayGrouped(
    val epc: String? = null,
    val atmaSyncStatus: Int?,
    val syncStatus: Int? = 0
) {

    val displayStatus: String
        get() {
            // Precedence comes from the branch order: processing, then status 5, then queued for
            // syncStatus 0 or 2, then atmaSyncStatus 0 to 4. Any pair that matches no branch,
            // including both values null, gives an empty string.
            return when {
                syncStatus == 1 && atmaSyncStatus == null -> SubWayApplication.getAppContext()
                    .getString(StringResources2.epc_sync_status_processing)
                atmaSyncStatus == 5 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.not_applicable)
                syncStatus == 0 ||
                        syncStatus == 2 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.epc_sync_status_queued)
                atmaSyncStatus == 0 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_added)
                atmaSyncStatus == 1 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_already_exists)
                atmaSyncStatus == 2 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_failed)
                atmaSyncStatus == 3 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_invalid_item)
                atmaSyncStatus == 4 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_missing_master_data)
                else -> ""
            }
        }
}
