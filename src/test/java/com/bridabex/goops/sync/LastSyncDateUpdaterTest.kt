/*
 * Checks that LastSyncDateUpdater, called with a new date and the previous one, saves the newer
 * date as store 1234's last criteria sync date in AppSharedPreferences. setUp runs startAppPieces
 * and sets 1234 as the current store numbers. tearDown clears the preferences and the store
 * numbers.
 */
package com.bridabex.goops.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LastSyncDateUpdaterTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        // The date is saved under the store number set here.
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
    }

    @After
    fun tearDown() {
        // Clears the saved sync date so it cannot carry over to other tests.
        AppSharedPreferences.get(context).clear()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    @Test
    fun eachLaterSyncAdvancesTheStoresLastSyncDate() {
        val updater = LastSyncDateUpdater(context)
        // The first sync is at 1,000,000 ms after a previous one at 0. The second sync's previous
        // date is this first sync's date.
        updater(Date(1_000_000L), Date(0L))
        updater(Date(5_000_000L), Date(1_000_000L))

        // The saved date is the second call's first argument, 5,000,000 ms.
        assertEquals(Date(5_000_000L), AppSharedPreferences.get(context).getSubopsLastCriteriaSyncDate("1234"))
    }
}
