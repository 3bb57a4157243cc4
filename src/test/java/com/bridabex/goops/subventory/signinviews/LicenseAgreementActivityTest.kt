/*
 * Drives LicenseAgreementActivity under Robolectric without the network and checks which agreement
 * versions Utilities.isLicenseAgreementApproved reports as accepted. pressOnAgreement first writes
 * a stub PDF under the versioned file name into the directory JsonFileManager.getSubOpsDirectory
 * names. It then launches the activity with the version and URL extras and clicks the given
 * button. The one test presses cancel, then accept, on version 7 and checks the activity result
 * each time, then checks that version 8 is still not accepted.
 */
package com.bridabex.goops.subventory.signinviews

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The EULA stays in force: a version counts as accepted only once the agreement screen's accept button was pressed for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseAgreementActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun pressOnAgreement(version: String, buttonId: Int): Activity {
        // The agreement of this version is already downloaded, so the screen shows it without the network.
        File(JsonFileManager.getSubOpsDirectory(context)).mkdirs()
        // The file name carries the version, for example license_agreement7.pdf. The content is
        // only a PDF header.
        File(JsonFileManager.getSubOpsDirectory(context), "license_agreement$version.pdf").writeText("%PDF-1.4")
        val intent = Intent(context, LicenseAgreementActivity::class.java)
            .putExtra("licenseAgreementVersion", version).putExtra("licenseAgreementURL", "https://licence.invalid/eula.pdf")
        // setup() runs create, start and resume, so the buttons exist before the click.
        val activity = Robolectric.buildActivity(LicenseAgreementActivity::class.java, intent).setup().get()
        activity.findViewById<Button>(buttonId).performClick()
        // The activity is returned so the test can read its result through the Robolectric shadow.
        return activity
    }

    @Test
    fun theAgreementBlocksUntilItsVersionIsAccepted() {
        // A fresh Robolectric app has accepted no version yet.
        assertFalse(Utilities.isLicenseAgreementApproved(context, "7"))

        val cancelled = pressOnAgreement("7", ResourceIds.btnCancel)
        // The default of true makes this fail if the result extra is missing, so cancel must
        // explicitly return result=false.
        assertFalse(shadowOf(cancelled).resultIntent.getBooleanExtra("result", true))
        assertFalse(Utilities.isLicenseAgreementApproved(context, "7"))

        val accepted = pressOnAgreement("7", ResourceIds.btnAccept)
        // Accepting finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).resultCode)
        assertTrue(Utilities.isLicenseAgreementApproved(context, "7"))
        // A newer agreement must be accepted again.
        assertFalse(Utilities.isLicenseAgreementApproved(context, "8"))
    }
}
