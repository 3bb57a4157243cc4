package com.bridabex.goops.labelling

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.os.ParcelFileDescriptor
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.callbacks.SessionDialogListener
import app.connection.ScaleManager
import app.connection.ScaleWeight
import app.connection.ValueHolder
import app.connection.WeightResult
import app.data.KioskRepository
import app.data.MediaCategoryRepository
import app.error.AppError
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.print.PrintCallback
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintRequest
import app.print.queue.PrintQueue
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeLabelSizeAssoc
import com.bridabex.goops.database.kiosk.NomeLabelSizes
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.entity.customlabel.DiscardDateModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.NetworkStation
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printer.SelectPrinterDialogFragment
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.start.root
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import org.json.JSONArray
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.EAN13Reader
import io.realm.Realm
import listeners.ScaleChangeListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A food label printed from the recipe screen's view model on the app's file printer (the emulator printer type, which
 * saves each label it receives as a PNG in the gallery): the PNG that arrives is read back and checked. The app is
 * started, as the print flow's activities need it.
 */
/** The device's picture gallery, where the file printer saves: each saved picture is written to one file. */
class Gallery : ContentProvider() {
    companion object { val saved: File = File.createTempFile("label", ".png").apply { delete() } }
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "label")
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String = "image/png"
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The recipe screen's host, as SubOpsMainActivity hosts it: the print, session and scale listeners RecipeFragment asks its activity for. */
class RecipeHost : FragmentActivity(), RecipeFragment.PrintDialogListener, SessionDialogListener, ScaleChangeListener {
    override fun showIngredientsAndAllergens(ingredients: String?, allergens: String?) {}
    override fun openItemDetails(item: NomeItem?, tenantId: String?, media: NomeMedia?) {}
    override fun showBriroBexBlock(storeConfig: StoreConfig?, briroBex: BriroBexReport?) {}
    override fun openNutritionDetails(sizes: List<*>?, priceId: String?, variantParentName: String?, priceLabel: String?) {}
    /** As SubOpsMainActivity does: a label picked in the reprint dialog is reprinted by the recipe screen. */
    override fun printLabel(printableBox: PrintableBox?) {
        supportFragmentManager.fragments.filterIsInstance<RecipeFragment>().single().onReprintItemClicked(printableBox)
    }
    override fun showLabelPreview(mode: LabelPreviewDialogFragment.PrintMode, printableBox: PrintableBox?, labelName: String, printExtras: Boolean?, onClose: (() -> Unit)?) {}
    override fun onDialogClosed() {}
    override fun hasPendingSession() = false
    override fun canOpenSession(clubId: String?) = false
    override fun showSessionDialog(actionCallback: (() -> Unit)?) {}
    override fun onClose2() {}
    override fun onScaleChanged(scale: Scale?) {}
    override fun onChangeClick() {}
    override fun onAddScaleClick() {}

    companion object {
        /** The recipe screen opened for the item, as the kiosk's menu opens it, on a new host; [idle] lets its first frames run. */
        fun open(item: NomeItem, menuId: String? = null, idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }): RecipeFragment {
            val host = Robolectric.buildActivity(RecipeHost::class.java).setup().get()
            val screen = RecipeFragment().apply { arguments = bundleOf(RecipeFragment.NOME_ITEM to item, RecipeFragment.MENU_ID to menuId) }
            screen.show(host.supportFragmentManager, RecipeFragment::class.simpleName)
            idle()
            return screen
        }

