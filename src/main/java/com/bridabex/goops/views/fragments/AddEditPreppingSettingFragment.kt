/*
 * Shows a full-screen dialog for creating or editing a prepping or thawing schedule, which holds a
 * name, weekdays, a time of day, chosen products and manual prediction values. onViewCreated reads
 * an optional existing item and a map of day times already in use from the arguments. It then
 * calls loadPrepping, which fetches the store's item groups, replaces category keys with category
 * names and builds the category strip and the item list. The item adapter, days adapter and time
 * picker report back through callback interfaces that update selectedProducts, selectedDays,
 * manualPredictionData and timeToDisplay. Saving checks those fields, writes them onto the item
 * and hands it to the host SettingsNestedActivity.
 */
package com.bridabex.goops.views.fragments

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.DaysAdapter
import com.bridabex.goops.adapters.PreppingThawingSettingAdapter
import com.bridabex.goops.adapters.PreppingThawingSettingsCategoryAdapter
import com.bridabex.goops.customviews.KeyboardDismissingRecyclerView
import com.bridabex.goops.customviews.LockableNestedScrollView
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.database.entity.ProductGroup
import com.bridabex.goops.database.entity.ProductItem
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.Category
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.convertFrom12HourString
import com.bridabex.goops.utilities.convertFrom24HourString
import com.bridabex.goops.utilities.convertStringToDateHHMMA
import com.bridabex.goops.utilities.convertToHHMMA
import com.bridabex.goops.utilities.formatToTimeHHMM
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.views.activities.SettingsNestedActivity
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * The fragment is its own click handler and the listener for the category adapter, days adapter,
 * item adapter and time picker, so every callback writes into the fields below; saving casts the
 * host activity to SettingsNestedActivity, so it must be one.
 */
