/*
 * RecyclerView adapter that shows a list of MediaItem entries either as media tiles (icon or
 * thumbnail plus title, picked by each item's type string) or as plain text rows with optional
 * dividers, and keeps one selected position. getItemViewType maps the type to a view type, and
 * onCreateViewHolder picks a layout from it and useImageLayout. onBindViewHolder then either
 * passes the row to bindItem, which runs a per-type binder and then updateItemBackground, or binds
 * the text row itself. A tap tells the OnItemClickListener, stores that position as selected and
 * redraws every row, so the old highlight is cleared.
 */
package app.media.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import media.MediaItem
import java.io.InputStream

class MediaListAdapter(private val context : Context?,private val mediaList:ArrayList<MediaItem>?,private var selectedPosition:Int?,
                       private val useImageLayout:Boolean?,private val showDivider:Boolean?,private val showText:Boolean = false) :
    RecyclerView.Adapter<MediaListAdapter.MediaViewHolder>() {
    /**
     * Holds the same list reference as mediaList once init runs, so both names read the same
     * entries.
     */
    private var items: ArrayList<MediaItem>? = ArrayList<MediaItem>()
    private var clickListener: OnItemClickListener? = null
      /**
       * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
       */
      private var imageViewType = 0
      private val videoViewType = 1
      private val textViewType = 2
      private val audioViewType = 3

    private var appContext = context
    private var textColor:Int? = null
    /**
     * Applied as the tile title size only when showText is true; TextView.textSize reads it in sp.
     */
    private var textSize : Float? = 15f


    init {
        items = mediaList
        appContext = context

        // The default title colour is colorPrimary; it stays null when no context is given, and
        // then no colour is set on tiles.
        textColor = context?.let { ContextCompat.getColor(it,app.resources.ColorIds.colorPrimary) }
    }


    fun setClickListener(clickListener: OnItemClickListener){
        this.clickListener = clickListener
    }

    /** Told of the tapped item's view and position. */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row so the colour or border moves from the old selection to the new one.
        notifyDataSetChanged() // Update the view to reflect the selection
    }

    /**
     * Affects only rows bound after the call, since no redraw is requested here.
     */
    fun setTextColor(color:Int?){
        textColor = color
    }

    fun setTextSize(size: Float?){
        textSize = size
    }

    override fun getItemCount(): Int {
      return mediaList?.size?:0
    }

   /**
    * Any type other than the three listed, such as "PDF", falls to textViewType; example: "AUDIO"
    * gives 3, "PDF" gives 2.
    */
   override fun getItemViewType(position: Int): Int {
         return when(items?.get(position)?.type){
             "IMAGE" -> imageViewType
             "VIDEO" -> videoViewType
             "AUDIO" -> audioViewType
             else -> textViewType

         }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MediaViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        
        
        // With useImageLayout null or false every row gets the plain text layout, whatever its
        // view type.
        when(useImageLayout){
            true ->{
                val view = when(viewType){
                    // Only images get the layout without the title text; video, audio and text
                    // types share the image-and-text layout.
                    imageViewType -> {layoutInflater.inflate(app.mediaviewer.MediaModuleLayouts.media_module_android_image_tab_layout, viewGroup, false)}
                    videoViewType -> { layoutInflater.inflate(app.mediaviewer.MediaModuleLayouts.media_module_android_image_text_tab_layout, viewGroup, false) }
                    audioViewType -> { layoutInflater.inflate(app.mediaviewer.MediaModuleLayouts.media_module_android_image_text_tab_layout, viewGroup, false) }
                    textViewType -> { layoutInflater.inflate(app.mediaviewer.MediaModuleLayouts.media_module_android_image_text_tab_layout, viewGroup, false) }

                    else -> {layoutInflater.inflate(app.mediaviewer.MediaModuleLayouts.media_module_android_image_tab_layout, viewGroup, false)}
                }
                return MediaViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(app.mediaviewer.MediaModuleLayouts.media_module_android_text, viewGroup, false)
                return MediaViewHolder(view)
            }
        }

    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // Reads the holder's current adapter position and uses it in place of the parameter, and
        // that value is captured by the click lambdas below.
        val position = holder.bindingAdapterPosition
        val item = mediaList?.get(position)

        if(useImageLayout == true){
            bindItem(holder,position,item)
        }else{

            holder.titleView?.text = item?.name

            holder.itemView.setOnClickListener {
                onItemClick(position,it)
            }


            // Divider rules: showDivider false always hides it, and the last row hides it too;
            // otherwise it is shown, including when showDivider is null. Example with 3 rows:
            // position 2 is hidden, position 0 is visible unless showDivider is false.
            if(showDivider == false){
                holder.dividerView?.visibility = View.GONE
            }
            if(mediaList?.let { position == it.size - 1 } == true){
                holder.dividerView?.visibility = View.GONE
            }else if(showDivider != false){
                holder.dividerView?.visibility = View.VISIBLE
            }

            // With no selection every title is accent-coloured; with selection 1, row 1 is
            // colorPrimary and all others are accent.
            when(selectedPosition){
                null ->{
                    if(context != null){
                        holder.titleView?.setTextColor(ContextCompat.getColor(context,
                            app.mediaviewer.MediaModuleColors.media_module_android_colorAccent
                        ))
                    }
                }
                position ->{
                    if(context != null){
                        holder.titleView?.setTextColor(ContextCompat.getColor(context,
                            app.resources.ColorIds.colorPrimary)
                        )
                    }
                }else ->{

                if(context != null){
                    holder.titleView?.setTextColor(ContextCompat.getColor(context,
                        app.mediaviewer.MediaModuleColors.media_module_android_colorAccent
                    ))
                }
            }
            }

        }
       
    }

    /**
     * The type is read again from mediaList at the given position; types with no branch, such as
     * text items, get no content but still get a click handler and selection border.
     */
    private fun bindItem(holder: MediaViewHolder,position: Int?,item:MediaItem?){
        val type = position?.let { mediaList?.get(it)?.type }
        when(type){
            "IMAGE" ->{
                bindImageItem(holder,item)
            }
            "AUDIO" ->{
                bindAudioItem(holder,item)
            }
            "VIDEO" ->{
                bindVideoItem(holder,item)
            }
            "PDF" ->{
                bindPdfItem(holder,item)
            }
        }
        updateItemBackground(holder,position)
    }

    /**
     * The listener is told before the selection changes, so it still sees the old selectedPosition
     * if it reads the adapter.
     */
    private fun onItemClick(position:Int,view:View){
        clickListener?.onItemClick(view,position)
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Tile-mode version of onItemClick; the listener is skipped for a null position, but the
     * selection is still set to it.
     */
    private fun onSelectionClick(position: Int?,view:View) {
        position?.let { clickListener?.onItemClick(view,it) }
        this.selectedPosition = position
        notifyDataSetChanged()
    }


    private fun updateItemBackground(holder:MediaViewHolder,position: Int?){
         // The click handler is attached on each bind, replacing the one from the row the holder
         // showed before.
         holder.itemView.setOnClickListener{
             onSelectionClick(position,it)
         }

        if (position == selectedPosition ) {
              // The selected tile gets the green border drawable; every other tile has its
              // background removed, so recycled holders lose stale highlights.
              holder.itemView.background = context?.let { ContextCompat.getDrawable(it, app.mediaviewer.MediaModuleDrawables.media_module_android_layout_border_green) }

        } else {
              holder.itemView.background = null
        }
    }


    /**
     * Each view is nullable because the three layouts do not all contain every id, and
     * findViewById returns null for an id the layout lacks.
     */
    inner class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView : TextView? = itemView.findViewById(app.mediaviewer.MediaModuleIds.textTitle)
        val iconView: ImageView? = itemView.findViewById(app.mediaviewer.MediaModuleIds.imageViewMediaIcon)
        val thumbnailView: ImageView? = itemView.findViewById(app.mediaviewer.MediaModuleIds.imageViewMediaThumbnail)
        val mediaTitleView: TextView? = itemView.findViewById(app.mediaviewer.MediaModuleIds.txMediaTitle)
        val dividerView: View? = itemView.findViewById(app.mediaviewer.MediaModuleIds.viewListDivider)
    }

    private fun bindAudioItem(holder: MediaViewHolder,item:MediaItem?) {
        val icon: Int? = app.mediaviewer.MediaModuleDrawables.media_module_android_ic_media_module_audio
        // A missing thumbnail path becomes an empty string, which makes loadThumbnail show the
        // static audio icon.
        val mediaPath = item?.thumbnailPath ?:""
        loadThumbnail(context,holder,mediaPath,icon)
        holder.mediaTitleView?.text = item?.name
     if(showText){

         textColor?.let { holder.mediaTitleView?.setTextColor(it) }
         textSize?.let {holder.mediaTitleView?.textSize = it}
     }
    }
    private fun bindPdfItem(holder: MediaViewHolder,item: MediaItem?) {
        val icon: Int? = app.mediaviewer.MediaModuleDrawables.media_module_android_ic_media_module_pdf
        val mediaPath = item?.thumbnailPath ?:""
        loadThumbnail(context,holder,mediaPath,icon)
        holder.mediaTitleView?.text = item?.name

        if(showText){

            textColor?.let { holder.mediaTitleView?.setTextColor(it) }
            textSize?.let {holder.mediaTitleView?.textSize = it}
        }

    }
    private fun bindVideoItem(holder: MediaViewHolder,item: MediaItem?) {
        val icon: Int? = app.mediaviewer.MediaModuleDrawables.media_module_android_ic_media_module_video
        val mediaPath = item?.thumbnailPath ?:""
        loadThumbnail(context,holder,mediaPath,icon)
        holder.mediaTitleView?.text = item?.name
        if(showText){

            textColor?.let { holder.mediaTitleView?.setTextColor(it) }
         
        }


    }

  private fun bindImageItem(holder: MediaViewHolder,item: MediaItem?){
      val mediaPath = item?.thumbnailPath

      if(context != null){
          if(mediaPath!=null && mediaPath.isNotEmpty() && mediaPath.startsWith("asset:///" )){
              val path = mediaPath.removePrefix("asset:///")

              val inputStream: InputStream? = context.assets?.open(path)
              // The stream is decoded in full before it is closed on the next line.
              app.support4.ImageLoader.loadBitmap(context,holder.thumbnailView,BitmapFactory.decodeStream(inputStream))

              inputStream?.close()

          }else if(mediaPath != null && mediaPath.isEmpty()){
              val url = item?.filePath
              app.support4.ImageLoader.loadUrl(context,holder.thumbnailView,url)
          }else{
              val url = item?.thumbnailPath
              app.support4.ImageLoader.loadUrl(context,holder.thumbnailView,url)
          }
      }
   }



    private fun loadThumbnail(context: Context?,holder: MediaViewHolder,mediaPath: String?,resId: Int?){
       if(context != null){
           if (mediaPath != null && mediaPath.isEmpty()) {
               holder.iconView?.setImageDrawable(resId?.let { ContextCompat.getDrawable(context, it) })
           }else if(mediaPath?.startsWith("asset:///") == true){


               val path = mediaPath.removePrefix("asset:///")

               var inputStream: InputStream? = null

               inputStream = context.assets?.open(path)
               app.support4.ImageLoader.loadBitmap(context,holder.iconView,BitmapFactory.decodeStream(inputStream))

               inputStream?.close()
           }else{
               app.support4.ImageLoader.loadUrl(context,holder.iconView,mediaPath)
           }
       }
   }

}