        /** Tomato Soup on the store's menu, with its recipe and its food label (its print name on a 2 x 2 in label), as the portal sync stores them. */
        fun addTomatoSoup(database: AppDatabase): NomeItem {
            val template = LabelTemplateModel(size = LabelSizeModel("2", "2", "in"), elements = arrayListOf(
                LabelItemModel(type = "NomeItem.printName", xPos = 10, yPos = 10, width = 1.8, height = 0.5, fontSize = 10f)))
            val db = database.openHelper.writableDatabase
            db.execSQL("INSERT INTO NomeLabelTemplate (id, name, json, isRemoved, commissionRFID) VALUES ('food', 'Food', ?, 0, 0)", arrayOf(Gson().toJson(template)))
            db.execSQL("INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName, printName, labelTemplateId, shelfLifeHours) " +
                "VALUES ('tomato', 'soups', 0, 0, 'Tomato Soup', 'Tomato Soup', 'food', 4)")
            db.execSQL("INSERT INTO NomeRecipe (id, displayName, isRemoved) VALUES ('tomato', 'Tomato Soup', 0)")
            db.execSQL("INSERT INTO NomeItemRecipeAssoc (id, recipeId, itemId, enableForScale, isRemoved) VALUES ('soup', 'tomato', 'soups', 0, 0)")
            db.execSQL("INSERT INTO NomeMenuItemAssoc (id, itemId, variantParentId, menuId, price, unitPrice, isRemoved) VALUES ('on-menu', 'tomato', 'soups', 'menu', 3.5, 'USD', 0)")
            database.nomeLabelSizesAssoc().insert(NomeLabelSizeAssoc("food", "2x2"))
            return database.nomeItemDao().getItemById("tomato", "soups")!!
        }
    }
}

