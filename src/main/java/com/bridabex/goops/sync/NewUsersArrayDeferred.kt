package com.bridabex.goops.sync

import com.bridabex.goops.nome.models.NomeUser
import app.nome.data.NomeUserDao

/**
 * Suspends until nomeUsersDao returns the unsynced NomeUser rows.
 */
suspend fun newUsersArrayDeferred(nomeUsersDao: NomeUserDao): List<NomeUser> =
    nomeUsersDao.getUnsyncedUsers()
