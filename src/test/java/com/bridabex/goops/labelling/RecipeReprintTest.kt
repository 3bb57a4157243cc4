package com.bridabex.goops.labelling

import android.app.Application
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.print.queue.PrintQueue
import app.salesreports.ui.PrintReportsFragment
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.printer.ConnectionResultFragment
import com.bridabex.goops.printer.NetworkStation
import com.bridabex.goops.start.PrintServiceApp
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.views.activities.BluetoothPrinterActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A label printed from the recipe screen on the store's print station is kept as a print report: the print reports list
 * it, and a long press on print offers it for a reprint, which the station prints again.
 */
@RunWith(StartRunner::class)
@Config(application = PrintServiceApp::class, shadows = [TerminalStorage::class], qualifiers = "w1280dp-h800dp-xlarge-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeReprintTest {
    class Screen : BluetoothPrinterActivity()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = AppDatabase.getAppDatabase(context)
    private lateinit var station: NetworkStation

    @Before
    fun setUp() {
        station = NetworkStation.setUp(database)
    }

    @After
    fun tearDown() = station.tearDown(database)

    @Test
    fun aPrintedLabelIsReportedAndReprintedOnTheStation() {
        database.nomeLabelSizesDao().insert(NomeLabelSizes("2x2", width = 2f, height = 2f, storeNumber = "", tenantId = null))
        val settings = NetworkStation.Settings(Robolectric.buildActivity(Screen::class.java).setup().get())
        settings.enterAddress(settings.openAddressPage(), "127.0.0.1")
        // Done stays off until the station's first tray has a label size: the user picks the first one.
        NetworkStation.idleUntil { settings.page() is ConnectionResultFragment }
        settings.pick(settings.page()!!.requireView().findViewById<RecyclerView>(R.id.printerGridView).getChildAt(0).findViewById(R.id.labelSizeSpinner), 1)
        settings.confirm()
        SettingsRepository.saveSettings(listOf(NomeSettings("reprint", "Reprint", "Yes")))
        // The recipe screen's busy indicator animates for as long as it shows: its frames run only as the test lets time pass.
        ShadowChoreographer.setPaused(true)
        val item = RecipeHost.addTomatoSoup(database)
        val screen = RecipeHost.open(item) { NetworkStation.idleFor(1000) }
        val host = screen.requireActivity().supportFragmentManager
        screen.onPrintClicked()
        NetworkStation.idleFor()
        station.printStarted(1)

        // The print reports list the printed item.
        val reports = PrintReportsFragment.newFragment()
        host.beginTransaction().add(android.R.id.content, reports).commitNow()
        NetworkStation.idleUntil { reports.adapter.itemCount == 1 }
        assertTrue("Tomato Soup" in StartHost.laidOutTexts(reports.requireView().findViewById(R.id.printReportsRecyclerView)))
        host.beginTransaction().remove(reports).commitNow()

        // On the item's recipe screen, opened again, a long press on print offers the print for a reprint; picking it prints the label again.
        val again = RecipeHost.open(item) { NetworkStation.idleFor(1000) }
        again.onPrintLongClicked()
        NetworkStation.idleFor()
        val reprint = again.childFragmentManager.fragments.filterIsInstance<ReprintDialogFragment>().single()
        NetworkStation.idleFor(1000)
        Touch.tap(reprint.requireView().findViewById<RecyclerView>(R.id.reprintRecyclerView).getChildAt(0))
        NetworkStation.idleFor()
        station.printStarted(2)

        // The station printed the same label again.
        assertEquals(2, station.jobs.size)
        assertArrayEquals(station.jobs[0], station.jobs[1])
    }

    /** The device rotates while the reprint list shows: the print picked in it afterwards is still sent to the printer. */
    @Test
    fun aPrintPickedForAReprintAfterARotationIsSentToThePrinter() {
        val item = RecipeHost.addTomatoSoup(database)
        // Tomato Soup was printed a minute ago: its print report and its label's history, as a print stores them.
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO PrintReportEntity (id, itemName, itemID, variantParentId, date, isReprint) VALUES ('1', 'Tomato Soup', 'tomato', 'soups', ?, 0)",
            arrayOf(System.currentTimeMillis() - 60_000))
        db.execSQL("INSERT INTO NomeTemplateHistory (id, printReportId, entityId) VALUES (1, 1, 'soups')")
        SettingsRepository.saveSettings(listOf(NomeSettings("reprint", "Reprint", "Yes")))
        ShadowChoreographer.setPaused(true)
        val device = Robolectric.buildActivity(RecipeHost::class.java).setup()
        fun recipe() = device.get().supportFragmentManager.fragments.filterIsInstance<RecipeFragment>().single()
        RecipeFragment().apply { arguments = bundleOf(RecipeFragment.NOME_ITEM to item) }.show(device.get().supportFragmentManager, "recipe")
        NetworkStation.idleFor(1000)
        recipe().onPrintLongClicked()
        NetworkStation.idleFor()

        // The device rotates: Android builds the activity and its fragments anew, and draws the new window.
        ShadowChoreographer.setPaused(false)
        NetworkStation.idleFor()
        device.recreate()
        ShadowChoreographer.setPaused(true)
        NetworkStation.idleFor(1000)
        val reprint = recipe().childFragmentManager.fragments.filterIsInstance<ReprintDialogFragment>().single()
        Touch.tap(reprint.requireView().findViewById<RecyclerView>(R.id.reprintRecyclerView).getChildAt(0))
        NetworkStation.idleFor()
        assertEquals("1", PrintQueue.dequeue()?.originalBox?.printReportForReprint?.id)
    }
}
