/*
 * Shows one date-and-time evidence field for a task report: a title, a tappable text that opens a
 * picker, and a button that clears the value. A picked value is built into a string, kept as the
 * evidence input, shown in a locale format and passed with the task report to the
 * DateTimeEvidenceViewListener. Clearing passes an empty string the same way. The mainChecklist
 * flag picks both the layout and the picker: chained platform date and time dialogs, or
 * CustomDateTimePickerDialog, which calls back through onDateTimeSelected. setUpInputEvidence
 * fills the view from a stored value.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.core.content.ContextCompat

import app.resources.ColorIds

import com.bridabex.checklist.ChecklistResources
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.InputEvidenceHTMLLoaderListener
import com.bridabex.checklist.ui.views.CustomDateTimePickerDialog
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.convertDateTimeToCalendarObject
import com.bridabex.checklist.utilities.convertDateTimeToFormatString
import com.bridabex.checklist.utilities.convertDateTimeToLocaleDateFormat
import com.bridabex.checklist.utilities.getDisplayText

import math.ViewHelper
import extensions.setOnViewClickListener

import java.util.Calendar

import org.threeten.bp.LocalDate

class DateTimeEvidenceView :
    InputEvidenceView,
    CustomDateTimePickerDialog.OnDateTimeSelectedListener {
    private var dateTimeText: TextView? = null
    private var buttonClearDateTimeEvidence: Button? = null
    private var dateTimeEvidenceTitle: TextView? = null
    private var parentLayout: RelativeLayout? = null
    /**
     * An empty string means no value. getEvidenceInput returns this as is.
     */
    private var dateTimeData = ""
    private var isRequired = false
    /**
     * Seeds the pickers' starting values. It starts at the current time and is moved to each
     * picked or loaded value.
     */
    private var currentDateTime: Calendar = Calendar.getInstance()
    private var mainChecklist = false
    private var dateTimeEvidenceViewListener: DateTimeEvidenceViewListener? = null
    private var inputEvidenceClickListener: InputEvidenceClickListener? = null
    var htmlInputClickListener: InputEvidenceHTMLLoaderListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Properties are stored before init runs, because init reads mainChecklist to choose the
     * layout and the click handlers read the listeners. The attribute-set constructor leaves
     * mainChecklist false, so it always inflates the survey dialog layout.
     */
    constructor(
        context: Context?,
        taskReport: TaskReport,
        dateTimeEvidenceViewListener: DateTimeEvidenceViewListener,
        mainChecklist: Boolean = false,
        inputEvidenceClickListener: InputEvidenceClickListener? = null
    ) : super(
        context
    ) {
        this.taskReport = taskReport
        this.mainChecklist = mainChecklist
        this.dateTimeEvidenceViewListener = dateTimeEvidenceViewListener
        this.inputEvidenceClickListener = inputEvidenceClickListener
        init(context)
    }

    /**
     * Returns the view to its empty state: grey placeholder text, a hidden clear button, no data,
     * and the picker position reset to now. It then tells the listener with an empty string so the
     * stored evidence is cleared too.
     */
    private fun clearClicked() {
        dateTimeText?.text = context?.getString(ChecklistResources.string.enter_date_time_here)
        if (context != null) {
            dateTimeText?.setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.darker_gray
                )
            )
        }
        // INVISIBLE rather than GONE keeps the button's space, so the text does not shift when the
        // button reappears.
        buttonClearDateTimeEvidence?.visibility =
            View.INVISIBLE
        dateTimeData = ""
        currentDateTime = Calendar.getInstance()
        dateTimeEvidenceViewListener?.dateTimeEvidenceFilled(
            taskReport,
            dateTimeData
        )
    }

    private fun init(context: Context?) {
        val view = inflate(
            context,
            if (mainChecklist) ChecklistResources.layout.date_time_evidence_view else ChecklistResources.layout.date_time_evidence_view_survey_dialog,
            this
        )
        parentLayout = view.findViewById(ChecklistResources.Id.parentLayout)
        dateTimeText = view.findViewById(ChecklistResources.Id.dateTimeText)
        buttonClearDateTimeEvidence = view.findViewById(ChecklistResources.Id.buttonClearDateTimeEvidence)
        dateTimeEvidenceTitle = view.findViewById(ChecklistResources.Id.dateTimeEvidenceTitle)


        // Tapping the surrounding layout reports the click to the optional listener and then hides
        // any open keyboard.
        parentLayout?.setOnViewClickListener {
            if (inputEvidenceClickListener != null) {
                inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            }
            ViewHelper.hideKeyboard(this@DateTimeEvidenceView)
        }
        // The HTML loader is told before the today check, so it runs even when picking is then
        // blocked.
        dateTimeText?.setOnViewClickListener {
            htmlInputClickListener?.loadHtmlForInputEvidence(taskReport)
            if (mainChecklist) {
                // On the main checklist a date and time can only be picked while today is selected
                val selectedDate = currentDate
                // A null current date does not block picking; only a known date other than today
                // does.
                if (selectedDate != null && !ChecklistUtilities.isTodaySelected(selectedDate)) {
                    return@setOnViewClickListener
                }
                context?.let {
                    // The date dialog opens at currentDateTime, and its result opens a 12-hour
                    // time dialog. onDateTimeSelected runs only after both dialogs are confirmed,
                    // so dismissing either one leaves the value unchanged.
                    DatePickerDialog(
                        it,
                        ChecklistResources.style.DateTimePicker,
                        { _, year: Int, month: Int, day: Int ->
                            TimePickerDialog(
                                it,
                                ChecklistResources.style.DateTimePicker,
                                { _: TimePicker, hour: Int, minute: Int ->
                                    onDateTimeSelected(
                                        year,
                                        month,
                                        day,
                                        hour,
                                        minute
                                    )
                                },
                                currentDateTime[Calendar.HOUR_OF_DAY],
                                currentDateTime[Calendar.MINUTE],
                                false
                            ).show()
                        },
                        currentDateTime[Calendar.YEAR],
                        currentDateTime[Calendar.MONTH],
                        currentDateTime[Calendar.DAY_OF_MONTH]
                    ).show()
                }
            } else {
                // The custom dialog gets this view as its listener and reports either a value or a
                // clear through onDateTimeSelected.
                if (context != null) {
                    val dialog =
                        CustomDateTimePickerDialog(
                            context,
                            currentDateTime,
                            CustomDateTimePickerDialog.Companion.DateTimeType.DATETIME,
                            this
                        )
                    dialog.show()
                }
            }
        }
        buttonClearDateTimeEvidence?.setOnViewClickListener {
            clearClicked()
        }
    }

    /**
     * The clear button shows only while the view is enabled and holds a value, so a disabled view
     * cannot be cleared.
     */
    override fun enableDisableView(enable: Boolean) {
        dateTimeText?.isClickable = enable
        dateTimeText?.setEnabled(enable)
        buttonClearDateTimeEvidence?.visibility =
            if (enable && dateTimeData.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    override fun setUpInputEvidence(
        evidenceTitle: String,
        editTextValue: String,
        isEvidenceRequired: Boolean,
        currentSelectedDate: org.threeten.bp.LocalDate?
    ) {
        this.isRequired = isEvidenceRequired
        this.currentDate = currentSelectedDate
        dateTimeEvidenceTitle?.text =
            evidenceTitle.getDisplayText(isEvidenceRequired, mainChecklist = mainChecklist)
        // A whitespace-only value counts as empty. A real value is parsed into currentDateTime and
        // stored again in the form that convertDateTimeToFormatString gives, while the text shows
        // the original value in locale format.
        if (editTextValue.trim().isNotEmpty()) {
            currentDateTime = editTextValue.convertDateTimeToCalendarObject()
            dateTimeData = currentDateTime.convertDateTimeToFormatString()
            dateTimeText?.text = editTextValue.convertDateTimeToLocaleDateFormat(mainChecklist)
            buttonClearDateTimeEvidence?.visibility = View.VISIBLE
            if (context != null) {
                dateTimeText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ColorIds.black
                    )
                )
            }
        } else {
            // Only the data is reset here; the text, its colour and the clear button keep whatever
            // state they already have.
            dateTimeData = ""
        }
        // setPadding takes pixels, so this inset changes in physical size across screen densities.
        parentLayout?.setPadding(30, 10, 10, 10)
    }

    override fun getIsEvidenceRequired(): Boolean {
        return isRequired
    }

    override fun getEvidenceInput(): String = dateTimeData

    override fun onDateTimeSelected(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        fieldClear: Boolean
    ) {
        // A clear request goes to clearClicked. Otherwise the value is applied only when a context
        // is present.
        if (fieldClear) {
            clearClicked()
        } else {
            if (context != null) {
                // Fields are joined without zero padding, and the month is moved up from its
                // zero-based picker index. For example, month 2, day 5, hour 9 and minute 7 in
                // year Y give "Y-3-5-9:7".
                val stringBuilder = StringBuilder()
                stringBuilder.append(year)
                    .append("-")
                    .append(month + 1)
                    .append("-")
                    .append(day)
                    .append("-")
                    .append(hour)
                    .append(":")
                    .append(minute)
                dateTimeData = stringBuilder.toString()
                dateTimeText?.text = dateTimeData.convertDateTimeToLocaleDateFormat(mainChecklist)
                dateTimeText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ColorIds.black
                    )
                )
                buttonClearDateTimeEvidence?.visibility = View.VISIBLE
                // The indexed set maps to Calendar.set(year, month, day, hour, minute) and keeps
                // the zero-based month, so the next picker opens at this value.
                currentDateTime[year, month, day, hour] = minute
                dateTimeEvidenceViewListener?.dateTimeEvidenceFilled(
                    taskReport,
                    dateTimeData
                )
            }
        }
    }


    /**
     * Receives every filled or cleared value together with its task report; an empty string means
     * the value was cleared.
     */
    interface DateTimeEvidenceViewListener {
        fun dateTimeEvidenceFilled(taskReport: TaskReport?, dateTimeInput: String)
    }
}
