/*
 * Shows the locally stored prepping and thawing schedules as a time-sorted list and lets the user
 * add, edit, swipe-delete, preview and apply them. onViewCreated binds the views, creates the
 * SessionManager, wires the buttons and then calls loadSettings. loadSettings parses the stored
 * maps into settingsItems, drops product keys that no longer exist in the item groups, and builds
 * the recycler. The other methods share settingsItems as one working list: deleteItem and
 * updateItem change it in place, showPreview shows it, and applyChanges hands it to
 * PreppingThawingManager.thawItems. Under the prep-only license, swipe-delete is not attached, Add
 * opens a premium dialog, and every item is flagged lite before saving.
 */
package com.bridabex.goops.views.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PreppingSettingsCallback
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.PreppingSettingsAdapter
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.SwipeActionsCallback
import com.bridabex.goops.utilities.SwipeActionsCallback.SwipeAction
import com.bridabex.goops.utilities.SwipeActionsCallback.SwipeActionListener
import com.bridabex.goops.utilities.Utilities
import vm.toTimeCalendar
import com.bridabex.goops.views.fragments.PreppingSettingsDialog
import com.bridabex.goops.views.fragments.PreppingSettingsDialog.Companion.OpenMode
import com.bridabex.goops.views.fragments.PreppingThawingPreviewFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.StickyHeaderDecoration
import com.bridabex.goops.manager.SessionManager
import java.util.Calendar

/**
 * The header labels come from the SessionManager passed this fragment as its listener, through
 * isLoading. getThemeColor is the one listener method overridden here.
 */
class PreppingSettingsFragment : Fragment(), SessionManager.SessionListener {
    private var cancelButton: TextView? = null
    private var addButton: TextView? = null
    private var previewButton: TextView? = null
    private var applyButton: TextView? = null
    private var storeTextView: TextView? = null
    private var usernameTextView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: PreppingSettingsAdapter? = null
    /**
     * Stays null until onViewCreated finds a context. isLoading counts a null presenter as
     * loading.
     */
    private var presenter: SessionManager? = null
    /**
     * loadSettings appends each raw map it reads from local storage, in read order, and never
     * clears this list.
     */
    private val maps    = ArrayList<HashMap<*, *>>()
    /**
     * Starts as an empty list and is replaced only when local storage returns at least one map.
     * Deletes, edits and sorts then change this same list in place.
     */
    private var settingsItems: ArrayList<PreppingSettingsItem>? = ArrayList()

    private var refreshed = true
    /**
     * Read once when the fragment is constructed, so this instance does not see a later license
     * change.
     */
    private val liteVersion = LicensingInfo.getPrepOnlyLicense()

