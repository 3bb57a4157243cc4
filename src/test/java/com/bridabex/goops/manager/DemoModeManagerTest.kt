/*
 * Checks the static DemoModeManager decisions: whether the current or a given store counts as the
 * demo store, which name is shown for the store, whether setup is required, and how the store
 * number is read from preferences. Demo status depends on being signed in, which signIn simulates
 * by saving an access and a refresh token. The current store numbers, the keychain tokens and
 * AppSharedPreferences are shared state between tests, so tearDown removes each of them and
 * restores the appContext that setUp replaced.
 */
package com.bridabex.goops.manager

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.KeychainStore
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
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
class DemoModeManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Holds the appContext found before the test, so tearDown can put it back instead of leaving
     * null.
     */
    private var previousContext: Context? = null

    @Before
    fun setUp() {
        previousContext = SubWayApplication.appContext
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() {
        // Removes the two keychain entries that signIn writes through TokenStore.
        KeychainStore.removeService(context, "NOME_TOKEN_KEY")
        KeychainStore.removeService(context, "NOME_REFRESH_TOKEN_KEY")
        SubWayApplication.setCurrentStoreNumbers(null, null)
        AppSharedPreferences.get(context).clear()
        SubWayApplication.appContext = previousContext
    }

    /**
     * Saves both tokens, which is what makes the device count as signed in for these checks.
     */
    private fun signIn() {
        TokenStore().saveToken(context, "access")
        TokenStore().saveRefreshToken(context, "refresh")
    }

    @Test
    fun theSignedInDemoStoreShowsAsDemoMode() {
        signIn()
        // Both the first and the second store number are set to the demo store's number.
        SubWayApplication.setCurrentStoreNumbers(DemoModeManager.demoStoreSubwayNumber, DemoModeManager.demoStoreSubwayNumber)

        assertTrue(DemoModeManager.isDemoStore(context))
        // The display name of the demo store is the localized demo mode string, not its number.
        assertEquals(context.getString(StringResources2.demo_mode), DemoModeManager.getDisplayStoreName(context))
    }

    @Test
    fun onlyTheExactDemoNumberOnASignedInDeviceIsTheDemoStore() {
        // Without saved tokens the number passed in is not a demo store.
        assertFalse(DemoModeManager.isDemoStore(context, "99999"))

        signIn()
        // After sign-in the same number is a demo store, while a different number still is not.
        assertTrue(DemoModeManager.isDemoStore(context, "99999"))
        assertFalse(DemoModeManager.isDemoStore(context, "12345"))

        // With a non-demo store current, the display name is the second number given, 12345, not
        // the padded 0012345.
        SubWayApplication.setCurrentStoreNumbers("0012345", "12345")
        assertFalse(DemoModeManager.isDemoStore(context))
        assertEquals("12345", DemoModeManager.getDisplayStoreName(context))
    }

    @Test
    fun setupIsRequiredWhileTheQuickStartGuideIsOff() {
        val preferences = AppSharedPreferences.get(context)
        // With the quick start guide off, setup is required whatever the other flags hold.
        preferences.setIsQuickStartGuideEnabled(false)
        assertTrue(DemoModeManager.isSetupRequired(context))

        preferences.setIsQuickStartGuideEnabled(true)
        // Guide on, prepping schedule not complete and lite version off: setup is then not
        // required.
        preferences.setIsQuickStartGuidePreppingScheduleComplete(false)
        preferences.setLiteVersion(false)
        assertFalse(DemoModeManager.isSetupRequired(context))
    }

    @Test
    fun theStoreSavedInPreferencesGivesTheStoreNumberAndIsCached() {
        // The stored store is JSON with a full number and a stripped number.
        AppSharedPreferences.get(context).setCurrentStore("{\"number\":\"0042\",\"numberStripped\":\"42\"}")

        assertEquals("0042", DemoModeManager.getStoreNumber(context))
        // Reading the store number also writes it into SubWayApplication.currentStoreNumber.
        assertEquals("0042", SubWayApplication.currentStoreNumber)
        // The cached store number returned is the stripped form, 42, not 0042.
        assertEquals("42", DemoModeManager.getCachedStoreNumber(context))
    }
}
