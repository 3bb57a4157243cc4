/*
 * Runs the kiosk item screen as a Compose view that picks a tablet, phone or phablet layout and
 * connects it to the host activity, the event bus, the printer status and the network monitor.
 * Taps and holds on items or config presets go to the activity through KioskFragmentListener, with
 * the current category, menu, tenant and item list read from KioskViewModel. A sync requested from
 * the screen sets refreshPending and asks the activity to sync, and the next DataRefreshEvent on
 * the bus reloads the items with the current search query. onViewCreated starts the bus, printer,
 * network and clock subscriptions, and onDestroyView releases them, so a recreated view starts
 * them again.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.bus.MainBus
import app.callbacks.MenuDrawerListener
import app.callbacks.SyncCallback
import app.callbacks.SessionDialogListener
import com.bridabex.goops.connectivity.ConnectivityMonitor
import app.data.SearchViewModel
import app.events.DataRefreshEvent
import app.events.SearchRequestEvent
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.print.PrintCallback
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import scale.ScaleViewModel
import app.scale.ViewModelFactory
import listeners.ScaleChangeListener
import app.trackinfo.ItemUpdatedEvent
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.composeUI.components.KeyboardInputActionButton
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.kiosk.NomeConfigPresetResult
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.labelling.layout.KioskMobileUI
import com.bridabex.goops.labelling.layout.KioskTabletUI
import com.bridabex.goops.labelling.layout.KioskPhabletUI
import com.bridabex.goops.labelling.viewmodels.BatchPrintingMetaData
import com.bridabex.goops.labelling.viewmodels.KioskViewModel
import com.bridabex.goops.labelling.viewmodels.LabelScreenAction
import com.bridabex.goops.labelling.viewmodels.SwitchLanguageMetaData
import com.bridabex.goops.labelling.viewmodels.SyncEventMetaData
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.repository.PrinterConnectionStatusRepository.ConnectionState
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.DeviceHelper
import com.bridabex.goops.utilities.DeviceHelper.DeviceType
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.formatDateTimeWithLog
import language.LanguageLookup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Kiosk screen built in Compose. The host activity must implement KioskFragmentListener,
 * MenuDrawerListener, SessionDialogListener, SyncCallback and ScaleChangeListener, or onAttach
 * throws.
 */
class KioskFragment : BasePageDialogFragment() {

    /**
     * Callbacks the host activity receives from this screen; the category, menu and tenant ids and
     * the items list passed with each call are read from KioskViewModel at the moment of the tap
     * or hold.
     */
    interface KioskFragmentListener {
        fun onItemSelected2(item: NomeItem, categoryId: String?, menuId: String?, tenantId: String?, hold: Boolean, items: List<NomeItem?>?)
        fun onDataLoaded(store: StoreConfig?, report: BriroBexReport)
        fun onConfigPresetSelected(categoryId: String?, menuId: String?, tenantId: String?, hold: Boolean, preset: NomeConfigPreset?, items: List<NomeItem?>?)
        fun onBatchPrint(batchId: String?)
        fun onCloseRequested()
        fun openPrinterSettings()
    }

