/*
 * Mutable state shared by the sync steps, which read inputs from it and write results back. It
 * holds id and portal response slots, session and store data, inventory lists, an EPC response and
 * the outcome fields. Ids start as "0", responses and lists as null, codes as empty strings and
 * flags as false.
 */
package com.bridabex.goops.sync

import app.inventory.model.Inventory
import app.inventory.model.InventoryTemplate
import com.bridabex.goops.database.entity.sync.BrandSyncWrapper
import com.bridabex.goops.database.entity.sync.SyncWrapper
import com.bridabex.goops.nome.models.EPCResponse
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.RolesData
import java.util.Date

class SyncState {
    var primaryId: String? = "0"
    var portalResponse: PortalResponse<*>? = null
    var secondaryId: String? = "0"
    var cachedPortalResponse: PortalResponse<*>? = null
    var tertiaryId: String? = "0"
    var pendingPortalResponse: PortalResponse<*>? = null
    var sessionToken: String? = null
    var items: List<InventoryTemplate>? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var pendingItems: List<Inventory>? = null
    var lookupMap: MutableMap<String, String>? = null
    var gtinCode: String = ""
    /**
     * These three start as fresh instances rather than null, so they are non-null until something
     * replaces them.
     */
    var brandSync: BrandSyncWrapper? = BrandSyncWrapper()
    var storeCode: String = ""
    var syncWrapper: SyncWrapper? = SyncWrapper()
    var roles: RolesData? = RolesData()
    var timersSyncKey: String? = "0"
    var timersPortalResponse: PortalResponse<*>? = null
    var sessionId: String? = "0"
    var lastPortalResponse: PortalResponse<*>? = null
    var lastEpc: String? = "0"
    var epcResponse: EPCResponse? = null
    /**
     * SaveTimersSyncData sets this together with finished from the timers save result.
     */
    var successful: Boolean = false
    var errorMessage: String? = null
    var finished: Boolean = false
    var errorCode: Int? = null
    var pendingId: String? = null
    /**
     * Set to true by a sync step's cancel action on the progress dialog.
     */
    var syncing: Boolean = false
    var complete: Boolean = false
}
