/*
 * Queries users by two sync states at once, NOT_SYNC and SYNCING, and returns the DAO's list
 * unchanged.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.nome.models.NomeUser
import app.nome.data.NomeUserDao
import com.bridabex.goops.parameters.Parameters

suspend fun newUsersArrayDeferred(nomeUsersDao: NomeUserDao): List<NomeUser> =
    nomeUsersDao.findBySyncStates(Parameters.NOT_SYNC, Parameters.SYNCING)
