/*
 * Checks how ProductStockHelper turns a number and a unit into text. The saved app language
 * decides the number format, and a count of exactly one is singular. A product's own measure,
 * found by its conversion key, names the unit. setUp gives the context to the app code and starts
 * Realm; tearDown clears the current store numbers and the context.
 */
package com.bridabex.goops.subventory.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.database.migration.RealmService
import app.model.Contact
import app.model.Conversion
import app.model.Product
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductStockHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startRealm() {
        SubWayApplication.appContext = context
        Realm.init(context)
    }

    @After
    fun clearStore() {
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    private fun sharedPreferences() = AppSharedPreferences.getInstance(context) as AppSharedPreferences

    @Test
    fun quantitiesFollowTheSavedLanguageAndPluralizeAllButOne() {
        // Turning off the system default lets the saved language below decide the format.
        sharedPreferences().setAppLanguageUseSystemDefault(false)
        LocaleManager(context).saveLanguagePreference("en-US")
        // en-US groups thousands with a comma and uses a dot for the decimal.
        assertEquals("1,234.5 cases", ProductStockHelper.formatQuantity(context, "case", 1234.5))
        assertEquals("1 case", ProductStockHelper.formatQuantity(context, "case", 1.0))
        // Zero is plural; only exactly one is singular.
        assertEquals("0 cases", ProductStockHelper.formatQuantity(context, "case", 0.0))
        // With false the number is left out, and only the plural unit remains for 3.
        assertEquals("cases", ProductStockHelper.formatQuantityWith(context, "case", 3.0, false))
        // A null quantity still ends with the singular unit; the text before it is not checked.
        assertTrue(ProductStockHelper.formatQuantity(context, "case", null).endsWith(" case"))

        LocaleManager(context).saveLanguagePreference("fr")
        val french = ProductStockHelper.formatQuantity(context, "case", 1234.5)
        assertTrue(french, french.endsWith(",5 cases"))
        // French writes the decimal with a comma and puts no dot anywhere in the text.
        assertFalse(french, french.contains("."))
    }

    @Test
    fun aCountIsDescribedInTheProductsOwnMeasureFoundByItsUnitKey() {
        val product = Product().apply { setId(7) }
        val case = Contact().apply {
            setProductId(7)
            setName("Case")
            setDescription("case")
            // The measure is found through this conversion key.
            setConversion(Conversion().apply { setKey("CS") })
        }
        RealmService.getInstance().runTransactionBatch { realm ->
            realm.insert(product)
            realm.insert(case)
        }

        assertEquals("2 Cases", ProductStockHelper.describeMeasure(context, product, "CS", 2.0, false, true))
        // Lowercase cs still finds the CS measure, and a count of one gives the singular name.
        assertEquals("1 Case", ProductStockHelper.describeMeasure(context, product, "cs", 1.0, false, true))
        // A name that none of the product's measures has is kept as it was counted.
        assertEquals("3 Bags", ProductStockHelper.describeMeasure(context, product, "Bag", 3.0, false, true))
    }
}
