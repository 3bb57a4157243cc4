/*
 * A full-screen dialog for creating or editing a prepping or thawing schedule: a name, a time, a
 * set of weekdays, the chosen products and their manual predictions. The companion factories put
 * an optional existing PreppingSettingsItem and a map of days to already-booked times into the
 * arguments. onViewCreated reads those arguments, wires the widgets, and finally loads product
 * groups through toggleActivityType. Category taps, the search box and the filter button all
 * narrow displayedItems through filterItems. The adapters report changes back through the listener
 * callbacks, and Save validates the collected state and hands the item to the hosting
 * SettingsNestedActivity.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.database.migration.RealmService
import app.model.Record

import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.DaysAdapter
import com.bridabex.goops.adapters.PreppingAdapter
import com.bridabex.goops.adapters.PreppingCategoryAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.database.entity.ProductGroup
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.CategoryManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.WeekStartCalculator
import com.bridabex.goops.utilities.formatToTimeHHMM
import com.bridabex.goops.utilities.formatToTimeDefault
import com.bridabex.goops.utilities.convertFrom24HourString
import com.bridabex.goops.utilities.convertStringToDateHHMMA
import com.bridabex.goops.utilities.parseDateWithPattern
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.views.activities.SettingsNestedActivity

import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID

import math.ViewHelper

/**
 * The dialog is its own click, category, day, product, prediction and time-picker listener.
 * Product choices live in two places: selectedKeys, which is what Save checks and stores, and
 * settingsItem.productKeys, which the filter and the all-items switch act on.
 */
