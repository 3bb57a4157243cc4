/*
 * Lists label sizes as selectable rows and tracks one selected position and one default position.
 * The constructor copies the given labels into its own list and uses the tray to decide whether
 * any row can be the default. Binding writes each row's size text and shows the default marker
 * only on the default row. The selected row gets a green background with white text, and other
 * rows get a white background with black text. Tapping a row stores its position as selected and
 * rebinds every row, so the colours move to it.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.utilities.buildLabelDescription
import com.bridabex.goops.utilities.buildLabelSizeText
import com.bridabex.zylabeling.renderingengine.view.AutoResizeTextView
import app.label4.LabelInfo

class LabelSizeAdapter(
    private val context: Context?,
    labels: List<LabelInfo?>?,
    selectedIndex: Int?,
    listener: LabelSizeAdapter.SizeSelectListener?,
    private var highlightEnabled: Boolean?,
    private var tray: OpsPrinterDevice.Tray?,
    private var showSelectedMark: Boolean?,
) : RecyclerView.Adapter<LabelSizeAdapter.LabelSizeViewHolder>() {

    /**
     * The adapter's own copy of the labels, filled in init; null entries are allowed, and binding
     * skips their rows.
     */
    private var labels: ArrayList<LabelInfo?>? = ArrayList()
    private var selectedIndex: Int? = selectedIndex
    /**
     * Starts equal to the selected index, so the row selected at creation is the only one that can
     * carry the default marker.
     */
    private var defaultIndex: Int? = selectedIndex

    init {
        //if labels not selected set to -1
        if (this.selectedIndex != null && this.selectedIndex == -1) {
            this.selectedIndex = -1
        }
        //if tray has default printer set to index to selected ( used for labeling printing )
        if (this.tray == null || this.tray?.isDefaultForLabeling == false) {
            this.defaultIndex = -1
        }
        // Initialize the labels list
        this.labels = ArrayList<LabelInfo?>(labels ?: ArrayList())
    }

    interface SizeSelectListener {

    }

    fun getListener(): SizeSelectListener? = null

    fun getLabels(): ArrayList<LabelInfo?>? = labels

    fun getSelectedIndex(): Int? = selectedIndex

    /**
     * Reached only from row taps; notifyDataSetChanged rebinds every row because both the old and
     * the new selected rows must change colour.
     */
    private fun setSelectedIndex(index: Int?) {
        this.selectedIndex = index
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return labels?.size ?: 0
    }

    override fun onBindViewHolder(holder: LabelSizeViewHolder, position: Int) {
        if (this.context != null) {
            // A null entry returns before any styling, so a recycled holder keeps whatever it last
            // showed.
            val info = labels?.get(position) ?: return
            //bind text
            val printer = tray
            // With a tray, the text is built with the tray's label type; without one, only the
            // label's description is shown.
            if (printer != null) {
                holder.nameText?.text = buildLabelSizeText(
                    info,
                    printer.labelType?.label,
                    true,
                    true
                )
            } else {
                holder.nameText?.text = buildLabelDescription(
                    info,
                )
            }

            // Example: with defaultIndex 2 and showSelectedMark true, the marker shows on row 2
            // only; if showSelectedMark is null or false, every row hides it.
            if (defaultIndex != null && defaultIndex == position && showSelectedMark == true) {
                holder.defaultText?.visibility = View.VISIBLE
            } else {
                holder.defaultText?.visibility = View.GONE
            }
            //styles by selection ( used for label print task )
            // the unselected style is also applied when the selected row has no default text view
            selectedIndex?.let { index ->
                if (position == index) {
                    holder.sizeLayout?.setBackgroundResource(DrawableResources.rounded_green_corner_background)
                    holder.nameText?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorIds.white
                        )
                    )
                    holder.defaultText?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorIds.white
                        )
                    )
                } else {
                    holder.sizeLayout?.setBackgroundResource(DrawableResources.rounded_green_corner_white_background)
                    applyTextColors(
                        context = context,
                        nameText = holder.nameText,
                        defaultText = holder.defaultText
                    )
                }
            } ?: run {
                // When no index is selected, every row gets the unselected background and text
                // colours.
                holder.sizeLayout?.setBackgroundResource(DrawableResources.rounded_green_corner_white_background)
                applyTextColors(
                    context = context!!,
                    nameText = holder.nameText,
                    defaultText = holder.defaultText
                )
            }
        }
    }

    /**
     * Sets the name and default texts to black, the text colour for unselected rows.
     */
    private fun applyTextColors(
        context: Context,
        nameText: TextView?,
        defaultText: TextView?
    ) {
        if (highlightEnabled == true) {
            nameText?.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.black
                )
            )
            defaultText?.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.black
                )
            )
        } else {
            nameText?.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.black
                )
            )
            defaultText?.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.black
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelSizeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_label_size, parent, false)
        return LabelSizeViewHolder(view)
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class LabelSizeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameText: AutoResizeTextView? = view.findViewById(ResourceIds.itemName)
        val defaultText: AutoResizeTextView? = view.findViewById(ResourceIds.defaultText)
        val sizeLayout: FrameLayout? = view.findViewById(ResourceIds.itemSizeLayout)

        init {
            // Ignores taps while the holder has no position (-1) and taps on the row already
            // selected. For example, with row 1 selected, tapping row 1 does nothing, and tapping
            // row 3 selects 3 and rebinds.
            view.setOnClickListener { inView ->
                if (bindingAdapterPosition > -1) {
                    val position = bindingAdapterPosition
                    val index = this@LabelSizeAdapter.selectedIndex
                    if (index == null || position != index) {
                        setSelectedIndex(bindingAdapterPosition)
                    }
                }
            }
        }
    }
}
