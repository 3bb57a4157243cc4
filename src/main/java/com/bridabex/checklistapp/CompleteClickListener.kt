package com.bridabex.checklistapp

import android.os.Build
import android.view.View

class CompleteClickListener(private val fragment: TaskDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        var isRequiredInputAbsent = false
        var taskStatus = fragment.currentTaskOccurence.execution?.status

        if (taskStatus != "Completed") {
            var deviceBrand = Build.BRAND

            // Transact-branded devices skip the evidence checks
            if (deviceBrand != null && deviceBrand.lowercase().contains("transact")) {
                fragment.getUserName(CompleteTransactAction(this))
                fragment.viewModel.sync(storeId = fragment.currentTaskOccurence.storeId,true)
                return
            }

            fragment.currentTaskOccurence.taskInputs?.forEach {
                if(it.taskInputMetaExec.isRequired == true) {
                    isRequiredInputAbsent = true
                }
            }

            fragment.longEvidenceAdapter?.notifyDataSetChanged()
            fragment.shortEvidenceAdapter?.notifyDataSetChanged()
            fragment.imageEvidenceAdapter?.notifyDataSetChanged()

            if (
                (fragment.longEvidenceAdapter?.let { it.isInputFieldsEmpty() && !fragment.hideLongInput } == true) ||
                (fragment.shortEvidenceAdapter?.let { it.isInputFieldsEmpty() && !fragment.hideShortInput } == true) ||
                ((fragment.imageEvidenceAdapter?.sizeOfItems ?: 0) == 0 && !fragment.hideImages)
            ){
                if(isRequiredInputAbsent) {
                    fragment.emptyInputDialog()
                } else {
                    fragment.getUserName(CompleteNoInputAction(this))
                }
            }
            else {
                fragment.getUserName(CompleteSyncAction(this))
                fragment.viewModel.sync(storeId = fragment.currentTaskOccurence.storeId,true)
                return
            }
        }

        fragment.viewModel.sync(storeId = fragment.currentTaskOccurence.storeId, true)
    }
}
