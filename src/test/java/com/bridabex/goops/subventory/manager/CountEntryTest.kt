/*
 * Saves a product, its four measures, a walk-in location and the measures that location allows for
 * the product's category. It then reads the single measure section the count entry builds for the
 * location item. walkInItem writes all of these in one insert, and countable reduces the section
 * to pairs of type and allowed, so each test compares plain lists.
 */
package com.bridabex.goops.subventory.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.itemCalculation.ProductMeasureSection
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.AllowedMeasures
import com.bridabex.goops.subventory.realm.pojos.Category
import com.bridabex.goops.subventory.realm.pojos.Location
import com.bridabex.goops.subventory.realm.pojos.LocationItem
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Counting: the measures a count at a location offers for a product, as the count entry builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountEntryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startRealm() {
        // The realm code reaches the context through this field, so it is set before Realm.init.
        SubWayApplication.appContext = context
        Realm.init(context)
    }

    @After
    fun clearStore() {
        SubWayApplication.appContext = null
    }

    /**
     * Every measure belongs to product 7 and is named after its type with the first letter raised,
     * e.g. loose gives Loose; entryAllowed can turn it off for entry.
     */
    private fun measure(id: Int, type: String, position: Long, entryAllowed: Boolean = true) = ProductMeasure().apply {
        setId(id); setProductId(7); setName(type.replaceFirstChar { it.uppercase() }); setType(type)
        setPosition(position); setEntryAllowed(entryAllowed)
    }

    /** A walk-in location whose count of the product's category allows case and, as given, loose. */
    private fun walkInItem(looseAllowed: Boolean): LocationItem {
        val meat = Category().apply { setId(3); setName("Meat") }
        // Each looseAllowed value gets its own id, 1 or 2, so the second call in a test adds a
        // second location, rule and item rather than overwriting the first. The measures keep ids
        // 11 to 14 and are rewritten unchanged.
        val walkIn = Location().apply { setId(if (looseAllowed) 1 else 2); setKey("walkin") }
        val allowed = AllowedMeasures().apply {
            setId(walkIn.id); setLocation(walkIn); setCategory(meat)
            setCaseAllowed(true); setInnerAllowed(false); setLooseAllowed(looseAllowed); setOtherAllowed(true)
        }
        val product = Product().apply { setId(7); setName("Ham"); setCategory(meat) }
        val item = LocationItem().apply { setId(walkIn.id); setProductId(7); setLocation(walkIn) }
        RealmService.getInstance().insertOrUpdate(listOf(product, walkIn, allowed, item,
            measure(11, "loose", 3), measure(12, "case", 1), measure(13, "inner", 2), measure(14, "other", 4, entryAllowed = false)))
        return item
    }

    /**
     * single throws unless exactly one section is built, so a second section fails the test.
     */
    private fun countable(item: LocationItem) = ProductMeasureSection.makeProductMeasureSections(item).single()
        .productMeasureItems.map { it.info.productMeasure.type to it.info.measureAllowed }

    @Test
    fun aCountOffersTheEntryMeasuresInOrderAndTheLocationDecidesWhichAreAllowed() {
        // Positions order the result as case 1, inner 2, loose 3. Other is left out because its
        // entry is not allowed, even though the location allows other. Inner is false because the
        // location refuses it.
        assertEquals(listOf("case" to true, "inner" to false, "loose" to true), countable(walkInItem(looseAllowed = true)))
        // With loose refused too, inner is the smallest unit left, so it is allowed after all.
        assertEquals(listOf("case" to true, "inner" to true, "loose" to false), countable(walkInItem(looseAllowed = false)))
    }
}
