package com.bridabex.checklistapp

import android.view.View
import com.bridabex.goops.utilities.AppSharedPreferences_Clone

class SkipClickListener(private val fragment: TaskDetailsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        //skip task
        val status = fragment.currentTaskOccurence.execution?.status
        if (status != "Skipped") {
            fragment.getUserName {
                fragment.promptSkipThen {
                    val context = fragment.context
                    if (context != null) {
                        val currentOperator = AppSharedPreferences_Clone.getInstance(context).getOperatorName()

                        if(fragment.currentTaskOccurence.execution?.status == null) {

                            //get meta list to reset checked values if task to be skipped is not started
                            val stepMetaExecList = fragment.unCheckAllSteps(fragment.currentTaskOccurence.stepMetaExecList)

                            fragment.viewModel.updateCurrentExecution("Skipped", currentOperator, stepMetaExecList)
                        } else {
                            fragment.viewModel.updateCurrentExecution("Skipped", currentOperator, null)
                        }

                        fragment.disableDeleteImage()
                    }
                }
            }
        }
    }

}
