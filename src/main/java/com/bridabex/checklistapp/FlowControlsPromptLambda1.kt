/*
 * When invoked, marks the current task execution Completed with all steps checked and then
 * disables the delete image. This happens inside the callback given to the fragment's
 * promptCompletionIfNeededThen.
 */
package com.bridabex.checklistapp

import com.bridabex.goops.utilities.AppSharedPreferences_Clone

class flowControlsPromptLambda1(
    private val outer: FlowControlsSecondListener
) : () -> Unit {

    override fun invoke() {
        // Nothing happens when the fragment has no context.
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
