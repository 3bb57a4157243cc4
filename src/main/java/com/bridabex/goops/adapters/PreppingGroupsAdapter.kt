/*
 * Shows prepping product settings as group rows, each with a nested PrepProductConfigAdapter list,
 * a switch that sets the whole group at once, and an arrow for collapsing. Rows come from
 * displayedGroups, which holds either copies of data's groups (CATEGORY) or one name-sorted group
 * of all items (ALPHABETICAL), swapped by switchDisplayMode. Changes made in the inner lists come
 * back through ConfigChangeListener; this adapter records them in allowPartialPacksMap and
 * printCount, then passes them on to GroupChangeListener. Collapse state lives in
 * collapsedPositions and only takes effect in CATEGORY mode.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.subventory.SubWayApplication

class PreppingGroupsAdapter(
    private val context: Context,
    private val data: List<PreppingItemsGroup>,
    private val listener: GroupChangeListener?,
    private val allowPartialPacksMap: MutableMap<PreppingItemData, Boolean>,
    private var selectedShelfLifeChangesMap: Map<PreppingItemData, Map<String, Int>>,
    private val printCount: MutableMap<PreppingItemData, PrintCountData?>,
    private val preppingMap: Map<String, PreppingItemData>,
    private val thawingMap: Map<String, PreppingItemData>
) : RecyclerView.Adapter<PreppingGroupsAdapter.GroupViewHolder>(), PrepProductConfigAdapter.ConfigChangeListener {

    /**
     * What the rows show; it is a separate list built from copies of data's groups, so it can be
     * cleared and refilled without changing data itself.
     */
    private var displayedGroups: ArrayList<PreppingItemsGroup>
    private val collapsedPositions: ArrayList<Int> = ArrayList()
    /**
     * Starts in CATEGORY; switchDisplayMode flips it between the two companion constants.
     */
    private var displayMode: Int = CATEGORY

    inner class GroupViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val groupNameView: TextView? = rootView.findViewById(ResourceIds.textView)
        val itemsRecyclerView: RecyclerView? = rootView.findViewById(ResourceIds.innerRecyclerView)
        val categorySwitch: SwitchCompat? = rootView.findViewById(ResourceIds.categorySwitch)
        val notAvailableView: TextView? = rootView.findViewById(ResourceIds.textViewNotAvailable)
        val arrowView: ImageView? = rootView.findViewById(ResourceIds.arrow)
        val wrapperView: View? = rootView.findViewById(ResourceIds.wrapper)
    }

    init {
        val cloned = data.mapTo(ArrayList()) { it.copy() }
        displayedGroups = cloned
    }

    /**
     * Only replaces the reference; inner adapters receive the new map at their next bind, since no
     * notify is issued here.
     */
    fun setSelectedShelfLifeChanges(map: Map<PreppingItemData, Map<String, Int>>) {
        selectedShelfLifeChangesMap = map
    }

    /**
     * Rebuilds the displayed groups from data's current contents and redraws every row.
     */
    fun refreshGroups() {
        val cloned = data.mapTo(ArrayList()) { it.copy() }
        displayedGroups = cloned
        notifyDataSetChanged()
    }

    /**
     * Example: groups A with items x and z and B with item y become one group, named by the
     * all_products string, holding x, y, z; switching back restores A and B as fresh copies of
     * data.
     */
    fun switchDisplayMode() {
        val newMode: Int
        if (displayMode == CATEGORY) {
            newMode = ALPHABETICAL
            displayedGroups.clear()
            val allItems = mutableListOf<PreppingItemData>()
            for (group in data) {
                val items = group.items
                allItems.addAll(items)
            }
            // Null item names sort first, as empty strings.
            val sortedItems = allItems.sortedWith(AllItemNameComparator())
            val allProducts = context.getString(StringResources2.all_products)
            val allProductsGroup = PreppingItemsGroup(allProducts, ArrayList(sortedItems))
            displayedGroups.add(allProductsGroup)
        } else {
            newMode = CATEGORY
            displayedGroups.clear()
            val cloned = data.mapTo(ArrayList()) { it.copy() }
            displayedGroups.addAll(cloned)
        }
        displayMode = newMode
        notifyDataSetChanged()
    }

    /**
     * True fills positions 0 through the group count, e.g. 0, 1, 2 for two groups, so every row
     * binds collapsed; false clears them and every row expands.
     */
    fun setAllCollapsed(collapsed: Boolean) {
        collapsedPositions.clear()
        if (collapsed){
            for (i in 0 .. displayedGroups.size) {
                collapsedPositions.add(i)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cell = layoutInflater.inflate(LayoutIds.products_configuration_recycler_view_category_item, parent, false)
        return GroupViewHolder(cell)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = displayedGroups[position]
        val nameView = holder.groupNameView
        nameView?.text = group.groupName
        val itemsRecyclerView = holder.itemsRecyclerView
        val categorySwitch = holder.categorySwitch

        itemsRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A fresh inner adapter is made on every bind; allowPartialPacksMap is passed as the same
        // map, while printCount goes as a toMap snapshot, so later print count changes reach an
        // inner list only when its row binds again.
        val itemsSorted = group.items.sortedWith(GroupItemNameComparator())
        val itemsAdapter = PrepProductConfigAdapter(context, itemsSorted.toCollection(ArrayList()), this, allowPartialPacksMap, selectedShelfLifeChangesMap, printCount.toMap(), preppingMap, thawingMap)
        itemsRecyclerView?.adapter = itemsAdapter

        if (true == SubWayApplication.isTablet) {
            val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val divider = ContextCompat.getDrawable(context, DrawableResources.divider)
            if (divider != null) {
                itemDecorator.setDrawable(divider)
            }
            // a recycled holder already carries its divider
            if (itemsRecyclerView != null && itemsRecyclerView.itemDecorationCount == 0) {
                itemsRecyclerView.addItemDecoration(itemDecorator)
            }
        }

        // A null result hides the switch with INVISIBLE, which keeps its layout space, and shows
        // the not-available text; otherwise the switch shows the returned value.
        val allAvailable = itemsAdapter.allAvailableChecked()
        if (allAvailable != null) {
            categorySwitch?.visibility = View.VISIBLE
            holder.notAvailableView?.visibility = View.GONE
            categorySwitch?.isChecked = allAvailable
        } else {
            categorySwitch?.visibility = View.INVISIBLE
            holder.notAvailableView?.visibility = View.VISIBLE
        }
        // When the click listener runs the switch has already toggled, so isChecked is the new
        // state; it is handed to the inner adapter through setAllChecked and then set on the
        // switch again.
        categorySwitch?.setOnClickListener {
            val checked = categorySwitch!!.isChecked
            itemsAdapter.setAllChecked(checked)
            categorySwitch!!.isChecked = checked
        }

        // Collapsing only applies in CATEGORY mode, so the single ALPHABETICAL group always shows
        // its items. One drawable serves both states: rotation 0 when collapsed, 90 when expanded.
        if (displayMode == CATEGORY && collapsedPositions.contains(position)) {
            itemsRecyclerView?.visibility = View.GONE
            holder.arrowView?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_right))
            holder.arrowView?.rotation = 0f
        } else {
            itemsRecyclerView?.visibility = View.VISIBLE
            holder.arrowView?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.disclose_right))
            holder.arrowView?.rotation = 90f
        }
        // The arrow is hidden in ALPHABETICAL mode, where collapsing has no visible effect.
        if (displayMode == CATEGORY) {
            holder.arrowView?.visibility = View.VISIBLE
        } else if (displayMode == ALPHABETICAL) {
            holder.arrowView?.visibility = View.GONE
        }
        // Toggles the bind-time position; in ALPHABETICAL mode the list still changes, but the row
        // stays expanded because the check above also requires CATEGORY.
        holder.wrapperView?.setOnClickListener {
            if (!collapsedPositions.contains(position)) {
                collapsedPositions.add(position)
            } else {
                collapsedPositions.remove(position)
            }
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return displayedGroups.count()
    }

    interface GroupChangeListener {
        fun notifyAllowPartialPacksChanged(preppingItemData: PreppingItemData, allowPartial: Boolean)
        fun notifyPrintCountChanged(preppingItemData: PreppingItemData, printCountData: PrintCountData?)
        fun notifyItemViewClicked(preppingItemData: PreppingItemData, view: View)
    }

    /**
     * A null value removes the item's entry, so the listener then receives null; otherwise it
     * receives the value just stored.
     */
    override fun onPrintCountChanged(preppingItemData: PreppingItemData, data: PrintCountData?) {
        if (data != null) {
            printCount.put(preppingItemData, data)
        } else {
            printCount.remove(preppingItemData)
        }
        listener?.notifyPrintCountChanged(preppingItemData, printCount.get(preppingItemData))
    }

    /**
     * A null choice is stored and reported as false, so entries written here are never null.
     */
    override fun onAllowPartialChanged(preppingItemData: PreppingItemData, allowPartial: Boolean?) {
        val allow = allowPartial ?: false
        allowPartialPacksMap.put(preppingItemData, allow)
        listener?.notifyAllowPartialPacksChanged(preppingItemData, allow)
    }

    /**
     * Only forwarded; nothing is stored here.
     */
    override fun onShelfLifeClicked(preppingItemData: PreppingItemData, view: View) {
        listener?.notifyItemViewClicked(preppingItemData, view)
    }

    /**
     * The only two values displayMode takes.
     */
    companion object {
        private const val CATEGORY = 1
        private const val ALPHABETICAL = 0
    }
}
