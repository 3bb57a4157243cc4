/*
 * Keeps one shared collection of checklists, loaded from JSON when the instance is first built,
 * and finds checklists by name or month and tasks by name. Callers reach it through get. init
 * swaps in a new list and makes this manager the listener of every task, whose callbacks only log.
 */
package com.bridabex.checklistapp.manager

import android.content.Context
import android.util.Log
import com.bridabex.checklistapp.base.Task
import com.bridabex.checklistapp.interfaces.ITaskCallback
import com.bridabex.checklistapp.interfaces.IUser
import com.bridabex.checklistapp.json.jsonUtils
import java.util.Date
import java.util.Locale

class CheckList(context: Context) : ITaskCallback {

    /**
     * Every lookup scans this list in order; setCheckList replaces it as a whole.
     */
    private var checkList = arrayListOf<com.bridabex.checklistapp.base.CheckList>()

    companion object {
        private val TAG = CheckList::class.simpleName

        private var instance: CheckList? = null

        // The context from the first call builds the instance; later calls return that same
        // instance and ignore their argument.
        fun get(context: Context): CheckList {
            if (instance == null) {
                this.instance = CheckList(context)
            }
            return instance as CheckList
        }
    }

    init {
        // If the JSON conversion returns null, an empty list is used, so lookups return null
        // instead of failing. No task listeners are attached here; only init does that.
        this.checkList = jsonUtils.convertJsonToCheckListArray(context) ?: arrayListOf()
        Log.d(TAG,"CheckList initialized with checkList of length: ${this.checkList.size}")
    }


    /* ---------------------------------------------------------
     * SETTERS
     * ---------------------------------------------------------
     */

    private fun setCheckList(value: ArrayList<com.bridabex.checklistapp.base.CheckList>) {
        this.checkList = value
        Log.d(TAG,"value set - CheckList size: ${value.size}")
    }


    /* ---------------------------------------------------------
     * GETTERS
     * ---------------------------------------------------------
     */

    fun getCheckLists(): ArrayList<com.bridabex.checklistapp.base.CheckList> {
        // Returns the held list itself, so changes the caller makes show up in later lookups.
        return this.checkList
    }


    /* ---------------------------------------------------------
     * FUNCTIONS
     * ---------------------------------------------------------
     */

    fun init(checkList: ArrayList<com.bridabex.checklistapp.base.CheckList>) {
        // The list must be stored first, because initCheckListTaskListeners walks the stored list.
        this.setCheckList(checkList)
        this.initCheckListTaskListeners()
    }

    fun byName(name: String): com.bridabex.checklistapp.base.CheckList? {
        for (value in this.checkList) if (value.name == name) {
            return value
        }
        return null
    }

    fun byUserName(userName: String): com.bridabex.checklistapp.base.CheckList? {
        // Matches the argument against each checklist's name and keeps the first match.
        val result = this.checkList.filter { value -> value.name == userName }
        return if (result.isEmpty()) null else result[0];
    }

    fun getTaskFromChecklist(taskName: String?): Task? {
        // A null name returns null; otherwise the first task with that name, across checklists in
        // order, wins.
        if (taskName == null) return null
        for (checkList in this.checkList) {
            for (task in checkList.taskList) {
                if (task.name == taskName) return task
            }
        }
        return null
    }

    fun byDate(date: Date): com.bridabex.checklistapp.base.CheckList? {
        // Two-digit month, hyphen, four-digit year; a date in the third month gives "03-" plus its
        // year, which must equal recurrence exactly.
        val month = String.format(Locale.US, "%1\$tm-%1\$tY", date)
        val result = this.checkList.filter { value -> value.recurrence == month }
        return if (result.isEmpty()) null else result[0]
    }


    /* ---------------------------------------------------------
     * PRIVATE FUNCTIONS
     * ---------------------------------------------------------
     */

    private fun initCheckListTaskListeners() {
        for (checkList in this.checkList) {
            for (task in checkList.taskList) {
                // Routes every task's events to this manager.
                task.taskListener = this
            }
        }
    }


    /* ---------------------------------------------------------
     * INTERFACE OVERRIDES - ITASKCALLBACK
     * ---------------------------------------------------------
     */

    override fun onTaskStarted(task: Task) {
        Log.d(TAG,"onTaskStarted")
    }

    override fun onTaskEnded(task: Task) {
        Log.d(TAG,"onTaskEnded")
    }

    override fun onTaskAssigned(task: Task, user: IUser) {
        Log.d(TAG,"onTaskAssigned")
    }
}
