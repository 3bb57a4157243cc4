package com.bridabex.goops.sync

/**
 * Delegates to updateSyncStatus with the fixed arguments 0 and 2.
 */
suspend fun updatingDatabaseValues(data: PostSyncData) {
    data.updateSyncStatus(data.context, 0, 2)
}
