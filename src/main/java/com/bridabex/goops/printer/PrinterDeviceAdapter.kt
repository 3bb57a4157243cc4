/*
 * Lists printer devices in a RecyclerView, one row per PrinterTray, showing the first tray's name,
 * assigned label size, status and connection state, and a select button. onCreateViewHolder stores
 * the parent's context, which onBindViewHolder and setPrinterStatus need: with no context, most of
 * the row is left unbound. Whether a row can be used depends on labelSize and the tray's label
 * type, and unusable rows show a toast instead of calling back. Clicks go to the optional
 * OnItemClickListener, and selectedIndex records the chosen row so it can be redrawn through
 * notifyItemChanged.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.printer.PrinterStatusHolder
import app.printer2.PrinterConfig
import app.printer2.PrinterModelChecks
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.buildLabelSizeText
import com.bridabex.goops.utilities.toTitleCaseWords

class PrinterDeviceAdapter(var isLightTheme: Boolean, var labelSize: LabelSizeResult?) :
    RecyclerView.Adapter<PrinterDeviceAdapter.ImageViewHolder>() {
    /**
     * Set only in onCreateViewHolder. While it is null, toasts get no context and the
     * context-dependent part of binding and setPrinterStatus is skipped.
     */
    private var context: Context? = null
    /**
     * The adapter never reports changes to this list itself, so code that replaces or edits it
     * must notify the adapter.
     */
    var items = ArrayList<PrinterTray>()
    /**
     * -1 means no row is selected. Only the select button changes it, and only for a tray that has
     * an assigned size.
     */
    var selectedIndex = -1

    interface OnItemClickListener {
        fun onItemClicked(opsPrinterDevice: OpsPrinterDevice, index: Int)
        fun onSelectPrinterClicked(opsPrinterDevice: OpsPrinterDevice, index: Int)
        fun onChangeSizeClicked(opsPrinterDevice: OpsPrinterDevice, index: Int)
        fun onItemWithNoSizeAssignedClicked(opsPrinterDevice: OpsPrinterDevice, index: Int)
    }

    var onItemClickListener: OnItemClickListener? = null

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnSelectPrinter: ImageButton? = itemView.findViewById<ImageButton>(ResourceIds.btnSelectPrinter)
        var rollSize: TextView? = itemView.findViewById<TextView>(ResourceIds.rollSize)
        var deviceName: TextView? = itemView.findViewById<TextView>(ResourceIds.deviceName)
        var btnChangeLabelSize: Button? = itemView.findViewById<Button>(ResourceIds.btnChangeLabelSize)
        var divider: View? = itemView.findViewById<View>(ResourceIds.divider)
        var layoutPrinterStatus: LinearLayout? = itemView.findViewById<LinearLayout>(ResourceIds.layoutPrinterStatus)
        var printerStatus: TextView? = itemView.findViewById<TextView>(ResourceIds.printerStatus)
        var layoutPrinterConnectionStatus: LinearLayout? = itemView.findViewById<LinearLayout>(ResourceIds.layoutPrinterConnectionStatus)
        var imagePrinterConnectionStatus: ImageView? = itemView.findViewById<ImageView>(ResourceIds.imagePrinterConnectionStatus)
        var printerConnectionStatus: TextView? = itemView.findViewById<TextView>(ResourceIds.printerConnectionStatus)
    }

    /**
     * Identity comes from the first tray's id alone, so two devices with no trays compare equal,
     * because null == null. The hash uses the same id, which keeps it consistent with equals.
     */
    data class PrinterTray(var opsPrinterDevice: OpsPrinterDevice) {
        // Two entries are equal when their first trays share the same id
        override fun equals(other: Any?): Boolean {
            if (other is PrinterTray) {
                return opsPrinterDevice.trays.firstOrNull()?.id == other.opsPrinterDevice.trays.firstOrNull()?.id
            }
            return false
        }

        override fun hashCode(): Int {
            return (opsPrinterDevice.trays.firstOrNull()?.id).hashCode()
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, pos: Int) {
        // Local copy of the mutable property so the null checks below smart-cast.
        val labelSize = this.labelSize
        var continuousCheck =
            items[pos].opsPrinterDevice.trays.firstOrNull()?.labelType == PrinterConfig.LabelType.CONTINUOUS
        var isSizeSpanishDirect = false
        if (labelSize != null && labelSize.labelType != null && labelSize.labelType == 1) {
            isSizeSpanishDirect = true
        }
        // Continuous trays are only usable for non-type-1 sizes that are not RFID
        continuousCheck = if (continuousCheck) {
            // Example: a continuous tray with a labelType 2 size whose isRfid is null gives true,
            // but with a labelType 1 size it gives false. A non-continuous tray is always usable.
            !isSizeSpanishDirect && (labelSize == null || labelSize.isRfid != true)
        } else {
            true
        }

        // Read-only copy of the result, used by the click lambdas below.
        val finalContinuousCheck = continuousCheck

        // The row click and the change-size click use pos as captured at bind time.
        holder.itemView.setOnClickListener {
            if (finalContinuousCheck)
                onItemClickListener?.onItemClicked(items[pos].opsPrinterDevice, pos)
            else
                Toast.makeText(context, context?.getString(StringResources2.dow_not_supported_continuous) ?: "", Toast.LENGTH_SHORT).show()
        }
        holder.btnSelectPrinter?.setOnClickListener {
            // The assigned-size check and the new selection use bindingAdapterPosition, while the
            // listener gets the bound pos. A tray with no assigned size leaves the selection
            // unchanged.
            if(items[holder.bindingAdapterPosition].opsPrinterDevice.trays.firstOrNull()?.assignedLabelSize != null) {
                val previousIndex = selectedIndex
                selectedIndex = holder.bindingAdapterPosition
                // Both the old and the new rows are rebound, so the old icon turns off and the new
                // one turns on.
                notifyItemChanged(previousIndex)
                notifyItemChanged(selectedIndex)
                onItemClickListener?.onSelectPrinterClicked(items[pos].opsPrinterDevice, pos)
            }else{
                onItemClickListener?.onItemWithNoSizeAssignedClicked(items[pos].opsPrinterDevice, pos)
            }
        }
        holder.deviceName?.text = items[pos].opsPrinterDevice.getRealName()
        val statusBkgd = holder.printerStatus
        setPrinterStatus(statusBkgd, items[pos])
        context?.let { ctx ->
            holder.btnChangeLabelSize?.text = ctx.getString(StringResources2.change_size).toTitleCaseWords()
            // The last row has no divider beneath it.
            holder.divider?.visibility = if (pos != items.lastIndex) View.VISIBLE else View.GONE

            val realName = items[pos].opsPrinterDevice

            // On an AD terminal, both status rows are hidden and no connection state is bound.
            if (DeviceIdHelper.isAdTerminal(context)) {
                holder.layoutPrinterStatus?.visibility = View.GONE
                holder.layoutPrinterConnectionStatus?.visibility = View.GONE

            } else {
                holder.layoutPrinterStatus?.visibility = View.VISIBLE
                holder.layoutPrinterConnectionStatus?.visibility = View.VISIBLE
                // Only the exact string "CONNECTED" counts as connected. Any other value, null
                // included, shows as disconnected.
                holder.printerConnectionStatus?.text = if (realName.connectionStatus == "CONNECTED") {
                    ctx.getString(StringResources2.connected)
                } else {
                    ctx.getString(StringResources2.disconnected)
                }
                if (realName.connectionStatus == "CONNECTED") {
                    // MULTIPLY tints the icon with the connected colour or with red.
                    holder.imagePrinterConnectionStatus?.setColorFilter(ContextCompat.getColor(ctx, ColorResourceIds.printer_status_connected), PorterDuff.Mode.MULTIPLY)
                } else {
                    holder.imagePrinterConnectionStatus?.setColorFilter(ContextCompat.getColor(ctx, ColorIds.red), PorterDuff.Mode.MULTIPLY)
                }
            }

            // An unusable row gets a disabled button and the disabled icon. A usable row shows the
            // selected icon only when pos equals selectedIndex.
            holder.btnSelectPrinter?.isEnabled = continuousCheck
            if (continuousCheck) {
                if (pos == selectedIndex) {
                    holder.btnSelectPrinter?.setImageDrawable(ContextCompat.getDrawable(ctx, DrawableResources.ic_printer_selected_on))
                } else {
                    holder.btnSelectPrinter?.setImageDrawable(ContextCompat.getDrawable(ctx, DrawableResources.ic_printer_selected_off))
                }
            } else {
                holder.btnSelectPrinter?.setImageDrawable(ContextCompat.getDrawable(ctx, DrawableResources.ic_printer_selected_disabled))
            }
            holder.btnChangeLabelSize?.setOnClickListener {
                if (finalContinuousCheck) {
                    onItemClickListener?.onChangeSizeClicked(items[pos].opsPrinterDevice, pos)
                } else {
                    Toast.makeText(context, context?.getString(StringResources2.dow_not_supported_continuous) ?: "", Toast.LENGTH_SHORT).show()
                }
            }

            // A device with no trays has no assigned size.
            val tray = items[pos].opsPrinterDevice.trays.firstOrNull()
            val assignedLabelSize = tray?.assignedLabelSize
            // The text is built from the first tray's assigned size and its label type's label.
            // With no size the text is empty, and the row then shows the "none" string.
            val labelTitle: CharSequence = if (assignedLabelSize != null) {
                buildLabelSizeText(assignedLabelSize, tray?.labelType?.label, true, false)
            } else {
                ""
            }
            holder.rollSize?.apply {
                text = labelTitle.ifEmpty { ctx.getString(StringResources2.none) }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Keeps the context that binding reads later, so no row is fully bound until a holder has
        // been created.
        context = parent.context
        val view = inflater.inflate(LayoutIds.row_printer_device, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Shows a status badge for the row's first tray. The flavor check comes first, so it applies
     * before any model check. Zebra Wi-Fi or Bluetooth models are looked up in zebraStatuses. Any
     * other device has its badge hidden with empty text. In both shown cases, the helper returns a
     * text and colour pair, and the colour tints the view's background.
     */
    private fun setPrinterStatus(printerStatus: TextView?, printerTray: PrinterTray) {
        context?.let { ctx ->
            val statusBuf = StringBuilder()
            printerStatus?.visibility = View.VISIBLE
            if (AppFlavor.isBohaOps()) {
                // Fall back to status code 24 when the tray has no recorded status
                val status = PrinterStatusHolder.statuses[printerTray.opsPrinterDevice.trays.firstOrNull()?.id] ?: 24
                val printerColorStatus = Utilities.getBohaPrinterStatus(ctx, status)
                statusBuf.append(printerColorStatus.first)
                val drawable = printerStatus?.background
                drawable?.let { DrawableCompat.setTint(it, printerColorStatus.second) }
            } else if (PrinterModelChecks.isZebraWifiOrBluetoothInList(printerTray.opsPrinterDevice.type)) {
                // A missing zebraStatuses entry is passed on as null for the helper to handle.
                val printerColorStatus = Utilities.getPrinterStatusText(ctx, PrinterStatusHolder.zebraStatuses[printerTray.opsPrinterDevice.trays.firstOrNull()?.id], false)
                statusBuf.append(printerColorStatus.first)
                val drawable = printerStatus?.background
                drawable?.let { DrawableCompat.setTint(it, printerColorStatus.second) }
            } else {
                printerStatus?.visibility = View.GONE
            }
            // Runs in every branch, so a hidden badge also has its previous text cleared.
            printerStatus?.text = statusBuf.toString()
        }
    }
}
