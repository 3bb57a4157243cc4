package com.bridabex.goops.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.utilities.PreppingStatus

/**
 * Rows of one category group (data[groupPosition]) in the categorized prepping list. The rows are
 * bound as in the alphabetical list; their taps go to a PreppingActionListener, the category adapter.
 */
class PreppingThawingAdapter(
    context: Context,
    data: ArrayList<PreppingItemsGroup>,
    groupPosition: Int,
    listener: PreppingActionListener,
    preppingThawingListFromDB: Map<String, PreppingThawingItem>,
    allowPartialMap: Map<String, Boolean>,
    printCountMap: Map<String, PrintCountData>,
    mode: PreppingStatus?,
    activityType: String,
    scheduleModel: PreppingThawingScheduleModel?,
    printLimits: HashMap<String, Int>?,
    predictedDictionary: HashMap<String, Double>,
    shelfLifeChanges: Map<String, Map<String, Number>>,
    useLinearLayout: Boolean,
    compactMode: Boolean
) : PreppingSchedulerAdapter(
    context, data[groupPosition].items, RowListener(listener, groupPosition), preppingThawingListFromDB,
    allowPartialMap, printCountMap, mode, activityType, scheduleModel, printLimits, predictedDictionary,
    shelfLifeChanges, useLinearLayout, compactMode
) {

    interface PreppingActionListener {
        fun onValueChanged(itemData: PreppingItemData, oldQuantity: Double, position: Int, newQuantity: String?, textView: View?, isShelfLife: Boolean, changeAllViewGroup: ViewGroup?)
        fun onDetailClick(itemData: PreppingItemData)
        fun onDone()
        fun onClearSelection()
        fun onRemoveClick(itemData: PreppingItemData)
        fun onAddClick(itemData: PreppingItemData)
        fun onRefresh()
        fun onCountEdit(itemData: PreppingItemData, item: PreppingThawingItem?, task: Int?)
        fun onPreviewClick(itemData: PreppingItemData, item: PreppingThawingItem?, printCount: Int?, quantityString: String)
        fun onNameClick(text: String, textView: View?)
        fun onWeightEdit(itemData: PreppingItemData, item: PreppingThawingItem?, task: Int?, viewGroup: ViewGroup?)
    }

    /** Hands each row event on to the group's listener, with the group's position where one is asked. */
    private class RowListener(private val listener: PreppingActionListener, private val groupPosition: Int) : PreppingRowListener {
        override fun onResetSelection() = listener.onClearSelection()
        override fun onPrintItem(itemData: PreppingItemData, preppingThawingItem: PreppingThawingItem?, quantity: Int?) =
            listener.onCountEdit(itemData, preppingThawingItem, quantity)
        override fun onQuantityEdited(itemData: PreppingItemData, quantityValue: Double, measurement: String?, textView: View?, isCount: Boolean, parentContainer: ViewGroup?) =
            listener.onValueChanged(itemData, quantityValue, groupPosition, measurement, textView, isCount, parentContainer)
        override fun onProductInfoRequested(itemName: String, textView: View?) = listener.onNameClick(itemName, textView)
        override fun onItemUnavailable(itemData: PreppingItemData) = listener.onDetailClick(itemData)
        override fun onSkip(itemData: PreppingItemData) = listener.onAddClick(itemData)
        override fun onDismiss() = listener.onRefresh()
        override fun onHowToRequested(itemData: PreppingItemData) = listener.onRemoveClick(itemData)
        override fun onPrintNow(itemData: PreppingItemData, preppingThawingItem: PreppingThawingItem?, quantity: Int?, parentContainer: ViewGroup?) =
            listener.onWeightEdit(itemData, preppingThawingItem, quantity, parentContainer)
        override fun onPrintWithName(itemData: PreppingItemData, preppingThawingItem: PreppingThawingItem?, quantity: Int?, containerInfo: String?) =
            listener.onPreviewClick(itemData, preppingThawingItem, quantity, containerInfo ?: "")
        override fun onRowsRefreshed() = listener.onDone()
    }
}
