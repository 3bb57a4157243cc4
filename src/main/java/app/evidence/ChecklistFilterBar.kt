/*
 * Builds a toolbar view that inflates a filter layout holding filter chips, a search field, a
 * filter icon, a clear button and edit-mode save/cancel controls. When the mode given at
 * construction is "CHECKLIST", chip clicks, search typing and save go to a FilterListener, and
 * cancel is posted on ChecklistMainBus. The host reports each filter's state through the
 * setXActive methods, which recolor the chip and keep a flag. Once every flag is false the icon
 * and clear button drop to the inactive look, while the active look is applied only when the host
 * calls applyActiveColors. resetFilters clears everything, and showFilterLayout and
 * showEditModeButtons swap between the filter row and the edit-mode controls.
 */
package app.evidence

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bridabex.checklist.persistence.database.entity.ChecklistEditModeCancelClicked
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities

/**
 * mode is read once, from init, to decide whether listeners are wired, so it must be right at
 * construction time.
 */
class ChecklistFilterBar(private val viewContext: Context, private var mode: String) : RelativeLayout(viewContext) {

    /**
     * Every callback uses a safe call, so clicks or typing that happen before setFilterListener is
     * called are silently dropped.
     */
    private var filterListener: FilterListener? = null
    private var myTasksPosition: TextView? = null
    private var checklistPosition: TextView? = null
    private var statusPosition: TextView? = null
    private var locationPosition: TextView? = null
    private var complexityPosition: TextView? = null
    private var severityPosition: TextView? = null
    private var timePosition: TextView? = null
    private var typePosition: TextView? = null
    private var clearButton: Button? = null
    private var filterImage: ImageView? = null

    private var checklistDivider: View? = null
    private var editModeIcon: ImageView? = null

    /**
     * These flags mirror which chips are highlighted; updateFilterIconStyle reads them to decide
     * when to fall back to the inactive style, and resetFilters clears them all.
     */
    private var myTasksActive = false
    private var checklistActive = false
    private var statusActive = false
    private var typeActive = false
    private var locationActive = false
    private var severityActive = false
    private var complexityActive = false
    private var timerActive = false

    /**
     * The edit-mode group (assigningTaskText, saveButton, cancelButton) is shown while
     * filterLayout is hidden, and the other way round.
     */
    private var filterLayout: ConstraintLayout? = null
    private var assigningTaskText: TextView? = null
    private var saveButton: Button? = null
    private var cancelButton: Button? = null
    private var searchEditText: EditText? = null

    private var activeFilterItems=ArrayList<Any>()

    /**
     * Starts from the application-wide flag and can be overridden by setTablet; it is read when
     * events happen, so a later override still affects icon choice and layout switching.
     */
    private var tablet = SubWayApplication.isTablet

    /**
     * Views are inflated and bound during construction, so every other method can rely on the
     * fields being set; a missing id just leaves a field null, and the safe calls skip it.
     */
    init {
        bindViews()
    }

    private fun bindViews() {
        val view = inflate(viewContext, LayoutIds.filter_toolbar_checklist, this)

        complexityPosition = view.findViewById(ResourceIds.filterComplexity)
        timePosition = view.findViewById(ResourceIds.filterTime)
        statusPosition = view.findViewById(ResourceIds.filterStatus)
        locationPosition = view.findViewById(ResourceIds.filterLocation)
        myTasksPosition = view.findViewById(ResourceIds.filterMyTasks)
        checklistPosition = view.findViewById(ResourceIds.filterChecklist)
        typePosition = view.findViewById(ResourceIds.filterType)
        severityPosition = view.findViewById(ResourceIds.filterSeverity)
        clearButton = view.findViewById(ResourceIds.btnClear)
        filterImage = view.findViewById(ResourceIds.filterImage)
        checklistDivider = view.findViewById(ResourceIds.checkListDivider)
        editModeIcon = view.findViewById(ResourceIds.infoEditModeButtons)

        filterLayout = view.findViewById(ResourceIds.filterLayout)
        assigningTaskText = view.findViewById(ResourceIds.checklistEditModeAssigningTaskText)
        saveButton = view.findViewById(ResourceIds.checklistEditModeSave)
        cancelButton = view.findViewById(ResourceIds.checklistEditModeCancel)
        searchEditText = view.findViewById(ResourceIds.searchEdit)

        // Any mode other than "CHECKLIST" leaves the chips, search field and buttons without
        // listeners and keeps the chips at their layout-defined visibility.
        if (mode == "CHECKLIST") {
            showFiltersAndListen()
        } else if (mode == "PREPPING") {
            applyPreppingMode()
        }
    }

