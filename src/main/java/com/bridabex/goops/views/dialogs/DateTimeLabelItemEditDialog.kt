/*
 * Builds a dialog that edits a date or time label item. It finds the pickers, segmented buttons
 * and fill checkbox in the layout, wires their listeners, and then checks the starting buttons so
 * those listeners run with the model's stored state. Every listener feeds into updateCustomValue.
 * That function formats the shared selectedDate calendar with the model's format, shows the
 * result, and writes it to the model and, for a KnifeText, back into the label view. The model's
 * option chooses between now and a custom date, style chooses date, time or both, and askLater
 * leaves the value empty.
 */
package com.bridabex.goops.views.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import com.bridabex.goops.R
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.prePostTextValue
import com.bridabex.goops.manager.CustomLabelsManager
import com.bridabex.goops.subventory.widget.SegmentedControlButton
import com.bridabex.goops.utilities.format
import com.bridabex.goops.utilities.usDefault
import io.github.mthli.knife.KnifeText
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * labelItemModel and labelItemView may be null; every write to the model is then skipped and no
 * view is redrawn.
 */
class DateTimeLabelItemEditDialog(
    context: Context,
    val labelItemModel: LabelItemModel?,
    val labelItemView: View?
) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_date_custom_label)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val mDatePicker: DatePicker = findViewById(com.bridabex.accuops.R.id.datePicker)
        val mTimePicker: TimePicker = findViewById(com.bridabex.accuops.R.id.timePicker)
        val mValueTextView: TextView = findViewById(R.id.valueTextView)

        val mFillCheckBox: CheckBox = findViewById(R.id.fillCheckBox)
        val mRadioButtonCustom: SegmentedControlButton = findViewById(R.id.mRadioButtonCustom)
        val mRadioButtonNow: SegmentedControlButton = findViewById(R.id.mRadioButtonNow)
        val mRadioButtonDate: SegmentedControlButton = findViewById(R.id.mRadioButtonDate)
        val mRadioButtonDateTime: SegmentedControlButton = findViewById(R.id.mRadioButtonDateTime)
        val mRadioButtonTime: SegmentedControlButton = findViewById(R.id.mRadioButtonTime)
        val disableView: View = findViewById(R.id.disableView)

        disableView.visibility = View.GONE

        // Shared mutable calendar. The Now and Custom listeners replace it with a midnight date,
        // the date listener changes only its day, and the time listener rebuilds it with hour and
        // minute.
        var selectedDate = Calendar.getInstance(Locale.getDefault().usDefault())

        // Example: with option "date" and askLater false, the formatted string is stored as the
        // value. With option "now" or askLater true, the value is set to null, so only the dialog
        // text shows the date.
        val updateCustomValue: (Date) -> Unit = { date ->
            val dateString = date.format(labelItemModel?.format)
            mValueTextView.text = "${context.getString(R.string.value)}: $dateString"
            if (labelItemModel?.option != "now" && labelItemModel?.askLater != true) {
                labelItemModel?.value = dateString
            } else {
                labelItemModel?.value = null
            }
            if(labelItemView != null && labelItemModel != null) {
                // Only a KnifeText view gets redrawn. askLater keeps the value cleared before
                // the redraw.
                if(labelItemView is KnifeText) {
                    if(labelItemModel.askLater == true)
                        labelItemModel.value = null
                    labelItemView.setText(labelItemModel.prePostTextValue(context, false))
                }
            }
        }

        // Checking the box sets askLater, clears the value and locks all five segmented buttons
        // behind disableView; unchecking unlocks them. Either way the value is then recomputed
        // from selectedDate.
        mFillCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                labelItemModel?.value = null
                mRadioButtonDateTime.isEnabled = false
                mRadioButtonDate.isEnabled = false
                mRadioButtonTime.isEnabled = false
                mRadioButtonNow.isEnabled = false
                mRadioButtonCustom.isEnabled = false
                disableView.visibility = View.VISIBLE
            } else {
                mRadioButtonDateTime.isEnabled = true
                mRadioButtonDate.isEnabled = true
                mRadioButtonTime.isEnabled = true
                mRadioButtonNow.isEnabled = true
                mRadioButtonCustom.isEnabled = true
                disableView.visibility = View.GONE
            }
            labelItemModel?.askLater = isChecked
            updateCustomValue(selectedDate.time)
        }

        // Each style button reacts only when it becomes checked. It swaps the visible picker,
        // stores the style and its matching format, then reformats the current date.
        mRadioButtonTime.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mTimePicker.visibility = View.VISIBLE
                mDatePicker.visibility = View.GONE
                labelItemModel?.style = "time"
                labelItemModel?.format = CustomLabelsManager.dateFormatForDateStyle(labelItemModel?.style)
                updateCustomValue(selectedDate.time)
            }
        }

        mRadioButtonDate.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mTimePicker.visibility = View.GONE
                mDatePicker.visibility = View.VISIBLE
                labelItemModel?.style = "date"
                labelItemModel?.format = CustomLabelsManager.dateFormatForDateStyle(labelItemModel?.style)
                updateCustomValue(selectedDate.time)
            }
        }

        // Date and time starts on the date picker; the date listener below switches to the time
        // picker once a date is chosen.
        mRadioButtonDateTime.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mTimePicker.visibility = View.GONE
                mDatePicker.visibility = View.VISIBLE
                labelItemModel?.style = "dateAndTime"
                labelItemModel?.format = CustomLabelsManager.dateFormatForDateStyle(labelItemModel?.style)
                updateCustomValue(selectedDate.time)
            }
        }

        // The picker starts on the date held in selectedDate. Its listener acts only in custom
        // mode. set(year, month, day) keeps the hour and minute already in selectedDate.
        mDatePicker.init(
            selectedDate[Calendar.YEAR],
            selectedDate[Calendar.MONTH],
            selectedDate[Calendar.DAY_OF_MONTH],
        ) { view, year, monthOfYear, dayOfMonth ->
            if (mRadioButtonCustom.isChecked) {
                if (mRadioButtonDateTime.isChecked) {
                    mDatePicker.visibility = View.GONE
                    mTimePicker.visibility = View.VISIBLE
                }
                selectedDate.set(mDatePicker.year, mDatePicker.month, mDatePicker.dayOfMonth)
                updateCustomValue(selectedDate.time)
            }
        }

        mTimePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            if (!view.isShown) {
                return@setOnTimeChangedListener
            }
            if (mRadioButtonCustom.isChecked) {
                // A new calendar built from the picker's date plus the chosen hour and minute
                // replaces selectedDate; seconds become zero.
                selectedDate =
                    GregorianCalendar(
                        mDatePicker.year,
                        mDatePicker.month,
                        mDatePicker.dayOfMonth,
                        hourOfDay,
                        minute
                    )
                updateCustomValue(selectedDate.time)
            }
        }

        mRadioButtonNow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                labelItemModel?.option = "now"
                disableView.visibility = View.VISIBLE
                // Building from year, month and day alone sets the time to midnight. The value
                // itself is cleared by updateCustomValue because option is now "now".
                selectedDate = GregorianCalendar(
                    mDatePicker.year,
                    mDatePicker.month,
                    mDatePicker.dayOfMonth
                )
                updateCustomValue(selectedDate.time)
            }
        }

        mRadioButtonCustom.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                labelItemModel?.option = "date"
                disableView.visibility = View.GONE
                // Switching to custom also resets selectedDate to midnight of the picker's date,
                // dropping any earlier time.
                selectedDate = GregorianCalendar(
                    mDatePicker.year,
                    mDatePicker.month,
                    mDatePicker.dayOfMonth
                )
                updateCustomValue(selectedDate.time)
            }
        }

        // Initial state is applied after all listeners are attached so that checking the buttons
        // runs them. askLater comes first, then option, then style, so the style listener formats
        // with the final option.
        mFillCheckBox.isChecked = labelItemModel?.askLater ?: false

        // Any option other than "date", including null, starts in Now mode.
        if (labelItemModel?.option != "date") {
            mRadioButtonNow.isChecked = true
        } else {
            mRadioButtonCustom.isChecked = true
        }

        // A null or unknown style falls back to the date style.
        when (labelItemModel?.style) {
            "dateAndTime" -> mRadioButtonDateTime.isChecked = true
            "time" -> mRadioButtonTime.isChecked = true
            else -> mRadioButtonDate.isChecked = true
        }

    }

}
