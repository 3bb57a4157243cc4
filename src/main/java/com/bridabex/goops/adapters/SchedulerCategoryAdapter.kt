/*
 * Shows a list of preparation groups, one row per group, and each row holds a nested list driven
 * by ScheduleInnerCategoryAdapter. The group list is sorted in place when the adapter is built,
 * and each row's title is the localized category name for the current store. Whether a row is
 * collapsed is kept in a list of positions that the caller passes in and that row clicks change
 * directly. Callbacks from the nested adapters come back through this class and go on to the
 * SchedulerCategoryAdapterListener, so the host implements only that one interface.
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

import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.subventory.manager.CategoryManager
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.utilities.PreppingStatus

class SchedulerCategoryAdapter(
        private val context: Context,
        data: ArrayList<PreppingItemsGroup>,
        val listener: SchedulerCategoryAdapterListener,
        private val preppingThawingItemListFromDB: ArrayList<PreppingThawingItem>,
        collapsed: ArrayList<Int>,
        private val preppingScheduleStatus: PreppingStatus?,
        private val activityType: String,
        private val preppingThawingScheduleModel: PreppingThawingScheduleModel?,
        private val printedDictionary: HashMap<String, Int>? = hashMapOf(),
        private val predictedDictionary: HashMap<String, Int> = hashMapOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ScheduleInnerCategoryAdapter.ScheduleInnerCategoryAdapterListener {

    /**
     * This is the caller's own list, not a copy, so positions toggled here are seen by whoever
     * passed it in.
     */
    private var collapsedPositions = collapsed
    private var mData = arrayListOf<PreppingItemsGroup>()

    init {
        mData = data
        // Sorts the caller's list in place by the group's natural ordering, so row positions here
        // and in the caller's list refer to the same groups.
        mData.sort()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_category_scheduler, parent, false)
        return RowViewHolder(itemView)
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position; for example, row 3's holder is never bound to row 5.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onInnerCatShowHowClick(preppingItemData: PreppingItemData) {
        listener.onShowHowToCategoryClick(preppingItemData)
    }

    override fun onInnerCatChange(
            preppingItemData: PreppingItemData,
            quantity: Double,
            parentPosition: Int,
            targetMeasureName: String?,
            view: View,
            isCambros: Boolean,
            viewGroup: ViewGroup
    ) {
        // The listener takes parentPosition before quantity, the reverse of this callback's
        // parameter order.
        listener.onCategoryChange(preppingItemData, parentPosition,quantity,targetMeasureName,view,isCambros, viewGroup)
    }

    override fun onInnerPrintLabelClick(preppingItemData: PreppingItemData, printedCount: Int?) {
        listener.onCategoryPrint(preppingItemData,printedCount)
    }

    override fun onInnerClockLabelClick(preppingItemData: PreppingItemData) {
        listener.onCategoryClock(preppingItemData)
    }

    override fun showInnerToolTip(text: String, parent: ViewGroup) {
        listener.showCategoryToolTip(text, parent)
    }

    override fun hideInnerQuantityChangeDialog() {
        listener.hideCategoryQuantityChangeDialog()
    }

    override fun hideInnerToolTip() {
        listener.hideCategoryToolTip()
    }

    override fun calculationInfoPressed(preppingItemData: PreppingItemData) {
        listener.calculationInfoPressed(preppingItemData)
    }

    inner class RowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.category).text = CategoryManager.localizedNameForCategory(context, CategoryManager.categoryWithStore(context, StoreManager.currentStore(context), mData[position].groupName))
            // A row is collapsed when its position value is in the list: the nested list is hidden
            // and the arrow points right.
            if (collapsedPositions.contains(position)) {
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.arrow).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.disclose_right))
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.arrow).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.disclose_down))
            }
            // The lambda captures the position from this bind. Kotlin's remove takes the element,
            // not an index, so the toggle adds or removes that position value.
            // notifyDataSetChanged then rebinds every row so the new state shows.
            holder.itemView.findViewById<LinearLayout>(R.id.wrapper).setOnClickListener {
                if (!collapsedPositions.contains(position)) {
                    collapsedPositions.add(position)
                } else {
                    collapsedPositions.remove(position)
                }
                notifyDataSetChanged()
            }

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A new inner adapter and layout manager are built on every bind. The inner adapter
            // gets the whole group list, this row's position, and this adapter as its listener.
            val adapter = ScheduleInnerCategoryAdapter(context, mData, position,this,preppingThawingItemListFromDB,preppingScheduleStatus, activityType, preppingThawingScheduleModel,printedDictionary, predictedDictionary)
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Implemented by the host; each method receives one nested-adapter callback forwarded by the
     * overrides above.
     */
    public interface SchedulerCategoryAdapterListener {
        fun onCategoryChange(preppingItemData: PreppingItemData, parentPosition: Int, quantity: Double, targetMeasureName: String?, view: View, isCambros: Boolean, viewGroup: ViewGroup)
        fun onCategoryPrint(preppingItemData: PreppingItemData, printCount: Int?)
        fun onCategoryClock(preppingItemData: PreppingItemData)
        fun onShowHowToCategoryClick(preppingItemData: PreppingItemData)
        fun showCategoryToolTip(text: String, parent: ViewGroup)
        fun hideCategoryQuantityChangeDialog()
        fun hideCategoryToolTip()
        fun calculationInfoPressed(preppingItemData: PreppingItemData)
    }
}
