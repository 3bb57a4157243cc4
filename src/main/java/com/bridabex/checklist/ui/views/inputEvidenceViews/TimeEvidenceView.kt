/*
 * Shows a time-of-day evidence field that the user fills through a picker dialog and can clear
 * again. The chosen time is kept as a zero-padded 24-hour "HH:mm" string in timeData for
 * getEvidenceInput, while the label shows a locale-formatted version. currentTime mirrors that
 * choice so each picker opens at it. Every fill or clear is reported to timeEvidenceViewListener
 * with the new string, which is empty after a clear. Which layout and which picker are used both
 * depend on mainChecklist.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds as AppResourceIds
import com.bridabex.checklist.R
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.InputEvidenceHTMLLoaderListener
import com.bridabex.checklist.ui.views.CustomDateTimePickerDialog
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.convertFrom24HourString
import com.bridabex.checklist.utilities.convertFrom24HourToCurrentLocalDateFormat
import com.bridabex.checklist.utilities.convertTimeToFormatString
import com.bridabex.checklist.utilities.getDisplayText
import math.ViewHelper
import extensions.setOnClickAction
import org.threeten.bp.LocalDate
import java.util.Calendar
import java.util.Locale

class TimeEvidenceView : InputEvidenceView, CustomDateTimePickerDialog.OnTimeSelectedListener {
    var htmlInputClickListener: InputEvidenceHTMLLoaderListener? = null

    // Constructor
    internal constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // With this constructor mainChecklist keeps its default of false, so init inflates the
        // checklist-survey layout.
        init(context)
    }

    internal constructor(
        context: Context?,
        taskReport: TaskReport,
        timeEvidenceViewListener: TimeEvidenceViewListener,
        mainChecklist: Boolean = false,
        inputEvidenceClickListener: InputEvidenceClickListener? = null
    ) : super(context) {
        // These assignments must come before init, because init reads mainChecklist to choose the
        // layout and its click handlers read the listeners.
        this.taskReport = taskReport
        this.mainChecklist = mainChecklist
        this.timeEvidenceViewListener = timeEvidenceViewListener
        this.inputEvidenceClickListener = inputEvidenceClickListener
        init(context)
    }

    // UI Elements
    private var parentLayout: RelativeLayout? = null
    private var timeText: TextView? = null
    private var buttonClearTimeEvidence: Button? = null
    private var timeEvidenceTitle: TextView? = null
    private var timeData = ""
    private var isRequired = false
    private var currentTime = Calendar.getInstance()
    private var mainChecklist = false
    private var timeEvidenceViewListener: TimeEvidenceViewListener? = null
    private var inputEvidenceClickListener: InputEvidenceClickListener? = null

    interface TimeEvidenceViewListener {
        fun timeEvidenceFilled(taskReport: TaskReport?, timeInput: String)
    }


    /**
     * Both pickers end here: the platform dialog calls it with only hour and minute, and the
     * custom dialog passes this view as its listener.
     */
    override fun onTimeSelected(hour: Int, minute: Int, fieldClear: Boolean) {
        if (fieldClear) {
            clearClicked()
        } else {
            // If the view has no context, the selection is dropped and nothing is stored or
            // reported.
            val context = context ?: return
            // Locale.US keeps the digits ASCII, so hour 9 and minute 5 become "09:05" whatever the
            // device locale is.
            timeData = String.format(Locale.US, "%02d:%02d", hour, minute)
            timeText?.text = timeData.convertFrom24HourToCurrentLocalDateFormat()
            timeText?.setTextColor(ContextCompat.getColor(context, AppResourceIds.black))

            buttonClearTimeEvidence?.visibility = View.VISIBLE

            // Keeping currentTime in step makes the next picker open at the time just chosen
            // instead of at the time the view was created.
            currentTime.set(Calendar.HOUR_OF_DAY, hour)
            currentTime.set(Calendar.MINUTE, minute)

            timeEvidenceViewListener?.timeEvidenceFilled(taskReport, timeData)
        }
    }

    // Set Up View
    override fun setUpInputEvidence(
        evidenceTitle: String,
        editTextValue: String,
        isEvidenceRequired: Boolean,
        currentSelectedDate: LocalDate?,
    ) {
        isRequired = isEvidenceRequired
        currentDate = currentSelectedDate

        timeEvidenceTitle?.text =
            evidenceTitle.getDisplayText(
                isRequired,
                mainChecklist = mainChecklist
            )

        // An empty stored value leaves the placeholder state as it is, with timeData empty and the
        // clear button hidden.
        if (editTextValue.isNotEmpty()) {
            currentTime = editTextValue.convertFrom24HourString()
            // timeData is rebuilt from the parsed Calendar rather than copied from editTextValue,
            // so the stored form comes from convertTimeToFormatString.
            timeData = currentTime.convertTimeToFormatString()
            timeText?.text = editTextValue.convertFrom24HourToCurrentLocalDateFormat()
            buttonClearTimeEvidence?.visibility = View.VISIBLE
            context?.let {
                timeText?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        AppResourceIds.black
                    )
                )
            }
        }

        // These padding values are in pixels, not dp.
        parentLayout?.setPadding(30, 10, 10, 10)
    }

    override fun getEvidenceInput(): String = timeData

    override fun enableDisableView(enable: Boolean) {
        timeText?.isClickable = enable
        timeText?.isEnabled = enable
        // INVISIBLE rather than GONE keeps the button's layout space. The button shows only when
        // the view is enabled and a time has been entered.
        buttonClearTimeEvidence?.visibility =
            if (enable && timeData.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }

    override fun getIsEvidenceRequired(): Boolean {
        return isRequired
    }

    // MARK: - Internal
    // MARK: UI Helper
    private fun init(context: Context?) {
        val view = View.inflate(
            context,
            if (mainChecklist) R.layout.time_evidence_view else R.layout.time_evidence_view_layout_checklist_survey,
            this
        )

        parentLayout = view.findViewById(R.id.parentLayout)
        timeText = view.findViewById(R.id.timeText)
        buttonClearTimeEvidence = view.findViewById(R.id.buttonClearTimeEvidence)
        timeEvidenceTitle = view.findViewById(R.id.timeEvidenceTitle)

        parentLayout?.setOnClickAction {
            // Tapping the row reports which task was touched and dismisses any open soft keyboard.
            this@TimeEvidenceView.inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            ViewHelper.hideKeyboard(this@TimeEvidenceView)
        }

        timeText?.setOnClickAction {
            // The HTML loader is notified before the date check, so it fires even when the picker
            // is then blocked.
            htmlInputClickListener?.loadHtmlForInputEvidence(taskReport)

            if (mainChecklist) {
                // Only today's entries may be edited from the main checklist
                if (currentDate != null && !ChecklistUtilities.isTodaySelected(currentDate!!)) {
                    return@setOnClickAction
                }
                // The last argument, false, asks the platform dialog for its 12-hour (AM/PM) mode.
                context?.let { context ->
                    TimePickerDialog(
                        context,
                        R.style.DateTimePicker,
                        TimePickerDialog.OnTimeSetListener() { _, hour, minute ->
                            onTimeSelected(hour, minute)
                        },
                        currentTime.get(Calendar.HOUR_OF_DAY),
                        currentTime.get(Calendar.MINUTE),
                        false
                    ).show()
                }
            } else {
                context?.let { context ->
                    CustomDateTimePickerDialog(
                        context,
                        currentTime,
                        CustomDateTimePickerDialog.Companion.DateTimeType.TIME,
                        onTimeSelectedListener = this
                    )
                }?.show()
            }
        }

        buttonClearTimeEvidence?.setOnClickAction {
            clearClicked()
        }
    }

    /**
     * Resets the field to its empty placeholder state in grey. It runs from the clear button and
     * from a picker reporting fieldClear.
     */
    private fun clearClicked() {
        timeText?.text = context?.getString(R.string.enter_time_here)
        context?.let {
            timeText?.setTextColor(ContextCompat.getColor(it, android.R.color.darker_gray))
        }
        buttonClearTimeEvidence?.visibility = View.INVISIBLE
        timeData = ""

        // A fresh Calendar makes the next picker start at the current time rather than at the
        // cleared value.
        currentTime = Calendar.getInstance()

        // The listener is told about clears too, receiving an empty string so that stored evidence
        // can be removed.
        timeEvidenceViewListener?.timeEvidenceFilled(taskReport, timeData)
    }
}
