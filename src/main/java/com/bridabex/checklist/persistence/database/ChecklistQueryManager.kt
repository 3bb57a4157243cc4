/*
 * Collapses lists of schedule, task, task-step, task-input and input-choice rows so that each
 * distinct key appears only once. Every function groups its input by that row type's own key,
 * keeps the first row of each group, and returns the kept rows in the order their keys first
 * appear. The five companion functions share no state and can be called in any order. They differ
 * only in the element type and in which key property they group by.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec

class ChecklistQueryManager {

    companion object {

        /**
         * Example: rows with checklistScheduleKey values A, B, A, null, null come back as the
         * first A row, the B row and the first null row, in that order. An empty input gives an
         * empty list.
         */
        fun groupScheduleMetaExecList(scheduleMetaExecList: List<ChecklistScheduleMetaExec>): ArrayList<ChecklistScheduleMetaExec> {

            val returnList: MutableList<ChecklistScheduleMetaExec> = mutableListOf()
            // groupBy keeps keys in first-seen order and puts every null key into one group, so
            // rows without a key are also reduced to a single row.
            val orderGroup: Map<String?, List<ChecklistScheduleMetaExec>> = scheduleMetaExecList.groupBy { it.checklistScheduleKey }

            for (entry in orderGroup) {
                val keyValue = entry.key
                val taskList = entry.value
                // Each group built by groupBy holds at least one row. Taking the first one means
                // earlier rows win over later duplicates of the same key.
                val taskData: ChecklistScheduleMetaExec? = taskList.firstOrNull()

                if (taskData!=null)
                    returnList.add(taskData)
            }

            return returnList as ArrayList<ChecklistScheduleMetaExec>
        }

        fun groupTaskInputChoiceMetaExecList(taskInputChoiceMetaExecList: List<TaskInputChoiceMetaExec>): ArrayList<TaskInputChoiceMetaExec> {

            val returnList: MutableList<TaskInputChoiceMetaExec> = mutableListOf()
            // The same first-row-per-key reduction as for schedules, here keyed on
            // taskInputChoiceKey.
            val orderGroup: Map<String?, List<TaskInputChoiceMetaExec>> = taskInputChoiceMetaExecList.groupBy { it.taskInputChoiceKey }

            for (entry in orderGroup) {
                val keyValue = entry.key
                val taskList = entry.value
                val taskData: TaskInputChoiceMetaExec? = taskList.firstOrNull()

                if (taskData!=null)
                    returnList.add(taskData)
            }

            return returnList as ArrayList<TaskInputChoiceMetaExec>
        }

        fun groupTaskInputMetaExecList(taskInputMetaExecList: List<TaskInputMetaExec>): ArrayList<TaskInputMetaExec> {

            val returnList: MutableList<TaskInputMetaExec> = mutableListOf()
            // The same first-row-per-key reduction, keyed on taskInputKey, with order of first
            // appearance kept.
            val orderGroup: Map<String?, List<TaskInputMetaExec>> = taskInputMetaExecList.groupBy { it.taskInputKey }

            for (entry in orderGroup) {
                val keyValue = entry.key
                val taskList = entry.value
                val taskData: TaskInputMetaExec? = taskList.firstOrNull()

                if (taskData!=null)
                    returnList.add(taskData)
            }

            return returnList as ArrayList<TaskInputMetaExec>
        }

        fun groupTaskMetaExecList(taskMetaExecList: List<TaskMetaExec>): ArrayList<TaskMetaExec> {

            val returnList: MutableList<TaskMetaExec> = mutableListOf()
            // The same first-row-per-key reduction, keyed on taskKey, with order of first
            // appearance kept.
            val orderGroup: Map<String?, List<TaskMetaExec>> = taskMetaExecList.groupBy { it.taskKey }

            for (entry in orderGroup) {
                val keyValue = entry.key
                val taskList = entry.value
                val taskData: TaskMetaExec? = taskList.firstOrNull()

                if (taskData!=null)
                    returnList.add(taskData)
            }

            return returnList as ArrayList<TaskMetaExec>
        }

        fun groupTaskStepMetaExecList(taskStepMetaExecList: List<TaskStepMetaExec>): ArrayList<TaskStepMetaExec> {

            val returnList: MutableList<TaskStepMetaExec> = mutableListOf()
            // The same first-row-per-key reduction, keyed on taskStepKey, with order of first
            // appearance kept.
            val orderGroup: Map<String?, List<TaskStepMetaExec>> = taskStepMetaExecList.groupBy { it.taskStepKey }

            for (entry in orderGroup) {
                val keyValue = entry.key
                val taskList = entry.value
                val taskData: TaskStepMetaExec? = taskList.firstOrNull()

                if (taskData!=null)
                    returnList.add(taskData)
            }

            return returnList as ArrayList<TaskStepMetaExec>
        }
    }

}