class AddEditPreppingSettingFragment : DialogFragment(), View.OnClickListener, PreppingThawingSettingsCategoryAdapter.ChangeCategorySelected, DaysAdapter.OnDaysClick, PreppingThawingSettingAdapter.SelectedItems,
    PreppingThawingSettingAdapter.ManualPredictionData, TimePickerDialogFragment.OnTimeSelectedListener {
    /**
     * Chosen time as two lower-case strings: first is the form compared with daysTimeMap and
     * stored on save after upper-casing, second is the form shown in the time view.
     */
    private var timeToDisplay : Pair<String?,String?>? = null
    private var daysAdapter: DaysAdapter? = null
    /**
     * Activity name written onto the item on save; loadPrepping sets it to match the data it
     * fetched.
     */
    private var typeLabel = "Prepping"
    /**
     * Which type the next loadPrepping call fetches; loadPrepping inverts it after each load, so
     * after setup it holds the type that is not on screen.
     */
    private var isPrepping = true
    /**
     * Index into preppingData of the category whose items fill itemsList; reset to 0 when newly
     * loaded data has fewer groups.
     */
    private var selectedCategoryPosition = 0
    /**
     * Item groups of the current type, one per category, whose groupName holds the category name
     * once loading finishes.
     */
    private var preppingData: ArrayList<PreppingItemsGroup>? = arrayListOf()
    private var preppingSettingsItem: PreppingSettingsItem? = null
    /**
     * Manual prediction values reported by the item adapter, set on the item when the category
     * changes and on save.
     */
    private var manualPredictionData: HashMap<Int, HashMap<String, Int>>? = hashMapOf()
    /**
     * Time strings already used by other schedules, keyed by Calendar weekday value; read from the
     * arguments and used on save to reject a clash.
     */
    private var daysTimeMap: HashMap<Int, ArrayList<String>>? = null
    /**
     * Product keys chosen for the schedule; save refuses to proceed while this is null or empty.
     */
    private var selectedProducts: ArrayList<String>? = ArrayList()
    /**
     * Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, picked for the schedule.
     */
    private var selectedDays:ArrayList<Int>? = arrayListOf()
    private var alphabeticallyOrderedProducts: ArrayList<PreppingItemsGroup>? = arrayListOf()
    private var preppingItemKeyArray = arrayListOf<String>()
    private var filterOn = false
    private var itemsList = arrayListOf<PreppingItemData>()
    private var selectedKeys = arrayListOf<String>()
    private var preppingThawingSettingsCategoryAdapter: PreppingThawingSettingsCategoryAdapter? = null
    private var preppingThawingSettingAdapter: PreppingThawingSettingAdapter? = null
    /**
     * Item list position to restore when the soft keyboard closes, taken from the row whose text
     * field last gained focus.
     */
    private var scrollPos = 0
    /**
     * Kept so the keyboard listener can scroll the item list back to scrollPos.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Handle for the keyboard listener registered in onViewCreated, released in onDestroyView.
     */
    private var keyboardUnregistrar: Unregistrar? = null
    /**
     * Weekday names Monday to Sunday, resolved from the application context when the fragment is
     * created; each position pairs with the same position in daysIndex.
     */
    private var days = arrayOf(SubWayApplication.getAppContext().getString(R.string.monday),
        SubWayApplication.getAppContext().getString(R.string.tuesday),
        SubWayApplication.getAppContext().getString(R.string.wednesday),
        SubWayApplication.getAppContext().getString(R.string.thursday),
        SubWayApplication.getAppContext().getString(R.string.friday),
        SubWayApplication.getAppContext().getString(R.string.saturday),
        SubWayApplication.getAppContext().getString(R.string.sunday))
    /**
     * Calendar.DAY_OF_WEEK value for each entry of days, so Monday maps to 2 and Sunday to 1.
     */
    private var daysIndex = arrayListOf(2, 3, 4, 5, 6, 7, 1)

    /**
     * Only a gain of focus updates scrollPos, so losing focus keeps the last focused row as the
     * scroll target.
     */
    override fun onEditTextFocus(hasFocus: Boolean, position:Int) {
        if(hasFocus){
            scrollPos = position
        }
    }

    /**
     * Keeps the adapter's latest map; it reaches the item only in filterBasedOnCategory and in the
     * save branch.
     */
    override fun getManualPrediction(manualPrediction: HashMap<Int, HashMap<String, Int>>?) {
        this.manualPredictionData = manualPrediction
    }

    /**
     * Replaces the selection with the adapter's list; save copies this list into the item's
     * productKeys.
     */
    override fun chosenItems(preppingThawingItems: ArrayList<String>?) {
        this.selectedProducts = preppingThawingItems
    }

    /**
     * Receives the day list from DaysAdapter, rewrites the days label and redraws the item rows.
     */
    override fun onDay(selectedDay: ArrayList<Int>?) {
        this.selectedDays = selectedDay
        var selectedDaysString = ""
        // Joins translated short day names with a comma and space between them, so [2, 4] gives
        // the Monday name, ", ", then the Wednesday name; the last entry gets no separator.
        this.selectedDays?.let { days ->
            days.mapIndexed { index, day ->
                selectedDaysString+= context?.let { TimeDateUtils.getDayNameTranslated(it, days[index], true) }
                if(index!=days.size-1){
                    selectedDaysString += ", "
                }
            }
        }
        requireView().findViewById<TextView>(R.id.prepping_days_text_view).text = selectedDaysString
        preppingThawingSettingAdapter?.notifyDataSetChanged()
    }

    /**
     * This fragment's own category callback only resets scrollPos and redraws the strip; the
     * listener installed in displayCategories is the one that refilters the items.
     */
    override fun onChange(position: Int) {
        scrollPos = 0
        preppingThawingSettingsCategoryAdapter?.notifyDataSetChanged()
    }

    /**
     * DialogFragment shows its dialog in super.onStart, so the window exists at this point and can
     * be stretched to fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The listener is unregistered first because it calls requireView, which throws once the view
     * is gone.
     */
    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no title bar and a transparent window background, the inflated layout supplies the
        // whole look of the dialog.
        if(dialog!=null){
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.dialog_add_edit_prepping_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any touch on the root dismisses the keyboard; returning false leaves the event
        // unconsumed so child views still receive it.
        requireView().findViewById<RelativeLayout>(R.id.rootView).setOnTouchListener(object :
            OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                Utilities.dismissKeyboard(context, requireView().findViewById(R.id.rootView))
                return false
            }
        })
        // The outer scroll view stays locked while the keyboard is hidden and is unlocked only
        // while the keyboard is open.
        val lockableNestedScrollView = requireView().findViewById<LockableNestedScrollView>(R.id.lockableNestedScrollView)
        lockableNestedScrollView.setScrollingEnabled(false)

        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity as Activity?,object :
            KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                requireView().findViewById<LockableNestedScrollView>(R.id.lockableNestedScrollView)?.also { it.setScrollingEnabled(isOpen) }
                // With the keyboard open the item list gets height -1, which is MATCH_PARENT; once
                // it closes, the page scrolls to the top, the list returns to the last focused row
                // and its height goes back to the unit_200 dimension.
                if(isOpen){
                    requireView().findViewById<KeyboardDismissingRecyclerView>(R.id.itemsRecyclerView).also { it?.layoutParams?.height = -1 }
                }else{
                    requireView().findViewById<LockableNestedScrollView>(R.id.lockableNestedScrollView)?.also { it?.fullScroll(View.FOCUS_UP) }
                    linearLayoutManager?.scrollToPosition(scrollPos)
                    requireView().findViewById<KeyboardDismissingRecyclerView>(R.id.itemsRecyclerView).also { it?.layoutParams?.height = context?.resources?.getDimension(R.dimen.unit_200)?.toInt()!! }
                }
            }
        })

        requireView().findViewById<TextView>(R.id.btnCancel).also { it.setOnClickListener(this) }
        requireView().findViewById<TextView>(R.id.btnSave).also { it.setOnClickListener(this) }
        requireView().findViewById<Button>(R.id.filterButton).also { it.setOnClickListener(this) }

        // A parcelled item in the arguments means edit mode; a missing or null item leads to the
        // new-item branch below.
        preppingSettingsItem = arguments?.getParcelable(PREPPING_SETTINGS_ITEM_KEY)
        preppingSettingsItem?.let {
            // Edit mode sets the type from the stored activity string, so the first loadPrepping
            // call fetches matching data.
            isPrepping = it.activity == getString(R.string.type_prepping)
            requireView().findViewById<EditText>(R.id.prepping_name_edit_text).also {view -> view.setText(preppingSettingsItem?.name) }
            var selectedDaysString = ""

            preppingSettingsItem?.days?.let { days ->
                days.mapIndexed { index, day ->
                    selectedDaysString+= context?.let { TimeDateUtils.getDayNameTranslated(it, days[index], true) }
                    if(index<days.size-1){
                        selectedDaysString += ", "
                    }
                }
                selectedDays = days
            }
            requireView().findViewById<TextView>(R.id.prepping_days_text_view).text = selectedDaysString

            // The stored time is parsed with convertFrom12HourString; first keeps the stored text
            // in lower case, and second is the display form.
            timeToDisplay = Pair( preppingSettingsItem?.time?.lowercase(Locale.getDefault()), preppingSettingsItem?.time?.convertFrom12HourString()?.convertToHHMMA(true)?.lowercase(Locale.getDefault()))
            requireView().findViewById<TextView>(R.id.time).text = timeToDisplay?.second

            // Starts the selection from the item's saved product keys.
            selectedProducts = preppingSettingsItem?.productKeys
        }?: kotlin.run {
            preppingSettingsItem = PreppingSettingsItem()
           preppingSettingsItem?.time = Date().formatToTimeHHMM()
            // This branch parses the new time with convertFrom24HourString; first is the plain
            // convertToHHMMA form and second the convertToHHMMA(true) display form, both
            // lower-cased.
            timeToDisplay = preppingSettingsItem?.time?.convertFrom24HourString()?.convertToHHMMA()?.lowercase(Locale.getDefault()) to preppingSettingsItem?.time?.convertFrom24HourString()?.convertToHHMMA(true)?.lowercase(Locale.getDefault())
            requireView().findViewById<TextView>(R.id.time).text = timeToDisplay?.second
            preppingSettingsItem?.activity = typeLabel
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = 4
            // Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, the same numbering
            // used by selectedDays and daysIndex.
            val day = calendar.get(Calendar.DAY_OF_WEEK)
            // The day is appended to the new item's own day list, and selectedDays then refers to
            // that list.
            preppingSettingsItem?.days?.add(day)
            preppingSettingsItem?.days?.let {
                selectedDays = it
            }
            requireView().findViewById<TextView>(R.id.prepping_days_text_view).text = context?.let { TimeDateUtils.getDayNameTranslated(it, day, true) }
        }
        // The map arrives as a Serializable; the is-check guards the unchecked cast to the
        // expected key and list types.
        arguments?.getSerializable(DAYS_TIMES_MAP)?.also {
            if(it is HashMap<*,*>){
                daysTimeMap = it as HashMap<Int, java.util.ArrayList<String>>
            }
        }

        requireView().findViewById<SearchView>(R.id.searchView)?.also { it.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        }) }
        // Tapping the type label loads the other type, because loadPrepping inverted isPrepping on
        // its previous run.
        requireView().findViewById<TextView>(R.id.type_text_view)?.also { it.setOnClickListener {
            loadPrepping()
        } }
        // Turning the switch on selects every item key across all loaded groups, with a null
        // inventoryItemKey becoming an empty string; turning it off clears the item's keys. Either
        // way the item list is redrawn.
        requireView().findViewById<SwitchCompat>(R.id.allSwitch)?.also {
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                when(isChecked){
                    false -> {
                        preppingSettingsItem?.productKeys?.clear()
                    }
                    true -> {
                        preppingSettingsItem?.productKeys?.clear()

                        val productKeys = preppingSettingsItem?.productKeys
                        // When the item exists but has no key list yet, the else branch assigns a
                        // new list instead of filling one.
                        if(preppingSettingsItem!=null && productKeys!=null){
                            val collection = preppingData?.flatMap { it.items!!.map { item -> item.inventoryItemKey?:"" } }
                            preppingSettingsItem?.productKeys?.addAll(ArrayList(collection))
                        }else{
                            preppingSettingsItem?.also {
                                val collection = preppingData?.flatMap { it.items!!.map { item -> item.inventoryItemKey?:"" } }
                                preppingSettingsItem?.productKeys = ArrayList(collection)
                            }
                        }
                        // selectedProducts is pointed at the item's key list so that save sees the
                        // full selection.
                        selectedProducts = preppingSettingsItem?.productKeys
                    }
                }
                preppingThawingSettingAdapter?.notifyDataSetChanged()
            } }
        // Shows items from every category at once and adds each of their product keys to
        // selectedProducts unless already present; a selection of [a] with items a and b becomes
        // [a, b].
        requireView().findViewById<Button>(R.id.allCategoriesButton)?.also { it.setOnClickListener { preppingThawingSettingsCategoryAdapter?.setAllCategoriesSelected()
            preppingThawingSettingsCategoryAdapter?.notifyDataSetChanged()
            itemsList.clear()

            preppingData?.let {
                val list =  arrayListOf<PreppingItemData>()
                it.forEach { list.addAll(it.items!!) }
                itemsList.addAll(list)
            }

            selectedProducts?.let {
                val list = arrayListOf<String>()
                itemsList.forEach { preppingItemData ->
                    list.add(preppingItemData.product?.key?:"")
                }
                // filterNot against the current selection keeps existing keys from being added a
                // second time.
                it.addAll(list.filterNot { key -> it.contains(key) }) }

            preppingThawingSettingAdapter?.notifyDataSetChanged()} }
        requireView().findViewById<TextView>(R.id.prepping_days_text_view)?.also { it.setOnClickListener {
            showDaysDialog()
        } }
        // Opens the time picker at the hour and minute parsed from timeToDisplay.first; the chosen
        // time comes back through onTimeSelected.
        requireView().findViewById<TextView>(R.id.time).setOnClickListener {
            val calendar = Calendar.getInstance(Locale.getDefault().usDefault())
            calendar.time = timeToDisplay?.first?.convertStringToDateHHMMA()
            val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
            val minutes = calendar[Calendar.MINUTE]
            TimePickerDialogFragment.newInstance(hourOfDay, minutes, this).show(fragmentManager!!, TimePickerDialogFragment::class.simpleName)
        }
        loadPrepping()
    }

    /**
     * Opens a plain dialog listing weekdays; DaysAdapter gets the names, their Calendar values and
     * the item's current days, and reports the choice through onDay.
     */
    private fun showDaysDialog() {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_days)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.daysRecyclerView)
        daysAdapter = DaysAdapter(days, daysIndex, preppingSettingsItem?.days, this)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = daysAdapter
        dialog.show()
    }

    /**
     * Fetches and displays data for the type in isPrepping, updates the label and the adapter
     * type, then inverts isPrepping. Display happens before the inversion, so the adapter built
     * during display gets the type just loaded.
     */
    private fun loadPrepping(){
        if(isPrepping){
            typeLabel = "Prepping"
            getPreppingData()
        }else{
            typeLabel = "Thawing"
            getThawingData()
        }
        requireView().findViewById<TextView>(R.id.type_text_view).text = if(isPrepping) context?.getString(R.string.type_prepping_translated) else context?.getString(
            R.string.type_thawing_translated)
        preppingThawingSettingAdapter?.setType(typeLabel)
        // the next tap on the type label loads the other type
        isPrepping = !isPrepping
    }

    /**
     * Replaces preppingData with the store's prepping groups, sorts them by the groups' natural
     * order and replaces each category key with its Realm Category name; the list is redisplayed
     * even when there is no context.
     */
    private fun getPreppingData() {
        context?.let {
            preppingData?.clear()
            preppingData = PreppingThawingManager.getSelectedItemGroupsForCurrentStore(it,typeLabel, true, false)
            preppingData?.sort()
            preppingData?.forEach {
                val category = RealmService.getInstance().find("key", it.groupName, Category::class.java) as Category
                it.groupName = category.name
            }
        }
        displayPreppingThawingItems()
    }

    /**
     * Works like getPreppingData, but with the thawing label and the last manager flag set to
     * true.
     */
    private fun getThawingData() {
        context?.let {
            preppingData?.clear()
            preppingData = PreppingThawingManager.getSelectedItemGroupsForCurrentStore(it,typeLabel, true, true)
            preppingData?.sort()
            preppingData?.forEach {
                val category = RealmService.getInstance().find("key", it.groupName, Category::class.java) as Category
                it.groupName = category.name
            }
        }
        displayPreppingThawingItems()
    }

    /**
     * Save runs three checks in order, each of which shows a toast and returns on failure: at
     * least one product, a non-empty name, and no clash with an existing schedule time on a
     * selected day.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            com.bridabex.accuops.R.id.filterButton -> {
               // The filter button swaps its icon between outline and filled and flips filterOn.
               filterOn = if(filterOn){
                   requireView().findViewById<Button>(R.id.filterButton).setBackgroundResource(R.drawable.ic_filter)
                   false
               }else{
                   requireView().findViewById<Button>(R.id.filterButton).setBackgroundResource(R.drawable.ic_filter_filled)
                   true
                }
            }
            com.bridabex.accuops.R.id.btnCancel -> {
                dismiss()
            }
            com.bridabex.accuops.R.id.btnSave -> {
                if (preppingSettingsItem == null || selectedProducts==null || selectedProducts!!.isEmpty()){
                    Toast.makeText(context, getString(R.string.please_select_at_least_one_item), Toast.LENGTH_LONG).show()
                    return
                }


                val daysTime = requireView().findViewById<EditText>(R.id.prepping_name_edit_text)
                if(TextUtils.isEmpty(daysTime.text.toString())){
                    Toast.makeText(context, getString(R.string.please_insert_name_for_schedule), Toast.LENGTH_LONG).show()
                    return
                }

                // A clash exists when a selected day is a key in daysTimeMap whose list holds the
                // chosen time upper-cased. For example, with selected days [2, 4], a map entry for
                // 2 holding the same time text blocks the save, while an entry only for 3 does
                // not.
                var matchingTimeDate = false
                daysTimeMap?.let { it ->
                    for ((key, value) in it) {
                       selectedDays?.forEach { daySelected->
                           if(daySelected == key){
                               timeToDisplay?.first?.uppercase(Locale.getDefault())?.let {text -> if(value.contains(text)){
                                   matchingTimeDate = true
                               } }
                           }
                       }
                    }
                }
                if(matchingTimeDate) {
                    Toast.makeText(context, getString(R.string.prepping_session_same_time), Toast.LENGTH_LONG).show()
                    return
                }
                // Fields are written onto the item only after all checks pass, so a rejected save
                // leaves the item unchanged.
                preppingSettingsItem?.name = daysTime.text.toString()
                preppingSettingsItem?.activity = typeLabel
                preppingSettingsItem?.days = selectedDays
                // A new ArrayList is stored, so later changes to selectedProducts do not reach the
                // saved item.
                preppingSettingsItem?.productKeys = ArrayList(selectedProducts)
                preppingSettingsItem?.setManualPredictionDate(manualPredictionData)
                // The time is stored upper-cased, the same form used in the clash check.
                preppingSettingsItem?.time = timeToDisplay?.first?.uppercase(Locale.getDefault())
                // A new schedule gets a random UUID; an edited one keeps its id.
                if (preppingSettingsItem?.scheduleId == null) {
                    preppingSettingsItem?.scheduleId = UUID.randomUUID().toString()
                }
                (activity as SettingsNestedActivity).goToPreppingThawingSettings(preppingSettingsItem)
                dismiss()
            }
        }
    }

    /**
     * Rebuilds both lists from preppingData in this order: the category strip, then itemsList from
     * the selected category, then a fresh item adapter and layout manager. The adapter is bound to
     * the same itemsList that later filters refill in place.
     */
    private fun displayPreppingThawingItems() {
        context?.let { context ->
            displayCategories()
            alphabeticallyOrderedProducts?.clear()

            // Gathers every item of every group into one unnamed group.
            alphabeticallyOrderedProducts?.add(PreppingItemsGroup(ProductGroup("", arrayListOf<ProductItem>()),"", context))
            preppingData?.forEach {
                alphabeticallyOrderedProducts?.get(0)?.items?.addAll(it.items!!)
            }
            alphabeticallyOrderedProducts?.get(0)?.items?.sortedWith(compareBy { it.itemName })


            selectedKeys = when(preppingItemKeyArray.isNotEmpty()){
                true -> {
                    preppingItemKeyArray
                }
                else -> arrayListOf()
            }

            itemsList.clear()
            if (preppingData!=null && preppingData!!.isNotEmpty()){
                // If the previous selection is out of range for the new data, such as index 4 when
                // only 3 groups loaded, the first group is used.
                if(selectedCategoryPosition>=(preppingData?.size?:0)){
                    selectedCategoryPosition = 0
                }
                preppingData!![selectedCategoryPosition]?.items?.let { itemsList.addAll(it) }
            }
            context?.let {
                // The adapter receives this fragment for both its selection and manual-prediction
                // callbacks; its label reflects isPrepping before loadPrepping inverts it.
                preppingThawingSettingAdapter = PreppingThawingSettingAdapter(it, itemsList, preppingSettingsItem, this, this,  if(isPrepping) "Prepping" else "Thawing", selectedDays)
                linearLayoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                requireView().findViewById<KeyboardDismissingRecyclerView>(R.id.itemsRecyclerView)?.layoutManager = linearLayoutManager
                // Turns off nested scrolling for the item list, so it does not take part in the
                // outer scroll view's nested scrolling.
                requireView().findViewById<KeyboardDismissingRecyclerView>(R.id.itemsRecyclerView).isNestedScrollingEnabled = false
                requireView().findViewById<KeyboardDismissingRecyclerView>(R.id.itemsRecyclerView)?.adapter = preppingThawingSettingAdapter
            }
        }
    }

    /**
     * Builds the category strip with the selected index reset to 0 when out of range, and installs
     * a listener that resets scrollPos and refilters the items on each tap.
     */
    private fun displayCategories() {
        context?.let {
            preppingThawingSettingsCategoryAdapter = PreppingThawingSettingsCategoryAdapter(it, preppingData, if (selectedCategoryPosition < (preppingData?.size ?: 0)) selectedCategoryPosition else 0)
            context?.let {
                val categoriesLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView)?.layoutManager = categoriesLayoutManager
            }
            preppingThawingSettingsCategoryAdapter?.changeCategorySelected = object : PreppingThawingSettingsCategoryAdapter.ChangeCategorySelected {
                override fun onChange(position: Int) {
                    scrollPos = 0
                    filterBasedOnCategory(position)
                }
            }
            requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView)?.adapter = preppingThawingSettingsCategoryAdapter
        }
    }

    /**
     * Refills the shared itemsList with the tapped group's items and sets the current manual
     * predictions on the item before redrawing, so no new adapter is needed; childPosition must be
     * a valid group index.
     */
    fun filterBasedOnCategory(childPosition: Int){
        selectedCategoryPosition = childPosition
        itemsList.clear()
        preppingData?.get(selectedCategoryPosition)?.items?.let { itemsList.addAll(it) }
        preppingSettingsItem?.setManualPredictionDate(manualPredictionData)
        preppingThawingSettingAdapter?.notifyDataSetChanged()
    }

    /**
     * Zero-pads the picker values, so 9 and 5 become "09:05", parses that as a 24-hour time and
     * stores both formatted forms in lower case before updating the label.
     */
    override fun onTimeSelected(selectedHour: Int, selectedMinute: Int) {
        val hour = String.format("%1\$02d", selectedHour)
        val minute = String.format("%1\$02d", selectedMinute)
        val time = "$hour:$minute"
        val selectedTime = time.convertFrom24HourString()
        timeToDisplay = selectedTime?.convertToHHMMA()?.lowercase(Locale.getDefault()) to selectedTime?.convertToHHMMA(true)?.lowercase(Locale.getDefault())
        requireView().findViewById<TextView>(R.id.time).text = timeToDisplay?.second
    }

    companion object {
        /**
         * Bundle keys for the item, the open mode and the map of used day times.
         */
        private const val PREPPING_SETTINGS_ITEM_KEY = "PreppingSettingsItem"
        private const val DAYS_TIMES_MAP = "DAYS_TIMES_MAP"
        private const val DIALOG_OPEN_MODE = "DIALOG_OPEN_MODE"
        enum class OpenAddEditPreppingSettingFragmentMode {
            ADD_SCHEDULED,
            ADD_UN_SCHEDULED,
            EDIT
        }

        /**
         * Stores the item, which may be null, along with the mode and the map of used day times.
         */
        fun newInstance(daysAndTime: HashMap<Int, ArrayList<String>>, preppingSettingsItem: PreppingSettingsItem?, openMode: OpenAddEditPreppingSettingFragmentMode): AddEditPreppingSettingFragment {
            val addEditPreppingSettingFragment = AddEditPreppingSettingFragment()
            val arguments = Bundle()
            arguments.apply {
                putParcelable(PREPPING_SETTINGS_ITEM_KEY, preppingSettingsItem)
                putSerializable(DIALOG_OPEN_MODE, openMode)
                putSerializable(DAYS_TIMES_MAP, daysAndTime)
            }
            addEditPreppingSettingFragment.arguments = arguments
            return addEditPreppingSettingFragment
        }

        /**
         * No item is stored, so onViewCreated creates a new one with default values.
         */
        fun newInstance(daysAndTime: HashMap<Int, ArrayList<String>>, openMode: OpenAddEditPreppingSettingFragmentMode): AddEditPreppingSettingFragment {
            val addEditPreppingSettingFragment = AddEditPreppingSettingFragment()
            val arguments = Bundle()
            arguments.apply {
                putSerializable(DIALOG_OPEN_MODE, openMode)
                putSerializable(DAYS_TIMES_MAP, daysAndTime)
            }
            addEditPreppingSettingFragment.arguments = arguments
            return addEditPreppingSettingFragment
        }
    }
}
