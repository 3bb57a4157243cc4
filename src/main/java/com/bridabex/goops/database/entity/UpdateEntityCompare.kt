/*
 * Takes an UpdatableEntity read from the database and returns an UpdatableEntity.
 */
package com.bridabex.goops.database.entity

interface UpdateEntityCompare {
    fun compareEntities(otherFromDatabase: UpdatableEntity): UpdatableEntity
}
