/*
 * Shows a list of media items as selectable tabs in a RecyclerView, either as plain text titles
 * or, when thumbnailPreview is true, as thumbnail tabs. getItemViewType maps each item's type
 * string to a view type id, onCreateViewHolder inflates a layout for that id, and onBindViewHolder
 * either fills the text layout or goes through loadLayoutWithThumbnails to a per-type loader and
 * then splitFunction. The selected index is shared state: setTabSelected or a tab click changes it
 * and calls notifyDataSetChanged, so every visible tab rebinds and recomputes its highlight. The
 * color and size setters only affect thumbnail-mode titles and take effect on the next bind.
 */
package com.bridabex.media.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.media.R
import com.bridabex.media.intefaces.ItemClickListener
import media.MediaItem
import com.bridabex.media.utilities.Helper

import java.util.ArrayList

/**
 * Adapter class to load tabs on media player
 */
class MediaFilesNamesAdapter(private val context: Context?, private val mediaItems: ArrayList<MediaItem>?, private val startingSelectableTabIndex: Int? = 0, private val thumbnailPreview: Boolean?, private val horizontalListLayout: Boolean?) : RecyclerView.Adapter<MediaFilesNamesAdapter.MenuItemNameViewHolder>() {

    /**
     * After init this holds the same list reference as mediaItems; only getItemViewType reads it,
     * and the other methods read mediaItems directly.
     */
    private var mMediaItems: ArrayList<MediaItem>? = ArrayList()
    private var onItemClickListener: ItemClickListener? = null

    /**
     * Position of the highlighted tab; null matches no position, so no tab is highlighted.
     */
    private var selectedtabIndex: Int? = startingSelectableTabIndex
    /**
     * View type ids returned by getItemViewType; PDFID is also returned for any unrecognised or
     * null type.
     */
    private val IMAGEID = 0
    private val VIDEOID = 1
    private val PDFID = 2
    private val AUDIOID = 3

    /**
     * Applied only to txMediaTitle in thumbnail mode; a null value leaves the layout's own color
     * or size.
     */
    private var textColor: Int? = null
    private var textSize: Float? = 15f

    init {
        mMediaItems = mediaItems
        // Default title color for thumbnail tabs; it stays null without a context, and the loaders
        // then skip setTextColor.
        textColor = context?.let { ContextCompat.getColor(it, R.color.media_module_android_green) }
    }

    fun setItemClickListener(clickListener: ItemClickListener) {
        this.onItemClickListener = clickListener
    }

    fun setTextColor(newColor: Int?) {
        this.textColor = newColor
    }

    fun setTextSize(newSize: Float?) {
        this.textSize = newSize
    }

    //Number of tabs
    override fun getItemCount() = mediaItems?.size ?: 0

    //Marks a tab as selected and redraws the tabs
    fun setTabSelected(tabIndex: Int) {
        // notifyDataSetChanged rebinds every tab, which moves the highlight from the old tab to
        // the new one.
        selectedtabIndex = tabIndex
        notifyDataSetChanged()
    }

    //Create viewholder for tabs
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MenuItemNameViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view: View
        // With thumbnails, image items get the image-only layout, and video, audio and PDF items
        // get the layout that also has the txMediaTitle text.
        if (thumbnailPreview == true) {
            when (viewType) {
                IMAGEID -> view = layoutInflater.inflate(R.layout.media_module_android_image_tab_layout, viewGroup, false)
                VIDEOID, AUDIOID, PDFID -> view = layoutInflater.inflate(R.layout.media_module_android_image_text_tab_layout, viewGroup, false)
                else -> {
                    view = layoutInflater.inflate(R.layout.media_module_android_image_tab_layout, viewGroup, false)
                }
            }


        } else {
            // Text mode uses one layout for every view type.
            view = layoutInflater.inflate(R.layout.media_module_android_text, viewGroup, false)
        }

