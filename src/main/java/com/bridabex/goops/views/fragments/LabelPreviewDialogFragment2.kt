/*
 * Shows a label bitmap in a zoomable PhotoView inside a dialog, with an optional print panel and a
 * save-to-gallery action. The factory methods set plain fields on a new instance, and
 * onViewCreated reads them to bind views, flatten the bitmap onto white and pick the starting
 * zoom. Printing goes through printCallback, supplied through setPrintCallback. showPrintOptions
 * opens a FloatingPopup whose two buttons record isNormalPrintMode before running a caller's
 * callback, so that callback can read the chosen mode.
 */
package com.bridabex.goops.views.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.github.chrisbanes.photoview.PhotoView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities

import math.ViewHelper

class LabelPreviewDialogFragment2 : DialogFragment(), View.OnClickListener {
    companion object Factory {
        /**
         * Preview-only variant: the print panel stays hidden and the right action button becomes
         * Save.
         */
        fun createWithTitle(title: String, bitmap: Bitmap?): LabelPreviewDialogFragment2 {

            return LabelPreviewDialogFragment2().apply {
                this.bitmap = bitmap
                this.title = title
                this.showPrintPanel = false
                this.showSaveButton = true
            }
        }

        /**
         * Print variant: printCount and quantityString are shown as text in the label-count and
         * quantity views once the view is created.
         */
        fun createWithPrintCount(title: String, printCount: String, quantityString: String, bitmap: Bitmap?): LabelPreviewDialogFragment2 {
            return LabelPreviewDialogFragment2().apply {
                this.bitmap = bitmap
                this.printCount = printCount
                this.title = title
                this.showSaveButton = true
                this.useQuantity = true
                this.showPrintPanel = true
                this.quantityString = quantityString
            }
        }
    }
    private var photoView: PhotoView? = null
    private var zoomOutButton: ImageButton? = null
    private var zoomInButton: ImageButton? = null
    private var rightPrintPanel: ViewGroup? = null
    private var zoomOptionsLayout: RelativeLayout? = null
    private var rightActionButton: TextView? = null
    private var savePhotoView: TextView? = null
    private var bitmap: Bitmap? = null
    private var title: String? = null
    private var printCount: String = "1"
    private var quantityString: String = ""
    private var titleView: TextView? = null
    private var cancelView: TextView? = null
    private var printCallback: (() -> Unit)? = null
    private var printButton: Button? = null
    private var useQuantity: Boolean = false
    private var parentLayout: ViewGroup? = null
    private var isNormalPrintMode: Boolean = true
    private var initialScale: Float? = 1.0f
    private var showPrintPanel: Boolean = false
    private var useAspectScale: Boolean = true
    private var showSaveButton: Boolean = false
    private var roundCorners: Boolean = true
    private val zoomStep = 1.0f
    private val zoomFadeThreshold: Float = 0.6f
    private var labelCountView: android.widget.TextView? = null
    private var cardView: androidx.cardview.widget.CardView? = null
    private var quantityView: android.widget.TextView? = null

    private fun onPrintButtonClick(un: View) {
        printCallback?.invoke()
    }

    private fun onSaveButtonClick(un: View) {
        saveBitmapToGallery()
    }

