/*
 * Shows a weekly bread usage report as an editable grid, one row per report time and one column
 * per day, with an optional closing row of day totals and an optional total cell on each row. The
 * report's values are copied into a matrix at construction. Each cell's text watcher writes edits
 * back into that matrix and refreshes the totals. In percent mode every day column is rescaled to
 * fractions of that day's total; switching back restores the saved unit values, or, if a
 * percentage was edited, rescales each day to 1000. getUpdatedBreadUsageReport leaves the adapter
 * in units mode and writes the matrix back into the report it was given.
 */
package com.bridabex.goops.adapters

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mcxiaoke.koi.ext.onFocusChange
import com.bridabex.goops.R
import com.bridabex.goops.entity.BreadReportModel
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.utilities.round
import java.text.NumberFormat
import java.text.ParseException

class BreadUsageReportAdapter(
    private val breadReport: BreadReportModel,
    private val useDecimals: Boolean = false,
    private val showTotals: Boolean = false,
    private var percentMode: Boolean = true
) : RecyclerView.Adapter<BreadUsageReportAdapter.ViewHolder>() {
    /**
     * When false, a zero value shows as an empty cell; it is read at bind and focus time, so a
     * change needs a refresh.
     */
    var showZeros: Boolean = false
    /**
     * Set by setupNumberFormatting to one of the shared companion formatters; init sets it before
     * any bind.
     */
    private lateinit var numberFormat: NumberFormat
    /**
     * Labels come from the first day's entries and set the row count, so every day needs at least
     * that many time entries or init fails on indexing.
     */
    private val reportTimes: List<String>
    /**
     * Indexed data[timeRow][dayIndex], where the column is Day.index; it holds units or fractions
     * depending on percentMode.
     */
    private var data = mutableListOf<MutableList<Double>>()
    /**
     * Unit values saved on entering percent mode, restored if no percentage is edited.
     */
    private lateinit var lastUnitsData: MutableList<MutableList<Double>>
    /**
     * Percent matrix as it stood on entering percent mode; switchToUnitsMode compares against it
     * to detect edits.
     */
    private var lastPercentData: List<List<Double>>? = null

    /**
     * Column sums keyed by day index, one map per mode; binding the total row overwrites the
     * current mode's map.
     */
    private var dailyUnitsTotals = mutableMapOf<Int, Double>()
    private var dailyPercentTotals = mutableMapOf<Int, Double>()
    private fun getDailyTotals() = if (percentMode) dailyPercentTotals else dailyUnitsTotals
    /**
     * The mode-switching methods clear this cell's focus so its focus-loss handler reformats it
     * before rescaling.
     */
    private var focusedEditText: EditText? = null

    init {
        reportTimes = breadReport.daysOfWeek?.firstOrNull()?.timeValues?.map { it.time } ?: listOf()
        for (r in reportTimes.indices) {
            breadReport.daysOfWeek?.let {
                // Transposes the report: row r gathers entry r of every day, in daysOfWeek order.
                data.add(it.map { day -> day.timeValues[r].value }.toMutableList())
            }
        }
        // Same list object, not a copy; entering percent mode replaces data with new lists, so
        // this keeps the original units.
        lastUnitsData = data

        // This will help set all nessessary values
        if (percentMode) {
            // Cleared first because switchToPercentMode returns early when already in percent
            // mode.
            percentMode = false
            switchToPercentMode()
        }

        setupNumberFormatting()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_hourly_bread_usage_report, parent, false)
        // Both row kinds share one layout; only the holder class marks the total row.
        return when (viewType) {
            ROW_TYPE_HOURLY_DATA -> ViewHolder(view)
            ROW_TYPE_DAILY_TOTAL -> TotalViewHolder(view)
            else -> TotalViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (showTotals) {
            true -> when (position) {
                itemCount - 1 -> ROW_TYPE_DAILY_TOTAL
                else -> ROW_TYPE_HOURLY_DATA
            }
            false -> ROW_TYPE_HOURLY_DATA
        }
    }

    override fun getItemCount(): Int = reportTimes.size + (if (showTotals) 1 else 0)

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        with(holder.itemView) {
            val sun_tv = findViewById<EditText>(R.id.sun_tv)
            val mon_tv = findViewById<EditText>(R.id.mon_tv)
            val tue_tv = findViewById<EditText>(R.id.tue_tv)
            val wed_tv = findViewById<EditText>(R.id.wed_tv)
            val thr_tv = findViewById<EditText>(R.id.thr_tv)
            val fri_tv = findViewById<EditText>(R.id.fri_tv)
            val sat_tv = findViewById<EditText>(R.id.sat_tv)
            val hourlyTotal_tv = findViewById<TextView>(R.id.hourlyTotal_tv)
            val row = findViewById<View>(R.id.row)
            val time_tv = findViewById<TextView>(R.id.time_tv)
            val dayViews = mapOf(
                Day.SUNDAY to sun_tv,
                Day.MONDAY to mon_tv,
                Day.TUESDAY to tue_tv,
                Day.WEDNESDAY to wed_tv,
                Day.THURSDAY to thr_tv,
                Day.FRIDAY to fri_tv,
                Day.SATURDAY to sat_tv,
            )

            // d is true only after an edit, so the total row is refreshed then, while binding
            // passes false and never schedules another bind.
            val updateTotals = { d: Boolean ->
                if (showTotals && holder is TotalViewHolder) {
                    hourlyTotal_tv.visibility = View.VISIBLE
                    // In percent mode this averages the day totals: days summing to 1.0 and 0.5
                    // give 0.75.
                    val total: Double =
                        getDailyTotals().values.sum() /
                                (if (percentMode) getDailyTotals().keys.size else 1).toDouble()
                    if (showZeros || total != 0.0) {
                        hourlyTotal_tv.setText(numberFormat.format(total))
                    } else
                        hourlyTotal_tv.setText("")
                } else if (showTotals) {
                    hourlyTotal_tv.visibility = View.VISIBLE
                    // A plain row sum in units mode; in percent mode the mean over its days, so
                    // 0.1 and 0.3 show as 20%.
                    val total =
                        data[position].sum() / (if (percentMode) data[position].size else 1).toDouble()
                    if (showZeros || total != 0.0) {
                        hourlyTotal_tv.setText(numberFormat.format(total))
                    } else
                        hourlyTotal_tv.setText("")
                    if (d)
                        // A notify issued during layout or scrolling can throw; it is dropped, and
                        // the edit already stored in data stands.
                        try {
                            notifyItemChanged(itemCount - 1) // refresh the daily total
                        } catch (e: RuntimeException) {
                        }
                } else {
                    hourlyTotal_tv.visibility = View.GONE
                }
            }

            val isTotal = holder is TotalViewHolder
            row.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (position % 2 == 0) R.color.app_list_row_background_light else R.color.app_list_row_background_dark
                )
            )

            if (!isTotal) time_tv.text = reportTimes[position]
            else time_tv.text = time_tv.context.getString(R.string.dailyTotal)

            for ((day, cell) in dayViews) {
                if (!isTotal) {
                    val num: Double = data[position][day.index]
                    cell.inputType =
                        (InputType.TYPE_CLASS_NUMBER or if (useDecimals) InputType.TYPE_NUMBER_FLAG_DECIMAL else 0)

                    // A recycled holder still carries the watcher bound to its previous position;
                    // detaching it before setText keeps the formatted text from being parsed into
                    // the wrong cell.
                    cell.removeTextChangedListener(holder.textWatchers[cell])
                    if (showZeros || num != 0.0) cell.setText(numberFormat.format(num))
                    else cell.setText("")

                    cell.setOnFocusChangeListener { view, hasFocus ->
                        if (!hasFocus && !showZeros && data[position][day.index] == 0.0) {
                            (view as? EditText)?.setText("")
                        }
                    }

                    // The watcher captures this position and day, so each edit writes straight to
                    // data[position][day.index].
                    val textWatcher: NumberTextWatcher = if (percentMode) {
                        object : PercentTextWatcher(doubleFormat, percentFormat) {
                            override fun afterTextChanged(number: Double) {
                                data[position][day.index] = number
                                updateTotals(true)
                            }
                        }
                    } else {
                        object : DoubleTextWatcher(doubleFormat) {
                            override fun afterTextChanged(number: Double) {
                                data[position][day.index] = number
                                updateTotals(true)
                            }
                        }
                    }

                    holder.textWatchers.put(cell, textWatcher)
                    cell.addTextChangedListener(textWatcher)
                    // Focus loss rewrites the text from data in the current format, so typing 25
                    // in percent mode shows 25%, and the caret moves to the end.
                    cell.onFocusChange { _, hasFocus ->
                        if (!hasFocus) {
                            val newValue = data[position][day.index]
                            val text = when {
                                showZeros || newValue != 0.0 -> numberFormat.format(newValue)
                                else -> ""
                            }
                            if (cell.text.toString() != text) {
                                cell.setText(text)
                                cell.setSelection(text.length)
                            }
                        } else {
                            focusedEditText = cell
                        }
                    }
                } else {
                    cell.isFocusable = false

                    var total = 0.0
                    for (hourValues in data) {
                        total += hourValues[day.index]
                    }

                    // A zero column counts as 1.0 in percent mode, shown as 100%, so that scaling
                    // by it never divides by zero.
                    if (percentMode && total == 0.0) {
                        total = 1.0
                    }

                    // Refreshes the totals map that adjustDataProportionally and the total cell
                    // read.
                    getDailyTotals()[day.index] = total

                    if (showZeros || total != 0.0) {
                        cell.setText(numberFormat.format(total))
                    } else
                        cell.setText("")
                }
            }

            updateTotals(false)
        }
    }

    /** Switches from Units mode to Percent mode */
    fun switchToPercentMode(): Unit {
        // Notify EditText that focus has left so that formatting can manage
        if (focusedEditText != null) {
            // Runs before the mode flag flips, so the cell is reformatted in the old mode's
            // format.
            focusedEditText!!.clearFocus()
        }

        if (percentMode) return
        percentMode = true
        setupNumberFormatting()
        // Takes the unit column sums before data is replaced.
        calculatePercentTotals()

        // Update the Data
        lastUnitsData = data
        // Two separate scaled copies, so edits to data leave lastPercentData intact for
        // comparison; a day with 30 and 90 units becomes 0.25 and 0.75.
        lastPercentData = adjustDataProportionally(lastUnitsData, 1.0)
        data = adjustDataProportionally(data, 1.0)
        notifyDataSetChanged()
    }

    /** Switches from percent mode to units mode
     * @param refreshView
     *        True if the view should be refreshed*/
    fun switchToUnitsMode(refreshView: Boolean = true) {
        // Notify EditText that focus has left so that formatting can manage
        if (focusedEditText != null) {
            focusedEditText!!.clearFocus()
        }

        if (!percentMode) return
        percentMode = false
        setupNumberFormatting()
        // data still holds fractions here, so each day's total is its percent sum, usually 1.0.
        calculateUnitsTotals()

        // Update the Data
        var dataChanged = false
        // Compares every cell with the saved percent matrix at 4 decimal places; the first
        // difference ends both loops.
        for (r in data.indices) {
            for (c in data[r].indices) {
                val newValue = data[r][c].round(4)
                val oldValue = lastPercentData?.let { it[r][c].round(4) }
                if (newValue != oldValue?.toDouble()) {
                    dataChanged = true
                    break
                }
            }
            if (dataChanged) {
                break
            }
        }

        lastPercentData = data
        data = if (dataChanged) {
            // Edited fractions are rescaled so each day sums to 1000: 0.2 and 0.3, summing to 0.5,
            // become 400 and 600.
            adjustDataProportionally(data, 1000.0)
        } else {
            // Unedited percentages restore the exact unit values instead of rounded 1000-based
            // ones.
            lastUnitsData
        }

        if (refreshView)
            notifyDataSetChanged()
    }

    /** Calculates dailyUnitsTotals */
    private fun calculateUnitsTotals() {
        // Unlike the percent version, a zero column stays 0.0, which adjustDataProportionally then
        // leaves unscaled.
        breadReport.daysOfWeek?.forEachIndexed { index, _ ->
            dailyUnitsTotals[index] = data.map { it[index] }.sum()
        }
    }

    /** Calculates dailyPercentTotals */
    private fun calculatePercentTotals() {
        breadReport.daysOfWeek?.forEachIndexed { index, _ ->
            dailyPercentTotals[index] = data.map { it[index] }.sum()
            if (dailyPercentTotals[index] == 0.0) {   // Avoid a divide by 0 error
                dailyPercentTotals[index] = 1.0
            }
        }
    }

    /**
     * Returns true only in percent mode when some day's fractions, rounded to 4 places, don't sum
     * to 1.0, e.g. 0.3 and 0.6; units mode always returns false.
     */
    fun needsNormalization(): Boolean {
        if (percentMode) {
            breadReport.daysOfWeek?.forEachIndexed { index, _ ->
                val total: Double = data.map { it[index] }.sum()
                if (total.round(4) != 1.0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Balance the data so that each day's column adds up to 1.0
     */
    fun normalizePercentData() {
        if (focusedEditText != null) {
            focusedEditText!!.clearFocus()
        }

        // Uses the current sums, so 0.2 and 0.3 become 0.4 and 0.6.
        calculatePercentTotals()
        data = adjustDataProportionally(data, 1.0)

        notifyDataSetChanged()
    }

    /**
     * @param dirtyData a bread report
     * @return a bread report, ready to view
     */
    private fun adjustDataProportionally(
        dirtyData: List<List<Double>>,
        totalDailyCount: Double
    ): MutableList<MutableList<Double>> {
        // Multiplies each cell by totalDailyCount over its day's total from the current mode's
        // map, e.g. 30 with total 120 and target 1.0 gives 0.25; a zero total leaves the value as
        // is. New lists are built and the input is not changed.
        return dirtyData.map { dirtyRow ->
            // Values of days without a total are dropped
            dirtyRow.mapIndexedNotNull { index, dirtyValue ->
                val total = getDailyTotals()[index]
                if (total == null) {
                    null
                } else if (total != 0.0) {
                    dirtyValue * (totalDailyCount / total)
                } else {
                    dirtyValue
                }
            }.toMutableList()
        }.toMutableList()
    }

    /** Sets up for number formatting.
     * Call once when the mode is changed */
    private fun setupNumberFormatting() {
        numberFormat = when (percentMode) {
            true -> percentFormat
            else -> doubleFormat
        }
    }

    /**
     * Returns the same report object, updated in place.
     */
    fun getUpdatedBreadUsageReport(): BreadReportModel {
        if (breadReport is SalesReportModel) {
            // Records the mode before the conversion below, 1 for percent and 0 for units.
            breadReport.viewMode = if (percentMode) 1 else 0
        }

        if (percentMode) {
            // Converts without redrawing; the adapter remains in units mode afterwards.
            switchToUnitsMode(false)
        }
        // The inner index dataRow is the day column, so data[r][dataRow] goes to entry r of that
        // day.
        data.forEachIndexed { r, rows ->
            rows.forEachIndexed { dataRow, _ ->
                breadReport.daysOfWeek?.get(dataRow)?.timeValues?.get(r)?.value =
                    data[r][dataRow]
            }
        }

        return breadReport
    }

    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the watcher attached to each cell of this row, so a rebind can detach it.
         */
        var textWatchers = mutableMapOf<EditText, TextWatcher>()
    }

    inner class TotalViewHolder(view: View) : ViewHolder(view)

    /**
     * index is both the data column and the daysOfWeek position, so the report's first day fills
     * the Wednesday cell.
     */
    enum class Day(val index: Int) {
        WEDNESDAY(0),
        THURSDAY(1),
        FRIDAY(2),
        SATURDAY(3),
        SUNDAY(4),
        MONDAY(5),
        TUESDAY(6)
    }

    /**
     * Leaves only afterTextChanged to the subclasses.
     */
    abstract private class NumberTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    abstract private class DoubleTextWatcher(private val numberFormat: NumberFormat) :
        NumberTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            var text = when {
                s == null || s.isBlank() -> "0"
                else -> s.toString()
            }
            // Blank, unreadable or null results become 0.0, so clearing a cell stores zero.
            val number = try {
                numberFormat.parse(text)?.toDouble() ?: 0.0
            } catch (e: ParseException) {
                0.0
            }
            afterTextChanged(number)
        }

        abstract fun afterTextChanged(number: Double)
    }

    abstract private class PercentTextWatcher(
        private val numberFormat: NumberFormat,
        private val percentFormat: NumberFormat
    ) :
        NumberTextWatcher() {
        override fun afterTextChanged(s: Editable?) {

            var text = when {
                s == null || s.isBlank() -> "0"
                else -> s.toString()
            }

            // A plain number is read as a percentage: typed 25 gives 0.25.
            val parsedNumber = try {
                val number: Double = numberFormat.parse(text)?.toDouble() ?: 0.0
                number / 100.0
            } catch (e: ParseException) {
                // Fall back to parsing the text as a percentage
                try {
                    // percentFormat already returns a fraction, so this result is not divided
                    // again.
                    percentFormat.parse(text)?.toDouble() ?: 0.0
                } catch (e: ParseException) {
                    0.0
                }
            }

            afterTextChanged(parsedNumber)
        }

        abstract fun afterTextChanged(number: Double)
    }

    companion object {
        const val ROW_TYPE_HOURLY_DATA = 0
        const val ROW_TYPE_DAILY_TOTAL = 1

        /**
         * Shared by every adapter and watcher; at most two decimals, so 2.5 shows as 2.5 and 3.0
         * as 3.
         */
        private val doubleFormat = NumberFormat.getNumberInstance()
        /**
         * Multiplies by 100 on output, so 0.1234 shows as 12.34%.
         */
        private val percentFormat = NumberFormat.getPercentInstance()

        /**
         * Runs once, on the companion's first use, before any adapter formats a value.
         */
        init {
            doubleFormat.run {
                minimumIntegerDigits = 1
                minimumFractionDigits = 0
                maximumFractionDigits = 2
            }

            percentFormat.run {
                minimumIntegerDigits = 1
                minimumFractionDigits = 0
                maximumFractionDigits = 2
            }
        }
    }
}