        return MenuItemNameViewHolder(view)
    }

    //Bind tabs to viewholder
    override fun onBindViewHolder(viewGroup: MenuItemNameViewHolder, position: Int) {

        val bindingItem = mediaItems?.get(position)


        if (thumbnailPreview == true) {
            loadLayoutWithThumbnails(viewGroup, position, bindingItem)

        } else {
            viewGroup.itemView.findViewById<TextView>(R.id.textTitle)?.text = bindingItem?.name

            // The listener captures the position from bind time; the external callback runs before
            // the selection changes, and then all tabs rebind.
            viewGroup.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onItemClickListener?.onItemClick(view, position)
                    selectedtabIndex = position
                    notifyDataSetChanged()
                }
            })

            // A vertical list (false) hides every divider, and the last item never has one.
            // Otherwise (true or null) the divider is shown again, because a recycled view may
            // still be GONE. Example with 3 horizontal items: positions 0 and 1 show a divider,
            // and position 2 hides it.
            if (horizontalListLayout == false) {
                viewGroup.itemView.findViewById<View>(R.id.viewListDivider)?.visibility = View.GONE
            }

            if (mediaItems != null && (position == mediaItems.size - 1)) {
                viewGroup.itemView.findViewById<View>(R.id.viewListDivider)?.visibility = View.GONE
            } else if (horizontalListLayout != false) {
                viewGroup.itemView.findViewById<View>(R.id.viewListDivider)?.visibility = View.VISIBLE
            }
            //Sets the text color for selected tab
            if (selectedtabIndex != null && position == selectedtabIndex) {
                context?.let {
                    viewGroup.itemView.findViewById<TextView>(R.id.textTitle)?.setTextColor(ContextCompat.getColor(it, R.color.media_module_android_orange))
                }
            } else {
                context?.let {
                    viewGroup.itemView.findViewById<TextView>(R.id.textTitle)?.setTextColor(ContextCompat.getColor(it, R.color.media_module_android_colorAccent))
                }
            }
        }

    }

    /**
     * Load tabs with media thumbnails
     */
    private fun loadLayoutWithThumbnails(viewGroup: MenuItemNameViewHolder, position: Int?, bindingItem: MediaItem?) {
        // Only the four known type strings load content. Any other type gets no image or title,
        // but still gets the click handler and border below.
        if (position != null && mediaItems?.get(position) != null) {
            when (mediaItems.get(position)?.type) {
                "IMAGE" -> {
                    loadImage(viewGroup, bindingItem)
                }

                "VIDEO" -> {
                    loadVideo(viewGroup, bindingItem)
                }

                "AUDIO" -> {
                    loadAudio(viewGroup, bindingItem)
                }

                "PDF" -> {
                    loadPdf(viewGroup, bindingItem)
                }
            }
        }

        splitFunction(viewGroup, position, bindingItem)
    }

    /**
     * Load pdf tab
     */
    private fun loadPdf(viewGroup: MenuItemNameViewHolder, bindingItem: MediaItem?) {

        // orEmpty turns a null thumbnailPath into an empty string, so loadThumbnail falls back to
        // the PDF placeholder icon.
        loadThumbnail(context, viewGroup, bindingItem?.thumbnailPath.orEmpty(), R.drawable.media_module_android_ic_media_module_pdf)
        viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.text = bindingItem?.name

        if (textColor != null) {
            viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.setTextColor(textColor!!)
        }

        if (textSize != null) {
            viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.textSize = textSize!!
        }
    }

    /**
     * Load audio tab
     */
    private fun loadAudio(viewGroup: MenuItemNameViewHolder, bindingItem: MediaItem?) {

        // Same steps as loadPdf, with the audio placeholder icon.
        loadThumbnail(context, viewGroup, bindingItem?.thumbnailPath.orEmpty(), R.drawable.media_module_android_ic_media_module_audio)
        viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.text = bindingItem?.name
        if (textColor != null) {
            viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.setTextColor(textColor!!)
        }

        if (textSize != null) {
            viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.textSize = textSize!!
        }
    }

    /**
     * Load video tab
     */
    private fun loadVideo(viewGroup: MenuItemNameViewHolder, bindingItem: MediaItem?) {

        // Same steps as loadPdf, with the video placeholder icon.
        loadThumbnail(context, viewGroup, bindingItem?.thumbnailPath.orEmpty(), R.drawable.media_module_android_ic_media_module_video)
        viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.text = bindingItem?.name
        if (textColor != null) {
            viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.setTextColor(textColor!!)
        }

        if (textSize != null) {
            viewGroup.itemView.findViewById<TextView>(R.id.txMediaTitle)?.textSize = textSize!!
        }
    }

    /**
     * Load image tab
     */
    private fun loadImage(viewGroup: MenuItemNameViewHolder, bindingItem: MediaItem?) {
        if (bindingItem?.thumbnailPath?.isNotEmpty() == true && bindingItem.thumbnailPath.contains("asset:///")) {
            val assetPathDark = bindingItem.thumbnailPath.removePrefix("asset:///")
            val inputStream = context?.assets?.open(assetPathDark)
            val imageViewMediaThumbnail = viewGroup.itemView.findViewById<ImageView>(R.id.imageViewMediaThumbnail)
            Helper.loadImage(context, imageViewMediaThumbnail, BitmapFactory.decodeStream(inputStream))
            inputStream?.close()
        } else {
            // Without a thumbnail, the image item's own file path is shown instead.
            if (bindingItem?.thumbnailPath?.isEmpty() == true) {
                Helper.loadImage(context, viewGroup.itemView.findViewById<ImageView>(R.id.imageViewMediaThumbnail), bindingItem.filePath)
            } else {
                Helper.loadImage(context, viewGroup.itemView.findViewById<ImageView>(R.id.imageViewMediaThumbnail), bindingItem?.thumbnailPath)
            }
        }
    }

    //On click listener and selection border for tab
    private fun splitFunction(viewGroup: MenuItemNameViewHolder, position: Int?, bindingItem: MediaItem?) {
        // Same click behaviour as in text mode; a null position skips the callback but still
        // updates the selection.
        viewGroup.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (position != null) {
                    onItemClickListener?.onItemClick(view, position)
                }
                selectedtabIndex = position
                notifyDataSetChanged()
            }
        })

        // The selected tab gets the green border. Every other tab has its background cleared, so
        // recycled views do not keep an earlier border.
        if (position == selectedtabIndex) {
            viewGroup.itemView.background = context?.let {
                ContextCompat.getDrawable(
                        it,
                        R.drawable.media_module_android_layout_border_green
                )
            }
        } else {
            viewGroup.itemView.setBackground(null)
        }
    }

    /**
     * Function for loading thumbnails for tabs
     */
    private fun loadThumbnail(context: Context?, viewGroup: MenuItemNameViewHolder, thumbnail: String?, placeHolder: Int?) {
        // Thumbnails here go into imageViewMediaIcon, not the imageViewMediaThumbnail that
        // loadImage uses. An empty path shows the given placeholder drawable, and a missing
        // context or placeholder yields a null drawable.
        if (thumbnail?.isEmpty() == true) {
            viewGroup.itemView.findViewById<ImageView>(R.id.imageViewMediaIcon).setImageDrawable(context?.let { ctx -> placeHolder?.let { ContextCompat.getDrawable(ctx, it) } })
        } else {
            if (thumbnail?.contains("asset:///") == true) {
                val assetPathDark = thumbnail.removePrefix("asset:///")
                val inputStream = context?.assets?.open(assetPathDark)
                val imageViewMediaThumbnail = viewGroup.itemView.findViewById<ImageView>(R.id.imageViewMediaIcon)
                Helper.loadImage(context, imageViewMediaThumbnail, BitmapFactory.decodeStream(inputStream))
                inputStream?.close()
            } else {
                Helper.loadImage(context, viewGroup.itemView.findViewById<ImageView>(R.id.imageViewMediaIcon), thumbnail)
            }
        }
    }

    //Associate media item types with a view type
    override fun getItemViewType(position: Int): Int {
        // Returns PDFID for PDF and also for any other or null type.
        val type = mMediaItems?.get(position)?.type
        when (type) {
            "IMAGE" -> return IMAGEID
            "VIDEO" -> return VIDEOID
            "AUDIO" -> return AUDIOID
        }
        return PDFID
    }

    inner class MenuItemNameViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
