package com.bridabex.goops.database.entity

/**
 * A synced row that UpdatableSyncer can merge: identifier() finds its stored copy, and
 * compareEntities fills it from that copy before it is written again.
 */
interface UpdatableEntity {
    fun compareEntities(otherFromDatabase: UpdatableEntity?): UpdatableEntity

    fun identifier(): String
}
