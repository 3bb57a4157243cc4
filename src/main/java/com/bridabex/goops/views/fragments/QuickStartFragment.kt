/*
 * Shows the quick-start screen: a list of setup entries with a switch that turns the quick-start
 * guide on or off, plus a toolbar menu and an unread support-chat badge. onViewCreated finds the
 * views, builds the portal settings view model, loads the switch state and registers the menu.
 * Each onResume then rebuilds the entry list and, if the portal is active, re-subscribes to the
 * chat count. The prepping entry shows counts of prepping and thawing sessions taken from the
 * current schedule revision. Both the prepping and predictions entries are left out under a
 * prep-only license.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.subventory.main.BaseFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.factory.PortalSettingsViewModelFactory
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.QuickStartAdapter
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.entity.QuickStartItem
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.SupportChatManager
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.viewmodel.PortalSettingsViewModel
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.ArrayList
import java.util.Date

class QuickStartFragment : BaseFragment() {

  /**
   * Assigned in onViewCreated; a null value makes the later list and switch updates do nothing.
   */
  private var recyclerView: RecyclerView? = null
  private var switchQuickDialog: SwitchCompat? = null
  /**
   * Created in onViewCreated and read in onResume, which the lifecycle always runs later.
   */
  private lateinit var portalSettingsViewModel: PortalSettingsViewModel
  /**
   * Found in the activity's layout rather than this fragment's view, so it is shared with the host
   * screen.
   */
  private var toolbar: AppToolbar? = null
  private var menuHost: MenuHost? = null


  /**
   * Builds the quick-start entries and lists them. Nothing is built while the fragment has no context.
   */
  private fun loadQuickStartItems() {
    // When true, neither the prepping nor the predictions entry is added.
    val prepOnlyLicense = LicensingInfo.getPrepOnlyLicense()
    val storeNumber = DemoModeManager.getStoreNumber(context) ?: ""
    var quickStartItems = ArrayList<QuickStartItem>()

    var preppingQuickStartItem = QuickStartItem()
    preppingQuickStartItem.type = QuickStartItem.TYPE.PREPPING
    // Title and description are read through a nullable context and stay null without one.
    preppingQuickStartItem.title = getContext()?.getString(StringResources2.prepping)
    preppingQuickStartItem.description = getContext()?.getString(StringResources2.prepping_schedule_details)
    preppingQuickStartItem.titleImage = DrawableResources.prep_sch

    context?.let {
      // Asks for the schedule revision as of now, for the current store.
      val itemList = PreppingThawingManager.updateRevision(storeNumber, it, Date())
      var preppingSessions = 0
      var thawingSessions = 0
      // Counts only items whose activity is exactly "Prepping" or "Thawing"; items of [Prepping,
      // Thawing, Prepping] give 2 and 1, and other values are ignored.
      itemList.filteredItems.forEach { item ->
        if (item.activity == "Prepping") {
          preppingSessions++
        } else if (item.activity == "Thawing") {
          thawingSessions++
        }
      }
      // Marked done once the schedule has been reviewed, as recorded in AppSettings.
      preppingQuickStartItem.isCompleted = AppSettings.isPreppingScheduleReviewed()
      preppingQuickStartItem.preppingSessions = preppingSessions
      preppingQuickStartItem.thawingSessions = thawingSessions
      preppingQuickStartItem.buttonText = it.getString(StringResources2.review)
      preppingQuickStartItem.isEnabled = true
      if (!prepOnlyLicense) {
        quickStartItems.add(preppingQuickStartItem)
      }

      var predictionsItem = QuickStartItem()
      predictionsItem.type = QuickStartItem.TYPE.PREDICTIONS
      predictionsItem.title = it.getString(StringResources2._suggestions)
      predictionsItem.description = it.getString(StringResources2.prepping_prediction_details)
      predictionsItem.titleImage = DrawableResources.prep_pred
      predictionsItem.buttonText = it.getString(StringResources2.action_configure)
      predictionsItem.isEnabled = true
      // Counts as complete when sales reports are present.
      predictionsItem.isCompleted = PreppingThawingManager.hasSalesReports(it)
      if (!prepOnlyLicense) {
        quickStartItems.add(predictionsItem)
      }

      var printingItem = QuickStartItem()
      printingItem.type = QuickStartItem.TYPE.PRINTING
      printingItem.title = it.getString(StringResources2.printing)
      val printerSDKFactory = PrinterSDKFactory()
      printerSDKFactory.getGLPrinterSDK()
      // A new layout manager and adapter are set on every call, so each resume replaces the list
      // with freshly computed entries.
      recyclerView?.layoutManager = LinearLayoutManager(it)
      recyclerView?.adapter = QuickStartAdapter(it, quickStartItems, object : QuickStartAdapter.QuickStartAdapterListener {
        override fun onQuickStartItemClicked(quickStartItem: QuickStartItem?) {}
      })
    }
  }

  private fun onDialogSwitchChanged(context: Context, buttonView: CompoundButton, isChecked: Boolean) {
    // Saves the switch state at once, so the setting persists beyond this screen.
    AppSharedPreferences.getInstance(context).setIsQuickStartGuideEnabled(isChecked)
  }

  private fun observeSupportChat() {
    // Without an active portal no observer is added, so the toolbar badge is not updated here.
    if (portalSettingsViewModel.isPortalActive()) {
      // onResume runs this again on every return to the screen; removing the old observers first
      // keeps badge updates from stacking up.
      SupportChatManager.unreadCountLiveData.removeObservers(this)
      SupportChatManager.unreadCountLiveData.observe(this) { unreadCount ->
        toolbar?.setMenuBadgeCount(unreadCount!!)
      }
      // Uses the application context, so the refresh does not depend on this fragment still being
      // attached.
      SupportChatManager.refreshUnreadChatMessageCount(SubWayApplication.getAppContext())
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Read from the activity in onCreate, before this fragment's own view exists.
    toolbar = activity?.findViewById(ResourceIds.myToolbarView)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    return inflater.inflate(LayoutIds.fragment_quick_start, container, false)
  }

  override fun onResume() {
    super.onResume()
    // The title and image are reset only on tablets.
    if (SubWayApplication.isTablet) {
      this.toolbar?.title = this.resources.getString(StringResources2.quick_start)
      this.toolbar?.setImage(null)
    }
    // Reloads the entries on every resume, so counts and completion flags reflect changes made on
    // other screens.
    loadQuickStartItems()
    observeSupportChat()
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    menuHost = requireActivity()
    // Tied to the view lifecycle at RESUMED, so the menu appears only while the screen is resumed
    // and is removed when the view is destroyed.
    menuHost?.addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Add menu items here
        menuInflater.inflate(MenuResources.menu_quick_start, menu)
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The Done action acts like the back button when the host is SubOpsMainActivity; any other
        // item is left to other handlers.
        if (menuItem.itemId == ResourceIds.action_quick_start_done) {
          (activity as? SubOpsMainActivity)?.onBackPressed()
          return true
        }
        return false
      }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    recyclerView = view.findViewById(ResourceIds.recyclerView)
    switchQuickDialog = view.findViewById(ResourceIds.switchQuickDialog)
    val portalSettingsRepository = SubWayApplication.getPortalSettingsRepository()
    val factory = PortalSettingsViewModelFactory(portalSettingsRepository)
    // Scoped to this fragment, so the same view model survives configuration changes.
    portalSettingsViewModel = ViewModelProvider(this, factory)[PortalSettingsViewModel::class.java]
    context?.let {
      // The initial state is set before the listener is attached, so loading it does not trigger a
      // save back to preferences.
      switchQuickDialog?.isChecked = AppSharedPreferences.getInstance(it).getIsQuickStartGuideEnabled()
      switchQuickDialog?.setOnCheckedChangeListener { buttonView, isChecked ->
        onDialogSwitchChanged(it, buttonView, isChecked)
      }
    }
  }
}
