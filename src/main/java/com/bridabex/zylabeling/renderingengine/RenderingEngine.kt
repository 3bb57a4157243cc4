/*
 * Draws a ViewGroup into an offscreen bitmap and returns a resized copy. The view is measured
 * against the display size and laid out at its measured size. It is then drawn onto a canvas
 * shifted right by left pixels, over a white or transparent fill, and the result is scaled by the
 * two factors.
 */
package com.bridabex.zylabeling.renderingengine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal
import java.math.RoundingMode

object RenderingEngine {
    fun translateAndScaleBitmapView(
        view: ViewGroup,
        renderedY: Int,
        xToShift: Int,
        left: Int,
        widthScale: BigDecimal,
        heightScale: BigDecimal,
        useWhiteBackground: Boolean,
    ): Bitmap {
        // runBlocking runs the block on the calling thread and returns its last expression, the
        // scaled bitmap.
        return runBlocking {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    view.context.resources.displayMetrics.widthPixels,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    view.context.resources.displayMetrics.heightPixels,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // The size comes from layoutParams rather than the measured size, so they must hold
            // positive pixel values; the width grows by left so the shifted content stays inside
            // the bitmap.
            val bitmap = Bitmap.createBitmap(
                view.layoutParams.width + left,
                view.layoutParams.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Shift the content to the right by the left offset
            canvas.translate(left.toFloat(), 0f)
            canvas.drawColor(if (useWhiteBackground) Color.WHITE else Color.TRANSPARENT)
            view.draw(canvas)
            // Each side is rounded half up, so a width of 101 at scale 0.5 becomes 51; passing
            // false as the filter samples without smoothing.
            Bitmap.createScaledBitmap(
                bitmap,
                BigDecimal.valueOf(bitmap.width.toLong())
                    .multiply(widthScale)
                    .setScale(0, RoundingMode.HALF_UP)
                    .toInt(),
                BigDecimal.valueOf(bitmap.height.toLong())
                    .multiply(heightScale)
                    .setScale(0, RoundingMode.HALF_UP)
                    .toInt(),
                false
            )
        }
    }
}
