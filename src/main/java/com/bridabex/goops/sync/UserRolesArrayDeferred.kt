/*
 * Returns all rows from the roles DAO cast to nullable UsersRoles. Because generic types are
 * erased, a wrong element type fails only when that element is used.
 */
package com.bridabex.goops.sync

import app.nome.data.BaseRolesPermissionsDao
import com.bridabex.goops.nome.models.UsersRoles

fun UserRolesArrayDeferred(userRolesDao: BaseRolesPermissionsDao): List<UsersRoles?> {
    @Suppress("UNCHECKED_CAST")
    return userRolesDao.findAll() as List<UsersRoles?>
}
