/*
 * Shows a section's detail entries as a flat list of headers and tappable rows, each labelled with
 * the entry's name. Tapping a row passes its url, type and name to the listener, but only when all
 * three are non-null.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.entity.VideoDetailItem

class FormsProceduresDetailsAdapter(data: ArrayList<VideoDetailItem>?, listener: FormsProceduresDetailsListener, private val parentId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * These are the view type codes, and mHeader is also compared against each entry's type field
     * to pick headers.
     */
    private var mHeader = 0
    private val mRow = 1
    var data: ArrayList<VideoDetailItem>? = data
    var listener: FormsProceduresDetailsListener = listener

    /**
     * For example, type 0 gives a header, while type 2 or a null type gives a row.
     */
    override fun getItemViewType(position: Int): Int {
        return if(data?.get(position)?.type == mHeader){
            mHeader
        }else{
            mRow
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if(viewType == mHeader){
            val view = inflater.inflate(R.layout.row_video_category_header, parent, false)
            viewHolder = HeaderHolder(view)
        }else{
            val view = inflater.inflate(R.layout.row_video_category_item, parent, false)
            viewHolder = RowViewHolder(view)
        }
        // Any viewType other than mHeader gets a row holder, so the returned holder is never null.
        return viewHolder
    }

    override fun getItemCount(): Int  = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType

        // Headers carry no click listener, so only row holders react to taps.
        if(viewType == mHeader){
            val viewholder = holder as HeaderHolder
            viewholder.itemView.findViewById<TextView>(R.id.tvVideoCatHeader).text = data?.get(position)?.name
        }else if(viewType == mRow){
            val viewHolder = holder as RowViewHolder
            viewHolder.itemView.findViewById<TextView>(R.id.tvVideoCatItem).text = data?.get(position)?.name
        }
    }

    /**
     * HeaderHolder adds nothing to the base holder; it only lets binding tell headers from rows by
     * their cast.
     */
    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        init {
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The tap is ignored when the item, its url, its type or its name is null, and
                    // the item's type value is what reaches the listener's second parameter.
                    data?.get(adapterPosition)?.let { data ->
                        data?.url?.let { url ->
                            data.type?.let { type ->
                                this@FormsProceduresDetailsAdapter.data?.get(adapterPosition)?.let { item ->
                                    item.name?.let { name ->
                                        listener.onDetailClicked(url, type, name)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    interface FormsProceduresDetailsListener{
        fun onDetailClicked(url:String, parentId: Int, name: String)
    }

}
