/*
 * Keeps timer and timer-template rows in the local database and turns them into the objects the
 * rest of the app shows and schedules. Starting, restarting or creating a custom timer inserts a
 * new row, reads it back through getTimerInfo and, when that works, hands it to
 * TimerAlarmScheduler. Finishing and cancelling instead change status fields on an existing row
 * and write it back. Reads join each timer or template with its sound and image files, either once
 * per call or inside LiveData maps that run again whenever the source query emits. The
 * SessionManager, when present, supplies the employee stamped on started, restarted and closed
 * timers.
 */
package com.bridabex.goops.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.actualDuration
import com.bridabex.goops.database.interfaces.TimerDao
import com.bridabex.goops.database.interfaces.TimerFileDao
import com.bridabex.goops.database.interfaces.TimerTemplateDao
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.TimerAssignedItemAssoc
import com.bridabex.goops.database.kiosk.dao.NomeLabelTemplateDao
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.helpers.TimerAlarmScheduler
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.booleanToInt
import com.bridabex.inventory.addTime
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * Every DAO call here is made directly and synchronously, and no method switches threads, so
 * callers decide where these queries run. A null employee makes every employee field set from it
 * null.
 */
class TimerRepository(
    private val timerTemplateDao: TimerTemplateDao,
    private val timerFileDao: TimerFileDao,
    private val timerDao: TimerDao,
    private val labelTemplateDao: NomeLabelTemplateDao,
    private val timerAssignedItemAssocDao: TimerAssignedItemAssocDao,
    private val employee: SessionManager?
) {
    private val runningCount: LiveData<Int>

    init {
        // Fetched once, so every call to getRunningCount returns this same LiveData and all
        // observers share one query.
        runningCount = timerDao.getRunningCount()
    }

    /**
     * Sets the status, marks the timer for sync and restamps the employee, then writes through
     * saveTimer; unlike updateTimer it leaves updatedDateLong as it was.
     */
    private fun finishTimer(timer: Timer) {
        // Finished, not synced
        timer.runningStatus = 2
        timer.syncStatus = Parameters.NOT_SYNC
        // The employee who closes the timer replaces whoever started it; with no session both
        // fields become null.
        assignEmployee(timer)
        saveTimer(timer)
    }

    private fun cancelTimer(timer: Timer) {
        // Only cancelling records a date; finishing leaves cancelledDate as it was.
        timer.cancelledDate = Date()
        // Cancelled, not synced
        timer.runningStatus = 1
        timer.syncStatus = Parameters.NOT_SYNC
        assignEmployee(timer)
        saveTimer(timer)
    }

    fun getRunningCount(): LiveData<Int> {
        return runningCount
    }

    /**
     * Optionally finishes the given timer, then inserts a fresh one that copies its store, label,
     * printing and text fields and runs for timer.actualDuration seconds from now. Returns the new
     * timer's TimerInfo, null if that cannot be read back, or the argument unchanged when it holds
     * no timer.
     */
    fun restartTimer(timerInfo: TimerInfo, finishTimer: Boolean): TimerInfo? {
        var timerInfo: TimerInfo? = timerInfo
        val timer = timerInfo!!.timer
        if (timer != null)
        {
            if (finishTimer)
            {
                finishTimer(timer)
            }

            val newTimer = Timer()
            newTimer.id = UUID.randomUUID().toString()
            // The template id comes from the TimerInfo, not from the old timer's templateId, and
            // the !! throws if the TimerInfo has no template.
            newTimer.templateId = timerInfo!!.timerTemplate!!.id

            val calendar = Calendar.getInstance()

            calendar.time = Date()
            val startDate = calendar.time
            newTimer.startDate = startDate
            newTimer.createdDateLong = calendar.time.time

            // Example: a restart at 10:00:00 with an actualDuration of 600 gives an end date of
            // 10:10:00.
            calendar.add(Calendar.SECOND, timer.actualDuration)

            val endDate = calendar.time
            newTimer.endDate = endDate
            newTimer.storeNumber = timer.storeNumber
            newTimer.employeeName = if (employee != null) employee.employeeName else null
            newTimer.internalEmployeeId = if (employee != null) employee.internalEmployeeId else null
            newTimer.labelTemplateId = timer.labelTemplateId
            newTimer.printingBehavior = timer.printingBehavior
            newTimer.displayName = timer.displayName
            newTimer.endActionMessage = timer.endActionMessage
            newTimer.printLabelByDefault = timer.printLabelByDefault
            newTimer.sourceId = Utilities.getDeviceSerialNumber(SubWayApplication.getAppContext())

            // Inserted straight through the DAO rather than through insertTimer, so sourceId is
            // set by hand just above.
            timerDao.insert(newTimer)

            // Read back so the alarm receives the joined template and files; if the row or its
            // template cannot be found, the method returns null and no alarm is armed.
            timerInfo = getTimerInfo(newTimer.id)

            if (timerInfo != null)
            {
                // Set the alarm
                TimerAlarmScheduler.armTimer(timerInfo, false)
            }
        }


        return timerInfo
    }

    /**
     * Starts a new run of a template, ending its duration in seconds after now; for example, 300
     * seconds started at 10:00:00 ends at 10:05:00. Only the template id, store, employee, print
     * flag and source are set here; the display name, label and message fields are not.
     */
    fun startTimer(timerInfo: TimerInfo)
    {
        val timerTemplate = timerInfo.timerTemplate
        val timer = Timer()
        timer.id = UUID.randomUUID().toString()
        // Throws if the TimerInfo carries no template.
        timer.templateId = timerTemplate!!.id

        val calendar = Calendar.getInstance()

        calendar.time = Date()
        val startDate = calendar.time
        timer.startDate = startDate
        timer.createdDateLong = calendar.time.time

        calendar.add(Calendar.SECOND, timerTemplate.duration)

        val endDate = calendar.time
        timer.endDate = endDate
        timer.storeNumber = timerTemplate.storeNumber
        timer.employeeName = if(employee !=null ) employee.employeeName else null
        timer.internalEmployeeId = if(employee !=null ) employee.internalEmployeeId else null
        timer.printLabelByDefault = timerTemplate.printLabelByDefault
        timer.sourceId = Utilities.getDeviceSerialNumber(SubWayApplication.getAppContext())
        timerDao.insert(timer)

        // The alarm is armed only when the inserted row and its template can both be read back.
        var ti = getTimerInfo(timer.id)

        if (ti != null) {
            TimerAlarmScheduler.armTimer(ti)
        }
    }

    /**
     * Always refreshes updatedDateLong; passing setNeedToSync = false saves the change without
     * queueing the timer for sync.
     */
    fun updateTimer(timer: Timer, setNeedToSync: Boolean = true) {
        if (setNeedToSync == true)
        {
            timer.syncStatus = Parameters.NOT_SYNC
        }
        timer.updatedDateLong = Date().time

        saveTimer(timer)
    }

    /**
     * With isEnabled given, every template sharing this brandTemplateId is updated in one DAO call
     * and the method returns, writing nothing when brandTemplateId is null. With isEnabled null it
     * only saves a copy of the template with a new updatedDate.
     */
    fun setTemplateEnabled(timerTemplate: TimerTemplate, isEnabled: Boolean? = null) {
        if (isEnabled !== null) {
            val brandTemplateId = timerTemplate.brandTemplateId
            if (brandTemplateId != null) {
                timerTemplateDao.updateTimerTemplatesIsEnabled(isEnabled.booleanToInt(),brandTemplateId,Date())
            }
            return;
        }

        // Working on a copy keeps the updatedDate of the caller's object unchanged.
        var copy = timerTemplate.copy()
        copy.updatedDate = Date()
        timerTemplateDao.update(copy)
    }

    /**
     * Null timers are ignored. Both employee fields are overwritten with the current session, so a
     * null session clears them.
     */
    fun assignEmployee(timer: Timer?) {
        if (timer !== null) {
            timer.employeeName = if(employee !=null ) employee.employeeName else null
        }
        if (timer !== null) {
            timer.internalEmployeeId = if(employee !=null ) employee.internalEmployeeId else null
        }
    }

    fun saveTimer(timer: Timer?) {
        if (timer !== null) {
            timerDao.update(timer)
        }
    }

    /**
     * Returns Unit when a timer was finished and null when the TimerInfo held none, so callers can
     * tell the two cases apart.
     */
    fun finishTimerInfo(timerInfo: TimerInfo): Unit? {
        val timer = timerInfo.timer
        if (timer != null) {
            return finishTimer(timer)
        } else {
            return null
        }
    }

    /**
     * Same contract as finishTimerInfo, but the timer is cancelled instead of finished.
     */
    fun cancelTimerInfo(timerInfo: TimerInfo): Unit? {
        val timer = timerInfo.timer
        if (timer != null) {
            return cancelTimer(timer)
        } else {
            return null
        }
    }

    /**
     * Stamps this device as the source and marks the row unsynced before inserting; every other
     * field is stored exactly as the caller set it.
     */
    fun insertTimer(timer: Timer) {
        timer.sourceId = Utilities.getDeviceSerialNumber(SubWayApplication.getAppContext())
        timer.syncStatus = Parameters.NOT_SYNC
        timerDao.insert(timer)
    }

    // A template a timer starts from is saved with a new updated date before the timer row goes in.
    fun startTimerFromTemplate(timerTemplate: TimerTemplate) {
        // With no isEnabled argument, setTemplateEnabled takes its copy branch, so this only
        // rewrites the template with a fresh updatedDate.
        setTemplateEnabled(timerTemplate)
    }

    fun insertTemplate(timerTemplate: TimerTemplate) {
        // Copies are written, so the DAO never receives the caller's instance.
        timerTemplateDao.insert(timerTemplate.copy())
    }

    fun updateTemplate(timerTemplate: TimerTemplate) {
        timerTemplateDao.update(timerTemplate.copy())
    }

    /**
     * Builds a timer under the store's custom template, using the caller's name, message and
     * duration in seconds instead of a template's. The employee name comes from the argument, and
     * internalEmployeeId is not set.
     */
    fun createCustomTimer(timerName: String, timerEndActionMessage: String, duration: Int, employeeName: String?) {
        val customTimerTemplate = timerTemplateDao.getCustomTimerTemplate()

        val date = Date()

        val customTimer = Timer()
        customTimer.id = UUID.randomUUID().toString()
        customTimer.templateId = customTimerTemplate?.id ?: ""
        customTimer.displayName = timerName
        customTimer.endActionMessage = timerEndActionMessage
        customTimer.startDate = date
        customTimer.endDate = addTime(date, Calendar.SECOND, duration)
        customTimer.notifyOnAllDevices = true
        customTimer.printLabelByDefault = false
        // The created and updated times come from separate Date() calls, so they can differ from
        // startDate by a few milliseconds.
        customTimer.createdDateLong = Date().time
        customTimer.updatedDateLong = Date().time
        customTimer.storeNumber = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""
        customTimer.employeeName = employeeName

        // insertTimer adds the source device and the unsynced status before the row goes in.
        insertTimer(customTimer)
        val ti = this.getTimerInfo(customTimer.id)
        if (ti != null) {
            TimerAlarmScheduler.armTimer(ti)
        }
    }

    fun markTemplateArchived(timerTemplate: TimerTemplate) {
        // The update is made on a copy, so the caller's template keeps its old isRemoved value.
        val _template = timerTemplate.copy()
        timerTemplateDao.update(
            _template.apply {
                isRemoved = true
            }
        )
    }

    /**
     * Flips the display mode and saves through saveTimer, so neither syncStatus nor
     * updatedDateLong changes.
     */
    fun toggleShowingRemaining(timerInfo: TimerInfo) {
        if (timerInfo.timer != null){

            timerInfo.timer!!.showingRemaining = !timerInfo.timer!!.showingRemaining
            saveTimer(timerInfo.timer!!)
        }
    }

    /**
     * Timers whose template no longer exists are dropped, so the result can be shorter than the
     * DAO list. Each kept timer costs one template lookup and up to two file lookups; for example,
     * 5 timers with both sound and image take 15 queries after the first one.
     */
    fun getDismissableTimers(): List<TimerInfo> {
        var timers = timerDao.getDissmissableTimers()

        var timerInfos:MutableList<TimerInfo> = mutableListOf()

        for (timer in timers) {

            val template = timerTemplateDao.get(timer.templateId)
            if (template == null) continue
            var timerInfo = TimerInfo(timer,template)
            if (template.soundId != null) {
                timerInfo.soundFile = timerFileDao.get(template.soundId!!)
            }

            if (template.imageId != null) {
                timerInfo.imageFile = timerFileDao.get(template.imageId!!)
            }

            timerInfos.add(timerInfo)
        }
        return timerInfos.toList()
    }

    fun getLabelTemplate(id: String): NomeLabelTemplate? {
        return labelTemplateDao.getLabelTemplateById(id)
    }

    fun getAssignedLabels(): List<NomeLabelTemplate> {
        // A null from the DAO becomes an empty list.
        return labelTemplateDao.getAllLabelsAssignedToTimers() ?: listOf()
    }

    fun getLastTimer(forTemplateId: String): Timer? {
        return timerDao.getLastTimer(forTemplateId)
    }

    /**
     * Uses the same join and skipping as getDismissableTimers, over the DAO's non-finished timers.
     */
    fun getNonFinishedTimers(): List<TimerInfo> {
        var timers = timerDao.getNonFinishedTimers()
        var timerInfos:MutableList<TimerInfo> = mutableListOf()

        for (timer in timers) {

            val template = timerTemplateDao.get(timer.templateId)
            if (template == null) continue
            var timerInfo = TimerInfo(timer,template)
            if (template.soundId != null) {
                timerInfo.soundFile = timerFileDao.get(template.soundId!!)
            }

            if (template.imageId != null) {
                timerInfo.imageFile = timerFileDao.get(template.imageId!!)
            }

            timerInfos.add(timerInfo)
        }
        return timerInfos.toList()
    }

    /**
     * The mapping runs again on each emission of the template query and fetches every sound and
     * image file anew. No template is dropped here, because the files are optional.
     */
    fun getNonPinnedTemplates(): LiveData<List<TemplateWithFiles>> {
        val templates = timerTemplateDao.getNonPinnedTimerTemplates()
        return templates.map {
            val twfs: MutableList<TemplateWithFiles> = mutableListOf()
            for (template in it) {
                val twf = TemplateWithFiles(template)
                if (template.soundId != null) {
                    twf.soundFile = timerFileDao.get(template.soundId!!)
                }

                if (template.imageId != null) {
                    twf.imageFile = timerFileDao.get(template.imageId!!)
                }

                twfs.add(twf)

            }
            twfs.toList()
        }
    }

    /**
     * Same per-emission file join as getNonPinnedTemplates, over the pinned templates.
     */
    fun getPinnedTemplates(): LiveData<List<TemplateWithFiles>> {
        val templates = timerTemplateDao.getPinnedTimerTemplates()
        return templates.map {
            val twfs: MutableList<TemplateWithFiles> = mutableListOf()
            for (template in it) {
                val twf = TemplateWithFiles(template)
                if (template.soundId != null) {
                    twf.soundFile = timerFileDao.get(template.soundId!!)
                }

                if (template.imageId != null) {
                    twf.imageFile = timerFileDao.get(template.imageId!!)
                }

                twfs.add(twf)

            }
            twfs.toList()
        }
    }

    /**
     * Uses the same join and skipping as getDismissableTimers, over the DAO's running timers.
     */
    fun getRunningTimers(): List<TimerInfo> {
        var timers = timerDao.getRunningTimers()
        var timerInfos:MutableList<TimerInfo> = mutableListOf()

        for (timer in timers) {

            val template = timerTemplateDao.get(timer.templateId)
            if (template == null) continue
            var timerInfo = TimerInfo(timer,template)
            if (template.soundId != null) {
                timerInfo.soundFile = timerFileDao.get(template.soundId!!)
            }

            if (template.imageId != null) {
                timerInfo.imageFile = timerFileDao.get(template.imageId!!)
            }

            timerInfos.add(timerInfo)
        }
        return timerInfos.toList()
    }

    /**
     * Like getNonPinnedTemplates, but it also looks up the custom template on each emission and
     * appends it last; for example, three startable templates plus a custom one give four items.
     */
    fun getStartableTemplates(): LiveData<List<TemplateWithFiles>> {
        val templates = timerTemplateDao.getStartableTimerTemplates()
        return templates.map {
            val twfs: MutableList<TemplateWithFiles> = mutableListOf()
            for (template in it) {
                val twf = TemplateWithFiles(template)
                if (template.soundId != null) {
                    twf.soundFile = timerFileDao.get(template.soundId!!)
                }

                if (template.imageId != null) {
                    twf.imageFile = timerFileDao.get(template.imageId!!)
                }

                twfs.add(twf)

            }

            // Also add the custom timer template
            val customTemplate = timerTemplateDao.getCustomTimerTemplate()
            if (customTemplate != null) {
                val twf = TemplateWithFiles(customTemplate)
                if (customTemplate.soundId != null) {
                    twf.soundFile = timerFileDao.get(customTemplate.soundId!!)
                }

                if (customTemplate.imageId != null) {
                    twf.imageFile = timerFileDao.get(customTemplate.imageId!!)
                }

                twfs.add(twf)
            }

            twfs.toList()
        }
    }

    // The non-pinned templates, followed by the custom timer template when the store has one.
    fun getNonPinnedTemplatesWithCustomWithFiles(): LiveData<List<TemplateWithFiles>> {
        // Chained on getNonPinnedTemplates, so files for those templates are already joined and
        // only the custom one is joined here. The list passes through unchanged when there is no
        // custom template, and + builds a new list rather than changing the mapped one.
        return getNonPinnedTemplates().map { templates ->
            val custom = timerTemplateDao.getCustomTimerTemplate() ?: return@map templates
            templates + TemplateWithFiles(custom).apply {
                soundFile = custom.soundId?.let { timerFileDao.get(it) }
                imageFile = custom.imageId?.let { timerFileDao.get(it) }
            }
        }
    }

    /**
     * Returns null when no template has this id; missing sound or image files simply stay unset.
     */
    fun getTemplateWithFiles(templateId: String): TemplateWithFiles? {
        val template = timerTemplateDao.get(templateId)

        if (template==null) return null

        var templateWithFiles = TemplateWithFiles(template)

        if (template.soundId != null) {
            templateWithFiles.soundFile = timerFileDao.get(template.soundId!!)
        }

        if (template.imageId != null) {
            templateWithFiles.imageFile = timerFileDao.get(template.imageId!!)
        }

        return templateWithFiles
    }

    fun getTimer(id: String): Timer? {

        return timerDao.get(id)
    }

    /**
     * Returns null when either the timer or its template is missing, which is what makes the
     * start, restart and custom paths skip arming the alarm.
     */
    fun getTimerInfo(timerId: String): TimerInfo? {

        var timer = timerDao.get(timerId)

        if (timer == null) return null

        val template = timerTemplateDao.get(timer.templateId)
        if (template == null) return null

        var timerInfo = TimerInfo(timer,template)

        if (template.soundId != null) {
            timerInfo.soundFile = timerFileDao.get(template.soundId!!)
        }

        if (template.imageId != null) {
            timerInfo.imageFile = timerFileDao.get(template.imageId!!)
        }

        return timerInfo
    }

    /**
     * The range is passed to the DAO as given; as in the other list reads, timers with a missing
     * template are skipped.
     */
    fun getTimersInPeriod(from: Date, to: Date): List<TimerInfo> {
        var timers = timerDao.getTimersInPeriod(from,to)
        var timerInfos:MutableList<TimerInfo> = mutableListOf()

        for (timer in timers) {

            val template = timerTemplateDao.get(timer.templateId)
            if (template == null) continue
            var timerInfo = TimerInfo(timer,template)
            if (template.soundId != null) {
                timerInfo.soundFile = timerFileDao.get(template.soundId!!)
            }

            if (template.imageId != null) {
                timerInfo.imageFile = timerFileDao.get(template.imageId!!)
            }

            timerInfos.add(timerInfo)
        }
        return timerInfos.toList()
    }

    fun getTemplate(id:String): TimerTemplate? {
        return timerTemplateDao.get(id)
    }

    fun getTimerItemAssoc(forTemplateId: String): TimerAssignedItemAssoc? {
        return timerAssignedItemAssocDao.getTimerItemAssocByTimer(forTemplateId)
    }
}