    companion object {
        private const val PREPPING_SETTINGS_ITEM_KEY = "PreppingSettingsItem"
    }
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(LayoutIds.fragment_prepping_settings, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById<RecyclerView?>(ResourceIds.preppingScheduleRecyclerView)
        cancelButton = view.findViewById<TextView?>(ResourceIds.cancel_button)
        addButton = view.findViewById<TextView?>(ResourceIds.add_button)
        previewButton = view.findViewById<TextView?>(ResourceIds.preview_button)
        storeTextView = view.findViewById<TextView?>(ResourceIds.store_text_view)
        applyButton = view.findViewById<TextView?>(ResourceIds.apply_button)
        usernameTextView = view.findViewById<TextView?>(ResourceIds.username_text_view)

        val context = getContext()
        if (context != null) {
            presenter = SessionManager(context, this)
        }

        // Must run after the presenter is created, because setupButtons picks its header text
        // through isLoading, which reads presenter.
        setupButtons()

        val currentContext = getContext()
        if (currentContext != null) {
            if (refreshed == false && PreppingThawingManager.hasLocalSettings(currentContext) == false) {
                markRefreshed()
            }

            // Everything from here runs only with a context, so a detached fragment never builds
            // the list.
            loadSettings()
            // Recorded only when a context exists, that is, only when the list was actually
            // loaded.
            AppSettings.setPrepSettingsSeen(true)
        }
    }

    
    /**
     * Saves the working list. thawItems reports progress through event callbacks. Empty opens the
     * saving dialog, while Failure, DuplicateItemsEvent, EmptyListEvent and DefaultAction each
     * dismiss it. Only DefaultAction also closes the activity. Events of any other type are
     * ignored here.
     */
    private fun applyChanges() {
        val screenName = PreppingSettingsFragment::class.java.getSimpleName()
        AppLogger.logScreenEvent("Click on Apply button [apply_button]", screenName, "")
        val context = getContext()
        if (context != null) {
            // The lite flag is written into the items themselves, so it stays on them even if the
            // save later fails.
            if (liteVersion) {
                val items = settingsItems
                if (items != null) {
                    for (item in items) {
                        item.liteVersion = true
                    }
                }
            }
            PreppingThawingManager.thawItems(
                context,
                settingsItems
            ) { event ->
                if (event is PreppingThawingManager.Empty) {
                    // Shown on the child fragment manager. It stays up until one of the dismissing
                    // events below arrives.
                    ProgressDialogManager.getInstance().showDialog(
                        getChildFragmentManager(),
                        getString(StringResources2.saving_settings_)
                    )
                } else if (event is PreppingThawingManager.Failure) {
                    ProgressDialogManager.getInstance().dismiss()
                } else if (event is PreppingThawingManager.DuplicateItemsEvent) {
                    // Duplicate names only get a short toast. The screen stays open so the user
                    // can rename and apply again.
                    Toast.makeText(context, getString(StringResources2.prepping_same_name_error), Toast.LENGTH_SHORT)
                        .show()
                    ProgressDialogManager.getInstance().dismiss()
                } else if (event is PreppingThawingManager.EmptyListEvent) {
                    Toast.makeText(context, getString(StringResources2.error_saving_settings), Toast.LENGTH_SHORT).show()
                    val screenName = PreppingSettingsFragment::class.java.getSimpleName()
                    AppLogger.logScreenEvent("Error saving prepping settings", screenName, "")
                    ProgressDialogManager.getInstance().dismiss()
                } else if (event is PreppingThawingManager.DefaultAction) {
                    ProgressDialogManager.getInstance().dismiss()
                    // Only this event closes the screen, so the activity survives every error
                    // path.
                    getActivity()?.finish()
                }
            }
        }
    }


    /**
     * Maps each Calendar weekday constant (SUNDAY = 1 through SATURDAY = 7) to the distinct times
     * the given items use on that day. For example, A with days [2, 4] at "08:00", B with days [2]
     * at "08:00" and C with days [2] at "10:00" give 2 → ["08:00", "10:00"] and 4 → ["08:00"],
     * with the other five days empty. A null list gives seven empty lists.
     */
    private fun buildDaysAndTimes(preppingSettingsItems: ArrayList<PreppingSettingsItem>?): HashMap<Int, ArrayList<String?>?> {
        val daysAndTimes: HashMap<Int, ArrayList<String?>?> = HashMap<Int, ArrayList<String?>?>()
        // All seven keys are filled in first, so every weekday is present in the result even when
        // no item uses it.
        daysAndTimes.putAll(
            mapOf<Int, ArrayList<String?>?>(
                Calendar.SUNDAY to ArrayList<String?>(),
                Calendar.MONDAY to ArrayList<String?>(),
                Calendar.TUESDAY to ArrayList<String?>(),
                Calendar.WEDNESDAY to ArrayList<String?>(),
                Calendar.THURSDAY to ArrayList<String?>(),
                Calendar.FRIDAY to ArrayList<String?>(),
                Calendar.SATURDAY to ArrayList<String?>()
            )
        )

        if (preppingSettingsItems != null) {
            for (item in preppingSettingsItems) {
                val days = item.days
                if (days != null) {
                    for (day in days) {
                        // A day value outside the seven constants finds no list here and is
                        // skipped.
                        val dayTimes: ArrayList<String?>? = daysAndTimes.get(day)
                        val time = item.time
                        // Items without a time add nothing. The contains check keeps each time
                        // once per day, however many items share it.
                        if (time != null && dayTimes != null && !dayTimes.contains(time)) {
                            dayTimes.add(time)
                        }
                    }
                }
            }
        }

        return daysAndTimes
    }

    /**
     * Builds the red Delete action shown when a row is swiped, with 14f passed as the text size.
     * The position is captured when getActions is called for that row.
     */
    private fun createDeleteAction(position: Int): SwipeAction {
        return SwipeAction(
            requireContext(),
            getString(StringResources2.delete_action),
            14f,
        android.R.color.holo_red_light,
        object : SwipeActionListener {
            override fun onClick() {
                if (position != RecyclerView.NO_POSITION) {
                    deleteItem(position)
                }
            }
        }
        )
    }

