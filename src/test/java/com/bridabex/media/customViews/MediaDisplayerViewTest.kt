package com.bridabex.media.customViews

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import media.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDisplayerViewTest {
    @Test
    fun thePagerOpensAtTheStartingItemAndATabTapMovesItAndRecordsTheListPosition() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = MediaDisplayerView(activity, null)
        view.showMediaItems(activity, activity, arrayListOf(MediaItem("1", "Guide"), MediaItem("2", "Recipe"),
            MediaItem("3", "Poster")), 2, false, 0f, isTablet = false)
        assertEquals(3, view.recyclerViewTabsList!!.adapter!!.itemCount)
        assertEquals(2, view.viewPagerFragments!!.currentItem)
        view.setListPosition(2)
        assertEquals(2, view.mediaListPosition)

        val tabs = view.recyclerViewTabsList!!
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 1080, 400)
        tabs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(0, view.viewPagerFragments!!.currentItem)
        assertEquals(0, view.mediaListPosition)
    }
}
