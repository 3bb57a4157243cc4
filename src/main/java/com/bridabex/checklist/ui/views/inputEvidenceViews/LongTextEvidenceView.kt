/*
 * Shows a titled multi-line text field for one task's evidence and reports edits to a listener
 * after a short pause. The main constructor stores the task report, listener and layout choice,
 * then init inflates one of two layouts and wires a tap on the outer layout. setUpInputEvidence
 * must be called next: it fills the title and text, stores the required flag and selected date,
 * and attaches the watcher. The watcher reports only when no date or today is selected, and the
 * host reads the value back through getEvidenceInput.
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
import org.threeten.bp.LocalDate

class LongTextEvidenceView : InputEvidenceView {

    private var parentLayout: RelativeLayout? = null
    private var longEvidenceTitle: TextView? = null
    private var longEvidenceEditText: EditText? = null
    private var isRequired: Boolean = false
    private var longEvidenceViewListener: LongEvidenceViewListener? = null
    var htmlInputClickListener: InputEvidenceHTMLLoaderListener? = null
    private var inputEvidenceClickListener: InputEvidenceClickListener? = null
    private var mainChecklist = false

    constructor(
        context: Context,
        taskReport: TaskReport,
        longEvidenceViewListener: LongEvidenceViewListener,
        mainChecklist: Boolean = false,
        inputEvidenceClickListener: InputEvidenceClickListener? = null
    ) : super(context) {
        // These fields are set before init because init reads mainChecklist to pick the layout,
        // and the click and report paths use taskReport and the listeners.
        this.taskReport = taskReport
        this.longEvidenceViewListener = longEvidenceViewListener
        this.mainChecklist = mainChecklist
        this.inputEvidenceClickListener = inputEvidenceClickListener
        init(context)

    }

    /**
     * Used when inflated from XML. mainChecklist stays false, so the survey dialog layout is used
     * and no task report or listeners are set.
     */
    constructor(context: Context, attr: AttributeSet): super(context, attr){
        init(context)
    }

    private fun init(context: Context) {
        val inflaterResId = if (mainChecklist) {
            R.layout.long_evidence_view
        } else {
            R.layout.long_evidence_view_survey_dialog
        }
        val view = View.inflate(context, inflaterResId, this)
        parentLayout = view.findViewById(R.id.parentLayout)
        longEvidenceTitle = view.findViewById(R.id.longEvidenceTitle)
        longEvidenceEditText = view.findViewById(R.id.longEvidenceEditText)

        parentLayout?.let { layout ->
            ViewHelper.setOnClick(layout) {
                inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
                ViewHelper.hideKeyboard(this)
            }
        }
    }

    override fun enableDisableView(enable: Boolean) {
        // Both flags are switched together, so a disabled field takes neither taps nor input.
        longEvidenceEditText?.isClickable = enable
        longEvidenceEditText?.isEnabled = enable
    }

    override fun getEvidenceInput(): String {
        return longEvidenceEditText?.text.toString()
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
        this.currentDate = currentSelectedDate

        longEvidenceTitle?.text = evidenceTitle.getDisplayText(
            isEvidenceRequired,
            mainChecklist = mainChecklist
        )

        // The text is set before the watcher below is attached, so the initial value does not
        // trigger a report.
        longEvidenceEditText?.setText(editTextValue)
        // Padding values are in pixels.
        parentLayout?.setPadding(30,10,10,10)
        // A state change on the field also passes the task report to the click listener.
        longEvidenceEditText?.let { editText ->
            ViewHelper.setOnStateChangeListener(editText) { _, _ ->
                inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            }
        }

        longEvidenceEditText?.addTextChangedListener(object: TextWatcher {
            var timer: CountDownTimer? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Changes are reported only when no date or today is selected
                if (currentDate == null || ChecklistUtilities.isTodaySelected(currentDate!!)) {

                    // Non-empty text is debounced. Each change cancels the pending timer and
                    // starts a new one, so typing 'ab' quickly gives one report, with 'ab', 200 ms
                    // after the last key.
                    if (s?.isNotEmpty() == true){
                        timer?.cancel()
                        // onTick is empty, so only the 200 ms delay before onFinish matters.
                        timer = object : CountDownTimer(200, 1000) {
                            override fun onTick(millisUntilFinished: Long) {

                            }

                            // This reads the field's text when the timer fires, not the text that
                            // was passed to afterTextChanged.
                            override fun onFinish() {
                                longEvidenceViewListener?.longEvidenceFilled(
                                    taskReport,
                                    longEvidenceEditText?.text.toString()
                                )
                            }
                        }
                        timer?.start()
                    } else{
                        // Empty text is reported at once, so clearing the field is sent without
                        // delay.
                        longEvidenceViewListener?.longEvidenceFilled(taskReport, longEvidenceEditText?.text.toString())
                    }
                }
            }
        })
    }


    /**
     * The host implements this to receive the task report and the text entered.
     */
    interface LongEvidenceViewListener {
        fun longEvidenceFilled(taskReport: TaskReport?, longInput: String)
    }
}
