/*
 * Checks the widget lists CustomLabelEntityWidgetModel offers per entity type and the activation
 * rule of TextStylingModel. A product gets three widgets named after its entity type and field,
 * all bound to its id; other types get an empty list. Each toggle style is active only when its
 * own Stylable flag is set.
 */
package com.bridabex.goops.entity.customlabel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomLabelEntityWidgetModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aProductOffersItsNamePreppingAndThawingTimeBoundToItsId() {
        // Entity id 42, display name "Bagel", type "product"; widget names join the type and the
        // field, e.g. "product.name".
        val widgets = CustomLabelEntityWidgetModel(42, "Bagel", "product", context).widgetModels!!

        assertEquals(listOf("product.name", "product.preppingTime", "product.thawingTime"), widgets.map { it.name })
        assertEquals(listOf("name", "preppingTime", "thawingTime"), widgets.map { it.entityField })
        assertEquals(listOf("Name", "Prepping time", "Thawing time"), widgets.map { it.friendlyName })
        widgets.forEach {
            // Every widget is a "label" widget bound to product 42 and shows its name.
            assertEquals(listOf<Any?>("label", "product", 42, true), listOf(it.type, it.entityType, it.entityId, it.showWidgetName))
        }
    }

    @Test
    fun otherEntityTypesOfferAnEmptyListOfWidgets() {
        // An empty list, not null, for types other than product.
        assertEquals(emptyList<CustomLabelWidgetModel>(), CustomLabelEntityWidgetModel(1, "Menu", "menuItem", context).widgetModels)
        assertEquals(emptyList<CustomLabelWidgetModel>(), CustomLabelEntityWidgetModel(2, "Other", "category", context).widgetModels)
    }

    @Test
    fun eachToggleStyleShowsItsOwnFlagAndOtherStylesShowNone() {
        fun style(id: Int) = TextStylingModel(id, "style", null)
        // Stylable's four flags are passed in the order of the toggles below, so a toggle's index
        // is its flag's position.
        fun flags(on: (Int) -> Boolean) = Stylable(on(0), on(1), on(2), on(3))
        val toggles = with(TextStylingModel.TextStyleOptions) { listOf(BOLD, ITALIC, UNDERLINE, ROTATE_90_DEGREES) }

        // Each toggle is on with only its own flag set and off with every other flag set.
        toggles.forEachIndexed { flag, id ->
            assertEquals(true, style(id).isActivated(flags { it == flag }))
            assertEquals(false, style(id).isActivated(flags { it != flag }))
        }
        // EDIT is no toggle: it stays off even with all four flags set, and any style is off for a
        // null Stylable.
        assertEquals(false, style(TextStylingModel.TextStyleOptions.EDIT).isActivated(flags { true }))
        assertEquals(false, style(TextStylingModel.TextStyleOptions.BOLD).isActivated(null))
    }
}
