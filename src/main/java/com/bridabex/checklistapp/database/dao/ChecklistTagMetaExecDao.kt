/*
 * Queries checklistTagMetaExecs rows of one location: by key, by syncState, the newest set saved
 * for one checklistMetaExecKey up to a time, and a bulk syncState change.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.ChecklistTagMetaExec

import org.threeten.bp.LocalDateTime

@Dao
abstract class ChecklistTagMetaExecDao : BaseDao<ChecklistTagMetaExec> {

    /**
     * Shorthand for getBy with syncState 1.
     */
    fun getSyncing(locationId : String): List<ChecklistTagMetaExec>? {
        return getBy(1, locationId)
    }

    @Query("SELECT * FROM checklistTagMetaExecs WHERE `key` = :checklistTagMetaExecKey  AND locationId = :locationId")
    abstract fun get(checklistTagMetaExecKey: String, locationId: String): ChecklistTagMetaExec?

    @Query("SELECT * FROM checklistTagMetaExecs WHERE syncState=:syncState AND  locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<ChecklistTagMetaExec>?

    @Query("select me.* from checklistTagMetaExecs me\n" +
            "inner join (\n" +
            "    select checklistMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n" +
            "    from checklistTagMetaExecs \n" +
            "    where LocationId = :locationId\n" +
            "  AND checklistMetaExecKey =:checklistMetaExecKey  and UpdatedDate <= DateTime(:date)" +
            "    group by checklistMetaExecKey) gme\n" +
            "on me.checklistMetaExecKey = gme.ID\n" +
            "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId\n")
    /**
     * Only one checklistMetaExecKey is read, so the subquery yields at most one group, holding its
     * latest UpdatedDate not after date; every row with that exact timestamp comes back. Example:
     * tags A and B saved at 08:00, C at 12:00, date 10:00 returns A and B.
     */
    abstract fun getLatestTagsMetaExec(checklistMetaExecKey: String, locationId: String, date: LocalDateTime): List<ChecklistTagMetaExec>?


    @Query("UPDATE checklistTagMetaExecs set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)

}
