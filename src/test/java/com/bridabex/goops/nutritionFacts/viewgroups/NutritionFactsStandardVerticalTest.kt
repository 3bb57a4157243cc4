/*
 * Passes NutritionPanel values to the panels' setData and reads back their text views. The
 * vertical panel is checked for its -1 placeholders, the order of its rows, value formatting and
 * the calorie text size on an xhdpi screen. The tabular panel is checked to show every fact of a
 * seven-item list.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.accuops.R
import com.bridabex.goops.database.kiosk.NomeNutritionalFact
import com.bridabex.goops.entity.nutritionInfo.NutritionPanel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NutritionFactsStandardVerticalTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aPanelDrawsItsServingsCaloriesAndFactRowsInTheirOrder() {
        val panel = NutritionFactsStandardVertical(context, null)
        // Sodium comes first in the list but has order 2, so the expected rows show the panel
        // sorts by order and not by list position.
        val facts = mutableListOf(
            NomeNutritionalFact("sodium", percentage = 5f, value = 230f, name = "Sodium", level = 2, uom = "mg", order = 2),
            NomeNutritionalFact("fat", percentage = 10.5f, value = 8f, name = "Total Fat", level = 1, uom = "g", order = 1)
        )

        // The second setData replaces the first: serving size -1 becomes N/A, and the first call's
        // calories of -1 must not remain.
        panel.setData(NutritionPanel(calories = "-1", servingPerContainer = "4", servingSize = "1 cup", nutritionFacts = facts))
        panel.setData(NutritionPanel(calories = "250", servingPerContainer = "4", servingSize = "-1", nutritionFacts = facts))

        assertEquals("4 " + context.getString(R.string.serving_per_container), text(panel, R.id.tv_serving_per_container))
        assertEquals("N/A", text(panel, R.id.tv_serving_size_value))
        assertEquals("250", text(panel, R.id.tv_calories_value))
        val rows = panel.findViewById<LinearLayout>(R.id.ll_nutrition_facts)
        // Two rows after two setData calls of two facts each show the rows are rebuilt on each
        // call, not appended.
        assertEquals(2, rows.childCount)
        // Level 1 names keep a trailing space, and value and unit are joined without one: 8 with g
        // gives 8g, and 10.5 gives 10.5%.
        assertEquals("Total Fat ", text(rows.getChildAt(0), R.id.tv_name_level_1))
        assertEquals("8g", text(rows.getChildAt(0), R.id.tv_value_level_1))
        assertEquals("10.5%", text(rows.getChildAt(0), R.id.tv_percentage_level_1))
        assertEquals("Sodium", text(rows.getChildAt(1), R.id.tv_name_level_2))
        assertEquals("230mg", text(rows.getChildAt(1), R.id.tv_value_level_2))
    }

    @Test
    fun aTabularPanelShowsEveryFactOfAnOddList() {
        val panel = NutritionalFactStandardTabular(context, null)
        // Facts f1 to f7 have values 1 to 7, unit g, and an order equal to their number.
        val facts = (1..7).map { NomeNutritionalFact("f$it", value = it.toFloat(), name = "Fact $it", level = 1, uom = "g", order = it) }

        panel.setData(NutritionPanel(calories = "250", nutritionFacts = facts.toMutableList(), vitamins = mutableListOf()))

        // Collects every levelOneValue text in the whole view tree, depth first, so the check does
        // not depend on how the panel groups its rows.
        fun values(view: android.view.View): List<String> = if (view is android.view.ViewGroup)
            (0 until view.childCount).flatMap { values(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.id == R.id.levelOneValue }?.text?.toString())
        // The values are sorted because placement order is not asserted; for single digits,
        // sorting 1g to 7g as strings gives the numeric order.
        assertEquals((1..7).map { "${it}g" }, values(panel).sorted())
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun shortCaloriesAreDrawnAtTheirDimensSizeOnADenseScreen() {
        val panel = NutritionFactsStandardVertical(context, null)

        panel.setData(NutritionPanel(calories = "250", nutritionFacts = mutableListOf()))

        // textSize is in pixels, the same unit getDimension returns.
        assertEquals(context.resources.getDimension(R.dimen.pt_22), panel.findViewById<TextView>(R.id.tv_calories_value).textSize)
    }
}