@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeLabelPrintTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = AppDatabase.getAppDatabase(context)
    @Before
    fun setUp() {
        Realm.init(context)
        // An operator is signed in, as the store asks before labels print.
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
    }

    /** Later tests in the sandbox start the app again. */
    @After
    fun tearDown() {
        StartHost.closeScreens()
        database.clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        Gallery.saved.delete()
        StartHost.endAppStart()
    }

    private fun element(type: String, x: Int, y: Int, width: Double, height: Double) =
        LabelItemModel(type = type, xPos = x, yPos = y, width = width, height = height, fontSize = 10f)

    /** The item, its label template on a 2 x 2 in label, and the file printer; the view model as the recipe screen opens it. */
    private fun recipeScreen(vararg elements: LabelItemModel): LabellingViewModel {
        val template = LabelTemplateModel(size = LabelSizeModel("2", "2", "in"), elements = arrayListOf(*elements))
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO NomeNutritionalPanel (id, ingredients, isRemoved) VALUES ('panel', 'Tomatoes, basil, salt', 0)")
        db.execSQL("INSERT INTO NomeLabelTemplate (id, name, json, isRemoved, commissionRFID) VALUES ('food', 'Food', ?, 0, 0)",
            arrayOf(Gson().toJson(template)))
        db.execSQL("INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName, printName, nutritionalPanelId, labelTemplateId, shelfLifeHours) " +
            "VALUES ('tomato', 'soups', 0, 0, 'Tomato Soup', 'Tomato Soup', 'panel', 'food', 4)")
        val printer = OpsPrinterDevice.newEmulatorOpsPrinterDevice()
        database.opsPrinterDeviceDao().insert(printer)
        val viewModel = LabellingViewModel(context, KioskRepository(database), MediaCategoryRepository(database),
            NomeItemTimerDetailsRepository(database))
        viewModel.setCurrentItem("tomato", "soups")
        viewModel.setSelectedPrinter(printer)
        viewModel.setSelectedTray(printer.trays.first())
        return viewModel
    }

    /** As the recipe screen prints (RecipeFragment.printToDevice): the box goes to the print flow, whose activity prints it. */
    private fun print(viewModel: LabellingViewModel): Pair<PrintRequest, Bitmap> {
        val box = viewModel.createPrintableBox(false, false, 1, includeExtras = true)
        val request = PrintRequest(box.printAction ?: PrintAction(), box, PrintRequest.RequestOrigin.Labeling)
        val results = mutableListOf<String>()
        PrintActivity.launch(SubWayApplication.getAppContext(), request, object : PrintCallback {
            override fun onResult(printResult: PrintResult) { results += "result" }
            override fun onError(error: AppError?) { results += "error $error" }
            override fun onCancel() { results += "cancel" }
        })
        return printStarted(results)
    }

    /** The print flow's activity that the screen started prints the request it queued; the PNG the file printer saved is read back. */
    private fun printStarted(results: List<String> = emptyList()): Pair<PrintRequest, Bitmap> {
        val request = PrintQueue.dequeue()!!.also { PrintQueue.enqueue(it) }
        val started: Intent = shadowOf(context).nextStartedActivity
        Robolectric.buildActivity(PrintActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val png = Gallery.saved.takeIf { it.exists() }?.readBytes()
        val bitmap = png?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertNotNull("nothing reached the printer: $results", bitmap)
        return request to bitmap!!
    }

    /** How many opaque pixels of the label are of the colour asked. */
    private fun pixels(bitmap: Bitmap, colour: (Int) -> Boolean): Int =
        (0 until bitmap.width).sumOf { x -> (0 until bitmap.height).count { y -> bitmap.getPixel(x, y).let { Color.alpha(it) > 128 && colour(it) } } }

    @Test
    fun theItemsIngredientsArePrintedOnItsLabel() {
        val (request, label) = print(recipeScreen(element("ingredients", 10, 10, 1.8, 0.5)))

        assertEquals("Tomatoes, basil, salt", request.originalBox.labelTemplate?.elements?.single()?.value)
        assertTrue("no ingredients drawn", pixels(label) { Color.red(it) < 100 && Color.green(it) < 100 && Color.blue(it) < 100 } > 50)
    }

    /**
     * The menu gives no kill-date shelf life: the discard date is the print time plus the item's 4 hours; so is a discard
     * date that refers to the item's kill date (the earlier of the two wins), as the item has none.
     */
    @Test
    fun theDiscardDateIsThePrintTimePlusTheItemsShelfLife() {
        fun inFourHours() = SimpleDateFormat("MM/dd/yy HH:mm", Locale.ENGLISH).format(Date(System.currentTimeMillis() + 4 * 3_600_000L))
        val before = inFourHours()
        val referringToTheKillDate = element("discardDate", 10, 60, 1.8, 0.5).apply {
            format = "MM/dd/yy HH:mm"
            discardDateModel = DiscardDateModel("discardDate", hasReference = true, referenceType = "killDate")
        }
        val (request, _) = print(recipeScreen(element("discardDate", 10, 10, 1.8, 0.5).apply { format = "MM/dd/yy HH:mm" }, referringToTheKillDate))

        val printed = request.originalBox.labelTemplate?.elements?.map { it.value }
        assertTrue("discard dates $printed", printed?.size == 2 && printed.all { it == before || it == inFourHours() })
    }

    @Test
    fun theTemplatesImageIsPrintedOnTheLabel() {
        val red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = ByteArrayOutputStream().also { red.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val image = element("image", 10, 10, 0.5, 0.5).apply { imgSrc = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP) }

        val (_, label) = print(recipeScreen(image, element("dayOfWeek", 10, 100, 1.8, 0.3)))

        assertTrue("no image drawn", pixels(label) { Color.red(it) > 200 && Color.green(it) < 60 && Color.blue(it) < 60 } > 50)
    }

    /** A template with an EAN-13 and a Code 128 element that show their text: the item's code prints as both, the EAN-13 readable by a scanner. */
    @Test
    fun theItemsCodePrintsAsTheTemplatesBarcodesWithTheirText() {
        val ean13 = element("barcode", 5, 5, 1.8, 0.6).apply { format = "EAN13"; showText = true }
        val code128 = element("barcode", 5, 60, 1.8, 0.6).apply { format = "CODE128"; showText = true }
        val viewModel = recipeScreen(ean13, code128)
        database.openHelper.writableDatabase.execSQL("UPDATE NomeItem SET itemCode = '4006381333931'")
        viewModel.setCurrentItem("tomato", "soups")

        val (_, label) = print(viewModel)

        val dark = { colour: Int -> Color.red(colour) < 100 && Color.green(colour) < 100 && Color.blue(colour) < 100 }
        // the upper half as a scanner reads it, on the white backing paper around the label
        val paper = Bitmap.createBitmap(label.width + 80, label.height / 2 + 80, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.WHITE); Canvas(this).drawBitmap(label, 40f, 40f, null) }
        val ink = IntArray(paper.width * paper.height).also { paper.getPixels(it, 0, paper.width, 0, 0, paper.width, paper.height) }
        assertEquals("4006381333931", EAN13Reader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(paper.width, paper.height, ink))),
            mapOf(DecodeHintType.TRY_HARDER to true)).text)
        assertTrue("no Code 128 bars", pixels(Bitmap.createBitmap(label, 0, label.height / 2, label.width, label.height / 2), dark) > 200)
    }

    /**
     * Tomato Soup opened from the lunch menu on a tablet: the recipe screen shows its price on the menu and its variant
     * under "Select one recipe", once.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun theRecipeScreenShowsTheItemsPriceOnTheMenuAndItsVariantOnce() {
        val shown = recipeScreenTexts("$3.50", context.getString(R.string.select_one_recipe))
        assertTrue(shown.toString(), "$3.50" in shown)
        assertEquals(shown.toString(), 1, shown.count { it == context.getString(R.string.select_one_recipe) })
    }

    /** The phone's recipe screen shows no price (its header carries the ingredients); its variant shows once. */
    @Test
    fun onAPhoneTheRecipeScreenShowsTheItemsVariantOnce() {
        val shown = recipeScreenTexts(context.getString(R.string.select_one_recipe), "Tomato Soup")
        assertEquals(shown.toString(), 1, shown.count { it == context.getString(R.string.select_one_recipe) })
    }

    /** The texts of the recipe screen opened for Tomato Soup, sold on the lunch menu without a recipe of its own, once it shows [loaded]. */
    private fun recipeScreenTexts(vararg loaded: String): List<String> {
        val item = RecipeHost.addTomatoSoup(database)
        database.openHelper.writableDatabase.execSQL("DELETE FROM NomeItemRecipeAssoc")
        val screen = RecipeHost.open(item, "menu")
        fun shown() = root(screen.requireView())?.semanticsOwner?.let { composeTexts(it.unmergedRootSemanticsNode) }.orEmpty()
        Waits.until { shown().containsAll(loaded.toList()) }
        return shown()
    }

    /**
     * A variable weight item (sold by weight on the store's menu, its recipe weighed on the scale) opened on the recipe
     * screen as the kiosk opens it: the connected scale is zeroed, then reads 0.45 kg, and the label the print button sends
     * through the print flow to the printer carries that weight (drawn for the scale weight field as the scale read it, 0.45 kg; 450 g in its data) and its price at 10 USD a kg.
     */
    @Test
    fun theWeightTheScaleReadsIsPrintedOnAVariableWeightItemsLabel() {
        val template = LabelTemplateModel(size = LabelSizeModel("2", "2", "in"), elements = arrayListOf(element("NomeItem.scaleWeight", 10, 10, 1.8, 0.5)))
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO NomeLabelTemplate (id, name, json, isRemoved, commissionRFID) VALUES ('food', 'Food', ?, 0, 0)",
            arrayOf(Gson().toJson(template)))
        db.execSQL("INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName, printName, labelTemplateId, variableWeightProduct) " +
            "VALUES ('tomato', 'soups', 0, 0, 'Tomato Soup', 'Tomato Soup', 'food', 1)")
        db.execSQL("INSERT INTO NomeRecipe (id, displayName, isRemoved) VALUES ('tomato', 'Tomato Soup', 0)")
        db.execSQL("INSERT INTO NomeItemRecipeAssoc (id, recipeId, itemId, enableForScale, isRemoved) VALUES ('by-weight', 'tomato', 'soups', 1, 0)")
        db.execSQL("INSERT INTO NomeMenuItemAssoc (id, itemId, variantParentId, menuId, price, unitPrice, isRemoved) VALUES ('on-menu', 'tomato', 'soups', 'menu', 10.0, 'USD', 0)")
        db.execSQL("INSERT INTO Scale (deviceAddress, deviceName, connectionStatus, isDefault) VALUES ('scale-1', 'Counter scale', 'CONNECTED', 1)")
        val size = NomeLabelSizes("2x2", width = 2f, height = 2f, storeNumber = "", tenantId = null)
        database.nomeLabelSizesDao().insert(size)
        database.nomeLabelSizesAssoc().insert(NomeLabelSizeAssoc("food", "2x2"))
        database.opsPrinterDeviceDao().insert(OpsPrinterDevice.newEmulatorOpsPrinterDevice().apply {
            trays.first().assignedLabelSize = size
            trays.first().isDefaultForLabeling = true
        })
        val screen = RecipeHost.open(database.nomeItemDao().getItemById("tomato", "soups")!!, "menu")

        val readings = ScaleManager.getInstance()!!.weightResults
        readings.value = ValueHolder(WeightResult.Success(ScaleWeight(0.0, "kg", 2)))
        readings.value = ValueHolder(WeightResult.Success(ScaleWeight(0.45, "kg", 2)))
        screen.onPrintClicked()
        val box = printStarted().first.originalBox
        val printed = box.labelCustomData

        assertEquals("0.45 kg", box.labelTemplate?.elements?.single()?.value)
        assertEquals(450.0, printed.scaleData.scaledNetWeight!!, 0.001)
        assertEquals(0.45, printed.scaleData.scaleWeightValues!!.weight, 0.001)
        assertEquals("KG", printed.scaleData.scaleWeightValues!!.weightUom?.getSymbol())
        assertEquals(4.5f, printed.itemCustomPrice!!.value!!, 0.001f)
        assertEquals("USD", printed.itemCustomPrice!!.symbol)
        // The screen built one roll for the item: none was refused for the item's roll limit.
        assertFalse(ShadowToast.showedToast(context.getString(R.string.error_roll_create, null)))
    }

    /**
     * Tomato Soup, on the store's lunch menu, tapped on the kiosk that the home screen's Menu tile opens on a tablet, then
     * the recipe screen's Cancel by touch: the screen closes, and the file printer set up for labels prints nothing.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun onATabletTheRecipeScreensCancelClosesItAndPrintsNothing() {
        storeTheSoupAndThePrinter()
        cancelPrintsNothingAndCloses(theSoupOpenedFromHome())
    }

    /**
     * The file printer set up, but for no label size: the recipe screen's Print, by touch, opens the printer chooser, whose
     * row names the file printer and, by touch, prints the soup's label on it.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun onATabletThePrinterChoosersFilePrinterRowPrintsTheLabel() {
        storeTheSoupAndThePrinter(forLabels = false)
        val recipe = theSoupOpenedFromHome()
        // The recipe screen's busy indicator animates while it prints: its frames run only as the test lets time pass.
        ShadowChoreographer.setPaused(true)
        tapWhenShown(recipe.requireView(), context.getString(R.string.print))
        var started: Intent? = null
        Waits.until { started = generateSequence { shadowOf(context).nextStartedActivity }.lastOrNull { it.component?.className == PrintActivity::class.java.name } ?: started; started != null }
        val flow = Robolectric.buildActivity(PrintActivity::class.java, started).setup().get()
        fun chooser() = flow.supportFragmentManager.findFragmentByTag(SelectPrinterDialogFragment::class.java.simpleName)?.view
        NetworkStation.idleUntil { chooser() != null }
        val row = chooser()!!.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<TextView>(R.id.bleDeviceName)
        assertEquals(PrinterType.emulatorPrinterType.printerName, row.text.toString())
        Touch.tap(row)
        NetworkStation.idleUntil { Gallery.saved.exists() }
        assertTrue("nothing reached the printer", Gallery.saved.exists())
    }

    /** SubOpsMainActivity on a tablet: home's Menu tile and the kiosk's Tomato Soup, by touch, open its recipe screen. */
    private fun theSoupOpenedFromHome(): RecipeFragment {
        // The store is licensed for labels and custom labels: home shows both tiles (a tablet opens a store's only module itself).
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"1234","licensingInfo":{"labeling":{"enabled":true},"customLabels":{"enabled":true}}}]"""))
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun shown() = navHost.childFragmentManager.primaryNavigationFragment
        Waits.until { shown() is HomeFragment && shown()!!.view != null }
        // The side menu that the app may open at its start is closed by a tap beside it.
        val sideMenu = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlidingMenu
        if (sideMenu.isMenuShowing) Touch.tap(sideMenu.getChildAt(0))
        val menuTile = com.bridabex.goops.manager.ModuleRegistry.getModuleName(8)
        val grid = main.findViewById<ViewGroup>(R.id.mRecyclerView)
        fun tile() = (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.menuText)?.text?.toString() == menuTile }
        Waits.until { tile() != null }
        Touch.tap(tile() ?: error("no Menu tile: ${StartHost.visibleTexts(main)}"))
        Waits.until { shown() is KioskFragment }
        tapWhenShown(shown()!!.requireView(), "Tomato Soup")
        Waits.until { main.supportFragmentManager.findFragmentByTag(RecipeFragment::class.simpleName)?.view != null }
        return main.supportFragmentManager.findFragmentByTag(RecipeFragment::class.simpleName) as RecipeFragment
    }

    /** The phone's recipe screen has a toolbar of its own (RecipeMobileUI): its Cancel closes the screen, and prints nothing. */
    @Test
    fun onAPhoneTheRecipeScreensCancelClosesItAndPrintsNothing() {
        cancelPrintsNothingAndCloses(RecipeHost.open(storeTheSoupAndThePrinter(), "menu"))
    }

    /** The phone's print row: its preview button, the first control left of Print, shows its icon, drawn white on the button's colour. */
    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun onAPhoneThePrintRowsPreviewButtonShowsItsIcon() {
        val recipe = RecipeHost.open(storeTheSoupAndThePrinter(), "menu")
        val print = context.getString(R.string.print)
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        fun shown() = root(recipe.requireView())?.let { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        fun printText() = shown().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == print } == true }
        Waits.until { printText() != null }
        val row = printText()!!.boundsInWindow
        val preview = shown().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.right <= row.left && it.boundsInWindow.top < row.bottom && it.boundsInWindow.bottom > row.top }
            .minByOrNull { it.boundsInWindow.left }?.boundsInWindow
            ?: error("no control left of $print at $row: " + shown().filter { SemanticsActions.OnClick in it.config }.map { it.boundsInWindow })
        val window = recipe.requireView().rootView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val white = (preview.left.toInt() until preview.right.toInt()).sumOf { x -> (preview.top.toInt() until preview.bottom.toInt()).count { y -> drawn.getPixel(x, y) == Color.WHITE } }
        assertTrue("the preview button shows no icon", white > 0)
    }

    /** Tomato Soup in the soups of the store's lunch menu, and the file printer, set up for labels [forLabels]. */
    private fun storeTheSoupAndThePrinter(forLabels: Boolean = true): NomeItem {
        val item = RecipeHost.addTomatoSoup(database)
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO NomeMenu (id, name, isRemoved, storeNumber) VALUES ('menu', 'Lunch', 0, '1234')")
        db.execSQL("INSERT INTO NomeCategory (id, name, isRemoved) VALUES ('soups', 'Soups', 0)")
        db.execSQL("INSERT INTO NomeMenuCategoryAssoc (menuId, categoryId, `order`, isRemoved) VALUES ('menu', 'soups', 0, 0)")
        db.execSQL("UPDATE NomeItem SET categoryId = 'soups'")
        val size = NomeLabelSizes("2x2", width = 2f, height = 2f, storeNumber = "", tenantId = null)
        database.nomeLabelSizesDao().insert(size)
        database.opsPrinterDeviceDao().insert(OpsPrinterDevice.newEmulatorOpsPrinterDevice().apply {
            if (forLabels) trays.first().assignedLabelSize = size
            trays.first().isDefaultForLabeling = forLabels
        })
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        return item
    }

    /**
     * The recipe screen's Cancel tapped by touch; Android then starts what the screen asked for (a print flow's activity
     * would print on the file printer): the screen is gone, no label was printed and no print is reported.
     */
    private fun cancelPrintsNothingAndCloses(recipe: RecipeFragment) {
        // The recipe screen's busy indicator animates for as long as it shows: its frames run only as the test lets time pass.
        ShadowChoreographer.setPaused(true)
        val host = recipe.requireActivity()
        fun started() = generateSequence { shadowOf(host).nextStartedActivity ?: shadowOf(context).nextStartedActivity }.toList()
        started()

        tapWhenShown(recipe.requireView(), context.getString(R.string.cancel))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        started().filter { it.component?.className == PrintActivity::class.java.name }.forEach { Robolectric.buildActivity(PrintActivity::class.java, it).setup() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse("a label was printed", Gallery.saved.exists())
        assertEquals("print reports", 0, database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM PrintReportEntity").use { it.moveToFirst(); it.getInt(0) })
        assertFalse("the recipe screen still shows", recipe.isAdded)
    }

    /** Taps [text] under [view] by touch once it shows (the screens load off the main thread); fails as the last try failed. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun tapWhenShown(view: View, text: String) {
        var failed: Throwable? = null
        // Compose lays loaded content out at the next frame drawn, which this host does not draw.
        Waits.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); root(view)?.measureAndLayoutForTest(); failed = runCatching { Touch.tap(view, text) }.exceptionOrNull(); failed == null }
        failed?.let { throw it }
    }
}
