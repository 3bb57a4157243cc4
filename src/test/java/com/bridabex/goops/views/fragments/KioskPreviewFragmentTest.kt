/*
 * Drives the kiosk label preview inside a bare FragmentActivity and checks how it steps through
 * the chosen items. Each test builds PastaModel items, adds the preview made by newInstance, and
 * reads the step caption and the input list. setUp points SubWayApplication at the test
 * application and starts the app pieces before any view exists. tearDown puts back the context
 * captured when the class was constructed, so the tests that follow see what was there before.
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.start.Touch
import com.bridabex.goops.entity.PastaModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KioskPreviewFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is read once for each test instance, before setUp replaces it, so tearDown can restore
     * it.
     */
    private val previousContext = SubWayApplication.appContext

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
    }

    @After
    fun tearDown() {
        SubWayApplication.appContext = previousContext
    }

    /** A chosen item whose label asks for a batch code at print time, for each label, beside a fixed text. */
    private fun chosen(name: String) = PastaModel("tomato", null, name, LabelTemplateModel(elements = arrayListOf(
        LabelItemModel(type = "label", value = "Fresh"),
        LabelItemModel(type = "label", requireUserInput = true, fillForAll = false, userInput = "Batch code"),
    )))

    @Test
    fun thePreviewStepsThroughTheChosenItemsAskingForEachLabelsInput() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two identical chosen items give two steps, so the caption counts 1/2 and then 2/2.
        val preview = KioskPreviewFragment.newInstance(arrayListOf(chosen("Tomato Soup"), chosen("Tomato Soup")), true, "menu")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, preview).commitNow()
        val view = preview.requireView()
        val rows = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Measure specs of 0 are unspecified. The explicit layout gives the list a real size, so
        // its first row is bound and can be read below.
        rows.measure(0, 0); rows.layout(0, 0, 800, 1200)

        assertEquals("Tomato Soup 1/2", view.findViewById<TextView>(R.id.stepPosition).text.toString())
        // Only the element that needs user input becomes a row; the fixed Fresh text gets none.
        assertEquals(1, rows.adapter?.itemCount)
        assertEquals("Batch code", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.itemNameText).text.toString())

        Touch.tap(view.findViewById<Button>(R.id.printButton))
        // Idling the main looper runs the work the tap posted, so the caption shows the second
        // step.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tomato Soup 2/2", view.findViewById<TextView>(R.id.stepPosition).text.toString())
    }

    /** A chosen item whose label has nothing to fill in needs no step: the preview goes straight on to the next chosen item. */
    @Test
    fun anItemWithNothingToFillInIsPassedAndThePreviewMovesOnToTheNextItem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bread = PastaModel("bread", null, "Bread", LabelTemplateModel(elements = arrayListOf(LabelItemModel(type = "label", value = "Fresh"))))
        val preview = KioskPreviewFragment.newInstance(arrayListOf(bread, chosen("Tomato Soup")), true, "menu")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, preview).commitNow()

        // Bread's template asks for nothing, so it takes no step and the count covers only the
        // soup: 1/1.
        assertEquals("Tomato Soup 1/1", preview.requireView().findViewById<TextView>(R.id.stepPosition).text.toString())
    }
}
