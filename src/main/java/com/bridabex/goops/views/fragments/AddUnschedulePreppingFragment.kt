/*
 * Shows a full-screen dialog for creating an unscheduled prepping or thawing setting. It loads the
 * current store's item groups from PreppingThawingManager, shows them as horizontal categories,
 * lists the items of one group or of all groups vertically, and saves the chosen items as a new
 * PreppingSettingsItem. The item adapter is handed searchedItemsList itself, so every filter step
 * clears and refills that list in place and then calls notifyDataSetChanged. Category taps, the
 * all-categories button, the search box and the filter toggle all go through filterBasedOnCategory
 * or filterBasedOnSearch, which read the shared fields selectedCategoryPosition, allGroups,
 * searchQuery and filterOn. Saving notifies the host activity through OnUnscheduledAdded, requests
 * an offline sync and closes the dialog.
 */
package com.bridabex.goops.views.fragments

import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.PreppingThawingSettingsCategoryAdapter
import com.bridabex.goops.adapters.PreppingThawingUnscheduleAdapter
import com.bridabex.goops.customviews.KeyboardDismissingRecyclerView
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.database.entity.ProductGroup
import com.bridabex.goops.database.entity.ProductItem
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatDayOfWeekShort
import com.bridabex.goops.utilities.formatToTimeDefault
import com.bridabex.goops.utilities.usDefault
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Create it through newInstance so the optional schedule date arrives in the arguments bundle; it
 * owns both the category adapter and the item adapter.
 */
