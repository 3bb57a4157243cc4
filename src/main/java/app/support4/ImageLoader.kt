/*
 * Loads images into views through Glide or Picasso and scales bitmaps down to the screen width.
 * The two Glide helpers share request options whose placeholder is an animated spinner in the
 * primary colour, and they do nothing when the context or view is null. The Picasso helper sends
 * the image to a Target callback instead of a view and bypasses Picasso's caches.
 */
package app.support4

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.resources.ColorIds
import com.bridabex.goops.utilities.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

abstract class ImageLoader {
    interface ImageCallback {
        fun onSuccess()

        fun onError()
    }

    companion object {
        /**
         * The spinner is started when created, so it animates while shown as the placeholder.
         */
        private fun createSpinner(context: Context,
                                  strokeWidth: Float,
                                  radius: Float): CircularProgressDrawable? = context.let {
            CircularProgressDrawable(context).apply {
                setStrokeWidth(strokeWidth)
                setColorSchemeColors(ContextCompat.getColor(it, ColorIds.colorPrimary))
                centerRadius = radius
                start()
            }
        }

        /**
         * Caches every variant on disk and asks for high priority; each call builds a new spinner.
         */
        private fun buildOptions(context: Context, strokeWidth: Float, radius: Float): RequestOptions = RequestOptions()
                .placeholder(createSpinner(context, strokeWidth, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)

        fun loadBitmap(context: Context?, view: ImageView?, bitmap: Bitmap?) {
            if (context != null && view != null) {
                // buildOptions never returns null, so the let block always runs.
                buildOptions(context, 3f, 3f)?.let {
                    Glide.with(context)
                            .load(bitmap)
                            .apply(it)
                            .into(view)
                }
            }
        }

        fun loadUrl(context: Context?, view: ImageView?, url: String?) {
            if (context != null && view != null) {
                buildOptions(context, 3f, 3f)?.let {
                    Glide.with(context)
                            .load(url)
                            .apply(it)
                            .into(view)
                }
            }
        }

        fun loadWithPicasso(view: PhotoView?, url: String?, callback: Target?) {
            // The view is only checked for null; the image goes to the Target, skipping the memory
            // cache on read and not storing the response in the disk cache.
            if (view != null && callback != null) {
                Picasso.get()
                        .load(url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_STORE)
                        .into(callback)
            }
        }

        fun scaleToScreen(context: Context, originalBitmap: Bitmap): Bitmap {
            val screenWidth = ScreenUtils.getScreenWidth(context)
            val height = originalBitmap.height
            val width = originalBitmap.width.toFloat()
            // Example: a bitmap 2160 wide on a 1080 wide screen gives ratio 2 and inverse 0.5, so
            // both sides are halved, truncated to whole pixels; a ratio of 1 or less returns the
            // original instance.
            val ratio = width / screenWidth

            if (ratio > 1) {
                val inverse = 1.div(ratio)
                return Bitmap.createScaledBitmap(originalBitmap, (width.times(inverse)).toInt(),
                        (height.times(inverse)).toInt(), true)
            }

            return originalBitmap
        }
    }
}
