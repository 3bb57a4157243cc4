/*
 * Checks how PermissionManager records the outcome of a runtime permission request, and what it
 * shows when a required permission comes back without an answer. Each test asks through
 * requestPermission and then hands the reply to onRequestPermissionsResult itself, as the system
 * would. It then reads the resulting state back through getPermissionState.
 */
package app.camera

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionManagerTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val manager = PermissionManager(context, null, null, true)

    /**
     * An optional camera permission with no explanation text; each test gives every permission its
     * own request code.
     */
    private fun camera(requestCode: Int) = RuntimePermission(requestCode, arrayOf(Manifest.permission.CAMERA),
        "Camera", null, null, null, insist = false, isOptional = true, requireExplanation = false)

    /**
     * Returns whether onPermissionGranted ran for the given results; passing no results at all
     * gives the reply of an interrupted prompt.
     */
    private fun answer(permission: RuntimePermission, vararg results: Int): Boolean {
        var granted = false
        manager.requestPermission(permission, object : PermissionManager.SimplePermissionCallback() {
            override fun onPermissionGranted() { granted = true }
        })
        manager.onRequestPermissionsResult(permission.requestCode, permission.androidPermissions, results)
        return granted
    }

    @Test
    fun grantedRequestReadsAsGranted() {
        val permission = camera(7101)
        assertEquals(PermissionState.NOT_REQUESTED, PermissionManager.getPermissionState(context, permission))
        assertTrue(answer(permission, PackageManager.PERMISSION_GRANTED))
        assertEquals(PermissionState.GRANTED, PermissionManager.getPermissionState(context, permission))
    }

    @Test
    fun deniedOrEmptyResultReadsAsDeniedAndOtherCodesStayNotRequested() {
        val denied = camera(7102)
        val empty = camera(7103)
        answer(denied, PackageManager.PERMISSION_DENIED)
        answer(empty)
        assertEquals(PermissionState.DENIED, PermissionManager.getPermissionState(context, denied))
        assertEquals(PermissionState.DENIED, PermissionManager.getPermissionState(context, empty))
        // 7104 is the same camera permission already denied under 7102, yet it stays
        // NOT_REQUESTED, so the state follows the request code and not only the Android
        // permission.
        assertEquals(PermissionState.NOT_REQUESTED, PermissionManager.getPermissionState(context, camera(7104)))
    }

    @Test
    fun anInterruptedFirstRequestOffersRetryNotTheBlockedDialog() {
        // A required permission whose first system prompt comes back with no results, as Android
        // answers a request the user interrupted.
        val required = RuntimePermission(7105, arrayOf(Manifest.permission.CAMERA), "Camera", null,
            "Camera is needed to scan", null, insist = false, isOptional = false, requireExplanation = false)
        answer(required)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        // The dialog's message is the text the permission was built with.
        assertEquals("Camera is needed to scan", shadowOf(dialog).message.toString())
    }
}
