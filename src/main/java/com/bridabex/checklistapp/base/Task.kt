/*
 * Models one checklist task as mutable, mostly nullable fields, filled one at a time or through
 * the secondary constructor. start() and end() hand the task to a single callback, which only logs
 * until setTaskListener replaces it. Tasks sort by their "HH:mm" start time string and then by
 * order. getTaskTime turns the timeLimits label into a fixed hour window, or falls back to
 * startTime. The nested DateValidator checks a string against a date pattern such as TIME_FORMAT.
 */
package com.bridabex.checklistapp.base

import android.util.Log
import com.bridabex.checklistapp.interfaces.ITaskCallback
import com.bridabex.checklistapp.interfaces.IUser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class Task: Comparable<Task> {
    var tag: MutableList<String>? = null
    var name: String? = null
    var timeLimits: String? = null
    var detailedText: String? = null
    var type: String? = null
    var inputs: List<Input>? = null
    var complexityLevel: String? = null
    var severity: String? = null
    var score: Int? = null
    var order: Int = 0
    var bestPerformer: String? = null
    var evidence: String? = null
    var steps: List<Step>? = null
    var assignee: User? = null
    var relatedDocuments: ArrayList<RelatedDocument> = ArrayList()
    var taskId: String? = null
    var checklistId: String? = null
    var taskLocation: String? = null
    var storeEquipmentId: Int? = null
    var startTime: String? = null
    var enabled: Boolean? = null
    var isOpen:Boolean = false
    /*
     * Holds the callback object
     */
    private var taskListener: ITaskCallback = object: ITaskCallback{
        // The default callbacks only write to the log under TAG, so start() and end() have no
        // other effect until setTaskListener is called.
        override fun onTaskStarted(task: Task) {
            Log.d(TAG, "onTaskStarted")
        }
        override fun onTaskEnded(task: Task) {
            Log.d(TAG, "onTaskEnded")
        }
        override fun onTaskAssigned(task: Task, user: IUser) {
            Log.d(TAG, "onTaskAssigned")
        }
    }
    private val TIME_IN_MILLISECONDS : Long = 10L * 1000 // 10 seconds

    /**
     * Constructors
     */
    constructor()
    /**
     * Sets only these nine fields: timeLimits, taskId, enabled and the rest stay null, and
     * relatedDocuments stays empty.
     */
    constructor(name:String,
                assignee:User,
                startTime: String,
                tag:MutableList<String>?,
                inputs: List<Input>?,
                steps: List<Step>,
                order:Int,
                storeEquipmentId: Int?,
                taskLocation: String?) {
        this.name= name
        this.assignee = assignee
        this.startTime = startTime
        this.tag = tag
        this.inputs = inputs
        this.steps = steps
        this.order = order
        this.taskLocation = taskLocation
        this.storeEquipmentId = storeEquipmentId
    }

    override fun toString(): String {
        return ("name: " + name
                + "\ntimeLimits: " + timeLimits
                + "\ndetailedText: " + detailedText
                + "\ntag: " + tag
                + "\ntype: " + type
                + "\ninputs: " + inputs
                + "\ncomplexityLevel: " + complexityLevel
                + "\nseverity: " + severity
                + "\nscore: " + score
                + "\norder: " + order
                + "\nbestPerformer: " + bestPerformer
                + "\nevidence: " + evidence
                + "\nstepMetaExecList: " + steps
                +"\nassignee: " + assignee
                +"\nrelatedDocuments: " + relatedDocuments)
    }

    /**
     * Holds a single listener, so a second call drops the first one.
     */
    fun setTaskListener(listener: ITaskCallback) {
        this.taskListener = listener
    }


    /**
     * Notifies the listener on the caller's thread; it changes neither isOpen nor startTime.
     */
    fun start() {
        this.taskListener.onTaskStarted(this)
    }

    fun end() {
        this.taskListener.onTaskEnded(this)
    }

    /**
     * CompareTo method for implementing Comparable.
     * The method sorts a list of tasks by their startTime if it exists, otherwise by their order.
     */
    override fun compareTo(other: Task): Int {
        return if (this.startTime != null) {
            // Compares the strings character by character, which matches clock order only for
            // zero-padded "HH:mm": "08:30" vs "12:00" is negative. A missing other.startTime
            // counts as "99:99", so this task sorts first.
            this.startTime!!.compareTo(other.startTime ?: "99:99" )
        }
        else {
            // This task has no startTime, so it sorts after a task that has one; between two such
            // tasks order alone decides. Order 2 vs 5 gives -3.
            if (other.startTime != null) "99:99".compareTo(other.startTime!!) else this.order - other.order
        }
    }

    /**
     * task time information processing
     */
    fun getTaskTime(): String {

        // "afternoon" and "morning" must match exactly, but "allday" is lowercased first. So
        // "AllDay" gives "04:00 - 22:00", while "Morning" falls through to the else branch.
        val result: String =  when {
            (timeLimits == "afternoon") -> {
                "12:00" + " - " + "22:00"
            }
            (timeLimits == "morning") -> {
                "04:00" + " - " + "12:00"
            }
            (timeLimits?.lowercase(Locale.getDefault()) == "allday") -> {
                "04:00" + " - " + "22:00"
            }
            else -> {
                // Any other label, or a null one, returns startTime, or an empty string when
                // startTime is also null.
                startTime ?: ""
            }
        }
        return result
    }



    companion object {
        const val TIME_FORMAT = "HH:mm"
        /**
         * Log tag used by the default listener.
         */
        var TAG = Task::class.java.simpleName
    }

    /**
     * A name and path pair listed in relatedDocuments and printed by Task.toString.
     */
    class RelatedDocument {
        var name: String? = null
        var path: String? = null

        constructor()
        constructor(name: String, path: String) {
            this.name = name
            this.path = path
        }

        override fun toString(): String {
            return "document name: $name\ndocument path: $path"
        }
    }

    class DateValidator{
        /**
         * Returns false for null input or for text the pattern cannot parse. Because leniency is
         * off, "25:61" with "HH:mm" throws instead of rolling over into the next day.
         */
        fun isThisDateValid(dateToValidate: String?, dateFromat: String): Boolean {

            if (dateToValidate == null) {
                return false
            }
            val sdf = SimpleDateFormat(dateFromat, Locale.getDefault())
            sdf.isLenient = false
            try {
                //if not valid, it will throw ParseException
                val date: Date = sdf.parse(dateToValidate)
                // Printing the parsed date to standard output is the only side effect of a
                // successful check.
                println(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                return false
            }
            return true
        }
    }
}
