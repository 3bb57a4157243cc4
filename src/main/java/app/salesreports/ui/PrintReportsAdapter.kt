/*
 * Displays print report rows in a RecyclerView list, inflating one row layout per entry. The
 * adapter holds the current list and passes each position's PrintReportRow to its ViewHolder. The
 * ViewHolder looks up the row's text views once and fills them on every bind. Callers replace the
 * whole list through updateItems, which rebinds every visible row. A null field shows as the text
 * "null", dates are formatted down to milliseconds, and ids are cut to their tail.
 */
package app.salesreports.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import java.util.Date

/**
 * The list is swapped as a whole rather than changed in place, so it is a var; an empty list gives
 * zero rows.
 */
class PrintReportsAdapter(private var printReports: List<PrintReportRow>) :
    RecyclerView.Adapter<PrintReportsAdapter.ViewHolder>()
{
    /**
     * Every field is nullable so that partly filled reports can still be shown; bind decides how
     * each null is rendered.
     */
    data class PrintReportRow(
        val printId: String?,
        val id: String?,
        val parentId: String?,
        val itemName: String?,
        val nbPrintedLabels: Int?,
        val price: String?,
        val currency: String?,
        val isPrimary: Boolean?,
        val isReprint: Boolean?,
        val expiryDate: Date?,
        val printDate: Date?,
        val isAddOn: Boolean?,
        val addOns: String?,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrintReportsAdapter.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        /**
         * attachToRoot is false because RecyclerView adds the row view itself; parent is still
         * passed so the row's layout params resolve against it.
         */
        val view = inflater.inflate(LayoutIds.row_print_reports_viewer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: PrintReportsAdapter.ViewHolder, position: Int) {
        holder.bind(printReports[position])
    }

    override fun getItemCount(): Int {
        return printReports.size
    }

    /**
     * Replaces the list reference and refreshes every row without working out which entries
     * changed; passing an empty list clears the display.
     */
    fun updateItems(printReports : List<PrintReportRow>) {
        this.printReports = printReports
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder and reused across binds, so bind has to set every field
     * or a recycled row would keep text from its previous item.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val printIdView: TextView = itemView.findViewById(ResourceIds.printId)
        private val rowIdView: TextView = itemView.findViewById(ResourceIds.id)
        private val parentIdView: TextView = itemView.findViewById(ResourceIds.parentId)
        private val itemNameView: TextView = itemView.findViewById(ResourceIds.itemName)
        private val nbPrintedLabelsView: TextView = itemView.findViewById(ResourceIds.nbPrintedLabels)
        private val priceView: TextView = itemView.findViewById(ResourceIds.price)
        private val currencyView: TextView = itemView.findViewById(ResourceIds.currency)
        private val isPrimaryView: TextView = itemView.findViewById(ResourceIds.isPrimary)
        private val isReprintView: TextView = itemView.findViewById(ResourceIds.isReprint)
        private val expiryDateView: TextView = itemView.findViewById(ResourceIds.expiryDate)
        private val printDateView: TextView = itemView.findViewById(ResourceIds.printDate)
        private val isAddOnView: TextView = itemView.findViewById(ResourceIds.isAddOn)
        private val addOnsView: TextView = itemView.findViewById(ResourceIds.addOns)

        /**
         * Each holder has its own formatter, which uses the device's default time zone; a print
         * date renders like 24-03-05 14:07:09.123.
         */
        private val dateFormat = java.text.SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", java.util.Locale.US)

        fun bind(printReportRow: PrintReportRow) {
            // Ids are shown by their last six characters only
            printIdView.text = "${printReportRow.printId?.takeLast(6) ?: "null"}"
            rowIdView.text = "${printReportRow.id?.takeLast(6) ?: "null"}"
            // Unlike the ids above, a null parentId or one of six characters or fewer shows an
            // empty string rather than "null"; "abcdefgh" shows "cdefgh".
            parentIdView.text = "${printReportRow.parentId?.takeIf { it.length > 6 }?.substring(printReportRow.parentId.length -6) ?: ""}"
            itemNameView.text = "${printReportRow.itemName ?: "null"}"
            nbPrintedLabelsView.text = "${printReportRow.nbPrintedLabels ?: "null"}"
            priceView.text = "${printReportRow.price ?: "null"}"
            currencyView.text = "${printReportRow.currency ?: "null"}"
            isPrimaryView.text = "${printReportRow.isPrimary ?: "null"}"
            isReprintView.text = "${printReportRow.isReprint ?: "null"}"
            // A null date prints "null"; otherwise it is formatted with the holder's pattern.
            expiryDateView.text = "${printReportRow.expiryDate?.let { dateFormat.format(it) } ?: "null"}"
            printDateView.text = "${printReportRow.printDate?.let { dateFormat.format(it) } ?: "null"}"
            isAddOnView.text = "${printReportRow.isAddOn ?: "null"}"
            addOnsView.text = "${printReportRow.addOns ?: "null"}"
        }
    }
}
