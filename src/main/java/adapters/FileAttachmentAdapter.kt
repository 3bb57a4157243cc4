/*
 * Shows file attachments in a RecyclerView, each row with a name, a thumbnail chosen by the
 * attachment's type string, and a play marker only for videos. onCreateViewHolder inflates a row,
 * and FileViewHolder looks up its child views once. onBindViewHolder first cancels any Picasso or
 * Glide load still pending on the reused thumbnail, then fills the row by type and wires a click
 * that reports the file and its position to OnFileClickListener. The first bind also records one
 * row's width, so getTotalWidth can estimate the width of every row together.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso
import com.bridabex.checklist.businesslogic.model.FileAttachment
import com.bridabex.checklist.utilities.getFileNameWithoutExtension
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import java.util.ArrayList

class FileAttachmentAdapter(
    private val files: ArrayList<FileAttachment>,
    private val context: Context?,
    private val clickListener: OnFileClickListener
) : RecyclerView.Adapter<FileAttachmentAdapter.FileViewHolder>() {

    /**
     * Stays 0 until the first bind reads a row's layout params, then never changes; every row is
     * treated as having that same width.
     */
    private var itemWidth: Int = 0

    interface OnFileClickListener {
        fun onFileClick(file: FileAttachment, position: Int)
    }

    /**
     * The pdf, image and video handlers all forward the same way; the view argument is not used.
     */
    private fun onPdfClicked(position: Int, view: View) {
        clickListener.onFileClick(files[position], position)
    }

    private fun onImageClicked(position: Int, view: View) {
        clickListener.onFileClick(files[position], position)
    }

    private fun onVideoClicked(position: Int, view: View) {
        clickListener.onFileClick(files[position], position)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * Returns 0 until a row has been bound. Example: width 120 with start and end margins of 8
     * gives 136 per row, so 5 items give 680.
     */
    fun getTotalWidth(): Int {
        return itemWidth * this.itemCount
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]
        // The name is shown without its extension; a null name leaves the text null.
        holder.nameView?.text = file.name?.let {
            it.getFileNameWithoutExtension()
        }

        // Rows are recycled, so a late result for the previous file could land in this view unless
        // its requests are cancelled first. Glide is cleared only when a context exists.
        holder.thumbnailView?.let { img ->
            Picasso.get().cancelRequest(img)
            context?.let { com.bumptech.glide.Glide.with(it).clear(img) }
        }

        // Type matching is exact and case-sensitive; any other value, including null, goes to the
        // unsupported branch.
        if (file.type == "pdf") {
            holder.thumbnailView?.setImageResource(DrawableResources.media_pdf_file_thumbnail)
            holder.itemLayout?.setOnClickListener { view -> onPdfClicked(position, view) }
            holder.thumbnailView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            holder.playButtonView?.visibility = View.GONE
        } else if (file.type == "image") {
            Picasso.get()
                .load(file.url) //this is your file's url
                .into(holder.thumbnailView)
            holder.itemLayout?.setOnClickListener { view -> onImageClicked(position, view) }
            holder.thumbnailView?.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.playButtonView?.visibility = View.GONE
        } else if (file.type == "video") {
            // Glide's frame option takes microseconds, so this asks for the frame 1500 µs into the
            // video.
            val options = RequestOptions().frame(1500L)
            // Without a context no frame can be loaded, so a static video icon is shown instead.
            context?.let {
                holder.thumbnailView?.let { img ->
                    com.bumptech.glide.Glide.with(it)
                        .load(file.url)
                        .apply(options)
                        .into(img)
                }
            } ?: holder.thumbnailView?.setImageResource(DrawableResources.ic_video_checklist)

            holder.itemLayout?.setOnClickListener { view -> onVideoClicked(position, view) }
            holder.playButtonView?.visibility = View.VISIBLE
            holder.thumbnailView?.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            holder.thumbnailView?.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.playButtonView?.visibility = View.GONE
            holder.thumbnailView?.setImageResource(DrawableResources.media_not_supported)
            // The listener is cleared because a recycled holder may still carry a click listener
            // from a supported file; the name is replaced by the unknown-type text, which is null
            // without a context.
            holder.itemLayout?.setOnClickListener(null)
            holder.nameView?.text = context?.getString(StringResources2.unknown_file_type)
        }

        // The cast requires the row's layout params to be RecyclerView.LayoutParams.
        if (itemWidth == 0) {
            val family = holder.itemView.layoutParams as RecyclerView.LayoutParams
            itemWidth = family.width + family.marginStart + family.marginEnd
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.file_list_item, parent, false)
        return FileViewHolder(view)
    }

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemLayout: LinearLayout? = itemView.findViewById(ResourceIds.fileItem)
        val nameView: TextView? = itemView.findViewById(ResourceIds.file_name)
        val thumbnailView: ImageView? = itemView.findViewById(ResourceIds.file_thumbnail)
        val playButtonView: ImageView? = itemView.findViewById(ResourceIds.videoPlayThumbnail)
    }
}
