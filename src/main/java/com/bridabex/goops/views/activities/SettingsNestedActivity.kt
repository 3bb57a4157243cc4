/*
 * Hosts one settings screen, chosen by the EXTRA_NESTED_SETTING string in the launching intent.
 * onCreate maps that key to a fragment, sets up the shared toolbar for it, and hands the fragment
 * to openFragment, which adds it under one fixed tag. Later lookups by that tag let onBackPressed
 * and onConnectionChanged reach whichever screen is showing, and stop openFragment from adding a
 * second one. The prepping screen may sync data before it opens, and updatePreppingItem forwards
 * items to that fragment. A separate message extra can also raise an info dialog.
 */
package com.bridabex.goops.views.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.fragments.ContainersAndBottlesFragment
import com.bridabex.goops.views.fragments.CopyPreppingScheduleFragment
import com.bridabex.goops.views.fragments.EulaFragment
import com.bridabex.goops.views.fragments.LiveIQReportParsingFragment
import com.bridabex.goops.views.fragments.ProductConfigurationFragment
import com.bridabex.goops.views.fragments.timers.ColorSettingsFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerSoundFragment
import com.bridabex.goops.views.fragments.timers.TimeFormatSettingsFragment
import com.bridabex.goops.views.fragments.timers.TimersPerRowFragment
import com.bridabex.goops.views.fragments.timers.TimerTemplateSettingsFragment
import dagger.hilt.android.AndroidEntryPoint
import app.settings.epc.EPCHistoryFragment
import app.salesreports.ui.LocalLogsFragment
import app.salesreports.ui.PrintReportsFragment
import app.salesreports.ui.SalesReportsFragment
import app.salesreports.ui.StorageManagementFragment
import com.bridabex.goops.subventory.settings.SupportNotificationFragment

@AndroidEntryPoint
class SettingsNestedActivity : Hilt_SettingsNestedActivity() {

  /**
   * Set only when the intent carries a nested-setting key, so openFragment adds nothing before
   * that point; cleared again in onDestroy.
   */
  private var fragmentManager: FragmentManager? = null
  private var toolbar: AppToolbar? = null
  private var epcHistoryFragment: EPCHistoryFragment? = null
  private var devPrintReportsFragment: PrintReportsFragment? = null
  /**
   * Created with the activity, so updatePreppingItem has a target even before the prepping screen
   * opens; openPreppingSettings swaps in the restored instance after recreation.
   */
  private var preppingFragment: PreppingSettingsFragment? = PreppingSettingsFragment()
  private val isTablet = SubWayApplication.isTablet
  /**
   * Every screen is added under this one tag, so findFragmentByTag(fragmentTag) returns the
   * current screen and openFragment can tell that one already exists.
   */
  private val fragmentTag: String = "NestedActivityFragment"

  override fun onActionCancelled() {
    onBackPressed()
  }

  override fun onConnectionChanged(isConnected: Boolean) {
    updateInternetStatus(isConnected)

    // Propagate the status to the active fragment if it shows it.
    val currentFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
    // Only ContainersAndBottlesFragment receives the status; any other screen gets nothing beyond
    // the toolbar icon.
    when (currentFragment) {
      is ContainersAndBottlesFragment -> currentFragment.setInternetStatus(isConnected)
    }
  }


  /**
   * The fragment checks below decide whether the default back handling runs, on every device.
   */
  override fun onBackPressed() {
    // Get a reference to the currently visible fragment in the container.
    val currentFragment = supportFragmentManager.findFragmentByTag(fragmentTag)

    // Fragments with an open dialog or popup consume the back press themselves.
    when (currentFragment) {

      is ProductConfigurationFragment -> {
        // While its dialog is open the press is swallowed, so the screen stays.
        if (!currentFragment.isDialogShowing()) {
          super.onBackPressed()
        }
      }

      is ContainersAndBottlesFragment -> {
        // dismissPopups reports whether it closed something; if it did, this press only closes the
        // popup and a second press leaves.
        if (!currentFragment.dismissPopups()) {
          super.onBackPressed()
        }
      }

      else -> {
        // openFragment adds screens without a back-stack entry, so the default handling finishes
        // the activity rather than popping the fragment.
        super.onBackPressed()
      }
    }
  }

