/*
 * A calendar widget that inflates a layout holding a date grid and a weekday-title row, each set
 * to seven columns. Calling showDates fills the grid with four weeks that start on the Sunday on
 * or before the given date. The date adapter calls toggleSelectedDate on this view, which adds or
 * removes the date in a shared list. getSelectedDateList returns a copy of that list, and reset
 * empties it. enableMultiSelect takes effect only on the next showDates call, because its flag is
 * passed to the adapter when the adapter is built.
 */
package com.bridabex.goops.checklist.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evidence.DateSelectionListener
import adapters.DateSelectorAdapter
import adapters.DayOfWeekAdapter
import com.bridabex.checklist.utilities.toDate
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.checklist.utilities.usDefault
import math.ViewHelper
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import java.text.SimpleDateFormat
import java.util.Locale

class DateSelectorView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs)
    , DateSelectionListener {

    private var dateRecyclerView: RecyclerView? = null
    private var dayOfWeekRecyclerView: RecyclerView? = null
    /**
     * Set only by enableMultiSelect, and read only when a new DateSelectorAdapter is built in
     * setupDaysRecyclerView.
     */
    private var dateSelectorFieldsInit: Boolean = false

    // The current date. Should default to the current day
    var selectedDate: LocalDate = LocalDate.now(ZoneOffset.UTC)
    /**
     * Because toggling either adds or removes a date, no date appears twice. Dates stay in the
     * order they were first picked.
     */
    private val selectedDates: ArrayList<LocalDate> = ArrayList()
    companion object {
        // 28 days fill four rows of the seven-column grid.
        const val numberOfDaysToDisplay = 28
    }

    init {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        val view : View = inflate(context, LayoutIds.date_selector_layout, this)
        dateRecyclerView = view.findViewById(ResourceIds.dateSelectorRecyclerView)
        dayOfWeekRecyclerView = view.findViewById(ResourceIds.dayOfWeekRecyclerView)
    }

    // Update the UI with the date data
    private fun setupDaysRecyclerView(enabledDays: List<LocalDate>?) {

        // Holds selectedDate and the 27 days after it, before any padding is added.
        val allDaysList : MutableList<LocalDate> = ArrayList<LocalDate>()
        val orderedDayOfWeekList : MutableList<String> = ArrayList()
        // Given to the adapter while still empty. It is filled further down, and only when the
        // title branch runs.
        val enabledUIDays : MutableList<LocalDate> = ArrayList<LocalDate>()

        // Add the first date, the selected one
        allDaysList.add(selectedDate)
        var incrementedDay = selectedDate

        // Add the following days
        for (i in 1 until numberOfDaysToDisplay) {
            incrementedDay = incrementedDay.plusDays(1)
            allDaysList.add(incrementedDay)
        }

        // Adapter for the date grid
        val adapter = DateSelectorAdapter(
            context,
            enabledUIDays,
            dateSelectorFieldsInit,
            enabledDays,
            selectedDate
        )

        dateRecyclerView?.layoutManager = GridLayoutManager(context, 7)
        dateRecyclerView?.adapter = adapter
        adapter.listener = this

        // Build the day of week titles when there is more than one week of dates
        if (allDaysList.isNotEmpty() && allDaysList.size > 7) {

            // Find first Sunday
            val oneWeekSubList  = allDaysList.indexOfFirst{ it.dayOfWeek == DayOfWeek.SUNDAY }

            val oneWeekOfDays = allDaysList.subList(oneWeekSubList , oneWeekSubList  + 7)
            oneWeekOfDays.forEachIndexed { _, day ->
                orderedDayOfWeekList.add(SimpleDateFormat("EEE", Locale.getDefault().usDefault()).format(day.toDate()))
            }

            // Pad the start of the list back to a Sunday
            if (allDaysList.first().dayOfWeek != DayOfWeek.SUNDAY) {
                // For a Wednesday start, this loop inserts Tue, Mon and Sun, giving 31 days. The
                // trim below then keeps the first 28, dropping the last three days, so the grid
                // lines up with the Sunday-first titles.
                do {
                    allDaysList.add(0,allDaysList.first().minusDays(1))
                } while(allDaysList.first().dayOfWeek != DayOfWeek.SUNDAY)
            }

            // Keep at most numberOfDaysToDisplay days
            enabledUIDays.addAll(if (allDaysList.size > numberOfDaysToDisplay ) allDaysList.subList(0, numberOfDaysToDisplay ) else allDaysList)
            
            // Setup day of week titles
            val dayOfWeekAdapter = DayOfWeekAdapter(orderedDayOfWeekList)
            dayOfWeekRecyclerView?.layoutManager = GridLayoutManager(context, 7)
            dayOfWeekRecyclerView?.adapter = dayOfWeekAdapter
        } else {
            dayOfWeekRecyclerView?.visibility = GONE
        }


    }

    /**
     * Invoked by the date adapter through its listener. The first tap on a date adds it, and a
     * second tap removes it.
     */
    override fun toggleSelectedDate(dateSelected: LocalDate) {
        ViewHelper.onViewInteraction(this)

        // Determine when user selects date
        if (selectedDates.contains(dateSelected)) {
            selectedDates.remove(dateSelected)
        } else {
            selectedDates.add(dateSelected)
        }
    }

    fun enableMultiSelect() {
        dateSelectorFieldsInit = true
    }

    /**
     * Rebuilds both grids and their adapters on each call. When enabledDays is null, it is passed
     * to the adapter unchanged.
     */
    fun showDates(selectedDate: LocalDate, enabledDays: List<LocalDate>? = null) {
        this.selectedDate = selectedDate
        setupDaysRecyclerView(enabledDays)
    }

    /** Clears the dates chosen so far, before the selector is shown again. */
    fun reset() {
        selectedDates.clear()
    }

    /**
     * Returns a copy, so callers can't change the internal selection.
     */
    fun getSelectedDateList(): List<LocalDate> {
        return selectedDates.toList()
    }
}
