/*
 * Checks LocaleManager: saving and applying a chosen language with a region, choosing a locale for
 * a currency against the device locale, and using the device language when it is supported. A
 * separate nome LocaleManager is checked too. tearDown returns the app to the system default
 * language and restores the JVM default locale, so the tests do not affect each other.
 */
package com.bridabex.goops.locale

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Taken when the test instance is built, so tearDown can undo any change to the JVM default
     * locale.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() {
        AppSharedPreferences.getInstance(context).setAppLanguageUseSystemDefault(true)
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun aChosenLanguageIsSavedAndAppliedWithItsFirstSupportedRegion() {
        AppSharedPreferences.getInstance(context).setAppLanguageUseSystemDefault(false)

        // Only "fr" is given; the test expects it to be widened to fr-CA and its normalized tag to
        // be lowercase, "fr-ca".
        val localized = LocaleManager(context).applyLanguage("fr")

        assertEquals(Locale("fr", "CA"), LocaleManager.getCurrentLocale(context))
        assertEquals(Locale("fr", "CA"), localized.resources.configuration.locales[0])
        assertEquals("fr-ca", LocaleManager.getNormalizedLanguageTag(context))
    }

    /**
     * With the device in fr-FR, CAD gives en-CA because fr-FR is not among its other locales, EUR
     * gives fr-FR, and the unknown code XYZ gives fr-FR as well.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    fun aCurrencyTakesItsDefaultLocaleUnlessTheDeviceLocaleIsOneOfItsOthers() {
        val manager = LocaleManager(context)

        assertEquals(Locale("en", "CA"), manager.getLocaleForCurrency("CAD"))
        assertEquals(Locale("fr", "FR"), manager.getLocaleForCurrency("EUR"))
        assertEquals(Locale("fr", "FR"), manager.getLocaleForCurrency("XYZ"))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun aDeviceInASupportedLanguageShowsTheAppInIt() {
        assertEquals(Locale("de", "DE"), LocaleManager.getCurrentLocale(context))
    }

    @Test
    fun theNomeLocaleManagerReturnsAContextInTheNewLanguage() {
        // This is the LocaleManager of the nome package, which is a different class from the one
        // above.
        val localized = com.bridabex.goops.nome.LocaleManager(context).setNewLocale(context, "fr")

        assertEquals("fr", localized.resources.configuration.locales[0].language)
    }
}
