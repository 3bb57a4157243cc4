/*
 * Stores a licence JSON array through LicensingInfo and reads it back for the current store,
 * checking which modules a disabled or coming-soon licence makes the app leave and that a store
 * with nothing stored gets null. The current store number, set on SubWayApplication, picks which
 * entry of the array applies, so it is set before storing and reset after each test.
 */
package com.bridabex.goops.database.entity.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration.Modules
import com.bridabex.goops.subventory.SubWayApplication
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The licence gate per module: the store's licences as the configuration sync stores them, read back as the main screen reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicensingInfoTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // SubWayApplication's static context is pointed at the Robolectric application before any
        // licence call.
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() = SubWayApplication.setCurrentStoreNumbers(null, null)

    @Test
    fun aDisabledOrComingSoonModuleIsLeftAndAnEnabledOneStays() {
        SubWayApplication.setCurrentStoreNumbers("4711", "4711")
        // Only the entry keyed by the current store "4711" is given; prepping and media are
        // disabled, checklist is enabled but coming soon.
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"4711","licensingInfo":{
            "prepping":{"enabled":false},"timers":{"enabled":true},"checklist":{"enabled":true,"comingSoon":true},
            "media":{"enabled":false},"mediaLibrary":{"enabled":true}}}]"""))

        val licences = LicensingInfo.getLicenses(context)!!

        // Prepping is disabled and checklist, though enabled, is coming soon: both are left.
        assertTrue(licences.shouldLeaveModule(Modules.PREPPING))
        assertTrue(licences.shouldLeaveModule(Modules.CHECKLIST))
        assertFalse(licences.shouldLeaveModule(Modules.TIMERS))
        // Media stays while its library is still licensed.
        assertFalse(licences.shouldLeaveModule(Modules.MEDIA))
    }

    @Test
    fun aStoreWithNoLicencesOnRecordHasNone() {
        // Nothing was stored for 0815 in this test, so no licences come back.
        SubWayApplication.setCurrentStoreNumbers("0815", "0815")

        assertNull(LicensingInfo.getLicenses(context))
    }
}
