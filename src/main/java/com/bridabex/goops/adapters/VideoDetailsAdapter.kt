/*
 * Shows a flat list of VideoDetailItem entries in a RecyclerView, where entries are drawn either
 * as header lines or as clickable rows. getItemViewType picks the kind for each position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder writes the
 * entry's name into that layout's TextView. A click on a row looks up the entry at the holder's
 * current position and reaches the listener only when the entry has both a url and a name.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.widget.TextView
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.entity.VideoDetailItem


class VideoDetailsAdapter(
    data: ArrayList<VideoDetailItem>?,
    listener: VideoDetailsAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface VideoDetailsAdapterListener {
        fun onVideoClicked(url: String, title: String)
    }

    /**
     * An item whose type equals this value (0) is drawn as a header; for example, type 0 gives a
     * header, while type 2 or a null type gives a row.
     */
    private var mHeader = 0
    private val mRow = 1

    /**
     * When this is null, getItemCount returns 0, so no view types are requested and no rows are
     * bound.
     */
    var data: ArrayList<VideoDetailItem>? = ArrayList()
    var listener: VideoDetailsAdapterListener? = null

    init {
        this.data = data
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry or a null type falls through to the row layout.
        val type = data?.get(position)?.type
        return if (type != null && type == mHeader) {
            mHeader
        } else {
            mRow
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = parent.context
        val inflater = LayoutInflater.from(context)
        if (viewType == mHeader) {
            val view = inflater.inflate(R.layout.row_video_category_header, parent, false)
            return HeaderHolder(view)
        } else {
            val view = inflater.inflate(R.layout.row_video_category_item, parent, false)
            return RowViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below is chosen by the holder's view type, which onCreateViewHolder used to
        // build that same holder class, so the cast matches.
        val viewType = holder.itemViewType
        if (viewType == mHeader) {
            (holder as HeaderHolder).itemView.findViewById<TextView>(R.id.tvVideoCatHeader).text = data?.get(position)?.name
        } else if (viewType == mRow) {
            (holder as RowViewHolder).itemView.findViewById<TextView>(R.id.tvVideoCatItem).text = data?.get(position)?.name
        }
    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The position is read when the click happens, not when the holder is built, so a
            // recycled holder reports the entry it currently shows.
            itemView.findViewById<TextView>(R.id.tvVideoCatItem).setOnClickListener {
                data?.let {
                    it.get(adapterPosition)?.let { item ->
                        val url = item.url
                        // The click is dropped unless both url and name are set, because
                        // onVideoClicked takes non-null values.
                        if (url != null) {
                            val title = item.name
                            if (title != null) {
                                listener?.onVideoClicked(url, title)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * No listener is attached here, so header lines do not react to clicks.
     */
    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