    private fun saveBitmapToGallery() {
        val ctx = context ?: return
        val src = bitmap ?: return
        // When the source has a config, a blank bitmap of the same size is made and the source is
        // drawn over a white fill, so transparent pixels come out white; with a null config the
        // source itself is the drawing target.
        val out =
            src.config?.let { Bitmap.createBitmap(src.width, src.height, it) } ?: src
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(src, 0f, 0f, null)
        // A toast appears only when the save reports success; a failed save shows nothing.
        if(Utilities.saveBitmapToGallery(ctx, out)){
            Toast.makeText(activity, getString(StringResources2.saved_to_gallery), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reprint and normal print differ only in the mode flag, which is set before the callback so
     * the callback sees the new choice; the print button is re-enabled because showing the popup
     * disabled it.
     */
    private fun onReprintClicked(cb: () -> Unit, dlg: FloatingPopup, un: View) {
        isNormalPrintMode = false
        cb.invoke()
        dlg.hideWithAnimation()
        printButton?.isEnabled = true
    }

    private fun onNormalPrintClicked(cb: () -> Unit, dlg: FloatingPopup, un: View) {
        isNormalPrintMode = true
        cb.invoke()
        dlg.hideWithAnimation()
        printButton?.isEnabled = true
    }

    // Public accessors
    fun isNormalPrintMode(): Boolean = isNormalPrintMode
    fun getPrintCallback(): (() -> Unit)? = printCallback
    fun setPrintCallback(cb: (() -> Unit)?) { printCallback = cb }

    /**
     * Needs both a context and parentLayout, so it does nothing until onViewCreated has bound the
     * views.
     */
    fun showPrintOptions(cb: () -> Unit) {
        val ctx = context ?: return
        val parent = parentLayout ?: return
        val dlg = FloatingPopup(ctx, com.bridabex.goops.LayoutIds.prepping_print_options_layout, parent)
        dlg.runWhenReady {
            // X offset is parent width minus panel width minus 170; for a 1280-wide parent and a
            // 300-wide panel the popup is placed at 810. Sizes are read when the popup is ready,
            // not when this method is called.
            val widgetW = rightPrintPanel?.let { (parentLayout?.width?.toFloat() ?: 0f) - it.width - 170 }
            // Y offset is parent height minus button height minus 60; for an 800-high parent and a
            // 100-high button this gives 640.
            val popupY = printButton?.let { (parentLayout?.height?.toFloat() ?: 0f) - it.height - 60 }
            // The popup is shown only when the panel and the print button were both found;
            // otherwise it stays hidden.
            if (widgetW != null && popupY != null && printButton != null) {
                dlg.showWithAnimation(widgetW, popupY, printButton!!.height, true)
                printButton?.isEnabled = false
            }
        }
        parentLayout?.let {
            // Tapping anywhere on the parent closes an open popup and re-enables printing; each
            // call installs a new handler on the parent for the latest popup.
            ViewHelper.setOnClick(it) {
                if (dlg.isShown()) {
                    dlg.hideWithAnimation()
                    printButton?.isEnabled = true
                }
            }
        }
        // The option buttons live in the popup's own inflated view, so they are looked up there
        // rather than in the fragment's layout.
        dlg.floatingView?.findViewById<Button>(ResourceIds.buttonReprint)?.let { vw ->
            vw.setOnClickListener { onReprintClicked(cb, dlg, it as View) }
        }
        dlg.floatingView?.findViewById<Button>(ResourceIds.buttonNormalPrint)?.let { vw ->
            vw.setOnClickListener { onNormalPrintClicked(cb, dlg, it as View) }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        // Zoom in/out steps by the minimum scale; the save button stores the preview image
        when (v?.id) {
            // Example with scale 1.0, min 0.5, max 2.0: the target 1.5 is applied; the next tap
            // reaches 2.0 and fades the button because 2.5 > 2.0; a further tap goes past max and
            // snaps to max without animation.
            ResourceIds.zoomIn -> {
                val scale = photoView?.scale ?: 0f
                val min = photoView?.minimumScale ?: 0f
                val max = photoView?.maximumScale ?: 0f
                val targetScale = scale + min
                if (targetScale <= max) {
                    zoomInButton?.alpha = zoomStep
                    photoView?.setScale(targetScale, true)
                    if (targetScale + min > max) zoomInButton?.alpha = zoomFadeThreshold
                } else {
                    photoView?.setScale(max)
                }
                zoomOutButton?.alpha = zoomStep
            }
            // Steps down by initialScale, falling back to the minimum scale. With factor 0.75 and
            // scale 2.25: 1.5 is applied; the next tap gives 0.75, which is applied and fades the
            // button since 0 < 0.75; a further tap clamps to 0.75.
            ResourceIds.zoomOut -> {
                val initMin = photoView?.minimumScale
                val factor = initialScale ?: initMin ?: 0f
                val scale = photoView?.let { it.scale - factor } ?: 0f
                if (scale >= factor) {
                    zoomOutButton?.alpha = zoomStep
                    photoView?.setScale(scale, true)
                    if (scale - factor < factor) zoomOutButton?.alpha = zoomFadeThreshold
                } else {
                    photoView?.setScale(factor, true)
                }
                zoomInButton?.alpha = zoomStep
            }
            ResourceIds.savePhoto -> { saveBitmapToGallery() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get a frameless full-screen style; tablets get a floating platform dialog theme.
        if (!SubWayApplication.isTablet) {
            setStyle(STYLE_NO_FRAME, com.bridabex.goops.StyleIds.FullScreenDialog)
        } else {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (!SubWayApplication.isTablet) {
            // requestFeature must run before the window's content is set, which is why it happens
            // here rather than in onStart.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // A transparent window background lets the layout's card edges show instead of the default
        // dialog background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_dialog_label_preview, container)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart so the full-screen size replaces the size the dialog window would
        // otherwise use.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!SubWayApplication.isTablet) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photoView = view.findViewById(ResourceIds.labelPreviewImageView)
        zoomOutButton = view.findViewById(ResourceIds.zoomOut)
        zoomInButton = view.findViewById(ResourceIds.zoomIn)
        rightPrintPanel = view.findViewById(ResourceIds.rightPrintPanel)
        zoomOptionsLayout = view.findViewById(ResourceIds.zoomOptionsLayout)

        rightActionButton = view.findViewById(ResourceIds.rightActionButton)
        titleView = view.findViewById(ResourceIds.labelPreviewTitle)
        cancelView = view.findViewById(ResourceIds.labelPreviewCancel)
        rightPrintPanel = view.findViewById(ResourceIds.rightPrintPanel)

        printButton = view.findViewById(ResourceIds.labelPreviewPrint)
        parentLayout = view.findViewById(ResourceIds.parent)
        cardView = view.findViewById(ResourceIds.parentCardView)
        labelCountView = view.findViewById(ResourceIds.labelPreviewNumberOfLabels)
        quantityView = view.findViewById(ResourceIds.labelPreviewQuantity)
        savePhotoView = view.findViewById(ResourceIds.savePhoto)
        // The displayed bitmap is a white-backed copy, as in saveBitmapToGallery, so transparent
        // labels do not take on the dialog background.
        bitmap?.let { srcBmp ->
            val copyBmp = srcBmp.config?.let { cfg -> Bitmap.createBitmap(srcBmp.width, srcBmp.height, cfg) } ?: srcBmp
            val aspectRatio: Float = copyBmp.width.toFloat() / copyBmp.height.toFloat()
            val c = Canvas(copyBmp)
            c.drawColor(Color.WHITE)
            c.drawBitmap(srcBmp, 0f, 0f, null)
            photoView?.setImageBitmap(copyBmp)
            // Near-square images (ratio 0.9–1.1, e.g. 400x420 gives about 0.95) start at 0.75;
            // other shapes start at PhotoView's minimum scale.
            initialScale = if (useAspectScale) {
                if (aspectRatio.toDouble() in 0.9..1.1) 0.75f else photoView?.minimumScale
            } else photoView?.minimumScale
            (initialScale ?: photoView?.minimumScale)?.let { scale ->
                photoView?.minimumScale = scale
                photoView?.setScale(scale, true)
                zoomOutButton?.alpha = zoomFadeThreshold
            }
        }

        // The zoom buttons appear only on these device types; elsewhere only PhotoView's own
        // gestures change the zoom.
        if (DeviceIdHelper.isBohaTerminal(context) || DeviceIdHelper.is9418()) {

            zoomInButton?.visibility = View.VISIBLE
            zoomOutButton?.visibility = View.VISIBLE
        } else {
            zoomInButton?.visibility = View.GONE
            zoomOutButton?.visibility = View.GONE
        }

        if (showPrintPanel) {
            rightPrintPanel?.visibility = View.VISIBLE
        } else {
            rightPrintPanel?.visibility = View.GONE
        }

        // In save mode the right action button saves the image and the separate save icon is
        // shown; otherwise that button runs the print callback.
        if (showSaveButton) {
            rightActionButton?.setText(StringResources2.save)
            rightActionButton?.setOnClickListener(::onSaveButtonClick)
            savePhotoView?.visibility = View.VISIBLE
        } else {
            rightActionButton?.setText(StringResources2.print)
            rightActionButton?.setOnClickListener(::onPrintButtonClick)
        }
        titleView?.text = title
        cancelView?.let { ViewHelper.setOnClick(it) { dismiss() } }

        savePhotoView?.setOnClickListener(this)
        zoomInButton?.setOnClickListener(this)
        zoomOutButton?.setOnClickListener(this)
        // CardView radius is in pixels, so the corner looks smaller on denser screens.
        if (roundCorners && context != null) {
            cardView?.radius = 10f
        }
        labelCountView?.text = printCount
        quantityView?.text = quantityString
        // The callback is fetched at tap time, so one set through setPrintCallback after the view
        // is created still takes effect.
        printButton?.let { ViewHelper.setOnClick(it) { getPrintCallback()?.invoke() } }
    }
}
