package com.bridabex.goops.views.fragments

import android.app.Application
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.callbacks.SessionDialogListener
import app.model.Record
import app.model.Store2
import app.print.queue.PrintQueue
import app.printflow.factory.PrinterSettingsViewModelFactory
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.labelling.Gallery
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.Category
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import com.bridabex.goops.subventory.realm.pojos.Store
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.TextParcelable
import io.realm.Realm
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Prepping: a prep label printed from the prepping screen, opened for a schedule as the main screen opens it: a tap on
 * an item's print button starts the print flow, which draws the item's label on the file printer; its fields carry the
 * item's name, its prep and discard times and the operator.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreppingLabelPrintTest {

    /** The main screen's parts the prepping screen asks its activity for, and its printer settings, as BluetoothPrinterActivity makes them. */
    class Host : FragmentActivity(), PreppingFragment.PreppingListener, SessionDialogListener {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            ViewModelProvider(this, PrinterSettingsViewModelFactory(SubWayApplication.getAppContext(),
                SubWayApplication.getPrinterConnectionStatusRepository())).get(PrinterSettingsViewModel::class.java)
        }
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onDismiss3() {}
        override fun onCountChanged(count: Int) {}
        override fun hasPendingSession() = false
        override fun canOpenSession(clubId: String?) = false
        override fun showSessionDialog(actionCallback: (() -> Unit)?) {}
        override fun onClose2() {}
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: Host

    @Before
    fun setUp() {
        Realm.init(context)
        // the file printer, which saves each label it prints in the gallery, set up as the prepping labels' printer
        AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(OpsPrinterDevice.newEmulatorOpsPrinterDevice().apply {
            trays.first().isDefaultForPrepping = true
        })
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        storeTheSlicedTomato(context)
        // the store's products configuration, as the portal sync stores it
        AppDatabase.getAppDatabase(context).preppingProductsConfigurationDao().insertPreppingProductsConfiguration(
            PreppingProductsConfiguration().apply { key = "config-1"; rawJson = "[]"; storeNumber = "1234" })
    }

    @After
    fun tearDown() {
        listOf(Store::class.java, Product::class.java, ProductMeasure::class.java, Record::class.java, Store2::class.java).forEach { RealmService.getInstance().deleteAll(it) }
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        Gallery.saved.delete()
        StartHost.endAppStart()
    }

    /** Opens the prepping (or thawing) screen for a schedule of Sliced Tomato and returns its laid-out list. */
    private fun openSchedule(activity: String = "Prepping"): RecyclerView {
        val schedule = PreppingThawingScheduleModel().apply {
            this.activity = activity; type = "Lunch"; time = "9:00 AM"; date = "1"; uniqueId = "lunch-prep"
            products = mapOf("tomato" to 2)
        }
        val prepTime = Calendar.getInstance()
        // As SubOpsMainActivity.openPreppingSchedule opens the screen.
        val screen = PreppingFragment().apply {
            arguments = Bundle().apply {
                putString("PREPPING_IDENTIFIER", activity)
                putParcelable("PREPPING_THAWING_SCHEDULE_KEY", schedule)
                putLong("preppingTime", prepTime.timeInMillis)
                putParcelable("scheduleStatus", TextParcelable(PreppingStatus.Start.label))
            }
        }
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // the schedule's items are stored off the main thread, then listed
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        Waits.until { (list.adapter?.itemCount ?: 0) > 0 }
        // the window lays the list out, as the screen shows it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return list
    }

    /**
     * As a row's print button prints: the print flow's activity the screen started prints the queued label on the file
     * printer; the label's fields as drawn, and the PNG the printer saved.
     */
    private fun printRow(row: View): Pair<PrintableBox, Bitmap> {
        while (PrintQueue.dequeue() != null) Unit
        Touch.tap(row.findViewById(R.id.layoutPrinter))
        val started = shadowOf(context).nextStartedActivity
        assertEquals(PrintActivity::class.java.name, started.component?.className)
        val box = PrintQueue.dequeue()!!.also { PrintQueue.enqueue(it) }.originalBox
        Robolectric.buildActivity(PrintActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val png = Gallery.saved.takeIf { it.exists() }?.readBytes()
        assertNotNull("nothing reached the printer", png)
        return box to BitmapFactory.decodeByteArray(png, 0, png!!.size)
    }

    private fun darkPixels(bitmap: Bitmap) = (0 until bitmap.width).sumOf { x ->
        (0 until bitmap.height).count { y -> bitmap.getPixel(x, y).let { Color.alpha(it) > 128 && Color.red(it) < 100 } }
    }

    /**
     * Prints Sliced Tomato's row on the [activity] screen and checks the label: its name, [done] at the print time,
     * its discard time [hours] later and the operator, drawn on the printed label.
     */
    private fun assertPrintedLabel(activity: String, done: String, hours: Long) {
        // the list shown alphabetically, as the screen's display switch leaves it
        AppSettings.setPrepThawAlphabeticalOrder(true)
        val row = openSchedule(activity).getChildAt(0)
        assertEquals("Sliced Tomato", row.findViewById<TextView>(R.id.product).text.toString())

        val (box, label) = printRow(row)

        val fields = box.labelTemplate!!.elements!!.associate { it.type to it.value }
        val shown = SimpleDateFormat("MM/dd/yy hh:mm a", Locale.US)
        assertEquals("Sliced Tomato", fields["name"])
        assertEquals(done, fields["PreppingThawing.preppedThawedKey"])
        assertEquals(shown.format(box.printingTime), fields["PreppingThawing.preppedThawedValue"])
        assertEquals("Discard", fields["PreppingThawing.firstDateKey"])
        assertEquals(shown.format(Date(box.printingTime.time + hours * 3600_000L)), fields["PreppingThawing.firstDateValue"])
        assertEquals("Ann Lee", fields["PreppingThawing.employeeValue"])
        assertTrue("no text drawn", darkPixels(label) > 200)
    }

    @Test
    fun thePrintedPrepLabelCarriesTheItemsNameItsPrepAndDiscardTimesAndTheOperator() = assertPrintedLabel("Prepping", "Prepped", 4)

    @Test
    fun thePrintedThawLabelCarriesTheItemsNameItsThawAndDiscardTimesAndTheOperator() = assertPrintedLabel("Thawing", "Thawed", 12)

    @Test
    fun withTheDisplaySettingUnsetTheScheduledItemIsListedUnderItsCategory() {
        val group = openSchedule().getChildAt(0)
        val vegetables = context.resources.getStringArray(R.array.category_types)[0]
        assertEquals(vegetables, group.findViewById<TextView>(R.id.category).text.toString())
        val row = group.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals("Sliced Tomato", row.findViewById<TextView>(R.id.product).text.toString())
    }


    /**
     * A row's preview: the print flow draws the label and the preview shows it (the drawn bitmap was recycled by the
     * print step before the preview drew it); its Print prints the label on the file printer.
     */
    @Test
    fun aRowsPreviewShowsTheLabelAndItsPrintPrintsIt() {
        AppSettings.setPrepThawAlphabeticalOrder(true)
        val row = openSchedule().getChildAt(0)
        while (PrintQueue.dequeue() != null) Unit
        Touch.tap(row.findViewById(R.id.printPreviewImageView))
        Robolectric.buildActivity(PrintActivity::class.java, shadowOf(context).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val preview = host.supportFragmentManager.fragments.filterIsInstance<LabelPreviewDialogFragment2>().single()
        val image = (preview.requireView().findViewById<ImageView>(R.id.labelPreviewImageView).drawable as BitmapDrawable).bitmap
        assertTrue("no label drawn in the preview", darkPixels(image) > 200)
        // Save and Save to gallery read apart: their words keep a gap as the window lays them out
        val save = preview.requireView().findViewById<TextView>(R.id.rightActionButton)
        val gallery = preview.requireView().findViewById<TextView>(R.id.savePhoto)
        val gap = gallery.left + gallery.totalPaddingLeft - (save.left + save.totalPaddingLeft + save.layout.getLineRight(0))
        assertTrue("\"${save.text}\" and \"${gallery.text}\" ${gap}px apart", save.isShown && gap >= 8 * context.resources.displayMetrics.density)
        // the preview's window, drawn alone, covers the screen below: no pixel of it lets the list show through
        val window = preview.dialog!!.window!!.decorView
        val shown = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        assertTrue("the prepping list shows through the preview", (0 until shown.width step 4).all { x -> (0 until shown.height step 4).all { y -> Color.alpha(shown.getPixel(x, y)) == 255 } })

        Touch.tap(preview.requireView().findViewById(R.id.labelPreviewPrint))
        val started = shadowOf(context).nextStartedActivity
        assertEquals(PrintActivity::class.java.name, started.component?.className)
        Robolectric.buildActivity(PrintActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("nothing reached the printer", Gallery.saved.exists())
    }
}

/**
 * Store 1234's Sliced Tomato (prepped and thawed labels, a pan measure) in its Vegetables category, the category record and
 * the store the app signed in to, kept in the realm as the store's sync keeps them.
 */
internal fun storeTheSlicedTomato(context: Application) {
    val vegetables = context.resources.getStringArray(R.array.category_types)[0]
    val store = Store().apply { setId(1); setNumber("1234") }
    RealmService.getInstance().insertOrUpdate(store)
    RealmService.getInstance().insertOrUpdate(Product().apply {
        setId(7); setKey("tomato"); setName("Sliced Tomato"); setSubopsPreppingImage("tomato.png"); setStore(store)
        setSubopsPrintLabelPrepping("Sliced Tomato,Prepped,0,Discard,4")
        setSubopsPrintLabelThawing("Sliced Tomato,Thawed,0,Discard,12")
        setCategory(Category().apply { setId(1); setName(vegetables) })
    })
    RealmService.getInstance().insertOrUpdate(Record().apply { setId(1); setKey(vegetables); setName(vegetables) })
    RealmService.getInstance().insertOrUpdate(Store2().also { Store2::class.java.getDeclaredField("number").apply { isAccessible = true }.set(it, "1234") })
    AppPreferences.getInstance(context).setCachedCurrentStoreId(context, 0)
    RealmService.getInstance().insertOrUpdate(ProductMeasure().apply { setId(3); setProductId(7); setType("other"); setGroup("Veg")
        setCustomDynamicMeasureInfo(DynamicMeasureInfo().apply { setId(5); setTargetMeasureName("pan"); setTargetMeasureCount(1.0) })
    })
}
