/*
 * Shows one media image in a RecyclerView, preferring a copy already in downloadedFiles and
 * otherwise loading the item's filePath through Picasso. onCreateViewHolder inflates the image
 * layout into a MediaViewHolder, and onBindViewHolder passes it to bindImage. bindImage looks for
 * a downloaded file whose name equals the hashed path and draws it directly. If there is no such
 * file, a Picasso Target shows the scaled bitmap or an error text and hides the progress bar. Each
 * path that starts a load invokes retryAction, and bitmaps loaded from the path reach onLoaded
 * only in MediaModeLoaded mode.
 */
package app.media.adapter

import media.MediaItem
import media.MediaLocation
import hashing.FileNameHasher
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mediaviewer.MediaModuleIds
import app.mediaviewer.MediaModuleLayouts
import app.mediaviewer.MediaModuleStrings
import app.support4.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import java.io.File

class MediaAdapter(
    private val context: Context?,
    private val items: ArrayList<MediaItem?>?,
    private val downloadedFiles: ArrayList<File>,
    private val mode: MediaLocation?,
    private val showPlaceholder: Boolean,
    private val retryAction: (() -> Unit)?,
    private val onLoaded: ((Bitmap, MediaItem?) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView? = view.findViewById(MediaModuleIds.photoViewMedia)
        val progressBar: ProgressBar? = view.findViewById(MediaModuleIds.imageFragmentProgressBar)
        val errorText: TextView? = view.findViewById(MediaModuleIds.textError)
    }

    override fun getItemCount(): Int {
        // The count is fixed at one whatever the size of items, so only adapter position 0 is ever
        // bound.
        return 1
    }

    fun bindImage(holder: MediaViewHolder, position: Int) {
        if (context != null) {
            // The path is read through bindingAdapterPosition and the position argument is unused;
            // a null items list or null item gives a null url and skips the local lookup.
            val getImageUrl = { items?.get(holder.bindingAdapterPosition)?.filePath }
            val url = getImageUrl()
            // A match means a file in downloadedFiles is named exactly FileNameHasher.hash of the
            // path; if several match, the first one in list order is used.
            val fileImpl = url?.let { u ->
                downloadedFiles.firstOrNull { it.name == FileNameHasher.hash(u) }
            }

            // NO_CACHE skips Picasso's memory cache on read and write, and NO_STORE keeps the
            // result out of its disk cache, so a file rewritten under the same name is decoded
            // again.
            if (fileImpl != null) {
                Picasso.get()
                    .load(fileImpl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_STORE)
                    .into(holder.photoView)

                // retryAction runs as soon as the load is queued, not when it completes, and the
                // return keeps the remote path from also running.
                retryAction?.invoke()
                return
            }
        }
        // Fallback para carregar a partir da URL
        val remoteUrl = items?.get(holder.bindingAdapterPosition)?.filePath
        if (remoteUrl != null) {
            val target: Target = object : Target {
                override fun onBitmapFailed(e1: Exception?, errorDrawable: Drawable?) {
                    e1?.printStackTrace()
                    holder.progressBar?.visibility = View.GONE // esconde o loader em falha

                    retryAction?.invoke()
                    holder.photoView?.visibility = View.GONE
                    holder.errorText?.visibility = View.VISIBLE
                    holder.errorText?.text = context?.resources?.getString(MediaModuleStrings.error_loading_image)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                override fun onBitmapLoaded(
                    bitmap: Bitmap?,
                    loadedFrom: Picasso.LoadedFrom?
                ) {
                    // scaleToScreen takes the context, so without one this callback does nothing
                    // at all.
                    if (context != null) {
                        holder.progressBar?.visibility = View.GONE // esconde o loader em sucesso/falha

                        if (bitmap != null) {
                            holder.photoView?.setImageBitmap(ImageLoader.scaleToScreen(context, bitmap))
                            notifyBitmapLoaded(bitmap, items?.get(holder.bindingAdapterPosition))
                        } else {
                            holder.photoView?.visibility = View.GONE
                            holder.errorText?.visibility = View.VISIBLE
                            holder.errorText?.text = context.resources?.getString(MediaModuleStrings.error_loading_image)
                        }
                        retryAction?.invoke()
                    }
                }
            }
            if (!remoteUrl.startsWith("file:///"))holder.progressBar?.visibility = View.VISIBLE // mostra loader enquanto baixa
            ImageLoader.loadWithPicasso(holder.photoView, remoteUrl, target)
            // Picasso keeps Target objects only weakly, so storing this one in the view's tag
            // keeps it reachable until a callback runs.
            holder.photoView?.tag = target
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MediaViewHolder instances.
        bindImage((holder as MediaViewHolder), position)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MediaViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(MediaModuleLayouts.media_module_image, viewGroup, false)
        return MediaViewHolder(view)
    }

    /**
     * Only the remote-load success path calls this, so images drawn from downloadedFiles never
     * reach onLoaded.
     */
    fun notifyBitmapLoaded(bitmap: Bitmap, item: MediaItem?) {
        // notifica apenas se o mode for MediaModeLoaded e houver callback
        if (mode !is MediaLocation.MediaModeLoaded) return
        onLoaded?.invoke(bitmap, item)
    }
}
