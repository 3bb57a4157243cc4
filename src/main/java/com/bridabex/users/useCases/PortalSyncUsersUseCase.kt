/*
 * Finds users changed since the store's last successful upload and sends them to the Portal as
 * UserRecord values. The time captured before the query becomes the new last-uploaded date only
 * after a successful upload, so after a failure the same users are selected again on the next
 * call.
 */
package com.bridabex.users.useCases

import com.bridabex.networking.ZYHttpClients
import com.bridabex.users.api.UsersApi
import com.bridabex.utils.DeviceRegistry
import kotlinx.datetime.Instant
import model.User
import records.UserRecord
import session.localId
import storage.database
import app.support.UploadDateStore

/** Find users that are not synced with the Portal and upload it. */
object PortalSyncUsersUseCase {

    private val Clock = kotlinx.datetime.Clock.System

    fun getUnsyncedUsers(
        storeNumber: String,
        modifiedAfter: Instant = UploadDateStore.getLastUploadedDate(storeNumber)
    ) : UnsyncedUsers {
        // Taken before the query runs, so users edited while it runs fall after the saved date and
        // are sent next time.
        val queryDate = Clock.now()
        return UnsyncedUsers(
            users = database
                .userQueries
                .selectLastServerEditedUnsyncUsers(
                    deviceId = storeNumber,
                    modifiedSinceDate = modifiedAfter,
                    limit = Long.MAX_VALUE
                )
                .executeAsList(),
            queryDate = queryDate
        )
    }
    /**
     * Arguments are positional, so their order must match UserRecord's constructor; the integer
     * isDeleted becomes true only when it equals 1.
     */
    private fun User.toUserRecord(): UserRecord {
        return UserRecord(
            localId,
            displayName,
            isManager,
            pin,
            lastEditedDate,
            username,
            serverUserId,
            isDeleted == 1,
            createdDate
        )
    }

    data class UnsyncedUsers(
        val users: List<User>,
        val queryDate: Instant
    )

    suspend fun saveUnsyncedUsersToPortal(storeNumber: String, httpClients: ZYHttpClients): DeviceRegistry<Unit> {
        val unsyncedUsers = getUnsyncedUsers(storeNumber = storeNumber)
        /**
         * With nothing to send, no request is made and the stored date stays unchanged.
         */
        return if (unsyncedUsers.users.isEmpty()) {
            DeviceRegistry.Success(Unit)
        } else {
            val uploadDeviceResponse = UsersApi(clients = httpClients)
                .uploadUsers(users = unsyncedUsers.users.map { it.toUserRecord() })
            when (uploadDeviceResponse) {
                is DeviceRegistry.Success -> {
                    // Set most recent date uplifted to this table
                    UploadDateStore.setLastUploadedDate(
                        storeNumber = storeNumber,
                        mostRecentQueryDate = unsyncedUsers.queryDate
                    )
                }
                else -> Unit
            }
            uploadDeviceResponse
        }
    }
}
