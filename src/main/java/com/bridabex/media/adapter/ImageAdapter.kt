/*
 * Displays a single zoomable image in a RecyclerView item. onBindViewHolder reads the path at the
 * bound position and shows a progress bar for non-local paths. It then hands a Picasso Target to
 * Helper.loadImage, whose callbacks hide the progress bar and either show a scaled bitmap or
 * replace the PhotoView with an error text. Because getItemCount is fixed at 1, only the first
 * entry of the list is ever bound.
 */
package com.bridabex.media.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.bridabex.media.R
import com.bridabex.media.utilities.Helper

/**
 * Both arguments may be null. A null list leaves the item empty, and a null context skips loading,
 * so the views keep their inflated state.
 */
class ImageAdapter(private val context: Context?, private val image: ArrayList<String?>?) :
    RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.media_module_image, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewGroup: ImageViewHolder, position: Int) {
        if (image == null) return
        val data = image[position]

        // A null entry is skipped in the same way, leaving the views untouched.
        if (data != null) {
            val target = object : Target {

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                    // On failure all three views are set explicitly, hiding the progress bar and
                    // the photo so only the error message remains.
                    e?.printStackTrace()
                    viewGroup.itemView.findViewById<ProgressBar>(R.id.imageFragmentProgressBar)?.visibility = View.GONE
                    viewGroup.itemView.findViewById<PhotoView>(R.id.photoViewMedia)?.visibility = View.GONE
                    viewGroup.itemView.findViewById<TextView>(R.id.textError)?.visibility = View.VISIBLE
                    viewGroup.itemView.findViewById<TextView>(R.id.textError)?.text =
                        context?.resources?.getString(R.string.error_loading_image)
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    context?.let {
                        viewGroup.itemView.findViewById<ProgressBar>(R.id.imageFragmentProgressBar)?.visibility =
                            View.GONE
                        // A null bitmap is treated like a failure, except that the progress bar
                        // has already been hidden above.
                        if (bitmap != null) {
                            viewGroup.itemView.findViewById<PhotoView>(R.id.photoViewMedia).setImageBitmap(
                                Helper.scaleBitmap(
                                    it,
                                    bitmap
                                )
                            )
                        } else {
                            viewGroup.itemView.findViewById<PhotoView>(R.id.photoViewMedia)?.visibility = View.GONE
                            viewGroup.itemView.findViewById<TextView>(R.id.textError)?.visibility = View.VISIBLE
                            viewGroup.itemView.findViewById<TextView>(R.id.textError)?.text =
                                context.resources?.getString(R.string.error_loading_image)
                        }
                    }
                }
            }

            if (!data.contains("file:///")) {
                viewGroup.itemView.findViewById<ProgressBar>(R.id.imageFragmentProgressBar)?.visibility = View.VISIBLE
            }

            context?.let {
                Helper.loadImage(viewGroup.itemView.findViewById(R.id.photoViewMedia), data, target)
            }
            // The tag holds a strong reference to the Target for as long as the view lives, so the
            // callbacks still have an object to run when the load finishes.
            viewGroup.itemView.findViewById<PhotoView>(R.id.photoViewMedia).tag = target

        }
    }

    private fun scaleBitmap(newOriginalImage: Bitmap, width: Float?, height: Float?): Bitmap {
        var bitmap = newOriginalImage
        if (width != null && height != null) {
            val ratioBitmap = bitmap.width.toFloat() / bitmap.height.toFloat()
            val ratioMax = width / height
            var finalWidth = width.toInt()
            var finalHeight = height.toInt()
            if (ratioMax > ratioBitmap) {
                finalWidth = (height * ratioBitmap).toInt()
            } else {
                finalHeight = (width / ratioBitmap).toInt()
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true)
            return bitmap
        }
        return newOriginalImage
    }

    /**
     * Always one item, so position 0 is the only index ever read from the list.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Holds no view references; binding looks each view up through itemView every time.
     */
    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