    /**
     * Name and scheduleId are logged before removeAt, because both are read from that index. Only
     * the in-memory list changes here; applyChanges later passes whatever remains to thawItems.
     */
    private fun deleteItem(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val title = settingsItems?.get(position)?.name
            val screenName = PreppingSettingsFragment::class.java.getSimpleName()
            AppLogger.logScreenEvent("Click on Delete at " + title, screenName, "Prepping schedule ID = " + settingsItems?.get(position)?.scheduleId)
            settingsItems?.removeAt(position)
            // The whole list is redrawn, which also refreshes the sticky headers that depend on
            // neighbouring rows.
            adapter?.notifyDataSetChanged()
        }
    }

    
    /**
     * A setting with a scheduleId opens createForEdit after going through Utilities.convertTo. A
     * null setting, or one without a scheduleId, opens createForNew. In that case the given
     * openMode is still passed, even EDIT from the adapter callback.
     */
    private fun showAddEditFragment(
        daysAndTime: HashMap<Int, ArrayList<String?>?>,
        preppingThawingSetting: PreppingSettingsItem?,
        openMode: OpenMode
    ) {
        val dialogFragment: DialogFragment
        if (preppingThawingSetting?.scheduleId != null) {
            val preppingSettingsItem = Utilities.convertTo<PreppingSettingsItem>(preppingThawingSetting, PreppingSettingsItem::class.java)
            dialogFragment = PreppingSettingsDialog.createForEdit(daysAndTime, preppingSettingsItem, openMode)
        } else {
            dialogFragment = PreppingSettingsDialog.createForNew(daysAndTime, openMode)
        }

        // Shown on the activity's fragment manager, not the child one. Without an activity there
        // is no transaction and nothing is shown.
        val fragmentManager = getActivity()?.getSupportFragmentManager()
        val transaction = if (fragmentManager != null) fragmentManager.beginTransaction() else null
        if (transaction != null) {
            dialogFragment.show(transaction, "addEditPreppingSettingFragment")
        }
    }

    private fun showPreview() {
        // Receives the current working list, so the preview includes unsaved adds, edits and
        // deletes.
        val preppingThawingPreviewFragment: DialogFragment = PreppingThawingPreviewFragment.Companion.newInstance(settingsItems)

        val fragmentManager = getActivity()?.getSupportFragmentManager()
        val transaction = if (fragmentManager != null) fragmentManager.beginTransaction() else null
        if (transaction != null) {
            preppingThawingPreviewFragment.show(transaction, "preppingThawingSettingsPreviewFragment")
        }
    }

    /**
     * If storage returns no maps, settingsItems keeps its earlier value, which is the initial
     * empty list on first load. The second pass trims each item's productKeys to the product ids
     * still present in the groups for its activity. setupRecyclerView runs at the end even without
     * a context.
     */
    private fun loadSettings() {
        //read local and load
        val context = getContext()
        if (context != null) {
            val maps = PreppingThawingManager.readLocalSettings(context)
            if (maps.isEmpty() == false) {
                for (map in maps) {
                    this.maps.add(map)
                }

                settingsItems = PreppingThawingManager.parseSettingsItems(context, maps)
            }
        }
        // keep only the product keys that still exist in the local items groups
        val itemsContext = getContext()
        if (itemsContext != null) {
            val items = settingsItems
            if (items != null) {
                for (item in items) {
                    val activity = item.activity
                    val groups =
                        PreppingThawingManager.getItemsGroups(itemsContext, if (activity == "Prepping") "Prepping" else "Thawing")
                    val loadedProductKeys: MutableList<List<String?>> = ArrayList<List<String?>>()
                    for (group in groups) {
                        val groupItems = group.items
                        val loadedIds: MutableList<String?> = ArrayList<String?>()
                        for (itemData in groupItems) {
                            // The product id is the part of inventoryItemKey before the first "@",
                            // so "123@4" gives "123" and a key without "@" is kept whole. A null
                            // key adds null, which matches none of the item's keys.
                            val productId = if (itemData.inventoryItemKey != null) itemData.inventoryItemKey!!.split("@").get(0) else null
                            loadedIds.add(productId)
                        }
                        loadedProductKeys.add(loadedIds)
                    }
                    val loadedKeysFlat = loadedProductKeys.flatten()
                    val productKeys = item.productKeys

                    val matchingIds = ArrayList<String>()
                    // The item's key order is kept. With productKeys ["123", "999"] and only
                    // "123@4" loaded, the result is ["123"].
                    for (id in productKeys) {
                        if (loadedKeysFlat.contains(id)) {
                            matchingIds.add(id)
                        }
                    }

                    //update filtered product keys
                    item.productKeys = ArrayList(matchingIds)
                }
            }
        }

        setupRecyclerView()
    }

    /**
     * Sorts by time, and the sort is skipped for fewer than two items. It then creates the
     * adapter, the sticky-header decoration and, outside lite mode, swipe-to-delete.
     */
    private fun setupRecyclerView() {
        val context = getContext()
        if (context != null) {
            val items = settingsItems
            if (items != null && items.size > 1) {
                items.sortWith(object: Comparator<PreppingSettingsItem> {
                    public override fun compare(o1: PreppingSettingsItem, o2: PreppingSettingsItem): Int {
                        // Times are compared after toTimeCalendar conversion. compareValues puts a
                        // null time before any non-null time, so items without a time come first.
                        val o1Time = if (o1.time != null) o1.time!!.toTimeCalendar() else null
                        val o2Time = if (o2.time != null) o2.time!!.toTimeCalendar() else null
                        return compareValues(o1Time, o2Time)
                    }
                })
            }

            adapter = PreppingSettingsAdapter(context, settingsItems, SubWayApplication.isTablet, object: PreppingSettingsCallback {
                public override fun onSettingsLoaded(item: PreppingSettingsItem?) {
                    val screenName = PreppingSettingsFragment::class.java.getSimpleName()
                    AppLogger.logScreenEvent("Click on Edit at " + item?.name, screenName, "Prepping schedule ID = " + item?.scheduleId)

                    // The edited item is left out of the taken day/time slots, so its own current
                    // slots do not block it in the dialog.
                    val otherItems = ArrayList<PreppingSettingsItem>()
                    if (settingsItems != null) {
                        // Copy all original items
                        otherItems.addAll(settingsItems!!)
                    }

                    // This removes the first element equal to the clicked item. A null item
                    // removes nothing.
                    otherItems.remove(item)

                    val daysAndTime: HashMap<Int, ArrayList<String?>?> = buildDaysAndTimes(otherItems)
                    showAddEditFragment(daysAndTime, item, OpenMode.EDIT)
                }
            })

            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // adapter was assigned just above, and the decoration reads the adapter to draw its
            // headers.
            val divider = StickyHeaderDecoration(adapter!!)

            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = adapter
            // Inserted at index 0, so the header decoration is drawn before any other decoration.
            recyclerView?.addItemDecoration(divider, 0)

            val recycler = recyclerView
            // In lite mode no ItemTouchHelper is attached, so rows cannot be deleted by swiping.
            if (recycler != null && !liteVersion) {
                // Implement swipe actions
                val itemTouchHelper = ItemTouchHelper(object : SwipeActionsCallback(
                    recycler
                ) {
                    override fun getActions(position: Int): List<SwipeAction> {
                        return listOf(createDeleteAction(position))
                    }
                })
                itemTouchHelper.attachToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * While isLoading is true, the username is cleared and the store name is shown plain.
     * Otherwise, on a tablet the store name gets a " - " separator before the operator name from
     * shared preferences. Add stays clickable in lite mode but is dimmed. Apply is hidden for a
     * support login.
     */
    private fun setupButtons() {
        val context = getContext()
        val store = if (context != null) DemoModeManager.getDisplayStoreName(context) else null
        if (isLoading()) {
            usernameTextView?.setText("")
            storeTextView?.setText(store)
        } else {
            val context = getContext()
            if (context != null) {
                storeTextView?.setText(store + (if (SubWayApplication.isTablet) " - " else ""))

                val sharedPreferences = AppSharedPreferences.getInstance(context)
                val operatorName = sharedPreferences.getOperatorName()
                usernameTextView?.setText(operatorName)
            }
        }

        cancelButton?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onCancelClick(view)
                }
            }
        )

        addButton?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onAddClick(view)
                }
            }
        )
        if (liteVersion) {
            addButton?.alpha = 0.65f
        } else {
            addButton?.alpha = 1.0f
        }

        previewButton?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onPreviewClick(view)
                }
            }
        )

        val preferencesContext = getContext()
        if (preferencesContext != null) {
            val sharedPreferences = AppSharedPreferences.getInstance(preferencesContext)
            // Apply is hidden only when the value is exactly true. In every other case it gets a
            // click listener.
            if (sharedPreferences.getSupportLogin() == true) {
                applyButton?.setVisibility(View.GONE)
            } else {
                applyButton?.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            onApplyClick(view)
                        }
                    }
                )
            }
        }
    }

    private fun onCancelClick(view: View?) {
        val screenName = PreppingSettingsFragment::class.java.getSimpleName()
        AppLogger.logScreenEvent("Click on Cancel button [cancel_button]", screenName, "")
        // Leaves through the activity's back handling. Nothing in the working list is saved.
        getActivity()?.onBackPressed()
    }

    private fun onAddClick(view: View?) {
        if (!liteVersion) {
            val screenName = PreppingSettingsFragment::class.java.getSimpleName()
            AppLogger.logScreenEvent("Click on Add button [add_button]", screenName, "")
            // Every existing item's times count as taken, because a new schedule has nothing of
            // its own to exclude.
            val daysAndTime: HashMap<Int, ArrayList<String?>?> = buildDaysAndTimes(settingsItems)
            // Passing null makes showAddEditFragment open createForNew.
            showAddEditFragment(daysAndTime, null, OpenMode.ADD_SCHEDULED)
        } else {
            val context = getContext()
            if (context != null) {
                showLiteDialog(context)
            }
        }
    }

    private fun onPreviewClick(view: View?) {
        val screenName = PreppingSettingsFragment::class.java.getSimpleName()
        AppLogger.logScreenEvent("Click on Preview button [preview_button]", screenName, "")
        showPreview()
    }

    private fun onApplyClick(view: View?) {
        applyChanges()
    }

    private fun markRefreshed() {
        refreshed = true
    }

    /**
     * Shows the premium-feature notice, with the app name inserted into the message. The OK
     * handler does nothing, so pressing it only closes the dialog.
     */
    private fun showLiteDialog(context: Context) {
        val expirationAlert: Dialog = AlertDialog.Builder(
            context,
            StyleIds.MaterialAlertDialogStyle
        )
                .setTitle(context.getString(StringResources2.premium_feature))
                .setMessage(context.getString(StringResources2.prep_lite_message, context.getString(StringResources2.app_name)))
                .setPositiveButton(
                    context.getString(StringResources2.ok),
                    { di, i -> this.ignoreDialogClick(di, i) }).create()
        expirationAlert.show()
    }

    private fun ignoreDialogClick(di: DialogInterface?, i: Int) {
    }

    
    /**
     * Returns the session-active state from the presenter. Before the presenter exists it returns
     * true, so setupButtons takes the branch with the blank username.
     */
    fun isLoading(): Boolean {
        if (presenter != null) {
            return presenter!!.isSessionActive()
        } else {
            return true
        }
    }

    /**
     * Removes every item whose scheduleId equals the incoming one (two nulls count as equal),
     * appends the incoming item and re-sorts. For example, [A(id 5, 09:00), B(id 7, 07:00)]
     * updated with A'(id 5, 06:00) becomes [A'(06:00), B(07:00)]. A null argument only re-sorts
     * and redraws.
     */
    fun updateItem(preppingSettingsItem: PreppingSettingsItem?) {
        if (preppingSettingsItem != null) {
            val it: MutableIterator<PreppingSettingsItem>? = settingsItems?.iterator()
            while (it != null && it.hasNext()) {
                val item = it.next()
                if (item.scheduleId == preppingSettingsItem.scheduleId) {
                    it.remove()
                }
            }
            settingsItems?.add(preppingSettingsItem)
        }

        val items = settingsItems
        if (items != null && items.size > 1) {
            // Must match the comparator in setupRecyclerView, or rows would change order between
            // the first load and later edits.
            items.sortWith(object: Comparator<PreppingSettingsItem> {
                public override fun compare(o1: PreppingSettingsItem, o2: PreppingSettingsItem): Int {
                    val o1Time = if (o1.time != null) o1.time!!.toTimeCalendar() else null
                    val o2Time = if (o2.time != null) o2.time!!.toTimeCalendar() else null
                    return compareValues(o1Time, o2Time)
                }
            })
        }

        // The adapter may not exist yet if this runs before setupRecyclerView. In that case the
        // list is still updated and appears when the adapter is built.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Uses the default theme color of Utilities or AppSettings, depending on the app flavor.
     */
    override fun getThemeColor(): Int? {
        if (AppFlavor.usesDefaultTheme()) {
            return Utilities.getThemeColorDefault()
        } else {
            return AppSettings.getThemeColorDefault()
        }
    }
}
