/*
 * Holds the Compose-observable UI state shared by pricing screens: the print-before and
 * outlet-price switches, two collapse flags and a mirrored list of attribute visibility rows. The
 * attribute list is copied from the repository's LiveData by an observer registered in init and
 * removed in onCleared, so it stays current for the view model's whole life. The omnibus and
 * outlet-inclusion flags are read from the repository on every access, while the other flags are
 * local state. Subclasses supply the actual printing through the two abstract methods.
 */
package com.bridabex.goops.pricing.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.database.settings.result.ProductAttributeResult

abstract class PricingViewModelBase(
    private val pricingRepository: PricingRepository
) : ViewModel() {

    private val printBeforeState = mutableStateOf(true)
    private val outletPriceState = mutableStateOf(true)
    val attributeVisibility = mutableStateListOf<ProductAttributeResult>()

    /**
     * Fetched once at construction so that onCleared removes the observer from the same LiveData
     * it was added to.
     */
    private val attributeVisibilityLiveData = pricingRepository.getAttributeVisibilityLiveData()

    /**
     * Each emission replaces the whole list rather than merging, keeping the repository's
     * iteration order and dropping rows that disappeared.
     */
    private val attributeVisibilityObserver = Observer<Collection<ProductAttributeResult>> { list ->
        attributeVisibility.clear()
        attributeVisibility.addAll(list)
    }

    init {
        // observeForever has no lifecycle owner, so delivery continues until onCleared removes the
        // observer.
        attributeVisibilityLiveData.observeForever(attributeVisibilityObserver)
    }

    override fun onCleared() {
        attributeVisibilityLiveData.removeObserver(attributeVisibilityObserver)
        super.onCleared()
    }


    // The product details panel is folded down to its header while collapsed.
    var isProductDetailsCollapsed by mutableStateOf(false)
        private set

    fun toggleProductDetails() {
        isProductDetailsCollapsed = !isProductDetailsCollapsed
    }

    // The product's field list shows only the rows that fit until "show more" is tapped.
    private var fieldsCollapsed by mutableStateOf(true)

    /**
     * Starts true, so the list opens collapsed until toggleShowMore is called once.
     */
    fun isCollapsed(): Boolean = fieldsCollapsed

    fun toggleShowMore() {
        fieldsCollapsed = !fieldsCollapsed
    }

    // The card shows the original price alone when it is the only attribute not hidden.
    fun showsOriginalPriceOnly(): Boolean =
        attributeVisibility.filter { !it.hidden }.map { it.value } ==
            listOf(com.bridabex.goops.database.entity.sync.pricing.AttributeId.ORIGINAL_PRICE.value)

    abstract fun printWithFlags(flag: Boolean, index: Int, text: String)
    /**
     * Subclasses receive null for count when a caller omits it.
     */
    abstract fun processPrint(value: String, count: Int? = null)

    private fun setPrintingBeforeState(state: Boolean) {
        printBeforeState.value = state
    }

    private fun setOutletPriceState(state: Boolean) {
        outletPriceState.value = state
    }

    /**
     * Starts true; reading it inside a composable subscribes that composable to later changes.
     */
    val isAllowPrintingBefore: Boolean
        get() = printBeforeState.value

    /**
     * Not cached here: each read asks the repository again.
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

    fun toggleAllowPrintingBefore() {
        // Reads the current value and writes its negation, e.g. true becomes false.
        setAllowPrintingBefore(!isAllowPrintingBefore)
    }

    fun toggleOutletPriceAllowed() {
        setOutletPriceAllowed(!isOutletPriceAllowed)
    }
}
