/*
 * Top-level extension functions on any KClass that expose the user database schema and build its
 * implementation. Neither function reads its receiver, so any class reference gives the same
 * result.
 */
package app.database.queries

import app.database.model.ModuleAdapter
import app.database.model.PermissionAdapter
import app.database.model.RoleAdapter
import app.database.model.RolePermissionAdapter
import app.database.model.User.UserAdapter
import app.database.model.UserRoleAdapter
import app.database.model.UserSessionAdapter
import app.migration.Driver
import com.bridabex.users.UsersDatabase
import kotlin.reflect.KClass

fun KClass<*>.schemaOf(): Driver.Operation = UserDatabaseImpl.Schema

/**
 * Passes the driver and the seven adapters straight to UserDatabaseImpl in constructor order and
 * returns the result as UsersDatabase.
 */
fun KClass<*>.createUserDatabase(driver: Driver, ModuleAdapter: ModuleAdapter, PermissionAdapter: PermissionAdapter, RoleAdapter: RoleAdapter, RolePermissionAdapter: RolePermissionAdapter, UserAdapter: UserAdapter, UserRoleAdapter: UserRoleAdapter, UserSessionAdapter: UserSessionAdapter): UsersDatabase =
    UserDatabaseImpl(driver, ModuleAdapter, PermissionAdapter, RoleAdapter, RolePermissionAdapter, UserAdapter, UserRoleAdapter, UserSessionAdapter)
