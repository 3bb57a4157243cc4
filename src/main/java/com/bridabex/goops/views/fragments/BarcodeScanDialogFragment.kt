/*
 * Once the view exists, a BarcodeScanner is wired in as the frame processor of a CameraSource that
 * draws on the overlay. The preview runs the camera from onResume to onPause and is released with
 * the view. Detections come back to this fragment, which is the scanner's listener; each one sets
 * barcodePosted and goes to the view model. onDismiss checks that flag.
 */
package com.bridabex.goops.views.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import barcodescanner.Barcode
import barcodescanner.BarcodeListener
import barcodescanner.BarcodeScanner
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.R
import com.bridabex.goops.viewmodel.CameraScanViewModel
import com.bridabex.sharedcomponents.barcodescanner.CameraSource
import com.bridabex.sharedcomponents.barcodescanner.CameraSourcePreview
import com.bridabex.sharedcomponents.barcodescanner.GraphicOverlay
import java.io.IOException

/**
 * Camera scanner dialog: shows the back camera's preview and hands the first barcode it reads to
 * the activity's CameraScanViewModel. Further barcodes are posted only after releasePreview; the
 * host dismisses the dialog. Dismissed with no barcode handed on since then, it tells the view
 * model that the scanner was dismissed.
 */
class BarcodeScanDialogFragment : DialogFragment(), BarcodeListener {

    companion object {
        private const val TAG = "BarcodeScanDialog"
        /**
         * Key of the flag that newInstance writes into the arguments bundle.
         */
        private const val ARG_SET_PRICE_AND_NOT_CREATE_NEW_LABELS = "ARG_SET_PRICE_AND_NOT_CREATE_NEW_LABELS"

        fun newInstance(setPriceAndNotCreateNewLabels: Boolean): BarcodeScanDialogFragment {
            return BarcodeScanDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SET_PRICE_AND_NOT_CREATE_NEW_LABELS, setPriceAndNotCreateNewLabels)
                }
            }
        }
    }

    private val viewModel: CameraScanViewModel by activityViewModels()
    private var preview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var cameraSource: CameraSource? = null
    private var scanner: BarcodeScanner? = null
    /**
     * Set by every detection and cleared only by releasePreview.
     */
    private var barcodePosted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.dialog_fragment_barcode_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preview = view.findViewById(R.id.camera_preview)
        val overlay = view.findViewById<GraphicOverlay>(R.id.graphic_overlay)
        graphicOverlay = overlay
        val barcodeScanner = BarcodeScanner(this)
        scanner = barcodeScanner
        // The camera source draws into the overlay and feeds its frames to the scanner, so the
        // scanner has to exist first.
        cameraSource = CameraSource(requireActivity(), overlay).apply { setFrameProcessor(barcodeScanner) }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Matched by the stop in onPause; a camera that fails to start is only logged, and the
            // dialog stays open with no picture.
            preview?.start(cameraSource, graphicOverlay)
        } catch (e: IOException) {
            Log.e(TAG, "Could not start the camera", e)
        }
    }

    override fun onPause() {
        preview?.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        // Only view-bound objects are dropped here; cameraSource and scanner are kept, and
        // onViewCreated builds new ones if the view is created again.
        preview?.release()
        preview = null
        graphicOverlay = null
        super.onDestroyView()
    }

    /** Lets the scanner post the next barcode it reads. */
    fun releasePreview() {
        barcodePosted = false
        // Both flags go back together: the local one so that a dismissal is reported again, the
        // scanner's so that the scanner posts again.
        scanner?.setResultsPosted(false)
    }

    override fun onBarcodesDetected(barcodes: ArrayList<Barcode>) {
        barcodePosted = true
        // Only the first barcode of a batch reaches the view model.
        viewModel.onBarcodeDetected(barcodes.first())
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!barcodePosted) viewModel.onBarcodeScannerDismissed()
        super.onDismiss(dialog)
    }
}
