/*
 * Passes the new Nome users to DatabaseSyncer's store call and returns its result unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.manager.DatabaseSyncer
import com.bridabex.goops.nome.models.NomeUser

internal fun saveNomeUsers(syncDataManager: DatabaseSyncer, newUserArray: ArrayList<NomeUser>) = syncDataManager.storeNomeUsers(newUserArray)
