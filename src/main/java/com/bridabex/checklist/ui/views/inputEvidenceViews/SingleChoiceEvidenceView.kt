/*
 * Shows one task's choice list as a group of radio buttons and reports the picked choice key to a
 * listener. A caller builds the view, where the TaskReport constructor sets the mode flag before
 * inflating, and then calls setUpInputEvidence. That call creates one button per choice, restores
 * any saved value and only then attaches the change listener, so the restore raises no event.
 * Style 1 turns each button into a coloured circle or rectangle whose fill follows the picked
 * choice's colour. In survey-dialog mode the buttons' total width decides between a row and a
 * stack, while main-checklist mode is always stacked.
 */
package com.bridabex.checklist.ui.views.inputEvidenceViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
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
import org.threeten.bp.LocalDate

/**
 * Shows a single choice evidence input.
 */
class SingleChoiceEvidenceView : InputEvidenceView {
    /**
     * Buttons in creation order, which is displayOrder; each button's tag holds its choice key,
     * which is how selections map back to choices.
     */
    private val radioButtonList = ArrayList<RadioButton>()
    var parentLayout: RelativeLayout? = null
    private var singleEvidenceTitle: TextView? = null
    private var singleChoiceEvidenceRadioGroup: RadioGroup? = null
    /**
     * Set by setUpInputEvidence and returned by getIsEvidenceRequired.
     */
    private var isRequired = false
    /**
     * Raw pixel value reused as button end margin, circle padding, stacked top margin and
     * per-button allowance in the width sum.
     */
    private val marginEnd = 10
    private var singleChoiceEvidenceViewListener: SingleChoiceEvidenceViewListener? = null
    /**
     * Passed back unchanged with every selection so the listener can tell which input fired.
     */
    private var choiceListPosition: Int = 0
    /**
     * Chooses the layout, text colour, top margin and orientation path; only the TaskReport
     * constructor sets it, before init runs.
     */
    private var mainChecklist = false
    private var inputEvidenceClickListener: InputEvidenceClickListener? = null

    /**
     * These constructors leave mainChecklist false, so they always inflate the survey dialog
     * layout and set no taskReport or listeners.
     */
    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    interface SingleChoiceEvidenceViewListener {
        /**
         * singleChoiceInput carries the checked button's tag, i.e. the choice key, not its text.
         */
        fun singleChoiceEvidenceFilled(taskReport: TaskReport?, singleChoiceInput: String, choiceListPosition: Int, childTaskInputKey:String?)
    }

    var htmlInputClickListener: InputEvidenceHTMLLoaderListener? = null

    private fun addSingleChoiceListener() {
        singleChoiceEvidenceRadioGroup?.setOnCheckedChangeListener { radioGroup, _ ->
            // A selection is only kept when the group was cleared or today is selected
            if(singleChoiceEvidenceRadioGroup?.checkedRadioButtonId == -1 || this.currentDate == null || ChecklistUtilities.isTodaySelected(this.currentDate!!)){
                // If nothing is checked, no button matches and checkedRDBTN is null, so the
                // lookups below find nothing.
                val checkedRDBTN = radioButtonList.firstOrNull { it.id == radioGroup.checkedRadioButtonId }

                var choiceInfo = taskReport?.choiceList?.firstOrNull { it?.key == checkedRDBTN?.tag.toString() }

                htmlInputClickListener?.loadHtmlForInputEvidence(taskReport)

                // All buttons are first reset to the background colour, then the checked one is
                // painted with its choice colour, or colorPrimary when that colour is null or
                // empty; Color.parseColor throws on a string it cannot parse.
                if(taskReport?.taskInputMetaExec?.style == 1){
                    radioButtonList.forEach {
                        setRadioButtonColor(it, ContextCompat.getColor(context, ColorIds.checklist_survey_input_evidence_background))
                    }
                    setRadioButtonColor(checkedRDBTN, if(choiceInfo?.color?.isNullOrEmpty() != false) ContextCompat.getColor(context, ColorIds.colorPrimary)else Color.parseColor(choiceInfo?.color))
                }

                // Sends the matched choice's childTaskInputKey along with the key.
                singleChoiceEvidenceViewListener?.singleChoiceEvidenceFilled(taskReport, checkedRDBTN?.tag.toString(),choiceListPosition, choiceInfo?.childTaskInputKey )
            }else{
                // clearCheck fires this listener again with no checked id, and that call passes
                // the gate at the top.
                singleChoiceEvidenceRadioGroup?.clearCheck()
            }
        }
    }

