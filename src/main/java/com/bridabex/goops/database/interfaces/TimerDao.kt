/*
 * Room queries for Timer rows. Most of them are scoped to one store: their storeNumber parameter
 * defaults to the demo-mode store number, read through the application context, or to an empty
 * string when that is null. Reads pick unfinished, running or dismissable timers, or the timers of
 * a period. Sync status is moved in bulk across all stores, and getInfo pairs a timer with its
 * template through a second DAO.
 */
package com.bridabex.goops.database.interfaces

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerWithTemplate
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication

import java.util.Date

@Dao
abstract class TimerDao : BaseDao<Timer> {

    @Query("SELECT * FROM Timer WHERE identifier = :id AND storeNumber = :storeNumber")
    abstract operator fun get(id: String, storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): Timer?

    @Query("SELECT * FROM Timer WHERE storeNumber = :storeNumber AND finishTime IS NULL ORDER BY startTime")
    abstract fun getNonFinishedTimers(storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): List<Timer>

    /**
     * Reads the flag from the most recently started unfinished timer only.
     */
    @Query("SELECT hasDismissed FROM timer WHERE storeNumber = :storeNumber AND finishTime IS NULL ORDER BY startTime DESC LIMIT 1")
    abstract fun getHasDismissed(storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): Boolean

    @Query("SELECT * FROM Timer WHERE storeNumber = :storeNumber AND finishTime IS NULL AND isDismissable = 1")
    abstract fun getDissmissableTimers(storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): List<Timer>

    /**
     * A timer whose finishTime has already passed is left out, even if isRunning is still 1.
     */
    @Query(
        "SELECT * FROM Timer " +
		    "WHERE storeNumber = :storeNumber " +
		    "AND isRunning = 1" +
        "    AND (finishTime IS NULL OR finishTime > :now)")
    abstract fun getRunningTimers(now: Date = Date(), storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): List<Timer>

    @Query("SELECT count(*) FROM Timer " +
            "WHERE storeNumber = :storeNumber " +
            "AND isRunning = 1")
    /**
     * Counts on isRunning alone, so unlike getRunningTimers it includes running timers whose
     * finishTime has passed. The LiveData updates whenever the Timer table changes.
     */
    abstract fun getRunningCount(storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): LiveData<Int>

    /**
     * A stopped timer counts only when it started inside the period. A running timer counts if it
     * started by toDate and has not finished, so a timer started yesterday and still running
     * appears for today. Results come running first, then by state, then timers with a
     * castFromTimerId, then newest start.
     */
    @Query("SELECT * FROM Timer WHERE storeNumber = :storeNumber AND ( (startTime BETWEEN :fromDate AND :toDate AND isRunning = 0) OR (startTime <= :toDate AND isRunning = 1 AND (finishTime IS NULL OR finishTime > :now)) ) ORDER BY isRunning DESC, state, castFromTimerId IS NOT NULL DESC, startTime DESC")
    abstract fun getTimersInPeriod(fromDate: Date, toDate: Date, now: Date = Date(), storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): List<Timer>


    @Query("SELECT * FROM Timer WHERE storeNumber = :storeNumber AND castFromTimerId = :templateId ORDER BY startTime DESC LIMIT 1")
    abstract fun getLastTimer(templateId: String, storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): Timer?


    @Query("SELECT * FROM Timer WHERE storeNumber = :storeNumber AND syncMetadata_syncStatus = :syncStatus")
    abstract fun getUnsyncedTimers(syncStatus: Int? = 0, storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: "") : List<Timer>

    @Query("UPDATE Timer SET syncMetadata_syncStatus = :newSyncStatus WHERE syncMetadata_syncStatus = :oldSync")
    abstract fun updateTimerArraySync(oldSync: Int?, newSyncStatus: Int?): Int

	/**
	 * Removes only finished timers that finished before date and have sync status 1, in all
	 * stores, and returns the row count.
	 */
	@Query("DELETE FROM Timer WHERE finishTime IS NOT NULL AND finishTime < :date  AND syncMetadata_syncStatus = 1")
    abstract fun deleteTimerBeforeDate(date: Long): Int

    /** The timer and the template it was made from, as the alarm service reads them when it fires. */
    fun getInfo(id: String): TimerWithTemplate = TimerWithTemplate().apply {
        // Throws if the current store has no timer with this id.
        timer = get(id)!!
        // The template is read by the timer's templateId in a separate query. It must exist, or
        // this line throws.
        timerTemplate = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).timerTemplateDao()[timer.templateId]!!
    }
}
