package com.bridabex.goops.nome.batchPrinting

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.print.queue.PrintQueue
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.labelling.Gallery
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.nome.models.NomeBatchEntity
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Waits
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.google.gson.Gson
import io.realm.Realm
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Batch printing on a store terminal (a tablet): the kiosk's batch button opens the menu's batches; Print all prints a
 * label of each item of the batch on the file printer, each with the item's name and its price on the menu.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "xlarge-land", shadows = [TerminalStorage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatchPrintingManagerDialogTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = AppDatabase.getAppDatabase(context)

    @After
    fun tearDown() {
        database.clearAllTables()
        Gallery.saved.delete()
        StartHost.endAppStart()
    }

    private fun element(type: String, y: Int) =
        LabelItemModel(type = type, xPos = 5, yPos = y, width = 1.8, height = 0.4, fontSize = 10f)

    /** The menu's two soups on one label template of a 2 x 2 in size, their prices, a batch of both, and the file printer with that size. */
    private fun storeMenu() {
        Realm.init(context)
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val template = LabelTemplateModel(size = LabelSizeModel("2", "2", "in"),
            elements = arrayListOf(element("NomeItem.printName", 5), element("NomeItem.price", 50)))
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO NomeLabelTemplate (id, name, json, isRemoved, commissionRFID) VALUES ('food', 'Food', ?, 0, 0)",
            arrayOf(Gson().toJson(template)))
        for ((id, name) in listOf("tomato" to "Tomato Soup", "lentil" to "Lentil Soup")) {
            db.execSQL("INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName, printName, labelTemplateId) " +
                "VALUES (?, ?, 0, 0, ?, ?, 'food')", arrayOf(id, id, name, name))
        }
        database.nomeMenuItemAssocDao().insert(NomeMenuItemAssoc("lunch-tomato", "tomato", "tomato", "lunch", price = 4.5f, unitPrice = "USD"))
        database.nomeMenuItemAssocDao().insert(NomeMenuItemAssoc("lunch-lentil", "lentil", "lentil", "lunch", price = 3.25f, unitPrice = "USD"))
        database.batchEntityDao().insert(NomeBatchEntity("soups", "lunch", "Soups"))
        database.batchDetailsDao().insert(
            NomeBatchDetailsEntity("soups-tomato", "soups", "tomato", "tomato", printQuantity = 1, isRemoved = false, displayOrder = 0),
            NomeBatchDetailsEntity("soups-lentil", "soups", "lentil", "lentil", printQuantity = 1, isRemoved = false, displayOrder = 1))
        val size = NomeLabelSizes("2x2", width = 2f, height = 2f, storeNumber = "", tenantId = null)
        database.nomeLabelSizesDao().insert(size)
        database.nomeLabelSizesAssoc().insert(NomeLabelSizeAssoc("food", "2x2"))
        database.opsPrinterDeviceDao().insert(OpsPrinterDevice.newEmulatorOpsPrinterDevice().apply {
            trays.first().assignedLabelSize = size
            trays.first().isDefaultForLabeling = true
        })
    }

    /** Lets the dialog's timers run until it starts the print flow's activity for its next label; null when it has none left to start. */
    private fun nextPrintStarted(dialog: BatchPrintingManagerDialog): Intent? {
        val end = System.currentTimeMillis() + 20_000
        while (dialog.printQueue?.hasBoxes() != false && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(context).nextStartedActivity?.let { return it }
        }
        return null
    }

    @Test
    fun printingABatchFromTheKioskPrintsEachItemsLabelWithItsPriceOnTheMenu() {
        storeMenu()
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivity != null || shadowOf(context).nextStartedActivity != null) Unit

        // the kiosk's batch button for the lunch menu
        main.onBatchPrint("lunch")
        // the batch's items are read, and their printers looked up, off the main thread
        fun shown() = main.supportFragmentManager.findFragmentByTag(BatchPrintingManagerDialog::class.simpleName) as BatchPrintingManagerDialog?
        Waits.until { shown()?.getBatchDetails()?.run { isNotEmpty() && all { it.opsPrinterDevice != null } } == true }
        val dialog = shown()!!
        dialog.requireView().findViewById<View>(R.id.batchDialogPrintAll).performClick()

        val printed = mutableListOf<PrintableBox>()
        while (true) {
            val started = nextPrintStarted(dialog) ?: break
            printed += PrintQueue.dequeue()!!.also { PrintQueue.enqueue(it) }.originalBox
            Robolectric.buildActivity(PrintActivity::class.java, started).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }

        val labels = printed.map { box -> box.labelTemplate!!.elements!!.map { it.value } }
        assertEquals(listOf(listOf("Tomato Soup", "$4.50"), listOf("Lentil Soup", "$3.25")), labels)
    }
}