    private fun checkRadioButton(inputValue: String) {
        // An empty saved value means there is nothing to restore.
        if (inputValue.isNotEmpty()) {
            // The tag is compared by equals with the trimmed saved value, so that value must be a
            // choice key.
            val rdBTN = radioButtonList.firstOrNull { it.tag == inputValue }
            val choiceInfo = taskReport?.choiceList?.firstOrNull { inputValue == it?.key }

            if (rdBTN != null){
                // setUpInputEvidence calls this before addSingleChoiceListener, so this check
                // raises no listener event.
                singleChoiceEvidenceRadioGroup?.check(rdBTN.id)

                if(taskReport?.taskInputMetaExec?.style == 1){
                    context?.let { context ->
                        setRadioButtonColor(rdBTN, if(choiceInfo?.color?.isNullOrEmpty() != false) ContextCompat.getColor(context, ColorIds.colorPrimary)else Color.parseColor(choiceInfo?.color))
                    }
                }
            }
        }

    }

    private fun init(context: Context?) {

        // mainChecklist can only be true here when init is called from the TaskReport constructor,
        // which sets the flag first.
        val view = View.inflate(context, if (mainChecklist) R.layout.single_choice_evidence_view else R.layout.single_choice_evidence_view_survey_dialog, this)
        parentLayout = view.findViewById(R.id.parentLayout)
        singleEvidenceTitle = view.findViewById(R.id.singleEvidenceTitle)
        singleChoiceEvidenceRadioGroup = view.findViewById(R.id.singleChoiceEvidenceRadioGroup)

        parentLayout?.let { layout ->
            ViewHelper.setOnClick(layout){
                inputEvidenceClickListener?.onInputEvidenceClicked(taskReport)
                ViewHelper.hideKeyboard(this)
            }
        }
    }

    private fun measureRadioButtonsTotalWidth() {
        if (radioButtonList.isNotEmpty()) {

            // Sums the widths and adds one marginEnd per button. For example, three buttons 120px
            // wide give 360 + 3*10 = 390.
            val totalWidth = radioButtonList.map { it.width }.sum() + marginEnd * radioButtonList.map { it.width }.size
            // getDimension returns pixels. If it is 300px, the remainder is -90, which is at most
            // zero, so the group switches to vertical.
            val remainingWidth = resources.getDimension(DimenIds.checklist_survey_input_evidence_width) - totalWidth
            if (remainingWidth <= 0) {
                //Switch to vertical orientation
                singleChoiceEvidenceRadioGroup?.orientation = RadioGroup.VERTICAL
                //Reset the layout rules of the evidence title
                val evidenceTitleLayoutParam = singleEvidenceTitle?.layoutParams
                // Clearing START_OF and CENTER_VERTICAL lets the title take its own row above the
                // buttons.
                if (evidenceTitleLayoutParam is RelativeLayout.LayoutParams) {
                    evidenceTitleLayoutParam.addRule(RelativeLayout.START_OF, 0)
                    evidenceTitleLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                    singleEvidenceTitle?.layoutParams = evidenceTitleLayoutParam
                    singleEvidenceTitle?.gravity = Gravity.NO_GRAVITY
                }
                // Places the group below the title at full width and drops the top, end and centre
                // rules that kept it beside the title.
                val layoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParam.addRule(RelativeLayout.BELOW, R.id.singleEvidenceTitle)
                layoutParam.marginStart = 0
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
                layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                singleChoiceEvidenceRadioGroup?.gravity = Gravity.CENTER_VERTICAL
                singleChoiceEvidenceRadioGroup?.layoutParams = layoutParam
                radioButtonList.forEach {
                    val layoutParams = it.layoutParams as? RadioGroup.LayoutParams
                    // Gives each stacked button a 10px gap above it.
                    layoutParams?.topMargin = marginEnd
                }
            } else {
                singleChoiceEvidenceRadioGroup?.orientation = RadioGroup.HORIZONTAL
            }
        }
    }

