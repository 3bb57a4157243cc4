package com.bridabex.goops.views.activities

import android.location.LocationListener
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.bus.MainBus
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import com.google.android.gms.common.api.GoogleApiClient
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistRequiredEmployeesViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ManagerReviewsViewModel
import com.bridabex.goops.R
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.IngredientDialogFragment
import com.bridabex.goops.labelling.MediaItemDialogFragment
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.StoreManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.StatusParcel
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.views.fragments.BasePageDialogFragment
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DateSelectionListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelExportDialog
import com.bridabex.goops.views.fragments.OptionsDialogFragment
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialogFragment
import com.bridabex.goops.views.fragments.PreviewCustomLabelFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.SupportFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.CustomTimerDialogFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerTemplateDialogFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelTemplateModel
import events.ConfigLoader
import messages.ToastMessageEvent
import nav.DestinationTracker
import navigation.FragmentNavigator
import pdf.PdfReport
import app.printers.PrinterDeviceController
import printing.PrinterScanData
import production.DailyProductionReport
import app.inventory.model.StoreConfig
import app.scale.ble.SelectScaleDialogFragment
import session.SessionTimer
import sidemenu.SideMenuListener
import app.trackinfo.SessionClearedEvent
import users.UsersDialog
import listeners.ScaleChangeListener
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * Host activity for the app's screens; the dialogs and fragments it opens report back through the
 * listener interfaces it implements here.
 */
