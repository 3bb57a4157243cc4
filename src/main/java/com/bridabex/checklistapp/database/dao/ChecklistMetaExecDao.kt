/*
 * Queries checklistMetaExecs rows, each query filtered by locationId: by key, by syncState, newest
 * by UpdatedDate, plus a bulk syncState change.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.ChecklistMetaExec

@Dao
abstract class ChecklistMetaExecDao : BaseDao<ChecklistMetaExec> {

    /**
     * Shorthand for getBy with syncState 1 in the given location; returns whatever getBy returns.
     */
    fun getSyncing(locationId : String): List<ChecklistMetaExec>? {
        return getBy(1, locationId)
    }

    @Query("SELECT * FROM checklistMetaExecs WHERE `key`=:checklistMetaExecKey AND locationId = :locationId")
    abstract operator fun get(checklistMetaExecKey: String, locationId: String): ChecklistMetaExec?

    @Query("SELECT * FROM checklistMetaExecs WHERE syncState=:syncState AND  locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<ChecklistMetaExec>?


    @Query("select me.* from checklistMetaExecs me\n" +
            "inner join (\n" +
            "    select checklistKey ID, Max(UpdatedDate) as maxdate\n" +
            "    from checklistMetaExecs \n" +
            "    where LocationId = :locationId  AND key =:checklistMetaExecKey\n" +
            "    group by checklistKey) gme\n" +
            "    on me.UpdatedDate = gme.maxdate AND me.checklistKey = gme.ID\n" +
            "where me.LocationId = :locationId AND me.`key` = :checklistMetaExecKey")
    /**
     * The subquery finds the greatest UpdatedDate per checklistKey among rows with this key and
     * location; the join keeps rows at that date, so ties return several rows.
     */
    abstract fun getLatestChecklist(checklistMetaExecKey : String, locationId: String):List<ChecklistMetaExec>


    /**
     * Changes only rows currently in fromSyncstate; rows in any other state keep theirs.
     */
    @Query("UPDATE checklistMetaExecs set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)

}
