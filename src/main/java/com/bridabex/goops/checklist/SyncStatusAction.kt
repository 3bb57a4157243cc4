/*
 * Advances and then syncs the current execution. With a context, the code reads the operator name
 * and branches on status. Null, InComplete and Paused are first set to InProgress, Completed and
 * Skipped only refresh the status filter, and any other status is written back unchanged. In the
 * first and last groups, a non-empty invalid-temperature prompt is shown, incomplete evidence
 * refreshes the checklists, and otherwise the execution is marked Completed. Whatever happened
 * above, the view model then syncs the current occurrence's store with true.
 */
package com.bridabex.goops.checklist

import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

// Advances the current execution, completes it when nothing blocks it, then syncs the store.
internal class SyncStatusAction(
    private val fragment: TaskMainFragment,
    private val status: String?
) : () -> Unit {

    override fun invoke() {
        val adapter = fragment.dataAdapter
        // This value is computed once, before any status update, and both branches below reuse it
        // rather than asking the adapter again.
        val invalidTempPrompt = adapter?.shouldShowInvalidTemperatureDialog()
        // This stays null when there is no current occurrence, and sync is still called with null.
        var storeId: String? = null

        // Without a context all status steps are skipped, yet the sync at the end still runs.
        val ctx = fragment.context
        if (ctx != null) {
            val operatorName = AppSharedPreferences.getInstance(ctx)
                .getOperatorName()

            when (status) {
                // For example, a Paused task first goes to InProgress and then to Completed in the
                // same call when there is no prompt and no incomplete evidence.
                null, "InComplete", "Paused" -> {
                    val vm = fragment.viewModel
                    val occurrence = fragment.viewModel.currentTaskOccurrence
                    val steps = occurrence?.stepMetaExecList ?: ArrayList()
                    vm.updateCurrentExecution(
                        "InProgress",
                        operatorName,
                        fragment.buildStepPatternFor(steps)
                    )
                    fragment.runNextAction(InProgressLocationCallback(fragment))
                    if (invalidTempPrompt != null && invalidTempPrompt.isNotEmpty()) {
                        fragment.showInvalidTemperature(invalidTempPrompt)
                    } else {
                        val checkAdapter = fragment.dataAdapter
                        // A missing adapter counts as having no incomplete evidence, so the task
                        // goes on to be completed.
                        if (checkAdapter?.hasIncompleteEvidence() == true) {
                            fragment.refreshChecklists()
                        } else {
                            val vm2 = fragment.viewModel
                            val occurrence2 = fragment.viewModel.currentTaskOccurrence
                            // The steps are fetched from the current occurrence again to build the
                            // pattern sent with Completed.
                            val steps2 = occurrence2?.stepMetaExecList ?: ArrayList()
                            vm2.updateCurrentExecution(
                                "Completed",
                                operatorName,
                                fragment.buildStepPatternFor(steps2)
                            )
                            // In this group the completion location is written with the final flag
                            // true, unlike the else group below.
                            fragment.runNextAction(CompletedFallbackLocationCallback(fragment))
                            fragment.refreshStatusFilter()
                        }
                    }
                }

                "Completed", "Skipped" -> fragment.refreshStatusFilter()

                else -> {
                    // Here status cannot be null, because the first branch takes null, so it is
                    // passed through as the new status.
                    val vm = fragment.viewModel
                    val occurrence = fragment.viewModel.currentTaskOccurrence
                    val steps = occurrence?.stepMetaExecList ?: ArrayList()
                    vm.updateCurrentExecution(
                        status,
                        operatorName,
                        fragment.buildStepPatternFor(steps)
                    )
                    if (invalidTempPrompt != null && invalidTempPrompt.isNotEmpty()) {
                        fragment.showInvalidTemperature(invalidTempPrompt)
                    } else {
                        val checkAdapter = fragment.dataAdapter
                        if (checkAdapter?.hasIncompleteEvidence() == true) {
                            fragment.refreshChecklists()
                        } else {
                            val vm2 = fragment.viewModel
                            val occurrence2 = fragment.viewModel.currentTaskOccurrence
                            val steps2 = occurrence2?.stepMetaExecList ?: ArrayList()
                            vm2.updateCurrentExecution(
                                "Completed",
                                operatorName,
                                fragment.buildStepPatternFor(steps2)
                            )
                            // This path records the location with the final flag false and
                            // releases the adapter's resources before refreshing the filter.
                            fragment.runNextAction(SyncLocationCallback(fragment))
                            val finalAdapter = fragment.dataAdapter
                            finalAdapter?.releaseResources()
                            fragment.refreshStatusFilter()
                        }
                    }
                }
            }
        }

        val vm = fragment.viewModel
        val syncOccurrence = fragment.viewModel.currentTaskOccurrence
        if (syncOccurrence != null) {
            storeId = syncOccurrence.storeId
        }
        // This call runs after every branch, including when there is no context.
        vm.sync(storeId, true)
    }
}
