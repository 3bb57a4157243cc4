/*
 * Holds a label template as Compose state and fetches that template's preview image through the
 * repository. bindSharedPricingViewModel copies the template from the shared workflow view model.
 * loadBitmap returns null until that bind, or a direct assignment to template, supplies a template
 * with an image URL.
 */
package com.bridabex.goops.pricing.viewmodel

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel

class LabelPreviewViewModel(
    private val repository: PricingRepository
) : ViewModel() {

    var template: PricingLabelTemplate? by mutableStateOf(null)
    private val secondaryState: MutableState<Any?> = mutableStateOf(null)
    private var sharedPricingViewModel: PricingWorkflowViewModel? = null

    suspend fun loadBitmap(): Bitmap? {
        val template = template ?: return null
        val imageUrl = template.imageUrl ?: return null
        return repository.getLabelPreviewImage(imageUrl)
    }

    fun bindSharedPricingViewModel(sharedPricingViewModel: PricingWorkflowViewModel) {
        this.sharedPricingViewModel = sharedPricingViewModel
        // Reads the flow's current value once, so later changes in the shared view model do not
        // reach this template.
        template = sharedPricingViewModel.selectedTemplateFlow.value
    }
}
