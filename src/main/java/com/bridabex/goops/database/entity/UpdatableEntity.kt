package com.bridabex.goops.database.entity

/**
 * A synced row that UpdatableSyncer merges with its stored copy: identifier() keys the lookup,
 * compareEntities takes what the stored copy keeps and returns the row to write.
 */
interface UpdatableEntity {
    fun compareEntities(otherFromDatabase: UpdatableEntity?): UpdatableEntity

    fun identifier(): String
}
