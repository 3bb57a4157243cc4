/*
 * Builds a check-box list for a task's multiple-choice evidence and reports each change to a
 * listener. The constructor inflates one of two layouts. setUpInputEvidence then sorts the task's
 * choices, creates one styled CheckBox per choice, pre-checks the saved keys and arranges the
 * boxes. Arrangement happens either right away (main checklist) or after layout by measuring
 * widths (survey dialog). Check changes gather the checked keys and pass them to
 * MultipleChoiceEvidenceViewListener, but only when no date is set or today is selected. Style 1
 * draws each box as a colored circle or rectangle instead of a check mark.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.StyleIds

import com.bridabex.checklist.R
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.ui.InputEvidenceHTMLLoaderListener
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.getDisplayText
import com.bridabex.checklist.utilities.getDisplayTextChoices

import math.ViewHelper

import extensions.setOnClickAction

import org.threeten.bp.LocalDate

class MultipleChoiceEvidenceView : InputEvidenceView{

    private var isRequired = false
    private var multipleEvidenceTitle : TextView? = null
    private var multipleChoiceEvidenceLayout : LinearLayout? = null
    private var parentLayout: RelativeLayout? = null
    /**
     * Holds the created boxes in the sorted choice order. Both the layout pass and the change
     * handler read it, and its size is compared to the choice count to detect that the last box
     * was added.
     */
    private var checkButtonList = ArrayList<CheckBox>()
    /**
     * Raw pixel spacing reused as each box's end margin, as padding for short style-1 labels, and
     * as the basis for top margins.
     */
    private val marginEnd = 10
    private var mainChecklist = false
    private var choiceListPosition = 0
    var htmlInputClickListener : InputEvidenceHTMLLoaderListener? = null
    private var multipleChoiceEvidenceViewListener : MultipleChoiceEvidenceViewListener? = null
    private var inputEvidenceClickListener : InputEvidenceClickListener? = null

    constructor(context: Context?,
                taskReport: TaskReport,
                choiceListPosition: Int,
                multipleChoiceEvidenceViewListener : MultipleChoiceEvidenceViewListener,
                mainChecklist: Boolean = false,
                inputEvidenceClickListener: InputEvidenceClickListener? = null
    ) : super(context) {
        // These fields must be set before init runs, because init picks the layout from
        // mainChecklist.
        this.taskReport = taskReport
        this.mainChecklist = mainChecklist
        this.choiceListPosition = choiceListPosition
        this.multipleChoiceEvidenceViewListener = multipleChoiceEvidenceViewListener
        this.inputEvidenceClickListener = inputEvidenceClickListener
        init(context)
    }
    /**
     * This constructor never sets mainChecklist, so it always inflates the survey dialog layout
     * and has no listeners.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context?) {
        val inflater : View = View.inflate(context, if(this.mainChecklist) {
            R.layout.multiple_choice_evidence_view
        } else {
            R.layout.multiple_choice_evidence_view_survey_dialog
        }, this)
        parentLayout = inflater.findViewById(R.id.parentLayout)
        multipleEvidenceTitle = inflater.findViewById(R.id.multipleEvidenceTitle)
        multipleChoiceEvidenceLayout = inflater.findViewById(R.id.multipleChoiceEvidenceLayout)
        // The action reads taskReport and the listener fields when the tap happens, not when it is
        // registered.
        parentLayout?.setOnClickAction {
            // Tapping anywhere in the row notifies the click listener and then hides the keyboard.
            inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
            ViewHelper.hideKeyboard(this)
        }
    }

    /**
     * Measures the total width of the check boxes and adjusts the orientation of the choice
     * layout to the width available for the survey input evidence.
     */
    private fun measureCheckBoxesTotalWidth() {
        if(checkButtonList.isNotEmpty()) {
            //calculate total width of all the check boxes
            val checkBoxWidths = checkButtonList.map { it.width }.toIntArray()
            val totalWidth = checkBoxWidths.sum() + (marginEnd * checkBoxWidths.size)

            //calculate the remaining width the list of check boxes
            //can span.
            val remainingWidth = resources.getDimension(DimenIds.checklist_survey_input_evidence_width) - totalWidth
            if (remainingWidth  <= 0f) {
                multipleChoiceEvidenceLayout?.orientation = LinearLayout.VERTICAL

                val params = multipleEvidenceTitle?.layoutParams
                if (params is RelativeLayout.LayoutParams) {
                    // A subject of 0 clears these RelativeLayout rules, so the title no longer
                    // sits beside the choices.
                    params.addRule(RelativeLayout.START_OF, 0) // start
                    params.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                    multipleEvidenceTitle?.layoutParams = params
                    multipleEvidenceTitle?.gravity = Gravity.NO_GRAVITY
                }

                // The choice layout gets fresh params that place it under the title and clear the
                // rules that pinned it to the top, end or center.
                val layoutParams2 = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams2.addRule(RelativeLayout.BELOW, R.id.multipleEvidenceTitle)
                layoutParams2.marginStart = 0
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
                layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                multipleChoiceEvidenceLayout?.gravity = Gravity.CENTER_VERTICAL

                multipleChoiceEvidenceLayout?.layoutParams = layoutParams2
                checkButtonList.forEach {
                    val layoutParams = it.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.topMargin = marginEnd * 2
                }
            } else {
                //enough width left, keep the check boxes in a row
                multipleChoiceEvidenceLayout?.orientation = LinearLayout.HORIZONTAL
            }
        }
    }

    /**
     * Expects the background to be a GradientDrawable. mutate() keeps the color change from
     * reaching other views that share the same drawable state.
     */
    private fun setCheckBoxColor(button: CheckBox?, colorToSet: Int) {
        val shape = button?.background?.mutate() as GradientDrawable
        shape.setColor(colorToSet)
    }

    /**
     * Toggles every child of the choice layout, which are the check boxes added in
     * setUpInputEvidence.
     */
    override fun enableDisableView(enable: Boolean) {
        val viewCount = multipleChoiceEvidenceLayout?.childCount ?: 0
        for(i in 0 until viewCount) {
            val v = multipleChoiceEvidenceLayout?.getChildAt(i)
            v?.isEnabled = enable
            v?.isClickable = enable
        }
    }

    /**
     * Returns the visible labels of the checked boxes joined with ", ". The change listener
     * receives the keys instead.
     */
    override fun getEvidenceInput(): String {
        return if (checkButtonList.isEmpty()) {
            ""
        } else {
            checkButtonList.filter {
                it.isChecked
            }.joinToString(", ") {
                it.text
            }
        }
    }

    override fun getIsEvidenceRequired(): Boolean {
        return isRequired
    }

    override fun setUpInputEvidence(evidenceTitle: String,
                                    editTextValue: String,
                                    isEvidenceRequired: Boolean,
                                    currentSelectedDate: LocalDate?
    ) {
        this.isRequired = isEvidenceRequired
        this.currentDate = currentSelectedDate
        parentLayout?.setPadding(30, 10, 10, 10)
        multipleEvidenceTitle?.text = evidenceTitle.getDisplayText(isEvidenceRequired, mainChecklist = mainChecklist)

        // The saved value is a comma-separated list of choice keys, for example " a, c" becomes
        // ["a", "c"]. A blank value gives no selection.
        val selectedValues: List<String> = if (editTextValue.trim().isEmpty()) {
            mutableListOf()
        } else {
            editTextValue.split(",").map {
                it.trim()
            }.toList()
        }
        // Sorts a copy, so taskReport.choiceList keeps its order. Lists with one or no entries are
        // left as they are.
        val choiceList = taskReport?.choiceList?.toMutableList()
        if (choiceList != null && choiceList.size > 1) {
            choiceList.sortBy {
                it?.displayOrder
            }
        }
        // Every entry, including null ones, gets a box, so checkButtonList can reach
        // choiceList.size.
        context?.let { mContext ->
            choiceList?.forEach {
                val checkBox = CheckBox(ContextThemeWrapper(mContext, StyleIds.CommonCheckBoxStyle))

                checkBox.textSize = 14f
                // The tag stores the choice key. Pre-checking and the reported selection both use
                // this tag rather than the label.
                checkBox.tag = it?.key

                val compositeEvidenceExtracted: SpannableString? = it?.choice?.getDisplayTextChoices(taskReport?.taskInputMetaExec?.style == 1)
                checkBox.text = compositeEvidenceExtracted
                val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // A label is long if its first line has more than 5 characters, or if any later
                // line has more than 7. Examples: "Yes" is short, "Yes\nDefinitely" is long (10 >
                // 7) and "Excellent" is long (9 > 5).
                val checkboxChoiceSplitText = it?.choice?.split("\n")
                val isTextLong =
                    if (checkboxChoiceSplitText.isNullOrEmpty()) {
                        false
                    } else if (checkboxChoiceSplitText.first().length <= 5) {
                        checkboxChoiceSplitText.size > 1 && checkboxChoiceSplitText.subList(1, checkboxChoiceSplitText.size).any { text -> (text.length > 7) }
                    } else {
                        true
                    }
                params.marginEnd = marginEnd
                checkBox.setTextColor(
                    ContextCompat.getColor(mContext, if (taskReport?.taskInputMetaExec?.style != 1) {
                        if (mainChecklist) {
                            ColorIds.black
                        } else {
                            R.color.per_employee_evidence_dialog_text
                        }
                    } else {
                        R.color.per_employee_evidence_dialog_text
                    })
                )
                // Style 1 replaces the check mark with a rectangle for long labels or a circle for
                // short ones, filled with the unchecked background color.
                if (taskReport?.taskInputMetaExec?.style == 1) {
                    checkBox.background = ContextCompat.getDrawable(
                        mContext, if (isTextLong) {
                            R.drawable.radio_button_rectangle_background
                        } else {
                            R.drawable.radio_button_circle_background
                        }
                    )
                    checkBox.gravity = Gravity.CENTER
                    checkBox.buttonDrawable = null
                    this.setCheckBoxColor(checkBox, ContextCompat.getColor(mContext, R.color.checklist_survey_evidence_background))
                    if (isTextLong) {
                        checkBox.setPadding(3, 3, 3, 3)
                        checkBox.gravity = Gravity.CENTER
                    } else {
                        checkBox.setPadding(2, marginEnd, 2, marginEnd)
                    }
                }
                checkBox.layoutParams = params
                // A saved box starts checked. With style 1 it is filled with the choice's own
                // color, or with colorPrimary when none is set.
                if (selectedValues.isNotEmpty() && selectedValues.contains(it?.key)) {
                    checkBox.isChecked = true
                    if (taskReport?.taskInputMetaExec?.style == 1)
                        this.setCheckBoxColor(checkBox, if(it?.color.isNullOrEmpty()) ContextCompat.getColor(mContext, ColorIds.colorPrimary) else Color.parseColor(it?.color))
                }
                multipleChoiceEvidenceLayout?.addView(checkBox)
                // The main checklist always stacks choices vertically once the last box is added,
                // with half-margin (5 px) gaps, and skips width measurement.
                if(mainChecklist) {
                    checkButtonList.add(checkBox)
                    val reportChoiceList = taskReport?.choiceList
                    if(reportChoiceList != null && checkButtonList.size == reportChoiceList.size) {
                        multipleChoiceEvidenceLayout?.orientation = LinearLayout.VERTICAL
                        checkButtonList.forEach {
                            val viewParams = it.layoutParams as? LinearLayout.LayoutParams
                            viewParams?.topMargin = (marginEnd * 0.5).toInt()
                        }
                    }
                } else {
                    checkButtonList.add(checkBox)
                    // Measurement is deferred until the box has been laid out. Only the callback
                    // that finds all boxes present triggers measureCheckBoxesTotalWidth.
                    checkBox.post {
                        val reportChoiceList = taskReport?.choiceList
                        if(reportChoiceList != null && checkButtonList.size == reportChoiceList.size) {
                            measureCheckBoxesTotalWidth()
                        }
                    }
                }
                // This listener is not triggered by the pre-checking above, because it is attached
                // after isChecked is set.
                checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                    val selectedDate = currentDate
                    // When a date other than today is selected, the box still toggles on screen,
                    // but nothing is recolored or reported.
                    if(selectedDate == null || ChecklistUtilities.isTodaySelected(selectedDate)) {
                        // Collects the trimmed keys of all checked boxes in list order. For
                        // example, keys "a" and "c" checked give "a,c".
                        val currentCheckboxListSelected = checkButtonList.asSequence().filter { checkBox ->
                            checkBox.isChecked
                        }.map { filtered ->
                            filtered.tag.toString()
                        }.filterNotNull().map { tag ->
                            tag.trim()
                        }.joinToString(",")
                        htmlInputClickListener?.loadHtmlForInputEvidence(taskReport)
                        if (taskReport?.taskInputMetaExec?.style == 1) {
                            // Finds the toggled choice by its key to get its color. When no
                            // matching choice or color exists, colorPrimary is used.
                            val choiceExecTag = taskReport?.choiceList?.firstOrNull { taskInputChoiceMetaExec -> taskInputChoiceMetaExec?.key == compoundButton.tag.toString() }
                            this.setCheckBoxColor(compoundButton as? CheckBox, if(!isChecked) {
                                ContextCompat.getColor(mContext, R.color.checklist_survey_evidence_background)
                            } else {
                                if(choiceExecTag == null) {
                                    ContextCompat.getColor(context, ColorIds.colorPrimary)
                                } else {
                                    if(choiceExecTag.color.isNullOrEmpty()) {
                                        ContextCompat.getColor(context, ColorIds.colorPrimary)
                                    } else {
                                        Color.parseColor(choiceExecTag.color)
                                    }
                                }
                            })
                        } else {
                            // Styles other than 1 only tint the existing background. The same
                            // color is applied whether the box is checked or not.
                            val checkBoxBackground = compoundButton.background
                            checkBoxBackground?.let { backgroundCheckBox ->
                                DrawableCompat.setTint(backgroundCheckBox, ContextCompat.getColor(context, ColorIds.checklist_multiple_choice_option))
                            }
                        }
                        // The listener is called last, after the HTML reload request and
                        // recoloring, and receives the key string together with the position
                        // passed to the constructor.
                        multipleChoiceEvidenceViewListener?.multipleChoiceEvidenceFilled(taskReport, currentCheckboxListSelected, choiceListPosition)
                    }
                }
            }
        }
    }

    interface MultipleChoiceEvidenceViewListener {
        fun multipleChoiceEvidenceFilled(taskReport: TaskReport?, multipleChoiceInput: String, choiceListPosition: Int)
    }
}
