/*
 * Binds a SelectableScaleAdapter to a real RecyclerView in a blank activity and records its
 * listener callbacks as strings with address and position. Tapping the second row must report its
 * selection. The edit button on that row, looked up again after the tap, must then report an edit
 * request, in that order.
 */
package app.scale

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.start.Touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectableScaleAdapterTest {

    @Test
    fun aTappedRowSelectsItsScaleAndItsEditButtonAsksToEditIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = SelectableScaleAdapter(false)
        adapter.items = arrayListOf(
            ScaleWithProperties(Scale("AA", "Scale A", null, scaleTypeId = null, connectionType = null), null),
            ScaleWithProperties(Scale("BB", "Scale B", "Deli", scaleTypeId = null, connectionType = null), null))
        val heard = mutableListOf<String>()
        adapter.setListener(object : SelectableScaleAdapter.OnScaleSelectionListener {
            override fun onScaleSelected(scale: Scale, position: Int) { heard.add("select ${scale.deviceAddress} $position") }
            override fun onScaleEditRequested(scale: Scale, position: Int) { heard.add("edit ${scale.deviceAddress} $position") }
        })
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        // View holders exist only after layout, and layout runs when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails if the adapter binds any other holder type.
        val row = list.findViewHolderForAdapterPosition(1) as SelectableScaleAdapter.ScaleViewHolder
        assertEquals("Deli", row.deviceName!!.text.toString())
        Touch.tap(row.itemView)
        // the selected row, bound again, shows its edit button
        Touch.tap((list.findViewHolderForAdapterPosition(1) as SelectableScaleAdapter.ScaleViewHolder).editButton!!)

        // The order matters: the selection is heard before the edit request, both for BB at
        // position 1.
        assertEquals(listOf("select BB 1", "edit BB 1"), heard)
    }
}
