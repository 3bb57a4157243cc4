/*
 * Queries checklistScheduleMetaExecs rows of one location: by key, by syncState, by
 * checklistMetaExecKey, and the newest row per schedule up to a given time, plus a bulk syncState
 * change.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.ChecklistScheduleMetaExec

import org.threeten.bp.LocalDateTime

@Dao
abstract class ChecklistScheduleMetaExecDao : BaseDao<ChecklistScheduleMetaExec> {

    /**
     * Shorthand for getBy with syncState 1.
     */
    fun getSyncing(locationId: String): List<ChecklistScheduleMetaExec>? {
        return getBy(1, locationId)
    }

    /**
     * Matches the key column, not checklistMetaExecKey; getSchedule looks rows up by that column
     * instead.
     */
    @Query("SELECT * FROM checklistschedulemetaexecs WHERE `key`=:checklistScheduleMetaExecKey AND locationId = :locationId")
    abstract operator fun get(checklistScheduleMetaExecKey: String, locationId : String ): ChecklistScheduleMetaExec?

    @Query("SELECT * FROM checklistScheduleMetaExecs WHERE syncState=:syncState AND locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<ChecklistScheduleMetaExec>?


    @Query("select me.* from checklistschedulemetaexecs me  \n"+
    "inner join (\n" +
            "    select ChecklistScheduleKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n" +
            "    from checklistschedulemetaexecs \n" +
            "    where LocationId = :locationId  and UpdatedDate <= DateTime(:date)\n" +
            "    group by ChecklistScheduleKey) gme\n" +
            "on me.ChecklistScheduleKey = gme.ID\n"+
            "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId\n")
    /**
     * For each ChecklistScheduleKey, the subquery takes the latest UpdatedDate not after date, and
     * the join returns the rows at that time. Example: schedule S updated at 09:00 and 11:00 with
     * date 10:00 returns the 09:00 row; schedules with no update by then are left out.
     */
    abstract fun getLatestScheduleList(locationId : String, date: LocalDateTime): List<ChecklistScheduleMetaExec>?

    @Query("SELECT * FROM checklistschedulemetaexecs WHERE `checklistMetaExecKey`=:checklistMetaExecKey AND locationId = :locationId")
    abstract fun getSchedule(checklistMetaExecKey: String, locationId : String ): ChecklistScheduleMetaExec?

    @Query("UPDATE checklistScheduleMetaExecs set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)
}