    /**
     * Holds the bus and clock subscriptions; it is cleared when the view is destroyed and disposed
     * when the fragment is destroyed, so a disposed instance accepts no new subscriptions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var popupWindow: PopupWindow? = null
    /**
     * Activity-scoped, so the search query read on every refresh is shared with the activity and
     * any other fragment using the same view model.
     */
    private val zenraLia: SearchViewModel by activityViewModels()
    private val printerSettingsViewModel: PrinterSettingsViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its state lasts across view recreation but not past the fragment
     * itself.
     */
    private val kioskViewModel:KioskViewModel by viewModels()
    /**
     * Activity-scoped and built with a factory that takes the application, so all three layouts'
     * scale info buttons report the same default connected scale.
     */
    private val scaleViewModel: ScaleViewModel by activityViewModels {
        ViewModelFactory(
            requireActivity().application
        )
    }
    /**
     * Read once from AppSettings when the fragment is created; after that only this fragment
     * changes it, so at most one automatic connect launch happens per fragment instance.
     */
    private var autoConnectPrinter = AppSettings.autoConnectPrinter
    /**
     * Null until onAttach succeeds, which is why every call through it uses a safe call.
     */
    private var listener: KioskFragmentListener? = null
    private lateinit var menuDrawerListener: MenuDrawerListener
    private lateinit var userSessionListener: SessionDialogListener
    private var scaleChangeListener: ScaleChangeListener? = null
    private var menuHost: MenuHost? = null
    /**
     * Created in onViewCreated and set to null in onDestroyView, so each view gets its own
     * monitor.
     */
    private var connectivityMonitor: ConnectivityMonitor? = null
    private lateinit var syncListener: SyncCallback
    private var toolbar: AppToolbar? = null

    /**
     * Called when the printer reports not connected; it opens the print flow to connect only if
     * the flag is still set and the device is a normal device, then clears the flag.
     */
    private fun connectPrinterIfNeeded() {
        if(!DeviceIdHelper.isNormalDevice()){
            // Only connect to printers on normal devices
            return
        }

        if(autoConnectPrinter) {
            val appContext=SubWayApplication.getAppContext()
            // Uses the application context rather than the fragment's, and passes an empty
            // PrintCallback, so this screen gets nothing back from the connect attempt.
            PrintActivity.launch(appContext,
                PrintRequest(
                    printAction= PrintAction(),
                    printFlowRequestType = PrintAction2.ConnectToPrinter
                ),object :PrintCallback{})
        }
        // On a normal device this runs whether or not the launch happened, so a second
        // NotConnected status later does not relaunch; on other devices the early return leaves
        // the flag unchanged.
        autoConnectPrinter=false

    }

    /**
     * The tap path for a single item always sends hold as false; handleItemHold builds the same
     * call with hold set to true.
     */
    private fun dispatchItemTap(item: NomeItem) {
        listener?.onItemSelected2(item, kioskViewModel.selectedCategoryId,
            kioskViewModel.getMenu()?.id,  kioskViewModel.tenantId, false, kioskViewModel.items)
    }

    /**
     * Events are delivered on the main thread because the handlers update view model state shown
     * by the UI. If no bus is available, this screen receives no bus events. The subscription is
     * disposed in onDestroyView.
     */
    private fun registerToBus() {
        val mainBus = MainBus.getMainBus()
        mainBus?.let {
            // subscribeOn moves the subscription work to the IO scheduler, while observeOn keeps
            // onBusEvent on the main thread.
            disposables.add(
                it.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { o: Any? -> onBusEvent(o) }
            )
        }
    }


    /**
     * Forwards each change reported by ConnectivityMonitor straight to the view model; this
     * fragment keeps no copy of the state.
     */
    private fun onConnectivityChanged(connected: Boolean) {
        kioskViewModel.setConnected(connected)
    }

    private var refreshPending: Boolean = false  // Whether items should be refreshed once a triggered sync finishes

    // The layouts' own request (the empty menu's) is a sync triggered from this screen too: it goes
    // through SYNC_TRIGGERED, which sets refreshPending before the activity runs the sync.
    private val screenSync = SyncCallback { _, _ -> kioskViewModel.triggerSync() }
    /**
     * One event can match only one of the three type checks, and any other type is ignored.
     */
    private fun onBusEvent(o: Any?) {
        if (o is DataRefreshEvent) {
            // Example: a layout triggers a sync, SYNC_TRIGGERED sets the flag, the activity syncs
            // and posts DataRefreshEvent, the items reload once and the flag clears; a
            // DataRefreshEvent that arrives with no pending sync changes nothing.
            if (refreshPending) {
                AppLogger.logScreenEvent("Finished refreshing...", this.javaClass.simpleName, "")
                kioskViewModel.refreshItems(query = zenraLia.getQuery())
                refreshPending = false
            }
        }

        // Unlike DataRefreshEvent, an item update always reloads the list, using the current
        // shared query.
        if (o is ItemUpdatedEvent) {
            kioskViewModel.refreshItems(query = zenraLia.getQuery())
        }

        if (o is SearchRequestEvent) {
            // Tablets ignore the request; on other devices search becomes visible only when no
            // load is running, and a request made while loading hides it.
            if(!DeviceHelper.isTablet()) {
                kioskViewModel.setSearchVisible(!kioskViewModel.isLoading)
            }
        }
    }

