/*
 * Shows a report picker as Compose content inside a fragment and passes the chosen store config
 * and report to the host activity, which must implement ProductionReportPickerListener. The view
 * model is built in onCreate only when InventoryModule.getInstance() returns a module, so the
 * content can receive null. onViewCreated adds a toolbar menu tied to the view lifecycle and
 * subscribes to MainBus. A search action posts a SearchRequestEvent that comes back through the
 * bus and, on phones, flips isRefreshing, which recomposes the content. Bus subscriptions are
 * cleared with the view and disposed with the fragment, which then tells the listener the picker
 * closed.
 */
package com.bridabex.goops.views.fragments.brirobex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.bus.MainBus
import app.events.SearchRequestEvent
import app.inventory.factory.BriroBexReportPickerViewModelFactory
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.subventory.main.BaseFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment.ProductionReportPickerListener
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportPickerViewModel
import dailyproductionui.BriroBexReportPickerMobileContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BriroBexReportMobileLocationFragment : BaseFragment() {

    private var viewModel: BriroBexReportPickerViewModel? = null
    lateinit var productionReportPickerListener: ProductionReportPickerListener
    private var toolbar: AppToolbar? = null
    private var menuHost: MenuHost? = null
    /**
     * Backing isRefreshing with Compose state means the read inside setContent is tracked, so each
     * write recomposes the picker content.
     */
    private val refreshState = mutableStateOf(false)
    private var isRefreshing: Boolean
        get() = refreshState.value
        private set(value) { refreshState.value = value }

    /**
     * Clearing this in onDestroyView lets it take new subscriptions when the view is recreated,
     * while dispose in onDestroy ends it for good.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is rethrown with a message naming the activity, so a wrong host fails at
        // attach time rather than on the first selection.
        productionReportPickerListener = try {
            activity as ProductionReportPickerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ProductionReportPickerListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)
        toolbar?.applyLightStyle()
        // When the module is null, viewModel stays null and the content gets no view model.
        InventoryModule.getInstance()?.let { module ->
            val pickerViewModel by viewModels<BriroBexReportPickerViewModel> {
                BriroBexReportPickerViewModelFactory(module)
            }
            viewModel = pickerViewModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val root = ComposeView(context)
        root.setContent {
            mainTheme {
                Scaffold(
                    floatingActionButton = {},
                ) {
                    Surface(
                        Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        BriroBexReportPickerMobileContent(
                            viewModel = viewModel,
                            selectLocation = { storeConfig, briroBexReport ->
                                productionReportPickerListener.onReportSelected(storeConfig, briroBexReport)
                            },
                            isRefreshing = isRefreshing,
                            onPullToRefresh = {},
                        )
                    }
                }
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rather than disposing keeps the container usable for the registerToBus call
        // that follows a recreated view.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // This runs after the subscriptions are disposed, once for each destruction of the
        // fragment.
        productionReportPickerListener.onPickerClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuHost = requireActivity() as? MenuHost

        // Because the provider is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed, so recreating the view does not stack up providers. The menu is shown only
        // while the fragment is RESUMED.
        menuHost?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuResources.menu_daily_production_mobile_location, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
            }

            // Returning false for other ids lets other menu providers or the activity handle them.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    ResourceIds.action_go_to_reports -> {
                        productionReportPickerListener.onReportsPicked()
                        true
                    }
                    ResourceIds.action_search -> {
                        // Nothing changes here directly; the event reaches the subscriber in
                        // registerToBus, including this fragment's own subscriber.
                        MainBus.getMainBus()?.post(SearchRequestEvent())
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Runs on every view creation, matching the clear in onDestroyView.
        registerToBus()
    }

    private fun registerToBus() {
        MainBus.getMainBus()?.let { bus ->
            disposables.add(
                bus.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { obj ->
                        // On phones a search request toggles the state shown by the picker
                        if (obj is SearchRequestEvent && !SubWayApplication.isTablet) {
                            // Each search event inverts the flag: the first turns false into true,
                            // and a second turns it back to false. On tablets the flag stays
                            // unchanged.
                            isRefreshing = !isRefreshing
                        }
                    }
            )
        }
    }

    companion object
}
