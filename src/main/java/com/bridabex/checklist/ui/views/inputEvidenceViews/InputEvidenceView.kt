/*
 * Sets the common contract for evidence input views. Each view holds its task report and the
 * selected date, fills itself through setUpInputEvidence, reports its value and whether it is
 * required, and can be enabled or disabled.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.bridabex.checklist.persistence.database.viewmodels.TaskReport

import org.threeten.bp.LocalDate

abstract class InputEvidenceView : LinearLayout {
    var taskReport: TaskReport? = null
    /**
     * Set by subclasses during setup. DateTimeEvidenceView uses it to allow picking only while
     * today is selected.
     */
    protected var currentDate: LocalDate? = null
    abstract fun getEvidenceInput(): String?

    abstract fun getIsEvidenceRequired(): Boolean

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context?) : super(context)


    abstract fun setUpInputEvidence(
        evidenceTitle: String,
        editTextValue: String = "",
        isEvidenceRequired: Boolean,
        currentSelectedDate: org.threeten.bp.LocalDate? = null
    )

    abstract fun enableDisableView(enable: Boolean)
}

/**
 * Told by an evidence view when the user taps its input, with the task report that the input belongs to.
 */
interface InputEvidenceClickListener {
    fun onInputEvidenceClicked(taskReport: TaskReport?)
}
