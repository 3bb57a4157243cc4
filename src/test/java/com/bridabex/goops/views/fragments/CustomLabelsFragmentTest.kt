package com.bridabex.goops.views.fragments

import android.app.Application
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.labelling.Gallery
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.views.activities.SubOpsMainActivity
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * The custom label designer on a store terminal (a tablet), opened from the main menu: a new label made of the
 * store's number, saved under a name, is listed with the store's custom labels, and its
 * preview's Print starts the print flow, where the operator signs in and the label reaches the file printer.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "xlarge-land", shadows = [TerminalStorage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomLabelsFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        StartHost.closeScreens()
        AppDatabase.getAppDatabase(context).clearAllTables()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        Gallery.saved.delete()
        StartHost.endAppStart()
    }

    private fun idle() = repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }

    /** Lays the view out on a 1280 x 3000 screen, so its lists bind all their rows. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1280, 3000)
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A tap on the row or button showing the text. */
    private fun tap(root: View, text: String) {
        // the screen's lists are read by Room's live queries, on Room's own thread
        // a row below the window is swiped up into it, as a user does
        val widgets = root.findViewById<RecyclerView>(R.id.widgetsRecyclerView)
        Waits.until { texts(root).any { it.text.toString() == text && it.isShown } || false.also { widgets.scrollBy(0, 100) } }
        var view: View? = texts(root).firstOrNull { it.text.toString() == text && it.isShown }
        assertNotNull("no \"$text\" in ${texts(root).map { it.text }}", view)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        Touch.tap(view!!)
        idle()
    }

    /** A tap on the designer's toolbar button at the position: every action shows in the toolbar, none scrolled off. */
    private fun tapToolbar(root: View, position: Int) {
        idle()
        Touch.tap(root.findViewById<RecyclerView>(R.id.textStylingRecyclerView).findViewHolderForAdapterPosition(position)!!.itemView)
        idle()
    }

    @Test
    fun aNewLabelSavedFromTheDesignerIsListedAndPrints() {
        Realm.init(context)
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "1234", "1234"))
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        AppDatabase.getAppDatabase(context).nomeUsersDao().insertUserList(listOf(
            NomeUser(id = "bo", firstName = "Bo", lastName = "Ray", pin = "B5678", type = 1, storeNumber = "1234")))
        // signed in with the store's partner id, which may design labels (the designer is locked to other sign-ins)
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypePartnerId)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // the file printer, set up as the custom labels' printer
        AppDatabase.getAppDatabase(context).opsPrinterDeviceDao().insert(OpsPrinterDevice.newEmulatorOpsPrinterDevice().apply {
            trays.first().isDefaultForCustomLabels = true
        })
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        idle()
        while (shadowOf(main).nextStartedActivity != null || shadowOf(context).nextStartedActivity != null) Unit

        // Custom labels in the main menu
        main.handleMenuAction(3, true)
        idle()
        val root = main.customLabelsFragment!!.requireView()
        tap(root, context.getString(R.string.create_new_label))
        tap(root, "Store number")
        // the label's size, picked in the size popup that the size button opens
        val size = root.findViewById<TextView>(R.id.textViewSizes)
        Touch.tap(size)
        val sizes = shadowOf(context).latestPopupWindow.contentView as ListView
        Touch.tap(sizes.getChildAt(1))
        assertEquals("2\" x 1\"", size.text.toString())
        assertFalse(shadowOf(context).latestPopupWindow.isShowing)
        // Save, then the label's name
        tapToolbar(root, 9)
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        texts(nameDialog.window!!.decorView).filterIsInstance<EditText>().single().setText("Soup of the day")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Waits.until { texts(root).any { it.text.toString() == "Soup of the day" } }
        assertTrue("the saved label is not listed", texts(root).any { it.text.toString() == "Soup of the day" })

        // the saved label, opened from the list and printed from its preview
        tap(root, "Soup of the day")
        tapToolbar(root, 10)
        val preview = main.supportFragmentManager.findFragmentByTag(PreviewCustomLabelFragment::class.java.simpleName) as PreviewCustomLabelFragment
        layOut(preview.requireView())
        idle()
        // the label's canvas, which is what prints, shows the store's number
        val fields = texts(preview.requireView().findViewById(R.id.canvas)).map { it.text.toString() }
        assertTrue("fields $fields", fields.single().endsWith("1234"))
        Touch.tap(preview.requireView().findViewById(ResourceIds.printButton))
        idle()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(PrintActivity::class.java.name, started?.component?.className)

        // the print flow has the operator sign in: Bo, picked in the sign-in dialog, with his PIN from its key pad
        ShadowChoreographer.setPaused(true)
        val print = Robolectric.buildActivity(PrintActivity::class.java, started).setup().get()
        settle()
        val signIn = print.supportFragmentManager.findFragmentByTag(SwitchUsersDialog::class.simpleName) as SwitchUsersDialog
        assertFalse("the sign-in dialog keeps laying itself out", signIn.dialog!!.window!!.decorView.isLayoutRequested)
        val users = signIn.requireView().findViewById<RecyclerView>(R.id.firstList)
        layOut(users)
        users.getChildAt(0).performClick()
        listOf(R.id.buttonKeyPadB, R.id.buttonKeyPad5, R.id.buttonKeyPad6, R.id.buttonKeyPad7, R.id.buttonKeyPad8)
            .forEach { signIn.requireView().findViewById<View>(it).performClick() }
        signIn.requireView().findViewById<View>(R.id.signInButton).performClick()
        settle()
        assertEquals("Bo Ray", SessionManager(context).getSessionOperatorName())

        // the file printer saves the label it was sent, the canvas captured: its text drawn in black, on the field's light background
        fun saved() = Gallery.saved.takeIf { it.exists() }?.readBytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val deadline = System.currentTimeMillis() + 20_000
        while (saved() == null && System.currentTimeMillis() < deadline) settle()
        val label = saved()
        assertNotNull("nothing reached the printer", label)
        val dark = (0 until label!!.width).flatMap { x -> (0 until label.height).filter { y -> label.getPixel(x, y).let { Color.alpha(it) > 128 && Color.red(it) < 100 && Color.green(it) < 100 && Color.blue(it) < 100 } }.map { x to it } }
        assertTrue("no text drawn on the label", dark.size > 50)
        val columns = dark.minOf { it.first }..dark.maxOf { it.first }
        val rows = dark.minOf { it.second }..dark.maxOf { it.second }
        val light = columns.sumOf { x -> rows.count { y -> label.getPixel(x, y).let { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) > 200 } } }
        assertTrue("$light light pixels in the text's box $columns x $rows", light > columns.count() * rows.count() / 2)
    }

    @Test
    fun aPreviewRowFillsItsOwnFieldOnTheCanvasWhateverTheStoredOrder() {
        Realm.init(context)
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "1234", "1234"))
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        idle()
        // two fields to fill, stored with the second one first
        fun field(id: Long, name: String, order: Int) = LabelItemModel(id = id, placeHolder = name, type = "label", required = true,
            xPos = 10, yPos = 20 * order).apply { originalFieldName = name; this.order = order }
        main.goToPreviewCustomLabelFragment(LabelTemplateModel(name = "Soup", elements = arrayListOf(field(2, "Price", 2), field(1, "Name", 1))), 0)
        idle()
        val preview = main.supportFragmentManager.findFragmentByTag(PreviewCustomLabelFragment::class.java.simpleName) as PreviewCustomLabelFragment
        layOut(preview.requireView())
        idle()
        layOut(preview.requireView())
        val canvas = preview.requireView().findViewById<ViewGroup>(R.id.canvas)
        assertEquals(listOf("Name", "Price"), texts(canvas).map { it.text.toString() })

        // the row of "Name", filled in
        val rows = preview.requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { r -> texts(r).any { it.text.toString() == "Name" } }
        texts(row).filterIsInstance<EditText>().single().setText("Soup")
        idle()
        assertEquals(listOf("Soup", "Price"), texts(canvas).map { it.text.toString() })
    }

    /** Runs the main looper through half a second of frames, the choreographer paused so that each frame waits for the clock. */
    private fun settle() = repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
}