class AddUnschedulePreppingFragment : DialogFragment(), PreppingThawingSettingsCategoryAdapter.ChangeCategorySelected,
    View.OnClickListener {
    /**
     * Optional day shown in the header and passed to the item adapter as a short weekday string;
     * read from the arguments in onViewCreated and null when newInstance got null.
     */
    private var scheduleDate : Date? = null
    private lateinit var mView : View
    private var mCallback: OnUnscheduledAdded? = null
    private var selectedCategoryPosition : Int = 0
    private var searchQuery: String = ""
    /**
     * Activity type of the data currently loaded; passed to PreppingThawingManager and stored as
     * the saved setting's activity.
     */
    private var typeLabel: String = "Prepping"
    /**
     * Names the type the next loadPrepping call will load, not the one on screen: it starts true,
     * so the first load is Prepping, and it flips after every load.
     */
    private var isPrepping: Boolean = true
    /**
     * Groups of the current type in sorted order; the category adapter gets this same list, so
     * selectedCategoryPosition indexes into it.
     */
    private var preppingData: ArrayList<PreppingItemsGroup>? = ArrayList()
    private var preppingThawingSettingsCategoryAdapter: PreppingThawingSettingsCategoryAdapter? = null
    private var preppingThawingSettingAdapter: PreppingThawingUnscheduleAdapter? = null
    private var alphabeticallyOrderedProducts: ArrayList<PreppingItemsGroup>? = ArrayList()
    private var preppingItemKeyArray: ArrayList<String> = ArrayList()
    /**
     * When true, filterBasedOnSearch keeps only items whose inventoryItemKey is absent from the
     * adapter's non-empty selection map; toggled by the filter button.
     */
    private var filterOn: Boolean = false
    /**
     * Unfiltered source for the current view, either one group or all groups, rebuilt by
     * filterBasedOnSearch before any matching.
     */
    private var itemsList: ArrayList<PreppingItemData> = ArrayList()
    /**
     * The list object the item adapter displays; it is never replaced after the adapter is built,
     * only cleared and refilled.
     */
    private var searchedItemsList: ArrayList<PreppingItemData> = ArrayList()
    /**
     * Set by the all-categories button and cleared by filterBasedOnCategory; decides whether
     * filterBasedOnSearch draws from every group or only the selected one.
     */
    private var allGroups: Boolean = false
    private var selectedKeys: ArrayList<String> = ArrayList()
    /**
     * Today's date with the hour and minute from the time picker; null until a time is picked, in
     * which case Save uses the current time.
     */
    private var pickedTime: Date? = null

    /**
     * Only refreshes the category list; displayCategories registers its own anonymous listener on
     * the category adapter, and that listener is what routes taps to filterBasedOnCategory.
     */
    override fun onChange(position: Int) {
        preppingThawingSettingsCategoryAdapter?.notifyDataSetChanged()
    }

    interface OnUnscheduledAdded {
        fun unscheduledCreated()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Runs on every start so the dialog window matches the parent in both width and height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before content is set on the window, so this runs
        // here, before the inflated view is returned and installed.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mView = inflater.inflate(R.layout.dialog_add_edit_prepping_setting, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnSave).setOnClickListener(this)
        requireView().findViewById<View>(R.id.filterButton).setOnClickListener(this)

    // The key read here must match the literal used in newInstance; a missing or null date leaves
    // the weekday header text as the layout defines it.
    scheduleDate = arguments?.getSerializable(PREPPING_DATE) as Date?

    if (scheduleDate != null)
    requireView().findViewById<TextView>(R.id.prepping_days_text_view).text =
      scheduleDate!!.formatDayOfWeekShort(true)

        // Clicks on empty parts of the root view reach the else branch of onClick, which hides the
        // keyboard.
        mView.setOnClickListener(this)

        val searchText = requireView().findViewById<SearchView>(R.id.searchView) as SearchView?
        if (searchText != null) {
            searchText?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextChange(s: String): Boolean { // When the input(text) changes.
                    // A non-empty query always rebuilds through filterBasedOnSearch; an empty one
                    // restores the current view from itemsList and then reapplies the
                    // not-yet-entered filter if it is on.
                    if (!TextUtils.isEmpty(s)) {
                        searchQuery = s
                        filterBasedOnSearch()
                    } else {
                        searchQuery = ""
                        searchedItemsList.clear()
                        searchedItemsList.addAll(itemsList)
                        preppingThawingSettingAdapter?.notifyDataSetChanged()
                        if (filterOn) filterBasedOnSearch()
                    }
                    return true
                }

                override fun onQueryTextSubmit(s: String): Boolean { // When the search button on the keyboard is pressed.
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already happened as the text changed.
                    return false
                }
            })
        }

        // Each tap switches between Prepping and Thawing and rebuilds both lists.
        requireView().findViewById<TextView>(R.id.type_text_view)?.setOnClickListener {
            loadPrepping()
        }

        // Checks or unchecks items through the adapter; which items that covers is up to the
        // adapter.
        requireView().findViewById<SwitchCompat>(R.id.allSwitch)?.setOnCheckedChangeListener { compoundButton, isChecked ->
            preppingThawingSettingAdapter?.setCheckedItems(isChecked)
            preppingThawingSettingAdapter?.notifyDataSetChanged()
        }
        requireView().findViewById<Button>(R.id.allCategoriesButton)?.setOnClickListener {
            // Flattens every group's items into the shown list; a group with null items throws at
            // the non-null assertion. allGroups stays true until a category is tapped, so later
            // searches keep searching all groups.
            allGroups = true
            preppingThawingSettingsCategoryAdapter?.setAllCategoriesSelected()
            preppingThawingSettingsCategoryAdapter?.notifyDataSetChanged()
            searchedItemsList.clear()
            if (preppingData != null) {
                val tempList = ArrayList<PreppingItemData>()
                for (data in preppingData!!) {
                    tempList.addAll(data.items!!)
                }
                searchedItemsList.addAll(tempList)
            }
            preppingThawingSettingAdapter?.notifyDataSetChanged()
            if (searchQuery.isNotEmpty()) {
                filterBasedOnSearch()
            }
        }
        requireView().findViewById<TextView>(R.id.time).setOnClickListener {
            // The picker opens at the current hour and minute in 24-hour mode.
            val c = Calendar.getInstance(Locale.getDefault().usDefault())
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)

            val timeSetListener =
                TimePickerDialog.OnTimeSetListener { timePicker, hours, min ->
                    requireView().findViewById<TextView>(R.id.time).text = "$hours:$min"
                    // Keeps today's date and the current seconds and milliseconds; only the hour
                    // and minute come from the picker.
                    val picked = Calendar.getInstance(Locale.getDefault().usDefault())
                    picked.set(Calendar.HOUR_OF_DAY, hours)
                    picked.set(Calendar.MINUTE, min)
                    pickedTime = picked.time
                }
            val timePickerDialog = TimePickerDialog(
                context,
                timeSetListener,
                hour,
                minute,
                true
            )
            timePickerDialog.setTitle("Select Time")
            timePickerDialog.show()
        }

        // First load: isPrepping starts true, so Prepping data is shown first.
        loadPrepping()
    }

    /**
     * Loads the type named by isPrepping, then flips it, so consecutive calls alternate Prepping,
     * Thawing, Prepping. The label is set from the flipped flag: after a Prepping load isPrepping
     * is false, which picks the prepping string, so the label names the type just loaded.
     */
    private fun loadPrepping() {
        if (isPrepping) {
            typeLabel = "Prepping"
            getPreppingData()
            isPrepping = !isPrepping
        } else {
            typeLabel = "Thawing"
            getThawingData()
            isPrepping = !isPrepping
        }
        this.view?.findViewById<TextView>(R.id.type_text_view)?.text = if (context != null) {
            if (!isPrepping) context?.getString(R.string.type_prepping_translated)
            else context?.getString(R.string.type_thawing_translated)
        }else{
            null
        }
    }

    /**
     * Replaces preppingData with the manager's groups for the current store and typeLabel, sorts
     * them, and rebuilds both lists; without a context the data is left unchanged and
     * displayPreppingThawingItems does nothing.
     */
    private fun getPreppingData(){
        context?.let {
            preppingData?.clear()
            preppingData = PreppingThawingManager.getSelectedItemGroupsForCurrentStore(
                it,
                typeLabel,
                true,
                false)
            preppingData?.sort()
        }
        displayPreppingThawingItems()
    }

    /**
     * Same as getPreppingData except that the last flag passed to the manager is true instead of
     * false.
     */
    private fun getThawingData(){
        context?.let {
            preppingData?.clear()
            preppingData = PreppingThawingManager.getSelectedItemGroupsForCurrentStore(
                it,
                typeLabel,
                true,
                true)
            preppingData?.sort()
        }
        displayPreppingThawingItems()
    }


    override fun onClick(v: View?) {
        when(v?.id ?: -1) {

            R.id.btnSave -> {
                // Map of selected items that have a value; its keys become the setting's product
                // keys, and a null or empty map only shows a toast.
                val notEmptySelectedItems = preppingThawingSettingAdapter?.getNotEmptySelectedItems()
                if (notEmptySelectedItems != null && notEmptySelectedItems.isNotEmpty()) {
                    val setting = PreppingSettingsItem()
                    setting.name = requireView().findViewById<EditText>(R.id.prepping_name_edit_text).text.toString()
                    // Each save gets a fresh random schedule id.
                    setting.scheduleId = UUID.randomUUID().toString()
                    setting.activity = typeLabel

                    val timeDate = pickedTime ?: Date()
                    setting.time = timeDate.formatToTimeDefault()
                    setting.timeAsDate = timeDate.time

                    // Adds today's weekday in Calendar numbering (Sunday is 1, Saturday is 7), not
                    // the weekday of scheduleDate; if days is null, no day is added.
                    setting.days?.add(Calendar.getInstance(Locale.getDefault().usDefault()).get(Calendar.DAY_OF_WEEK))
                    setting.productKeys = ArrayList(notEmptySelectedItems.keys)
                    // Without a context nothing is saved and the dialog stays open; otherwise the
                    // order is save, notify the host, request a sync whose result is ignored, then
                    // dismiss.
                    context?.let {
                        PreppingThawingManager.createUnscheduledInputAndSave(
                            setting,
                            it
                        )

                        mCallback?.unscheduledCreated()

                        OfflineDataManager.requestSyncWithOptions(it) { _, _ ->
                        }

                        dismiss()
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.please_select_at_least_one_item),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            R.id.btnCancel -> {
                dismiss()
            }
            R.id.filterButton -> {
                // Toggles the not-yet-entered filter and its icon, then reapplies all filters to
                // the current view.
                if (filterOn){
                    requireView().findViewById<View>(R.id.filterButton).
                    setBackgroundResource(R.drawable.ic_filter)
                    filterOn = false
                } else {
                    requireView().findViewById<View>(R.id.filterButton).
                    setBackgroundResource(R.drawable.ic_filter_filled)
                    filterOn = true
                }
                filterBasedOnSearch()
            }
            else -> {
                // Any other click, including one on the root view, hides the soft keyboard.
                if (v != null) Utilities.hideSoftInput(requireContext(), v)
            }
        }
    }

    /**
     * Rebuilds both adapters from preppingData. The item adapter is created around
     * searchedItemsList and attached to the recycler; the final filterBasedOnCategory(0) then
     * resets the selection to the first group, leaves all-groups mode and refills that list,
     * keeping any active search.
     */
    private fun displayPreppingThawingItems() {
        context?.let {
            displayCategories()
            alphabeticallyOrderedProducts?.clear()
            alphabeticallyOrderedProducts?.add(PreppingItemsGroup(ProductGroup("", ArrayList<ProductItem>()),"", it))
            if (preppingData != null) {
                for (productGroup in preppingData!!) {
                    alphabeticallyOrderedProducts?.get(0)?.items?.addAll(productGroup.items!!)
                }
            }

            val ids = ArrayList<Any>()
            alphabeticallyOrderedProducts?.get(0)?.items?.sortedBy { it.itemName }

            selectedKeys = if(preppingItemKeyArray.isNotEmpty()) preppingItemKeyArray else ArrayList()
            itemsList.clear()
            // Keeps selectedCategoryPosition inside preppingData's range when the new type has
            // fewer groups; with no groups it becomes 0 and getOrNull yields nothing.
            if (selectedCategoryPosition >= (preppingData?.size ?: 0)) selectedCategoryPosition = 0
            preppingData?.getOrNull(selectedCategoryPosition)?.items?.let { itemsList.addAll(it) }
            searchedItemsList.addAll(itemsList)

            context?.let {
                preppingThawingSettingAdapter =
                    PreppingThawingUnscheduleAdapter(
                        it,
                        searchedItemsList,
                        if (scheduleDate != null) scheduleDate!!.formatDayOfWeekShort() else null
                    )
                val linearLayoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                requireView().findViewById<KeyboardDismissingRecyclerView>(R.id.itemsRecyclerView)?.layoutManager =
                    linearLayoutManager
                requireView().findViewById<KeyboardDismissingRecyclerView>(R.id.itemsRecyclerView)?.adapter =
                    preppingThawingSettingAdapter
                filterBasedOnCategory(0)
            }
        }
    }

    /**
     * Creates the category adapter over the same preppingData list with position 0 selected, and
     * wires its selection callback to filterBasedOnCategory.
     */
    private fun displayCategories() {
        context?.let {
            preppingThawingSettingsCategoryAdapter =
                PreppingThawingSettingsCategoryAdapter(
                    it,
                    preppingData,
                    0
                )
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView)?.layoutManager = linearLayoutManager
            preppingThawingSettingsCategoryAdapter?.setChangeCategorySelected(object: PreppingThawingSettingsCategoryAdapter.ChangeCategorySelected{
                override fun onChange(position: Int) {
                    filterBasedOnCategory(position)
                }
            })
            requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView)?.adapter = preppingThawingSettingsCategoryAdapter
        }
    }

    /**
     * Stores the position, shows that group's items and leaves all-groups mode; a position outside
     * preppingData gives an empty list through getOrNull. Search and filter are reapplied only
     * when one is active, since otherwise the group's items are already the result.
     */
    fun filterBasedOnCategory(childPosition: Int){
        selectedCategoryPosition = childPosition

        searchedItemsList.clear()
        preppingData?.getOrNull(selectedCategoryPosition)?.items?.let { searchedItemsList.addAll(it) }
        preppingThawingSettingAdapter?.notifyDataSetChanged()
        allGroups = false
        if (searchQuery.isNotEmpty() || filterOn){
            filterBasedOnSearch()
        }
    }

    /**
     * Rebuilds itemsList from all groups or the selected group, then fills searchedItemsList from
     * it. Matching lowercases both sides with the default locale, so the query "chi" keeps
     * "Chicken Wings". With filterOn, an item must also be missing from the selection map; if the
     * adapter does not exist yet, the list stays empty.
     */
    private fun filterBasedOnSearch(){
        searchedItemsList.clear()
        itemsList.clear()
        if (allGroups){
            if (preppingData != null) {
                val tempList = ArrayList<PreppingItemData>()
                for (data in preppingData!!) {
                    tempList.addAll(data.items!!)
                }
                itemsList.addAll(tempList)
            }
        }else {
            preppingData?.getOrNull(selectedCategoryPosition)?.items?.let { itemsList.addAll(it) }
        }
        if (filterOn){
            // Show only items that have no value entered yet
            val unselectedItems = preppingThawingSettingAdapter?.getNotEmptySelectedItems()
            if (unselectedItems != null) {
                unselectedItems?.let {
                    for (item in itemsList) {
                        if (!unselectedItems.containsKey(item.inventoryItemKey)) {
                            if (searchQuery.isEmpty()) {
                                searchedItemsList.add(item)
                            } else if (item.itemName?.lowercase(Locale.getDefault())?.contains(searchQuery.lowercase(Locale.getDefault())) == true) {
                                searchedItemsList.add(item)
                            }
                        }
                    }
                }
            }
        }else if (searchQuery.isNotEmpty()) {
            for (item in itemsList) {
                if (item.itemName?.lowercase(Locale.getDefault())?.contains(searchQuery.lowercase(Locale.getDefault())) == true)
                    searchedItemsList.add(item)
            }
        }else{
            for (item in itemsList) {
                searchedItemsList.add(item)
            }
        }
        preppingThawingSettingAdapter?.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The as? cast gives null when the host activity does not implement
            // OnUnscheduledAdded, so mCallback is then null and Save skips the notification.
            mCallback = activity as? AddUnschedulePreppingFragment.OnUnscheduledAdded
        } catch (e: ClassCastException) {
            throw ClassCastException(activity!!.toString() + " must implement MyInterface ")
        }
    }

    companion object {
        private const val PREPPING_DATE : String = "prepping_date"
        const val pageName : String = "Add/Edit Prepping Setting Fragment"

        /**
         * Stores the optional date under the same key onViewCreated reads; a null date leaves the
         * header text unset and gives the item adapter a null day.
         */
        fun newInstance (date: Date?): AddUnschedulePreppingFragment {
            val fragment = AddUnschedulePreppingFragment()
            val bundle = Bundle()
            bundle.putSerializable("prepping_date", date)
            fragment.arguments = bundle
            return fragment
        }
    }
}
