package com.bridabex.goops.pricing.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.database.settings.result.ProductAttributeResult

abstract class PricingViewModelBase(
    private val pricingRepository: PricingRepository
) : ViewModel() {

    /**
     * Both flags start true and are Compose state, so readers recompose on change.
     */
    private val printBeforeState = mutableStateOf(true)
    private val outletPriceState = mutableStateOf(true)
    val attributeVisibility = mutableStateListOf<ProductAttributeResult>()

    init {
        // Each emission replaces the whole list.
        pricingRepository.getAttributeVisibilityLiveData().observeForever { list ->
            attributeVisibility.clear()
            attributeVisibility.addAll(list)
        }
    }


    // The product details panel is folded down to its header while collapsed.
    var isProductDetailsCollapsed by mutableStateOf(false)
        private set

    fun toggleProductDetails() {
        isProductDetailsCollapsed = !isProductDetailsCollapsed
    }

    abstract fun printWithFlags(flag: Boolean, index: Int, text: String)
    abstract fun processPrint(value: String, count: Int? = null)

    private fun setPrintingBeforeState(state: Boolean) {
        printBeforeState.value = state
    }

    private fun setOutletPriceState(state: Boolean) {
        outletPriceState.value = state
    }

    val isAllowPrintingBefore: Boolean
        get() = printBeforeState.value

    /**
     * Unlike the two local flags, these are read from the repository on every access.
     */
    val isOmnibusRuleAllowed: Boolean
        get() = pricingRepository.isOmnibusRuleAllowed()

    val isOutletPriceIncluded: Boolean
        get() = pricingRepository.isOutletPriceIncluded()

    val isOutletPriceAllowed: Boolean
        get() = outletPriceState.value

    fun setAllowPrintingBefore(state: Boolean) {
        setPrintingBeforeState(state)
    }

    fun setOutletPriceAllowed(state: Boolean) {
        setOutletPriceState(state)
    }

    /**
     * Reads the current value, then stores its inverse.
     */
    fun toggleAllowPrintingBefore() {
        setAllowPrintingBefore(!isAllowPrintingBefore)
    }

    fun toggleOutletPriceAllowed() {
        setOutletPriceAllowed(!isOutletPriceAllowed)
    }
}
