package com.bridabex.goops.views.fragments

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.realm.RealmService
import com.bridabex.goops.subventory.realm.pojos.Category
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import com.bridabex.goops.subventory.realm.pojos.Store
import com.bridabex.goops.views.activities.SettingsNestedActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Products configuration (prepping settings): the store's prepping products are listed under their group to be configured. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class ProductConfigurationFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        listOf(Store::class.java, Product::class.java, ProductMeasure::class.java).forEach { RealmService.getInstance().deleteAll(it) }
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    @Test
    fun theStoresPreppingProductsAreListed() {
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        // two store products of a prep category, each counted in its "other" measure
        val store = Store().apply { setId(1); setNumber("1234") }
        RealmService.getInstance().insertOrUpdate(store)
        listOf("tomato" to "Tomato", "lettuce" to "Lettuce").forEachIndexed { i, (key, name) ->
            RealmService.getInstance().insertOrUpdate(Product().apply {
                setId(7 + i); setKey(key); setName(name); setSubopsPreppingImage("$key.png"); setStore(store)
                setCategory(Category().apply { setId(1); setName(context.resources.getStringArray(R.array.category_types)[0]) })
            })
            RealmService.getInstance().insertOrUpdate(ProductMeasure().apply { setId(3 + i); setProductId(7 + i); setType("other"); setGroup("Veg")
                setCustomDynamicMeasureInfo(DynamicMeasureInfo().apply { setId(5 + i); setTargetMeasureName("pan"); setTargetMeasureCount(1.0) })
            })
        }

        // As the prepping settings' USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION item opens it (SettingsFragment.openNestedScreen).
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(context, SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", "USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as ProductConfigurationFragment
        val shown = StartHost.laidOutTexts(screen.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Lettuce", "Tomato")))
    }
}
