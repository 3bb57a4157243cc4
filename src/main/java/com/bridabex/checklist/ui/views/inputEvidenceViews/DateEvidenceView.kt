/*
 * DateEvidenceView shows a date-input evidence field, inflating one of two layouts chosen by
 * mainChecklist, and lets the user pick a date with either the platform DatePickerDialog or a
 * CustomDateTimePickerDialog. The chosen date is kept as a year-month-day string in dateData, with
 * calendar holding the same day so the picker reopens on it. Picking, clearing and presetting a
 * value each keep dateData, calendar, the shown text and the clear button's visibility in step.
 * Picking or clearing reports dateData with the task report to the DateEvidenceViewListener, while
 * setUpInputEvidence loads a saved value without reporting it.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bridabex.checklist.R
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.InputEvidenceHTMLLoaderListener
import com.bridabex.checklist.ui.views.CustomDateTimePickerDialog
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.convertDateToCalendarObject
import com.bridabex.checklist.utilities.convertDateToFormatString
import com.bridabex.checklist.utilities.convertDateToLocaleDateFormat
import com.bridabex.checklist.utilities.getDisplayText

import math.ViewHelper
import extensions.setOnClickAction

import java.util.Calendar

import org.threeten.bp.LocalDate

import app.resources.ColorIds

class DateEvidenceView : InputEvidenceView, CustomDateTimePickerDialog.OnDateSelectedListener {
    var htmlInputClickListener: InputEvidenceHTMLLoaderListener? = null
    private var isRequired: Boolean = false
    /**
     * An empty string means no date is chosen, and enableDisableView and the clear path rely on
     * that to hide the clear button.
     */
    private var dateData: String = ""
    /**
     * Seeds the day each picker opens on, and is reset to now whenever the field is cleared.
     */
    private var calendar = Calendar.getInstance()
    private var mainChecklist = false
    private var inputEvidenceClickListener: InputEvidenceClickListener? = null
    private var dateEvidenceViewListener: DateEvidenceViewListener? = null

    private var parentLayout: RelativeLayout? = null
    private var dateText: TextView? = null
    private var buttonClearDateEvidence: Button? = null
    private var dateEvidenceTitle: TextView? = null

    constructor(
        context: Context?,
        taskReport: TaskReport,
        dateEvidenceViewListener: DateEvidenceViewListener,
        mainChecklist: Boolean = false,
        inputEvidenceClickListener: InputEvidenceClickListener? = null
    ) : super(context) {
        this.taskReport = taskReport
        this.mainChecklist = mainChecklist
        this.dateEvidenceViewListener = dateEvidenceViewListener
        this.inputEvidenceClickListener = inputEvidenceClickListener
        // init runs after mainChecklist is assigned because both the layout choice and the date
        // tap branch read it.
        init(context)
    }

    /**
     * The XML constructor sets no task report or listener, and leaves mainChecklist false, so the
     * survey dialog layout is used.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Restores the placeholder state and reports an empty string as the new value. taskReport must
     * be set before this runs, since it is asserted non-null here.
     */
    private fun clearButtonClicked() {
        dateText?.text = context?.getString(R.string.enter_date_here)
        if (context != null) {
            dateText?.setTextColor(
                ContextCompat.getColor(context, android.R.color.darker_gray)
            )
        }
        buttonClearDateEvidence?.visibility = View.INVISIBLE
        dateData = ""
        // A fresh instance makes the next picker open on the current day instead of the cleared
        // one.
        calendar = Calendar.getInstance()
        dateEvidenceViewListener?.dateEvidenceFilled(taskReport!!, dateData)
    }

    private fun init(context: Context?) {
        val view = inflate(
            context,
            if (mainChecklist) R.layout.date_evidence_view else R.layout.date_evidence_view_survey_dialog,
            this
        )
        parentLayout = view.findViewById(R.id.parentLayout)
        dateText = view.findViewById(R.id.dateText)
        buttonClearDateEvidence =
            view.findViewById(R.id.buttonClearDateEvidence)
        dateEvidenceTitle = view.findViewById(R.id.dateEvidenceTitle)

        parentLayout?.setOnClickAction {
            inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            ViewHelper.hideKeyboard(this@DateEvidenceView)
        }
        // The HTML load request is sent on every tap, even when the picker is then not shown.
        dateText?.setOnClickAction {
            htmlInputClickListener?.loadHtmlForInputEvidence(taskReport)
            if (mainChecklist) {

                /* Check if Checklist's Date is today */
                if (currentDate != null && !ChecklistUtilities.isTodaySelected(currentDate!!)) {
                    return@setOnClickAction
                }
                if (context != null) {
                    // The picker's month and Calendar.MONTH are both zero-based, so the calendar
                    // fields pass through unchanged.
                    DatePickerDialog(
                        context,
                        R.style.DateTimePicker,
                        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                            onDateSelected(year, month, dayOfMonth)
                        },
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    ).show()
                }
            } else {
                var customDateTimePickerDialog: CustomDateTimePickerDialog? = null
                // This view is the dialog's listener, so the dialog can also clear the field
                // through onDateSelected with fieldClear true.
                if (context != null) customDateTimePickerDialog = CustomDateTimePickerDialog(
                    context,
                    calendar,
                    CustomDateTimePickerDialog.Companion.DateTimeType.DATE,
                    onDateSelectedListener = this
                )
                customDateTimePickerDialog?.show()
            }
        }


        buttonClearDateEvidence?.setOnClickAction {
            clearButtonClicked()
        }
    }

    override fun enableDisableView(enable: Boolean) {
        dateText?.isClickable = enable
        dateText?.isEnabled = enable
        // The clear button is shown only when the view is enabled and a date is present.
        buttonClearDateEvidence?.visibility =
            if (enable && dateData.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    override fun getEvidenceInput(): String {
        return dateData
    }

    override fun getIsEvidenceRequired(): Boolean {
        return isRequired
    }

    override fun onDateSelected(year: Int, month: Int, day: Int, fieldClear: Boolean) {
        if (fieldClear) {
            clearButtonClicked()
        } else {
            if (context != null) {
                // The month is shifted to one-based and nothing is zero-padded, so picker values
                // year Y, month 0, day 5 give "Y-1-5".
                dateData = year.toString() + "-" + (month + 1) + "-" + day
                dateText?.text = dateData.convertDateToLocaleDateFormat()
                dateText?.setTextColor(ContextCompat.getColor(context, ColorIds.black))
                buttonClearDateEvidence?.visibility = View.VISIBLE
                // Only the year, month and day are replaced, so the picker reopens on the chosen
                // day while the time fields keep their earlier values.
                calendar.set(year, month, day)
                dateEvidenceViewListener?.dateEvidenceFilled(taskReport!!, dateData)
            }
        }
    }

    override fun setUpInputEvidence(
        evidenceTitle: String, editTextValue: String, isEvidenceRequired: Boolean,
        currentSelectedDate: LocalDate?
    ) {
        isRequired = isEvidenceRequired
        currentDate = currentSelectedDate
        dateEvidenceTitle?.text =
            evidenceTitle.getDisplayText(isEvidenceRequired, mainChecklist = mainChecklist)
        // A blank or whitespace-only saved value leaves the placeholder and empty dateData in
        // place. Otherwise dateData is rebuilt from the parsed calendar, while the display text is
        // formatted from the original string.
        if (editTextValue.trim().isNotEmpty()) {
            calendar = editTextValue.convertDateToCalendarObject()
            dateData = calendar.convertDateToFormatString()
            dateText?.text = editTextValue.convertDateToLocaleDateFormat()
            buttonClearDateEvidence?.visibility = View.VISIBLE
            if (context != null) {
                dateText?.setTextColor(ContextCompat.getColor(context, ColorIds.black))
            }
        }
        // Padding is given in pixels and is applied on every call, whether or not a value was
        // loaded.
        parentLayout?.setPadding(30, 10, 10, 10)
    }


    /**
     * Notified when the date evidence is filled or cleared.
     */
    interface DateEvidenceViewListener {
        /**
         * Used to update data in TaskReport Object
         * @param taskReport the report of the task this evidence belongs to
         * @param dateInput  the selected date, or an empty string when cleared
         */
        fun dateEvidenceFilled(taskReport: TaskReport?, dateInput: String)
    }
}
