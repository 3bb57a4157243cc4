/*
 * Shows a week of sales values as an editable grid: each adapter row is one time slot, each of its
 * seven inputs one day, and an optional last row holds per-day totals. The constructor copies the
 * report into hourlyValues (row = slot, column = day number). Bound cells write typed numbers
 * straight back into that grid through per-cell text watchers, which also refresh the row total
 * and the totals row. enablePercentMode and disablePercentMode convert the grid between absolute
 * values and per-day fractions, keeping defaultValues and savedValues so that unedited fractions
 * return to the original numbers. commitToReport leaves percent mode and writes the grid back into
 * the report's day entries.
 */
package com.bridabex.goops.adapters

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.R
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.WeekStartCalculator
import app.connection.roundToDecimalPlaces

import java.text.NumberFormat
import java.text.ParseException
import java.util.Collections

import math.setLambdaOnFocusChangeListener

/**
 * percentMode is the starting display mode; when it is true the grid is converted to fractions
 * during construction. salesReport is written to only in commitToReport.
 */
class SalesReportAdapter2(
    private val salesReport: SalesReportModel,
    private var percentMode: Boolean,
) : RecyclerView.Adapter<SalesReportAdapter2.RowViewHolder>() {
    /**
     * index is the column a day occupies in hourlyValues and in the totals maps, with Sunday as 0;
     * onBindViewHolder pairs these days with the seven input fields after rotating the week.
     */
    enum class DayOfWeek(val index: Int) {
        SUNDAY(0),
        MONDAY(1),
        TUESDAY(2),
        WEDNESDAY(3),
        THURSDAY(4),
        FRIDAY(5),
        SATURDAY(6)
    }

    /**
     * Row labels come from the first day's time values, so every other day is expected to have at
     * least as many slots; a null or empty day list gives no data rows.
     */
    private val timeLabels = salesReport.daysOfWeek?.firstOrNull()?.timeValues?.map { it.time } ?: listOf()
    /**
     * Grid of cell values indexed as hourlyValues[slot][day index]; it holds absolute numbers
     * normally and per-day fractions (column sums near 1) in percent mode.
     */
    private var hourlyValues: MutableList<MutableList<Double>> = mutableListOf()
    /**
     * Absolute values from before percent mode was entered; it is assigned the same list object as
     * hourlyValues, so edits made outside percent mode land in it too.
     */
    private var defaultValues: MutableList<MutableList<Double>>
    /**
     * Fractions computed on entering percent mode; disablePercentMode compares the grid against
     * them to tell whether anything was changed.
     */
    private var savedValues: MutableList<MutableList<Double>>? = null
    /**
     * Column sums keyed by day index, used outside percent mode; percentTotals is the percent-mode
     * counterpart, in which zero sums are stored as 1.0.
     */
    private var totals: MutableMap<Int, Double> = hashMapOf()
    private var percentTotals: MutableMap<Int, Double> = hashMapOf()
    /**
     * Display format for cells and totals, chosen by updateNumberFormat; it must be set before the
     * first bind, which init guarantees on both paths.
     */
    private lateinit var numberFormat: NumberFormat
    /**
     * Last input that gained focus; mode switches and refresh clear its focus before the grid is
     * replaced.
     */
    private var focusedField: EditText? = null
    /**
     * When false, zero values are shown as empty text rather than a formatted 0.
     */
    private var showZeros = false

    init {
        // One row per time slot, holding that slot's value for each day ordered by day number
        for (timeIndex in timeLabels.indices) {
            // Days are sorted by day number so that column c of each row is the c-th day in that
            // order; the sort is repeated for every slot.
            val orderedDays = salesReport.daysOfWeek?.sortedBy { day ->
                val dayName = if (day.dayOfWeek.length >= 3) {
                    TimeDateUtils.getDayNameFromDayNameMinified(day.dayOfWeek)
                } else {
                    // A day code shorter than three characters is reported to Crashlytics and
                    // sorted with an empty day name instead of failing.
                    FirebaseCrashlytics.getInstance().recordException(
                        IllegalStateException("salesReport.daysOfWeek value is: " + day.dayOfWeek + " inside sorting")
                    )
                    ""
                }
                TimeDateUtils.getDayNumberFromDayName(dayName)
            }?.map { day ->
                day.timeValues[timeIndex].value
            }
            // orderedDays is null only when the report has no day list.
            if (orderedDays != null) {
                hourlyValues.add(orderedDays.toMutableList())
            }
        }

        defaultValues = hourlyValues
        // percentMode is cleared first because enablePercentMode returns early when the flag is
        // already set; that call sets it again and converts the grid.
        if (percentMode) {
            percentMode = false
            enablePercentMode()
        }
        // Sets numberFormat for the absolute path as well, since otherwise only enablePercentMode
        // would have initialised it.
        updateNumberFormat()
    }

    private fun updateNumberFormat() {
        numberFormat = if (percentMode) percentFormat else doubleFormat
    }

    /**
     * Leaves percent mode. If every cell, rounded to 4 places, still equals the fraction saved on
     * entry, the original absolute values come back; otherwise the edited fractions are scaled per
     * day to add up to 100. Passing reset = false skips the redraw.
     */
    fun disablePercentMode(reset: Boolean = true) {
        focusedField?.clearFocus()
        if (!percentMode) {
            return
        }
        percentMode = false
        updateNumberFormat()
        // totals now holds each day's sum of fractions; toPercentValues divides by it below,
        // because currentTotals() returns totals once percentMode is false.
        computeTotals()

        var onDefault = true
        rows@ for (r in hourlyValues.indices) {
            for (c in hourlyValues[r].indices) {
                if (
                    roundToDecimalPlaces(hourlyValues[r][c], 4) !=
                    savedValues?.get(r)?.let { roundToDecimalPlaces(it[c], 4) }
                ) {
                    onDefault = false
                    break@rows
                }
            }
        }

        savedValues = hourlyValues
        // Example: edited fractions 0.25, 0.25 and 0.25 sum to 0.75, so each becomes 0.25 * 100 /
        // 0.75 = 33.33; savedValues keeps the edited fractions.
        hourlyValues = if (onDefault) defaultValues else toPercentValues(savedValues!!, 100.0)

        if (reset) {
            notifyDataSetChanged()
        }
    }

    /**
     * Scales each cell by total divided by its day's entry in currentTotals(), so a column sums to
     * total when the map holds that column's current sum; e.g. 20, 30, 50 with total 1.0 become
     * 0.2, 0.3, 0.5. A zero entry leaves the cell unchanged, and a day index missing from the map
     * drops that cell from the row.
     */
    private fun toPercentValues(newRows: List<MutableList<Double>>, total: Double): MutableList<MutableList<Double>> {
        val percentRows = mutableListOf<MutableList<Double>>()
        for (row in newRows) {
            val percentRow: MutableList<Double> = mutableListOf()
            row.forEachIndexed { c, value ->
                currentTotals()[c]?.let {
                    if (it != 0.0) {
                        percentRow.add(value * (total / it))
                    } else {
                        percentRow.add(value)
                    }
                }
            }
            percentRows.add(percentRow)
        }
        return percentRows
    }

    /**
     * Sums each day column of hourlyValues into percentTotals; a zero sum is stored as 1.0 so that
     * dividing by it leaves the cells unchanged.
     */
    private fun computePercentTotals() {
        salesReport.daysOfWeek?.forEachIndexed { c, _ ->
            percentTotals[c] = hourlyValues.map { it[c] }.sum()
            if (percentTotals[c] == 0.0) {
                percentTotals[c] = 1.0
            }
        }
    }

    private fun computeTotals() {
        salesReport.daysOfWeek?.forEachIndexed { c, _ ->
            totals[c] = hourlyValues.map { it[c] }.sum()
        }
    }

    private fun currentTotals(): MutableMap<Int, Double> {
        return if (percentMode) {
            percentTotals
        } else {
            totals
        }
    }

    fun isShowZeros() = showZeros

    /**
     * Writes the grid back into the report and returns the same object. viewMode records the mode
     * before percent mode is left; leaving it converts the fractions back and puts the adapter in
     * absolute mode without a redraw. Column c is written to the day whose day number equals c,
     * and slot r to its r-th time value; a cell with no matching day is skipped.
     */
    fun commitToReport(): SalesReportModel {
        if (salesReport.supportsPercentView) {
            salesReport.viewMode = if (percentMode) 1 else 0
        }
        if (percentMode) {
            disablePercentMode(false)
        }
        hourlyValues.forEachIndexed { r, row ->
            row.forEachIndexed { c, value ->
                salesReport.daysOfWeek?.find {
                    val dayName = if (it.dayOfWeek.length >= 3) {
                        TimeDateUtils.getDayNameFromDayNameMinified(it.dayOfWeek)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(
                            IllegalStateException("salesReport.daysOfWeek value is: " + it.dayOfWeek)
                        )
                        ""
                    }
                    TimeDateUtils.getDayNumberFromDayName(dayName) == c
                }?.timeValues?.get(r)?.value = value
            }
        }
        return salesReport
    }

    /**
     * True in percent mode when any day's fractions, rounded to 4 places, do not sum to exactly
     * 1.0; always false outside percent mode.
     */
    fun hasUnbalancedPercent(): Boolean {
        if (percentMode) {
            salesReport.daysOfWeek?.forEachIndexed { c, _ ->
                val value = hourlyValues.map { it[c] }.sum()
                if (roundToDecimalPlaces(value, 4) != 1.0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rescales each day column against freshly computed percentTotals when in percent mode, e.g.
     * 0.3, 0.3, 0.3 become 0.333 each; outside percent mode currentTotals() supplies totals
     * instead.
     */
    fun refresh() {
        focusedField?.clearFocus()
        computePercentTotals()
        hourlyValues = toPercentValues(hourlyValues, 1.0)
        notifyDataSetChanged()
    }

    private abstract class BaseWatcher : TextWatcher

    /**
     * Percent-mode cell parser: plain numbers are read as percentages and divided by 100, so "25"
     * gives 0.25. The percent format is tried only when the number format cannot parse the start
     * of the text, and blank or unreadable text gives 0.
     */
    private abstract class PercentOrNumberWatcher(
        private val numberFormat: NumberFormat,
        private val percentFormat: NumberFormat
    ) : BaseWatcher() {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun afterTextChanged(s: Editable?) {
            var decVal: Number?
            try {
                decVal = (numberFormat.parse(s?.toString().takeUnless { it.isNullOrBlank() } ?: "0")?.toDouble() ?: 0.0) / 100.0
            } catch (_: ParseException) {
                decVal = try {
                    percentFormat.parse(s?.toString().takeUnless { it.isNullOrBlank() } ?: "0")
                } catch (_: ParseException) {
                    0.0
                }
            }
            onValueChanged(decVal?.toDouble() ?: 0.0)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no op
        }

        abstract fun onValueChanged(newValue: Double)
    }

    /**
     * Absolute-mode cell parser: blank or unparsable text is passed on as 0.0.
     */
    private abstract class SimpleNumberWatcher(
        private val numberFormat: NumberFormat
    ) : BaseWatcher() {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun afterTextChanged(s: Editable?) {
            val decVal = try {
                numberFormat.parse(s?.toString().takeUnless { it.isNullOrBlank() } ?: "0")?.toDouble() ?: 0.0
            } catch (_: ParseException) {
                0.0
            }
            onValueChanged(decVal)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no op
        }

        abstract fun onValueChanged(newValue: Double)
    }

    /**
     * Holds one row's views; textWatchers remembers the watcher attached to each input so that a
     * rebind can remove it before setting new text.
     */
    open inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var day1Input: EditText? = view.findViewById(R.id.day1_tv)
        var day2Input: EditText? = view.findViewById(R.id.day2_tv)
        var day3Input: EditText? = view.findViewById(R.id.day3_tv)
        var day4Input: EditText? = view.findViewById(R.id.day4_tv)
        var day5Input: EditText? = view.findViewById(R.id.day5_tv)
        var day6Input: EditText? = view.findViewById(R.id.day6_tv)
        var day7Input: EditText? = view.findViewById(R.id.day7_tv)

        var timeLabel: TextView? = view.findViewById(R.id.time_tv)
        var rowLayout: LinearLayout? = view.findViewById(R.id.row)
        var hourlyTotalInput: EditText? = view.findViewById(R.id.hourlyTotal_tv)
        val textWatchers: MutableMap<EditText, TextWatcher> = hashMapOf()
    }

    /**
     * Uses the same layout as a data row; the subtype alone marks the daily totals row in
     * onBindViewHolder and updateTotalCell.
     */
    inner class TotalRowHolder(view: View) : RowViewHolder(view)

    companion object {
        /**
         * Shared by every adapter instance and shows at most two decimal places.
         */
        private val doubleFormat = NumberFormat.getNumberInstance().apply {
            minimumIntegerDigits = 1
            minimumFractionDigits = 0
            maximumFractionDigits = 2
        }
        /**
         * Formats fractions as percentages, e.g. 0.25 as 25 percent, with at most two decimals.
         */
        private val percentFormat = NumberFormat.getPercentInstance().apply {
            minimumIntegerDigits = 1
            minimumFractionDigits = 0
            maximumFractionDigits = 2
        }
        const val ROW_TYPE_HOURLY_DATA = 0
        const val ROW_TYPE_DAILY_TOTAL = 1

        /**
         * On focus loss, blanks a cell whose stored value is zero unless zeros are shown.
         */
        private fun clearZeroOnFocusLoss(
            adapter: SalesReportAdapter2,
            p: Int,
            it: Map.Entry<DayOfWeek, EditText?>,
            v: View,
            h: Boolean
        ) {
            if (!h) {
                if (!adapter.showZeros && adapter.hourlyValues[p][it.key.index] == 0.0) {
                    (v as? EditText)?.setText("")
                }
            }
        }

        /**
         * Fills the hourly total cell, or hides it when the report has no totals. The totals row
         * sums the per-day totals, while a data row sums its own cells; in percent mode the sum is
         * divided by the count to give an average share, e.g. 2.8 over seven days gives 0.4.
         */
        private fun updateTotalCell(a: SalesReportAdapter2, h: RowViewHolder, p: Int, n: Boolean = false) {
            if (a.salesReport.showsTotals) {
                when (h) {
            is TotalRowHolder -> {
                h.hourlyTotalInput?.visibility = View.VISIBLE
                var cellTotal = a.currentTotals().values.sum() / if (a.percentMode) a.currentTotals().keys.size.toDouble() else 1.0
                if (a.showZeros || cellTotal != 0.0) {
                    h.hourlyTotalInput?.setText(a.numberFormat.format(cellTotal))
                } else {
                    h.hourlyTotalInput?.setText("")
                }
            }
            else -> {
                h.hourlyTotalInput?.visibility = View.VISIBLE
                var cellTotal = a.hourlyValues[p].sum() / if (a.percentMode) a.hourlyValues[p].size.toDouble() else 1.0
                if (a.showZeros || cellTotal != 0.0) {
                    h.hourlyTotalInput?.setText(a.numberFormat.format(cellTotal))
                } else {
                    h.hourlyTotalInput?.setText("")
                }
                // n is set when a cell was edited, so the totals row at the end is rebound to pick
                // up the new sums; any RuntimeException from that notification is ignored.
                if (n) {
                    try {
                        a.notifyItemChanged(a.itemCount - 1)
                    } catch (_: RuntimeException) {
                        // ignore notification failures
                    }
                }
            }
                }
            } else {
                h.hourlyTotalInput?.visibility = View.GONE
            }
        }
    }

    /**
     * Enters percent mode, turning each day column into fractions of its sum. savedValues and
     * hourlyValues get equal but separate converted lists, so edits only reach hourlyValues and
     * disablePercentMode can detect them; defaultValues keeps the absolute list.
     */
    fun enablePercentMode() {
        focusedField?.clearFocus()
        if (percentMode) {
            return
        }
        percentMode = true
        updateNumberFormat()
        computePercentTotals()
        defaultValues = hourlyValues
        savedValues = toPercentValues(defaultValues, 1.0)
        hourlyValues = toPercentValues(hourlyValues, 1.0)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One row per time slot, plus one totals row when the report shows totals.
        return timeLabels.size + if (salesReport.showsTotals) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (salesReport.showsTotals && position == itemCount -1) {
            ROW_TYPE_DAILY_TOTAL
        } else {
            ROW_TYPE_HOURLY_DATA
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Rotates the week left by getAltStartOffset() - 1 so the first input shows the start day;
        // e.g. an offset of 2 rotates by -1, giving Monday first and Sunday last. Each input is
        // then tied to its day's column index, not to its position.
        val days: List<DayOfWeek> = listOf(DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY).toMutableList().also {
            Collections.rotate(it, - (WeekStartCalculator.getAltStartOffset() - 1))
        }

        val inputs: List<EditText?> = listOf(holder.day1Input, holder.day2Input, holder.day3Input, holder.day4Input, holder.day5Input, holder.day6Input, holder.day7Input)
        val dayViewPairs = days.zip(inputs).toMap()

        holder.rowLayout?.setBackgroundColor(
            ContextCompat.getColor(holder.itemView.context,
            if (position % 2 == 0)
                R.color.sales_report_light_row
            else
                R.color.sales_report_dark_row)
        )

        when (holder) {
            is TotalRowHolder -> {
                holder.timeLabel?.text = holder.timeLabel?.context?.getString(R.string.dailyTotal)
                dayViewPairs.forEach { dayViewPair ->
                    dayViewPair.value?.isFocusable = false
                    // Recomputes each day's sum from the grid and stores it in the active totals
                    // map, so the totals cell filled at the end of this bind uses current sums; in
                    // percent mode a zero sum is stored as 1.0.
                    val dayTotal = hourlyValues.fold(
                            0.0
                    ) { sum, hour ->
                        sum + hour[dayViewPair.key.index]
                    }.let { if (percentMode && it == 0.0) 1.0 else it }
                    currentTotals()[dayViewPair.key.index] = dayTotal

                    dayViewPair.value?.let {
                        if (showZeros || dayTotal != 0.0) {
                            it.setText(numberFormat.format(dayTotal))
                        } else {
                            it.setText("")
                        }
                    }
                }
            }
            else -> {
                holder.timeLabel?.text = timeLabels[position]

                dayViewPairs.forEach { dayViewPair ->
                    val value = hourlyValues[position][dayViewPair.key.index]

                    dayViewPair.value?.let {
                        // Decimal input is allowed only when the report supports decimals.
                        it.inputType = InputType.TYPE_CLASS_NUMBER or
                            if (salesReport.supportsDecimals)
                                InputType.TYPE_NUMBER_FLAG_DECIMAL
                            else 0
                        // The previous watcher is removed before setText so that programmatic text
                        // is not parsed back into the grid, possibly at the position of an earlier
                        // bind.
                        holder.textWatchers[it]?.let { watcher ->
                            it.removeTextChangedListener(watcher)
                        }
                        if (showZeros || value != 0.0) {
                            it.setText(numberFormat.format(value))
                        } else {
                            it.setText("")
                        }

                        it.setOnFocusChangeListener { v, h ->
                            clearZeroOnFocusLoss(this@SalesReportAdapter2, position, dayViewPair, v, h)
                        }

                        // The new watcher writes edits into hourlyValues at this position and day,
                        // then refreshes the row total and the totals row; in percent mode typed
                        // numbers are taken as percentages.
                        val cellWatcher = if (percentMode)
                            object : PercentOrNumberWatcher(doubleFormat, percentFormat) {
                                override fun onValueChanged(newValue: Double) {
                                    // update 2D array
                                    hourlyValues[position][dayViewPair.key.index] = newValue
                                    updateTotalCell(this@SalesReportAdapter2, holder, position, true)
                                }
                            }
                        else
                            object : SimpleNumberWatcher(doubleFormat) {
                                override fun onValueChanged(newValue: Double) {
                                    // update 2D array
                                    hourlyValues[position][dayViewPair.key.index] = newValue
                                    updateTotalCell(this@SalesReportAdapter2, holder, position, true)
                                }
                            }

                        holder.textWatchers[it] = cellWatcher
                        it.addTextChangedListener(cellWatcher)

                        // On focus loss the field is reformatted from the stored value, and only
                        // when the text differs, since setText runs the watcher again; on focus
                        // gain the field is remembered as focusedField.
                        it.setLambdaOnFocusChangeListener { _, h ->
                            if (!h) {
                                // show the stored value once the field loses focus
                                val cellValue = hourlyValues[position][dayViewPair.key.index]
                                val str = if (showZeros || cellValue != 0.0) numberFormat.format(cellValue) else ""
                                if (it.text.toString() != str) {
                                    it.setText(str)
                                    it.setSelection(str.length)
                                }
                            } else {
                                focusedField = it
                            }
                        }
                    }
                }
            }
        }
        // Runs after the totals row has refreshed its map, with n = false so that binding does not
        // trigger another notification.
        updateTotalCell(this, holder, position, false)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RowViewHolder {
        // Both row types use the same layout; any view type other than hourly data becomes a
        // totals row.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_hourly_bread_usage_report, parent, false)

        return when (viewType) {
            ROW_TYPE_HOURLY_DATA -> {
                RowViewHolder(view)
            }
            else -> {
                TotalRowHolder(view)
            }
        }
    }
}
