/*
 * When invoked, sets the current task execution to Completed with every step checked and disables
 * the delete image. Both steps run inside the callback handed to promptCompletionIfNeededThen.
 */
package com.bridabex.checklistapp

import com.bridabex.goops.utilities.AppSharedPreferences_Clone

class flowControlsPromptLambda3(
    private val outer: FlowControlsSecondListener
) : () -> Unit {

    override fun invoke() {
        // A fragment without a context makes this a no-op.
        outer.fragment.context?.let { ctx ->
            val operatorName = AppSharedPreferences_Clone.getInstance(ctx).getOperatorName()
            outer.fragment.promptCompletionIfNeededThen {
                outer.fragment.viewModel.updateCurrentExecution(
                    "Completed",
                    operatorName,
                    outer.fragment.checkAllSteps(outer.fragment.currentTaskOccurence.stepMetaExecList)
                )
                outer.fragment.disableDeleteImage()
            }
        }
    }
}
