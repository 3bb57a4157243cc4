/*
 * Shows daily production report summaries in a RecyclerView, with an optional footer row at the
 * end. `items` is sorted once when assigned, while `filter` narrows the rows by location number
 * each time they are read. `selectionMode` switches the row click between two actions. In
 * selection mode, a click toggles a submitted report's `expandedState`, and `bind` shows that
 * state as a checkmark and highlight. Otherwise the click hands the report to the listener. Every
 * public setter triggers a full `notifyDataSetChanged`, so rows always redraw from the current
 * sorted list, filter, selection mode and footer state.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.inventory.NumberFormats
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel
import java.text.DateFormat
import java.util.TimeZone

class BriroBexReportsExportAdapter(val briroBexReportsExportAdapterListener: ReportClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called only for clicks made outside selection mode.
     */
    interface ReportClickListener {
        fun onReportSelected(report: BriroBexReport)
    }
    companion object {
        const val VIEW_TYPE_FOOTER = 2
        const val VIEW_TYPE_REPORT = 1

        /**
         * Builds a new formatter on each call, so a locale change applies at the next bind. The
         * formatter uses UTC rather than the device zone, so the calendar day shown does not move
         * with the device's time zone.
         */
        fun getDateFormat(): DateFormat {
            val format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, LocaleManager.getCurrentLocale())
            val tz = TimeZone.getTimeZone("UTC")
            format.timeZone = tz
            return format
        }

        /**
         * Unlike `getDateFormat`, this keeps the formatter's default time zone. It pairs a short
         * date with a medium time.
         */
        fun getDateTimeFormat(): DateFormat = java.text.DateFormat.getDateTimeInstance(
            java.text.DateFormat.SHORT,
            java.text.DateFormat.MEDIUM,
            LocaleManager.getCurrentLocale()
        )
    }

    /**
     * A null filter shows every item. A non-null filter keeps only items whose `locationNumber`
     * matches its own.
     */
    var filter: StoreConfig? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Recomputed on every access, so `getItemCount`, `getItemViewType` and `onBindViewHolder` each
     * filter `items` again and always index the same current list. For example, with items at
     * locations 12, 34 and 12 and a filter for 12, this returns two rows.
     */
    private val filteredItems: List<BriroBexReportsViewModel.BriroBexReportSummary>
        get() {
            val filterValue = filter ?: return items
            return items.filter { it.locationNumber == filterValue.locationNumber }
        }

    /**
     * In selection mode, only submitted reports can change state; other reports show a toast and
     * stay as they are. `expandedState` serves as the selection flag that `bind` reads.
     */
    private val onItemClick = { summary: BriroBexReportsViewModel.BriroBexReportSummary, holder: ReportViewHolder, position: Int ->
        if (selectionMode) {
            if (summary.report.isSubmitted()) {
                summary.toggleExpanded()
                // Redraws just this row so its highlight and checkmark follow the toggled state.
                notifyItemChanged(position)
            } else {
                Toast.makeText(holder.itemView.context, holder.itemView.context.getString(
                    StringResources2.daily_production_report_export_report_cannot_be_exported), Toast.LENGTH_LONG).show()
            }
        } else {
            briroBexReportsExportAdapterListener.onReportSelected(summary.report)
        }
    }

    inner class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dateText : TextView? = itemView.findViewById(ResourceIds.text_daily_production_date)
        private val locationNameText : TextView? = itemView.findViewById(ResourceIds.text_daily_production_location_name)
        private val submittedAtLabel : TextView? = itemView.findViewById(ResourceIds.text_daily_production_submitted_at_label)
        private val submittedAtText : TextView? = itemView.findViewById(ResourceIds.text_daily_production_submitted_at)
        private val submittedByLabel : TextView? = itemView.findViewById(ResourceIds.text_daily_production_submitted_by_label)
        private val submittedByText : TextView? = itemView.findViewById(ResourceIds.text_daily_production_submitted_by)
        private val packagesSoldText : TextView? = itemView.findViewById(ResourceIds.text_daily_production_report_packages_sold)
        private val salesAmountText : TextView? = itemView.findViewById(ResourceIds.text_daily_production_report_sales_amount)
        private val carryOverText : TextView? = itemView.findViewById(ResourceIds.text_daily_production_report_carry_over)
        private val throwAwayText : TextView? = itemView.findViewById(ResourceIds.text_daily_production_report_throw_away)
        private val statusImage : ImageView? = itemView.findViewById(ResourceIds.image_daily_production_report_summary_status)
        private val bottomSeparator : View? = itemView.findViewById(ResourceIds.view_daily_production_report_bottom_separator)
        private val checkmarkImage : ImageView? = itemView.findViewById(ResourceIds.image_daily_production_report_selection_checkmark)

        fun bind(briroBexReportSummary: BriroBexReportsViewModel.BriroBexReportSummary, position: Int) {
            // The listener is replaced on each bind and captures the position given at bind time.
            itemView.setOnClickListener { onItemClick(briroBexReportSummary, this, position) }
            if (selectionMode) {
                // In selection mode the background marks the selection. Outside it, the rows
                // alternate colours instead.
                if (briroBexReportSummary.expandedState.value == true) {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorResourceIds.app_list_row_background_selected))
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorResourceIds.app_list_row_background_light))
                }
            } else {
                // Even positions are light and odd ones dark, so position 0 is light and position
                // 1 is dark.
                if (position % 2 == 0) {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorResourceIds.app_list_row_background_light))
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorResourceIds.app_list_row_background_dark))
                }
            }
            dateText?.text = getDateFormat().format(briroBexReportSummary.reportDate)
            locationNameText?.text = StringBuilder(briroBexReportSummary.locationNumber + " - " + briroBexReportSummary.locationName)
            // `first` is the label text. `second` is an optional timestamp, and when it is null
            // the text field is left empty.
            val status = briroBexReportSummary.report.getStatusDetail(itemView.context)
            submittedAtLabel?.text = status.first
            submittedAtText?.text = status.second?.let { getDateTimeFormat().format(it) }?: ""
            // `INVISIBLE` rather than `GONE`, so the label keeps its space in the layout when no
            // submitter is known.
            submittedByLabel?.visibility = if (briroBexReportSummary.submittedBy.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            submittedByText?.text = briroBexReportSummary.submittedBy ?: ""
            // A missing total shows as "-" rather than zero. That keeps "no data" apart from a
            // real 0.
            packagesSoldText?.text = briroBexReportSummary.totalPackagesSold?.let { (NumberFormats.integerFormat.format(it)) } ?: "-"
            // The currency format is chosen per summary, so rows in different currencies format
            // differently.
            salesAmountText?.text = briroBexReportSummary.totalSales?.let { (NumberFormats.getCurrencyFormat(briroBexReportSummary.currency).format(it)) } ?: "-"
            carryOverText?.text = briroBexReportSummary.totalCarryOver?.let { (NumberFormats.integerFormat.format(it)) } ?: "-"
            throwAwayText?.text = briroBexReportSummary.totalThrowAway?.let { (NumberFormats.integerFormat.format(it)) } ?: "-"
            // Only one of the two icons shows at a time: the selection checkmark in selection
            // mode, and the report status icon otherwise.
            if (selectionMode) {
                statusImage?.visibility = View.GONE
                checkmarkImage?.visibility = View.VISIBLE
                if (briroBexReportSummary.expandedState.value == true) {
                    checkmarkImage?.setImageDrawable(ContextCompat.getDrawable(itemView.context, DrawableResources.common_selected_circle))
                    checkmarkImage?.background = ContextCompat.getDrawable(itemView.context, DrawableResources.circle_bg_full)
                } else {
                    checkmarkImage?.setImageDrawable(ContextCompat.getDrawable(itemView.context, DrawableResources.common_unselected_circle))
                    checkmarkImage?.background = null
                }
            } else {
                checkmarkImage?.visibility = View.GONE
                statusImage?.visibility = View.VISIBLE
                statusImage?.setImageDrawable(ContextCompat.getDrawable(itemView.context, briroBexReportSummary.report.statusIconRes))
            }
            // `itemCount` includes the footer. With 3 reports and a footer, `itemCount` is 4, so
            // the report at position 2 keeps its separator. Without a footer, `itemCount` is 3 and
            // that row's separator is hidden.
            bottomSeparator?.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * The footer shows only its inflated layout; `onBindViewHolder` binds nothing to it.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    // Sorted by location first, then stably by date descending, so the date is the primary order.
    var items: List<BriroBexReportsViewModel.BriroBexReportSummary> = emptyList()
        set(value) {
            field = value.sortedWith(ReportLocationComparator())
                .sortedWith(ReportDateDescendingComparator())
            // A full refresh, because both the sort order and the filtered positions can change.
            notifyDataSetChanged()
        }

    /**
     * This only switches how rows draw and what a click does. It leaves each summary's
     * `expandedState` unchanged.
     */
    var selectionMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * When true, one extra position is added after the last filtered report.
     */
    var showFooter: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * `compareValues` orders nulls before non-null values, so summaries with no location number
     * come first in this pass.
     */
    class ReportLocationComparator() : Comparator<BriroBexReportsViewModel.BriroBexReportSummary> {
        override fun compare(
            o1: BriroBexReportsViewModel.BriroBexReportSummary,
            o2: BriroBexReportsViewModel.BriroBexReportSummary
        ) = compareValues(o1.locationNumber, o2.locationNumber)

    }

    /**
     * The arguments are swapped to get newest-first order. Because `compareValues` puts nulls
     * first, the swap sends reports with a null date to the end.
     */
    class ReportDateDescendingComparator() : Comparator<BriroBexReportsViewModel.BriroBexReportSummary> {
        override fun compare(
            o1: BriroBexReportsViewModel.BriroBexReportSummary,
            o2: BriroBexReportsViewModel.BriroBexReportSummary
        ) = compareValues(o2.reportDate, o1.reportDate)
    }

    /**
     * For example, 5 filtered reports with the footer on give 6 positions.
     */
    override fun getItemCount(): Int = filteredItems.size + (if (showFooter) 1 else 0)

    /**
     * Any position at or past the filtered size is the footer. That can only be the final
     * position, and only when `showFooter` is true.
     */
    override fun getItemViewType(position: Int): Int = if (position < filteredItems.size) VIEW_TYPE_REPORT else VIEW_TYPE_FOOTER

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReportViewHolder) {
            holder.bind(filteredItems[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than `VIEW_TYPE_REPORT` gets the footer layout.
        return if (viewType == VIEW_TYPE_REPORT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.list_item_daily_production_reports, parent, false)
            ReportViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.list_item_daily_production_reports_footer, parent, false)
            FooterViewHolder(view)
        }
    }
}
