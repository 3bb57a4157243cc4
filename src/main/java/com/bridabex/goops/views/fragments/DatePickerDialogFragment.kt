/*
 * Shows a full-screen dialog where the user picks a date, and also a time when the format pattern
 * contains an hour field. It turns the choice into a millisecond timestamp cut down to what the
 * pattern shows and stores it in SubWayApplication.killDateValue. Which companion factory built
 * the fragment decides where submit goes next: the preview listener, the host activity's kill-date
 * handler, or an OnDateSelectedListener. All inputs are written straight into fields by the
 * factories before the dialog is shown.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment

import com.bridabex.goops.R
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Variable
import com.bridabex.goops.views.activities.SubOpsMainActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerDialogFragment : DialogFragment() {

    /**
     * SimpleDateFormat pattern. It decides whether the time picker is shown and how precise the
     * returned timestamp is.
     */
    private var format: String? = null
    private lateinit var nomeItem: NomeItem
    private var labelTemplate: NomeLabelTemplate? = null
    private var extras: ArrayList<NomeExtra>? = null
    private var labelTemplates: ArrayList<NomeLabelTemplate>? = null
    private var nomeItems: ArrayList<NomeItem>? = null
    private var selectedVariant: NomeItem? = null
    private var fromBatchPrint = false

    private var onDateSelectedListener: OnDateSelectedListener? = null

    /**
     * Starts at the current moment and only seeds the date picker's first values. getTimestamp
     * reads the pickers directly instead.
     */
    private val calendar = Calendar.getInstance()
    private var copies: Variable<Int>? = null
    private var primaryLanguageSelected: Boolean? = false
    private var selectedMenuId: String? = null

    private var date = Date()

    private var openPreviewListener: PrintDialogFragment.OpenPreviewListener? = null

    /**
     * Set only by the batch-print factory, and checked first on submit, so it takes precedence
     * over fromBatchPrint.
     */
    private var checkBeforeUserInputs: Boolean? = false

    interface OnDateSelectedListener {
        fun onDateSelected()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen and clears the default dialog background.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_date_dialog_picker, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cancelButton: Button? = requireView().findViewById<Button>(R.id.btnCancel)
        cancelButton?.setOnClickListener {
            dialog?.dismiss()
        }

        // Copied to a local so the smart cast to non-null holds. When format is null, the time
        // picker keeps whatever visibility the layout gives it.
        val f = format

        if (f != null) {
            // "hh" is checked first, so a pattern containing both "hh" and "HH" gets the 12-hour
            // picker.
            if (f.contains("hh")) {
                requireView().findViewById<TimePicker>(R.id.timePicker).setVisibility(View.VISIBLE)
                requireView().findViewById<TimePicker>(R.id.timePicker).setIs24HourView(false)
            } else if (f.contains("HH")) {
                requireView().findViewById<TimePicker>(R.id.timePicker).setVisibility(View.VISIBLE)
                requireView().findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
            } else {
                requireView().findViewById<TimePicker>(R.id.timePicker).setVisibility(View.GONE)
            }
        }


        requireView().findViewById<DatePicker>(R.id.datePicker).init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { _, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
        }

        val submitButton: Button? = requireView().findViewById<Button>(R.id.btnSubmit)
        submitButton?.setOnClickListener {
            // Stored before any callback runs, so whichever receiver is notified can read the new
            // value.
            SubWayApplication.killDateValue = getTimestamp()

            // Batch-print path: the preview opens only when primaryLanguageSelected is non-null.
            // Otherwise submit just stores the value and dismisses.
            if (checkBeforeUserInputs == true) {
                if (primaryLanguageSelected != null) {
                    openPreviewListener?.openPreview(
                        nomeItems, extras, labelTemplates, copies, primaryLanguageSelected!!,
                        selectedMenuId
                    )

                }
            } else if (fromBatchPrint == false) {
                (activity as SubOpsMainActivity).handleKillDateCallBack(
                    nomeItem, labelTemplate, extras, selectedVariant,
                    copies ?: Variable(1), date, primaryLanguageSelected, selectedMenuId
                )
            } else {
                // Any other case reaches here only when fromBatchPrint is true, that is, through
                // the third factory.
                onDateSelectedListener?.onDateSelected()
            }

            // Runs after every branch, including the batch path that skips the preview.
            dialog?.dismiss()
        }
    }

    private fun getTimestamp(): Long {
        val sdf = SimpleDateFormat(format, Locale.getDefault())

        // Starts at now, so seconds and milliseconds come from the current clock until the format
        // round-trip below removes them.
        val selectedCalendar = Calendar.getInstance()

        selectedCalendar.set(Calendar.YEAR, requireView().findViewById<DatePicker>(R.id.datePicker).year)
        selectedCalendar.set(Calendar.MONTH, requireView().findViewById<DatePicker>(R.id.datePicker).month)
        selectedCalendar.set(Calendar.DAY_OF_MONTH, requireView().findViewById<DatePicker>(R.id.datePicker).dayOfMonth)

        val f = format
        if ((f != null && f.contains("hh")) || (f != null && f.contains("HH"))) {
            // From API 23 on, TimePicker exposes hour and minute. Older versions use currentHour
            // and currentMinute instead. Both give the hour in 0–23 even in 12-hour view, which is
            // why HOUR_OF_DAY is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                selectedCalendar.set(Calendar.HOUR_OF_DAY, requireView().findViewById<TimePicker>(R.id.timePicker).hour)
                selectedCalendar.set(Calendar.MINUTE, requireView().findViewById<TimePicker>(R.id.timePicker).minute)
            } else {
                selectedCalendar.set(Calendar.HOUR_OF_DAY, requireView().findViewById<TimePicker>(R.id.timePicker).currentHour)
                selectedCalendar.set(Calendar.MINUTE, requireView().findViewById<TimePicker>(R.id.timePicker).currentMinute)
            }
        }

        // Round-trip through the format so that fields it doesn't show are dropped
        val selectedDate = sdf.format(selectedCalendar.time)
        // Parsing the formatted text resets every field the pattern lacks. For example, with
        // "HH:mm" shown, a picked 14:37 taken at 12.345 seconds past becomes 14:37:00.000. With a
        // date-only pattern the time becomes midnight.
        val selectedDateTime = sdf.parse(selectedDate)

        // Integer division to whole seconds, which drops any leftover milliseconds.
        val selectedTimestamp: Long = selectedDateTime.time / 1000

        AppLogger.logScreenEvent("Date/Time selected ${sdf.parse(selectedDate)}", DatePickerDialogFragment::class.java.simpleName, "")

        // Scales back to milliseconds. For example, 123456789 ms becomes 123456 s and then
        // 123456000 ms. The toString/toLong step leaves the value unchanged.
        val selectedTimestampLong = selectedTimestamp.toString().toLong() * 1000


        return selectedTimestampLong
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature has to be requested before any content is set on the window.
        // Requesting it right after super creates the dialog meets that rule.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    companion object {
        /**
         * Single-item path. Leaves checkBeforeUserInputs and fromBatchPrint false, so submit goes
         * to SubOpsMainActivity.handleKillDateCallBack.
         */
        fun newInstance(
            format: String,
            nomeItem: NomeItem,
            labelTemplate: NomeLabelTemplate?,
            extras: ArrayList<NomeExtra>?,
            selectedVariant: NomeItem? = null,
            copies: Variable<Int>?,
            date: Date,
            primaryLanguageSelected: Boolean,
            selectedMenuId: String?
        ): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            fragment.format = format
            fragment.nomeItem = nomeItem
            fragment.labelTemplate = labelTemplate
            fragment.extras = extras
            fragment.copies = copies
            fragment.primaryLanguageSelected = primaryLanguageSelected
            fragment.selectedMenuId = selectedMenuId
            fragment.date = date
            fragment.selectedVariant = selectedVariant
            return fragment
        }

        // Batch print

        fun newInstance(
            format: String,
            nomeItems: ArrayList<NomeItem>?,
            extras: ArrayList<NomeExtra>?,
            labelTemplates: ArrayList<NomeLabelTemplate>?,
            copies: Variable<Int>?,
            primaryLanguageSelected: Boolean,
            selectedMenuId: String?
        ): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            fragment.format = format
            fragment.nomeItems = nomeItems
            fragment.labelTemplates = labelTemplates
            fragment.extras = extras
            fragment.copies = copies
            fragment.primaryLanguageSelected = primaryLanguageSelected
            fragment.selectedMenuId = selectedMenuId
            fragment.checkBeforeUserInputs = true
            return fragment
        }

        /**
         * Listener path. Carries no item data. Submit only calls onDateSelectedListener when
         * fromBatchPrint is true.
         */
        fun newInstance(
            format: String,
            fromBatchPrint: Boolean, onDateSelectedListener: OnDateSelectedListener?
        ): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            fragment.format = format
            fragment.fromBatchPrint = fromBatchPrint
            fragment.onDateSelectedListener = onDateSelectedListener
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Every host activity must implement OpenPreviewListener, even for paths that never
            // open a preview. Attaching to any other activity throws.
            this.openPreviewListener = activity as PrintDialogFragment.OpenPreviewListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OpenPreviewListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment no longer holds a reference to the activity.
        openPreviewListener = null
    }

}
