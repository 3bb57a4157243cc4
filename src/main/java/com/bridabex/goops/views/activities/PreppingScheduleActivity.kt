/*
 * Shows a vertical, scrollable list of prepping and thawing schedule settings, with a toolbar for
 * cancelling, adding and previewing. onCreate builds the toolbar, fills prepSettings with five
 * sample settings, and only then attaches the list to the RecyclerView. Tapping the add button or
 * a list row both go through openAddEditDialog. Add opens the dialog without an id, while a row
 * opens it with that row's id in edit mode.
 */
package com.bridabex.goops.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.bridabex.goops.utilities.StickyHeaderDecoration

import com.bridabex.goops.R
import com.bridabex.goops.adapters.PreppingScheduleAdapter
import com.bridabex.goops.entity.PreppingThawingSetting
import com.bridabex.goops.interfaces.OnPreppingSettingSelectListener
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.utilities.DayOfWeek
import com.bridabex.goops.utilities.ThawState
import com.bridabex.goops.views.fragments.AddEditPreppingSettingFragment
import com.bridabex.goops.views.fragments.PreppingThawingSettingsPreviewFragment

class PreppingScheduleActivity : AppCompatActivity(), View.OnClickListener  {

    private var toolbar : Toolbar? = null
    private var cancelToolbarbutton : TextView? = null
    private var addToolbarbutton: TextView? = null
    private var previewToolbarbutton: TextView? = null
    private var applyToolbarbutton: TextView? = null
    private var storeToolbarTextView : TextView? = null
    private var userToolbarTextView: TextView? = null

    private var preppingScheduleAdapter: PreppingScheduleAdapter? = null

    /**
     * The same list object is handed to the adapter in setUpRecyclerView, so it must be filled
     * before that call.
     */
    private var prepSettings = ArrayList<PreppingThawingSetting>()

    companion object {
        const val pageName: String = "Prepping Schedule Screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepping_schedule)

        setupToolbar()

        /* default array to prevent null objects */
        val dummyArray = Array(7, { i -> ""})
        // Only four of the seven slots get a day name, and the other three stay empty strings.
        // Each dayNumber must lie in 0..6, or the assignment throws.
        dummyArray[DayOfWeek.MONDAY.dayNumber] = DayOfWeek.MONDAY.dayName
        dummyArray[DayOfWeek.TUESDAY.dayNumber] = DayOfWeek.TUESDAY.dayName
        dummyArray[DayOfWeek.WEDNESDAY.dayNumber] = DayOfWeek.WEDNESDAY.dayName
        dummyArray[DayOfWeek.THURSDAY.dayNumber] = DayOfWeek.THURSDAY.dayName

        // The same dummyArray object is passed to all five settings.
        val pts1 = PreppingThawingSetting(1, "Morning Prep Tests", "07:00",
                ThawState.PREPPING.toString(), dummyArray, "46")
        val pts2 = PreppingThawingSetting(2, "Afternoon Prep", "23:00",
                ThawState.PREPPING.toString(), dummyArray, "48")
        val pts3 = PreppingThawingSetting(3, "Products Thawing", "05:00",
                ThawState.PREPPING.toString(), dummyArray, "32")
        val pts4 = PreppingThawingSetting(4, "New Prepping", "06:30",
                ThawState.THAWING.toString(), dummyArray, "1")
        // This entry reuses the title of pts1, so titles are not unique here; rows are told apart
        // by their ids, 1 to 5.
        val pts5 = PreppingThawingSetting(5, "Morning Prep Tests", "12:00",
                ThawState.PREPPING.toString(), dummyArray, "36")

        // Insertion order here is the order of the list handed to the adapter.
        prepSettings.add(pts1)
        prepSettings.add(pts2)
        prepSettings.add(pts3)
        prepSettings.add(pts4)
        prepSettings.add(pts5)

        // This runs last, so the adapter is built from the already filled list.
        this.setUpRecyclerView()
    }

