/*
 * Models a checklist task with descriptive fields, inputs, steps, an assignee and a time window.
 * start() and end() pass the task to a replaceable ITaskCallback, which by default only logs. The
 * taskTime getter turns timeLimits into an "HH:mm - HH:mm" range or falls back to startTime.
 * compareTo sorts tasks by startTime text, then by order. A nested DateValidator checks strings
 * against a date pattern, and RelatedDocument holds a name and path pair.
 */
package com.bridabex.checklist.businesslogic.model

import android.util.Log
import com.bridabex.checklist.businesslogic.interfaces.ITaskCallback
import com.bridabex.checklist.businesslogic.interfaces.IUser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

open class Task() : Comparable<Task> {
    companion object {

        // Logger Tag
        var TAG = Task::class.java.simpleName

        const val TIME_FORMAT = "HH:mm"
    }

    var relatedDocuments = ArrayList<RelatedDocument>()

    /**
     * The default listener only writes log lines. setTaskListener replaces it, and start() and
     * end() call whichever listener is current at the moment they run.
     */
    private var taskListener: ITaskCallback = object : ITaskCallback {
        override fun onTaskStarted(task: Task) {
            Log.d(TAG, "onTaskStarted")
        }

        override fun onTaskAssigned(task: Task, user: IUser) {
            Log.d(TAG, "onTaskAssigned")
        }

        override fun onTaskEnded(task: Task) {

            Log.d(TAG, "onTaskEnded")
        }
    }

    var isOpen = false

    private val TIME_IN_MILLISECONDS = 10000L

    var name: String? = null

    var timeLimits: String? = null

    var detailedText: String? = null

    var tag: List<String>? = null

    var type: String? = null

    var inputs: List<Input>? = null

    var complexityLevel: String? = null

    var severity: String? = null

    var score: Int? = null

    var order: Int = 0

    var bestPerformer: String? = null

    var checklistId: String? = null


    var taskId: String? = null

    var evidence: String? = null

    var steps: List<Step>? = null

    var assignee: User? = null

    var startTime: String? = null

    var enabled: Boolean? = null

    var storeEquipmentId: Int? = null

    var taskLocation: String? = null


    /**
     * Sets the scheduling and display fields but leaves timeLimits null, so taskTime on a task
     * built here returns startTime.
     */
    constructor(
        name: String, assignee: User, startTime: String,
        tag: List<String>?, inputs: List<Input>?,
        steps: List<Step>, order: Int,
        storeEquipmentId: Int?, taskLocation: String?,
    ) : this() {
        this.name = name
        this.assignee = assignee
        this.startTime = startTime
        this.tag = tag
        this.inputs = inputs
        this.steps = steps
        this.order = order
        this.taskLocation = taskLocation
        this.storeEquipmentId = storeEquipmentId
    }

    fun setTaskListener(listener: ITaskCallback) {
        taskListener = listener
    }

    fun end() {
        taskListener.onTaskEnded(this)
    }

    fun start() {
        taskListener.onTaskStarted(this)
    }


    //TASK_TIME -> HH:mm - HH:mm format like 04:00 - 12:00
    //Possible values: allday, afternoon, morning
    val taskTime: String
        get() {
            val time: String
            // "afternoon" and "morning" must match exactly, while "allday" is compared after
            // lowercasing. So "AllDay" gives "04:00 - 22:00", "Morning" falls through to
            // startTime, and a null startTime yields an empty string.
            time = if (timeLimits == "afternoon") {
                "12:00 - 22:00"
            } else if (timeLimits == "morning") {
                "04:00 - 12:00"
            } else if (timeLimits?.lowercase() == "allday") {
                "04:00 - 22:00"
            } else {
                startTime ?: ""
            }
            return time
        }

    override fun toString(): String {
        return "name: $name\ntimeLimits: $timeLimits\ndetailedText: $detailedText\ntag: $tag" + "\ntype: $type\ninputs: $inputs\ncomplexityLevel: $complexityLevel" + "\nseverity: $severity\nscore: $score\norder: $order" + "\nbestPerformer: $bestPerformer\nevidence: $evidence\nstepMetaExecList: $steps" + "\nassignee: $assignee\nrelatedDocuments: $relatedDocuments"
    }

    /**
     * A name and path pair for a document attached to a task; the no-argument constructor leaves
     * both null.
     */
    class RelatedDocument {
        var name: String? = null

        var path: String? = null

        constructor()

        override fun toString(): String {
            return "document name: $name\ndocument path: $path"
        }

        constructor(name: String, path: String) {
            this.name = name
            this.path = path
        }
    }

    class DateValidator {
        /**
         * Returns false for a null string or for one the pattern cannot parse, and true otherwise.
         */
        fun isThisDateValid(dateToValidate: String?, dateFromat: String): Boolean {
            if (dateToValidate == null) {
                return false
            }
            val sdf = SimpleDateFormat(dateFromat, Locale.getDefault())
            // Non-lenient parsing rejects out-of-range fields instead of rolling them over. With
            // "HH:mm", "25:00" fails rather than becoming 01:00 of the next day.
            sdf.isLenient = false
            try {
                //if not valid, it will throw ParseException
                val date = sdf.parse(dateToValidate)
                println(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                return false
            }
            return true
        }
    }

    //ORDERING
    override fun compareTo(other: Task): Int {
        // Zero-padded "HH:mm" strings sort chronologically as text. A missing startTime on either
        // side is read as "99:99", which sorts after any real time. Only when neither task has a
        // startTime is order used.
        return if (startTime != null || other.startTime != null) {
            (startTime ?: "99:99").compareTo(other.startTime ?: "99:99")
        } else order - other.order
    }
}
