/*
 * Lists barcode types as checkboxes and keeps a mutable selection, which it passes to a callback
 * after every change. Some rows stand for a group. The UPCA row, labelled UPC/EAN, also covers
 * EAN_8 and EAN_13, and the Code128 row also covers ISBT_128 and the three composite EAN_128
 * types, so checking or unchecking either row adds or removes the whole group. All cannot be
 * selected together with any other type, and unchecking is refused when it would leave nothing
 * selected. Each accepted change also records a change date through PathfinderSettingsManager.
 */
package com.bridabex.goops.printer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager

import app.barcode3.BarcodeType

import callbacks.ResultCallback

class ScannerBarcodeTypesAdapter(
    private val barcodeTypes: List<BarcodeType>,
    private val initialSelectedBarcodeTypes: List<BarcodeType>?,
    private val onBarcodeTypeClick: ResultCallback<List<BarcodeType>>
) : RecyclerView.Adapter<ScannerBarcodeTypesAdapter.ViewHolder>() {

    /**
     * The adapter's own working copy of the initial selection; a null initial list starts as an
     * empty selection.
     */
    private val selectedBarcodeTypes = initialSelectedBarcodeTypes?.toMutableList() ?: mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.list_item_multi_select_dropdown, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = barcodeTypes[position]
        holder.checkBox.text =
            if(type == BarcodeType.UPCA) "UPC/EAN" else if (type == BarcodeType.RSS_14) "GS1" else type.label

        // Reset the listener to avoid unintended triggers
        holder.checkBox.setOnCheckedChangeListener(null)

        // Set checkbox state based on the type and selections
        holder.checkBox.isChecked = when (type) {
            // A group row shows as checked when any member of its group is selected, so a
            // selection holding only EAN_13 still checks the UPC/EAN row.
            BarcodeType.UPCA -> selectedBarcodeTypes.contains(type) || selectedBarcodeTypes.contains(BarcodeType.EAN_8) || selectedBarcodeTypes.contains(BarcodeType.EAN_13)
            BarcodeType.Code128 -> selectedBarcodeTypes.contains(type) || selectedBarcodeTypes.contains(BarcodeType.ISBT_128) || selectedBarcodeTypes.contains(BarcodeType.CompositeCC_A_EAN_128) || selectedBarcodeTypes.contains(BarcodeType.CompositeCC_B_EAN_128) || selectedBarcodeTypes.contains(BarcodeType.CompositeCC_C_EAN_128)
            else -> selectedBarcodeTypes.contains(type)
        }

        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (type == BarcodeType.All) {
                    // Clear all selections and add All type
                    selectedBarcodeTypes.clear()
                    selectedBarcodeTypes.add(type)
                    // Update the barcode change date
                    PathfinderSettingsManager.updateBarcodeChangeDate(type)
                } else {
                    // Remove All if it is selected when adding another type
                    if (selectedBarcodeTypes.contains(BarcodeType.All)) {
                        selectedBarcodeTypes.remove(BarcodeType.All)
                        PathfinderSettingsManager.updateBarcodeChangeDate(BarcodeType.All)
                    }
                    // Add type if it is not selected yet
                    if (!selectedBarcodeTypes.contains(type)) {
                        selectedBarcodeTypes.add(type)
                        if (type == BarcodeType.UPCA) {
                            selectedBarcodeTypes.add(BarcodeType.EAN_8)
                            selectedBarcodeTypes.add(BarcodeType.EAN_13)
                        }
                        if (type == BarcodeType.Code128) {
                            selectedBarcodeTypes.add(BarcodeType.ISBT_128)
                            selectedBarcodeTypes.add(BarcodeType.CompositeCC_A_EAN_128)
                            selectedBarcodeTypes.add(BarcodeType.CompositeCC_B_EAN_128)
                            selectedBarcodeTypes.add(BarcodeType.CompositeCC_C_EAN_128)
                        }
                        // Update the barcode change date
                        PathfinderSettingsManager.updateBarcodeChangeDate(type)
                    }
                }
            } else {
                // Ensure at least one barcode type is always selected
                if (selectedBarcodeTypes.isNotEmpty() && selectedBarcodeTypes.all { it in groupOf(type) }) {
                    // Prevent unchecking the last selected type
                    holder.checkBox.setOnCheckedChangeListener(null)
                    // Example: with only UPCA, EAN_8 and EAN_13 selected, unchecking UPC/EAN finds
                    // every entry inside groupOf(UPCA), so the box is forced back on. The listener
                    // is detached first so this handler does not run again; the rebind from
                    // notifyDataSetChanged attaches it afresh.
                    holder.checkBox.isChecked = true
                } else {
                    // Remove type if unchecked
                    selectedBarcodeTypes.remove(type)
                    if (type == BarcodeType.UPCA) {
                        selectedBarcodeTypes.remove(BarcodeType.EAN_8)
                        selectedBarcodeTypes.remove(BarcodeType.EAN_13)
                    }
                    if (type == BarcodeType.Code128) {
                        selectedBarcodeTypes.remove(BarcodeType.ISBT_128)
                        selectedBarcodeTypes.remove(BarcodeType.CompositeCC_A_EAN_128)
                        selectedBarcodeTypes.remove(BarcodeType.CompositeCC_B_EAN_128)
                        selectedBarcodeTypes.remove(BarcodeType.CompositeCC_C_EAN_128)
                    }
                    // Update the barcode change date
                    PathfinderSettingsManager.updateBarcodeChangeDate(type)
                }
            }
            // Rebinds every row so the All row and the group rows reflect the updated selection.
            notifyDataSetChanged()
            // Passes the adapter's own list object, which later clicks keep changing.
            onBarcodeTypeClick(selectedBarcodeTypes)
        }
    }

    override fun getItemCount(): Int = barcodeTypes.size

    /**
     * Lists the types that stand together with a given type, used to decide whether unchecking
     * would empty the selection; any other type forms a group of one.
     */
    private fun groupOf(type: BarcodeType): List<BarcodeType> = when (type) {
        BarcodeType.UPCA -> listOf(BarcodeType.UPCA, BarcodeType.EAN_8, BarcodeType.EAN_13)
        BarcodeType.Code128 -> listOf(BarcodeType.Code128, BarcodeType.ISBT_128, BarcodeType.CompositeCC_A_EAN_128, BarcodeType.CompositeCC_B_EAN_128, BarcodeType.CompositeCC_C_EAN_128)
        else -> listOf(type)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(ResourceIds.barcodeType)
    }
}
