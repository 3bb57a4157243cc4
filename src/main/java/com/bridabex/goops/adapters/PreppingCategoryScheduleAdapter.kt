/*
 * Lists prepping groups as collapsible sections, and each section holds a nested RecyclerView of
 * that group's items, driven by a new PreppingThawingAdapter. Row events travel upward in two
 * hops. The nested adapter's RowListener calls this adapter as a PreppingActionListener, and this
 * adapter passes every call on to the ItemActionListener, often under another method name. The
 * group list is sorted in place when the adapter is constructed, and the collapsed list of
 * positions is changed in place on header taps, so the caller's lists reflect both changes. Every
 * header tap redraws all bound sections, which rebuilds their nested adapters.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.utilities.PreppingStatus

class PreppingCategoryScheduleAdapter(private val context: Context,
                                      private val data: ArrayList<PreppingItemsGroup>,
                                      private val listener: ItemActionListener,
                                      private val preppingThawingItemListFromDB: Map<String, PreppingThawingItem>,
                                      private val allowPartialMap: Map<String, Boolean>,
                                      private val printCountMap: Map<String, PrintCountData?>,
                                      private val collapsed: ArrayList<Int>,
                                      private val preppingHelper: PreppingStatus?,
                                      private val activityType: String,
                                      private val schedule: PreppingThawingScheduleModel?,
                                      private val thawingItems: HashMap<String, Int>?,
                                      private val predictedDictionary: HashMap<String, Double>,
                                      private val shelfLifeChanges : Map<String, Map<String, Number>>,
                                      private val showQuantity: Boolean,
                                      private val showPrintCount: Boolean
                                      )
    : RecyclerView.Adapter<PreppingCategoryScheduleAdapter.GroupViewHolder>(), PreppingThawingAdapter.PreppingActionListener{

    /**
     * Receives events from all nested rows, renamed on the way: a row's how-to request arrives
     * here as onItemDeleted, and its unavailable report arrives as onItemTapped.
     */
    interface ItemActionListener{
        fun onValueChanged(itemData: PreppingItemData, position: Int, oldQuantity: Double, newQuantity: String?, textView: View?, isShelfLife: Boolean, changeAllViewGroup : ViewGroup? )
        fun onItemTapped(itemData: PreppingItemData)
        fun onDone()
        fun onSkip(itemData: PreppingItemData)
        fun onDismiss()
        fun onPrintNow(itemData: PreppingItemData, item: PreppingThawingItem?, task: Int?, viewGroup: ViewGroup?)
        fun onPrintWithName(itemData: PreppingItemData, item: PreppingThawingItem?, printCount: Int?, quantityString: String?)
        fun onTextClicked(text:String, textView: View?)
        fun onSave()
        fun onItemDeleted(itemData: PreppingItemData)
        fun onItemUpdated(itemData: PreppingItemData, item: PreppingThawingItem?, task: Int?)
    }

    /**
     * Only the argument order changes, with oldQuantity and position swapping places. The position
     * is the group's index, filled in by RowListener, not the row's index.
     */
    override fun onValueChanged(itemData: PreppingItemData, oldQuantity: Double, position: Int, newQuantity: String?, textView: View?, isShelfLife: Boolean, changeAllViewGroup: ViewGroup?) {
        listener.onValueChanged(itemData, position, oldQuantity, newQuantity, textView, isShelfLife, changeAllViewGroup)
    }

    /**
     * A row that reports its item as unavailable ends up here and reaches the listener as
     * onItemTapped.
     */
    override fun onDetailClick(itemData: PreppingItemData) {
        listener.onItemTapped(itemData)
    }

    override fun onDone() {
        listener.onDone()
    }

    /**
     * Returning the position gives each section its own view type, so RecyclerView reuses a holder
     * only for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position;
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    override fun onClearSelection() {
        listener.onSave()
    }

    override fun onRemoveClick(itemData: PreppingItemData) {
        listener.onItemDeleted(itemData)
    }

    override fun onAddClick(itemData: PreppingItemData) {
        listener.onSkip(itemData)
    }

    /**
     * Both a row's dismiss event and its rows-refreshed event come through here and reach the
     * listener as onDismiss.
     */
    override fun onRefresh() {
        listener.onDismiss()
    }

    /**
     * A row's print-item request reaches the listener as onItemUpdated, with the row's quantity
     * passed in task.
     */
    override fun onCountEdit(itemData: PreppingItemData, item: PreppingThawingItem?, task: Int?) {
        listener.onItemUpdated(itemData, item, task)
    }

    /**
     * quantityString is never null here, because RowListener replaces a null with an empty string
     * before calling.
     */
    override fun onPreviewClick(itemData: PreppingItemData, item: PreppingThawingItem?, printCount: Int?, quantityString: String) {
        listener.onPrintWithName(itemData, item, printCount, quantityString)
    }

    override fun onNameClick(text: String, textView: View?) {
        listener.onTextClicked(text, textView)
    }

    /**
     * A row's print-now request passes through onWeightEdit and reaches the listener as
     * onPrintNow, together with the row's container view.
     */
    override fun onWeightEdit(itemData: PreppingItemData, item: PreppingThawingItem?, task: Int?, viewGroup: ViewGroup?) {
        listener.onPrintNow(itemData, item, task, viewGroup)
    }

    /**
     * Sorts the caller's list in place by the groups' natural order before any binding, so the
     * positions used by collapsed and by the nested adapters refer to the sorted order.
     */
    init {
        data.sort()
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        bindCategory(holder, position)
    }

    /**
     * Every view type inflates the same layout; the type only keeps holders tied to their
     * positions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_category_scheduler, parent, false)
        return GroupViewHolder(view)
    }

    fun bindCategory(holder: GroupViewHolder, position: Int){
        holder.title.text = data[position].groupName
        // Both states use the same disclose_right drawable, and only the rotation tells them
        // apart: 0 degrees when collapsed and 90 when expanded.
        if(collapsed.contains(position)){
            holder.itemsRecyclerView.visibility = View.GONE
            holder.arrow.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_right))
            holder.arrow.rotation = 0F;
        }else{
            holder.itemsRecyclerView.visibility = View.VISIBLE
            holder.arrow.setImageDrawable(ContextCompat.getDrawable(context,
                DrawableResources.disclose_right))
            holder.arrow.rotation = 90F;
        }
        holder.wrapper.setOnClickListener {
            // Toggles this group's position in the caller's collapsed list; because the list holds
            // Int elements, remove takes the value here, not an index.
            if (!collapsed.contains(position)){
                collapsed.add(position)
            }else{
                collapsed.remove(position)
            }
            // Redraws every section, not just this one, so each bound section gets a new nested
            // adapter.
            notifyDataSetChanged()
        }

        // A new layout manager and adapter are made on each bind. The nested adapter takes the
        // whole data list plus this position and reads data[position].items itself.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Arguments are matched by position, not by name: thawingItems fills printLimits,
        // showQuantity fills useLinearLayout and showPrintCount fills compactMode.
        val itemsAdapter = PreppingThawingAdapter(
            context,
            data,
            position,
            this,
            preppingThawingItemListFromDB,
            allowPartialMap,
            printCountMap,
            preppingHelper,
            activityType,
            schedule,
            thawingItems,
            predictedDictionary,
            shelfLifeChanges,
            showQuantity,
            showPrintCount
        )
        holder.itemsRecyclerView.layoutManager = layoutManager
        holder.itemsRecyclerView.adapter = itemsAdapter
    }

    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val itemsRecyclerView : RecyclerView = itemView.findViewById(ResourceIds.recyclerView)
        val title : TextView = itemView.findViewById(ResourceIds.category)
        val arrow : ImageView = itemView.findViewById(ResourceIds.arrow)
        val wrapper : LinearLayout = itemView.findViewById(ResourceIds.wrapper)
    }

}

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
    printCountMap: Map<String, PrintCountData?>,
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

    /**
     * PreppingCategoryScheduleAdapter implements this, and RowListener calls into it. Some methods
     * serve more than one row event; for example, onRefresh serves both onDismiss and
     * onRowsRefreshed.
     */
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
        /**
         * quantityValue fills the oldQuantity slot, measurement fills the newQuantity slot and
         * isCount fills the isShelfLife flag; position is always this group's index.
         */
        override fun onQuantityEdited(itemData: PreppingItemData, quantityValue: Double, measurement: String?, textView: View?, isCount: Boolean, parentContainer: ViewGroup?) =
            listener.onValueChanged(itemData, quantityValue, groupPosition, measurement, textView, isCount, parentContainer)
        override fun onProductInfoRequested(itemName: String, textView: View?) = listener.onNameClick(itemName, textView)
        override fun onItemUnavailable(itemData: PreppingItemData) = listener.onDetailClick(itemData)
        /**
         * A row's skip reaches the outer listener as onSkip, by way of onAddClick.
         */
        override fun onSkip(itemData: PreppingItemData) = listener.onAddClick(itemData)
        override fun onDismiss() = listener.onRefresh()
        override fun onHowToRequested(itemData: PreppingItemData) = listener.onRemoveClick(itemData)
        override fun onPrintNow(itemData: PreppingItemData, preppingThawingItem: PreppingThawingItem?, quantity: Int?, parentContainer: ViewGroup?) =
            listener.onWeightEdit(itemData, preppingThawingItem, quantity, parentContainer)
        /**
         * onPreviewClick takes a non-null string, so a missing containerInfo is passed on as an
         * empty string.
         */
        override fun onPrintWithName(itemData: PreppingItemData, preppingThawingItem: PreppingThawingItem?, quantity: Int?, containerInfo: String?) =
            listener.onPreviewClick(itemData, preppingThawingItem, quantity, containerInfo ?: "")
        override fun onRowsRefreshed() = listener.onRefresh()
    }
}
