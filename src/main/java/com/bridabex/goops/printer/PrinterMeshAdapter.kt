/*
 * Binds one settings row per printer tray in a RecyclerView, where the user picks the tray's
 * sensor type, head resolution, label size and allowed scanner barcode types, and chooses which
 * tray is the default for custom labels, prepping and labeling. The caller fills items with
 * PrinterMesh wrappers around Tray objects, and each spinner, switch and the barcode popup writes
 * its choice straight back into the matching Tray. Defaults stay unique among trays with the same
 * label size: when a tray claims a default or gets a new size, the handle* methods clear that flag
 * on the other trays with the same assigned size and rebind their rows. setStatuses supplies a
 * list used to name and colour tray titles. The onBind flag marks when a bind is running, so
 * switch updates made during binding do not move defaults.
 */
package com.bridabex.goops.printer

import com.bridabex.goops.database.kiosk.NomeLabelSizes
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.barcode3.BarcodeType
import app.label4.LabelInfo
import com.bridabex.goops.printer.PrinterStatusHolder
import app.label7.TagFilter
import app.printer2.PrinterConfig.LabelType
import app.resources.ColorIds as AppResourceIds

import com.bridabex.goops.R
import com.bridabex.goops.adapters.HeaderItem
import com.bridabex.goops.adapters.PrinterLabelSizeAdapter
import com.bridabex.goops.adapters.SizeIdPair
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ModuleRegistry
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.printer.OpsPrinterDevice.Tray
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.buildLabelSizeText
import com.bridabex.goops.utilities.getDisplayWidthForUnit

/**
 * The context is replaced by the parent's context in onCreateViewHolder, so later getString and
 * drawable lookups use the RecyclerView's context.
 */
