// Stand-in for chrisbanes' PhotoView (a zoomable ImageView, served from JitPack, not Maven Central):
// an ImageView whose scale, kept between minimumScale and maximumScale, zooms the picture about the
// view's centre. Pinch and double-tap gestures are not handled.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var currentScale = 1f

    var minimumScale = 1f
    var maximumScale = 3f

    val scale: Float
        get() = currentScale

    fun setScale(scale: Float) = setScale(scale, false)

    fun setScale(scale: Float, animate: Boolean) {
        currentScale = scale.coerceIn(minimumScale, maximumScale)
        if (animate) {
            animate().scaleX(currentScale).scaleY(currentScale).start()
        } else {
            scaleX = currentScale
            scaleY = currentScale
        }
    }
}
