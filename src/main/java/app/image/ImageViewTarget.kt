/*
 * Adapts an ImageView to the Target2 contract, reading and replacing the drawable on the wrapped
 * view.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(private val imageView: ImageView) : Target2() {

    override fun getDrawable2(): Drawable? {
        return getImageView().drawable
    }

    override fun setDrawable(drawable: Drawable?) {
        getImageView().setImageDrawable(drawable)
    }

    override fun getImageView(): ImageView {
        return imageView
    }

    /**
     * Equality and hash both go by the wrapped view, so two targets over one ImageView count as
     * the same target.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is ImageViewTarget) {
            getImageView() == other.getImageView()
        } else false
    }

    override fun hashCode(): Int {
        return getImageView().hashCode()
    }
}
