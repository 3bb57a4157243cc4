/*
 * Exercises CameraSourcePreview with a real CameraSource and GraphicOverlay on a Robolectric
 * activity, using ShadowCamera to decide which cameras exist. Calling start alone opens no camera,
 * because the preview waits for its surface. Robolectric never creates that surface on its own, so
 * createSurface fires the surfaceCreated callbacks by hand. getPreviewSize on the source shows
 * whether a camera actually started.
 */
package com.bridabex.sharedcomponents.barcodescanner

import android.app.Activity
import android.app.Application
import android.hardware.Camera
import android.view.SurfaceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/** The camera scan preview: the back camera starts on the preview surface once both are ready. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraSourcePreviewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val overlay = GraphicOverlay(activity, null)
    private val source = CameraSource(activity, overlay)
    private val preview = CameraSourcePreview(activity, null)

    private fun createSurface() {
        // The preview's first child is its SurfaceView, whose shadow keeps the callbacks
        // registered on its holder.
        val surfaceView = preview.getChildAt(0) as SurfaceView
        shadowOf(surfaceView).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surfaceView.holder) }
    }

    /**
     * Builds camera info with the given facing and a fixed orientation.
     */
    private fun camera(facing: Int) = Camera.CameraInfo().also { it.facing = facing; it.orientation = 90 }

    @Test
    fun backCameraStartsOnlyOnceTheSurfaceExists() {
        ShadowCamera.addCameraInfo(0, camera(Camera.CameraInfo.CAMERA_FACING_FRONT))
        ShadowCamera.addCameraInfo(1, camera(Camera.CameraInfo.CAMERA_FACING_BACK))

        preview.start(source, overlay)
        assertNull(source.getPreviewSize())

        createSurface()
        // The front camera at id 0 is skipped and the back camera at id 1 is opened.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertNotNull(source.getPreviewSize())
    }

    @Test
    fun withoutABackCameraNothingStarts() {
        ShadowCamera.addCameraInfo(0, camera(Camera.CameraInfo.CAMERA_FACING_FRONT))

        preview.start(source, overlay)
        // The surface callback catches the failed start, so the preview stays up without a camera.
        createSurface()

        assertNull(source.getPreviewSize())
    }
}
