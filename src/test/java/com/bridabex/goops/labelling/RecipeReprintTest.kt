package com.bridabex.goops.labelling

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.salesreports.ui.PrintReportsFragment
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.printer.NetworkStation
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.start.PrintServiceApp
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.views.activities.BluetoothPrinterActivity
import com.google.gson.Gson
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A label printed from the recipe screen on the store's print station is kept as a print report: the print reports list
 * it, and a long press on print offers it for a reprint, which the station prints again.
 */
@RunWith(StartRunner::class)
@Config(application = PrintServiceApp::class, shadows = [TerminalStorage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeReprintTest {
    class Screen : BluetoothPrinterActivity()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = AppDatabase.getAppDatabase(context)
    private lateinit var station: NetworkStation

    @Before
    fun setUp() {
        station = NetworkStation()
        NetworkStation.addPrinterType(database)
        Realm.init(context)
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
    }

    @After
    fun tearDown() {
        station.close()
        database.clearAllTables()
        StartHost.endAppStart()
    }

    /** The list's rows laid out on a 1000 x 2000 screen. */
    private fun layOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /** The print flow's activity that the recipe screen started, run until the station has [jobs] print jobs. */
    private fun printStarted(jobs: Int) {
        val started: Intent = shadowOf(context).nextStartedActivity
        Robolectric.buildActivity(PrintActivity::class.java, started).setup()
        NetworkStation.idleUntil { station.jobs.size == jobs }
    }

    @Test
    fun aPrintedLabelIsReportedAndReprintedOnTheStation() {
        database.nomeLabelSizesDao().insert(NomeLabelSizes("2x2", width = 2f, height = 2f, storeNumber = "", tenantId = null))
        val settings = NetworkStation.Settings(Robolectric.buildActivity(Screen::class.java).setup().get())
        settings.enterAddress(settings.openAddressPage(), "127.0.0.1")
        settings.confirm()
        val template = LabelTemplateModel(size = LabelSizeModel("2", "2", "in"), elements = arrayListOf(
            LabelItemModel(type = "NomeItem.printName", xPos = 10, yPos = 10, width = 1.8, height = 0.5, fontSize = 10f)))
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO NomeLabelTemplate (id, name, json, isRemoved, commissionRFID) VALUES ('food', 'Food', ?, 0, 0)", arrayOf(Gson().toJson(template)))
        db.execSQL("INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName, printName, labelTemplateId, shelfLifeHours) " +
            "VALUES ('tomato', 'soups', 0, 0, 'Tomato Soup', 'Tomato Soup', 'food', 4)")
        database.nomeLabelSizesAssoc().insert(NomeLabelSizeAssoc("food", "2x2"))
        // The item's recipe, as the recipe screen builds its roll from.
        db.execSQL("INSERT INTO NomeRecipe (id, displayName, isRemoved) VALUES ('tomato', 'Tomato Soup', 0)")
        db.execSQL("INSERT INTO NomeItemRecipeAssoc (id, recipeId, itemId, enableForScale, isRemoved) VALUES ('soup', 'tomato', 'soups', 0, 0)")
        SettingsRepository.saveSettings(listOf(NomeSettings("reprint", "Reprint", "Yes")))
        val host = Robolectric.buildActivity(RecipeHost::class.java).setup().get()
        val screen = RecipeFragment().apply { arguments = bundleOf(RecipeFragment.NOME_ITEM to database.nomeItemDao().getItemById("tomato", "soups")) }
        screen.show(host.supportFragmentManager, RecipeFragment::class.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        screen.onPrintClicked()
        printStarted(1)

        // The print reports list the printed item.
        val reports = PrintReportsFragment.newFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, reports).commitNow()
        NetworkStation.idleUntil { reports.adapter.itemCount == 1 }
        assertTrue("Tomato Soup" in StartHost.laidOutTexts(reports.requireView().findViewById(R.id.printReportsRecyclerView)))
        host.supportFragmentManager.beginTransaction().remove(reports).commitNow()

        // A long press on print offers the print for a reprint; picking it prints the label again.
        screen.onPrintLongClicked()
        shadowOf(Looper.getMainLooper()).idle()
        val reprint = screen.childFragmentManager.fragments.filterIsInstance<ReprintDialogFragment>().single()
        layOut(reprint.requireView().findViewById(R.id.reprintRecyclerView)).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        printStarted(2)

        // The reprint is reported too, as a reprint: it is not offered for a reprint itself.
        assertEquals(2, database.printReportDao().countAll())
        assertEquals(1, database.printReportDao().fetchBefore(0, "soups").size)
    }
}
