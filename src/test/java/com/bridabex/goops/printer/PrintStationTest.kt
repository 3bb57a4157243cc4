package com.bridabex.goops.printer

import android.app.Application
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.adapters.SizeIdPair
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.labelling.RecipeHost
import com.bridabex.goops.start.PrintServiceApp
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.views.activities.BluetoothPrinterActivity
import org.junit.After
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
 * A print station on the store's network, set up by its address in the printer settings: the app reaches it through the printer maker's print service, which talks to whatever listens at that address.
 */
@RunWith(StartRunner::class)
@Config(application = PrintServiceApp::class, shadows = [TerminalStorage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintStationTest {
    /** A screen of the app on the printer activity, as the main screen is. */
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
    fun aPrintStationIsSetUpByItsAddressAndPrintsTheRecipeScreensLabel() {
        // The label sizes the store uses, which the new printer's trays are given.
        val size = NomeLabelSizes("2x2", width = 2f, height = 2f, storeNumber = "", tenantId = null)
        database.nomeLabelSizesDao().insert(size)
        val settings = NetworkStation.Settings(Robolectric.buildActivity(Screen::class.java).setup().get())
        val addressPage = settings.openAddressPage()

        // An address with a typo is not tried.
        settings.enterAddress(addressPage, "127.0.0,1")
        assertEquals(0, station.statusQueries)
        assertTrue(settings.page() is AddPrinterUsingIPFragment)

        settings.enterAddress(addressPage, "127.0.0.1")
        // The station's first tray offers this terminal's label sizes after "Select size"; the user gives it the first.
        NetworkStation.idleUntil { settings.page() is ConnectionResultFragment }
        val trays = settings.page()!!.requireView().findViewById<RecyclerView>(R.id.printerGridView)
        val sizes = trays.getChildAt(0).findViewById<Spinner>(R.id.labelSizeSpinner)
        assertEquals(listOf("Select size", "1.2\" x 1.1\"", "2\" x 0.8\"", "2\" x 1\"", "2\" x 2\"", "51\" x 55\"", "55\" x 22\""),
            (0 until sizes.count).map { (sizes.getItemAtPosition(it) as SizeIdPair).size })
        settings.pick(sizes, 1)
        assertEquals(1, sizes.selectedItemPosition)
        settings.confirm()
        val stored = database.opsPrinterDeviceDao().getDeviceByAddress("127.0.0.1")!!
        assertEquals((sizes.selectedItem as SizeIdPair).id, stored.trays.first().assignedLabelSize?.id)
        assertEquals("CONNECTED", stored.connectionStatus)
        assertTrue("the station was never asked", station.statusQueries > 0)

        // Two of Tomato Soup's food label, printed from its recipe screen, go to the station as the printer's raster lines.
        // The recipe screen's busy indicator animates for as long as it shows: its frames run only as the test lets time pass.
        ShadowChoreographer.setPaused(true)
        val screen = RecipeHost.open(RecipeHost.addTomatoSoup(database)) { NetworkStation.idleFor(1000) }
        screen.labellingViewModel.incrementCopies()
        screen.onPrintClicked()
        NetworkStation.idleFor()
        station.printStarted(1)

        // One job, the label's raster lines and the end of the document: the copy count goes to the encoder's repeat count, not to a second job.
        val job = station.jobs.single()
        assertTrue("no raster lines: ${job.size} bytes", job.size > 100)
        assertEquals(0x0C.toByte(), job.last())
    }
}
