/*
 * Opens the first back camera on start, sizes and rotates its preview for the current display, and
 * passes each preview frame with its FrameMetadata to whichever processor is set when the frame
 * arrives. The camera field is the only open handle: start does nothing while it is set, stop
 * releases and clears it, and release also stops the processor.
 */
package com.bridabex.sharedcomponents.barcodescanner

import android.app.Activity
import android.hardware.Camera
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import barcodescanner.VisionProcessorBase
import java.io.IOException

/**
 * The device's back camera: shows its preview on a surface and hands each preview frame, with its
 * size and rotation, to the frame processor.
 */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity, private val graphicOverlay: GraphicOverlay) {
    private var camera: Camera? = null
    private var size: Size? = null
    private var frameProcessor: VisionProcessorBase? = null
    private val cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK

    fun setFrameProcessor(processor: VisionProcessorBase) {
        frameProcessor = processor
    }

    fun getPreviewSize(): Size? = size

    fun getCameraFacing(): Int = cameraFacing

    @Throws(IOException::class)
    fun start(holder: SurfaceHolder) {
        // A second start while open is ignored, so the holder passed then is not used.
        if (camera != null) return
        val info = Camera.CameraInfo()
        // Fills info for each camera id until one faces back, so info then holds that camera's
        // data for the orientation below.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == cameraFacing
        } ?: throw IOException("No back camera")
        val opened = Camera.open(id) ?: throw IOException("Could not open the camera")
        try {
        val displayDegrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Degrees to turn the preview: a sensor mounted at 90 gives 90 on a display at rotation 0,
        // and (90 - 90 + 360) % 360 = 0 on a display turned to 90.
        val rotation = (info.orientation - displayDegrees + 360) % 360
        val previewSize = opened.parameters.previewSize
        size = Size(previewSize.width, previewSize.height)
        opened.setDisplayOrientation(rotation)
        opened.setPreviewDisplay(holder)
        opened.setPreviewCallback { data, _ ->
            frameProcessor?.processFrame(
                data,
                FrameMetadata(previewSize.width, previewSize.height, rotation, cameraFacing),
                graphicOverlay
            )
        }
        opened.startPreview()
        } catch (e: Exception) {
            // On any failure the opened camera is released and the error rethrown, leaving camera
            // null so start can be tried again.
            opened.setPreviewCallback(null)
            opened.release()
            throw e
        }
        camera = opened
    }

    fun stop() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    fun release() {
        stop()
        frameProcessor?.stop()
    }
}