  private fun openFragment(fragment: Fragment?) {
    // The log reads the toolbar title at call time, so callers set the title first; keys that set
    // no title log whatever title the toolbar already holds.
    AppLogger.logScreenEvent(
      "Opening ${toolbar?.title} screen", SettingsNestedActivity::class.java.simpleName, ""
    )
    // Adds only when no fragment holds the tag, so after recreation the restored screen is kept
    // and the new instance is dropped; a null fragment or null fragmentManager adds nothing.
    // commitAllowingStateLoss lets the add go through even if it runs after the activity state is
    // saved, as a late sync callback could.
    fragment?.takeIf { fragmentManager?.findFragmentByTag(fragmentTag) == null }?.let {
      fragmentManager?.beginTransaction()
        ?.add(R.id.container, it, fragmentTag)
        ?.commitAllowingStateLoss()
    }
  }

  private fun openPreppingSettings() {
    toolbar?.title = getString(R.string.settings_prepping)
    toolbar?.hideToolbar()
    // After recreation the restored screen stays, so updatePreppingItem goes to it.
    (supportFragmentManager.findFragmentByTag(fragmentTag) as? PreppingSettingsFragment)?.let { preppingFragment = it }
    // Title and hidden toolbar are set before this call so the screen log names the prepping
    // screen.
    openFragment(preppingFragment)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_nested_settings)

    // Initialize toolbar
    toolbar = findViewById(R.id.myToolbarView)

    // The AppToolbar's inner Toolbar serves as the action bar with its own title turned off;
    // titles are set through AppToolbar.title instead.
    setSupportActionBar(toolbar?.toolbar)
    getSupportActionBar()?.let {
      it.setDisplayShowTitleEnabled(false)
    }

    toolbar?.hideMenuButton()
    // The back arrow runs the same fragment checks as a hardware back press.
    toolbar?.showBackButton {
      onBackPressed()
    }

