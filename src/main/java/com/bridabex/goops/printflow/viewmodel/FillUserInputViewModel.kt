/*
 * Drives a fill-at-print-time loop. The box's printable items are grouped by entityId and walked
 * group by group and item by item, and currentItemLiveData posts each item as it becomes current.
 * The screen calls collectUniqueInputItems to get the fields to show, then continuePrint. On the
 * first item of a group, fill-for-all values are copied across the group, and if no field needs
 * per-item filling the group finishes at once. Otherwise each item goes to the listener through
 * onOccurrence, whose callback moves to the next item or group, or posts Done.
 */
package com.bridabex.goops.printflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.BatchPrintCallback
import app.error.ErrorType03
import app.print.model.PrintRequest
import com.bridabex.goops.entity.PrintableItem
import com.bridabex.goops.manager.LabelTemplateHelper
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date

class FillUserInputViewModel(val printRequest: PrintRequest) : PrintFlowBaseViewModel() {
    enum class FillStatus {
        Executing,
        Done,
    }

    /**
     * groupBy keeps the order in which each entityId first appears, and loadNextGroup walks the
     * groups in that order.
     */
    private val groupedItems: List<List<PrintableItem>> =
        printRequest.originalBox.getPrintableItemsList().groupBy { it.entityId }.values.toList()
    /**
     * Always assigned during init by loadNextGroup, which must assign it before setting
     * currentItemIndex, because that setter reads it.
     */
    lateinit var currentPrintableItemsList: List<PrintableItem>

    private val _resultLiveData: MutableLiveData<Unit> = MutableLiveData(Unit)

    private val _fillStatusLiveData = MutableLiveData(FillStatus.Executing)
    val fillStatusLiveData get() = _fillStatusLiveData as LiveData<FillStatus>

    private val _currentItemLiveData: MutableLiveData<PrintableItem?> = MutableLiveData(null)
    val currentItemLiveData: LiveData<PrintableItem?> get() = _currentItemLiveData

    /**
     * Holds one past the index of the loaded group: with three groups it is 1 after init, and it
     * reaches groupedItems.size once the last group is loaded.
     */
    var currentGroupIndex = 0
        private set
    var currentItemIndex = 0
        set(value) {
            field = value
            // postValue hands the item to observers later on the main thread; an index outside the
            // current group throws here before anything is posted.
            _currentItemLiveData.postValue(currentPrintableItemsList[value])
        }

    /**
     * Null until beginFill stores it.
     */
    var copies: Int? = null
        private set

    /**
     * Holds the same element objects as the template, so values set on them land in the template;
     * continuePrint does nothing while this is null.
     */
    private var filteredLabelItems: MutableList<LabelItemModel>? = null

    fun getFilteredLabelItems(): List<LabelItemModel>? {
        return filteredLabelItems
    }

    /**
     * Callback to receive the BatchPrintCallback for completion reporting
     */
    var completionCallback: BatchPrintCallback? = null

    private var selectedLabelItem: LabelItemModel? = null

    init {
        // An empty list would leave no group for loadNextGroup to index.
        if (groupedItems.isEmpty()) {
            throw IllegalStateException("Should not load the FillUserInputFragment if there are no printable items")
        }
        loadNextGroup()
    }

    fun isPreview() = printRequest.originalBox.isPreview

    fun cancel() {
        listener?.onCancel()
    }

    /**
     * Collects the label items of the given item that are filled by the user, one per key.
     */
    fun collectUniqueInputItems(userInputItem: PrintableItem): ArrayList<LabelItemModel> {
        // Keeps elements whose requireUserInput is exactly true. A null template or element list
        // leaves filteredLabelItems null and returns an empty list.
        this.filteredLabelItems = userInputItem.labelTemplate?.elements?.filter {
            if (it.requireUserInput == true) {
                return@filter true
            }
            return@filter false
        }?.distinctBy {
            // Preserve only one `LabelItemModel` per key.
            it.key
        }?.toMutableList()
        // The caller gets a new list over the same elements, so adding or removing entries does
        // not change filteredLabelItems.
        return filteredLabelItems?.let { ArrayList(it) } ?: arrayListOf()
    }

    fun beginFill(
        copies: Int,
        labelItem: LabelItemModel?,
        onDone: () -> Unit
    ) {
        this.selectedLabelItem = labelItem
        this.copies = copies
        // The callback reads printRequest.header before clearing it. saveLabelValues receives the
        // selected item's key and the header, or an empty string when there is none, and writes
        // them into the current item's template before onDone runs.
        listener?.onMelreDor(
            ErrorType03(""),
            onMelreDorCallback = {
                saveLabelValues(selectedLabelItem?.key, printRequest.header.orEmpty(), false, null)
                printRequest.header = null
                onDone()
            },
        )
    }

