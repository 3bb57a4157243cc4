package com.bridabex.goops.utilities

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickyHeaderTouchListenerTest {

    private var headerClicks = 0

    /** Three rows under one 40px header; the list's adapter as both the decoration and the listener read it. */
    private inner class OneGroup : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        stickyheader.StickyHeaderAdapter<RecyclerView.ViewHolder> {
        override fun getItemCount() = 3
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(400, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getHeaderId(position: Int) = 0L
        override fun onCreateHeaderViewHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(400, 40)
            setOnClickListener { headerClicks++ }
        }) {}
        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private fun event(action: Int, y: Float) = MotionEvent.obtain(0, 0, action, 10f, y, 0)

    /** A 400x800 list of [OneGroup] with its header drawn, and the listener on its decoration. */
    private fun drawnList(): Pair<RecyclerView, StickyHeaderTouchListener> {
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        val adapter = OneGroup()
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        val decoration = StickyHeaderDecoration(adapter)
        list.addItemDecoration(decoration)
        val listener = StickyHeaderTouchListener(list, decoration)
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        list.draw(Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)))
        return list to listener
    }

    @Test
    fun aTapOnADrawnHeaderClicksItAndClaimsTheGestureWhileADownBelowIsLeftToTheList() {
        val (list, listener) = drawnList()

        assertFalse(listener.onInterceptTouchEvent(list, event(MotionEvent.ACTION_DOWN, 300f)))
        assertTrue(listener.onInterceptTouchEvent(list, event(MotionEvent.ACTION_DOWN, 20f)))
        assertTrue(listener.onInterceptTouchEvent(list, event(MotionEvent.ACTION_UP, 20f)))
        assertEquals(1, headerClicks)
    }

    /** As TemperatureLogsFragment adds it: the list hands the claimed gesture's up to the listener's onTouchEvent. */
    @Test
    fun aTapOnTheHeaderThroughTheListClicksIt() {
        val (list, listener) = drawnList()
        list.addOnItemTouchListener(listener)

        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20f))
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 20f))
        assertEquals(1, headerClicks)
    }
}
