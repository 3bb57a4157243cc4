/*
 * Hosts a SurfaceView that shows a camera preview and starts the camera source only once a start
 * has been requested and the drawing surface exists. start() records the source and sets the
 * request, and the surface callback records readiness. start(), surfaceCreated and onLayout each
 * call startIfReady, so whichever of them runs last with both conditions met actually starts the
 * camera. When an overlay is attached, it receives the preview size turned to match the screen
 * orientation, and it is then cleared.
 */
package com.bridabex.sharedcomponents.barcodescanner

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import java.io.IOException

class CameraSourcePreview(private val mContext: Context, attrs: AttributeSet?) : ViewGroup(mContext, attrs) {
    private var surfaceView: SurfaceView
    /**
     * Set by start() and reset once startIfReady has started the camera.
     */
    private var startRequested = false
    /**
     * True while the SurfaceView's surface exists; SurfaceCallback toggles it.
     */
    private var surfaceReady = false
    private var cameraSource: CameraSource? = null
    private var graphicOverlay: GraphicOverlay? = null
    /**
     * Only an explicit portrait orientation counts as portrait; landscape and undefined both yield
     * false.
     */
    private val isPortraitMode: Boolean get() {
        val orientation: Int = mContext.getResources().getConfiguration().orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true
        }
        Log.d(TAG, "isPortraitMode returning false by default")
        return false
    }

    init {
        this.surfaceView = SurfaceView(mContext)
        this.surfaceView = SurfaceView(mContext)
        this.surfaceView.holder.addCallback(SurfaceCallback())
        this.addView(this.surfaceView)
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        if (this.startRequested && this.surfaceReady) {
            cameraSource?.start(this.surfaceView.holder)
            if (this.graphicOverlay != null) {
                val size = if (cameraSource != null) cameraSource!!.getPreviewSize() else null
                var min: Int? = if (size != null) Math.min(size.getWidth(), size.getHeight()) else null
                var max: Int? = if (size != null) Math.max(size.getWidth(), size.getHeight()) else null
                val cameraFacing = if (cameraSource != null) cameraSource!!.getCameraFacing() else null

                // Example: a 1280x720 preview gives min 720 and max 1280. Portrait passes 720 as
                // width and 1280 as height, and landscape passes the reverse.
                if (min != null && max != null && cameraFacing != null) {
                    if (this.isPortraitMode) {
                        graphicOverlay?.setCameraInfo(min.toInt(), max.toInt(), cameraFacing.toInt())
                    } else {
                        graphicOverlay?.setCameraInfo(max.toInt(), min.toInt(), cameraFacing.toInt())
                    }
                }
                graphicOverlay?.clear()
            }
            // Cleared so that later layouts or surface recreations do not start the camera again
            // until start() is called anew.
            this.startRequested = false
        }
    }

    fun stop() {
        if (this.cameraSource != null) {
            this.cameraSource!!.stop()
        }
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource?) {
        // Releases the previously held source before this.cameraSource is overwritten with null.
        if (cameraSource == null) {
            this.release()
        }
        this.cameraSource = cameraSource
        if (this.cameraSource != null) {
            this.startRequested = true
            this.startIfReady()
        }
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource?, graphicOverlay: GraphicOverlay?) {
        // The overlay is stored before starting so that startIfReady can pass it the preview
        // dimensions.
        this.graphicOverlay = graphicOverlay
        this.start(cameraSource)
    }

    fun release() {
        if (this.cameraSource != null) {
            this.cameraSource!!.release()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val previewSize = if (cameraSource != null) cameraSource!!.getPreviewSize() else null
        val previewWidth = previewSize?.getWidth()
        val previewHeight = previewSize?.getHeight()

        val isPortraitMode = this.isPortraitMode

        val layoutWidth = right - left
        val layoutHeight = bottom - top

        for (i in 0..<childCount) {
            // Each child, here the SurfaceView, fills the whole view.
            getChildAt(i).layout(0, 0, layoutWidth, layoutHeight)
        }

        try {
            // Layout gives a pending request another chance to start. Any failure is logged rather
            // than propagated out of layout.
            this.startIfReady()
        } catch (e: Exception) {
            Log.e(TAG, "Do not have permission to start the camera", e)
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            // The surface now exists, so a start requested earlier can proceed.
            surfaceReady = true

            try {
                startIfReady()
            } catch (e: IOException) {
                Log.e(TAG, "Could not start camera source.", e)
            }
        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            // Any later start waits until surfaceCreated fires again.
            surfaceReady = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }
    }

    companion object {
        private const val TAG: String = "MIDemoApp:Preview"
    }
}