class SubOpsMainActivity : BluetoothPrinterActivity(),
        MenuDrawerListener,
        RecipeFragment.PrintDialogListener,
        KioskFragment.KioskFragmentListener,
        PreppingFragment.PreppingListener,
        HomeFragment.HomeFragmentListener,
        BasePageDialogFragment.PageListener,
        PreppingSettingsDialogFragment.ScheduleSavedListener,
        SignOutDialogFragment.SignOutListener,
        UnregisterDeviceDialogFragment.UnregisterConfirmListener,
        SwitchUsersAction,
        SessionDialogListener,
        SettingsDetailsFragment.SettingsDetailsListener,
        BatchPrintCallback,
        BatchPrintingCallbacks.BatchPrintingListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        TimerView,
        SessionTimer.SessionListener,
        LocationListener,
        OptionsDialogFragment.Listener,
        TemperatureLogsFragment.TemperatureLogsFragmentListener,
        PdfViewerFragment.PdfViewerFragmentListener,
        SwitchUsersDialog.SwitchUserDialogListener,
        EmployeeHealthReportFragment.OnHealthReportListener,
        SyncCallback,
        PriceCallback,
        PrinterScanData,
        BriroBexReportPickerDialogFragment.ProductionReportPickerListener,
        BriroBexReportsFragment.ProductionReportsListener,
        BriroBexReportsMobileFragment.ProductionReportsMobileListener,
        UsersDialog.UsersDialogListener,
        CustomLabelsFragment.LabelTemplateListener,
        LabelExportDialog.LabelExportListener,
        PrinterListenerSubscriber,
        BatchPrintingManagerDialog.BatchPrintingDialogListener,
        SelectScaleDialogFragment.ScaleSelectionListener,
        DateSelectionListener,
        SwitchUsersDismissListener,
        ScaleChangeListener,
        SelectTimerTemplateDialogFragment.TimerTemplateListener,
        PrinterDeviceController,
        DestinationTracker.OnDestinationChangedListener,
        MediaListCallback,
        SideMenuListener {
    private var reportFragment: ReportFragment? = null
    private var currentMenuPosition = 0
    private var menuContainer: LinearLayout? = null
    private var popupWindow: PopupWindow? = null
    private var settingsFragment: SettingsFragment? = null
    private var drawerLayout: DrawerLayout? = null
    private var navHostFragment: NavHostFragment? = null
    private var checklistViewModel: ChecklistViewModel? = null
    private var checklistRequiredEmployeesViewModel: ChecklistRequiredEmployeesViewModel? = null
    private var homeFragment: HomeFragment? = null
    private var managerReviewsViewModel: ManagerReviewsViewModel? = null
    private var supportFragment: SupportFragment? = null
    private var customLabelsFragment: CustomLabelsFragment? = null
    private var selectedLabelTemplate: LabelTemplateModel? = null
    private var customTimerDialog: CustomTimerDialogFragment? = null
    private var fragmentNavigator: FragmentNavigator? = null
    private var configurationModel: ConfigurationModel? = null
    private var contentView: View? = null
    private var menuUserSessionView: MenuUserSessionView? = null
    private var batchPrintingDialog2: BatchPrintingCallbacks? = null
    private var latitude: Double? = null
    private val mediaTenantId: String
    private var selectedDate: Date? = null

    override fun onConfigPresetSelected(
        categoryId: String?,
        menuId: String?,
        tenantId: String?,
        showContent: Boolean,
        configPreset: NomeConfigPreset,
        itemsList: MutableList<NomeItem>?
    ) {
        Utilities.hideKeyboard(this)
        // An open recipe dialog goes through the normal dismiss path before the new one is
        // created, so its teardown runs first.
        if (findRecipeFragment() != null) {
            onDialogDismissed()
        }
        val recipeFragment = RecipeFragment()
        val recipeArgs = Bundle()
        // Uses the item of the first variant under the preset's parent id; null when there are no
        // variants, and null is then stored under "nome_item".
        val nomeItem = AppDatabase.getAppDatabase(this).nomeItemDao().getVariants(configPreset.variantParentId)?.firstOrNull()?.item
        recipeArgs.putParcelable(
            "nome_item",
            nomeItem
        )
        recipeArgs.putString("nome_menu_id", menuId)
        recipeArgs.putString("tenant_id", tenantId)
        recipeArgs.putString("nome_category_id", categoryId)
        recipeArgs.putString("config_preset_id", configPreset.id)
        // Variable-weight products always open with content shown, whatever showContent says.
        recipeArgs.putBoolean(
            "show_dialog_content",
            nomeItem?.variableWeightProduct == true || showContent
        )
        // Bundles only take an ArrayList here; a null itemsList becomes an empty list, so the key
        // is always present.
        recipeArgs.putParcelableArrayList("nome_item_list", ArrayList(itemsList.orEmpty()))
        recipeFragment.arguments = recipeArgs
        recipeFragment.show(
            supportFragmentManager,
            RecipeFragment::class.java.simpleName
        )
    }

    override fun onDeleteAllMedia() {
        val downloadSingleMediaFilesService = SubWayApplication.downloadMediaFilesService
        downloadSingleMediaFilesService?.deleteAllMedia()
    }

    override fun onIngredientsClicked(ingredientsValue: String?, allergensValue: String?) {
        val ingredientsDialogFragment = IngredientDialogFragment()
        val ingredientsArgs = Bundle()
        ingredientsArgs.putString("ingredients_value", ingredientsValue)
        ingredientsArgs.putString(
            "allergens_value",
            allergensValue
        )
        ingredientsDialogFragment.arguments = ingredientsArgs
        ingredientsDialogFragment.show(
            supportFragmentManager,
            IngredientDialogFragment::class.java.simpleName
        )
    }

    override fun updateBatchProgressDialog(
        uuid: UUID?,
        shouldShowProgressDialog: Boolean?,
        batchItemPrintingStatus: BatchItemPrintingStatus,
        batchItemUniqueId: String?
    ) {
        // Progress is forwarded on every call, but the dialog is shown only when the flag is
        // exactly true; null counts as false.
        batchPrintingDialog2?.updateProgress(uuid, batchItemPrintingStatus, batchItemUniqueId)
        if (shouldShowProgressDialog == true) {
            batchPrintingDialog2?.show(supportFragmentManager, BatchPrintingCallbacks::class.java.simpleName)
        }
    }

    fun onDateSelected(b: Date?) {
        // An active prepping/thawing mode jumps straight to the date and skips every sync check
        // below.
        if (PreppingThawingManager.isActive(this)) {
            navigateToDate(b)
            return
        }
        // While a sync is already running, no second sync starts; the loader is posted and the
        // home screen refreshed instead.
        if (OfflineDataManager.isSyncing) {
            MainBus.getInstance()?.post(ConfigLoader())

            refreshHomeFragment()

            return
        }
        // No prepping data has been synced for this store yet: sync before showing the date
        if (AppSharedPreferences.get(SubWayApplication.getAppContext())
                .getPrepLastSyncDate(StoreManager.getStoreNumber(this)) == 0L
        ) {
            MainBus.getInstance()?.post(ConfigLoader())
            // Recipes are kept during this sync; the callback's two arguments are ignored, so the
            // same path runs whatever the sync reports.
            OfflineDataManager.startSync(
                this.applicationContext,
                showProgressDialog = true,
                shouldDeleteRecipes = false
            ) { _, _ ->
                if (PreppingThawingManager.isActive(this@SubOpsMainActivity)) {
                    navigateToDate(b)
                } else {
                    loadSettings(b)
                }
            }
        } else {
            loadSettings(b)
        }
    }

    override fun onMediaItemRequested(
        nomeItem: NomeItem,
        tenantId: String?,
        nomeMedia: NomeMedia?
    ) {

        val mediaItemDialog = MediaItemDialogFragment()
        val args = Bundle()
        args.putParcelable("nome_item", nomeItem)
        args.putString("tenant_id", tenantId)
        args.putParcelable("media_item", nomeMedia)
        mediaItemDialog.arguments = args
        mediaItemDialog.show(
            supportFragmentManager,
            MediaItemDialogFragment::class.java.simpleName
        )
    }

    override fun onUnregisterRequested() {
        val db = AppDatabase.getAppDatabase(this)
        KioskDataManager(this, db).unregisterDevice(this, object : UnregisterDeviceDialogFragment.UnregisterResultListener {
            // On failure the progress dialog is closed before the message appears, so the message
            // is not hidden behind it.
            override fun onError(message: String) {
                ProgressDialogManager.getInstance().dismiss()
                showMessage(message)
            }

            override fun onSuccess() {
                AppLogger.logMessage("Unregister clicked by USER")
                // Clears app data and restarts the app, but shouldLogoutUser is false, so the user
                // is not logged out.
                Utilities.clearAndRestart(this@SubOpsMainActivity, true, clearAppData = true, shouldLogoutUser = false)
                ProgressDialogManager.getInstance().dismiss()
            }
        })
    }

    override fun showMessageDialog(message: String, buttonMessage: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        // Back and outside taps do not close this dialog; only the positive button does.
        builder.setCancelable(false)
        builder.setPositiveButton(buttonMessage) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    override fun onReassignUsers(userID: String, newUserIDList: List<String>) {
        // The view model is created on first use and reused after that.
        if (checklistViewModel == null) {
            checklistViewModel = ViewModelProvider(
                this,
                ViewModelFactories.createChecklistViewModelFactory()
            ).get(
                ChecklistViewModel::class.java
            )
        }
        checklistViewModel?.reAssignToUsers(userID, newUserIDList)
    }

    fun refreshView() {
        updateView()
    }

    override fun openUserManagement() {
        SwitchUsersDialog.newInstance(SwitchUsersDialog.Mode.USER_MANAGEMENT)
            .show(supportFragmentManager, SwitchUsersDialog::class.simpleName)
    }

    override fun onPreviewLabelTemplate(labelTemplate: LabelTemplateModel, numberOfAddedViews: Int?) {
        PreviewCustomLabelFragment.newInstance(labelTemplate.templateId, numberOfAddedViews)
            .show(supportFragmentManager, PreviewCustomLabelFragment::class.java.simpleName)
    }

    fun openTemperatureLogsPdf(name: Int?, savePdf: Boolean) {
        val bundle = Bundle()
        // The number is stored only when present, so a null leaves "PDF" out of the bundle instead
        // of storing a default.
        if (name != null) {
            bundle.putInt("PDF", name)
        }
        bundle.putSerializable("PDF_TYPE", PdfReport.Type.TEMP_LOGS)
        bundle.putBoolean("SAVE_PDF", savePdf)
        fragmentNavigator?.navigate(3000, bundle)
    }

    override fun onDownloadAllMedia() {
        val downloadMediaFilesService = SubWayApplication.downloadMediaFilesService
        // A second bulk download is refused while one is running.
        if (downloadMediaFilesService?.isDownloadInProgress() == true) {
            showMessage(getString(R.string.download_already_in_progress))
            return
        }
        // Downloads start only when this tenant has at least one media record.
        if (AppDatabase.getAppDatabase(this).nomeMediaDao().getTotalNumberOfMedia(mediaTenantId) > 0) {
            // The cancelled flag is reset and any single-file download is stopped before the bulk
            // download starts.
            SubWayApplication.downloadMediaFilesService?.setCancelled(false)
            SubWayApplication.downloadSingleMediaFilesService?.cancelDownload()
            SubWayApplication.downloadMediaFilesService?.startDownload()
        } else {
            MainBus.getInstance()?.post(ToastMessageEvent(getString(R.string.no_media_to_download), null, null, 2))
        }
    }

    fun openPreppingSchedule(
        activityType: String,
        preppingThawingScheduleModel: PreppingThawingScheduleModel,
        preppingScheduleStatus: PreppingStatus,
        calendar: Calendar
    ) {
        val bundle = Bundle()
        bundle.putString("PREPPING_IDENTIFIER", activityType)
        bundle.putParcelable("PREPPING_THAWING_SCHEDULE_KEY", preppingThawingScheduleModel)
        // The schedule time travels as epoch milliseconds; selectedDate keeps the same instant as
        // a Date.
        bundle.putLong("preppingTime", calendar.timeInMillis)
        bundle.putParcelable("scheduleStatus", StatusParcel(preppingScheduleStatus.value))
        fragmentNavigator?.navigate(1001, bundle)
        selectedDate = calendar.time
        selectMenuItem(-9651)
    }

    override fun goToMissingReport(storeConfig: StoreConfig, briroBexReport: DailyProductionReport) {
        // launchWhenCreated holds the call until the activity is at least CREATED, and pauses it
        // if the lifecycle drops below that.
        lifecycleScope.launchWhenCreated {
            openBriroBexReport(storeConfig, briroBexReport)
        }
    }

    // Order matters: timers stop and the popup closes before logout, then the display is reset to
    // "00:00" and the operator names are blanked before anything reads them.
    override fun clearSessionData() {
        sessionTimer?.cancel()
        popupWindow?.dismiss()
        sessionViewModel.logout()
        cancelTimer()
        updateUserIcon()
        updateSessionTime("00:00", 0)
        customLabelsFragment?.refreshViewModel()
        AppSharedPreferences[this].operatorName = ""
        AppSharedPreferences[this].operatorFirstName = ""
        AppSharedPreferences[this].operatorLastName = ""
        updateUserSessionVisibility()
        // With the required role a new session dialog opens at once; otherwise only the user text
        // is hidden.
        if (UserRolesManager.canAccess(this@SubOpsMainActivity)) {
            showSessionDialog()
        } else {
            menuUserSessionView?.hideUserText()
        }
        // Posted last, so subscribers see the session already cleared.
        MainBus.getInstance()?.post(SessionClearedEvent())
    }

    override fun getConfigurationModel(): ConfigurationModel? {
        return configurationModel
    }

    override fun onSyncTriggered(
        showProgressDialog: Boolean,
        isManualSync: Boolean,
    ) {

        // The loader is posted only when a progress dialog was asked for.
        if (showProgressDialog) {
            MainBus.getInstance()?.post(ConfigLoader())
        }
        // Without a stored value the sync does not run here; registerCallback is called instead.
        if (AppFlavor.hasStoredSubwayValue()) {
            runSync(true, isManualSync)
        } else {
            registerCallback()
        }

    }

    override fun updateReportsEnabled(number: Int) {
        // Zero or a negative count disables reports; any positive count enables them.
        val fragmentEnabled = number > 0
        reportFragment?.setReportsEnabled(fragmentEnabled)
    }

    companion object
}
