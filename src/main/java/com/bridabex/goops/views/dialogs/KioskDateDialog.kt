/*
 * Shows a date/time chooser with "now" and "custom" modes and reports each chosen moment to a
 * callback as a formatted string. The constructor builds and shows an inner Dialog, wires the
 * segment buttons and pickers, and then selects Date mode. The shared `calendar` field holds the
 * current selection. It is reset to the current time in now mode and rebuilt from the pickers in
 * custom mode. Every change goes through setDate, which formats `calendar.time` using the label's
 * pattern and locale, updates the value text and invokes the callback.
 */
package com.bridabex.goops.views.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker

import com.bridabex.goops.R
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.subventory.widget.SegmentedControlButton
import com.bridabex.goops.utilities.format
import com.bridabex.goops.utilities.usDefault

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class KioskDateDialog : Dialog {
   /**
    * Holds the currently selected moment. enableNow, setDateTime and the time listener replace it
    * with a new instance, while the date listener changes its fields in place.
    */
   var calendar: Calendar
    /**
     * When true the dialog is in now mode: the pickers are dimmed and disabled, and the mode
     * buttons do not read their values. The constructor sets it to true before anything else.
     */
    var isNowEnabled: Boolean = false
    var datePicker: DatePicker
    var timePicker: TimePicker
    var labelItemModel: LabelItemModel? = null
    var valueTextView: TextView
    var callback: ((String) -> Unit)? = null
    var mRadioButtonDate: SegmentedControlButton
    val mRadioButtonDateTime: SegmentedControlButton
    val mRadioButtonTime: SegmentedControlButton
    val mRadioButtonNow: SegmentedControlButton
    val mRadioButtonCustom: SegmentedControlButton
    var relativeLayout: RelativeLayout
    /**
     * All views belong to the local Dialog `mDialog`, which is the window actually shown at the
     * end of this constructor. No content is set on this instance's own window here.
     */
    constructor(context: Context, labelItemModel: LabelItemModel?, callback: ((String) -> Unit)?): super(context) {
        this.isNowEnabled = true
        val mDialog = Dialog(context)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.dialog_kiosk_date)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val fillCheckBoxContainer : LinearLayout =
            mDialog.findViewById(R.id.fillCheckBoxContainer)
        fillCheckBoxContainer.visibility = View.GONE
        this.labelItemModel = labelItemModel
        this.callback = callback
        mRadioButtonDate = mDialog.findViewById<View>(R.id.mRadioButtonDate) as SegmentedControlButton
        mRadioButtonDateTime = mDialog.findViewById<View>(R.id.mRadioButtonDateTime) as SegmentedControlButton
        mRadioButtonTime = mDialog.findViewById<View>(R.id.mRadioButtonTime) as SegmentedControlButton
        mRadioButtonNow = mDialog.findViewById<View>(R.id.mRadioButtonNow) as SegmentedControlButton
        mRadioButtonCustom = mDialog.findViewById<View>(R.id.mRadioButtonCustom) as SegmentedControlButton
        datePicker = mDialog.findViewById<View>(com.bridabex.accuops.R.id.datePicker) as DatePicker
        timePicker = mDialog.findViewById<View>(com.bridabex.accuops.R.id.timePicker) as TimePicker
        valueTextView = mDialog.findViewById<View>(R.id.valueTextView) as TextView
        relativeLayout = mDialog.findViewById<View>(com.bridabex.accuops.R.id.relativeLayout) as RelativeLayout
        // Starts at the current time so the pickers and the first formatted value show the present
        // moment.
        calendar = Calendar.getInstance(Locale.getDefault().usDefault())
        mDialog.findViewById<View>(R.id.disableView).visibility = View.GONE

        // Tapping the picker area while in now mode switches to custom mode, which enables the
        // pickers and loads their values into `calendar`.
        relativeLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if(isNowEnabled) enableCustom()
            }
        })

        // The Time, Date and DateTime buttons share one pattern: match the picker state to the
        // current mode, show only the relevant pickers, then reformat the current `calendar`
        // without changing it.
        this.mRadioButtonTime.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if(isNowEnabled) disablePicker()
                    else enablePicker()
                    timePicker.visibility = View.VISIBLE
                    datePicker.visibility = View.GONE
                    setDate(calendar.time)
                }
            }
        })
        this.mRadioButtonDate.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if(isNowEnabled) disablePicker()
                    else enablePicker()
                    timePicker.visibility = View.GONE
                    datePicker.visibility = View.VISIBLE
                    setDate(calendar.time)
                }
            }
        })

        this.mRadioButtonDateTime.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if(isNowEnabled) disablePicker()
                    else enablePicker()
                    timePicker.visibility = View.VISIBLE
                    datePicker.visibility = View.VISIBLE
                    // Only custom mode rebuilds `calendar` from both pickers. In now mode the
                    // current time is kept.
                    if (!isNowEnabled) setDateTime()
                    setDate(calendar.time)
                }
            }
        })

        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
            object : DatePicker.OnDateChangedListener {
                override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    // Picker edits are ignored unless Custom is checked, so a disabled picker
                    // cannot change the value in now mode.
                    if (mRadioButtonCustom.isChecked) {
                        // Only for date time
                        if (mRadioButtonDateTime.isChecked) setDateTime()
                        // In DateTime mode, setDateTime first copies the time picker's hour and
                        // minute. This set call then replaces only year, month and day, so the
                        // time of day survives a date change.
                        calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                        setDate(calendar.time)
                    }
                }
            })

        timePicker.setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {

            /**
             * Called when the time changed.
             *
             * @param view The view associated with this listener.
             * @param hour The current hour.
             * @param minute The current minute.
             */

            override fun onTimeChanged(view: TimePicker, hour: Int, minute: Int) {
                // Skips changes while the time picker is hidden, as in Date mode, so a hidden
                // picker never overwrites the selection.
                if (!view.isShown) {
                    return
                } else if (mRadioButtonCustom.isChecked) {
                    // Builds a fresh calendar with seconds set to zero. For example, a picker
                    // showing 9:30 yields 09:30:00 on the date picker's day.
                    calendar = GregorianCalendar(datePicker.year,
                        datePicker.month,
                        datePicker.dayOfMonth, hour, minute)

                    setDate(calendar.time)

                }

            }
        })

        this.mRadioButtonNow.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            /**
             * Called when the checked state of a compound button has changed.
             *
             * @param buttonView The compound button view whose state has changed.
             * @param isChecked  The new checked state of buttonView.
             */
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    enableNow()
                }
            }
        })

        this.mRadioButtonCustom.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            /**
             * Called when the checked state of a compound button has changed.
             *
             * @param buttonView The compound button view whose state has changed.
             * @param isChecked  The new checked state of buttonView.
             */
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                enableCustom()
            }
            }
        })
        // For a label whose option is "now", the value is reported once here and then again by
        // setDateSelectedByDefault.
        if (this.labelItemModel?.option == "now") {
            setDate(calendar.time)
        }

        // Checking Date fires its listener, which already disables the pickers and calls setDate,
        // so the callback can run several times during construction.
        setDateSelectedByDefault()

        val window: Window? = mDialog.getWindow()
        val wlp: WindowManager.LayoutParams? = window?.getAttributes()

        wlp?.gravity = Gravity.CENTER
        mDialog.setCancelable(true)
        mDialog.show()
    }

    /**
     * Switches to custom mode. The flag is cleared before checking the Custom button, so its
     * listener re-entering this method finds the state already set. It then reads both pickers
     * into `calendar` and reports the value.
     */
    private fun enableCustom() {

        isNowEnabled = false
        mRadioButtonCustom.isChecked = true
        enablePicker()
        this.labelItemModel?.option = "date"
        setDateTime()
        setDate(calendar.time)
    }

    /**
     * Switches to now mode. It discards any picked value by resetting `calendar` to the current
     * time, then stores "now" in the label's option.
     */
    private fun enableNow() {
        isNowEnabled = true
        mRadioButtonNow.isChecked = true
        disablePicker()
        this.labelItemModel?.option = "now"
        calendar = Calendar.getInstance(Locale.getDefault().usDefault())
        setDate(calendar.time)
    }

    /**
     * Dims the picker area to half opacity and disables both pickers. Calling it twice has no
     * further effect.
     */
    private fun disablePicker() {
        relativeLayout.alpha = 0.5f
        datePicker.isEnabled = false
        timePicker.isEnabled = false
    }

    /**
     * Restores full opacity and input for both pickers.
     */
    private fun enablePicker() {
        relativeLayout.alpha = 1f
        datePicker.isEnabled = true
        timePicker.isEnabled = true
    }

    /**
     * Makes Date the initial mode, with only the date picker visible and both pickers disabled,
     * since the constructor leaves now mode active.
     */
    private fun setDateSelectedByDefault() {
        this.mRadioButtonDate.isChecked = true
        disablePicker()
        timePicker.visibility = View.GONE
        datePicker.visibility = View.VISIBLE
        setDate(calendar.time)
    }

    /**
     * Formats the date with the label's `format`, falling back to `dateAdditionalFormat`. It shows
     * the result after the localized "value" prefix and passes the same string, without the
     * prefix, to the callback.
     */
    fun setDate(date: Date) {
        var formattedDate: String
        val localeId = labelItemModel?.localeId
        if(labelItemModel !== null && localeId != null && localeId.length >= 2) {
            val pattern = labelItemModel!!.format ?: labelItemModel!!.dateAdditionalFormat
            // Uses only the language part of the id, so for example "de_DE" gives Locale("de").
            // Ids shorter than two characters take the branch without a locale.
            val locale = Locale(localeId.substring(0, 2)) // First two letters
            formattedDate = date.format(pattern, locale)
        } else {
            val pattern = labelItemModel?.format ?: labelItemModel?.dateAdditionalFormat
            formattedDate = date.format(pattern)
        }
        valueTextView.text = context.getString(R.string.value) + ": " + formattedDate
        this.callback?.invoke(formattedDate)
    }

    /**
     * Rebuilds `calendar` from the date picker's year, month and day and the time picker's hour
     * and minute, with seconds at zero. Both pickers and Calendar use 0-based months, so the month
     * is passed as is.
     */
    fun setDateTime() {
        // The `hour` and `minute` properties exist from API 23 (M). Older versions read the same
        // values through `currentHour` and `currentMinute`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            calendar = GregorianCalendar(datePicker.year,
                datePicker.month,
                datePicker.dayOfMonth, timePicker.hour, timePicker.minute)
        } else {
            calendar = GregorianCalendar(datePicker.year,
                datePicker.month,
                datePicker.dayOfMonth, timePicker.currentHour, timePicker.currentMinute)
        }
    }
}
