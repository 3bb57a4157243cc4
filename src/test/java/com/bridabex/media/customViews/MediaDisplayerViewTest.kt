/*
 * Checks MediaDisplayerView with three items: the pager opens at the starting index and the tab
 * list holds every item. It also checks that a tab tap moves the pager and updates the recorded
 * list position.
 */
package com.bridabex.media.customViews

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.start.Touch
import media.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDisplayerViewTest {
    @Test
    fun thePagerOpensAtTheStartingItemAndATabTapMovesItAndRecordsTheListPosition() {
        // A bare FragmentActivity is enough to host the view and its pager fragments.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = MediaDisplayerView(activity, null)
        activity.setContentView(view)
        // The 2 passed here is the starting index, so the pager opens on "Poster", the third item.
        view.showMediaItems(activity, activity, arrayListOf(MediaItem("1", "Guide"), MediaItem("2", "Recipe"),
            MediaItem("3", "Poster")), 2, false, 0f, isTablet = false)
        assertEquals(3, view.recyclerViewTabsList!!.adapter!!.itemCount)
        assertEquals(2, view.viewPagerFragments!!.currentItem)
        // Records position 2 directly, before any tap.
        view.setListPosition(2)
        assertEquals(2, view.mediaListPosition)

        // Lets the tab list lay out, so that a view holder exists for position 0.
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the first tab moves the pager to index 0 and resets the recorded position to 0.
        Touch.tap(view.recyclerViewTabsList!!.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(0, view.viewPagerFragments!!.currentItem)
        assertEquals(0, view.mediaListPosition)
    }
}
