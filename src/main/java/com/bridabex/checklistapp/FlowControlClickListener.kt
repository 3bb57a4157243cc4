/*
 * Toggles the current task's execution between running and paused when a flow-control view is
 * clicked. It first asks the fragment for the user name, then reads the operator name from shared
 * preferences and passes it with the new status to the view model.
 */
package com.bridabex.checklistapp

import android.view.View
import com.bridabex.goops.utilities.AppSharedPreferences_Clone

class FlowControlClickListener(
    private val fragment: TaskDetailsFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A task with no execution yet counts as InComplete, which starts it with all steps
        // unchecked.
        val status = fragment.currentTaskOccurence.execution?.status ?: "InComplete"
        fragment.getUserName {
            // A detached fragment (no context) changes nothing.
            fragment.context?.let { ctx ->
                val operatorName = AppSharedPreferences_Clone.getInstance(ctx).getOperatorName()
                // Moves the execution to its next state: running tasks pause, all others (re)start
                when (status) {
                    "Paused", "Skipped", "Completed" -> {
                        fragment.viewModel.updateCurrentExecution("InProgress", operatorName, null)
                    }
                    "InProgress" -> fragment.viewModel.updateCurrentExecution("Paused", operatorName, null)
                    "InComplete" -> fragment.viewModel.updateCurrentExecution(
                        "InProgress",
                        operatorName,
                        fragment.unCheckAllSteps(fragment.currentTaskOccurence.stepMetaExecList)
                    )
                    else -> {}
                }
                // Runs after every status, including unknown ones that the when ignores.
                fragment.enableDeleteImage()
            }
        }
    }
}
