package com.bridabex.goops.sync

import com.bridabex.goops.parameters.Parameters

/**
 * Delegates to updateSyncStatus with the fixed arguments NOT_SYNC (0) and SYNCING (2).
 */
suspend fun updatingDatabaseValues(data: PostSyncData) {
    data.updateSyncStatus(data.context, Parameters.NOT_SYNC, Parameters.SYNCING)
}
