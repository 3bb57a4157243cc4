/*
 * Shows a list of media items in a RecyclerView, one row per item with its name, colored white
 * text on black when darkTheme is true and black on white otherwise. A caller registers a
 * listener, and tapping a row's layout passes that row's MediaItem to it.
 */
package test.example.com.mediamodule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import media.MediaItem

/**
 * darkTheme may be null, which is handled like false and gives the light colors.
 */
class NomeMediaListAdapter(private val context: Context, private val nomeMediaList: ArrayList<MediaItem>,private val darkTheme : Boolean? = false): RecyclerView.Adapter<NomeMediaListAdapter.NomeMediaViewHolder>() {
    /**
     * Stays null until setOnMediaItemClickListener is called, so the safe call in the holder
     * ignores clicks until then.
     */
    private var mItemClickListener: OnMediaItemClickListener? = null
    interface OnMediaItemClickListener {
        fun setOnMediaItemClickListener(mediaItem: MediaItem?)
    }

    fun setOnMediaItemClickListener(mItemClickListener: OnMediaItemClickListener?) {
        this.mItemClickListener = mItemClickListener
    }

    inner class NomeMediaViewHolder(view: View): RecyclerView.ViewHolder(view){
        init {
            view.findViewById<RelativeLayout>(R.id.mediaModuleItem).setOnClickListener {
                // adapterPosition is read at click time, so the item matches the row's current
                // position, not its position when the holder was created.
                mItemClickListener?.setOnMediaItemClickListener(nomeMediaList[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NomeMediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nome_media_list_item,parent,false)
        return NomeMediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: NomeMediaViewHolder, position: Int) {
        val nomeTxt = nomeMediaList[position].name
        holder.itemView.findViewById<TextView>(R.id.nomeMediaText).text = nomeTxt
        // Both branches set text and background colors, because a recycled row would otherwise
        // keep the colors of its previous binding.
        if(darkTheme != null && darkTheme){
            holder.itemView.findViewById<TextView>(R.id.nomeMediaText).setTextColor(ContextCompat.getColor(context,R.color.white))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.black))
        }else{
            holder.itemView.findViewById<TextView>(R.id.nomeMediaText).setTextColor(ContextCompat.getColor(context,R.color.black))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
        }

    }
    override fun getItemCount(): Int {
        return nomeMediaList.size
    }
}