    private fun setupToolbar() {
        // Each lookup is cast to a nullable type. If the toolbar is missing, every later call
        // through toolbar?. yields null, and the text and listener calls are skipped.
        toolbar = findViewById(com.bridabex.accuops.R.id.toolbar) as Toolbar?
        cancelToolbarbutton = toolbar?.findViewById(R.id.cancel_button) as TextView?
        addToolbarbutton = toolbar?.findViewById(R.id.add_button) as TextView?
        previewToolbarbutton = toolbar?.findViewById(R.id.preview_button) as TextView?
        applyToolbarbutton = toolbar?.findViewById(R.id.apply_button) as TextView?
        storeToolbarTextView = toolbar?.findViewById(R.id.store_text_view) as TextView?
        userToolbarTextView = toolbar?.findViewById(R.id.username_text_view) as TextView?
        storeToolbarTextView?.text = StoreManagerGoOps.currentStoreNumberForDisplay(this)
        userToolbarTextView?.text = StringBuilder(" - Jordan")

        // This activity receives all four button clicks and sorts them by view id in onClick.
        cancelToolbarbutton?.setOnClickListener(this)
        addToolbarbutton?.setOnClickListener(this)
        previewToolbarbutton?.setOnClickListener(this)
        applyToolbarbutton?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Only three ids have branches. Any other id, or a null view, matches nothing, so nothing
        // happens.
        when (view?.id) {
            R.id.cancel_button -> onBackPressed()
            // A null setting makes openAddEditDialog use the overload of newInstance that takes no
            // id.
            R.id.add_button -> this.openAddEditDialog(null,
                    AddEditPreppingSettingFragment.Companion.OpenAddEditPreppingSettingFragmentMode.ADD_SCHEDULED)
            R.id.preview_button -> this.openPreviewFragmentDialog()
        }
    }

    private fun setUpRecyclerView() {
        // The listener routes a row selection to the same dialog used for adding, but in EDIT mode
        // with the selected setting.
        preppingScheduleAdapter = PreppingScheduleAdapter(application, prepSettings,
                object : OnPreppingSettingSelectListener {
                    override fun onPreppingSettingSelect(preppingThawingSetting: PreppingThawingSetting) {
                        openAddEditDialog(preppingThawingSetting,
                                AddEditPreppingSettingFragment.Companion.OpenAddEditPreppingSettingFragmentMode.EDIT)
                    }
                })
        val linearLayoutManager = LinearLayoutManager(application, LinearLayoutManager.VERTICAL, false)

        // add the sticky header - named StickyHeaderDecoration
        val stickyHeaderDecoration = StickyHeaderDecoration(preppingScheduleAdapter)

        // This is a non-null cast, so a layout without this id makes setup throw instead of
        // skipping.
        val recyclerView = findViewById(R.id.preppingScheduleRecyclerView) as RecyclerView
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = preppingScheduleAdapter
        // Index 0 places the sticky header decoration first among the RecyclerView's item
        // decorations.
        recyclerView.addItemDecoration(stickyHeaderDecoration, 0)
    }

    private fun openAddEditDialog(preppingThawingSetting: PreppingThawingSetting?,
                                  openMode: AddEditPreppingSettingFragment.Companion.OpenAddEditPreppingSettingFragmentMode) {
        // Only the setting's id is passed on, not the whole object.
        val addOrEditDialog = if (preppingThawingSetting != null)
                                  AddEditPreppingSettingFragment.newInstance(preppingThawingSetting.id, openMode)
                              else
                                  AddEditPreppingSettingFragment.newInstance(openMode)
        val transaction = supportFragmentManager.beginTransaction()
        // The safe call means that if newInstance returns null, no dialog is shown and the
        // transaction is left unused.
        addOrEditDialog?.show(transaction, "addEditPreppingSettingFragment")
    }

    private fun openPreviewFragmentDialog() {
        // This path takes no arguments, so the preview gets nothing from prepSettings through this
        // call.
        val previewDialog = PreppingThawingSettingsPreviewFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        previewDialog.show(transaction, "preppingThawingSettingsPreviewFragment")
    }
}
