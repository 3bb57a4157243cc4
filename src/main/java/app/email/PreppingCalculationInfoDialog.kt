/*
 * Shows a dialog with an item's weekly calculation history, its total usage and a list of
 * suggestions. The inputs come only from create(). onCreate closes the dialog if there is no item
 * data, and onStart sizes the window: it is shifted on tablets and full screen and transparent on
 * phones. onViewCreated binds the views and asks DailyReportViewModel for the report. Each report
 * it delivers goes to populateViews, which fills the header, the history list and the total. It
 * then reads one PreppingThawingItem from Room and hands it to bindFooterRecycler for the
 * suggestion rows. The views must be bound before any report arrives, because populateViews writes
 * to them through nullable references.
 */
package app.email

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.viewmodel.factory.BasicViewModelFactory

import com.bridabex.goops.ResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.KeyValueAdapter
import com.bridabex.goops.adapters.PreppingCalculationInfoAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingCalculationInfoManager
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.observeOnceForever
import com.bridabex.goops.viewmodel.DailyReportViewModel

import java.util.Date

class PreppingCalculationInfoDialog : DialogFragment() {

    /**
     * These four inputs are written only by create(). Only itemData is required there; the other
     * three may be null.
     */
    private var schedule: PreppingThawingScheduleModel? = null
    private var itemData: PreppingItemData? = null
    private var productsConfiguration: PreppingProductsConfiguration? = null
    private var date: Date? = null
    /**
     * The view references stay null until onViewCreated binds them, so every use goes through ?.
     */
    private var progressBar: ProgressBar? = null
    private var headerText: TextView? = null
    private var subHeaderText: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var baseView: LinearLayout? = null
    private var footerLabel: TextView? = null
    private var footerValue: TextView? = null
    private var footerRecyclerView: RecyclerView? = null
    private var closeButton: TextView? = null
    /**
     * This is the default activity for the partials check. populateViews replaces it with the
     * schedule's activity when there is one.
     */
    private var activityName = "Prepping"
    /**
     * This flag is read once, when the fragment is constructed, and it picks both the style in
     * onCreate and the window sizing in onStart.
     */
    private var isTablet: Boolean = SubWayApplication.isTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create() sets the inputs on this instance only, so it is kept across a rotation; after a
        // process restore they are gone, and the dialog closes rather than show an empty history.
        retainInstance = true
        // dismiss() does not end onCreate, so the style below is still applied.
        if (itemData == null) dismiss()
        if (!isTablet) {
            // On phones the dialog has no frame. This goes with the full-screen, transparent
            // window that onStart sets up.
            setStyle(STYLE_NO_FRAME, StyleIds.MobileAppTheme)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is added, so it is done here, before
        // the fragment's view is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            LayoutIds.fragment_dialog_prepping_calculation_info,
            container,
            false
        ) ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // When no dialog exists there is no window to size.
        if (dialog == null) return

        if (isTablet) {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val params = dialog?.window?.attributes
            // This shifts the window horizontally by half of 35% of the screen width. For example,
            // 1600 px gives 560, then 280 px.
            params?.x = (0.35 * width).toInt() / 2

            dialog?.window?.attributes = params
        } else {
            val params = dialog?.window?.attributes
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // There is no dim and the background is transparent, so only the layout's own
            // background shows.
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            // The window gets a faster animation style, and the changed attributes are written
            // back to the window.
            params?.windowAnimations = StyleIds.FastDialogAnimation
            dialog?.window?.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(ResourceIds.progressBar)
        headerText = view.findViewById(ResourceIds.textViewHeader)
        subHeaderText = view.findViewById(ResourceIds.textViewHeader1)
        recyclerView = view.findViewById(ResourceIds.recyclerView)
        baseView = view.findViewById(ResourceIds.baseView)
        footerLabel = view.findViewById(ResourceIds.textViewRecyclerFooter)
        footerValue = view.findViewById(ResourceIds.textViewRecyclerFooterValue)
        footerRecyclerView = view.findViewById(ResourceIds.recyclerViewFooter)
        closeButton = view.findViewById(ResourceIds.textViewClose)

        val storeNumber = DemoModeManager.getStoreNumber(requireContext()) ?: ""
        // The ViewModel belongs to this fragment, and the factory gives it the calculation-info
        // repository.
        val viewModel = ViewModelProviders.of(
            this, BasicViewModelFactory(
                PreppingCalculationInfoManager.getRepository()
            )
        ).get(DailyReportViewModel::class.java)

        // The spinner stays visible until the first report arrives.
        progressBar?.visibility = View.VISIBLE

        // A date in the future falls back to today
        val todayDate = if (date != null && date!!.time > Date().time) {
            Date()
        } else if (date != null) {
            date
        } else {
            Date()
        }

        // Every emission calls populateViews again and rebuilds both lists. A null report is shown
        // as an empty list.
        viewModel.getDailyReport(todayDate!!, storeNumber)
            ?.observe(this) { data ->
                progressBar?.visibility = View.GONE
                this.populateViews(data ?: ArrayList())
            }
    }

