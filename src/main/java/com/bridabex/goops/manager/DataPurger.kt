/*
 * Deletes year-old prepping and checklist records for a store in the background, at most once per
 * calendar week for each area. purgeOldData computes a cutoff one year back and passes it to both
 * purges. Each purge resolves the store, falling back to DemoModeManager's store, and asks its own
 * due check before running DAO deletions through Utilities.runInBackground. A due check passes
 * only when no purge was recorded in the current week and the area's last criteria sync is at
 * least 365 days old. The purge date is saved to AppSharedPreferences only after a successful run,
 * and the weekly check reads that date the next time.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.TimerDao
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.WeekStartCalculator
import com.bridabex.goops.utilities.formatForPreppingPredictions
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DataPurger {
    /**
     * These constants are used as hour offsets through Calendar.HOUR: 365 × 24 = 8760 hours for
     * the cutoff and 35 × 24 = 840 hours for the assignment extension.
     */
    private const val oneDayInHours: Int = 24
    private const val thirtyFiveDays: Int = 35
    private const val oneYearInDays: Int = 365

    /**
     * Returns true only when the checklist area has no recorded purge in the current week and its
     * last criteria sync, read from ChecklistSharedPreferences, is at least 365 whole days old; a
     * missing store, a missing sync date or a same-week purge gives false.
     */
    private fun isChecklistSyncDue(context: Context, store: String?): Boolean {
        val preferences: AppSharedPreferences = AppSharedPreferences.getInstance(context)
        // An explicit store wins, then the demo-mode store; if both are null the check returns
        // false instead of throwing.
        val storeToCheck: String = store ?: DemoModeManager.getStoreNumber(context) ?: return false

        // Get current week number for purge check
        val calendar = Calendar.getInstance()
        // The first day of the week is set before WEEK_OF_YEAR is read because it moves the week
        // boundaries; the same calendar is reused for the last purge date, so both week numbers
        // follow the same rule.
        calendar.firstDayOfWeek = WeekStartCalculator.getWeekStartDay()
        calendar.time = Date()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val currentDate: Date = calendar.time
        val currentWeekOfYear: Int = calendar.get(Calendar.WEEK_OF_YEAR)

        // Check if we already purged this week
        val lastPurgeDate: Date? = preferences.getPurgeDateChecklist(storeToCheck)
        if (lastPurgeDate != null) {
            calendar.timeInMillis = lastPurgeDate.time
            val lastPurgeWeek: Int = calendar.get(Calendar.WEEK_OF_YEAR)
            // If we already purged this week, don't purge again
            if (currentWeekOfYear == lastPurgeWeek) {
                return false
            }
        }

        // Check if we're past the one-year purge threshold
        val lastCriteriaSync: Date? = ChecklistSharedPreferences.getInstance(context).lastChecklistCriteriaSyncDate(storeToCheck)
        if (lastCriteriaSync != null) {
            val diffInMillis: Long = currentDate.time - lastCriteriaSync.time
            // TimeUnit.convert truncates, so 364 days and 23 hours counts as 364 and is not due,
            // while 400 days gives 400 ≥ 365 and is due; a sync date later than now gives a
            // negative difference and false.
            val diffInDays: Long = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
            if (diffInDays >= oneYearInDays) {
                // It's been at least one year since last sync
                return true
            }
        }

        return false
    }

    /**
     * Follows the same rule as isChecklistSyncDue, but reads the ops purge date and the last
     * criteria sync date both from AppSharedPreferences.
     */
    private fun isGoopsSyncDue(context: Context, store: String?): Boolean {
        val preferences: AppSharedPreferences = AppSharedPreferences.getInstance(context)
        val storeToCheck: String = store ?: DemoModeManager.getStoreNumber(context) ?: return false

        // Get current week number for purge check
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = WeekStartCalculator.getWeekStartDay()
        calendar.time = Date()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val currentDate: Date = calendar.time
        val currentWeekOfYear: Int = calendar.get(Calendar.WEEK_OF_YEAR)

        // Check if we already purged this week
        val lastPurgeDate: Date? = preferences.getPurgeDateOps(storeToCheck)
        if (lastPurgeDate != null) {
            calendar.timeInMillis = lastPurgeDate.time
            val lastPurgeWeek: Int = calendar.get(Calendar.WEEK_OF_YEAR)
            // If we already purged this week, don't purge again
            if (currentWeekOfYear == lastPurgeWeek) {
                return false
            }
        }

        // Check if we're past the one-year purge threshold
        val lastCriteriaSync: Date? = preferences.getSubopsLastCriteriaSyncDate(storeToCheck)
        if (lastCriteriaSync != null) {
            val diffInMillis: Long = currentDate.time - lastCriteriaSync.time
            val diffInDays: Long = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
            if (diffInDays >= oneYearInDays) {
                // It's been at least one year since last sync
                return true
            }
        }

        return false
    }

    private fun purgeChecklistData(context: Context, purgeDate: Date, store: String?) {
        val storeToPurge: String = store ?: DemoModeManager.getStoreNumber(context) ?: return
        // Due status is re-checked on the caller's thread before scheduling, so a store already
        // purged this week starts no background work.
        if (!isChecklistSyncDue(context, storeToPurge)) {
            return
        }

        Utilities.runInBackground(
            {
                // The checklist DAOs filter on this formatted string, not on epoch millis.
                val purgeDateString: String = purgeDate.formatForPreppingPredictions()

                // Deletes run in this order: execution files, task inputs, task executions, then
                // user assignments, and each call returns a row count.
                val deletionResultItems: Int = ChecklistDatabase.getAppDatabase(context).taskInputExecutionFileDao().deleteTaskInputExecutionFilesBeforeDate(purgeDateString)
                val deletionResultInputs: Int = ChecklistDatabase.getAppDatabase(context).taskInputExecutionDao().deleteTaskInputExecutionBeforeDate(purgeDateString)
                val deletionResultExecutions: Int = ChecklistDatabase.getAppDatabase(context).executionDao().deleteTaskExecutionBeforeDate(purgeDateString)

                // Task user assignments are kept 35 days longer than the other checklist data
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = purgeDate.time
                // Example: with the default cutoff of now − 8760 hours, assignments use now − 9600
                // hours, which is 400 days back, so assignment rows between 365 and 400 days old
                // survive this run.
                calendar.add(Calendar.HOUR, -thirtyFiveDays * oneDayInHours)
                val extendedPurgeDate: Date = Date(calendar.timeInMillis)
                val extendedPurgeDateString: String = extendedPurgeDate.formatForPreppingPredictions()

                val deletionResultTaskUserAssignments: Int = ChecklistDatabase.getAppDatabase(context).taskUserAssignmentAssoc().deleteTaskUserAssignmentAssocBeforeDate(extendedPurgeDateString)

                // The total is used only for the debug log.
                val totalDeleted: Int =
                    deletionResultItems
                        .plus(deletionResultInputs)
                        .plus(deletionResultExecutions)
                        .plus(deletionResultTaskUserAssignments)

                Log.d(this::class.java.simpleName, "purged data size: $totalDeleted")
            },
            {
                isSuccessful: Boolean ->
                Log.d(this::class.java.simpleName, "success: $isSuccessful")
                // Because the date is stored only on success, a failed run leaves the weekly gate
                // open and the next call in the same week tries again.
                if (isSuccessful) {
                    AppSharedPreferences.getInstance(context).setPurgeDateChecklist(purgeDate, storeToPurge)
                }
            }
        )
    }

    private fun purgePreppingData(context: Context, purgeDate: Date, store: String?) {
        val storeToPurge: String = store ?: DemoModeManager.getStoreNumber(context) ?: return
        // Uses the same gating as purgeChecklistData, with the ops due check.
        if (!isGoopsSyncDue(context, storeToPurge)) {
            return
        }

        Utilities.runInBackground(
            {
                val calculationInfoDao: PreppingCalculationInfoDao = AppDatabase.getAppDatabase(context).preppingCalculationInfoDao()
                val preppingRevisionDao: PreppingRevisionDao = AppDatabase.getAppDatabase(context).preppingRevisionDao()
                val thawingItemDao: PreppingThawingItemDao = AppDatabase.getAppDatabase(context).preppingThawingItemDao()
                val thawingScheduleDao: PreppingThawingScheduleDao = AppDatabase.getAppDatabase(context).preppingThawingScheduleDao()
                val unscheduledPreppingDao: UnscheduledPreppingDao = AppDatabase.getAppDatabase(context).unscheduledPreppingDao()
                val timerDao: TimerDao = AppDatabase.getAppDatabase(context).timerDao()
                val baseMainDao: MainDao = AppDatabase.getAppDatabase(context).agendaDao()

                // Some DAOs filter on the formatted date string and others on epoch millis, so
                // both forms of the same cutoff are prepared.
                val purgeDateString: String = purgeDate.formatForPreppingPredictions()
                val purgeDateMillis: Long = purgeDate.time

                // Keys are collected before any delete, because once the schedules are gone this
                // query would no longer find them, and the thawing items tied to them are matched
                // from these saved lists.
                val preppingSchedulesKeysToDelete: List<String?> = thawingScheduleDao.getSchedulesBeforeDate(purgeDateString).toList()
                val unscheduledPreppingKeysToDelete: List<String?> = unscheduledPreppingDao.getUnscheduledKeysBeforeDate(purgeDateMillis).toList()

                // Thawing items are matched by either key list plus the store; the item delete
                // gets the lists as they are, nulls included, while schedule deletion gets only
                // the non-null keys.
                val deletionResultThawingItems: Int = thawingItemDao.deletePreppingThawingItems(preppingSchedulesKeysToDelete, unscheduledPreppingKeysToDelete, storeToPurge)
                val deletionResultThawingSchedules: Int = thawingScheduleDao.deleteSchedulesByKeys(preppingSchedulesKeysToDelete.filterNotNull())

                val deletionResultNBakingRetardingSchedules: Int = baseMainDao.deleteNBakingRetardingSchedulesBeforeDate(purgeDateString)
                val deletionResultBakingRetardingSchedules: Int = baseMainDao.deleteBakingRetardingSchedulesBeforeDate(purgeDateString)

                val deletionResultNewBakingCalculationInfo: Int = baseMainDao.deleteNewBakingCalculationInfoArrayBeforeDate(purgeDateMillis)
                val deletionResultBakingRetardingSettings: Int = baseMainDao.deleteBakingRetardingSettingsRevisionBeforeDate(purgeDateMillis)

                val deletionResultPreppingSettings: Int = preppingRevisionDao.deletePreppingSettingsRevisionBeforeDate(purgeDateMillis)
                val deletionResultCalculationInfo: Int = calculationInfoDao.deletePreppingCalculationInfoBeforeDate(purgeDateMillis)

                val deletionResultTimerInfo: Int = timerDao.deleteTimerBeforeDate(purgeDateMillis)

                // The sum is used only for the debug log.
                val purgedDataSize: Int =
                    deletionResultThawingItems
                        .plus(deletionResultThawingSchedules)
                        .plus(deletionResultNBakingRetardingSchedules)
                        .plus(deletionResultBakingRetardingSchedules)
                        .plus(deletionResultNewBakingCalculationInfo)
                        .plus(deletionResultBakingRetardingSettings)
                        .plus(deletionResultPreppingSettings)
                        .plus(deletionResultCalculationInfo)
                        .plus(deletionResultTimerInfo)

                Log.d(this::class.java.simpleName, "purged data size: $purgedDataSize")
            },
            {
                isSuccessful: Boolean ->
                Log.d(this::class.java.simpleName, "success: $isSuccessful")
                if (isSuccessful) {
                    // Storing the ops purge date on success closes the weekly gate for this store
                    // until the next week.
                    AppSharedPreferences.getInstance(context).setPurgeDateOps(purgeDate, storeToPurge)
                }
            })
    }

    /**
     * Both purges get the same cutoff, but each one resolves the store, checks its own due state
     * and schedules its own background job, so one area can purge while the other is skipped.
     */
    fun purgeOldData(context: Context, store: String?) {
        val now: Date = Date()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now.time
        calendar.add(Calendar.HOUR, -oneYearInDays * oneDayInHours)
        val purgeDate: Date = Date(calendar.timeInMillis)

        purgePreppingData(context, purgeDate, store)
        purgeChecklistData(context, purgeDate, store)
    }

    /**
     * The alarm's purge of the current store: reports [now] and whether either area was due, once
     * both purges are started.
     */
    fun purgeOldData(now: Long, onDone: (purgeTime: Long, didPurge: Boolean) -> Unit) {
        // The store comes only from DemoModeManager; a null store makes both due checks false, and
        // both purge calls then return at once.
        val context = SubWayApplication.getAppContext()
        val store = DemoModeManager.getStoreNumber(context)
        // This is evaluated before the purges start, and || skips the checklist check when
        // prepping is due; didPurge therefore means at least one area was due, not that any
        // deletion finished or succeeded.
        val didPurge = isGoopsSyncDue(context, store) || isChecklistSyncDue(context, store)
        purgeOldData(context, store)
        // onDone runs right after scheduling and passes the caller's now back unchanged; the
        // cutoff itself comes from the current clock inside purgeOldData, not from now.
        onDone(now, didPurge)
    }
}
