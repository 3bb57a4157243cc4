/*
 * Merges records downloaded from the sync server into the local database, with one method per
 * entity type. Most methods collect the incoming keys, fetch the stored rows for those keys in one
 * DAO call, update each matching stored row or build a new one, and save the whole result list in
 * one DAO call. A stored row whose syncStatus differs from Parameters.SYNC holds local changes and
 * is skipped, unless a fromServer flag of false marks the input as local. The baking, retarder,
 * oven and timer-file methods skip the lookup and store their lists directly.
 * updateBrandTimerTemplateArray writes history rows that updateTimerTemplateArray reads and then
 * deletes, so brand templates must be merged first.
 */
package com.bridabex.goops.manager

import android.content.Context

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.BakingRetardingItem
import com.bridabex.goops.database.entity.BrandTimerTemplate
import com.bridabex.goops.database.entity.BrandTimerTemplateHistory
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerFile
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.database.entity.sync.InventoryFile
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.entity.sync.PrintingDates
import com.bridabex.goops.database.entity.sync.ProductEntity
import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.database.entity.sync.Status
import com.bridabex.goops.database.entity.sync.Store
import com.bridabex.goops.database.entity.sync.baking.NBakingArray
import com.bridabex.goops.database.entity.sync.baking.NBakingBatch
import com.bridabex.goops.database.entity.sync.baking.NBakingOven
import com.bridabex.goops.database.entity.sync.baking.NBakingRetardingSchedule
import com.bridabex.goops.database.entity.sync.baking.NBakingSteps
import com.bridabex.goops.database.entity.sync.baking.NRetarder
import com.bridabex.goops.database.entity.sync.baking.NRetarderShelf
import com.bridabex.goops.database.entity.sync.baking.NRetarderShelfContent
import com.bridabex.goops.database.entity.sync.baking.NRetarding
import com.bridabex.goops.database.entity.sync.baking.NewBakingCalculationInfoArray
import com.bridabex.goops.database.entity.sync.baking.SupportedOvenArray
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.utilities.InjectorUtils
import com.bridabex.goops.utilities.Utilities
import com.bridabex.subops.database.com.bridabex.subops.entity.BakingRetardingSchedule
import com.bridabex.subops.database.com.bridabex.subops.entity.BakingRetardingSettingsRevision
import com.bridabex.subops.database.com.bridabex.subops.entity.BreadCount
import com.bridabex.subops.database.com.bridabex.subops.entity.PreppingSettingsRevision
import com.bridabex.subops.database.com.bridabex.subops.entity.Step
import com.bridabex.subops.database.com.bridabex.subops.entity.UnscheduledPrepping
import com.bridabex.subops.database.com.bridabex.subops.entity.User

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds a context and DAOs taken from one database handle, and keeps no other state between calls,
 * so each method depends only on the batch it receives and on what is already stored. Most methods
 * change and save either the stored rows they fetched or objects they build themselves. The
 * brand-template method instead saves copies, and the baking, retarder, oven and timer methods
 * mark and save the caller's own objects.
 */
class SyncDataManager(val context: Context) {

    /**
     * Every DAO below comes from this single handle, fetched once when the manager is built, so
     * all methods of one manager write through the same database object.
     */
    private val appDatabase = AppDatabase.getAppDatabase(context)
    /**
     * The agenda DAO serves every store, settings, status, user, prepping, baking, label, product
     * and inventory merge. Only the timer and brand-template methods at the end use the dedicated
     * DAOs that follow.
     */
    private val mainDao = appDatabase.agendaDao()
    private val timerDao = appDatabase.timerDao()
    private val timerTemplateDao = appDatabase.timerTemplateDao()
    private val timerFileDao = appDatabase.timerFileDao()
    private val brandTimerTemplateDao = appDatabase.brandTimerTemplateDao()
    /**
     * Holds history rows that updateBrandTimerTemplateArray builds from each updated brand
     * template. updateTimerTemplateArray reads them when it rebuilds timer templates and then
     * deletes them all.
     */
    private val brandTimerTemplateHistoryDao = appDatabase.brandTimerTemplateHistoryDao()

