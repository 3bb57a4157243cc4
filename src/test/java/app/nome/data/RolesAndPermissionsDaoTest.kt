/*
 * Tests the users-roles, roles, modules, permissions and role-permission DAOs against an in-memory
 * Room AppTablesDatabase, which is closed after each test. Helper builders make UsersRoles and
 * Roles rows for tenant T1, in store S1 by default. The tests cover lookups by store and user,
 * removal marks, sync status moves, how inserts behave on a duplicate key, and queries that report
 * role-permission rows pointing at missing modules, permissions or roles.
 */
package app.nome.data

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppTablesDatabase
import com.bridabex.goops.nome.models.Modules
import com.bridabex.goops.nome.models.Permissions
import com.bridabex.goops.nome.models.Roles
import com.bridabex.goops.nome.models.RolesPermissions
import com.bridabex.goops.nome.models.UsersRoles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RolesAndPermissionsDaoTest {
    /**
     * JUnit makes a new instance of this class for each test, so each test gets its own empty
     * database. allowMainThreadQueries lets the DAO calls run directly on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), AppTablesDatabase::class.java
    ).allowMainThreadQueries().build()
    private val usersRoles = UsersRolesDaoImpl(database)
    private val roles = RoleDaoImpl(database)

    @After
    fun close() = database.close()

    /**
     * Builds a UsersRoles row, with sync status 0 unless one is given.
     */
    private fun userRole(key: String, user: String, role: String, store: String = "S1", status: Int = 0) =
        UsersRoles().apply { this.key = key; userKey = user; roleKey = role; storeNumber = store; tenantId = "T1"; syncStatus = status }

    /**
     * Builds a role whose name equals its id. isDefault may be null, so the tests can check a role
     * with no default flag at all.
     */
    private fun role(id: String, store: String = "S1", default: Boolean? = false, removed: Boolean = false) =
        Roles().apply { roleId = id; name = id; storeNumber = store; tenantId = "T1"; isDefault = default; isRemoved = removed }

    @Test
    fun aUsersRolesInAStoreAreFoundUntilMarkedRemovedAndAllRowsCleared() {
        usersRoles.insertAll(listOf(userRole("k1", "u1", "admin"), userRole("k2", "u1", "cashier"),
            userRole("k3", "u2", "cashier"), userRole("k4", "u1", "admin", store = "S2")))

        // k4 is in store S2 and k3 belongs to u2, so u1 in S1 has only admin and cashier.
        assertEquals(setOf("admin", "cashier"), usersRoles.findByStoreAndTenant("S1", "u1").map { it.roleKey }.toSet())

        // Marks u1's rows in S1 as removed without deleting them.
        usersRoles.markRemoved("S1", "u1")
        // The marked rows drop out of the store-and-user lookup.
        assertTrue(usersRoles.findByStoreAndTenant("S1", "u1").isEmpty())
        // findByRoleId, given S1, returns only u2's row that is still live in that store.
        assertEquals(listOf("u2"), usersRoles.findByRoleId("S1").map { it.userKey })
        // u1's row in S2 was not touched by the mark on S1.
        assertEquals(listOf("admin"), usersRoles.findByStoreAndTenant("S2", "u1").map { it.roleKey })
        // findAll still returns all 4 rows, removed ones included.
        assertEquals(4, usersRoles.findAll().size)

        usersRoles.deleteAllRows()
        assertTrue(usersRoles.findAll().isEmpty())
    }

    @Test
    fun syncStatusMovesFromTheOldStatusToTheNewOnlyForRowsInTheOldStatus() {
        usersRoles.insertAll(listOf(userRole("k1", "u1", "admin", status = 1), userRole("k2", "u2", "admin", status = 1),
            userRole("k3", "u3", "admin", status = 3)))

        // Moves the rows in status 1 to status 2 and returns 2 for k1 and k2. k3 is in status 3
        // and stays there.
        assertEquals(2, usersRoles.countUnsynced(1, 2))

        // fetchUnsyncedUserRoles returns the rows in the given status, so after the move both k1
        // and k2 are in status 2.
        assertEquals(setOf("k1", "k2"), usersRoles.fetchUnsyncedUserRoles(2).map { it.key }.toSet())
        // No row is left in status 1.
        assertTrue(usersRoles.fetchUnsyncedUserRoles(1).isEmpty())
        // k3 is the only row in status 3.
        assertEquals(1, usersRoles.fetchUnsyncedUserRoles(3).size)
    }

    @Test
    fun singleInsertReplacesAKeyWhileArrayInsertAbortsAndRollsBackTheWholeArray() {
        usersRoles.insert(userRole("k1", "u1", "admin"))
        // A single insert with an existing key replaces the row, so one row remains and it holds
        // cashier.
        usersRoles.insert(userRole("k1", "u1", "cashier"))
        assertEquals(listOf("cashier"), usersRoles.findAll().map { it.roleKey })

        assertThrows(SQLiteConstraintException::class.java) {
            // The insert of several rows hits the duplicate k1 and throws. The k2 row from the
            // same call is rolled back as well.
            usersRoles.insert(userRole("k2", "u2", "admin"), userRole("k1", "u1", "admin"))
        }
        // Only the earlier k1 row is left.
        assertEquals(listOf("k1"), usersRoles.findAll().map { it.key })

        roles.insert(role("admin"))
        // An array insert of roles behaves the same way: the duplicate admin throws and the new
        // cashier row is not kept.
        assertThrows(SQLiteConstraintException::class.java) { roles.insert(arrayOf(role("cashier"), role("admin"))) }
        assertEquals(listOf("admin"), roles.queryRoles("S1", "T1").map { (it as Roles).roleId })
    }

    @Test
    fun aStoresLiveRolesAndItsDefaultRoleAreQueried() {
        // cashier has a null default flag, old is a removed default role, and other is a default
        // role in store S2.
        roles.insertAll(listOf(role("admin", default = true), role("cashier", default = null),
            role("old", default = true, removed = true), role("other", store = "S2", default = true)))

        // queryRoles leaves out removed roles and roles of other stores.
        assertEquals(setOf("admin", "cashier"), roles.queryRoles("S1", "T1").map { (it as Roles).roleId }.toSet())
        // queryRole returns the store's live default role. The removed default role old is not
        // picked.
        val default = roles.queryRole("S1", "T1")
        assertEquals("admin", default.roleId)
        assertEquals(true, default.isDefault)
        // A null isDefault is read back as null, not as false.
        assertNull((roles.queryRoles("S1", "T1").single { (it as Roles).roleId == "cashier" } as Roles).isDefault)

        // Rewrites the stored admin row with its default flag set to false.
        roles.update(role("admin", default = false))
        // S1 now has no live default role, so queryRole gives null.
        assertNull(roles.queryRole("S1", "T1"))
    }

    @Test
    fun aRolesPermissionsInAModuleAreFoundAndReferencesToMissingRowsReported() {
        val modules = ModulesDaoImpl(database)
        val permissions = PermissionsDaoImpl(database)
        val rolePermissions = RolesPermissionsDao(database)
        val labels = Modules().apply { moduleId = "labels"; name = "Labels" }
        val print = Permissions().apply { permissionId = 1; name = "print" }
        val edit = Permissions().apply { permissionId = 2; name = "edit" }
        modules.insert(labels)
        permissions.insert(print, edit)
        roles.insert(role("admin"))
        // Builds a role-permission row in store S1 and tenant T1, for the labels module by
        // default.
        fun grant(id: String, role: String, permission: Int, module: String = "labels") =
            RolesPermissions().apply { this.id = id; roleId = role; moduleId = module; permissionId = permission; storeNumber = "S1"; tenantId = "T1" }
        // g3 points at a reports module that does not exist, and g4 points at a role, ghost, that
        // does not exist.
        rolePermissions.insertAll(listOf(grant("g1", "admin", 1), grant("g2", "admin", 2),
            grant("g3", "admin", 1, module = "reports"), grant("g4", "ghost", 1)))

        // The admin rows in the labels module give permissions 1 and 2. The g3 row in reports is
        // left out.
        assertEquals(setOf(1, 2), rolePermissions.findRoles("S1", "T1", listOf("admin"), "labels").map { it.permissionId }.toSet())
        // A null role list gives no rows.
        assertTrue(rolePermissions.findRoles("S1", "T1", null, "labels").isEmpty())
        // getAllRoles lists module ids that role-permission rows use but that have no module row.
        assertEquals(listOf("reports"), rolePermissions.getAllRoles())
        // getDefaultRoles lists role ids that role-permission rows use but that have no role row.
        assertEquals(listOf("ghost"), rolePermissions.getDefaultRoles())
        // Both permissions exist, so getRemovedRoles, which lists missing permission ids, is
        // empty.
        assertTrue(rolePermissions.getRemovedRoles().isEmpty())

        modules.delete(labels)
        permissions.delete(edit)
        // Deleting the labels module adds labels to the list of missing modules.
        assertEquals(setOf("labels", "reports"), rolePermissions.getAllRoles().toSet())
        // Deleting edit leaves permission 2 referenced by g2 without a permission row.
        assertEquals(listOf(2), rolePermissions.getRemovedRoles())
    }
}
