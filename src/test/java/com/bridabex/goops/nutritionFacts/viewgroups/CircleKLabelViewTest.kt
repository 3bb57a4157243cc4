/*
 * Inflates the brand label layout and binds an item twice, then reads the name, price, net weight
 * and ingredients text views to check how bindItem formats each value.
 */
package com.bridabex.goops.nutritionFacts.viewgroups

import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.accuops.R
import com.bridabex.goops.subventory.SubWayApplication
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CircleKLabelViewTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // appContext is a shared static, so it is put back to the value captured when the test
        // instance was created.
        SubWayApplication.appContext = previousContext
    }

    /**
     * Field initialisers run before the test method, so this holds the context that was in place
     * before the test replaced it.
     */
    private val previousContext = SubWayApplication.appContext

    @Test
    fun theBrandLabelShowsTheItemWithOneDollarSignItsWeightAndCleanIngredients() {
        SubWayApplication.appContext = context
        Realm.init(context)
        val label = LayoutInflater.from(context).inflate(R.layout.adprinter_circle_k_nutritional_label_view, null, false) as CircleKLabelView
        fun text(id: Int) = label.findViewById<TextView>(id).text.toString()

        // Price 2.99 gets a dollar sign and a space in front, and the bold markup and trailing
        // space are stripped from the ingredients.
        label.bindItem("Hot Dog", "<b>beef</b>, salt ", "2.99", "4 oz", null, 2f)
        assertEquals("Hot Dog", text(R.id.itemNameText))
        assertEquals("$ 2.99", text(R.id.priceText))
        assertEquals(context.getString(R.string.net_weight) + "4 oz", text(R.id.netWeightText))
        assertEquals("beef, salt", text(R.id.ingredientsText))

        // A price that already starts with a dollar sign is kept as it is, and an empty weight
        // leaves the earlier weight text on the label.
        label.bindItem("Hot Dog", null, "$3.49", "", null, null)
        assertEquals("$3.49", text(R.id.priceText))
        assertEquals(context.getString(R.string.net_weight) + "4 oz", text(R.id.netWeightText))
    }
}
