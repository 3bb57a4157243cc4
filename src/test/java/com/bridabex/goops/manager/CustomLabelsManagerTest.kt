/*
 * Checks CustomLabelsManager.drawView, which adds a TextView to the canvas for each label item.
 * Position and size are given as percentages of the canvas and become margins in pixels. An item
 * with no height or position is left out, and a date item drawn as a reprint keeps its stored
 * text.
 */
package com.bridabex.goops.manager

import android.app.Application
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.entity.customlabel.LabelItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomLabelsManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aDesignedLabelPlacesItsSizedItemsAtTheirPercentOfTheCanvas() {
        // The canvas is 400 by 200 pixels.
        val canvas = RelativeLayout(context).apply { layoutParams = ViewGroup.LayoutParams(400, 200) }
        // x 25% of 400 is 100 and y 50% of 200 is 100, the margins checked below.
        val title = LabelItemModel(value = "Chicken", type = "label", width = 1.0, height = 0.25, xPosDouble = 25.0, yPosDouble = 50.0)
        val storedDate = LabelItemModel(value = "01/02/2026", type = "date", width = 1.0, height = 0.25, xPosDouble = 0.0, yPosDouble = 10.0)
        // No height or position is given, and the test expects nothing to be drawn, so childCount
        // is 2.
        val unsized = LabelItemModel(value = "Hidden", type = "label", width = 1.0)

        // Only the date item is drawn as a reprint; it is expected to show its stored "01/02/2026"
        // rather than the Date() passed in.
        listOf(title, storedDate, unsized).forEach {
            CustomLabelsManager.drawView(context, canvas, it, "lunch", Date(), isReprint = it === storedDate)
        }

        assertEquals(2, canvas.childCount)
        val drawn = canvas.getChildAt(0) as TextView
        assertEquals("Chicken", drawn.text.toString())
        val params = drawn.layoutParams as RelativeLayout.LayoutParams
        assertEquals(listOf(100, 100), listOf(params.leftMargin, params.topMargin))
        assertEquals("01/02/2026", (canvas.getChildAt(1) as TextView).text.toString())
        // y 10% of the 200-pixel height gives a top margin of 20.
        assertEquals(20, (canvas.getChildAt(1).layoutParams as RelativeLayout.LayoutParams).topMargin)
    }
}
