/*
 * Shows style images, each resolved from a drawable name, and reports a tap with the entry's id.
 * The name is looked up with getIdentifier at bind time. Each position is given its own view type,
 * so a holder is never reused for a different position. A null list shows no rows.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridabex.goops.R
import com.bridabex.goops.entity.TextStylingModel

class TextStylingAdapter(
    val context: Context,
    data: ArrayList<TextStylingModel>?,
    val listener: TextStylingAdapterInterface

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The init block replaces this empty list with the constructor argument, which may be null.
     */
    private var mData: ArrayList<TextStylingModel>? = ArrayList()

    init {
        this.mData = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RowViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_custom_label_text_styling, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            // getIdentifier returns 0 when no drawable has that name.
            holder.itemView.findViewById<ImageView>(R.id.imageView).setImageResource(
                context.resources.getIdentifier(
                    mData?.get(position)?.image, "drawable",
                    context.packageName
                )
            )
            holder.itemView.setOnClickListener {
                // Sends the entry's id, or null if the list or entry is null.
                listener.onTextStyleClick(mData?.get(position)?.id)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }


    /**
     * Returning the position makes every row a distinct view type, and onCreateViewHolder ignores
     * the type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    interface TextStylingAdapterInterface {
        /**
         * Receives the tapped entry's id.
         */
        fun onTextStyleClick(
            position: Int?
        )
    }
}
