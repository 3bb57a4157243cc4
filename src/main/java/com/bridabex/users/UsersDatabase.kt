/*
 * Declares the user database as an interface with two query groups, plus a companion that supplies
 * the schema and builds instances. Both companion functions delegate to extension functions on the
 * interface's KClass, so callers never name an implementing class.
 */
package com.bridabex.users

import sync.FullSyncResponse
import dbimpl.createUserDatabase
import dbimpl.schemaOf
import app.migration.Driver
import userdata.EntryProvider
import userdata.ModuleAdapter
import userdata.PermissionAdapter
import userdata.RoleAdapter
import userdata.RolePermissionAdapter
import userdata.SettingsConnectedPrinterUiKt.UserAdapter
import userdata.UserQueries
import userdata.UserRoleAdapter
import userdata.UserSessionAdapter

interface UsersDatabase : FullSyncResponse {

    val userQueries: UserQueries

    val sessionQueries: EntryProvider

    companion object {
        /**
         * Needs no database instance, so the schema can be read before newInstance is ever called.
         */
        fun getSchema(): Driver.Operation = UsersDatabase::class.schemaOf()

        /**
         * Forwards the driver and all seven adapters as named arguments; none has a default, so
         * every one must be supplied.
         */
        fun newInstance(
            driver: Driver,
            moduleAdapter: ModuleAdapter,
            permissionAdapter: PermissionAdapter,
            roleAdapter: RoleAdapter,
            rolePermissionAdapter: RolePermissionAdapter,
            userAdapter: UserAdapter,
            userRoleAdapter: UserRoleAdapter,
            userSessionAdapter: UserSessionAdapter,
        ): UsersDatabase = UsersDatabase::class.createUserDatabase(
            driver = driver,
            moduleAdapter = moduleAdapter,
            permissionAdapter = permissionAdapter,
            roleAdapter = roleAdapter,
            rolePermissionAdapter = rolePermissionAdapter,
            userAdapter = userAdapter,
            userRoleAdapter = userRoleAdapter,
            userSessionAdapter = userSessionAdapter,
        )

    }
}