class PrinterMeshAdapter(
    var context: Context,
    var printerMeshListener: PrinterMeshListener?,
    val mode: ConnectionResultFragment.Mode?
) :
    RecyclerView.Adapter<PrinterMeshAdapter.PrinterMeshViewHolder>() {

    /**
     * True only while onBindViewHolder runs. Setting a switch's isChecked during binding calls the
     * listener left on that holder by its previous bind, and checking this flag stops that call
     * from claiming a default.
     */
    private var onBind = false
    /**
     * Entries are matched to trays by comparing firstValue with the tray id as doubles. When this
     * is null or has no match, the title falls back to the plain tray name in the primary colour.
     */
    private var statusList: List<TagFilter?>? = null
    /**
     * Row order is adapter position. Every listener indexes this list with the holder's
     * bindingAdapterPosition.
     */
    var items: ArrayList<PrinterMesh> = arrayListOf()
    /**
     * Licenses are read once when the adapter is built, so the feature flags below stay fixed for
     * the adapter's lifetime.
     */
    val licensingInfo: LicensingModuleConfiguration? = LicensingInfo.getLicenses(context)
    private val isPreppingEnabled = licensingInfo?.prepping?.isEnabled() ?: false
    private val isLabelingEnabled = licensingInfo?.labeling?.isEnabled() ?: false
    private val isPricingEnabled = PricingGate.isPricingEnabled(licensingInfo)
    private val isTimersEnabled = licensingInfo?.timers?.isEnabled() ?: false
    /**
     * Chooses between module names and string resources for the prepping and labeling row texts.
     */
    val readTimersFromPortal = AppSettings.readTimersFromPortal()
    /**
     * Shared by all rows. It holds the selection of whichever row was bound or changed last.
     */
    private var allBarcodeTypes: List<BarcodeType>? = null

    /**
     * Nullable, and compared with == true later, so a missing license hides the custom labels row.
     */
    private val isCustomLabelsEnabled = licensingInfo?.customLabels?.isEnabled()

    inner class PrinterMeshViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val printerResolutionLayout = itemView.findViewById<LinearLayout>(R.id.printerResolutionLayout)
        val printerAllowedBarcodeTypesLayout = itemView.findViewById<LinearLayout>(R.id.printerAllowedBarcodeTypesLayout)
        val sensorTypeSpinner = itemView.findViewById<Spinner>(R.id.sensorTypeSpinner)
        val printerResolutionSpinner = itemView.findViewById<Spinner>(R.id.printerResolutionSpinner)
        val printerAllowedBarcodeTypeTextView = itemView.findViewById<TextView>(R.id.printerAllowedBarcodeTypesTextView)
        val labelSizeSpinner = itemView.findViewById<Spinner>(R.id.labelSizeSpinner)
        val info = itemView.findViewById<ImageView>(R.id.info)
        val title = itemView.findViewById<TextView>(R.id.title)
        val customLabelsLayout = itemView.findViewById<LinearLayout>(R.id.customLabelsLayout)
        val customLabelsText = itemView.findViewById<TextView>(R.id.customLabelsText)
        val customLabelsValue = itemView.findViewById<SwitchCompat>(R.id.customLabelsValue)
        val preppingValue = itemView.findViewById<SwitchCompat>(R.id.preppingValue)
        val preppingLayout = itemView.findViewById<LinearLayout>(R.id.preppingLayout)
        val labelingLayout = itemView.findViewById<LinearLayout>(R.id.labelingLayout)
        val labelingValue = itemView.findViewById<SwitchCompat>(R.id.labelingValue)
        val preppingText = itemView.findViewById<TextView>(R.id.preppingText)
        val labelingText = itemView.findViewById<TextView>(R.id.labelingText)
    }

    /**
     * One row of the list. The tray is the object that gets changed in place, and the size and
     * sensor lists feed the row's spinners.
     */
    class PrinterMesh(
        val tray: Tray,
        var sensorTypes: List<LabelType>,
        var allSizes: List<LabelInfo>,
        var supportsChangingDPI: Boolean? = false,
        var selectedBarcodeScannerTypes: List<BarcodeType>? = null,
        var allowedScannerBarcodeTypes: List<BarcodeType>? = null
    ) {
        /**
         * -1 until a bind finds the tray's value in a spinner. The listeners compare against these
         * positions so they skip rebinding when nothing changed. currentLabelSizePosition is set
         * only by the label size listener.
         */
        var currentSensorTypePosition = -1
        var currentHeadResolutionPosition = -1
        var currentLabelSizePosition = -1

        // Alias for selectedBarcodeScannerTypes
        var selectedScannerBarcodeTypes: List<BarcodeType>?
            get() = selectedBarcodeScannerTypes
            set(value) {
                selectedBarcodeScannerTypes = value
            }
        override fun toString(): String {
            // The row's text form is the tray's own text form.
            return "$tray"
        }
    }

    /**
     * checkStatus is called with the tray after its assigned size is set or cleared. onClickInfo
     * is called from the row's info icon.
     */
    interface PrinterMeshListener {
        fun checkStatus(brotherPrinterTray: Tray)
        fun onClickInfo()
    }

    /**
     * The default switches can only be used while the tray has a label size. The label size
     * listener turns them off for the header choice and on for a real size.
     */
    internal fun enableDisableDefaultToggles(holder: PrinterMeshViewHolder, isEnabled: Boolean) {
        holder.customLabelsValue?.isEnabled = isEnabled
        holder.preppingValue?.isEnabled = isEnabled
        holder.labelingValue?.isEnabled = isEnabled
    }

    /**
     * Null gives the label of BarcodeType.All, and an empty list gives an empty string. The list
     * passed in is changed by removeDuplicateInputs, so callers hand in a copy made with
     * toMutableList. Example: [UPCA, EAN_13, RSS_14] loses EAN_13 and becomes "UPC/EAN, GS1".
     */
    internal fun getAllowedBarcodeDisplayString(allowedScannerBarcodeTypes: MutableList<BarcodeType>?): String {
        if (allowedScannerBarcodeTypes == null) return BarcodeType.All.label

        // Types that map to one shared name below are reduced to a single entry first, so a name
        // such as "UPC/EAN" is shown once.
        removeDuplicateInputs(allowedScannerBarcodeTypes)

        return allowedScannerBarcodeTypes.joinToString(", ") {
            when (it) {
                BarcodeType.UPCA,
                BarcodeType.EAN_8,
                BarcodeType.EAN_13 -> "UPC/EAN"
                BarcodeType.RSS_14 -> "GS1"
                BarcodeType.CompositeCC_A_EAN_128,
                BarcodeType.CompositeCC_B_EAN_128,
                BarcodeType.CompositeCC_C_EAN_128,
                BarcodeType.ISBT_128 -> "Code 128"
                else -> it.label
            }
        }
    }

    /**
     * Runs after the tray at position has claimed the custom-labels default. Any other tray with
     * the same assigned size loses that flag. The loop goes over a copy of items, and every other
     * row is notified whether or not its flag changed.
     */
    private fun handleCustomLabelsDefaultSelection(position: Int) {
        val item = items[position]
        // Create a copy of the list and iterate over it
        items.toList().forEachIndexed { index, printerMesh ->
            if (index != position) {
                if (item.tray.assignedLabelSize == printerMesh.tray.assignedLabelSize && item.tray.isDefaultForCustomLabels) {
                    printerMesh.tray.isDefaultForCustomLabels = false
                }
                // Rebinding sets the other rows' switches from their trays. This runs with onBind
                // true, so it cannot start another claim.
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Called when a tray gets a new label size. Example: tray 1 holds the labeling default and
     * picks the size tray 0 already uses, so tray 0 loses its labeling default and keeps any
     * default that tray 1 does not hold.
     */
    internal fun handleDefaultSize(position: Int) {
        // Other trays with the same size lose the defaults this tray holds
        val item = items[position]
        items.toList().forEachIndexed { index, printerMesh ->
            if (index != position) {
                if (item.tray.assignedLabelSize == printerMesh.tray.assignedLabelSize) {
                    if (item.tray.isDefaultForCustomLabels) {
                        printerMesh.tray.isDefaultForCustomLabels = false
                    }

                    if (item.tray.isDefaultForPrepping) {
                        printerMesh.tray.isDefaultForPrepping = false
                    }

                    if (item.tray.isDefaultForLabeling) {
                        printerMesh.tray.isDefaultForLabeling = false
                    }
                }
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Same pattern as the custom-labels case, but for the labeling default.
     */
    private fun handleLabelingDefaultSelection(position: Int) {
        val item = items[position]
        // Create a copy of the list and iterate over it
        items.toList().forEachIndexed { index, printerMesh ->
            if (index != position) {
                if (item.tray.assignedLabelSize == printerMesh.tray.assignedLabelSize && item.tray.isDefaultForLabeling) {
                    printerMesh.tray.isDefaultForLabeling = false
                }
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Same pattern as the custom-labels case, but for the prepping default.
     */
    private fun handlePreppingDefaultSelection(position: Int) {
        val item = items[position]
        // Create a copy of the list and iterate over it
        items.toList().forEachIndexed { index, printerMesh ->
            if (index != position) {
                if (item.tray.assignedLabelSize == printerMesh.tray.assignedLabelSize && item.tray.isDefaultForPrepping) {
                    printerMesh.tray.isDefaultForPrepping = false
                }
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Changes the list in place. The three has* flags are read before any removal, so each
     * decision is based on the list as it was passed in.
     */
    private fun removeDuplicateInputs(allowedScannerBarcodeTypes: MutableList<BarcodeType>) {
        // UPC-A, EAN-8 and EAN-13 share one display name, as do the Code 128 variants,
        // so only one type of each group is kept
        val hasUPCA = allowedScannerBarcodeTypes.contains(BarcodeType.UPCA)
        val hasEAN8 = allowedScannerBarcodeTypes.contains(BarcodeType.EAN_8)
        val hasEAN13 = allowedScannerBarcodeTypes.contains(BarcodeType.EAN_13)
        
        // If both UPC-A and EAN-8 are in the list, remove EAN-8 (keep UPC-A)
        if (hasUPCA && hasEAN8) {
            allowedScannerBarcodeTypes.remove(BarcodeType.EAN_8)
        }
        
        // EAN-13 goes if UPC-A or EAN-8 is in the list
        if (hasEAN13 && (hasUPCA || hasEAN8)) {
            allowedScannerBarcodeTypes.remove(BarcodeType.EAN_13)
        }
        
        // Also remove duplicate Code128 variants if multiple exist
        val code128Variants = setOf(
            BarcodeType.Code128,
            BarcodeType.CompositeCC_A_EAN_128,
            BarcodeType.CompositeCC_B_EAN_128,
            BarcodeType.CompositeCC_C_EAN_128,
            BarcodeType.ISBT_128
        )
        // List order decides which variant survives. Example: [ISBT_128, Code128] keeps ISBT_128
        // and drops Code128.
        val existingVariants = allowedScannerBarcodeTypes.filter { it in code128Variants }
        if (existingVariants.size > 1) {
            // Keep the first one, remove the rest
            val firstVariant = existingVariants.first()
            allowedScannerBarcodeTypes.removeAll { it in code128Variants && it != firstVariant }
        }
    }

    /**
     * One row per tray wrapper.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    internal fun removeRedOutline(holder: PrinterMeshViewHolder) {
        // Restores the normal spinner background, meaning no missing-size warning.
        holder.labelSizeSpinner?.background = ContextCompat.getDrawable(context,
            R.drawable.printer_connection_spinner_bg
        )
    }

    private fun setRedOutline(holder: PrinterMeshViewHolder) {
        holder.labelSizeSpinner?.background = ContextCompat.getDrawable(context,
            R.drawable.printer_connection_spinner_bg_red
        )
    }

    /**
     * The warning depends on the whole adapter and not on this row. Other rows only update their
     * outline when they are rebound.
     */
    internal fun setRemoveRedOutline(holder: PrinterMeshViewHolder) {
        if (!hasSideWithLabelSize()) {
            setRedOutline(holder)
        } else {
            removeRedOutline(holder)
        }
    }

    /**
     * True as soon as any tray has an assigned size. An empty items list gives false.
     */
    fun hasSideWithLabelSize(): Boolean {
        for (i in items.indices) {
            val item = items.get(i)
            if (item.tray.assignedLabelSize != null) {
                return true
            }
        }
        return false
    }

    /**
     * A status change can touch any title, so every row is rebound.
     */
    fun setStatuses(statusList: List<TagFilter?>?) {
        this.statusList = statusList
        notifyDataSetChanged()
    }

    /**
     * Opens a dropdown list under the row's barcode text view. Each call builds a new PopupWindow
     * and a new ScannerBarcodeTypesAdapter, which is seeded with the current selection. Selection
     * changes are passed to onSelectionChange as they happen.
     */
    private fun showMultiSelectDialog(
        context: Context,
        barcodeTypes: List<BarcodeType>,
        selectedBarcodeTypes: List<BarcodeType>,
        holder: PrinterMeshViewHolder,
        onSelectionChange: (List<BarcodeType>) -> Unit
    ) {
        // Inflate the custom layout for the popup
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.multi_select_dropdown, null)

        // Get RecyclerView from the popup layout
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.barcodeTypeRecyclerView)

        // Create the adapter and pass the selection callback
        val adapter = ScannerBarcodeTypesAdapter(barcodeTypes, selectedBarcodeTypes) { selectedItems ->
            if (selectedItems != null) {
                onSelectionChange(selectedItems) // Pass selected items back to the caller
            }
        }

        // Set up the RecyclerView with a LinearLayoutManager
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Create and configure the PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            holder.printerAllowedBarcodeTypeTextView?.measuredWidth ?: WRAP_CONTENT, // Match the width of the TextView
            WRAP_CONTENT,           // Let the height adjust to content
            true                    // Focusable to handle outside touches
        )

        // Show the PopupWindow below the TextView that triggered the dropdown
        popupWindow.showAsDropDown(holder.printerAllowedBarcodeTypeTextView)
    }

    /**
     * Rebuilds the row's three spinner adapters, its listeners and its visible state on every
     * bind. The listeners are attached before the adapters and the initial selections, so
     * selections made here reach the new listeners.
     */
    override fun onBindViewHolder(holder: PrinterMeshViewHolder, position: Int) {
        onBind = true
        // The item is taken from bindingAdapterPosition, which is also the index every listener
        // below uses.
        val item = items[holder.bindingAdapterPosition]
        // Spinner positions 0 and 1 stand for 203 and 300. The resolution listener and the
        // selection code further down rely on this order.
        val printerResolutionAdapter = ArrayAdapter<Int>(
            context,
            R.layout.printer_connection_spinner_selected_item,
            arrayListOf(203, 300)
        )

        // The resolution row is shown only when supportsChangingDPI is exactly true, so null hides
        // it.
        if (item.supportsChangingDPI == true) {
            holder.printerResolutionLayout?.visibility = View.VISIBLE
        }
        else {
            holder.printerResolutionLayout?.visibility = View.GONE
        }

        // The barcode row needs a list of allowed types to choose from. Without one it is hidden.
        if (item.allowedScannerBarcodeTypes != null) {
            holder.printerAllowedBarcodeTypesLayout?.visibility = View.VISIBLE
        }
        else {
            holder.printerAllowedBarcodeTypesLayout?.visibility = View.GONE
        }

        // Spinner position i is sensorTypes[i]. The sensor listener relies on this to map a
        // selection back to a type.
        val sensorTypeLabels = item.sensorTypes.map { it.label }
        val sensorTypeAdapter = ArrayAdapter<String>(
            context, R.layout.printer_connection_spinner_selected_item, sensorTypeLabels
        )

        // Sizes offered for this tray; continuous media skips RFID sizes and label type 1
        // and keeps one size per display width and label type
        var availableSizes = if (item.tray.labelType == LabelType.CONTINUOUS) {
            // Continuous media drops RFID sizes and label type 1. It then keeps the first size for
            // each (display width, label type) pair. Example: two sizes that both show width 2
            // with type 0 collapse to the earlier one. If sortLabelSizes returns null, the
            // deduplicated list is used as is.
            val uniqueSizes = ArrayList(
                item.allSizes.filter { it._getLabelType() != 1 && it._getIsRfid() != true }
            )
            .filter { it._getLabelType() != 1 && it._getIsRfid() != true }
            .groupBy { listOf(it.getDisplayWidthForUnit(), it._getLabelType()) }
            .map { it.value.first() }
            // sortLabelSizes is asked for the continuous ordering. When it returns null, the
            // deduplicated order is kept.
            ArrayList(Utilities.sortLabelSizes(uniqueSizes, true) ?: uniqueSizes)
        } else {
            // Media that is not continuous offers every size of the tray, sorted in the other
            // mode.
            val sizes = ArrayList(item.allSizes)
            ArrayList(Utilities.sortLabelSizes(sizes, false) ?: sizes)
        }

        // Null when the tray has no sensor type yet. It is passed on to shape the size text.
        val selectionType = item.tray.labelType?.label
        // Each size is shown with its id kept beside it. The label size listener finds the chosen
        // size by this id and not by its index.
        val displaySizes = ArrayList(
            availableSizes.map { SizeIdPair(buildLabelSizeText(it, selectionType, null, null), it._getId()) }
        )

        // The header sits at index 0, so real sizes start at spinner position 1, and picking the
        // header means no size.
        displaySizes.add(
            0,
            HeaderItem(context.getString(R.string.select_size))
        )

        // The last argument is true only when the printer has a single tray.
        val labelSizeAdapter = PrinterLabelSizeAdapter(
            context,
            displaySizes,
            items.size == 1
        )

        sensorTypeAdapter.setDropDownViewResource(R.layout.printer_connection_drop_down)
        printerResolutionAdapter.setDropDownViewResource(R.layout.printer_connection_drop_down)
        labelSizeAdapter.setDropDownViewResource(R.layout.printer_connection_drop_down)

        // The sensor type also decides which sizes the row offers (see availableSizes), so a
        // changed sensor needs a rebind.
        holder.sensorTypeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                selectedSpinnerPosition: Int,
                l: Long
            ) {
                AppLogger.logMessage("User changed sensor for sensor (0 is left, 1 is right): ${holder.bindingAdapterPosition} ")
                // bindingAdapterPosition is NO_POSITION while the holder is not bound to an adapter
                // position, and indexing items with it would throw.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) { // safety check
                    // Stores the chosen type on the tray, so the next bind rebuilds the size list
                    // from it.
                    items[holder.bindingAdapterPosition].tray.labelType =
                        items[holder.bindingAdapterPosition].sensorTypes[selectedSpinnerPosition]
                    AppLogger.logMessage("User changed sensor to: ${items[holder.bindingAdapterPosition].sensorTypes[selectedSpinnerPosition]} ")

                    // Rebinds only when the spinner differs from the position the last bind
                    // restored. The selection made during bind therefore does not loop.
                    if (items.get(holder.bindingAdapterPosition).currentSensorTypePosition != selectedSpinnerPosition) {
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // Position 0 is 203 and any other position is 300, matching the two-entry adapter.
        holder.printerResolutionSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?, selectedSpinnerPosition: Int, l: Long
            ) {
                AppLogger.logMessage("User changed printer resolution (0 is 203, 1 is 300): ${holder.bindingAdapterPosition} ")
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) { // safety check
                    val item = items[holder.bindingAdapterPosition]
                    val selectedResolution = if (selectedSpinnerPosition == 0) 203 else 300
                    item.tray.headResolution = selectedResolution
                    AppLogger.logMessage("User changed DPI to: ${selectedResolution} ")

                    // Rebinds only on a real change. This also avoids a loop with the setSelection
                    // made during binding.
                    if (item.currentHeadResolutionPosition != selectedSpinnerPosition) {
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // The allowed types are the choices offered. Each change stores a copy of the chosen list
        // on the row, refreshes the text and rebinds the row.
        holder.printerAllowedBarcodeTypeTextView?.setOnClickListener {

            // The allowed types are offered as choices, and this row's stored selection is
            // passed as the current selection.
            showMultiSelectDialog(
                context,
                items[holder.bindingAdapterPosition].allowedScannerBarcodeTypes ?: listOf(),
                items[holder.bindingAdapterPosition].selectedScannerBarcodeTypes ?: listOf(),
                holder,
                onSelectionChange = { selectedItems ->
                    AppLogger.logMessage("User changed barcode types to:$selectedItems")

                    val item = items[holder.bindingAdapterPosition]
                    item.selectedScannerBarcodeTypes = ArrayList(selectedItems)
                    allBarcodeTypes = selectedItems
                    holder.printerAllowedBarcodeTypeTextView.text = getAllowedBarcodeDisplayString(selectedItems.toMutableList())
                    notifyItemChanged(holder.bindingAdapterPosition)

                }
            )
        }

        holder.info?.setOnClickListener {
            // Handling of the info icon is left entirely to the listener.
            printerMeshListener?.onClickInfo()
        }
        // Picking the header clears the tray's size. Picking a size assigns it, and the tray is
        // passed to checkStatus in both cases.
        holder.labelSizeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                selectedSpinnerPosition: Int,
                l: Long
            ) {
                // Guard against invalid adapter positions
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // The spinner position indexes the displaySizes list built in this same bind,
                    // which the spinner's adapter was made from.
                    val selectedItem = displaySizes[selectedSpinnerPosition]

                    val item = items[holder.bindingAdapterPosition]
                    when (selectedItem) {
                        is HeaderItem -> {
                            // With no size, the default switches are disabled. The outline turns
                            // red only if no tray has a size left.
                            item.tray.assignedLabelSize = null
                            printerMeshListener?.checkStatus(item.tray)
                            setRemoveRedOutline(holder)
                            enableDisableDefaultToggles(holder, false)
                        }

                        is SizeIdPair -> {
                            // The size is found by id among this bind's availableSizes. If nothing
                            // matches, or the match is not a NomeLabelSizes, the tray ends up with
                            // a null size.
                            item.tray.assignedLabelSize =
                                availableSizes.firstOrNull { it._getId() == selectedItem.id } as? NomeLabelSizes
                            printerMeshListener?.checkStatus(item.tray)
                            removeRedOutline(holder)
                            
                            // Defaults are handed over only when the size position actually
                            // changed, so restoring a selection does not clear other trays'
                            // defaults again.
                            if (item.currentLabelSizePosition != selectedSpinnerPosition) {
                                item.currentLabelSizePosition = selectedSpinnerPosition
                                handleDefaultSize(holder.bindingAdapterPosition)
                            }
                            
                            enableDisableDefaultToggles(holder, true)
                        }
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // With a single tray the title is hidden, since there is nothing to tell apart.
        if (items.size > 1) {
            holder.title?.visibility = View.VISIBLE
            // Ids are compared as doubles. Example: a tray id of 1 matches a firstValue that
            // converts to 1.0. A tray id that does not parse as a number never matches.
            val statusItem = statusList?.find {
                it?.firstValue?.toDouble() == items[holder.bindingAdapterPosition].tray.id.toString().toDoubleOrNull()
            }
            if (statusItem != null) {
                val item = items[holder.bindingAdapterPosition].tray
                // Looked up by the tray id as a Double, with 24 used when no entry exists. The
                // returned pair gives the status text first and the text colour second.
                val width = PrinterStatusHolder.statuses[item.id.toString().toDoubleOrNull()] ?: 24
                val statuses = Utilities.getBohaPrinterStatus(context, width)
                // The title is the tray name followed by the status text in parentheses.
                val originalText = "${OpsPrinterDevice.getTrayName(item.trayType, position = holder.bindingAdapterPosition)} (${statuses.first})"
                holder.title?.text = originalText
                holder.title?.setTextColor(statuses.second)
            } else {
                // Without a status, the tray name is built with a null tray type.
                holder.title?.text = OpsPrinterDevice.getTrayName(null, position = holder.bindingAdapterPosition)
                holder.title?.setTextColor(ContextCompat.getColor(context, AppResourceIds.colorPrimary))
            }
        } else {
            holder.title?.visibility = View.GONE
        }

        // The adapters are attached after the listeners, so the selections below go through the
        // new listeners.
        holder.sensorTypeSpinner?.adapter = sensorTypeAdapter
        holder.printerResolutionSpinner?.adapter = printerResolutionAdapter
        holder.labelSizeSpinner?.adapter = labelSizeAdapter

        // indexOf gives -1 when the tray's type is not offered. In that case the spinner's
        // selection is left as it is.
        if (item.tray.labelType != null) {
            item.currentSensorTypePosition = item.sensorTypes.indexOf(item.tray.labelType)
            if (item.currentSensorTypePosition != -1) {
                holder.sensorTypeSpinner?.setSelection(item.currentSensorTypePosition)
            }
        }

        if (item.tray.headResolution != null) {
            // 203 maps to position 0, and any other stored resolution maps to position 1.
            item.currentHeadResolutionPosition = if (item.tray.headResolution == 203) 0 else 1
            holder.printerResolutionSpinner?.setSelection(item.currentHeadResolutionPosition)
        }

        // A row with no selection starts as All. The null check means the All shown here ends up
        // stored on the tray wrapper.
        if (item.selectedScannerBarcodeTypes == null) {
            item.selectedScannerBarcodeTypes = arrayListOf(BarcodeType.All)
        }
        // A copy is passed because getAllowedBarcodeDisplayString removes entries from its
        // argument.
        holder.printerAllowedBarcodeTypeTextView?.text = getAllowedBarcodeDisplayString(item.selectedScannerBarcodeTypes?.toMutableList())
        allBarcodeTypes = item.selectedScannerBarcodeTypes

        // Set initial selection based on assigned size
        if (item.tray.assignedLabelSize != null) {
            // The position is found through the size id. If the assigned size is not in this row's
            // list, no selection is made.
            val assignedItem = displaySizes.find { it is SizeIdPair && it.id == item.tray.assignedLabelSize?.id }
            val pos = assignedItem?.let { displaySizes.indexOf(it) } ?: -1
            if (pos != -1) holder.labelSizeSpinner?.setSelection(pos)
        } else {
            // If no tray has a size yet, this is the first tray and there's only 1 size + header, select that size
            val hasAnyAssignedSize = items.any { it.tray.assignedLabelSize != null }
            // Example: displaySizes of [header, one size] has size 2, so on the first row, with no
            // tray holding a size, that single size is selected.
            val shouldAutoSelect = (holder.bindingAdapterPosition == 0 && displaySizes.size == 2 && !hasAnyAssignedSize)
            
            if (shouldAutoSelect) {
                val firstSize = displaySizes.find { it !is HeaderItem }
                if (firstSize != null) {
                    val pos = displaySizes.indexOf(firstSize)
                    holder.labelSizeSpinner?.setSelection(pos)
                }
            } else {
                 // Clear the selection
                 holder.labelSizeSpinner?.setSelection(-1)
            }
        }

        // Runs after the selection is restored, so the outline reflects the sizes the trays hold
        // at this point.
        setRemoveRedOutline(holder)

        // The switch shows the tray's flag. Turning it on claims the custom-labels default only
        // outside binding and only when the tray has a size. Turning it off clears the flag at any
        // time.
        if (isCustomLabelsEnabled == true) {
            holder.customLabelsLayout?.visibility = View.VISIBLE
            holder.customLabelsText?.text = ModuleRegistry.getModuleName(3)
            holder.customLabelsValue?.isChecked = items[holder.bindingAdapterPosition].tray.isDefaultForCustomLabels
            holder.customLabelsValue?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) { // only user changes, not binding, move the default
                    if (!onBind && items[holder.bindingAdapterPosition].tray.assignedLabelSize != null) {
                        items[holder.bindingAdapterPosition].tray.isDefaultForCustomLabels = true
                        handleCustomLabelsDefaultSelection(holder.bindingAdapterPosition)
                    }
                } else {
                    items[holder.bindingAdapterPosition].tray.isDefaultForCustomLabels = false
                }
            }
        } else {
            holder.customLabelsLayout?.visibility = View.GONE
        }

        // Set before the new listener is attached, so any listener this call triggers is the one
        // left from the holder's previous bind.
        holder.preppingValue?.isChecked =
            items[holder.bindingAdapterPosition].tray.isDefaultForPrepping
        holder.preppingValue?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!onBind && items[holder.bindingAdapterPosition].tray.assignedLabelSize != null) {
                    items[holder.bindingAdapterPosition].tray.isDefaultForPrepping = true
                    handlePreppingDefaultSelection(holder.bindingAdapterPosition)
                }
            } else {
                items[holder.bindingAdapterPosition].tray.isDefaultForPrepping = false
            }
        }

        // Four cases: prepping and timers both on shows the row, with the text chosen by
        // readTimersFromPortal; both off hides it; prepping alone shows the module name; timers
        // alone show a timers text only when timers are not read from the portal.
        if (isPreppingEnabled && isTimersEnabled) {
            holder.preppingLayout?.visibility = View.VISIBLE
            if (readTimersFromPortal) {
                holder.preppingText?.text = ModuleRegistry.getModuleName(1)
            } else {
                holder.preppingText?.text = context.getString(R.string.settings_prepping_timers)
            }
        } else if ((!isPreppingEnabled && !isTimersEnabled)) {
            holder.preppingLayout?.visibility = View.GONE
        } else if (isPreppingEnabled) {
            holder.preppingLayout?.visibility = View.VISIBLE
            holder.preppingText?.text = ModuleRegistry.getModuleName(1)
        } else { // timers enabled without prepping
            if (readTimersFromPortal) {
                holder.preppingLayout?.visibility = View.GONE
            } else {
                holder.preppingLayout?.visibility = View.VISIBLE
                holder.preppingText?.text = context.getString(R.string.timers)
            }
        }

        // Same claim rules as the custom-labels switch, applied to the labeling default.
        holder.labelingValue?.isChecked =
            items[holder.bindingAdapterPosition].tray.isDefaultForLabeling
        holder.labelingValue?.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) { // only user changes, not binding, move the default
                if (!onBind && items[holder.bindingAdapterPosition].tray.assignedLabelSize != null) {
                    items[holder.bindingAdapterPosition].tray.isDefaultForLabeling = true
                    handleLabelingDefaultSelection(holder.bindingAdapterPosition)
                }
            } else {
                items[holder.bindingAdapterPosition].tray.isDefaultForLabeling = false
            }
        }

        // The labeling row's text joins the names of every enabled feature with "/". Example:
        // labeling and pricing on with portal timers off gives two names joined as "A/B".
        val labellingArray = ArrayList<String>()
        if (isLabelingEnabled) {
            labellingArray.add(ModuleRegistry.getModuleName(8))
        }
        if (isPricingEnabled) {
            labellingArray.add(ModuleRegistry.getModuleName(30))
        }

        // Timers appear here only when read from the portal. Otherwise the prepping row covers
        // them.
        if (isTimersEnabled && readTimersFromPortal) {
            labellingArray.add(context.getString(R.string.timers))
        }

        // With no feature enabled the row is hidden, even though its switch keeps the tray's
        // labeling flag.
        if (labellingArray.isNotEmpty()) {
            holder.labelingText?.text = labellingArray.joinToString("/")
            holder.labelingLayout?.visibility = View.VISIBLE
        } else {
            holder.labelingLayout?.visibility = View.GONE
        }
        // Cleared at the end of the bind. Any rebind requested by the listeners runs later, in its
        // own bind.
        onBind = false
    }

    /**
     * Creates one holder per inflated row view and switches the adapter's context to the parent's
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterMeshViewHolder {
        val itemView = LayoutInflater.from(parent.context)
        context = parent.context
        return PrinterMeshViewHolder(
            itemView.inflate(
                R.layout.printer_mech_item, parent, false
            )
        )
    }
}
