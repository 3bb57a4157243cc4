/*
 * Robolectric tests show CustomDateTimePickerDialog on a bare Activity and click its buttons by
 * view id. Each listener appends its arguments to the shared reported list, so one assertion on
 * that list checks both the values and that exactly one callback fired. Clear on a TIME dialog
 * must report 0:00 with fieldClear true. Done on a DATETIME dialog must pass the given calendar's
 * fields through unchanged with fieldClear false. Both buttons must dismiss the dialog.
 */
package com.bridabex.checklist.ui.views

import android.app.Activity
import android.app.Application
import android.widget.Button
import com.bridabex.checklist.R
import com.bridabex.checklist.ui.views.CustomDateTimePickerDialog.Companion.DateTimeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomDateTimePickerDialogTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Holds one entry per callback, with that callback's arguments in order.
     */
    private val reported = mutableListOf<List<Any>>()
    private val timeListener = object : CustomDateTimePickerDialog.OnTimeSelectedListener {
        override fun onTimeSelected(hour: Int, minute: Int, fieldClear: Boolean) {
            reported += listOf(hour, minute, fieldClear)
        }
    }

    /**
     * A fresh Calendar on each call, fixed to 14:30 on a set day, gives the dialog known starting
     * values.
     */
    private fun calendar() = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 30) }

    @Test
    fun clearReportsACleared000TimeAndDismisses() {
        val dialog = CustomDateTimePickerDialog(activity, calendar(), DateTimeType.TIME, onTimeSelectedListener = timeListener)
        dialog.show()

        dialog.findViewById<Button>(R.id.datePickerDialogClearButton).performClick()

        assertEquals(listOf(listOf<Any>(0, 0, true)), reported)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun doneReportsThePickedDateTimeFromTheGivenCalendar() {
        val dateTimeListener = object : CustomDateTimePickerDialog.OnDateTimeSelectedListener {
            override fun onDateTimeSelected(year: Int, month: Int, day: Int, hour: Int, minute: Int, fieldClear: Boolean) {
                reported += listOf(year, month, day, hour, minute, fieldClear)
            }
        }
        val dialog = CustomDateTimePickerDialog(activity, calendar(), DateTimeType.DATETIME, onDateTimeSelectedListener = dateTimeListener)
        dialog.show()

        dialog.findViewById<Button>(R.id.datePickerDialogDoneButton).performClick()

        // The month arrives as the zero-based Calendar constant, so the dialog passes it on
        // without adding one.
        assertEquals(listOf(listOf<Any>(2024, Calendar.MARCH, 5, 14, 30, false)), reported)
        assertFalse(dialog.isShowing)
    }
}
