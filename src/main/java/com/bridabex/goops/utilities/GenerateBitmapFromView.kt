/*
 * Renders a view group into a bitmap stored in the caller's ObjectRef. The view is first measured
 * without constraints and laid out at its measured size, so its drawing cache can be built. After
 * that, a given width and height rescale the cache; otherwise a device-dependent scale factor is
 * applied. The drawing cache is destroyed and disabled again before returning.
 */
package com.bridabex.goops.utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import kotlin.jvm.internal.Ref

fun generateBitmapFromView(
    view: ViewGroup,
    width: Int?,
    height: Int?,
    bitmap: Ref.ObjectRef<Bitmap?>
): Any? {
    view.apply {
        isDrawingCacheEnabled = true
        // Both specs are UNSPECIFIED, so the view takes the size its content asks for; layout then
        // places it at that size from the origin.
        measure(
            View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        layout(
            0,
            0,
            view.measuredWidth,
            view.measuredHeight
        )
        buildDrawingCache(true)
    }
    // The factor is 1 when isBohaTerminal matches, else 1.4778326; it is used only in the branch
    // without an explicit size.
    val scaleFactor =
        if (DeviceIdHelper.isBohaTerminal(SubWayApplication.appContext)) 1f else 1.4778326f
    // The return value is the bitmap when both dimensions are given, otherwise Unit; the bitmap
    // itself is always delivered through the ref.
    val result = if (width != null && height != null) {
        bitmap.element = view.drawingCache?.let {
            Bitmap.createScaledBitmap(
                it,
                width,
                height,
                false
            )
        }
        // Narrow bitmaps are placed on a white canvas 400 px wide
        bitmap.element?.takeIf { it.width < 400 }?.let {
            // Example: a scaled bitmap of 300 x 200 becomes 400 x 200, with the image at the left
            // edge and white to its right.
            val paddedBitmap = Bitmap.createBitmap(400, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(paddedBitmap)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(it, 0f, 0f, null)
            bitmap.element = paddedBitmap
        }
        bitmap.element
    } else {
        // With no drawing cache, the view is drawn onto a new canvas scaled by scaleFactor,
        // background first, giving width*scale by height*scale pixels.
        bitmap.element = if (view.drawingCache == null) {
            Bitmap.createBitmap(
                (view.width * scaleFactor).toInt(),
                (view.height * scaleFactor).toInt(),
                Bitmap.Config.ARGB_8888
            )
                .apply {
                    val canvas = Canvas(this)
                    canvas.scale(scaleFactor, scaleFactor)
                    val background = view.background
                    Utilities.drawBackground(canvas, background)
                    view.draw(canvas)
                }
        } else {
            // On these two terminal types the cache is copied at its own size. Elsewhere it is
            // stretched, so 200 x 100 becomes 295 x 147 after toInt truncation.
            if (DeviceIdHelper.isBohaTerminal(SubWayApplication.appContext) || DeviceIdHelper.isAdTerminal(
                    SubWayApplication.appContext
                )
            ) {
                Bitmap.createBitmap(view.drawingCache)
            } else {
                Bitmap.createScaledBitmap(
                    view.drawingCache,
                    (view.width * scaleFactor).toInt(),
                    (view.height * scaleFactor).toInt(),
                    false
                )
            }
        }
        Unit
    }
    // This cleanup runs after both branches, so drawing-cache mode is switched off whichever path
    // was taken.
    view.destroyDrawingCache()
    view.isDrawingCacheEnabled = false
    return result
}
