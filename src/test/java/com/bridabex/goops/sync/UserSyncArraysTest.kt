/*
 * Tests two sync helpers with hand-written in-memory DAO subclasses instead of a database.
 * UsersTable answers findBySyncStates by filtering its rows in Kotlin the way the query would.
 * RolesTable hands back its rows from findAll. The first test expects newUsersArrayDeferred to
 * return users that are NOT_SYNC or SYNCING, in row order. The second expects
 * UserRolesArrayDeferred to return the stored roles unchanged, as the same objects and with the
 * null row kept.
 */
package com.bridabex.goops.sync

import app.nome.data.BaseRolesPermissionsDao
import app.nome.data.NomeUserDao
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.UsersRoles
import com.bridabex.goops.parameters.Parameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/**
 * The Room implementations of these DAOs are not in the build yet, so each test hands in a table
 * that answers the one query the sync function makes, the way its SQL does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserSyncArraysTest {

    /**
     * The rows are fixed at construction. Only findBySyncStates reads them.
     */
    private class UsersTable(val rows: List<NomeUser>) : NomeUserDao() {
        // SELECT * FROM nomeUsers WHERE (syncState = ? OR syncState = ?)
        override fun findBySyncStates(syncState: Int?, syncState2: Int?) =
            rows.filter { it.syncState == syncState || it.syncState == syncState2 }
        override fun markRemoved(id: String?, syncState: Int, now: LocalDateTime?) = TODO()
        override fun findByNomeSyncState(nomeSyncState: Int?, excludedType: Int?) = TODO()
        override fun findActiveByStoreAndNotType(storeNumber: String?, excludedType: Int?) = TODO()
        override fun findActiveByStore(storeNumber: String?) = TODO()
        override fun getAllActive() = TODO()
        override fun getAll() = TODO()
        override fun findByStore(storeNumber: String?) = TODO()
        override fun findManagersByStore(storeNumber: String?, roleType: Int?) = TODO()
        override fun countManagers(storeNumber: String?, roleType: Int?) = TODO()
        override fun findById(id: String?) = TODO()
        override fun findByType(type: Int) = TODO()
        override fun findByStorePinAndId(storeNumber: String?, pin: String?, id: String?) = TODO()
        override fun findByIdsAndStore(ids: MutableList<String>?, storeNumber: String?) = TODO()
        override fun hasPendingNomeSync(nomeSyncState: Int, excludedType: Int, nomeSyncState2: Int) = TODO()
        override fun insertUserList(users: MutableList<NomeUser>?) = TODO()
        override fun deleteAllUsers() = TODO()
        override fun updateSyncState(oldState: Int?, newState: Int?, excludeType: Int?) = TODO()
        override fun updateSync(oldState: Int?, newState: Int?) = TODO()
        override fun updateNomeSyncState(oldState: Int?, newState: Int?, excludeType: Int?) = TODO()
        override fun updateNomeSyncStateById(id: String?, oldState: Int?, newState: Int?, excludeType: Int?) = TODO()
        override fun insert(obj: Any?) = TODO()
        override fun insert(vararg obj: Any?) = TODO()
        override fun insertAll(list: List<Any?>) = TODO()
        override fun update(obj: Any?) = TODO()
        override fun delete(obj: Any?) = TODO()
    }

    private class RolesTable(val rows: List<UsersRoles?>) : BaseRolesPermissionsDao() {
        // SELECT * FROM usersRoles
        @Suppress("UNCHECKED_CAST") // the table hands back what it holds, a null row too
        override fun findAll(): MutableList<UsersRoles> = rows.toMutableList() as MutableList<UsersRoles>
        override fun findByStoreAndTenant(storeNumber: String?, tenantId: String?) = TODO()
        override fun findByRoleId(roleId: String?) = TODO()
        override fun markRemoved(storeNumber: String?, tenantId: String?) = TODO()
        override fun deleteAllRows() = TODO()
        override fun countUnsynced(userId: Int?, storeId: Int?) = TODO()
        override fun fetchUnsyncedUserRoles(limit: Int?) = TODO()
        override fun insert(obj: UsersRoles?) = TODO()
        override fun insert(vararg obj: UsersRoles?) = TODO()
        override fun insertAll(list: List<UsersRoles?>) = TODO()
        override fun update(obj: UsersRoles?) = TODO()
        override fun delete(obj: UsersRoles?) = TODO()
    }

    @Test
    fun usersStillToSendAreThoseNotSyncedOrSyncing() {
        val users = UsersTable(listOf(
            NomeUser("new", syncState = Parameters.NOT_SYNC),
            NomeUser("sent", syncState = Parameters.SYNC),
            NomeUser("sending", syncState = Parameters.SYNCING)
        ))

        // newUsersArrayDeferred is a suspend function, so runBlocking runs it on the test thread.
        val toSend = runBlocking { newUsersArrayDeferred(users) }

        // "sent" is in SYNC state and left out. The other two come back in row order.
        assertEquals(listOf("new", "sending"), toSend.map { it.id })
    }

    @Test
    fun everyStoredUserRoleIsSentAsItIs() {
        // A role marked removed is still expected among those sent.
        val removed = UsersRoles().apply { key = "role-2"; isRemoved = true }
        // The null row checks that nothing is filtered out.
        val stored = listOf(UsersRoles().apply { key = "role-1" }, removed, null)

        val toSend = UserRolesArrayDeferred(RolesTable(stored))

        // assertEquals compares the lists element by element, including the null.
        assertEquals(stored, toSend)
        // The removed role is the same instance, not a copy.
        assertSame(removed, toSend[1])
    }
}
