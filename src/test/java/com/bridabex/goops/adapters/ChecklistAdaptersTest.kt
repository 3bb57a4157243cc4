/*
 * Robolectric tests bind checklist adapters inside a real RecyclerView and read the rows back.
 * Each list is measured and laid out by hand so the LinearLayoutManager creates and binds view
 * holders. After any click or data change the list is laid out again before rows are read, because
 * nothing else triggers a layout pass. Row views are found through their adapter position and
 * checked for texts, backgrounds, visibility and listener calls.
 */
package com.bridabex.goops.adapters

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.checklist.businesslogic.model.Execution
import com.bridabex.checklist.businesslogic.model.Step
import com.bridabex.checklist.businesslogic.model.Task
import com.bridabex.checklist.businesslogic.model.User
import com.bridabex.goops.R
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChecklistAdaptersTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Exact specs of 1080 by 4000 pixels give every row in these short lists room to be bound at
     * once.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * The adapter is set before laidOut runs, so the first layout pass already binds its rows.
     */
    private fun list(adapter: RecyclerView.Adapter<*>) =
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }.laidOut()

    /**
     * The !! fails the test when the position has no bound holder, for example when the list was
     * not laid out again after a change.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The app's Application sets up Picasso's singleton once per process; the test Application does not. */
    private fun picasso() = runCatching { Picasso.setSingletonInstance(Picasso.Builder(context).build()) }

    /**
     * Every task has the same start time and assignee, so rows differ only by id and name.
     */
    private fun task(id: String, name: String) = Task().apply { taskId = id; this.name = name; startTime = "09:00"; assignee = User("Ann") }

    @Test
    fun aStepOfNinetyMinutesShowsItsDescriptionAndOneHourThirtyMinutes() {
        // 5,400,000 ms is 90 minutes. That is 90 / 60 = 1 hour with 90 % 60 = 30 minutes left,
        // shown as "1 hr 30 min".
        val row = list(TaskStepsAdapter(listOf(Step(5_400_000, "Knead the dough", 1)))).row(0)

        assertEquals("Knead the dough", row.text(R.id.text_view_step_description))
        assertEquals("1 hr 30 min", row.text(R.id.text_view_step_time))
    }

    @Test
    fun tappingATaskSelectsItsRowAndReportsTheTaskCollapsingHidesTheRowTextsAndNewTasksSelectTheFirst() {
        val picked = mutableListOf<Pair<String?, Int>>()
        val tasks = arrayListOf(task("t1", "Clean fryer"), task("t2", "Check fridge"))
        val adapter = CheckListTasksRecyclerViewAdapter(context, tasks, hashMapOf(),
            object : CheckListTasksRecyclerViewAdapter.CheckListTaskRecyclerViewAdapterListener {
                override fun onTaskSelected(task: Task?, taskPosition: Int) { picked += task?.name to taskPosition }
            })
        val view = list(adapter)
        fun background(position: Int) = (view.row(position).background as ColorDrawable).color
        val selected = ContextCompat.getColor(context, R.color.task_row_selected)
        assertEquals(listOf("Check fridge", "Ann", "09:00"), listOf(R.id.task_item_description, R.id.task_item_assignee,
            R.id.task_item_time).map { view.row(1).text(it) })
        // With no tap yet, the first row already uses the selected colour.
        assertEquals(selected, background(0))

        // The click moves the selection to row 1 and reports that task with its position. The
        // layout that follows rebinds both rows so their backgrounds change.
        view.row(1).performClick()
        view.laidOut()
        assertEquals(listOf<Pair<String?, Int>>("Check fridge" to 1), picked)
        assertEquals(listOf(ContextCompat.getColor(context, R.color.checklist_tasks_default_background), selected),
            listOf(background(0), background(1)))

        // Collapsing hides each row's texts but keeps the status indicator visible.
        adapter.collapseList(true)
        view.laidOut()
        assertEquals(View.GONE, view.row(0).findViewById<View>(R.id.task_item_description).visibility)
        assertEquals(View.VISIBLE, view.row(0).findViewById<View>(R.id.task_item_status_indicator).visibility)

        // A new data set resets the selection to the first row, even though row 1 was selected
        // before.
        adapter.updateDataSet(arrayListOf(task("t3", "Mop floor"), task("t4", "Empty bins")))
        view.laidOut()
        assertEquals(listOf(selected, ContextCompat.getColor(context, R.color.checklist_tasks_default_background)),
            listOf(background(0), background(1)))
    }

    @Test
    fun aTasksStatusIconFollowsItsCurrentExecutionAndStaysOpenWithoutOne() {
        fun execution(status: String) = Execution().apply { this.status = status }
        // The last task's id is a blank string, and no execution is keyed to it in the first map.
        val tasks = arrayListOf(task("t1", "a"), task("t2", "b"), task("t3", "c"), task("t4", "d"), task("t5", "e"), task(" ", "f"))
        // t5 has an execution with a blank status. Like a task with no execution, it shows the
        // Open status.
        val executions = hashMapOf("t1" to execution("Paused"), "t2" to execution("In Progress"),
            "t3" to execution("Completed"), "t4" to execution("Skipped"), "t5" to execution(" "))
        val view = list(CheckListTasksRecyclerViewAdapter(context, tasks, executions,
            object : CheckListTasksRecyclerViewAdapter.CheckListTaskRecyclerViewAdapterListener {
                override fun onTaskSelected(task: Task?, taskPosition: Int) = Unit
            }))

        assertEquals(listOf(R.string.status_P, R.string.status_IP, R.string.status_C, R.string.status_S, R.string.status_O,
            R.string.status_O).map(context::getString), (0..5).map { view.row(it).text(R.id.task_item_status_indicator) })

        (view.adapter as CheckListTasksRecyclerViewAdapter).updateExecutions(hashMapOf(" " to execution("Completed")))
        // The new map holds only the blank id, so t1 loses its Paused execution and shows Open.
        // This shows the map replaces the old executions rather than merging with them.
        view.laidOut()
        assertEquals(listOf(R.string.status_O, R.string.status_C).map(context::getString),
            listOf(0, 5).map { view.row(it).text(R.id.task_item_status_indicator) })
    }

    @Test
    fun aCategoryRowListsItsItemsAndATapCollapsesItThenExpandsItAgain() {
        val category = com.bridabex.goops.entity.CheckListCategory("Walk-in cooler", arrayListOf(
            com.bridabex.goops.entity.ChecklistFoodMonthlyData("Door seals", "Seals", 1, 0, null)))
        // A category row shows its name and binds its items into a nested RecyclerView, which
        // starts visible.
        val view = list(CheckListFoodMonthlyAdapter(context, arrayListOf(category)))
        fun items() = view.row(0).findViewById<RecyclerView>(R.id.tvRecyclerView)
        assertEquals("Walk-in cooler", view.row(0).text(R.id.tvDescription))
        assertEquals(View.VISIBLE, items().visibility)
        assertEquals(1, items().adapter!!.itemCount)

        // Each tap toggles the nested list. The first tap hides it, and the second shows it again
        // once the list is laid out.
        view.row(0).performClick()
        view.laidOut()
        assertEquals(View.GONE, items().visibility)
        view.row(0).performClick()
        view.laidOut()
        assertEquals(View.VISIBLE, items().visibility)
    }

    @Test
    fun aPhotoTapReportsTheLinkOfTheRowItShows() {
        // Binding these rows loads images through Picasso's singleton. runCatching in picasso()
        // absorbs the exception thrown when a singleton was already set earlier in the process.
        picasso()
        val task = task("t1", "Clean fryer")
        val clicked = mutableListOf<String>()
        val view = list(PhotoGalleryAdapter(context, task, arrayListOf("file:///photos/a.jpg", "file:///photos/b.jpg"),
            object : PhotoGalleryAdapter.PhotoGalleryAdapterListener {
                override fun onPhotoClicked(link: String, task: Task) { clicked += "$link ${task.name}" }
            }))

        // The tap on row 1's image reports that row's link together with the task the adapter was
        // built with.
        view.row(1).findViewById<ImageView>(R.id.imgPhoto).performClick()
        assertEquals(listOf("file:///photos/b.jpg Clean fryer"), clicked)
    }

    @Test
    fun evidenceTilesOfferClearOnlyForALoadedImageAndTapsAskToAddOrRemove() {
        picasso()
        val task = task("t1", "Clean fryer")
        val calls = mutableListOf<String>()
        val listener = object : RecyclerViewEvidenceAdapter.RecyclerViewEvidenceAdapterListener {
            override fun onAddImageClicked(task: Task) { calls += "add ${task.name}" }
            override fun onRemoveImageClicked(url: String, task: Task) { calls += "remove $url" }
        }
        // The empty second entry counts as having no image, so its clear button is hidden and a
        // tap on its tile asks to add an image.
        val view = list(RecyclerViewEvidenceAdapter(task, arrayListOf("file:///evidence/a.jpg", ""), listener))
        fun clear(position: Int) = view.row(position).findViewById<ImageView>(R.id.imgClear)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(clear(0).visibility, clear(1).visibility))

        clear(0).performClick()
        view.row(1).findViewById<ImageView>(R.id.image_view_evidence).performClick()
        assertEquals(listOf("remove file:///evidence/a.jpg", "add Clean fryer"), calls)

        // A null list still gives a single placeholder tile with no clear button.
        val placeholder = list(RecyclerViewEvidenceAdapter(task, null, listener))
        assertEquals(1, placeholder.adapter!!.itemCount)
        assertEquals(View.GONE, placeholder.row(0).findViewById<ImageView>(R.id.imgClear).visibility)
    }

    @Test
    fun aSectionRowShowsItsFiveHeaders() {
        // A section entry is bound with the section row layout rather than the category layout.
        val view = list(CheckListFoodMonthlyAdapter(context, arrayListOf(
            com.bridabex.goops.entity.CheckListFoodMonthlySection("Item", "Meets", "Action", "Taken", "Notes"))))
        // The five headers must appear in constructor order across the five header views.
        assertEquals(listOf("Item", "Meets", "Action", "Taken", "Notes"), listOf(R.id.tvHeader1, R.id.tvHeader2,
            R.id.tvHeader3, R.id.tvHeader4, R.id.tvHeader5).map { view.row(0).text(it) })
    }
}
