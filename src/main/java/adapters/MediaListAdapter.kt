/*
 * Shows a media input's files in a RecyclerView where position 0 is always an add button and each
 * later position p shows filePaths[p - 1]. Paths starting with http load through Glide with full
 * disk caching; all other paths go through ImageLoader. toggleEditMode flips one shared flag and
 * rebinds every row, making thumbnails wiggle and showing their remove buttons. Taps report the
 * entity id and a zero-based file index to MediaActionListener.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.support4.ImageLoader
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bridabex.checklist.persistence.database.viewmodels.FilePathKeyEntity
import com.bridabex.checklist.persistence.database.viewmodels.MediaInputEntity
import com.bridabex.goops.AnimResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class MediaListAdapter(
    private val context: Context?,
    private val mediaEntity: MediaInputEntity,
    private val listener: MediaActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 0 gets addImageViewType; every other position is an evidence row.
     */
    private val addImageViewType = 0
    private val evidenceViewType = 1
    /**
     * Shared by all rows and changed only by toggleEditMode.
     */
    private var editMode = false

    /**
     * One Animation instance is shared by every wiggling thumbnail.
     */
    private val wiggleAnimation: Animation = AnimationUtils.loadAnimation(context, AnimResources.wiggle_image)

    interface MediaActionListener {
        fun onAddClick(entityId: String)
        fun onRemoveClick(entityId: String, index: Int)
        fun onImageClick(entityId: String, index: Int)
    }

    inner class AddImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addImageButton: ImageView? = itemView.findViewById(ResourceIds.addImageButton)
    }

    inner class EvidenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView? = itemView.findViewById(ResourceIds.imageView)
        val closeButton: ImageView? = itemView.findViewById(ResourceIds.closeButton)

        init {
            imageView?.setOnClickListener { onImageTapped(it) }
            closeButton?.setOnClickListener { onCloseTapped(it) }
        }

        private fun onImageTapped(view: View) {
            // bindingAdapterPosition is -1 (NO_POSITION) for an unbound holder, and 0 is the add
            // button, so both are ignored. Example: a tap at position 3 reports file index 2.
            if (bindingAdapterPosition > 0) { // adjust index by -1 as first item is Add Image button
                listener.onImageClick(mediaEntity.entityId, bindingAdapterPosition - 1)
            }
        }

        private fun onCloseTapped(view: View) {
            if (bindingAdapterPosition > 0) { // adjust index by -1 as first item is Add Image button
                listener.onRemoveClick(mediaEntity.entityId, bindingAdapterPosition - 1)
            }
        }
    }

    private fun getFilePathEntity(position: Int): FilePathKeyEntity {
        // Position 0 would give index -1; this is only called for evidence rows, which never sit
        // at position 0.
        return mediaEntity.filePaths[position - 1] // offset as position zero is used for Add Image button
    }

    /**
     * Does nothing when there is no context.
     */
    private fun loadImage(imagePath: String, view: ImageView) {
        val options = RequestOptions()
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        context?.let {
            com.bumptech.glide.Glide.with(it)
                .load(imagePath)
                .apply(options)
                .into(view)
        }
    }

    private fun onAddImageClick(position: Int, view: View) {
        if (position == 0) {
            // Edit mode is switched off first, so the list stops wiggling before the add action
            // runs.
            if(editMode) toggleEditMode()
            listener.onAddClick(mediaEntity.entityId)
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the add button; an empty filePaths list still shows that single row.
        return mediaEntity.filePaths.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) addImageViewType else evidenceViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EvidenceViewHolder) {
            val fileurl = getFilePathEntity(position).filePath
            // The ignoreCase http prefix also matches https URLs.
            if (fileurl.startsWith("http", ignoreCase = true)) {
                holder.imageView?.let { loadImage(fileurl, it) }
            } else {
                context?.let {
                    ImageLoader.loadUrl(it, holder.imageView, fileurl)
                }
            }

            // Both branches reset the animation and button visibility because holders are reused
            // across edit-mode changes.
            if (editMode) {
                holder.imageView?.startAnimation(wiggleAnimation)
                holder.closeButton?.visibility = View.VISIBLE
            } else {
                holder.imageView?.clearAnimation()
                holder.closeButton?.visibility = View.GONE
            }

        } else if (holder is AddImageViewHolder) {
            holder.addImageButton?.setOnClickListener { view -> onAddImageClick(position, view) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == addImageViewType) {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.add_image_item, parent, false)
            AddImageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_evidence, parent, false)
            EvidenceViewHolder(view)
        }
    }

    /**
     * Returns the new state; notifyDataSetChanged rebinds every row, including the add button.
     */
    fun toggleEditMode(): Boolean {
        editMode = !editMode
        notifyDataSetChanged()
        return editMode
    }
}
