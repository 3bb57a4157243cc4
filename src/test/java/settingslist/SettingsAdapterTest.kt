/*
 * Exercises SettingsAdapter under Robolectric in two ways. bindRow drives the adapter's create and
 * bind calls by hand to inspect a single row. The click test lays out a real RecyclerView, so a
 * tapped row reports through OnSettingClickListener.
 */
package settingslist

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.data.LogSeverity
import com.bridabex.goops.data.SettingsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsAdapterTest {

    /**
     * Runs submitList, then onCreateViewHolder with the view type of position 0, then
     * onBindViewHolder. This binds one row without any RecyclerView or layout pass.
     */
    private fun bindRow(item: SettingsItem, adapter: SettingsAdapter = SettingsAdapter()): RecyclerView.ViewHolder {
        adapter.submitList(listOf(item))
        val parent = FrameLayout(ApplicationProvider.getApplicationContext<Application>())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun badgeShowsTheTruncatedCountAndHidesWhenItTruncatesToZero() {
        // A count of 2.7 shows as 2, so the badge count is truncated, not rounded.
        val shown = bindRow(SettingsItem("logs", "Logs", 0, badgeSettings = Pair(2.7, LogSeverity.Warning)))
        val badge = shown.itemView.findViewById<TextView>(ResourceIds.badgeCounter)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())

        // 0.4 truncates to 0, which makes the badge INVISIBLE, so it keeps its space in the row
        // instead of being GONE.
        val hidden = bindRow(SettingsItem("logs", "Logs", 0, badgeSettings = Pair(0.4, LogSeverity.Error)))
        assertEquals(View.INVISIBLE, hidden.itemView.findViewById<View>(ResourceIds.badgeCounter).visibility)
    }

    @Test
    fun clickingARowReportsItsPositionAndKey() {
        val adapter = SettingsAdapter()
        val clicks = mutableListOf<Pair<Int, String>>()
        adapter.listener = object : SettingsAdapter.OnSettingClickListener {
            override fun onSettingClick(position: Int, key: String) {
                clicks += position to key
            }
        }
        // A set-up Activity gives the RecyclerView a window. The explicit measure and layout at
        // 400 by 800 make it create and bind holders for both rows, so the holder at position 1
        // exists to be clicked.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        adapter.submitList(listOf(SettingsItem("wifi", "Wi-Fi", 0), SettingsItem("sound", "Sound", 0)))
        activity.setContentView(recycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 400, 800)

        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(listOf(1 to "sound"), clicks)
    }
}