class PreppingSettingsDialog : DialogFragment(), View.OnClickListener,
    PreppingCategoryAdapter.CategorySelectedListener, DaysAdapter.OnDaysClickListener,
    PreppingAdapter.ProductSelectionListener, PreppingAdapter.PredictionListener,
    TimePickerDialogFragment.OnTimeSelectedListener {

    private var rootView: View? = null
    private var cancelButton: TextView? = null
    private var saveButton: TextView? = null
    private var filterButton: ImageButton? = null
    private var nameEditText: EditText? = null
    private var nameTextView: TextView? = null
    private var footerNote: TextView? = null
    private var timeTextView: TextView? = null
    private var searchView: SearchView? = null
    private var typeTextView: TextView? = null
    private var allSwitch: SwitchCompat? = null
    private var allCategoriesButton: Button? = null
    private var dayLabel1: TextView? = null
    private var dayLabel2: TextView? = null
    private var dayLabel3: TextView? = null
    private var dayLabel4: TextView? = null
    private var dayLabel5: TextView? = null
    private var dayLabel6: TextView? = null
    private var dayLabel7: TextView? = null
    private var repeatLabel: TextView? = null
    private var daysTextView: TextView? = null
    private var categoriesRecyclerView: RecyclerView? = null
    private var itemsRecyclerView: RecyclerView? = null
    private var scrollToLastView: ImageView? = null
    private var scrollToFirstView: ImageView? = null
    /**
     * Set only by onDayChecked and reset to 0 on category selection; no shown code reads it.
     */
    private var categoryPosition = 0
    /**
     * When true, filterItems keeps only items whose inventoryItemKey is already in
     * settingsItem.productKeys.
     */
    private var filterActive = false
    private var settingsItem: PreppingSettingsItem? = null
    /**
     * Maps a Calendar weekday number to the time strings of other schedules on that day. Save
     * compares selectedTime.first against it to block a clashing schedule.
     */
    private var daysAndTimesMap: HashMap<Int, ArrayList<String>>? = null
    private var categoryAdapter: PreppingCategoryAdapter? = null
    private var itemsAdapter: PreppingAdapter? = null
    private var itemsLayoutManager: LinearLayoutManager? = null
    /**
     * Index into groups of the category whose items are listed. filterItems ignores it while no
     * category is selected, and refreshItemsList resets it to 0 when it falls outside a reloaded
     * list.
     */
    private var selectedGroupIndex = 0
    private var dayAdapter: DaysAdapter? = null
    /**
     * The first value is the time that gets stored (uppercased on save) and parsed back when the
     * picker opens. The second value is the text shown in timeTextView.
     */
    private var selectedTime: Pair<String?, String?>? = null
    private val isTablet = SubWayApplication.isTablet
    private val prepOnlyLicense = LicensingInfo.getPrepOnlyLicense()
    private var activityType = "Prepping"
    /**
     * Before the first toggleActivityType call, this holds the type to load. After each call it
     * holds the opposite of activityType.
     */
    private var isPrepping = true

    private var groups: ArrayList<PreppingItemsGroup>? = ArrayList()
    /**
     * Keys that Save writes into settingsItem.productKeys. It is filled through updateSelectedKeys
     * from the stored item, the all-items switch, the all-categories button and adapter callbacks.
     */
    private var selectedKeys = ArrayList<String>()
    private var allGroups = ArrayList<PreppingItemsGroup>()
    private var pendingItems = ArrayList<PreppingItemData>()
    private var selectedDays: ArrayList<Int>? = ArrayList()
    /**
     * Replaced wholesale by onPredictionChanged. It is copied into settingsItem on category change
     * and on save.
     */
    private var manualPredictionMap: HashMap<Int, HashMap<String, Int>>? = HashMap()
    /**
     * The list shown in the items RecyclerView. It is always cleared and refilled rather than
     * reassigned, so the adapter built in refreshItemsList keeps pointing at it.
     */
    private var displayedItems = ArrayList<PreppingItemData>()
    private var filteredItems = ArrayList<PreppingItemData>()
    /**
     * Filled by initDayNames: full weekday names and matching Calendar day numbers, both rotated
     * to start at the configured first day. They are passed together to DaysAdapter.
     */
    private var dayNames: ArrayList<String> = ArrayList()
    private var dayNumbers: ArrayList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Phones get a frameless style; tablets keep the default dialog frame.
        if (!isTablet) {
            setStyle(STYLE_NO_FRAME, StyleIds.UsersDialogFragment)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the dialog gets content, which is why it
        // happens here, before onCreateView inflates the layout.
        if (!isTablet) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            val attributes = dialog.window?.attributes
            attributes?.windowAnimations = StyleIds.FastDialogAnimation
            dialog.window?.attributes = attributes
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transparent background and MATCH_PARENT size make the inflated layout fill the
        // window. ADJUST_PAN moves the window instead of resizing it when the keyboard appears.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return inflater.inflate(LayoutIds.dialog_add_edit_prepping_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window size is applied again after super.onStart has shown the dialog, so the dialog
        // fills the screen at that point as well.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        daysTextView = view.findViewById(ResourceIds.prepping_days_text_view)
        rootView = view.findViewById(ResourceIds.rootView)
        cancelButton = view.findViewById(ResourceIds.btnCancel)
        saveButton = view.findViewById(ResourceIds.btnSave)
        filterButton = view.findViewById(ResourceIds.filterButton)
        nameEditText = view.findViewById(ResourceIds.prepping_name_edit_text)
        nameTextView = view.findViewById(ResourceIds.prepping_name_text_view)
        timeTextView = view.findViewById(ResourceIds.time)
        searchView = view.findViewById(ResourceIds.searchView)
        typeTextView = view.findViewById(ResourceIds.type_text_view)
        allSwitch = view.findViewById(ResourceIds.allSwitch)
        allCategoriesButton = view.findViewById(ResourceIds.allCategoriesButton)
        dayLabel1 = view.findViewById(ResourceIds.txt_prepping_settings_day1)
        dayLabel2 = view.findViewById(ResourceIds.txt_prepping_settings_day2)
        dayLabel3 = view.findViewById(ResourceIds.txt_prepping_settings_day3)
        dayLabel4 = view.findViewById(ResourceIds.txt_prepping_settings_day4)
        dayLabel5 = view.findViewById(ResourceIds.txt_prepping_settings_day5)
        dayLabel6 = view.findViewById(ResourceIds.txt_prepping_settings_day6)
        dayLabel7 = view.findViewById(ResourceIds.txt_prepping_settings_day7)
        repeatLabel = view.findViewById(ResourceIds.repeatLabel)
        daysTextView = view.findViewById(ResourceIds.prepping_days_text_view)
        footerNote = view.findViewById(ResourceIds.preppingFooterNote)
        categoriesRecyclerView = view.findViewById(ResourceIds.categoriesRecyclerView)
        itemsRecyclerView = view.findViewById(ResourceIds.itemsRecyclerView)
        scrollToLastView = view.findViewById(ResourceIds.scrollToLast)
        scrollToFirstView = view.findViewById(ResourceIds.scrollToFirst)

        // Any touch on the background hides the keyboard. Returning false leaves the touch
        // unconsumed for other handlers.
        rootView?.setOnTouchListener { _, _ ->
            Utilities.hideKeyboard(context, rootView)
            false
        }

        // Day labels are set before the arguments are read, because setDayLabels also builds
        // dayNames and dayNumbers for the day picker.
        setDayLabels()
        cancelButton?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)
        filterButton?.setOnClickListener(this)
        context?.let {
            filterButton?.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        it,
                        ColorResourceIds.unscheduled_filter_inactive_tint
                    ), PorterDuff.Mode.SRC_IN
                )
            )
        }

        // Edit mode: the passed item decides the starting activity type and fills in the name,
        // days and time. Its product keys are copied into selectedKeys so Save works without the
        // user touching the list again.
        settingsItem = arguments?.getParcelable(PREPPING_SETTINGS_ITEM_KEY)
        if (settingsItem != null) {
            isPrepping = settingsItem?.activity == "Prepping"
            nameEditText?.setText(settingsItem?.name)
            nameTextView?.text = settingsItem?.name
            nameTextView?.visibility = View.GONE
            nameEditText?.visibility = View.VISIBLE

            // Builds a comma-separated list of translated day names. For days [2, 4], the text is
            // the translated names of weekdays 2 and 4 joined with ", ". There is no separator
            // after the last name.
            var daysText = ""
            settingsItem?.days?.let {
                for (i in it.indices) {
                    daysText += context?.let { ctx -> TimeDateUtils.getDayNameTranslated(ctx, it[i], true) }
                    if (i < it.size - 1) {
                        daysText += ", "
                    }
                }
                // selectedDays becomes the same list object as settingsItem.days, so later
                // in-place edits by DaysAdapter show up in both.
                selectedDays = it
            }
            daysTextView?.text = daysText
            selectedTime = Pair(
                settingsItem?.time?.lowercase(Locale.ROOT),
                settingsItem?.time?.let { it.convertStringToDateHHMMA() }?.let { it.formatToTimeDefault(true) }
                    ?.lowercase(Locale.ROOT)
            )
            timeTextView?.text = selectedTime?.second
            updateSelectedKeys(settingsItem?.productKeys, distinct = false)
        } else {
            // New schedule: the time starts at the current time in HH:mm form. Both halves of
            // selectedTime are derived from it, and activityType is still the initial "Prepping".
            settingsItem = PreppingSettingsItem()
            settingsItem?.time = Date().formatToTimeHHMM()
            selectedTime = Pair(
                settingsItem?.time?.let { it.convertFrom24HourString() }?.let { it.formatToTimeDefault() }
                    ?.lowercase(Locale.ROOT),
                settingsItem?.time?.let { it.convertFrom24HourString() }?.let { it.formatToTimeDefault(true) }
                    ?.lowercase(Locale.ROOT)
            )
            timeTextView?.text = selectedTime?.second
            settingsItem?.activity = activityType
            // The calendar stays at the current instant. DAY_OF_WEEK therefore gives today's
            // weekday (1 = Sunday … 7 = Saturday), because firstDayOfWeek only affects week-based
            // fields. A new schedule starts with that single day selected.
            val firstDay = Calendar.getInstance()
            firstDay.firstDayOfWeek = WeekStartCalculator.getAltStartOffset()
            val firstDayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK)
            settingsItem?.days?.add(firstDayOfWeek)
            settingsItem?.days?.let { selectedDays = it }
            daysTextView?.text =
                context?.let { TimeDateUtils.getDayNameTranslated(it, firstDayOfWeek, true) }
        }

        // The map arrives as a Serializable. The unchecked cast relies on the factory having
        // stored Int keys with lists of time strings.
        val serializableMap = arguments?.getSerializable(DAYS_TIMES_MAP)
        if (serializableMap is HashMap<*, *>) {
            daysAndTimesMap = serializableMap as HashMap<Int, ArrayList<String>>
        }

        // Each keystroke refilters the current category using the trimmed query. Submitting only
        // hides the keyboard, because filtering has already happened.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                filterItems(query.trim())
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                searchView?.let { ViewHelper.hideKeyboard(it) }
                return true
            }
        })

        // The SearchView's built-in close button is replaced. It clears the query, drops focus,
        // hides the keyboard, then refilters with the now-empty query so the full category list
        // returns.
        val mCloseButton =
            searchView?.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        mCloseButton?.let { closeButton ->
            ViewHelper.setClickListener(closeButton) {
                searchView?.setQuery("", false)
                searchView?.clearFocus()
                searchView?.let { ViewHelper.hideKeyboard(it) }
                filterItems(searchView?.query.toString().trim())
            }
        }

        // Switches between prepping and thawing and reloads the groups. applyPrepOnlyLicense may
        // replace this listener later.
        typeTextView?.setOnClickListener {
            toggleActivityType()
        }

        // Off clears settingsItem.productKeys. On fills it with the key of every item in every
        // group, with null keys stored as "", and then replaces selectedKeys with those keys.
        // Either way the adapter is redrawn.
        allSwitch?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (!isChecked) {
                settingsItem?.productKeys?.clear()
            } else {
                settingsItem?.productKeys?.clear()
                val itemKeys = ArrayList<String>()
                groups?.forEach { group ->
                    itemKeys.addAll(group.items.map { it.inventoryItemKey ?: "" })
                }
                // If productKeys is null, addAll is skipped and the run block assigns a fresh list
                // instead.
                settingsItem?.productKeys?.addAll(ArrayList(itemKeys)) ?: run {
                    settingsItem?.productKeys = ArrayList(itemKeys)
                }
                updateSelectedKeys(settingsItem?.productKeys)
            }
            itemsAdapter?.notifyDataSetChanged()
        }

        // Shows items from all categories. The button is highlighted, the category selection is
        // cleared so filterItems takes the all-groups branch, and the listed keys are appended to
        // selectedKeys with duplicates removed. For example, selectedKeys [a, b] with listed [b,
        // c] becomes [a, b, c].
        allCategoriesButton?.setOnClickListener {
            context?.let {
                allCategoriesButton?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        ColorResourceIds.prepping_unscheduled_selected_item_text_color
                    )
                )
                allCategoriesButton?.setTypeface(null, Typeface.BOLD)
            }
            (categoryAdapter)?.clearSelection()
            categoryAdapter?.notifyDataSetChanged()
            displayedItems.clear()
            filterItems(searchView?.query.toString().trim())
            val itemKeys = ArrayList<String>()
            itemKeys.addAll(displayedItems.map { it.inventoryItemKey ?: "" })
            updateSelectedKeys(ArrayList(itemKeys), false, true)
            itemsAdapter?.notifyDataSetChanged()
        }

        // The day picker uses the same list layout on both form factors: a separate Dialog on
        // tablets, and a PopupWindow dropped below the days label on phones. The adapter edits
        // settingsItem.days and reports through onDaysChanged and onDayChecked.
        daysTextView?.setOnClickListener {
            if (isTablet) {
                val dialog = context?.let { it1 -> Dialog(it1) }
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog?.setContentView(LayoutIds.dialog_days)
                val recyclerView = dialog?.findViewById<RecyclerView>(ResourceIds.daysRecyclerView)
                dayAdapter = DaysAdapter(dayNames, dayNumbers, settingsItem?.days, this)
                val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recyclerView?.layoutManager = mLayoutManager
                recyclerView?.adapter = dayAdapter
                dialog?.show()
            } else {
                // The inflater is fetched from the host activity. The cast assumes the dialog is
                // attached to one.
                val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val customView = inflater.inflate(LayoutIds.dialog_days, null)
                val popupWindow = PopupWindow(
                    customView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                val recyclerView = customView?.findViewById<RecyclerView>(ResourceIds.daysRecyclerView)
                dayAdapter = DaysAdapter(dayNames, dayNumbers, settingsItem?.days, this)
                val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recyclerView?.layoutManager = mLayoutManager
                recyclerView?.adapter = dayAdapter
                popupWindow.showAsDropDown(daysTextView)
            }
        }

        // Seeds the picker with the hour (0–23) and minute parsed from selectedTime.first, falling
        // back to the current time when there is no stored time or it fails to parse. The result
        // comes back through onTimeSelected.
        timeTextView?.setOnClickListener {
            val calendar: Calendar =
                Calendar.getInstance(Locale.getDefault().usDefault())
            val date = selectedTime?.first?.let { parseDateWithPattern(it) } ?: Date()
            calendar.time = date
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val dialogFragment = TimePickerDialogFragment.newInstance(hour, minute, this)
            fragmentManager?.let {
                dialogFragment.show(it, TimePickerDialogFragment::class.simpleName)
            }
        }
        // The first call loads the groups for the initial type, builds both lists and flips
        // isPrepping for the next toggle.
        toggleActivityType()
        val storeNumberTextView =
            view.findViewById<TextView>(ResourceIds.storeNumberTextView)
        if (storeNumberTextView != null) {
            // Prefers the display store name and falls back to the raw store number when there is
            // no context or no display name.
            val numberOfStore =
                context?.let { DemoModeManager.getDisplayStoreName(it) }
                    ?: DemoModeManager.getStoreNumber(context)
            storeNumberTextView.text = numberOfStore
        }
        // Runs last so that its click listeners replace the time and type listeners set above.
        applyPrepOnlyLicense()
    }

    /**
     * Labels the seven day columns with short day names, starting at the configured first weekday.
     */
    private fun setDayLabels() {
        val dayAbbrs = listOf(
            getString(StringResources2.sun),
            getString(StringResources2.mon),
            getString(StringResources2.tue),
            getString(StringResources2.wed),
            getString(StringResources2.thu),
            getString(StringResources2.fri),
            getString(StringResources2.sat)
        ).toMutableList()
        // getAltStartOffset is used as a Calendar weekday (1 = Sunday). Rotating by -(offset - 1)
        // moves that day to the front. For example, offset 2 rotates by -1 and gives Mon, Tue, …,
        // Sat, Sun.
        Collections.rotate(dayAbbrs, -(WeekStartCalculator.getAltStartOffset() - 1))
        val views = listOf(
            dayLabel1, dayLabel2, dayLabel3, dayLabel4,
            dayLabel5, dayLabel6, dayLabel7
        )
        // zip pairs labels with views by position. A null view is skipped through the safe call.
        for ((label, view) in dayAbbrs.zip(views)) view?.text = label
        initDayNames()
    }

    /**
     * With the prep-only license, day and repeat controls are hidden, the name becomes read-only
     * text, and tapping the time, type or name opens the premium notice instead of editing.
     */
    private fun applyPrepOnlyLicense() {
        if (!prepOnlyLicense) return
        dayLabel1?.visibility = View.INVISIBLE
        dayLabel2?.visibility = View.INVISIBLE
        dayLabel3?.visibility = View.INVISIBLE
        dayLabel4?.visibility = View.INVISIBLE
        dayLabel5?.visibility = View.INVISIBLE
        dayLabel6?.visibility = View.INVISIBLE
        dayLabel7?.visibility = View.INVISIBLE
        repeatLabel?.visibility = View.INVISIBLE
        daysTextView?.visibility = View.INVISIBLE
        timeTextView?.setOnClickListener {
            showPremiumDialog(context ?: return@setOnClickListener)
        }
        typeTextView?.setOnClickListener {
            showPremiumDialog(context ?: return@setOnClickListener)
        }
        // Tablets keep the edit field's space with INVISIBLE; phones remove it with GONE.
        nameEditText?.visibility = if (isTablet) View.INVISIBLE else View.GONE
        nameTextView?.visibility = View.VISIBLE
        nameTextView?.setOnClickListener {
            showPremiumDialog(context ?: return@setOnClickListener)
        }
        footerNote?.visibility = View.GONE
    }

    private fun showPremiumDialog(context: Context) {
        AlertDialog.Builder(context, StyleIds.MaterialAlertDialogStyle)
            .setTitle(context.getString(StringResources2.premium_feature))
            .setMessage(context.getString(StringResources2.prep_lite_message, context.getString(StringResources2.app_name)))
            .setPositiveButton(context.getString(StringResources2.ok), ::ignoreDialogClickUnused)
            .create()
            .show()
    }

    /**
     * A no-op handler for the OK button; it only matches the DialogInterface.OnClickListener
     * signature.
     */
    private fun ignoreDialogClickUnused(dialog: DialogInterface, which: Int) {}

    /**
     * Rebuilds the horizontal category strip over groups. A category tap resets categoryPosition
     * and goes through setSelectedGroup, so the items list follows the selection.
     */
    private fun setupCategoryList() {
        context?.let { ctx ->
            categoryAdapter = PreppingCategoryAdapter(ctx, groups, 0)
            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            categoriesRecyclerView?.layoutManager = mLayoutManager
            categoryAdapter?.setCategorySelectedListener(object :
                PreppingCategoryAdapter.CategorySelectedListener {
                override fun onCategorySelected(position: Int) {
                    categoryPosition = 0
                    setSelectedGroup(position)
                }
            })
            categoriesRecyclerView?.adapter = categoryAdapter
            // The scroll arrows are managed only on phones. The "first" arrow starts hidden
            // because the strip begins scrolled to the start.
            if (!isTablet) {
                scrollToLastView?.setOnClickListener(this)
                scrollToFirstView?.setOnClickListener(this)
                scrollToFirstView?.visibility = View.INVISIBLE
                categoriesRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // One-shot: the listener removes itself on the first layout. It hides the
                        // "last" arrow when the final category already fits completely on screen.
                        categoriesRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        scrollToLastView?.let { scrollToLast ->
                            val lastVisibleItemPosition =
                                (categoriesRecyclerView?.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
                            scrollToLast.visibility =
                                if (lastVisibleItemPosition == categoryAdapter?.itemCount?.minus(1))
                                    View.INVISIBLE
                                else
                                    View.VISIBLE
                        }
                    }
                })
                categoriesRecyclerView?.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    // After each scroll state change, each arrow shows only while the strip can
                    // still scroll in that direction (1 = forward, -1 = backward).
                    override fun onScrollStateChanged(_recyclerView: RecyclerView, newState: Int) {
                        val canScrollForward = _recyclerView.canScrollHorizontally(1)
                        scrollToLastView?.visibility =
                            if (!canScrollForward) View.INVISIBLE else View.VISIBLE
                        val canScrollBackward = _recyclerView.canScrollHorizontally(-1)
                        scrollToFirstView?.visibility =
                            if (!canScrollBackward) View.INVISIBLE else View.VISIBLE
                    }
                })
            }
        }
    }

    /**
     * Called after every group load. It recreates the category adapter, refilters, and builds a
     * new PreppingAdapter, so the previous adapters are no longer used by the views.
     */
    private fun refreshItemsList() {
        context?.let { ctx ->
            setupCategoryList()
            allGroups.clear()
            // allGroups[0] is a synthetic group with an empty name that holds every item of every
            // group, sorted by item name.
            allGroups.add(PreppingItemsGroup(ProductGroup("", ArrayList()), "", ctx))
            groups?.forEach { group ->
                allGroups[0].items.addAll(group.items)
            }
            allGroups[0].items.sortWith(compareBy { it.itemName })
            filteredItems = pendingItems.ifEmpty { ArrayList() }
            displayedItems.clear()
            // Filtering runs only when there are groups. selectedGroupIndex is first pulled back
            // to 0 if the new list is shorter.
            if (!groups.isNullOrEmpty()) {
                if (selectedGroupIndex >= (groups?.size ?: 0)) selectedGroupIndex = 0
                filterItems(searchView?.query.toString().trim())
            }
            context?.let {
                // isPrepping has not yet been flipped by toggleActivityType when this runs, so
                // typeString matches the type being loaded.
                val typeString = if (isPrepping) "Prepping" else "Thawing"
                itemsAdapter =
                    PreppingAdapter(
                        it,
                        displayedItems,
                        settingsItem,
                        this,
                        this,
                        typeString,
                        selectedDays
                    )
                itemsLayoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                itemsRecyclerView?.layoutManager = itemsLayoutManager
                itemsRecyclerView?.adapter = itemsAdapter
            }
        }
    }

    /**
     * Rebuilds displayedItems in three stages. First the source: all groups when no category is
     * selected, otherwise the selected group. Next, if filterActive is set, only keys in
     * settingsItem.productKeys are kept. Last, a case-insensitive substring match on itemName is
     * applied for a non-empty query. For example, query "bre" keeps "Bread" and "Sub Bread".
     */
    private fun filterItems(query: String) {
        displayedItems.clear()
        if (categoryAdapter?.isNothingSelected() == true) {
            val allItems = ArrayList<PreppingItemData>()
            groups?.forEach { group ->
                allItems.addAll(group.items)
            }
            if (filterActive) {
                displayedItems.addAll(allItems.filter {
                    settingsItem?.productKeys?.contains(it.inventoryItemKey) == true
                })
            } else {
                displayedItems.addAll(allItems)
            }
        } else {
            // A specific category is selected, so the all-categories button is drawn back in its
            // unselected style.
            context?.let {
                allCategoriesButton?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        ColorResourceIds.prepping_unscheduled_all_groups_unselected_color
                    )
                )
                allCategoriesButton?.setTypeface(null, Typeface.NORMAL)
            }
            groups?.let { groupList ->
                val groupCount = groupList.size
                // An index outside the list leaves displayedItems empty instead of throwing.
                if (selectedGroupIndex in 0..<groupCount) {
                    val selectedGroup = groupList[selectedGroupIndex]
                    val groupItems = selectedGroup.items
                    if (filterActive) {
                        val filteredGroupItems = groupItems.filter {
                            settingsItem?.productKeys?.contains(it.inventoryItemKey) == true
                        }
                        displayedItems.addAll(filteredGroupItems)
                    } else {
                        displayedItems.addAll(groupItems)
                    }
                }
            }
        }
        if (query.isNotEmpty()) {
            val filteredItems = displayedItems.filter {
                // Items with a null name never match a non-empty query.
                it.itemName?.contains(query, ignoreCase = true) == true
            }
            displayedItems.clear()
            displayedItems.addAll(filteredItems)
        }
        itemsAdapter?.notifyDataSetChanged()
    }

    /**
     * Loads the groups for activityType and reverses their order. Each group's name initially
     * holds a Record key: it is used to look up the Record, then overwritten with the category
     * label. The lookup must therefore come before the rename. refreshItemsList runs even without
     * a context.
     */
    private fun loadPreppingGroups() {
        context?.let { ctx ->
            groups?.clear()
            groups = PreppingThawingManager.loadGroups(ctx, activityType)
            groups?.reverse()
            groups?.forEach { group ->
                val record =
                    RealmService.getInstance().findFirstByStringField(
                        "key",
                        group.groupName,
                        Record::class.java
                    )
                group.groupKey = record.key
                group.groupName = CategoryManager.getCategoryLabel(ctx, record)
            }
        }
        refreshItemsList()
    }

    /**
     * Same steps as loadPreppingGroups. The group type comes only from activityType, which
     * toggleActivityType sets before calling either.
     */
    private fun loadThawingGroups() {
        context?.let { ctx ->
            groups?.clear()
            groups = PreppingThawingManager.loadGroups(ctx, activityType)
            groups?.reverse()
            groups?.forEach { group ->
                val record =
                    RealmService.getInstance().findFirstByStringField(
                        "key",
                        group.groupName,
                        Record::class.java
                    )
                group.groupKey = record.key
                group.groupName = CategoryManager.getCategoryLabel(ctx, record)
            }
        }
        refreshItemsList()
    }

    // isPrepping holds the type that this call switches to; it is flipped at the end for the next call
    private fun toggleActivityType() {
        if (isPrepping) {
            activityType = "Prepping"
            loadPreppingGroups()
        } else {
            activityType = "Thawing"
            loadThawingGroups()
        }
        // The footer note is shown only for prepping.
        footerNote?.visibility = if (isPrepping) View.VISIBLE else View.GONE
        typeTextView?.text =
            if (isPrepping) context?.getString(StringResources2.type_prepping_translated)
            else context?.getString(StringResources2.type_thawing_translated)
        AppLogger.logScreenEvent(
            "Switching to $activityType",
            "Prepping Settings Dialog",
            ""
        )
        itemsAdapter?.setTypeString(activityType)
        isPrepping = !isPrepping
    }

    /**
     * Dispatches by view id for the filter, cancel, save and category scroll-arrow clicks.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ResourceIds.filterButton -> {
                context?.let {
                    // Toggles filterActive and swaps between the outline and filled filter icons,
                    // then refilters with the current query.
                    filterActive = if (filterActive) {
                        filterButton?.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                DrawableResources.ic_filter
                            )
                        )
                        false
                    } else {
                        filterButton?.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                DrawableResources.ic_filter_filled
                            )
                        )
                        true
                    }
                    // The tint is recoloured per filter state only outside the alternate flavor.
                    if (!AppFlavor.isAlternateFlavor) {
                        if (filterActive) {
                            filterButton?.setColorFilter(
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(
                                        it,
                                        ColorResourceIds.unscheduled_filter_inactive_tint
                                    ), PorterDuff.Mode.SRC_IN
                                )
                            )
                        } else {
                            filterButton?.setColorFilter(
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(
                                        it,
                                        ColorResourceIds.unscheduled_filter_active_tint
                                    ), PorterDuff.Mode.SRC_IN
                                )
                            )
                        }
                    }
                    filterItems(searchView?.query.toString().trim())
                }
            }
            ResourceIds.btnCancel -> {
                AppLogger.logScreenEvent(
                    "Click on Cancel button [btnCancel]",
                    PreppingSettingsDialog::class.java.simpleName,
                    ""
                )
                dismiss()
            }
            ResourceIds.btnSave -> {
                AppLogger.logScreenEvent(
                    "Click on Save button [btnSave]",
                    PreppingSettingsDialog::class.java.simpleName,
                    ""
                )
                // Save checks, in order: at least one selected key, a non-empty name, and no other
                // schedule at the same time on any selected day. Each failure logs and shows a
                // toast, and the dialog stays open.
                val cannotProceed: Boolean = settingsItem == null || selectedKeys.isEmpty()
                if (cannotProceed) {
                    AppLogger.logScreenEvent(
                        "No items are selected",
                        PreppingSettingsDialog::class.java.simpleName,
                        ""
                    )
                    Toast.makeText(
                        context,
                        getString(StringResources2.please_select_at_least_one_item),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (TextUtils.isEmpty(nameEditText?.text.toString())) {
                    AppLogger.logScreenEvent(
                        "Name is empty",
                        PreppingSettingsDialog::class.java.simpleName,
                        ""
                    )
                    Toast.makeText(
                        context,
                        getString(StringResources2.please_insert_name_for_schedule),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    var existingSameDayTime = false

                    // A clash means a day that is both in selectedDays and in the map, whose time
                    // list contains selectedTime.first uppercased. return@let leaves only the
                    // inner lambda; the flag stays set and the loop runs on.
                    daysAndTimesMap?.let { map ->
                        for ((day, times) in map) {
                            selectedDays?.let { days ->
                                if (days.contains(day) && times.contains(
                                        selectedTime?.first?.uppercase(
                                            Locale.ROOT
                                        )
                                    )
                                ) {
                                    existingSameDayTime = true
                                    return@let
                                }
                            }
                        }
                    }
                    if (existingSameDayTime) {
                        AppLogger.logScreenEvent(
                            "Another prepping session on the same day and time exists",
                            PreppingSettingsDialog::class.java.simpleName,
                            ""
                        )
                        Toast.makeText(
                            context,
                            getString(StringResources2.prepping_session_same_time),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // The item is written from the dialog state. Keys are copied so later
                        // changes to selectedKeys do not reach the saved item. The time is stored
                        // uppercased.
                        settingsItem?.name = nameEditText?.text.toString()
                        settingsItem?.activity = activityType
                        settingsItem?.days = selectedDays
                        settingsItem?.productKeys = ArrayList(selectedKeys)
                        // The cast only changes the generic view of the same map; generics are
                        // erased at runtime.
                        settingsItem?.manualPredictionData = manualPredictionMap as HashMap<Int, HashMap<String, Int?>>?
                        settingsItem?.time = selectedTime?.first?.uppercase(Locale.ROOT)
                        // A schedule id is generated only for a new item, so editing keeps the
                        // existing id.
                        if (settingsItem?.scheduleId == null)
                            settingsItem?.scheduleId = UUID.randomUUID().toString()
                        AppLogger.logScreenEvent(
                            "Saving prepping schedule and items...",
                            PreppingSettingsDialog::class.java.simpleName,
                            ""
                        )
                        (activity as SettingsNestedActivity).updatePreppingItem(settingsItem)
                        dismiss()
                    }
                }
            }

            ResourceIds.scrollToLast -> {
                categoryAdapter?.let {
                    // For an empty strip, lastPosition is -1.
                    val lastPosition = it.itemCount - 1
                    categoriesRecyclerView?.smoothScrollToPosition(lastPosition)
                }
            }

            ResourceIds.scrollToFirst -> {
                categoriesRecyclerView?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Builds the full day names and their Calendar numbers, both rotated by the same amount so
     * index i of each still refers to the same day. For example, offset 2 gives Monday…Sunday with
     * [2, 3, 4, 5, 6, 7, 1].
     */
    private fun initDayNames() {
        val allDays = arrayOf(
            getString(StringResources2.sunday),
            getString(StringResources2.monday),
            getString(StringResources2.tuesday),
            getString(StringResources2.wednesday),
            getString(StringResources2.thursday),
            getString(StringResources2.friday),
            getString(StringResources2.saturday)
        )
        dayNames = allDays.toList() as ArrayList<String>
        Collections.rotate(dayNames, -(WeekStartCalculator.getAltStartOffset() - 1))
        dayNumbers = arrayListOf(1, 2, 3, 4, 5, 6, 7)
        Collections.rotate(dayNumbers, -(WeekStartCalculator.getAltStartOffset() - 1))
    }

    /**
     * This is the class's own CategorySelectedListener implementation. It resets categoryPosition
     * and redraws the category strip.
     */
    override fun onCategorySelected(position: Int) {
        categoryPosition = 0
        categoryAdapter?.notifyDataSetChanged()
    }

    /**
     * Stores the adapter's new day list and rebuilds the comma-separated label the same way
     * onViewCreated does. A null list leaves the label empty.
     */
    override fun onDaysChanged(selectedDays: ArrayList<Int>?) {
        this.selectedDays = selectedDays
        var daysString = ""
        selectedDays?.let {
            for (i in it.indices) {
                daysString += context?.let { ctx -> TimeDateUtils.getDayNameTranslated(ctx, it[i], true) }
                if (i != it.size - 1) {
                    daysString += ", "
                }
            }
        }
        daysTextView?.text = daysString
        itemsAdapter?.notifyDataSetChanged()
    }

    /**
     * Records the position only when focus is gained; losing focus keeps the last value.
     */
    override fun onDayChecked(hasFocus: Boolean, position: Int) {
        if (hasFocus)
            categoryPosition = position
    }

    override fun onTimeSelected(selectedHour: Int, selectedMinute: Int) {
        // Zero-pads both parts into a 24-hour "HH:mm" string, so 9 and 5 give "09:05". That string
        // is converted to produce both halves of selectedTime, lowercased.
        val hours = String.format("%1\$02d", selectedHour)
        val minutes = String.format("%1\$02d", selectedMinute)
        val time = "$hours:$minutes"
        selectedTime = Pair(
            time.convertFrom24HourString().formatToTimeDefault().lowercase(Locale.ROOT),
            time.convertFrom24HourString().formatToTimeDefault(true)
                .lowercase(Locale.ROOT)
        )
        timeTextView?.text = selectedTime?.second
    }

    /**
     * The adapter's product-key callback replaces selectedKeys.
     */
    override fun onProductKeysChanged(preppingThawingItems: ArrayList<String>?) {
        updateSelectedKeys(preppingThawingItems)
    }

    override fun onPredictionChanged(manualPredictionMap: HashMap<Int, HashMap<String, Int>>?) {
        this.manualPredictionMap = manualPredictionMap
    }

    /**
     * Switches the listed category, then refilters with the current search text. The latest manual
     * predictions are copied into settingsItem before the list redraws.
     */
    fun setSelectedGroup(childPosition: Int) {
        selectedGroupIndex = childPosition
        displayedItems.clear()
        filterItems("${searchView?.query}".trim())
        settingsItem?.manualPredictionData = manualPredictionMap as HashMap<Int, HashMap<String, Int?>>?
        itemsAdapter?.notifyDataSetChanged()
    }

    /**
     * By default this replaces selectedKeys. With clear = false it appends. With distinct = true
     * it drops repeats and keeps the first occurrence, producing a new list. A null keys argument
     * adds nothing.
     */
    private fun updateSelectedKeys(
        keys: List<String>?,
        clear: Boolean = true,
        distinct: Boolean = false
    ) {
        if (clear) selectedKeys.clear()
        selectedKeys.addAll(ArrayList(keys ?: listOf()))
        if (distinct) selectedKeys = ArrayList(selectedKeys.distinct())
    }

    // Told when a prepping or thawing schedule has been saved.
    interface ScheduleSavedListener {
        fun onScheduleSaved(preppingModel: PreppingThawingScheduleModel?)
    }

    companion object {
        /**
         * Bundle keys for the item being edited, the open mode and the map of booked days and
         * times.
         */
        private const val PREPPING_SETTINGS_ITEM_KEY = "PreppingSettingsItem"
        private const val DIALOG_OPEN_MODE = "DIALOG_OPEN_MODE"
        private const val DAYS_TIMES_MAP = "DAYS_TIMES_MAP"

        enum class OpenMode { ADD_SCHEDULED, EDIT }

        /**
         * New schedule: there is no item, so onViewCreated builds a fresh PreppingSettingsItem.
         */
        fun createForNew(daysAndTime: HashMap<Int, ArrayList<String?>?>, openMode: OpenMode) =
            PreppingSettingsDialog().apply {
                val args = Bundle()
                args.putSerializable(DIALOG_OPEN_MODE, openMode)
                args.putSerializable(DAYS_TIMES_MAP, daysAndTime)
                arguments = args
            }

        /**
         * Edit: the item is passed as a Parcelable and read back in onViewCreated, which decides
         * the activity type and fills in the fields.
         */
        fun createForEdit(daysAndTime: HashMap<Int, ArrayList<String?>?>, item: PreppingSettingsItem?, openMode: OpenMode) =
            PreppingSettingsDialog().apply {
                val args = Bundle()
                args.putParcelable(PREPPING_SETTINGS_ITEM_KEY, item)
                args.putSerializable(DIALOG_OPEN_MODE, openMode)
                args.putSerializable(DAYS_TIMES_MAP, daysAndTime)
                arguments = args
            }
    }
}
