/*
 * Shows label sizes as selectable rows in a horizontal RecyclerView, with one printer device
 * optionally paired to each size. The `items` list and `selectedIndex` hold all the state.
 * `addLabelSizeItems` fills the list and picks a selection. A row click moves the selection and
 * tells `onItemClickListener`. The two `update...` methods then rewrite the device pairings on the
 * rows. Every row is rebound on any change so that only the selected row keeps its highlight.
 * `getSelectedLabelSizeItem` and both update methods index `items[selectedIndex]`, so they need a
 * non-empty list.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class MultiLabelSizeAdapter(
    var isLightTheme: Boolean,
    var parent: RecyclerView?,
) : RecyclerView.Adapter<MultiLabelSizeAdapter.ImageViewHolder>() {

    /**
     * Only appended to, never cleared, so calling `addLabelSizeItems` twice keeps the earlier
     * rows.
     */
    private var items = ArrayList<LabelSizeItem>()
    /**
     * Starts at 0, so while `items` is empty any access through it throws
     * `IndexOutOfBoundsException`.
     */
    private var selectedIndex: Int = 0
    /**
     * Set in `onCreateViewHolder`; until then it is null and `onBindViewHolder` skips the
     * highlight colors and background.
     */
    private var context: Context? = null
    /**
     * 0 means not yet measured. The first bind that finds a parent and layout manager fixes it for
     * all rows, and later changes in item count or parent width do not recompute it.
     */
    private var itemWidth: Int = 0
    var onItemClickListener: OnItemClickListener? = null

    fun addLabelSizeItems(
        list: List<LabelSizeItem>,
        selectedPrintableBox: PrintableBox?,
    ) {
        items.addAll(list)
        notifyDataSetChanged()
        // If no row matches the box, the selection falls to the first row without a device. If
        // neither exists, `selectedIndex` keeps its old value.
        selectLabelSizeItem(selectedPrintableBox)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    fun getPrinterDeviceForLabelSize(printableBox: PrintableBox?): OpsPrinterDevice? {
        // Returns the device of the first row whose label size matches. It is null both when no
        // row matches and when the matching row has no device.
        return items.find {
            it.isLabelSizeEqual(printableBox)
        }?.opsPrinterDevice
    }

    fun getSelectedLabelSizeItem(): LabelSizeItem {
        return items[selectedIndex]
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            selectedIndex = holder.bindingAdapterPosition
            // A full refresh is needed so the previously selected row is redrawn without its
            // highlight.
            notifyDataSetChanged()
            onItemClickListener?.onItemClicked()
        }

        // Continuous templates show the continuous string in both fields. Other templates show the
        // name alone above the full size in parentheses.
        val isContinuous = items[position].printableBox.labelTemplate?.isContinuous == true
        val labelSizeName = items[position].printableBox.labelSizeResult
        holder.sizeName?.text = if (isContinuous) {
            labelSizeName?.toStringContinuous()
        } else {
            labelSizeName?.toStringOnlyName()
        }
        holder.sizeValue?.text = if (isContinuous) {
            "(${labelSizeName?.toStringContinuous()})"
        } else {
            "(${labelSizeName?.toString()})"
        }

        // The warning icon marks sizes that currently have no printer paired.
        if (items[position].opsPrinterDevice != null) {
            holder.warningImage?.visibility = View.GONE
        } else {
            holder.warningImage?.visibility = View.VISIBLE
        }

        context?.also { thisContext ->
            if (position == selectedIndex) {
                holder.sizeValue?.setTextColor(
                    ContextCompat.getColorStateList(
                        thisContext,
                        ColorResourceIds.multi_size_select_text_active
                    )
                )
                holder.sizeName?.setTextColor(
                    ContextCompat.getColor(
                        thisContext,
                        ColorResourceIds.multi_size_select_text_name_active
                    )
                )
                holder.itemLayout?.background = ContextCompat.getDrawable(
                    thisContext, DrawableResources.rounded_corner_active
                )
            } else {
                holder.sizeValue?.setTextColor(
                    ContextCompat.getColorStateList(
                        thisContext,
                        ColorResourceIds.multi_size_select_text_inactive
                    )
                )
                holder.sizeName?.setTextColor(
                    ContextCompat.getColor(
                        thisContext,
                        ColorResourceIds.multi_size_select_text_name_inactive
                    )
                )
                holder.itemLayout?.background = ContextCompat.getDrawable(
                    thisContext, DrawableResources.rounded_corner_inactive
                )
            }
        }

        if (itemWidth == 0) {
            parent?.also { thisRecyclerView ->
                thisRecyclerView.layoutManager?.also { thisLayoutManager ->
                    // stretch the items to share the available width when it exceeds the designed item width
                    val parentWidth = thisLayoutManager.width
                    var designWidth = holder.itemView.layoutParams.width

                    val paddingWidth =
                        parentWidth - (thisRecyclerView.paddingLeft + thisRecyclerView.paddingRight)
                    // Example: a width of 1000 with padding 20+20 gives 960. Over 3 items that is
                    // 320 each, which beats a design width of 200. Subtracting margins of 8+8 then
                    // gives 304. When the share is not larger, the design width is kept.
                    if (paddingWidth / items.count() > designWidth) {
                        designWidth =
                            (paddingWidth / items.count()) - ((
                                    holder.itemLayout
                                        ?.layoutParams
                                        ?.let { it as? ViewGroup.MarginLayoutParams }
                                        ?.leftMargin
                                        ?: 0
                                    ) + (holder.itemLayout
                                ?.layoutParams
                                ?.let { it as? ViewGroup.MarginLayoutParams }
                                ?.rightMargin
                                ?: 0
                                    ))
                    }
                    itemWidth = designWidth
                }
            }
        }
        holder.itemView.layoutParams.width = itemWidth
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiLabelSizeAdapter.ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Kept for `onBindViewHolder`, which only receives the holder and position.
        context = parent.context
        val itemdriverListLayoutView: View = inflater.inflate(LayoutIds.row_label_sizes, parent, false)
        return ImageViewHolder(itemdriverListLayoutView)
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var sizeName: TextView? = null
        var sizeValue: TextView? = null
        var warningImage: ImageView? = null
        var itemLayout: LinearLayoutCompat? = null

        init {
            sizeName = view.findViewById(ResourceIds.sizeName)
            sizeValue = view.findViewById(ResourceIds.sizeValue)
            warningImage = view.findViewById(ResourceIds.warningImage)
            itemLayout = view.findViewById(ResourceIds.itemLayout)
        }
    }

    fun selectLabelSizeItem(selectedPrintableBox: PrintableBox?) {
        // `find` returns null when nothing matches, and `indexOf(null)` then yields -1.
        var position = items.indexOf(
            items.find {
                it.isLabelSizeEqual(selectedPrintableBox)
            }
        )
        if (position == -1) {
            position = items.indexOf(items.find {
                it.opsPrinterDevice == null
            })
        }
        if (position != -1) {
            selectedIndex = position
            notifyDataSetChanged()
            // The posted scroll reads `selectedIndex` when it runs 200 ms later, so a selection
            // change in between changes its target.
            Handler().postDelayed({
                parent?.smoothScrollToPosition(
                    selectedIndex
                )
            }, 200)
        }
    }

    /**
     * Pairs the selected row with the given device as an alternative. It does nothing when that
     * row is a non-alternative already on the device's first tray. Otherwise it first unpairs
     * other alternative rows on that tray, so one tray backs at most one alternative row.
     */
    fun updateLabelSizeItemsAsAlternative(opsPrinterDevice: OpsPrinterDevice) {
        val tray = opsPrinterDevice.trays.firstOrNull()
        // Trays are compared by the id of the first tray only. Two devices without trays compare
        // equal here.
        val shouldReset =
            items[selectedIndex].isAlternative || items[selectedIndex].opsPrinterDevice?.trays?.firstOrNull()?.id != tray?.id
        if (!shouldReset) {
            return
        }
        items.forEach {
            if (it.isAlternative &&
                it.opsPrinterDevice?.trays?.firstOrNull()?.id == tray?.id
            ) {
                it.opsPrinterDevice = null
            }
        }
        items[selectedIndex].opsPrinterDevice = opsPrinterDevice
        items[selectedIndex].isAlternative = true
        notifyDataSetChanged()
    }

    /**
     * Merges pairings from `newItems` into existing rows matched by label size. New items with no
     * matching row are ignored, and the selected row then takes `opsPrinterDevice`.
     */
    fun updateLabelSizeItemsAsAssigned(
        newItems: List<LabelSizeItem>,
        opsPrinterDevice: OpsPrinterDevice?,
    ) {
        newItems.forEach { newItem ->
            items.find { oldItem ->
                oldItem.isLabelSizeEqual(newItem)
            }?.also { oldItem ->
                val tray = opsPrinterDevice?.trays?.firstOrNull()
                val shouldUpdate = oldItem.isAlternative && newItem.opsPrinterDevice == null
                // Skips the copy only when an alternative row would lose its device and that row's
                // tray differs from the given device's tray. Example: if the row is alternative on
                // tray A, the new item has no device and the given tray is B, tray A is kept.
                val shouldNotUpdate = shouldUpdate &&
                    oldItem.opsPrinterDevice?.trays?.firstOrNull()?.id != tray?.id

                if (!shouldNotUpdate) {
                    oldItem.opsPrinterDevice = newItem.opsPrinterDevice
                    oldItem.isAlternative = newItem.isAlternative
                }
            }
        }
        // This runs after the merge and before the overwrite below. The selected row becomes
        // alternative exactly when the merge left it without a device.
        items[selectedIndex].isAlternative =
            items[selectedIndex].opsPrinterDevice == null
        items[selectedIndex].opsPrinterDevice = opsPrinterDevice
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClicked()
    }

    /**
     * As a data class, equality also compares the mutable device and flag, so label-size matching
     * goes through `isLabelSizeEqual` instead.
     */
    data class LabelSizeItem(
        val printableBox: PrintableBox,
        var opsPrinterDevice: OpsPrinterDevice? = null,
        var isAlternative: Boolean = false,
    ) {
        fun isLabelSizeEqual(other: LabelSizeItem): Boolean {
            return isLabelSizeEqual(other.printableBox)
        }

        fun isLabelSizeEqual(other: PrintableBox?): Boolean {
            return this.printableBox.isEqualByLabelSize(other)
        }
    }
}
