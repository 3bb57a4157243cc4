package com.bridabex.goops.views.fragments

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.subventory.SubWayApplication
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
        PreppingProducts.deleteAll()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    @Test
    fun theStoresPreppingProductsAreListed() {
        PreppingProducts.add(context)

        // As the prepping settings' USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION item opens it (SettingsFragment.openNestedScreen).
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(context, SettingsNestedActivity::class.java).putExtra("EXTRA_NESTED_SETTING", "USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as ProductConfigurationFragment
        val shown = StartHost.laidOutTexts(screen.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Lettuce", "Tomato")))
    }
}