    fun getMode(): String {
        return mode
    }

    fun setMode(mode: String) {
        // Only stores the value; bindViews has already run, so changing the mode here does not add
        // or remove listeners.
        this.mode = mode
    }

    fun setTablet(tabletMode: Boolean) {
        this.tablet = tabletMode
    }

    /**
     * Makes every chip visible first, so hideXFilter calls must come after construction to have an
     * effect.
     */
    private fun showFiltersAndListen() {
        severityPosition?.visibility = View.VISIBLE
        statusPosition?.visibility = View.VISIBLE
        complexityPosition?.visibility = View.VISIBLE
        locationPosition?.visibility = View.VISIBLE
        timePosition?.visibility = View.VISIBLE
        checklistPosition?.visibility = View.VISIBLE
        typePosition?.visibility = View.VISIBLE
        myTasksPosition?.visibility = View.VISIBLE

        statusPosition?.setOnClickListener { filterListener?.onStatusSelected() }
        severityPosition?.setOnClickListener { filterListener?.onSeveritySelected() }
        locationPosition?.setOnClickListener { filterListener?.onLocationSelected() }
        complexityPosition?.setOnClickListener { filterListener?.onComplexitySelected() }
        timePosition?.setOnClickListener { filterListener?.onTimeSelected() }
        checklistPosition?.setOnClickListener { filterListener?.onChecklistSelected() }
        typePosition?.setOnClickListener { filterListener?.onTypeSelected() }
        myTasksPosition?.setOnClickListener { filterListener?.onMyTasksSelected() }
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Called on every keystroke, and also when resetFilters clears the text, so the
                // listener sees an empty search before onFiltersReset.
                getFilterListener()?.onSearchTextChanged(charSequence)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // The search icon is removed while the field has focus and restored only if the field
        // loses focus while empty; tablets get the gray variant.
        searchEditText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                searchEditText?.setCompoundDrawables(null, null, null, null)
            } else {
                if (searchEditText != null && searchEditText?.text?.length == 0) {
                    val drawableId = if (tablet) DrawableResources.search_icon_gray else DrawableResources.search_icon
                    searchEditText?.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)

                }
            }
        }


        // Returning true for IME_ACTION_DONE consumes the action; other actions return false so
        // default handling still runs.
        searchEditText?.setOnEditorActionListener { view, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearSearchAndHideKeyboard(null)
                handled = true
            }
            handled
        }

        // The filter icon and clear button both reset with notifyListener false; the listener
        // still gets onFiltersReset, only with that flag off.
        filterImage?.setOnClickListener { view ->
            resetFilters(false)
        }
        clearButton?.setOnClickListener { view -> resetFilters(false) }
        saveButton?.setOnClickListener(View.OnClickListener { filterListener?.onSaveRequested() })
        cancelButton?.setOnClickListener {
            // Cancel goes through the bus rather than filterListener, so a host must subscribe to
            // ChecklistEditModeCancelClicked to react.
            ChecklistMainBus.getInstance()?.send(ChecklistEditModeCancelClicked())
        }

    }

    // Falls back to the inactive look once no filter is active any more
    private fun updateFilterIconStyle() {
        // This method only ever switches to the inactive style; if a flag becomes true, the host
        // must call applyActiveColors itself. Example: setStatusActive(true), then
        // setStatusActive(false) with no other flag set, ends here with inactive colors.
        val isAnyFilterActive = myTasksActive || checklistActive || statusActive || typeActive ||
                locationActive || severityActive || complexityActive || timerActive

        if (!isAnyFilterActive) {
            applyInactiveColors()
        }
    }

    private fun applyInactiveColors() {
        // On an ops-flavor tablet the drawable is left as is and only the tint changes; everywhere
        // else the outline icon is set too.
        if (!AppFlavor.isOpsFlavor() || !tablet) {
            filterImage?.setImageResource(DrawableResources.ic_filter)
        }
        filterImage?.setColorFilter(ContextCompat.getColor(context, ColorResourceIds.checklist_filter_inactive_color_icon), PorterDuff.Mode.SRC_IN)
        clearButton?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.checklist_filter_inactive_color))

    }

    /**
     * Mirrors applyInactiveColors with the filled icon and active colors; nothing in this class
     * calls it, so the host decides when the bar looks active.
     */
    fun applyActiveColors() {
        if (!AppFlavor.isOpsFlavor() || !tablet) {
            filterImage?.setImageResource(DrawableResources.ic_filter_filled)
        }
        filterImage?.setColorFilter(ContextCompat.getColor(context, ColorResourceIds.checklist_filter_active_color_icon), PorterDuff.Mode.SRC_IN)
        clearButton?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.checklist_filter_active_color))

    }

    private fun applyPreppingMode() {}


    /**
     * Used by the search watcher so it always reads the current listener rather than one captured
     * when the watcher was attached.
     */
    fun getFilterListener(): FilterListener? {
        return filterListener
    }

    fun setFilterListener(filterListener: FilterListener?) {
        this.filterListener = filterListener
    }

    /**
     * The order matters: colors and flags go back to inactive first, then clearing the text fires
     * onSearchTextChanged if the watcher is attached, then onFiltersReset carries notifyListener
     * through unchanged, and finally every chip's text goes back to the default color state list.
     */
    fun resetFilters(notifyListener: Boolean) {

        applyInactiveColors()

        /* reset button states */

        myTasksActive = false
        checklistActive = false
        statusActive = false
        locationActive = false
        timerActive = false
        typeActive = false
        severityActive = false
        complexityActive = false

        searchEditText?.setText("")
        filterListener?.onFiltersReset(notifyListener)
        
        severityPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        statusPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        complexityPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        locationPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        checklistPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        typePosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        timePosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        myTasksPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        
    }

    /**
     * clearFocus triggers the focus listener if the field had focus, and the icon set below then
     * runs after it, so this block decides the final drawable: the search icon when the text is
     * empty, none otherwise.
     */
    fun clearSearchAndHideKeyboard(activity: Activity?) {
        searchEditText?.clearFocus()
        if (searchEditText != null && searchEditText?.hasFocus() == false) {
            if (searchEditText != null && searchEditText?.text?.length == 0) {
                searchEditText?.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.search_icon, 0, 0, 0)
            } else {
                searchEditText?.setCompoundDrawables(null, null, null, null)

            }
        }
        // The activity may be null, as it is from the DONE action; what happens then is up to
        // Utilities.hideKeyboard.
        Utilities.hideKeyboard(activity, searchEditText)
    }

    /**
     * The divider and edit-mode icon are switched only on phones; on tablets their visibility is
     * left as it was.
     */
    fun showFilterLayout() {
        if (!tablet) {
            checklistDivider?.visibility = View.VISIBLE
            editModeIcon?.visibility = View.GONE
        }
        filterLayout?.visibility = View.VISIBLE
        assigningTaskText?.visibility = View.GONE
        saveButton?.visibility = View.GONE
        cancelButton?.visibility = View.GONE
    }

    /**
     * This is the reverse of showFilterLayout; calling one after the other always leaves exactly
     * one of the two groups visible.
     */
    fun showEditModeButtons() {
        if (!tablet) {
            checklistDivider?.visibility = View.GONE
            editModeIcon?.visibility = View.VISIBLE
        }
        filterLayout?.visibility = View.GONE
        assigningTaskText?.visibility = View.VISIBLE
        saveButton?.visibility = View.VISIBLE
        cancelButton?.visibility = View.VISIBLE
    }

    /**
     * Hiding a chip leaves its click listener attached, and its active flag still counts toward
     * updateFilterIconStyle.
     */
    fun hideMyTasksFilter() {
        myTasksPosition?.visibility = View.GONE
    }

    fun hideTypeFilter() {
        typePosition?.visibility = View.GONE
    }

    fun hideChecklistFilter() {
        checklistPosition?.visibility = View.GONE
    }

    fun hideSeverityFilter() {
        severityPosition?.visibility = View.GONE
    }

    fun hideStatusFilter() {
        statusPosition?.visibility = View.GONE
    }

    fun hideLocationFilter() {
        locationPosition?.visibility = View.GONE
    }

    fun hideTimeFilter() {
        timePosition?.visibility = View.GONE
    }

    fun hideComplexityFilter() {
        complexityPosition?.visibility = View.GONE
    }


    /**
     * An active chip gets one solid color, while an inactive one gets the color state list back,
     * so pressed and other states show again; the flag is updated before the icon style is
     * checked.
     */
    fun setChecklistActive(active: Boolean) {
        if (active) {
            checklistPosition?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.filter_active))
        } else {
            checklistPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        }

        checklistActive = active
        updateFilterIconStyle()
    }

    /**
     * Same pattern as setChecklistActive: recolor, store the flag, then let updateFilterIconStyle
     * fall back to inactive if nothing is left on.
     */
    fun setComplexityActive(active: Boolean) {
        if (active) {
            complexityPosition?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.filter_active))
        } else {
            complexityPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        }

        complexityActive = active
        updateFilterIconStyle()
    }

    /**
     * Passing false for the last remaining active filter is what makes the filter icon and clear
     * button go inactive.
     */
    fun setLocationActive(active: Boolean) {
        if (active) {
            locationPosition?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.filter_active))
        } else {
            locationPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        }

        locationActive = active
        updateFilterIconStyle()
    }

    /**
     * Calling this with the same value twice is harmless; the color and flag are simply set again.
     */
    fun setMyTasksActive(active: Boolean) {
        if (active) {
            myTasksPosition?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.filter_active))
        } else {
            myTasksPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        }

        myTasksActive = active
        updateFilterIconStyle()
    }

    /**
     * Only the severity chip and its flag change here; the other chips keep their colors.
     */
    fun setSeverityActive(active: Boolean) {
        if (active) {
            severityPosition?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.filter_active))
        } else {
            severityPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        }

        severityActive = active
        updateFilterIconStyle()
    }

    /**
     * The status chip follows the same active and inactive color rule as the other chips.
     */
    fun setStatusActive(active: Boolean) {
        if (active) {
            statusPosition?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.filter_active))
        } else {
            statusPosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        }

        statusActive = active
        updateFilterIconStyle()
    }

    /**
     * Stores the flag as timerActive and recolors the time chip, timePosition.
     */
    fun setTimerActive(active: Boolean) {
        if (active) {
            timePosition?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.filter_active))
        } else {
            timePosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        }

        timerActive = active
        updateFilterIconStyle()
    }

    /**
     * This is the last per-filter setter; each of the eight flags has exactly one setter like it.
     */
    fun setTypeActive(active: Boolean) {
        if (active) {
            typePosition?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.filter_active))
        } else {
            typePosition?.setTextColor(ContextCompat.getColorStateList(context, ColorResourceIds.btn_filter_text_color))
        }

        typeActive = active
        updateFilterIconStyle()
    }

    /**
     * Each xSelected call corresponds to one chip's click; this bar never changes a chip's state
     * itself, so the implementer is expected to call the matching setXActive afterwards.
     */
    interface FilterListener {
        fun onStatusSelected()
        fun onSeveritySelected()
        fun onLocationSelected()
        fun onComplexitySelected()
        fun onTimeSelected()
        fun onFiltersReset(notifyListener: Boolean)
        fun onChecklistSelected()
        fun onTypeSelected()
        fun onMyTasksSelected()
        fun onSaveRequested()
        fun onSearchTextChanged(inputSearchText: CharSequence?)
    }


    /**
     * These accessors return the chip views typed as View; myTasksPosition has no accessor here.
     */
    fun getSeverityPosition(): View? {
        return severityPosition
    }

    fun getStatusPosition(): View? {
        return statusPosition
    }

    fun getLocationPosition(): View? {
        return locationPosition
    }

    fun getComplexityPosition(): View? {
        return complexityPosition
    }

    fun getTimePosition(): View? {
        return timePosition
    }

    fun getChecklistPosition(): View? {
        return checklistPosition
    }

    fun getTypePosition(): View? {
        return typePosition
    }

}