    /**
     * Sets the colour of the radio button's background
     * @param radioButton to set background
     */
    private fun setRadioButtonColor(radioButton: RadioButton?, colorToSet: Int){
        // mutate gives the button its own drawable state, so recolouring one button leaves others
        // that loaded the same resource unchanged. Backgrounds that are not GradientDrawable are
        // left as they are.
        val drawable = radioButton?.background?.mutate() as? GradientDrawable
        drawable?.setColor(colorToSet)
    }

    override fun enableDisableView(enable: Boolean){
        // A missing group yields zero children, so nothing changes.
        val childCount = singleChoiceEvidenceRadioGroup?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = singleChoiceEvidenceRadioGroup?.getChildAt(i)
            child?.isEnabled = enable
            child?.isClickable = enable
        }
    }

    /**
     * Returns the checked button's display text rather than its key, or an empty string when there
     * are no buttons or none is checked.
     */
    override fun getEvidenceInput(): String {
        if (radioButtonList.isEmpty()) {
            return ""
        }
        val checkedRadioButton = radioButtonList.firstOrNull { it.id == singleChoiceEvidenceRadioGroup?.checkedRadioButtonId }
        return checkedRadioButton?.text?.toString() ?: ""
    }

    override fun getIsEvidenceRequired(): Boolean {
        return isRequired
    }

    /**
     * Setting up input evidence value and title
     * @param evidenceTitle: store title of the evidence
     * @param editTextValue: store value of the evidence
     * @param isEvidenceRequired information if this evidence is required or not
     */
    override fun setUpInputEvidence(evidenceTitle: String, editTextValue: String, isEvidenceRequired: Boolean, currentSelectedDate:LocalDate?) {
        isRequired = isEvidenceRequired
        this.currentDate = currentSelectedDate
        parentLayout?.setPadding(30, 10, 10, 10)
        singleEvidenceTitle?.text = evidenceTitle.getDisplayText(isEvidenceRequired, mainChecklist = mainChecklist)

        // toMutableList makes a copy, so sorting does not reorder taskReport's own list.
        var choiceInfoList = taskReport?.choiceList?.toMutableList()
        // Sort the choice list by choice display order
        if(!choiceInfoList.isNullOrEmpty() && (choiceInfoList?.size ?: 0) > 1){
            // sortBy places choices with a null displayOrder first.
            choiceInfoList?.sortBy { it?.displayOrder }
        }

        context?.let {
            choiceInfoList?.forEachIndexed { _, choiceInfo ->
                val radioButton = RadioButton(
                    ContextThemeWrapper(
                        context,
                        StyleIds.CommonRadioButtonStyle
                    )
                )
                radioButton.textSize = 14f
                // The key stored here is what selection, restore and the listener all rely on.
                radioButton.tag = choiceInfo?.key

                radioButton.text = choiceInfo?.choice?.let { choice -> choice.getDisplayTextChoices(taskReport?.taskInputMetaExec?.style == 1) }

                val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.marginEnd = marginEnd

                // Splits the choice text into lines to judge whether it fits a circle.
                val textFoundAfterCommaInArray = choiceInfo?.choice?.split("\n")
                /**
                 * Use the rectangle background when the first line is longer than 5 letters
                 * or any following line is longer than 7 letters
                 */
                var isTextSize85 = false

                // For example, "Yes" stays a circle, "Partly" (6 letters on the first line) gets a
                // rectangle, and "No\nnot sure" gets one too, because its second line has 8
                // letters.
                if (textFoundAfterCommaInArray?.isNotEmpty() == true &&
                    ((textFoundAfterCommaInArray.first().length > 5) ||
                            (textFoundAfterCommaInArray.size >1 && textFoundAfterCommaInArray.subList(1, textFoundAfterCommaInArray.size).any { it.length > 7 } ))){
                    isTextSize85 = true
                }
                //Sets the text colour according to the grid style and checklist type
                radioButton.setTextColor(ContextCompat.getColor(context, if(taskReport?.taskInputMetaExec?.style == 1 || !mainChecklist) R.color.per_employee_evidence_dialog_text else ColorIds.black))
                if (taskReport?.taskInputMetaExec?.style == 1) {
                    // With buttonDrawable removed, the coloured circle or rectangle is the only
                    // selection marker.
                    radioButton.background = ContextCompat.getDrawable(context,
                        if (isTextSize85) R.drawable.radio_button_rectangle_background else R.drawable.radio_button_circle_background
                    )
                    radioButton.gravity = Gravity.CENTER
                    radioButton.buttonDrawable = null
                    setRadioButtonColor(radioButton, ContextCompat.getColor(context, R.color.checklist_survey_evidence_background))
                    if (isTextSize85) {
                        radioButton.setPadding(3,3,3,3)
                        radioButton.gravity = Gravity.CENTER
                    }else{
                        // Circles get 10px top and bottom padding; rectangles get a 3px inset
                        // instead.
                        radioButton.setPadding(0,marginEnd,0,marginEnd)
                    }
                }
                if(mainChecklist){
                    // Main-checklist buttons get a 5px top margin (10 * 0.5).
                    layoutParams.topMargin = (marginEnd*.5).toInt()
                }
                radioButton.layoutParams = layoutParams
                singleChoiceEvidenceRadioGroup?.addView(radioButton)

                if (mainChecklist) {
                    radioButtonList.add(radioButton)
                    // Setup finishes only once the last button is added. The unsorted list is the
                    // same size as the sorted copy, so the sizes match.
                    if(radioButtonList.size == taskReport?.choiceList?.size){
                        singleChoiceEvidenceRadioGroup?.orientation = RadioGroup.VERTICAL
                        // Check single choice radio button if any.
                        checkRadioButton(editTextValue.trim())
                        addSingleChoiceListener()
                    }
                }else{
                    radioButtonList.add(radioButton)
                    // In survey mode, measuring, restoring and attaching the listener are deferred
                    // with post. This lets the width check run after the loop rather than on
                    // unmeasured buttons.
                    radioButton.post {
                        if (radioButtonList.size == taskReport?.choiceList?.size) {
                            measureRadioButtonsTotalWidth()
                            // Check single choice radio button if any.
                            checkRadioButton(editTextValue.trim())
                            addSingleChoiceListener()
                        }
                    }
                }
            }
        }
    }

    constructor(context: Context?, taskReport: TaskReport, choiceListPosition: Int, singleChoiceEvidenceViewListener: SingleChoiceEvidenceViewListener, mainChecklist: Boolean = false, inputEvidenceClickListener: InputEvidenceClickListener? = null) : super(context) {
        // These fields are set before init so that inflation picks the layout matching
        // mainChecklist.
        this.taskReport = taskReport
        this.singleChoiceEvidenceViewListener = singleChoiceEvidenceViewListener
        this.choiceListPosition = choiceListPosition
        this.mainChecklist = mainChecklist
        this.inputEvidenceClickListener = inputEvidenceClickListener
        init(context)
    }
}
