/*
 * Builds a filter toolbar from the filter_toolbar layout. In CHECKLIST mode, taps on its seven
 * filter labels, edits in the search box and presses of the clear button become calls on an
 * OnFiltersClicked listener. The A flags record which filters a caller has marked active. Each
 * setXActive method recolours one label and stores its flag, then filterActivationCheck puts the
 * clear button back to its inactive look once no flag is set. Callers create the toolbar in code,
 * attach a listener, and use the hide and get methods to trim labels or reach them.
 */
package com.bridabex.checklistapp.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bridabex.checklistapp.R
import java.util.ArrayList

/**
 * The only constructor takes a mode string, so this view cannot be inflated from XML and must be
 * built in code. The lint warning about the missing standard view constructors is suppressed for
 * that reason.
 */
@SuppressLint("ViewConstructor")
class ToolbarFilter(context: Context?, mode : String?) : RelativeLayout(context) {

    /**
     * Held for inflate(), which runs from init and uses it as the inflation context.
     */
    private var mContext: Context? = null
    private var filters = ArrayList<String>()
    /**
     * Picks the setup branch in inflate(). Only "CHECKLIST" and "PREPPING" are matched, so any
     * other value, including null, leaves the labels with their layout defaults and no listeners.
     * inflate() runs once from init, so changing mode later has no effect.
     */
    var mode: String? = null
    /**
     * Read with ?. at event time, so it can be assigned after construction. While it is null, the
     * toolbar still updates its own views but no callback is made.
     */
    var filterListener: OnFiltersClicked? = null
    /**
     * One flag per filter label, true while that filter is marked active. The setXActive methods
     * write these flags and filterActivationCheck reads all seven. The clear button handler does
     * not reset them.
     */
    var severityA = false
    var statusA = false
    var typeA = false
    var timerA = false
    var locationA = false
    var complexityA = false
    var checklistA = false

    /**
     * Order matters here: mode and mContext must be set before inflate(), because inflate() reads
     * both.
     */
    init {
        mContext = context
        this.mode = mode
        filters = filters
        inflate()
    }