    /**
     * Merges server store rows, matching them by storeNumber. For a stored, synced store only
     * didLoadInventoryTemplates and the two date fields change, and every other stored field keeps
     * its value. New stores are created with just the storeNumber, that flag, the dates and a
     * synced status. An input store without a storeNumber is dropped without error.
     */
    fun updateCurrentStoreDate(storeArray: ArrayList<Store>) {
        // One Date is taken per call, so every row in the batch that lacks a created or updated
        // time gets the same millisecond value. For example, three new stores without dates all
        // receive identical createdDateLong and updatedDateLong.
        val currentDate = Date()
        val finalStoreArray = arrayListOf<Store>()

        // A null storeNumber becomes an empty string only for the lookup query. The loop below
        // skips such a row before it can be matched or written, so the empty key never reaches the
        // database.
        val logstoreKeys: MutableList<String> = storeArray.map {
            it.storeNumber ?: ""
        }.toMutableList()
        // One query covers the whole batch. A null result is handled by the safe call below as
        // "nothing stored", so every input store then goes down the create branch.
        val storedStores = mainDao.fetchStoresByKeys(logstoreKeys)

        for (store in storeArray) {
            val key = store.storeNumber ?: continue
            // Each input row scans the fetched list, so n incoming stores against m stored ones
            // cost about n times m comparisons. If the input repeats a stored storeNumber, the
            // same stored object is changed twice and added to the result twice, and the later
            // input's values win.
            var exists = storedStores?.find {
                it.storeNumber == store.storeNumber 
            }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    //server shouldn't overwrite local since not synced yet
                    continue
                }
                //update
                exists.didLoadInventoryTemplates = store.didLoadInventoryTemplates
                // A missing server timestamp is replaced with the current time, even on update. So
                // an existing store whose server copy has no createdDateLong gets its creation
                // time moved forward to the moment of this sync.
                exists.createdDateLong = store.createdDateLong ?: currentDate.time
                exists.updatedDateLong = store.updatedDateLong ?: currentDate.time
                finalStoreArray.add(exists)
            } else {
                //create
                val newStore = Store()
                newStore.storeNumber = key
                // This flag is copied without a null check, unlike most optional fields in the
                // other merges, so the server's value is written as given.
                newStore.didLoadInventoryTemplates = store.didLoadInventoryTemplates
                newStore.createdDateLong = store.createdDateLong ?: currentDate.time
                newStore.updatedDateLong = store.updatedDateLong ?: currentDate.time
                
                // Rows created from server data start as synced. That lets the guard above accept
                // later server updates for them until their status changes.
                newStore.syncStatus = Parameters.SYNC
                finalStoreArray.add(newStore)
            }
        }
        // Updated and new stores are written in one call. Stores skipped by the guard are absent
        // from the list, so their stored versions stay exactly as they were.
        mainDao.insertStores(finalStoreArray)
    }

    /**
     * Merges settings keyed by key. With fromServer true (the default) the input is server data:
     * stored rows with pending local changes are skipped, and every written row is marked synced.
     * With fromServer false the input is a local edit that overwrites stored rows whatever their
     * status. Each written row then takes the status returned by Utilities.getSyncStatus with 0.
     */
    fun updateCurrentSettingsData(settingArray: ArrayList<SettingsEntity>, fromServer: Boolean = true) {
        val currentDate = Date()
        val finalSettingsArray = arrayListOf<SettingsEntity>()

        val logSettingsKeys: MutableList<String> = settingArray.map { it.key ?: ""}.toMutableList()
        // The fetched settings are matched only by key below. The storeNumber of an incoming
        // setting is not part of the match, so a key that already exists under another store is
        // updated in place.
        val storedSettings = mainDao.fetchSettingsByKeys(logSettingsKeys)


        for (setting in settingArray) {
            val key = setting.key ?: continue
            // A setting needs both a key and a storeNumber. A row missing either is dropped
            // without error, even when its key matches a stored row that could have been updated.
            val storeNumber = setting.storeNumber ?: continue
            var exists = storedSettings?.find { it.key == setting.key }
            if (exists != null) {
                // The skip applies to server input only. A local call with fromServer false goes
                // on and overwrites a stored row that has not been uploaded yet.
                if (exists.syncStatus != Parameters.SYNC && fromServer) {
                    //server shouldn't overwrite local since not synced yet
                    continue
                }
                //update
                if (setting.name != null) {
                    // A null name or value in the input means "unchanged", so server data cannot
                    // clear these fields through this path. The dates, by contrast, always change
                    // and fall back to now.
                    exists.name = setting.name
                }
                if (setting.value != null) {
                    exists.value = setting.value
                }
                exists.createdDateLong = setting.createdDateLong ?: currentDate.time
                exists.updatedDateLong = setting.updatedDateLong ?: currentDate.time
                // The status is rewritten on every update. A local edit therefore replaces a
                // synced status with whatever getSyncStatus returns for 0, which decides how the
                // row is treated by later syncs.
                exists.syncStatus = if (fromServer) {
                    Parameters.SYNC
                } else {
                    // The application context from SubWayApplication is used here, not the context
                    // held by this manager.
                    Utilities.getSyncStatus(SubWayApplication.getAppContext(), 0)
                }
                finalSettingsArray.add(exists)
            } else {
                //create
                val newSetting = SettingsEntity()
                // The new row takes its key from the input. The storeNumber copied just below is
                // known to be non-null because of the check at the top of the loop.
                newSetting.key = key
                if (setting.name != null) {
                    newSetting.name = setting.name
                }
                if (setting.storeNumber != null) {
                    newSetting.storeNumber = setting.storeNumber
                }
                if (setting.value != null) {
                    newSetting.value = setting.value
                }
                newSetting.createdDateLong = setting.createdDateLong ?: currentDate.time
                newSetting.updatedDateLong = setting.updatedDateLong ?: currentDate.time
                newSetting.syncStatus = if (fromServer) {
                    Parameters.SYNC
                } else {
                    Utilities.getSyncStatus(SubWayApplication.getAppContext(), 0)
                }
                finalSettingsArray.add(newSetting)
            }
        }
        // Updated and new settings are saved together in one call. Rows skipped by the guard are
        // not in the list and keep their stored values.
        mainDao.saveSettings(finalSettingsArray)
    }

    /**
     * Merges server status rows keyed by key. There is no fromServer flag, so stored rows with
     * pending local changes are always left alone. On update only statusDescription and the dates
     * change. storeNumber is set only when a row is created, and it is copied there even when
     * null.
     */
    fun updateCurrentStatusData(statusArray: ArrayList<Status>) {
        val currentDate = Date()
        val finalStatusArray = arrayListOf<Status>()

        val logStatusKeys = statusArray.map { it.key ?: "" }.toMutableList()
        val storedStatus = mainDao.fetchStatusesByKeys(logStatusKeys)

        for (status in statusArray) {
            val key = status.key ?: continue
            var exists = storedStatus?.find { it.key == status.key}
            if (exists != null) {
                // Unsynced stored statuses are skipped unconditionally. Unlike the settings merge,
                // there is no local-input mode that can override this.
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (status.statusDescription != null) {
                    exists.statusDescription = status.statusDescription
                }
                exists.createdDateLong = status.createdDateLong ?: currentDate.time
                exists.updatedDateLong = status.updatedDateLong ?: currentDate.time
                finalStatusArray.add(exists)
            } else {
                //create
                val newStatus = Status()
                newStatus.key = key
                newStatus.storeNumber = status.storeNumber
                if (status.statusDescription != null) {
                    newStatus.statusDescription = status.statusDescription
                }
                newStatus.createdDateLong = status.createdDateLong ?: currentDate.time
                newStatus.updatedDateLong = status.updatedDateLong ?: currentDate.time
                // New statuses are marked synced, so the guard above lets a later server batch
                // update them.
                newStatus.syncStatus = Parameters.SYNC
                finalStatusArray.add(newStatus)
            }
        }
        // Saved as one batch. Input rows with a null key and stored rows skipped by the guard are
        // absent from it.
        mainDao.saveStatuses(finalStatusArray)
    }

    /**
     * Merges users keyed by key, with the same fromServer switch as the settings merge: server
     * input skips unsynced stored users, while local input overwrites them. On update only name
     * and the dates change, and the status is recomputed. storeNumber is copied only for new
     * users, even when it is null.
     */
    fun updateCurrentUserData(userArray: ArrayList<User>, fromServer: Boolean = true) {
        val currentDate = Date()
        val finalUserArray = arrayListOf<User>()

        val logUserKeys = userArray.map { it.key ?: "" }.toMutableList()
        val storedUsers = mainDao.fetchUsersByKeys(logUserKeys)

        for (user in userArray) {
            val key = user.key ?: continue
            var exists = storedUsers?.find { it.key == user.key}
            if (exists != null) {
                // With fromServer false, an existing user is overwritten even if its earlier local
                // change has not been uploaded yet.
                if (exists.syncStatus != Parameters.SYNC && fromServer) {
                    continue
                }
                //update
                if (user.name != null) {
                    exists.name = user.name
                }
                // Missing times fall back to this call's single timestamp, so every user in the
                // batch without dates shares the same value.
                exists.createdDateLong = user.createdDateLong ?: currentDate.time
                exists.updatedDateLong = user.updatedDateLong ?: currentDate.time
                exists.syncStatus = if (fromServer) {
                    Parameters.SYNC
                } else {
                    Utilities.getSyncStatus(SubWayApplication.getAppContext(), 0)
                }
                finalUserArray.add(exists)
            } else {
                //create
                val newUser = User()
                newUser.key = key
                newUser.storeNumber = user.storeNumber
                if (user.name != null) {
                    newUser.name = user.name
                }
                newUser.createdDateLong = user.createdDateLong ?: currentDate.time
                newUser.updatedDateLong = user.updatedDateLong ?: currentDate.time
                finalUserArray.add(newUser)
            }
        }
        // Updated and new users are stored together in one call.
        mainDao.storeUsers(finalUserArray)
    }

    /**
     * Merges baking/retarding settings revisions keyed by key, using the same fromServer switch as
     * the settings merge. etag changes only when the input has one. rawJson, however, is always
     * replaced.
     */
    fun updateCurrentBakingRevisionData(bakingRevisionArray: ArrayList<BakingRetardingSettingsRevision>, fromServer: Boolean = true) {
        val currentDate = Date()
        val finalRevisionArray = arrayListOf<BakingRetardingSettingsRevision>()

        val logRevisionKeys = bakingRevisionArray.map { it.key ?: "" }.toMutableList()
        val storedRevisions = mainDao.fetchBakingRevisionsByKeys(logRevisionKeys)

        for (revision in bakingRevisionArray) {
            val key = revision.key ?: continue
            var exists = storedRevisions?.find { it.key == key}
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC && fromServer) {
                    continue
                }
                //update
                if (revision.etag != null) {
                    exists.etag = revision.etag
                }
                
                // A revision arriving without rawJson overwrites the stored JSON with an empty
                // string rather than keeping it. For example, a stored row holding a full settings
                // document followed by an input whose rawJson is null ends with rawJson equal to
                // "".
                if (revision.rawJson != null) {
                    exists.rawJson = revision.rawJson
                } else {
                    exists.rawJson = ""
                }
                exists.createdDateLong = revision.createdDateLong ?: currentDate.time
                exists.updatedDateLong = revision.updatedDateLong ?: currentDate.time
                // On update the status follows fromServer: it becomes synced for server input, or
                // takes the value from getSyncStatus for a local call.
                exists.syncStatus = if (fromServer) {
                    Parameters.SYNC
                } else {
                    Utilities.getSyncStatus(SubWayApplication.getAppContext(), 0)
                }
                finalRevisionArray.add(exists)
            } else {
                //create
                val newRevision = BakingRetardingSettingsRevision()
                // The new revision copies storeNumber, etag and the dates when present. Its
                // rawJson falls back to an empty string, just as in the update branch.
                newRevision.key = key
                if (revision.storeNumber != null) {
                    newRevision.storeNumber = revision.storeNumber
                }
                newRevision.createdDateLong = revision.createdDateLong ?: currentDate.time
                newRevision.updatedDateLong = revision.updatedDateLong ?: currentDate.time
                if (revision.etag != null) {
                    newRevision.etag = revision.etag
                }
                
                if (revision.rawJson != null) {
                    newRevision.rawJson = revision.rawJson
                } else {
                    newRevision.rawJson = ""
                }
                finalRevisionArray.add(newRevision)
            }
        }
        // Saved in one call with both updated and newly created revisions.
        mainDao.storeBakingRetardingSettingsRevisions(finalRevisionArray)
    }

    /**
     * Merges baking/retarding schedules keyed by key, always skipping stored schedules with
     * pending local changes. Each optional field is copied only when the input has it, except
     * scheduledStartDate and the two dates. scheduledStartDate falls back to the current time
     * formatted for sync, and the dates fall back to now. The update and create branches set the
     * same fields, and only the create branch sets the synced status.
     */
    fun updateCurrentBakingRetardingScheduleData(bakingScheduleArray: ArrayList<BakingRetardingSchedule>) {
        val currentDate = Date()
        val finalScheduleArray = arrayListOf<BakingRetardingSchedule>()

        val logScheduleKeys = bakingScheduleArray.map { it.key ?: "" }.toMutableList()
        val storedSchedules = mainDao.fetchBakingRetardingSchedulesByKeys(logScheduleKeys)

        for (schedule in bakingScheduleArray) {
            val key = schedule.key ?: continue
            var exists = storedSchedules?.find { it.key == key}
            if (exists != null) {
                // There is no fromServer switch here, so a schedule changed locally and not yet
                // uploaded is never overwritten by this method.
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (schedule.statusKey != null) {
                    exists.statusKey = schedule.statusKey
                }
                if (schedule.storeKey != null) {
                    exists.storeKey = schedule.storeKey
                }
                if (schedule.revisionKey != null) {
                    exists.revisionKey = schedule.revisionKey
                }
                if (schedule.predictedCountsJson != null) {
                    exists.predictedCountsJson = schedule.predictedCountsJson
                }
                exists.createdDateLong = schedule.createdDateLong ?: currentDate.time
                exists.updatedDateLong = schedule.updatedDateLong ?: currentDate.time
                if (schedule.scheduledStartDate != null) {
                    exists.scheduledStartDate = schedule.scheduledStartDate
                } else {
                    // When the server sends no start date, the stored start date is replaced with
                    // this call's time. The time is formatted with Parameters.TIME_FORMAT_FOR_SYNC
                    // in the locale that usDefault returns for the device default. A new
                    // SimpleDateFormat is built for each such row.
                    exists.scheduledStartDate = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault()).format(currentDate)
                }
                if( schedule.groupId != null) {
                    exists.groupId = schedule.groupId
                }
                if( schedule.day != null) {
                    exists.day = schedule.day
                }
                if (schedule.name != null) {
                    exists.name = schedule.name
                }
                if (schedule.time != null) {
                    exists.time = schedule.time
                }
                if (schedule.typeRawValue != null) {
                    exists.typeRawValue = schedule.typeRawValue
                }
                if (schedule.isFromRetarder != null) {
                    exists.isFromRetarder = schedule.isFromRetarder
                }
                // The stored row keeps its status unchanged, which the guard above has already
                // shown to be Parameters.SYNC.
                finalScheduleArray.add(exists)
            } else {
                //create
                val newSchedule = BakingRetardingSchedule()
                newSchedule.key = key
                if (schedule.statusKey != null) {
                    newSchedule.statusKey = schedule.statusKey
                }
                if (schedule.storeKey != null) {
                    newSchedule.storeKey = schedule.storeKey
                }
                if (schedule.revisionKey != null) {
                    newSchedule.revisionKey = schedule.revisionKey
                }
                if (schedule.predictedCountsJson != null) {
                    newSchedule.predictedCountsJson = schedule.predictedCountsJson
                }
                newSchedule.createdDateLong = schedule.createdDateLong ?: currentDate.time
                newSchedule.updatedDateLong = schedule.updatedDateLong ?: currentDate.time
                if (schedule.scheduledStartDate != null) {
                    newSchedule.scheduledStartDate = schedule.scheduledStartDate
                } else {
                    // New schedules get the same start-date fallback as updates, so two schedules
                    // created in one call without a start date share an identical formatted
                    // string.
                    newSchedule.scheduledStartDate = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault()).format(currentDate)
                }
                if( schedule.groupId != null) {
                    newSchedule.groupId = schedule.groupId
                }
                if( schedule.day != null) {
                    newSchedule.day = schedule.day
                }
                if (schedule.name != null) {
                    newSchedule.name = schedule.name
                }
                if (schedule.time != null) {
                    newSchedule.time = schedule.time
                }
                if (schedule.typeRawValue != null) {
                    newSchedule.typeRawValue = schedule.typeRawValue
                }
                if (schedule.isFromRetarder != null) {
                    newSchedule.isFromRetarder = schedule.isFromRetarder
                }
                newSchedule.syncStatus = Parameters.SYNC
                finalScheduleArray.add(newSchedule)
            }
        }
        // Updated and new schedules are saved together. Input rows with a null key are never part
        // of the list.
        mainDao.saveBakingRetardingSchedules(finalScheduleArray)
    }

    /**
     * Merges steps keyed by key, always skipping stored steps with pending local changes. stepKey,
     * scheduleKey and the start and end times change only when present. The created and updated
     * times fall back to now. storeNumber is set only when a step is created.
     */
    fun updateCurrentStepData(stepArray: ArrayList<Step>) {
        val currentDate = Date()
        val finalStepArray = arrayListOf<Step>()

        val logStepKeys = stepArray.map { it.key ?: "" }.toMutableList()
        val storedSteps = mainDao.fetchStepsByKeys(logStepKeys)

        for (step in stepArray) {
            val key = step.key ?: continue
            // The lookup compares against the non-null key taken just above, so a step whose key
            // is null never reaches the lookup.
            var exists = storedSteps?.find {it.key == key}
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (step.key != null) {
                    exists.key = step.key
                }
                if (step.stepKey != null) {
                    exists.stepKey = step.stepKey
                }
                if (step.scheduleKey != null) {
                    exists.scheduleKey = step.scheduleKey
                }
                exists.createdDateLong = step.createdDateLong ?: currentDate.time
                // The start and end times are kept when the input omits them. For example, a
                // stored step with an endDateLong that receives a server copy without one keeps
                // its end time.
                if (step.startDateLong != null) {
                    exists.startDateLong = step.startDateLong
                }
                if (step.endDateLong != null) {
                    exists.endDateLong = step.endDateLong
                }
                exists.updatedDateLong = step.updatedDateLong ?: currentDate.time
                // The two usernames are copied without a null check. A server step with no
                // startingUsername or endingUsername therefore clears the stored name, unlike the
                // other step fields.
                exists.startingUsername = step.startingUsername
                exists.endingUsername = step.endingUsername
                finalStepArray.add(exists)
            } else {
                val newStep = Step()
                newStep.key = key
                newStep.storeNumber = step.storeNumber
                if (step.key != null) {
                    newStep.key = step.key
                }
                if (step.stepKey != null) {
                    newStep.stepKey = step.stepKey
                }
                if (step.scheduleKey != null) {
                    newStep.scheduleKey = step.scheduleKey
                }
                newStep.createdDateLong = step.createdDateLong ?: currentDate.time
                if (step.startDateLong != null) {
                    newStep.startDateLong = step.startDateLong
                }
                if (step.endDateLong != null) {
                    newStep.endDateLong = step.endDateLong
                }
                newStep.updatedDateLong = step.updatedDateLong ?: currentDate.time
                // New steps copy the usernames as given too, so they may be stored as null.
                newStep.startingUsername = step.startingUsername
                newStep.endingUsername = step.endingUsername
                newStep.syncStatus = Parameters.SYNC
                finalStepArray.add(newStep)
            }
        }
        // All updated and created steps are saved in one call.
        mainDao.saveSteps(finalStepArray)
    }

    /**
     * Merges baking/retarding items keyed by key, always skipping stored items with pending local
     * changes. inventoryKey, quantityValue, scheduleKey and userKey change only when the input has
     * them. storeNumber is copied only when an item is created, even when it is null there.
     */
    fun updateCurrentBakingRetardingItemData(bakingItemArray: ArrayList<BakingRetardingItem>) {
        val currentDate = Date()
        val finalItemArray = arrayListOf<BakingRetardingItem>()

        val logItemKeys = bakingItemArray.map { it.key ?: "" }.toMutableList()
        val storedItems = mainDao.fetchBakingRetardingItems(logItemKeys)

        for (item in bakingItemArray) {
            val key = item.key ?: continue
            var exists = storedItems?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (item.inventoryKey != null) {
                    exists.inventoryKey = item.inventoryKey
                }
                if (item.quantityValue != null) {
                    exists.quantityValue = item.quantityValue
                }
                if (item.scheduleKey != null) {
                    exists.scheduleKey = item.scheduleKey
                }
                if (item.userKey != null) {
                    exists.userKey = item.userKey
                }
                // A stored item's creation time is overwritten by the server's value, or by now
                // when the server sends none.
                exists.createdDateLong = item.createdDateLong ?: currentDate.time
                exists.updatedDateLong = item.updatedDateLong ?: currentDate.time
                finalItemArray.add(exists)
            } else {
                //create
                val newItem = BakingRetardingItem()
                newItem.key = key
                newItem.storeNumber = item.storeNumber
                if (item.inventoryKey != null) {
                    newItem.inventoryKey = item.inventoryKey
                }
                if (item.quantityValue != null) {
                    newItem.quantityValue = item.quantityValue
                }
                if (item.scheduleKey != null) {
                    newItem.scheduleKey = item.scheduleKey
                }
                if (item.userKey != null) {
                    newItem.userKey = item.userKey
                }
                newItem.createdDateLong = item.createdDateLong ?: currentDate.time
                newItem.updatedDateLong = item.updatedDateLong ?: currentDate.time
                newItem.syncStatus = Parameters.SYNC
                finalItemArray.add(newItem)
            }
        }
        // Updated and new items are saved together in one call.
        mainDao.saveBakingRetardingItems(finalItemArray)
    }

    /**
     * Merges prepping settings revisions keyed by key, always skipping stored revisions with
     * pending local changes. As in the baking revision merge, rawJson is always replaced and
     * becomes an empty string when absent. Unlike that merge, storeNumber may change on update and
     * new rows are marked synced. There is no fromServer switch.
     */
    fun updateCurrentPreppingRevisionData(preppingSettingsRevisionArray: ArrayList<PreppingSettingsRevision>) {
        val currentDate = Date()
        val finalRevisionArray = arrayListOf<PreppingSettingsRevision>()

        val logRevisionKeys = preppingSettingsRevisionArray.map { it.key ?: "" }.toMutableList()
        val storedRevisions = mainDao.fetchPreppingSettingsRevisions(logRevisionKeys)


        for (revision in preppingSettingsRevisionArray) {
            val key = revision.key ?: continue
            var exists = storedRevisions?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (revision.storeNumber != null) {
                    // storeNumber is replaced only when present, so a stored revision can move to
                    // another store if the server says so.
                    exists.storeNumber = revision.storeNumber
                }
                exists.createdDateLong = revision.createdDateLong ?: currentDate.time
                exists.updatedDateLong = revision.updatedDateLong ?: currentDate.time
                if (revision.etag != null) {
                    exists.etag = revision.etag
                }
                if (revision.rawJson != null) {
                    exists.rawJson = revision.rawJson
                } else {
                    // An absent rawJson clears the stored JSON to an empty string instead of
                    // keeping the previous document.
                    exists.rawJson = ""
                }
                finalRevisionArray.add(exists)
            } else {
                val newRevision = PreppingSettingsRevision()
                newRevision.key = key
                if (revision.storeNumber != null) {
                    newRevision.storeNumber = revision.storeNumber
                }
                newRevision.createdDateLong = revision.createdDateLong ?: currentDate.time
                newRevision.updatedDateLong = revision.updatedDateLong ?: currentDate.time
                if (revision.etag != null) {
                    newRevision.etag = revision.etag
                }
                if (revision.rawJson != null) {
                    newRevision.rawJson = revision.rawJson
                } else {
                    newRevision.rawJson = ""
                }
                newRevision.syncStatus = Parameters.SYNC
                finalRevisionArray.add(newRevision)
            }
        }
        // Updated and new revisions are written in one saveRevisions call.
        mainDao.saveRevisions(finalRevisionArray)
    }

    /**
     * Merges prepping/thawing schedules keyed by key, always skipping stored schedules with
     * pending local changes. day, storeNumber, revisionKey, templateKey and the start and end
     * times change only when present. scheduledStartDate falls back to the current time in the
     * sync format, on update and on create alike.
     */
    fun updateCurrentPreppingThawingScheduleData(preppingScheduleArray: ArrayList<PreppingThawingSchedule>) {
        val currentDate = Date()
        val finalScheduleArray = arrayListOf<PreppingThawingSchedule>()

        val logScheduleKeys = preppingScheduleArray.map { it.key ?: "" }.toMutableList()
        val storedSchedules = mainDao.fetchPreppingThawingSchedulesByKeys(logScheduleKeys)

        for (schedule in preppingScheduleArray) {
            val key = schedule.key ?: continue
            var exists = storedSchedules?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (schedule.day != null) {
                    exists.day = schedule.day
                }
                if (schedule.storeNumber != null) {
                    exists.storeNumber = schedule.storeNumber
                }
                if (schedule.revisionKey != null) {
                    exists.revisionKey = schedule.revisionKey
                }
                if (schedule.templateKey != null) {
                    exists.templateKey = schedule.templateKey
                }
                exists.createdDateLong = schedule.createdDateLong ?: currentDate.time
                exists.updatedDateLong = schedule.updatedDateLong ?: currentDate.time
                if (schedule.scheduledStartDate != null) {
                    exists.scheduledStartDate = schedule.scheduledStartDate
                } else {
                    // A stored start date is replaced by this call's formatted time whenever the
                    // server row omits it, so the earlier stored date is lost.
                    exists.scheduledStartDate = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault()).format(currentDate)
                }
                if (schedule.startTimeLong != null) {
                    exists.startTimeLong = schedule.startTimeLong
                }
                if (schedule.endTimeLong != null) {
                    exists.endTimeLong = schedule.endTimeLong
                }
                finalScheduleArray.add(exists)
            } else {
                val newSchedule = PreppingThawingSchedule()
                newSchedule.key = key
                if (schedule.day != null) {
                    newSchedule.day = schedule.day
                }
                if (schedule.storeNumber != null) {
                    newSchedule.storeNumber = schedule.storeNumber
                }
                if (schedule.revisionKey != null) {
                    newSchedule.revisionKey = schedule.revisionKey
                }
                if (schedule.templateKey != null) {
                    newSchedule.templateKey = schedule.templateKey
                }
                newSchedule.createdDateLong = schedule.createdDateLong ?: currentDate.time
                newSchedule.updatedDateLong = schedule.updatedDateLong ?: currentDate.time
                if (schedule.scheduledStartDate != null) {
                    newSchedule.scheduledStartDate = schedule.scheduledStartDate
                } else {
                    newSchedule.scheduledStartDate = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault()).format(currentDate)
                }
                if (schedule.endTimeLong != null) {
                    newSchedule.endTimeLong = schedule.endTimeLong
                }
                if (schedule.startTimeLong != null) {
                    newSchedule.startTimeLong = schedule.startTimeLong
                }
                newSchedule.syncStatus = Parameters.SYNC
                finalScheduleArray.add(newSchedule)
            }
        }
        // Updated and new schedules are written together in one call.
        mainDao.insertPreppingThawingSchedules(finalScheduleArray)
    }

    /**
     * Merges prepping calculation info keyed by key, always skipping stored rows with pending
     * local changes. rawJson and storeNumber change only when present, and the dates fall back to
     * now.
     */
    fun updateCurrentPreppingCalculationInfoData(preppingCalculationInfoArray: ArrayList<PreppingCalculationInfo>) {
        val currentDate = Date()
        val finalInfoArray = arrayListOf<PreppingCalculationInfo>()

        // mapNotNull drops null keys before the query instead of turning them into empty strings.
        // Either way, the loop below skips those rows.
        val logKeys = preppingCalculationInfoArray.mapNotNull { it.key }.toMutableList()
        val storedInfo = mainDao.fetchPreppingCalculationInfoByKeys(logKeys)

        for (info in preppingCalculationInfoArray) {
            val key = info.key ?: continue
            var exists = storedInfo?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (info.rawJson != null) {
                    // Unlike the revision merges, a missing rawJson keeps the stored JSON rather
                    // than clearing it.
                    exists.rawJson = info.rawJson
                }
                if (info.storeNumber != null) {
                    exists.storeNumber = info.storeNumber
                }
                exists.createdDateLong = info.createdDateLong ?: currentDate.time
                exists.updatedDateLong = info.updatedDateLong ?: currentDate.time
                finalInfoArray.add(exists)
            } else {
                val newInfo = PreppingCalculationInfo()
                newInfo.key = key
                if (info.rawJson != null) {
                    newInfo.rawJson = info.rawJson
                }
                if (info.storeNumber != null) {
                    newInfo.storeNumber = info.storeNumber
                }
                newInfo.createdDateLong = info.createdDateLong ?: currentDate.time
                newInfo.updatedDateLong = info.updatedDateLong ?: currentDate.time
                newInfo.syncStatus = Parameters.SYNC
                finalInfoArray.add(newInfo)
            }
        }
        // Updated and new rows are inserted together in one call.
        mainDao.insertPreppingCalculationInfos(finalInfoArray)
    }

    /**
     * Merges unscheduled prepping entries keyed by key, with the same fromServer switch as the
     * settings merge. Stored entries are fetched in chunks of keys. A new entry is linked to the
     * latest prepping settings revision of its store, as stored at the moment of the merge. An
     * existing entry keeps its revisionKey.
     */
    fun updateCurrentPreppingThawingUnscheduledData(unscheduledPreppingArray: ArrayList<UnscheduledPrepping>, fromServer: Boolean) {
        val currentDate = Date()
        val finalUnscheduledArray = ArrayList<UnscheduledPrepping>()

        // For example, 1,200 keys give three queries of 500, 500 and 200 keys, and their results
        // are joined into one list. An empty input makes no query at all. A null result from a
        // chunk counts as no rows for that chunk.
        val logScheduleKeys = unscheduledPreppingArray.map { it.key ?: "" }.toMutableList()
        // keys are queried in chunks of 500
        val storedUnscheduled = logScheduleKeys.chunked(500).flatMap { keys ->
            mainDao.getUnscheduledPreppingsByKeys(keys) ?: listOf()
        }
        
        for (prepping in unscheduledPreppingArray) {
            val key = prepping.key ?: continue
            // The joined list is never null, so no safe call is needed, and each entry scans all
            // fetched rows.
            val exists = storedUnscheduled.find { it.key == key }
            if (exists != null) {
                // With fromServer false, the entry is overwritten even when the stored copy has
                // local changes that were never uploaded.
                if (exists.syncStatus != Parameters.SYNC && fromServer) {
                    continue
                }
                //update
                if (prepping.activity != null) {
                    exists.activity = prepping.activity
                }
                if (prepping.dateString != null) {
                    exists.dateString = prepping.dateString
                }
                if (prepping.time != null) {
                    exists.time = prepping.time
                }
                if (prepping.quantity != null) {
                    exists.quantity = prepping.quantity
                }
                if (prepping.type != null) {
                    exists.type = prepping.type
                }
                "Needed for server update".also {
                    // epochDate is copied with no null check, so a row without one clears the
                    // stored value. The block always runs exactly once.
                    prepping.epochDate
                    exists.epochDate = prepping.epochDate
                }
                if (prepping.storeNumber != null) {
                    exists.storeNumber = prepping.storeNumber
                }
                exists.createdDateLong = prepping.createdDateLong ?: currentDate.time
                // The status is synced for server input, or comes from getSyncStatus with 0 for a
                // local edit.
                exists.syncStatus = if (fromServer) {
                    Parameters.SYNC
                } else {
                    Utilities.getSyncStatus(SubWayApplication.getAppContext(), 0)
                }
                exists.updatedDateLong = prepping.updatedDateLong ?: currentDate.time

                finalUnscheduledArray.add(exists)
            } else {
                val newUnscheduled = UnscheduledPrepping()
                newUnscheduled.key = key

                if (prepping.activity != null) {
                    newUnscheduled.activity = prepping.activity
                }
                if (prepping.dateString != null) {
                    newUnscheduled.dateString = prepping.dateString
                }
                if (prepping.time != null) {
                    newUnscheduled.time = prepping.time
                }
                if (prepping.quantity != null) {
                    newUnscheduled.quantity = prepping.quantity
                }
                if (prepping.type != null) {
                    newUnscheduled.type = prepping.type
                }
                "Needed for server update".also {
                    prepping.epochDate
                    // New entries take epochDate as given as well, null included.
                    newUnscheduled.epochDate = prepping.epochDate
                }
                if (prepping.storeNumber != null) {
                    newUnscheduled.storeNumber = prepping.storeNumber
                }
                newUnscheduled.createdDateLong = prepping.createdDateLong ?: currentDate.time
                newUnscheduled.syncStatus = if (fromServer) {
                    Parameters.SYNC
                } else {
                    Utilities.getSyncStatus(SubWayApplication.getAppContext(), 0)
                }
                newUnscheduled.updatedDateLong = prepping.updatedDateLong ?: currentDate.time

                // This makes one DAO query per new entry, keyed by the store number set just
                // above. When that store has no prepping settings revision, revisionKey stays
                // null. A new entry with a null storeNumber is looked up with null.
                newUnscheduled.revisionKey = mainDao.getLatestPreppingSettingsRevision(newUnscheduled.storeNumber)?.key

                finalUnscheduledArray.add(newUnscheduled)
            }
        }
        // Updated and new entries are saved together in one call.
        mainDao.saveUnscheduledInStorage(finalUnscheduledArray)
    }

    /**
     * Merges prepping/thawing items keyed by key and always skips stored items with pending local
     * changes. The optional fields change only when present, and the dates fall back to now. The
     * result is inserted in batches rather than in one call.
     */
    fun updateCurrentPreppingThawingItemData(mList: ArrayList<PreppingThawingItem>) {
        val currentDate = Date()
        // sortedArray is the same list object as mList, so sortBy reorders the caller's list in
        // place. The loop over mList therefore processes items by ascending createdDateLong, with
        // null times first, and the batches keep that order.
        val sortedArray = mList
        sortedArray.sortBy { it.createdDateLong }
        val finalItemArray = ArrayList<PreppingThawingItem>()

        // Called without keys, unlike the other merges. Every input item is matched by key against
        // whatever list this returns, and a null result sends all items to the create branch.
        val storedItems = mainDao.getPreppingItemsByKeys()

        for (item in mList) {
            val key = item.key ?: continue
            var exists = storedItems?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (item.printedValue != null) {
                    exists.printedValue = item.printedValue
                }
                if (item.inventoryKey != null) {
                    exists.inventoryKey = item.inventoryKey
                }
                if (item.containersValue != null) {
                    exists.containersValue = item.containersValue
                }
                if (item.countValue != null) {
                    exists.countValue = item.countValue
                }
                if (item.userContainersValue != null) {
                    exists.userContainersValue = item.userContainersValue
                }
                if (item.userKey != null) {
                    exists.userKey = item.userKey
                }
                if (item.scheduleKey != null) {
                    exists.scheduleKey = item.scheduleKey
                }
                if (item.unscheduledPreppingKey != null) {
                    exists.unscheduledPreppingKey = item.unscheduledPreppingKey
                }
                // The creation time is taken from the input or set to now. A server item without
                // one therefore gets its stored creation time moved to this sync.
                exists.createdDateLong = item.createdDateLong ?: currentDate.time
                if (item.countedDateLong != null) {
                    exists.countedDateLong = item.countedDateLong
                }
                if (item.completedTimeLong != null) {
                    exists.completedTimeLong = item.completedTimeLong
                }
                exists.updatedDateLong = item.updatedDateLong ?: currentDate.time

                if (item.cambroSize != null) {
                    exists.cambroSize = item.cambroSize
                }
                if (item.actualTotalLoose != null) {
                    exists.actualTotalLoose = item.actualTotalLoose
                }
                if (item.actualTotalCase != null) {
                    exists.actualTotalCase = item.actualTotalCase
                }
                if (item.userContainersPercentage != null) {
                    exists.userContainersPercentage = item.userContainersPercentage
                }
                finalItemArray.add(exists)
            } else {
                val newItem = PreppingThawingItem()
                newItem.key = key
                // storeNumber is set only when the item is new, and it is copied even when null.
                newItem.storeNumber = item.storeNumber
                if (item.printedValue != null) {
                    newItem.printedValue = item.printedValue
                }
                if (item.inventoryKey != null) {
                    newItem.inventoryKey = item.inventoryKey
                }
                if (item.containersValue != null) {
                    newItem.containersValue = item.containersValue
                }
                if (item.countValue != null) {
                    newItem.countValue = item.countValue
                }
                if (item.userContainersValue != null) {
                    newItem.userContainersValue = item.userContainersValue
                }
                if (item.userKey != null) {
                    newItem.userKey = item.userKey
                }
                if (item.scheduleKey != null) {
                    newItem.scheduleKey = item.scheduleKey
                }
                if (item.unscheduledPreppingKey != null) {
                    newItem.unscheduledPreppingKey = item.unscheduledPreppingKey
                }
                newItem.createdDateLong = item.createdDateLong ?: currentDate.time
                if (item.countedDateLong != null) {
                    newItem.countedDateLong = item.countedDateLong
                }
                if (item.completedTimeLong != null) {
                    newItem.completedTimeLong = item.completedTimeLong
                }
                newItem.updatedDateLong = item.updatedDateLong ?: currentDate.time

                if (item.cambroSize != null) {
                    newItem.cambroSize = item.cambroSize
                }
                if (item.actualTotalLoose != null) {
                    newItem.actualTotalLoose = item.actualTotalLoose
                }
                if (item.actualTotalCase != null) {
                    newItem.actualTotalCase = item.actualTotalCase
                }
                if (item.userContainersPercentage != null) {
                    newItem.userContainersPercentage = item.userContainersPercentage
                }
                // New items are marked synced so that later server batches can update them.
                newItem.syncStatus = Parameters.SYNC
                finalItemArray.add(newItem)
            }
        }

        // insert in batches; the first batch holds one item, the rest up to 100
        val batch = ArrayList<PreppingThawingItem>()
        // index counts the items added so far, so a flush happens after items 0, 100, 200 and so
        // on. With 250 items, item 0 is inserted alone, then items 1 to 100, then 101 to 200, and
        // the call after the loop stores 201 to 249.
        var index = 0
        for (item in finalItemArray) {
            batch.add(item)
            if (index % 100 == 0) {
                mainDao.insertPreppingThawingItems(batch)
                batch.clear()
            }
            index++
        }
        // Stores whatever is left since the last flush, which can be an empty list. That happens
        // with no items at all, or with exactly 101 items, where the flush at index 100 empties
        // the batch.
        mainDao.insertPreppingThawingItems(batch)
    }

    /**
     * Merges custom label templates keyed by key, always skipping stored templates with pending
     * local changes. json, name and removed change only when present. version is always copied as
     * given, and the dates fall back to now.
     */
    fun updateCustomLabelTemplateData(customLabelTemplateArray: ArrayList<CustomLabelTemplate>) {
        val currentDate = Date()
        val finalTemplateArray: ArrayList<CustomLabelTemplate> = arrayListOf()

        val arrayOfKeys = customLabelTemplateArray.map { it.key ?: "" }.toMutableList()
        val storedTemplates = mainDao.fetchCustomLabelTemplateByKeys(arrayOfKeys)

        for (template in customLabelTemplateArray) {
            val key = template.key ?: continue
            val exists = storedTemplates?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    //server shouldn't overwrite local since not synced yet
                    continue
                }
                //update
                exists.createdDateLong = template.createdDateLong ?: currentDate.time
                if (template.json != null) {
                    exists.json = template.json
                }
                if (template.name != null) {
                    exists.name = template.name
                }
                if (template.removed != null) {
                    exists.removed = template.removed
                }
                // version has no null check, so the server's value replaces the stored one as is,
                // null included.
                exists.version = template.version
                exists.updatedDateLong = template.updatedDateLong ?: currentDate.time
                finalTemplateArray.add(exists)
            } else {
                //create
                val newTemplate = CustomLabelTemplate()
                newTemplate.key = key
                // storeNumber is set only when the template is created. Updates never move a
                // template to another store.
                newTemplate.storeNumber = template.storeNumber
                newTemplate.createdDateLong = template.createdDateLong ?: currentDate.time
                if (template.json != null) {
                    newTemplate.json = template.json
                }
                if (template.name != null) {
                    newTemplate.name = template.name
                }
                if (template.removed != null) {
                    newTemplate.removed = template.removed
                }
                newTemplate.version = template.version
                newTemplate.updatedDateLong = template.updatedDateLong ?: currentDate.time
                newTemplate.syncStatus = Parameters.SYNC
                finalTemplateArray.add(newTemplate)
            }
        }
        // Updated and new templates are written in one call.
        mainDao.insertAndUpdateCustomLabels(finalTemplateArray)
    }

    /**
     * Merges custom label lists keyed by key, always skipping stored lists with pending local
     * changes. value, name and removed change only when present. storeNumber is set only for new
     * lists, and only when the input has one.
     */
    fun updateCustomLabelListData(customLabelListArray: ArrayList<CustomLabelList>) {
        val currentDate = Date()
        val finalListArray: ArrayList<CustomLabelList> = arrayListOf()

        val arrayOfKeys = customLabelListArray.map { it.key ?: "" }.toMutableList()
        val storedLists = mainDao.fetchCustomLabelListByKeys(arrayOfKeys)

        for (customLabelList in customLabelListArray) {
            val key = customLabelList.key ?: continue
            var exists = storedLists?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    //server shouldn't overwrite local since not synced yet
                    continue
                }
                //update
                exists.createdDateLong = customLabelList.createdDateLong ?: currentDate.time
                if (customLabelList.value != null) {
                    exists.value = customLabelList.value
                }
                if (customLabelList.name != null) {
                    exists.name = customLabelList.name
                }
                if (customLabelList.removed != null) {
                    exists.removed = customLabelList.removed
                }
                exists.updatedDateLong = customLabelList.updatedDateLong ?: currentDate.time
                finalListArray.add(exists)
            } else {
                //create
                val newList = CustomLabelList()
                newList.key = key
                newList.createdDateLong = customLabelList.createdDateLong ?:  currentDate.time
                if(customLabelList.value != null) {
                    newList.value = customLabelList.value
                }
                if(customLabelList.name != null) {
                    newList.name = customLabelList.name
                }
                if (customLabelList.removed != null) {
                    newList.removed = customLabelList.removed
                }
                newList.updatedDateLong = customLabelList.updatedDateLong ?: currentDate.time
                if(customLabelList.storeNumber != null) {
                    newList.storeNumber = customLabelList.storeNumber
                }
                newList.syncStatus = Parameters.SYNC
                finalListArray.add(newList)
            }
        }
        // Updated and new lists are inserted together in one call.
        mainDao.insertCustomLists(finalListArray)
    }

    /**
     * Merges products keyed by key, always skipping stored products with pending local changes.
     * Every field other than the dates is optional and changes only when present, including
     * storeNumber. exits holds the matching stored product.
     */
    fun updateCurrentProduct(productsArray: ArrayList<ProductEntity>) {
        val currentDate = Date()
        val finalProductArray = arrayListOf<ProductEntity>()

        val logProductKeys = productsArray.map { it.key ?: ""}.toMutableList()
        val storedProducts = mainDao.fetchProductsByKeys(logProductKeys)

        for (product in productsArray) {
            val key = product.key ?: continue
            var exits = storedProducts?.find { it.key == key }
            if (exits != null) {
                if (exits.syncStatus != Parameters.SYNC) {
                    continue
                }
                //Update
                if (product.isPrintingDisabled != null) {
                    exits.isPrintingDisabled = product.isPrintingDisabled
                }
                if (product.storeNumber != null) {
                    exits.storeNumber = product.storeNumber
                }
                // The dates are the only product fields overwritten unconditionally; they fall
                // back to this call's single timestamp.
                exits.createdDateLong = product.createdDateLong ?: currentDate.time
                exits.updatedDateLong = product.updatedDateLong ?: currentDate.time
                if (product.enabled != null) {
                    exits.enabled = product.enabled
                }
                if (product.itemKey != null) {
                    exits.itemKey = product.itemKey
                }
                if (product.printingSubtitle != null) {
                    exits.printingSubtitle = product.printingSubtitle
                }
                if (product.printingTitle != null) {
                    exits.printingTitle = product.printingTitle
                }
                finalProductArray.add(exits)
            } else {
                //New Product
                val newProduct = ProductEntity()
                newProduct.key = key
                if (product.isPrintingDisabled != null) {
                    newProduct.isPrintingDisabled = product.isPrintingDisabled
                }
                if (product.storeNumber != null) {
                    newProduct.storeNumber = product.storeNumber
                }
                newProduct.createdDateLong = product.createdDateLong ?: currentDate.time
                newProduct.updatedDateLong = product.updatedDateLong ?: currentDate.time
                if (product.enabled != null) {
                    newProduct.enabled = product.enabled
                }
                if (product.itemKey != null) {
                    newProduct.itemKey = product.itemKey
                }
                if (product.printingSubtitle != null) {
                    newProduct.printingSubtitle = product.printingSubtitle
                }
                if (product.printingTitle != null) {
                    newProduct.printingTitle = product.printingTitle
                }
                newProduct.syncStatus = Parameters.SYNC
                finalProductArray.add(newProduct)
            }
        }
        // Updated and new products are stored in one call.
        mainDao.storeProducts(finalProductArray)
    }

    /**
     * Merges printing dates keyed by key, always skipping stored rows with pending local changes.
     * storeNumber, name, activity, value and howToCustomText change only when present, and the
     * dates fall back to now.
     */
    fun updateCurrentPrintingDate(printingDatesArray: ArrayList<PrintingDates>) {
        val currentDate = Date()
        val finalPrintingDatesArray = arrayListOf<PrintingDates>()

        val logPrintkeys = printingDatesArray.map { it.key ?: "" }.toMutableList()
        val storedPrintingDates = mainDao.fetchPrintingDatesByKey(logPrintkeys)

        for (printingDate in printingDatesArray) {
            val key = printingDate.key ?: continue
            var exists = storedPrintingDates?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                if (printingDate.storeNumber != null) {
                    exists.storeNumber = printingDate.storeNumber
                }
                exists.createdDateLong = printingDate.createdDateLong ?: currentDate.time
                exists.updatedDateLong = printingDate.updatedDateLong ?: currentDate.time
                if (printingDate.name != null) {
                    exists.name = printingDate.name
                }
                if (printingDate.activity != null) {
                    exists.activity = printingDate.activity
                }
                if (printingDate.value != null) {
                    exists.value = printingDate.value
                }
                if (printingDate.howToCustomText != null) {
                    exists.howToCustomText = printingDate.howToCustomText
                }
                finalPrintingDatesArray.add(exists)
            } else {
                //create
                val newPrintingDate = PrintingDates()
                newPrintingDate.key = key
                if (printingDate.storeNumber != null) {
                    newPrintingDate.storeNumber = printingDate.storeNumber
                }
                newPrintingDate.createdDateLong = printingDate.createdDateLong ?: currentDate.time
                newPrintingDate.updatedDateLong = printingDate.updatedDateLong ?: currentDate.time
                if (printingDate.name != null) {
                    newPrintingDate.name = printingDate.name
                } 
                if (printingDate.activity != null) {
                    newPrintingDate.activity = printingDate.activity
                }
                if (printingDate.value != null) {
                    newPrintingDate.value = printingDate.value
                }
                if (printingDate.howToCustomText != null) {
                    newPrintingDate.howToCustomText = printingDate.howToCustomText
                }
                newPrintingDate.syncStatus = Parameters.SYNC
                finalPrintingDatesArray.add(newPrintingDate)
            }
        }
        // Updated and new printing dates are stored together in one call.
        mainDao.storePrintingDates(finalPrintingDatesArray)
    }

    /**
     * Merges inventory files keyed by key, always skipping stored files with pending local
     * changes. storeNumber, creationgDateLong, deadlineDateLong, templateKey, rawJson and isLoaded
     * change only when present. Unlike the revision merges, a missing rawJson keeps the stored
     * one.
     */
    fun updateCurrentInventoryFiles(inventoryFileArray: ArrayList<InventoryFile>) {
        val currentDate = Date()
        val finalInventoryFilesArray = arrayListOf<InventoryFile>()

        val logInventoryKeys = inventoryFileArray.map { it.key ?: "" }.toMutableList()
        val storedInventoryFiles = mainDao.fetchInventoryByKeys(logInventoryKeys)

        for (inventoryFile in inventoryFileArray) {
            val key = inventoryFile.key ?: continue
            var exists = storedInventoryFiles?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (inventoryFile.storeNumber != null) {
                    exists.storeNumber = inventoryFile.storeNumber
                }
                exists.createdDateLong = inventoryFile.createdDateLong ?: currentDate.time
                exists.updatedDateLong = inventoryFile.updatedDateLong ?: currentDate.time
                if (inventoryFile.creationgDateLong != null) {
                    exists.creationgDateLong = inventoryFile.creationgDateLong
                }
                if (inventoryFile.deadlineDateLong != null) {
                    exists.deadlineDateLong = inventoryFile.deadlineDateLong
                }
                if (inventoryFile.templateKey != null) {
                    exists.templateKey = inventoryFile.templateKey
                }
                if (inventoryFile.rawJson != null) {
                    exists.rawJson = inventoryFile.rawJson
                }
                if (inventoryFile.isLoaded != null) {
                    exists.isLoaded = inventoryFile.isLoaded
                }
                // This reassigns the synced status that the guard above already required, so the
                // stored status does not change.
                exists.syncStatus = Parameters.SYNC
                finalInventoryFilesArray.add(exists)
            } else {
                val newInventoryFile = InventoryFile()
                newInventoryFile.key = key
                if (inventoryFile.storeNumber != null) {
                    newInventoryFile.storeNumber = inventoryFile.storeNumber
                }
                newInventoryFile.createdDateLong = inventoryFile.createdDateLong ?: currentDate.time
                newInventoryFile.updatedDateLong = inventoryFile.updatedDateLong ?: currentDate.time
                if (inventoryFile.creationgDateLong != null) {
                    newInventoryFile.creationgDateLong = inventoryFile.creationgDateLong
                }
                if (inventoryFile.deadlineDateLong != null) {
                    newInventoryFile.deadlineDateLong = inventoryFile.deadlineDateLong
                }
                if (inventoryFile.templateKey != null) {
                    newInventoryFile.templateKey = inventoryFile.templateKey
                }
                if (inventoryFile.rawJson != null) {
                    newInventoryFile.rawJson = inventoryFile.rawJson
                }
                if (inventoryFile.isLoaded != null) {
                    newInventoryFile.isLoaded = inventoryFile.isLoaded
                }
                newInventoryFile.syncStatus = Parameters.SYNC
                finalInventoryFilesArray.add(newInventoryFile)
            }
        }
        // Updated and new inventory files are stored together in one call.
        mainDao.storeInventoryFiles(finalInventoryFilesArray)
    }

    /**
     * Merges bread counts keyed by key, always skipping stored counts with pending local changes.
     * The counts and the product, schedule, baking and retarder keys change only when present.
     * storeNumber is set only for new counts, even when null.
     */
    fun updateCurrentBreadCountData(breadCountArray: ArrayList<BreadCount>) {
        val currentDate = Date()
        val finalBreadCountArray = arrayListOf<BreadCount>()

        val logBreadCountKeys = breadCountArray.map { it.key ?: "" }.toMutableList()
        val storedBreadCount = mainDao.fetchBreadCountByKeys(logBreadCountKeys)

        for (breadCount in breadCountArray) {
            val key = breadCount.key ?: continue
            val exists = storedBreadCount?.find { it.key == key }
            if (exists != null) {
                if (exists.syncStatus != Parameters.SYNC) {
                    continue
                }
                //update
                if (breadCount.individualBreads != null) {
                    exists.individualBreads = breadCount.individualBreads
                }
                if (breadCount.pans != null) {
                    exists.pans = breadCount.pans
                }
                if (breadCount.productKey != null) {
                    exists.productKey = breadCount.productKey
                }
                if (breadCount.total != null) {
                    exists.total = breadCount.total
                }
                if (breadCount.scheduleKey != null) {
                    exists.scheduleKey = breadCount.scheduleKey
                }
                exists.createdDateLong = breadCount.createdDateLong ?: currentDate.time
                exists.updatedDateLong = breadCount.updatedDateLong ?: currentDate.time
                if (breadCount.bakingKey != null) {
                    exists.bakingKey = breadCount.bakingKey
                }
                if (breadCount.retarderKey != null) {
                    exists.retarderKey = breadCount.retarderKey
                }
                finalBreadCountArray.add(exists)
            } else {
                val newBreadCount = BreadCount()
                newBreadCount.key = key
                newBreadCount.storeNumber = breadCount.storeNumber
                if (breadCount.individualBreads != null) {
                    newBreadCount.individualBreads = breadCount.individualBreads
                }
                if (breadCount.pans != null) {
                    newBreadCount.pans = breadCount.pans
                }
                if (breadCount.productKey != null) {
                    newBreadCount.productKey = breadCount.productKey
                }
                if (breadCount.total != null) {
                    newBreadCount.total = breadCount.total
                }
                if (breadCount.scheduleKey != null) {
                    newBreadCount.scheduleKey = breadCount.scheduleKey
                }
                newBreadCount.createdDateLong = breadCount.createdDateLong ?: currentDate.time
                newBreadCount.updatedDateLong = breadCount.updatedDateLong ?: currentDate.time
                if (breadCount.bakingKey != null) {
                    newBreadCount.bakingKey = breadCount.bakingKey
                }
                if (breadCount.retarderKey != null) {
                    newBreadCount.retarderKey = breadCount.retarderKey
                }
                newBreadCount.syncStatus = Parameters.SYNC
                finalBreadCountArray.add(newBreadCount)
            }
        }
        // Updated and new bread counts are stored together in one call.
        mainDao.storeBreadCount(finalBreadCountArray)
    }

    /**
     * Stores server baking arrays without reading stored rows first, so there is no check of a
     * stored row's sync status here. Whatever the DAO does with existing keys decides the outcome.
     * Each element is marked synced before the write.
     */
    fun updateBakingArray(bakingArray: ArrayList<NBakingArray>) {
        for (baking in bakingArray) {
            baking.syncStatus = Parameters.SYNC
            // The first element with a null key ends the method, and nothing is stored. Elements
            // up to and including that one have already been marked synced in memory. For example,
            // in a list of five whose third key is null, items one to three are marked and nothing
            // is written.
            val key = baking.key ?: return
        }
        mainDao.storeNewBakingArray(bakingArray)
    }

    /**
     * Like the baking array method, but both syncStatus and markedForSync are set to
     * Parameters.SYNC on every batch before the whole list is stored.
     */
    fun updateBakingBatch(bakingBatch: ArrayList<NBakingBatch>) {
        for (baking in bakingBatch) {
            baking.syncStatus = Parameters.SYNC
            baking.markedForSync = Parameters.SYNC
            // A null key returns before storeNewBakingBatchArray runs, so one keyless batch stops
            // the whole list from being saved.
            val key = baking.key ?: return
        }
        mainDao.storeNewBakingBatchArray(bakingBatch)
    }

    /**
     * Marks every oven synced and stores the list as received, with no lookup of stored ovens. A
     * null key stops the method before the write.
     */
    fun updateBakingOver(bakingOven: ArrayList<NBakingOven>) {
        for (oven in bakingOven) {
            oven.syncStatus = Parameters.SYNC
            val key = oven.key ?: return
        }
        mainDao.storeNewOvenArray(bakingOven)
    }

    /**
     * Marks every new-style baking/retarding schedule synced and stores the list directly. The
     * same null-key early return applies.
     */
    fun updateBakingRetardingSchedule(bakingRetardingSchedule: ArrayList<NBakingRetardingSchedule>) {
        for (schedule in bakingRetardingSchedule) {
            schedule.syncStatus = Parameters.SYNC
            val key = schedule.key ?: return
        }
        mainDao.storeNewBakingRetardingScheduleArray(bakingRetardingSchedule)
    }

    /**
     * Sets both syncStatus and markedForSync on every baking step before storing the list. A step
     * with a null key stops the method before anything is saved.
     */
    fun updateBakingSteps(bakingSteps: ArrayList<NBakingSteps>) {
        for (step in bakingSteps) {
            step.syncStatus = Parameters.SYNC
            step.markedForSync = Parameters.SYNC
            val key = step.key ?: return
        }
        mainDao.storeNewBakingStepArrayArray(bakingSteps)
    }

    /**
     * Marks every baking calculation info row synced and stores the list in one call. The same
     * null-key early return applies.
     */
    fun updateBakingCalculationInfo(bakingCalculationInfo: ArrayList<NewBakingCalculationInfoArray>) {
        for (info in bakingCalculationInfo) {
            info.syncStatus = Parameters.SYNC
            val key = info.key ?: return
        }
        mainDao.storeBakingCalculationInfo(bakingCalculationInfo)
    }

    fun updateRetarder(retarder: ArrayList<NRetarder>) {
        // The loop variable shadows the parameter of the same name. Inside the loop, retarder is
        // one NRetarder; after it, retarder is again the whole list handed to the DAO.
        for (retarder in retarder) {
            retarder.syncStatus = Parameters.SYNC
            val key = retarder.key ?: return
        }
        mainDao.storeNewRetarderArray(retarder)
    }

    /**
     * Marks every retarder shelf synced and stores the list in one call. A null key stops the
     * method first.
     */
    fun updateRetarderShelf(retarderShelf: ArrayList<NRetarderShelf>) {
        for (shelf in retarderShelf) {
            shelf.syncStatus = Parameters.SYNC
            val key = shelf.key ?: return
        }
        mainDao.storeNewRetarderShelfArray(retarderShelf)
    }

    /**
     * Marks every shelf content row synced and stores the list in one call. A null key stops the
     * method first.
     */
    fun updateRetarderShelfContent(retarderShelfContent: ArrayList<NRetarderShelfContent>) {
        for (content in retarderShelfContent) {
            content.syncStatus = Parameters.SYNC
            val key = content.key ?: return
        }
        mainDao.storeNewRetarderShelfContentArray(retarderShelfContent)
    }

    /**
     * Marks every retarding row synced and markedForSync, fills in a missing status, and stores
     * the list. The loop variable shadows the parameter, as in updateRetarder.
     */
    fun updateRetarding(retarding: ArrayList<NRetarding>) {
        for (retarding in retarding) {
            retarding.syncStatus = Parameters.SYNC
            retarding.markedForSync = Parameters.SYNC
            val rawValue = retarding.statusRawValue
            // A missing status is set to the literal "retarding" before storage, while a non-null
            // status is kept. This happens before the key check, so even a keyless element is
            // changed in memory.
            if (rawValue == null) {
                retarding.statusRawValue = "retarding"
            }
            val key = retarding.key ?: return
        }
        mainDao.storeNewRetardingArray(retarding)
    }

    /**
     * Marks every supported oven synced and stores the list in one call. A null key stops the
     * method before the write.
     */
    fun updatedSupportedOvenArray(supportedOvenArray: ArrayList<SupportedOvenArray>) {
        for (supportedOven in supportedOvenArray) {
            supportedOven.syncStatus = Parameters.SYNC
            val key = supportedOven.key ?: return
        }
        mainDao.storeSupportedOvenArray(supportedOvenArray)
    }

    /**
     * Saves brand timer templates under the current tenant's key. Templates new to the database
     * are inserted. For existing ones, a history row built from the new values is inserted or
     * updated first, and then the template row itself is updated.
     */
    fun updateBrandTimerTemplateArray(brandTimerTemplateArray: ArrayList<BrandTimerTemplate>): Boolean {
        // With no current tenant, or a tenant whose key is null or empty, the method returns false
        // and writes nothing. A return of true means the loop ran, even for an empty list.
        val tenant = TenantManagerGoOps.currentTenant(context) ?: return false
        val tenantKey = tenant.key
        if (null == tenantKey || tenantKey.isEmpty()) {
            return false
        }
        for (brandTemplate in brandTimerTemplateArray) {
            // Existence is decided by id, while key is overwritten with the tenant key. Two
            // templates with the same id in one list are therefore both written to the same row,
            // and the later one wins.
            if (brandTimerTemplateDao.get(brandTemplate.id) == null) {
                // copy builds a new object carrying the tenant key, so the caller's template keeps
                // its own key.
                brandTimerTemplateDao.insert(brandTemplate.copy(key = tenantKey))
            } else {
                val updatedTemplate = brandTemplate.copy(key = tenantKey)
                val currentHistory = brandTimerTemplateHistoryDao.get(brandTemplate.id)
                if (currentHistory == null) {
                    // The history row is written before the template row is updated.
                    // updateTimerTemplateArray later reads it by brand template id and deletes it.
                    brandTimerTemplateHistoryDao.insert(BrandTimerTemplateHistory(updatedTemplate))
                } else {
                    brandTimerTemplateHistoryDao.update(BrandTimerTemplateHistory(updatedTemplate))
                }
                brandTimerTemplateDao.update(updatedTemplate)
            }
        }
        return true
    }

    /**
     * Upserts timer templates from the server, marked synced, and rebuilds timer templates from
     * every stored brand template. It then deletes all brand template history and makes sure a
     * custom timer template exists.
     */
    fun updateTimerTemplateArray(timerTemplateArray: ArrayList<TimerTemplate>) {
        //Insert/Update timer templates downloaded from server
        for (template in timerTemplateArray) {
            if (timerTemplateDao.get(template.id) == null) {
                // apply sets syncStatus on the incoming object itself, so the caller's list is
                // marked synced as well as the stored rows.
                timerTemplateDao.insert(template.apply { syncStatus = Parameters.SYNC })
            } else {
                timerTemplateDao.update(template.apply { syncStatus = Parameters.SYNC })
            }
        }
        //Insert/Update timer templates into local database from new brands
        //This will ensure that new brands are reflected locally
        val brandTemplates = brandTimerTemplateDao.getAll()
        for (brandTemplate in brandTemplates) {
            // A brand template can have several linked timer templates, and each one is rebuilt
            // from it.
            val templates = timerTemplateDao.getTemplateForBrandTemplate(brandTemplate.id)
            if (templates.isEmpty()) {
                // A brand template without any linked timer template gets a new one built from the
                // brand template alone.
                timerTemplateDao.insert(TimerTemplate(brandTemplate))
            } else {
                // The history row is null when updateBrandTimerTemplateArray has not updated this
                // brand template since the last cleanup. TimerTemplate then receives null for it.
                val history = brandTimerTemplateHistoryDao.get(brandTemplate.id)
                templates.forEach { timerTemplate ->
                    timerTemplateDao.update(TimerTemplate(brandTemplate, history, timerTemplate))
                }
            }
        }
        // All history rows are deleted after use, so a history row affects only the first
        // timer-template merge after the brand update that wrote it.
        brandTimerTemplateHistoryDao.deleteAll()
        //Insert/Update timer template for custom timer
        val customTimerTemplate = timerTemplateDao.getCustomTimerTemplate()
        if (customTimerTemplate == null) {
            val templateCustomTimer = TimerTemplate.newCustomTimerTemplateInstance()
            // A missing custom timer template is inserted with syncStatus 0, not Parameters.SYNC,
            // so it is not marked as synced like the other templates.
            templateCustomTimer.syncStatus = 0
            timerTemplateDao.insert(templateCustomTimer)
        } else {
            // When a custom timer template exists, the update uses a freshly built instance marked
            // synced, not the stored row.
            val templateCustomTimer = TimerTemplate.newCustomTimerTemplateInstance()
            templateCustomTimer.syncStatus = Parameters.SYNC
            timerTemplateDao.update(templateCustomTimer)
        }
    }

    /**
     * Marks every timer file synced and inserts them all in one call, with no lookup of stored
     * files and no check for local changes.
     */
    fun updateTimerFileArray(timerFileArray: ArrayList<TimerFile>) {
        for (timerFile in timerFileArray) {
            timerFile.syncStatus = Parameters.SYNC
        }
        timerFileDao.insertAll(timerFileArray)
    }

    /**
     * Merges timers by id. New timers are inserted as received. Stored timers with pending local
     * changes are skipped. Stored synced timers take the server's values, except runningStatus and
     * cancelledDate, which keep their stored values.
     */
    fun updateTimerArray(timerArray: ArrayList<Timer>) {
        for (timer in timerArray) {
            // The status is set before the lookup, so even a timer that is then skipped is marked
            // synced in memory. Its stored row is not touched.
            timer.syncStatus = Parameters.SYNC
            val existing = timerDao.get(timer.id)
            if (existing == null) {
                timerDao.insert(timer)
            } else {
                if (existing.syncStatus != Parameters.SYNC) {
                    continue
                }
                timer.run {
                    // The stored running status and cancellation date replace the server's, so a
                    // server update cannot change either field of a timer that is already stored.
                    runningStatus = existing.runningStatus
                    cancelledDate = existing.cancelledDate
                }
                timerDao.update(timer)
            }
        }
        // Runs after all writes, even for an empty list. suspendUnfinished is called before
        // resumeUnfinished on the same helper.
        val alarmManagerHelper = InjectorUtils.provideAlarmManagerHelper(context)
        alarmManagerHelper.suspendUnfinished()
        alarmManagerHelper.resumeUnfinished()
    }
}
