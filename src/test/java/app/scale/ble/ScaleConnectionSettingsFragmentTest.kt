/*
 * Tests the scale connection settings screen in two ways. One uses a fake ScaleController that
 * records each mutating call as a string in calls. The other goes through ScaleActivity backed by
 * the real app database. open adds the fragment with the fake to a bare FragmentActivity, and
 * choose taps a row's overflow button, then the popup item whose id matches. Database tests save
 * scales through one ScaleActivity, destroy it, then build a second one to check what was stored
 * and edit it.
 */
package app.scale.ble

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.scale.ScaleActivity
import com.bridabex.goops.scale.ScaleController
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.scale.entities.ScaleModel
import com.bridabex.goops.start.Touch
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScaleConnectionSettingsFragmentTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list. Tests assert
     * both the entries and their order.
     */
    private val calls = mutableListOf<String>()

    /** The scale screen's controller, as ScaleActivity answers it: its saved scales and models, Bluetooth on. */
    private fun controller(scales: List<Scale>, models: List<ScaleModel>) = object : ScaleController {
        override fun getAllScales() = scales
        override fun getScaleModels() = models
        override fun isBluetoothAvailable() = true
        override fun findScale(macAddress: String?) = scales.find { it.deviceAddress == macAddress }
        override fun findScaleModel(modelId: String?) = models.find { it.id == modelId }
        override fun getModelsByName(nickname: String?) = models.filter { it.modelName == nickname }
        override fun selectScale(scale: Scale?) { calls += "select ${scale?.deviceAddress}" }
        override fun setScaleActive(scale: Scale?, active: Boolean) { calls += "unpair ${scale?.deviceAddress} delete=$active" }
        override fun updateScale(scale: Scale?) { calls += "edit ${scale?.deviceAddress}" }
        override fun saveScales(scales: List<Scale>?) { calls += "save ${scales?.map { it.deviceAddress }}" }
        override fun deleteScale(id: String?) { calls += "delete $id" }
        override fun disconnectScale(scale: Scale?) { calls += "disconnect ${scale?.deviceAddress}" }
        override fun saveScaleModel(model: ScaleModel?) { calls += "model ${model?.id}" }
        override fun loadScales() = models
        override fun connectToDevice(device: Scale?, prepared: Boolean?) { calls += "connect ${device?.deviceAddress} $prepared" }
        override fun startScan() = Unit
        override fun stopScan() = Unit
        override fun reset() { calls += "reset" }
        override fun refresh() = Unit
        override fun cancelOperations() = Unit
        override fun changePageName(pageName: String?) = Unit
        override fun dismiss() { calls += "dismiss" }
    }

    /**
     * commitNow attaches the fragment synchronously so its view can be returned at once.
     */
    private fun open(scales: List<Scale>, models: List<ScaleModel> = emptyList()): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ScaleConnectionSettingsFragment.newInstance(controller(scales, models))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * Searches depth first: the view itself if it is a ListView, else the first ListView found
     * among its children, or null when there is none.
     */
    private fun listIn(view: View): ListView? =
        view as? ListView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    /**
     * For address A1 this builds a scale named "SCALE-A1" with friendly name "Deli A1", the given
     * status, type "t1" and connection "BLE".
     */
    private fun scale(address: String, status: String? = null) =
        Scale(address, "SCALE-$address", "Deli $address", status, "t1", "BLE")

    /** Opens the menu of the list's row and touches its item. */
    private fun choose(list: RecyclerView, row: Int, item: Int) {
        // Idling lays out the rows, since findViewHolderForAdapterPosition returns null before
        // layout.
        shadowOf(Looper.getMainLooper()).idle()
        Touch.tap(list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.overFlowBtn))
        // The overflow menu opens as a popup window, and its list is found inside the latest
        // popup's content view.
        val menu = listIn(shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView)!!
        // single throws unless exactly one item has the id. Subtracting firstVisiblePosition turns
        // the adapter index into a child index, because getChildAt only counts visible children.
        // For example, adapter index 3 with first visible 1 is child 2.
        Touch.tap(menu.getChildAt((0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).itemId == item } - menu.firstVisiblePosition))
    }

    @Test
    fun savedScalesAreListedAndSavedBackAndCancelDismissesThroughTheController() {
        val view = open(listOf(scale("A1", "CONNECTED"), scale("B2")))

        val list = view.findViewById<RecyclerView>(R.id.pairedDevicesRecycler)
        assertEquals(2, list.adapter!!.itemCount)
        // With scales present, the list shows and the no-scale text is gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(list.visibility, view.findViewById<View>(R.id.noScaleConnectedText).visibility))
        Touch.tap(view.findViewById(R.id.rightButton))
        // The right button saves both addresses, then resets, then dismisses, in that order.
        assertEquals(listOf("save [A1, B2]", "reset", "dismiss"), calls)
    }

    /**
     * Two scales stored as the scale screen stores them (ScaleActivity.saveScales): the scale connections open again listing
     * both; a row's Edit, a new name, the default switch and Done keep that scale with its new values.
     */
    @Test
    fun theScaleConnectionsReopenListingTheStoredScales() {
        // The application context is set before ScaleActivity is built.
        SubWayApplication.appContext = ApplicationProvider.getApplicationContext()
        // The first activity saves the scales, then is paused, stopped and destroyed, so the
        // second one can only list what was persisted.
        Robolectric.buildActivity(ScaleActivity::class.java).setup().apply { get().saveScales(listOf(scale("A1", "CONNECTED"), scale("B2"))) }
            .pause().stop().destroy()

        val reopened = Robolectric.buildActivity(ScaleActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = reopened.findViewById<RecyclerView>(R.id.pairedDevicesRecycler)
        assertEquals(2, list.adapter!!.itemCount)
        // Addresses are sorted so the database's row order does not matter.
        assertEquals(listOf("A1", "B2"), AppDatabase.getAppDatabase(reopened).scaleDao().getAllScales().map { it.deviceAddress }.sorted())

        choose(list, 0, R.id.action_edit_printer)
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the last added fragment is taken as the edit screen.
        val edit = reopened.supportFragmentManager.fragments.last().requireView()
        edit.findViewById<EditText>(R.id.friendlyNameEditText).setText("Back counter")
        Touch.tap(edit.findViewById(R.id.makeDefault)) // on for a scale with no default set: off
        // Scoping to bottomLayout picks that bar's right button, which acts as Done here.
        Touch.tap(edit.findViewById<View>(R.id.bottomLayout).findViewById(R.id.rightButton))
        val edited = AppDatabase.getAppDatabase(reopened).scaleDao().getAllScales().sortedBy { it.deviceAddress }
        // A1 keeps its new name with isDefault false. B2 is unchanged: its friendly name stays
        // "Deli B2" and isDefault stays null.
        assertEquals(listOf("Back counter" to false, "Deli B2" to null), edited.map { it.friendlyName to it.isDefault })
    }

    @Test
    fun withoutScalesThePlaceholderShowsAndASingleModelIsSavedAtOnceHidingTheBar() {
        val view = open(emptyList(), listOf(ScaleModel("m1", modelName = "Counter scale")))

        // With no scales, the list is gone and the no-scale text shows.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(view.findViewById<View>(R.id.pairedDevicesRecycler).visibility,
            view.findViewById<View>(R.id.noScaleConnectedText).visibility))
        val prompt = view.findViewById<TextView>(R.id.ScaleInfoTextView)
        assertEquals("Please choose scale model" to true, prompt.text.toString() to prompt.isShown)
        // With a single model, the left button saves it at once and the bottom bar is hidden.
        Touch.tap(view.findViewById(R.id.leftButton))
        assertEquals("model m1", calls.last())
        assertEquals(View.GONE, view.findViewById<View>(R.id.bottomLayout).visibility)
    }

    @Test
    fun aRowsMenuConnectsADisconnectedScaleOrUnpairsAConnectedOneAndEditsIt() {
        val list = open(listOf(scale("A1", "CONNECTED"), scale("B2"))).findViewById<RecyclerView>(R.id.pairedDevicesRecycler)
        // Calls made while the screen opened are cleared so only the menu actions below are
        // compared.
        calls.clear()

        // B2 has no status, so this item connects it with prepared true. The same item on the
        // connected A1 unpairs it with false.
        choose(list, 1, R.id.action_disconnect_printer)
        choose(list, 0, R.id.action_disconnect_printer)
        choose(list, 0, R.id.action_edit_printer)
        assertEquals(listOf("connect B2 true", "unpair A1 delete=false", "edit A1"), calls)
    }

    /** The only stored scale deleted from its row's menu (Yes): the list gives way to the no-scale line. */
    @Test
    fun deletingTheLastScaleShowsTheNoScaleLine() {
        SubWayApplication.appContext = ApplicationProvider.getApplicationContext()
        // The scale table is cleared first so A1 is the only stored scale.
        AppDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).scaleDao().clearAll()
        Robolectric.buildActivity(ScaleActivity::class.java).setup().apply { get().saveScales(listOf(scale("A1"))) }
            .pause().stop().destroy()
        val screen = Robolectric.buildActivity(ScaleActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<RecyclerView>(R.id.pairedDevicesRecycler)
        choose(list, 0, R.id.action_delete_printer)
        // The positive button confirms the delete, after which the empty list gives way to the
        // no-scale text.
        Touch.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(list.visibility, screen.findViewById<View>(R.id.noScaleConnectedText).visibility))
    }
}