    /**
     * Restarts the host activity without transition animations.
     */
    private fun restartActivity() {
        val intent = activity?.intent
        // The activity's pending transition is set to none both before and after finish.
        activity?.overridePendingTransition(0, 0)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity?.finish()
        activity?.overridePendingTransition(0, 0)
        // Restarts with the same intent that started the activity, so its extras carry over into
        // the new instance.
        intent?.let { startActivity(it) }
    }




    /**
     * Shows a non-cancelable confirmation; the language is saved and the activity restarted only
     * when OK is pressed.
     */
    private fun showLanguageChangedDialog(language:String) {
        AppLogger.logScreenEvent("Language changed to ${LanguageLookup.fromCode(language).name}", this.javaClass.simpleName, "")

        // With no context the builder is null, every following call is skipped, and no dialog
        // appears, so the language stays unchanged.
        val builder: AlertDialog.Builder? =context?.let { AlertDialog.Builder(
            it, StyleIds.MaterialAlertDialogStyle) }
        builder?.setMessage(getString(StringResources2.application_restart_new_language))
        // Back and outside taps cannot dismiss it, so OK is the only way out.
        builder?.setCancelable(false)
        builder?.setPositiveButton(context?.getString(StringResources2.ok),
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->

                kioskViewModel.selectLanguage(language)
                restartActivity()
            })
        builder?.create()?.show()
    }
    /**
     * Input from the layouts arrives untyped; only ItemResult and NomeConfigPresetResult are
     * handled, and a result whose item or preset is null is ignored.
     */
    fun handleItemTap(item:Any?) {

        if(item is ItemResult) {
            item.item?.let {
                // The cached media (the app's cache, as StorageHelper.clearCache clears it) is
                // cleared before the item is handed to the listener. This happens only on a tap,
                // not on a hold.
                activity?.let { AppStorage.clearCachedMedia(it) }
                dispatchItemTap(it)
            }
        } else if(item is NomeConfigPresetResult) {
            item.configPreset?.let {
                listener?.apply {
                    onConfigPresetSelected(
                        categoryId = kioskViewModel.selectedCategoryId,
                        menuId = kioskViewModel.getMenu()?.id,
                        tenantId = kioskViewModel.tenantId,
                        hold = false,
                        preset = it,
                        items = kioskViewModel.items
                    )
                }
            }
        }
    }
    /**
     * Same dispatch as handleItemTap but with hold set to true and without clearing cached media,
     * for both items and presets.
     */
    fun handleItemHold(item:Any?) {

        if(item is ItemResult) {
            item.item?.let {
                listener?.apply {
                    onItemSelected2(
                        item = it,
                        categoryId = kioskViewModel.selectedCategoryId,
                        menuId = kioskViewModel.getMenu()?.id,
                        tenantId = kioskViewModel.tenantId,
                        hold = true,
                        items = kioskViewModel.items
                    )
                }
            }
        } else if(item is NomeConfigPresetResult) {
            item.configPreset?.let {
                listener?.apply {
                    onConfigPresetSelected(
                        categoryId = kioskViewModel.selectedCategoryId,
                        menuId = kioskViewModel.getMenu()?.id,
                        tenantId = kioskViewModel.tenantId,
                        hold = true,
                        preset = it,
                        items = kioskViewModel.items
                    )
                }
            }
        }
    }


    /**
     * The comparison ignores case; for example, "EN" against a current tag of "en" shows no
     * dialog, and a null language shows none either.
     */
    fun switchLanguage(lang: String?, position: Int?) {
        // Prompt to confirm the locale change.
        context?.apply {
            // Only do for valid different language
            if (lang != null
                && !lang.equals(LocaleManager.getNormalizedLanguageTag(this), true)) {
                showLanguageChangedDialog(lang)
            }
        }
        // Dismissed whether or not a dialog was shown.
        popupWindow?.dismiss()
    }

    /**
     * The casts run in a fixed order and the first that fails throws; listeners assigned before it
     * stay set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = activity as KioskFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement KioskFragmentListener")
        }
        try {
            menuDrawerListener = activity as MenuDrawerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MenuDrawerListener")
        }
        try {
            userSessionListener = activity as SessionDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement SessionDialogListener")
        }
        try {
            syncListener = activity as SyncCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement syncListener")
        }
        try {
            scaleChangeListener = activity as ScaleChangeListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ScaleChangeListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looked up in the activity's view hierarchy, so it is null if the activity has no view
        // with that id when the fragment is created.
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // The whole screen is Compose content; no XML layout is inflated here.
        val root = ComposeView(requireContext())
        root.setContent {
            mainTheme{
                Scaffold(
                    floatingActionButton = {
                        if(kioskViewModel.isSearchVisible){
                            // The keyboard button is shown only while search is visible, which
                            // onBusEvent turns on for non-tablet devices.
                            KeyboardInputActionButton {
                                kioskViewModel.toggleKeyboard()
                            }
                        }
                    }

                ) {

                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = Color.White
                    ) {
                        // All three layouts get the same tap, hold, scale and sync handlers; any
                        // other device type renders an empty surface.
                        when (DeviceHelper.getDeviceType()) {
                            DeviceType.Tablet -> {
                                KioskTabletUI(
                                        title = getString(StringResources2.menu),
                                        kioskViewModel = kioskViewModel,
                                        sharedLabelingViewModel = zenraLia,
                                        onItemClick = { a -> handleItemTap(a) },
                                        onItemLongClick = { a -> handleItemHold(a) },
                                        onScaleInfoClicked = {
                                            scaleChangeListener?.onScaleChanged(
                                                scaleViewModel.findDefaultConnectedScale()?.scale
                                            )
                                        },
                                        syncCallback = screenSync
                                    )

                            }

                            DeviceType.Phone -> {
                                KioskMobileUI(
                                    kioskViewModel = kioskViewModel,
                                    sharedLabelingViewModel = zenraLia,
                                    isScreenOn = kioskViewModel.isSearchVisible,
                                    onItemClick = { a -> handleItemTap(a) },
                                    onItemLongClick  = { a -> handleItemHold(a) },
                                    syncListener = screenSync,
                                    onScaleInfoClicked = {
                                        scaleChangeListener?.onScaleChanged(
                                            scaleViewModel.findDefaultConnectedScale()?.scale
                                        )
                                    },

                                )

                            }

                            DeviceType.Phablet -> {
                                KioskPhabletUI(
                                    kioskViewModel = kioskViewModel,
                                    sharedLabelingViewModel = zenraLia,
                                    isScaleEnabled = AppSettings.hasScaleModels(),
                                    onItemClick = { a -> handleItemTap(a) },
                                    onItemLongClick  = { a -> handleItemHold(a) },
                                    syncListener = screenSync,
                                    onScaleInfoClicked = {
                                        scaleChangeListener?.onScaleChanged(
                                            scaleViewModel.findDefaultConnectedScale()?.scale
                                        )
                                    },
                                )
                            }
                            else -> {}
                        }
                    }
                }}
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the container usable, so the subscriptions added again
        // in the next onViewCreated still run.
        disposables.clear()
        printerSettingsViewModel.unsubscribePrinterListener()
        // Set to null after unregistering, so a later onViewCreated creates a fresh monitor.
        connectivityMonitor?.unregister()
        connectivityMonitor = null
    }

    /**
     * Disposes the bus and clock subscriptions. The printer listener subscribed in onViewCreated
     * is released in onDestroyView, once per subscribe, as the repository counts subscribers.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Disposes the container for good once the fragment itself ends.
        disposables.dispose()
        connectivityMonitor?.unregister()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuHost = requireActivity()

        // Tied to the view lifecycle with RESUMED, so the kiosk menu shows only while the view is
        // resumed and is removed when the view is destroyed.
        menuHost?.addMenuProvider(
                object : MenuProvider {
                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                        when (menuItem.itemId) {
                            ResourceIds.action_search -> {

                                // Search is routed through the bus instead of being handled here,
                                // so the bus subscription decides whether to show it.
                                MainBus.getMainBus()?.post(SearchRequestEvent())
                                return true
                            }

                        }
                        // Returning false leaves any other menu item to other handlers.
                        return false
                    }

                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                        menuInflater.inflate(MenuResources.menu_kiosk, menu)


                    }
                },
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
        )
        // The bus subscription starts before the initial refresh below, so a DataRefreshEvent or
        // ItemUpdatedEvent posted during that load is delivered.
        registerToBus()
        printerSettingsViewModel.subscribePrinterListener()

        // Each new view starts with an empty shared query, so the initial refresh and later
        // reloads use no leftover search text.
        zenraLia.clearQuery()

        // The monitor is registered as soon as it is built; its callback reports each connectivity
        // change.
        connectivityMonitor = ConnectivityMonitor(requireContext()) { aBoolean: Boolean -> onConnectivityChanged(aBoolean) }.also { it.register() }

        // Actions are observed with the view lifecycle, so none are handled while the view is
        // gone.
        kioskViewModel.liveData.observe(viewLifecycleOwner) {
            when(it.type) {
                LabelScreenAction.SWITCH_LANGUAGE-> {
                    (it.metaData as? SwitchLanguageMetaData)?.let { m ->
                        switchLanguage(m.language,0)
                    }

                }
                LabelScreenAction.SYNC_TRIGGERED-> {
                    // Set before checking the metadata, so the next DataRefreshEvent reloads items
                    // even when the metadata is of another type and no sync was requested.
                    refreshPending = true
                    (it.metaData as? SyncEventMetaData)?.let { m ->
                      syncListener.onSyncTriggered(m.showProgress
                          ?: true)
                    }
                }
                // Only the menu id from the metadata is passed to the activity.
                LabelScreenAction.BATCH_PRINT-> {
                    (it.metaData as? BatchPrintingMetaData)?.let { m ->
                        listener?.onBatchPrint(m.menuId)
                    }

                }
                else -> {}
            }
        }
        // Any status other than the two not-connected states clears the auto-connect flag; for
        // example, if the first status is Connected, a later NotConnected starts no connect.
        printerSettingsViewModel.getConnectionStatus()
            .observe(viewLifecycleOwner) { s ->
                when (s) {
                    ConnectionState.NotConnected,
                    ConnectionState.NotConnectedNoError -> {
                        connectPrinterIfNeeded()
                    }

                    else -> {
                        // Once a printer has shown any other status, auto-connect is dropped for
                        // this fragment instance.
                        autoConnectPrinter = false
                    }
                }
            }

        // Set initial data
        kioskViewModel.refreshItems( true)

        // startWith(0L) makes the first tick come right away, followed by one every 60000 ms,
        // which is one minute.
        val mObservable =
        Observable.interval(60000, TimeUnit.MILLISECONDS)
            .startWith(0L) // Execute immediately
            .observeOn(AndroidSchedulers.mainThread())
        // The tick value is ignored; each tick formats the current time in the default locale into
        // the clock text.
        disposables.add(mObservable.subscribe { elapsedTime: Long ->
            kioskViewModel.setClockText(formatDateTimeWithLog(Calendar.getInstance(
                Locale.getDefault()).time))
        })
    }

}
