/*
 * Requests permissions through PermissionUtils on a bare activity and reads what Robolectric
 * records. When all are granted, the callback runs and nothing is requested. Otherwise only the
 * missing permissions are requested, under the caller's code, and the callback does not run.
 */
package com.bridabex.goops.subventory.permissions

import android.Manifest
import android.app.Activity
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionUtilsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Set to true only by the callback, so it shows whether PermissionUtils found every permission
     * granted.
     */
    private var alreadyGranted = false

    /**
     * Both tests pass the same view and REQUEST_CAMERA.
     */
    private fun request(vararg permissions: String) = PermissionUtils.requestPermissions(
        activity, arrayOf(*permissions), PermissionUtils.REQUEST_CAMERA, View(activity),
        PermissionCallback { alreadyGranted = true })

    @Test
    fun grantedPermissionsCallBackWithoutARequest() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        request(Manifest.permission.CAMERA)
        assertTrue(alreadyGranted)
        // No request reaches the activity when no permission is missing.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun onlyTheMissingPermissionsAreRequestedUnderTheCallersCode() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val asked = shadowOf(activity).lastRequestedPermission
        assertFalse(alreadyGranted)
        // CAMERA was granted, so only RECORD_AUDIO is requested.
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions)
        assertEquals(PermissionUtils.REQUEST_CAMERA, asked.requestCode)
    }
}
