/*
 * Shows a numeric temperature field for one task report and reports a normalised value to a
 * TemperatureEvidenceViewListener. The layout depends on the mode: the main checklist or the
 * survey dialog. A constructor stores the report, listeners and mode, then init inflates the
 * layout and wires the row click. setUpInputEvidence then fills the title (with the report's unit)
 * and the value, and attaches the focus and text listeners. Non-empty edits are parsed as numbers
 * after a timer delay and reported with two decimals, while clearing the field reports an empty
 * string at once, and no edits are reported while a date other than today is selected.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

import android.app.AlertDialog
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.bridabex.checklist.R
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.InputEvidenceHTMLLoaderListener
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.TemperatureUnit
import com.bridabex.checklist.utilities.getDisplayText

import math.ViewHelper
import extensions.setOnClickAction
import math.setLambdaOnFocusChangeListener

import org.threeten.bp.LocalDate

import java.util.Locale

class TemperatureEvidenceView : InputEvidenceView {
    private var temperatureEvidenceTitle: TextView? = null
    private var temperatureEvidenceEditText: EditText? = null
    private var parentLayout: RelativeLayout? = null
    private var isRequired: Boolean = false
    /**
     * Picks the layout in init and is passed to getDisplayText. It also decides whether text that
     * fails to parse is replaced with the saved input and a warning.
     */
    private var mainChecklist = false

    interface TemperatureEvidenceViewListener {
        fun temperatureEvidenceFilled(taskReport: TaskReport?, temperatureInput: String)
    }

    private var temperatureEvidenceViewListener: TemperatureEvidenceViewListener? = null
    private var inputEvidenceClickListener: InputEvidenceClickListener? = null
    var htmlInputClickListener: InputEvidenceHTMLLoaderListener? = null

    /**
     * The fields are assigned before init because init reads mainChecklist to pick the layout.
     */
    constructor(
        context: Context?,
        taskReport: TaskReport,
        temperatureEvidenceViewListener: TemperatureEvidenceViewListener,
        mainChecklist: Boolean = false,
        inputEvidenceClickListener: InputEvidenceClickListener? = null
    ) : super(context) {
        this.taskReport = taskReport
        this.mainChecklist = mainChecklist
        this.temperatureEvidenceViewListener = temperatureEvidenceViewListener
        this.inputEvidenceClickListener = inputEvidenceClickListener
        init(context)
    }

    /**
     * When built from XML, no report or listeners are set and mainChecklist stays false, so the
     * survey layout is used and every callback is skipped.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context?) {
        val root = View.inflate(
            context,
            if (mainChecklist) R.layout.temperature_evidence_view else R.layout.temperature_evidence_view_survey_dialog,
            this
        )
        parentLayout = root.findViewById(R.id.parentLayout)
        temperatureEvidenceTitle = root.findViewById(R.id.temperatureEvidenceTitle)
        temperatureEvidenceEditText = root.findViewById(R.id.temperatureEvidenceEditText)

        // Tapping the row outside the field reports a click for this report and closes the soft
        // keyboard.
        this.parentLayout?.setOnClickAction {
            inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            ViewHelper.hideKeyboard(this@TemperatureEvidenceView)
        }
    }

    /**
     * The dialog is built on the view's own context, and its single button only closes it.
     */
    private fun invalidTemperatureDialog() {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.warning))
            .setMessage(context.getString(R.string.invalid_temperature_input_warning))
            .setNegativeButton(context.getString(R.string.ok), null)
            .create()
            .show()
    }

    /**
     * Only the edit text is toggled, so the row click still reports clicks.
     */
    override fun enableDisableView(enable: Boolean) {
        this.temperatureEvidenceEditText?.isClickable = enable
        this.temperatureEvidenceEditText?.isEnabled = enable
    }

    override fun getEvidenceInput(): String {
        return this@TemperatureEvidenceView.temperatureEvidenceEditText?.text.toString()
    }

    fun getInputTitle(): String {
        // Returns an empty string when the report, its meta or the label is null.
        return taskReport?.taskInputMetaExec?.label ?: ""
    }

    override fun getIsEvidenceRequired(): Boolean {
        return isRequired
    }

    override fun setUpInputEvidence(
        evidenceTitle: String,
        editTextValue: String,
        isEvidenceRequired: Boolean,
        currentSelectedDate: LocalDate?
    ) {

        isRequired = isEvidenceRequired
        currentDate = currentSelectedDate

        // This is null when the report or its unit is null. In that case an empty string goes to
        // getDisplayText in place of a mapped unit.
        val temperatureUnit: String? = taskReport?.taskInputMetaExec?.unit?.let {
            TemperatureUnit.getUnit(it)
        }

        this.temperatureEvidenceTitle?.text =
            evidenceTitle.getDisplayText(
                isEvidenceRequired,
                temperatureUnit ?: "",
                mainChecklist
            )
        // The value is set before the watcher is attached, so loading a saved value is not
        // reported or parsed.
        this.temperatureEvidenceEditText?.setText(editTextValue)
        parentLayout?.setPadding(30, 10, 10, 10)

        temperatureEvidenceEditText?.setLambdaOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            }
        }

        // Each non-empty change restarts a 100 ms timer, so typing "2", "21", "21.5" quickly gives
        // one parse of "21.5".
        temperatureEvidenceEditText?.addTextChangedListener(object : TextWatcher {

            var timer: CountDownTimer? = null

            override fun afterTextChanged(s: Editable?) {
                // changes are only reported when no date or today's date is selected
                if (currentDate != null && !ChecklistUtilities.isTodaySelected(currentDate!!)) {
                    return
                }

                if ((s?.length ?: 0) > 0) {
                    timer?.cancel()
                    // wait 100 Ms before notify
                    timer = object : CountDownTimer(100, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            try {

                                val temperatureInput =
                                    this@TemperatureEvidenceView.temperatureEvidenceEditText?.text.toString()
                                // a lone minus sign is the start of a negative value; wait for the digits
                                if (temperatureInput == "-") return
                                val value = temperatureInput.toDouble()
                                // Locale.US forces a dot as the decimal separator on any device:
                                // "21.456" becomes "21.46" and "5" becomes "5.00".
                                val temperatureInputString =
                                    String.format(Locale.US, "%.2f", value)
                                temperatureInputString.toDouble()

                                // The listener gets the formatted string, while the field keeps
                                // showing the raw text.
                                temperatureEvidenceViewListener?.temperatureEvidenceFilled(
                                    taskReport,
                                    temperatureInputString
                                )
                            } catch (e: Exception) {
                                // not a number: restore the saved input and warn, outside the main checklist only
                                if (!mainChecklist) {
                                    // In the main checklist the invalid text stays in the field
                                    // and nothing is reported. Here, setting the text fires this
                                    // watcher again, so a saved value is parsed and reported after
                                    // a new delay, and an empty saved value is reported as "".
                                    temperatureEvidenceEditText?.setText(
                                        taskReport?.taskInputExecution?.input ?: ""
                                    )
                                    invalidTemperatureDialog()
                                }
                            }
                        }
                    }.start()

                } else {
                    // The pending timer must be cancelled here. Otherwise its onFinish would read
                    // the empty field and fail to parse it, and outside the main checklist it
                    // would restore the saved input and show a warning.
                    if (timer != null && timer != null) {
                        timer?.cancel()
                    }
                    // An empty field is reported as an empty string at once, without parsing or
                    // formatting.
                    temperatureEvidenceViewListener?.temperatureEvidenceFilled(taskReport, "")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
