package barcodescanner

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.bridabex.sharedcomponents.barcodescanner.FrameMetadata
import com.bridabex.sharedcomponents.barcodescanner.GraphicOverlay

/**
 * A detector of camera frames. CameraSource hands it each NV21 preview frame; it runs
 * detectInImage on one frame at a time (frames that arrive meanwhile are skipped) and passes the
 * result to onSuccessfulDetection, or the error to onFailure.
 */
abstract class VisionProcessorBase {

    @Volatile
    private var detecting = false

    fun processFrame(data: ByteArray, frame: FrameMetadata, graphicOverlay: GraphicOverlay) {
        if (detecting) return
        detecting = true
        val image = InputImage.fromByteArray(data, frame.width, frame.height, frame.rotation, InputImage.IMAGE_FORMAT_NV21)
        @Suppress("UNCHECKED_CAST")
        (detectInImage(image) as Task<Any?>).addOnCompleteListener { task ->
            detecting = false
            if (task.isSuccessful) {
                onSuccessfulDetection(null, task.result, frame, graphicOverlay)
            } else {
                onFailure(task.exception ?: Exception("Detection failed"))
            }
        }
    }

    protected abstract fun detectInImage(image: InputImage): Task<*>

    protected abstract fun onFailure(e: Exception)

    protected abstract fun onSuccessfulDetection(
        bitmap: Bitmap?,
        results: Any?,
        frameMetadata: FrameMetadata?,
        graphicOverlay: GraphicOverlay
    )

    /** Frees the detector once no more frames come. */
    abstract fun stop()
}
