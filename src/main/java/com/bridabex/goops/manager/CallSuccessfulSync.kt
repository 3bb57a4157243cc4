/*
 * Calls the portal's successfulSync with the device serial number and the sync type's label; a
 * null service skips the call and returns null.
 */
package com.bridabex.goops.manager

import app.account.DeviceIdentity
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.nome.models.PortalResponse

suspend fun callSuccessfulSync(
    service: PortalService?,
    manager: PortalDataManager,
    syncType: PortalDataManager.SyncType
): PortalResponse<*>? {
    return service?.successfulSync(
        DeviceIdentity.resolveSerialNumber(manager.context),
        syncType.label
    )
}