    private fun populateViews(dataToDisplay: List<PreppingCalculationInfoWeek>) {
        headerText?.text = itemData?.itemName
        subHeaderText?.text = "${itemData?.itemName} ${getString(StringResources2.history)}"

        // The adapter is built every time but attached only when there are weeks to show.
        val adapter = PreppingCalculationInfoAdapter(requireContext(), dataToDisplay, itemData)
        if (dataToDisplay.isNotEmpty()) {
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            recyclerView?.adapter = adapter
            // The list does not scroll or take focus on its own, so it moves with the surrounding
            // layout. Focus is given to baseView below.
            recyclerView?.isNestedScrollingEnabled = false
            recyclerView?.isFocusable = false
        } else {
            recyclerView?.visibility = View.GONE
        }

        baseView?.requestFocus()
        footerLabel?.text = "${getString(StringResources2.total)} ${itemData?.itemName}"

        // The total is the manager's sum for this item over the weeks it is given, shown as plain
        // text.
        val totalUsage = PreppingCalculationInfoManager.sumWeeklyUsage(itemData, dataToDisplay)
        footerValue?.text = totalUsage.toString()

        // Without a schedule activity, the partials check uses "Prepping".
        if (schedule != null && schedule?.activity != null) {
            activityName = schedule?.activity!!
        }

        val partialsAllowed = PreppingProductsManager.isPartialAllowed(
            activityName,
            itemData,
            productsConfiguration
        )

        // This is skipped if the fragment is detached. The lookup needs the schedule id, the item
        // key and the store number; if any of them is null, the suggestion list is never bound.
        context?.let { ctx ->
            val preppingThawingItemDao: PreppingThawingItemDao =
                AppDatabase.getAppDatabase(ctx).preppingThawingItemDao()
            val uniqueId = schedule?.uniqueId
            val inventoryItemKey = itemData?.inventoryItemKey
            // Unlike in onViewCreated, a missing store number here is not replaced, so it stops
            // the lookup.
            val storeNumber = DemoModeManager.getStoreNumber(ctx)

            if (uniqueId != null && inventoryItemKey != null && storeNumber != null) {
                // The lookup is observed without a lifecycle owner. The item it delivers may be
                // null, and it is passed on unchanged.
                preppingThawingItemDao.getPreppingThawingItem(
                    uniqueId, inventoryItemKey, storeNumber
                )
                    .observeOnceForever { item ->
                        this.bindFooterRecycler(ctx, dataToDisplay, partialsAllowed, item)
                    }
            }
        }

        closeButton?.setOnClickListener { this.dismissDialog(it) }
    }

    private fun bindFooterRecycler(
        context: Context,
        dataToDisplay: List<PreppingCalculationInfoWeek>,
        partialsAllowed: Boolean,
        item: PreppingThawingItem?
    ) {
        // The manager builds the key-value rows from the item, the Room thawing item, the weekly
        // data, the schedule and the partials flag.
        val dataMap = PreppingCalculationInfoManager.buildSuggestionMap(
            context,
            itemData,
            item,
            dataToDisplay,
            schedule,
            partialsAllowed
        )

        footerRecyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        footerRecyclerView?.adapter = KeyValueAdapter(dataMap)
        footerRecyclerView?.isNestedScrollingEnabled = false
    }

    private fun dismissDialog(view: View) {
        // This closes the Dialog itself, not the DialogFragment, and the clicked view is ignored.
        dialog?.dismiss()
    }

    companion object {

        /**
         * The inputs are stored in fields, not in an arguments bundle. With a null model, the
         * default activity name is used and the suggestion lookup is skipped.
         */
        fun create(
            model: PreppingThawingScheduleModel?,
            date: Date?,
            preppingItemData: PreppingItemData,
            configuration: PreppingProductsConfiguration?
        ): PreppingCalculationInfoDialog {
            val preppingCalculationInfoDialog = PreppingCalculationInfoDialog()
            preppingCalculationInfoDialog.schedule = model
            preppingCalculationInfoDialog.itemData = preppingItemData
            preppingCalculationInfoDialog.date = date
            preppingCalculationInfoDialog.productsConfiguration = configuration
            return preppingCalculationInfoDialog
        }
    }
}
