package com.bridabex.goops.views.activities

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CopyScheduleActivityTest {

    private fun <A : CopyScheduleBaseActivity> open(type: Class<A>): A = Robolectric.buildActivity(type).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun row(activity: Activity, listId: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun pickSource(activity: Activity, position: Int) =
        row(activity, R.id.copy_from_recycler_view, position).findViewById<View>(R.id.copyStoreIdContainer).performClick()

    private fun disabledDestinations(activity: Activity): List<String> {
        val grey = ContextCompat.getColor(activity, R.color.disbaled_grey)
        val count = activity.findViewById<RecyclerView>(R.id.copy_to_recycler_view).adapter!!.itemCount
        return (0 until count).map { row(activity, R.id.copy_to_recycler_view, it).findViewById<TextView>(R.id.storeId) }
            .filter { it.currentTextColor == grey }.map { it.text.toString() }
    }

    @Test
    fun eachScreenTitlesTheStoreListsAndTheCurrentStoreStartsDisabledAsDestination() {
        val bread = open(BreadCopyScheduleActivity::class.java)
        assertEquals("Copy bread settings", bread.findViewById<TextView>(R.id.title_copy_settings).text.toString())

        val prepping = open(PreppingCopyScheduleActivity::class.java)
        assertEquals("Copy prepping settings", prepping.findViewById<TextView>(R.id.title_copy_settings).text.toString())
        assertEquals("109846", prepping.findViewById<TextView>(R.id.store_id_text_view).text.toString())
        assertEquals(9, prepping.findViewById<RecyclerView>(R.id.copy_from_recycler_view).adapter!!.itemCount)
        assertEquals(listOf("109846"), disabledDestinations(prepping))
    }

    @Test
    fun pickingASourceLeavesOnlyItAndTheCurrentStoreDisabledAndOnlyItChecked() {
        val activity = open(PreppingCopyScheduleActivity::class.java)
        pickSource(activity, 0)
        assertEquals(listOf("123456", "109846"), disabledDestinations(activity))

        pickSource(activity, 2)
        assertEquals(listOf("456789", "109846"), disabledDestinations(activity))
        val check = { position: Int -> row(activity, R.id.copy_from_recycler_view, position).findViewById<View>(R.id.checkSign).visibility }
        assertEquals(View.GONE, check(0))
        assertEquals(View.VISIBLE, check(2))
    }

    @Test
    fun aCheckedDestinationThatBecomesTheSourceLosesItsCheckAndCannotBeCheckedAgain() {
        val activity = open(BreadCopyScheduleActivity::class.java)
        val destination = row(activity, R.id.copy_to_recycler_view, 1)
        destination.findViewById<View>(R.id.copyStoreIdContainer).performClick()
        assertEquals(View.VISIBLE, destination.findViewById<View>(R.id.checkSign).visibility)

        pickSource(activity, 1)
        val rebound = row(activity, R.id.copy_to_recycler_view, 1)
        assertEquals(View.GONE, rebound.findViewById<View>(R.id.checkSign).visibility)
        rebound.findViewById<View>(R.id.copyStoreIdContainer).performClick()
        assertEquals(View.GONE, rebound.findViewById<View>(R.id.checkSign).visibility)
    }
}