    /**
     * Inflating with this as the root attaches the layout's children to the toolbar, so every
     * later findViewById call looks in them. Each lookup is null-checked and skipped if the id is
     * absent.
     */
    private fun inflate() {
        RelativeLayout.inflate(mContext, R.layout.filter_toolbar, this)
        when (mode) {
            "CHECKLIST" -> setupChecklistFilter()
            "PREPPING" -> setupPreppingFilter()
        }
    }
    /**
     * Only moves toward the inactive look. With all seven flags false the clear button turns
     * green. When any flag is true nothing changes, so the caller must call setOrangeFilterIcon
     * itself to show that filters are on.
     */
    fun filterActivationCheck() {
        if (!checklistA && !statusA && !typeA && !locationA && !severityA && !complexityA && !timerA) {
            setGreenFilterIcon()
        }
    }
    /**
     * Colours the complexity label with filter_active or white and stores the flag even if the
     * label is missing, then rechecks the clear button. Example: turning complexity off while
     * timerA is still true leaves the button unchanged, because filterActivationCheck finds one
     * flag still set.
     */
    fun setComplexityActive(isActive: Boolean) {
        if (isActive){
            val text = findViewById<TextView>(R.id.filterComplexity)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.filter_active))
            }
            complexityA = true
        }else{
            val text = findViewById<TextView>(R.id.filterComplexity)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            complexityA = false
        }
        filterActivationCheck()
    }

    /**
     * Same steps as setComplexityActive, for the time label and timerA.
     */
    fun setTimerActive(isActive: Boolean) {
        if (isActive){
            val text = findViewById<TextView>(R.id.filterTime)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.filter_active))
            }
            timerA = true
        }else{
            val text = findViewById<TextView>(R.id.filterTime)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            timerA = false
        }
        filterActivationCheck()
    }

    /**
     * Same steps for the status label and statusA; the status click handler does not call this
     * itself.
     */
    fun setStatusActive(isActive: Boolean) {
        if (isActive){
            val text = findViewById<TextView>(R.id.filterStatus)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.filter_active))
            }
            statusA = true
        }else{
            val text = findViewById<TextView>(R.id.filterStatus)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            statusA = false
        }
        filterActivationCheck()

    }

    fun setLocationActive(isActive: Boolean) {
        if (isActive){
            val text = findViewById<TextView>(R.id.filterLocation)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.filter_active))
            }
            locationA = true
        }else{
            val text = findViewById<TextView>(R.id.filterLocation)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            locationA = false
        }
        filterActivationCheck()

    }

    fun setChecklistActive(isActive: Boolean) {
        if (isActive){
            val text = findViewById<TextView>(R.id.filterChecklist)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.filter_active))
            }
            checklistA = true
        }else{
            val text = findViewById<TextView>(R.id.filterChecklist)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            checklistA = false
        }
        filterActivationCheck()

    }

    fun setTypeActive(isActive: Boolean) {
        if (isActive){
            val text = findViewById<TextView>(R.id.filterType)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.filter_active))
            }
            typeA = true
        }else{
            val text = findViewById<TextView>(R.id.filterType)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            typeA = false
        }
        filterActivationCheck()
    }

    /**
     * Same steps for the severity label and severityA.
     */
    fun setSeverityActive(isActive: Boolean) {
        if (isActive){
            val text = findViewById<TextView>(R.id.filterSeverity)
            if (text != null){
                text.setTextColor(ContextCompat.getColor(context,R.color.filter_active))
            }
            severityA = true
        }else{
            val text = findViewById<TextView>(R.id.filterSeverity)
            if (text != null){
               text.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            severityA = false
        }
        filterActivationCheck()

    }
    /**
     * Puts the active filter drawable at the start of the clear button and sets its text to
     * filter_active. No code in this class calls it, so callers use it when a filter turns on.
     */
    fun setOrangeFilterIcon() {
        val orangeIcon = findViewById<Button>(R.id.btnClear)
        if (orangeIcon != null){
            orangeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checklist_filter_active, 0, 0, 0)
        }
        val clearText = findViewById<Button>(R.id.btnClear)
        if (clearText != null){
            clearText.setTextColor(ContextCompat.getColor(context,R.color.filter_active))
        }
    }
    /**
     * GONE hides the label and gives up its space in the layout. The hide methods leave the
     * label's click listener and its flag untouched, so a hidden filter that is still marked
     * active keeps filterActivationCheck from going green.
     */
    fun hideChecklistFilter(){
        val checklist = findViewById<TextView>(R.id.filterChecklist)
        if (checklist != null){
            checklist.visibility = View.GONE
        }
    }
    fun hideStatusFilter(){
        val status = findViewById<TextView>(R.id.filterStatus)
        if (status != null){
            status.visibility = View.GONE
        }
    }
    fun hideLocationFIlter(){
        val location = findViewById<TextView>(R.id.filterLocation)
        if (location != null){
            location.visibility = View.GONE
        }
    }
    fun hideSeverityFilter(){
        val severity = findViewById<TextView>(R.id.filterSeverity)
        if (severity != null){
            severity.visibility = View.GONE
        }
    }
    fun hideComplexityFilter(){
        val location = findViewById<TextView>(R.id.filterComplexity)
        if (location != null){
            location.visibility = View.GONE
        }
    }
    fun hideTimeFilter(){
        val location = findViewById<TextView>(R.id.filterTime)
        if (location != null){
            location.visibility = View.GONE
        }
    }

    fun hideTypeFilter(){
        val type = findViewById<TextView>(R.id.filterType)
        if (type != null){
            type.visibility = View.GONE
        }

    }

    /**
     * The reverse of setOrangeFilterIcon: the inactive drawable at the start and blue text.
     * filterActivationCheck calls it, and the clear button handler repeats the same steps inline.
     */
    fun setGreenFilterIcon() {
        val orangeIcon = findViewById<Button>(R.id.btnClear)
        if (orangeIcon != null){
            orangeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checklist_filter_inactive, 0, 0, 0)
        }
        val clearText = findViewById<Button>(R.id.btnClear)
        if (clearText != null){
            clearText.setTextColor(ContextCompat.getColor(context,R.color.blue))
        }
    }
    /**
     * Each get...Position method returns the matching label view itself, or null if the layout has
     * no view with that id.
     */
    fun getComplexityPosition(): View? {
        return findViewById<TextView>(R.id.filterComplexity)
    }

    fun getTimePosition(): View? {
        return findViewById<TextView>(R.id.filterTime)
    }

    fun getStatusPosition(): View? {
        return findViewById<TextView>(R.id.filterStatus)
    }

    fun getLocationPosition(): View? {
        return findViewById<TextView>(R.id.filterLocation)
    }

    fun getChecklistPosition(): View? {
        return findViewById<TextView>(R.id.filterChecklist)
    }
    fun getSeverityPosition(): View? {
        return findViewById<TextView>(R.id.filterSeverity)
    }
    fun getTypePosition(): View? {
        return findViewById<TextView>(R.id.filterType)
    }


    /**
     * Makes all seven labels visible, then wires each one to its own listener method. The
     * complexity label reports through onDifficultFilterClicked.
     */
    private fun setupChecklistFilter(){
        val severityText = findViewById<TextView>(R.id.filterSeverity)
        if (severityText != null){
            severityText.visibility = View.VISIBLE
        }
        val statusText = findViewById<TextView>(R.id.filterStatus)
        if (statusText != null){
            statusText.visibility = View.VISIBLE
        }
        val complexityText = findViewById<TextView>(R.id.filterComplexity)
        if (complexityText != null){
            complexityText.visibility = View.VISIBLE
        }
        val locationText = findViewById<TextView>(R.id.filterLocation)
        if (locationText != null){
            locationText.visibility = View.VISIBLE
        }
        val timerText = findViewById<TextView>(R.id.filterTime)
        if (timerText != null){
            timerText.visibility = View.VISIBLE
        }
        val checklist = findViewById<TextView>(R.id.filterChecklist)
        if (checklist != null){
            checklist.visibility = View.VISIBLE
        }
        val type = findViewById<TextView>(R.id.filterType)
        if (type != null){
            type.visibility = View.VISIBLE
        }
        // The click handlers only forward the tap. Changing the label colour and flag is left to
        // the caller, through setStatusActive and the other setters.
        val statusClick = findViewById<TextView>(R.id.filterStatus)
        if (statusClick != null) {
            statusClick.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    filterListener?.onStatusFilterClicked()
                }

            })
        }
        val severityClick = findViewById<TextView>(R.id.filterSeverity)
        if (severityClick != null) {
            severityClick.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    filterListener?.onSeverityFilterClicked()
                }

            })
        }
        val locationClick = findViewById<TextView>(R.id.filterLocation)
        if (locationClick != null) {
            locationClick.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    filterListener?.onLocationFilterClicked()
                }

            })
        }

        val complexityClick = findViewById<TextView>(R.id.filterComplexity)
        if (complexityClick != null) {
            complexityClick.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    filterListener?.onDifficultFilterClicked()
                }

            })
        }

        val timerClick = findViewById<TextView>(R.id.filterTime)
        if (timerClick != null) {
            timerClick.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    filterListener?.onTimeFilterClicked()
                }

            })
        }

        val checklistClick = findViewById<TextView>(R.id.filterChecklist)
        if (checklistClick != null) {
            checklistClick.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    filterListener?.onChecklistFilterClicked()
                }
            })
        }
        val typeClick = findViewById<TextView>(R.id.filterType)
        if (typeClick != null) {
            typeClick.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    filterListener?.onTypeFilterClicked()
                }
            })
        }

        // Every keystroke, paste or programmatic setText reaches onTextChanged, and the listener
        // gets the box's whole current text each time. Example: typing "ov" gives "o" and then
        // "ov".
        val searchFilter = findViewById<EditText>(R.id.searchEdit)
        if (searchFilter != null){
            searchFilter.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // pass the search keyword on
                    filterListener?.onSearchFilterChanged(charSequence)
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
        }
        // While the search box has focus its compound drawables are removed. On focus loss the
        // gray search icon comes back only if the box is empty, so after typing "oven" and leaving
        // the box, the icon stays hidden.
        val focusChange = findViewById<EditText>(R.id.searchEdit)
        if (focusChange != null){
            focusChange.onFocusChangeListener = object : OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus){
                        findViewById<EditText>(R.id.searchEdit).setCompoundDrawables(null,null,null,null)

                    }else if (!hasFocus){
                        val text = findViewById<EditText>(R.id.searchEdit)
                        if (text != null){
                            if (text.text != null){
                                if (text.text!!.isEmpty()){
                                    val text = findViewById<EditText>(R.id.searchEdit)
                                    if (text != null){
                                        text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_filter_gray, 0, 0, 0)
                                    }

                                }
                            }
                        }

                    }

                }

            }
        }
        // Resets the toolbar's look and tells the listener. Steps: inactive clear icon and blue
        // text, onClearClicked, empty search text, then all seven labels back to white. Because
        // setText("") passes through the TextWatcher above, the listener also gets
        // onSearchFilterChanged with empty text, after onClearClicked. The A flags keep their
        // values.
        val clear = findViewById<Button>(R.id.btnClear)
        if (clear != null){
            clear.setOnClickListener{
                val orangeIcon = findViewById<Button>(R.id.btnClear)
                if (orangeIcon != null){
                    orangeIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checklist_filter_inactive, 0, 0, 0)
                }
                val clearText = findViewById<Button>(R.id.btnClear)
                if (clearText != null){
                    clearText.setTextColor(ContextCompat.getColor(context,R.color.blue))
                }
                filterListener?.onClearClicked()
                val text = findViewById<EditText>(R.id.searchEdit)
                if (text != null){
                    text.setText("")
                }

                val severity = findViewById<TextView>(R.id.filterSeverity)
                if (severity != null){
                    severity.setTextColor(ContextCompat.getColor(context,R.color.white))
                }
                val status = findViewById<TextView>(R.id.filterStatus)
                if (status != null){
                    status.setTextColor(ContextCompat.getColor(context,R.color.white))

                }
                val complexity = findViewById<TextView>(R.id.filterComplexity)
                if (complexity != null){
                    complexity.setTextColor(ContextCompat.getColor(context,R.color.white))

                }
                val location = findViewById<TextView>(R.id.filterLocation)
                if (location != null){
                    location.setTextColor(ContextCompat.getColor(context,R.color.white))

                }
                val checklist = findViewById<TextView>(R.id.filterChecklist)
                if (checklist != null){
                    checklist.setTextColor(ContextCompat.getColor(context,R.color.white))

                }
                val type = findViewById<TextView>(R.id.filterType)
                if (type != null){
                    type.setTextColor(ContextCompat.getColor(context,R.color.white))

                }
                val timer = findViewById<TextView>(R.id.filterTime)
                if (timer != null){
                    timer.setTextColor(ContextCompat.getColor(context,R.color.white))

                }
            }
        }


    }

    /**
     * Runs only for "PREPPING" mode. It wires nothing, so in that mode the labels keep their
     * layout visibility and have no click handlers.
     */
    private fun setupPreppingFilter(){

    }

    /**
     * Callbacks the toolbar fires in CHECKLIST mode. Each filter label maps to one method, search
     * edits map to onSearchFilterChanged, and the clear button maps to onClearClicked.
     */
    interface OnFiltersClicked{
        fun onStatusFilterClicked()
        fun onTypeFilterClicked()
        fun onLocationFilterClicked()
        fun onSeverityFilterClicked()
        fun onChecklistFilterClicked()
        fun onTimeFilterClicked()
        fun onDifficultFilterClicked()
        /**
         * Receives the EditText's whole text at the time of the change. After a clear this is
         * empty.
         */
        fun onSearchFilterChanged(search: CharSequence?)
        fun onClearClicked()
    }
}
