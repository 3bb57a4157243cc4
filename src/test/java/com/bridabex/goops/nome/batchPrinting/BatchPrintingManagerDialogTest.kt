package com.bridabex.goops.nome.batchPrinting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.print.queue.PrintQueue
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.labelling.Gallery
import com.bridabex.goops.labelling.LabelPreviewDialogFragment
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.nome.models.NomeBatchEntity
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.start.root
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.google.gson.Gson
import io.realm.Realm
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        SettingsRepository.clearSettingsCache()
        Gallery.saved.delete()
        StartHost.endAppStart()
    }

    private fun element(type: String, y: Int) =
        LabelItemModel(type = type, xPos = 5, yPos = y, width = 1.8, height = 0.4, fontSize = 10f)

    /** The menu's two soups (item codes T100, L200) on one label template of a 2 x 2 in size, their prices, a batch of both, and the file printer with that size. */
    private fun storeMenu() {
        Realm.init(context)
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val template = LabelTemplateModel(size = LabelSizeModel("2", "2", "in"),
            elements = arrayListOf(element("NomeItem.printName", 5), element("NomeItem.price", 50)))
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO NomeLabelTemplate (id, name, json, isRemoved, commissionRFID) VALUES ('food', 'Food', ?, 0, 0)",
            arrayOf(Gson().toJson(template)))
        for ((id, name, code) in listOf(Triple("tomato", "Tomato Soup", "T100"), Triple("lentil", "Lentil Soup", "L200"))) {
            db.execSQL("INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName, variantParentName, printName, itemCode, labelTemplateId) " +
                "VALUES (?, ?, 0, 0, ?, ?, ?, ?, 'food')", arrayOf(id, id, name, name, name, code))
        }
        database.nomeMenuItemAssocDao().insert(NomeMenuItemAssoc("lunch-tomato", "tomato", "tomato", "lunch", price = 4.5f, unitPrice = "USD"))
        database.nomeMenuItemAssocDao().insert(NomeMenuItemAssoc("lunch-lentil", "lentil", "lentil", "lunch", price = 3.25f, unitPrice = "USD"))
        database.batchEntityDao().insert(NomeBatchEntity("soups", "lunch", "Soups"))
        database.batchDetailsDao().insert(
            NomeBatchDetailsEntity("soups-tomato", "soups", "tomato", "tomato", printQuantity = 1, isRemoved = false, displayOrder = 0),
            NomeBatchDetailsEntity("soups-lentil", "soups", "lentil", "lentil", printQuantity = 1, isRemoved = false, displayOrder = 1))
        val size = NomeLabelSizes("2x2", width = 2f, height = 2f, storeNumber = "", tenantId = null, labelName = "Medium")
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

    /** The kiosk's batch button for the lunch menu; the dialog once it lists the stored batch's items, read and their printers looked up off the main thread. */
    private fun openBatchDialog(main: SubOpsMainActivity, listed: (BatchPrintingManagerDialog) -> Boolean = { rows(it).size == 2 }): BatchPrintingManagerDialog {
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivity != null || shadowOf(context).nextStartedActivity != null) Unit
        main.onBatchPrint("lunch")
        fun shown() = main.supportFragmentManager.findFragmentByTag(BatchPrintingManagerDialog::class.simpleName) as BatchPrintingManagerDialog?
        Waits.until { shown()?.takeIf { it.view != null }?.let { listed(it) && it.getBatchDetails().all { item -> item.opsPrinterDevice != null } } == true }
        return shown()!!
    }

    /** The semantics of the phone's dialog (Compose), each node with its own texts. */
    private fun composeRoot(dialog: DialogFragment): SemanticsNode? {
        return root(dialog.requireView())?.semanticsOwner?.unmergedRootSemanticsNode
    }

    /** The texts that the phone's dialog (Compose) shows. */
    private fun texts(dialog: DialogFragment): List<String> {
        return composeRoot(dialog)?.let { composeTexts(it) }.orEmpty()
    }

    /** The colour in which the phone's dialog draws [text]. */
    private fun textColor(dialog: DialogFragment, text: String): Color {
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: node.children.firstNotNullOfOrNull { find(it) }
        val layouts = mutableListOf<TextLayoutResult>()
        find(composeRoot(dialog)!!)!!.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.color
    }

    /** The names and quantities that the dialog's list of the batch's items shows, top to bottom. */
    private fun rows(dialog: BatchPrintingManagerDialog): List<Pair<String, String>> {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.batchDialogBatchDetails)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.itemBatchDetailsText).text.toString() to it.findViewById<TextView>(R.id.itemBatchDetailsQuantity).text.toString()
        }
    }

    /** The texts of the batch's progress window, its lists laid out, blank ones left out; null when it is closed. */
    private fun progressTexts(main: SubOpsMainActivity): List<String>? =
        main.supportFragmentManager.findFragmentByTag(BatchPrintingCallbacks::class.simpleName)?.view?.let { StartHost.laidOutTexts(it).filter(String::isNotBlank) }

    /** Taps Print all and answers each label's print flow ([printed] after each); each printed label's values, with its copies. */
    private fun printAll(dialog: BatchPrintingManagerDialog,
                         tap: () -> Unit = { Touch.tap(dialog.requireView().findViewById(R.id.batchDialogPrintAll)) },
                         printed: (PrintableBox) -> Unit = {}): List<Pair<List<String?>, Int>> {
        tap()
        val boxes = mutableListOf<PrintableBox>()
        while (true) {
            val started = nextPrintStarted(dialog) ?: break
            boxes += PrintQueue.dequeue()!!.also { PrintQueue.enqueue(it) }.originalBox
            Robolectric.buildActivity(PrintActivity::class.java, started).setup()
            shadowOf(Looper.getMainLooper()).idle()
            printed(boxes.last())
        }
        return boxes.map { box -> box.labelTemplate!!.elements!!.map { it.value } to box.batchCopies }
    }

    /**
     * The progress window, titled with the batch's name, lists each item with its label size (the size's name, then its
     * measures); each label's result marks its item printed, and the window closes when the last one is.
     */
    @Test
    fun printingABatchFromTheKioskPrintsEachItemsLabelWithItsPriceOnTheMenu() {
        storeMenu()
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        val dialog = openBatchDialog(main)

        val progress = mutableListOf<Pair<BatchItemPrintingStatus, List<String>?>>()
        // the queue goes by the items' names
        assertEquals(listOf(listOf("Lentil Soup", "$3.25") to 1, listOf("Tomato Soup", "$4.50") to 1),
            printAll(dialog) { progress += it.printingStatus to progressTexts(main) })
        val size = "Medium: 2\" x 2\""
        assertEquals(listOf(
            BatchItemPrintingStatus.PRINTED to listOf("Printing items in batch Soups", "1", "Lentil Soup", "1", size, "Printed", "1", "Tomato Soup", "1", size, "Cancel"),
            BatchItemPrintingStatus.PRINTED to null), progress)
    }

    /** An item's preview button runs its label through the print flow as a preview, and the preview shows the label. */
    @Test
    fun anItemsPreviewButtonShowsItsLabel() {
        storeMenu()
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        val dialog = openBatchDialog(main)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.batchDialogBatchDetails).apply { requestLayout() }

        Touch.tap(list.getChildAt(0).findViewById(R.id.btnPreview))
        Robolectric.buildActivity(PrintActivity::class.java, nextPrintStarted(dialog)).setup()
        Waits.until { main.supportFragmentManager.findFragmentByTag("LabelPreviewDialogFragment")?.view != null }

        val preview = main.supportFragmentManager.findFragmentByTag("LabelPreviewDialogFragment") as LabelPreviewDialogFragment
        // the preview opened for the item's label, with its size's name beneath it
        assertTrue(texts(preview).toString(), texts(preview).containsAll(listOf("Save", "Medium")))
    }

    /** On a phone the dialog is a full-screen list of the batch's items with Cancel and Print all; Print all, tapped, prints them. */
    @Test
    @Config(qualifiers = "w320dp-h470dp-normal-port")
    fun onAPhoneTheBatchsItemsShowWithCancelAndPrintAllWhichPrintsThem() {
        storeMenu()
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        val dialog = openBatchDialog(main) { texts(it).containsAll(listOf("Lentil Soup", "Tomato Soup")) }

        val printAllLabels = context.getString(R.string.print_all_labels)
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(listOf(context.getString(android.R.string.cancel), printAllLabels)))
        // Print all's words are drawn in the theme's primary button text colour, which the app's theme sets
        assertTrue(textColor(dialog, printAllLabels).alpha > 0f)
        assertEquals(listOf(listOf("Lentil Soup", "$3.25") to 1, listOf("Tomato Soup", "$4.50") to 1),
            printAll(dialog, tap = { Touch.tap(dialog.requireView(), printAllLabels) }))
    }

    /**
     * A batch file picked with the dialog's load button ("code,quantity" a line, as SubOpsMainActivity.pickBatchFile
     * asks for it): the dialog lists its items of the menu by name with their quantities, in the file's order, leaves out
     * a line whose code is not on the menu, and Print all prints them.
     */
    @Test
    fun anImportedBatchFilesItemsAreListedInTheFilesOrderAndPrinted() {
        storeMenu()
        SettingsRepository.saveSettings(listOf(NomeSettings("HasDynamicBatchPrinting", value = "true")))
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        val dialog = openBatchDialog(main)
        // named to sort ahead of the stored batch, so that the dialog selects it
        val file = File(context.cacheDir, "Lunch order.csv").apply { writeText("T100, 2\nZ999, 4\nL200, 1\n") }

        Touch.tap(dialog.requireView().findViewById(R.id.batchDialogLoadBatch))
        val pick = shadowOf(main).nextStartedActivity
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        Waits.until { rows(dialog) == listOf("Tomato Soup" to "2", "Lentil Soup" to "1") }
        assertEquals(listOf("Tomato Soup" to "2", "Lentil Soup" to "1"), rows(dialog))
        assertEquals(listOf(listOf("Lentil Soup", "$3.25") to 1, listOf("Tomato Soup", "$4.50") to 2), printAll(dialog))
    }
}
