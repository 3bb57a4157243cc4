/*
 * Shows a dialog with a date picker, a time picker or both, chosen by DateTimeType, and seeds them
 * from the given Calendar. The init block inflates the layout, looks up the views and then calls
 * initUI. initUI sets which pickers are visible, seeds their values and wires the three buttons.
 * Done reads values straight from the pickers and reports them to the one listener that matches
 * the type. Clear reports zeros flagged as cleared, and every button dismisses the dialog.
 */
package com.bridabex.checklist.ui.views

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import com.bridabex.checklist.R
import com.bridabex.checklist.ui.views.CustomDateTimePickerDialog.Companion.DateTimeType
import math.ViewHelper
import java.util.Calendar

/**
 * Class representing customized combined date/time picker.
 */
class CustomDateTimePickerDialog(
    context: Context,
    private val calendar: Calendar = Calendar.getInstance(),
    private val dateTimeType: DateTimeType,
    private val onDateTimeSelectedListener: OnDateTimeSelectedListener? = null,
    private val onTimeSelectedListener: OnTimeSelectedListener? = null,
    private val onDateSelectedListener: OnDateSelectedListener? = null
) : Dialog(context) {

    /**
     * TimePicker component.
     */
    private var timePicker: TimePicker? = null

    /**
     * DatePicker component.
     */
    private var datePicker: DatePicker? = null

    /**
     * Button to dismiss the dialog with closing action.
     */
    private var datePickerDialogCancelButton: Button? = null

    /**
     * Button to dismiss the dialog with clearing action.
     */
    private var datePickerDialogClearButton: Button? = null

    /**
     * Button to dismiss the dialog with acceptance event.
     */
    private var datePickerDialogDoneButton: Button? = null

    init {
        // Android requires window features to be requested before content is added. Moving this
        // after setContentView throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.date_time_picker_layout_checklist_survey)
        // Each lookup yields null if the window or the view is absent. Every later access uses
        // safe calls, so a missing view is silently skipped.
        this.timePicker = this.window?.findViewById(R.id.timePicker) as TimePicker?
        this.datePicker = this.window?.findViewById(R.id.datePicker) as DatePicker?
        this.datePickerDialogCancelButton =
            this.window?.findViewById(R.id.datePickerDialogCancelButton) as Button?
        this.datePickerDialogClearButton =
            this.window?.findViewById(R.id.datePickerDialogClearButton) as Button?
        this.datePickerDialogDoneButton =
            this.window?.findViewById(R.id.datePickerDialogDoneButton) as Button?
        initUI()
    }

    /**
     * Method does the UI initialization.
     */
    private fun initUI() {
        // Displaying fields according to given widget type
        when (dateTimeType) {
            DateTimeType.TIME -> {
                timePicker?.visibility = View.VISIBLE
                datePicker?.visibility = View.GONE
                // The top margin is reset only when the parent uses LinearLayout params. Assigning
                // the params back is what makes the view pick up the change.
                val params = timePicker?.layoutParams
                if (params is LinearLayout.LayoutParams) {
                    params.topMargin = 0
                    timePicker?.layoutParams = params
                }
            }

            DateTimeType.DATE -> {
                // GONE rather than INVISIBLE, so the hidden picker takes no space in the layout.
                timePicker?.visibility = View.GONE
                datePicker?.visibility = View.VISIBLE
            }

            else -> {
                // This branch is reached only by DATETIME, which shows both pickers.
                timePicker?.visibility = View.VISIBLE
                datePicker?.visibility = View.VISIBLE
            }
        }

        // Calendar.MONTH and DatePicker both use zero-based months, so January is 0 and passes
        // through unchanged.
        datePicker?.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { _, year, month, day ->
            calendar[Calendar.YEAR] = year
            // Date changes are written back into the passed Calendar, so the caller's instance is
            // mutated while scrolling. Time changes are not written back, and Done reads the
            // pickers rather than this Calendar.
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = day
        }

        // hour and minute exist only from API 23; older devices use the deprecated currentHour and
        // currentMinute. HOUR_OF_DAY is 0–23, so 2:30 PM seeds hour 14 and minute 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker?.minute = calendar[Calendar.MINUTE]
            timePicker?.hour = calendar[Calendar.HOUR_OF_DAY]
        } else {
            timePicker?.currentMinute = calendar[Calendar.MINUTE]
            timePicker?.currentHour = calendar[Calendar.HOUR_OF_DAY]
        }

        datePickerDialogCancelButton?.also {
            ViewHelper.setClickListener(it) {
                // Closes without calling any listener.
                dismiss()
            }
        }
        datePickerDialogClearButton?.also {
            ViewHelper.setClickListener(it) {
                // Report a cleared field to the listener matching the picker type
                when (dateTimeType) {
                    // The zeros are placeholders, and fieldClear=true is what tells them apart
                    // from a real midnight (0, 0) selection.
                    DateTimeType.TIME -> onTimeSelectedListener?.onTimeSelected(0, 0, true)
                    DateTimeType.DATE -> onDateSelectedListener?.onDateSelected(0, 0, 0, true)
                    else -> onDateTimeSelectedListener?.onDateTimeSelected(0, 0, 0, 0, 0, true)
                }
                dismiss()
            }
        }
        datePickerDialogDoneButton?.also {
            ViewHelper.setClickListener(it) {
                // Both pickers are read regardless of type, even when hidden. Only the values the
                // type needs are passed on.
                val year = datePicker?.year
                val month = datePicker?.month
                val day = datePicker?.dayOfMonth
                val hour =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) timePicker?.hour else timePicker?.currentHour
                val minute =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) timePicker?.minute else timePicker?.currentMinute

                when (dateTimeType) {
                    DateTimeType.TIME -> {
                        // If a needed picker was missing the listener is skipped, but the dialog
                        // still dismisses below.
                        if (hour != null && minute != null) {
                            onTimeSelectedListener?.onTimeSelected(hour, minute)
                        }
                    }

                    DateTimeType.DATE -> {
                        if (year != null && month != null && day != null) {
                            onDateSelectedListener?.onDateSelected(year, month, day)
                        }
                    }

                    else -> {
                        if (year != null && month != null && day != null && hour != null && minute != null) {
                            // Month is passed zero-based, so December arrives as 11.
                            onDateTimeSelectedListener?.onDateTimeSelected(
                                year,
                                month,
                                day,
                                hour,
                                minute
                            )
                        }
                    }
                }
                // Dismisses whether or not a listener was set or called.
                dismiss()
            }
        }
    }

    companion object {

        /**
         * Date time type for picker.
         */
        enum class DateTimeType {
            /**
             * DATETIME has no explicit branch anywhere, so it relies on the else cases.
             */
            DATE,
            DATETIME,
            TIME
        }
    }

    /**
     * Interface definition for a callback to be invoked when a date and time has been set.
     */
    interface OnDateTimeSelectedListener {
        /**
         * fieldClear defaults to false, which is why the Done path omits it and only Clear passes
         * true.
         */
        fun onDateTimeSelected(
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minute: Int,
            fieldClear: Boolean = false
        )
    }

    /**
     * Interface definition for a callback to be invoked when a time has been set.
     */
    interface OnTimeSelectedListener {
        /**
         * Hour is 0–23, as read from the time picker.
         */
        fun onTimeSelected(hour: Int, minute: Int, fieldClear: Boolean = false)
    }

    /**
     * Interface definition for a callback to be invoked when a date has been set.
     */
    interface OnDateSelectedListener {
        /**
         * Month is zero-based, matching Calendar.MONTH.
         */
        fun onDateSelected(year: Int, month: Int, day: Int, fieldClear: Boolean = false)
    }
}
