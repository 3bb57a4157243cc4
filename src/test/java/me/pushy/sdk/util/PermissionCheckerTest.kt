/*
 * Checks that verifyManifestPermissions passes when INTERNET and ACCESS_NETWORK_STATE are granted.
 * When one is denied it throws a PermissionException naming that permission, and it stops checking
 * once pushyPermissionVerification is false in the SDK settings.
 */
package me.pushy.sdk.util

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import exceptions.PermissionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionCheckerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aDeniedManifestPermissionThrowsNamingItUnlessVerificationIsTurnedOff() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Returning normally is the assertion here; any exception would fail the test.
        PermissionChecker.verifyManifestPermissions(app)

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val error = assertThrows(PermissionException::class.java) { PermissionChecker.verifyManifestPermissions(app) }
        assertEquals("Error: ${Manifest.permission.ACCESS_NETWORK_STATE} is missing from your AndroidManifest.xml.", error.message)

        SdkState.getSettings(app).edit().putBoolean("pushyPermissionVerification", false).commit()
        try {
            // With verification turned off, the still-denied permission no longer throws. The
            // finally block clears the setting even if this call fails, so it cannot leak into
            // other tests.
            PermissionChecker.verifyManifestPermissions(app)
        } finally {
            SdkState.getSettings(app).edit().clear().commit()
        }
    }
}
