/*
 * Shows a titled numeric text field for one task's evidence and reports the entered value to a
 * listener once typing pauses for 1.5 seconds. The main constructor stores the task report,
 * listener and layout choice before init inflates one of two layouts and wires a tap on the outer
 * layout. setUpInputEvidence then fills the title and value, stores the required flag and selected
 * date, and attaches the watcher. Reports are sent only when no date or today is selected, and an
 * empty field is never reported.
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

class NumberEvidenceView : InputEvidenceView {

    private var parentLayout: RelativeLayout? = null
    private var numberEvidenceTitle: TextView? = null
    private var numberEvidenceEditText: EditText? = null
    private var isRequired: Boolean = false
    private var numberEvidenceViewListener: NumberEvidenceViewListener? = null
    var htmlInputClickListener: InputEvidenceHTMLLoaderListener? = null
    private var mainChecklist = false
    private var inputEvidenceClickListener: InputEvidenceClickListener? = null

    /**
     * Used when inflated from XML. mainChecklist stays false, so the survey dialog layout is
     * inflated and no task report or listeners are set.
     */
    constructor(context: Context, attr: AttributeSet): super(context, attr){
        init(context)
    }

    constructor(
        context: Context,
        taskReport: TaskReport,
        numberEvidenceViewListener: NumberEvidenceViewListener,
        mainChecklist: Boolean = false,
        inputEvidenceClickListener: InputEvidenceClickListener? = null
    ) : super(context) {
        // These are assigned before init, which reads mainChecklist to choose the layout.
        this.taskReport = taskReport
        this.mainChecklist = mainChecklist
        this.numberEvidenceViewListener = numberEvidenceViewListener
        this.inputEvidenceClickListener = inputEvidenceClickListener
        init(context)
    }

    private fun init(context: Context) {
        val inflaterResId = if (mainChecklist) {
            R.layout.number_evidence_view
        } else {
            R.layout.number_evidence_view_survey_dialog
        }
        val view = View.inflate(context, inflaterResId, this)
        parentLayout = view.findViewById(R.id.parentLayout)
        numberEvidenceTitle = view.findViewById(R.id.numberEvidenceTitle)
        numberEvidenceEditText = view.findViewById(R.id.numberEvidenceEditText)

        parentLayout?.let { layout ->
            ViewHelper.setOnClick(layout) {
                // Tapping the outer layout passes the task report to the click listener and hides
                // the soft keyboard.
                inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
                ViewHelper.hideKeyboard(this)
            }
        }
    }

    override fun enableDisableView(enable: Boolean) {
        numberEvidenceEditText?.isClickable = enable
        numberEvidenceEditText?.isEnabled = enable
    }

    override fun getEvidenceInput(): String {
        return numberEvidenceEditText?.text.toString()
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

        numberEvidenceTitle?.text = evidenceTitle.getDisplayText(
            isEvidenceRequired,
            mainChecklist = mainChecklist
        )

        // The value is set before the watcher is attached, so the stored value is not reported
        // back.
        numberEvidenceEditText?.setText(editTextValue)
        // Padding values are in pixels.
        parentLayout?.setPadding(30,10,10,10)

        numberEvidenceEditText?.addTextChangedListener(object: TextWatcher {
            var timer: CountDownTimer? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Changes are reported only when no date or today is selected
                if (currentDate == null || ChecklistUtilities.isTodaySelected(currentDate!!)) {
                    // Only non-empty text is reported, so clearing the field sends nothing, unlike
                    // the long text view. Each change cancels the pending timer, so keys typed
                    // less than 1.5 s apart give one report: typing '1', '2', '3' quickly reports
                    // '123' 1.5 s after the '3'.
                    if (s?.isNotEmpty() == true) {
                        timer?.cancel()
                        timer = object : CountDownTimer(1500, 1000) {
                            // This reads the field's current text when the timer fires, rather
                            // than the text that was passed in.
                            override fun onFinish() {
                                numberEvidenceViewListener?.numberEvidenceFilled(
                                    taskReport,
                                    numberEvidenceEditText?.text.toString()
                                )
                            }

                            override fun onTick(millisUntilFinished: Long) {

                            }
                        }
                        timer?.start()
                    }
                }
            }
        })
    }


    /**
     * The host implements this to receive the task report and the number entered as text.
     */
    interface NumberEvidenceViewListener {
        fun numberEvidenceFilled(taskReport: TaskReport?, numberInput: String)
    }
}
