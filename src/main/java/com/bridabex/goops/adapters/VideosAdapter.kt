/*
 * Shows video sections in an outer RecyclerView; each row holds a title, an optional image and a
 * nested vertical list of that section's category entries. When a row is bound, a new
 * VideoDetailsAdapter is built over the section's category list and given the same listener, so
 * clicks on rows in every nested list reach this one listener.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.widget.TextView
import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.entity.VideoModel
import com.bridabex.goops.utilities.ImageUtils


class VideosAdapter(
    val context: Context,
    data: ArrayList<VideoModel>?,
    val listener: VideoDetailsAdapter.VideoDetailsAdapterListener
) : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {

    /**
     * This holds only the inner adapter from the most recent bind, and each bind replaces it.
     */
    private var videoDetailsAdapter: VideoDetailsAdapter? = null

    var data: ArrayList<VideoModel>? = ArrayList()

    init {
        this.data = data
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.let {
            it.get(position)?.let { videoModel ->
                holder.itemView.findViewById<TextView>(R.id.tvVideoSectionHeader).text = videoModel.title
                videoModel.image?.let {
                    ImageUtils.loadLocalImage(holder.itemView.findViewById<ImageView>(R.id.imgVideoSectionImage), context, it)
                }

                videoModel.category?.let {
                    // A new inner adapter and layout manager are set on each bind, so a recycled
                    // row shows the categories of its new section instead of the old ones.
                    videoDetailsAdapter = VideoDetailsAdapter(it, listener)
                    holder.itemView.findViewById<RecyclerView>(R.id.recylerViewVideoInnerCat).layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    holder.itemView.findViewById<RecyclerView>(R.id.recylerViewVideoInnerCat).adapter = videoDetailsAdapter
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_video_section, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
