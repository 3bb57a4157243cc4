package com.bridabex.goops.pricing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.print.queue.PrintQueue
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.database.entity.sync.ModuleConfiguration
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.labelling.Gallery
import com.bridabex.goops.manager.ModuleRegistry
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.start.root
import com.bridabex.goops.subventory.utilities.TokenStore
import app.bus.MainBus
import events.ConfigLoader
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.google.gson.Gson
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch

/**
 * Pricing as a store terminal's user runs it: the licensed store's pricing tile on home, the label format chosen in
 * the format dialog, then barcodes scanned into the search field run the scan-print workflow to the file printer.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class], qualifiers = "w1280dp-h800dp-xlarge-land")
class PricingScanToLabelTest {

    companion object {
        /** What reached the end of the uncaught-exception chain on any thread (there, with no handler, Crashlytics ends the process). */
        val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

        /** Before the app starts: the crash handlers that the app installs pass an uncaught exception on to this one, which keeps it for the test. */
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() {
            StartHost.answerOnTheMainThread()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        Gallery.saved.delete()
        TokenStore.clearSubventoryToken(context)
        StartHost.endAppStart()
        uncaught.firstOrNull()?.let { throw AssertionError("uncaught on a worker thread", it) }
    }

    private fun product(key: String, caption: String, barcode: String, price: Float) = PricingProduct(key = key, caption = caption,
        barcode = barcode, isRemoved = false, prices = mutableListOf(PricingPrice(currentPrice = price, currencyId = "USD")))

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun scannedProductsArePrintedInTheChosenFormatAndAnUnknownBarcodeIsNot() {
        // The store's licence with pricing on (and custom labels coming soon, so home shows its grid), as the
        // configuration sync stores it.
        SubWayApplication.setCurrentStoreNumbers("4711", "4711")
        LicensingInfo.storeLicenseInfoFromApi(context, LicensingModuleConfiguration(pricing = true,
            customLabels = ModuleConfiguration(enabled = false, comingSoon = true)))
        await { LicensingInfo.getLicenses(context)?.pricing }
        // An operator is signed in, as the store asks before labels print.
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        val pricing = PricingGate.getPricingSession()!!
        val stored = CountDownLatch(1)
        pricing.scanJobRepository.insertProducts(listOf(product("oat", "Oat Bar", "20481", 3.45f),
            product("tea", "Mint Tea", "20493", 12.80f))) { stored.countDown() }
        await { true.takeIf { stored.count == 0L } }
        val price = LabelItemModel(type = "RetailProduct.currentPrice", xPos = 10, yPos = 10, width = 1.5, height = 0.5, fontSize = 12f)
        pricing.printJobRepository.insertLabelTemplate(PricingLabelTemplate(key = "shelf", name = "shelf", isRemoved = false,
            json = Gson().toJson(LabelTemplateModel(size = LabelSizeModel("2", "1", "in"), elements = arrayListOf(price)))))
        AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(OpsPrinterDevice.newEmulatorOpsPrinterDevice())
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)

        // the store's session token, as its sign-in saves it
        TokenStore.loadSubventoryToken(context).saveSubventoryToken(context, "store-token")
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        idle()
        while (shadowOf(main).nextStartedActivity != null) Unit
        var syncsAskedFor = 0
        val events = MainBus.instance!!.observeEvents().subscribe { if (it is ConfigLoader) syncsAskedFor++ }
        fun syncing() = ShadowDialog.getShownDialogs().any { it.isShowing && main.getString(R.string.syncing_data) in StartHost.laidOutTexts(it.window!!.decorView) }
        // Home builds its grid once the portal has answered its licensing request (here: no portal answers).
        Touch.tap(await { tile(main.window.decorView, ModuleRegistry.getModuleName(30)) })
        val screen = await { pricingScreen(main.supportFragmentManager.fragments) }
        // With no workflow synced yet the screen asks for a sync: without the portal's tokens none runs, and "Syncing
        // data" closes at once.
        await { true.takeIf { syncsAskedFor > 0 && !syncing() } }
        events.dispose()
        assertEquals(1, syncsAskedFor)

        // The settings take the loading spinner's place once the workflows are read; a frame lays them out. The Formats
        // row opens the format dialog, which lists the store's templates; Done keeps the one tapped.
        root(screen)!!.measureAndLayoutForTest()
        Touch.tap(screen, main.getString(R.string.formats))
        val formats = await { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { "shelf" in root(it)?.let { r -> composeTexts(r.semanticsOwner.rootSemanticsNode) }.orEmpty() } }
        click(formats, "shelf")
        click(formats, main.getString(R.string.done))

        assertEquals("3.45", scan(main, screen, "20481"))
        assertEquals("12.80", scan(main, screen, "20493"))

        // A barcode the store has no product for shows the not-found message and prints nothing.
        search(screen, "99999")
        await { composeTexts(root(screen)!!.semanticsOwner.rootSemanticsNode).takeIf { main.getString(R.string.item_not_found) in it } }
        assertNull(shadowOf(main).nextStartedActivity ?: shadowOf(context).nextStartedActivity)
        assertNull(PrintQueue.dequeue())
    }

    /** Scans the barcode into the search field; the label the print flow's activity then prints on the file printer: its price text. */
    private fun scan(main: Activity, screen: View, barcode: String): String? {
        Gallery.saved.delete()
        search(screen, barcode)
        val started = await { shadowOf(main).nextStartedActivity ?: shadowOf(context).nextStartedActivity }
        assertEquals(PrintActivity::class.java.name, started.component?.className)
        val request = PrintQueue.dequeue()!!.also { PrintQueue.enqueue(it) }
        Robolectric.buildActivity(PrintActivity::class.java, started).setup()
        idle()
        assertTrue("nothing reached the file printer", Gallery.saved.exists())
        assertEquals("shelf", request.originalBox.labelTemplateId)
        return request.originalBox.labelTemplate?.elements?.single()?.value
    }

    /** Types the barcode into the search field and submits it, as the scanner's keystrokes do. */
    private fun search(screen: View, barcode: String) {
        fun field() = find(root(screen)!!.semanticsOwner.rootSemanticsNode) { it.config.getOrNull(SemanticsActions.SetText) != null }!!
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(barcode))
        idle()
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
    }

    /** The home grid's tile that shows the text. */
    private fun tile(view: View, text: String): View? {
        fun shows(v: View): Boolean = (v as? TextView)?.text?.toString() == text || (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { shows(g.getChildAt(it)) } } == true
        return if (view.parent is RecyclerView && shows(view)) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tile(g.getChildAt(it), text) } }
    }

    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }

    private fun pricingScreen(fragments: List<Fragment>): View? =
        fragments.firstNotNullOfOrNull { (it as? PricingFragment)?.view ?: pricingScreen(it.childFragmentManager.fragments) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The workflow runs its expressions off the main thread: the main looper is run until the value comes. */
    private fun <T> await(find: () -> T?): T {
        repeat(500) {
            idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        error("nothing came")
    }
}
