/*
 * Reads the operator name from shared preferences, logs it on the checklist bus, and then picks
 * the target status from the current one. Paused, Skipped, Completed and InComplete all move to
 * InProgress, and each of them asks the fragment to run its next action with a matching location
 * callback. InProgress moves to Paused and has no follow-up action. The data adapter restores its
 * state at the end.
 */
package com.bridabex.goops.checklist

import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

// Moves the current execution to its next state based on the task's present status.
internal class StatusChangeAction(
    private val fragment: TaskMainFragment,
    private val status: String
) : () -> Unit {

    override fun invoke() {
        // With no context the action does nothing at all, not even the adapter restore below.
        val ctx = fragment.context ?: return
        val operatorName = AppSharedPreferences.getInstance(ctx)
            .getOperatorName()

        ChecklistMainBus.getInstance()?.sendLogLine(
            "Received user name",
            "Task details",
            operatorName
        )

        // A status not listed here changes nothing but still reaches the adapter restore.
        when (status) {
            "Paused" -> {
                val vm = fragment.viewModel
                vm.updateCurrentExecution("InProgress", operatorName, null)
                fragment.runNextAction(PausedNoOpCallback)
            }

            "Skipped" -> {
                val vm = fragment.viewModel
                vm.updateCurrentExecution("InProgress", operatorName, null)
                fragment.runNextAction(SkippedNoOpCallback)
            }

            "Completed" -> {
                val vm = fragment.viewModel
                vm.updateCurrentExecution("InProgress", operatorName, null)
                fragment.runNextAction(CompletedLocationCallback(fragment))
            }

            "InProgress" -> {
                val vm = fragment.viewModel
                vm.updateCurrentExecution("Paused", operatorName, null)
            }

            "InComplete" -> {
                val vm = fragment.viewModel
                // Only this branch sends formatted steps; when there is no occurrence, formatSteps
                // receives an empty list.
                val occurrence = fragment.viewModel.currentTaskOccurrence
                val steps = occurrence?.stepMetaExecList ?: ArrayList()
                vm.updateCurrentExecution(
                    "InProgress",
                    operatorName,
                    fragment.formatSteps(steps)
                )
                fragment.runNextAction(InCompleteLocationCallback(fragment))
            }
        }

        val adapter = fragment.dataAdapter
        adapter?.restoreState()
    }
}
