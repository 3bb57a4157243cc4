package com.bridabex.goops.utilities

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stickyheader.StickyHeaderAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickyHeadersTouchListenerTest {

    class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {
        private fun holder(parent: ViewGroup, height: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height) }
        ) {}

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holder(parent, 100)
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = 3
        override fun getHeaderId(position: Int) = 7L
        override fun onCreateHeaderViewHolder(parent: ViewGroup) = holder(parent, 40)
        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val recycler = RecyclerView(activity)
    private val decoration = StickyHeaderDecoration(Rows().also { recycler.adapter = it })
    private val listener = StickyHeadersTouchListener(recycler, decoration)

    private fun drawList() {
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.addItemDecoration(decoration)
        activity.setContentView(recycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 400, 800)
        recycler.draw(Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)))
    }

    private fun event(action: Int, time: Long, y: Float) = MotionEvent.obtain(0, time, action, 10f, y, 0)

    @Test
    fun aTapOnTheDrawnHeaderIsClaimedOnDownAndUp() {
        drawList()

        assertTrue(listener.onInterceptTouchEvent(recycler, event(MotionEvent.ACTION_DOWN, 0, 10f)))
        assertTrue(listener.onInterceptTouchEvent(recycler, event(MotionEvent.ACTION_UP, 50, 10f)))
    }

    @Test
    fun aDownBelowEveryHeaderIsNotClaimed() {
        drawList()

        assertFalse(listener.onInterceptTouchEvent(recycler, event(MotionEvent.ACTION_DOWN, 0, 300f)))
    }
}
