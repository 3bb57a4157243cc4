/*
 * Lists prepping or thawing items as rows with a name, a container unit, a count and two step
 * buttons, keeping the counts in maps shared with the caller. The item list is sorted in place
 * once at construction, so row positions follow its natural order. Each button click reads the
 * current count from countedDbItems and writes the new value to both countedDbItems and
 * changedItems through setCountedItem and setChangedItem, which also notify the
 * CountChangeListener. The click then updates the row's count text directly, without a rebind.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.entity.PreppingItemDataForCounts
import com.bridabex.goops.subventory.widget.CircularImageView
import com.bridabex.goops.utilities.ImagePaths
import com.bridabex.goops.utilities.Utilities

/**
 * preppingThawingListFromDb is only searched by key during binding; when context is null, button
 * state and product images are left untouched.
 */
class PreppingThawingCountAdapter(
    private val context: Context?,
    private val preppingThawingList: ArrayList<PreppingItemDataForCounts>,
    private val preppingThawingListFromDb: Map<String, PreppingThawingItem>,
    private val thawingMode: String?,
    private val listener: CountChangeListener?,
    private val countedDbItems: HashMap<String, Double?>,
    private val changedItems: HashMap<String, Double?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * A missing entry counts as 0, and only a count above 0 is lowered, so this path never takes a
     * count below zero: 2.0 becomes 1.0, while 0.0 or a missing key leaves everything unchanged.
     */
    private fun decrementCount(
        preppingItem: PreppingItemDataForCounts,
        adapter: PreppingThawingCountAdapter,
        holder: PreppingCountViewHolder,
        view: View
    ) {
        val inventoryKey = preppingItem.inventoryItemKey
        if (inventoryKey != null) {
            val currentCount: Double = adapter.countedDbItems[inventoryKey] ?: 0.0
            if (currentCount > 0) {
                val updatedCount = currentCount - 1
                adapter.setCountedItem(inventoryKey, updatedCount)
                adapter.setChangedItem(inventoryKey, updatedCount)
                holder.preppedByView?.text = Utilities.formatDecimal(updatedCount)
            }
        }
    }

    /**
     * Unlike decrementCount, the new count is shown before the maps are updated; a missing entry
     * starts from 0, so the first press stores 1.0.
     */
    private fun incrementCount(
        preppingItem: PreppingItemDataForCounts,
        adapter: PreppingThawingCountAdapter,
        holder: PreppingCountViewHolder,
        view: View
    ) {
        val inventoryKey = preppingItem.inventoryItemKey
        if (inventoryKey != null) {
            val currentCount: Double = adapter.countedDbItems[inventoryKey] ?: 0.0
            val updatedCount = currentCount + 1
            holder.preppedByView?.text = Utilities.formatDecimal(updatedCount)
            adapter.setCountedItem(inventoryKey, updatedCount)
            adapter.setChangedItem(inventoryKey, updatedCount)
        } else {
            // Without an inventory key there is nothing to count, so the count text is cleared.
            holder.preppedByView?.text = ""
        }
    }

    /**
     * The map is written before the listener is notified, so a listener reading countedDbItems
     * already sees the new value; a null count is stored as an entry mapped to null.
     */
    fun setCountedItem(inventoryKey: String, count: Double?) {
        this.countedDbItems[inventoryKey] = count
        listener?.onCountedItemChanged(inventoryKey, count)
    }

    fun setChangedItem(inventoryKey: String, count: Double?) {
        this.changedItems[inventoryKey] = count
        listener?.onChangedItemChanged(inventoryKey, count)
    }

    override fun getItemCount(): Int {
        return this.preppingThawingList.size
    }

    fun bindItem(holder: PreppingCountViewHolder, position: Int) {
        val preppingItem = preppingThawingList[position]
        holder.itemNameView?.text = preppingItem.itemName
        // Thawing mode shows the source measure name; any other mode, including null, shows the
        // target measure name.
        var containerType: String? =
            if (thawingMode == "Thawing")
                preppingItem.sourceMeasureName
            else
                preppingItem.targetMeasureName

        val inventoryItemKey = preppingItem.inventoryItemKey
        if (inventoryItemKey != null) {
            // A key with no entry, or an entry mapped to null, shows 0.
            val preppedCount = countedDbItems[inventoryItemKey]
            if (preppedCount != null) {
                holder.preppedByView?.text =
                    Utilities.formatDecimal(preppedCount)
            } else {
                holder.preppedByView?.text = "0"
            }
        }
        if (containerType != null) {
            // Plural containers is shortened, ignoring case, so Containers becomes container; any
            // other unit is shown as it is.
            if (containerType.equals("containers", true)) {
                containerType = containerType.replace("containers", "container", true)
            }
            holder.containerValue?.text = containerType
        } else {
            holder.containerValue?.text = ""
        }
        // The view bound as decButton shows the plus drawable, so it raises the count
        holder.decButton?.setOnClickListener { view ->
            incrementCount(
                preppingItem,
                this,
                holder,
                view
            )
        }
        // This view shows the minus drawable, so it lowers the count.
        holder.incButton?.setOnClickListener { view ->
            decrementCount(
                preppingItem,
                this,
                holder,
                view
            )
        }

        this.context?.let { ctx ->
            for ((key, value) in preppingThawingListFromDb) {
                // Buttons change only when the row's key is found in the database map; a
                // completion time there disables both buttons and swaps in the disabled drawables,
                // otherwise both are re-enabled with the normal ones.
                if (key == preppingItem.inventoryItemKey) {
                    if (value.completedTimeLong != null) {
                        holder.decButton?.isEnabled = false
                        holder.incButton?.isEnabled = false
                        holder.decButton?.setImageDrawable(
                            ContextCompat.getDrawable(
                                ctx, DrawableResources.button_timers_plus_disabled
                            )
                        )
                        holder.incButton?.setImageDrawable(
                            ContextCompat.getDrawable(
                                ctx, DrawableResources.button_timers_minus_disabled
                            )
                        )
                    } else {
                        holder.decButton?.isEnabled = true
                        holder.incButton?.isEnabled = true
                        holder.decButton?.setImageDrawable(
                            ContextCompat.getDrawable(
                                ctx, DrawableResources.button_timers_plus
                            )
                        )
                        holder.incButton?.setImageDrawable(
                            ContextCompat.getDrawable(
                                ctx, DrawableResources.button_timers_minus
                            )
                        )
                    }
                }
            }

            // This return leaves bindItem itself, since let is inlined, so a row without an image
            // view skips image loading.
            val imgView = holder.productImageView ?: return
            val productImageName = preppingItem.productImageName
            if (productImageName != null) {
                // The image name is turned into a URL by ImagePaths.resolve; the white circle
                // shows until Picasso finishes loading, and it is the only image when there is no
                // name.
                val imageUrl: String = ImagePaths.resolve(ctx, productImageName)
                Picasso.get().load(imageUrl)
                    .placeholder(DrawableResources.white_circle_shape)
                    .into(imgView)
            } else {
                Picasso.get().load(DrawableResources.white_circle_shape)
                    .into(imgView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.bindItem(holder as PreppingCountViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreppingCountViewHolder {
        val rowView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_prepping_thawing_count, parent, false)
        return PreppingCountViewHolder(rowView)
    }


    inner class PreppingCountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemNameView: TextView? = view.findViewById(ResourceIds.itemNameTextView)
        val preppedByView: TextView? = view.findViewById(ResourceIds.preppedBy)
        val containerValue: TextView? = view.findViewById(ResourceIds.containerValue)
        val decButton: ImageView? = view.findViewById(ResourceIds.decHourButton)
        val incButton: ImageView? = view.findViewById(ResourceIds.incHourButton)
        val productImageView: CircularImageView? = view.findViewById(ResourceIds.productImage)
    }

    init {
        // Sorting mutates the caller's list and requires PreppingItemDataForCounts to be
        // comparable; it runs once, so later changes to the list are not re-sorted here.
        preppingThawingList.sort()
    }

    /**
     * Each callback receives the key and the new count after the matching map has been written.
     */
    interface CountChangeListener {
        fun onCountedItemChanged(inventoryKey: String, count: Double?)
        fun onChangedItemChanged(inventoryKey: String, count: Double?)
    }
}
