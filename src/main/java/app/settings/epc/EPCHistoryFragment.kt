/*
 * Shows a day-by-day list of EPC records in Compose inside a Fragment, with separate tablet and
 * phone layouts, and lets the user email a CSV export of the records. onCreate builds the view
 * model from the app database. onCreateView collects the paged, grouped data and the selected date
 * from it and forwards day navigation, status filter, search and pull-to-refresh back to it.
 * onViewCreated adds an overflow menu whose search item posts a SearchRequestEvent to MainBus, and
 * subscribes to that bus so that such an event toggles the phone search field. The export cache is
 * cleared both when the fragment is created and when it is destroyed.
 */
package app.settings.epc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.repository.EpcDisplayRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.toLocalDate2
import com.bridabex.goops.viewmodel.EPCDataViewModel
import app.bus.MainBus
import app.email.EmailDialogFragment
import app.events.SearchRequestEvent
import app.viewmodel.factory.EPCDataViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date

class EPCHistoryFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments, so callers need no Bundle setup.
         */
        fun newFragment(): EPCHistoryFragment = EPCHistoryFragment()
    }

    /**
     * Assigned in onCreate only inside the non-null context block; every later use assumes that
     * assignment happened.
     */
    private lateinit var epcDataViewModel: EPCDataViewModel

    /**
     * Nullable because the activity may be null or may not contain a view with that id.
     */
    private var toolbar: AppToolbar? = null

    private lateinit var menuHost: MenuHost

    /**
     * Held as Compose state so that flipping it recomposes the phone screen through searchEnabled;
     * it changes only in onBusEvent, and only on phones.
     */
    private var expanded by mutableStateOf(false)

    /**
     * Holds the bus subscription; onDestroyView clears it and onDestroy disposes it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs the view model export and hands the result to csvFileCallback only when a file was
     * produced; a null file shows an error dialog instead, so the callback never receives null
     * from here.
     */
    fun requestEpcExport(csvFileCallback: (File?, Date) -> Unit) {
        epcDataViewModel.exportEPCReport { csvFile, date ->
            if (csvFile == null) {
                // requireContext throws IllegalStateException if the export result arrives after
                // the fragment has detached.
                AlertDialog.Builder(requireContext())
                    .setTitle(StringResources2.str_error)
                    .setMessage(StringResources2.epc_export_empty_message)
                    .setNegativeButton(StringResources2.ok, null)
                    .show()
            } else {
                csvFileCallback(csvFile, date)
            }
        }
    }

    private fun registerToBus() {
        // If getMainBus returns null, the safe-call chain yields null and no subscription is
        // added. Events are delivered on the main thread, which is where the Compose state in
        // onBusEvent is written.
        val disposable = MainBus.getMainBus()
                ?.observeEvents()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { onBusEvent(it) }
        disposable?.let { disposables.add(it) }
    }

    /**
     * Every event other than SearchRequestEvent is ignored.
     */
    private fun onBusEvent(e: Any?) {
        when (e) {
            is SearchRequestEvent -> {
                // Each event flips the flag on phones: the first event turns false to true, the
                // second turns it back to false. On tablets it stays unchanged, and the tablet
                // screen does not read it.
                if (SubWayApplication.isTablet.not()) {
                    expanded = expanded.not()
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = activity?.findViewById(ResourceIds.myToolbarView)

        context?.apply {
            // The repository and the factory both use the database returned for this same context.
            val epcDisplayRepository = EpcDisplayRepository(AppDatabase.getAppDatabase(this))

            val viewModelFactory = EPCDataViewModelFactory(
                    AppDatabase.getAppDatabase(this),
                    epcDisplayRepository)

            // Scoped to the fragment, so get returns the existing view model after a configuration
            // change instead of building a new one.
            epcDataViewModel = ViewModelProvider(this@EPCHistoryFragment, viewModelFactory).get(EPCDataViewModel::class.java)
        }

        // Runs on every creation, including re-creation, so no stale export is carried over.
        epcDataViewModel.clearExportCache()
    }

    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new ComposeView is built each time the view is created; its content reads the view
        // model set in onCreate.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            mainTheme {
                Scaffold(
                    floatingActionButton = {
                        if (!SubWayApplication.isTablet) {
                            // The FAB appears only on phones and is given the root view of this
                            // ComposeView.
                            PagedMenuFAB(paddingValues = PaddingValues(0.dp), 0.dp, 0.dp, fabClick = {}, composeView.getRootView())
                        }
                    },
                    content = { padding ->
                        Surface (
                            modifier = Modifier
                                .fillMaxSize(),
                            color = Color.White
                        ) {
                            // Collected during composition, so new pages or a changed day, filter
                            // or query recompose the list.
                            val pagedData = epcDataViewModel.groupedEpcDataFlow.collectAsLazyPagingItems()
                            // Collection pauses while the view lifecycle is below STARTED.
                            val selectedDate = epcDataViewModel.selectedDateFlow.collectAsStateWithLifecycle()
                            // Both layouts receive the same data and callbacks; only the phone
                            // layout also gets searchEnabled.
                            if (SubWayApplication.isTablet)
                                TabletScreen(
                                    isRefreshing = epcDataViewModel.exporting.value,              // ✅ observed state
                                    isPullRefreshEnabled = epcDataViewModel.exportIdle.value,
                                    selectedDate = epcDataViewModel.formatDateLabel(LocalContext.current, selectedDate.value),
                                    epcDataItems = pagedData,
                                    onPreviousCLicked = {
                                        AppLogger.logScreenEvent("Click on previous day [layoutPreviousDay]", EPCHistoryFragment::class.java.simpleName, "")
                                        epcDataViewModel.previousDay(composeView.context)
                                    },
                                    onNextClicked = {
                                        AppLogger.logScreenEvent("Click on next day [layoutNextDay]", EPCHistoryFragment::class.java.simpleName, "")
                                        epcDataViewModel.nextDay(composeView.context)
                                    },
                                    onStatusSelected = { epcDataViewModel.setFilterType(it) },
                                    onSearchQuery = { epcDataViewModel.setSearchQuery(it) },
                                    onPullToRefresh = {
                                        epcDataViewModel.startExport(composeView.context)
                                    }
                                )
                            else
                                EpcMobileListScreen(
                                    isRefreshing = epcDataViewModel.exporting.value,
                                    pullEnabled = epcDataViewModel.exportIdle.value,
                                    selectedDate = epcDataViewModel.formatDateLabel(LocalContext.current, selectedDate.value),
                                    epcDataItems = pagedData,
                                    searchEnabled = expanded,
                                    onPreviousCLicked = {
                                        AppLogger.logScreenEvent("Click on previous day [layoutPreviousDay]", EPCHistoryFragment::class.java.simpleName, "")
                                        epcDataViewModel.previousDay(composeView.context)
                                    },
                                    onNextClicked = {
                                        AppLogger.logScreenEvent("Click on next day [layoutNextDay]", EPCHistoryFragment::class.java.simpleName, "")
                                        epcDataViewModel.nextDay(composeView.context)
                                    },
                                    onStatusSelected = { epcDataViewModel.setFilterType(it) },
                                    onSearchQuery = { epcDataViewModel.setSearchQuery(it) },
                                    onPullToRefresh = {
                                        epcDataViewModel.startExport(composeView.context)
                                    },
                                )
                        }
                    }
                )
            }
        }
        // The Compose content is built here, while the menu and bus subscription are attached
        // later in onViewCreated.
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so the subscription added by the
        // next onViewCreated stays active.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the export cache a second time so nothing is left once the fragment is gone.
        epcDataViewModel.clearExportCache()
        disposables.dispose()
    }


    //////////////////// OVERFLOW MENU Start
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hosting activity acts as the MenuHost for this fragment's menu items.
        menuHost = requireActivity()
        // Tied to viewLifecycleOwner at RESUMED, so the items appear only while the view is
        // resumed and are removed when the view is destroyed.
        menuHost.addMenuProvider(
            object : MenuProvider {

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(MenuResources.menu_epc, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {

                        ResourceIds.action_email_epc -> {
                            // The callback runs asynchronously, after the export completes.
                            requestEpcExport { csvFile, date ->
                                if (csvFile != null) {
                                    val localDate = date.toLocalDate2()
                                    val dateString = localDate.toString()
                                    // The subject is filled with String.format on the resource
                                    // text, while the body passes dateString to getString as a
                                    // format argument; both insert the same date.
                                    val subject = getString(StringResources2.epc_report_export_subject_line).format(dateString)
                                    val body = getString(StringResources2.epc_export_email_body, dateString)
                                    // Shown through childFragmentManager so the dialog belongs to
                                    // this fragment.
                                    EmailDialogFragment
                                        .newInstance(
                                            listOf(csvFile.absolutePath),
                                            EmailDialogFragment.EmailType.EPCReport,
                                            subject = subject,
                                            body = body
                                        )
                                        .show(childFragmentManager, EmailDialogFragment::class.simpleName)
                                }
                            }
                            // Returns true at once, before the export has finished.
                            true
                        }

                        ResourceIds.action_search -> {
                            // If the bus is null the post is skipped, but the item is still
                            // reported as handled.
                            MainBus.getMainBus()?.post(SearchRequestEvent())
                            true
                        }

                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // Subscriptions added here are held until onDestroyView clears them. Once disposables is disposed,
        // CompositeDisposable disposes anything added later straight away.
        registerToBus()
    }
    //////////////////// OVERFLOW MENU End
}
