/*
 * Shows a single-line text field for one task report's evidence and reports what the user types to
 * a ShortEvidenceViewListener. The layout depends on the mode: the main checklist or the survey
 * dialog. A constructor stores the report, listeners and mode, then init inflates the layout and
 * wires the row click. setUpInputEvidence must be called next: it fills the title and value and
 * attaches the focus and text listeners. Non-empty edits are reported after a timer delay, an
 * emptied field is reported at once, and no edits are reported while a date other than today is
 * selected.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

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
import com.bridabex.checklist.utilities.getDisplayText

import math.ViewHelper
import extensions.setOnClickAction
import math.setLambdaOnFocusChangeListener

import org.threeten.bp.LocalDate

/**
 * taskReport and currentDate are inherited from InputEvidenceView, and the click and text
 * listeners read both of them.
 */
class ShortTextEvidenceView : InputEvidenceView {
    private var shortEvidenceTitle: TextView? = null
    private var shortEvidenceEditText: EditText? = null
    private var parentLayout: RelativeLayout? = null
    /**
     * Only setUpInputEvidence sets this, so it stays false until that call.
     */
    private var isRequired: Boolean = false
    /**
     * Decides which layout init inflates and is passed to getDisplayText, so it must be assigned
     * before init runs.
     */
    private var mainChecklist = false
    private var shortEvidenceViewListener: ShortEvidenceViewListener? = null
    private var inputEvidenceClickListener: InputEvidenceClickListener? = null
    var htmlInputClickListener: InputEvidenceHTMLLoaderListener? = null

    interface ShortEvidenceViewListener {
        fun shortEvidenceFilled(taskReport: TaskReport?, shortInput: String)
    }

    /**
     * The fields are assigned before init because init reads mainChecklist to pick the layout.
     */
    constructor(
        context: Context?,
        taskReport: TaskReport,
        shortEvidenceViewListener: ShortEvidenceViewListener,
        mainChecklist: Boolean = false,
        inputEvidenceClickListener: InputEvidenceClickListener? = null
    ) : super(context) {
        this.taskReport = taskReport
        this.mainChecklist = mainChecklist
        this.shortEvidenceViewListener = shortEvidenceViewListener
        this.inputEvidenceClickListener = inputEvidenceClickListener
        init(context)
    }

    /**
     * When built from XML, no report or listeners are set and mainChecklist stays false, so the
     * survey-dialog layout is used and every callback is skipped.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context?) {
        val root = View.inflate(
            context,
            if (mainChecklist) R.layout.short_evidence_view else R.layout.short_evidence_view_survey_dialog,
            this
        )
        parentLayout = root.findViewById(R.id.parentLayout)
        shortEvidenceTitle = root.findViewById(R.id.shortEvidenceTitle)
        shortEvidenceEditText = root.findViewById(R.id.shortEvidenceEditText)

        // Tapping the row outside the field reports a click for this report and closes the soft
        // keyboard.
        parentLayout?.setOnClickAction {
            inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            ViewHelper.hideKeyboard(this@ShortTextEvidenceView)
        }

    }

    /**
     * Only the edit text is toggled, so the row click on parentLayout still reports clicks.
     */
    override fun enableDisableView(enable: Boolean) {
        this.shortEvidenceEditText?.isClickable = enable
        this.shortEvidenceEditText?.isEnabled = enable
    }

    override fun getEvidenceInput(): String {
        // If the edit text was not found, Kotlin's toString on null gives the text "null".
        return this@ShortTextEvidenceView.shortEvidenceEditText?.text.toString()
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
        this.shortEvidenceTitle?.text = evidenceTitle.getDisplayText(
            isRequired = isEvidenceRequired,
            mainChecklist = mainChecklist
        )
        // The value is set before the text watcher is added below, so loading a saved value is not
        // reported back to the listener.
        this.shortEvidenceEditText?.setText(
            editTextValue
        )

        // Padding is in pixels, with a wider left edge.
        parentLayout?.setPadding(30, 10, 10, 10)

        shortEvidenceEditText?.setLambdaOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            }
        }

        // Each non-empty change cancels the pending timer and starts a new one, so typing "abc"
        // quickly gives one report of "abc" 200 ms after the last key.
        shortEvidenceEditText?.addTextChangedListener(object : TextWatcher {

            var timer: CountDownTimer? = null

            override fun afterTextChanged(s: Editable?) {
                // changes are only reported when no date or today's date is selected
                if (currentDate != null && !ChecklistUtilities.isTodaySelected(currentDate!!)) {
                    return
                }

                if ((s?.length ?: 0) > 0) {
                    timer?.cancel()
                    // wait 200 Ms before notify
                    timer = object : CountDownTimer(200, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        // This reads the field's current text rather than s, so the report shows
                        // the latest edit.
                        override fun onFinish() {
                            shortEvidenceViewListener?.shortEvidenceFilled(
                                taskReport,
                                this@ShortTextEvidenceView.shortEvidenceEditText?.text.toString()
                            )
                        }
                    }.start()

                } else {
                    // An emptied field is reported right away, with no delay. A timer that is
                    // still pending fires later and reports whatever text the field holds then.
                    shortEvidenceViewListener?.shortEvidenceFilled(
                        taskReport,
                        this@ShortTextEvidenceView.shortEvidenceEditText?.text.toString()
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