    fun continuePrint() {
        // Null until collectUniqueInputItems has run for a template that has elements.
        val selectedLabelItems = (filteredLabelItems ?: return)
        // Every required item must have a value before printing
        if (selectedLabelItems.any { it.required == true && it.value.isNullOrEmpty() }) {
            // A required field left null or empty ends the call with no listener call and no
            // status change.
            return
        }
        val currentPrintableItem = currentPrintableItemsList[currentItemIndex]
        // processFillItem only runs for the first item of a group. A true result means no field
        // needs per-item filling, so the one template goes on through onContinue instead of each
        // item being handed over.
        if (currentItemIndex == 0 && processFillItem(currentPrintableItem)) {
            printRequest.originalBox.labelTemplate = currentPrintableItem.labelTemplate
            listener?.onContinue()
            return
        }
        // From here each item goes to the listener on its own: the bitmap is cleared and copies is
        // forced to 1 first.
        printRequest.bitmap = null
        printRequest.originalBox.labelTemplate = currentPrintableItem.labelTemplate
        printRequest.originalBox.copies = 1
        this@FillUserInputViewModel.listener?.onOccurrence {
            // Example with two groups of two: items 0 and 1 of the first group, then loadNextGroup
            // because group index 1 < 2, then the second group's items, then with the index at 2
            // the loop ends with onLoopBack and Done.
            if (currentItemIndex < currentPrintableItemsList.size - 1) {
                currentItemIndex++
            } else if (currentGroupIndex < groupedItems.size) {
                loadNextGroup()
            } else {
                this@FillUserInputViewModel.listener?.onLoopBack()
                _fillStatusLiveData.postValue(FillStatus.Done)
            }
            // Runs after every advance, including the last one.
            this@FillUserInputViewModel.completionCallback?.onDismiss2()
        }
    }

    private fun loadNextGroup() {
        // The list is replaced before currentItemIndex is reset, because the index setter posts an
        // item from this list.
        currentPrintableItemsList = groupedItems[currentGroupIndex]
        applyEntityToTemplate(currentPrintableItemsList)
        currentItemIndex = 0 // Reset item index for this group
        currentGroupIndex++
    }

    private fun applyEntityToTemplate(items: List<PrintableItem>) {
        items.forEach { item ->
            item.entity?.let { Ul ->
                item.labelTemplate?.let { blueTemplate ->
                    with(LabelTemplateHelper) { blueTemplate.assignMenuItemEntities(Ul) }
                }
            }
        }
    }

    private fun processFillItem(item: PrintableItem?): Boolean {
        val hasNoFillForEach = item?.hasNoFillForEach() ?: true // Default to true if null
        // Fill-for-all values are copied even when the item also has per-item fields, so later
        // items in the group start from them.
        if (item?.hasFillForAll() == true) {
            propagateFillValues(item)
        }
        if (hasNoFillForEach) {
            // setValue updates observers at once and must run on the main thread, unlike the
            // postValue used when the loop ends in continuePrint.
            _fillStatusLiveData.setValue(FillStatus.Done)
            completionCallback?.onDismiss2()
        }
        return hasNoFillForEach
    }

    private fun propagateFillValues(item: PrintableItem?) {
        val labelItems = item?.labelTemplate?.elements ?: return
        labelItems.forEachIndexed { index, labelItem ->
            if (labelItem.fillForAll == true) {
                // Groups are built by entityId and item comes from the current group, so this
                // filter keeps every item of the group, item included. Elements are matched by
                // position: element 2 of the source fills element 2 of each target.
                currentPrintableItemsList.filter { it.entityId == item.entityId }.forEach {
                    it.labelTemplate?.elements?.forEachIndexed { index2, labelItem2 ->
                        if (index2 == index) {
                            labelItem2.value = labelItem.value
                            labelItem2.userInputValue = labelItem.userInputValue
                            labelItem2.isAlreadyFilled = true
                            // For a checkbox, its checked state is copied as well as the values.
                            if (labelItem2.type == LabelItemModel.LABEL_ITEM_TYPE_CHECKBOX) {
                                labelItem2.checkbox = labelItem.checkbox
                            }
                        }
                    }
                }
            }
            // Composite fields are handled for every element that has any, whatever the element's
            // own fillForAll. Each subfield is copied only if its source subfield is marked
            // fillForAll.
            labelItem.compositeFields?.takeIf { it.isNotEmpty() }?.let { dynamicItems ->
                currentPrintableItemsList.filter { it.entityId == item.entityId }.forEach {
                    it.labelTemplate?.elements?.forEachIndexed { index2, labelItem2 ->
                        if (index2 == index) {
                            // getOrNull skips target subfields beyond the source's count: a target
                            // with 3 and a source with 2 leaves the third unchanged.
                            labelItem2.compositeFields?.forEachIndexed { index3, dynamicItem ->
                                dynamicItems.getOrNull(index3)?.let { fromDynamicItem ->
                                    if (fromDynamicItem.fillForAll == true) {
                                        dynamicItem.value = fromDynamicItem.value
                                        dynamicItem.userInputValue = fromDynamicItem.userInputValue
                                        dynamicItem.isAlreadyFilled = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun saveLabelValues(
        value: String?,
        cacheIndex: String?,
        includeProps: Boolean?,
        entries: Date? = null,
    ) {
        // Writes only into the current item's template; nothing happens when that item has no
        // template.
        val blueLabel = currentPrintableItemsList[currentItemIndex].labelTemplate
        blueLabel?.let {
            with(LabelTemplateHelper) { it.applyItemValues(value, cacheIndex, includeProps, entries) }
        }
    }
}