    // With no extras, no key, or a key that matches no branch, no fragment is added and the
    // container stays empty.
    intent.extras?.let { extras ->
      if (extras.getString("EXTRA_NESTED_SETTING") != null) {

        fragmentManager = supportFragmentManager

        extras.getString("EXTRA_NESTED_SETTING")?.let { nestedSetting ->
          when (nestedSetting) {
            "SETTINGS_EULA_ID" -> {
              toolbar?.title = getString(R.string.eula)
              toolbar?.showToolbar()
              openFragment(EulaFragment())
            }

            "USER_DEFAULTS_PREPPING_CONTAINERS_AND_BOTTLES" -> {
              toolbar?.title = getString(R.string.product_configuration)
              updateStoreInfo()
              toolbar?.hideToolbar()
              openFragment(ContainersAndBottlesFragment())
            }

            "USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE" -> {
              toolbar?.title = getString(R.string.timer_settings)
              toolbar?.hideToolbar()
              Utilities.hideKeyboard(this)
              openFragment(TimerTemplateSettingsFragment())
            }

            "SETTINGS_DETAILS_EPC_HISTORY" -> {
              toolbar?.title = getString(R.string.epc_data_history)
              updateStoreInfo()
              // Tablets get the full toolbar; phones get applyLightStyle instead of showToolbar.
              if (isTablet) {
                toolbar?.showToolbar()
              } else {
                toolbar?.applyLightStyle()
              }
              epcHistoryFragment = EPCHistoryFragment.newFragment()
              openFragment(epcHistoryFragment)
            }

            "USER_DEFAULTS_SEND_LOGS_SUPPORT" -> {
              toolbar?.title = getString(R.string.settings_send_logs)
              toolbar?.hideToolbar()
              openFragment(SupportNotificationFragment())
            }

            "USER_DEFAULTS_TIMER_FORMAT" -> {
              toolbar?.hideToolbar()
              openFragment(TimeFormatSettingsFragment())
            }

            "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE" -> {
              // When the prepping feature is already active the screen opens at once; otherwise a
              // progress dialog covers DemoModeManager.syncPrepData, and its callback dismisses
              // the dialog and opens the screen on every outcome.
              if (PreppingThawingManager.isActive(this)) {
                openPreppingSettings()
              } else {
                ProgressDialogManager.getInstance()
                  .show(fragmentManager, getString(R.string.loading_settings_cloud))
                DemoModeManager.syncPrepData(
                  this
                ) { isSuccess: Boolean, errorMessage: String? ->
                  ProgressDialogManager.getInstance().dismiss()
                  openPreppingSettings()
                }
              }
            }

            "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT" -> {
              toolbar?.title = getString(R.string.settings_imported_bread_usage_reports)
              updateStoreInfo()
              toolbar?.hideToolbar()
              // The hideToolbar above is undone on tablets.
              if (isTablet) {
                toolbar?.showToolbar()
              } else {
                toolbar?.hideToolbar()
              }
              openFragment(SalesReportsFragment())
            }

            "USER_DEFAULTS_CUSTOM_SOUND" -> {
              toolbar?.title = getString(R.string.select_alarm_sound)
              toolbar?.hideToolbar()
              openFragment(SelectTimerSoundFragment())
            }

            "DEV_VIEW_PRINT_REPORTS" -> {
              toolbar?.title = getString(R.string.dev_settings_view_print_reports)
              updateStoreInfo()
              if (isTablet) {
                toolbar?.showToolbar()
              } else {
                toolbar?.applyLightStyle()
              }
              devPrintReportsFragment = PrintReportsFragment()
              openFragment(devPrintReportsFragment)
            }

            "SETTINGS_LOGS_MANAGEMENT" -> {
              toolbar?.hideToolbar()
              // Logs and media management share StorageManagementFragment and differ only in the
              // value passed to newInstance: 0 here, 1 for media.
              openFragment(StorageManagementFragment.newInstance(0))
            }

            "SETTINGS_COPY_PREPPING_SCHEDULE_ID" -> {
              toolbar?.hideToolbar()
              openFragment(CopyPreppingScheduleFragment())
            }

            "SETTINGS_OPEN_LIVEIQ_ID" -> {
              toolbar?.title = getString(R.string.liveIQ)
              toolbar?.hideToolbar()
              openFragment(LiveIQReportParsingFragment())
            }

            "SETTINGS_MEDIA_MANAGEMENT" -> {
              toolbar?.hideToolbar()
              openFragment(StorageManagementFragment.newInstance(1))
            }


            "USER_DEFAULTS_MANUAL_SALES_DATA" -> {
              toolbar?.title = getString(R.string.settings_manual_sales_report)
              updateStoreInfo()
              if (isTablet) {
                toolbar?.showToolbar()
              } else {
                toolbar?.hideToolbar()
              }
              // The manual and auto-import sales keys both open a SalesReportsFragment without
              // arguments and differ only in the toolbar title.
              openFragment(SalesReportsFragment())
            }

            "SETTINGS_TIMER_DYNAMIC_TIMER_COLOR" -> {
              toolbar?.hideToolbar()
              openFragment(ColorSettingsFragment())
            }

            "USER_DEFAULTS_TIMERS_PER_ROW" -> {
              toolbar?.title = getString(R.string.timers_per_row)
              toolbar?.hideToolbar()
              openFragment(TimersPerRowFragment())
            }

            "USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION" -> {
              toolbar?.title = getString(R.string.product_configuration)
              toolbar?.hideToolbar()
              openFragment(ProductConfigurationFragment())
            }

            "DEV_USER_DEFAULTS_LOCAL_LOGS" -> {
              toolbar?.title = getString(R.string.local_logs)
              toolbar?.hideToolbar()
              openFragment(LocalLogsFragment())
            }
          }
        }
      }

      // Checked apart from the nested-setting key, so the dialog can appear over any opened
      // screen, or over an empty container when no key was given.
      if (extras.getString("EXTRA_NESTED_SETTING_MESSAGE_DIALOG") != null) {
        extras.getString("EXTRA_NESTED_SETTING_MESSAGE_DIALOG")?.let { message ->

          val builder = AlertDialog.Builder(this)

          builder.setTitle(getString(R.string.info))
          builder.setMessage(message)
          // Back closes the dialog as well as the positive button.
          builder.setCancelable(true)

          builder.setPositiveButton(
            android.R.string.yes
          ) { dialog: DialogInterface, which: Int ->
            dismiss(dialog, which)
          }

          builder.show()
        }
      }
    }

    // Tapping the title acts like a back press.
    toolbar?.setTitleClickListener {
      onBackPressed()
    }
  }

  /**
   * Dropping these references makes a later updatePreppingItem call do nothing.
   */
  override fun onDestroy() {
    preppingFragment = null
    fragmentManager = null
    epcHistoryFragment = null
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
  }

  private fun updateInternetStatus(isOnline: Boolean) {
    toolbar?.setInternetStatus(
      if (isOnline) {
        R.drawable.ic_internet_online
      } else {
        R.drawable.ic_internet_offline
      }
    )
  }

  private fun updateStoreInfo() {
    toolbar?.apply {
      // A null display name becomes an empty string, and the same value is used as both store
      // number and subtitle.
      val storeInfo = DemoModeManager.getDisplayStoreName(this@SettingsNestedActivity) ?: ""
      this.setStoreNumber(storeInfo)
      setSubTitle(storeInfo)
    }
  }

  /**
   * Reaches the fragment that openPreppingSettings pointed preppingFragment at, or the unattached
   * instance if the screen never opened.
   */
  fun updatePreppingItem(preppingSettingsItem: PreppingSettingsItem?) {
    preppingFragment?.updateItem(preppingSettingsItem)
  }

  private fun dismiss(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
