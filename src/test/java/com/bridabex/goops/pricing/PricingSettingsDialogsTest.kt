package com.bridabex.goops.pricing

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.lanvetia.LanveTiaHub
import app.logging3.PricingLogger
import app.portal.events.EventChannel
import app.pricing2.PricingMode
import app.pricing2.ScanMode
import app.pricing3.PricingViewModelFactory
import app.printers.DeviceCallback
import app.printers.PrinterStatusListener
import app.solravik.LanveTiaWorkflowFactory
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.start.root
import com.bridabex.goops.pricing.layout.home.FormatsAndPrintModesRightPanel
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.pricing.viewmodel.PricingSelectionViewModel
import com.bridabex.goops.pricing.viewmodel.PricingViewModel
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.LanveTiaWorkflowsListViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.ScanViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pricing.printmode.PricingPrintModeMobile
import theme2.ZYTheme

/** The pricing screen's date-scheme and print-mode screens: what is chosen there is what the scan-print workflow runs with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PricingSettingsDialogsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
    private lateinit var workflow: PricingWorkflowViewModel
    private lateinit var pricing: PricingViewModel

    /** The pricing screen's side of the date-scheme dialog, as PricingFragment.notifyChange does it. */
    class PricingScreen(private val pricing: PricingViewModel) : Fragment(), DeviceCallback {
        override fun notifyChange(pricingMode: PricingMode) = pricing.setPrintSettings(pricingMode)
    }

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        SubWayApplication.isTablet = false
        // What the app's start sets up for the settings the print-mode screen reads.
        startAppPieces(context)
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, com.bridabex.goops.repository.SettingsRepository(AppDatabase.getAppDatabase(context).agendaDao()))
        // A store that restricts prices by start date and lets labels be printed before it: the date scheme can be chosen.
        SettingsRepository.saveSettings(listOf(NomeSettings("pricingSchemeId", value = "2"), NomeSettings("allowPrintingBefore", value = "true")))
        SettingsRepository.clearSettingsCache()
        // The pricing hub as a licensed store's pricing screen finds it (the tests begin behind the licence check).
        LanveTiaHub.initialize(context, PricingLogger())
        workflow = PricingWorkflowViewModel()
        // As the pricing screen starts: its model, then the scan-print model over the shared workflow model.
        pricing = ViewModelProvider(owner, viewModelFactory {
            initializer { PricingViewModel(PricingRepository(context), PrinterConnectionStatusRepository(context), EventChannel()) }
        })[PricingViewModel::class.java]
        pricing.initialize(workflow)
        ViewModelProvider(owner, PricingViewModelFactory(LanveTiaHub.getInstance()!!, workflow))[ScanViewModel::class.java]
    }

    @After
    fun tearDown() {
        owner.viewModelStore.clear()
        LanveTiaHub.reset()
        AppDatabase.getAppDatabase(context).clearAllTables()
        SettingsRepository.clearSettingsCache()
        SubWayApplication.isTablet = true
        SubWayApplication.appContext = null
    }

    @Test
    fun theChosenDateSchemeIsTheOneTheWorkflowPricesBy() {
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CURRENT_PRICING", workflow.workflowStateFlow.value.pricingDateSchemeConfig?.value)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = PricingScreen(pricing)
        host.supportFragmentManager.beginTransaction().add(screen, "pricing").commitNow()

        PricingDateSchemeDialogFragment.newInstance(pricing.printSettings).show(screen.childFragmentManager, "scheme")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.childFragmentManager.findFragmentByTag("scheme") as PricingDateSchemeDialogFragment
        click(dialog.requireView(), context.getString(R.string.future_pricing))
        click(dialog.requireView(), context.getString(R.string.done))

        assertEquals(PricingMode.Future, pricing.printSettings)
        assertEquals("FUTURE_PRICING", workflow.workflowStateFlow.value.pricingDateSchemeConfig?.value)
        assertNull(screen.childFragmentManager.findFragmentByTag("scheme"))
    }

    @Test
    fun theChosenPrintModeSelectsTheWorkflowScansRunThrough() {
        // The store's synced workflows, one a print mode, as the pricing screen hands them to the workflow list.
        val synced = ScanMode.entries.map { LanveTiaWorkflowFactory.createDefinition().copy(id = it.label, name = it.label) }
        val hub = LanveTiaHub.getInstance()!!
        ViewModelProvider(owner)[LanveTiaWorkflowsListViewModel::class.java].initialize(hub.loggingProvider, hub.workflowRepository, synced, workflow)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ScanMode.LanveTiaScan.label, workflow.workflowStateFlow.value.selectedWorkflow)

        // The print-mode screen as PricingPrintModeDialogFragment shows it: Done hands the selection to the workflow model.
        val selection = PricingSelectionViewModel().apply { syncFromSharedPricingViewModel(workflow) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setContent { PricingPrintModeMobile({}, { workflow.setPrintMode(selection.selection) }, selection, workflow) }
        shadowOf(Looper.getMainLooper()).idle()
        val content = host.findViewById<View>(android.R.id.content)
        click(content, context.getString(R.string.scan_quantity_print))
        click(content, context.getString(R.string.done))

        assertEquals(ScanMode.ScanQuantityPrint, workflow.selectedPrintModeFlow.value)
        assertEquals(ScanMode.ScanQuantityPrint.label, workflow.workflowStateFlow.value.selectedWorkflow)
    }

    /** The print-after-scan switch shows what the selected print mode's workflow does, and a tap changes what it does. */
    @Test
    fun thePrintAfterScanSwitchShowsTheWorkflowsSettingAndChangesIt() {
        // A store's synced scan-print workflows: only the scan-quantity-print one prints right after a scan.
        val synced = ScanMode.entries.map { mode ->
            LanveTiaWorkflowFactory.createDefinition().let { definition ->
                definition.copy(id = mode.label, name = mode.label, variables = definition.variables?.map {
                    if (it.name == "PrintAfterScan") it.copy(value = (mode == ScanMode.ScanQuantityPrint).toString()) else it
                })
            }
        }
        val hub = LanveTiaHub.getInstance()!!
        ViewModelProvider(owner)[LanveTiaWorkflowsListViewModel::class.java].initialize(hub.loggingProvider, hub.workflowRepository, synced, workflow)
        shadowOf(Looper.getMainLooper()).idle()

        // The tablet pricing screen's settings panel, as PricingTabletUI shows it, in the colours the app's start sets up
        // (SubWayApplication: its theme, then the schemes read from it).
        context.setTheme(R.style.Default)
        ZYTheme.initSchemes(context)
        val printers = object : PrinterStatusListener {
            override fun onInitialized() {}
            override fun onUpdate() {}
            override fun onConnect() {}
            override fun onFinish() {}
        }
        fun open() = Robolectric.buildActivity(FragmentActivity::class.java).setup().also {
            it.get().setContent { FormatsAndPrintModesRightPanel(pricing, workflow, printers, workflow.workflowStateFlow.collectAsState()) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        var host = open()
        fun switch(node: SemanticsNode = root(host.get().findViewById(android.R.id.content))!!.semanticsOwner.rootSemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null) node else node.children.firstNotNullOfOrNull { switch(it) }

        assertEquals(ToggleableState.Off, switch()!!.config[SemanticsProperties.ToggleableState])
        assertEquals(false, workflow.workflowStateFlow.value.printAfterScanConfig?.isChecked)

        // The panel is left, scan-quantity-print is chosen, and the panel is opened again.
        host.pause().stop().destroy()
        workflow.setPrintMode(ScanMode.ScanQuantityPrint)
        shadowOf(Looper.getMainLooper()).idle()
        host = open()
        assertEquals(ToggleableState.On, switch()!!.config[SemanticsProperties.ToggleableState])

        // A tap turns it off: the workflow no longer prints after a scan.
        switch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, workflow.workflowStateFlow.value.printAfterScanConfig?.isChecked)
    }
}
